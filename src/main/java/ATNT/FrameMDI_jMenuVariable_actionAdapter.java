/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuVariable_actionPerformed on
 * the frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jMenuVariable_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jMenuVariable_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuVariable_actionPerformed(e);
  }
}
