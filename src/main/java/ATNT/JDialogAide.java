/*
 * Shows a help page in a dialog: the constructor lays out a toolbar with a Quitter button above a
 * scrollable JEditorPane. It then loads FenetreGraphique.html from Aide/docs under the working
 * directory into that pane.
 */
package ATNT;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class JDialogAide extends javax.swing.JDialog {

    public JDialogAide(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

     // user.dir is the directory the JVM was started from, so the page is found only when the
     // program runs from the folder that contains Aide.
     String Chemin=System.getProperty("user.dir");
      try{
     // The path is built with the platform's file separator, so it resolves on any system.
     URL helpURL = new File(Chemin, "Aide"+File.separator+"docs"+File.separator+"FenetreGraphique.html").toURI().toURL();
     

		if (helpURL != null) {
			try {				
                            // setPage throws IOException if the file is missing or unreadable; the
                            // exception is caught and reported on standard error, and the dialog
                            // stays open with an empty pane.
                            this.EditeurHTML.setPage(helpURL);
			} catch (IOException e) {
				System.err.println("Attempted to read a bad URL: " + helpURL);
			}
		} else {
			System.err.println("Ne peut ouvrir: FrameAideATNT.html");
		}
      }catch(MalformedURLException ex){
          ex.printStackTrace();
      }
    }

    /**
     * Builds the widgets: a non-floatable toolbar in the NORTH slot and the editor inside a scroll
     * pane in the CENTER. pack then sizes the dialog to their preferred sizes.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jBtnQuit = new javax.swing.JButton();
        jPanelCentre = new javax.swing.JPanel();
        ScrollPanneau = new javax.swing.JScrollPane();
        EditeurHTML = new javax.swing.JEditorPane();

        jToolBar1.setFloatable(false);

        // An absolute resource path, resolved from the classpath root rather than from this
        // class's package.
        jBtnQuit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/Arretx24.png")));
        jBtnQuit.setText("Quitter");
        jBtnQuit.setBorderPainted(false);
        jBtnQuit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnQuitActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnQuit);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.NORTH);

        jPanelCentre.setLayout(new java.awt.BorderLayout());
        ScrollPanneau.setViewportView(EditeurHTML);

        jPanelCentre.add(ScrollPanneau, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanelCentre, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void jBtnQuitActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Opens the dialog on the event dispatch thread, modal, with a new JFrame as its owner.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                JDialogAide dialog = new JDialogAide(new javax.swing.JFrame(), true);
                dialog.setVisible(true);
            }
        });
    }

    private javax.swing.JEditorPane EditeurHTML;
    private javax.swing.JScrollPane ScrollPanneau;
    private javax.swing.JButton jBtnQuit;
    private javax.swing.JPanel jPanelCentre;
    private javax.swing.JToolBar jToolBar1;

}
