/*
 * Passes each action event it receives, unchanged, to FrameTableauValeurs.jBtnPDF_actionPerformed
 * on the frame held in a private field.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameTableauValeurs_jBtnPDF_actionAdapter implements java.awt.event.ActionListener
{
    private FrameTableauValeurs adaptee;
    FrameTableauValeurs_jBtnPDF_actionAdapter(FrameTableauValeurs adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jBtnPDF_actionPerformed(e);
    }
}
