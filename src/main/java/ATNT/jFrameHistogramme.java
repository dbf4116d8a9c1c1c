/*
 * Shows a stack of histogram sub-charts, one per SousPlotHistogramme in ListePlotHistogramme,
 * inside an internal frame, using a JFreeChart CombinedDomainCategoryPlot so that all the
 * sub-charts share one category axis. Refresh is the central step: it rebuilds the whole chart
 * from the list, reapplies the title, legend and label orientation, and exports a small thumbnail.
 * Toolbar handlers add sub-plots, toggle a delete mode driven by mouse movement and clicks, open
 * one of three side panels at a time, open a PDF dialog, or close the window. Callers set the file
 * with setFichierEnCours, then call initialisation to create the first sub-plot, then Refresh;
 * setVueHistogramme must be called before the window is closed. The field nroPlotEnCours is shared
 * by delete mode and the cursor code as the index of the selected sub-plot.
 */
package ATNT;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import net.infonode.docking.FloatingWindow;
import net.infonode.docking.View;

import org.jdesktop.swingx.JXEditorPane;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.TextTitle;
import org.jfree.ui.RectangleEdge;

public class jFrameHistogramme
        extends JInternalFrame {
    
    /**
     * Refresh and refreshCurseur each replace this with a new JFreeChart. The panel shows
     * whichever instance was last passed to setChart, and createImageMini renders this field.
     */
    JFreeChart Graphe;// graphique
    /**
     * Created once in the constructor and kept for the frame's whole life. Only its chart is
     * swapped, so chart mouse listeners added to it survive every rebuild.
     */
    private ChartPanel jPanneauGraphe;// panel d'affichage de la courbe;
    BufferedImage imageGraphe;
    /**
     * Rebuilt from scratch on each Refresh and refreshCurseur rather than updated in place.
     */
    private CombinedDomainCategoryPlot CombiHistoPlot;
    /**
     * A sub-plot's position in this list matches the sub-plot index that the rendering info
     * reports, the number given by setnroPlot when the sub-plot is added, and the value of
     * nroPlotEnCours. The curve tab receives this same reference. Refresh and refreshCurseur need
     * at least one element.
     */
    private ArrayList <SousPlotHistogramme> ListePlotHistogramme = new ArrayList <SousPlotHistogramme>();// liste de définition des courbes affichées
    /**
     * Zero-based. The window title and the PDF title show it plus one, and jBtnQuitActionPerformed
     * uses it to find this window's entry in the graphic window manager.
     */
    private int NroFenetreGraphique; // numéro de la fenêtre graphique
    private ParaHistoChart ParametreLocalGraphique; // paramètre local des graphes histogramme
    private View VueHistogramme; // vue du fichier en cours
    private FrameHistoBrowser DlgBrowser; // fenêtre browser de données écrans
    private ClassFenetreFichier FichierEnCours; // fichier en cours
    private PanelHistoCourbe ongletCourbe; // onglet de définition d'une courbe
    private PanelProprietesHisto ongletProprietes; // onglet des propriétés de l'histogramme
    private PanelEchelleHisto ongletEchelle; // onglet echelle Y du diagramme
    /**
     * Registered on jPanneauGraphe exactly while deleteActif is true; it is removed either by the
     * delete button's second click or by suppressionPlot once one sub-plot remains.
     */
    private ChartMouseListener listenerDeletePlot; // listener de sélection et désigantion pour suppression d'un plot
    private ChartMouseListener listenerCurseur; // listener pour placement d'un curseur
    private boolean deleteActif = false; // état de suppression d'un plot
    /**
     * Index into ListePlotHistogramme. Mouse movement sets it in delete or cursor mode, and
     * suppressionPlot, suppressionCourbe, marquerCurseur and moveCurseur read it. It starts at the
     * first sub-plot.
     */
    private int nroPlotEnCours = 0; // numéro du plot en cours (pour suppression)
    /* paramètre du graphe */
    private TextTitle titreGraphe = new TextTitle(); // titre du graphe et ou dans le fichier de données
    /**
     * Used as the legend flag of the chart built in Refresh. refreshCurseur always builds its
     * chart without a legend.
     */
    private boolean avecLegende = false; // affichage de la légende
    /**
     * Refresh applies it to the shared domain axis. getIntSens and setIntSens map it to and from
     * the numbers 0 to 4.
     */
    private CategoryLabelPositions sens = CategoryLabelPositions.STANDARD; // sens des libellés de l'axe des abscisses



    /** Creates new form jFrameHistogramme */
    public jFrameHistogramme() {

        // Builds the toolbar and side area first. The chart created below has no dataset, so the
        // window shows an empty chart until Refresh installs the combined histogram.
        initComponents();

        /* initialisation graphe */
        Graphe = ChartFactory.createXYLineChart("", /* titre */
                "",// label axe X
                "",// label axe Y
                null, // XYDataSet de la courbe
                PlotOrientation.VERTICAL, // disposition
                true, // légende
                true, // tooltips
                true); // urls
                    Graphe.setBackgroundPaint(Color.white);

        jPanneauGraphe = new ChartPanel(Graphe);
        jPanneauGraphe.repaint();
        jPanneauPrincipal.add(jPanneauGraphe);
        getContentPane().add(jPanneauPrincipal);
        repaint();
        /* invisibilité des boutons non activés */
        jBtnBrowser.setVisible(false);
        jXOnglet.setVisible(false);
        jBtnCurseur.setVisible(false);
    }

    public ArrayList<SousPlotHistogramme> getListePlotHistogramme(){
        // Returns the live list, not a copy. Callers that add or remove sub-plots must call
        // Refresh to see the change.
        return ListePlotHistogramme;
    }

    public void setFichierEnCours(ClassFenetreFichier fichierEnCours){
        FichierEnCours = fichierEnCours;
    }

    public View getVueHistogramme(){
        return VueHistogramme;
    }

    public TextTitle getTitre(){
        return titreGraphe;
    }

    public void setTitre(TextTitle titre){
        titreGraphe = titre;
    }

    public void setavecLegende(boolean etat){avecLegende = etat;}

    public boolean getavecLegende(){return avecLegende;}

    public String getSens(){
        return sens.toString();
    }

    /**
     * Only replaces the list reference; nothing is redrawn until Refresh is called.
     */
    public void setListePlot(ArrayList <SousPlotHistogramme> InitPlotHistogramme){
        ListePlotHistogramme = InitPlotHistogramme;
    }

    public int getNroFenetreGraphique() {
        return NroFenetreGraphique;
    }

    public void setNroFenetreGraphique(int Numero) {
        // For example, Numero 2 gives the title "Fenêtre graphique n°3".
        NroFenetreGraphique = Numero;
        // titre de la fenetre de l'histogramme
        setTitle("Fenêtre graphique n°" + Integer.toString(NroFenetreGraphique+1));
    }

    /**
     * Stacks each sub-plot's initPlot result with weight 1, so every sub-plot gets an equal share
     * of the height; with three sub-plots each gets a third. The first sub-plot's category axis
     * becomes the shared axis. The title, legend flag and label orientation are reapplied on every
     * call, and then the thumbnail is regenerated.
     */
    public void Refresh() {
        CombiHistoPlot = new CombinedDomainCategoryPlot();
        for (int i = 0; i < ListePlotHistogramme.size(); i++) {
            SousPlotHistogramme PlotEnCours = ListePlotHistogramme.get(i);
            CombiHistoPlot.add(PlotEnCours.initPlot(), 1);
        }
        // Throws IndexOutOfBoundsException on an empty list. suppressionPlot never removes the
        // last sub-plot, which keeps this call valid.
        CategoryAxis AxePrincipal = (ListePlotHistogramme.get(0).getAxeX());
        CombiHistoPlot.setDomainAxis(AxePrincipal);
        Graphe = new JFreeChart("",
                JFreeChart.DEFAULT_TITLE_FONT,
                CombiHistoPlot,
                avecLegende);
        /* paramètre du graphe à stocker normallement */
        Graphe.setTitle(titreGraphe);
        // getCategoryPlot works here because the combined plot is itself a CategoryPlot. The
        // orientation is set on the shared axis chosen above, so it applies to every sub-plot at
        // once.
        Graphe.getCategoryPlot().getDomainAxis().setCategoryLabelPositions(sens);
        Graphe.setBackgroundPaint(Color.white);
        Graphe.setAntiAlias(true);
        // Only the chart is swapped, so the panel keeps its size and any registered chart mouse
        // listeners.
        jPanneauGraphe.setChart(Graphe);
        jPanneauGraphe.repaint();
        createImageMini();
    }

        /*
     * création de l'image du graphique pour le panel miniature
     */
    public void createImageMini(){
        // noms de l'image provisoire n°nroImage
            try {
                // The thumbnail passes through a temporary PNG in the system temp directory, named
                // from the shared counter FrameMDI.Panelmini.nroImage; a counter of 7 gives
                // img_7.png. The counter is incremented only at the end of the try block, so an
                // IOException leaves it unchanged and the next call reuses the same name.
                String home = System.getProperty("java.io.tmpdir");
                String nomImage = new String(home + File.separator + "img_" + Integer.toString(FrameMDI.Panelmini.nroImage) + ".png");
                int Largeur = 150;
                // sauvegarde provisoire
                File FichierImage = new File(nomImage);
                OutputStream FichierOut = new FileOutputStream(FichierImage);
                try {
                    // Rendered at 150 by 100 pixels from the current Graphe field, so Refresh must
                    // install the new chart before calling this method.
                    ChartUtilities.writeChartAsPNG(FichierOut, Graphe, Largeur, 100);
                } finally {
                    // The finally block closes the stream even when the PNG write throws, before
                    // the catch below reports the error.
                    FichierOut.close();
                }
                new ImageIcon(nomImage);
                // affichage de la miniature dans le panneau des images
                FrameMDI.Panelmini.addImage(nomImage, VueHistogramme,NroFenetreGraphique,2);
                // maj liste des images et nro d'image courant
                FichierImage.delete(); // suppression du fichier
                FrameMDI.Panelmini.nroImage++;
            } catch (IOException exc) {
                // Only prints a message on stderr. No thumbnail is added, and the chart already
                // shown is unaffected.
                System.err.println("Error writing image to file");
            }
    }

    /*
     *  initialisation de la fenêtre graphique
     */

    public void initialisation() {
        /*
         * création du graphe initial
         */
        SousPlotHistogramme NouveauGraphe = new SousPlotHistogramme();
        // choix du fichier
        NouveauGraphe.setFichierEnCours(FichierEnCours);
        // Builds the first sub-plot with a single series: blue points without lines, page 0,
        // symbol 0, renderer 0, with the names of the file's variables 0 and 1 as the X and Y
        // texts. FichierEnCours must already be set and must have at least two variables. The
        // sub-plot is only added to the list, so Refresh must follow to draw it.
        ClassParametreGraphe ParametreGraphe = new ClassParametreGraphe();
        NouveauGraphe.setParametreGrille(ParametreGraphe);
        ParametreGraphe.setScaleY(0);
         /*
         * création de la série initiale
         */
        ClassCourbe CourbeInitial = new ClassCourbe();
        CourbeInitial.setCouleurCourbe(Color.BLUE);
        CourbeInitial.setFichierEnCours(FichierEnCours);
        CourbeInitial.setTexteAbscisse(FichierEnCours.getInterfaceVariable().getElementVariable(0).getNomVariable());
        CourbeInitial.setTexteOrdonnee(FichierEnCours.getInterfaceVariable().getElementVariable(1).getNomVariable());
        CourbeInitial.setPage(0);
        CourbeInitial.setAvecLigne(false);
        CourbeInitial.setAvecPoints(true);
        CourbeInitial.setSymbole(0);
        CourbeInitial.setAxeYSupplementaire(false);
        /* initialisation des valeurs de la courbe */
        CourbeInitial.initialisationValeursCourbe();
        CourbeInitial.setRenderer(0);
        // Plot number 0 matches the position this sub-plot takes when the list starts empty.
        CourbeInitial.setnroPlot(0); // numéro du plot
        NouveauGraphe.addListeSerie(CourbeInitial);
        ListePlotHistogramme.add(NouveauGraphe);
    }

    /**
     * Places the chart panel in CENTER under a GridLayout(1, 0), which gives it the whole area.
     * The toolbar is fixed at NORTH, and the side area jXOnglet sits at AFTER_LINE_ENDS, the
     * trailing side. Each button forwards its action to a private handler further down.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanneauPrincipal = new JPanel();
        jToolBar = new JToolBar();
        jBtnProprietes = new JButton();
        jBtnCourbe = new JButton();
        jBtnAddHisto = new JButton();
        jBtnDeletePlot = new JButton();
        jBtnCurseur = new JButton();
        jBtnEchelle = new JButton();
        jBtnPDF = new JButton();
        jBtnBrowser = new JButton();
        jBtnQuit = new JButton();
        jXOnglet = new JPanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setFrameIcon(null);
        
        jPanneauPrincipal.setBorder(javax.swing.
                                    BorderFactory.createEtchedBorder());
        jPanneauPrincipal.setLayout(new java.awt.
                                    GridLayout(1, 0));
        getContentPane().add(jPanneauPrincipal,
                             java.awt.BorderLayout.
                             CENTER);
        
        // Not floatable, so the toolbar cannot be dragged out of the frame.
        jToolBar.setFloatable(false);
        jBtnProprietes.setIcon(new ImageIcon(getClass().
                                             getResource(
                "/ATNT/window_preferencesx20.png")));
        jBtnProprietes.setBorderPainted(false);
        jBtnProprietes.setFocusable(false);
        jBtnProprietes.setHorizontalTextPosition(javax.
                swing.SwingConstants.CENTER);
        jBtnProprietes.setVerticalTextPosition(javax.
                swing.SwingConstants.BOTTOM);
        jBtnProprietes.addActionListener(new
                                         java.awt.event.
                                         ActionListener() {
            public void actionPerformed(java.awt.
                                        event.ActionEvent evt) {
                jBtnProprietesActionPerformed(evt);
            }
        });

        jToolBar.add(jBtnProprietes);

        jBtnCourbe.setIcon(new ImageIcon(getClass().
                                         getResource(
                "/ATNT/AjoutHistox20.png")));
        jBtnCourbe.setToolTipText("Définir les courbes");
        jBtnCourbe.setBorderPainted(false);
        jBtnCourbe.addActionListener(new java.awt.
                                     event.ActionListener() {
            public void actionPerformed(java.awt.event.
                                        ActionEvent evt) {
                jBtnCourbeActionPerformed(evt);
            }
        });

        jToolBar.add(jBtnCourbe);

        jBtnAddHisto.setIcon(new ImageIcon(getClass().
                                           getResource(
                "/ATNT/window_split_verx20.png")));
        jBtnAddHisto.setToolTipText("Ajouter un plot");
        jBtnAddHisto.setBorderPainted(false);
        jBtnAddHisto.addActionListener(new java.awt.
                                       event.ActionListener() {
            public void actionPerformed(java.awt.event.
                                        ActionEvent evt) {
                jBtnAddHistoActionPerformed(evt);
            }
        });

        jToolBar.add(jBtnAddHisto);

        jBtnDeletePlot.setIcon(new ImageIcon(getClass().
                                             getResource(
                "/ATNT/window_split_deletex20.png")));
        jBtnDeletePlot.setBorderPainted(false);
        jBtnDeletePlot.addActionListener(new java.awt.
                                         event.ActionListener() {
            public void actionPerformed(java.awt.event.
                                        ActionEvent evt) {
                jBtnDeletePlotActionPerformed(evt);
            }
        });

        jToolBar.add(jBtnDeletePlot);

        // The cursor and browser buttons keep placeholder text because the constructor hides them.
        jBtnCurseur.setText("jButton1");
        jBtnCurseur.setFocusable(false);
        jBtnCurseur.setHorizontalTextPosition(javax.
                swing.SwingConstants.CENTER);
        jBtnCurseur.setVerticalTextPosition(javax.
                swing.SwingConstants.BOTTOM);
        jBtnCurseur.addActionListener(new java.awt.
                                      event.ActionListener() {
            public void actionPerformed(java.awt.event.
                                        ActionEvent evt) {
                jBtnCurseurActionPerformed(evt);
            }
        });

        jToolBar.add(jBtnCurseur);

        jBtnEchelle.setIcon(new ImageIcon(getClass().
                                          getResource(
                "/ATNT/Ladderx20.png")));
        jBtnEchelle.setToolTipText("Changement échelle");
        jBtnEchelle.setBorderPainted(false);
        jBtnEchelle.addActionListener(new java.awt.event.
                                      ActionListener() {
            public void actionPerformed(java.awt.event.
                                        ActionEvent evt) {
                jBtnEchelleActionPerformed(evt);
            }
        });

        jToolBar.add(jBtnEchelle);

        jBtnPDF.setIcon(new ImageIcon(getClass().
                                      getResource(
                "/ATNT/acroreadx20.png")));
        jBtnPDF.setToolTipText("Enregistrement au format PDF");
        jBtnPDF.setBorderPainted(false);
        jBtnPDF.addActionListener(new java.awt.event.
                                  ActionListener() {
            public void actionPerformed(java.awt.event.
                                        ActionEvent evt) {
                jBtnPDFActionPerformed(evt);
            }
        });

        jToolBar.add(jBtnPDF);

        jBtnBrowser.setText("jButton1");
        jBtnBrowser.addActionListener(new java.awt.event.
                                      ActionListener() {
            public void actionPerformed(java.awt.event.
                                        ActionEvent evt) {
                jBtnBrowserActionPerformed(evt);
            }
        });

        jToolBar.add(jBtnBrowser);

        jBtnQuit.setIcon(new ImageIcon(getClass().
                                       getResource(
                "/ATNT/deletex20.png")));
        jBtnQuit.setToolTipText("Fermer cette fenêtre");
        jBtnQuit.setBorderPainted(false);
        jBtnQuit.addActionListener(new java.awt.event.
                                   ActionListener() {
            public void actionPerformed(java.awt.event.
                                        ActionEvent evt) {
                jBtnQuitActionPerformed(evt);
            }
        });

        jToolBar.add(jBtnQuit);

        getContentPane().add(jToolBar,
                             java.awt.BorderLayout.
                             NORTH);
        
        getContentPane().add(jXOnglet,
                             java.awt.BorderLayout.
                             AFTER_LINE_ENDS);
        
        pack();
    }//GEN-END:initComponents

    private void jBtnPDFActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnPDFActionPerformed
// ouverture de la dialog PDF
        
        /*
        fichier pdf est ouvert si le fichier n'est pas déjà ouvert
        sinon, remontée en avant plan de sa fenêtre
        */
        int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
        // Window number 0 gives "Histogramme en PDF (1)". This exact title is the key both for the
        // existence check and for restoreVue in the else branch, so both must use the same string.
        // The index of the selected file tab chooses which desktop is searched.
        String TitreGraphiquePDF = "Histogramme en PDF (" + Integer.toString(NroFenetreGraphique+1) + ")";
        if (!FrameMDI.VerificationExistenceFenetre(TitreGraphiquePDF, Index)) {
        // verification existence fenêtre
            /*
        dialog pour le positionnement sur la page, nom pour le PDF, sens
         */
            setCursor(Cursor.getPredefinedCursor(Cursor.
                    WAIT_CURSOR));
            // The wait cursor covers creating the dialog and setting up its docking view.
            DialogHistoPDF DlgPDF = new DialogHistoPDF();
            DlgPDF.setFenetreGraphique(this);
            DlgPDF.setVisible(true);
            // numero de la fenetre graphique pour la dialog
            DlgPDF.setNroFenetreGraphique(NroFenetreGraphique);
            // affichage du titre dans la vue du fichier PDF
            DlgPDF.setTitle(TitreGraphiquePDF);
            // vuePDF
            View VuePDF = new View(DlgPDF.getTitle(), null,
                                   DlgPDF.getContentPane());
            // sauvegarde de la vue pour futur fermeture de la fenetre pdf
            DlgPDF.setVue(VuePDF);
            // ajout de la vue PDF
            FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VuePDF);
            // The new view is appended at the end of the file's view list, then shown as a
            // floating window at (200, 200) with the dialog's size.
            FloatingWindow FenetrePDF = FichierEnCours.getBureau().
                                    createFloatingWindow(new Point(200, 200),
                                                         DlgPDF.getSize(),
                                                         VuePDF);
            FenetrePDF.getTopLevelAncestor().
                    setVisible(true);
            setCursor(Cursor.getPredefinedCursor(Cursor.
                    DEFAULT_CURSOR));
        } else {
            // When the PDF window is already open, its existing view is brought back instead of
            // creating a second one.
            FrameMDI.GestionBureaux.elementAt(Index).restoreVue(TitreGraphiquePDF);
        }
    }//GEN-LAST:event_jBtnPDFActionPerformed

    private void jBtnBrowserActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnBrowserActionPerformed
        // Each click creates a new browser and a new view. The window floats at a third of the
        // screen's width and height, so a 1920 by 1080 screen gives (640, 360).
        DlgBrowser = new FrameHistoBrowser();
        // détermination de la position de la dialog au tiers de l'écran
        Dimension tailleEcran = Toolkit.getDefaultToolkit().
                getScreenSize();
        Point Localisation = new Point(tailleEcran.width / 3,
                                       tailleEcran.height / 3);
        View VueBrowser = new View("Fenetre  browser", null, DlgBrowser.getContentPane());
        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueBrowser);
        FloatingWindow FenetreBrowser = FichierEnCours.getBureau().createFloatingWindow(Localisation, DlgBrowser.getSize(),
                                                                        VueBrowser);
        FenetreBrowser.getTopLevelAncestor().setVisible(true);
    }//GEN-LAST:event_jBtnBrowserActionPerformed

    /**
     * Shows the HTML text in a read-only editor, with a checkbox that starts checked. Only OK
     * (value 0) with the box unchecked writes "false" to the setting for the message: number 0 is
     * MESSAGE_Curseur and number 1 is MESSAGE_Delete; any other number changes nothing.
     * jBtnDeletePlotActionPerformed reads MESSAGE_Delete to decide whether to show this help
     * again.
     */
    private void affichageInformation(String texte, int nroMessage){
// dialog avec proposition masquage du MESSAGE
            JXEditorPane jXEditeur = new JXEditorPane();
            jXEditeur.setBackground(new Color(255, 255, 204));
            jXEditeur.setContentType("text/html");
            jXEditeur.setEditable(false);
            jXEditeur.setForeground(new Color(51, 0, 204));
            jXEditeur.setText(texte);
            JCheckBox jCheckBoxConfirmation = new JCheckBox();
            jCheckBoxConfirmation.setSelected(true);
            jCheckBoxConfirmation.setText("afficher encore cette aide.");
            Object[] complexMsg = {jXEditeur, jCheckBoxConfirmation};
            JOptionPane optionPane = new JOptionPane();
            optionPane.setMessage(complexMsg);
            optionPane.setMessageType(JOptionPane.
                                      INFORMATION_MESSAGE);
            JDialog dialog = optionPane.createDialog(this,"information curseur");
            dialog.setVisible(true);
            // valeur nulle si la dialog est fermée sans validation
            Object valeur = optionPane.getValue();
            // The default buttons of a JOptionPane store Integer values, so parseInt applies, and
            // the single OK button gives 0.
            if ((valeur != null) && (Integer.parseInt(valeur.toString()) == 0) && (!jCheckBoxConfirmation.isSelected())) {
                                switch (nroMessage){
                                case 0:
                                    ApplicationTracer.FichierConfiguration.setProperty("MESSAGE_Curseur", "false");
                                                    break;
                                case 1:
                                    ApplicationTracer.FichierConfiguration.setProperty("MESSAGE_Delete", "false");
                                                    break;
                                }
                            }
    }

/**
 * Removes every series of the sub-plot at nroPlotEnCours from the curve tab when that tab is open.
 * It reads the sub-plot from the list, so it must run before the sub-plot is removed, as
 * suppressionPlot does.
 */
private void suppressionCourbe(){
        /* suppression des courbes actives dans le plot */
                    SousPlotHistogramme plotEnCours = ListePlotHistogramme.get(nroPlotEnCours);
                        for (int i = 0; i < plotEnCours.getNbreSeries(); i++) {
                            ClassCourbe courbeEnCours = plotEnCours.getListeSerie(i);
                                /* nettoyage de l'onglet si ouvert */
                            if (ongletCourbe != null) {
                                ongletCourbe.removeCourbe(courbeEnCours);
                            }
                        } 
}

 /**
  * Has the same effect as setavecLegende. Neither method redraws anything until Refresh.
  */
 public void setAvecLegende(boolean etat) {
        avecLegende = etat;
    }


 /**
  * Runs on each chart click while delete mode is on, and removes the sub-plot last highlighted by
  * definePlotEnCours. Removal needs a Yes answer and more than one sub-plot; with a single
  * sub-plot the question is still asked but nothing is removed.
  */
 private void suppressionPlot(){  // si la souris est cliquée, suppression du plot sélectionné
                    int retour = JOptionPane.showConfirmDialog(this,"Confirmez-vous la suppression du graphe sélectionné (zone grisée) ?");
                    if ((retour == JOptionPane.
                                    YES_OPTION) && (ListePlotHistogramme.size() > 1)) {
                    // The curve tab is cleaned while the sub-plot is still in the list.
                    suppressionCourbe();
                    ListePlotHistogramme.remove(nroPlotEnCours);
                    // Refresh rebuilds the stack without the removed sub-plot, and the sub-plots
                    // after it move down one index.
                    Refresh();
                    // Delete mode ends on its own once one sub-plot is left: the button is
                    // disabled, the flag is cleared and the listener is removed. Going from two
                    // sub-plots to one ends it, and from three to two keeps it on.
                    if (ListePlotHistogramme.size() <= 1) {
                        jBtnDeletePlot.setEnabled(false);
                        deleteActif = false;
                    // suppression du listener de sélection
                            jPanneauGraphe.removeChartMouseListener(listenerDeletePlot);
                    } else {
                        jBtnDeletePlot.setEnabled(true);
                    }
                    /* désafficchage de l'onglet de définition des courbes */    
                         if (ongletCourbe != null) {
                                // removePlot is called after the list has already changed.
                                ongletCourbe.removePlot();
                            }
                    }
    }


 /**
  * Converts the mouse point from screen to chart coordinates and asks the last rendering info
  * which sub-plot contains it. The selected sub-plot gets a light gray background (gray at 0.2
  * alpha), and the previously selected one returns to opaque white.
  */
 private void definePlotEnCours(int X, int Y){
                       /*
                     * activation du graphe sur lequel il y a la souris
                     */
                            
                            Point2D p = jPanneauGraphe.translateScreenToJava2D(new Point(X,
                                    Y));
                            ChartRenderingInfo info = jPanneauGraphe.getChartRenderingInfo();
                            int nroPlotPrecedent = nroPlotEnCours;
                            // getSubplotIndex returns -1 when the mouse is outside every sub-plot.
                            // The previous index is then kept, within the list bounds, so the
                            // highlighted plot does not change.
                            nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);
                            if (nroPlotEnCours == -1) nroPlotEnCours = Math.min(nroPlotPrecedent, ListePlotHistogramme.size() - 1);
                            CategoryPlot plotEnCours =  ListePlotHistogramme.get(nroPlotEnCours).getCategoryPlotCombined();
                            plotEnCours.setBackgroundPaint(Color.GRAY);
                            plotEnCours.setBackgroundAlpha(0.2F);
                            // il y a t'il concordance entre le plot sélectionné avec le plot gris ?
                            // va t'on déselectionner le pllot qui a perdu la souris
                             boolean concorde = (nroPlotEnCours != nroPlotPrecedent)&(nroPlotPrecedent != -1)&(ListePlotHistogramme.size() > nroPlotPrecedent);
                            if (concorde) {
                                CategoryPlot plotPrecedent =  ListePlotHistogramme.get(nroPlotPrecedent).getCategoryPlotCombined();
                                plotPrecedent.setBackgroundPaint(Color.WHITE);
                                plotPrecedent.setBackgroundAlpha(1F);
                            }
    }

/**
 * Toggles delete mode: the first click registers the listener, and the second click removes it and
 * redraws.
 */
private void jBtnDeletePlotActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnDeletePlotActionPerformed
        
        if (! deleteActif){ // suppression non active -> on active la suppression
            /* affichage de l'aide si demandé dans la configuration */
          if (Boolean.parseBoolean(ApplicationTracer.FichierConfiguration.getProperty("MESSAGE_Delete"))){
                                affichageInformation("<html><b><u>Sélectionnner</b></u> le graphe (zone grisée) <br>et <u><b>cliquer</u></b> dessus pour le <u><b>supprimer</u></b>.</html>",1);
            }
// création du listener lancement suppression du plot
        listenerDeletePlot = new  ChartMouseListener(){
            
        public void chartMouseClicked(ChartMouseEvent event) {
                            suppressionPlot();                
                            }
        public void chartMouseMoved(ChartMouseEvent event) {
                            int mouseX = event.getTrigger().getX();
                            int mouseY = event.getTrigger().getY();
                            definePlotEnCours(mouseX, mouseY);
                            }
        };
            // ajout du listenner sur le panel
            jPanneauGraphe.addChartMouseListener(listenerDeletePlot);
            deleteActif = true;
         
        }else{ // déjà activé -> désactivation
            deleteActif = false;
            // suppression du listener de sélection
            jPanneauGraphe.removeChartMouseListener(listenerDeletePlot);
            // After leaving delete mode, Refresh rebuilds the chart from each sub-plot's initPlot
            // result.
            Refresh();
        }
    }//GEN-LAST:event_jBtnDeletePlotActionPerformed

    /**
     * Lets other code close the window the same way the quit button does. The handler never reads
     * its event, so null is accepted.
     */
    public void Quitter(){
        jBtnQuitActionPerformed(null);
    }
private void jBtnQuitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnQuitActionPerformed
// fermeture vue graphique
// suppression référence dans le gestionnaire du fichier
        int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
        // Uses the manager of the currently selected file tab and drops the entries whose window
        // number equals this window's. It then closes VueHistogramme, which must have been set
        // with setVueHistogramme.
        GestionWinChart GestionnaireFenetreGraphique = FrameMDI.GestionBureaux.elementAt(Index).getGestionnaireFenetreGraphique();
        for (int nro = 0; nro < GestionnaireFenetreGraphique.getListeHistoChart().size(); nro++) {
            if (GestionnaireFenetreGraphique.getElementHistoChart(nro).getFenetreHistogramme().getNroFenetreGraphique() == NroFenetreGraphique) {
                GestionnaireFenetreGraphique.removeElementHistoChart(nro);
            }
        }
// masquage vue
        VueHistogramme.close();
    }//GEN-LAST:event_jBtnQuitActionPerformed

/**
 * Toggles the scale panel. The first click builds it, wires it to the file and this window, and
 * shows the side area; a second click while it is open removes it and hides the area. Because the
 * other two tab fields are cleared above, clicking here while another tab is shown always takes
 * the build branch and replaces that tab.
 */
private void jBtnEchelleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnEchelleActionPerformed
        // Opening the scale tab forgets the properties and curve tabs. removeAll then drops
        // whatever panel was shown.
        if (ongletProprietes != null) {ongletProprietes = null;}
        if (ongletCourbe != null) {ongletCourbe = null;}
// affichage panel dans la partie onglet de la fenêtre
        if (ongletEchelle == null) {
            // affichage de l'onglet
            jXOnglet.removeAll();
            ongletEchelle = new PanelEchelleHisto();
            ongletEchelle.setFichierEnCours(FichierEnCours);
            ongletEchelle.setFenetreHisto(this);
            ongletEchelle.initialisation();
            ongletEchelle.setVisible(true);
            jXOnglet.add(ongletEchelle);
            jXOnglet.setVisible(true);
            // Refreshes the frame so that the changed contents of the side area are laid out
            // again.
            updateUI();
        } else { // effacement de l'onglet Graphique
            jXOnglet.remove(ongletEchelle);
            jXOnglet.setVisible(false);
            ongletEchelle = null;
            updateUI();
        }
    }//GEN-LAST:event_jBtnEchelleActionPerformed

/**
 * Adds a sub-plot as initialisation does, but the new series only gets its colour, axis texts and
 * file. Its page, line, point, symbol and renderer settings are not set here.
 */
private void jBtnAddHistoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnAddHistoActionPerformed
        /*
         * ajout d'un plot à l'histogramme
         */
        SousPlotHistogramme NouveauGraphe = new SousPlotHistogramme();
        // choix du fichier
        NouveauGraphe.setFichierEnCours(FichierEnCours);
        ClassParametreGraphe ParametreGraphe = new ClassParametreGraphe();
        NouveauGraphe.setParametreGrille(ParametreGraphe);
        ParametreGraphe.setScaleY(0);
        /*
         * création de la série initiale
         */
        ClassCourbe CourbeInitial = new ClassCourbe();
        CourbeInitial.setCouleurCourbe(Color.BLUE);
        CourbeInitial.setTexteAbscisse(FichierEnCours.getInterfaceVariable().getElementVariable(0).getNomVariable());
        CourbeInitial.setTexteOrdonnee(FichierEnCours.getInterfaceVariable().getElementVariable(1).getNomVariable());
        CourbeInitial.setFichierEnCours(FichierEnCours);
        /* initialisation des valeurs de la courbe */ 
        CourbeInitial.initialisationValeursCourbe();
        // Numbered with the list size before the add, which equals its index afterwards: with two
        // sub-plots already present, the new one gets 2.
        CourbeInitial.setnroPlot(ListePlotHistogramme.size()); // numéro du plot correspondant
        NouveauGraphe.addListeSerie(CourbeInitial);
        ListePlotHistogramme.add(NouveauGraphe);
        /* ajout du plot à l'onglet de définition des courbes */ 
        if (ongletCourbe != null) {
            // An open curve tab is initialised again so that it includes the new sub-plot.
            ongletCourbe.initialisation();
        }
        // With at least two sub-plots, deletion is possible again.
        jBtnDeletePlot.setEnabled(true);
        Refresh();
    }//GEN-LAST:event_jBtnAddHistoActionPerformed

/**
 * Opening the curve tab forgets the properties and scale tabs. removeAll then drops whatever
 * panel was shown.
 */
private void jBtnCourbeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnCourbeActionPerformed
        if (ongletProprietes != null) {ongletProprietes = null;}
        if (ongletEchelle != null) {ongletEchelle = null;}
// affichage panel dans la partie onglet de la fenêtre
        if (ongletCourbe == null) {
            // affichage de l'onglet
            jXOnglet.removeAll();
            ongletCourbe = new PanelHistoCourbe();
            ongletCourbe.setFichierEnCours(FichierEnCours);
            // The curve tab gets the same list reference, so its changes act directly on the
            // sub-plots drawn here.
            ongletCourbe.setListePlotHisto(ListePlotHistogramme);
            ongletCourbe.setFenetreHisto(this);
            ongletCourbe.initialisation();
            ongletCourbe.setVisible(true);
            jXOnglet.add(ongletCourbe);
            jXOnglet.setVisible(true);
            updateUI();
        } else { // effacement de l'onglet Graphique
            jXOnglet.remove(ongletCourbe);
            jXOnglet.setVisible(false);
            ongletCourbe = null;
            updateUI();
        }     
    }//GEN-LAST:event_jBtnCourbeActionPerformed

    /**
     * Asks the current sub-plot to record its cursor position as a marker. The newest marker is
     * the last one, at index count minus one; with 2 markers that is index 1.
     */
    private void marquerCurseur(){
        SousPlotHistogramme PlotEnCours = ListePlotHistogramme.get(nroPlotEnCours);
        PlotEnCours.MarquerPositionCurseur();
        int index = PlotEnCours.getNbreMarkers() -1;
        PlotEnCours.getCategoryMarker(index);
        PlotEnCours.getValueMarker(index);
    }

    /**
     * Makes the sub-plot under the mouse the current one and converts the mouse Y to a value on
     * that sub-plot's range axis. The X part stays 0. The resulting point is passed to moveCurseur
     * and also returned.
     */
    private Point2D convertPositionMouse(int X, int Y){
        NumberFormat format = new DecimalFormat();
                            format.setMaximumIntegerDigits(5);
                            /*
                            * récupération des informations sur le plot de la souris
                            */
                            Point2D p = jPanneauGraphe.translateScreenToJava2D(new Point(X,
                                    Y));
                            ChartRenderingInfo info = jPanneauGraphe.getChartRenderingInfo();
                            Rectangle2D dataArea = info.getPlotInfo().getDataArea();
                            /*
                             * activation du graphe sur lequel il y a la souris
                             */
                            int nroPlotPrecedent = nroPlotEnCours;
                            nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);
                              // on masque le curseur du graphique précédent
                            if (nroPlotPrecedent != nroPlotEnCours) {
                                ListePlotHistogramme.get(nroPlotPrecedent).visibleCurseur(false);
                                ListePlotHistogramme.get(nroPlotPrecedent).initPlot();
                            }
                             // A point outside every sub-plot falls back to the first sub-plot.
                             if (nroPlotEnCours == -1) nroPlotEnCours = 0;
                                CategoryPlot plotEnCours =  ListePlotHistogramme.get(nroPlotEnCours).getCategoryPlotCombined();
                                CategoryAxis categoryAxis = plotEnCours.getDomainAxis();
                                RectangleEdge domainAxisEdge = plotEnCours.getDomainAxisEdge();
                                StringBuffer toolTip = new StringBuffer();
                                 double transX = 0;
                                 Rectangle2D plotArea = info.getPlotInfo().getDataArea();
                                // Each sub-plot occupies only its own slice of the combined data
                                // area. Converting Y against the whole area, as set on the line
                                // above, would give wrong values; with two stacked sub-plots, a
                                // point in the lower one would map as if it were on a full-height
                                // axis.
                                plotArea = info.getPlotInfo().getSubplotInfo(nroPlotEnCours).getDataArea();
                                RectangleEdge rangeAxisEdge = plotEnCours.getRangeAxisEdge();
                                ValueAxis rangeAxis = plotEnCours.getRangeAxis();
                                // Stays NaN when the sub-plot has no range axis.
                                double chartY = Double.NaN;
                                if (rangeAxis != null) {
                                    chartY = rangeAxis.java2DToValue(p.getY(),
                                            plotArea, rangeAxisEdge);
                                }

                                Point2D position = new Point2D.Double(transX, chartY);
                                moveCurseur(transX,chartY);
                        return position;
    }

    /**
     * Stores the point as the cursor of the current sub-plot, then redraws with cursor number 0.
     */
    private void moveCurseur(double mouseX, double mouseY){
        Point2D.Double XYCurseur = new Point2D.Double(mouseX, mouseY);
        SousPlotHistogramme plotEnCours = ListePlotHistogramme.get(nroPlotEnCours);
        plotEnCours.setCurseur(XYCurseur);
        refreshCurseur(nroPlotEnCours, 0);
    }

    /**
     * Updates the cursor of the sub-plot at Index, which must be a valid list index. It then
     * restacks the sub-plots' existing getCategoryPlotCombined objects instead of calling
     * initPlot. Unlike Refresh, it always hides the legend, does not reapply the title or the
     * label orientation, and makes no thumbnail.
     */
    public void refreshCurseur(int Index, int nroCurseur) {
        CombiHistoPlot = new CombinedDomainCategoryPlot();
        ListePlotHistogramme.get(Index).ChangedPositionCurseur();
        for (int i = 0; i < ListePlotHistogramme.size(); i++) {
            // reconstruction du plot combiné
            CombiHistoPlot.add(ListePlotHistogramme.get(i).getCategoryPlotCombined(), 1);
        }
        CategoryAxis AxePrincipal = (ListePlotHistogramme.get(0).getAxeX());
        CombiHistoPlot.setDomainAxis(AxePrincipal);
        Graphe = new JFreeChart("",
                JFreeChart.DEFAULT_TITLE_FONT,
                CombiHistoPlot,
                false);
        Graphe.setBackgroundPaint(Color.WHITE);
        Graphe.setAntiAlias(true);
        jPanneauGraphe.setChart(Graphe);
        jPanneauGraphe.repaint();
    }

private void jBtnCurseurActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnCurseurActionPerformed
        /*
         * placement d'un marker sur le graphe
         */
        listenerCurseur = new  ChartMouseListener(){
            public void chartMouseClicked(ChartMouseEvent event) {
                marquerCurseur();
            }


            public void chartMouseMoved(ChartMouseEvent event) {
                            int mouseX = event.getTrigger().getX();
                            int mouseY = event.getTrigger().getY();
                            convertPositionMouse(mouseX, mouseY);
   
                }
        };
    // ajout du listenner sur le panel
            jPanneauGraphe.addChartMouseListener(listenerCurseur);

    }//GEN-LAST:event_jBtnCurseurActionPerformed

    /**
     * Only stores the value; it takes effect at the next Refresh.
     */
    public void setSens(CategoryLabelPositions Sens){
        sens = Sens;
    }

     /**
      * Compares by identity with the five constants. Any other CategoryLabelPositions instance
      * gives 2, the same as STANDARD. For example, UP_45 gives 3.
      */
     public int getIntSens() {
        int nroSens = 2;
        if (sens == CategoryLabelPositions.DOWN_90)
            nroSens = 0;
        if (sens == CategoryLabelPositions.DOWN_45)
            nroSens = 1;
        if (sens == CategoryLabelPositions.STANDARD)
            nroSens = 2;
        if (sens == CategoryLabelPositions.UP_45)
            nroSens = 3;
        if (sens == CategoryLabelPositions.UP_90)
            nroSens = 4;
        return nroSens;
    }

    /**
     * The inverse of getIntSens: 4 gives UP_90. Numbers outside 0 to 4 leave sens unchanged.
     */
    public void setIntSens(int nroSens){
        switch (nroSens){
            case 0:
                sens = CategoryLabelPositions.DOWN_90;
                break;
            case 1:
                sens = CategoryLabelPositions.DOWN_45;
                break;
            case 2:
                sens = CategoryLabelPositions.STANDARD;
                break;
            case 3:
                sens = CategoryLabelPositions.UP_45;
                break;
            case 4:
                sens = CategoryLabelPositions.UP_90;
                break;
        }
    }

    /**
     * Toggles the properties panel, following the same pattern as the scale and curve tabs.
     */
    private void jBtnProprietesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnProprietesActionPerformed
        // Opening the properties tab forgets the curve and scale tabs. removeAll then drops
        // whatever panel was shown.
        if (ongletCourbe != null) {ongletCourbe = null;}
        if (ongletEchelle != null) {ongletEchelle = null;}
// affichage panel dans la partie onglet de la fenêtre
        if (ongletProprietes == null) {
            ongletProprietes = new PanelProprietesHisto();
            jXOnglet.removeAll();
            jXOnglet.add(ongletProprietes, java.awt.BorderLayout.CENTER);
            // The panel receives the title object itself plus the current legend and orientation
            // values, all set before initialisation runs.
            ongletProprietes.setTitreGraphe(titreGraphe);
            ongletProprietes.setAvecLegende(avecLegende);
            ongletProprietes.setFenetreHisto(this);
            ongletProprietes.setSens(sens);
            ongletProprietes.initialisation();
            ongletProprietes.setVisible(true);
            jXOnglet.setVisible(true);
            updateUI();
        } else { // effacement de l'onglet Graphique
            jXOnglet.removeAll();
            ongletProprietes = null;
            jXOnglet.setVisible(false);
            updateUI();
        }  
    }//GEN-LAST:event_jBtnProprietesActionPerformed

    /**
     * Needed before closing the window: jBtnQuitActionPerformed closes this view.
     */
    public void setVueHistogramme(View vue){
        VueHistogramme = vue;
    }
    
//GEN-BEGIN:variables
    public JPanel jPanneauPrincipal;
    public JButton jBtnProprietes;
    public JButton jBtnCourbe;
    public JButton jBtnAddHisto;
    /**
     * Enabled by adding a sub-plot and disabled by suppressionPlot once one sub-plot remains.
     */
    public JButton jBtnDeletePlot;
    public JButton jBtnCurseur;
    public JButton jBtnEchelle;
    public JButton jBtnPDF;
    public JButton jBtnBrowser;
    public JButton jBtnQuit;
    /**
     * Side area that holds the panel of the open tab, or nothing; the tab handlers empty it before
     * adding a new panel.
     */
    public JPanel jXOnglet;
    public JToolBar jToolBar;
//GEN-END:variables
}
