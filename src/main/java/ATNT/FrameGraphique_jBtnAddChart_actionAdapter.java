/*
 * Passes each action event it receives, unchanged, to jBtnAddChart_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jBtnAddChart_actionAdapter implements ActionListener 
  {
  private FrameGraphique adaptee;
  FrameGraphique_jBtnAddChart_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnAddChart_actionPerformed(e);
  }
}
