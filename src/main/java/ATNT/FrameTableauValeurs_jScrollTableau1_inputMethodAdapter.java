/*
 * Forwards caret-position changes from an input method on jScrollTableau1 to
 * FrameTableauValeurs.jScrollTableau1_caretPositionChanged, and ignores input-method text changes.
 */
package ATNT;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class FrameTableauValeurs_jScrollTableau1_inputMethodAdapter implements
    InputMethodListener {
  FrameTableauValeurs adaptee;

  FrameTableauValeurs_jScrollTableau1_inputMethodAdapter(FrameTableauValeurs adaptee) {
    this.adaptee = adaptee;
  }

  public void caretPositionChanged(InputMethodEvent e) {
    adaptee.jScrollTableau1_caretPositionChanged(e);
  }

  public void inputMethodTextChanged(InputMethodEvent e) {
  }
}
