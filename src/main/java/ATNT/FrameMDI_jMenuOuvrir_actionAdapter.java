/*
 * Routes this menu's action events to the button handler jBtnOuvrirATN_XML_actionPerformed, so
 * both run identical code.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jMenuOuvrir_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jMenuOuvrir_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnOuvrirATN_XML_actionPerformed(e);
  }
}
