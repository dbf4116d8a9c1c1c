/*
 * Passes each action event it receives, unchanged, to FrameTableauValeurs.jBtnQuit_actionPerformed
 * on the frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameTableauValeurs_jBtnQuit_actionAdapter implements java.awt.event.ActionListener {
  FrameTableauValeurs adaptee;

  FrameTableauValeurs_jBtnQuit_actionAdapter(FrameTableauValeurs adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnQuit_actionPerformed(e);
  }
}
