package ATNT;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.DefaultFontMapper;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jfree.util.Log;

/**
 *
 * Cette classe définit une boîte de dialogue pour enregistrer un tracé graphique
 * dans le format PDF. les différentes informations à rentrer sont le format de la page, le titre, etc.
 */
public class DialogSaveGraphePDF extends JInternalFrame {


	/**
	 * Each JPanel, JLabel or layout field below is created here and then wired together in jbInit.
	 */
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
    FrameGraphique FenetreGraphique;
    String NomFichier = new String();
    String CheminFichier = new String();
    JLabel jLabelPage = new JLabel();
    /**
     * The order here must match the indexes in the page size switch in
     * jBtnSavePDF_actionPerformed: 0 is A4 and 1 is A3.
     */
    String[] TaillePage = {"A4", "A3"};
    JComboBox jCBoxPageSize = new JComboBox<>(TaillePage);
    JPanel jPanelModelisation = new JPanel();
    JCheckBox jCheckBoxModelisation = new JCheckBox();
    VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
    GridLayout gridLayout1 = new GridLayout();
    int NroFenetreGraphique;
    JPanel jPanelOuverturePDF = new JPanel();
    JCheckBox jCheckBoxOuverturePDF = new JCheckBox();
    PaneLayout paneLayoutOpenPDF = new PaneLayout();

    /**
     * If jbInit throws, the stack trace is printed and the frame is still created, possibly only
     * partly built.
     */
    public DialogSaveGraphePDF() {
        try {
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        jPanelOuverturePDF.setLayout(paneLayoutOpenPDF);
        jPanelOuverturePDF.add(jCheckBoxOuverturePDF);
        jCheckBoxOuverturePDF.setText("Ouverture du fichier PDF");
        jPanelOuverturePDF.setBorder(BorderFactory.createEtchedBorder());

        // si la variable  ApplicationTracer.FichierConfiguration.getProperty("LogicielVisualisationPDF")
        // n'est pas définie, alors on cache le panel qui signale l'intention d'ouvrir le fichier dans un logiciel
        if (ApplicationTracer.FichierConfiguration.getProperty("LogicielVisualisationPDF").length() == 0)
            jPanelOuverturePDF.setVisible(false);

        panel1.setLayout(verticalFlowLayout1);
        jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel1.setToolTipText("Format page");
        jPanel1.setLayout(gridLayout1);
        jRBPortrait.setText("Portrait");
        // Landscape is selected by default, so one of the two format buttons is always selected.
        jRBPaysage.setSelected(true);
        jRBPaysage.setText("Paysage");
        jPanel2.setLayout(verticalFlowLayout3);
        jLabelRepertoire.setText("Répertoire:");
        jBtnParcourir.setText("Parcourir ...");
        jBtnParcourir.addActionListener(new DialogSaveGraphePDF_jBtnParcourir_actionAdapter(this));
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jLabelAuteur.setText("Auteur:");
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(verticalFlowLayout2);
        jLabelTitre.setText("Titre:");
        jLabelSujet.setText("Sujet:");
        jPanel4.setLayout(paneLayout2);
        jPanel5.setLayout(paneLayout3);
        jPanel6.setLayout(paneLayout4);
        jBtnSavePDF.setText("Enregistrer");
        jBtnSavePDF.addActionListener(new DialogSaveGraphePDF_jBtnSavePDF_actionAdapter(this));
        jBtnQuit.setText("Quitter");
        jBtnQuit.addActionListener(new DialogSaveGraphePDF_jBtnQuit_actionAdapter(this));
        jLabel1.setFont(new Font("Tahoma", 1, 12));
        jLabel1.setToolTipText("");
        jLabel1.setText("<html><center>Les informations ci-dessous sont données pour le fichier PDF,</center><br> <center>ils ne sont pas visibles.</center></html>");
        jPanel9.setLayout(paneLayout1);
        jLabelPage.setHorizontalTextPosition(0);
        jLabelPage.setText("format page:");
        jPanelModelisation.setBorder(BorderFactory.createEtchedBorder());
        jPanelModelisation.setLayout(verticalFlowLayout4);
        jCheckBoxModelisation.setToolTipText("");
        jCheckBoxModelisation.setText("inclure les paramètres de la modélisation");
        // The grid is 2 by 2 and filled in row order: Portrait, the size label, Paysage, then the
        // size combo.
        gridLayout1.setColumns(2);
        gridLayout1.setRows(2);
        getContentPane().add(panel1);
        panel1.add(jPanel1, null);
        panel1.add(jPanel2);
        panel1.add(jPanelModelisation);
        jPanelModelisation.add(jCheckBoxModelisation);
        panel1.add(jPanel3);
        panel1.add(jPanelOuverturePDF);
        panel1.add(jPanel7);
        jPanel7.add(jBtnSavePDF);
        jPanel7.add(jBtnQuit);
        jPanel3.add(jLabel1);
        jPanel3.add(jPanel4);
        jPanel3.add(jPanel5);
        jPanel3.add(jPanel6);
        jPanel1.add(jRBPortrait);
        jPanel1.add(jLabelPage);
        jPanel1.add(jRBPaysage);
        jPanel1.add(jCBoxPageSize);
        jPanel4.add(jLabelAuteur, new PaneConstraints("jLabelAuteur", "jLabelAuteur", "Root", 0.5f));
        jPanel4.add(jTextAuteur, new PaneConstraints("jTextAuteur", "jLabelAuteur", "Right", 0.85638297f));
        jPanel6.add(jLabelSujet, new PaneConstraints("jLabelSujet", "jLabelSujet", "Root", 0.5f));
        jPanel6.add(jTextSujet, new PaneConstraints("jTextSujet", "jLabelSujet", "Right", 0.85638297f));
        // Grouping the two buttons makes Portrait and Paysage exclusive.
        buttonGroupFormat.add(jRBPortrait);
        buttonGroupFormat.add(jRBPaysage);
        jPanel2.add(jPanel9, null);
        jPanel5.add(jLabelTitre, new PaneConstraints("jLabelTitre", "jLabelTitre", "Root", 0.5f));
        jPanel5.add(jTextTitre, new PaneConstraints("jTextTitre", "jLabelTitre", "Right", 0.85638297f));
        jPanel9.add(jLabelRepertoire, new PaneConstraints("jLabelRepertoire", "jLabelRepertoire", "Root", 0.5f));
        jPanel9.add(jBtnParcourir, new PaneConstraints("jBtnParcourir", "jLabelRepertoire", "Right", 0.2948718f));
        jPanel9.add(jTextRepertoire, new PaneConstraints("jTextRepertoire", "jLabelRepertoire", "Right", 0.7381818f));

    }

    public void jBtnQuit_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * Set the 'FenetreGraphique' member
     *
     * @param fenetre the 'FenetreGraphique' member
     */
    public void setFenetreGraphique(FrameGraphique fenetre) {
        // This must be set before saving, because jBtnSavePDF_actionPerformed dereferences
        // FenetreGraphique without a check.
        FenetreGraphique = fenetre;
    }

    /**
     * Set the 'NroFenetreGraphique' member
     *
     * @param Nro the 'NroFenetreGraphique' member
     */
    public void setNroFenetreGraphique(int Nro) {
        NroFenetreGraphique = Nro;
        // The title shows a 1-based number, so Nro 0 displays as "n°1".
        setTitle("Enregistrer au format PDF - Fenêtre graphique n°" + Integer.toString(NroFenetreGraphique + 1));
    }

    /**
     * This opens a save chooser. On approval it keeps the chosen absolute path in CheminFichier.
     * The cursor is reset whether or not a file was chosen.
     */
    public void jBtnParcourir_actionPerformed(ActionEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        JFileChooser choix = new JFileChooser();
        
        MonFiltre FiltrePDF = new MonFiltre(new String[]{"pdf"}, "fichier PDF");
        choix.addChoosableFileFilter(FiltrePDF);
        int retour = choix.showSaveDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            // On stocke le nom et le chemin du fichier sélectionné
            CheminFichier = new String(choix.getSelectedFile().getAbsolutePath());
            // On met le chemin complet du fichier dans le champ de text correspondant
            jTextRepertoire.setText(CheminFichier);
            // on vérifie si le nom choisit a l'extension "pdf"
            StringBuffer NomFichierBuff = new StringBuffer(choix.getSelectedFile().getName());
            // The check ignores case, so "graphe.PDF" is kept as is.
            if (!NomFichierBuff.toString().toLowerCase().endsWith(".pdf")) {
                StringBuffer NomProvisoire = new StringBuffer(CheminFichier.toString());
                NomProvisoire.append(".pdf");
                CheminFichier = NomProvisoire.toString();
                jTextRepertoire.setText(CheminFichier);
            }
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void jBtnSavePDF_actionPerformed(ActionEvent e) {

        // CheminFichier is read from jTextRepertoire, which the chooser fills or the user types.
        // An empty field leads to this message.
        CheminFichier = jTextRepertoire.getText();
        if (CheminFichier.length() == 0)        // si aucun chemin n'est spécifié
        {
            JOptionPane.showMessageDialog(this, "Vous devez indiquer un nom et un emplacement \n pour enregistrer le fichier au format PDF");
        } else {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Création d'un objet ClassFichierPDF
            ClassFichierPDF createFichierGraphePDF = new ClassFichierPDF();
            // On définit les paramétres du fichier PDF (auteur, sujet, etc.)
            createFichierGraphePDF.setParametreFichierPDF(jTextAuteur.getText(), jTextTitre.getText(), jTextSujet.getText());
            Rectangle FormatPage;
            // On détermine le format de la page (a4 ou a3)
            switch (jCBoxPageSize.getSelectedIndex()) {
                case 0:
                    FormatPage = PageSize.A4;
                    break;
                case 1:
                    FormatPage = PageSize.A3;
                    break;
                default:
                    FormatPage = PageSize.A4;
                    break;
            }
            try {
                // The target we will write into the PDF-File.
                File NomFile = new File(CheminFichier);
                float Hauteur;
                float Largeur;

                // The two branches swap the page's width and height. The pair is passed to
                // WriteChartAsPDF as Hauteur then Largeur. For example, A4 in portrait gives
                // Hauteur 595 and Largeur 842.
                if (jRBPortrait.isSelected()) {
                    Hauteur = FormatPage.getWidth();
                    Largeur = FormatPage.getHeight();
                } else {
                    Hauteur = FormatPage.getHeight();
                    Largeur = FormatPage.getWidth();
                }
                DefaultFontMapper mapper = new DefaultFontMapper();
                // On cherche le bureau "actif" dans la liste des bureaux qui est utile pour connaitre
                // la fenêtre graphique "active" sur la quelle nous allons chercher les paramètres du modèle
                int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
                GestionWinChart GestionnaireFenetreGraphique;
                GestionnaireFenetreGraphique = FrameMDI.GestionBureaux.elementAt(Index).getGestionnaireFenetreGraphique();

                // on définit la liste des modèles utiliser dans la modélisation
                if (jCheckBoxModelisation.isSelected())  // si l'utilisateur a choisit de donner les paramètres de la modélisation
                    createFichierGraphePDF.setListeModelisation(GestionnaireFenetreGraphique.getElementWinChart(FenetreGraphique.getNroFenetreGraphique()).getListeModele());
                // on indique s'il faut ouvrir le fichier PDF après l'écriture des graphiques
                createFichierGraphePDF.setOuvertureFichierPDF(jCheckBoxOuverturePDF.isSelected());
                // On appelle la méthode pour dessiner le graphique au format PDF
                createFichierGraphePDF.WriteChartAsPDF(NomFile, FenetreGraphique.Graphe, Hauteur, Largeur, mapper);
                // The dialog is disposed only after the PDF call returns. If an exception is
                // thrown, it is logged and reported, the cursor is reset, and the dialog stays
                // open.
                dispose();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } catch (Exception ex) {
                Log.error("Failled to generate report ", ex);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement du fichier PDF:\n" + ex.getMessage());
            }
        }
    }
}
