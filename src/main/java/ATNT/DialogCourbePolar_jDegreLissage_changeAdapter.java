/*
 * Forwards each ChangeEvent it receives to jDegreLissage_stateChanged on the DialogCourbePolar
 * passed to its constructor, with the event unchanged.
 */
package ATNT;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DialogCourbePolar_jDegreLissage_changeAdapter implements ChangeListener {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jDegreLissage_changeAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jDegreLissage_stateChanged(e);
  }
}
