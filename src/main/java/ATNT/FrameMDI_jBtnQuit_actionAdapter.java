/*
 * Passes each action event, unchanged, to FrameMDI.jBtnQuit_actionPerformed on the frame fixed at
 * construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jBtnQuit_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jBtnQuit_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnQuit_actionPerformed(e);
  }
}
