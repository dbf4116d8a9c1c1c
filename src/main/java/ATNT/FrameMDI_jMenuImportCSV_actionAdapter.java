/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuImportCSV_actionPerformed on
 * the frame held in a private field set once.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jMenuImportCSV_actionAdapter implements ActionListener
{
    private FrameMDI adaptee;

    FrameMDI_jMenuImportCSV_actionAdapter(FrameMDI adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jMenuImportCSV_actionPerformed(e);
    }
}
