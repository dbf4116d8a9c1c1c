/*
 * Forwards each action event from the polar frame's curve-definition button to
 * jBtnDefinitionCourbe_actionPerformed on the frame given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphePolaire_jBtnDefinitionCourbe_actionAdapter implements ActionListener 
  {
  private FrameGraphePolaire adaptee;
  FrameGraphePolaire_jBtnDefinitionCourbe_actionAdapter(FrameGraphePolaire adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnDefinitionCourbe_actionPerformed(e);
  }
}
