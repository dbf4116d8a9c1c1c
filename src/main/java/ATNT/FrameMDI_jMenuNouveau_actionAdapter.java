/*
 * Routes this menu's action events to the button handler jBtnNouveau_actionPerformed, so both run
 * identical code.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jMenuNouveau_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jMenuNouveau_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnNouveau_actionPerformed(e);
  }
}
