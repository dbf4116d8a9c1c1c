/*
 * Collects PDF export settings for one histogram chart window and writes that chart to a PDF file
 * through ClassFichierPDF. The settings are spread over three tabs: page format, file name, header
 * and footer on "Général"; margins on "Marge"; document metadata on "Information". Before either
 * button is used, the caller supplies the chart window with setFenetreGraphique and the docking
 * view with setVue, because saving reads FenetreGraphique.Graphe and both buttons close Vue. The
 * destination path lives in CheminFichier, which is filled by the browse button or copied from the
 * text field on the first save click. A successful write closes the view, while any exception
 * shows an error and leaves the dialog open.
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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import net.infonode.docking.View;

import org.jdesktop.layout.GroupLayout;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class DialogHistoPDF extends JInternalFrame {
    String NomFichier = new String();
    /**
     * Destination path of the PDF. It stays empty until the chooser is approved or a save click
     * copies the text field, and it keeps its value for every later click.
     */
    String CheminFichier = new String();
    /**
     * Zero-based number of the chart window, used only to build the title.
     */
    int NroFenetreGraphique;
    /**
     * Chart window whose Graphe is written by the save button; it must be set before saving.
     */
    jFrameHistogramme FenetreGraphique;
    /**
     * Docking view closed by "Quitter" and after a successful save; it must be set before either
     * button is pressed.
     */
    private View Vue;
    private ButtonGroup buttonGroupeFormat;
    private JButton jBtnOK;
    private JButton jBtnParcourir;
    private JButton jBtnQuit;
    private JComboBox jCBoxPageSize;
    private JCheckBox jCheckBoxOuverturePDF;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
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
    
    /**
     * Packs a second time after AffichageOuverturePDF so the frame size reflects the open-PDF
     * panel if it was hidden.
     */
    public DialogHistoPDF() {
        initComponents();
        AffichageOuverturePDF();
        pack();
    }

    public void setFenetreGraphique(jFrameHistogramme fenetre){
        FenetreGraphique = fenetre;
    }
    
    public void setNroFenetreGraphique(int Nro){
        NroFenetreGraphique = Nro;
        // The number is shown one-based, so Nro 0 gives "Fenêtre graphique n°1". This replaces the
        // title set in initComponents.
        setTitle("Enregistrer au format PDF - Fenêtre graphique n°"+ Integer.toString(NroFenetreGraphique+1));
    }
    
    private void initComponents() {
        buttonGroupeFormat = new ButtonGroup();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        jRBPortrait = new JRadioButton();
        jCBoxPageSize = new JComboBox();
        jRBPaysage = new JRadioButton();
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

        setTitle("Graphique en PDF");

        // For AbsoluteConstraints the arguments are x, y, width and height, and -1 for width or
        // height lets the component use its preferred size in that dimension.
        jPanel1.setLayout(new AbsoluteLayout());

        jPanel3.setBorder(BorderFactory.createTitledBorder("Format page"));
        jPanel3.setLayout(new AbsoluteLayout());

        // Portrait starts selected inside the group, so exactly one orientation is always
        // selected; the save code relies on this by testing only jRBPortrait.
        buttonGroupeFormat.add(jRBPortrait);
        jRBPortrait.setSelected(true);
        jRBPortrait.setText("Portrait");
        jRBPortrait.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPortrait.setMargin(new Insets(0, 0, 0, 0));
        jPanel3.add(jRBPortrait, new AbsoluteConstraints(20, 20, 70, 30));

        // The item order matters: index 0 maps to PageSize.A4 and index 1 to PageSize.A3 in the
        // switch of jBtnOKActionPerformed.
        jCBoxPageSize.setModel(new DefaultComboBoxModel(new String[] { "A4", "A3" }));
        jCBoxPageSize.setBorder(BorderFactory.createTitledBorder("format page:"));
        jCBoxPageSize.setMaximumSize(new Dimension(32767, 40));
        jCBoxPageSize.setMinimumSize(new Dimension(43, 40));
        jCBoxPageSize.setPreferredSize(new Dimension(47, 40));
        jPanel3.add(jCBoxPageSize, new AbsoluteConstraints(120, 20, 207, 40));

        buttonGroupeFormat.add(jRBPaysage);
        jRBPaysage.setText("Paysage");
        jRBPaysage.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRBPaysage.setMargin(new Insets(0, 0, 0, 0));
        jPanel3.add(jRBPaysage, new AbsoluteConstraints(20, 50, 100, 30));

        jPanel1.add(jPanel3, new AbsoluteConstraints(0, 0, 460, 90));

        jPanelFichierPDF.setBorder(BorderFactory.createEtchedBorder());
        jPanelFichierPDF.setLayout(new AbsoluteLayout());

        jTextRepertoire.setBorder(BorderFactory.createTitledBorder("Nom du fichier PDF:"));
        // The width limit is Integer.MAX_VALUE, so only the height is capped at 40.
        jTextRepertoire.setMaximumSize(new Dimension(2147483647, 40));
        jPanelFichierPDF.add(jTextRepertoire, new AbsoluteConstraints(2, 5, 340, -1));

        jBtnParcourir.setText("parcourir...");
        jBtnParcourir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnParcourirActionPerformed(evt);
            }
        });
        jPanelFichierPDF.add(jBtnParcourir, new AbsoluteConstraints(360, 10, -1, -1));

        jPanel1.add(jPanelFichierPDF, new AbsoluteConstraints(0, 100, 460, 50));

        jPanel6.setBorder(BorderFactory.createTitledBorder("En tête / pied de page"));
        jPanel6.setLayout(new GridLayout(2, 2));

        jTextHead1.setBorder(BorderFactory.createTitledBorder("En tête à gauche:"));
        jPanel6.add(jTextHead1);

        jTextHead2.setBorder(BorderFactory.createTitledBorder("En tête à droite:"));
        jPanel6.add(jTextHead2);

        jTextFoot1.setText("page n°#");
        jTextFoot1.setBorder(BorderFactory.createTitledBorder("pied de page à gauche:"));
        jPanel6.add(jTextFoot1);

        jTextFoot2.setBorder(BorderFactory.createTitledBorder("pied de page à droite:"));
        jPanel6.add(jTextFoot2);

        jPanel1.add(jPanel6, new AbsoluteConstraints(0, 160, 460, -1));

        jPanelOuverturePDF.setBorder(BorderFactory.createEtchedBorder());
        // FlowLayout alignment 0 is FlowLayout.LEFT.
        jPanelOuverturePDF.setLayout(new FlowLayout(0));

        // Checked by default, and hiding the panel in AffichageOuverturePDF does not uncheck it,
        // so when no PDF viewer is configured the save still passes true to
        // setOuvertureFichierPDF.
        jCheckBoxOuverturePDF.setSelected(true);
        jCheckBoxOuverturePDF.setText("Ouverture du fichier PDF");
        jCheckBoxOuverturePDF.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxOuverturePDF.setMargin(new Insets(0, 0, 0, 0));
        jPanelOuverturePDF.add(jCheckBoxOuverturePDF);

        jPanel1.add(jPanelOuverturePDF, new AbsoluteConstraints(0, 270, 460, -1));

        jTabbedPane1.addTab("Général", jPanel1);

        jPanelMarge.setLayout(new AbsoluteLayout());

        // The grid fills row by row in the order right, top, left, bottom. setMargin takes left,
        // right, top, bottom, so each field is matched to its argument by name rather than by
        // position.
        jPanel5.setBorder(BorderFactory.createTitledBorder("Marge (px)"));
        jPanel5.setLayout(new GridLayout(2, 2));

        // Default margins are 50 on the sides and 70 at top and bottom. These strings are parsed
        // with Float.parseFloat only at save time, so non-numeric text makes the save fail with
        // the error dialog.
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

        jPanelMarge.add(jPanel5, new AbsoluteConstraints(0, 0, 495, -1));

        // An empty spacer with a preferred size of 495 by 256 placed under the margin grid, which
        // keeps the "Marge" tab as tall as the other tabs.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 495, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 256, Short.MAX_VALUE)
        );

        jPanelMarge.add(jPanel4, new AbsoluteConstraints(0, 106, -1, -1));

        jTabbedPane1.addTab("Marge", jPanelMarge);

        jPanel7.setLayout(new AbsoluteLayout());

        // Style 2 is Font.ITALIC.
        jLabel1.setFont(new Font("Tahoma", 2, 12));
        jLabel1.setText("Les informations ci-dessous sont pour le fichier PDF");
        jPanel7.add(jLabel1, new AbsoluteConstraints(6, 0, -1, -1));

        jTextAuteur.setBorder(BorderFactory.createTitledBorder("Auteur:"));
        jPanel7.add(jTextAuteur, new AbsoluteConstraints(0, 15, 340, 50));

        jTextTitre.setBorder(BorderFactory.createTitledBorder("Titre:"));
        jPanel7.add(jTextTitre, new AbsoluteConstraints(0, 80, 340, 50));

        jTextSujet.setBorder(BorderFactory.createTitledBorder("Sujet:"));
        jPanel7.add(jTextSujet, new AbsoluteConstraints(0, 150, 340, 70));

        jTabbedPane1.addTab("Information", jPanel7);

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

        // This pack sizes the frame with every panel visible; the constructor packs again
        // afterwards.
        pack();
    }

    public void setVue(View vue)
    {
        Vue = vue;
    }
    
    private void jBtnQuitActionPerformed(ActionEvent evt) {
        // Closes only the docking view set through setVue; nothing entered in the dialog is saved.
        Vue.close();

    }

    /**
     * Runs once from the constructor. When the configuration property LogicielVisualisationPDF is
     * an empty string, the checkbox panel is hidden, since there is no viewer to open the file
     * with.
     */
    private void AffichageOuverturePDF()
    {
        if (ApplicationTracer.FichierConfiguration.getProperty("LogicielVisualisationPDF").length() == 0)
        {
            jPanelOuverturePDF.setVisible(false);
        }
    }
    
    private void jBtnParcourirActionPerformed(ActionEvent evt) {
        // The wait cursor covers the modal save dialog and is restored at the end whatever the
        // user chooses.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        JFileChooser choix=new JFileChooser();
        MonFiltre FiltrePDF = new MonFiltre(new String[] { "pdf"},"fichier PDF");
        choix.addChoosableFileFilter(FiltrePDF);
        int retour = choix.showSaveDialog(this) ;
        // On cancel or error, CheminFichier and the text field keep their previous values.
        if (retour == JFileChooser.APPROVE_OPTION) 
        {
            CheminFichier = new String(choix.getSelectedFile().getAbsolutePath());
            // Once a file is chosen, the save action no longer reads this field, so editing the
            // text by hand does not change the target file.
            jTextRepertoire.setText(CheminFichier);
            StringBuffer NomFichierBuff = new StringBuffer(choix.getSelectedFile().getName());
            // The extension test ignores case, so "graphe.PDF" is kept as is. Only CheminFichier
            // gets the suffix; the text field keeps the path as chosen.
            if(NomFichierBuff.toString().toLowerCase().endsWith(".pdf") == false)
            {
                // For example, a chosen path ending in "graphe" is stored as "graphe.pdf" in
                // CheminFichier.
                StringBuffer NomProvisoire = new StringBuffer(CheminFichier.toString());
                NomProvisoire.append(".pdf");
                CheminFichier=NomProvisoire.toString();
            }
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void jBtnOKActionPerformed(ActionEvent evt) {
        // CheminFichier starts empty and is set when the file chooser is approved; otherwise the
        // path typed into the field is used. An empty value means no destination was given.
        if(CheminFichier.length()==0)
            CheminFichier = jTextRepertoire.getText().trim();
        // A path typed into the field gets no ".pdf" suffix, unlike one picked with the chooser.
        // Once copied, it stays in CheminFichier, so a retry after a failed write uses it even if
        // the field is edited afterwards.
        if(CheminFichier.length()==0)
        {
            JOptionPane.showMessageDialog(this, "Vous devez indiquer un nom et un emplacement \n pour enregistrer le fichier au format PDF");
        }
        else
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // A new writer is built on each click, so no settings carry over from an earlier
            // attempt.
            ClassFichierPDF createFichierGraphePDF = new ClassFichierPDF();
            createFichierGraphePDF.setParametreFichierPDF(jTextAuteur.getText(), jTextTitre.getText(), jTextSujet.getText());
            Rectangle FormatPage;
            // An index of -1, meaning no selection, falls to the default and uses A4 like index 0.
            switch (jCBoxPageSize.getSelectedIndex())
            {
                case 0:
                    FormatPage = PageSize.A4;
                    break;
                case 1:
                    FormatPage = PageSize.A3;
                    break;
                default:
                    FormatPage = PageSize.A4;
            }
            try 
            {
                File NomFile = new File(CheminFichier);
                float Hauteur, Largeur;
                // In portrait, the page width is passed as Hauteur and the height as Largeur;
                // landscape swaps them. With iText's A4 of 595 by 842 points, portrait passes
                // Hauteur 595 and Largeur 842, and landscape passes 842 and 595. These two values
                // are then given to WriteChartAsPDF in that order.
                if(jRBPortrait.isSelected())
                {
                    Hauteur = FormatPage.getWidth();
                    Largeur = FormatPage.getHeight();
                }
                else
                {
                    Hauteur = FormatPage.getHeight();
                    Largeur = FormatPage.getWidth();
                }
                
                // iText's default mapper from AWT fonts to PDF fonts, passed to WriteChartAsPDF
                // with the chart.
                DefaultFontMapper mapper = new DefaultFontMapper();
                int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
                FrameMDI.GestionBureaux.elementAt(Index).getGestionnaireFenetreGraphique();
                createFichierGraphePDF.setOuvertureFichierPDF(jCheckBoxOuverturePDF.isSelected()); 
                createFichierGraphePDF.setHeadFoot(jTextHead1.getText(), jTextHead2.getText(), jTextFoot1.getText(), jTextFoot2.getText());
                // All four margins are parsed here, before WriteChartAsPDF. A
                // NumberFormatException from any field therefore stops the save before the chart
                // is written.
                createFichierGraphePDF.setMargin(Float.parseFloat(jTextMarginLeft.getText()), Float.parseFloat(jTextMarginRight.getText()), Float.parseFloat(jTextMarginTop.getText()), Float.parseFloat(jTextMarginBottom.getText()));
                // Writes the Graphe of the chart window given to setFenetreGraphique. The
                // metadata, open flag, header and footer, and margins are all passed to the writer
                // before this call.
                createFichierGraphePDF.WriteChartAsPDF(NomFile, FenetreGraphique.Graphe, Hauteur, Largeur, mapper);
                // The view is closed only after the write returns without throwing; any exception
                // skips this, and the handler below resets the cursor and reports the error.
                Vue.close();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } catch (Exception ex) {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement du fichier PDF:\n" + ex.getMessage());
            }
        }

    }

}
