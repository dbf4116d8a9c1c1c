/*
 * Forwards every action event to jBtnQuit_actionPerformed of the dialog passed at construction;
 * jbInit registers it on the Quitter button, closing the view.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogExpressionModele_jBtnQuit_actionAdapter implements
                                                            ActionListener
{
  DialogExpressionModele adaptee;

  DialogExpressionModele_jBtnQuit_actionAdapter(DialogExpressionModele
      adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jBtnQuit_actionPerformed(e);
  }
}
