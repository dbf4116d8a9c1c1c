/*
 * Shows an undecorated save chooser for exporting the document of the selected tab as CSV. Below
 * the chooser, two radio buttons choose comma or semicolon as the separator. On approval the path
 * gets a .csv suffix, becomes the new name of that document and the title of its tab, and a
 * ClassCSV writer saves it. Any other chooser action just closes the dialog.
 */
package ATNT;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.infonode.tabbedpanel.titledtab.TitledTab;

public class JDialogExportCSV extends JDialog {

    public JDialogExportCSV(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The filter is added after initComponents because FichierChoix only exists once that
        // method has built it.
        MonFiltre FiltreCSV = new MonFiltre(new String[]{"csv"}, "fichier CSV");
        FichierChoix.addChoosableFileFilter(FiltreCSV);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupseparation = new ButtonGroup();
        FichierChoix = new JFileChooser();
        jPanel1 = new JPanel();
        jRBVirgule = new JRadioButton();
        jRBPointVirgule = new JRadioButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Without decoration the window has no title bar, so closing goes through the chooser's
        // buttons, and both branches of FichierChoixActionPerformed end in dispose.
        setUndecorated(true);

        FichierChoix.setDialogType(JFileChooser.SAVE_DIALOG);
        FichierChoix.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FichierChoixActionPerformed(evt);
            }
        });

        getContentPane().add(FichierChoix, "Center");

        jPanel1.setLayout(new GridLayout(1, 0));

        jPanel1.setBorder(BorderFactory.createTitledBorder("Option de s\u00e9paration"));
        buttonGroupseparation.add(jRBVirgule);
        // Comma is the default, and the button group keeps exactly one of the two buttons
        // selected, which lets the handler treat any state other than comma as semicolon.
        jRBVirgule.setSelected(true);
        jRBVirgule.setText("virgule (,)");
        jRBVirgule.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBVirgule.setMargin(new Insets(0, 0, 0, 0));
        jPanel1.add(jRBVirgule);

        buttonGroupseparation.add(jRBPointVirgule);
        jRBPointVirgule.setText("point-virgule (;)");
        jRBPointVirgule.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPointVirgule.setMargin(new Insets(0, 0, 0, 0));
        jPanel1.add(jRBPointVirgule);

        getContentPane().add(jPanel1, "South");

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void FichierChoixActionPerformed(ActionEvent evt) {
        // The chooser fires ApproveSelection for its save button; every other command, such as the
        // cancel one, falls to the else branch and only disposes.
        if (evt.getActionCommand().compareTo("ApproveSelection") == 0) {

            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            /*on affecte le nouveau nom au fichier en cours*/
            StringBuffer NomFichier = new StringBuffer(FichierChoix.getSelectedFile().getAbsolutePath());

            // The check is case-sensitive: rapport becomes rapport.csv and rapport.csv stays as it
            // is, but rapport.CSV becomes rapport.CSV.csv.
            if (!NomFichier.toString().endsWith(".csv")) {
                NomFichier.append(".csv");
            }
            String CheminFichier = new String(NomFichier.toString());

            // The selected tab's index is used both as the position in GestionBureaux and to fetch
            // the tab back, so tab order and that list must stay aligned.
            int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
            // The document is renamed and its tab retitled before the file is written, so these
            // changes stand even if EnregistrementCSV fails.
            FrameMDI.GestionBureaux.elementAt(Index).setNomFichier(CheminFichier);

            /*renommer l'onglet du gestional des onglets*/
            TitledTab Tab1 = (TitledTab) FrameMDI.jTabFichier.getTabAt(Index);
            Tab1.setText(CheminFichier);

            ClassCSV FichierCSV = new ClassCSV();
            FichierCSV.setCheminEntree(new File(CheminFichier));
            FichierCSV.setFichierFenetre(FrameMDI.GestionBureaux.elementAt(Index));

            //separation du fichier CSV
            if (jRBVirgule.isSelected()) {
                // 0 stands for comma and 1 for semicolon, matching the two radio buttons.
                FichierCSV.setSeparation(0);
            } else {
                FichierCSV.setSeparation(1);
            }
            FichierCSV.EnregistrementCSV();

            dispose();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else {
            dispose();
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Launches the dialog on its own, building it on the event thread with a fresh owner
        // frame.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                JDialogExportCSV dialog = new JDialogExportCSV(new JFrame(), true);
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JFileChooser FichierChoix;
    private ButtonGroup buttonGroupseparation;
    private JPanel jPanel1;
    private JRadioButton jRBPointVirgule;
    private JRadioButton jRBVirgule;
    // End of variables declaration//GEN-END:variables
}
