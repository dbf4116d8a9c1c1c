/*
 * Passes each action event it receives, unchanged, to FrameMDI.jBtnVariable_actionPerformed on the
 * frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jBtnVariable_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jBtnVariable_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnVariable_actionPerformed(e);
  }
}
