/*
 * Passes the closed event of a FrameTableauValeurs internal frame to that frame's
 * this_internalFrameClosed, and leaves every other internal-frame event with
 * InternalFrameAdapter's empty default.
 */
package ATNT;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class FrameTableauValeurs_this_internalFrameAdapter extends InternalFrameAdapter {
  private FrameTableauValeurs adaptee;
  FrameTableauValeurs_this_internalFrameAdapter(FrameTableauValeurs adaptee) {
    this.adaptee = adaptee;
  }

  public void internalFrameClosed(InternalFrameEvent internalFrameEvent) {
    adaptee.this_internalFrameClosed(internalFrameEvent);
  }
}
