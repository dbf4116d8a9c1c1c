/*
 * Passes each action event it receives, unchanged, to jBtnModelisation_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jBtnModelisation_actionAdapter implements ActionListener 
  {
  FrameGraphique adaptee;

  FrameGraphique_jBtnModelisation_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}

  public void actionPerformed(ActionEvent e) 
    {adaptee.jBtnModelisation_actionPerformed(e);}
  }
