/*
 * Passes each action event it receives, unchanged, to
 * FrameTableauValeurs.jBtnClean_actionPerformed on the frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameTableauValeurs_jBtnClean_actionAdapter implements java.awt.event.ActionListener {
  FrameTableauValeurs adaptee;

  FrameTableauValeurs_jBtnClean_actionAdapter(FrameTableauValeurs adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnClean_actionPerformed(e);
  }
}
