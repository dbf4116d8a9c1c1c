/*
 * Undecorated open-file chooser for picking a CSV file, with a CSV filter and the same
 * comma/semicolon radio buttons as the export dialog. The chooser's listener has an empty body, so
 * approving or cancelling has no effect here, and the selected file and separator stay only in the
 * components.
 */
package ATNT;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class JDialogImportCSV extends JDialog {

    public JDialogImportCSV(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        MonFiltre FiltreCSV = new MonFiltre(new String[]{"csv"}, "fichier CSV");
        FichierChoix.addChoosableFileFilter(FiltreCSV);
        // The icon is resolved relative to this class's package through its class loader.
        imgClosex16 = new ImageIcon(JDialogImportCSV.class.getResource("Cancelx16.png"));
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
        // No title bar; a window close from elsewhere disposes the dialog, as set just above.
        setUndecorated(true);

        // No setDialogType call is made, so the chooser keeps JFileChooser's default open-dialog
        // mode.
        FichierChoix.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FichierChoixActionPerformed(evt);
            }
        });

        getContentPane().add(FichierChoix, "Center");

        jPanel1.setLayout(new GridLayout(1, 0));

        jPanel1.setBorder(BorderFactory.createTitledBorder("Option de s\u00e9paration"));
        buttonGroupseparation.add(jRBVirgule);
        // Comma is preselected, and the group keeps exactly one of the two buttons on.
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

    /**
     * Receives both the approve and the cancel commands from the chooser; neither one closes the
     * dialog or reads the selection.
     */
    private void FichierChoixActionPerformed(ActionEvent evt) {
        // aucune action a la selection du fichier
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Launches the dialog on its own, creating it on the event thread with a fresh owner
        // frame.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                JDialogImportCSV dialog = new JDialogImportCSV(new JFrame(), true);
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    ImageIcon imgClosex16;
    private JFileChooser FichierChoix;
    private ButtonGroup buttonGroupseparation;
    private JPanel jPanel1;
    private JRadioButton jRBPointVirgule;
    private JRadioButton jRBVirgule;
    // End of variables declaration//GEN-END:variables
}
