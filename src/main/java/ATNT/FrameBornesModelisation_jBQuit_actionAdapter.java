/*
 * Forwards the Quitter button's action events to jBQuit_actionPerformed on the
 * FrameBornesModelisation given at construction, which closes its docking view.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class FrameBornesModelisation_jBQuit_actionAdapter
     implements ActionListener {
     private FrameBornesModelisation adaptee;
     FrameBornesModelisation_jBQuit_actionAdapter(FrameBornesModelisation
                                                         adaptee) {
         this.adaptee = adaptee;
     }

     public void actionPerformed(ActionEvent actionEvent) {
         adaptee.jBQuit_actionPerformed(actionEvent);
     }


 }
