/*
 * Passes each action event it receives, unchanged, to jBtnNouveauSimulation_actionPerformed on the
 * FrameMDI given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jBtnNouveauSimulation_actionAdapter implements ActionListener {
  FrameMDI adaptee;

  FrameMDI_jBtnNouveauSimulation_actionAdapter(FrameMDI adaptee)
    {this.adaptee = adaptee;}

  public void actionPerformed(ActionEvent e) 
    {adaptee.jBtnNouveauSimulation_actionPerformed(e);}
  }
