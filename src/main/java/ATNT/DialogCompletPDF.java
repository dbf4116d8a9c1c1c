/*
 * Collects page, content, header and footer, margin and document-information settings, then
 * exports the current file's charts and table to a PDF through ClassFichierPDF. At construction it
 * counts the chart windows of the tab selected at that moment to bound the charts-per-page
 * spinner. It also hides the open-after-save option when no PDF viewer is configured. The caller
 * must supply the hosting View and the current file through setVue and setFichierEnCours before
 * any button is used, because Quitter and Enregistrer read both. Parcourir fills CheminFichier,
 * adding .pdf when needed, and Enregistrer reads every control, passes the values to
 * ClassFichierPDF and closes the view only after the write succeeds.
 */
package ATNT;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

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
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Boite de dialogue pour enregistrer le fichier courant tableau + graphique au format PDF
 * 
 */
public class DialogCompletPDF extends JInternalFrame {

    // variables d'instance
    String NomFichier =  new String();
    /**
     * Output path. It stays empty until Parcourir succeeds or Enregistrer copies the typed field
     * text into it, and from then on it is the path the save uses.
     */
    String CheminFichier = new String();
    /**
     * Evaluated when the object is created, before the constructor body runs, so the chart count
     * taken in the constructor comes from the tab selected at that moment; later tab changes are
     * not reflected.
     */
    int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();    
    /**
     * Number of chart windows on the desktop at Index, set in the constructor and used only to
     * bound the charts-per-page spinner.
     */
    int Max = 0;

    /**
     * Hosting docking view; it is closed by Quitter and after a successful save, so setVue must be
     * called before either button is pressed.
     */
    private View Vue;
    /**
     * File whose charts, modelling list and table are exported; setFichierEnCours must be called
     * before Enregistrer is pressed.
     */
    private ClassFenetreFichier FichierEnCours;
    // Variables declaration - do not modify
    private ButtonGroup buttonGroupeFormat;
    private JButton jBtnOK;
    private JButton jBtnParcourir;
    private JButton jBtnQuit;
    private JSpinner jCBoxFontSize;
    private JComboBox jCBoxPageSize;
    private JCheckBox jCheckBoxEditeur;
    private JCheckBox jCheckBoxModelisation;
    private JCheckBox jCheckBoxOuverturePDF;
    private JCheckBox jCheckBoxPageCourante;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabelNbreGraphe;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel4modelisation;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanelFichierPDF;
    private JPanel jPanelMarge;
    private JPanel jPanelOuverturePDF;
    private JRadioButton jRBPaysage;
    private JRadioButton jRBPortrait;
    private JSpinner jSpinnerNombreFenetre;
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

    /**
     * Creates new form DialogCompletPDF
     */
    public DialogCompletPDF() {
        // initComponents must run first, because the spinners, label and panel used below are
        // created there.
        initComponents();

        // Nombre de fenetre graphique ouverte
        Max = FrameMDI.GestionBureaux.elementAt(Index).getGestionnaireFenetreGraphique().getListeWinChart().size();

        // For example, with 3 chart windows the spinner offers 1 to 3 and starts at 1. With no
        // window, a fixed 1..1 model still gives getValue a valid number while the spinner and its
        // label are disabled.
        if (Max > 0) { // Limitation du nombre de fenetre par page
            SpinnerModel modeleNbreFenetre = new SpinnerNumberModel(1, 1, Max, 1);
            jSpinnerNombreFenetre.setModel(modeleNbreFenetre);
            jSpinnerNombreFenetre.setEnabled(true);
            jLabelNbreGraphe.setEnabled(true);
        } else { // Desactivation du spinner
            SpinnerModel modeleNbreFenetre = new SpinnerNumberModel(1, 1, 1, 1);
            jSpinnerNombreFenetre.setModel(modeleNbreFenetre);
            jSpinnerNombreFenetre.setEnabled(false);
            jLabelNbreGraphe.setEnabled(false);
        }

        // Initialisation du modele de spinner
        SpinnerModel modeleTaillePolice = new SpinnerNumberModel(7, 1, 50, 1);
        // Font size starts at 7 and is limited to 1–50 in steps of 1; the save handler reads the
        // value as a Number.
        jCBoxFontSize.setModel(modeleTaillePolice);

        // Affichage du choix d'ouverture du fichier PDF (si le logiciel permettant cette action est defini dans le fichier de configuration)
        AffichageOuverturePDF();

        // Packs again after AffichageOuverturePDF may have hidden a panel, so the frame is sized
        // to what remains visible.
        pack();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds three tabs (Général, Marge, Information) in the centre of the frame and a button
        // bar to the south. Fields are created here and configured further down.
        buttonGroupeFormat = new ButtonGroup();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        jRBPortrait = new JRadioButton();
        jCBoxPageSize = new JComboBox<>();
        jRBPaysage = new JRadioButton();
        jPanel4modelisation = new JPanel();
        jCheckBoxModelisation = new JCheckBox();
        jCheckBoxEditeur = new JCheckBox();
        jCheckBoxPageCourante = new JCheckBox();
        jPanel8 = new JPanel();
        jLabelNbreGraphe = new JLabel();
        jSpinnerNombreFenetre = new JSpinner();
        jLabel3 = new JLabel();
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

        setTitle("Enregistrer au format PDF");

        // Each child of this panel is placed with AbsoluteConstraints (x, y, width, height), and
        // the sections are stacked by their y values 0, 96, 173, 263, 313 and 419. Moving one
        // section means editing these numbers by hand.
        jPanel1.setLayout(new AbsoluteLayout());

        jPanel3.setBorder(BorderFactory.createTitledBorder("Format page"));
        jPanel3.setLayout(new AbsoluteLayout());

        // Portrait and Paysage share buttonGroupeFormat, so selecting one clears the other;
        // Paysage starts selected.
        buttonGroupeFormat.add(jRBPortrait);
        jRBPortrait.setText("Portrait");
        jRBPortrait.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPortrait.setMargin(new Insets(0, 0, 0, 0));
        jPanel3.add(jRBPortrait, new AbsoluteConstraints(6, 20, 110, 40));

        // Item order matters: the save handler maps index 0 to PageSize.A4 and index 1 to
        // PageSize.A3.
        jCBoxPageSize.setModel(new DefaultComboBoxModel<>(new String[] { "A4", "A3" }));
        jCBoxPageSize.setBorder(BorderFactory.createTitledBorder("format page:"));
        jCBoxPageSize.setMaximumSize(new Dimension(32767, 40));
        jCBoxPageSize.setMinimumSize(new Dimension(43, 40));
        jCBoxPageSize.setPreferredSize(new Dimension(47, 40));
        jPanel3.add(jCBoxPageSize, new AbsoluteConstraints(160, 20, 130, 40));

        buttonGroupeFormat.add(jRBPaysage);
        jRBPaysage.setSelected(true);
        jRBPaysage.setText("Paysage");
        jRBPaysage.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPaysage.setMargin(new Insets(0, 0, 0, 0));
        jPanel3.add(jRBPaysage, new AbsoluteConstraints(10, 50, 90, 30));

        jPanel1.add(jPanel3, new AbsoluteConstraints(0, 0, 440, 90));

        jPanel4modelisation.setBorder(BorderFactory.createEtchedBorder());
        jPanel4modelisation.setLayout(new AbsoluteLayout());

        jCheckBoxModelisation.setText("inclure les paramètres de modélisation");
        jCheckBoxModelisation.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxModelisation.setHorizontalAlignment(2);
        jCheckBoxModelisation.setMargin(new Insets(0, 0, 0, 0));
        // A width or height of -1 in AbsoluteConstraints makes the component use its preferred
        // size on that axis.
        jPanel4modelisation.add(jCheckBoxModelisation, new AbsoluteConstraints(20, 10, 260, -1));

        jCheckBoxEditeur.setText("inclure les équations de l'éditeur");
        jCheckBoxEditeur.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxEditeur.setMargin(new Insets(0, 0, 0, 0));
        jPanel4modelisation.add(jCheckBoxEditeur, new AbsoluteConstraints(20, 30, 260, -1));

        jCheckBoxPageCourante.setText("inclure uniquement le tableau de la page courante");
        jCheckBoxPageCourante.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxPageCourante.setMargin(new Insets(0, 0, 0, 0));
        jPanel4modelisation.add(jCheckBoxPageCourante, new AbsoluteConstraints(20, 50, 270, -1));

        jPanel1.add(jPanel4modelisation, new AbsoluteConstraints(0, 96, 440, 70));

        jPanel8.setBorder(BorderFactory.createEtchedBorder());
        jPanel8.setLayout(new AbsoluteLayout());

        jLabelNbreGraphe.setText("Nombre de graphe par page:");
        jPanel8.add(jLabelNbreGraphe, new AbsoluteConstraints(60, 10, -1, -1));
        // This spinner gets its real model in the constructor, where its upper bound comes from
        // the chart count.
        jPanel8.add(jSpinnerNombreFenetre, new AbsoluteConstraints(220, 10, 40, -1));

        jLabel3.setText("Taille de la police:");
        jPanel8.add(jLabel3, new AbsoluteConstraints(110, 40, -1, -1));
        jPanel8.add(jCBoxFontSize, new AbsoluteConstraints(220, 40, 40, -1));

        jPanel1.add(jPanel8, new AbsoluteConstraints(0, 173, 440, 70));

        jPanelFichierPDF.setBorder(BorderFactory.createEtchedBorder());
        jPanelFichierPDF.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
        jPanelFichierPDF.setMinimumSize(new Dimension(105, 50));
        jPanelFichierPDF.setPreferredSize(new Dimension(105, 50));
        jPanelFichierPDF.setLayout(new AbsoluteLayout());

        jTextRepertoire.setBorder(BorderFactory.createTitledBorder("Nom du fichier PDF:"));
        jTextRepertoire.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanelFichierPDF.add(jTextRepertoire, new AbsoluteConstraints(2, 5, 310, -1));

        jBtnParcourir.setText("parcourir...");
        jBtnParcourir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtnParcourirActionPerformed(evt);
            }
        });
        jPanelFichierPDF.add(jBtnParcourir, new AbsoluteConstraints(330, 10, -1, -1));

        jPanel1.add(jPanelFichierPDF, new AbsoluteConstraints(0, 263, 440, -1));

        jPanel6.setBorder(BorderFactory.createTitledBorder("En tête / pied de page"));
        // GridLayout fills rows in the order of adding: header left and right go on the first row,
        // footer left and right on the second.
        jPanel6.setLayout(new GridLayout(2, 2));

        jTextHead1.setBorder(BorderFactory.createTitledBorder("En tête à gauche:"));
        jTextHead1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel6.add(jTextHead1);

        jTextHead2.setBorder(BorderFactory.createTitledBorder("En tête à droite:"));
        jTextHead2.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel6.add(jTextHead2);

        // The only header or footer field with a default text; it is passed to setHeadFoot as
        // typed.
        jTextFoot1.setText("page n°#");
        jTextFoot1.setBorder(BorderFactory.createTitledBorder("pied de page à gauche:"));
        jTextFoot1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel6.add(jTextFoot1);

        jTextFoot2.setBorder(BorderFactory.createTitledBorder("pied de page à droite:"));
        jTextFoot2.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        jPanel6.add(jTextFoot2);

        jPanel1.add(jPanel6, new AbsoluteConstraints(0, 313, 440, -1));

        jPanelOuverturePDF.setBorder(BorderFactory.createEtchedBorder());
        jPanelOuverturePDF.setLayout(new FlowLayout(FlowLayout.LEFT));

        // Selected by default. Hiding the panel in AffichageOuverturePDF does not change the
        // selection, so true is still passed to setOuvertureFichierPDF when the panel is hidden.
        jCheckBoxOuverturePDF.setSelected(true);
        jCheckBoxOuverturePDF.setText("Ouverture du fichier PDF");
        jCheckBoxOuverturePDF.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxOuverturePDF.setMargin(new Insets(0, 0, 0, 0));
        jPanelOuverturePDF.add(jCheckBoxOuverturePDF);

        jPanel1.add(jPanelOuverturePDF, new AbsoluteConstraints(0, 419, 440, 30));

        jTabbedPane1.addTab("Général", jPanel1);

        // The margin tab stacks the margin grid above an empty panel along the vertical axis.
        jPanelMarge.setLayout(new BoxLayout(jPanelMarge, BoxLayout.Y_AXIS));

        jPanel5.setBorder(BorderFactory.createTitledBorder("Marge (px)"));
        // Fields are added right, top, left, bottom, so the grid shows right and top on the first
        // row and left and bottom on the second. Defaults are 50 for the sides and 70 for top and
        // bottom, and each must parse as a float when saving.
        jPanel5.setLayout(new GridLayout(2, 2));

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

        // jPanel4 holds no components. Its group layout only gives it a preferred size of 444 ×
        // 344 that can grow up to Short.MAX_VALUE.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup (GroupLayout.LEADING)
            .add(0, 444, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup (GroupLayout.LEADING)
            .add(0, 344, Short.MAX_VALUE)
        );

        jPanelMarge.add(jPanel4);

        jTabbedPane1.addTab("Marge", jPanelMarge);

        jPanel7.setLayout(new BoxLayout(jPanel7,BoxLayout.Y_AXIS));

        // Font style 2 is Font.ITALIC.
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

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

        jBtnOK.setText("Enregistrer");
        jBtnOK.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtnOKActionPerformed(evt);
            }
        });
        jPanel2.add(jBtnOK);

        jBtnQuit.setText("Quitter");
        jBtnQuit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtnQuitActionPerformed(evt);
            }
        });
        jPanel2.add(jBtnQuit);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // Sizes the frame to the preferred layout; the constructor packs again after its own
        // changes.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Must be called before Enregistrer, which reads this file's chart manager and its table
     * frame.
     */
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        this.FichierEnCours = fichierEnCours;
    }

    /**
     * Must be called before either button is used, since both handlers close this view.
     */
    public void setVue(View vue) {
        this.Vue = vue;
    }

    private void jBtnQuitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnQuitActionPerformed
        // Closes the hosting view without writing anything.
        Vue.close();
    }//GEN-LAST:event_jBtnQuitActionPerformed

    /**
      * Affichage de la checkbox Ouverture fichier PDF (si le logiciel a ouvrir est defini dans le fichier de configuration)
      */
    private void AffichageOuverturePDF()
    {
        // An empty LogicielVisualisationPDF setting hides the whole open-after-save panel. Any
        // other value leaves it visible.
        if(ApplicationTracer.FichierConfiguration.getProperty("LogicielVisualisationPDF").length() == 0)
        {
            jPanelOuverturePDF.setVisible(false);
        }
    }

    private void jBtnParcourirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnParcourirActionPerformed
        // The wait cursor covers building and showing the chooser; the default cursor is put back
        // at the end, whatever the user chose.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        JFileChooser choix = new JFileChooser();

        // The pdf filter is added to the chooser's list. The accept-all filter stays available, so
        // any file name can still be chosen.
        MonFiltre FiltrePDF = new MonFiltre(new String[]{"pdf"},"fichier PDF");
        choix.addChoosableFileFilter(FiltrePDF);


        // Cancelling leaves both CheminFichier and the text field unchanged.
        int retour = choix.showSaveDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            // The field shows the path exactly as chosen, before any extension is added. Once a
            // file is chosen, CheminFichier is used when saving, not the text in the field.
            CheminFichier = new String(choix.getSelectedFile().getAbsolutePath());
            jTextRepertoire.setText(CheminFichier);
            StringBuffer NomFichierBuff = new StringBuffer(choix.getSelectedFile().getName());                // Controle de l'extension du fichier PDF
            // The test ignores case. "rapport" becomes "rapport.pdf", while "rapport.pdf" and
            // "rapport.PDF" are left unchanged.
            if(!NomFichierBuff.toString().toLowerCase().endsWith(".pdf"))
            {
                // The extension is appended to the absolute path, not the bare name, so the
                // directory chosen in the dialog is kept.
                StringBuffer NomProvisoire = new StringBuffer(CheminFichier.toString());
                 NomProvisoire.append(".pdf");
                CheminFichier = NomProvisoire.toString();
            }
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jBtnParcourirActionPerformed

    private void jBtnOKActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnOKActionPerformed
        // Enregistrement du fichier PDF uniquement si un nom est donné
        // When no file was chosen with Parcourir, the path typed into the field is used.
        if (CheminFichier.length() == 0)
            CheminFichier = jTextRepertoire.getText().trim();
        // A typed path is used as entered: unlike Parcourir, no .pdf extension is added. Once it
        // is copied into CheminFichier, later edits to the field are not read by later clicks. An
        // empty result shows a message and leaves the dialog open.
        if(CheminFichier.length() == 0) {
            JOptionPane.showMessageDialog(this, "Vous devez indiquer un nom et un emplacement " +
                    ""
                            + "\n pour enregistrer le fichier au format PDF");
        } else {

            // A new ClassFichierPDF is configured on each attempt. All settings are passed to it
            // before WriteAllChartsAsPDF is called last.
            ClassFichierPDF createFichierCompletPDF = new ClassFichierPDF();

            createFichierCompletPDF.setParametreFichierPDF(jTextAuteur.getText(), jTextTitre.getText(), jTextSujet.getText());

            // fichier en cours
            createFichierCompletPDF.setFichierEnCours(FichierEnCours);
            // The modelling list of all chart windows is attached only when its box is ticked;
            // otherwise setListeModelisation is not called.
            GestionWinChart GestionnaireFenetreGraphique = FichierEnCours.getGestionnaireFenetreGraphique();
            if (jCheckBoxModelisation.isSelected()) {
                createFichierCompletPDF.setListeModelisation(GestionnaireFenetreGraphique.getListeModeleAllWinChart());
            }

            // The parses and the write are inside this try. A margin such as "abc" throws
            // NumberFormatException and shows the error message instead of closing the dialog. The
            // spinner value is an Integer from its number model, so its parse succeeds.
            try {

                // fichier
                File NomFile = new File(CheminFichier);


                // nombre de fenetre par page
                int NbreGrapheParPage = Integer.parseInt(jSpinnerNombreFenetre.getValue().toString()); // Nombre de graphique par page

                // format et orientation
                boolean Portrait = true; // Uniquement en Portrait actuellement

                // Any index other than 0 or 1 falls back to A4, like index 0.
                Rectangle FormatPage;
                switch (jCBoxPageSize.getSelectedIndex()) {
                    case 0:
                        FormatPage = PageSize.A4;
                        break;
                    case 1:
                        FormatPage = PageSize.A3;
                        break;
                    default:
                        FormatPage = PageSize.A4;
                }

                float Hauteur;
                float Largeur;
                // PageSize rectangles are portrait, for example A4 is 595 × 842 points. Portrait
                // passes Hauteur 595 and Largeur 842, while Paysage passes Hauteur 842 and Largeur
                // 595; WriteAllChartsAsPDF receives them in that order.
                if (jRBPortrait.isSelected()) {
                    Hauteur = FormatPage.getWidth();
                    Largeur = FormatPage.getHeight();
                } else {
                    Hauteur = FormatPage.getHeight();
                    Largeur = FormatPage.getWidth();
                }

                // Ajout du tableau page courante ou de toutes les pages
                if (jCheckBoxPageCourante.isSelected()) {
                    // Passes the index of the table tab selected now. When the box is not ticked,
                    // setTableauPageCourante is not called.
                    createFichierCompletPDF.setTableauPageCourante(FichierEnCours.getFrameTableau().nroTabSelected());
                }

                // Equation de l'editeur de texte
                createFichierCompletPDF.setEditeur(jCheckBoxEditeur.isSelected());

                // taille de police
                createFichierCompletPDF.setFontSize(((Number) jCBoxFontSize.getValue()).intValue());

                // Ouverture du fichier PDF
                createFichierCompletPDF.setOuvertureFichierPDF(jCheckBoxOuverturePDF.isSelected());

                // en tete / pied de page
                createFichierCompletPDF.setHeadFoot(jTextHead1.getText(), jTextHead2.getText(), jTextFoot1.getText(), jTextFoot2.getText());

                // Marge
                createFichierCompletPDF.setMargin(Float.parseFloat(jTextMarginLeft.getText()), Float.parseFloat(jTextMarginRight.getText()),
                        Float.parseFloat(jTextMarginTop.getText()), Float.parseFloat(jTextMarginBottom.getText()));

                // Creation du fichier PDF
                createFichierCompletPDF.WriteAllChartsAsPDF(NomFile, FichierEnCours.getGestionnaireFenetreGraphique(), Hauteur, Largeur, Portrait, NbreGrapheParPage);

                // Fermeture de la fenetre
                Vue.close();
            } catch (Exception ex) {
                // Only the exception message is shown. Vue.close is skipped, so the user can
                // correct the values and press Enregistrer again.
                JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement du fichier PDF:\n" + ex.getMessage());
            }

        }

    }//GEN-LAST:event_jBtnOKActionPerformed
}
