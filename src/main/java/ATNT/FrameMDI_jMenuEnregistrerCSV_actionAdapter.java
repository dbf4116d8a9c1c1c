/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuEnregistrerCSV_actionPerformed
 * on the frame held in a private field since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jMenuEnregistrerCSV_actionAdapter implements ActionListener
{
    private FrameMDI adaptee;

    FrameMDI_jMenuEnregistrerCSV_actionAdapter(FrameMDI adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jMenuEnregistrerCSV_actionPerformed(e);
    }
}
