/*
 * Forwards each item state change to jCheckAvecLissage_itemStateChanged on the DialogCourbePolar
 * passed to the constructor, so that dialog method acts as the listener.
 */
package ATNT;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DialogCourbePolar_jCheckAvecLissage_itemAdapter implements ItemListener {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jCheckAvecLissage_itemAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }

    @Override
  public void itemStateChanged(ItemEvent e) {
    adaptee.jCheckAvecLissage_itemStateChanged(e);
  }

}
