/*
 * Passes each action event it receives, unchanged, to jBtnListPlot_actionPerformed on the
 * FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jBtnListPlot_actionAdapter implements ActionListener 
  {
  private FrameGraphique adaptee;
  FrameGraphique_jBtnListPlot_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}
  public void actionPerformed(ActionEvent e) 
    {adaptee.jBtnListPlot_actionPerformed(e);}
  }
