/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuApparence_actionPerformed on
 * the frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jMenuApparence_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jMenuApparence_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuApparence_actionPerformed(e);
  }
}
