/*
 * Internal frame that saves the document of the selected tab as an HTML page. A save chooser picks
 * the target, and an option panel holds the stylesheet path, a browser path field and a checkbox
 * that asks for the result to be opened. On approval ClassFichierHTML writes the page, copier
 * places the stylesheet in the chooser's directory, and RunHTML may open the page. The hosting
 * View, given through setVue, is closed on success or cancel. The stylesheet path starts from the
 * FichierCSS configuration property.
 */
package ATNT;

import com.lowagie.text.DocumentException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.infonode.docking.View;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/** JInternalFrame HTML */
public class JDialogHTML extends JInternalFrame {

    /** constructeur */
    public JDialogHTML() {
        initComponents();
        // Prefills the stylesheet field from the application's configuration; the browse button
        // can replace it before saving.
        jTextRepertoireCSS.setText(ApplicationTracer.FichierConfiguration.getProperty("FichierCSS"));
        // The browser field and its button are hidden, so the page is opened only through the
        // desktop call in RunHTML.
        jTextNavigateurHTML.setVisible(false);
        jBtnParcourirHTML.setVisible(false);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jFileChoixHTML = new JFileChooser();
        jPanel1 = new JPanel();
        jTextRepertoireCSS = new JTextField();
        jTextNavigateurHTML = new JTextField();
        jBtnParcourirCSS = new JButton();
        jBtnParcourirHTML = new JButton();
        jCBOuverture = new JCheckBox();

        setTitle("Enregistrement au format HTML");

        // SAVE_DIALOG lets the user type a file name that does not exist yet.
        jFileChoixHTML.setDialogType(JFileChooser.SAVE_DIALOG);
        jFileChoixHTML.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jFileChoixHTMLActionPerformed(evt);
            }
        });

        getContentPane().add(jFileChoixHTML, BorderLayout.CENTER);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Option"));

        jTextRepertoireCSS.setBorder(BorderFactory.createTitledBorder("Fichier CSS"));

        jTextNavigateurHTML.setBorder(BorderFactory.createTitledBorder("Navigateur HTML"));

        jBtnParcourirCSS.setText("parcourir");
        jBtnParcourirCSS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnParcourirCSSActionPerformed(evt);
            }
        });

        jBtnParcourirHTML.setText("parcourir");
        jBtnParcourirHTML.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnParcourirHTMLActionPerformed(evt);
            }
        });

        jCBOuverture.setText("Ouverture du fichier dans le navigateur HTML");
        jCBOuverture.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCBOuverture.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(jTextRepertoireCSS, GroupLayout.PREFERRED_SIZE, 434, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jBtnParcourirCSS))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jTextNavigateurHTML, GroupLayout.PREFERRED_SIZE, 434, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jBtnParcourirHTML))
                    .add(jCBOuverture))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jBtnParcourirCSS))
                    .add(jTextRepertoireCSS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(7, 7, 7)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jTextNavigateurHTML, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jBtnParcourirHTML))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jCBOuverture))
        );

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Must be called before the chooser fires, because both the success path and the cancel path
     * of jFileChoixHTMLActionPerformed close this View.
     */
    public void setVue(View vue) {
        this.Vue = vue;
    }
    private View Vue;

    /**
     * Stores the chosen path in the hidden browser field; cancelling leaves the field unchanged.
     */
    private void jBtnParcourirHTMLActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        JFileChooser choix = new JFileChooser();
        int retour = choix.showOpenDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            String CheminNavigateur = new String(choix.getSelectedFile().getAbsolutePath());
            jTextNavigateurHTML.setText(CheminNavigateur);
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void jBtnParcourirCSSActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        JFileChooser choix = new JFileChooser();

        // The filter only adds a css choice to the chooser; the accept-all filter stays available,
        // so any file can still be picked.
        MonFiltre FiltreCSS = new MonFiltre(new String[]{"css"}, "fichier css");
        choix.addChoosableFileFilter(FiltreCSS);

        int retour = choix.showOpenDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            String CheminFichierCSS = new String(choix.getSelectedFile().getAbsolutePath());
            jTextRepertoireCSS.setText(CheminFichierCSS);
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /** fonction pour copier rapidement un fichier */
    public static boolean copier(File source, File destination) {

        // Stays false unless every block was copied; any open, read or write error is swallowed
        // and leaves it false.
        boolean resultat = false;
        FileInputStream sourceFile = null;
        FileOutputStream destinationFile = null;

        try {
            // Creates an empty target if none exists; the FileOutputStream below truncates an
            // existing one in any case.
            destination.createNewFile();
            sourceFile = new FileInputStream(source);
            destinationFile = new FileOutputStream(destination);
            // Lecture par segment de 0.5Mo
            byte buffer[] = new byte[512 * 1024];
            // Blocks are 512 * 1024 = 524288 bytes, and only the nbLecture bytes actually read are
            // written, so the last partial block is not padded.
            int nbLecture;
            while ((nbLecture = sourceFile.read(buffer)) != -1) {
                destinationFile.write(buffer, 0, nbLecture);
            }
            resultat = true;
        } catch (FileNotFoundException f) {
        } catch (IOException e) {
        } finally {
            // Each close has its own try, so a failure on one still lets the other close; if
            // opening failed the stream is still null and the resulting exception is swallowed
            // here.
            try {
                sourceFile.close();
            } catch (Exception e) {
            }

            try {
                destinationFile.close();
            } catch (Exception e) {
            }

        }


        return (resultat);

    }

    /**
     * à la selection du dossier de destination
     * @param evt
     */
    private void jFileChoixHTMLActionPerformed(ActionEvent evt) {
        // ApproveSelection means the save button was pressed; any other command just closes the
        // View.
        if (evt.getActionCommand().compareTo("ApproveSelection") == 0) {

            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The selected tab's index picks the matching document in GestionBureaux, so both
                // must stay in the same order.
                int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
                ClassFichierHTML docHTML = new ClassFichierHTML();


                StringBuffer NomFichierBuff = new StringBuffer(jFileChoixHTML.getSelectedFile().getAbsolutePath());

                // Same case-sensitive suffix rule as the CSV export: page becomes page.html, while
                // page.htm becomes page.htm.html.
                if (!NomFichierBuff.toString().endsWith(".html")) {
                    NomFichierBuff.append(".html");
                }

                docHTML.setFichierEnCours(FrameMDI.GestionBureaux.elementAt(Index));
                // An exception while writing the page skips the stylesheet copy, the opening and
                // the close, so the frame stays up with an error message.
                docHTML.creationDocument(new File(NomFichierBuff.toString()));

                // The stylesheet is copied into the chooser's current directory under its own file
                // name, so /styles/site.css lands as site.css there. copier's boolean result is
                // ignored, so a failed copy still lets the save finish.
                File FichierCSS = new File(jTextRepertoireCSS.getText());
                File FichierHTML = new File(NomFichierBuff.toString());

                /*copier le fichier css*/
                copier(FichierCSS, new File(jFileChoixHTML.getCurrentDirectory(), FichierCSS.getName()));


                // The page is written to the chosen path, then opened if asked.
                if (jCBOuverture.isSelected()) {
                    RunHTML(FichierHTML);
                }
                // The View is closed only on success, so after an error the frame stays open and
                // the user can choose again.
                Vue.close();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } catch (DocumentException ex) {
                //aucun fichier a imprimer
                Logger.getLogger(JDialogHTML.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement du fichier HTML", getTitle(), JOptionPane.ERROR_MESSAGE);
            } catch (IOException ex) {
                Logger.getLogger(JDialogHTML.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement du fichier HTML", getTitle(), JOptionPane.ERROR_MESSAGE);
            } finally {
                // Restores the cursor on the error paths too; on success it repeats the reset
                // already done above.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        } else {
            Vue.close();
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jBtnParcourirCSS;
    private JButton jBtnParcourirHTML;
    private JCheckBox jCBOuverture;
    private JFileChooser jFileChoixHTML;
    private JPanel jPanel1;
    private JTextField jTextNavigateurHTML;
    private JTextField jTextRepertoireCSS;
    // End of variables declaration//GEN-END:variables

    /**
     * lancer le fichier HTML dans le navigateur
     * @param SourceFichier
     */
    private void RunHTML(File SourceFichier) {
        try {

            // Opens the page with whatever application the desktop associates with its type. A
            // launch failure is only printed, because the page has already been written.
            Desktop.getDesktop().open(SourceFichier);
        } catch (IOException de) {
            de.printStackTrace();//erreur au lancement
        }

    }
}
