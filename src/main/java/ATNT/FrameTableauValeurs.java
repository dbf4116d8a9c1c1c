/*
 * Shows a data file's pages as tabs of a Swing internal frame, one ClassPanelTableau per page,
 * each with a table holding one column per variable of the file's InterfaceVariable. Once
 * setFichierEnCours has given the frame its file, Initialisation and Refresh rebuild every tab
 * from that file, and addPage appends a single tab. The list PanelTableau is kept index-aligned
 * with the tabs of jTabPanneau: position i in the list is tab i and page i. Row, page and variable
 * deletions start from toolbar buttons and are passed on to the variables, the page list, the
 * editor frame and the chart windows. The stats side panel and the PDF and HTML exports are
 * reached from the same toolbar.
 */
package ATNT;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.lowagie.text.DocumentException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import net.infonode.docking.FloatingWindow;
import net.infonode.docking.View;
import net.infonode.tabbedpanel.TabDragEvent;
import net.infonode.tabbedpanel.TabEvent;
import net.infonode.tabbedpanel.TabListener;
import net.infonode.tabbedpanel.TabRemovedEvent;
import net.infonode.tabbedpanel.TabStateChangedEvent;
import net.infonode.tabbedpanel.TabbedPanel;
import net.infonode.tabbedpanel.titledtab.TitledTab;

import org.jdesktop.swingx.JXTitledPanel;

/**
 * Tabs and PanelTableau must change together: every method here that adds or removes a tab also
 * updates the list, so that PanelTableau.get(i) is the panel shown in tab i.
 */
@SuppressWarnings("unchecked")
public class FrameTableauValeurs extends JInternalFrame {

    private static final long serialVersionUID = 10L;
    private BorderLayout borderLayout1 = new BorderLayout();
    private JToolBar jToolBarPrincipal = new JToolBar();
    /**
     * Holds one TitledTab per page, added in the same order as PanelTableau.
     */
    private TabbedPanel jTabPanneau = new TabbedPanel();
    private JPanel jPanneau1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    /**
     * Titled container on the EAST side of the frame that wraps ongletStat; it starts hidden and
     * only affichageStat shows or hides it.
     */
    private JXTitledPanel PanelStat = new JXTitledPanel();
    private PanelStat ongletStat = new PanelStat();
    private ImageIcon imgDeleteRowx20 = new ImageIcon();
    private ImageIcon imgDeleteColumnx20 = new ImageIcon();
    private ImageIcon imgStatx20 = new ImageIcon();
    private ImageIcon imgAcrobatReaderx20 = new ImageIcon();
    private ImageIcon imgHtmlx20 = new ImageIcon();
    private ImageIcon imgImprimantex20 = new ImageIcon();
    private ImageIcon imgPreviewHtmlx24 = new ImageIcon();
    private ImageIcon imgPrintHTMLx24 = new ImageIcon();
    private JButton jBtnClearRow = new JButton();
    /**
     * Set up in jbInit to use '.' as the decimal separator whatever the default locale is.
     */
    private DecimalFormat df = new DecimalFormat();
    private boolean ModificationEditeur;
    private boolean ChangementTab;
    private boolean Initialisation;
    private boolean ModificationParCalcul;
    private boolean ModificationData;
    /**
     * Raised only for the duration of EffacerUneLigne.
     */
    private boolean SuppressionLigne;
    private JButton jBtnSuppVariable = new JButton();
    private JButton jBtnPDF = new JButton();
    private JButton jBtnHTML = new JButton();
    private JButton jBtnPreviewHTML = new JButton();
    private JButton jBtnPrintHTML = new JButton();
    private JButton jBtnStat = new JButton();
    private IconResourceBundle Res = new IconResourceBundle();
    private ResourceBundle ResTexte;
    private int nroFenetre;
    private JToolBar jToolBarVariable = new JToolBar();
    private JPanel jPanneauToolbar = new JPanel();
    private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    private VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    int NroFichier;
    /**
     * The file whose pages and variables are displayed; it stays null until setFichierEnCours, and
     * most methods below dereference it.
     */
    private ClassFenetreFichier FichierEnCours;
    /**
     * One panel per page, in tab order; cleared and refilled by InitTab, grown by addPage and
     * shrunk by the page deletions.
     */
    private ArrayList<ClassPanelTableau> PanelTableau = new ArrayList<ClassPanelTableau>();

    //Construct the frame
    public FrameTableauValeurs() {
        // Any exception from jbInit is only printed. For example, a missing icon resource makes
        // new ImageIcon(null URL) throw, which leaves the frame partly built.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Component initialization
    void jbInit() throws Exception {
        // Each icon is resolved relative to the ATNT package, because FrameMDI.class and
        // FrameTableauValeurs.class both live there.
        imgDeleteRowx20 = new ImageIcon(FrameTableauValeurs.class.getResource("row_deletex20.png"));
        imgHtmlx20 = new ImageIcon(FrameTableauValeurs.class.getResource("htmlx20.png"));
        imgImprimantex20 = new ImageIcon(FrameMDI.class.getResource("imprimantex20.png"));
        imgDeleteColumnx20 = new ImageIcon(FrameTableauValeurs.class.getResource("column_deletex20.png"));
        imgAcrobatReaderx20 = new ImageIcon(FrameMDI.class.getResource("acroreadx20.png"));
        imgPreviewHtmlx24 = new ImageIcon(FrameTableauValeurs.class.getResource("PreviewHTMLx24.png"));
        imgStatx20 = new ImageIcon(FrameTableauValeurs.class.getResource("statx20.png"));
        // Closing only hides the frame, so its tabs and tables survive and are shown again as they
        // were.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        addInternalFrameListener(new FrameTableauValeurs_this_internalFrameAdapter(this));
        setTitle("Tableau de données");
        getContentPane().setLayout(borderLayout1);
        jBtnStat.setFont(new java.awt.Font("Dialog", 0, 12));
        jBtnStat.setForeground(new Color(0, 0, 150));
        jBtnStat.setToolTipText("<html>affichage des statistiques<br>sur une variable</html>");
        jBtnStat.setIcon(imgStatx20);
        jBtnStat.setText("");
        jBtnStat.setBorderPainted(false);
        // The stats button toggles the visibility of the side panel rather than recomputing
        // anything.
        jBtnStat.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                FrameTableauValeurs.this.affichageStat();
            }
        });
        jBtnPDF.setIcon(imgAcrobatReaderx20);
        jBtnPDF.setBorderPainted(false);
        jBtnPDF.addActionListener(new FrameTableauValeurs_jBtnPDF_actionAdapter(this));
        jBtnPDF.setToolTipText("exportation au format PDF");
        jBtnPrintHTML.setIcon(imgImprimantex20);
        jBtnPrintHTML.setBorderPainted(false);
        jBtnPrintHTML.addActionListener(new FrameTableauValeurs_jBtnPrintHTML_actionAdapter(this));
        jBtnPrintHTML.setToolTipText("impression au format HTML");
        jBtnHTML.setIcon(imgHtmlx20);
        jBtnHTML.setBorderPainted(false);
        jBtnHTML.addActionListener(new FrameTableauValeurs_jBtnHTML_actionAdapter(this));
        jBtnHTML.setToolTipText("exportation au format HTML");
        jPanneau1.setForeground(new Color(0, 0, 150));
        jTabPanneau.setForeground(new Color(0, 0, 150));
        jTabPanneau.setOpaque(true);
        jBtnClearRow.setFont(new java.awt.Font("Dialog", 0, 12));
        jBtnClearRow.setForeground(new Color(0, 0, 150));
        jBtnClearRow.setToolTipText("Effacer les lignes sélectionnées");
        jBtnClearRow.setIcon(imgDeleteRowx20);
        jBtnClearRow.setText("");
        jBtnClearRow.setBorderPainted(false);
        jBtnClearRow.addActionListener(new FrameTableauValeurs_jBtnClearRow_actionAdapter(this));
        jBtnSuppVariable.addActionListener(new FrameTableauValeurs_jBtnSuppVariable_actionAdapter(this));
        jBtnSuppVariable.setToolTipText("supprimer une variable");
        jBtnSuppVariable.setIcon(imgDeleteColumnx20);
        jBtnSuppVariable.setText("");
        jBtnSuppVariable.setBorderPainted(false);
        jPanneauToolbar.setLayout(verticalFlowLayout1);
        jPanneau1.setLayout(verticalFlowLayout2);
        jToolBarPrincipal.add(jBtnClearRow, null);
        jToolBarPrincipal.add(jBtnSuppVariable, null);
        jToolBarPrincipal.addSeparator();
        jToolBarPrincipal.add(jBtnStat);
        jToolBarPrincipal.addSeparator();
        jToolBarPrincipal.add(jBtnPDF, null);
        jToolBarPrincipal.add(jBtnHTML, null);

        jToolBarPrincipal.add(jBtnPrintHTML, null);
        // Layout: toolbars NORTH, page tabs CENTER, stats panel EAST and an empty panel SOUTH.
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        PanelStat.setTitle("Statistiques");
        getContentPane().add(PanelStat, BorderLayout.EAST);
        getContentPane().add(jTabPanneau, BorderLayout.CENTER);
        getContentPane().add(jPanneauToolbar, BorderLayout.NORTH);
        jPanneauToolbar.add(jToolBarPrincipal);
        jPanneauToolbar.add(jToolBarVariable);
        // With this symbol set, df writes 3.5 rather than 3,5 on a French locale.
        DecimalFormatSymbols FormatNombre = new DecimalFormatSymbols();
        FormatNombre.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(FormatNombre);
        ModificationParCalcul = false;
        ModificationData = false;
        SuppressionLigne = false;
        jTabPanneau.setAutoscrolls(true);
        jTabPanneau.getProperties().setTabSpacing(5);
        jTabPanneau.getProperties().setAutoSelectTab(true);
        jTabPanneau.getProperties().setHighlightPressedTab(true);
        jTabPanneau.getProperties().setPaintTabAreaShadow(false);
        // Of all the tab events, only removal is acted on.
        jTabPanneau.addTabListener(new TabListener() {

            public void tabSelected(TabStateChangedEvent event) {
            }

            public void tabAdded(TabEvent event) {
            }

            // Renumbers the remaining pages after a tab is removed. With three tabs and the middle
            // one deleted, the two left get NroPage 0 and 1 and the titles "page n°1" and "page
            // n°2". This needs PanelTableau to hold at least as many panels as there are tabs, so
            // SuppressionPage drops the list entry before removing the tab.
            public void tabRemoved(TabRemovedEvent event) {
                for (int i = 0; i < jTabPanneau.getTabCount(); i++) {
                    ClassPanelTableau PanneauEnCours = PanelTableau.get(i);
                    PanneauEnCours.setNroPage(i);
                    TitledTab titre = (TitledTab) jTabPanneau.getTabAt(i);
                    titre.setText("page n°" + Integer.toString(i + 1));
                // changement des titres des tabs
                }
            }

            public void tabDragged(TabDragEvent event) {
            }

            public void tabDropped(TabDragEvent event) {
            }

            public void tabDragAborted(TabEvent event) {
            }

            public void tabDeselected(TabStateChangedEvent event) {
            }

            public void tabHighlighted(TabStateChangedEvent event) {
            }

            public void tabDehighlighted(TabStateChangedEvent event) {
            }

            public void tabMoved(TabEvent event) {
            }
        });
        // The stats content is placed inside the titled panel and stays hidden until the first
        // toggle.
        PanelStat.add(ongletStat);
        PanelStat.setVisible(false);

    }

    /**
     * Flips the stats panel between shown and hidden on each call.
     */
    public void affichageStat() {
        if (PanelStat.isVisible()) {
            PanelStat.setVisible(false);
        } else {
            PanelStat.setVisible(true);
        }
    }

    /**
     * Must be called before Initialisation, Refresh, addPage or any deletion, since they all read
     * FichierEnCours. The stats panel gets the same file.
     */
    public void setFichierEnCours(ClassFenetreFichier Fichier) {
        FichierEnCours = Fichier;
        ongletStat.setFichierEnCours(FichierEnCours);
    }

    /**
     * Returns the live list itself, so a caller that adds or removes entries breaks its alignment
     * with the tabs.
     */
    public ArrayList<ClassPanelTableau> getPanelTableau() {
        return PanelTableau;
    }

    public ClassPanelTableau getPanelTableau(int index) {
        return PanelTableau.get(index);
    }

    /**
     * Deletes the selected page after a yes/no confirmation that shows its 1-based number. The
     * list entry goes first so the tabRemoved listener renumbers an aligned list. Then the file's
     * page list, the open list-creation dialog if there is one and the editor frame each drop the
     * same index, and the variable list window is redrawn if it exists.
     */
    public void SuppressionPage() {
        int indexPage = jTabPanneau.getSelectedTab().getIndex();
        int retour = JOptionPane.showConfirmDialog(this, "Confirmez-vous la suppression\nde la page n°" + Integer.toString(indexPage + 1), "", JOptionPane.YES_NO_OPTION);
        if (retour == JOptionPane.YES_OPTION) {
            PanelTableau.remove(indexPage);
            jTabPanneau.removeTab(jTabPanneau.getSelectedTab());
            FichierEnCours.removePage(indexPage);
            if (FichierEnCours.getFrameEditeur().getDlgCreateListe() != null) {
                FichierEnCours.getFrameEditeur().getDlgCreateListe().removePage(indexPage);
            }
            FichierEnCours.getFrameEditeur().removePage(indexPage);
            if (FichierEnCours.getFenetreListeVariable() != null) {
                FichierEnCours.getFenetreListeVariable().AffichageVariable();
            }
        }
    }

    public void setInitialisation(boolean InitFrame) {
        Initialisation = InitFrame;
    }

    public void setnroFenetre(int Numero) {
        nroFenetre = Numero;
    }

    /**
     * Returns the 0-based index of the selected tab, which is also the page number.
     */
    public int getTabEnCours() {
        return (jTabPanneau.getSelectedTab().getIndex());
    }

    /**
     * Builds a flow-layout panel with a 15x22 borderless spinner followed by the close button from
     * AjoutBoutonTitre.
     */
    private JPanel ajoutOptionsTitre() {

        JPanel PanelTitre = new JPanel();
        JSpinner SpinnerPrecision = new JSpinner();
        SpinnerPrecision.setPreferredSize(new Dimension(15, 22));
        SpinnerPrecision.setBorder(null);

        PanelTitre.setLayout(new FlowLayout());
        PanelTitre.add(SpinnerPrecision);
        PanelTitre.add(AjoutBoutonTitre());
        return PanelTitre;
    }

    /**
     * Builds the small close button that each tab shows in its highlighted state. A click goes
     * through the file to this frame's SuppressionPage, which acts on the selected tab and asks
     * for confirmation first.
     */
    private JButton AjoutBoutonTitre() {
        JButton BoutonFermeture = new JButton();
        BoutonFermeture.setIcon(new ImageIcon(FrameMDI.class.getResource("Cancelx16.png")));
        BoutonFermeture.setOpaque(false);
        BoutonFermeture.setBorderPainted(false);
        BoutonFermeture.setMargin(null);
        BoutonFermeture.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                FichierEnCours.getFrameTableau().SuppressionPage();
            }
        });
        return BoutonFermeture;
    }

    /**
     * Rebuilds every tab from the file. The old tabs are removed, then for each page of
     * FichierEnCours.getTabPage() a panel is created, numbered and filled. Each new panel keeps
     * its initialisation flag raised until Initialisation lowers it after all the pages are built.
     */
    private void InitTab() {
        jTabPanneau.setSelectedTab(jTabPanneau.getTabAt(0));
        // The count is read once before the loop because getTabCount shrinks with each removal,
        // and index 0 is always the tab that remains.
        int NbreTab = jTabPanneau.getTabCount();
        for (int i = 0; i < NbreTab; i++) { //suppression des onglets (TAB)
            jTabPanneau.removeTab(jTabPanneau.getTabAt(0));
        }
        // Emptied only now: the tabRemoved listener above still reads the old panels.
        PanelTableau.clear();

        int NbrePage = FichierEnCours.getTabPage().size();
        for (int i = 0; i < NbrePage; i++) {
            ClassPanelTableau TitreTab = new ClassPanelTableau();
            TitreTab.setNroPage(i);
            PanelTableau.add(TitreTab);
            TitreTab.setInitialisation(true);
            TitledTab TitrePage = TitreTab.getTitre();
            TitrePage.setHighlightedStateTitleComponent(AjoutBoutonTitre());
            jTabPanneau.addTab(TitrePage);
            InitAffichageTableau(TitreTab, i);
        }
    }

    /**
     * Fills one panel's table with the page comment and one column per variable. If the file has
     * no pages at all, a fresh ClassPage supplies the comment; otherwise nroPage must be a valid
     * index into TabPage. Columns are added in variable order, so column j is variable j.
     */
    private void InitAffichageTableau(final ClassPanelTableau panelTab, final int nroPage) {
        ClassPage PageEnCours = new ClassPage();
        ArrayList<ClassPage> TabPage = FichierEnCours.getTabPage();
        if (TabPage.size() > 0) {
            PageEnCours = TabPage.get(nroPage);
        }
        panelTab.getEditeurCommentaire().setText(PageEnCours.getCommentaire());
        final ClassTableauVariable TableauEnCours = panelTab.getModeleTableau();
        final InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        final int nbreVariable = InterVariable.getNbreVariable();
        // The column loop runs on a worker thread, but the caller polls it below, so the method
        // does not return until every column exists.
        Thread ThAddColonne = new Thread(new Runnable() {

            public void run() {
                for (int i = 0; i < nbreVariable; i++) {
                    ClassVariable varEnCours = InterVariable.getElementVariable(i);
                    boolean isEditable = true;
                    // Calculated (genre 1) and derivative (genre 2) columns are read-only, as in
                    // AjouterColonne.
                    if (varEnCours.getgenreVariable() == 1 || varEnCours.getgenreVariable() == 2) {
                        isEditable = false;
                    }
                    // Grows the table before adding a column that has values. With 3 rows and a
                    // variable holding 5 values on this page, diff is 2, so two rows are added and
                    // then the 5-value column. A shorter variable adds no rows.
                    if (varEnCours.getNbreValeur(nroPage) > 0) {
                        int nbreligneTableau = TableauEnCours.getRowCount();
                        int nbreValeurs = varEnCours.getNbreValeur(nroPage);
                        int diff = nbreValeurs - nbreligneTableau;
                        if (diff > 0) {
                            TableauEnCours.addRow(diff);
                        }
                        TableauEnCours.addColumn(varEnCours.getNomUniteVariable(), varEnCours.getValeursFormat(nroPage), isEditable);
                    } else {
                        // A variable with no values on this page still gets an empty column, so
                        // every page shows the same columns.
                        TableauEnCours.addColumn(varEnCours.getNomUniteVariable(), isEditable);
                    }
                }
            }
        });
        // Waits by sleeping 20 ms at a time until the worker ends. An interruption is only logged
        // and the waiting goes on.
        ThAddColonne.start();
        while (ThAddColonne.isAlive()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                Logger.getLogger(FrameTableauValeurs.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // One more row is appended after all columns, on top of the rows sized to the longest
        // variable.
        panelTab.getModeleTableau().addRow();
        // Each column's renderer is set on its own thread, which is also waited for before the
        // next column starts. Only read-only columns get ClassRendererColonneTableau; editable
        // ones keep the default renderer.
        int nbreColonne = panelTab.getTableValeur().getColumnModel().getColumnCount();
        for (int nroCol = 0; nroCol < nbreColonne; nroCol++) {
            final int numeroCol = nroCol;
            Thread ThRendererColonne = new Thread(new Runnable() {
                public void run() {
                    TableColumn ColEnCours = panelTab.getTableValeur().getColumnModel().getColumn(numeroCol);
                    if (!panelTab.getModeleTableau().isColumnEditable(numeroCol)) {
                        ClassRendererColonneTableau RenduColonne = new ClassRendererColonneTableau();
                        ColEnCours.setCellRenderer(RenduColonne);
                    }
                }
            });
            ThRendererColonne.start();
            while (ThRendererColonne.isAlive()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ex) {
                    Logger.getLogger(FrameTableauValeurs.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        }
    }

    /**
     * Adds a new variable as a column on every page. Genre 1 and 2 variables are read-only, and
     * the non-short-circuit | gives the same result as || for these two boolean tests. A read-only
     * column is found again by its name-with-unit header and gets a red DefaultTableCellRenderer
     * here, not the ClassRendererColonneTableau used by InitAffichageTableau. The stats panel is
     * told of the variable by its plain name, not its name-with-unit.
     */
    public void AjouterColonne(ClassVariable var) {
        for (int i = 0; i < PanelTableau.size(); i++) {
            ClassTableauVariable TableauEnCours = PanelTableau.get(i).getModeleTableau();
            boolean isEditable = true;
            if (var.getgenreVariable() == 1 | var.getgenreVariable() == 2) {
                isEditable = false;
            }
            PanelTableau.get(i).getModeleTableau().addColumn(var.getNomUniteVariable(), isEditable);
            if (PanelTableau.get(i).getModeleTableau().getRowCount() == 0) {// aucune donnée n'a été entrée
                PanelTableau.get(i).getModeleTableau().addRow();
            }
            if (!isEditable) {
                int nroCol = TableauEnCours.findColumn(var.getNomUniteVariable());
                TableColumn ColEnCours = PanelTableau.get(i).getTableValeur().getColumnModel().getColumn(nroCol);
                DefaultTableCellRenderer RenduCell = new DefaultTableCellRenderer();
                RenduCell.setForeground(Color.RED);
                ColEnCours.setCellRenderer(RenduCell);
            }
        }
        ongletStat.addVar(var.getNomVariable());
    }

    /**
     * Reloads one variable's column on every page: the column is found by its name-with-unit
     * header, emptied, then filled with the formatted values of page i. This relies on
     * PanelTableau index i being page i. Each panel's initialisation flag is raised around the
     * reload and lowered after it.
     */
    public void ActualisationColonne(ClassVariable varEnCours) {
        for (int i = 0; i < PanelTableau.size(); i++) {
            PanelTableau.get(i).setInitialisation(true);
            int nroCol = PanelTableau.get(i).getModeleTableau().findColumn(varEnCours.getNomUniteVariable());
            PanelTableau.get(i).getModeleTableau().clearColumn(nroCol);
            PanelTableau.get(i).getModeleTableau().setValue(varEnCours.getValeursFormat(i), nroCol);
            PanelTableau.get(i).setInitialisation(false);
        }
    }

    /**
     * Passes a header rename to every page so each table relabels the matching column.
     */
    public void RefreshHead(String oldNameUnit, String newNameUnit) {
        for (int i = 0; i < PanelTableau.size(); i++) {
            PanelTableau.get(i).TitreColonneChanged(oldNameUnit, newNameUnit);
        }
    }

    /**
     * Only the stats panel is told of the rename; the table headers go through RefreshHead.
     */
    public void changeName(String oldName, String newName) {
        ongletStat.changeName(oldName, newName);
    }

    public void calculStat() {
        ongletStat.calcul();
    }

    /**
     * Asks every page to redraw the column whose header is nameUnit, for example after its display
     * precision changed.
     */
    public void RefreshPrecision(String nameUnit) {
        for (int i = 0; i < PanelTableau.size(); i++) {
            PanelTableau.get(i).RefreshColonne(nameUnit);
        }
    }

    /**
     * The frame flag is raised only while InitTab runs. The panels' own flags are lowered after
     * all tabs exist, and the stats panel is reset last, once the new pages are in place.
     */
    void Initialisation() {
        Initialisation = true;
        InitTab();
        Initialisation = false;
        for (int i = 0; i < PanelTableau.size(); i++) {
            PanelTableau.get(i).setInitialisation(false);
        }
        ongletStat.initialisation();
    }

    void jBtnQuit_actionPerformed(ActionEvent e) {
        this.setVisible(false);
    }

    void setModficationEditeur(boolean mdif) {
        ModificationEditeur = mdif;
    }

    /**
     * Drops the column with header nomColonne from every page. The loop is bounded by the tab
     * count and indexes PanelTableau, so both must have the same size.
     */
    public void removeColonne(String nomColonne) {
        for (int i = 0; i < jTabPanneau.getTabCount(); i++) {
            ClassPanelTableau TableauValeurs = PanelTableau.get(i);
            int index = TableauValeurs.getModeleTableau().findColumn(nomColonne);
            TableauValeurs.getModeleTableau().removeColumn(index);
        }
    }

    /**
     * Rebuilds all tabs while keeping the selection. With tab 2 selected and three tabs after the
     * rebuild, tab 2 is reselected; with only two, the selection stays where the rebuild left it.
     */
    public void Refresh() {
        if (jTabPanneau.getTabCount() > 0) {
            int indexTab = jTabPanneau.getSelectedTab().getIndex();
            Initialisation(); // onglets reconstruits : les colonnes ne sont pas ajoutées une seconde fois
            if (indexTab < jTabPanneau.getTabCount()) {
                jTabPanneau.setSelectedTab(jTabPanneau.getTabAt(indexTab));
            }
        } else {
            InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
            for (int i = 0; i < InterVariable.getNbreVariable(); i++) {
                ClassVariable VarEnCours = InterVariable.getElementVariable(i);
                StringBuffer buffer = new StringBuffer(VarEnCours.getNomVariable());
            }
        }
    }

    /**
     * The menu entry shares its behaviour with the clean button.
     */
    void jMenuClearPage_actionPerformed(ActionEvent e) {
        jBtnClean_actionPerformed(e);
    }

    /**
     * Same result as getTabEnCours: the 0-based index of the selected tab.
     */
    public int nroTabSelected() {
        return jTabPanneau.getSelectedTab().getIndex();
    }

    /**
     * Appends a tab for a page the file already holds. The tab is then selected with
     * getTabAt(nroPage), so nroPage must equal the new tab's position, which holds when pages are
     * added at the end. The stats panel is told afterwards that the pages changed.
     */
    public void addPage(int nroPage) {
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        for (int k = 0; k < InterVariable.getNbreVariable(); k++) {
            ClassVariable varAjoutPage = InterVariable.getElementVariable(k);
            // The page itself was given to every variable by InterfaceVariable.addPage. Variables
            // of genre 5 get it seeded with a single 0.0 value.
            if (varAjoutPage.getgenreVariable() == 5) {
                varAjoutPage.addValue(nroPage, 0.0d);
            }
        }
        ClassPanelTableau NouveauTitreTab = new ClassPanelTableau();
        NouveauTitreTab.setNroPage(nroPage);
        PanelTableau.add(NouveauTitreTab);
        TitledTab TitrePage = NouveauTitreTab.getTitre();
        TitrePage.setHighlightedStateTitleComponent(AjoutBoutonTitre());
        jTabPanneau.addTab(TitrePage);
        InitAffichageTableau(NouveauTitreTab, nroPage);
        jTabPanneau.setSelectedTab(jTabPanneau.getTabAt(nroPage));
        ongletStat.modifPage();
    }

    /**
     * Deletes the selected page's values from every variable, then its ClassPage from the file.
     * The remaining pages are renumbered 0..n-1. The search assumes a page carrying that number
     * exists.
     */
    void jBtnClean_actionPerformed(ActionEvent e) {
        int NPage = jTabPanneau.getSelectedTab().getIndex();
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        for (int i = 0; i < InterVariable.getNbreVariable(); i++) {
            ClassVariable NroPageVar;
            NroPageVar = InterVariable.getElementVariable(i);
            NroPageVar.removePage(NPage);
        }
        boolean Suppression = false;
        int Nro = 0;
        while (Suppression == false) {
            int NroPage = FichierEnCours.getTabPage().get(Nro).getNroPage();
            if (NroPage == NPage) {
                FichierEnCours.getTabPage().remove(NroPage);
                Suppression = true;
                for (int j = 0; j < FichierEnCours.getTabPage().size(); j++) {
                    FichierEnCours.getTabPage().get(j).setNroPage(j);
                }
            } else {
                Nro++;
            }
        }
        // Only pages after the first lose their panel and tab. For page 0, just row 0 of the first
        // table is removed instead, so the tab itself stays.
        if (jTabPanneau.getSelectedTab().getIndex() > 0) {
            PanelTableau.remove(NPage);
            jTabPanneau.removeTab(jTabPanneau.getSelectedTab());
        } else {
            this.EffacerUneLigne(0, 0);
        }

    }

    /**
     * Deletes one row from a page's table and the value at that row from every variable on that
     * page, keeping the table and the data the same length. All chart windows are then redrawn.
     * nroPage indexes PanelTableau, so it must be a tab index.
     */
    private void EffacerUneLigne(int nroLigne, int nroPage) {
        SuppressionLigne = true;
        PanelTableau.get(nroPage).getModeleTableau().removeRow(nroLigne);
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        for (int i = 0; i < InterVariable.getNbreVariable(); i++) {
            ClassVariable nroPageVar;
            nroPageVar = InterVariable.getElementVariable(i);
            nroPageVar.removeValue(nroPage, nroLigne);
        }
        FichierEnCours.getGestionnaireFenetreGraphique().refreshAllFrameGraphique();
        SuppressionLigne = false;
    }

    /**
     * Deletes every selected row of the selected page. JTable returns the selected rows in
     * ascending order, so walking the array from its end deletes the highest first. With rows 1
     * and 3 selected, row 3 goes before row 1; deleting row 1 first would shift old row 3 to index
     * 2.
     */
    void jBtnClearRow_actionPerformed(ActionEvent e) {

        int NPage = jTabPanneau.getSelectedTab().getIndex();
        int[] listeLigne = PanelTableau.get(NPage).getTableValeur().getSelectedRows();
        int listeCount = listeLigne.length;
        // suppression en partant de la fin pour garder les indices valides
        for (int i = (listeCount - 1); i > -1; i--) {
            this.EffacerUneLigne(listeLigne[i], NPage);
        }

    }

    /**
     * Appends a 0.0 value to every variable on the selected page. The do-while runs its body
     * before testing, so it needs at least one variable.
     */
    void jBtnNewRow_actionPerformed(ActionEvent e) {
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ArrayList<String> ListeNull = new ArrayList<String>();
        int i = 0;
        do {
            ListeNull.add("0");
            ClassVariable VarEnCours = InterVariable.getElementVariable(i);
            VarEnCours.addValue(jTabPanneau.getSelectedTab().getIndex(), 0.0d);
            i++;
        } while (i < InterVariable.getNbreVariable());
    }

    /**
     * Shows an information dialog with the fixed text "test".
     */
    void jScrollTableau1_caretPositionChanged(InputMethodEvent e) {
        JOptionPane.showMessageDialog(this, "test", "", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Deletes the variable of the selected column on the selected page. No selected column gives
     * -1 and only a message. NO, CANCEL or closing the dialog leave everything unchanged. On YES,
     * the wait cursor stays up while the file removes the variable, the chart windows are redrawn
     * and the desktop is repainted.
     */
    void jBtnSuppVariable_actionPerformed(ActionEvent e) {
        int NroPage = jTabPanneau.getSelectedTab().getIndex();
        int NroVariable = PanelTableau.get(NroPage).getTableValeur().getSelectedColumn();
        if (NroVariable == -1) {
            JOptionPane.showMessageDialog(this, "Vous devez sélectionner une colonne");
        } else {
            InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
            // The column header is the variable's name-with-unit. It is used to find the variable.
            String NomUniteVariable = PanelTableau.get(NroPage).getTableValeur().getColumnName(NroVariable).toString();
            int Reponse = JOptionPane.showConfirmDialog(this, "Confirmez-vous la suppression de la variable " + NomUniteVariable,
                    "suppression", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
            if (Reponse == JOptionPane.YES_OPTION) {
                this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                ClassVariable VarEnCours =
                        InterVariable.getElementVariable(NomUniteVariable);
                FichierEnCours.removeVariable(VarEnCours);
                GestionWinChart GestionnaireGraphique = FichierEnCours.getGestionnaireFenetreGraphique();
                GestionnaireGraphique.refreshAllFrameGraphique();
                FichierEnCours.getBureau().repaint();
                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    public void this_internalFrameClosed(InternalFrameEvent internalFrameEvent) {
    }

    public void jEditeurCommentaire_propertyChange(PropertyChangeEvent evt) {
    }

    /**
     * Opens the PDF export dialog, then wraps its content pane in a docking View. The View is
     * added at the end of the file's view list and shown in a floating window at (150,150), sized
     * like the dialog.
     */
    public void jBtnPDF_actionPerformed(ActionEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        DialogTableauPDF DlgTableauPDF = new DialogTableauPDF();
        DlgTableauPDF.pack();
        DlgTableauPDF.setVisible(true);
        DlgTableauPDF.setFichierEnCours(this.FichierEnCours);
        View VueTableauPDF = new View(DlgTableauPDF.getTitle(), null, DlgTableauPDF.getContentPane());
        DlgTableauPDF.setVue(VueTableauPDF);
        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueTableauPDF);
        FloatingWindow FenetreTableauPDF = FichierEnCours.getBureau().createFloatingWindow(new java.awt.Point(150, 150), DlgTableauPDF.getSize(), VueTableauPDF);
        FenetreTableauPDF.getTopLevelAncestor().setVisible(true);

        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Builds and prints the HTML document through ClassFichierHTML. Any exception resets the
     * cursor and shows a dialog with the exception's message.
     */
    public void jBtnPrintHTML_actionPerformed(ActionEvent e) {
        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ClassFichierHTML docHTML = new ClassFichierHTML();
            docHTML.setFichierEnCours(FichierEnCours);

            docHTML.creationDocument();

            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } catch (Exception ex) {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(null, "Impression impossible : " + ex.getMessage(), "", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Writes the HTML document to a new temporary file and opens it in the desktop's default
     * application. The file is only marked deleteOnExit after opening, so it stays for the viewer
     * until the JVM ends. IOExceptions from creating, writing or opening are printed, and the
     * cursor is reset after them.
     */
    public void jBtnHTML_actionPerformed(ActionEvent e) throws DocumentException {

        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            ClassFichierHTML docHTML = new ClassFichierHTML();
            docHTML.setFichierEnCours(FichierEnCours);

            File temp = File.createTempFile("nom", ".html");

            docHTML.creationDocument(temp);

            try {
                Desktop.getDesktop().open(temp);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            temp.deleteOnExit();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
