/*
 * Forwards each ChangeEvent it receives to jTabbedPannneau_stateChanged on the DialogCourbePolar
 * passed to its constructor, keeping the event unchanged.
 */
package ATNT;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DialogCourbePolar_jTabbedPannneau_changeAdapter implements ChangeListener {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jTabbedPannneau_changeAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jTabbedPannneau_stateChanged(e);
  }
}
