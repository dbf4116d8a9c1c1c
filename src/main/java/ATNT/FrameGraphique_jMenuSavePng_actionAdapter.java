/*
 * Passes each action event it receives, unchanged, to jMenuSavePng_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jMenuSavePng_actionAdapter implements ActionListener 
  {
  FrameGraphique adaptee;

  FrameGraphique_jMenuSavePng_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}

  public void actionPerformed(ActionEvent e) 
    {adaptee.jMenuSavePng_actionPerformed(e);}
  }
