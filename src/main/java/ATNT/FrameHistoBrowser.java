/*
 * Builds an internal frame whose content is a BorderLayout panel; the frame is packed while the
 * panel is empty, and a "Test" button is added at the south edge afterwards.
 */
package ATNT;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

public class FrameHistoBrowser extends JInternalFrame
{
  private JPanel jPanelCentre;
  
public FrameHistoBrowser()
  {
	initComponents();
	jPanelCentre.add(new JButton("Test"),BorderLayout.SOUTH);
  }
private void initComponents()
{
	jPanelCentre=new JPanel();
	jPanelCentre.setLayout(new BorderLayout());
	getContentPane().add(jPanelCentre,BorderLayout.CENTER);
	pack();
}
}
