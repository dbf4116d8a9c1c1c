/*
 * Routes action events from the Parcourir button to the dialog's jBtnParcourir_actionPerformed,
 * which opens a save file chooser.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogSaveGraphePDF_jBtnParcourir_actionAdapter implements ActionListener {
    private DialogSaveGraphePDF adaptee;

    DialogSaveGraphePDF_jBtnParcourir_actionAdapter(DialogSaveGraphePDF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        // Passes the event on unchanged.
        adaptee.jBtnParcourir_actionPerformed(e);
    }
}
