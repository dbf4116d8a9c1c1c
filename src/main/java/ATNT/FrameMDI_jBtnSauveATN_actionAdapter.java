/*
 * Passes each action event it receives, unchanged, to FrameMDI.jBtnSauveATN_actionPerformed on the
 * frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jBtnSauveATN_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jBtnSauveATN_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnSauveATN_actionPerformed(e);
  }
}
