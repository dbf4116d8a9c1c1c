/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuFileOpen_actionPerformed on
 * the frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jMenuFileOpen_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jMenuFileOpen_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuFileOpen_actionPerformed(e);
  }
}
