/*
 * Passes each action event it receives, unchanged, to jBtnNouveau_actionPerformed on the FrameMDI
 * given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jBtnNouveau_actionAdapter implements ActionListener {
  private FrameMDI adaptee;
  FrameMDI_jBtnNouveau_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnNouveau_actionPerformed(e);
  }
}
