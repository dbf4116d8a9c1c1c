/*
 * Forwards each action event to jBtnOK_actionPerformed on the DialogCourbePolar passed to the
 * constructor, so that dialog method acts as the listener.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCourbePolar_jBtnOK_actionAdapter implements ActionListener {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jBtnOK_actionAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnOK_actionPerformed(e);
  }
}
