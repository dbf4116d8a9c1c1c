/*
 * Forwards each action event to jBtnColor_actionPerformed on the DialogCourbePolar passed to the
 * constructor, so that dialog method acts as the listener.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCourbePolar_jBtnColor_actionAdapter implements ActionListener {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jBtnColor_actionAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnColor_actionPerformed(e);
  }
}
