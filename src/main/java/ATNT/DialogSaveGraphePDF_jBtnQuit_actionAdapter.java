/*
 * Routes action events from the Quitter button to the dialog's jBtnQuit_actionPerformed, which
 * disposes the dialog.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogSaveGraphePDF_jBtnQuit_actionAdapter implements ActionListener {
    private DialogSaveGraphePDF adaptee;

    DialogSaveGraphePDF_jBtnQuit_actionAdapter(DialogSaveGraphePDF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        // The handler does not use the event itself.
        adaptee.jBtnQuit_actionPerformed(e);
    }
}
