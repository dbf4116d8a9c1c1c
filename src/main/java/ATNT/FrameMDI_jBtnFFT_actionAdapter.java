/*
 * Passes each action event it receives, unchanged, to jBtnFFT_actionPerformed on the FrameMDI
 * given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jBtnFFT_actionAdapter implements ActionListener {
    private FrameMDI adaptee;
    FrameMDI_jBtnFFT_actionAdapter(FrameMDI adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jBtnFFT_actionPerformed(e);
    }
  }
