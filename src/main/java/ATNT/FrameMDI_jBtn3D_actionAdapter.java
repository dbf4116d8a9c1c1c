/*
 * Passes each action event it receives, unchanged, to jBtn3D_actionPerformed on the FrameMDI given
 * at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameMDI_jBtn3D_actionAdapter implements ActionListener {
    private FrameMDI adaptee;
    FrameMDI_jBtn3D_actionAdapter(FrameMDI adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jBtn3D_actionPerformed(e);
    }
  }
