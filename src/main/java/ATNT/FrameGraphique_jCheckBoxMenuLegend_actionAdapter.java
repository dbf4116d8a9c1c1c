/*
 * Passes each action event from the legend check-box menu item, unchanged, to
 * jCheckBoxMenuLegend_actionPerformed on the FrameGraphique given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameGraphique_jCheckBoxMenuLegend_actionAdapter implements ActionListener 
  {
  private FrameGraphique adaptee;
  FrameGraphique_jCheckBoxMenuLegend_actionAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}
  
  public void actionPerformed(ActionEvent e)
    {adaptee.jCheckBoxMenuLegend_actionPerformed(e);}
  }
