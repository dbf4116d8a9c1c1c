/*
 * Routes this menu's action events to jBtnQuit_actionPerformed, sharing the quit button's handler.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jMenuQuit_actionAdapter implements java.awt.event.ActionListener {
  FrameMDI adaptee;

  FrameMDI_jMenuQuit_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnQuit_actionPerformed(e);
  }
}
