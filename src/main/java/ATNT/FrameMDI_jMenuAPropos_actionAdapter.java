/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuAPropos_actionPerformed on the
 * frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jMenuAPropos_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jMenuAPropos_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuAPropos_actionPerformed(e);
  }
}
