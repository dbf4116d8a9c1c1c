/*
 * Forwards every action event to jBtnCalculer_actionPerformed of the dialog passed at
 * construction; jbInit registers it on the Calculer button.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogExpressionModele_jBtnCalculer_actionAdapter implements
                                                                ActionListener
{
  DialogExpressionModele adaptee;

  DialogExpressionModele_jBtnCalculer_actionAdapter(DialogExpressionModele
      adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jBtnCalculer_actionPerformed(e);
  }
}
