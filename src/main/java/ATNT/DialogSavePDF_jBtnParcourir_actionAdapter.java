/*
 * Forwards each click on the Parcourir button, with its event unchanged, to
 * DialogSavePDF.jBtnParcourir_actionPerformed. jbInit registers it.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogSavePDF_jBtnParcourir_actionAdapter implements
		ActionListener {
	private DialogSavePDF adaptee;

	DialogSavePDF_jBtnParcourir_actionAdapter(DialogSavePDF adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jBtnParcourir_actionPerformed(e);
	}
}
