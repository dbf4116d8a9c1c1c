/*
 * Forwards change events from the min slider to jSliderMin_stateChanged on the
 * FrameBornesModelisation given at construction, so each move recomputes both bounds.
 */
package ATNT;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

 class FrameBornesModelisation_jSliderMin_changeAdapter
     implements ChangeListener {
     private FrameBornesModelisation adaptee;
     FrameBornesModelisation_jSliderMin_changeAdapter(FrameBornesModelisation
                                                             adaptee) {
         this.adaptee = adaptee;
     }

     public void stateChanged(ChangeEvent changeEvent) {
         adaptee.jSliderMin_stateChanged(changeEvent);
     }
 }
