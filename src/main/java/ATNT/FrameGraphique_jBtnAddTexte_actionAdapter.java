/*
 * Passes each action event it receives, unchanged, to jBtnAddTexte_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jBtnAddTexte_actionAdapter implements ActionListener 
  {
  FrameGraphique adaptee;

  FrameGraphique_jBtnAddTexte_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}

  public void actionPerformed(ActionEvent e) 
    {adaptee.jBtnAddTexte_actionPerformed(e);}
  }
