/*
 * Passes each action event it receives, unchanged, to
 * FrameTableauValeurs.jBtnSuppVariable_actionPerformed on the frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameTableauValeurs_jBtnSuppVariable_actionAdapter implements java.awt.event.ActionListener {
  FrameTableauValeurs adaptee;

  FrameTableauValeurs_jBtnSuppVariable_actionAdapter(FrameTableauValeurs adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnSuppVariable_actionPerformed(e);
  }
}
