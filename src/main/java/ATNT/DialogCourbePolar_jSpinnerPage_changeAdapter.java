/*
 * Forwards each ChangeEvent it receives to jSpinnerPage_stateChanged on the DialogCourbePolar
 * passed to its constructor, with the event unchanged.
 */
package ATNT;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DialogCourbePolar_jSpinnerPage_changeAdapter implements ChangeListener {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jSpinnerPage_changeAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jSpinnerPage_stateChanged(e);
  }
}
