/*
 * Forwards mouse clicks to jTextExpression_mouseClicked of the dialog passed at construction;
 * other mouse events keep MouseAdapter's empty handlers.
 */
package ATNT;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogExpressionModele_jTextExpression_mouseAdapter extends MouseAdapter
{
  DialogExpressionModele adaptee;

  DialogExpressionModele_jTextExpression_mouseAdapter(DialogExpressionModele
      adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jTextExpression_mouseClicked(e);
  }
}
