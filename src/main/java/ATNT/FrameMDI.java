/*
 * Builds the program's main window and handles every menu and toolbar action for documents, which
 * are shown one per tab. Each open path (new experimental or simulation document, ATN, XML, CSV,
 * TXT or rw3 import) adds a tab to the static jTabFichier and a ClassFenetreFichier to the static
 * GestionBureaux in the same order, so tab index i names document i. Each tab's close button
 * removes both at the same index. The instance counter NbreFichierOuvert rises on each open and
 * falls on each close, and ActivationBouton switches the document-dependent controls from it. Long
 * operations run on worker threads that show the glass-pane animation while the document itself is
 * built on the event thread through surFilEvenements, and opening ATN or XML files blocks the
 * caller until loading ends. The recent-documents list is stored in FichierRecents.xml and kept
 * index-aligned with the items of its submenu.
 */
package ATNT;

import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.FloatingWindow;
import net.infonode.docking.SplitWindow;
import net.infonode.docking.TabWindow;
import net.infonode.docking.View;
import net.infonode.docking.util.DockingUtil;
import net.infonode.docking.util.ViewMap;
import net.infonode.tabbedpanel.TabDragEvent;
import net.infonode.tabbedpanel.TabDropDownListVisiblePolicy;
import net.infonode.tabbedpanel.TabEvent;
import net.infonode.tabbedpanel.TabListener;
import net.infonode.tabbedpanel.TabRemovedEvent;
import net.infonode.tabbedpanel.TabStateChangedEvent;
import net.infonode.tabbedpanel.TabbedPanel;
import net.infonode.tabbedpanel.titledtab.TitledTab;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jfree.ui.RefineryUtilities;

/**
 * The tab panel, the document list, the colour table and the polar window list are static, so
 * static helpers such as refreshWindowsChart, closeWindows and VerificationExistenceFenetre can
 * reach the selected tab's document without an instance. Per-window state such as the
 * open-document counter and the recent-file list stays in instance fields.
 */
public class FrameMDI extends javax.swing.JFrame {

    private static final long serialVersionUID = 27050515L;
    /**
     * The frame's content pane, cast in jbInit; a JFrame's default content pane uses BorderLayout,
     * which the CENTER, NORTH and WEST placements in jbInit rely on.
     */
    javax.swing.JPanel contentPane;
    BorderLayout borderLayout1 = new BorderLayout();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    javax.swing.JToolBar jToolBar1 = new javax.swing.JToolBar();
    javax.swing.JButton jBtnNouveau = new javax.swing.JButton();
    javax.swing.JButton jBtnVariable = new javax.swing.JButton();
    javax.swing.JButton jBtnQuit = new javax.swing.JButton();
    /**
     * Every icon field starts as an empty ImageIcon, and jbInit replaces it with an image loaded
     * from the ATNT package resources or from IconResourceBundle; the x16 icons serve menu items
     * and tab close buttons, the x24 ones toolbar buttons.
     */
    private ImageIcon imgQuitterx16 = new ImageIcon();
    private ImageIcon imgQuitterx24 = new ImageIcon();
    private ImageIcon imgFichierNouveaux16 = new ImageIcon();
    private ImageIcon imgFichierNouveaux24 = new ImageIcon();
    private ImageIcon imgNouveauSimulationx16 = new ImageIcon();
    private ImageIcon imgNouveauSimulationx24 = new ImageIcon();
    private ImageIcon imgVariablex16 = new ImageIcon();
    private ImageIcon imgVariablex24 = new ImageIcon();
    private ImageIcon imgDossierRegressix16 = new ImageIcon();
    private ImageIcon imgDossierRegressix24 = new ImageIcon();
    private ImageIcon imgOuvrirATNx16 = new ImageIcon();
    private ImageIcon imgOuvrirATNx24 = new ImageIcon();
    private ImageIcon imgDisquettex24 = new ImageIcon();
    private ImageIcon imgDisquettex16 = new ImageIcon();
    private ImageIcon imgAjoutFenetreGraphiquex16 = new ImageIcon();
    private ImageIcon imgAjoutFenetreGraphiquex24 = new ImageIcon();
    private ImageIcon imgPolairex24 = new ImageIcon();
    private ImageIcon imgAcrobatReaderx24 = new ImageIcon();
    private ImageIcon imgClosex16 = new ImageIcon();
    private ImageIcon imgLAFx16 = new ImageIcon();
    private ImageIcon imgLAFx24 = new ImageIcon();
    private ImageIcon imgMultiDisquettex24 = new ImageIcon();
    private ImageIcon imgHistox24 = new ImageIcon();
    private ImageIcon imgAidex24 = new ImageIcon();
    private ImageIcon imgAidex16 = new ImageIcon();
    private ImageIcon imgExcelx16 = new ImageIcon();
    private ImageIcon imgFFTx24 = new ImageIcon();
    private ImageIcon imgaddPagex24 = new ImageIcon();
    private ImageIcon imgChart3Dx24 = new ImageIcon();
    private ImageIcon imgVitessex24 = new ImageIcon();
    private ImageIcon imgEmailx16 = new ImageIcon();
    /**
     * Holds the Fichier, Affichage and Option menus in that order, installed by setJMenuBar in
     * jbInit and labelled from the ListIcon bundle.
     */
    private javax.swing.JMenuBar jMenuBarPrincipal = new javax.swing.JMenuBar();
    private javax.swing.JMenuItem jMenuAPropos = new javax.swing.JMenuItem();
    private javax.swing.JMenu jMenuFichier = new javax.swing.JMenu();
    private javax.swing.JMenuItem jMenuQuit = new javax.swing.JMenuItem();
    private javax.swing.JMenu jMenuView = new javax.swing.JMenu();
    private javax.swing.JMenuItem jMenuFileOpen = new javax.swing.JMenuItem();
    private javax.swing.JMenu jMenuOption = new javax.swing.JMenu();
    private javax.swing.JMenuItem jMenuTableauData = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuOuvrir = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuImportCSV = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuImportTXT = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuAjouter = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuVariable = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuViewGraphe = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuUpdate = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuAide = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuWriteAuthor = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuSiteWeb = new javax.swing.JMenuItem();
    private javax.swing.JMenuItem jMenuFusion = new javax.swing.JMenuItem();

    javax.swing.JButton jBtnExpression = new javax.swing.JButton();
    javax.swing.JButton jBtnHistogramme = new javax.swing.JButton();
    javax.swing.JButton jBtnOuvrirFichierReg = new javax.swing.JButton();
    javax.swing.JButton jBtnTabData = new javax.swing.JButton();
    javax.swing.JButton jBtnOuvrirATN = new javax.swing.JButton();
    javax.swing.JButton jBtnSauveATN = new javax.swing.JButton();
    /**
     * Created in jbInit; ActivationBouton enables or disables it together with the other controls
     * that need an open document.
     */
    static javax.swing.JMenuItem jMenuFenetreTableur;
    static ArrayList TabParametre;
    /**
     * Ten colours, filled once by InitTableauCouleur and read by getTableauCouleur with a page
     * number as index, so only page numbers 0 to 9 have a colour.
     */
    static ArrayList<Color> TabCouleur;
    static ArrayList<FrameGraphePolaire> FenetrePolaire;
    /**
     * Documents in tab order: elementAt(i) is the document shown in tab i of jTabFichier, which
     * every handler relies on when it turns the selected tab's getIndex() into a document. Adding
     * or removing a document without its tab would shift every later index.
     */
    static GestionnaireFichier GestionBureaux = new GestionnaireFichier();
    static boolean FenetreActive;
    /**
     * Shared scratch value: each open or save handler overwrites it with the file name or path it
     * is working on, so it only holds the last one handled.
     */
    static String NomFichier;
    /**
     * Screen size read once in jbInit; the open and import handlers place the editor and the data
     * table from it, side by side over the screen.
     */
    Dimension TailleEcran;
    javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
    /**
     * Side panel of miniature images, docked WEST. The tab listener empties it on each tab
     * selection, then asks the selected document's XY and FFT windows to createImageMini.
     */
    public static ClassPanelMini Panelmini = new ClassPanelMini();
    /**
     * Supplies the two save icons and the icon of jBtnPDF through handleGetObject, with keys such
     * as Sauverx24.
     */
    IconResourceBundle Res = new IconResourceBundle();
    Locale[] locales = {Locale.FRENCH, Locale.ENGLISH};
    ResourceBundle ResMessage;
    javax.swing.JMenuItem jMenuApparence = new javax.swing.JMenuItem();
    public javax.swing.JButton jBtnFenetre = new javax.swing.JButton();
    public javax.swing.JButton jBtnMultiDisquettes = new javax.swing.JButton();
    public javax.swing.JButton jBtnFramePolaire = new javax.swing.JButton();
    public javax.swing.JButton jBtnFFT = new javax.swing.JButton();
    public javax.swing.JButton jBtn3D = new javax.swing.JButton();
    public javax.swing.JButton jBtnaddPage = new javax.swing.JButton();
    public javax.swing.JMenuItem jMenuItem1 = new javax.swing.JMenuItem();
    /**
     * Public and static. It is created in jbInit before ActivationBouton(false) runs there,
     * because ActivationBouton calls setEnabled on it and on jMenuFenetreTableur, and a null field
     * would throw NullPointerException.
     */
    public static javax.swing.JMenuItem jMenuFenetreEditeur;
    private BufferedWriter TamponSortie;
    /**
     * Log writer opened by OuvertureLog and written line by line by EcritureLog; every I/O error
     * in these methods is swallowed.
     */
    private BufferedWriter TamponSortieLog;
    /**
     * Absolute path of the file last chosen or resolved by a handler; jMenuFichiersRecents sets it
     * and reads it again on the event thread to choose between the XML and ATN loaders.
     */
    private String CheminFichier;
    /**
     * Number of open documents. Open paths test it before raising it, and close buttons lower it
     * and test it afterwards, so at 0 the document controls are off and save-all is on only above
     * 1. For example, opening a second document sees 1 and enables save-all, and closing back to
     * one document disables it.
     */
    private int NbreFichierOuvert = 0;
    /**
     * Recent files, where entry i is shown by item i of jMenuDocumentRecent;
     * setListesFichiersRecents, addFichierRecent, saveFichiersRecents and the recent-file handler
     * change both together so positions stay aligned.
     */
    private ArrayList<ClassFichierRecent> ListeFichierRecemmentOuvert = new ArrayList<ClassFichierRecent>();
    javax.swing.JMenuItem jMenuEnregistrer = new javax.swing.JMenuItem();
    javax.swing.JMenuItem jMenuEnregistrerXML = new javax.swing.JMenuItem();
    javax.swing.JMenuItem jMenuEnregistrerRW3 = new javax.swing.JMenuItem();
    javax.swing.JMenuItem jMenuEnregistrerCSV = new javax.swing.JMenuItem();
    javax.swing.JMenuItem jMenuEnregistrerExcel = new javax.swing.JMenuItem();
    /**
     * Fichier submenu grouping the experimental and simulation entries, whose handlers run the
     * same worker sequence as the two new-document toolbar buttons.
     */
    javax.swing.JMenu jMenuNouveau = new javax.swing.JMenu();
    javax.swing.JMenuItem jMenuExperimentale = new javax.swing.JMenuItem();
    javax.swing.JMenuItem jMenuSimulation = new javax.swing.JMenuItem();
    /**
     * Recent files submenu: items 0 to n-1 match the list entries, followed by a separator and the
     * item that clears the list.
     */
    javax.swing.JMenu jMenuDocumentRecent = new javax.swing.JMenu();
    javax.swing.JButton jBtnPDF = new javax.swing.JButton();
    javax.swing.JButton jBtnNouveauSimulation = new javax.swing.JButton();
    javax.swing.JButton jBtnAide = new javax.swing.JButton();
    javax.swing.JButton jBtnTest = new javax.swing.JButton();
    javax.swing.JButton jBtnVitesse = new javax.swing.JButton();
    javax.swing.JButton jBtnLAF = new javax.swing.JButton();
    /**
     * One tab per open document; each tab's content is that document's docking desktop
     * (getBureau). Tab selection drives the miniature panel through the listener set up in jbInit.
     */
    static TabbedPanel jTabFichier = new TabbedPanel();
    /**
     * Installed as the frame's glass pane in jbInit; handlers call start before long work and stop
     * after it, from worker threads as well as from the event thread.
     */
    static ClassAnimationWait glassPane;
    /**
     * Compared with the downloaded version through calculVersion and written as the version
     * attribute of the SOURCE element of every XML document saved by EcritureFormatXML.
     */
    public static String NroVersion = "0.15.2";
    /**
     * Variable dialog most recently built by OuvertureDlgVariable, also stored on its document
     * through setFenetreListeVariable.
     */
    public FrameVariable DlgNouvelVar;
    /**
     * Read from the EnregistrementAutomatique configuration key at the end of jbInit, defaulting
     * to true when the key is absent.
     */
    public static boolean ActivationEnregAuto = true;
    /**
     * Read from DelaiEnregistrementAutomatique at the end of jbInit and given to each new
     * document's automatic-save thread through setTemps and to the XML loader; the initial 5 holds
     * only until that read.
     */
    public static int DelaiEnreg = 5;
    /**
     * Help set and broker built by initialisationAide; when the help set cannot be loaded they
     * stay null, and the help menu item gets no listener.
     */
    HelpSet hs;
    HelpBroker hb;
    /**
     * Bundle ATNT/ListIcon with the interface texts, loaded in jbInit before the first getString;
     * handlers keep using it for dialog messages and filter descriptions.
     */
    ResourceBundle ressource;

    /**
     * Window events are enabled before jbInit builds the frame. Any exception from jbInit is only
     * printed, so the frame can come out partly built, for instance without help or without the
     * update check.
     */
    public FrameMDI() {
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        this.addWindowListener(new FrameMDI_this_FrameAdapter(this));
        // The screen size kept in TailleEcran serves to place the editor and table later; the
        // frame itself is sized from a second read just below.
        TailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
        contentPane = (javax.swing.JPanel) this.getContentPane();
        // Images are looked up relative to the ATNT package. A missing one gives a null URL, the
        // ImageIcon constructor then throws, and jbInit stops at that point.
        imgQuitterx24 = new ImageIcon(FrameMDI.class.getResource("Arreterx24.png"));
        imgFichierNouveaux16 = new ImageIcon(FrameMDI.class.getResource("doc_viergex16.png"));
        imgFichierNouveaux24 = new ImageIcon(FrameMDI.class.getResource("doc_viergex24.png"));
        imgNouveauSimulationx16 = new ImageIcon(FrameMDI.class.getResource("doc_simulationx16.png"));
        imgNouveauSimulationx24 = new ImageIcon(FrameMDI.class.getResource("doc_simulationx24.png"));
        imgVariablex16 = new ImageIcon(FrameMDI.class.getResource("Variablex16.png"));
        imgVariablex24 = new ImageIcon(FrameMDI.class.getResource("Variablex24.png"));
        imgDossierRegressix16 = new ImageIcon(FrameMDI.class.getResource("DossierRegressix16.png"));
        imgDossierRegressix24 = new ImageIcon(FrameMDI.class.getResource("DossierRegressix24.png"));
        imgOuvrirATNx16 = new ImageIcon(FrameMDI.class.getResource("OuvrirATNx16.png"));
        imgOuvrirATNx24 = new ImageIcon(FrameMDI.class.getResource("OuvrirATNx24.png"));
        // These icons come from IconResourceBundle rather than from a direct resource lookup and
        // are cast to ImageIcon.
        imgDisquettex24 = (ImageIcon) Res.handleGetObject("Sauverx24");
        imgDisquettex16 = (ImageIcon) Res.handleGetObject("Sauverx16");
        imgPolairex24 = new ImageIcon(FrameMDI.class.getResource("polairex24.png"));
        imgAjoutFenetreGraphiquex16 = new ImageIcon(FrameMDI.class.getResource("Fenetre_graphiquex16.png"));
        imgAjoutFenetreGraphiquex24 = new ImageIcon(FrameMDI.class.getResource("GSDocIconx24.png"));
        imgAcrobatReaderx24 = (ImageIcon) Res.handleGetObject("Acrobatx24");
        imgClosex16 = new ImageIcon(FrameMDI.class.getResource("Cancelx16.png"));
        imgMultiDisquettex24 = new ImageIcon(FrameMDI.class.getResource("saves_bluex20.png"));
        imgLAFx16 = new ImageIcon(FrameMDI.class.getResource("preferencesx16.png"));
        imgLAFx24 = new ImageIcon(FrameMDI.class.getResource("preferencesx20.png"));
        imgQuitterx16 = new ImageIcon(FrameMDI.class.getResource("Arreterx16.png"));
        imgHistox24 = new ImageIcon(FrameMDI.class.getResource("ImgHistox24.png"));
        imgAidex24 = new ImageIcon(FrameMDI.class.getResource("Aidex24.png"));
        imgAidex16 = new ImageIcon(FrameMDI.class.getResource("Aidex16.png"));
        imgExcelx16 = new ImageIcon(FrameMDI.class.getResource("Excelx16.png"));
        imgaddPagex24 = new ImageIcon(FrameMDI.class.getResource("add_Pagex24.png"));
        imgFFTx24 = new ImageIcon(FrameMDI.class.getResource("FFTx24.png"));
        imgChart3Dx24 = new ImageIcon(FrameMDI.class.getResource("Chart_3Dx24.png"));
        imgVitessex24 = new ImageIcon(FrameMDI.class.getResource("vitessex24.png"));
        imgEmailx16 = new ImageIcon(FrameMDI.class.getResource("E-mailx16.png"));
        java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
        java.awt.Dimension d = toolkit.getScreenSize();
        // The frame covers the whole screen.
        this.setSize(new Dimension(d.width, d.height));
        this.setTitle("ATNT");
        // Closing the window does nothing by itself: jFrameClosed routes the close to
        // jBtnQuit_actionPerformed, so answering No in the confirmation keeps the program running.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setJMenuBar(jMenuBarPrincipal);
        // From here on, labels and tooltips come from this bundle; a missing key makes getString
        // throw MissingResourceException, which ends jbInit.
        ressource = ResourceBundle.getBundle("ATNT/ListIcon");
        jBtnQuit.setToolTipText(ressource.getString("Quitter"));
        jBtnQuit.setIcon(imgQuitterx24);
        jBtnQuit.setText("");
        jBtnQuit.addActionListener(new FrameMDI_jBtnQuit_actionAdapter(this));
        jBtnQuit.setBorderPainted(false);
        jBtnNouveau.setToolTipText(ressource.getString("Nouveau"));
        jBtnNouveau.setIcon(imgFichierNouveaux24);
        jBtnNouveau.setText("");
        jBtnNouveau.addActionListener(new FrameMDI_jBtnNouveau_actionAdapter(this));
        jBtnNouveau.setBorderPainted(false);
        jBtnNouveauSimulation.setToolTipText(ressource.getString("Nouveau_simulation"));
        jBtnNouveauSimulation.setIcon(imgNouveauSimulationx24);
        jBtnNouveauSimulation.setText("");
        jBtnNouveauSimulation.setBorderPainted(false);
        jBtnNouveauSimulation.addActionListener(new FrameMDI_jBtnNouveauSimulation_actionAdapter(this));
        jBtnTest.setToolTipText(ressource.getString("Test"));
        jBtnTest.setText(ressource.getString("Test"));
        jBtnTest.setBorderPainted(false);
        jBtnTest.addActionListener(new FrameMDI_jBtnTest_actionAdapter(this));
        jBtnVitesse.setToolTipText("calcul des vitesses");
        jBtnVitesse.setIcon(imgVitessex24);
        jBtnVitesse.setBorderPainted(false);
        jBtnVitesse.addActionListener(new FrameMDI_jBtnVitesse_actionAdapter(this));
        jBtnLAF.setToolTipText(ressource.getString("Test"));
        jBtnLAF.setIcon(imgLAFx24);
        jBtnLAF.setBorderPainted(false);
        jBtnLAF.addActionListener(new FrameMDI_jBtnLAF_actionAdapter(this));

        jMenuAPropos.addActionListener(new FrameMDI_jMenuAPropos_actionAdapter(this));
        jMenuAPropos.setText(ressource.getString("A_propos"));
        // The font family name is itself read from the bundle; style 0 is plain and 11 is the
        // point size used for the menus built here.
        jMenuAPropos.setFont(new Font(ressource.getString("Dialog"), 0, 11));
        jMenuFichier.setFont(new Font(ressource.getString("Dialog"), 0, 11));
        jMenuFichier.setIcon(null);
        jMenuFichier.setMnemonic('0');
        jMenuFichier.setText(ressource.getString("Fichier"));
        jMenuQuit.setFont(new Font(ressource.getString("Dialog"), 0, 11));
        jMenuQuit.setText(ressource.getString("Quitter"));
        jMenuQuit.setIcon(imgQuitterx16);
        jMenuQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK, false));
        jMenuQuit.addActionListener(new FrameMDI_jMenuQuit_actionAdapter(this));
        jMenuView.setFont(new Font(ressource.getString("Dialog"), 0, 11));
        jMenuView.setText(ressource.getString("Affichage"));
        jMenuFileOpen.setFont(new Font("Dialog", 0, 11));
        jMenuFileOpen.setText(ressource.getString("Importation_d\'un_fichier_regressi"));
        jMenuFileOpen.addActionListener(new FrameMDI_jMenuFileOpen_actionAdapter(this));
        jMenuFileOpen.setIcon(imgDossierRegressix16);
        jMenuFusion.setFont(new Font("Dialog", 0, 11));
        jMenuFusion.setText("Fusionner");
        jMenuFusion.setToolTipText("Fusion d\'un ou plusieurs documents avec le fichier présent");
        jMenuFusion.addActionListener(new FrameMDI_jMenuFusion_actionAdapter(this));
        jMenuAjouter.setFont(new Font("Dialog", 0, 11));
        jMenuAjouter.setText(ressource.getString("Ajouter"));
        jMenuAjouter.addActionListener(new FrameMDI_jMenuAjouter_actionAdapter(this));
        jMenuOption.setFont(new Font("Dialog", 0, 11));
        jMenuOption.setText(ressource.getString("Option"));
        jMenuViewGraphe.setFont(new Font("Dialog", 0, 11));
        jMenuViewGraphe.setText(ressource.getString("Graphe"));
        jMenuViewGraphe.setIcon(imgAjoutFenetreGraphiquex16);
        jMenuOuvrir.setFont(new Font("Dialog", 0, 11));
        jMenuOuvrir.setText(ressource.getString("Ouvrir"));
        jMenuOuvrir.setIcon(imgOuvrirATNx16);
        jMenuOuvrir.addActionListener(new FrameMDI_jMenuOuvrir_actionAdapter(this));
        jMenuDocumentRecent.setFont(new Font("Dialog", 0, 11));
        jMenuDocumentRecent.setText(ressource.getString("Mes_documents_recents"));
        jMenuImportCSV.setFont(new Font("Dialog", 0, 11));
        jMenuImportCSV.setText(ressource.getString("importer_un_fichier_au_format_CSV"));
        jMenuImportCSV.addActionListener(new FrameMDI_jMenuImportCSV_actionAdapter(this));
        jMenuImportTXT.setFont(new Font("Dialog", 0, 11));
        jMenuImportTXT.setText(ressource.getString("importer_un_fichier_au_format_TXT"));
        jMenuImportTXT.addActionListener(new FrameMDI_jMenuImportTXT_actionAdapter(this));
        jMenuVariable.setText("Variable");
        jMenuVariable.addActionListener(new FrameMDI_jMenuVariable_actionAdapter(this));
        jMenuVariable.setIcon(imgVariablex16);
        jMenuVariable.setFont(new Font("Dialog", 0, 11));
        jMenuUpdate.setFont(new Font("Dialog", 0, 11));
        jMenuUpdate.setText(ressource.getString("Mis_a_jour"));
        jMenuUpdate.addActionListener(new FrameMDI_jMenuUpdate_actionAdapter(this));
        jMenuAide.setIcon(imgAidex16);
        jMenuAide.setFont(new Font("Dialog", 0, 11));
        jMenuAide.setText(ressource.getString("Aide"));
        jMenuWriteAuthor.setIcon(imgEmailx16);
        jMenuWriteAuthor.setFont(new Font("Dialog", 0, 11));
        jMenuWriteAuthor.setText("Ecrire à l\'auteur");
        jMenuWriteAuthor.addActionListener(new FrameMDI_jMenuWriteAuthor_actionAdapter(this));
        jMenuSiteWeb.setFont(new Font("Dialog", 0, 11));
        jMenuSiteWeb.setText("Site WEB");
        jMenuSiteWeb.addActionListener(new FrameMDI_jMenuSiteWeb_actionAdapter(this));
        jBtnVariable.addActionListener(new FrameMDI_jBtnVariable_actionAdapter(this));
        jBtnVariable.setToolTipText(ressource.getString("Tableau_des_differentes_variables"));
        jBtnVariable.setIcon(imgVariablex24);
        jBtnVariable.setText("");
        jBtnVariable.setBorderPainted(false);
        jBtnOuvrirFichierReg.setIcon(imgDossierRegressix24);
        jBtnOuvrirFichierReg.addActionListener(new FrameMDI_jBtnOuvrirFichierReg_actionAdapter(this));
        jBtnOuvrirFichierReg.setBorderPainted(false);
        jBtnOuvrirFichierReg.setToolTipText(ressource.getString("Importation_d'un_fichier_Regressi"));
        jBtnOuvrirATN.setToolTipText(ressource.getString("Ouverture_d\\'un_fichier_ATN_ou_XML"));
        jBtnOuvrirATN.setIcon(imgOuvrirATNx24);
        jBtnOuvrirATN.setText("");
        jBtnOuvrirATN.addActionListener(new FrameMDI_jBtnOuvrirATN_XML_actionAdapter(this));
        jBtnOuvrirATN.setBorderPainted(false);
        jBtnSauveATN.addActionListener(new FrameMDI_jBtnSauveATN_actionAdapter(this));
        jBtnSauveATN.setToolTipText(ressource.getString("Enregistre_le_fichier_en_cours"));
        jBtnSauveATN.setIcon(imgDisquettex24);
        jBtnSauveATN.setText("");
        jBtnSauveATN.setBorderPainted(false);
        jBtnMultiDisquettes.setToolTipText(ressource.getString("Enregistrement_de_tous_les_fichiers_en_cours"));
        jBtnMultiDisquettes.setIcon(imgMultiDisquettex24);
        jBtnMultiDisquettes.setText("");
        jBtnMultiDisquettes.setBorderPainted(false);
        jBtnMultiDisquettes.addActionListener(new FrameMDI_EnregistrerAllFiles_actionAdapter(this));
        jBtnaddPage.setToolTipText(ressource.getString("Ajouter_une_page"));
        jBtnaddPage.setIcon(imgaddPagex24);
        jBtnaddPage.setText("");
        jBtnaddPage.setBorderPainted(false);
        jBtnaddPage.addActionListener(new FrameMDI_jBtnaddPage_actionAdapter(this));
        jScrollPane1.setBounds(new Rectangle(0, 0, 3, 3));
        jMenuApparence.setFont(new Font("Dialog", 0, 11));
        jMenuApparence.setText(ressource.getString("Preferences"));
        jMenuApparence.addActionListener(new FrameMDI_jMenuApparence_actionAdapter(this));
        jMenuApparence.setBorderPainted(false);
        jMenuApparence.setIcon(imgLAFx16);
        jMenuItem1.setFont(new Font("Dialog", 0, 11));
        jMenuItem1.setText("Apparence");
        // The Apparence item opens the look-and-feel dialog through jMenuSkin_actionPerformed,
        // while jMenuApparence_actionPerformed opens the options dialog.
        jMenuItem1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jMenuSkin_actionPerformed(e);
            }
        });
        jBtnFenetre.setToolTipText(ressource.getString("Ajouter_une_fenetre_graphique"));
        jBtnFenetre.addActionListener(new FrameMDI_jBtnFenetre_actionAdapter(this));
        jBtnFenetre.setIcon(imgAjoutFenetreGraphiquex24);
        jBtnFenetre.setBorderPainted(false);
        jBtnHistogramme.setToolTipText(ressource.getString("Ajouter_une_fenetre_graphique_avec_un_histogramme"));
        jBtnHistogramme.addActionListener(new FrameMDI_jBtnHistogramme_actionAdapter(this));
        jBtnHistogramme.setIcon(imgHistox24);
        jBtnHistogramme.setBorderPainted(false);
        jBtnFFT.setToolTipText(ressource.getString("Calcul_de_la_FFT"));
        jBtnFFT.addActionListener(new FrameMDI_jBtnFFT_actionAdapter(this));
        jBtnFFT.setIcon(imgFFTx24);
        jBtnFFT.setBorderPainted(false);
        jBtnFFT.setVisible(true);
        jBtn3D.setToolTipText("graphe en 3D");
        jBtn3D.addActionListener(new FrameMDI_jBtn3D_actionAdapter(this));
        jBtn3D.setIcon(imgChart3Dx24);
        jBtn3D.setBorderPainted(false);
        jBtn3D.setVisible(true);
        jBtnFramePolaire.setToolTipText(ressource.getString("Graphe_sous_forme_polaire"));
        jBtnFramePolaire.setIcon(imgPolairex24);
        jBtnFramePolaire.addActionListener(new FrameMDI_jBtnFramePolaire_actionAdapter(this));
        jBtnFramePolaire.setBorderPainted(false);
        jMenuEnregistrer.setFont(new Font("Dialog", 0, 11));
        jMenuEnregistrer.setText(ressource.getString("Enregistrer"));
        jMenuEnregistrer.setBorderPainted(false);
        jMenuEnregistrer.setIcon(imgDisquettex16);
        jMenuEnregistrer.addActionListener(new FrameMDI_jMenuEnregistrer_actionAdapter(this));
        jMenuEnregistrerXML.setFont(new Font("Dialog", 0, 11));
        jMenuEnregistrerXML.setText(ressource.getString("Enregistrer_sous_..."));
        jMenuEnregistrerXML.setBorderPainted(false);
        jMenuEnregistrerXML.addActionListener(new FrameMDI_jMenuEnregistrerXML_actionAdapter(this));
        jMenuEnregistrerRW3.setFont(new Font("Dialog", 0, 11));
        jMenuEnregistrerRW3.setText(ressource.getString("Exporter_au_format_regressi"));
        jMenuEnregistrerRW3.setBorderPainted(false);
        jMenuEnregistrerRW3.addActionListener(new FrameMDI_jMenuEnregistrerRW3_actionAdapter(this));
        jMenuEnregistrerCSV.setFont(new Font("Dialog", 0, 11));
        jMenuEnregistrerCSV.setText(ressource.getString("Exporter_au_format_CSV"));
        jMenuEnregistrerCSV.setBorderPainted(false);
        jMenuEnregistrerCSV.addActionListener(new FrameMDI_jMenuEnregistrerCSV_actionAdapter(this));
        jMenuEnregistrerExcel.setFont(new Font("Dialog", 0, 11));
        jMenuEnregistrerExcel.setText(ressource.getString("Exporter_au_format_Excel"));
        jMenuEnregistrerExcel.setIcon(imgExcelx16);
        jMenuEnregistrerExcel.setBorderPainted(false);
        jMenuEnregistrerExcel.addActionListener(new FrameMDI_jMenuEnregistrerExcel_actionAdapter(this));
        jMenuNouveau.setFont(new Font("Dialog", 0, 11));
        jMenuNouveau.setToolTipText(ressource.getString("Introduction_des_donnees_au_clavier"));
        jMenuNouveau.setText(ressource.getString("Nouveau"));
        jMenuNouveau.setBorderPainted(false);
        jMenuExperimentale.setText(ressource.getString("Experimentale"));
        jMenuExperimentale.setIcon(imgFichierNouveaux16);
        jMenuExperimentale.addActionListener(new FrameMDI_jMenuExperimentale_actionAdapter(this));
        jMenuSimulation.setText(ressource.getString("Simulation"));
        jMenuSimulation.setBorderPainted(false);
        jMenuSimulation.setIcon(imgNouveauSimulationx16);
        jMenuSimulation.addActionListener(new FrameMDI_jMenuSimulation_actionAdapter(this));
        jBtnPDF.setIcon(imgAcrobatReaderx24);
        jBtnPDF.addActionListener(new FrameMDI_jBtnPDF_actionAdapter(this));
        jBtnPDF.setBorderPainted(false);
        jBtnPDF.setToolTipText(ressource.getString("Creation_d'un_fichier_PDF_(complet)"));
        jBtnAide.setIcon(imgAidex24);
        jBtnAide.setBorderPainted(false);
        jBtnAide.setToolTipText(ressource.getString("Aide"));
        // The tab panel fills the centre of the content pane; the toolbar goes NORTH and the
        // miniature panel WEST further down.
        contentPane.add(jTabFichier, BorderLayout.CENTER);
        jToolBar1.add(jBtnNouveau, null);
        jToolBar1.add(jBtnNouveauSimulation, null);
        jToolBar1.add(jBtnOuvrirATN, null);
        jToolBar1.add(jBtnSauveATN, null);
        jToolBar1.add(jBtnMultiDisquettes, null);
        jToolBar1.add(jBtnOuvrirFichierReg, null);
        jToolBar1.add(jBtnVariable, null);
        jToolBar1.add(jBtnaddPage, null);
        jToolBar1.add(jBtnVitesse, null);
        jToolBar1.add(jBtnFenetre, null);
        jToolBar1.add(jBtnFFT, null);
        jToolBar1.add(jBtn3D, null);
        jToolBar1.add(jBtnFramePolaire, null);
        jToolBar1.add(jBtnHistogramme, null);
        jToolBar1.add(jBtnPDF);
        jToolBar1.add(jBtnLAF);
        jToolBar1.add(jBtnQuit, null);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setRollover(false);
        // The recent-documents submenu sits third in the Fichier menu; its items are filled by
        // setListesFichiersRecents at the end of jbInit.
        jMenuFichier.add(jMenuNouveau);
        jMenuFichier.add(jMenuOuvrir);
        jMenuFichier.add(jMenuDocumentRecent);
        jMenuFichier.add(jMenuFusion);
        jMenuFichier.addSeparator();
        jMenuFichier.add(jMenuEnregistrer);
        jMenuFichier.add(jMenuEnregistrerXML);
        jMenuFichier.addSeparator();
        jMenuFichier.add(jMenuImportTXT);
        jMenuFichier.add(jMenuImportCSV);
        jMenuFichier.add(jMenuEnregistrerCSV);
        jMenuFichier.addSeparator();
        jMenuFichier.add(jMenuFileOpen);
        jMenuFichier.add(jMenuEnregistrerRW3);
        jMenuFichier.addSeparator();
        jMenuFichier.add(jMenuEnregistrerExcel);
        jMenuFichier.addSeparator();
        jMenuFichier.add(jMenuQuit);
        jMenuView.add(jMenuVariable);
        jMenuView.add(jMenuViewGraphe);
        jMenuOption.add(jMenuAide);
        jMenuOption.add(jMenuApparence);
        jMenuOption.add(jMenuItem1);
        jMenuOption.add(jMenuAPropos);
        jMenuOption.add(jMenuUpdate);
        jMenuOption.addSeparator();
        jMenuOption.add(jMenuWriteAuthor);
        jMenuOption.add(jMenuSiteWeb);
        jMenuBarPrincipal.add(jMenuFichier);
        jMenuBarPrincipal.add(jMenuView);
        jMenuBarPrincipal.add(jMenuOption);
        TabParametre = new ArrayList(); // tableau permettant de reinitialiser les composants des différentes fenêtres
        // Both lists must exist before InitTableauCouleur runs and before any polar window is
        // created; they are static, so building a second FrameMDI would replace them.
        TabCouleur = new ArrayList<Color>();
        FenetrePolaire = new ArrayList<FrameGraphePolaire>();
        contentPane.add(jToolBar1, BorderLayout.NORTH);
        contentPane.add(Panelmini, BorderLayout.WEST);
        jMenuFenetreEditeur = new javax.swing.JMenuItem();
        jMenuFenetreEditeur.setText(ressource.getString("Feuille_de_calcul"));
        jMenuFenetreEditeur.setFont(new Font("Dialog", 0, 11));
        jMenuFenetreTableur = new javax.swing.JMenuItem();
        jMenuFenetreTableur.setText(ressource.getString("Tableau_des_donnees"));
        jMenuFenetreTableur.setFont(new Font("Dialog", 0, 11));
        // Initialisation Menu
        jMenuNouveau.add(jMenuExperimentale);
        jMenuNouveau.add(jMenuSimulation);
        // initialisation pane
        jTabFichier.setAutoscrolls(true);
        // The drop-down list of tabs is offered only once more than one tab is open.
        jTabFichier.getProperties().setTabDropDownListVisiblePolicy(TabDropDownListVisiblePolicy.MORE_THAN_ONE_TAB);
        jTabFichier.getProperties().setTabSpacing(5);
        jTabFichier.getProperties().setAutoSelectTab(true);
        jTabFichier.getProperties().setHighlightPressedTab(true);
        jTabFichier.getProperties().setPaintTabAreaShadow(false);

        // Only tabSelected does any work; the other callbacks are required by the TabListener
        // interface and left empty.
        jTabFichier.addTabListener(new TabListener() {
            public void tabAdded(TabEvent arg0) {
            }

            public void tabRemoved(TabRemovedEvent arg0) {
            }

            public void tabDragged(TabDragEvent arg0) {
            }

            public void tabDropped(TabDragEvent arg0) {
            }

            public void tabDragAborted(TabEvent arg0) {
            }

            public void tabDeselected(TabStateChangedEvent arg0) {
            }

            public void tabHighlighted(TabStateChangedEvent arg0) {
            }

            public void tabDehighlighted(TabStateChangedEvent arg0) {
            }

            public void tabSelected(TabStateChangedEvent event) {
                // The panel is emptied on every selection, but miniatures are rebuilt only when at
                // least two tabs exist, so with a single tab the panel stays empty after this
                // call.
                Panelmini.removeAllImage();
                if (event.getTabbedPanel().getTabCount() > 1) {
                    int Index = event.getTabbedPanel().getSelectedTab().getIndex();
                    // The size check skips a tab whose document is not yet registered: each open
                    // path adds and selects its tab before calling GestionBureaux.add, so a
                    // selection event raised then can find Index equal to the list size.
                    if (GestionBureaux.getSize() > Index) {
                        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
                        // Each XY graph window of the document redraws its miniature first, then
                        // each FFT window.
                        for (int i = 0; i < FichierEnCours.getGestionnaireFenetreGraphique().getNbreWinChart(); i++) {
                            FrameGraphique fenetreGraphiqueEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(i).getFenetreGraphique();
                            fenetreGraphiqueEnCours.createImageMini();
                        }
                        for (int i = 0; i < FichierEnCours.getGestionnaireFenetreGraphique().getNbreChartFFT(); i++) {
                            jFrameFFT fenetreGraphiqueEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementChartFFT(i).getFenetreFFT();
                            fenetreGraphiqueEnCours.createImageMini();
                        }
                    }
                }
            }

            public void tabMoved(TabEvent arg0) {
            }
        });
        // The animation pane must be in place before any handler calls glassPane.start; it is
        // static, so it belongs to the most recently built frame.
        glassPane = new ClassAnimationWait();
        this.setGlassPane(glassPane);
        // Runs after TabCouleur was created above; a second call would append ten more colours
        // after the first ten.
        InitTableauCouleur();
        // Reads FichierRecents.xml now, while ListeFichierRecemmentOuvert is still empty, so the
        // list and the submenu start aligned.
        setListesFichiersRecents();
        // No document is open yet, so every document-dependent control starts disabled;
        // NbreFichierOuvert is 0, so save-all is off too.
        ActivationBouton(false);
        // A missing DelaiEnregistrementAutomatique key hands null to parseInt, which throws
        // NumberFormatException and skips the help set-up and the update check below.
        DelaiEnreg = Integer.parseInt(ApplicationTracer.FichierConfiguration.getProperty("DelaiEnregistrementAutomatique"));
        ActivationEnregAuto = Boolean.parseBoolean(ApplicationTracer.FichierConfiguration.getProperty("EnregistrementAutomatique", "true"));
        initialisationAide();
        // Starts the background version check; jbInit does not wait for it.
        rechercheAutoNelleVersion();
    }

    /**
     * Turns a dotted version into one integer by weighting its first three numbers by 256, 16 and
     * 1, splitting on both '.' and 'b'. Example: "0.15.2" gives 0 + 240 + 2 = 242, and "0.16b1"
     * gives 0 + 256 + 1 = 257. Fewer than three numbers throws NoSuchElementException, and a
     * non-numeric part throws NumberFormatException.
     */
    private int calculVersion(String version) {
        int valeur = 0;
        StringTokenizer st = new StringTokenizer(version, ".b");
        valeur = 256 * Integer.parseInt(st.nextToken());
        valeur += 16 * Integer.parseInt(st.nextToken());
        valeur += Integer.parseInt(st.nextToken());
        return valeur;
    }

    private void addTray() throws IOException {
        if (SystemTray.isSupported()) {
            SystemTray tray = SystemTray.getSystemTray();
            PopupMenu popup = new PopupMenu();
            MenuItem defaultItem = new MenuItem("Quitter");
            defaultItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    System.exit(0);
                }
            });
            popup.add(defaultItem);
            Image image = ImageIO.read(getClass().getClassLoader().getResource("document.png"));
            final TrayIcon trayIcon =
                    new TrayIcon(image, "Test ATNT", popup);
            ActionListener actionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    trayIcon.displayMessage("nouvelle version ATNT:", NroVersion,
                            TrayIcon.MessageType.INFO);
                }
            };

            trayIcon.setImageAutoSize(true);
            trayIcon.addActionListener(actionListener);

            try {
                tray.add(trayIcon);
            } catch (AWTException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts an outer thread whose only job is to start an inner thread that downloads the version
     * list. Neither thread is joined, so startup goes on while the network request runs.
     */
    private void rechercheAutoNelleVersion() {
        Thread RechercheMisAJour = new Thread(new Runnable() {

            public void run() {
                Thread connect = new Thread(new Runnable() {

                    public void run() {
                        try {
                            // ChargementFichier runs on the inner thread, so the network wait
                            // never holds the event thread.
                            String Version = ChargementFichier();
                            // Only version strings containing the character 0 reach the
                            // comparison, for example "0.16.0"; an empty result from a failed
                            // download never does.
                            if (Version.contains("0")) { // conditions minimales
                                int versionInterne = calculVersion(NroVersion);
                                int versionWeb = calculVersion(Version);
                                // Example: NroVersion "0.15.2" gives 242 and a downloaded "0.16.0"
                                // gives 256, so the message is shown; an equal or lower number
                                // shows nothing.
                                if (versionWeb > versionInterne) {
                                    JOptionPane.showMessageDialog(FrameMDI.this, "la dernière version disponible est: " + Version + "\nvotre version actuelle est: " + NroVersion + "\nweb:http://project-site.example");
                                }
                            }
                        } catch (JDOMException ex) {
                            // Only a malformed version document is logged here; a runtime
                            // exception from calculVersion, such as one caused by a short version
                            // string, ends the inner thread instead.
                            Logger.getLogger(FrameMDI.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                });
                connect.start();
            }
        });
        RechercheMisAJour.start();
    }

    /**
     * Loads the help set ATNTMaster.hs through the class loader and links the Aide menu item to
     * it. On failure it prints the reason and returns before the listener is added.
     */
    private void initialisationAide() {
        String helpHS = "ATNTMaster.hs";

          ClassLoader cl = FrameMDI.class.getClassLoader();
          try {
          URL hsURL = HelpSet.findHelpSet(cl, helpHS);
          hs = new HelpSet(null, hsURL);
          } catch (Exception ee)  {
          // Say what the exception really is  
          System.out.println( "HelpSet " + ee.getMessage() );
          System.out.println("HelpSet " + helpHS +" not found");
          return;
          }
          // create a HelpBroker object: 
        hb = hs.createHelpBroker();
        //// menu help => call 'context support' ////
        jMenuAide.addActionListener(new CSH.DisplayHelpFromSource(hb));
    }

    /**
     * Initialises the editor before the table of the given document; OuvertureFichierRegressi
     * calls it after the import has filled the document.
     */
    static void InitWindows(ClassFenetreFichier FenetreFichier) {
        // initialisation de l'editeur
        FenetreFichier.InitialisationFenetreEditeur();
        // initialisation du tableur
        FenetreFichier.InitialisationFenetreTableur();

    }

    /**
     * Rebuilds the recent documents submenu from FichierRecents.xml and appends each entry to
     * ListeFichierRecemmentOuvert, so menu position i and list position i refer to the same file.
     * If the file cannot be read, or an entry lacks Nom or DateLecture, a message is shown and the
     * submenu keeps only the entries added before the failure, without the clear item, and the file
     * is written again from the list as it stands.
     */
    public void setListesFichiersRecents() {
        // Only the submenu items are removed here. ListeFichierRecemmentOuvert is appended to
        // below without being cleared, so a caller must empty it first, as the clear item does;
        // jbInit calls this while the list is still empty.
        jMenuDocumentRecent.removeAll();
        SAXBuilder sxb = new SAXBuilder();
        try {
            Document docSAX = sxb.build(new File("FichierRecents.xml"));
            Element racine = docSAX.getRootElement();
            List Cle = racine.getChildren("Lien");
            Iterator i = Cle.iterator();
            // test pour affichage ou non du seprator
            if (!Cle.isEmpty()) {
                // The separator goes on the Fichier menu itself, once per call that finds at least
                // one Lien entry.
                jMenuFichier.addSeparator();
            }
            while (i.hasNext()) {
                JMenuItem jMenuNomFichier = new JMenuItem();
                jMenuNomFichier.setFont(new java.awt.Font("Dialog", 0, 12));
                Element courant = (Element) i.next();
                String Nom = courant.getChild("Nom").getText();
                String DateRead = courant.getChild("DateLecture").getText();
                // getTextTrim returns only the text directly inside Lien, not the text of its Nom
                // and DateLecture children, without the indentation of the pretty-printed file, so
                // this yields the stored path.
                String Lien = courant.getTextTrim();
                //Création du fichier recent
                ClassFichierRecent NouveauFR = new ClassFichierRecent();
                // The location is the whole path, while Nom is only the label shown in the menu.
                NouveauFR.setEmplacement(Lien);
                NouveauFR.setNom(Nom);
                // A DateLecture that is not a whole number makes parseLong throw
                // NumberFormatException, which also ends in the catch below.
                NouveauFR.setDateLecture(Long.parseLong(DateRead));
                // ajout dans la liste
                ListeFichierRecemmentOuvert.add(NouveauFR);
                // création du menu
                jMenuNomFichier.setText(Nom);
                // The action command is the short name, and jMenuFichiersRecents looks entries up
                // by that name, so of two recent files with the same name in different folders the
                // earlier list entry is the one opened.
                jMenuNomFichier.setActionCommand(Nom);
                jMenuNomFichier.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        jMenuFichiersRecents_actionPerformed(evt);
                    }
                });
                jMenuDocumentRecent.add(jMenuNomFichier);
            }
            // The separator and clear item always come after the file entries, which keeps menu
            // positions 0 to n-1 equal to list positions.
            jMenuDocumentRecent.addSeparator();
            JMenuItem jMenuClear = new JMenuItem();
            jMenuClear.setFont(new java.awt.Font("Dialog", 0, 12));
            jMenuClear.setText("vider la liste");
            jMenuClear.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    // The list is emptied before saving and rebuilding, which meets this method's
                    // precondition; the rebuild then reads back a file with no Lien entries.
                    ListeFichierRecemmentOuvert.clear();
                    saveFichiersRecents();
                    setListesFichiersRecents();
                }
            });
            jMenuDocumentRecent.add(jMenuClear);
        } catch (Exception es) {
            // Saving comes before the message dialog, so the file already exists again when the
            // user reads that it is being created.
            saveFichiersRecents();
            JOptionPane.showMessageDialog(this, ressource.getString("Impossible_d'ouvrir_le_fichier_recent\n_creation_du_fichier"));
        }
    }

    /**
     * Entries are matched on the full path with an exact, case-sensitive comparison. A known path
     * only gets its read date refreshed. A new one is appended to the list and inserted at the same
     * position in the submenu, before its separator, keeping their positions aligned. The file is
     * saved in both cases, and that save may trim old entries from the list.
     */
    private void addFichierRecent(String NomFichier, String CheminFichier) {
        boolean FichierDejaRecense = false;
        int NbreFichier = ListeFichierRecemmentOuvert.size();
        for (int i = 0; i < NbreFichier; i++) {
            ClassFichierRecent FichierRecentEnCours = ListeFichierRecemmentOuvert.get(i);
            // compareTo returns 0 only for equal strings; the loop does not stop at a match, so
            // every entry with this path gets the new date.
            if (FichierRecentEnCours.getEmplacement().compareTo(CheminFichier) == 0) {
                // Dates are epoch milliseconds, the unit saveFichiersRecents compares when it
                // drops the least recently used entry.
                FichierRecentEnCours.setDateLecture(System.currentTimeMillis());
                FichierDejaRecense = true;
            }
        }
        if (!FichierDejaRecense) {
            ClassFichierRecent FileRecent = new ClassFichierRecent();
            FileRecent.setEmplacement(CheminFichier);
            FileRecent.setNom(NomFichier);
            FileRecent.setDateLecture(System.currentTimeMillis());
            ListeFichierRecemmentOuvert.add(FileRecent);
            // Creation du menu fichier recent
            JMenuItem jMenuNomFichier = new JMenuItem();
            jMenuNomFichier.setText(NomFichier);
            jMenuNomFichier.setActionCommand(NomFichier);
            jMenuNomFichier.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    jMenuFichiersRecents_actionPerformed(evt);
                }
            });
            jMenuDocumentRecent.insert(jMenuNomFichier, ListeFichierRecemmentOuvert.size() - 1);
        }
        saveFichiersRecents();
    }

    /**
     * Empties the desktop of the selected tab's document and asks the JVM for finalisation and
     * garbage collection. It needs a selected tab: with none, getSelectedTab() returns null and
     * the call throws NullPointerException.
     */
    static void closeWindows() { // suppression de la liste des fenetres
        int Index = jTabFichier.getSelectedTab().getIndex();
        GestionBureaux.elementAt(Index).getBureau().removeAll();
        System.runFinalization();
        System.gc();
        FenetreActive = false;
    }

    //traitement interne dans le cours d'edition:
    public void jBtnLAF_actionPerformed(ActionEvent e) {
        jMenuApparence_actionPerformed(e); // traitement dans les options
    }

    /**
     * A worker thread shows the animation, waits while NouveauFichierExperimental builds the
     * document on the event thread, then stops the animation; the handler itself returns at once.
     */
    public void jBtnNouveau_actionPerformed(ActionEvent e) {
        final ActionEvent evt = e;
        new Thread(new Runnable() {

            public void run() {
                glassPane.start();
                surFilEvenements(new Runnable() {
                    public void run() {
                        NouveauFichierExperimental(evt);
                    }
                });
                glassPane.stop();
            }
        }).start();
    }

    /**
     * Same sequence as jBtnNouveau_actionPerformed, building a simulation document instead.
     */
    void jBtnNouveauSimulation_actionPerformed(ActionEvent e) {
        final ActionEvent evt = e;
        new Thread(new Runnable() {

            public void run() {
                glassPane.start();
                surFilEvenements(new Runnable() {
                    public void run() {
                        NouveauFichierSimulation(evt);
                    }
                });
                glassPane.stop();
            }
        }).start();
    }

    /**
     * Shows the variable dialog of the selected tab's document. The first call builds a
     * FrameVariable, wraps its content pane in a View registered in the document's ViewMap under
     * the next free id, and floats it over the screen centre; later calls find the view by its
     * title and only restore and reinitialise it.
     */
    public void OuvertureDlgVariable() {
        // Ouverture de la fenêtre de définition des variables dans le bureau courant
        int Index = jTabFichier.getSelectedTab().getIndex();
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
        // The search matches the view title exactly, so it finds the dialog only when
        // FrameVariable's title is this same string.
        boolean Existe = VerificationExistenceFenetre("Liste des variables", Index);
        if (!Existe) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            DlgNouvelVar = new FrameVariable();
            DlgNouvelVar.setFichierEnCours(FichierEnCours);
            DlgNouvelVar.pack();
            DlgNouvelVar.Initialisation();
            DlgNouvelVar.setVisible(true);
            //Définition des paramètres pour la visualisation
            View VueDlgVariable = new View(DlgNouvelVar.getTitle(), null, DlgNouvelVar.getContentPane()); // nouvelle fenêtre
            DlgNouvelVar.setVue(VueDlgVariable);
            ViewMap ListeFenetre = FichierEnCours.getListeVue(); // une liste par fichier
            // Using getViewCount() as the id appends the view after those already in the map, as
            // the other window handlers do.
            ListeFenetre.addView(ListeFenetre.getViewCount(), VueDlgVariable);
            // gestion de la position de la nouvelle fenêtre
            if (FichierEnCours.getInterfaceVariable().getNbreVariable() == 0) { // lancer l'affichage
                DockingWindow myLayout = new TabWindow(new DockingWindow[]{ListeFenetre.getView(1), ListeFenetre.getView(0)});
                GestionBureaux.elementAt(Index).getBureau().setWindow(myLayout);
                Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
                // The top-left corner centres the dialog on the screen: a 1920x1080 screen and a
                // 600x400 dialog give (660, 340).
                java.awt.Point Localisation = new Point(((int) tailleEcran.getWidth() / 2) - (DlgNouvelVar.getWidth() / 2), ((int) (tailleEcran.getHeight() / 2) - ((DlgNouvelVar.getHeight() / 2))));
                FloatingWindow FenetreDlgVariable = FichierEnCours.getBureau().createFloatingWindow(Localisation, DlgNouvelVar.getSize(), VueDlgVariable);
                FenetreDlgVariable.getTopLevelAncestor().setVisible(true);
                // Closing is disabled on the floating window; later calls therefore reach the else
                // branch, which finds the view by its title.
                FenetreDlgVariable.getWindowProperties().setCloseEnabled(false);
                DockingUtil.addWindow(VueDlgVariable, FichierEnCours.getBureau());
            } else {
                Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
                java.awt.Point Localisation = new Point(((int) tailleEcran.getWidth() / 2) - (DlgNouvelVar.getWidth() / 2), ((int) (tailleEcran.getHeight() / 2) - ((DlgNouvelVar.getHeight() / 2))));
                FloatingWindow FenetreDlgVariable = FichierEnCours.getBureau().createFloatingWindow(Localisation, DlgNouvelVar.getSize(), VueDlgVariable);
                FenetreDlgVariable.getTopLevelAncestor().setVisible(true);
                FenetreDlgVariable.getWindowProperties().setCloseEnabled(false);
                DockingUtil.addWindow(VueDlgVariable, FichierEnCours.getBureau());
            }
            // Stored on the document so that the else branch below can reinitialise this same
            // dialog.
            GestionBureaux.elementAt(Index).setFenetreListeVariable(DlgNouvelVar);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else {
            // restoreVue brings the existing view back, and the dialog's Initialisation runs
            // again.
            FichierEnCours.restoreVue("Liste des variables");
            FichierEnCours.getFenetreListeVariable().Initialisation();
        }
    }

    void jMenuVariable_actionPerformed(ActionEvent e) {
        // With no tab, getSelectedTab() would be null, so the dialog opens only when at least one
        // tab exists.
        if (jTabFichier.getTabCount() > 0) {
            OuvertureDlgVariable();
        }
    }

    /**
     * Imports a Regressi file into a new tab, built on the event thread while a separate thread
     * runs the glass pane, with the absolute path as tab title. The counter and button states are handled by the caller, jMenuFileOpen.
     */
    void OuvertureFichierRegressi(final File NomFichier) {
        new Thread(new Runnable() {

            public void run() {
                glassPane.start();
                surFilEvenements(new Runnable() {
                    public void run() {
                        ClassFenetreFichier NouveauFichier = new ClassFenetreFichier();
                        JButton BoutonFermeture = new JButton();
                        BoutonFermeture.setIcon(imgClosex16);
                        BoutonFermeture.setOpaque(false);
                        BoutonFermeture.setBorderPainted(false);
                        BoutonFermeture.setMargin(null);

                        TitledTab Tab = new TitledTab(NomFichier.getAbsoluteFile().toString(), null, NouveauFichier.getBureau(), null);
                        Tab.setHighlightedStateTitleComponent(BoutonFermeture);
                        Tab.setDisabledStateTitleComponent(null);
                        // The tab is added and selected before the document joins GestionBureaux,
                        // so the tab listener sees it without a document, and the tab's index
                        // matches the document's position once add has run.
                        jTabFichier.addTab(Tab);
                        jTabFichier.setSelectedTab(Tab);
                        GestionBureaux.add(NouveauFichier);
                        ClassFichierRegressi ClassReg = new ClassFichierRegressi();
                        ClassReg.setCheminEntree(NomFichier);
                        ClassReg.setFichierFenetre(NouveauFichier);
                        // The import fills NouveauFichier before its editor and table are
                        // initialised further down.
                        ClassReg.TraitementFichier();
                        // Permettre la fermeture de la tab
                        BoutonFermeture.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                // The handler uses the selected tab's index both to drop the
                                // document and to remove the tab; removing the document first
                                // keeps GestionBureaux and the tabs the same length.
                                int Index = jTabFichier.getSelectedTab().getIndex();
                                GestionBureaux.remove(Index);
                                TitledTab TabEnCours = (TitledTab) jTabFichier.getSelectedTab();
                                jTabFichier.removeTab(TabEnCours);
                                NbreFichierOuvert--;
                                // These checks mirror the ones on the open side: at 0 every
                                // document control switches off, at 1 only save-all does.
                                if (NbreFichierOuvert == 0) {
                                    ActivationBouton(false);
                                }
                                if (NbreFichierOuvert == 1) {
                                    jBtnMultiDisquettes.setEnabled(false);
                                }
                            }
                        });
                        // Affichage
                        NouveauFichier.getFrameTableau().setFichierEnCours(NouveauFichier);
                        NouveauFichier.getFrameTableau().setInitialisation(false);
                        InitWindows(NouveauFichier);
                    }
                });
                glassPane.stop();
            }
        }).start();
    }

    /**
     * Opens ATNT_log.txt in the given folder, joining the two with a backslash and truncating any
     * earlier log; an error leaves the previous writer, or null, in place.
     */
    public void OuvertureLog(File Repertoire) {
        try {
            StringBuffer NomFichierLog = new StringBuffer(Repertoire.toString());
            NomFichierLog.append("\\ATNT_log.txt");
            FileWriter FluxEcritureTexte = new FileWriter(NomFichierLog.toString());
            TamponSortieLog = new BufferedWriter(FluxEcritureTexte);
        } catch (Exception e) {
        }
    }

    /**
     * Writes one line; with no writer open, the NullPointerException is caught and the text is
     * lost.
     */
    public void EcritureLog(String Texte) {
        try {
            TamponSortieLog.write(Texte);
            // nouvelle ligne
            TamponSortieLog.newLine();
        } catch (Exception e) {
        }
    }

    private void FermetureLog() {
        try {
            TamponSortieLog.flush();
            TamponSortieLog.close();
        } catch (Exception e) {
        }
    }

    /**
     * Switches every control that needs an open document to actif, except save-all, which follows
     * NbreFichierOuvert alone and is enabled only with more than one document. Callers run it
     * before changing the counter, so opening the first document calls it with the counter at 0
     * and leaves save-all off.
     */
    private void ActivationBouton(boolean actif) {
        jBtnVitesse.setEnabled(actif);
        jBtnPDF.setEnabled(actif);
        jBtnSauveATN.setEnabled(actif);
        jBtnTabData.setEnabled(actif);
        jBtnFenetre.setEnabled(actif);
        jBtnFramePolaire.setEnabled(actif);
        if (NbreFichierOuvert > 1) {
            jBtnMultiDisquettes.setEnabled(true);
        } else {
            jBtnMultiDisquettes.setEnabled(false);
        }
        jBtnVariable.setEnabled(actif);
        jBtnExpression.setEnabled(actif);
        jBtnHistogramme.setEnabled(actif);
        jMenuEnregistrer.setEnabled(actif);
        jMenuEnregistrerXML.setEnabled(actif);
        jMenuEnregistrerRW3.setEnabled(actif);
        jMenuEnregistrerCSV.setEnabled(actif);
        jMenuFenetreEditeur.setEnabled(actif);
        jMenuFenetreTableur.setEnabled(actif);
        jMenuTableauData.setEnabled(actif);
        jBtnFFT.setEnabled(actif);
        jBtnaddPage.setEnabled(actif);
        jMenuVariable.setEnabled(actif);
        jMenuViewGraphe.setEnabled(actif);
        jBtn3D.setEnabled(actif);
    }

    /**
     * Imports an rw3 or rrr file chosen by the user: the counter and button states are updated
     * here before OuvertureFichierRegressi builds the tab in the background. The imported file is
     * not added to the recent list.
     */
    public void jMenuFileOpen_actionPerformed(ActionEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        JFileChooser choix = new JFileChooser();
        // création du filtre RW3
        MonFiltre FiltreReg = new MonFiltre(new String[]{"rw3", "rrr"}, ressource.getString("fichier_REGRESSI"));
        choix.addChoosableFileFilter(FiltreReg);
        // ouverture de l'explorateur de fichier
        int retour = choix.showOpenDialog(this);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (retour == JFileChooser.APPROVE_OPTION) {
            // Tested before the increment: the first import enables the document controls, and the
            // second enables save-all.
            if (NbreFichierOuvert == 0) {
                ActivationBouton(true);
            }
            if (NbreFichierOuvert == 1) {
                jBtnMultiDisquettes.setEnabled(true);
            }
            NbreFichierOuvert++;
            NomFichier = new String(choix.getSelectedFile().getName());
            // The absolute path is passed on as a File, and OuvertureFichierRegressi uses it as
            // the tab title.
            CheminFichier = new String(choix.getSelectedFile().getAbsolutePath());
            File cheminAbstraitEntree = new File(CheminFichier);
            OuvertureFichierRegressi(cheminAbstraitEntree);
        }
    }

    /**
     * Merges one or more chosen XML files into the document of the selected tab, each through its
     * own ClassFusionXML, in the order the chooser returns them; without a selected tab nothing is
     * merged.
     */
    public void jMenuFusion_actionPerformed(ActionEvent e) {
        // ouverture d'un fichier XML et fusion avec le fichier en cours
        JFileChooser choix = new JFileChooser();
        // création du filtre XML
        MonFiltre FiltreXML = new MonFiltre(new String[]{"xml"}, ressource.getString("fichier_XML"));
        choix.addChoosableFileFilter(FiltreXML);
        choix.setMultiSelectionEnabled(true);
        int retour = choix.showOpenDialog(this);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (retour == JFileChooser.APPROVE_OPTION && jTabFichier.getSelectedTab() != null) {
            File[] listeFichiers = choix.getSelectedFiles();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Traitement du fichier courant
            int IndexFichier = jTabFichier.getSelectedTab().getIndex();
            ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(IndexFichier);
            for (int i = 0; i < listeFichiers.length; i++) {
                ClassFusionXML fusion = new ClassFusionXML(FichierEnCours);
                fusion.OpenFileXML(listeFichiers[i]);
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Opens each chosen XML file in its own tab, one after another, since OuvertureFormatXML
     * returns only once its loader thread has ended; each path enters the recent list before it is
     * opened.
     */
    void jMenuOpenXML_actionPerformed(ActionEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        JFileChooser choix = new JFileChooser();
        // création du filtre XML
        MonFiltre FiltreXML = new MonFiltre(new String[]{"xml"}, ressource.getString("fichier_XML"));
        choix.addChoosableFileFilter(FiltreXML);
        choix.setMultiSelectionEnabled(true);
        int retour = choix.showOpenDialog(this);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (retour == JFileChooser.APPROVE_OPTION) {
            File[] listeFichiers = choix.getSelectedFiles();
            for (int nroFichier = 0; nroFichier < listeFichiers.length; nroFichier++) {
                if (NbreFichierOuvert == 0) {
                    ActivationBouton(true);
                }
                NomFichier = new String(listeFichiers[nroFichier].getName());
                File cheminAbstraitEntree = listeFichiers[nroFichier];
                addFichierRecent(NomFichier, cheminAbstraitEntree.toString());
                OuvertureFormatXML(cheminAbstraitEntree);
            }
        }
    }

    void jMenuAjouter_actionPerformed(ActionEvent e) {
        // sélection d'un fichier XML à ajouter
        if (NbreFichierOuvert == 0) {
            JOptionPane.showMessageDialog(this, ressource.getString("Aucun_fichier_ouvert_!"));
        } else {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            JFileChooser choix = new JFileChooser();
            // création du filtre XML
            MonFiltre FiltreXML = new MonFiltre(new String[]{"xml"}, ressource.getString("fichier_XML"));
            choix.addChoosableFileFilter(FiltreXML);
            // Ouverture de l'explorateur
            int retour = choix.showOpenDialog(this);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (retour == JFileChooser.APPROVE_OPTION) {
                NomFichier = new String(choix.getSelectedFile().getName());
                CheminFichier = new String(choix.getSelectedFile().getAbsolutePath());
            }
        }
    }

    /**
     * Appends ten colours; index n is the colour of page n through getTableauCouleur, so page 0 is
     * blue and page 9 red.
     */
    void InitTableauCouleur() {
        TabCouleur.add(Color.BLUE);
        TabCouleur.add(new Color(150, 150, 80));
        TabCouleur.add(new Color(24, 124, 64));
        TabCouleur.add(new Color(151, 22, 168));
        TabCouleur.add(new Color(222, 106, 121));
        TabCouleur.add(Color.CYAN);
        TabCouleur.add(Color.GRAY);
        TabCouleur.add(Color.BLACK);
        TabCouleur.add(Color.ORANGE);
        TabCouleur.add(Color.RED);
    }

    /**
     * NroPage must be 0 to 9 with the table as InitTableauCouleur fills it; 10 or more throws
     * IndexOutOfBoundsException.
     */
    public static Color getTableauCouleur(int NroPage) {
        Color Couleur;
        Couleur = TabCouleur.get(NroPage);
        return Couleur;
    }

    /**
     * Returns the index of the variable named StrVar in the document, or -1 when there is none.
     * The loop runs to the end without stopping, so with duplicates the last match wins: for names
     * x, t, x and StrVar x the result is 2. The match is exact and case-sensitive.
     */
    static int DeterminationVariable(String StrVar, ClassFenetreFichier FichierFenetre) {
        int i;
        int valeurIndex = -1;
        ArrayList<String> ListeVar = ListeVariable(FichierFenetre);
        for (i = 0; i < ListeVar.size(); i++) {
            if (ListeVar.get(i).compareTo(StrVar) == 0) {
                valeurIndex = i;			// index de la variable trouvée
            }
        }
        return valeurIndex;
    }

    /**
     * Copies the document's variable names in the order of its variable interface, so an index in
     * this list is also a valid index for getElementVariable.
     */
    static ArrayList<String> ListeVariable(ClassFenetreFichier FichierFenetre) {
        int i;
        ArrayList<String> ListeVar = new ArrayList<String>();
        for (i = 0; i < FichierFenetre.getInterfaceVariable().getNbreVariable(); i++) {
            ClassVariable Var = (FichierFenetre.getInterfaceVariable().getElementVariable(i));
            ListeVar.add(Var.getNomVariable());
        }
        return ListeVar;
    }

    /**
     * Builds a variable named nom, adds a page to it, stores valeur with addValue(0, ...) and
     * appends the variable to the document's variable interface; the genre 5 is passed to
     * setGenreVariable as it stands.
     */
    static void CreationNouveauParametre(String nom, double valeur, ClassFenetreFichier fichierFenetre) {
        ClassVariable nelleVar = new ClassVariable();
        nelleVar.setNomVariable(nom);
        nelleVar.setGenreVariable(5);
        // mise à jour de l'interface variable
        nelleVar.addPage();  // ajout d'une premiere colonne de valeur
        nelleVar.addValue(0, valeur);
        fichierFenetre.getInterfaceVariable().addElementTabVariable(nelleVar);
    }
    //traitement interne dans le cours d'edition:

    void jBtnNouveauFichier_actionPerformed(ActionEvent e) {
        jMenuExperimentale_actionPerformed(e); // traitement dans les menus
    }

    void jBtnVariable_actionPerformed(ActionEvent e) {
        jMenuVariable_actionPerformed(e);
    }

    void jMenuAide_actionPerformed(ActionEvent e) {
        jBtnAide_actionPerformed(null); // traitement dans la barre d'outils
    }

    /**
     * Shows the About dialog, with the wait cursor set until setVisible returns. Its corner sits
     * 200 pixels left of and 100 above the screen centre: on a 1920x1080 screen that is (760, 440)
     * for the 350x250 dialog.
     */
    void jMenuAPropos_actionPerformed(ActionEvent e) {
       setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Dialog_About DialogAbout = new Dialog_About(this, true);
        Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
        DialogAbout.setLocation(tailleEcran.width / 2 - 200, tailleEcran.height / 2 - 100);
        DialogAbout.setSize(350, 250);
        DialogAbout.setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Opens the system mail client on a fixed mailto address through java.awt.Desktop, with a
     * message when Desktop or its mail action is unsupported. URI syntax errors are logged, and an
     * IOException from the mail client is ignored.
     */
    public void jMenuWriteAuthor_actionPerformed(ActionEvent e) {
        if (Desktop.isDesktopSupported()) {
            if (Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
                try {
                    try {
                        Desktop.getDesktop().mail(new URI("mailto:contact@atnt-project.example"));
                    } catch (URISyntaxException ex) {
                        Logger.getLogger(FrameMDI.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (IOException ex) {

                }
            } else {
                JOptionPane.showMessageDialog(this, "La fonction de mail n'est pas supportée par votre système d\'exploitation");
            }
        } else {
            JOptionPane.showMessageDialog(this, "La fonction Desktop n\'est pas supportée par votre système d\'exploitation, veuillez mettre à jour JAVA (minimum 6)");
        }
    }

    /**
     * Same pattern for the browser: the site opens through Desktop.browse, and both exception
     * types are ignored.
     */
    public void jMenuSiteWeb_actionPerformed(ActionEvent e) {
        if (Desktop.isDesktopSupported()) {
            if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                try {
                    Desktop.getDesktop().browse(new URI("http://author-site.example"));
                } catch (IOException ex) {
                } catch (URISyntaxException uri) {
                }
            } else {
                JOptionPane.showMessageDialog(this, "La fonction n\'est pas supportée par votre système d\'exploitation");
            }
        } else {
            JOptionPane.showMessageDialog(this, "Veuillez mettre à jour la versionde JAVA (minimum 6)");
        }
    }

    /**
     * Writes ListeFichierRecemmentOuvert to FichierRecents.xml after trimming it to the configured
     * limit. Each entry becomes a Lien element whose text is the path, with Nom and DateLecture
     * children, the shape setListesFichiersRecents reads back.
     */
    private void saveFichiersRecents() {
        try {
            Element racine = new Element("FichiersRecents");
            Document doc = new Document(racine);
            // ouverture du fichier de configuration
            int NbreFichiersRecentsMax = Integer.parseInt(ApplicationTracer.FichierConfiguration.getProperty("Nbre_File_Recents"));
            // mise à jour de la liste si le nombre est supérieur à ce qui est prévu
            int NbreListe = ListeFichierRecemmentOuvert.size();
            // Drops entries, with their submenu items, until the list fits the limit from the
            // configuration. Each pass removes the entry with the smallest read date, the least
            // recently used one; on equal dates the lower index goes. Example: with limit 2 and
            // dates 300, 100, 200, the entry at index 1 is removed and 300 and 200 remain.
            while (NbreListe > NbreFichiersRecentsMax) {
                // déterminaaion de l'ancienneté
                long ValeurMin = Long.parseLong(ListeFichierRecemmentOuvert.get(0).getDateLecture());
                int NroRemove = 0;
                for (int i = 1; i < NbreListe; i++) {
                    long ValeurEnCours = Long.parseLong(ListeFichierRecemmentOuvert.get(i).getDateLecture());
                    if (ValeurEnCours < ValeurMin) {
                        ValeurMin = ValeurEnCours;
                        NroRemove = i;
                    }
                }
                ListeFichierRecemmentOuvert.remove(NroRemove);
                // The submenu item at the same index goes too, which relies on list and menu
                // positions being aligned.
                jMenuDocumentRecent.remove(NroRemove);
                NbreListe--;
            }
            for (int i = 0; i < NbreListe; i++) {
                // environnement courant
                Element Emplacement = new Element("Lien");
                // The path is the direct text of Lien, read back with getTextTrim; Nom and
                // DateLecture are its children.
                Emplacement.setText(ListeFichierRecemmentOuvert.get(i).getEmplacement());
                // Nom du fichier
                Element Nom = new Element("Nom");
                Nom.setText(ListeFichierRecemmentOuvert.get(i).getNom());
                Emplacement.addContent(Nom);
                // Date de dernière lecture/écriture
                Element DateDerniereLecture = new Element("DateLecture");
                DateDerniereLecture.setText(ListeFichierRecemmentOuvert.get(i).getDateLecture());
                Emplacement.addContent(DateDerniereLecture);
                racine.addContent(Emplacement);
            }
            try {
                XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
                // The relative name resolves against the working directory, so this is the same
                // file that setListesFichiersRecents reads; write errors are ignored.
                FileOutputStream sortie = new FileOutputStream("FichierRecents.xml");
                outputter.output(doc, sortie);
                sortie.flush();
                sortie.close();
            } catch (Exception es) {
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Asks for confirmation; on yes it saves the configuration, deletes the miniature image files
     * and exits the JVM. It saves no open document.
     */
    void jBtnQuit_actionPerformed(ActionEvent e) {
        int Rep = JOptionPane.showConfirmDialog(this, ressource.getString("Fermeture_d'ATNT,_confirmez-vous_?"),
                "", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (Rep == JOptionPane.YES_OPTION) {
            ApplicationTracer.saveFichierConfiguration(); // sauvegarde du fichier configuration
            Panelmini.deleteFichierImage();
            System.exit(0);
        }
    }

    void jBtnOuvrirFichierReg_actionPerformed(ActionEvent e) {
        jMenuFileOpen_actionPerformed(e); // tout est traité dans cette partie
    }

    /**
     * Builds a FrameTableauValeurs, shows it, and adds it as a component of the selected tab's
     * desktop.
     */
    void OuvertureTableauValeur() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        int Index = jTabFichier.getSelectedTab().getIndex();
        FrameTableauValeurs DlgTabData = new FrameTableauValeurs();
        DlgTabData.pack();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        DlgTabData.setVisible(true);
        GestionBureaux.elementAt(Index).getBureau().add(DlgTabData);
    }

    /**
     * Loads an ATN file into a new tab. A worker thread builds the tab and document, parses the
     * file through ClassFichierATNT and lays out the editor and data table, while this method
     * polls every 10 ms until the worker ends. It therefore returns only after loading, and its
     * calling thread is blocked meanwhile.
     */
    private void OuvertureFichier(final String Nom, final File Chemin) {
        // partie commune à JMenuOuverir et Ouvrir dans la barre d'outils
        final File Path = Chemin;
        final String NomFichierEnCours = Nom;
        Thread thOpenFile = new Thread(new Runnable() {

            public void run() {
                glassPane.start();
                if (NbreFichierOuvert == 0) {
                    ActivationBouton(true);
                }
                if (NbreFichierOuvert > 0) {
                    jBtnMultiDisquettes.setEnabled(true);
                }
                JButton BoutonFermeture = new JButton();
                BoutonFermeture.setIcon(imgClosex16);
                BoutonFermeture.setOpaque(false);
                BoutonFermeture.setBorderPainted(false);
                BoutonFermeture.setMargin(null);

                ClassFenetreFichier NouveauFichier = new ClassFenetreFichier();
                // The full path is stored as the document's name, which saving and the recent list
                // later reuse, while the tab shows only Nom.
                NouveauFichier.setNomFichier(Path.toString());
                TitledTab Tab = new TitledTab(NomFichierEnCours, null, NouveauFichier.getBureau(), null);
                Tab.setHighlightedStateTitleComponent(BoutonFermeture);
                Tab.setDisabledStateTitleComponent(null);
                jTabFichier.addTab(Tab);
                jTabFichier.setSelectedTab(Tab);
                GestionBureaux.add(NouveauFichier);
                // Vider la liste des gestionbureaux
                BoutonFermeture.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        int Index = jTabFichier.getSelectedTab().getIndex();
                        // On closing, the file is recorded in the recent list under its stored
                        // path before the document and the tab are removed.
                        addFichierRecent(NomFichierEnCours, GestionBureaux.elementAt(Index).getNomFichier());
                        GestionBureaux.remove(Index);
                        TitledTab TabEnCours = (TitledTab) jTabFichier.getSelectedTab();
                        jTabFichier.removeTab(TabEnCours);
                        NbreFichierOuvert--;
                        if (NbreFichierOuvert == 0) {
                            ActivationBouton(false);
                        }
                        if (NbreFichierOuvert == 1) {
                            jBtnMultiDisquettes.setEnabled(false);
                        }
                    }
                });
                try {
                    if (NbreFichierOuvert == 0) {
                        ActivationBouton(true);
                    }
                    if (NbreFichierOuvert > 0) {
                        jBtnMultiDisquettes.setEnabled(true);
                    }
                    NbreFichierOuvert++;
                    FileReader FluxEcritureTexte = new FileReader(Path);
                    BufferedReader TamponLecture = new BufferedReader(FluxEcritureTexte);
                    //Création de la premiere page de variable
                    NouveauFichier.getInterfaceVariable().addPage();
                    ClassFichierATNT FichierATNT = new ClassFichierATNT();
                    FichierATNT.setFenetreFichier(NouveauFichier);
                    FichierATNT.setFichierLecture(TamponLecture);
                    FichierATNT.TraitementFichier();
                    // Affichage des fenetres
                    // Gestion de la fenetre editeur Editeur
                    NouveauFichier.InitialisationFenetreEditeur();
                    NouveauFichier.getFrameEditeur().setVisible(true);
                    // The editor takes the lower left: half the screen wide, 30 percent high,
                    // starting 60 percent down. On a 1920x1080 screen that is 960x324 at (0, 648).
                    NouveauFichier.getFrameEditeur().setSize((int) TailleEcran.getWidth() / 2, (int) Math.round((TailleEcran.getHeight() * 0.3)));
                    NouveauFichier.getFrameEditeur().setLocation(0, (int) Math.round(TailleEcran.getHeight() * 0.6));
                    // initialisation du tableur
                    NouveauFichier.InitialisationFenetreTableur();
                    NouveauFichier.getFrameTableau().setVisible(true);
                    // The data table takes the right half, at full height minus 120: 960x960 at
                    // (960, 0) on a 1920x1080 screen.
                    NouveauFichier.getFrameTableau().setSize((int) TailleEcran.getWidth() / 2, (int) TailleEcran.getHeight() - 120);
                    NouveauFichier.getFrameTableau().setLocation((int) TailleEcran.getWidth() / 2, 0);
                    // Rafraichissement de toutes les fenêtres
                    RefreshWindows(NouveauFichier);
                    // The flag is cleared only after RefreshWindows, and then every graph window
                    // is redrawn from the loaded data.
                    NouveauFichier.getFrameTableau().setInitialisation(false); // ainsi les données seront affichées
                    NouveauFichier.getGestionnaireFenetreGraphique().refreshAllFrameGraphique();
                    glassPane.stop();
                } catch (Exception ef) {
                    glassPane.stop();
                    ef.printStackTrace();
                }
            }
        });
        thOpenFile.start();
        // Because this method waits, callers can treat the file as loaded: jBtnOuvrirATN_XML adds
        // it to the recent list and moves on to the next file only afterwards.
        while (thOpenFile.isAlive()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                Logger.getLogger(FrameMDI.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    //traitement interne dans la barre d'outils
    void jBtnOuvrirATN_XML_actionPerformed(ActionEvent e) {
        JFileChooser choix;
        choix = new JFileChooser();
        MonFiltre FiltreReg = new MonFiltre(new String[]{"atn", "xml"}, "fichier ATNT, XML");
        choix.setLocale(ApplicationTracer.LangLocal);
        choix.addChoosableFileFilter(FiltreReg);
        choix.setMultiSelectionEnabled(true);
        int retour = choix.showOpenDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            // The wait cursor covers all the files, since each loader returns only once its file
            // is loaded.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            File[] listeFichiers = choix.getSelectedFiles();
            for (int nroFichier = 0; nroFichier < listeFichiers.length; nroFichier++) {
                File fichier = listeFichiers[nroFichier];
                NomFichier = new String(fichier.getName());
                if (NomFichier.endsWith("atn")) {
                    OuvertureFichier(NomFichier, fichier);
                }
                if (NomFichier.endsWith("xml")) {
                    OuvertureFormatXML(fichier);
                }
                addFichierRecent(NomFichier, fichier.toString());
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Refreshes each graph window, then forces the data table to refresh, then refreshes the
     * editor; the table and editor are also made visible.
     */
    void RefreshWindows(ClassFenetreFichier FenetreFichier) {
        // rafraichissement des fenêtres graphiques
        int Index = 0;
        int NbreFenetreGraphique = FenetreFichier.getFenetreGraphique().size();
        while (Index < NbreFenetreGraphique) {
            FenetreFichier.getFenetreGraphique().get(Index).Refresh();
            Index++;
        }
        // rafraichissement du tableau de données
        FenetreFichier.getFrameTableau().setModficationEditeur(true); //forcer la mise à jour
        FenetreFichier.getFrameTableau().Refresh();
        FenetreFichier.getFrameTableau().setVisible(true);
        // rafraichissement de l'editeur
        FenetreFichier.getFrameEditeur().Refresh();
        FenetreFichier.getFrameEditeur().setVisible(true);
    }

    /**
     * index is a position in the selected document's FenetreGraphique list, the list
     * jBtnFenetre_actionPerformed appends to.
     */
    static void refreshWindowsChart(int index) {
        int indexFichier = jTabFichier.getSelectedTab().getIndex();
        GestionBureaux.elementAt(indexFichier).getFenetreGraphique().get(index).Refresh();
    }

    /**
     * index is a polar window number of the document in the selected tab; only that document's
     * window with this number is refreshed.
     */
    static void refreshWindowsPolarChart(int index) {
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(jTabFichier.getSelectedTab().getIndex());
        for (FrameGraphePolaire FenetreEnCours : FenetrePolaire) {
            // Documents are compared by identity, so only windows created for this very
            // ClassFenetreFichier match.
            if (FenetreEnCours.getFichierEnCours() == FichierEnCours && FenetreEnCours.getNroFenetre() == index) {
                FenetreEnCours.refresh();
            }
        }
    }

    /**
     * Saves the document in the selected tab as XML. Without a stored file name, or with the
     * temporary one of a new document, the user picks one and ".xml" is appended if absent;
     * cancelling the dialog saves nothing. The tab then shows the full path.
     */
    void jBtnSauveATN_actionPerformed(ActionEvent e) {
        // chercher le nom du fichier dans l'interface variableCourante
        int Index = jTabFichier.getSelectedTab().getIndex();
        // For a document opened or imported from a file, the stored name is the path given when
        // its tab was built; for a new document it is the temporary file path until the first
        // save.
        NomFichier = GestionBureaux.elementAt(Index).getNomFichier();
        if (NomFichier.length() == 0 || estFichierTemporaire(NomFichier)) {// pas de nom actuellement
            JFileChooser choix = new JFileChooser();
            choix.setLocale(ApplicationTracer.LangLocal);
            // création du filtre XML
            MonFiltre FiltreReg = new MonFiltre(new String[]{"xml"}, "fichier XML");
            choix.addChoosableFileFilter(FiltreReg);
            // ouverture de l'explorateur de fichier
            int retour = choix.showSaveDialog(this);
            if (retour == JFileChooser.APPROVE_OPTION) {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                StringBuffer NomFichierBuff = new StringBuffer(choix.getSelectedFile().getAbsolutePath());
                if (NomFichierBuff.toString().endsWith(".xml") == false) {
                    NomFichierBuff.append(".xml");
                    StringBuffer NomProvisoire = new StringBuffer(NomFichier.toString());
                    NomProvisoire.append(".xml");
                    NomFichier = NomProvisoire.toString();
                }
                CheminFichier = new String(NomFichierBuff.toString());
                // Once the path is stored, the next save of this tab goes straight to
                // EcritureFormatXML without a dialog.
                GestionBureaux.elementAt(Index).setNomFichier(CheminFichier);
                TitledTab Tab1 = (TitledTab) jTabFichier.getSelectedTab();
                Tab1.setText(CheminFichier);
                EcritureFormatXML(GestionBureaux.elementAt(Index));
            }
        } else {
            EcritureFormatXML(GestionBureaux.elementAt(Index));
        }
    }

    /**
     * Tells whether nom is one of the temporary files given to new documents for automatic saving.
     */
    private boolean estFichierTemporaire(String nom) {
        File fichier = new File(nom);
        String base = fichier.getName();
        // Example: with java.io.tmpdir set to /tmp, /tmp/ATNTExp_123.xml counts as temporary while
        // docs/ATNTExp_123.xml does not, because the parent must be the temporary directory
        // itself. File.createTempFile in the new-document builders produces exactly such names.
        return (base.startsWith("ATNTExp_") || base.startsWith("ATNTSimulation_"))
                && new File(System.getProperty("java.io.tmpdir")).getAbsoluteFile().equals(fichier.getAbsoluteFile().getParentFile());
    }

    /**
     * Keeps the animation running for a fixed four seconds, however long the save takes, then
     * stops it; it runs on the Performer thread started from EcritureFormatXML.
     */
    private void perform() {
        try {
            Thread.sleep(4000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        glassPane.stop();
    }

    /**
     * Writes a document as XML. A root racine element with a SOURCE child carrying logiciel ATNT
     * and version NroVersion is handed, with the document, to ClassFichierXML, whose save writes
     * it. The save runs on the calling thread while starting the animation is queued on the event
     * thread, so when this is called from the event thread, as the save handlers do, the queued
     * step runs only after this method returns.
     */
    public void EcritureFormatXML(final ClassFenetreFichier FichierEnCours) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                glassPane.start();
                Thread performer = new Thread(new Runnable() {
                    public void run() {
                        perform();
                    }
                }, "Performer");
                performer.start();
            }
        });
        Element racine = new Element("racine");  // racine
        Document documentXML = new Document(racine);
        Element source = new Element("SOURCE");
        Attribute AttSourceLog = new Attribute("logiciel", "ATNT");
        Attribute AttSourceVer = new Attribute("version", NroVersion);
        source.setAttribute(AttSourceLog);
        source.setAttribute(AttSourceVer);
        racine.addContent(source);
        ClassFichierXML FichierXML = new ClassFichierXML(FichierEnCours, documentXML);
        FichierXML.save();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Same blocking pattern as OuvertureFichier: a worker creates the tab through
     * gestionActivationBouton and loads the file through ClassFichierXML with the screen size and
     * automatic-save delay, and the caller polls every 10 ms until it ends.
     */
    public void OuvertureFormatXML(final File nomFichier) {
        Thread thOpenFile = new Thread(new Runnable() {

            public void run() {
                glassPane.start();
                final ClassFenetreFichier nouveauFichier = gestionActivationBouton(nomFichier);
                ClassFichierXML FichierXML = new ClassFichierXML(nomFichier, nouveauFichier, TailleEcran, DelaiEnreg);
                FichierXML.OpenFileXML();
                glassPane.stop();
            }
        });
        thOpenFile.start();
        while (thOpenFile.isAlive()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                Logger.getLogger(FrameMDI.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Does the bookkeeping for a new XML document: it updates the controls and the counter,
     * creates the tab titled with the absolute path, names the document with the path as given,
     * registers both, and wires the close button. It returns the empty document for the loader to
     * fill and adds nothing to the recent list.
     */
    public ClassFenetreFichier gestionActivationBouton(File nomFichier) {
        if (NbreFichierOuvert == 0) {
            ActivationBouton(true);
        }
        if (NbreFichierOuvert == 1) {
            jBtnMultiDisquettes.setEnabled(true);
        }
        NbreFichierOuvert++;
        final JButton BoutonFermeture = new JButton();
        BoutonFermeture.setIcon(imgClosex16);
        BoutonFermeture.setOpaque(false);
        BoutonFermeture.setBorderPainted(false);
        BoutonFermeture.setMargin(null);

        final ClassFenetreFichier NouveauFichier = new ClassFenetreFichier();
        // The document gets the path as passed, and the tab gets its absolute form, so a relative
        // path names the document differently from its tab.
        NouveauFichier.setNomFichier(nomFichier.toString());
        TitledTab Tab = new TitledTab(nomFichier.getAbsoluteFile().toString(), null, NouveauFichier.getBureau(), null);
        Tab.setHighlightedStateTitleComponent(BoutonFermeture);
        Tab.setDisabledStateTitleComponent(null);
        jTabFichier.addTab(Tab);
        jTabFichier.setSelectedTab(Tab);
        GestionBureaux.add(NouveauFichier);
        // Vider la liste des gestionbureaux
        BoutonFermeture.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                int Index = jTabFichier.getSelectedTab().getIndex();
                GestionBureaux.remove(Index);
                TitledTab TabEnCours = (TitledTab) jTabFichier.getSelectedTab();
                jTabFichier.removeTab(TabEnCours);
                NbreFichierOuvert--;
                if (NbreFichierOuvert == 0) {
                    ActivationBouton(false);
                }
                if (NbreFichierOuvert == 1) {
                    jBtnMultiDisquettes.setEnabled(false);
                }
            }
        });
        return NouveauFichier;
    }

    /**
     * Searches the document's views from the last index down to 0 and stops at the first exact,
     * case-sensitive title match. Example: with titles A, B, C and NomFenetre B, index 2 fails,
     * index 1 matches, and the result is true. A document without views gives false.
     */
    public static boolean VerificationExistenceFenetre(String NomFenetre, int Index) {
        boolean Existe;
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
        // vérification que la fenêtre n'existe pas déja
        int NbreFenetres = FichierEnCours.getListeVue().getViewCount();
        int i = NbreFenetres - 1;
        Existe = false;
        while (!Existe & i > -1) {
            String TitreFenetre = new String(NomFenetre);
            Existe = (FichierEnCours.getListeVue().getViewAtIndex(i).getTitle().compareTo(TitreFenetre) == 0);
            i--;
        }
        return Existe;
    }

    /**
     * Rebuilds the editor only when no view is titled Editeur, then shows it in the lower-left
     * placement used when files are opened.
     */
    void jBtnExpression_actionPerformed(ActionEvent e) {
        int IndexFichier = jTabFichier.getSelectedTab().getIndex();
        if (!VerificationExistenceFenetre("Editeur", IndexFichier)) {
            GestionBureaux.elementAt(IndexFichier).InitialisationFenetreEditeur();
        }
        GestionBureaux.elementAt(IndexFichier).getFrameEditeur().setVisible(true);
        GestionBureaux.elementAt(IndexFichier).getFrameEditeur().setSize((int) TailleEcran.getWidth() / 2,
                (int) Math.round((TailleEcran.getHeight() * 0.3)));
        GestionBureaux.elementAt(IndexFichier).getFrameEditeur().setLocation(0,
                (int) Math.round(TailleEcran.getHeight() * 0.6));
    }

    public void jBtnAide_actionPerformed(ActionEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Opens the HTML editor dialog in a non-closable view docked on the selected document's
     * desktop, titled from the bundle's Test key.
     */
    public void jBtnTest_actionPerformed(ActionEvent e) {
          setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        FrameEditeurHTML DlgHTML = new FrameEditeurHTML();
    Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
        DlgHTML.setVisible(true);
        DlgHTML.Initialisation();
        View VueDialogue = new View(ResourceBundle.getBundle("ATNT/ListIcon").getString("Test"), null, DlgHTML.getContentPane());
        VueDialogue.getWindowProperties().setCloseEnabled(false);
        int Index = jTabFichier.getSelectedTab().getIndex();
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
        DockingUtil.addWindow(VueDialogue, FichierEnCours.getBureau());
          setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    void jBtnPrint_actionPerformed(ActionEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Shows the look-and-feel dialog in the top-left corner at 400x400.
     */
    void jMenuSkin_actionPerformed(ActionEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        DlgLAF DialogLAF = new DlgLAF();
        Toolkit tk;
        Dimension tailleEcran;
        tk = Toolkit.getDefaultToolkit();
        tailleEcran = tk.getScreenSize();
        DialogLAF.setLocation(0, 0);
        DialogLAF.setSize(400, 400);
        DialogLAF.setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Opens the options dialog centred on screen; the default cursor comes back once setVisible
     * returns.
     */
    void jMenuApparence_actionPerformed(ActionEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        JDialogOption DlgOption = new JDialogOption(this, true);
        RefineryUtilities.centerFrameOnScreen(DlgOption);
        DlgOption.pack();
        DlgOption.setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    // pour fichiers et fenêtres graphiques liés
 
    public void jBtnFenetre_actionPerformed(ActionEvent actionEvent) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ParaWinChart NouvelleFenetreGraphique = new ParaWinChart();
        int Index = jTabFichier.getSelectedTab().getIndex();
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
        int NbreFenetreAvecGraphe = FichierEnCours.getGestionnaireFenetreGraphique().getNbreWinChart();
        NouvelleFenetreGraphique.setNroFenetre(NbreFenetreAvecGraphe);// numero de la fenetre en fonction du fichier de travail
        SousPlot NouveauPlot = new SousPlot();
        NouveauPlot.setFichierEnCours(FichierEnCours);
        NouvelleFenetreGraphique.addListePlot(NouveauPlot);
        NouvelleFenetreGraphique.initialisation();
        String NomFenetre = new String("Fenêtre graphique n°" + Integer.toString(NouvelleFenetreGraphique.getNroFenetre() + 1));
        NouvelleFenetreGraphique.getFenetreGraphique().setFichierEnCours(FichierEnCours);
        NouvelleFenetreGraphique.getFenetreGraphique().setTitre(NomFenetre);
        // mise à jour
        NouvelleFenetreGraphique.getFenetreGraphique().setParametreLocalGraphique(NouvelleFenetreGraphique);
        NouvelleFenetreGraphique.getFenetreGraphique().setListePlot(NouvelleFenetreGraphique.getListePlot());
        FichierEnCours.getGestionnaireFenetreGraphique().addWinChart(NouvelleFenetreGraphique);
        // ajout de la fenêtre dans les vues par fichier
        View VueGraphique = new View(NomFenetre, null, NouvelleFenetreGraphique.getFenetreGraphique().getContentPane());
        VueGraphique.getWindowProperties().setCloseEnabled(false);
        NouvelleFenetreGraphique.getFenetreGraphique().setVueGraphique(VueGraphique);
        // The view id is the current view count, which appends the view after the document's other
        // views.
        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueGraphique);
        Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
        Point Localisation = new Point(10, 10);
        DockingUtil.addWindow(VueGraphique, FichierEnCours.getBureau());
        // This is the list that RefreshWindows and refreshWindowsChart walk.
        FichierEnCours.getFenetreGraphique().add(NouvelleFenetreGraphique.getFenetreGraphique());
        // ajout des courbes
        NouvelleFenetreGraphique.getFenetreGraphique().jBtnAjouterCourbe_actionPerformed(null);
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Adds a histogram window numbered the same way; here the chart is registered in the manager
     * before its initialisation, and the histogram is refreshed once before its view is docked.
     */
    public void jBtnHistogramme_actionPerformed(ActionEvent actionEvent) {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ParaHistoChart NouvelleFenetreHistogramme = new ParaHistoChart();
        int Index = jTabFichier.getSelectedTab().getIndex();
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
        NouvelleFenetreHistogramme.setFichierEnCours(FichierEnCours);
        int NbreFenetreAvecHisto = FichierEnCours.getGestionnaireFenetreGraphique().getNbreHistoChart();
        NouvelleFenetreHistogramme.setNroFenetre(NbreFenetreAvecHisto);
        FichierEnCours.getGestionnaireFenetreGraphique().addHistoChart(NouvelleFenetreHistogramme);
        NouvelleFenetreHistogramme.initialisation();
        String NomFenetre = new String("Fenêtre histogramme n°" + Integer.toString(NouvelleFenetreHistogramme.getNroFenetre() + 1));
        View VueHistogramme = new View(NomFenetre, null, NouvelleFenetreHistogramme.getFenetreHistogramme().getContentPane());
        VueHistogramme.getWindowProperties().setCloseEnabled(false);
        NouvelleFenetreHistogramme.getFenetreHistogramme().setVueHistogramme(VueHistogramme);
        NouvelleFenetreHistogramme.getFenetreHistogramme().Refresh();
        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueHistogramme);
        DockingUtil.addWindow(VueHistogramme, FichierEnCours.getBureau());
              setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Adds an FFT window numbered the same way; activationDlgCourbeFFT runs only after the view is
     * docked and the cursor is reset.
     */
    public void jBtnFFT_actionPerformed(ActionEvent actionEvent) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ParaChartFFT NouvelleFenetreFFT = new ParaChartFFT();
        int Index = jTabFichier.getSelectedTab().getIndex();
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
        int NbreFenetreFFT = FichierEnCours.getGestionnaireFenetreGraphique().getNbreChartFFT();
        NouvelleFenetreFFT.setNroFenetre(NbreFenetreFFT);
        NouvelleFenetreFFT.setFichierEnCours(FichierEnCours);
        FichierEnCours.getGestionnaireFenetreGraphique().addChartFFT(NouvelleFenetreFFT); // ajout de la liste des fenetre avec le fichier en cours
        SousPlotFFT NouveauPlot = new SousPlotFFT();
        NouvelleFenetreFFT.addListePlot(NouveauPlot);
        NouvelleFenetreFFT.initialisation();
        String NomFenetre = new String("Fenêtre FFT n°" + Integer.toString(NouvelleFenetreFFT.getNroFenetre() + 1));
        View VueFFT = new View(NomFenetre, null, NouvelleFenetreFFT.getFenetreFFT().getContentPane());
        VueFFT.getWindowProperties().setCloseEnabled(false);
        NouvelleFenetreFFT.getFenetreFFT().setVueFFT(VueFFT);
        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueFFT);
        DockingUtil.addWindow(VueFFT, FichierEnCours.getBureau());
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        NouvelleFenetreFFT.getFenetreFFT().activationDlgCourbeFFT();
    }

    /**
     * Adds a 3D window: its number is the current 3D count, and its title gets " n°" followed by
     * that number plus one, so the first one ends in n°1. The document is set only after
     * registration, and the frame's own initialisation runs only once its view is attached.
     */
    public void jBtn3D_actionPerformed(ActionEvent actionEvent) {
          setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ParaChart3D Fenetre3D = new ParaChart3D();
        int Index = jTabFichier.getSelectedTab().getIndex();
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
        int nbreFenetre3D = FichierEnCours.getGestionnaireFenetreGraphique().getNbreChart3D();
        Fenetre3D.setNroFenetre(nbreFenetre3D);
        Fenetre3D.initialisation();
        // ajout du numero de la fenetre au titre 
        Fenetre3D.getFenetreGraphique().setTitle(Fenetre3D.getFenetreGraphique().getTitle() + " n°" + Integer.toString(nbreFenetre3D + 1));

        // défninition du fichier en cours et du tableau des variables
        // mise à jour de la liste de fenêtre graphique du fichier en cours
        FichierEnCours.getGestionnaireFenetreGraphique().addChart3D(Fenetre3D);
        Fenetre3D.getFenetreGraphique().setFichierEnCours(FichierEnCours);

        // ajout de la fenêtre dans les vues par fichier
        View Vue3D = new View(Fenetre3D.getFenetreGraphique().getTitle(), null, Fenetre3D.getFenetreGraphique().getContentPane());

        Vue3D.getWindowProperties().setCloseEnabled(false);
        Fenetre3D.getFenetreGraphique().setVue(Vue3D);
        Fenetre3D.getFenetreGraphique().initialisation();

        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), Vue3D);

        DockingUtil.addWindow(Vue3D, FichierEnCours.getBureau());

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Adds a page to the selected document. The new page number is the current page count, so with
     * pages 0 and 1 the new one is 2. The page lists every variable with its unit; then the
     * variable interface, the data table, the editor, the list dialog if open, and each XY
     * window's curve dialog if open all receive the page.
     */
    public void jBtnaddPage_actionPerformed(ActionEvent actionEvent) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        int Index = jTabFichier.getSelectedTab().getIndex();
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
        ClassPage NellePage = new ClassPage();
        int NroNellePage = FichierEnCours.getTabPage().size();
        ArrayList<String> ListeActif = new ArrayList<String>();
        // La nouvelle page montre toutes les variables, comme les colonnes de son tableau
        for (int nroVar = 0; nroVar < FichierEnCours.getInterfaceVariable().getNbreVariable(); nroVar++) {
            ListeActif.add(FichierEnCours.getInterfaceVariable().getElementVariable(nroVar).getNomUniteVariable());
        }
        NellePage.setListeNomVariable(ListeActif);
        NellePage.setNroPage(NroNellePage);
        FichierEnCours.getTabPage().add(NellePage);
        FichierEnCours.getInterfaceVariable().addPage();
        FichierEnCours.getFrameTableau().setFichierEnCours(FichierEnCours);
        FichierEnCours.getFrameTableau().addPage(NroNellePage);
        FichierEnCours.getFrameEditeur().addPage(NroNellePage);
        // The list dialog and the curve dialogs exist only once they have been opened, which is
        // why both are checked for null.
        if (FichierEnCours.getFrameEditeur().getDlgCreateListe() != null) {
            FichierEnCours.getFrameEditeur().getDlgCreateListe().addPage();
        }
        // Paramètrage des fenêtres graphique
        int NbreGrapheXY = FichierEnCours.getGestionnaireFenetreGraphique().getNbreWinChart();
        for (int nroXY = 0; nroXY < NbreGrapheXY; nroXY++) {
            FrameGraphique XYEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(nroXY).getFenetreGraphique();
            if (XYEnCours.getDlgCourbe() != null) {
                XYEnCours.getDlgCourbe().addPage();
            }
        }
        int NbreGrapheFFT = FichierEnCours.getGestionnaireFenetreGraphique().getNbreChartFFT();
        for (int nroFFT = 0; nroFFT < NbreGrapheFFT; nroFFT++) {
            jFrameFFT XYEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementChartFFT(nroFFT).getFenetreFFT();
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    //nettoyage des différentes fenetres du menu
    public void jMenuClearWindows_actionPerformed(ActionEvent actionEvent) {
        closeWindows();
    }

    public void jMenuFenetreActive_actionPerformed(ActionEvent actionEvent) {
        closeWindows();
    }

    /**
     * Adds a polar graph frame for the selected document. The ParaPolarChart is registered first,
     * so the count minus one is the new window's 0-based number, and a document's first polar
     * window gets 0. The frame floats at (150, 150) with the 400x400 size set above.
     */
    public void jBtnFramePolaire_actionPerformed(ActionEvent actionEvent) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        FrameGraphePolaire DlgPolaire = new FrameGraphePolaire();
        DlgPolaire.setLocation(0, 0);
        DlgPolaire.setSize(400, 400);
        ParaPolarChart GraphePolaire = new ParaPolarChart();
        int Index = jTabFichier.getSelectedTab().getIndex();
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);

        FichierEnCours.getGestionnaireFenetreGraphique().addListeFenetrePolaire(GraphePolaire);
        DlgPolaire.setNroFenetre(FichierEnCours.getGestionnaireFenetreGraphique().getNbreFenetrePolaire() - 1);
        // FenetrePolaire here is still the static list covering all documents, which
        // refreshWindowsPolarChart searches by document and window number.
        FenetrePolaire.add(DlgPolaire);
        View VueDlgPolaire = new View(DlgPolaire.getTitle(), null, DlgPolaire.getContentPane());
        DlgPolaire.setVue(VueDlgPolaire);
        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueDlgPolaire);
        // From this declaration to the end of the method, FenetrePolaire names the local floating
        // window, not the static list.
        FloatingWindow FenetrePolaire = FichierEnCours.getBureau().createFloatingWindow(new Point(150, 150), DlgPolaire.getSize(), VueDlgPolaire);
        FenetrePolaire.getTopLevelAncestor().setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Small borderless AWT frame holding a JProgressBar from 0 to 99, placed at (320, 240) with
     * size 250x30 and shown by its own constructor.
     */
    public class JProgressBarFichier extends Frame implements ChangeListener {

        JProgressBar maBarre;

        public JProgressBarFichier() {
            setLayout(new BorderLayout());
            maBarre = new JProgressBar(0, 99);
            maBarre.setString("Progression");
            maBarre.setStringPainted(true);
            maBarre.addChangeListener(this);
            setUndecorated(true);
            add("Center", maBarre);
            setBounds(320, 240, 250, 30);
            setVisible(true);
        }

        /**
         * Rewrites the text on each value change with the completed fraction: value 50 gives 50/99
         * * 100 truncated to 50%, and value 99 gives 100%.
         */
        public void stateChanged(ChangeEvent e) {
            maBarre.setString(ResourceBundle.getBundle("ATNT/ListIcon").getString("Progession:_") + (int) (maBarre.getPercentComplete() * 100) + "%");
        }
    }

    /**
     * Shows Message in a DlgMessage centred on this frame.
     */
    public void MessageWarning(String Message) {
        DlgMessage DialogMessage = new DlgMessage(this, true);
        DialogMessage.setMessage(Message);
        RefineryUtilities.centerDialogInParent(DialogMessage);
        DialogMessage.pack();
        DialogMessage.setVisible(true);
    }

    /**
     * Opens a file picked from the recent submenu. A worker walks ListeFichierRecemmentOuvert from
     * index 0 until an entry's name equals the item's action command, moving the progress bar by
     * 10 per entry, so the fourth entry shows 30. A readable file opens on the event thread
     * through the XML or ATN loader; an unreadable or missing one is reported and removed from the
     * list, the submenu and the file.
     */
    public void jMenuFichiersRecents_actionPerformed(ActionEvent actionEvent) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The progress frame appears before the worker starts, and the worker disposes of it once
        // the name is found.
        final FrameMDI.JProgressBarFichier ProgressInfo = new JProgressBarFichier();
        final String Nom = actionEvent.getActionCommand();
        new Thread(new Runnable() {

            public void run() {
                Boolean FichierFind = false;
                String NomFichierListe;
                int i = 0;
                // The loop has no bound of its own: if the name is not in the list, get throws
                // IndexOutOfBoundsException and the worker ends.
                while (!FichierFind) {
                    NomFichierListe = ListeFichierRecemmentOuvert.get(i).getNom();
                    final int j = i;
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            ProgressInfo.maBarre.setString(ResourceBundle.getBundle("ATNT/ListIcon").getString("Recherche_fichier"));
                            ProgressInfo.maBarre.setValue(j * 100 / 10);
                        }
                    });
                    // Names are compared exactly, so the first entry with this name is taken.
                    if (NomFichierListe.compareTo(Nom) == 0) {
                        FichierFind = true;
                        ProgressInfo.dispose();
                        File CheminEnCours = new File(ListeFichierRecemmentOuvert.get(i).getEmplacement());
                        // canRead is false for a missing file as well as for an unreadable one.
                        if (CheminEnCours.canRead()) {
                            CheminFichier = ListeFichierRecemmentOuvert.get(i).getEmplacement();
                            // Opened on the event thread, as the Fichier menu opens a file
                            surFilEvenements(new Runnable() {
                                public void run() {
                                    // The path's ending chooses the loader: paths ending in xml go
                                    // to OuvertureFormatXML, and anything else is read as an ATN
                                    // file.
                                    if (CheminFichier.endsWith("xml")) {
                                        OuvertureFormatXML(CheminEnCours);
                                    } else {
                                        OuvertureFichier(Nom, CheminEnCours);
                                    }
                                }
                            });
                        } else {
                            MessageWarning(ResourceBundle.getBundle("ATNT/ListIcon").getString("Fichier_inexistante_ou_deplace"));
                            ListeFichierRecemmentOuvert.remove(i);
                            // Removing the item at the same index keeps the submenu aligned with
                            // the list before the list is saved.
                            jMenuDocumentRecent.remove(jMenuDocumentRecent.getItem(i));
                            saveFichiersRecents();
                        }
                    } else {
                        i++;
                    }
                }
            }
        }).start();
        // The cursor comes back at once, because the search runs on the worker thread.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void jMenuEnregistrer_actionPerformed(ActionEvent e) {
        jBtnSauveATN_actionPerformed(e);
    }

    /**
     * Save as: the user picks a file, ".xml" is appended when missing under the XML or all-files
     * filter, and the path becomes the document's name. The tab then shows only the file name,
     * whereas jBtnSauveATN shows the full path, and the file enters the recent list before it is
     * written.
     */
    public void jMenuEnregistrerXML_actionPerformed(ActionEvent e) {
        JFileChooser choix = new JFileChooser();
        choix.setLocale(ApplicationTracer.LangLocal);
        // création du filtre XML
        MonFiltre FiltreXML = new MonFiltre(new String[]{"xml"}, "fichier XML");
        choix.addChoosableFileFilter(FiltreXML);
        int retour = choix.showSaveDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // ajout de l'extension si besoin
            int NroFichier = -1;
            StringBuffer NomFichierEnCours = new StringBuffer(choix.getSelectedFile().getAbsolutePath());
            // The chosen filter is recognised by its description text, so these strings must match
            // the ones given to MonFiltre above and the bundle's all-files text.
            if (choix.getFileFilter().getDescription().compareTo("fichier XML") == 0) {
                if (!NomFichierEnCours.toString().endsWith(".xml")) {
                    NomFichierEnCours.append(".xml");
                }
                CheminFichier = new String(NomFichierEnCours.toString());
                NroFichier = 0;
            }
            if (choix.getFileFilter().getDescription().compareTo(ResourceBundle.getBundle("ATNT/ListIcon").getString("Tous_les_fichiers")) == 0) {
                if (!NomFichierEnCours.toString().endsWith(".xml")) {
                    NomFichierEnCours.append(".xml");
                }
                CheminFichier = new String(NomFichierEnCours.toString());
                NroFichier = 0;
            }
            // The document and the tab are both taken at the selected tab's index, and the title
            // is set through getTabAt with that same index.
            int Index = jTabFichier.getSelectedTab().getIndex();
            GestionBureaux.elementAt(Index).setNomFichier(CheminFichier);
            TitledTab Tab1 = (TitledTab) jTabFichier.getTabAt(Index);
            File sortie = new File(CheminFichier);
            String nomFichierSortie = sortie.getName();
            Tab1.setText(nomFichierSortie);
            addFichierRecent(nomFichierSortie, CheminFichier);
            EcritureFormatXML(GestionBureaux.elementAt(Index));
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Exports the selected document to an rw3 file, adding the extension when missing; the
     * document's own name and tab are left unchanged.
     */
    public void jMenuEnregistrerRW3_actionPerformed(ActionEvent e) {
        JFileChooser choix = new JFileChooser();
        choix.setLocale(ApplicationTracer.LangLocal);
        // création du filtre RW3
        MonFiltre FiltreXML = new MonFiltre(new String[]{"rw3"}, ResourceBundle.getBundle("ATNT/ListIcon").getString("fichier_regressi_RW3"));
        choix.addChoosableFileFilter(FiltreXML);
        // ouverture de l'explorateur
        int retour = choix.showSaveDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            StringBuffer NomFichierEnCours = new StringBuffer(choix.getSelectedFile().getAbsolutePath());
            if (!NomFichierEnCours.toString().endsWith(".rw3")) {
                NomFichierEnCours.append(".rw3");
            }
            String CheminFichierRW3 = new String(NomFichierEnCours.toString());
            // choix du fichier courant
            int Index = jTabFichier.getSelectedTab().getIndex();
            ClassFichierRegressi FichierReg = new ClassFichierRegressi();
            FichierReg.setCheminEntree(new File(CheminFichierRW3));
            FichierReg.setFichierFenetre(GestionBureaux.elementAt(Index));
            FichierReg.EnregistrementRegressi();
        }
        // The cursor is reset whether or not a file was chosen.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Exports the selected document to an xls file through ClassExcel, adding the extension when
     * missing.
     */
    public void jMenuEnregistrerExcel_actionPerformed(ActionEvent e) {
        JFileChooser choix = new JFileChooser();
        choix.setLocale(ApplicationTracer.LangLocal);
        // création du filtre Excel
        MonFiltre FiltreExcel = new MonFiltre(new String[]{"xls"}, ResourceBundle.getBundle("ATNT/ListIcon").getString("fichier_Excel"));
        choix.addChoosableFileFilter(FiltreExcel);
        // ouverture de l'explorateur
        int retour = choix.showSaveDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            StringBuffer NomFichier = new StringBuffer(choix.getSelectedFile().getAbsolutePath());
            if (!NomFichier.toString().endsWith(".xls")) {
                NomFichier.append(".xls");
            }
            String CheminFichierExcel = new String(NomFichier.toString());
            // choix du fichier courant
            int Index = jTabFichier.getSelectedTab().getIndex();
            ClassExcel FichierExcel = new ClassExcel();
            FichierExcel.setFichierSortie(CheminFichierExcel);
            FichierExcel.setFichierFenetre(GestionBureaux.elementAt(Index));
            FichierExcel.EnregistrementExcel();
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Imports a CSV file into a new tab. Both filters accept .csv, so only the filter chosen in
     * the dialog decides the separator. The document is built on the event thread while a worker
     * runs the animation, and the editor and table take the same places as for an ATN file.
     */
    public void jMenuImportCSV_actionPerformed(ActionEvent e) {
        final JFileChooser choix = new JFileChooser();
        choix.setLocale(ApplicationTracer.LangLocal);
        // création des filtres CSV
        MonFiltre FiltreCSV = new MonFiltre(new String[]{"csv"}, ResourceBundle.getBundle("ATNT/ListIcon").getString("fichier_csv_(separateur_virgule)"));
        MonFiltre FiltreCSV_PV = new MonFiltre(new String[]{"csv"}, ResourceBundle.getBundle("ATNT/ListIcon").getString("fichier_csv_(separateur_point-virgule)"));
        choix.addChoosableFileFilter(FiltreCSV);
        choix.addChoosableFileFilter(FiltreCSV_PV);
        // ouverture de l'explorateur
        int retour = choix.showOpenDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            new Thread(new Runnable() {

                public void run() {
                    glassPane.start();
                    surFilEvenements(new Runnable() {
                        public void run() {
                            // The chooser's state is read inside this event-thread runnable, after
                            // the dialog has returned.
                            String NomFichier = new String(choix.getSelectedFile().getAbsolutePath());
                            // ajout des états de toolbar
                            if (NbreFichierOuvert == 0) {
                                ActivationBouton(true);
                            }
                            if (NbreFichierOuvert == 1) {
                                jBtnMultiDisquettes.setEnabled(true);
                            }
                            NbreFichierOuvert++;
                            // ajout du fichier dans l'affichage
                            JButton BoutonFermeture = new JButton();
                            BoutonFermeture.setIcon(imgClosex16);
                            BoutonFermeture.setOpaque(false);
                            BoutonFermeture.setBorderPainted(false);
                            BoutonFermeture.setMargin(null);

                            ClassFenetreFichier NouveauFichier = new ClassFenetreFichier();
                            NouveauFichier.setNomFichier(NomFichier);
                            TitledTab Tab = new TitledTab(NomFichier, null, NouveauFichier.getBureau(), null);
                            Tab.setHighlightedStateTitleComponent(BoutonFermeture);
                            Tab.setDisabledStateTitleComponent(null);
                            jTabFichier.addTab(Tab);
                            jTabFichier.setSelectedTab(Tab);
                            GestionBureaux.add(NouveauFichier);
                            // Vider la liste des gestionbureaux
                            BoutonFermeture.addActionListener(new ActionListener() {

                                public void actionPerformed(ActionEvent e) {
                                    int Index = jTabFichier.getSelectedTab().getIndex();
                                    GestionBureaux.remove(Index);
                                    TitledTab TabEnCours = (TitledTab) jTabFichier.getSelectedTab();
                                    jTabFichier.removeTab(TabEnCours);
                                    NbreFichierOuvert--;
                                    if (NbreFichierOuvert == 0) {
                                        ActivationBouton(false);
                                    }
                                    if (NbreFichierOuvert == 1) {
                                        jBtnMultiDisquettes.setEnabled(false);
                                    }
                                }
                            });
                            ClassCSV FichierCSV = new ClassCSV();
                            FichierCSV.setCheminEntree(new File(NomFichier));
                            FichierCSV.setFichierFenetre(NouveauFichier);
                            // The selected filter's description is compared with the bundle text
                            // of the comma filter: a match gives separation 0, and the semicolon
                            // filter or the all-files filter gives 1.
                            if (choix.getFileFilter().getDescription().compareTo(ResourceBundle.getBundle("ATNT/ListIcon").getString("fichier_csv_(separateur_virgule)")) == 0) {
                                FichierCSV.setSeparation(0);
                            } else {
                                FichierCSV.setSeparation(1);
                            }
                            try {
                                FichierCSV.ImportCSV();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            NouveauFichier.InitialisationFenetreEditeur();
                            NouveauFichier.getFrameEditeur().setVisible(true);
                            NouveauFichier.getFrameEditeur().setSize((int) TailleEcran.getWidth() / 2, (int) Math.round((TailleEcran.getHeight() * 0.3)));
                            NouveauFichier.getFrameEditeur().setLocation(0, (int) Math.round(TailleEcran.getHeight() * 0.6));
                            NouveauFichier.InitialisationFenetreTableur();
                            // Remplissage du tableau de données
                            NouveauFichier.getFrameTableau().setVisible(true);
                            NouveauFichier.getFrameTableau().setSize((int) TailleEcran.getWidth() / 2, (int) TailleEcran.getHeight() - 120);
                            NouveauFichier.getFrameTableau().setLocation((int) TailleEcran.getWidth() / 2, 0);
                            NouveauFichier.getFrameTableau().setInitialisation(false); // ainsi les données seront affichées
                        }
                    });
                    glassPane.stop();
                }
            }).start();
        }
    }

    /**
     * Imports a space-separated text file into a new tab through ClassTXT, with the same tab,
     * counter and window placement as the CSV import.
     */
    public void jMenuImportTXT_actionPerformed(ActionEvent e) {
        final JFileChooser choix = new JFileChooser();
        choix.setLocale(ApplicationTracer.LangLocal);
        // création du filtre TXT
        MonFiltre FiltreTXT = new MonFiltre(new String[]{"txt"}, "fichier txt (séparateur espace)");
        choix.addChoosableFileFilter(FiltreTXT);
        // ouverture de l'explorateur
        int retour = choix.showOpenDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            new Thread(new Runnable() {

                public void run() {
                    glassPane.start();
                    surFilEvenements(new Runnable() {
                        public void run() {
                            String NomFichier = new String(choix.getSelectedFile().getAbsolutePath());
                            // ajout des états de toolbar
                            if (NbreFichierOuvert == 0) {
                                ActivationBouton(true);
                            }
                            if (NbreFichierOuvert == 1) {
                                jBtnMultiDisquettes.setEnabled(true);
                            }
                            NbreFichierOuvert++;
                            // ajout du fichier dans l'affichage
                            JButton BoutonFermeture = new JButton();
                            BoutonFermeture.setIcon(imgClosex16);
                            BoutonFermeture.setOpaque(false);
                            BoutonFermeture.setBorderPainted(false);
                            BoutonFermeture.setMargin(null);

                            ClassFenetreFichier NouveauFichier = new ClassFenetreFichier();
                            NouveauFichier.setNomFichier(NomFichier);
                            TitledTab Tab = new TitledTab(NomFichier, null, NouveauFichier.getBureau(), null);
                            Tab.setHighlightedStateTitleComponent(BoutonFermeture);
                            Tab.setDisabledStateTitleComponent(null);
                            jTabFichier.addTab(Tab);
                            jTabFichier.setSelectedTab(Tab);
                            GestionBureaux.add(NouveauFichier);
                            // Vider la liste des gestionbureaux
                            BoutonFermeture.addActionListener(new ActionListener() {

                                public void actionPerformed(ActionEvent e) {
                                    int Index = jTabFichier.getSelectedTab().getIndex();
                                    GestionBureaux.remove(Index);
                                    TitledTab TabEnCours = (TitledTab) jTabFichier.getSelectedTab();
                                    jTabFichier.removeTab(TabEnCours);
                                    NbreFichierOuvert--;
                                    if (NbreFichierOuvert == 0) {
                                        ActivationBouton(false);
                                    }
                                    if (NbreFichierOuvert == 1) {
                                        jBtnMultiDisquettes.setEnabled(false);
                                    }
                                }
                            });
                            ClassTXT FichierTXT = new ClassTXT();
                            FichierTXT.setCheminEntree(new File(NomFichier));
                            FichierTXT.setFichierFenetre(NouveauFichier);
                            FichierTXT.ImportTXT();
                            NouveauFichier.InitialisationFenetreEditeur();
                            NouveauFichier.getFrameEditeur().setVisible(true);
                            NouveauFichier.getFrameEditeur().setSize((int) TailleEcran.getWidth() / 2, (int) Math.round((TailleEcran.getHeight() * 0.3)));
                            NouveauFichier.getFrameEditeur().setLocation(0, (int) Math.round(TailleEcran.getHeight() * 0.6));
                            NouveauFichier.InitialisationFenetreTableur();
                            // Remplissage du tableau de données
                            NouveauFichier.getFrameTableau().setVisible(true);
                            NouveauFichier.getFrameTableau().setSize((int) TailleEcran.getWidth() / 2, (int) TailleEcran.getHeight() - 120);
                            NouveauFichier.getFrameTableau().setLocation((int) TailleEcran.getWidth() / 2, 0);
                            NouveauFichier.getFrameTableau().setInitialisation(false); // ainsi les données seront affichées
                        }
                    });
                    glassPane.stop();
                }
            }).start();
        }
    }

    /**
     * Opens the CSV export dialog centred on this frame; the export itself is left to
     * JDialogExportCSV.
     */
    public void jMenuEnregistrerCSV_actionPerformed(ActionEvent e) {
        JDialogExportCSV DlgCSV = new JDialogExportCSV(this, true);
        RefineryUtilities.centerDialogInParent(DlgCSV);
        DlgCSV.setVisible(true);
    }

    /**
     * Builds an empty experimental document on the event thread: page 0, a tab titled nouveau, the
     * editor and table, then the variable dialog. It finally takes a new temporary file
     * ATNTExp_*.xml as its name and starts its automatic-save thread with DelaiEnreg;
     * estFichierTemporaire recognises that name, so the first manual save asks for a real one.
     */
    private void NouveauFichierExperimental(ActionEvent e) {
        if (NbreFichierOuvert == 0) {
            ActivationBouton(true);
        }
        if (NbreFichierOuvert == 1) {
            jBtnMultiDisquettes.setEnabled(true);
        }
        NbreFichierOuvert++;
        final JButton BoutonFermeture = new JButton();
        BoutonFermeture.setIcon(imgClosex16);
        BoutonFermeture.setOpaque(true);
        BoutonFermeture.setBorderPainted(false);
        BoutonFermeture.setMargin(null);

        final ClassFenetreFichier NouveauFichier = new ClassFenetreFichier();
        //Création de la premiere page de variable
        ClassPage NellePage = new ClassPage();
        NellePage.setNroPage(0); // page N°0
        // Page 0 exists before the editor and table are initialised.
        NouveauFichier.getTabPage().add(NellePage); // ajout de la premiere page
        TitledTab Tab = new TitledTab("nouveau", null, NouveauFichier.getBureau(), null);
        Tab.setHighlightedStateTitleComponent(BoutonFermeture);
        Tab.setDisabledStateTitleComponent(null);
        jTabFichier.addTab(Tab);
        jTabFichier.setSelectedTab(Tab);
        GestionBureaux.add(NouveauFichier);
        //Initialisation de l'editeur de fichier
        NouveauFichier.getFrameEditeur().setFichierEnCours(NouveauFichier);
        NouveauFichier.InitialisationFenetreEditeur();
        //initialisation du tableur
        NouveauFichier.getFrameTableau().setFichierEnCours(NouveauFichier);
        NouveauFichier.InitialisationFenetreTableur();
        NouveauFichier.getFrameTableau().setInitialisation(false);
        // Permettre la fermeture du fichier
        BoutonFermeture.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                int Index = jTabFichier.getSelectedTab().getIndex();
                GestionBureaux.remove(Index);
                TitledTab TabEnCours = (TitledTab) jTabFichier.getSelectedTab();
                jTabFichier.removeTab(TabEnCours);
                NbreFichierOuvert--;
                if (NbreFichierOuvert == 0) {
                    ActivationBouton(false);
                }
                if (NbreFichierOuvert == 1) {
                    jBtnMultiDisquettes.setEnabled(false);
                }
            }
        });
        // Needs the new tab selected and its document in GestionBureaux, which the steps above
        // ensure, because it looks the document up through the selected tab's index.
        OuvertureDlgVariable();
        try {
            // If the temporary file cannot be created, the error is printed and no automatic-save
            // thread is started.
            File temp = File.createTempFile("ATNTExp_", ".xml");
            NouveauFichier.setNomFichier(temp.toString());
            NouveauFichier.getThreadEnreg().setTemps(DelaiEnreg);
            NouveauFichier.getThreadEnreg().start();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs a document's construction on the event thread, where InfoNode also updates its windows
     * (focus): its properties do not support two threads at once. The calling worker waits.
     */
    private void surFilEvenements(Runnable construction) {
        // Must not be called on the event thread: invokeAndWait throws an Error there, which this
        // catch does not intercept. An exception inside construction arrives wrapped in an
        // InvocationTargetException and is printed, and the caller then carries on.
        try {
            SwingUtilities.invokeAndWait(construction);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void jMenuExperimentale_actionPerformed(ActionEvent e) {
        final ActionEvent evt = e;
        new Thread(new Runnable() {

            public void run() {
                glassPane.start();
                surFilEvenements(new Runnable() {
                    public void run() {
                        NouveauFichierExperimental(evt);
                    }
                });
                glassPane.stop();
            }
        }).start();
    }

    /**
     * Builds a simulation document: the variable interface gets its first page before page 0 is
     * recorded, the tab and document are registered, the editor and table are placed as for an
     * opened file, default simulation variables are created, and the desktop gets its layout. Like
     * the experimental builder, it ends with a temporary ATNTSimulation_*.xml name and a started
     * automatic-save thread.
     */
    private void NouveauFichierSimulation(ActionEvent e) {
        if (NbreFichierOuvert == 0) {
            ActivationBouton(true);
        }
        if (NbreFichierOuvert == 1) {
            jBtnMultiDisquettes.setEnabled(true);
        }
        NbreFichierOuvert++;
        final JButton BoutonFermeture = new JButton();
        BoutonFermeture.setIcon(imgClosex16);
        BoutonFermeture.setOpaque(false);
        BoutonFermeture.setBorderPainted(false);
        BoutonFermeture.setMargin(null);

        final ClassFenetreFichier NouveauFichier = new ClassFenetreFichier();
        //Initialisation de l'interface variable
        NouveauFichier.getInterfaceVariable().addPage();
        ClassPage NellePage = new ClassPage();
        NellePage.setNroPage(0); // page N°0
        NouveauFichier.getTabPage().add(NellePage); // ajout de la premiere page
        // The name nouveau holds only until the temporary file below replaces it.
        NouveauFichier.setNomFichier("nouveau");
        TitledTab Tab = new TitledTab("nouveau", null, NouveauFichier.getBureau(), null);
        Tab.setHighlightedStateTitleComponent(BoutonFermeture);
        Tab.setDisabledStateTitleComponent(null);
        jTabFichier.addTab(Tab);
        jTabFichier.setSelectedTab(Tab);
        GestionBureaux.add(NouveauFichier);
        // Permettre la fermeture du fichier
        BoutonFermeture.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                int Index = jTabFichier.getSelectedTab().getIndex();
                GestionBureaux.remove(Index);
                TitledTab TabEnCours = (TitledTab) jTabFichier.getSelectedTab();
                jTabFichier.removeTab(TabEnCours);
                NbreFichierOuvert--;
                if (NbreFichierOuvert == 0) {
                    ActivationBouton(false);
                }
                if (NbreFichierOuvert == 1) {
                    jBtnMultiDisquettes.setEnabled(false);
                }
            }
        });
        //Initialisation de l'editeur de fichier
        NouveauFichier.getFrameEditeur().setFichierEnCours(NouveauFichier);
        NouveauFichier.InitialisationFenetreEditeur();
        NouveauFichier.getFrameEditeur().setVisible(true);
        NouveauFichier.getFrameEditeur().setSize((int) TailleEcran.getWidth() / 2, (int) Math.round((TailleEcran.getHeight() * 0.3)));
        NouveauFichier.getFrameEditeur().setLocation(0, (int) Math.round(TailleEcran.getHeight() * 0.6));
        //initialisation du tableur
        NouveauFichier.InitialisationFenetreTableur();
        NouveauFichier.getFrameTableau().setVisible(true);
        NouveauFichier.getFrameTableau().setSize((int) TailleEcran.getWidth() / 2, (int) TailleEcran.getHeight() - 120);
        NouveauFichier.getFrameTableau().setLocation((int) TailleEcran.getWidth() / 2, 0);
        NouveauFichier.getFrameTableau().setInitialisation(false);
        // initialisation des frames
        ViewMap ListeFenetre = NouveauFichier.getListeVue();
        // Création des variables par défaut de la simulation
        NouveauFichier.getFrameEditeur().CreationVariableSimulation();
        // Création du layout
        DockingWindow myLayout = new SplitWindow(true, 0.4f, new SplitWindow(false, ListeFenetre.getView(2), ListeFenetre.getView(1)), new TabWindow(new DockingWindow[]{ListeFenetre.getView(0)}));
        // The layout splits left and right at 40 percent: the views with ids 2 and 1 are stacked
        // on the left, and view 0 sits alone in a tab window on the right; it becomes the
        // desktop's root window.
        NouveauFichier.getBureau().setWindow(myLayout);
        try {
            File temp = File.createTempFile("ATNTSimulation_", ".xml");
            NouveauFichier.setNomFichier(temp.toString());
            NouveauFichier.getThreadEnreg().setTemps(DelaiEnreg);
            NouveauFichier.getThreadEnreg().start();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void jMenuSimulation_actionPerformed(ActionEvent e) {
        final ActionEvent evt = e;
        new Thread(new Runnable() {

            public void run() {
                glassPane.start();
                surFilEvenements(new Runnable() {
                    public void run() {
                        NouveauFichierSimulation(evt);
                    }
                });
                glassPane.stop();
            }
        }).start();
    }

    /**
     * Acts only with a document open: it opens the PDF dialog for the selected document in a
     * floating view at (100, 100), 50 pixels taller than the dialog.
     */
    public void jBtnPDF_actionPerformed(ActionEvent e) {
        if (NbreFichierOuvert > 0) { // creation d'un pdf
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            DialogCompletPDF DlgCompletPDF = new DialogCompletPDF();
            DlgCompletPDF.setVisible(true);
            int Index = jTabFichier.getSelectedTab().getIndex();
            ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
            DlgCompletPDF.setFichierEnCours(FichierEnCours);
            View VueDlgComplet = new View(DlgCompletPDF.getTitle(), null, DlgCompletPDF.getContentPane()); // nouvelle fenêtre
            DlgCompletPDF.setVue(VueDlgComplet);
            FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueDlgComplet);
            FloatingWindow FenetreVuePDF = FichierEnCours.getBureau().createFloatingWindow(new Point(100, 100), new Dimension(DlgCompletPDF.getWidth(), DlgCompletPDF.getHeight() + 50), VueDlgComplet);
            FenetreVuePDF.getTopLevelAncestor().setVisible(true);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    }

    /**
     * Opens the speed-calculation dialog for the selected document, initialised before pack and
     * centred on this frame.
     */
    public void jBtnVitesse_actionPerformed(ActionEvent e) {
        DialogVitesse dlgVitesse = new DialogVitesse(this, true);
        int Index = jTabFichier.getSelectedTab().getIndex();
        ClassFenetreFichier FichierEnCours = GestionBureaux.elementAt(Index);
        dlgVitesse.setFichierEnCours(FichierEnCours);
        dlgVitesse.initialisation();
        dlgVitesse.pack();
        RefineryUtilities.centerDialogInParent(dlgVitesse);
        dlgVitesse.setVisible(true);
    }

    /**
     * Downloads the version list (address: ATN.ini key AdresseMiseAJour, by default the program's
     * site) and returns the version attribute of the logiciel element whose
     * trimmed text is exactly ATNT; with several such elements, the last one wins. Any IOException
     * leaves the result empty. A JDOMException from a malformed document propagates to the caller.
     */
    private String ChargementFichier() throws JDOMException {
        String NroVersionNet = "";
        try {
            String xmlPath = ApplicationTracer.FichierConfiguration.getProperty("AdresseMiseAJour", "http://author-site.example/logiciel/VersionLogiciel.xml");
            URL xmlUrl = new URL(xmlPath);
            URLConnection urlconnection = xmlUrl.openConnection();
            // Caching is off, so each check fetches the current list rather than a cached copy.
            urlconnection.setUseCaches(false);
            urlconnection.connect();
            InputStream stream = urlconnection.getInputStream();
            SAXBuilder sxb = new SAXBuilder();
            // pas de résolution des entités externes du document distant
            sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document docSAX = sxb.build(stream);
            Element racine = docSAX.getRootElement();
            List listlogiciel = racine.getChildren("logiciel");
            Iterator iteratorLogiciel = listlogiciel.iterator();
            while (iteratorLogiciel.hasNext()) {
                Element logiciel = (Element) iteratorLogiciel.next();
                if (logiciel.getTextTrim().compareTo("ATNT") == 0) {
                    NroVersionNet = logiciel.getAttribute("version").getValue();
                }
            }
        } catch (IOException ioe) {
        }
        return NroVersionNet;
    }

    /**
     * Runs the version check on a new thread and shows the result on the event thread: an empty
     * version, after a failed download or with no ATNT entry, gives an error message, and anything
     * else shows the available and current versions. A malformed document is only printed and
     * shows nothing.
     */
    public void jMenuUpdate_actionPerformed(ActionEvent e) {
        Runnable RechercherMisAJour = new Runnable() {

            public void run() {
                try {
                    final String Version = ChargementFichier();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (Version.length() == 0) {
                                JOptionPane.showMessageDialog(FrameMDI.this, "Erreur lors du téléchargement\n ou lors du traitement du fichier");
                            } else {
                                JOptionPane.showMessageDialog(FrameMDI.this, "la dernière version disponible est: " + Version + "\nvotre version actuelle est: " + NroVersion + "\nweb:http://project-site.example");
                            }
                        }
                    });
                } catch (JDOMException ex) {
                    ex.printStackTrace();
                }
            }
        };
        new Thread(RechercherMisAJour).start();
    }

    /**
     * Routes the window close to the quit confirmation of jBtnQuit_actionPerformed.
     */
    public void jFrameClosed(WindowEvent e) {
        jBtnQuit_actionPerformed(null);
    }

    /**
     * Saves every open document in tab order. Unnamed ones, and new ones under their temporary
     * name, prompt for a name one at a time and are skipped if that dialog is cancelled. Tab i is
     * renamed to the chosen full path.
     */
    public void EnregistrerAllFiles_actionPerformed(ActionEvent e) {
        for (int i = 0; i < GestionBureaux.getSize(); i++) {
            // getSize() is read on each pass; the loop neither adds nor removes documents, so it
            // visits each one once.
            NomFichier = GestionBureaux.elementAt(i).getNomFichier();
            if (NomFichier.length() == 0 || estFichierTemporaire(NomFichier)) {// pas de nom actuellement
                JFileChooser choix = new JFileChooser();
                choix.setLocale(ApplicationTracer.LangLocal);
                // création du filtre XML
                MonFiltre FiltreReg = new MonFiltre(new String[]{"xml"}, "fichier XML");
                choix.addChoosableFileFilter(FiltreReg);
                // ouverture de l'explorateur de fichier
                int retour = choix.showSaveDialog(this);
                if (retour == JFileChooser.APPROVE_OPTION) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    StringBuffer NomFichierBuff = new StringBuffer(choix.getSelectedFile().getAbsolutePath());
                    NomFichier = new String(choix.getSelectedFile().getName());
                    NomFichier = choix.getSelectedFile().getName();
                    if (NomFichierBuff.toString().endsWith(".xml") == false) {
                        NomFichierBuff.append(".xml");
                        StringBuffer NomProvisoire = new StringBuffer(NomFichier.toString());
                        NomProvisoire.append(".xml");
                        NomFichier = NomProvisoire.toString();
                    }
                    CheminFichier = new String(NomFichierBuff.toString());
                    // Once the path is stored, as with the single save, later saves of this
                    // document skip the dialog.
                    GestionBureaux.elementAt(i).setNomFichier(CheminFichier);
                    TitledTab Tab = (TitledTab) jTabFichier.getTabAt(i);
                    Tab.setText(CheminFichier);
                    // Each write queues its own four-second animation through EcritureFormatXML.
                    EcritureFormatXML(GestionBureaux.elementAt(i));
                }
            } else {
                EcritureFormatXML(GestionBureaux.elementAt(i));
            }
        }
    }
}
