/*
 * Routes action events from the Enregistrer button to the dialog's jBtnSavePDF_actionPerformed,
 * which writes the graph as PDF.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogSaveGraphePDF_jBtnSavePDF_actionAdapter implements ActionListener {
    private DialogSaveGraphePDF adaptee;

    DialogSaveGraphePDF_jBtnSavePDF_actionAdapter(DialogSaveGraphePDF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        // The PDF is written synchronously within this call.
        adaptee.jBtnSavePDF_actionPerformed(e);
    }
}
