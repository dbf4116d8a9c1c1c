/*
 * Reacts only to focus loss, forwarding the event to jComboBoxAbscisse_focusLost on its
 * DialogCourbePolar; focusGained keeps FocusAdapter's empty body.
 */
package ATNT;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DialogCourbePolar_jComboBoxAbscisse_focusAdapter extends FocusAdapter {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jComboBoxAbscisse_focusAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jComboBoxAbscisse_focusLost(e);
  }
}
