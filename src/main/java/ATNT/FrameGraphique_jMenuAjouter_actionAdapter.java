/*
 * Passes each action event it receives, unchanged, to jMenuAjouter_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jMenuAjouter_actionAdapter implements ActionListener 
  {
  FrameGraphique adaptee;

  FrameGraphique_jMenuAjouter_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}

  public void actionPerformed(ActionEvent e) 
    {adaptee.jMenuAjouter_actionPerformed(e);}
  }
