/*
 * Passes each action event it receives, unchanged, to FrameMDI.jMenuClearWindows_actionPerformed
 * on the frame held in a private field since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;

class FrameMDI_jMenuClearWindows_actionAdapter implements java.awt.event.ActionListener
{
    private FrameMDI adaptee;
    FrameMDI_jMenuClearWindows_actionAdapter(FrameMDI adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        adaptee.jMenuClearWindows_actionPerformed(actionEvent);
    }
}
