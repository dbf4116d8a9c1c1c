/*
 * Passes each action event it receives, unchanged, to
 * FrameTableauValeurs.jBtnClearRow_actionPerformed on the frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameTableauValeurs_jBtnClearRow_actionAdapter implements java.awt.event.ActionListener {
  FrameTableauValeurs adaptee;

  FrameTableauValeurs_jBtnClearRow_actionAdapter(FrameTableauValeurs adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnClearRow_actionPerformed(e);
  }
}
