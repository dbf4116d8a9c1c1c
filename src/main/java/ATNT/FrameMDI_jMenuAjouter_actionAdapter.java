/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuAjouter_actionPerformed on the
 * frame held in a private field set once.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jMenuAjouter_actionAdapter implements ActionListener
{
    private FrameMDI adaptee;

    FrameMDI_jMenuAjouter_actionAdapter(FrameMDI adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jMenuAjouter_actionPerformed(e);
    }
}
