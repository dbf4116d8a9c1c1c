/*
 * Passes each action event, unchanged, to FrameMDI.jBtnPrint_actionPerformed on the frame fixed at
 * construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jBtnPrint_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jBtnPrint_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnPrint_actionPerformed(e);
  }
}
