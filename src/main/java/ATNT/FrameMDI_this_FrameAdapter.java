package ATNT;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener of the main window. The frame does nothing on its own when closed, so closing
 * is passed to FrameMDI.jFrameClosed, which asks for confirmation before quitting.
 */
class FrameMDI_this_FrameAdapter extends WindowAdapter {
  FrameMDI adaptee;

  FrameMDI_this_FrameAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e) {
    adaptee.jFrameClosed(e);
  }
}
