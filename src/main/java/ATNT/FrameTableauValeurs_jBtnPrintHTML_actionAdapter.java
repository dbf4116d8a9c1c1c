/*
 * Passes each action event it receives, unchanged, to
 * FrameTableauValeurs.jBtnPrintHTML_actionPerformed on the frame held in a private field.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameTableauValeurs_jBtnPrintHTML_actionAdapter implements java.awt.event.ActionListener
{
    private FrameTableauValeurs adaptee;
    FrameTableauValeurs_jBtnPrintHTML_actionAdapter(FrameTableauValeurs adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jBtnPrintHTML_actionPerformed(e);
    }
}
