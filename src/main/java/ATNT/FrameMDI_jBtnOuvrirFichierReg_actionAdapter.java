/*
 * Passes each action event it receives, unchanged, to
 * FrameMDI.jBtnOuvrirFichierReg_actionPerformed on the frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jBtnOuvrirFichierReg_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jBtnOuvrirFichierReg_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnOuvrirFichierReg_actionPerformed(e);
  }
}
