/*
 * Passes each action event it receives, unchanged, to jBtnScale_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jBtnScale_actionAdapter implements ActionListener 
  {
  private FrameGraphique adaptee;
  FrameGraphique_jBtnScale_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}
  public void actionPerformed(ActionEvent e) 
    {adaptee.jBtnScale_actionPerformed(e);}
  }
