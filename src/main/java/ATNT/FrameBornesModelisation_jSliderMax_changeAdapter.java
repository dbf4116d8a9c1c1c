/*
 * Forwards change events from the max slider to jSliderMax_stateChanged on the
 * FrameBornesModelisation given at construction, so each move recomputes both bounds.
 */
package ATNT;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

 class FrameBornesModelisation_jSliderMax_changeAdapter
     implements ChangeListener {
     private FrameBornesModelisation adaptee;
     FrameBornesModelisation_jSliderMax_changeAdapter(FrameBornesModelisation
                                                             adaptee) {
         this.adaptee = adaptee;
     }

     public void stateChanged(ChangeEvent changeEvent) {
         adaptee.jSliderMax_stateChanged(changeEvent);
     }
 }
