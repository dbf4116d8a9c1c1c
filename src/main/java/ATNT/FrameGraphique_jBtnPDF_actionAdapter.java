/*
 * Passes each action event it receives, unchanged, to jBtnPDF_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jBtnPDF_actionAdapter implements ActionListener 
  {
  FrameGraphique adaptee;

  FrameGraphique_jBtnPDF_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}

  public void actionPerformed(ActionEvent e) 
    {adaptee.jBtnPDF_actionPerformed(e);}
  }
