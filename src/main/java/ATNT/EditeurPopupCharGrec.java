package ATNT;

import javax.swing.JPopupMenu;
import javax.swing.JTextPane;

/**
 * <p>Title: EditeurPopupCharGrec</p>
 * <p>Description: Editeur du popup des caractères grecs </p>
 */
  public class EditeurPopupCharGrec extends ClassPopupCharGrec {
   private JTextPane Editeur;

  public EditeurPopupCharGrec() {
  }

  public JPopupMenu getPopup()
  {
   return getPopupMenuVariableGrec();
  }

 /**
  * Keeps the pane in a field and also passes it to the parent through setJTextComponent.
  */
 public void setEditeur(JTextPane editeur) {
  Editeur = editeur;
  setJTextComponent(editeur);
 }
}
