/*
 * Reacts only to focus loss, forwarding the event to jTextNomCourbe_focusLost on its
 * DialogCourbePolar; focusGained stays empty.
 */
package ATNT;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DialogCourbePolar_jTextNomCourbe_focusAdapter extends FocusAdapter {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jTextNomCourbe_focusAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextNomCourbe_focusLost(e);
  }
}
