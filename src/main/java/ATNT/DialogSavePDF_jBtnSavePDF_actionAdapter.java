/*
 * Forwards each click on the Enregistrer button, with its event unchanged, to
 * DialogSavePDF.jBtnSavePDF_actionPerformed. jbInit registers it.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogSavePDF_jBtnSavePDF_actionAdapter implements
		ActionListener {
	private DialogSavePDF adaptee;

	DialogSavePDF_jBtnSavePDF_actionAdapter(DialogSavePDF adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jBtnSavePDF_actionPerformed(e);
	}
}
