/*
 * Overrides only internalFrameClosed, which calls this_internalFrameClosed on the FrameGraphique;
 * the other internal-frame events keep InternalFrameAdapter's empty handlers.
 */
package ATNT;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class FrameGraphique_this_internalFrameAdapter extends InternalFrameAdapter 
  {
  private FrameGraphique adaptee;
  FrameGraphique_this_internalFrameAdapter(FrameGraphique adaptee)
    {this.adaptee = adaptee;}
  public void internalFrameClosed(InternalFrameEvent e) 
    {adaptee.this_internalFrameClosed(e);}
  }
