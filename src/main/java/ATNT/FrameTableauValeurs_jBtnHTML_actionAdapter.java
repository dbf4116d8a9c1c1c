/*
 * Passes each action event to FrameTableauValeurs.jBtnHTML_actionPerformed and logs any iText
 * DocumentException it throws instead of propagating it.
 */
package ATNT;

import com.lowagie.text.DocumentException;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

class FrameTableauValeurs_jBtnHTML_actionAdapter implements java.awt.event.ActionListener
{
    private FrameTableauValeurs adaptee;
    FrameTableauValeurs_jBtnHTML_actionAdapter(FrameTableauValeurs adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      // ActionListener.actionPerformed declares no checked exceptions, so the checked
      // DocumentException must be caught here; unchecked exceptions still propagate.
      try
      {
        adaptee.jBtnHTML_actionPerformed(e);
      }
      catch (DocumentException ex)
      {
        // Logged at SEVERE with a null message, so only the exception itself describes the
        // failure.
        Logger.getLogger(FrameTableauValeurs_jBtnHTML_actionAdapter.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
}
