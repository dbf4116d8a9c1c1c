/*
 * Forwards each click on the Quitter button, with its event unchanged, to
 * DialogSavePDF.jBtnQuit_actionPerformed. jbInit registers it.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogSavePDF_jBtnQuit_actionAdapter implements
		ActionListener {
	private DialogSavePDF adaptee;

	DialogSavePDF_jBtnQuit_actionAdapter(DialogSavePDF adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jBtnQuit_actionPerformed(e);
	}
}
