/*
 * Internal frame for editing control variables, where each tab stands for one control variable of
 * the current file. Each tab has a name field, an editable unit combo and a table with one row per
 * page holding minimum, maximum and number of points. Initialisation rebuilds the tabs from the
 * file's variable interface, and selecting a tab refills the fields and rows from that variable.
 * Editing a row regenerates that page's values and refreshes the variable's column in the value
 * table. Renaming, changing the unit, adding and deleting are passed on to the file, its editor,
 * its variable list window and its charts. setFichierEnCours must be called before any handler
 * runs, and setVue before the close button is used.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import net.infonode.docking.View;

public class FrameVariableControle
    extends JInternalFrame {
  /**
   * Docking view that the close button closes; it stays null until setVue is called.
   */
  private View Vue;
  /**
   * Units offered in the editable unit combo. The first entry is empty, the same unit a newly
   * added variable receives.
   */
  String[] ListeUnite = {
      "", "m", "kg", "s", "A", "K", "mol", "cd", "m\u00b2", "m\u00b3", "m/s",
      "m/s\u00b2", "m-\u00b9", "kg/m\u00b3", "m\u00b3/kg", "A/m\u00b2", "A/m",
      "mol/m\u00b3", "cd/m\u00b2", "Hz", "N", "Pa", "J", "W", "C", "V", "F",
      "\u03a9", "S", "Wb", "T", "H", "\u00b0C", "lm", "lx", "Bq", "Gy", "Sv",
      "Pa.s", "N.m", "N/m", "W/m\u00b2", "J/K", "J/(kg.K)", "J/kg",
      "W/(m.K)", "J/m\u00b3", "V/m", "C/m\u00b3", "C/m\u00b2", "F/m", "H/m",
      "J/mol", "J/(mol.K)", "C/kg", "Gy/s", "rad/s", "rad/s\u00b2", "W/sr",
      "W.m-\u00b2.sr-\u00b9"};
  /**
   * Greek-character popup helper, bound to the name field in the constructor and shown on right
   * click.
   */
  SousMenuCharGrec ClassGrec = new SousMenuCharGrec();
  JPopupMenu jMenuVarGrec = ClassGrec.getPopupMenuVariableGrec();
  /**
   * Rows of the selected variable, one per page: minimum, maximum and number of points.
   */
  ClassTabVarControle ModeleTableau = new ClassTabVarControle();
  /**
   * Control variables in tab order: element i belongs to tab i, which every handler relies on when
   * it reads jTabVar.getSelectedIndex().
   */
  ArrayList<ClassVariable> ListeVariableControle;
  private ClassFenetreFichier FichierEnCours;
  private JButton jBtnAjouterVariable;
  private JButton jBtnDel;
  private JButton jBtnQuit;
  private JComboBox jCBunite;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanelTable;
  private JPanel jPanelVariable;
  private JScrollPane jScrollPane1;
  private JTabbedPane jTabVar;
  private JTable jTableVar;
  public JTextField jTextNomVar;
  private JToolBar jToolBar1;

  /**
   * The list is created only after initComponents. When initComponents adds the first tab, the tab
   * pane selects it and fires a change event, and jTabVarStateChanged then sees a null list and
   * skips the refill.
   */
  public FrameVariableControle() {
    initComponents();
    DefaultComboBoxModel ModeleUnite = new DefaultComboBoxModel(ListeUnite);
    jCBunite.setModel(ModeleUnite);
    ClassGrec.setSource(jTextNomVar);
    ModeleTableau.addTableModelListener(new ModeleTableau_tableModelAdapter());
    jTableVar.setModel(ModeleTableau);
    jTabVar.setTitleAt(0, "nouveau");
    ListeVariableControle = new ArrayList<ClassVariable> ();
    // A right click in the name field opens the Greek-character menu at the click point. The other
    // mouse methods do nothing.
    jTextNomVar.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON3) {
          ClassGrec.getPopupMenuVariableGrec().show(jTextNomVar, e.getX(), e.getY());
        }
      }

      public void mousePressed(MouseEvent e) {
      }

      public void mouseReleased(MouseEvent e) {
      }

      public void mouseEntered(MouseEvent e) {
      }

      public void mouseExited(MouseEvent e) {
      }
    });
  }

  /**
   * Places the tab panel (name and unit on top, table in the centre) in the frame centre and the
   * toolbar with add, delete and close buttons at the top, then packs the frame to its preferred
   * size.
   */
  private void initComponents() {
    jPanelVariable = new JPanel();
    jTabVar = new JTabbedPane();
    jPanelTable = new JPanel();
    jPanel3 = new JPanel();
    jTextNomVar = new JTextField();
    jCBunite = new JComboBox();
    jPanel4 = new JPanel();
    jScrollPane1 = new JScrollPane();
    jTableVar = new JTable();
    jToolBar1 = new JToolBar();
    jBtnAjouterVariable = new JButton();
    jBtnDel = new JButton();
    jBtnQuit = new JButton();
    setTitle("Variables de simulation");
    jPanelVariable.setLayout(new CardLayout());
    jTabVar.setTabPlacement(JTabbedPane.LEFT);
    jTabVar.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        jTabVarStateChanged(evt);
      }
    });
    jPanelTable.setLayout(new BorderLayout());
    jPanel3.setMaximumSize(new Dimension(32767, 40));
    jPanel3.setMinimumSize(new Dimension(66, 40));
    jPanel3.setPreferredSize(new Dimension(74, 40));
    jPanel3.setLayout(new GridLayout(1, 0));
    jTextNomVar.setBorder(BorderFactory.createTitledBorder("Nom:"));
    jTextNomVar.setMaximumSize(new Dimension(2147483647, 45));
    jTextNomVar.setMinimumSize(new Dimension(12, 45));
    jTextNomVar.setPreferredSize(new Dimension(12, 45));
    jTextNomVar.addCaretListener(new CaretListener() {
      public void caretUpdate(CaretEvent evt) {
        jTextNomVarCaretUpdate(evt);
      }
    });
    jTextNomVar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextNomVarActionPerformed(evt);
      }
    });
    jPanel3.add(jTextNomVar);
    // Editable, so units outside ListeUnite can be typed in.
    jCBunite.setEditable(true);
    jCBunite.setBorder(BorderFactory.createTitledBorder("Unit\u00e9"));
    jCBunite.setMaximumSize(new Dimension(32767, 45));
    jCBunite.setMinimumSize(new Dimension(33, 45));
    jCBunite.setPreferredSize(new Dimension(37, 45));
    jCBunite.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        jCBuniteItemStateChanged(evt);
      }
    });
    jPanel3.add(jCBunite);
    jPanelTable.add(jPanel3, BorderLayout.NORTH);
    jPanel4.setLayout(new CardLayout());
    // Starting model with one empty row. The constructor replaces it with ModeleTableau.
    jTableVar.setModel(new DefaultTableModel(
        new Object[][] {
        {null, null, null}
    },
        new String[] {
        "minimum", "maximum", "nombre points"}
    ) {
      Class[] types = new Class[] {
          Double.class, Double.class, Integer.class
      };

      public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
      }
    });
    jScrollPane1.setViewportView(jTableVar);
    jPanel4.add(jScrollPane1, "card2");
    jPanelTable.add(jPanel4, BorderLayout.CENTER);
    // The table panel is the component of tab 0 only. Tabs added later carry a null component, and
    // the same fields and table are refilled for whichever tab is selected.
    jTabVar.addTab("tab1", jPanelTable);
    jPanelVariable.add(jTabVar, "card2");
    jTabVar.getAccessibleContext().setAccessibleName("Nouveau");
    getContentPane().add(jPanelVariable, BorderLayout.CENTER);
    jBtnAjouterVariable.setIcon(new ImageIcon(getClass().getResource(
        "/ATNT/AjouterVarx24.png")));
    jBtnAjouterVariable.setText("Ajouter une variable");
    jBtnAjouterVariable.setBorderPainted(false);
    jBtnAjouterVariable.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jBtnAjouterVariableActionPerformed(evt);
      }
    });
    jToolBar1.add(jBtnAjouterVariable);
    jBtnDel.setIcon(new ImageIcon(getClass().getResource(
        "/ATNT/PoubelleVarx24.png")));
    jBtnDel.setText("Supprimer");
    jBtnDel.setBorderPainted(false);
    jBtnDel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jBtnDelActionPerformed(evt);
      }
    });
    jToolBar1.add(jBtnDel);
    jBtnQuit.setIcon(new ImageIcon(getClass().getResource(
        "/ATNT/deletex20.png")));
    jBtnQuit.setToolTipText("Fermer");
    jBtnQuit.setBorderPainted(false);
    jBtnQuit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jBtnQuitActionPerformed(evt);
      }
    });
    jToolBar1.add(jBtnQuit);
    getContentPane().add(jToolBar1, BorderLayout.PAGE_START);
    pack();
  }

  /**
   * Enter in the name field renames the selected variable. The old name and old name-with-unit are
   * read before setNomVariable, because the file-wide renames need both the old and the new form.
   * The tab title is then rebuilt from the fields, and the variable list window is reinitialised
   * when it exists.
   */
  private void jTextNomVarActionPerformed(ActionEvent evt) {
    int Index = jTabVar.getSelectedIndex();
    ClassVariable VarEnCours = ListeVariableControle.get(Index);
    String AncienNom = VarEnCours.getNomVariable();
    String AncienNomUnite = VarEnCours.getNomUniteVariable();
    String NouveauNom = jTextNomVar.getText();
    VarEnCours.setNomVariable(NouveauNom);
    String NouveauNomUnite = VarEnCours.getNomUniteVariable();

    FichierEnCours.changeNomVariable(AncienNom, NouveauNom);
    FichierEnCours.ChangeNomUniteVariable(AncienNomUnite, NouveauNomUnite);
    jTabVar.setTitleAt(Index, NomUnite());

    if (FichierEnCours.getFenetreListeVariable() != null)
      FichierEnCours.getFenetreListeVariable().Initialisation();
  }

  /**
   * Removes the row of a deleted page. If that row is selected and is not row 0, the selection
   * moves to row 0 first. The model listener ignores the resulting DELETE event, so no values are
   * regenerated.
   */
  public void removePage(int index) {
    if (jTableVar.getSelectedRow() == index) {
      if (index != 0) {
        jTableVar.getSelectionModel().setSelectionInterval(0, 0);
      }
    }
    ModeleTableau.removeRow(index);

  }

  public void setFichierEnCours(ClassFenetreFichier Fichier) {
    FichierEnCours = Fichier;
  }

  /**
   * Recomputes page nroLigne of the selected variable. Minimum, maximum and count are parsed from
   * the cells' string forms and stored, then the page's values are replaced by NbreValeur evenly
   * spaced points starting at the minimum. The step divides by the count, so the maximum itself is
   * never produced: min 0, max 10 and 5 points give step 2 and values 0, 2, 4, 6, 8. With 0 points
   * the loop adds nothing. Finally the variable's column in the value table is refreshed.
   */
  public void ModificationTable(int nroLigne) {
    // With no control variable there is no variable to write the row into.
    if (ListeVariableControle.isEmpty()) {
      return;
    }
    int Index = jTabVar.getSelectedIndex();
    ClassVariable VarEnCours = ListeVariableControle.get(Index);
    double ValeurMin = new Double(ModeleTableau.getValueAt(nroLigne, 0).
                                  toString()).doubleValue();
    double ValeurMax = new Double(ModeleTableau.getValueAt(nroLigne, 1).
                                  toString()).doubleValue();
    int NbreValeur = new Integer(ModeleTableau.getValueAt(nroLigne, 2).
                                 toString()).intValue();
    VarEnCours.setValeurVariableControle(nroLigne, ValeurMin, ValeurMax,
                                         NbreValeur);
    double pas = (ValeurMax - ValeurMin) / NbreValeur;
    VarEnCours.clearValues(nroLigne);

    for (int i = 0; i < NbreValeur; i++) {
      double ValeurI = ValeurMin + i * pas;
      VarEnCours.addValue(nroLigne, ValeurI);
    }
    FichierEnCours.getFrameTableau().ActualisationColonne(VarEnCours);

  }

  /**
   * Sends each insert or update event to ModificationTable for its last row. Deletions are skipped
   * because the row they name has already been removed.
   */
  class ModeleTableau_tableModelAdapter
      implements TableModelListener {
    public void tableChanged(TableModelEvent e) {
      int row = e.getLastRow();

      if (e.getType() != TableModelEvent.DELETE) {
        ModificationTable(row);
      }
    }
  }

  /**
   * Refills the name, the unit and the rows from the variable of the selected tab. Index -1 (no
   * selection) falls back to 0. The null check covers the event fired while initComponents adds
   * the first tab, before the list exists.
   */
  private void jTabVarStateChanged(ChangeEvent evt) {
    int NroIndex = jTabVar.getSelectedIndex();
    if (NroIndex == -1) {
      NroIndex = 0;
    }
    ModeleTableau.clear();

    if (ListeVariableControle != null) {
      ClassVariable VariableEnCours = ListeVariableControle.get(NroIndex);
      jTextNomVar.setText(VariableEnCours.getNomVariable());
      // When the unit differs from the combo's current item, selecting it fires
      // jCBuniteItemStateChanged, which writes the same unit back to the variable.
      if (VariableEnCours.getUniteVariable() != null) {
        jCBunite.setSelectedItem(new String(VariableEnCours.
                                            getUniteVariable()));
      }
      for (int i = 0; i < VariableEnCours.getNbrePage(); i++) {
        this.ModeleTableau.addRow(VariableEnCours.getValeurMin(i),
                                  VariableEnCours.getValeurMax(i),
                                  VariableEnCours.getValeurPas(i));
      }
    }
  }

  /**
   * Rebuilds everything from the file. It clears the rows, the list and every tab but tab 0, then
   * adds one tab per variable flagged as a control variable, titled name(unit), with the first one
   * reusing tab 0.
   */
  public void Initialisation() {
    // Tab 0 is selected first, so removing the other tabs fires no change on the emptied list.
    jTabVar.setSelectedIndex(0);
    // Decrementing after each removal keeps the index at 0, so rows are removed from the front
    // until the model is empty.
    for (int nroLigne = 0; nroLigne < ModeleTableau.getRowCount(); nroLigne++) {
      ModeleTableau.removeRow(nroLigne);
      nroLigne--;
    }
    if (ListeVariableControle.size() > 0) {
      ListeVariableControle.clear();
    }
    int nbreTabulation = jTabVar.getTabCount();

    // Index 1 is removed each time because the remaining tabs shift down after every removal.
    for (int nroTab = 1; nroTab < nbreTabulation; nroTab++) {
      jTabVar.remove(1);
    }

    int nbreTab = 0;
    for (int i = 0; i < FichierEnCours.getInterfaceVariable().getNbreVariable();
         i++) {
      ClassVariable VariableEnCours = FichierEnCours.getInterfaceVariable().
          getElementVariable(i);
      if (VariableEnCours.isVariableControle()) {
        ListeVariableControle.add(VariableEnCours);

        StringBuffer Titre = new StringBuffer(VariableEnCours.getNomVariable() +
            "(" + VariableEnCours.
            getUniteVariable() + ")");

        if (nbreTab == 0) {
          jTabVar.setTitleAt(0, Titre.toString());

        }
        else {
          jTabVar.add(Titre.toString(), null);
        }
        nbreTab++;
      }
    }
    // With no control variable the panel is hidden; adding a variable shows it again.
    if (ListeVariableControle.size() == 0) {
      jPanelVariable.setVisible(false);
    }
    else {
      // Tab 0 is already selected, so setSelectedIndex fires no change event here, and the refill
      // is called directly.
      jTabVar.setSelectedIndex(0);
      jTabVarStateChanged(null);
    }
  }

  /**
   * A unit change renames the selected variable's name-with-unit throughout the file and retitles
   * its tab. JComboBox fires a DESELECTED and a SELECTED event per change, and both read the
   * already selected item, so on the second call the old and new name-with-unit are equal.
   */
  private void jCBuniteItemStateChanged(ItemEvent evt) {
    int Index = jTabVar.getSelectedIndex();
    ClassVariable VarEnCours = ListeVariableControle.get(Index);
    String AncienNomUnite = VarEnCours.getNomUniteVariable();
    String NouvelleUnite = jCBunite.getSelectedItem().toString();
    String NomVariable = VarEnCours.getNomVariable();

    VarEnCours.setUniteVariable(NouvelleUnite);
    String NouveauNomUnite = VarEnCours.getNomUniteVariable();
    jTabVar.setTitleAt(Index, NomUnite());
    FichierEnCours.ChangeNomUniteVariable(AncienNomUnite, NouveauNomUnite);
    if (FichierEnCours.getFenetreListeVariable() != null) {
      FichierEnCours.getFenetreListeVariable().Initialisation();
    }
  }

  /**
   * Builds the tab title from the current field contents: name x and unit m/s give x(m/s), and an
   * empty unit gives x().
   */
  private String NomUnite() {
    StringBuffer Nom = new StringBuffer();
    Nom.append(jTextNomVar.getText());
    Nom.append("(" + jCBunite.getSelectedItem().toString() + ")");
    return Nom.toString();
  }

  private void jTextNomVarCaretUpdate(CaretEvent evt) {
  }

  /**
   * Removes the selected variable from the file. Any curve whose X or Y axis text equals its
   * name is dropped, and only the charts that lost a curve are refreshed.
   */
  private void jBtnDelActionPerformed(ActionEvent evt) {
    if (ListeVariableControle.isEmpty()) {
      return;
    }
    int Index = jTabVar.getSelectedIndex();
    ClassVariable varEnCours = ListeVariableControle.get(Index);
    String NomUniteVariable = varEnCours.getNomUniteVariable();
    String NomVariable = varEnCours.getNomVariable();

    // The charts holding a curve of the variable are found before removeVariable takes the
    // curves out of the plots, and refreshed after it.
    int NbreXY = FichierEnCours.getGestionnaireFenetreGraphique().
        getNbreWinChart();
    // Entries start false; only charts with a curve on the variable are set.
    boolean[] RafraichirXY = new boolean[NbreXY];
    for (int nroXY = 0; nroXY < NbreXY; nroXY++) {
      ParaWinChart ParaFenetreXY = FichierEnCours.
          getGestionnaireFenetreGraphique().getElementWinChart(nroXY);
      ArrayList<SousPlot> ListeGraphe = ParaFenetreXY.getListePlot();

      for (int nroPlot = 0; nroPlot < ListeGraphe.size(); nroPlot++) {
        SousPlot PlotEnCours = ListeGraphe.get(nroPlot);

        List<ClassCourbe> ListeCourbe = PlotEnCours.getListeSerie();

        for (int nroCourbe = 0; nroCourbe < ListeCourbe.size(); nroCourbe++) {
          ClassCourbe CourbeEnCours = ListeCourbe.get(nroCourbe);

          // The single | evaluates both comparisons. A match on either the X or the Y text marks
          // the chart.
          if (CourbeEnCours.getTexteAbscisse().compareTo(NomVariable) == 0
              |
              CourbeEnCours.getTexteOrdonnee().compareTo(NomVariable) == 0
              ) {
            RafraichirXY[nroXY] = true;
          }
        }
      }
    }
    // removeVariable rebuilds this dialog (Initialisation).
    FichierEnCours.removeVariable(varEnCours);
    // Every chart's curve dialog, when open, is told to drop the variable, whether or not that
    // chart is refreshed.
    for (int nroXY = 0; nroXY < NbreXY; nroXY++) {
      FrameGraphique FenetreXY = FichierEnCours.
          getGestionnaireFenetreGraphique().getElementWinChart(nroXY).getFenetreGraphique();
      if (RafraichirXY[nroXY]) {
        FenetreXY.Refresh();
      }
      if (FenetreXY.getDlgCourbe() != null) {
        FenetreXY.getDlgCourbe().removeVariable(NomVariable);
      }
    }
  }

  /**
   * The first variable reuses the hidden tab 0 and tops its rows up to one per page of the
   * document. Later variables get a bare tab.
   */
  private void jBtnAjouterVariableActionPerformed(ActionEvent evt) {
    // First variable: tab 0 and its table panel already exist but were hidden, so they are reused.
    // Rows are added until there is one per page: 1 existing row and 3 pages adds 2 zero rows.
    if (ListeVariableControle.size() == 0) {
      jPanelVariable.setVisible(true);
      for (int nroLigne = ModeleTableau.getRowCount(); nroLigne < FichierEnCours.getTabPage().size(); nroLigne++) {
        ModeleTableau.addRow(0.0, 0.0, 0);
      }
      jTabVar.setTitleAt(0, "nouveau");
      // Set directly because selecting tab 0 at the end fires no change event when tab 0 is
      // already selected.
      jTextNomVar.setText("nouveau");
    }
    else {
      jTabVar.add("nouveau", null);
    }
    // A new variable is named nouveau, with an empty unit and precision 5. It is flagged as a
    // control variable and gets one page per page of the file.
    ClassVariable NelleVariable = new ClassVariable();
    NelleVariable.setNomVariable("nouveau");
    NelleVariable.setUniteVariable("");
    NelleVariable.setPrecisionVariable(5);
    NelleVariable.setVariableControle(true);
    NelleVariable.addPages(FichierEnCours.getTabPage().size());
    ListeVariableControle.add(NelleVariable);
    FichierEnCours.getInterfaceVariable().addElementTabVariable(NelleVariable);
    // The editor gets the same name(unit) form as the tab titles, here with an empty unit.
    FichierEnCours.getFrameEditeur().addNomVariable("nouveau()");
    FichierEnCours.getFrameTableau().AjouterColonne(NelleVariable);
    // For a second or later variable, selecting the new last tab fires jTabVarStateChanged, which
    // reads that index from the list. This is why the variable is added to the list before this
    // line.
    jTabVar.setSelectedIndex(jTabVar.getTabCount() - 1);
    if (FichierEnCours.getFenetreListeVariable() != null) {
      FichierEnCours.getFenetreListeVariable().addVarExp(NelleVariable);
    }
  }

  /**
   * Adds a zero row for a newly added page, and updateUI redraws the table.
   */
  public void addPage() {
    ModeleTableau.addRow(0.0, 0.0, 0);
    jTableVar.updateUI();
  }

  private void jBtnQuitActionPerformed(ActionEvent evt) {
    Vue.close();
  }

  public void setVue(View vue) {
    this.Vue = vue;
  }
}
