/*
 * Forwards every action event to jBtnOKFin_actionPerformed of the dialog passed at construction;
 * jbInit registers it on the final Valider button.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogExpressionModele_jBtnOKFin_actionAdapter implements
                                                             ActionListener
{
  DialogExpressionModele adaptee;

  DialogExpressionModele_jBtnOKFin_actionAdapter(DialogExpressionModele
      adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jBtnOKFin_actionPerformed(e);
  }
}
