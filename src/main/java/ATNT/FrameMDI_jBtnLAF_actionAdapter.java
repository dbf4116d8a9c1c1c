/*
 * Passes each action event it receives, unchanged, to jBtnLAF_actionPerformed on the FrameMDI
 * given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jBtnLAF_actionAdapter implements ActionListener {
  FrameMDI adaptee;

  FrameMDI_jBtnLAF_actionAdapter(FrameMDI adaptee)
    {this.adaptee = adaptee;}

  public void actionPerformed(ActionEvent e) 
    {adaptee.jBtnLAF_actionPerformed(e);}
  }
