/*
 * Shows Fourier curves as a stack of subplots that share one horizontal axis, inside an internal
 * frame. ListeFourier holds the curves, and each curve carries the index of its subplot in
 * ListePlotFFT. AffichageCourbe sorts the curve series into their subplots. Refresh then builds a
 * new CombinedDomainXYPlot and chart, puts it in jPanneauGraphe, and writes a thumbnail PNG that
 * is registered with FrameMDI.Panelmini. Toolbar buttons open or close side panels in jXOnglet,
 * and switch two mouse modes: one highlights and deletes subplots, the other tracks and records a
 * cursor. All of these share nroPlotEnCours, and setFichierEnCours and setVueFFT must be called
 * before any button that uses the file or the view.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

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
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.ui.RectangleEdge;

/**
 * The chart is never edited in place: each change builds a fresh plot and chart from the subplot
 * objects and swaps it into the same panel.
 */
public class jFrameFFT extends javax.swing.JInternalFrame {

    /**
     * Replaced by every Refresh and refreshCurseur, so a reference kept by a caller may no longer
     * be the chart on screen.
     */
    JFreeChart Graphe;
    private ChartPanel jPanneauGraphe;
    BufferedImage                           imageGraphe;

    /**
     * Subplots are added in ListePlotFFT order, so subplot index i in the chart's rendering info
     * is the same as list index i. definePlotEnCours and convertPositionMouse rely on this.
     */
    private org.jfree.chart.plot.CombinedDomainXYPlot PlotFFT;
    /**
     * Starts with one subplot from initialisation. Refresh and refreshCurseur always read element
     * 0 for the shared axis, and suppressionPlot refuses to remove a subplot when only one is
     * left.
     */
    private ArrayList<SousPlotFFT> ListePlotFFT=new ArrayList<SousPlotFFT>();
    /**
     * Zero-based. Displayed titles add one, and jBtnQuit uses this number to find this window in
     * the file's graphic window manager.
     */
    private int             NroFenetreGraphique;
    private View            VueFFT;

    private FrameHistoBrowser  DlgBrowser;

    /**
     * Every curve's getnroPlot must be a valid index into ListePlotFFT, because AffichageCourbe
     * looks it up without a check. suppressionCourbe keeps this true when a subplot is deleted.
     */
    private ArrayList<ClassFourier>         ListeFourier=new ArrayList<ClassFourier>();
    private ClassFenetreFichier             FichierEnCours;
    
    // Différents écouteurs et onglets possibles droits
    private PanelProprietesFFT               ongletProprietes;
    /**
     * Registered on jPanneauGraphe only while deleteActif is true.
     */
    private ChartMouseListener               listenerDeletePlot;
    /**
     * Registered on jPanneauGraphe only while curseurActif is true.
     */
    private ChartMouseListener               listenerCurseur;
    /**
     * The same TextTitle object is given to each rebuilt chart, so edits made to it reach the
     * chart that is currently shown.
     */
    private TextTitle                        titreGraphe=new TextTitle();
    private boolean                          avecLegende=false;
    private boolean                          deleteActif=false;
    /**
     * The subplot under the mouse, set by definePlotEnCours in delete mode and by
     * convertPositionMouse in cursor mode. Removal, marking and cursor moves all target this
     * index.
     */
    private int                              nroPlotEnCours=0;
    private boolean                          curseurActif=false;
    private PanelCurseurFFT                  ongletCurseur;
    /**
     * The domain axis of subplot 0, captured by Refresh. convertPositionMouse converts pixel x to
     * a data value with it, so Refresh must run before cursor tracking starts.
     */
    private ValueAxis                        axeX;
    private PanelCourbeFFT                   ongletCourbe;
    private PanelTableauFFT                  ongletTableau;
    private PanelEchelleFFT                  ongletEchelle;
    // Fin définition

    /** Creates new form jFrameFFT */
    public jFrameFFT() {
        // initialisation creates jPanneauGraphe and the first subplot, so it has to run before the
        // chart panel is added two lines below.
        initialisation();
        initComponents();
        // jPanneauPrincipal has a one-row GridLayout, so the chart panel fills the whole centre
        // area.
        jPanneauPrincipal.add(jPanneauGraphe);
        getContentPane().add(jPanneauPrincipal);
        repaint();
        // The side-panel area starts hidden. Each panel opener makes it visible again.
        jBtnBrowser.setVisible(false);
        jXOnglet.setVisible(false);
    }

    private void test(){
        JOptionPane.showMessageDialog(this,"test d'affichage");
    }
    
    /**
     * The value is used directly as a list index by marquerCurseur, moveCurseur and
     * suppressionPlot, so callers must pass an index within ListePlotFFT.
     */
    public void setnroPlotEnCours(int nro){
        nroPlotEnCours=nro;
    }

    public ChartPanel getPanneauGraphe(){
        return jPanneauGraphe;
    }
    
    /**
     * Returns the live list rather than a copy, so curves added or renumbered by side panels are
     * what AffichageCourbe draws next.
     */
    public ArrayList<ClassFourier> getListeFourier(){
        return ListeFourier;
    }
    
    public ArrayList <SousPlotFFT> getListePlotFFT(){
        return ListePlotFFT;
    }
    
    public View getVueFFT(){
        return VueFFT;
    }
    
    /**
     * Replaces the subplot list but leaves the screen unchanged until Refresh or AffichageCourbe
     * runs. The curves' plot numbers must fit the new list.
     */
    public void setListePlot(ArrayList <SousPlotFFT> InitPlotFFT){
        this.ListePlotFFT=InitPlotFFT;
    }
    
    public int getNroFenetreGraphique(){
        return NroFenetreGraphique;
    }
    
    public JFreeChart getGraphe(){
        return Graphe;
    }

    public void setFichierEnCours(ClassFenetreFichier Fichier){
        FichierEnCours=Fichier;
    }
    
    /**
     * Also sets the frame title, for example 0 gives "Fenêtre FFT n°1". jBtnQuit later removes the
     * view by this title.
     */
    public void setNroFenetreGraphique(int Numero){
        NroFenetreGraphique=Numero;
        setTitle("Fenêtre FFT n°"+Integer.toString(NroFenetreGraphique+1));
    }
    
    /**
     * Empties every subplot first, then adds each curve to the subplot given by its plot number,
     * so a renumbered curve appears in its new subplot only. Example: curves with plot numbers 0,
     * 1, 0 put the first and third curves in subplot 0 and the second in subplot 1.
     */
    public void AffichageCourbe(){ 
        for (int i=0;i<this.ListePlotFFT.size();i++){
            this.ListePlotFFT.get(i).removeListeSerie();
        }        
        for (int nro=0;nro<ListeFourier.size();nro++){
            ClassFourier FichierFourier=this.ListeFourier.get(nro);
            this.ListePlotFFT.get(FichierFourier.getnroPlot()).addListeSerie(FichierFourier.getCourbeFourier());
                   
        }        
        Refresh();
    }
    
    
    /**
     * Rebuilds everything from the subplot objects with initXYPlot, takes the shared axis from
     * subplot 0 (so the list must not be empty), and ends by writing a new thumbnail. Every call
     * therefore produces one more image file.
     */
    public void Refresh(){
        // Réinitialise le graphique
        PlotFFT=new CombinedDomainXYPlot();
        for (int i=0;i<this.ListePlotFFT.size();i++){
            SousPlotFFT PlotEnCours=this.ListePlotFFT.get(i);
            // Every subplot gets weight 1, so the subplots share the height equally. With three
            // subplots each gets a third.
            this.PlotFFT.add(PlotEnCours.initXYPlot(), 1);
        }
        this.axeX=this.ListePlotFFT.get(0).getAxeX();
        this.PlotFFT.setDomainAxis(this.axeX);
        
        // The empty title string is replaced by titreGraphe two lines below. Whether a legend is
        // shown follows avecLegende at the moment of the call.
        Graphe = new JFreeChart("",JFreeChart.DEFAULT_TITLE_FONT, PlotFFT, avecLegende);
        Graphe.setBackgroundPaint(java.awt.Color.white);
        Graphe.setTitle(this.titreGraphe);
        Graphe.setAntiAlias(true);
        // Chart mouse listeners belong to the ChartPanel, not to the chart, so delete mode or
        // cursor mode stays active across this swap.
        jPanneauGraphe.setChart(Graphe);
        this.jPanneauGraphe.repaint();
        createImageMini();
    }
    
     /**
      * Builds a second, bare combined plot from each subplot's getXYPlotNu, hides its axis and
      * saves it as a small PNG in the temporary directory. It then registers the file with
      * Panelmini and advances the shared counter. On an IOException only a message is printed, and
      * the counter and the registration are both skipped.
      */
     public void createImageMini(){
        // Calcul du nom de l'image
        try{
            String home=System.getProperty("java.io.tmpdir");
            // The file lies in the temporary directory. With counter 3 the name ends in
            // "imgFFT_3.png".
            String nomImage = new String(home+File.separator+"imgFFT_"+Integer.toString(FrameMDI.Panelmini.nroImage)+".png");
            // The thumbnail is 150 pixels wide and, from the save call, 100 pixels high.
            int Largeur=150;
            CombinedDomainXYPlot     plotCombiFFT=new CombinedDomainXYPlot();

            for (int i=0;i<this.ListePlotFFT.size();i++){
                SousPlotFFT PlotEnCours=this.ListePlotFFT.get(i);
                plotCombiFFT.add(PlotEnCours.getXYPlotNu(), 1);
            }
            // The shared axis is hidden completely (ticks, line and labels), so only the curves
            // show at thumbnail size.
            plotCombiFFT.getDomainAxis().setTickMarksVisible(false);
            plotCombiFFT.getDomainAxis().setAxisLineVisible(false);
            plotCombiFFT.getDomainAxis().setTickLabelsVisible(false);
              
            JFreeChart GrapheSimple = new JFreeChart("",JFreeChart.DEFAULT_TITLE_FONT, plotCombiFFT, false);
            File    FichierImage = new File(nomImage);
            // The arguments are: no rendering info, no alpha channel, and zlib compression level
            // 9, the highest.
            ChartUtilities.saveChartAsPNG(FichierImage,GrapheSimple, Largeur, 100,null, false, 9);

            // The image is registered under this frame's docking view and window number, so VueFFT
            // should be set before the first Refresh.
            FrameMDI.Panelmini.addImage(nomImage,this.VueFFT,NroFenetreGraphique,1);
            // The counter is advanced only after registration, so the name just registered and the
            // next file's name always differ.
            FrameMDI.Panelmini.nroImage++;
        }catch (IOException exc){
            System.err.println("Error writing image to file");
        }
    }
        
     
    /**
     * Installs a placeholder line chart with no dataset, which the first Refresh replaces. It also
     * adds the first subplot, which provides the element 0 that Refresh and refreshCurseur read.
     */
    public void initialisation() {
         Graphe = ChartFactory.createXYLineChart("","","", null, PlotOrientation.VERTICAL, true, true, true);
         Graphe.setBackgroundPaint(java.awt.Color.white);
         jPanneauGraphe = new ChartPanel(Graphe);
         jPanneauGraphe.repaint();
        
         SousPlotFFT nouveauPlotFFT=new SousPlotFFT();
         ListePlotFFT.add(nouveauPlotFFT);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Each toolbar button only forwards to a private handler. jXOnglet, placed at the line
        // end, hosts whichever side panel is open.
        jPanneauPrincipal = new javax.swing.JPanel();
        jToolBar = new javax.swing.JToolBar();
        jBtnPreferences = new javax.swing.JButton();
        jBtnCourbe = new javax.swing.JButton();
        jBtnAddFFT = new javax.swing.JButton();
        jBtnManager = new javax.swing.JButton();
        jBtnCurseur = new javax.swing.JButton();
        jBtnEchelle = new javax.swing.JButton();
        jBtnPDF = new javax.swing.JButton();
        jBtnTableauFFT = new javax.swing.JButton();
        jBtnBrowser = new javax.swing.JButton();
        jBtnQuit = new javax.swing.JButton();
        jXOnglet = new javax.swing.JPanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setFrameIcon(null);

        jPanneauPrincipal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // GridLayout(1, 0) means one row with any number of columns. Only the chart panel goes in,
        // so it takes the whole area.
        jPanneauPrincipal.setLayout(new java.awt.GridLayout(1, 0));
        getContentPane().add(jPanneauPrincipal, java.awt.BorderLayout.CENTER);

        jToolBar.setFloatable(false);

        jBtnPreferences.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/window_preferencesx20.png"))); // NOI18N
        jBtnPreferences.setBorderPainted(false);
        jBtnPreferences.setFocusable(false);
        jBtnPreferences.setHorizontalTextPosition(SwingConstants.CENTER);
        jBtnPreferences.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtnPreferences.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnPreferencesActionPerformed(evt);
            }
        });
        jToolBar.add(jBtnPreferences);

        jBtnCourbe.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/column-chartx20.png"))); // NOI18N
        jBtnCourbe.setToolTipText("Définir les courbes");
        jBtnCourbe.setBorderPainted(false);
        jBtnCourbe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnCourbeActionPerformed(evt);
            }
        });
        jToolBar.add(jBtnCourbe);

        jBtnAddFFT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/window_split_verx20.png"))); // NOI18N
        jBtnAddFFT.setToolTipText("Ajouter un plot");
        jBtnAddFFT.setBorderPainted(false);
        jBtnAddFFT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnAddFFTActionPerformed(evt);
            }
        });
        jToolBar.add(jBtnAddFFT);

        jBtnManager.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/window_split_deletex20.png"))); // NOI18N
        jBtnManager.setBorderPainted(false);
        jBtnManager.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnManagerActionPerformed(evt);
            }
        });
        jToolBar.add(jBtnManager);

        jBtnCurseur.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/Crosshairx20.png"))); // NOI18N
        jBtnCurseur.setBorderPainted(false);
        jBtnCurseur.setFocusable(false);
        jBtnCurseur.setHorizontalTextPosition(SwingConstants.CENTER);
        jBtnCurseur.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtnCurseur.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnCurseurActionPerformed(evt);
            }
        });
        jToolBar.add(jBtnCurseur);

        jBtnEchelle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/Ladderx20.png"))); // NOI18N
        jBtnEchelle.setToolTipText("Changement échelle");
        jBtnEchelle.setBorderPainted(false);
        jBtnEchelle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnEchelleActionPerformed(evt);
            }
        });
        jToolBar.add(jBtnEchelle);

        jBtnPDF.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/acroreadx20.png"))); // NOI18N
        jBtnPDF.setToolTipText("Enregistrement au format PDF");
        jBtnPDF.setBorderPainted(false);
        jBtnPDF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnPDFActionPerformed(evt);
            }
        });
        jToolBar.add(jBtnPDF);

        jBtnTableauFFT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/tablex20.png"))); // NOI18N
        jBtnTableauFFT.setToolTipText("Tableau des valeurs FFT");
        jBtnTableauFFT.setBorderPainted(false);
        jBtnTableauFFT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnTableauFFTActionPerformed(evt);
            }
        });
        jToolBar.add(jBtnTableauFFT);

        jBtnBrowser.setText("jButton1");
        jBtnBrowser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnBrowserActionPerformed(evt);
            }
        });
        jToolBar.add(jBtnBrowser);

        jBtnQuit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/deletex20.png"))); // NOI18N
        jBtnQuit.setToolTipText("Fermer cette fenêtre");
        jBtnQuit.setBorderPainted(false);
        jBtnQuit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnQuitActionPerformed(evt);
            }
        });
        jToolBar.add(jBtnQuit);

        getContentPane().add(jToolBar, java.awt.BorderLayout.NORTH);
        // With left-to-right orientation, LINE_END puts the side-panel area to the right of the
        // chart.
        getContentPane().add(jXOnglet, BorderLayout.LINE_END);

        // Sizes the frame to its components' preferred sizes before it is shown.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Toggles the value table. Opening it stops cursor mode and drops the properties and curve
     * panel references; their components leave with removeAll. Pressing again empties and hides
     * the side area.
     */
    private void jBtnTableauFFTActionPerformed(java.awt.event.ActionEvent evt){
        if (ongletTableau==null){
            if (ongletCurseur!=null) arretCurseur();
            if (ongletProprietes!=null) ongletProprietes=null;
          if (ongletCourbe!=null) ongletCourbe=null;
          ongletTableau=new PanelTableauFFT();
          jXOnglet.removeAll();
          jXOnglet.add(ongletTableau,BorderLayout.CENTER);
          // The curve list is handed over before initialisation, the same
          // setter-then-initialisation order that every side panel follows here.
          ongletTableau.setListeFichierFourier(ListeFourier);
          ongletTableau.initialisation();
          ongletTableau.setVisible(true);
          jXOnglet.setVisible(true);
          // Re-lays out the frame after its content has changed.
          updateUI();
        }else{
          jXOnglet.removeAll();
          ongletTableau=null;
          jXOnglet.setVisible(false);
          updateUI();
        }
    }
    
    /**
     * Adds a subplot holding one new curve. The curve copies the X variable and name from the
     * first curve and takes the file's variable at index 1 as Y. This needs at least one curve in
     * ListeFourier and at least two variables in the file.
     */
    private void jBtnAddFFTActionPerformed(java.awt.event.ActionEvent evt) {
        SousPlotFFT NouveauGraphe=new SousPlotFFT();
        ClassParametreGraphe ParametreGraphe=new ClassParametreGraphe();
        NouveauGraphe.setParametreGrille(ParametreGraphe);
        ParametreGraphe.setScaleY(0);
        // Ajout d'une courbe dans le nouveau graphe
        ClassFourier FourierEnCours=ListeFourier.get(0);
        ClassFourier NouveauFourier=new ClassFourier();
        NouveauFourier.setVarX(FourierEnCours.getVarX());
        // For a variable named "V", the new curve is named "F[V]".
        String nomVar=FichierEnCours.getInterfaceVariable().getElementVariable(1).getNomVariable();
        NouveauFourier.setVarY(FichierEnCours.getInterfaceVariable().getElementVariable(1));
        NouveauFourier.setNomFourierTemp(FourierEnCours.getNomFourierTemp());
        NouveauFourier.setNomFourierVar("F["+nomVar+"]");
        // The colour is picked by the current curve count: with three curves, the new one takes
        // colour table entry 3.
        NouveauFourier.setCouleur(FrameMDI.getTableauCouleur(ListeFourier.size()));
        // The transform is computed here, before the curve's series is read for the new subplot.
        NouveauFourier.CalculFourier();
        // The curve belongs to the plot added below, whose index is the current plot count.
        NouveauFourier.setnroPlot(ListePlotFFT.size());
        ListeFourier.add(NouveauFourier);
        NouveauGraphe.addListeSerie(NouveauFourier.getCourbeFourier());
        this.ListePlotFFT.add(NouveauGraphe);
        // An open curve panel gets a new plot and a tab for the curve just appended, which is the
        // last element of ListeFourier.
        if (ongletCourbe!=null){
            ongletCourbe.addPlot();
            ongletCourbe.addTab(ListeFourier.get(ListeFourier.size()-1));
        }
        Refresh();
    }
    /**
     * Shows HTML help text with a checkbox that starts ticked. Only if the user presses OK and has
     * unticked the box does it write "false" to the configuration key for message 0 (cursor) or 1
     * (delete). Any other nroMessage stores nothing.
     */
    private void affichageInformation(String texte, int nroMessage){
        // Affiche un message d'information avec une case à cocher permettant de ne plus afficher ce message
        JXEditorPane                 jXEditeur=new JXEditorPane();
        jXEditeur.setBackground(new java.awt.Color(255,255,204));
        jXEditeur.setContentType("text/html");
        jXEditeur.setEditable(false);
        jXEditeur.setForeground(new java.awt.Color(51,0,204));
        jXEditeur.setText(texte);

        JCheckBox                    jCheckBoxConfirmation=new JCheckBox();
        jCheckBoxConfirmation.setSelected(true);
        jCheckBoxConfirmation.setText("afficher encore cette aide.");
        Object[] complexMsg = { jXEditeur, jCheckBoxConfirmation};
        JOptionPane optionPane = new JOptionPane();
        optionPane.setMessage(complexMsg);
        optionPane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
        JDialog                      dialog = optionPane.createDialog(this, "information");
        dialog.setVisible(true);
        // Pas de valeur si la boîte est fermée sans bouton
        if ((optionPane.getValue()!=null) && (Integer.parseInt(optionPane.getValue().toString())==0) && (! jCheckBoxConfirmation.isSelected())){
            switch (nroMessage){
                case 0 :ApplicationTracer.FichierConfiguration.setProperty("MESSAGE_Curseur","false");
                    break;
                case 1 : ApplicationTracer.FichierConfiguration.setProperty("MESSAGE_Delete", "false");
                    break;
            }
        }
    }
    
    /**
     * Removes the curves of the current subplot from ListeFourier and moves the curves of the
     * later subplots up by one plot, as that subplot is about to leave ListePlotFFT.
     */
    private void suppressionCourbe(){
        // The loop walks backwards, so removing an entry never shifts an entry not yet visited.
        // Example: with nroPlotEnCours 1 and curves on plots 0, 1, 2, the curve on 1 is removed
        // and the curve on 2 becomes plot 1.
        for (int i=ListeFourier.size()-1;i>=0;i--){
            ClassFourier FourierEnCours=ListeFourier.get(i);
            if (FourierEnCours.getnroPlot()==nroPlotEnCours){
                ListeFourier.remove(i);
            }else if (FourierEnCours.getnroPlot()>nroPlotEnCours){
                FourierEnCours.setnroPlot(FourierEnCours.getnroPlot()-1);
            }
        }
    }
    
   /**
    * Asks for confirmation, then removes the highlighted subplot with its curves and rebuilds the
    * chart.
    */
   private void suppressionPlot(){
       // Recherche du plot en cours et supprimer le graphe en question
       int retour=JOptionPane.showConfirmDialog(this, "Confirmez-vous la suppression du graphe sélectionné (zone grisée) ?");
       // No, Cancel and closing the dialog all leave the chart unchanged.
       if ((retour==JOptionPane.YES_OPTION) && (this.ListePlotFFT.size()>1)) {
           // Curves are renumbered before the subplot is removed, so each remaining curve still
           // points at the same subplot after the list shifts down.
           suppressionCourbe();   
           // nroPlotEnCours is an int, so this removes by index.
           this.ListePlotFFT.remove(nroPlotEnCours);
           Refresh();
           // An open curve panel is closed and opened again on the curves that are left.
           if (ongletCourbe!=null){
               jBtnCourbeActionPerformed(null);
               jBtnCourbeActionPerformed(null);
           }
           // With one subplot left nothing more can be deleted, so delete mode is switched off and
           // its listener detached.
           if (this.ListePlotFFT.size()<=1){
               deleteActif=false;
               jPanneauGraphe.removeChartMouseListener(listenerDeletePlot);         
           } 
       }             
   }
    
    /**
     * Converts the mouse position to chart space, asks the rendering info which subplot contains
     * it, and shades that subplot grey. The previous subplot is set back to white. Example:
     * previous index 2, list now of size 2, pointer in a gap gives min(2, 1) = 1.
     */
    private void definePlotEnCours(int X, int Y) {
      Point2D p = jPanneauGraphe.translateScreenToJava2D(new java.awt.Point(X, Y));
      ChartRenderingInfo info = jPanneauGraphe.getChartRenderingInfo();        
      int nroPlotPrecedent=nroPlotEnCours;
      nroPlotEnCours=info.getPlotInfo().getSubplotIndex(p);
      // getSubplotIndex returns -1 when the point is outside every subplot. In that case the
      // previous selection is kept, within the list bounds.
      if (nroPlotEnCours==-1)nroPlotEnCours=Math.min(nroPlotPrecedent,ListePlotFFT.size()-1);
      XYPlot plotEnCours=ListePlotFFT.get(nroPlotEnCours).getXYPlot();
      plotEnCours.setBackgroundPaint(java.awt.Color.GRAY);
      plotEnCours.setBackgroundAlpha(0.2f);
      // Suppression du fond gris
      if ((nroPlotEnCours!=nroPlotPrecedent) & (nroPlotPrecedent!=-1) & (ListePlotFFT.size()>nroPlotPrecedent)){
          XYPlot plotPrecedent=ListePlotFFT.get(nroPlotPrecedent).getXYPlot();
          plotPrecedent.setBackgroundPaint(java.awt.Color.WHITE);
          plotPrecedent.setBackgroundAlpha(1f);
      }
    }	
	
   /**
    * The first press shows the hint unless it has been turned off, then installs a listener.
    * Moving the mouse moves the grey highlight, and a click asks to delete the highlighted
    * subplot. The second press detaches the listener.
    */
   private void jBtnManagerActionPerformed(java.awt.event.ActionEvent evt) {
       if (! deleteActif){
           // Affichage de la note si non désactivée
           if (Boolean.parseBoolean(ApplicationTracer.FichierConfiguration.getProperty("MESSAGE_Delete"))){
               affichageInformation("<html><b><u>Sélectionnner</b></u> le graphe (zone grisée) <br>et <u><b>cliquer</u></b> dessus pour le <u><b>supprimer</u></b>.</html>",1);
           }
           listenerDeletePlot=new ChartMouseListener(){
               @Override
               public void chartMouseClicked(ChartMouseEvent event) {
                   suppressionPlot();
               }
               @Override
               public void chartMouseMoved(ChartMouseEvent event) {
                   int mouseX = event.getTrigger().getX();
                   int mouseY = event.getTrigger().getY();
                  definePlotEnCours(mouseX,mouseY);
               }
           }; 
           jPanneauGraphe.addChartMouseListener(listenerDeletePlot);
           deleteActif=true;
       }else{
           deleteActif=false;
           jPanneauGraphe.removeChartMouseListener(listenerDeletePlot);
       }       
   }
   
   /**
    * Lets other classes open or close the curve panel exactly as the toolbar button does.
    */
   public void activationDlgCourbeFFT(){
       this.jBtnCourbeActionPerformed(null);
   }
   
   
    /**
     * Opens one PDF window per FFT window inside the selected file tab, as a floating docking view
     * at (200, 200) sized like the dialog. If a window with that title already exists, it is
     * restored instead. Example: window number 0 gives "FFT en PDF (1)".
     */
    private void jBtnPDFActionPerformed(java.awt.event.ActionEvent evt) {
        int Index=FrameMDI.jTabFichier.getSelectedTab().getIndex();
        String TitreGraphiquePDF = "FFT en PDF ("+ Integer.toString(NroFenetreGraphique+1)+")";
        // ! applies before ==, so this test is the same as not VerificationExistenceFenetre(...).
        if (! FrameMDI.VerificationExistenceFenetre(TitreGraphiquePDF,Index)==true){
            // Déclare pour la fenêtre non cliable
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            DialogFFTPDF  DlgPDF=new DialogFFTPDF();
            DlgPDF.setFenetreGraphique(this);
            DlgPDF.setVisible(true);
            DlgPDF.setNroFenetreGraphique(NroFenetreGraphique);
            DlgPDF.setTitle(TitreGraphiquePDF);

            // The docking View wraps the dialog's content pane, so the docking framework shows the
            // dialog's contents.
            View VuePDF=new View(DlgPDF.getTitle(),null,DlgPDF.getContentPane());
            DlgPDF.setVue(VuePDF);
            FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VuePDF);
            FloatingWindow    FenetrePDF=FichierEnCours.getBureau().createFloatingWindow(new Point(200, 200), DlgPDF.getSize(), VuePDF);
            FenetrePDF.getTopLevelAncestor().setVisible(true);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }else{
            FichierEnCours.restoreVue(TitreGraphiquePDF);             
        }
    }
       
    /**
     * Creates a new browser on every press and floats it at one third of the screen width and
     * height. On a 1920 by 1080 screen that is (640, 360).
     */
    private void jBtnBrowserActionPerformed(java.awt.event.ActionEvent evt) {
        DlgBrowser=new FrameHistoBrowser();
        Dimension tailleEcran=Toolkit.getDefaultToolkit().getScreenSize();
        Point Localisation=new Point((int)tailleEcran.getWidth()/3,(int) tailleEcran.getHeight()/3);
        View    VueBrowser=new View("Fenetre  browser",null,DlgBrowser.getContentPane());
        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueBrowser);
        FloatingWindow  FenetreBrowser=FichierEnCours.getBureau().createFloatingWindow(Localisation, DlgBrowser.getSize(), VueBrowser);
        FenetreBrowser.getTopLevelAncestor().setVisible(true);
    }
    
    /**
     * Lets other classes close this window exactly as the toolbar button does.
     */
    public void Quitter(){
        this.jBtnQuitActionPerformed(null);
    }
    
   
    /**
     * Removes every manager entry whose FFT window has this window number, then the file's view
     * with this title, then closes VueFFT and disposes the frame. FichierEnCours and VueFFT must
     * both be set.
     */
    private void jBtnQuitActionPerformed(java.awt.event.ActionEvent evt) {
        // cloturer la fenêtre graphique FFT et supprimer la fenêtre de GestionWinChart et FFTFenetre
        GestionWinChart   GestionnaireFenetreGraphique=FichierEnCours.getGestionnaireFenetreGraphique();
        for (int nro=0;nro<GestionnaireFenetreGraphique.getListeChartFFT().size();nro++){
            if (GestionnaireFenetreGraphique.getElementChartFFT(nro).getFenetreFFT().getNroFenetreGraphique()==NroFenetreGraphique){
                GestionnaireFenetreGraphique.removeElementChartFFT(nro);
            }
        }
        FichierEnCours.removeView(this.getTitle());
        this.VueFFT.close();
        this.dispose();
    }//GEN-LAST:event_jBtnQuitActionPerformed

    /**
     * Toggles the scale panel, which receives the file and this frame before its initialisation.
     * Opening it drops the curve panel reference, and closing it empties the side area and clears
     * the button's selected state.
     */
    private void jBtnEchelleActionPerformed(java.awt.event.ActionEvent evt) {
        if (ongletEchelle==null){
            if (ongletCourbe!=null) ongletCourbe=null;
            ongletEchelle=new PanelEchelleFFT();
            jXOnglet.removeAll();
            jXOnglet.add(ongletEchelle,BorderLayout.CENTER);
            ongletEchelle.setFichierEnCours(FichierEnCours);
            ongletEchelle.setFenetreFFT(this);
            ongletEchelle.initialisation();
            ongletEchelle.setVisible(true);
            jXOnglet.setVisible(true);
            updateUI();
        }else{
            jXOnglet.removeAll();
            ongletEchelle=null;
            jBtnEchelle.setSelected(false);
            updateUI();
        }
    }//GEN-LAST:event_jBtnEchelleActionPerformed

    /**
     * Toggles the curve panel. The event is never read, so callers may pass null; suppressionPlot
     * calls this twice to rebuild an open panel.
     */
    private void jBtnCourbeActionPerformed(java.awt.event.ActionEvent evt) {
        if (ongletCourbe==null){
          if (ongletCurseur!=null) arretCurseur();
          if (ongletProprietes!=null) ongletProprietes=null;
          ongletCourbe=new PanelCourbeFFT();
          jXOnglet.removeAll();
          jXOnglet.add(ongletCourbe,BorderLayout.CENTER);
          ongletCourbe.setListeFourier(ListeFourier);
          ongletCourbe.setFichierEnCours(FichierEnCours);
          ongletCourbe.setFenetreFFT(this);
          ongletCourbe.initialisation();
          ongletCourbe.setVisible(true);
          jXOnglet.setVisible(true);
          updateUI();
        }else{
          jXOnglet.removeAll();
          ongletCourbe=null;
          jXOnglet.setVisible(false);
          updateUI();
        }
    }//GEN-LAST:event_jBtnCourbeActionPerformed

    /**
     * This is the same object the chart displays, not a copy.
     */
    public TextTitle getTitre(){
        return titreGraphe;
    }
    
    /**
     * A replaced title only reaches the screen at the next Refresh or refreshCurseur.
     */
    public void setTitre(TextTitle titre){
        this.titreGraphe=titre;
    }
    
    public boolean isLegende(){
        return this.avecLegende;
    }
    
    /**
     * The legend setting is read only when a chart is built, so it shows at the next rebuild.
     */
    public void setAvecLegende(boolean etat){
        this.avecLegende=etat;
    }
    
    /**
     * Toggles the properties panel, which is given the current title object and legend state.
     * Opening it also stops cursor mode and drops the curve panel reference.
     */
    private void jBtnPreferencesActionPerformed(java.awt.event.ActionEvent evt) {
        if (ongletProprietes==null){
          if (ongletCurseur!=null) arretCurseur();
          if (ongletCourbe!=null) ongletCourbe=null;
          ongletProprietes=new PanelProprietesFFT();
          jXOnglet.removeAll();
          jXOnglet.add(ongletProprietes,BorderLayout.CENTER);
          ongletProprietes.setTitreGraphe(this.titreGraphe);
          ongletProprietes.setAvecLegende(this.avecLegende);
          ongletProprietes.setFenetreFFT(this);
          ongletProprietes.initialisation();
          ongletProprietes.setVisible(true);
          jXOnglet.setVisible(true);
          updateUI();
        }else{
          jXOnglet.removeAll();
          ongletProprietes=null;
          jXOnglet.setVisible(false);
          updateUI();
        }
    }//GEN-LAST:event_jBtnPreferencesActionPerformed

    /**
     * Leaves cursor mode when another panel replaces the cursor panel in jXOnglet.
     */
    private void arretCurseur(){
        // Only when cursor mode is on are the listener removed and the chart rebuilt. The panel
        // reference is cleared in every case.
        if (curseurActif){
            jPanneauGraphe.removeChartMouseListener(listenerCurseur);
            curseurActif=false;
            Refresh();
        }
        ongletCurseur=null;
    }

    /**
     * Asks the current subplot to store its cursor position as a marker pair, then reads the
     * newest pair (index count minus 1; with three markers, index 2) and sends both labels with
     * the subplot number to the cursor panel. ongletCurseur must exist.
     */
    private void marquerCurseur(){
        SousPlotFFT PlotEnCours=this.ListePlotFFT.get(nroPlotEnCours);
        PlotEnCours.MarquerPositionCurseur();
        
        int index=PlotEnCours.getNbreMarkers()-1;
        ArrayList<ValueMarker>  curseurEnCours=PlotEnCours.getMarker(index);
        ongletCurseur.addCurseur(curseurEnCours.get(0).getLabel(),curseurEnCours.get(1).getLabel(),nroPlotEnCours);
    }
    
    /**
     * Stores the data-space position in the current subplot, then rebuilds the chart so the cursor
     * is drawn at the new place.
     */
    private void moveCurseur(double mouseX,double mouseY){
        Point2D.Double  XYCurseur=new Point2D.Double(mouseX,mouseY);
        SousPlotFFT     plotEnCours=this.ListePlotFFT.get(nroPlotEnCours);
        plotEnCours.setCurseur(XYCurseur);
        this.refreshCurseur(nroPlotEnCours,0);
    }

    /**
     * Like Refresh, but it reuses each subplot's current plot through getXYPlot instead of
     * initXYPlot, and writes no thumbnail. Subplot Index is told its cursor moved before the chart
     * is rebuilt on the axis of subplot 0.
     */
    public void refreshCurseur(int Index, int nroCurseur){
        PlotFFT=new CombinedDomainXYPlot();
        this.ListePlotFFT.get(Index).ChangedPositionCurseur();
        for (int i=0;i<this.ListePlotFFT.size();i++){
            PlotFFT.add(this.ListePlotFFT.get(i).getXYPlot(), 1);
        }
        ValueAxis AxePrincipal=this.ListePlotFFT.get(0).getAxeX();
        this.PlotFFT.setDomainAxis(AxePrincipal);
        Graphe = new JFreeChart("",JFreeChart.DEFAULT_TITLE_FONT, PlotFFT, avecLegende);
        Graphe.setTitle(titreGraphe);
        Graphe.setBackgroundPaint(java.awt.Color.WHITE);
        Graphe.setAntiAlias(true);
        jPanneauGraphe.setChart(Graphe);
        jPanneauGraphe.repaint();
    }
    
    /**
     * Finds the subplot under the pointer (treated as 0 outside all subplots), converts the
     * pointer to data coordinates, moves that subplot's cursor and returns the point. Example:
     * moving from subplot 1 into a gap hides subplot 1's cursor and moves the cursor into subplot
     * 0.
     */
    private Point2D convertPositionMouse(int X, int Y){
        NumberFormat format=new DecimalFormat();
        format.setMaximumIntegerDigits(5);  
        Point2D p = this.jPanneauGraphe.translateScreenToJava2D(new java.awt.Point(X, Y));
        ChartRenderingInfo info = this.jPanneauGraphe.getChartRenderingInfo();        
        Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        int nroPlotPrecedent=this.nroPlotEnCours;
        nroPlotEnCours=info.getPlotInfo().getSubplotIndex(p);
        if (nroPlotEnCours==-1) nroPlotEnCours=0;
        // When the pointer changes subplot, the old one's cursor is hidden and its plot rebuilt,
        // so only one cursor is visible at a time.
        if ((nroPlotPrecedent!=nroPlotEnCours) && (nroPlotPrecedent<ListePlotFFT.size())){
            ListePlotFFT.get(nroPlotPrecedent).visibleCurseur(false);
                    ListePlotFFT.get(nroPlotPrecedent).initXYPlot();
        }
        XYPlot plotEnCours=this.ListePlotFFT.get(nroPlotEnCours).getXYPlot();
        RectangleEdge domainAxisEdge = plotEnCours.getDomainAxisEdge();
        // X uses the whole data area, because every subplot spans the same horizontal range on the
        // shared axis.
        double chartX = this.axeX.java2DToValue(p.getX(), dataArea, domainAxisEdge);
                   
        // Valeur en y dans la zone du sous-graphe courant
        StringBuffer s = new StringBuffer();
       
        Rectangle2D plotArea = info.getPlotInfo().getDataArea();
        // Y uses the current subplot's own data area, because each subplot occupies its own
        // vertical band with its own range axis.
        plotArea = info.getPlotInfo().getSubplotInfo(nroPlotEnCours).getDataArea();
        
        RectangleEdge rangeAxisEdge = plotEnCours.getRangeAxisEdge();
        ValueAxis rangeAxis = plotEnCours.getRangeAxis();
        // Stays NaN if the subplot has no range axis.
        double chartY = Double.NaN;
        if (rangeAxis != null) {
            chartY = rangeAxis.java2DToValue(p.getY(), plotArea, rangeAxisEdge);
        }
        Point2D position=new Point2D.Double(chartX,chartY);
        moveCurseur(chartX,chartY); 
        return position;
    }
    
    
    
    /**
     * Drops the properties and curve panel references and ends delete mode, setting every subplot
     * back to white and opaque. It then toggles cursor mode: switching off hides the panel and
     * rebuilds the chart, switching on installs a listener that tracks on move and records on
     * click, and opens the cursor panel.
     */
    private void jBtnCurseurActionPerformed(java.awt.event.ActionEvent evt) {
        if (ongletProprietes!=null){
            ongletProprietes=null;
        }
        if (ongletCourbe!=null) ongletCourbe=null;
        if (deleteActif){
            jPanneauGraphe.removeChartMouseListener(listenerDeletePlot);
            deleteActif=false;
            for (int i=0;i<ListePlotFFT.size();i++){
                SousPlotFFT plotEnCours=ListePlotFFT.get(i);
                plotEnCours.getXYPlot().setBackgroundPaint(java.awt.Color.WHITE);
                plotEnCours.getXYPlot().setForegroundAlpha(1f);
                plotEnCours.getXYPlot().setBackgroundAlpha(1f);
            }
        }
        if (curseurActif){
            // Désactiver curseur
            this.ongletCurseur.setActif(false);
            this.ongletCurseur.setVisible(false);
            this.jPanneauGraphe.removeChartMouseListener(listenerCurseur);
            curseurActif=false;
            jXOnglet.setVisible(false);
            Refresh();
        }else{
            // Activer curseur
            listenerCurseur=new ChartMouseListener(){
            @Override
            public void chartMouseClicked(ChartMouseEvent event) {
               marquerCurseur();
            }
            @Override
            public void chartMouseMoved(ChartMouseEvent event) {
                int mouseX = event.getTrigger().getX();
                int mouseY = event.getTrigger().getY();
                convertPositionMouse(mouseX,mouseY);
                    
            }
        }; 
        jPanneauGraphe.addChartMouseListener(listenerCurseur);
        curseurActif=true;
        
        if (Boolean.parseBoolean(ApplicationTracer.FichierConfiguration.getProperty("MESSAGE_Curseur"))){
            affichageInformation("<html>Pour conserver la position d'un curseur, <br>cliquer sur la position souhaitée.</html>",0);
        }
        ongletCurseur=new PanelCurseurFFT();
        jXOnglet.removeAll();
        jXOnglet.add(ongletCurseur, BorderLayout.CENTER);
        ongletCurseur.setFichierEnCours(FichierEnCours);
        ongletCurseur.setFenetreFFT(this);
        // Tells the cursor panel how many subplots exist, so its choices match ListePlotFFT.
        ongletCurseur.setMaxGraphe(ListePlotFFT.size());
        ongletCurseur.clearTableau();
        
        // remplir le tableau de curseur
        SousPlotFFT plotEnCours=ListePlotFFT.get(0);
        // Only the markers already stored in subplot 0 are listed, and all of them are labelled
        // with plot number 0.
        for (int i=0;i<plotEnCours.getNbreMarkers();i++){
            ongletCurseur.addCurseur(plotEnCours.getMarker(i).get(0).getLabel(),plotEnCours.getMarker(i).get(1).getLabel(), 0);
        }
        
        // Activer l'onglet
        ongletCurseur.setActif(true);
        ongletCurseur.setVisible(true);
        jXOnglet.setVisible(true);
        updateUI();
      }
    }//GEN-LAST:event_jBtnCurseurActionPerformed

    /**
     * The view is passed with each thumbnail and closed by jBtnQuit, so it should be set before
     * either of those runs.
     */
    public void setVueFFT(View vue){
        this.VueFFT=vue;
    }
     // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JButton jBtnAddFFT;
    public javax.swing.JButton jBtnBrowser;
    public javax.swing.JButton jBtnCourbe;
    public javax.swing.JButton jBtnCurseur;
    public javax.swing.JButton jBtnEchelle;
    public javax.swing.JButton jBtnManager;
    public javax.swing.JButton jBtnPDF;
    public javax.swing.JButton jBtnPreferences;
    public javax.swing.JButton jBtnQuit;
    public javax.swing.JButton jBtnTableauFFT;
    public javax.swing.JPanel jPanneauPrincipal;
    public javax.swing.JToolBar jToolBar;
    /**
     * Holds at most one side panel, because every opener calls removeAll before adding its panel.
     */
    public javax.swing.JPanel jXOnglet;
    // End of variables declaration//GEN-END:variables

}
