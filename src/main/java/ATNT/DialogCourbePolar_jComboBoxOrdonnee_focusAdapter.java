/*
 * Reacts only to focus loss, forwarding the event to jComboBoxOrdonnee_focusLost on its
 * DialogCourbePolar; focusGained keeps FocusAdapter's empty body.
 */
package ATNT;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DialogCourbePolar_jComboBoxOrdonnee_focusAdapter extends FocusAdapter {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jComboBoxOrdonnee_focusAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jComboBoxOrdonnee_focusLost(e);
  }
}
