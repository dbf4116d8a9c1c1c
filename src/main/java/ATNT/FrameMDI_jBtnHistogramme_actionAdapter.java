/*
 * Passes each action event it receives, unchanged, to jBtnHistogramme_actionPerformed on the
 * FrameMDI given at construction.
 */
package ATNT;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class FrameMDI_jBtnHistogramme_actionAdapter implements ActionListener {
  private FrameMDI adaptee;
  FrameMDI_jBtnHistogramme_actionAdapter(FrameMDI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnHistogramme_actionPerformed(e);
  }
}
