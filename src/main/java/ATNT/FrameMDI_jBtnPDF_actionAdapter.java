/*
 * Passes each action event, unchanged, to FrameMDI.jBtnPDF_actionPerformed on the frame fixed at
 * construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jBtnPDF_actionAdapter implements java.awt.event.ActionListener {
  private FrameMDI adaptee;

  FrameMDI_jBtnPDF_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnPDF_actionPerformed(e);
  }
}
