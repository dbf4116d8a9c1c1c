/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuOpenXML_actionPerformed on the
 * frame held since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jMenuOpenXML_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jMenuOpenXML_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuOpenXML_actionPerformed(e);
  }
}
