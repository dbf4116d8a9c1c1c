/*
 * Passes each action event it receives, unchanged, to jBtnAide_actionPerformed on the FrameMDI
 * given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jBtnAide_actionAdapter implements ActionListener {
    FrameMDI adaptee;

    FrameMDI_jBtnAide_actionAdapter(FrameMDI adaptee)
      {this.adaptee = adaptee;}

    public void actionPerformed(ActionEvent e) 
      {adaptee.jBtnAide_actionPerformed(e);}
    }
