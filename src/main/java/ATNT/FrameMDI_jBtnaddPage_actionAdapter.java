/*
 * Passes each action event it receives, unchanged, to FrameMDI.jBtnaddPage_actionPerformed on the
 * frame held in a private field since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jBtnaddPage_actionAdapter implements ActionListener
{
    private FrameMDI adaptee;
    FrameMDI_jBtnaddPage_actionAdapter(FrameMDI adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        adaptee.jBtnaddPage_actionPerformed(actionEvent);
    }
}
