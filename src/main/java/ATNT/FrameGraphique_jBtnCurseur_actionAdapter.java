/*
 * Passes each action event it receives, unchanged, to jBtnCurseur_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jBtnCurseur_actionAdapter implements ActionListener 
  {
  private FrameGraphique adaptee;
  FrameGraphique_jBtnCurseur_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}
  public void actionPerformed(ActionEvent e) 
    {adaptee.jBtnCurseur_actionPerformed(e);}
  }
