/*
 * Builds an internal frame for exporting the open file's value table to a PDF. Across three tabs
 * the user picks page size and orientation, current page only, font size, target path, header and
 * footer texts, margins and document information. The caller must pass in the open file with
 * setFichierEnCours and the docking view with setVue before the buttons are used: saving reads the
 * table from the file, and both a successful save and Quitter close the view. The target path is
 * kept in CheminFichier. Enregistrer copies the settings into a new ClassFichierPDF, which writes
 * the file; if anything throws, the frame stays open and shows the error.
 */
package ATNT;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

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

public class DialogTableauPDF
extends JInternalFrame
{
    String NomFichier = new String();
    /**
     * Target path of the PDF, and empty until one is chosen or typed. It is kept between clicks,
     * so once Enregistrer has filled it from the text field, later edits to that field are
     * ignored, even when a save fails.
     */
    String CheminFichier = new String();
    /**
     * Open file whose table is exported; it is null until setFichierEnCours is called, and saving
     * with it still null fails inside the try block.
     */
    private ClassFenetreFichier FichierEnCours;
    /**
     * Docking view that hosts this frame; closing it is how the frame is dismissed.
     */
    private View Vue;

    /**
     * The spinner model is installed and the open-PDF option may be hidden only after
     * initComponents has created the widgets, so this order must be kept.
     */
    public DialogTableauPDF()
{
        initComponents();
        // Font size starts at 7 and can range from 1 to 50 in steps of 1.
        SpinnerModel modeleTaillePolice = new SpinnerNumberModel(7,1,50,1);
        jCBoxFontSize.setModel(modeleTaillePolice);
        AffichageOuverturePDF();
// Packed again because hiding the open-PDF panel changes the preferred size computed by the pack
// at the end of initComponents.
pack();
    }

    /**
     * Creates every widget, lays out the three tabs and the button bar, and wires the three
     * buttons to their handlers; the constructor calls it before anything else touches a field.
     */
    private void initComponents()
{        buttonGroupeFormat = new ButtonGroup();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        jRBPortrait = new JRadioButton();
        jCBoxPageSize = new JComboBox();
        jRBPaysage = new JRadioButton();
        jPanel8 = new JPanel();
        jPanel9 = new JPanel();
        jCheckBoxPageCourante = new JCheckBox();
        jPanel10 = new JPanel();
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

        setTitle("Enregistrer le tableau au format PDF");

        // Axis 1 is BoxLayout.Y_AXIS, so the General tab's sections stack vertically.
        jPanel1.setLayout(new BoxLayout(jPanel1, 1));

        // With three components in a 2×2 grid, Portrait and the size box fill the first row and
        // Paysage sits alone in the second.
        jPanel3.setLayout(new GridLayout(2, 2));

        jPanel3.setBorder(BorderFactory.createTitledBorder("Format page"));
        buttonGroupeFormat.add(jRBPortrait);
        jRBPortrait.setText("Portrait");
        jRBPortrait.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPortrait.setMargin(new Insets(0, 0, 0, 0));
        jPanel3.add(jRBPortrait);

        // The index of this list is mapped to a page size in jBtnOKActionPerformed: 0 gives A4 and
        // 1 gives A3, so both must change together.
        jCBoxPageSize.setModel(new DefaultComboBoxModel(new String[] { "A4", "A3" }));
        jCBoxPageSize.setBorder(BorderFactory.createTitledBorder("format page:"));
        jCBoxPageSize.setMaximumSize(new Dimension(32767, 40));
        jCBoxPageSize.setMinimumSize(new Dimension(43, 40));
        jCBoxPageSize.setPreferredSize(new Dimension(47, 40));
        jPanel3.add(jCBoxPageSize);

        buttonGroupeFormat.add(jRBPaysage);
        // Landscape is the default orientation; the button group keeps exactly one of the two
        // selected.
        jRBPaysage.setSelected(true);
        jRBPaysage.setText("Paysage");
        jRBPaysage.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPaysage.setMargin(new Insets(0, 0, 0, 0));
        jPanel3.add(jRBPaysage);

        jPanel1.add(jPanel3);

        jPanel8.setLayout(new BoxLayout(jPanel8, 1));

        jPanel8.setBorder(BorderFactory.createEtchedBorder());
        // Alignment 0 is FlowLayout.LEFT, used by each single-row panel in this tab.
        jPanel9.setLayout(new FlowLayout(0));

        jCheckBoxPageCourante.setText("page courante uniquement");
        jCheckBoxPageCourante.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxPageCourante.setMargin(new Insets(0, 0, 0, 0));
        jPanel9.add(jCheckBoxPageCourante);

        jPanel8.add(jPanel9);

        jPanel10.setLayout(new FlowLayout(0));

        jLabel2.setText("Taille de la police:");
        jPanel10.add(jLabel2);

        jCBoxFontSize.setBorder(BorderFactory.createEtchedBorder());
        jCBoxFontSize.setMaximumSize(new Dimension(100, 32767));
        jCBoxFontSize.setMinimumSize(new Dimension(60, 16));
        jPanel10.add(jCBoxFontSize);

        jPanel8.add(jPanel10);

        jPanel1.add(jPanel8);

        // Axis 0 is BoxLayout.X_AXIS, placing the path field and its browse button side by side.
        jPanelFichierPDF.setLayout(new BoxLayout(jPanelFichierPDF, 0));

        jPanelFichierPDF.setBorder(BorderFactory.createEtchedBorder());
        jTextRepertoire.setBorder(BorderFactory.createTitledBorder("Nom du fichier PDF:"));
        jTextRepertoire.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanelFichierPDF.add(jTextRepertoire);

        jBtnParcourir.setText("parcourir...");
        jBtnParcourir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
{
                jBtnParcourirActionPerformed(evt);
            }
        });

        jPanelFichierPDF.add(jBtnParcourir);

        jPanel1.add(jPanelFichierPDF);

        jPanel6.setLayout(new GridLayout(2, 2));

        jPanel6.setBorder(BorderFactory.createTitledBorder("En tête / pied de page"));
        jPanel6.setMaximumSize(new Dimension(32767, 200));
        jPanel6.setMinimumSize(new Dimension(36, 120));
        jPanel6.setPreferredSize(new Dimension(128, 120));
        jTextHead1.setBorder(BorderFactory.createTitledBorder("En tête à gauche:"));
        jTextHead1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel6.add(jTextHead1);

        jTextHead2.setBorder(BorderFactory.createTitledBorder("En tête à droite:"));
        jTextHead2.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel6.add(jTextHead2);

        // This is the only header or footer field with a default value; the other three start
        // empty.
        jTextFoot1.setText("page n°#");
        jTextFoot1.setBorder(BorderFactory.createTitledBorder("pied de page à gauche:"));
        jTextFoot1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel6.add(jTextFoot1);

        jTextFoot2.setBorder(BorderFactory.createTitledBorder("pied de page à droite:"));
        jTextFoot2.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel6.add(jTextFoot2);

        jPanel1.add(jPanel6);

        jPanelOuverturePDF.setLayout(new FlowLayout(0));

        jPanelOuverturePDF.setBorder(BorderFactory.createEtchedBorder());
        jCheckBoxOuverturePDF.setSelected(true);
        jCheckBoxOuverturePDF.setText("Ouverture du fichier PDF");
        jCheckBoxOuverturePDF.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxOuverturePDF.setMargin(new Insets(0, 0, 0, 0));
        jPanelOuverturePDF.add(jCheckBoxOuverturePDF);

        jPanel1.add(jPanelOuverturePDF);

        jTabbedPane1.addTab("Général", jPanel1);

        jPanelMarge.setLayout(new BoxLayout(jPanelMarge, 1));

        jPanel5.setLayout(new GridLayout(2, 2));

        jPanel5.setBorder(BorderFactory.createTitledBorder("Marge (px)"));
        // Defaults are 50 on the left and right and 70 at the top and bottom. The text is parsed
        // with Float.parseFloat only when saving, so an empty or non-numeric margin makes the save
        // fail with the error dialog.
        jTextMarginRight.setText("50");
        jTextMarginRight.setBorder(BorderFactory.createTitledBorder("à droite:"));
        jTextMarginRight.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel5.add(jTextMarginRight);

        jTextMarginTop.setText("70");
        jTextMarginTop.setBorder(BorderFactory.createTitledBorder("en haut:"));
        jTextMarginTop.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel5.add(jTextMarginTop);

        jTextMarginLeft.setText("50");
        jTextMarginLeft.setBorder(BorderFactory.createTitledBorder("à gauche:"));
        jTextMarginLeft.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel5.add(jTextMarginLeft);

        jTextMarginBottom.setText("70");
        jTextMarginBottom.setBorder(BorderFactory.createTitledBorder("en bas:"));
        jTextMarginBottom.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel5.add(jTextMarginBottom);

        jPanelMarge.add(jPanel5);

        // Empty GroupLayout panel with a preferred size of 472×252 and no upper bound, used to
        // fill the rest of the margin tab below the grid.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 472, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 252, Short.MAX_VALUE)
        );
        jPanelMarge.add(jPanel4);

        jTabbedPane1.addTab("Marge", jPanelMarge);

        jPanel7.setLayout(new BoxLayout(jPanel7, 1));

        // Style 2 is Font.ITALIC.
        jLabel1.setFont(new Font("Tahoma", 2, 12));
        jLabel1.setText("Les informations ci-dessous sont pour le fichier PDF");
        jPanel7.add(jLabel1);

        jTextAuteur.setBorder(BorderFactory.createTitledBorder("Auteur:"));
        jPanel7.add(jTextAuteur);

        jTextTitre.setBorder(BorderFactory.createTitledBorder("Titre:"));
        jPanel7.add(jTextTitre);

        jTextSujet.setBorder(BorderFactory.createTitledBorder("Sujet:"));
        jPanel7.add(jTextSujet);

        jTabbedPane1.addTab("Information", jPanel7);

        // The tabs take the centre of the frame's content pane, and the button bar added below
        // takes the south edge.
        getContentPane().add(jTabbedPane1, "Center");

        jBtnOK.setText("Enregistrer");
        jBtnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
{
                jBtnOKActionPerformed(evt);
            }
        });

        jPanel2.add(jBtnOK);

        jBtnQuit.setText("Quitter");
        jBtnQuit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
{
                jBtnQuitActionPerformed(evt);
            }
        });

        jPanel2.add(jBtnQuit);

        getContentPane().add(jPanel2, "South");

        pack();
    }

    /**
     * Must be called before Enregistrer; its table and current tab are read when saving.
     */
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        FichierEnCours = fichierEnCours;
    }

    /**
     * Must be called before either button is used, because both close this view.
     */
    public void setVue(View vue) {
        Vue = vue;
    }

    /**
     * Closes the view without saving anything.
     */
    private void jBtnQuitActionPerformed(ActionEvent evt)
{
        Vue.close();
    }

    /**
     * Hides the open-after-save option when no PDF viewer is configured. The checkbox itself stays
     * selected, so true is still passed to setOuvertureFichierPDF.
     */
    private void AffichageOuverturePDF()
{
        // An empty configured value means no PDF viewer.
        if (ApplicationTracer.FichierConfiguration.getProperty("LogicielVisualisationPDF").length()==0)
            jPanelOuverturePDF.setVisible(false);
    }

    /**
     * Lets the user pick the target file with a save dialog that offers a PDF filter, and stores
     * the chosen path with a .pdf extension added if needed.
     */
    private void jBtnParcourirActionPerformed(ActionEvent evt)
{
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        JFileChooser choix=new JFileChooser();
        MonFiltre FiltrePDF = new MonFiltre(new String[] {"pdf"}, "fichier PDF");
        choix.addChoosableFileFilter(FiltrePDF);
        // Cancelling or closing the dialog leaves CheminFichier and the field as they were.
        int retour=choix.showSaveDialog(this);
        if (retour==JFileChooser.APPROVE_OPTION) {
            // The field shows the path exactly as chosen. Only CheminFichier receives the added
            // extension, and once a file is chosen the save reads CheminFichier, not the text
            // field, so editing the field by hand has no effect.
            CheminFichier = new String(choix.getSelectedFile().getAbsolutePath());
            jTextRepertoire.setText(CheminFichier);
            // On vérifie l'extension du fichier nom.pdf ?
            StringBuffer NomFichierBuff = new StringBuffer(choix.getSelectedFile().getName());
            // The check ignores case. For example, "C:\tab" becomes "C:\tab.pdf", while
            // "tab.PDF" is kept as is.
            if ( !NomFichierBuff.toString().toLowerCase().endsWith(".pdf") ) {
                StringBuffer NomProvisoire = new StringBuffer(CheminFichier.toString());
                NomProvisoire.append(".pdf");
                CheminFichier=NomProvisoire.toString();
            }
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Checks that a path exists, then copies every setting into a new ClassFichierPDF and writes
     * the file. On success the view is closed; on any exception the frame stays open with the
     * message.
     */
    private void jBtnOKActionPerformed(ActionEvent evt)
{
        //effectue l'enregistrement
        // Without a file chosen with Parcourir, the path typed into the field is used.
        if ( CheminFichier.length()==0) CheminFichier=jTextRepertoire.getText().trim();
        // Empty after trimming means no path at all, so only the warning is shown and nothing is
        // written.
        if ( CheminFichier.length()==0) JOptionPane.showMessageDialog(this,"Vous devez indiquer un nom et un emplacement \n pour enregistrer le fichier au format PDF");
        else {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ClassFichierPDF createFichierTableauPDF = new ClassFichierPDF();
            createFichierTableauPDF.setFichierEnCours(FichierEnCours);
            createFichierTableauPDF.setParametreFichierPDF(jTextAuteur.getText(),jTextTitre.getText(),jTextSujet.getText());
            // Passed along with the page dimensions so the writer knows which orientation was
            // chosen.
            boolean Portrait=true;
            Rectangle FormatPage;
            // Any index other than 1, including -1 when nothing is selected, falls back to A4.
            switch (jCBoxPageSize.getSelectedIndex())
{
                case 0:
                    FormatPage=PageSize.A4; break;
                case 1:
                    FormatPage=PageSize.A3; break;
                default:
                    FormatPage=PageSize.A4;
            }
            try {
                File NomFile = new File(CheminFichier);
                float Hauteur,Largeur;
                // The two orientations pass the page's width and height to WriteTableauValeurs in
                // opposite order.
                if (jRBPortrait.isSelected()) {
                    Hauteur = FormatPage.getWidth();
                    Largeur = FormatPage.getHeight();
                    Portrait=true;
                } else {
                    Hauteur = FormatPage.getHeight();
                    Largeur = FormatPage.getWidth();
                    Portrait=false;
                }
                // A null FichierEnCours or table throws here and is reported by the catch below.
                FrameTableauValeurs TableauEnCours = FichierEnCours.getFrameTableau();
                // Without this box checked no page is set, and the writer receives only the other
                // settings.
                if (jCheckBoxPageCourante.isSelected())
                    createFichierTableauPDF.setTableauPageCourante(TableauEnCours.nroTabSelected());
                // The spinner model holds whole numbers, so intValue keeps the value as shown, for
                // example 7.
                int FontSize = ((Number)jCBoxFontSize.getValue()).intValue();
                createFichierTableauPDF.setOuvertureFichierPDF(jCheckBoxOuverturePDF.isSelected());
                createFichierTableauPDF.setHeadFoot(jTextHead1.getText(),jTextHead2.getText(),jTextFoot1.getText(),jTextFoot2.getText());
                // Argument order is left, right, top, bottom, which differs from the order of the
                // fields on screen.
                createFichierTableauPDF.setMargin(Float.parseFloat(jTextMarginLeft.getText()),Float.parseFloat(jTextMarginRight.getText()),Float.parseFloat(jTextMarginTop.getText()),Float.parseFloat(jTextMarginBottom.getText()));
                createFichierTableauPDF.WriteTableauValeurs(NomFile,Hauteur,Largeur,Portrait,FontSize);
                // Reached only if writing did not throw, so a failed save keeps the dialog and its
                // entries for another try.
                Vue.close();//ferme la fenêtre (en la détruisant)
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } catch (Exception ex) {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                JOptionPane.showMessageDialog(this,"Erreur lors de l'enregistrement du fichier PDF:\n"+ex.getMessage());
            }
        }
    }
    // Variables declaration - do not modify
    private ButtonGroup buttonGroupeFormat;
    private JButton jBtnOK;
    private JButton jBtnParcourir;
    private JButton jBtnQuit;
    /**
     * A spinner despite its name; its value is read as a Number when saving.
     */
    private JSpinner jCBoxFontSize;
    private JComboBox jCBoxPageSize;
    private JCheckBox jCheckBoxOuverturePDF;
    private JCheckBox jCheckBoxPageCourante;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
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
    private JTextField jTextMarginBottom;
    private JTextField jTextMarginLeft;
    private JTextField jTextMarginRight;
    private JTextField jTextMarginTop;
    private JTextField jTextRepertoire;
    private JTextField jTextSujet;
    private JTextField jTextTitre;
    // End of variables declaration

}
