/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuSiteWeb_actionPerformed on the
 * frame held in a private field set once.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jMenuSiteWeb_actionAdapter implements ActionListener
{
    private FrameMDI adaptee;

    FrameMDI_jMenuSiteWeb_actionAdapter(FrameMDI adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jMenuSiteWeb_actionPerformed(e);
    }
}
