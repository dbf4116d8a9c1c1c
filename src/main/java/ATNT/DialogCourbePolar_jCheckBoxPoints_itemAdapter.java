/*
 * Forwards each ItemEvent it receives to jCheckBoxPoints_itemStateChanged on the DialogCourbePolar
 * passed to its constructor, with the event unchanged.
 */
package ATNT;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DialogCourbePolar_jCheckBoxPoints_itemAdapter implements ItemListener {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jCheckBoxPoints_itemAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jCheckBoxPoints_itemStateChanged(e);
  }
}
