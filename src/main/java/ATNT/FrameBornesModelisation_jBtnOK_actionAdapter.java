/*
 * Forwards the Valider button's action events to jBtnOK_actionPerformed on the
 * FrameBornesModelisation given at construction, which sends the current bounds onward.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameBornesModelisation_jBtnOK_actionAdapter
    implements ActionListener {
    private FrameBornesModelisation adaptee;
    FrameBornesModelisation_jBtnOK_actionAdapter(FrameBornesModelisation
                                                        adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.jBtnOK_actionPerformed(actionEvent);
    }
}
