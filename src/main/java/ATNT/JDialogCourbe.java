package ATNT;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.infonode.docking.View;

/**
 * Internal frame that adds, edits and removes the curves of one graph window. Each tab stands for
 * one curve, and all tabs share one set of controls (they live in tab 0) showing the curve of the
 * selected tab. Every change is applied to the curve at once and the window is redrawn.
 */
public class JDialogCourbe extends JInternalFrame {
  private static final long serialVersionUID = 24050518L;
  /** Same order as DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE, which ClassCourbe indexes. */
  String[] ListeSymbole = {"carré", "rond", "triangle vers le haut", "losange", "trait horizontal",
      "triangle vers le bas", "ellipse aplatie", "triangle vers la droite", "trait vertical",
      "triangle vers la gauche"};
  String[] ListeTrait = {"continu", "pointillé"};
  /** Renderer codes of SousPlot.getRenderer: 0 spline ... 5 area. */
  String[] ListeRendu = {"spline", "ligne", "barres", "ligne 3D", "aire en palier", "aire"};

  JPanel panel1 = new JPanel();
  JTabbedPane jTabbedPanneau = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanelVariables = new JPanel();
  JPanel jPanelStyle = new JPanel();
  JPanel jPanelAxes = new JPanel();
  JTextField jTextNomCourbe = new JTextField();
  JComboBox jComboBoxAbscisse = new JComboBox();
  JComboBox jComboBoxOrdonnee = new JComboBox();
  JSpinner jSpinnerPage = new JSpinner();
  JSpinner jSpinnerPlot = new JSpinner();
  JCheckBox jCheckBoxPoints = new JCheckBox();
  JComboBox jComboBoxSymbole = new JComboBox(ListeSymbole);
  JCheckBox jCheckBoxLigne = new JCheckBox("Avec lignes");
  JComboBox jComboBoxStyleTrait = new JComboBox(ListeTrait);
  JComboBox jComboBoxRendu = new JComboBox(ListeRendu);
  JCheckBox jCheckAvecLissage = new JCheckBox("avec lissage");
  JSpinner jDegreLissage = new JSpinner(new SpinnerNumberModel(3, 1, 20, 1));
  JCheckBox jCheckBoxValeurs = new JCheckBox("affichage des valeurs");
  JLabel jLabelCouleur = new JLabel();
  JButton jBtnColor = new JButton();
  JCheckBox jCheckAxeY = new JCheckBox("second axe Y");
  JComboBox jComboBoxAxeY = new JComboBox(new String[] {"à droite", "à gauche"});
  JCheckBox jCheckAxeX = new JCheckBox("second axe X");
  JComboBox jComboBoxAxeX = new JComboBox(new String[] {"en bas", "en haut"});
  JCheckBox jCheckVitesse = new JCheckBox("vitesses");
  JButton jBtnColorVitesse = new JButton();
  JCheckBox jCheckAcceleration = new JCheckBox("accélérations");
  JButton jBtnColorAcceleration = new JButton();
  JButton jBtnAjouter = new JButton();
  JButton jBtnClear = new JButton();
  JButton jBtnOK = new JButton();
  ImageIcon imgPalettex24;
  IconResourceBundle Res = new IconResourceBundle();
  ResourceBundle ResMenu;

  /**
   * Tab i edits TabCourbe.get(i); the list is rebuilt from the plots by initialisation, in plot
   * then series order. Model curves are left to the modelling panel and get no tab.
   */
  private ArrayList<ClassCourbe> TabCourbe = new ArrayList<ClassCourbe>();
  /** The window's live plot list, indexed by the 0-based plot number. */
  private ArrayList<SousPlot> ListeGraphe;
  private ClassFenetreFichier FichierEnCours;
  private int NroFenetre;
  private View Vue;
  /** Keeps the control listeners silent while the controls are being filled. */
  private boolean init = false;

  public JDialogCourbe() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    ResMenu = ResourceBundle.getBundle("menu", ApplicationTracer.LangLocal);
    imgPalettex24 = new ImageIcon(JDialogCourbe.class.getResource("PaletteCouleurx24.png"));
    panel1.setLayout(new BorderLayout());
    jPanel1.setLayout(new VerticalFlowLayout());
    jPanel3.setLayout(new VerticalFlowLayout());
    jPanel3.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanel4.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanelVariables.setLayout(new VerticalFlowLayout());
    jPanelVariables.setBorder(BorderFactory.createEtchedBorder());
    jPanelStyle.setLayout(new VerticalFlowLayout());
    jPanelStyle.setBorder(BorderFactory.createEtchedBorder());
    jPanelAxes.setLayout(new VerticalFlowLayout());
    jPanelAxes.setBorder(BorderFactory.createEtchedBorder());

    jTextNomCourbe.setForeground(new Color(0, 0, 150));
    jTextNomCourbe.setEditable(false);
    jComboBoxAbscisse.setForeground(new Color(0, 0, 150));
    jComboBoxOrdonnee.setForeground(new Color(0, 0, 150));
    jCheckBoxPoints.setText(ResMenu.getString("Avec_points"));
    jLabelCouleur.setOpaque(true);
    jBtnColor.setIcon(imgPalettex24);
    jBtnColor.setToolTipText(ResMenu.getString("Changer_couleur"));
    jBtnColorVitesse.setIcon(imgPalettex24);
    jBtnColorAcceleration.setIcon(imgPalettex24);
    jBtnAjouter.setIcon((ImageIcon) Res.handleGetObject("Ajouterx24"));
    jBtnAjouter.setText(ResMenu.getString("Ajouter"));
    jBtnClear.setIcon((ImageIcon) Res.handleGetObject("Poubellex24"));
    jBtnClear.setText(ResMenu.getString("Supprimer"));
    jBtnOK.setIcon((ImageIcon) Res.handleGetObject("Validerx24"));
    jBtnOK.setText(ResMenu.getString("Valider"));
    jTabbedPanneau.setFont(new java.awt.Font("Dialog", 0, 12));

    jPanelVariables.add(ligne(new JLabel(ResMenu.getString("Nom_courbe") + ":"), jTextNomCourbe));
    jPanelVariables.add(ligne(new JLabel("abscisse:"), jComboBoxAbscisse));
    jPanelVariables.add(ligne(new JLabel("ordonnée:"), jComboBoxOrdonnee));
    jPanelVariables.add(ligne(new JLabel("n° page:"), jSpinnerPage));
    jPanelVariables.add(ligne(new JLabel("n° graphe:"), jSpinnerPlot));
    jPanelStyle.add(ligne(jCheckBoxPoints, jComboBoxSymbole));
    jPanelStyle.add(ligne(jCheckBoxLigne, jComboBoxStyleTrait));
    jPanelStyle.add(ligne(new JLabel("rendu:"), jComboBoxRendu));
    jPanelStyle.add(ligne(jCheckAvecLissage, jDegreLissage));
    jPanelStyle.add(ligne(jCheckBoxValeurs));
    jPanelStyle.add(ligne(new JLabel("couleur:"), jLabelCouleur, jBtnColor));
    jPanelAxes.add(ligne(jCheckAxeY, jComboBoxAxeY));
    jPanelAxes.add(ligne(jCheckAxeX, jComboBoxAxeX));
    jPanelAxes.add(ligne(jCheckVitesse, jBtnColorVitesse));
    jPanelAxes.add(ligne(jCheckAcceleration, jBtnColorAcceleration));
    jPanel1.add(jPanelVariables);
    jPanel1.add(jPanelStyle);
    jPanel1.add(jPanelAxes);
    jTabbedPanneau.add(jPanel1, ResMenu.getString("Courbe_n") + "1");
    panel1.add(jTabbedPanneau, BorderLayout.CENTER);
    panel1.add(jPanel3, BorderLayout.EAST);
    panel1.add(jPanel4, BorderLayout.SOUTH);
    jPanel3.add(jBtnAjouter);
    jPanel3.add(jBtnClear);
    jPanel4.add(jBtnOK);
    this.getContentPane().add(panel1);
    this.setTitle(ResMenu.getString("Parametres_courbes"));
    this.setClosable(true);
    // Closed through the docking view, as DialogCourbePolar.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // Every control writes the whole set of controls back into the selected curve.
    ActionListener Modification = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        modificationCourbe(e.getSource());
      }
    };
    ChangeListener ModificationSpinner = new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        modificationCourbe(e.getSource());
      }
    };
    JComponent[] Controles = {jComboBoxAbscisse, jComboBoxOrdonnee, jCheckBoxPoints, jComboBoxSymbole,
        jCheckBoxLigne, jComboBoxStyleTrait, jComboBoxRendu, jCheckAvecLissage, jCheckBoxValeurs,
        jCheckAxeY, jComboBoxAxeY, jCheckAxeX, jComboBoxAxeX, jCheckVitesse, jCheckAcceleration};
    for (JComponent Controle : Controles) {
      if (Controle instanceof JComboBox) ((JComboBox) Controle).addActionListener(Modification);
      else ((JCheckBox) Controle).addActionListener(Modification);
    }
    jSpinnerPage.addChangeListener(ModificationSpinner);
    jSpinnerPlot.addChangeListener(ModificationSpinner);
    jDegreLissage.addChangeListener(ModificationSpinner);
    jBtnColor.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jBtnColor_actionPerformed(0);
      }
    });
    jBtnColorVitesse.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jBtnColor_actionPerformed(1);
      }
    });
    jBtnColorAcceleration.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jBtnColor_actionPerformed(2);
      }
    });
    jBtnAjouter.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jBtnAjouter_actionPerformed(e);
      }
    });
    jBtnClear.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jBtnClear_actionPerformed(e);
      }
    });
    jBtnOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Vue.close();
      }
    });
    jTabbedPanneau.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        if (!init && jTabbedPanneau.getSelectedIndex() < TabCourbe.size()) {
          affichageCourbe(jTabbedPanneau.getSelectedIndex());
        }
      }
    });
  }

  /** One row: the first component on the left, the others split to its right. */
  private JPanel ligne(JComponent Gauche, JComponent... Droite) {
    JPanel Ligne = new JPanel(new PaneLayout());
    Ligne.add(Gauche, new PaneConstraints("c0", "c0", "Root", 1.0F));
    for (int i = 0; i < Droite.length; i++) {
      Ligne.add(Droite[i], new PaneConstraints("c" + (i + 1), "c" + i, "Right", i == 0 ? 0.45F : 0.5F));
    }
    return Ligne;
  }

  public void setNroFenetre(int Numero) {
    NroFenetre = Numero;
    setTitle("Ajouter courbe - Fenêtre graphique n°" + Integer.toString(Numero + 1));
  }

  public void setListeGraphe(ArrayList<SousPlot> listeGraphe) {
    ListeGraphe = listeGraphe;
  }

  public void setFichierEnCours(ClassFenetreFichier fichier) {
    FichierEnCours = fichier;
  }

  public void setVue(View vue) {
    Vue = vue;
  }

  public View getVue() {
    return Vue;
  }

  private ParaWinChart getParametreGraphique() {
    return FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(NroFenetre);
  }

  /**
   * Refills the variable lists, the page and plot ranges and the tabs from the plots. Called again
   * whenever the variables change; the selected tab is kept when it still exists.
   */
  public void initialisation() {
    init = true;
    int Selection = jTabbedPanneau.getSelectedIndex();
    ArrayList<String> ListeVariable = FichierEnCours.getInterfaceVariable().getListeNomVariable();
    jComboBoxAbscisse.removeAllItems();
    jComboBoxOrdonnee.removeAllItems();
    for (String NomVariable : ListeVariable) {
      jComboBoxAbscisse.addItem(NomVariable);
      jComboBoxOrdonnee.addItem(NomVariable);
    }
    if (ListeVariable.size() > 1) jComboBoxOrdonnee.setSelectedIndex(1);
    addPage();
    addPlot();
    TabCourbe.clear();
    for (int nroPlot = 0; nroPlot < ListeGraphe.size(); nroPlot++) {
      for (ClassCourbe Courbe : ListeGraphe.get(nroPlot).getListeSerie()) {
        if (!Courbe.isModeleCourbe()) {
          Courbe.setnroPlot(nroPlot);
          TabCourbe.add(Courbe);
        }
      }
    }
    affichageOnglets(Math.max(0, Math.min(Selection, TabCourbe.size() - 1)));
  }

  /** A page was added to the document: the page range follows the page count. */
  public void addPage() {
    int Valeur = ((Number) jSpinnerPage.getValue()).intValue();
    int MaxPage = Math.max(1, FichierEnCours.getTabPage().size());
    jSpinnerPage.setModel(new SpinnerNumberModel(Math.max(1, Math.min(Valeur, MaxPage)), 1, MaxPage, 1));
  }

  /** A plot was appended to the window: the plot range follows the plot count. */
  public void addPlot() {
    int Valeur = ((Number) jSpinnerPlot.getValue()).intValue();
    int MaxPlot = Math.max(1, ListeGraphe.size());
    jSpinnerPlot.setModel(new SpinnerNumberModel(Math.max(1, Math.min(Valeur, MaxPlot)), 1, MaxPlot, 1));
  }

  /**
   * Rebuilds the tab titles from TabCourbe, selects tab Index and shows its curve. Tab 0 carries
   * the controls and is never removed.
   */
  private void affichageOnglets(int Index) {
    init = true;
    while (jTabbedPanneau.getTabCount() > Math.max(1, TabCourbe.size())) {
      jTabbedPanneau.removeTabAt(jTabbedPanneau.getTabCount() - 1);
    }
    while (jTabbedPanneau.getTabCount() < TabCourbe.size()) {
      jTabbedPanneau.add("", null);
    }
    for (int i = 0; i < jTabbedPanneau.getTabCount(); i++) {
      jTabbedPanneau.setTitleAt(i, i < TabCourbe.size() ? titreOnglet(TabCourbe.get(i)) : ResMenu.getString("Courbe_n") + "1");
    }
    jTabbedPanneau.setSelectedIndex(Index);
    init = false;
    if (TabCourbe.size() > 0) affichageCourbe(Index);
  }

  private String titreOnglet(ClassCourbe Courbe) {
    return Courbe.getNomCourbe() + " - page n°" + Integer.toString(Courbe.getPage() + 1);
  }

  /** Loads every control from the curve of tab Index, with the listeners silent. */
  private void affichageCourbe(int Index) {
    init = true;
    ClassCourbe Courbe = TabCourbe.get(Index);
    jTextNomCourbe.setText(Courbe.getNomCourbe());
    jComboBoxAbscisse.setSelectedItem(Courbe.getTexteAbscisse());
    jComboBoxOrdonnee.setSelectedItem(Courbe.getTexteOrdonnee());
    jSpinnerPage.setValue(new Integer(Courbe.getPage() + 1));
    // The window may have removed a plot since: the range and the curve's plot number follow.
    addPlot();
    for (int nroPlot = 0; nroPlot < ListeGraphe.size(); nroPlot++) {
      if (ListeGraphe.get(nroPlot).getListeSerie().contains(Courbe)) Courbe.setnroPlot(nroPlot);
    }
    jSpinnerPlot.setValue(new Integer(Courbe.getnroPlot() + 1));
    jCheckBoxPoints.setSelected(Courbe.getAvecPoints());
    jComboBoxSymbole.setSelectedIndex(Courbe.getSymbole());
    jCheckBoxLigne.setSelected(Courbe.getAvecLigne());
    jComboBoxStyleTrait.setSelectedIndex(Courbe.getStyleTrait());
    jComboBoxRendu.setSelectedIndex(Courbe.getRenderer());
    jCheckAvecLissage.setSelected(Courbe.getAvecLissage());
    jDegreLissage.setValue(new Integer(Math.max(1, Courbe.getDegreLissage())));
    jCheckBoxValeurs.setSelected(Courbe.islabelItem());
    jCheckAxeY.setSelected(Courbe.getAxeYSupplementaire());
    jComboBoxAxeY.setSelectedIndex(Courbe.getEmplacementAxeY() == 0 ? 0 : 1);
    jCheckAxeX.setSelected(Courbe.getAxeXSupplementaire());
    jComboBoxAxeX.setSelectedIndex(Courbe.getEmplacementAxeX() == 0 ? 0 : 1);
    jCheckVitesse.setSelected(Courbe.isVitesse());
    jCheckAcceleration.setSelected(Courbe.isacceleration());
    affichageCouleur(Courbe.getCouleurCourbe());
    init = false;
  }

  private void affichageCouleur(Color Couleur) {
    jLabelCouleur.setText("<html><body bgcolor=rgb(" + Couleur.getRed() + "," + Couleur.getGreen() + ","
        + Couleur.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
  }

  /**
   * Writes all the controls into the curve of the selected tab, moves it to the chosen plot when
   * Source is the plot chooser, recomputes its values and redraws the window. The window does not
   * report plot deletions, so the plot chooser is read only when it was used.
   */
  void modificationCourbe(Object Source) {
    if (init || TabCourbe.isEmpty()) return;
    int Index = jTabbedPanneau.getSelectedIndex();
    ClassCourbe Courbe = TabCourbe.get(Index);
    Courbe.setTexteAbscisse(jComboBoxAbscisse.getSelectedItem().toString());
    Courbe.setTexteOrdonnee(jComboBoxOrdonnee.getSelectedItem().toString());
    Courbe.setPage(((Number) jSpinnerPage.getValue()).intValue() - 1);
    Courbe.setAvecPoints(jCheckBoxPoints.isSelected());
    Courbe.setSymbole(jComboBoxSymbole.getSelectedIndex());
    Courbe.setAvecLigne(jCheckBoxLigne.isSelected());
    Courbe.setStyleTrait(jComboBoxStyleTrait.getSelectedIndex());
    Courbe.setRenderer(jComboBoxRendu.getSelectedIndex());
    Courbe.setDegreLissage(((Number) jDegreLissage.getValue()).intValue());
    Courbe.setAvecLissage(jCheckAvecLissage.isSelected());
    Courbe.setlabelItem(jCheckBoxValeurs.isSelected());
    Courbe.setAxeYSupplementaire(jCheckAxeY.isSelected());
    Courbe.setEmplacementAxeY(jComboBoxAxeY.getSelectedIndex());
    Courbe.setAxeXSupplementaire(jCheckAxeX.isSelected());
    Courbe.setEmplacementAxeX(jComboBoxAxeX.getSelectedIndex());
    Courbe.setacceleration(jCheckAcceleration.isSelected());
    int nroPlot = ((Number) jSpinnerPlot.getValue()).intValue() - 1;
    if (Source == jSpinnerPlot && !ListeGraphe.get(nroPlot).getListeSerie().contains(Courbe)) {
      for (SousPlot Plot : ListeGraphe) Plot.removeCourbe(Courbe);
      Courbe.setnroPlot(nroPlot);
      ListeGraphe.get(nroPlot).addListeSerie(Courbe);
    }
    jTextNomCourbe.setText(Courbe.getNomCourbe());
    jTabbedPanneau.setTitleAt(Index, titreOnglet(Courbe));
    miseAJourCourbe(Courbe, jCheckVitesse.isSelected());
    Refresh();
  }

  /**
   * Recomputes the values, the smoothing and the vectors of the curve for its variables and page.
   * setVitesse rebuilds both vector series, so it also clears acceleration arrows switched off.
   */
  private void miseAJourCourbe(ClassCourbe Courbe, boolean Vitesse) {
    Courbe.setFichierEnCours(FichierEnCours);
    Courbe.initialisationValeursCourbe();
    if (Courbe.getAvecLissage()) Courbe.initCourbeLissage();
    Courbe.setVitesse(Vitesse);
  }

  private void Refresh() {
    getParametreGraphique().getFenetreGraphique().Refresh();
  }

  /**
   * Adds a curve with the variables, page and plot shown, in the next table colour, and gives it
   * a tab.
   */
  void jBtnAjouter_actionPerformed(ActionEvent e) {
    ClassCourbe NouvelCourbe = new ClassCourbe();
    NouvelCourbe.setTexteAbscisse(jComboBoxAbscisse.getSelectedItem().toString());
    NouvelCourbe.setTexteOrdonnee(jComboBoxOrdonnee.getSelectedItem().toString());
    NouvelCourbe.setPage(((Number) jSpinnerPage.getValue()).intValue() - 1);
    int nroPlot = ((Number) jSpinnerPlot.getValue()).intValue() - 1;
    NouvelCourbe.setnroPlot(nroPlot);
    // TabCouleur holds only 10 colours.
    NouvelCourbe.setCouleurCourbe(FrameMDI.getTableauCouleur(TabCourbe.size() % 10));
    NouvelCourbe.setDegreLissage(3);
    miseAJourCourbe(NouvelCourbe, false);
    ListeGraphe.get(nroPlot).addListeSerie(NouvelCourbe);
    getParametreGraphique().addCourbe(NouvelCourbe);
    TabCourbe.add(NouvelCourbe);
    affichageOnglets(TabCourbe.size() - 1);
    Refresh();
  }

  /** Removes the curve of the selected tab from the window's lists and from the plots. */
  void jBtnClear_actionPerformed(ActionEvent e) {
    if (TabCourbe.isEmpty()) return;
    int Index = jTabbedPanneau.getSelectedIndex();
    getParametreGraphique().removeCourbe(TabCourbe.remove(Index));
    affichageOnglets(Math.max(0, Math.min(Index, TabCourbe.size() - 1)));
    Refresh();
  }

  /** Choix 0: curve colour, 1: speed vectors, 2: acceleration vectors. Cancel changes nothing. */
  void jBtnColor_actionPerformed(int Choix) {
    if (TabCourbe.isEmpty()) return;
    ClassCourbe Courbe = TabCourbe.get(jTabbedPanneau.getSelectedIndex());
    Color Couleur = JColorChooser.showDialog(this, "Choix Couleur courbe", Courbe.getCouleurCourbe());
    if (Couleur == null) return;
    if (Choix == 0) {
      Courbe.setCouleurCourbe(Couleur);
      affichageCouleur(Couleur);
    }
    else if (Choix == 1) Courbe.setCouleurVitesse(Couleur);
    else Courbe.setCouleurAcceleration(Couleur);
    Refresh();
  }

  /**
   * The plot holding this curve is about to be removed by the window: only its tab goes.
   */
  public void removeCourbe(ClassCourbe courbe) {
    if (TabCourbe.remove(courbe)) {
      getParametreGraphique().getListeCourbe().remove(courbe);
      affichageOnglets(0);
    }
  }

  /**
   * A variable was deleted: the curves that use it leave the window and the lists are refilled.
   */
  public void removeVariable(String NomVariable) {
    boolean Rafraichir = false;
    for (ClassCourbe Courbe : new ArrayList<ClassCourbe>(TabCourbe)) {
      if (Courbe.getTexteAbscisse().equals(NomVariable) || Courbe.getTexteOrdonnee().equals(NomVariable)) {
        getParametreGraphique().removeCourbe(Courbe);
        Rafraichir = true;
      }
    }
    initialisation();
    if (Rafraichir) Refresh();
  }
}
