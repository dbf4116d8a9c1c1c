/*
 * Forwards every action event to jButtonOK_actionPerformed of the dialog passed at construction;
 * jbInit registers it on the Valider button next to the expression.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogExpressionModele_jButtonOK_actionAdapter implements
                                                             ActionListener
{
  DialogExpressionModele adaptee;

  DialogExpressionModele_jButtonOK_actionAdapter(DialogExpressionModele
      adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
