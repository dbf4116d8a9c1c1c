/*
 * Passes each action event it receives, unchanged, to FrameMDI.jBtnVitesse_actionPerformed on the
 * frame held in a private field since construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jBtnVitesse_actionAdapter implements ActionListener
{
    private FrameMDI adaptee;
    FrameMDI_jBtnVitesse_actionAdapter(FrameMDI adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        adaptee.jBtnVitesse_actionPerformed(actionEvent);
    }
}
