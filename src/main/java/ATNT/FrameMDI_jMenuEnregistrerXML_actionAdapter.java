/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuEnregistrerXML_actionPerformed
 * on the frame held in a private field since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jMenuEnregistrerXML_actionAdapter implements ActionListener
{
    private FrameMDI adaptee;

    FrameMDI_jMenuEnregistrerXML_actionAdapter(FrameMDI adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jMenuEnregistrerXML_actionPerformed(e);
    }
}
