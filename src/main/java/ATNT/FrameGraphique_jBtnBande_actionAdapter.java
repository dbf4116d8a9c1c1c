/*
 * Passes each action event it receives, unchanged, to jBtnBande_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jBtnBande_actionAdapter implements ActionListener 
  {
  FrameGraphique adaptee;

  FrameGraphique_jBtnBande_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}

  public void actionPerformed(ActionEvent e) 
    {adaptee.jBtnBande_actionPerformed(e);}
  }
