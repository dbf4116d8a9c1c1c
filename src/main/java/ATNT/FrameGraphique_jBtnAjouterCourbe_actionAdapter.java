/*
 * Passes each action event it receives, unchanged, to jBtnAjouterCourbe_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jBtnAjouterCourbe_actionAdapter implements ActionListener 
  {
  FrameGraphique adaptee;

  FrameGraphique_jBtnAjouterCourbe_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}

  public void actionPerformed(ActionEvent e) 
    {adaptee.jBtnAjouterCourbe_actionPerformed(e);}
  }
