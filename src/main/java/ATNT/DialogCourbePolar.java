/*
 * Builds an internal frame that edits the list of curves (series) of one polar chart window
 * belonging to the file selected in FrameMDI when the dialog is built. The constructor lays out
 * the controls and fills both variable combos with that file's variable names. The caller must
 * then call setNroFenetre, setVue and initialisation, in that order before any button is used. Tab
 * i shows element i of TabCourbeLocal and of the parallel colour vector TabCouleurCourbe, and each
 * control's listener writes its value straight into the curve of the selected tab. OK copies the
 * colours in, replaces the window's series, refreshes the chart and closes the view.
 */
package ATNT;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;

import net.infonode.docking.View;

public class DialogCourbePolar extends JInternalFrame {
  private static final long serialVersionUID = 24050517L;
  /**
   * The position in this list is the symbol code: the symbol handler stores getSelectedIndex()
   * through setSymbole, and the tab switch selects it back with getSymbole().
   */
  String[] ListeSymbole =
      {"carrï¿½", "rond", "triangle vers le haut", "losange", "trait horizontal",
      "triangle vers le bas", "ellipse aplati",
      "triangle vers la droite", "trait vertical",
      "triangle vers la gauche"};

  /**
   * As with the symbols, the index in this list is the line style code passed to setStyleTrait and
   * read back from getStyleTrait.
   */
  String[]  ListeTrait = {"continu","pointillï¿½"};

 JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane jTabbedPannneau = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextNomCourbe = new JTextField();
  PaneLayout paneLayout1 = new PaneLayout();
  JPanel jPanel3 = new JPanel();
  JButton jBtnAjouter = new JButton();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JLabel jLabel2 = new JLabel();
  JComboBox jComboBoxAbscisse = new JComboBox();
  PaneLayout paneLayout2 = new PaneLayout();
  JPanel jPanel6 = new JPanel();
  JLabel jLabel3 = new JLabel();
  JComboBox jComboBoxOrdonnee = new JComboBox();
  PaneLayout paneLayout3 = new PaneLayout();
  JPanel jPanel7 = new JPanel();

  JComboBox   jComboBoxStyleTrait = new JComboBox(ListeTrait);
  PaneLayout  paneLayout4         = new PaneLayout();
  JCheckBox   jCheckBoxLigne      = new JCheckBox();

  JPanel      jPanel8             = new JPanel();
  JComboBox   jComboBoxSymbole    = new JComboBox(ListeSymbole);
  JCheckBox   jCheckBoxPoints     = new JCheckBox();
  JPanel jPanel9 = new JPanel();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  PaneLayout paneLayout6 = new PaneLayout();
  JPanel jPanel11 = new JPanel();
  JLabel jLabel4 = new JLabel();
  JSpinner jSpinnerPage = new JSpinner();
  PaneLayout paneLayout7 = new PaneLayout();
  JButton jBtnColor = new JButton();
  JButton jBtnClear = new JButton();
  VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
  JButton jBtnOK = new JButton();
  JPanel jPanel12 = new JPanel();
  JLabel jLabelCouleur = new JLabel();

  /**
   * One colour per curve, kept at the same index as TabCourbeLocal; the colour only reaches the
   * curve objects when OK is pressed.
   */
  private Vector<Color> TabCouleurCourbe;

  /**
   * Curves edited by this dialog, one per tab; every handler looks up its entry by the selected
   * tab index.
   */
  private Vector<ClassCourbe> TabCourbeLocal;
  JPanel jPanel13 = new JPanel();
  VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
  ImageIcon imgValiderx24 = new ImageIcon();
  ImageIcon imgCancelx24 = new ImageIcon();
  ImageIcon imgSupprimerx24 = new ImageIcon();
  ImageIcon imgAjouterx24 = new ImageIcon();

  ImageIcon imgPalettex24 = new ImageIcon();
  /**
   * Number of pages in the current file, at least 1; it is the upper bound of the page spinner.
   */
  int MaxPage;
  JPanel jPanel10 = new JPanel();
  JCheckBox jCheckAvecLissage = new JCheckBox();
  JLabel jLabel5 = new JLabel();
  JSpinner jDegreLissage = new JSpinner();
  PaneLayout paneLayout5 = new PaneLayout();
  IconResourceBundle Res = new IconResourceBundle();
  ResourceBundle ResMenu ;
  /**
   * Which polar window of the current file is edited; it must be set before initialisation reads
   * the parameters.
   */
  private int NroFenetre;
  private ParaPolarChart ParametrePolaire;
  private int IndexFichier ;
  /**
   * The file whose variables fill the combos and whose window manager holds the polar parameters,
   * fixed at construction time.
   */
  private ClassFenetreFichier FichierEnCours;
  /**
   * Docking view closed when the dialog is validated or cancelled; OK fails if it was never set.
   */
  private View Vue ;
  /**
   * Builds the controls right away, so FrameMDI must already have a selected file tab when the
   * dialog is created.
   */
  public DialogCourbePolar() {

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // An exception thrown while the controls are being built is printed, not rethrown, so the
      // dialog may come back only partly set up.
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Labels come from the "menu" bundle in the application's chosen locale; a missing key makes
    // getString throw and stops jbInit at that point.
    ResMenu = ResourceBundle.getBundle("menu", ApplicationTracer.LangLocal);
    imgValiderx24 = (ImageIcon) Res.handleGetObject("Validerx24");
    // Two icons are loaded as resources next to this class, while the others come from the shared
    // icon bundle.
    imgCancelx24 = new ImageIcon(DialogCourbePolar.class.getResource("Cancelx24.png"));
    imgSupprimerx24 = (ImageIcon) Res.handleGetObject("Poubellex24");
    imgAjouterx24 = (ImageIcon) Res.handleGetObject("Ajouterx24");
    imgPalettex24 = new ImageIcon(DialogCourbePolar.class.getResource("PaletteCouleurx24.png"));
    panel1.setLayout(borderLayout1);
    jPanel1.setLayout(verticalFlowLayout1);
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel1.setForeground(Color.black);
    jLabel1.setToolTipText("");
    jLabel1.setText(ResMenu.getString("Nom_courbe") + ":");

    jPanel2.setLayout(paneLayout1);
    jPanel3.setLayout(verticalFlowLayout3);
    jBtnAjouter.setFont(new java.awt.Font("Arial", 0, 12));
    jBtnAjouter.setIcon(imgAjouterx24);
    jBtnAjouter.setText(ResMenu.getString("Ajouter"));
    jBtnAjouter.addActionListener(new DialogCourbePolar_jBtnAjouter_actionAdapter(this));
    jTextNomCourbe.setForeground(new Color(0, 0, 150));
    // The name field is read-only, so the name shown comes from the curve or from the default
    // built in initialisation, not from typing.
    jTextNomCourbe.setEditable(false);
    jTextNomCourbe.setText("");
    jTextNomCourbe.addFocusListener(new DialogCourbePolar_jTextNomCourbe_focusAdapter(this));
    jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel2.setForeground(Color.black);
    jLabel2.setText("Angle:");
    jPanel5.setLayout(paneLayout2);
    jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel3.setForeground(Color.black);
    jLabel3.setText("Rayon:");
    jPanel6.setLayout(paneLayout3);
    jPanel7.setLayout(paneLayout4);
    jCheckBoxLigne.setFont(new java.awt.Font("Dialog", 0, 12));
    jCheckBoxLigne.setForeground(Color.black);
    jCheckBoxLigne.setText("avec le tracï¿½ des lignes");
    jCheckBoxLigne.addItemListener(new DialogCourbePolar_jCheckBoxLigne_itemAdapter(this));
    jCheckBoxPoints.setFont(new java.awt.Font("Dialog", 0, 12));
    jCheckBoxPoints.setForeground(Color.black);
    jCheckBoxPoints.setText(ResMenu.getString("Avec_points"));
    jCheckBoxPoints.addItemListener(new DialogCourbePolar_jCheckBoxPoints_itemAdapter(this));
    jPanel9.setLayout(verticalFlowLayout2);
    jPanel9.setBorder(BorderFactory.createEtchedBorder());
    jPanel8.setLayout(paneLayout6);
    jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel4.setForeground(Color.black);
    jLabel4.setText(ResMenu.getString("nï¿½_page")+":");
    jPanel11.setLayout(paneLayout7);
    jBtnColor.setFont(new java.awt.Font("Dialog", 0, 12));
    jBtnColor.setForeground(new Color(0, 0, 150));
    jBtnColor.setToolTipText(ResMenu.getString("Changer_couleur"));
    jBtnColor.setActionCommand("modifier la couleur");
    jBtnColor.setIcon(imgPalettex24);
    jBtnColor.setText("");
    jBtnColor.addActionListener(new DialogCourbePolar_jBtnColor_actionAdapter(this));
    jBtnClear.setFont(new java.awt.Font("Arial", 0, 12));
    jBtnClear.setActionCommand("jButton1");
    jBtnClear.setIcon(imgSupprimerx24);
    jBtnClear.setText(ResMenu.getString("Supprimer"));
    jBtnClear.addActionListener(new DialogCourbePolar_jBtnClear_actionAdapter(this));
    jPanel4.setBorder(BorderFactory.createRaisedBevelBorder());
    jBtnOK.setFont(new java.awt.Font("Arial", 0, 12));
    jBtnOK.setForeground(new Color(0, 0, 150));
    jBtnOK.setIcon(imgValiderx24);
    jBtnOK.setText(ResMenu.getString("Valider"));
    jBtnOK.addActionListener(new DialogCourbePolar_jBtnOK_actionAdapter(this));
    jLabelCouleur.setFont(new java.awt.Font("Tahoma", 0, 14));
    jLabelCouleur.setAlignmentX( (float) 0.0);
    jLabelCouleur.setOpaque(true);
    jLabelCouleur.setText("");
    jComboBoxAbscisse.addFocusListener(new DialogCourbePolar_jComboBoxAbscisse_focusAdapter(this));
    jComboBoxOrdonnee.addFocusListener(new DialogCourbePolar_jComboBoxOrdonnee_focusAdapter(this));
    jSpinnerPage.addChangeListener(new DialogCourbePolar_jSpinnerPage_changeAdapter(this));
    jComboBoxSymbole.setFont(new java.awt.Font("Dialog", 0, 12));
    jComboBoxSymbole.setForeground(Color.black);
    jComboBoxSymbole.addItemListener(new DialogCourbePolar_jComboBoxSymbole_itemAdapter(this));
    jComboBoxAbscisse.setFont(new java.awt.Font("Dialog", 0, 12));
    jComboBoxAbscisse.setForeground(new Color(0, 0, 150));
    jComboBoxOrdonnee.setFont(new java.awt.Font("Dialog", 0, 12));
    jComboBoxOrdonnee.setForeground(new Color(0, 0, 150));
    jPanel13.setBorder(BorderFactory.createEtchedBorder());
    jPanel13.setLayout(verticalFlowLayout4);
    jTabbedPannneau.setFont(new java.awt.Font("Dialog", 0, 12));
    jTabbedPannneau.setForeground(Color.black);

    jSpinnerPage.setForeground(new Color(0, 0, 150));

    jComboBoxStyleTrait.setFont(new java.awt.Font("Dialog", 0, 12));
    jComboBoxStyleTrait.setForeground(Color.black);
    jComboBoxStyleTrait.addItemListener(new DialogCourbePolar_jComboBoxStyleTrait_itemAdapter(this));


    this.setTitle(ResMenu.getString("Parametres_courbes"));
    jPanel3.setBorder(BorderFactory.createRaisedBevelBorder());
    jCheckAvecLissage.setFont(new java.awt.Font("Dialog", 0, 12));
    jCheckAvecLissage.setForeground(Color.black);
    jCheckAvecLissage.setText("avec lissage");
    jCheckAvecLissage.addItemListener(new DialogCourbePolar_jCheckAvecLissage_itemAdapter(this));
    jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel5.setForeground(Color.black);
    jLabel5.setToolTipText("");
    jLabel5.setText("degrï¿½ de lissage");
    jPanel10.setLayout(paneLayout5);
    jDegreLissage.addChangeListener(new DialogCourbePolar_jDegreLissage_changeAdapter(this));
    this.setClosable(true);
    // With DO_NOTHING_ON_CLOSE the frame's own close request does not dispose it; the dialog is
    // closed through Vue.close.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    jPanel12.add(jLabelCouleur, null);
    this.getContentPane().add(panel1);
    panel1.add(jTabbedPannneau, BorderLayout.CENTER);
    panel1.add(jPanel3, BorderLayout.EAST);
    jPanel3.add(jBtnAjouter, null);

    panel1.add(jPanel4, BorderLayout.SOUTH);

    jPanel1.add(jPanel13, null);
    jPanel13.add(jPanel2, null);
    jPanel2.add(jLabel1, new PaneConstraints("jLabel1", "jLabel1", "Root", 1.0F));
    jPanel2.add(jTextNomCourbe, new PaneConstraints("jTextField1", "jLabel1", "Right",
        0.54545456F));
    jPanel13.add(jPanel5, null);
    jPanel5.add(jLabel2, new PaneConstraints("jLabel2", "jLabel2", "Root", 0.5F));
    jPanel5.add(jComboBoxAbscisse,
                new PaneConstraints("jComboBox1", "jLabel2", "Right", 0.554054F));
    jPanel13.add(jPanel6, null);
    jPanel6.add(jLabel3, new PaneConstraints("jLabel3", "jLabel3", "Root", 0.5F));
    jPanel6.add(jComboBoxOrdonnee,
                new PaneConstraints("jComboBox2", "jLabel3", "Right", 0.554054F));
    jPanel13.add(jPanel11, null);
    jPanel11.add(jLabel4, new PaneConstraints("jLabel4", "jLabel4", "Root", 0.5F));
    jPanel11.add(jSpinnerPage,
                 new PaneConstraints("jSpinner2", "jLabel4", "Right", 0.5506757F));
    jPanel8.add(jCheckBoxPoints, new PaneConstraints("jCheckBox2", "jCheckBox2", "Root", 0.5F));
    jPanel8.add(jComboBoxSymbole,
                new PaneConstraints("jComboBox4", "jCheckBox2", "Right", 0.554054F));
    jPanel1.add(jPanel9, null);
    jPanel9.add(jPanel8, null);
    jPanel9.add(jPanel7, null);
    jPanel3.add(jBtnClear, null);
    jPanel4.add(jBtnOK, null);
    jPanel7.add(jCheckBoxLigne, new PaneConstraints("jCheckBox1", "jCheckBox1", "Root", 0.5F));
    jPanel7.add(jComboBoxStyleTrait, new PaneConstraints("jComboBox3", "jCheckBox1", "Right",
        0.56F));
    jPanel9.add(jPanel10, null);
    jPanel9.add(jPanel12, null);
    jPanel12.add(jBtnColor, null);
    jPanel10.add(jCheckAvecLissage, new PaneConstraints("jCheckBox1", "jCheckBox1", "Root", 0.5F));
    jPanel10.add(jLabel5, new PaneConstraints("jLabel5", "jCheckBox1", "Right", 0.57575756F));
    jPanel10.add(jDegreLissage, new PaneConstraints("jSpinner1", "jLabel5", "Right", 0.2982456F));
    // Only the first tab exists after construction; initialisation adds one more tab for each
    // further curve.
    jTabbedPannneau.add(jPanel1, "Courbe nï¿½1");
    TabCouleurCourbe = new Vector<Color>(0, 1);
    TabCourbeLocal = new Vector<ClassCourbe>(0, 1);
    // The dialog is bound to the file whose tab is selected in FrameMDI at this moment.
    IndexFichier = FrameMDI.jTabFichier.getSelectedTab().getIndex();
    FichierEnCours = FrameMDI.GestionBureaux.elementAt(IndexFichier);

    // Both combos get the same names in the same order, so a variable's combo index equals its
    // index in the file's variable list, which DeterminationVariable relies on.
    for (int i = 0; i < FichierEnCours.getInterfaceVariable().getTabVariable().size(); i++) {
      jComboBoxAbscisse.addItem( FichierEnCours.getInterfaceVariable().
                                  getTabVariable().get(i).getNomVariable());
      jComboBoxOrdonnee.addItem( FichierEnCours.getInterfaceVariable().
                                  getTabVariable().get(i).getNomVariable());
    }
    // With two or more variables the radius defaults to the second one, and the angle stays on the
    // first. The tab change listener is attached only after the first tab and both combos exist.
    if (FichierEnCours.getInterfaceVariable().getTabVariable().size() > 1) {
      jComboBoxOrdonnee.setSelectedIndex(1);
    } jTabbedPannneau.addChangeListener(new DialogCourbePolar_jTabbedPannneau_changeAdapter(this));

  }
   public void setNroFenetre(int Numero){
  		NroFenetre= Numero ;
   }
 public int getNroFenetre(){
    return NroFenetre ;
 }

  public void setVue(View vue){
    Vue = vue ;
  }

  /**
   * Loads the window's curves into the local vectors and the controls for curve 0, or builds one
   * default curve when the window has none. NroFenetre must be set first, since it selects the
   * polar parameters.
   */
  public void initialisation() {
  ParametrePolaire=FichierEnCours.getGestionnaireFenetreGraphique().getElementFenetrePolaire(NroFenetre);
  int NbreCourbe=ParametrePolaire.getNbreSerie();
  // Tab 1 already exists, so with NbreCourbe = 3 this loop adds tabs numbered 2 and 3; with 0 or 1
  // curves it adds none.
  for (int i = 0; i < NbreCourbe - 1; i++) {
        jTabbedPannneau.add(ResMenu.getString("Courbe_n") + Integer.toString(i + 2), null);
  }
  int initValueSpinnerPage = 1;
  int initValueSpinnerDegreLissage = 1;
  // A file with no pages still gets MaxPage = 1, so the spinner range 1..MaxPage is never empty.
  MaxPage = (FichierEnCours.getTabPage().size() > 0 ?
		  	FichierEnCours.getTabPage().size() : 1);
  // The curve list is filled before the controls are set, because setting a check box or combo
  // fires its listener, which writes into the curve of the selected tab and needs that entry to
  // exist.
  if (NbreCourbe > 0){
	  // pages are stored from 0 but shown from 1 in the dialog: only the page spinner adds 1
	  for (int i=0;i<NbreCourbe;i++){
	     ClassCourbe Courbe1 = ParametrePolaire.getListeSerie(i);
	     TabCouleurCourbe.addElement(Courbe1.getCouleurCourbe());
	     // TabCourbeLocal holds the very objects returned by getListeSerie. Every later edit acts
	     // on those objects.
	     TabCourbeLocal.addElement(Courbe1);
	  }
	  // Tab 0 is the selected tab, so the controls show the first curve.
	  ClassCourbe CourbeN1 = ParametrePolaire.getListeSerie(0);
	   jTextNomCourbe.setText(CourbeN1.getNomCourbe());
	   // An axis name not found among the variables gives -1, which leaves the combo with no
	   // selection.
	   jComboBoxAbscisse.setSelectedIndex(DeterminationVariable(CourbeN1.getTexteAbscisse()));
	   jComboBoxOrdonnee.setSelectedIndex(DeterminationVariable(CourbeN1.getTexteOrdonnee()));
	   // The label's HTML body background draws a colour swatch; for pure red the body reads
	   // rgb(255,0,0).
	   jLabelCouleur.setText("<html><body bgcolor=rgb(" +
	                  CourbeN1.getCouleurCourbe().getRed() + "," +
	                  CourbeN1.getCouleurCourbe().getGreen() + "," +
	                  CourbeN1.getCouleurCourbe().getBlue() +
	                  ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
	   jCheckBoxPoints.setSelected(CourbeN1.getAvecPoints());
	   jCheckBoxLigne.setSelected(CourbeN1.getAvecLigne());
	   // A stored page below 0 falls back to 1, the spinner's minimum.
	   initValueSpinnerPage = (CourbeN1.getPage()>=0 ? CourbeN1.getPage()+1:1);
	   jComboBoxSymbole.setSelectedIndex(CourbeN1.getSymbole());
	   jComboBoxStyleTrait.setSelectedIndex(CourbeN1.getStyleTrait());
	   jCheckAvecLissage.setSelected(CourbeN1.getAvecLissage());
	   // A stored smoothing degree of 0 or below is shown as 3.
	   initValueSpinnerDegreLissage =(CourbeN1.getDegreLissage()>0 ? CourbeN1.getDegreLissage() : 3);
	} else {
	   // No curve yet: a default is made from the current combo choices, which needs the file to
	   // have at least one variable, since getSelectedItem() would otherwise be null.
	   ClassCourbe DataCourbe = new ClassCourbe();
	   DataCourbe.setFichierEnCours(FichierEnCours);
	   DataCourbe.setTexteAbscisse(jComboBoxAbscisse.getSelectedItem().toString());
	   DataCourbe.setTexteOrdonnee(jComboBoxOrdonnee.getSelectedItem().toString());
	   DataCourbe.setSymbole(0);
	   // First page, shown as 1.
	   DataCourbe.setPage(0);
	   DataCourbe.setAvecLissage(false);
	   DataCourbe.setDegreLissage(3);
	   // The first colour of the shared palette, at index 0, goes to the first curve.
	   Color CouleurActuel = FrameMDI.getTableauCouleur(0);
	   TabCouleurCourbe.addElement(CouleurActuel);
	   DataCourbe.setCouleurCourbe(CouleurActuel);
	   TabCourbeLocal.addElement(DataCourbe);
	   jLabelCouleur.setText("<html><body bgcolor=rgb(" +
	                   CouleurActuel.getRed() + "," +
	                   CouleurActuel.getGreen() + "," +
	                   CouleurActuel.getBlue() +
	                   ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
	   jCheckBoxPoints.setSelected(false);
	   jCheckBoxLigne.setSelected(false);
	   jComboBoxSymbole.setSelectedIndex(0);
	   jComboBoxStyleTrait.setSelectedIndex(0);
	   initValueSpinnerPage = 1;
	   initValueSpinnerDegreLissage = 3;
	   // The default name is built as "radius = f(angle)"; with variables r and t selected it
	   // reads "r = f(t)".
	   StringBuffer NomCourbe = new StringBuffer();
	   NomCourbe.append(jComboBoxOrdonnee.getSelectedItem().toString());
	   NomCourbe.append(" = f(");
	   NomCourbe.append(jComboBoxAbscisse.getSelectedItem().toString() + ")");
		jTextNomCourbe.setText(NomCourbe.toString());
	}
  // The start value must lie between 1 and MaxPage; with 3 pages the range is 1..3, and a curve
  // stored on page 2 is shown as 3.
  SpinnerModel model = new SpinnerNumberModel(initValueSpinnerPage,1,MaxPage,1);
  jSpinnerPage.setModel(model);
  // The smoothing degree is limited to 1..20 in steps of 1.
  SpinnerModel ModelLissage = new SpinnerNumberModel(initValueSpinnerDegreLissage,1,20,1);
  jDegreLissage.setModel(ModelLissage);
 }
   /**
    * Returns the index of the variable named StrVar by exact string comparison. If several
    * variables share that name, the last match wins. If none matches, -1 is returned; for example,
    * "r" among [t, r] gives 1.
    */
   int DeterminationVariable(String StrVar){
     int ValeurIndex=-1 ;
      for (int i=0;i<FichierEnCours.getInterfaceVariable().getTabVariable().size();i++){
        if(FichierEnCours.getInterfaceVariable().getTabVariable().get(i).getNomVariable().compareTo(StrVar)==0){
          ValeurIndex=i ;
        }
      }
      return ValeurIndex ;
   }

  /**
   * Appends a curve with default settings and a new tab. Nothing reaches the chart until OK is
   * pressed.
   */
  void jBtnAjouter_actionPerformed(ActionEvent e) {
    int NbreCourbe=TabCourbeLocal.size();
    // The palette colour is chosen by the number of curves before adding, so a third curve gets
    // palette colour 2; the colour and curve vectors grow together to stay aligned.
    TabCouleurCourbe.addElement(FrameMDI.getTableauCouleur(NbreCourbe));

    ClassCourbe NouvelCourbe=new ClassCourbe();
    NouvelCourbe.setFichierEnCours(FichierEnCours);
    // The new curve gets an empty name, so validating while its tab is shown does nothing until
    // the name field is filled.
    NouvelCourbe.setNom("");
    NouvelCourbe.setTexteAbscisse(jComboBoxAbscisse.getItemAt(0).toString());
    // getItemAt returns null past the end of the list, so with a single variable the first is used.
    // The default radius is the second variable and the default angle the first.
    NouvelCourbe.setTexteOrdonnee(jComboBoxOrdonnee.getItemAt(jComboBoxOrdonnee.getItemCount() > 1 ? 1 : 0).toString());
    // First page, shown as 1.
    NouvelCourbe.setPage(0);
    NouvelCourbe.setAvecLigne(false);
    NouvelCourbe.setAvecPoints(false);
    NouvelCourbe.setSymbole(0);
    NouvelCourbe.setAvecLissage(false);
    NouvelCourbe.setDegreLissage(3);
    NouvelCourbe.setEmplacementAxeY(1);
    NouvelCourbe.setAxeYSupplementaire(false);

    TabCourbeLocal.addElement(NouvelCourbe);
    // The new tab is numbered from 1, so with two existing curves it is the third; adding a tab
    // does not select it.
    jTabbedPannneau.add("Courbe nï¿½" + Integer.toString(NbreCourbe + 1), null);


  }

  /**
   * Writes the local curves back only when the name field is not empty; otherwise the dialog stays
   * open and nothing changes.
   */
  void jBtnOK_actionPerformed(ActionEvent e) {
    if (jTextNomCourbe.getText().length() != 0){
    	// The window's series are cleared first and then rebuilt from the local list, so removed
    	// curves disappear and the order follows the tabs.
    	ParametrePolaire.removeListeSerie();

	    int NbreCourbe=TabCourbeLocal.size();
	    for (int i = 0 ; i < NbreCourbe ; i++) {
	      ClassCourbe DonneesLocal = TabCourbeLocal.elementAt(i);
	      // Colours are kept apart while editing and copied into each curve only here, at the
	      // matching index.
	      Color CouleurCourbe = TabCouleurCourbe.elementAt(i);
	      DonneesLocal.setCouleurCourbe(CouleurCourbe);
	      ParametrePolaire.addListeSerie(DonneesLocal);
	    }
	    // The updated parameters are stored back into the file's window manager before the chart
	    // is redrawn, then the view is closed.
	    FichierEnCours.getGestionnaireFenetreGraphique().setElementFenetrePolaire(ParametrePolaire,NroFenetre);
	    FrameMDI.refreshWindowsPolarChart(NroFenetre);
	    Vue.close();
     }
	}


  /**
   * Lets the user pick a colour for the curve of the selected tab; only the swatch and the colour
   * vector change until OK.
   */
  void jBtnColor_actionPerformed(ActionEvent e) {
    // The chooser opens on the frame's background colour, not on the curve's current colour.
    Color CouleurCourbe = JColorChooser.showDialog(this, "Choix Couleur courbe", getBackground());
    // showDialog returns null when the chooser is cancelled, and the stored colour is then kept.
    if (CouleurCourbe == null) {
      return;
    }
    jLabelCouleur.setText("<html><body bgcolor=rgb(" +
                          CouleurCourbe.getRed() + "," +
                          CouleurCourbe.getGreen() + "," +
                          CouleurCourbe.getBlue() +
                          ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
    // set replaces the entry at the tab index without changing the vector's size, so the two
    // vectors stay aligned.
    TabCouleurCourbe.set(jTabbedPannneau.getSelectedIndex(), CouleurCourbe);
  }
  void jBtnCancel_actionPerformed(ActionEvent e) {
    Vue.close();
   }
  /**
   * The name shown in the field is copied into the selected curve when the field loses focus.
   */
  void jTextNomCourbe_focusLost(FocusEvent e) {
    ClassCourbe Data = TabCourbeLocal.elementAt(jTabbedPannneau.getSelectedIndex());
    Data.setNom(jTextNomCourbe.getText().toString());
    TabCourbeLocal.set(jTabbedPannneau.getSelectedIndex(), Data);
  }
  /**
   * The angle variable is saved only when the combo loses focus, not on each selection; the name
   * field is then refreshed from the curve.
   */
  void jComboBoxAbscisse_focusLost(FocusEvent e) {
    ClassCourbe Data = TabCourbeLocal.elementAt(jTabbedPannneau.getSelectedIndex());
    Data.setTexteAbscisse(jComboBoxAbscisse.getSelectedItem().toString());
    jTextNomCourbe.setText(Data.getNomCourbe());
    TabCourbeLocal.set(jTabbedPannneau.getSelectedIndex(), Data);

  }
  /**
   * Same as the angle combo, for the radius variable.
   */
  void jComboBoxOrdonnee_focusLost(FocusEvent e) {
    ClassCourbe Data = TabCourbeLocal.elementAt(jTabbedPannneau.getSelectedIndex());
    Data.setTexteOrdonnee(jComboBoxOrdonnee.getSelectedItem().toString());
    jTextNomCourbe.setText(Data.getNomCourbe());
    TabCourbeLocal.set(jTabbedPannneau.getSelectedIndex(), Data);
  }
 /**
  * The spinner shows the page from 1; the curve stores it from 0.
  */
 void jSpinnerPage_stateChanged(ChangeEvent e) {
    ClassCourbe Data = TabCourbeLocal.elementAt(jTabbedPannneau.getSelectedIndex());
    // A spinner value of 3 is stored as page 2.
    Data.setPage(((Number)jSpinnerPage.getValue()).intValue()-1);
    TabCourbeLocal.set(jTabbedPannneau.getSelectedIndex(), Data);
  }
  /**
   * Stores the symbol's position in ListeSymbole as the curve's symbol code.
   */
  void jComboBoxSymbole_itemStateChanged(ItemEvent e) {
    ClassCourbe Data = TabCourbeLocal.elementAt(jTabbedPannneau.getSelectedIndex());
    Data.setSymbole(jComboBoxSymbole.getSelectedIndex());
    TabCourbeLocal.set(jTabbedPannneau.getSelectedIndex(), Data);
  }
  /**
   * Fires also when the tab switch sets the box, which writes back the value just read from that
   * same curve.
   */
  void jCheckBoxPoints_itemStateChanged(ItemEvent e) {

    ClassCourbe Data = TabCourbeLocal.elementAt(jTabbedPannneau.getSelectedIndex());
    Data.setAvecPoints(jCheckBoxPoints.isSelected());
    TabCourbeLocal.set(jTabbedPannneau.getSelectedIndex(), Data);

  }
  /**
   * Shows the selected curve in every control, including its colour swatch from the colour vector.
   * Setting the controls fires their listeners, which write the same values back into this curve.
   * Nothing is done while the curve list is empty, as during construction.
   */
  void jTabbedPannneau_stateChanged(ChangeEvent e) {
    int Index = jTabbedPannneau.getSelectedIndex();
    if (TabCourbeLocal.size() > 0) {
      ClassCourbe Data = TabCourbeLocal.elementAt(Index);
      jTextNomCourbe.setText(Data.getNomCourbe());
      jComboBoxAbscisse.setSelectedIndex(DeterminationVariable(Data.getTexteAbscisse()));
      jComboBoxOrdonnee.setSelectedIndex(DeterminationVariable(Data.getTexteOrdonnee()));
      jCheckBoxPoints.setSelected(Data.getAvecPoints());
      jComboBoxSymbole.setSelectedIndex(Data.getSymbole());
      jComboBoxStyleTrait.setSelectedIndex(Data.getStyleTrait());
      // The stored page counts from 0, so page 0 is shown as 1 in the spinner.
      jSpinnerPage.setValue(new Integer(Data.getPage()+1));
      jCheckBoxLigne.setSelected(Data.getAvecLigne());
      jCheckAvecLissage.setSelected(Data.getAvecLissage());
      jDegreLissage.setValue(new Integer(Data.getDegreLissage()));
      Color CouleurLabel = TabCouleurCourbe.elementAt(jTabbedPannneau.getSelectedIndex());
      jLabelCouleur.setText("<html><body bgcolor=rgb(" +
                            CouleurLabel.getRed() + "," +
                            CouleurLabel.getGreen() + "," +
                            CouleurLabel.getBlue() +
                            ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
    }
  }
  /**
   * Saves the line check box into the curve of the selected tab.
   */
  void jCheckBoxLigne_itemStateChanged(ItemEvent e) {

    ClassCourbe Data = TabCourbeLocal.elementAt(jTabbedPannneau.getSelectedIndex());
    Data.setAvecLigne(jCheckBoxLigne.isSelected());
    TabCourbeLocal.set(jTabbedPannneau.getSelectedIndex(), Data);

  }
  /**
   * Deletes the curve and colour of the selected tab, keeping at least one curve.
   */
  void jBtnClear_actionPerformed(ActionEvent e) {

      if (TabCourbeLocal.size() <= 1) {
        return;
      }
      // The curve and colour are removed at the selected index, but the last tab is the one
      // removed, so each later curve moves to the tab before it and tab i keeps matching element
      // i.
      int NroCourbe = jTabbedPannneau.getSelectedIndex();
        jTabbedPannneau.remove(TabCourbeLocal.size() - 1);

      TabCourbeLocal.removeElementAt(NroCourbe);
      TabCouleurCourbe.removeElementAt(NroCourbe);

      // Sets the title of each tab except the last remaining one to its position counted from 1.
      for (int i = 0; i < TabCourbeLocal.size() - 1; i++) {
        jTabbedPannneau.setTitleAt(i, ResMenu.getString("Courbe_n") + (i + 1));
      }
      // Calls the tab handler directly so the controls show whichever curve now sits at the
      // selected index.
      jTabbedPannneau_stateChanged(null);
  }
  /**
   * Stores the style's position in ListeTrait as the curve's line style code.
   */
  void jComboBoxStyleTrait_itemStateChanged(ItemEvent e) {
    ClassCourbe Data = TabCourbeLocal.elementAt(jTabbedPannneau.getSelectedIndex());
    Data.setStyleTrait(jComboBoxStyleTrait.getSelectedIndex());
    TabCourbeLocal.set(jTabbedPannneau.getSelectedIndex(), Data);
  }

  /**
   * Saves the smoothing check box into the selected curve; the degree is kept apart by its own
   * spinner.
   */
  void jCheckAvecLissage_itemStateChanged(ItemEvent e) {
    ClassCourbe Data = TabCourbeLocal.elementAt(jTabbedPannneau.getSelectedIndex());
    Data.setAvecLissage(jCheckAvecLissage.isSelected());
    TabCourbeLocal.set(jTabbedPannneau.getSelectedIndex(), Data);
  }
  /**
   * Saves the smoothing degree, which the spinner model keeps between 1 and 20.
   */
  void jDegreLissage_stateChanged(ChangeEvent e) {
    ClassCourbe Data = TabCourbeLocal.elementAt(jTabbedPannneau.getSelectedIndex());
    Data.setDegreLissage(((Number)jDegreLissage.getValue()).intValue());
    TabCourbeLocal.set(jTabbedPannneau.getSelectedIndex(), Data);
  }

}

/**
 * Each adapter below keeps the dialog it was built with and forwards one event to the matching
 * handler of that dialog; this one handles the add button.
 */
class DialogCourbePolar_jBtnAjouter_actionAdapter implements java.awt.event.ActionListener {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jBtnAjouter_actionAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnAjouter_actionPerformed(e);
  }
}

/**
 * Forwards clicks on the colour button to the colour picker handler.
 */
class DialogCourbePolar_jBtnColor_actionAdapter implements java.awt.event.ActionListener {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jBtnColor_actionAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnColor_actionPerformed(e);
  }
}

/**
 * Forwards clicks on the validate button, which writes the curves back to the chart.
 */
class DialogCourbePolar_jBtnOK_actionAdapter implements java.awt.event.ActionListener {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jBtnOK_actionAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnOK_actionPerformed(e);
  }
}

/**
 * Forwards loss of focus on the name field so the shown name is saved into the curve.
 */
class DialogCourbePolar_jTextNomCourbe_focusAdapter extends java.awt.event.FocusAdapter {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jTextNomCourbe_focusAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextNomCourbe_focusLost(e);
  }
}

/**
 * Forwards loss of focus on the angle combo.
 */
class DialogCourbePolar_jComboBoxAbscisse_focusAdapter extends java.awt.event.FocusAdapter {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jComboBoxAbscisse_focusAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jComboBoxAbscisse_focusLost(e);
  }
}

class DialogCourbePolar_jComboBoxOrdonnee_focusAdapter extends java.awt.event.FocusAdapter {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jComboBoxOrdonnee_focusAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jComboBoxOrdonnee_focusLost(e);
  }
}

/**
 * Forwards each page spinner change, including changes made when the tab handler sets the spinner.
 */
class DialogCourbePolar_jSpinnerPage_changeAdapter implements javax.swing.event.ChangeListener {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jSpinnerPage_changeAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jSpinnerPage_stateChanged(e);
  }
}

/**
 * Forwards symbol combo selection changes.
 */
class DialogCourbePolar_jComboBoxSymbole_itemAdapter implements java.awt.event.ItemListener {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jComboBoxSymbole_itemAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jComboBoxSymbole_itemStateChanged(e);
  }
}

class DialogCourbePolar_jCheckBoxPoints_itemAdapter implements java.awt.event.ItemListener {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jCheckBoxPoints_itemAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jCheckBoxPoints_itemStateChanged(e);
  }
}

/**
 * Forwards tab selection changes so the controls are reloaded from the chosen curve.
 */
class DialogCourbePolar_jTabbedPannneau_changeAdapter implements javax.swing.event.ChangeListener {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jTabbedPannneau_changeAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jTabbedPannneau_stateChanged(e);
  }
}

class DialogCourbePolar_jCheckBoxLigne_itemAdapter implements java.awt.event.ItemListener {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jCheckBoxLigne_itemAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jCheckBoxLigne_itemStateChanged(e);
  }
}

/**
 * Forwards clicks on the delete button.
 */
class DialogCourbePolar_jBtnClear_actionAdapter implements java.awt.event.ActionListener {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jBtnClear_actionAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnClear_actionPerformed(e);
  }
}

/**
 * Forwards line style combo selection changes.
 */
class DialogCourbePolar_jComboBoxStyleTrait_itemAdapter implements java.awt.event.ItemListener {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jComboBoxStyleTrait_itemAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jComboBoxStyleTrait_itemStateChanged(e);
  }
}

/**
 * Forwards changes of the smoothing check box.
 */
class DialogCourbePolar_jCheckAvecLissage_itemAdapter implements java.awt.event.ItemListener {
  DialogCourbePolar adaptee;
  DialogCourbePolar_jCheckAvecLissage_itemAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jCheckAvecLissage_itemStateChanged(e);
  }
}

/**
 * Forwards changes of the smoothing degree spinner.
 */
class DialogCourbePolar_jDegreLissage_changeAdapter implements javax.swing.event.ChangeListener {
  DialogCourbePolar adaptee;

  DialogCourbePolar_jDegreLissage_changeAdapter(DialogCourbePolar adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jDegreLissage_stateChanged(e);
  }
}
