/*
 * Collects the options of a full PDF export in a dialog and hands them to ClassFichierPDF, which
 * writes the charts of the file shown in the selected tab. jbInit builds the form, and it reads
 * how many graph windows that file has to bound the graphs-per-page spinner. The browse handler
 * fills CheminFichier from a save chooser and appends a .pdf extension when it is missing. The
 * save handler falls back to the typed path and copies the author, title, subject, content
 * choices, font size and page layout onto one ClassFichierPDF. It then calls WriteAllChartsAsPDF
 * after every setter. Each button reaches its handler through a small adapter class.
 */
package ATNT;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.DefaultFontMapper;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import org.jfree.util.Log;

/**
 * A non-resizable dialog whose controls are fields, so the button handlers can read what the user
 * set after the form is built.
 */
public class DialogSavePDF extends JDialog {

    private static final long serialVersionUID = 28010616L;

    JPanel panel1 = new JPanel();
    JPanel jPanel1 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JRadioButton jRBPortrait = new JRadioButton();
    ButtonGroup buttonGroupFormat = new ButtonGroup();
    JRadioButton jRBPaysage = new JRadioButton();
    JPanel jPanel2 = new JPanel();
    JLabel jLabelRepertoire = new JLabel();
    JTextField jTextRepertoire = new JTextField();
    JButton jBtnParcourir = new JButton();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JLabel jLabelAuteur = new JLabel();
    JTextField jTextAuteur = new JTextField();
    JPanel jPanel5 = new JPanel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JLabel jLabelTitre = new JLabel();
    JTextField jTextTitre = new JTextField();
    JPanel jPanel6 = new JPanel();
    JLabel jLabelSujet = new JLabel();
    JTextField jTextSujet = new JTextField();
    PaneLayout paneLayout2 = new PaneLayout();
    PaneLayout paneLayout3 = new PaneLayout();
    PaneLayout paneLayout4 = new PaneLayout();
    JPanel jPanel7 = new JPanel();
    JButton jBtnSavePDF = new JButton();
    JButton jBtnQuit = new JButton();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel9 = new JPanel();
    VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
    PaneLayout paneLayout1 = new PaneLayout();
    String NomFichier = new String();
    /**
     * Full output path from the Parcourir chooser, with .pdf appended when needed. It stays empty
     * until a file is chosen, and later saves keep reusing it once it is set.
     */
    String CheminFichier = new String();
    JLabel jLabelPage = new JLabel();
    /**
     * Order matters: the save handler maps selected index 0 to A4 and index 1 to A3.
     */
    String[] TaillePage = { "A4", "A3" };
    /**
     * Entries run from 7 to 16 in steps of one, so the save handler turns the selected index into
     * the font size by adding 7.
     */
    String[] TaillePolice = { "7", "8", "9", "10", "11", "12", "13", "14", "15", "16" };
    JComboBox jCBoxPageSize = new JComboBox(TaillePage);
    JComboBox jCBoxFontSize = new JComboBox(TaillePolice);
    JPanel jPanel8 = new JPanel();
    JCheckBox jCheckBoxModelisation = new JCheckBox();
    JCheckBox jCheckBoxEditeur = new JCheckBox();
    JLabel jLabel2 = new JLabel();
    JLabel jLabelFontSize = new JLabel();
    JPanel jPanel10 = new JPanel();
    JPanel jPanelFont = new JPanel();
    PaneLayout paneLayoutFont = new PaneLayout();
    VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
    PaneLayout paneLayout5 = new PaneLayout();
    /**
     * Number of graphs per page. Its model, bounded by the number of graph windows, is installed
     * at the end of jbInit.
     */
    JSpinner jSpinnerNombreFenetre = new JSpinner();
    GridLayout gridLayout1 = new GridLayout();
    JCheckBox jCheckBoxPageCourante = new JCheckBox();
    JPanel jPanelOuverturePDF = new JPanel();
    JCheckBox jCheckBoxOuverturePDF = new JCheckBox();
    PaneLayout paneLayoutOpenPDF = new PaneLayout();

    /**
     * Builds the form with jbInit and sizes it with pack. An exception from jbInit is only
     * printed, and the dialog object is still created. Closing the window disposes it rather than
     * hiding it.
     */
    public DialogSavePDF(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        try {
            this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public DialogSavePDF() {
        // Uses the shared hidden Swing owner frame and is non-modal, so the main window stays
        // usable while the dialog is open.
        this((Frame) null, "Enregistrement complet au format PDF", false);
    }

    /**
     * Cette methode initialise l'interface utilisateur
     * 
     * @exception java.lang.Exception
     */
    private void jbInit() throws Exception {
        // Lays out and labels every control, wires the three button adapters and sets the spinner
        // model. It reads FrameMDI, so a file tab must be selected when the dialog is created.
        setResizable(false);
        jPanelOuverturePDF.setLayout(paneLayoutOpenPDF);
        panel1.setLayout(verticalFlowLayout1);
        jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel1.setToolTipText("Format page");
        jPanel1.setLayout(gridLayout1);
        jRBPortrait.setText("Portrait");
        // Landscape is the default orientation. The button group built further down keeps only one
        // of the two buttons selected.
        jRBPaysage.setSelected(true);
        jRBPaysage.setText("Paysage");
        jPanel2.setLayout(verticalFlowLayout3);
        jLabelRepertoire.setText("Rï¿½pertoire:");
        jBtnParcourir.setText("Parcourir ...");
        jBtnParcourir.addActionListener(new DialogSavePDF_jBtnParcourir_actionAdapter(this));
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jLabelAuteur.setText("Auteur:");
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(verticalFlowLayout2);
        jLabelTitre.setText("Titre:");
        jLabelSujet.setText("Sujet:");
        jLabelFontSize.setText("taille police:");
        jPanelOuverturePDF.add(jCheckBoxOuverturePDF);
        jPanel4.setLayout(paneLayout2);
        jPanel5.setLayout(paneLayout3);
        jPanel6.setLayout(paneLayout4);
        jBtnSavePDF.setText("Enregistrer");
        jBtnSavePDF.addActionListener(new DialogSavePDF_jBtnSavePDF_actionAdapter(this));
        jBtnQuit.setText("Quitter");
        jBtnQuit.addActionListener(new DialogSavePDF_jBtnQuit_actionAdapter(this));
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel1.setToolTipText("");
        jLabel1.setText("<html><center>Les informations ci-dessous sont donnï¿½es pour le fichier PDF,</center><br> <center>ils ne sont pas visibles.</center></html>");
        jPanel9.setLayout(paneLayout1);
        jLabelPage.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabelPage.setText("format page:");
        jPanel8.setBorder(BorderFactory.createEtchedBorder());
        jPanel8.setLayout(verticalFlowLayout4);
        jCheckBoxModelisation.setToolTipText("");
        jCheckBoxModelisation.setText("inclure les paramï¿½tres de la modï¿½lisation");
        jCheckBoxEditeur.setToolTipText("");
        jCheckBoxEditeur.setText("inclure les ï¿½quations de l\'ï¿½diteur");
        jCheckBoxPageCourante.setText("Page courante uniquement");
        jCheckBoxOuverturePDF.setText("Ouverture du fichier PDF");
        jPanelOuverturePDF.setBorder(BorderFactory.createEtchedBorder());
        // An empty viewer setting in the configuration hides the open-after-save option. Its
        // checkbox then stays unselected, and setOuvertureFichierPDF receives false.
        if (ApplicationTracer.FichierConfiguration.getProperty("LogicielVisualisationPDF").length() == 0) {
            jPanelOuverturePDF.setVisible(false);
        }
        jLabel2.setText("Nombre de graphe sur une page:");
        jPanel10.setLayout(paneLayout5);
        // Two columns by two rows hold the four orientation and page-size components added below.
        gridLayout1.setColumns(2);
        gridLayout1.setRows(2);
        this.getContentPane().add(panel1);
        panel1.add(jPanel1, null);
        panel1.add(jPanel2);
        panel1.add(jPanel8);
        panel1.add(jPanel3);
        panel1.add(jPanelOuverturePDF);
        panel1.add(jPanel7);
        jPanel7.add(jBtnSavePDF);
        jPanel7.add(jBtnQuit);
        jPanel3.add(jLabel1);
        jPanel3.add(jPanel4);
        jPanel3.add(jPanel5);
        jPanel3.add(jPanel6);
        // Added row by row into the 2x2 grid, so the two orientation buttons end up in the first
        // column and the label and size combo in the second.
        jPanel1.add(jRBPortrait);
        jPanel1.add(jLabelPage);
        jPanel1.add(jRBPaysage);
        jPanel1.add(jCBoxPageSize);
        // In each pane, the text field is anchored to the right of its label through the label's
        // name.
        jPanel4.add(jLabelAuteur, new PaneConstraints("jLabelAuteur", "jLabelAuteur", "Root", 0.5F));
        jPanel4.add(jTextAuteur, new PaneConstraints("jTextAuteur", "jLabelAuteur", "Right", 0.85638297F));
        jPanel6.add(jLabelSujet, new PaneConstraints("jLabelSujet", "jLabelSujet", "Root", 0.5F));
        jPanel6.add(jTextSujet, new PaneConstraints("jTextSujet", "jLabelSujet", "Right", 0.85638297F));
        buttonGroupFormat.add(jRBPortrait);
        buttonGroupFormat.add(jRBPaysage);
        jPanel2.add(jPanel9, null);
        jPanel10.add(jLabel2, new PaneConstraints("jLabel2", "jLabel2", "Root", 0.5F));
        jPanel10.add(jSpinnerNombreFenetre, new PaneConstraints("jSpinner1", "jLabel2", "Right", 0.23670213F));
        jPanelFont.setLayout(paneLayoutFont);
        jPanelFont.add(jLabelFontSize, new PaneConstraints("jLabelFontSize", "jLabelFontSize", "Root", 0.5F));
        jPanelFont.add(jCBoxFontSize, new PaneConstraints("jCBoxFontSize", "jLabelFontSize", "Right", 0.23670213F));
        jPanel8.add(jCheckBoxModelisation);
        jPanel8.add(jCheckBoxEditeur);
        jPanel8.add(jCheckBoxPageCourante);
        jPanel8.add(jPanel10);
        jPanel8.add(jPanelFont);
        jPanel5.add(jLabelTitre, new PaneConstraints("jLabelTitre", "jLabelTitre", "Root", 0.5F));
        jPanel5.add(jTextTitre, new PaneConstraints("jTextTitre", "jLabelTitre", "Right", 0.85638297F));
        jPanel9.add(jLabelRepertoire, new PaneConstraints("jLabelRepertoire", "jLabelRepertoire", "Root", 0.5F));
        jPanel9.add(jBtnParcourir, new PaneConstraints("jBtnParcourir", "jLabelRepertoire", "Right", 0.34935898F));
        jPanel9.add(jTextRepertoire, new PaneConstraints("jTextRepertoire", "jLabelRepertoire", "Right", 0.7381818F));
        // The selected tab's index picks the file in GestionBureaux, and its count of graph
        // windows becomes the spinner's upper bound.
        int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
        int Max = FrameMDI.GestionBureaux.elementAt(Index).getFenetreGraphique().size();
        // Starts at 1 with steps of one up to Max: a file with 4 graph windows allows 1 to 4. With
        // no graph window, the model's constructor throws IllegalArgumentException, because the
        // initial value 1 exceeds the maximum.
        SpinnerModel modeleNbreFenetre = new SpinnerNumberModel(1, 1, Max, 1);
        jSpinnerNombreFenetre.setModel(modeleNbreFenetre);
    }

    /**
     * Lance la fermeture de la boite de dialogue
     * 
     * @param e
     *            Evenement liï¿½ au bouton "Quitter"
     */
    public void jBtnQuit_actionPerformed(ActionEvent e) {
        // Releases the dialog without writing anything. The chosen path is discarded with it.
        dispose();
    }

    /**
     * Ouvre une boite de dialogue pour dï¿½finir le chemin du fichier
     * enregistrï¿½
     * 
     * @param e
     *            Evenement liï¿½ au bouton "Parcourir"
     */
    public void jBtnParcourir_actionPerformed(ActionEvent e) {
        // A wait cursor is shown while the chooser opens. It is reset at the end whether or not a
        // file was approved.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        JFileChooser choix = new JFileChooser();
        // Adds a PDF filter to the chooser's filter list.
        MonFiltre FiltrePDF = new MonFiltre(new String[] { "pdf" }, "fichier PDF");
        choix.addChoosableFileFilter(FiltrePDF);

        int retour = choix.showSaveDialog(this);

        // Cancelling or closing the chooser leaves both CheminFichier and the text field
        // unchanged.
        if (retour == JFileChooser.APPROVE_OPTION) {
            CheminFichier = new String(choix.getSelectedFile().getAbsolutePath());
            // The field shows the path as selected, before the extension is appended. Choosing
            // "bilan" shows ".../bilan" while CheminFichier becomes ".../bilan.pdf".
            jTextRepertoire.setText(CheminFichier);
            StringBuffer NomFichierBuff = new StringBuffer(choix.getSelectedFile().getName());
            // The check ignores case: "rapport" becomes "rapport.pdf", and "rapport.PDF" is kept
            // as is.
            if (!(NomFichierBuff.toString().toLowerCase().endsWith(".pdf"))) {
                StringBuffer NomProvisoire = new StringBuffer(CheminFichier.toString());
                NomProvisoire.append(".pdf");
                CheminFichier = NomProvisoire.toString();
            }
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Lance l'enregistrement au format pdf
     * 
     * @param e
     *            Evenement liï¿½ au bouton "Enregistrer"
     */
    public void jBtnSavePDF_actionPerformed(ActionEvent e) {
        // CheminFichier is set through Parcourir. Without it, the path typed in the directory
        // field is used.
        if (CheminFichier.length() == 0)
            CheminFichier = jTextRepertoire.getText().trim();
        // The path is still empty, so no file is written and the dialog stays open after the
        // message.
        if (CheminFichier.length() == 0) {
            JOptionPane.showMessageDialog(DialogSavePDF.this, "Vous devez indiquer un nom et un emplacement \n pour enregistrer le fichier au format PDF");
        } else {
            // A new writer is built on each attempt, so options set during a failed attempt do not
            // reach the next one.
            ClassFichierPDF createFichierCompletPDF = new ClassFichierPDF();// utiliser
                                                                            // pour
                                                                            // enregistrer
                                                                            // l'ensemble
                                                                            // des
                                                                            // graphiques
            createFichierCompletPDF.setParametreFichierPDF(jTextAuteur.getText(), jTextTitre.getText(), jTextSujet.getText());
            // This is the same tab lookup as in jbInit, so the spinner bound and the charts
            // written come from the file selected at that moment.
            int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
            ClassFenetreFichier FichierEnCours = FrameMDI.GestionBureaux.elementAt(Index);
            GestionWinChart GestionnaireFenetreGraphique = FichierEnCours.getGestionnaireFenetreGraphique();
            // Modelling parameters from all graph windows are passed only when their checkbox is
            // ticked. Otherwise the writer receives no list.
            if (jCheckBoxModelisation.isSelected()) {
                createFichierCompletPDF.setListeModelisation(GestionnaireFenetreGraphique.getListeModeleAllWinChart());
            }
            try {
                File NomFile = new File(CheminFichier);
                // The spinner value is parsed through its string form. The model limits it to
                // whole numbers from 1 up to the window count.
                int NbreGrapheParPage = Integer.parseInt(jSpinnerNombreFenetre.getValue().toString());
                boolean Portrait = true;
                com.lowagie.text.Rectangle FormatPage;

                // The index follows the TaillePage order. Any other index, such as -1 with no
                // selection, falls back to A4.
                switch (jCBoxPageSize.getSelectedIndex()) {
                    case 0:// A4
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
                // The orientation buttons decide which page dimension goes into Hauteur and which
                // into Largeur. The matching Portrait flag is passed alongside them.
                if (jRBPortrait.isSelected()) {
                    Hauteur = FormatPage.getWidth();
                    float HauteurGraphe = Hauteur;
                    Largeur = FormatPage.getHeight();
                    float LargeurGraphe = Largeur / NbreGrapheParPage;
                    Portrait = true;
                } else {
                    Hauteur = FormatPage.getHeight();
                    float HauteurGraphe = Hauteur;
                    Largeur = FormatPage.getWidth();
                    float LargeurGraphe = Largeur / NbreGrapheParPage;
                    Portrait = false;

                }

                new DefaultFontMapper();
                if (jCheckBoxPageCourante.isSelected()) {
                    // Restricts the output to the table tab currently selected in the file's table
                    // frame.
                    createFichierCompletPDF.setTableauPageCourante(FichierEnCours.getFrameTableau().nroTabSelected());
                }
                createFichierCompletPDF.setEditeur(jCheckBoxEditeur.isSelected());
                // Converts the combo index into points: index 0 gives 7, and the last index, 9,
                // gives 16.
                createFichierCompletPDF.setFontSize(jCBoxFontSize.getSelectedIndex() + 7);
                createFichierCompletPDF.setOuvertureFichierPDF(jCheckBoxOuverturePDF.isSelected());
                // Writes the file in one call with the page dimensions, the orientation and the
                // graphs-per-page count. Any exception skips the dispose below.
                createFichierCompletPDF.WriteAllChartsAsPDF(NomFile, FichierEnCours.getGestionnaireFenetreGraphique(), Hauteur, Largeur, Portrait, NbreGrapheParPage);

                // The dialog closes only after a successful write. On failure the error is logged
                // and shown, and the dialog stays open so the user can try again.
                dispose();
            } catch (Exception ex) {
                // The full exception goes to the log, while the user sees only its message
                // appended to the French error text.
                Log.error("Failled to generate report ", ex);
                JOptionPane.showMessageDialog(DialogSavePDF.this, "Erreur lors de l'enregistrement du fichier PDF:\n" + ex.getMessage());
            }
        }

    }
}
