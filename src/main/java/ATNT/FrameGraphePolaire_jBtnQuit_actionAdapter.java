/*
 * Forwards each action event from the polar frame's quit button to jBtnQuit_actionPerformed on the
 * frame given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphePolaire_jBtnQuit_actionAdapter implements ActionListener 
  {
  private FrameGraphePolaire adaptee;
  FrameGraphePolaire_jBtnQuit_actionAdapter(FrameGraphePolaire adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnQuit_actionPerformed(e);
  }
}
