/*
 * Collects PDF export settings for one FFT chart window in an internal frame, then writes that
 * window's chart to a PDF file. The caller supplies the chart window, its number and the docking
 * view that hosts this frame through the setters. The Enregistrer handler needs the view and the
 * chart window, and Quitter needs the view. The Général, Marge and Information tabs feed page
 * size, orientation, target path, header and footer texts, margins and document metadata into a
 * ClassFichierPDF object, which does the writing. The target path is held in CheminFichier, filled
 * by the Parcourir chooser or read from the text field at save time.
 */
package ATNT;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.DefaultFontMapper;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import net.infonode.docking.View;

public class DialogFFTPDF extends javax.swing.JInternalFrame {

	/*
	 * _________________________________ATTRIBUTS_______________________________
	 */
	String NomFichier = new String();
	String CheminFichier = new String(); //nom complet (avec chemin)
	/**
	 * Only used to build the frame title in setNroFenetreGraphique.
	 */
	int NroFenetreGraphique;
	/**
	 * Chart window whose Graphe is written on save; it must be set before Enregistrer is pressed,
	 * otherwise the save fails inside the try and is reported through the error dialog.
	 */
	ATNT.jFrameFFT FenetreGraphique;
	/**
	 * Docking view holding this frame; Quitter closes it, and so does a successful save, so setVue
	 * must be called before either button is used.
	 */
	private net.infonode.docking.View Vue;
	
	
	/*
	 * __________________________________CONSTRUCTEUR_________________________
	 */
	public DialogFFTPDF() {
		super();
		initComponents();
		// Must run after initComponents, since it hides jPanelOuverturePDF, which is only created
		// there.
		this.AffichageOuverturePDF();
		this.pack();
	}

	public void setFenetreGraphique(jFrameFFT fenetre) {
		this.FenetreGraphique = fenetre;
	}

	public void setNroFenetreGraphique(int Nro) {
		this.NroFenetreGraphique = Nro;
		// The number is stored zero-based and shown one-based: Nro 0 gives the title ending in
		// "Fenêtre FFT n°1". This title replaces the "Graphique en PDF" set in initComponents.
		this.setTitle("Enregistrer au format PDF - Fenêtre FFT n°" + Integer.toString(NroFenetreGraphique+1));
	}

	
	 /** This method is called from within the constructor to
	   * initialize the form.
	   */
	private void initComponents() {
        // Builds the three tabs and the bottom button bar; each button's listener only forwards to
        // its private handler further down.
        buttonGroupeFormat = new javax.swing.ButtonGroup();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jRBPortrait = new javax.swing.JRadioButton();
        jCBoxPageSize = new javax.swing.JComboBox<Object>();
        jRBPaysage = new javax.swing.JRadioButton();
        jPanelFichierPDF = new javax.swing.JPanel();
        jTextRepertoire = new javax.swing.JTextField();
        jBtnParcourir = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jTextHead1 = new javax.swing.JTextField();
        jTextHead2 = new javax.swing.JTextField();
        jTextFoot1 = new javax.swing.JTextField();
        jTextFoot2 = new javax.swing.JTextField();
        jPanelOuverturePDF = new javax.swing.JPanel();
        jCheckBoxOuverturePDF = new javax.swing.JCheckBox();
        jPanelMarge = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jTextMarginRight = new javax.swing.JTextField();
        jTextMarginTop = new javax.swing.JTextField();
        jTextMarginLeft = new javax.swing.JTextField();
        jTextMarginBottom = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextAuteur = new javax.swing.JTextField();
        jTextTitre = new javax.swing.JTextField();
        jTextSujet = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jBtnOK = new javax.swing.JButton();
        jBtnQuit = new javax.swing.JButton();

        setTitle("Graphique en PDF");
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        // Two-by-two grid filled row by row with three components: Portrait and the page-size box
        // on the first row, Paysage alone on the second.
        jPanel3.setLayout(new java.awt.GridLayout(2, 2));

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Format page"));
        // Both radio buttons share buttonGroupeFormat, so exactly one orientation is selected;
        // Portrait is the default, and the save handler only tests jRBPortrait.
        buttonGroupeFormat.add(jRBPortrait);
        jRBPortrait.setSelected(true);
        jRBPortrait.setText("Portrait");
        jRBPortrait.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPortrait.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel3.add(jRBPortrait);

        // The order of these entries matters: the save handler maps index 0 to A4 and index 1 to
        // A3.
        jCBoxPageSize.setModel(new DefaultComboBoxModel<Object>(new String[] { "A4", "A3" }));
        jCBoxPageSize.setBorder(javax.swing.BorderFactory.createTitledBorder("format page:"));
        jCBoxPageSize.setMaximumSize(new java.awt.Dimension(32767, 40));
        jCBoxPageSize.setMinimumSize(new java.awt.Dimension(43, 40));
        jCBoxPageSize.setPreferredSize(new java.awt.Dimension(47, 40));
        jPanel3.add(jCBoxPageSize);

        buttonGroupeFormat.add(jRBPaysage);
        jRBPaysage.setText("Paysage");
        jRBPaysage.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPaysage.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel3.add(jRBPaysage);

        jPanel1.add(jPanel3);

        jPanelFichierPDF.setLayout(new javax.swing.BoxLayout(jPanelFichierPDF, javax.swing.BoxLayout.X_AXIS));

        jPanelFichierPDF.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jTextRepertoire.setBorder(javax.swing.BorderFactory.createTitledBorder("Nom du fichier PDF:"));
        // Unbounded width but a fixed 40-pixel height, so in the horizontal BoxLayout the field
        // takes the spare width while the browse button keeps its own size.
        jTextRepertoire.setMaximumSize(new java.awt.Dimension(2147483647, 40));
        jPanelFichierPDF.add(jTextRepertoire);

        jBtnParcourir.setText("parcourir...");
        jBtnParcourir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnParcourirActionPerformed(evt);
            }
        });

        jPanelFichierPDF.add(jBtnParcourir);

        jPanel1.add(jPanelFichierPDF);

        jPanel6.setLayout(new java.awt.GridLayout(2, 2));

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("En tête / pied de page"));
        jTextHead1.setBorder(javax.swing.BorderFactory.createTitledBorder("En tête à gauche:"));
        jPanel6.add(jTextHead1);

        jTextHead2.setBorder(javax.swing.BorderFactory.createTitledBorder("En tête à droite:"));
        jPanel6.add(jTextHead2);

        // Default left footer text; it is passed unchanged to setHeadFoot together with the other
        // three header and footer fields.
        jTextFoot1.setText("page n°#");
        jTextFoot1.setBorder(javax.swing.BorderFactory.createTitledBorder("pied de page à gauche:"));
        jPanel6.add(jTextFoot1);

        jTextFoot2.setBorder(javax.swing.BorderFactory.createTitledBorder("pied de page à droite:"));
        jPanel6.add(jTextFoot2);

        jPanel1.add(jPanel6);

        jPanelOuverturePDF.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanelOuverturePDF.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Checked by default; hiding the panel in AffichageOuverturePDF does not uncheck it, so
        // its value still reaches setOuvertureFichierPDF.
        jCheckBoxOuverturePDF.setSelected(true);
        jCheckBoxOuverturePDF.setText("Ouverture du fichier PDF");
        jCheckBoxOuverturePDF.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxOuverturePDF.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanelOuverturePDF.add(jCheckBoxOuverturePDF);

        jPanel1.add(jPanelOuverturePDF);

        jTabbedPane1.addTab("Général", jPanel1);

        jPanelMarge.setLayout(new javax.swing.BoxLayout(jPanelMarge, javax.swing.BoxLayout.Y_AXIS));

        jPanel5.setLayout(new java.awt.GridLayout(2, 2));

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Marge (px)"));
        // Default margins are 50 left and right and 70 top and bottom. The grid shows them in the
        // order right, top, left, bottom, while setMargin receives left, right, top, bottom.
        jTextMarginRight.setText("50");
        jTextMarginRight.setBorder(javax.swing.BorderFactory.createTitledBorder("à droite:"));
        jPanel5.add(jTextMarginRight);

        jTextMarginTop.setText("70");
        jTextMarginTop.setBorder(javax.swing.BorderFactory.createTitledBorder("en haut:"));
        jPanel5.add(jTextMarginTop);

        jTextMarginLeft.setText("50");
        jTextMarginLeft.setBorder(javax.swing.BorderFactory.createTitledBorder("à gauche:"));
        jPanel5.add(jTextMarginLeft);

        jTextMarginBottom.setText("70");
        jTextMarginBottom.setBorder(javax.swing.BorderFactory.createTitledBorder("en bas:"));
        jPanel5.add(jTextMarginBottom);

        jPanelMarge.add(jPanel5);

        // jPanel4 holds no components; its layout only declares gaps with a preferred size of 427
        // by 259 that can grow, padding the Marge tab below the margin fields.
        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 427, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 259, Short.MAX_VALUE)
        );
        jPanelMarge.add(jPanel4);

        jTabbedPane1.addTab("Marge", jPanelMarge);

        jPanel7.setLayout(new javax.swing.BoxLayout(jPanel7, javax.swing.BoxLayout.Y_AXIS));

        // Style 2 is Font.ITALIC.
        jLabel1.setFont(new java.awt.Font("Tahoma", 2, 12));
        jLabel1.setText("Les informations ci-dessous sont pour le fichier PDF");
        jPanel7.add(jLabel1);

        jTextAuteur.setBorder(javax.swing.BorderFactory.createTitledBorder("Auteur:"));
        jPanel7.add(jTextAuteur);

        jTextTitre.setBorder(javax.swing.BorderFactory.createTitledBorder("Titre:"));
        jPanel7.add(jTextTitre);

        jTextSujet.setBorder(javax.swing.BorderFactory.createTitledBorder("Sujet:"));
        jPanel7.add(jTextSujet);

        jTabbedPane1.addTab("Information", jPanel7);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jBtnOK.setText("Enregistrer");
        jBtnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnOKActionPerformed(evt);
            }
        });

        jPanel2.add(jBtnOK);

        jBtnQuit.setText("Quitter");
        jBtnQuit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnQuitActionPerformed(evt);
            }
        });

        jPanel2.add(jBtnQuit);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pack();
    }

	public void setVue(View vue) {
		this.Vue = vue;
	}
	
	private void jBtnQuitActionPerformed(ActionEvent evt) {
		// Closes the hosting docking view without saving anything.
		Vue.close();
	}

	//Si le logiciel de visualisation de PDF n'est pas specifie dans le fichier de conf, on elimine l'option
	private void AffichageOuverturePDF() {
		if (ApplicationTracer.FichierConfiguration.getProperty("LogicielVisualisationPDF").length() == 0) {
			jPanelOuverturePDF.setVisible(false);
		}
	}

	private void jBtnParcourirActionPerformed(ActionEvent evt) {
		// Creation de la boite de dialogue de sauvegarde
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// A new chooser is built on each click, so each browse starts from the chooser's default
		// directory rather than the last one used.
		JFileChooser Choix = new JFileChooser();
		//Filtre sur les fichiers au format PDF
		MonFiltre FiltrePDF = new MonFiltre(new String[] { "pdf" }, "fichier PDF");
		// The PDF filter is added alongside the chooser's accept-all filter, so other names can
		// still be picked; the missing extension is added below.
		Choix.addChoosableFileFilter(FiltrePDF);
		int retour = Choix.showSaveDialog(this);
		// Cancelling leaves CheminFichier and the text field as they were.
		if (retour == JFileChooser.APPROVE_OPTION) {
			CheminFichier = new String(Choix.getSelectedFile().getAbsolutePath());
			jTextRepertoire.setText(CheminFichier);
			StringBuffer NomFichierBuff = new StringBuffer(Choix.getSelectedFile().getName());
			// The field shows the path as chosen, but CheminFichier gets ".pdf" appended when the
			// name does not end with it, so "C:\graphe" is saved as "C:\graphe.pdf". The test
			// ignores case: "graphe.PDF" is kept as is.
			if (NomFichierBuff.toString().toLowerCase().endsWith(".pdf") == false) { // on ajoute l'extension si elle n'y est pas
				StringBuffer NomProvisoire = new StringBuffer(CheminFichier.toString());
				NomProvisoire.append(".pdf");
				CheminFichier = NomProvisoire.toString();
			}
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void jBtnOKActionPerformed(ActionEvent evt) {
		// The Parcourir button fills CheminFichier; without it, the text typed into
		// jTextRepertoire is used. With neither, this message is shown and nothing is written.
		if (CheminFichier.length() == 0)
			CheminFichier = jTextRepertoire.getText().trim();
		// CheminFichier is kept across clicks, so once it holds a path, whether from Parcourir or
		// from an earlier failed save, the text field is no longer read and later edits to it are
		// ignored. A typed path also gets no ".pdf" appended, unlike one chosen with Parcourir.
		if (CheminFichier.length() == 0) {
			JOptionPane.showMessageDialog(this, "Vous devez indiquer un nom et un emplacement \n"
					+ " pour enregistrer le fichier au format PDF");
		} else {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ClassFichierPDF createFichierGraphePDF = new ClassFichierPDF();
			//renseignements generaux
			createFichierGraphePDF.setParametreFichierPDF(jTextAuteur.getText(), jTextTitre.getText(), jTextSujet.getText());
			//determention du format de page
			Rectangle FormatPage;
			// Index 0 is A4 and index 1 is A3, following the combo entries; the default branch,
			// reached for example with -1 when nothing is selected, falls back to A4.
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
			try {//Enregistrement du fichier PDF
				File NomFile = new File(CheminFichier);
				//Determination de l'orientation de la page
				float Hauteur, Largeur;
					// Portrait passes the page width as Hauteur and the height as Largeur, and
					// Paysage the reverse. For A4, 595 by 842 points, portrait gives Hauteur 595
					// and Largeur 842, and WriteChartAsPDF receives them in that order.
					if (jRBPortrait.isSelected() == true) {
						Hauteur = FormatPage.getWidth();
						Largeur = FormatPage.getHeight();
					} else {
						Hauteur = FormatPage.getHeight();
						Largeur = FormatPage.getWidth();
					}
					// iText's mapper from AWT fonts to PDF fonts, used when the chart's Java2D
					// drawing is turned into PDF content.
					DefaultFontMapper mapper = new DefaultFontMapper();
					
					int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
					FrameMDI.GestionBureaux.elementAt(Index).getGestionnaireFenetreGraphique();
					createFichierGraphePDF.setOuvertureFichierPDF(jCheckBoxOuverturePDF.isSelected());
					createFichierGraphePDF.setHeadFoot(jTextHead1.getText(), jTextHead2.getText(), jTextFoot1.getText(), jTextFoot2.getText());
					// Float.parseFloat throws NumberFormatException on an empty or non-numeric
					// margin such as "5 0" or "50px". The catch below then resets the cursor and
					// shows the error before WriteChartAsPDF is reached, so no chart is written.
					createFichierGraphePDF.setMargin(Float.parseFloat(jTextMarginLeft.getText()),
							Float.parseFloat(jTextMarginRight.getText()),
							Float.parseFloat(jTextMarginTop.getText()),
							Float.parseFloat(jTextMarginBottom.getText()));
					// Called last, after all settings (metadata, open option, header and footer,
					// margins) have been passed to the same ClassFichierPDF object.
					createFichierGraphePDF.WriteChartAsPDF(NomFile, FenetreGraphique.Graphe,
							Hauteur, Largeur, mapper);
					// The view is closed only after the write returns, so on failure the frame
					// stays open for another try with the same CheminFichier.
					this.Vue.close();
					this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				} catch (Exception ex) {
					// Reset here as well, since an exception skips the reset in the try block and
					// the wait cursor would otherwise stay on.
					this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement du fichier PDF:\n" + ex.getMessage());
				}
			}
		}
	    // Variables declaration
    private javax.swing.ButtonGroup buttonGroupeFormat;
    private javax.swing.JButton jBtnOK;
    private javax.swing.JButton jBtnParcourir;
    private javax.swing.JButton jBtnQuit;
    private javax.swing.JComboBox jCBoxPageSize;
    private javax.swing.JCheckBox jCheckBoxOuverturePDF;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanelFichierPDF;
    private javax.swing.JPanel jPanelMarge;
    private javax.swing.JPanel jPanelOuverturePDF;
    private javax.swing.JRadioButton jRBPaysage;
    private javax.swing.JRadioButton jRBPortrait;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextAuteur;
    private javax.swing.JTextField jTextFoot1;
    private javax.swing.JTextField jTextFoot2;
    private javax.swing.JTextField jTextHead1;
    private javax.swing.JTextField jTextHead2;
    private javax.swing.JTextField jTextMarginBottom;
    private javax.swing.JTextField jTextMarginLeft;
    private javax.swing.JTextField jTextMarginRight;
    private javax.swing.JTextField jTextMarginTop;
    /**
     * Holds the typed or chosen path; the save handler reads it only while CheminFichier is empty.
     */
    private javax.swing.JTextField jTextRepertoire;
    private javax.swing.JTextField jTextSujet;
    private javax.swing.JTextField jTextTitre;
    // End of variables declaration

}
