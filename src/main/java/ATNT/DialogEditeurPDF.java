/*
 * Lets the user choose page size and orientation, font size, margins, header and footer text, PDF
 * metadata and a target path, then writes a PDF through ClassFichierPDF. The constructor builds
 * the form in initComponents, installs the font-size spinner model and hides the open-after-save
 * option when no PDF viewer is configured. The browse button fills CheminFichier and the path
 * field. The save button falls back to the typed path, passes every setting to ClassFichierPDF
 * setters and calls WriteEditeur last. setVue must be called before either button is used, because
 * both close the dialog through that View.
 */
package ATNT;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.DefaultFontMapper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import net.infonode.docking.View;

import org.jdesktop.layout.GroupLayout;

/**
 * description:
 * classe utilisée pour la mise en forme de la page et l'enregistrement au format PDF 
 *
 */
public class DialogEditeurPDF extends JInternalFrame {
    /**
     * contient le nom du fichier  pdf
     */
    String NomFichier=new String();
    /**
     * contient le chemin complet (nom du fichier + repertoire ) 
     */    
    String CheminFichier=new String();
    /**
    * index de l'onglet de fichier selectionne
    */    
    int Index=FrameMDI.jTabFichier.getSelectedTab().getIndex();
    /**
    * la vue contenant la dialogue
    */    
    View Vue;
    /**
     * Groups jRBPortrait and jRBPaysage so that selecting one clears the other.
     */
    private ButtonGroup buttonGroupeFormat;
    private JButton jBtnOK;
    private JButton jBtnParcourir;
    private JButton jBtnQuit;
    /**
     * A JSpinner, not a combo box; the constructor replaces its model after initComponents, and
     * jBtnOKActionPerformed reads its value as a Number.
     */
    private JSpinner jCBoxFontSize;
    /**
     * Item order matters: index 0 is "A4" and index 1 is "A3", and the switch in
     * jBtnOKActionPerformed maps these indexes to page sizes.
     */
    private JComboBox jCBoxPageSize;
    private JCheckBox jCheckBoxOuverturePDF;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanelFichierPDF;
    private JPanel jPanelMarge;
    private JPanel jPanelOuverturePDF;
    private JRadioButton jRBPaysage;
    private JRadioButton jRBPortrait;
    private JTabbedPane jTabbedPane1;
    private JTextField jTextAuteur;
    private JTextField jTextFoot1;
    private JTextField jTextFoot2;
    private JTextField jTextHead1;
    private JTextField jTextHead2;
    /**
     * The four margin fields are parsed with Float.parseFloat on save, so any non-numeric text
     * ends in the error dialog instead of a file.
     */
    private JTextField jTextMarginBottom;
    private JTextField jTextMarginLeft;
    private JTextField jTextMarginRight;
    private JTextField jTextMarginTop;
    private JTextField jTextRepertoire;
    private JTextField jTextSujet;
    private JTextField jTextTitre;
    /**
     * constructeur
     *
     */
    public DialogEditeurPDF() {
        // Must run first, because jCBoxFontSize and jPanelOuverturePDF are only created inside
        // initComponents.
        initComponents();
        // The font size starts at 7 and moves in steps of 1 between 1 and 50.
        SpinnerModel modeleTaillePolice= new SpinnerNumberModel(7,1,50,1);
        jCBoxFontSize.setModel(modeleTaillePolice);
        // May hide the open-after-save panel, so it runs before the final pack.
        AffichageOuverturePDF();
        // Packs again so the frame size reflects the new spinner model and any hidden panel.
        pack();
    }
    /**
     * initialise les composants de la dialogue
     *
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupeFormat = new ButtonGroup();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        jRBPortrait = new JRadioButton();
        jCBoxPageSize = new JComboBox();
        jRBPaysage = new JRadioButton();
        jPanel8 = new JPanel();
        jLabel2 = new JLabel();
        jCBoxFontSize = new JSpinner();
        jPanelFichierPDF = new JPanel();
        jTextRepertoire = new JTextField();
        jBtnParcourir = new JButton();
        jPanel6 = new JPanel();
        jTextHead1 = new JTextField();
        jTextHead2 = new JTextField();
        jTextFoot1 = new JTextField();
        jTextFoot2 = new JTextField();
        jPanelOuverturePDF = new JPanel();
        jCheckBoxOuverturePDF = new JCheckBox();
        jPanelMarge = new JPanel();
        jPanel5 = new JPanel();
        jTextMarginRight = new JTextField();
        jTextMarginTop = new JTextField();
        jTextMarginLeft = new JTextField();
        jTextMarginBottom = new JTextField();
        jPanel4 = new JPanel();
        jPanel7 = new JPanel();
        jLabel1 = new JLabel();
        jTextAuteur = new JTextField();
        jTextTitre = new JTextField();
        jTextSujet = new JTextField();
        jPanel2 = new JPanel();
        jBtnOK = new JButton();
        jBtnQuit = new JButton();
        setTitle("Editeur au format PDF");
        // The "Général" tab stacks its sections vertically: page format, font size, file path,
        // header and footer, and the open-after-save option.
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
        jPanel3.setLayout(new GridLayout(2, 2));
        jPanel3.setBorder(BorderFactory.createTitledBorder("Format page"));
        buttonGroupeFormat.add(jRBPortrait);
        jRBPortrait.setText("Portrait");    
        jRBPortrait.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPortrait.setMargin(new Insets(0, 0, 0, 0));
        jPanel3.add(jRBPortrait);
        // This index order, "A4" then "A3", is what the page-size switch on save relies on.
        jCBoxPageSize.setModel(new DefaultComboBoxModel(
            new String[] { "A4","A3" }));
        jCBoxPageSize.setBorder(BorderFactory.createTitledBorder("format page:"));
        jPanel3.add(jCBoxPageSize);
        buttonGroupeFormat.add(jRBPaysage);
        // Landscape is the default, so Portrait is false on save unless the user picks portrait.
        jRBPaysage.setSelected(true);
        jRBPaysage.setText("Paysage");
        jRBPaysage.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPaysage.setMargin(new Insets(0, 0, 0, 0));
        jPanel3.add(jRBPaysage);
        jPanel1.add(jPanel3);
        jPanel8.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
        jPanel8.setBorder(BorderFactory.createEtchedBorder());
        jLabel2.setText("Taille de la police:");
        jPanel8.add(jLabel2);
        jCBoxFontSize.setBorder(BorderFactory.createEtchedBorder());
        jCBoxFontSize.setMaximumSize(new Dimension(100, 32767));
        jCBoxFontSize.setMinimumSize(new Dimension(60, 16));
        jPanel8.add(jCBoxFontSize);
        jPanel1.add(jPanel8);
        jPanelFichierPDF.setLayout(new BoxLayout(jPanelFichierPDF, BoxLayout.X_AXIS));
        jPanelFichierPDF.setBorder(BorderFactory.createEtchedBorder());
        jTextRepertoire.setBorder(BorderFactory.createTitledBorder("Nom du fichier PDF:"));
        // Width may grow without limit while height stays at 40, so the BoxLayout row stretches
        // only horizontally next to the browse button.
        jTextRepertoire.setMaximumSize(new Dimension(2147483647, 40));
        jTextRepertoire.setMinimumSize(new Dimension(12, 40));
        jTextRepertoire.setPreferredSize(new Dimension(12, 40));
        jPanelFichierPDF.add(jTextRepertoire);
        jBtnParcourir.setText("parcourir...");
        jBtnParcourir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnParcourirActionPerformed(evt);
            }
        });
        jPanelFichierPDF.add(jBtnParcourir);
        jPanel1.add(jPanelFichierPDF);
        jPanel6.setLayout(new GridLayout(2, 2));
        jPanel6.setBorder(BorderFactory.createTitledBorder("En tête / pied de page"));
        jTextHead1.setBorder(BorderFactory.createTitledBorder("En tête à gauche:"));
        jPanel6.add(jTextHead1);
        jTextHead2.setBorder(BorderFactory.createTitledBorder("En tête à droite:"));
        jPanel6.add(jTextHead2);
        // Default left footer text, passed to setHeadFoot unchanged unless the user edits it.
        jTextFoot1.setText("page n°#");
        jTextFoot1.setBorder(BorderFactory.createTitledBorder("pied de page à gauche:"));
        jPanel6.add(jTextFoot1);
        jTextFoot2.setBorder(BorderFactory.createTitledBorder("pied de page à droite:"));
        jPanel6.add(jTextFoot2);
        jPanel1.add(jPanel6);
        jPanelOuverturePDF.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanelOuverturePDF.setBorder(BorderFactory.createEtchedBorder());
        jCheckBoxOuverturePDF.setSelected(true);
        jCheckBoxOuverturePDF.setText("Ouverture du fichier PDF");
        jCheckBoxOuverturePDF.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxOuverturePDF.setMargin(new Insets(0, 0, 0, 0));
        jPanelOuverturePDF.add(jCheckBoxOuverturePDF);
        jPanel1.add(jPanelOuverturePDF);
        jTabbedPane1.addTab("Général", jPanel1);
        jPanelMarge.setLayout(new BoxLayout(jPanelMarge, BoxLayout.Y_AXIS));
        jPanel5.setLayout(new GridLayout(2, 2));
        jPanel5.setBorder(BorderFactory.createTitledBorder("Marge (px)"));
        // Defaults are 50 for the left and right margins and 70 for top and bottom; the grid shows
        // them as right, top, left, bottom, which differs from setMargin's argument order.
        jTextMarginRight.setText("50");
        jTextMarginRight.setBorder(BorderFactory.createTitledBorder("à droite:"));
        jPanel5.add(jTextMarginRight);
        jTextMarginTop.setText("70");
        jTextMarginTop.setBorder(BorderFactory.createTitledBorder("en haut:"));
        jPanel5.add(jTextMarginTop);
        jTextMarginLeft.setText("50");
        jTextMarginLeft.setBorder(BorderFactory.createTitledBorder("à gauche:"));
        jPanel5.add(jTextMarginLeft);
        jTextMarginBottom.setText("70");
        jTextMarginBottom.setBorder(BorderFactory.createTitledBorder("en bas:"));
        jPanel5.add(jTextMarginBottom);
        jPanelMarge.add(jPanel5);
        // jPanel4 holds no components; its empty gap, preferred at 401 by 223 and free to grow,
        // only pads the margin tab below the grid.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 401, Short.MAX_VALUE)
            );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 223, Short.MAX_VALUE)
            );
        jPanelMarge.add(jPanel4);
        jTabbedPane1.addTab("Marge", jPanelMarge);
        jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.Y_AXIS));
        jLabel1.setFont(new Font("Tahoma", Font.ITALIC, 12));
        jLabel1.setText("Les informations ci-dessous sont pour le fichier PDF");
        jPanel7.add(jLabel1);
        jTextAuteur.setBorder(BorderFactory.createTitledBorder("Auteur:"));
        jPanel7.add(jTextAuteur);
        jTextTitre.setBorder(BorderFactory.createTitledBorder("Titre:"));
        jPanel7.add(jTextTitre);
        jTextSujet.setBorder(BorderFactory.createTitledBorder("Sujet:"));
        jPanel7.add(jTextSujet);
        jTabbedPane1.addTab("Information", jPanel7);
        // The tabs fill the centre and the button row sits at the bottom.
        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
        jBtnOK.setText("Enregistrer");
        jBtnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnOKActionPerformed(evt);
            }
        });
        jPanel2.add(jBtnOK);
        jBtnQuit.setText("Quitter");
        jBtnQuit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnQuitActionPerformed(evt);
            }
        });
        jPanel2.add(jBtnQuit);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        pack();
    }//GEN-END:initComponents
    /**
     * parametre la variable privee Vue contenant la vue (dockable ou non) contenant le dialogue. 
     * @param VueDlg de type View la vue.
     */
    public void setVue(View VueDlg) {
        // Stores the View that both the save and quit buttons close; it must be set before either
        // button is used.
        Vue=VueDlg;
    }
    /**
     * fonction evenementiel: jBtnQuitActionPerformed jButton de fermeture de la fenetre
     */
    private void jBtnQuitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnQuitActionPerformed
        // Closes the hosting View without saving anything; Vue is null and this throws if setVue
        // was never called.
        Vue.close();
    }
    /**
     * desactive l'affichage du bloc "ouverture file pdf" si aucun prog est defini
     *
     */
    private void AffichageOuverturePDF(){
        // The option to open the PDF after saving stays hidden when the configured viewer property
        // is an empty string, since there is then no program to open it with.
        if (ApplicationTracer.FichierConfiguration.getProperty("LogicielVisualisationPDF").length()==0)
            jPanelOuverturePDF.setVisible(false);
    }
    /**
     * fonction evenementiel: bouton "parcourir" pour la recherche du fichier PDF a enregistrer
     */
    private void jBtnParcourirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnParcourirActionPerformed
        // The wait cursor stays on while the modal save dialog is open and is reset whether or not
        // a file was chosen.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // A new chooser is built on each click, so it does not remember the folder chosen last
        // time.
        JFileChooser choix=new JFileChooser();
        MonFiltre FiltrePDF = new MonFiltre(new String[] {"pdf"},"fichier PDF");
        choix.addChoosableFileFilter(FiltrePDF);
        // Blocks until the user confirms or cancels; on cancel, CheminFichier and the path field
        // keep their previous values.
        int retour = choix.showSaveDialog(this);
        if(retour == JFileChooser.APPROVE_OPTION) {
            // The field shows the path before ".pdf" is appended, while CheminFichier gets the
            // extension; for example, choosing "plan" shows "/x/plan" but saves to "/x/plan.pdf".
            CheminFichier=new String(choix.getSelectedFile().getAbsolutePath());//chemin=absolu
            jTextRepertoire.setText(CheminFichier);
            StringBuffer NomFichierBuff =new StringBuffer(choix.getSelectedFile().getName());
            // The check ignores case: "plan" becomes "plan.pdf", "plan.PDF" is kept as is.
            if  (!NomFichierBuff.toString().toLowerCase().endsWith(".pdf")) {
                //ajoute l'extension par defaut:
                StringBuffer NomProvisoire=new StringBuffer(CheminFichier.toString());
                // Appends to the full absolute path, not the bare name, so the folder part is
                // kept.
                NomProvisoire.append(".pdf");
                CheminFichier=NomProvisoire.toString();
            }
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jBtnParcourirActionPerformed
    /**
     * fonction evenementiel declenchee par bouton "enregistrer"
     */
    private void jBtnOKActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnOKActionPerformed
        // When the browse dialog has not set CheminFichier, the path typed into jTextRepertoire
        // is used.
        if (CheminFichier.length()==0)
            CheminFichier=jTextRepertoire.getText().trim();
        // With neither a browsed nor a typed path, only a message is shown; nothing is written and
        // the dialog stays open.
        if (CheminFichier.length()==0)
            JOptionPane.showMessageDialog(this,"Vous devez indiquer un nom et un emplacement \n pour enregistrer le fichier au format PDF");
        else{
            // The wait cursor is reset on both the success and the exception path below.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ClassFichierPDF createFichierEditeurPDF=new ClassFichierPDF();
            // Author, title and subject are passed as typed, even when empty.
            createFichierEditeurPDF.setParametreFichierPDF(jTextAuteur.getText(),jTextTitre.getText(),jTextSujet.getText());
            Rectangle FormatPage;
            boolean Portrait=true;
            // Any index other than 1, including -1 when nothing is selected, falls back to A4.
            switch (jCBoxPageSize.getSelectedIndex()){
                case 0:{FormatPage=PageSize.A4;break;}
                case 1:{FormatPage=PageSize.A3;break;}
                default:{FormatPage=PageSize.A4;break;}
            }
            // Everything from building the File to WriteEditeur sits in one try, so a bad margin
            // value or a write error both reach the same error dialog.
            try{
                //creation du fichier:
                File NomFile=new File(CheminFichier);
                // Only the Portrait flag from the radio buttons reaches WriteEditeur; FormatPage
                // is passed as chosen in the switch.
                if (jRBPortrait.isSelected()){
                    FormatPage.getWidth();FormatPage.getHeight();Portrait=true;
                }
                else {
                    FormatPage.getHeight();FormatPage.getWidth();Portrait=false;
                }        
                new DefaultFontMapper();
                // Always within 1 to 50 because the constructor installed a SpinnerNumberModel
                // with those bounds.
                int FontSize=((Number)jCBoxFontSize.getValue()).intValue();
                createFichierEditeurPDF.setOuvertureFichierPDF(jCheckBoxOuverturePDF.isSelected());
                createFichierEditeurPDF.setHeadFoot(jTextHead1.getText(),jTextHead2.getText(),jTextFoot1.getText(),jTextFoot2.getText());
                // Argument order is left, right, top, bottom; text such as "" or "5 0" makes
                // parseFloat throw NumberFormatException, which is caught below before any file is
                // written.
                createFichierEditeurPDF.setMargin(Float.parseFloat(jTextMarginLeft.getText()),
                                                  Float.parseFloat(jTextMarginRight.getText()),
                                                  Float.parseFloat(jTextMarginTop.getText()),
                                                  Float.parseFloat(jTextMarginBottom.getText()));
                // Called only after every setter, so the file is written with all the options
                // gathered above.
                createFichierEditeurPDF.WriteEditeur(NomFile,FormatPage,Portrait,FontSize);
                // Reached only when WriteEditeur returns normally; on an exception the dialog
                // stays open so the user can correct the input and retry.
                Vue.close();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            catch (Exception ex){
                // Needed here because the exception skips the cursor reset in the try block.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // The exception message is appended to a fixed French prefix; CheminFichier keeps
                // its value, so a retry writes to the same path.
                JOptionPane.showMessageDialog(this,"Erreur lors de l'enregistrement du fichier PDF:\n"+ex.getMessage());
            }
        }
    }
}
