/*
 * Passes each action event it receives, unchanged, to FrameMDI.jBtnOuvrirATN_XML_actionPerformed
 * on the frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jBtnOuvrirATN_XML_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jBtnOuvrirATN_XML_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnOuvrirATN_XML_actionPerformed(e);
  }
}
