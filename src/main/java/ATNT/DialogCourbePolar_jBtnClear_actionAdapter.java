/*
 * Forwards each action event to jBtnClear_actionPerformed on the DialogCourbePolar passed to the
 * constructor, so that dialog method acts as the listener.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCourbePolar_jBtnClear_actionAdapter implements ActionListener {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jBtnClear_actionAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnClear_actionPerformed(e);
  }
}
