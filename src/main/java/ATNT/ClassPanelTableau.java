/*
 * Builds one page of a data file window: a comment field above a sortable table in which each
 * column holds one variable's values for this page. A user edit to a cell reaches the model
 * listener. The listener turns commas and unit suffixes into a number, stores it in the matching
 * variable, recomputes the function and differential variables for that row, and writes their
 * results back. A right-click menu on a selected column copies, pastes, adds unit prefixes and
 * changes notation or precision. Every write made by the code sets ModificationParCalcul first, so
 * the listener does not record it again.
 */
package ATNT;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import net.infonode.tabbedpanel.titledtab.TitledTab;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public class ClassPanelTableau {
  /**
   * While true, the model listener ignores every change event, so the table can be filled without
   * storing values back into the variables.
   */
  boolean Initialisation = false;
  
  /**
   * Context menu for the table; it opens only when a column is selected, because every one of its
   * actions reads the selected column.
   */
  final JPopupMenu menuFlottant = new JPopupMenu();
  final JMenuItem menuCopier;
  final JMenuItem menuColler;
  final JMenu menuInsertion;
  final JMenu menuEcriture;
  final JMenu menuPrecision;
  final JMenuItem menuFemto;
  final JMenuItem menuPico;
  final JMenuItem menuNano;
  final JMenuItem menuMicro;
  final JMenuItem menuMilli;
  final JMenuItem menuKilo;
  final JMenuItem menuMega;
  final JMenuItem menuGiga;
  final JMenuItem menuTera;
  final JMenuItem menuExa;
  final JMenuItem menuScientific;
  final JMenuItem menuDecimal;

  
  /**
   * Spinner inside the Précision submenu; its value is the number of fraction digits used for the
   * selected column's variable, from 1 to 15.
   */
  final JSpinner spinnerPrecision;
  private SpinnerModel modelSpinnerPrecision;

  public ClassPanelTableau() {
    // The page binds to whichever file tab is selected when it is built, so a file tab must be
    // selected before a page is created; FichierEnCours then serves every variable and graphics
    // lookup.
    int IndexFichier = FrameMDI.jTabFichier.getSelectedTab().getIndex();
    FichierEnCours = FrameMDI.GestionBureaux.elementAt(IndexFichier);
    TexteTitre = new String("aucun titre");
    PanneauPrincipal = new JPanel();
    PanneauPrincipal.setForeground(new Color(0, 0, 150));
    PanneauPrincipal.setLayout(new BorderLayout());

    PopupGrec = new SousMenuCharGrec();
    // The comment field is the Greek-character helper's own text field, so that helper's menu can
    // insert characters into it.
    jEditeurCommentaire = PopupGrec.jTextNom;

    PanneauPrincipal.add(jEditeurCommentaire, BorderLayout.NORTH);

    PanelTableau = new JPanel();
    PanelTableau.setBorder(BorderFactory.createEtchedBorder());
    PanelTableau.setLayout(new PaneLayout());
    PanneauPrincipal.add(PanelTableau);

    JScrollPane jScrollTableau = new JScrollPane();
    PanelTableau.add(jScrollTableau,
                     new PaneConstraints("jScrollTableau", "jScrollTableau",
                                         "Root", 1.0f));

    ModeleTableau = new ClassTableauVariable(); // Modele de donnees du JTable
    // This listener is the only route by which user edits reach the variables.
    ModeleTableau.addTableModelListener(new ModeleTableau_tableModelAdapter());
    TableValeur = new JXTable(ModeleTableau);
    // Column selection must stay on: the copy, paste, prefix and notation actions all act on
    // getSelectedColumn.
    TableValeur.setColumnSelectionAllowed(true);
    TableValeur.setColumnControlVisible(true);
    TableValeur.setShowHorizontalLines(true);
    TableValeur.setShowVerticalLines(true);
    TableValeur.addHighlighter(HighlighterFactory.createAlternateStriping());
    TableValeur.packAll();
    // Sorting makes the view row order differ from the model order, which is why the code below
    // converts with convertRowIndexToView or convertRowIndexToModel.
    TableValeur.setSortable(true);


    jScrollTableau.getViewport().add(TableValeur);
    jEditeurCommentaire.addMouseListener(new jEditeurCommentaire_mouseAdapter());

    // Values formatted in Calcul use a point as decimal separator, the same point that typed
    // commas are converted to before parsing.
    DecimalFormatSymbols FormatNombre = new DecimalFormatSymbols();
    // le point comme separateur decimal
    FormatNombre.setDecimalSeparator('.');
    df = new DecimalFormat();
    // finalement sertir le format de notre objet decimalFormat
    df.setDecimalFormatSymbols(FormatNombre);
    
    menuCopier = new JMenuItem("Copier");
    menuCopier.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        copierPressePapier();
      }
    });

    menuColler = new JMenuItem("Coller");
    menuColler.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          collerPressePapier();
        }
      });

    menuInsertion = new JMenu("Insertion");
    menuEcriture = new JMenu("Ecriture");

    //1e-15
    menuFemto = new JMenuItem("<html>femto : 10<sup>-15</sup></html>");
    // Each prefix item appends its letter to the selected cells through ajoutMultiple;
    // KeyStroke.getKeyStroke(char) matches the typed character.
    menuFemto.setAccelerator(KeyStroke.getKeyStroke('f'));
    menuFemto.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ajoutMultiple("f");
        }
      });

    //1e-12
    menuPico = new JMenuItem("<html>pico : 10<sup>-12</sup></html>");
    menuPico.setAccelerator(KeyStroke.getKeyStroke('p'));
    menuPico.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ajoutMultiple("p");
        }
      });

    //1e-9
    menuNano = new JMenuItem("<html>nano : 10<sup>-9</sup></html>");
    menuNano.setAccelerator(KeyStroke.getKeyStroke('n'));
    menuNano.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ajoutMultiple("n");
        }
      });

    //1e-6
    menuMicro = new JMenuItem("<html>micro : 10<sup>-6</sup></html>");
    // The micro sign is the suffix that EnregistrementDonnees multiplies by 1e-6.
    menuMicro.setAccelerator(KeyStroke.getKeyStroke('\u00B5'));
    menuMicro.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ajoutMultiple("\u00B5");
        }
      });

    //1e-3
    menuMilli = new JMenuItem("<html>milli : 10<sup>-3</sup></html>");
    menuMilli.setAccelerator(KeyStroke.getKeyStroke('m'));
    menuMilli.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ajoutMultiple("m");
        }
      });

    //1e3
    menuKilo = new JMenuItem("<html>kilo : 10<sup>3</sup></html>");
    menuKilo.setAccelerator(KeyStroke.getKeyStroke('k'));
    menuKilo.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ajoutMultiple("k");
        }
      });

    //1e6
    menuMega = new JMenuItem("<html>M\u00E9ga : 10<sup>6</sup></html>");
    menuMega.setAccelerator(KeyStroke.getKeyStroke('M'));
    menuMega.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ajoutMultiple("M");
        }
      });

    //1e9
    menuGiga = new JMenuItem("<html>Giga : 10<sup>9</sup></html>");
    menuGiga.setAccelerator(KeyStroke.getKeyStroke('G'));
    menuGiga.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ajoutMultiple("G");
        }
      });

    //1e12
    menuTera = new JMenuItem("<html>Tera : 10<sup>12</sup></html>");
    menuTera.setAccelerator(KeyStroke.getKeyStroke('T'));
    menuTera.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ajoutMultiple("T");
        }
      });

    //1e15
    menuExa = new JMenuItem("<html>Exa : 10<sup>15</sup></html>");
    menuExa.setAccelerator(KeyStroke.getKeyStroke('E'));
    menuExa.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ajoutMultiple("E");
        }
      });

    menuScientific = new JMenuItem("scientifique");
    menuScientific.setAccelerator(KeyStroke.getKeyStroke('s'));
    menuScientific.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Mode 0 is the scientific notation, passed to the variable before the column is
          // rewritten.
          changementEcriture(0);
        }
      });

    menuDecimal = new JMenuItem("d\u00E9cimal");
    menuDecimal.setAccelerator(KeyStroke.getKeyStroke('d'));
    menuDecimal.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Mode 1 is the decimal notation.
          changementEcriture(1);
        }
      });

   
    menuPrecision = new JMenu("Pr\u00E9cision");
    spinnerPrecision = new JSpinner();
    // Initial value 1, minimum 1, maximum 15, step 1; configSpinnerPrecision replaces the initial
    // value with the column's stored precision before each display.
    modelSpinnerPrecision = new SpinnerNumberModel(1, 1, 15, 1);
    spinnerPrecision.setModel(modelSpinnerPrecision);
    menuPrecision.add(spinnerPrecision);
    // Fires on every change of value, including one made by configSpinnerPrecision, and rewrites
    // the whole selected column at the new precision.
    spinnerPrecision.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent evt) {
          spinnerPrecisionStateChanged(evt);
        }
      });

    //mise en place du menu
    menuFlottant.add(menuCopier);
    menuFlottant.add(menuColler);
    menuInsertion.add(menuFemto);
    menuInsertion.add(menuPico);
    menuInsertion.add(menuNano);
    menuInsertion.add(menuMicro);
    menuInsertion.add(menuMilli);
    menuInsertion.addSeparator();
    menuInsertion.add(menuKilo);
    menuInsertion.add(menuMega);
    menuInsertion.add(menuGiga);
    menuInsertion.add(menuTera);
    menuInsertion.add(menuExa);
    menuFlottant.add(menuInsertion);
    menuEcriture.add(menuScientific);
    menuEcriture.add(menuDecimal);
    menuFlottant.add(menuEcriture);
    menuFlottant.add(menuPrecision);
    // isPopupTrigger is true on press on some platforms and on release on others, so both handlers
    // test it; the column test keeps the menu actions from receiving -1.
    TableValeur.addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent evt) {
          if (evt.isPopupTrigger() && TableValeur.getSelectedColumn() != -1) {
            // Sets the spinner to the clicked column's precision before the menu appears.
            configSpinnerPrecision();
            menuFlottant.show(evt.getComponent(), evt.getX(), evt.getY());
          }
        }

        // le declencheur du menu peut aussi venir au relachement
        public void mouseReleased(MouseEvent evt) {
          if (evt.isPopupTrigger() && TableValeur.getSelectedColumn() != -1) {
            configSpinnerPrecision();
            menuFlottant.show(evt.getComponent(), evt.getX(), evt.getY());
          }
        }
      });
  }

  class ModeleTableau_tableModelAdapter implements TableModelListener {
    /**
     * An event is handled only when neither the initial load nor a write made by the code is in
     * progress; this keeps each write-back from entering EnregistrementDonnees again.
     */
    public void tableChanged(TableModelEvent e) {
      if (!Initialisation & (!ModificationParCalcul))
        ModificationTable(e);
    }
  }

  /*
   *menu contextuel
   */
  private void copierPressePapier() {
    // Copies the selected rows of the selected column, in view order, as text with a semicolon
    // after each value; for example, cells 1.5 and 2 give "1.5;2;". collerPressePapier splits on
    // the same character. Nothing is copied when no column or no row is selected.
    Toolkit toolKit = Toolkit.getDefaultToolkit();
    Clipboard cb = toolKit.getSystemClipboard();
    int col = TableValeur.getSelectedColumn();
    int[] listeCell = TableValeur.getSelectedRows();
    if (col != -1 && listeCell.length != 0) {
      StringBuffer TexteACopier = new StringBuffer();
      for (int i = 0; i < listeCell.length; i++)
        TexteACopier.append(TableValeur.getValueAt(listeCell[i], col).
                            toString() + ";");
      cb.setContents(new StringSelection(TexteACopier.toString()), null);
    }
  }

  /**
   * Pastes semicolon-separated text into the selected column, starting at the selected row.
   * StringTokenizer skips empty tokens, so "1;;2" fills only two rows. An empty clipboard or
   * non-text content changes nothing, and read failures are only printed.
   */
  private void collerPressePapier() {
    Toolkit toolKit = Toolkit.getDefaultToolkit();
    Clipboard clipbd = toolKit.getSystemClipboard();
    Transferable clipData = clipbd.getContents(null);
    String clipString;
    StringTokenizer stData;
    try {
      if (clipData != null) {
        if (clipData.isDataFlavorSupported(DataFlavor.stringFlavor)) {
          clipString = (String)clipData.getTransferData(DataFlavor.
              stringFlavor);
          stData = new StringTokenizer(clipString, ";");
          int col = TableValeur.getSelectedColumn();
          int row = TableValeur.getSelectedRow();
          int i = 0;
          String valeur;
          // The header text is the variable's unit name, which is how the column is tied to its
          // variable.
          String nomColonne = TableValeur.getColumn(col).getHeaderValue().
              toString();
          ClassVariable varEnCours = FichierEnCours.
              getInterfaceVariable().getElementVariable(nomColonne);
          // Pasted cells are written both to the table and directly to the variable, starting at
          // the selected row and going down one row per token as far as the last row. The flag
          // stops each table write from being recorded a second time.
          ModificationParCalcul = true;
          while (stData.hasMoreTokens() && row + i < TableValeur.getRowCount()) {
            valeur = stData.nextToken();
            // row + i is a view row, while the variable is indexed by model row; on a sorted table
            // the two differ.
            int ligne = TableValeur.convertRowIndexToModel(row + i);
            TableValeur.setValueAt(valeur, row + i, col);
            // A row at or past the stored count appends a value, as a typed entry does.
            if (ligne >= varEnCours.getNbreValeur(nroPage))
              varEnCours.addValue(nroPage, ligne, valeur);
            else
              varEnCours.setValue(nroPage, ligne, valeur);
            i++;
          }
          ModificationParCalcul = false;
          // The graph, FFT and histogram windows are refreshed once, after the whole paste.
          FichierEnCours.getGestionnaireFenetreGraphique().
              refreshAllFrameGraphique();
          FichierEnCours.getGestionnaireFenetreGraphique().refreshAllFrameFFT();
          FichierEnCours.getGestionnaireFenetreGraphique().
              refreshAllFrameHistogramme();
        }
      }
    }
    catch (UnsupportedFlavorException e1) {
      System.out.println(e1.getMessage());
    }
    catch (IOException e2) {
      System.out.println(e2.getMessage());
    }
  }

  /**
   * Stores the new digit count on the variable, then rewrites each of its values for this page in
   * that formatting, putting model row i at its view position. The flag stays set during the loop
   * so these writes are not recorded as edits.
   */
  private void spinnerPrecisionStateChanged(ChangeEvent evt) {
    int nroCol = TableValeur.getSelectedColumn();
    String nomColonne = TableValeur.getColumn(nroCol).getHeaderValue().
        toString();
    ClassVariable varEnCours = FichierEnCours.
        getInterfaceVariable().getElementVariable(nomColonne);
    varEnCours.setPrecisionVariable(Integer.parseInt(spinnerPrecision.getValue().
        toString()));
    ModificationParCalcul = true;
    for (int i = 0; i < varEnCours.getNbreValeur(nroPage); i++)
      TableValeur.setValueAt(varEnCours.getValeurFormate(nroPage, i),
                             TableValeur.convertRowIndexToView(i), nroCol);
    ModificationParCalcul = false;
  }

  /**
   * Called before the menu is shown, so the spinner starts at the selected variable's precision
   * rather than at the last value shown.
   */
  public void configSpinnerPrecision() {
    int nroCol = TableValeur.getSelectedColumn();
    String nomColonne = TableValeur.getColumn(nroCol).getHeaderValue().
        toString();
    ClassVariable varEnCours = FichierEnCours.getInterfaceVariable().
        getElementVariable(nomColonne);
    int nroPrecision = varEnCours.getPrecisionVariable();
    spinnerPrecision.setValue(nroPrecision);
  }

  /*
   * Ajout d'un prefixe multiple d'unite dans les cellules du JTable
   */
  public void ajoutMultiple(String multiple) {
    // Appends the prefix letter to the text of each selected cell. The flag is left clear, so if
    // the model reports the write, the listener records it and EnregistrementDonnees converts the
    // suffix. For example, "3" becomes "3k" and is stored as 3000.0.
    int col = TableValeur.getSelectedColumn();
    int[] listeCell = TableValeur.getSelectedRows();
    String txt;
    for (int i = 0; i < listeCell.length; i++) {
      txt = TableValeur.getValueAt(listeCell[i], col).toString();
      String text = txt + multiple;
      TableValeur.setValueAt(text, listeCell[i], col);
    }
  }

  /*
   * Changement de l'ecriture dans les cellules du JTable
   */
  public void changementEcriture(int nroEcriture) {
    // Sets notation 0 (scientific) or 1 (decimal) on the selected column's variable, then rewrites
    // all its values on this page. Any other number leaves the notation unchanged but still
    // rewrites the column.
    int nroCol = TableValeur.getSelectedColumn();
    String nomColonne = TableValeur.getColumn(nroCol).getHeaderValue().
        toString();
    ClassVariable varEnCours = FichierEnCours.getInterfaceVariable().
        getElementVariable(nomColonne);
    ModificationParCalcul = true;
    switch (nroEcriture) {
      case 0:
        varEnCours.setEcriture(0);
        break;
      case 1:
        varEnCours.setEcriture(1);
        break;
    }
    for (int i = 0; i < varEnCours.getNbreValeur(nroPage); i++)
      TableValeur.setValueAt(varEnCours.getValeurFormate(nroPage, i),
                             TableValeur.convertRowIndexToView(i), nroCol);
    ModificationParCalcul = false;

  }

  public void setInitialisation(boolean EtatInit) {
    // True mutes the model listener; false brings back the recording of edits.
    Initialisation = EtatInit;
  }

  /*
   * Permet d'actualiser le JTable dans lequel est stocke
   * une variable particuliere
   */
  private void ActualisationAfterCalcul(int ligne) {
    // Editing the last row adds a new one, so there is always a blank row at the bottom where
    // typing appends a value. Columns the model reports as not editable are then given a
    // ClassRendererColonneTableau renderer.
    if (ligne == (ModeleTableau.getRowCount() - 1))
      ModeleTableau.addRow();
    for (int nroCol = 0; nroCol < TableValeur.getColumnModel().getColumnCount();
         nroCol++) {
      TableColumn ColEnCours = TableValeur.getColumnModel().getColumn(nroCol);
      if (!ModeleTableau.isColumnEditable(nroCol)) {
        ClassRendererColonneTableau RenduColonne = new
            ClassRendererColonneTableau();
        ColEnCours.setCellRenderer(RenduColonne);
      }

    }
    FichierEnCours.getGestionnaireFenetreGraphique().refreshAllFrameGraphique();

  }

  /**
   * The column found by the old identifier gets the new header and identifier. The loop renames
   * any other header still equal to the old name. The model column name is then changed, so later
   * lookups by header use the new name.
   */
  public void TitreColonneChanged(String AncienNom, String NouveauNom) {
    TableColumn ColEnCours = TableValeur.getColumn(AncienNom);
    ColEnCours.setHeaderValue(NouveauNom);
    ColEnCours.setIdentifier(NouveauNom);
    //Modification du titre dans les colonnes du tableau des valeurs
    for (int i = 0; i < TableValeur.getColumnCount(); i++) {
      if (TableValeur.getColumn(i).getHeaderValue().toString().compareTo(
          AncienNom) == 0) {
        TableValeur.getColumn(i).setHeaderValue(NouveauNom);
      }
    }
    ModeleTableau.setColumnName(ModeleTableau.findColumn(AncienNom), NouveauNom);
  }

  /*
   * detection des erreurs d'inscription dans le JTable et partage
   * des traitements a effectuer en fonction du type d'evenement
   */
  private void ModificationTable(TableModelEvent e) {
    // Uses the event's last row, so an event covering several rows stores only that row. Only
    // UPDATE events store a value, but the statistics are recomputed for every event type.
    int row = e.getLastRow();
    int column = e.getColumn();
    if (e.getType() == TableModelEvent.UPDATE) {
      EnregistrementDonnees(row, column);
    }
    FichierEnCours.getFrameTableau().calculStat();

  }

  /*
   * Permet d'actualiser le JTable dans lequel est stocke
   * une variable particuliere
   */
  public void RefreshColonne(String NomUnite) {
    // Rewrites the column whose header equals NomUnite with the variable's formatted values for
    // this page, mapped to view rows; the flag keeps these writes from being stored back. A name
    // that matches no header changes nothing.
    ModificationParCalcul = true;
    for (int i = 0; i < TableValeur.getColumnCount(); i++) {
      if (TableValeur.getColumn(i).getHeaderValue().toString().compareTo(
          NomUnite) == 0) {
        ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().
            getElementVariable(NomUnite);

        for (int nro = 0; nro < VarEnCours.getNbreValeur(nroPage); nro++) {
          TableValeur.setValueAt(VarEnCours.getValeurFormate(nroPage, nro),
                                 TableValeur.convertRowIndexToView(nro), i);
        }
      }
    }
    ModificationParCalcul = false;
  }

  /*
   * Enregistre les donnees du JTable dans le tableau des valeurs
   * Transformation automatique des variables en unites
   * p transforme en 1e-12
   * f transforme en 1e-15
   * micro transforme en 1e-6
   * k transformer en 1e3
   * M transformer en 1e6
   * ...............................................
   */
  void EnregistrementDonnees(int ligne, int colonne) {

    // -1 is TableModelEvent.HEADER_ROW or ALL_COLUMNS, meaning the event names no single cell, so
    // nothing is stored.
    if (ligne != -1 && colonne != -1) {
      //Enregistrement des donnees dans le tableau numerque
      //examiner la syntaxe avant
      Object data = ModeleTableau.getValueAt(ligne, colonne).toString();
      boolean RechercheVar = false; // vaut true quand l'element est trouve
      int IndexRecherche = 0; // Index du tablea de recherche
      // The search includes hidden columns and matches the model index, so the model column index
      // from the event still finds the right header when columns are hidden or moved.
      String NomColonne = nomColonneModele(colonne);
      ClassVariable VarEnCours = new ClassVariable();
      InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
      // Walks the variables in order until one's unit name equals the header, so the header must
      // name an existing variable.
      while (RechercheVar == false) {
        if (InterVariable.getElementVariable(IndexRecherche).getNomUniteVariable().
            equals(NomColonne)) {
          RechercheVar = true;
          VarEnCours = InterVariable.getElementVariable(IndexRecherche);
        }
        else
          IndexRecherche++;
      }
      if (data.toString().length() > 0) {
        // A comma decimal is rewritten with a point and written back to the cell; for example,
        // "1,5" becomes "1.5".
        if (data.toString().contains(",")) {
          data = data.toString().replace(",", ".");
          ModeleTableau.setValueAt(data.toString(), ligne, colonne);
        }
        // Spaces are removed before the suffix test, so "2 k" is read as ending in k.
        data = data.toString().replaceAll(" ", "");
        int NbreCaractere = data.toString().length();
        // Text made only of spaces is empty at this point; the blank character matches no suffix,
        // and parsing the empty text falls into the catch below.
        char DernierCaractere = NbreCaractere > 0 ?
            data.toString().charAt(NbreCaractere - 1) : ' ';

        try {
        // Only the last character is tested, and at most one test matches. Lower prefixes multiply
        // by a power of 1e-3: "4.7n" gives 4.7 × 1e-9, possibly with floating-point rounding
        // digits. A stacked suffix fails: "2km" parses "2k" and throws.
        if (String.valueOf(DernierCaractere).equals("m")) {
          double Valeur = Double.parseDouble(data.toString().substring(0,
              NbreCaractere - 1));
          Valeur = Valeur * 1e-3;
          data = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("\u00B5")) {
          double Valeur = Double.parseDouble(data.toString().substring(0,
              NbreCaractere - 1));
          Valeur = Valeur * Math.pow(1e-3, 2);
          data = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("n")) {
          double Valeur = Double.parseDouble(data.toString().substring(0,
              NbreCaractere - 1));
          Valeur = Valeur * Math.pow(1e-3, 3);
          data = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("p")) {
          double Valeur = Double.parseDouble(data.toString().substring(0,
              NbreCaractere - 1));
          Valeur = Valeur * Math.pow(1e-3, 4);
          data = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("f")) {
          double Valeur = Double.parseDouble(data.toString().substring(0,
              NbreCaractere - 1));
          Valeur = Valeur * Math.pow(1e-3, 5);
          data = String.valueOf(Valeur);
        }
        // Upper prefixes multiply by a power of 1e3: k 1e3, M 1e6, G 1e9, T 1e12, E 1e15. "2k"
        // gives "2000.0". "1E" ends in E and becomes 1e15, while "1E3" ends in 3 and is parsed as
        // plain scientific notation, 1000.0.
        if (String.valueOf(DernierCaractere).equals("k")) {
          double Valeur = Double.parseDouble(data.toString().substring(0,
              NbreCaractere - 1));
          Valeur = Valeur * 1e3;
          data = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("M")) {
          double Valeur = Double.parseDouble(data.toString().substring(0,
              NbreCaractere - 1));
          Valeur = Valeur * Math.pow(1e3, 2);
          data = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("G")) {
          double Valeur = Double.parseDouble(data.toString().substring(0,
              NbreCaractere - 1));
          Valeur = Valeur * Math.pow(1e3, 3);
          data = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("T")) {
          double Valeur = Double.parseDouble(data.toString().substring(0,
              NbreCaractere - 1));
          Valeur = Valeur * Math.pow(1e3, 4);
          data = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("E")) {
          double Valeur = Double.parseDouble(data.toString().substring(0,
              NbreCaractere - 1));
          Valeur = Valeur * Math.pow(1e3, 5);
          data = String.valueOf(Valeur);
        }
        // Text that is still not a number is printed and not stored, so the variable keeps its
        // previous value for this row.
          // A row at or past the stored count appends a value, and an earlier row overwrites one.
          // This is how typing in the trailing blank row extends the data.
          if (ligne >= VarEnCours.getNbreValeur(nroPage))
            VarEnCours.addValue(nroPage, ligne,
                                Double.parseDouble(data.toString()));
          else
            VarEnCours.setValue(nroPage, ligne,
                                Double.parseDouble(data.toString()));
        }
        catch (NumberFormatException e) {
          System.out.println(e);
        }
      }
      else {
        // Empty text is passed on as a string value, using the same append-or-overwrite rule by
        // row.
        if (ligne >= VarEnCours.getNbreValeur(nroPage))
          VarEnCours.addValue(nroPage, ligne, data.toString());
        else
          VarEnCours.setValue(nroPage, ligne, data.toString());
      }
      // The row is recomputed even when parsing failed; after that, the trailing blank row and the
      // renderers are updated.
      Calcul(ligne);
      ActualisationAfterCalcul(ligne);
    }
  }

  /**
   * Maps a model column index to its header by scanning all columns, hidden ones included; returns
   * null when no column uses that index.
   */
  private String nomColonneModele(int colonne) {
    for (Object objColonne : TableValeur.getColumns(true)) {
      TableColumn colonneTableau = (TableColumn) objColonne;
      if (colonneTableau.getModelIndex() == colonne)
        return colonneTableau.getHeaderValue().toString();
    }
    return null;
  }

  /*
   * Recalcule pour la ligne index les variables fonctions et
   * differentielles puis reporte leurs valeurs dans le JTable
   */
  private void Calcul(int index) {
    // Recomputes row index of this page for every variable of genre 1 (formula) or 2
    // (differential), in variable order. The formula is expression 0 when that is not empty,
    // otherwise the page's own expression at nroPage + 1. With both empty, nothing is computed,
    // but the current value is still written back.
    ClassPage ClassPageActif = FichierEnCours.getTabPage().get(nroPage);
    ArrayList<String> ListeNom = null;
    ListeNom = FichierEnCours.getInterfaceVariable().getListeNomVariable();
    InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
    for (int i = 0; i < InterVariable.getNbreVariable(); i++) {
      ClassVariable VarEnCours = InterVariable.getElementVariable(i);
      if (VarEnCours.getgenreVariable() == 1 || VarEnCours.getgenreVariable() == 2) {
        OutilsVariable Traitement = new OutilsVariable();
        Traitement.setVariableEnCours(VarEnCours);
        Traitement.setTableauVariable(InterVariable.getTabVariable());
        switch (VarEnCours.getgenreVariable()) {
          case 1:
            //Calcul de la formule;
            if (VarEnCours.getExpression(0).length() > 0)
              Traitement.CalculFonctionVar(VarEnCours.getExpression(0), index,
                                           nroPage);
            else if (VarEnCours.getExpression(nroPage + 1).length() > 0)
              Traitement.CalculFonctionVar(VarEnCours.
                                           getExpression(nroPage + 1), index,
                                           nroPage);
            // The array the tool returns replaces the interface's array, so each later variable in
            // the loop is computed against it.
            InterVariable.setTabVariable(Traitement.getTableauVariable());
            break;
          case 2: // Cas de la variable "differentielle" ( S = df(S,t) )
            if (VarEnCours.getExpression(0).length() > 0)
              Traitement.CalculDiffVar(VarEnCours.getExpression(0), index,
                                       nroPage);
            else if (VarEnCours.getExpression(nroPage + 1).length() > 0)
              Traitement.CalculDiffVar(VarEnCours.getExpression(nroPage + 1),
                                       index, nroPage);
            InterVariable.setTabVariable(Traitement.getTableauVariable());
            break;

        }
        //Modificattion de la valeur dans ls tableau representant
        //ces valeurs
        df.setMaximumFractionDigits(VarEnCours.getPrecisionVariable());
        ModificationParCalcul = true;

        // The column is the variable's position in the name list, used directly as a model column,
        // and index is written as a model row. The loop stops at the first name equal to the
        // variable's name.
        Iterator <String> ilist = ListeNom.iterator();
        boolean FindElement = false;
        String NomVarEnCours = VarEnCours.getNomVariable();
        while (FindElement == false) {
          String NomEnCours = ilist.next();
          if (NomEnCours.equals(NomVarEnCours)) {
            int k = ListeNom.indexOf(NomEnCours);
            ModeleTableau.setValueAt( (df.format(VarEnCours.getValeur(nroPage,
                index))), index, k);
            FindElement = true;
          }
        }
      }
    }
    ModificationParCalcul = false;

  }

  public void setNroPage(int numeroPage) {
    nroPage = numeroPage;
    // Pages are numbered from zero inside the code and from one in the title; for example, page 0
    // gives "page n°1".
    TexteTitre = new String("page n\u00B0" + Integer.toString(nroPage + 1));

  }

  public TitledTab getTitre() {
    // Each call builds a new tab around the same main panel, titled by the last setNroPage.
    Titre = new TitledTab(TexteTitre, null, PanneauPrincipal, null);
    Titre.setDisabledStateTitleComponent(null);
    Titre.setDisabledStateTitleComponent(null);
    return Titre;
  }

  public ClassTableauVariable getModeleTableau() {
    return ModeleTableau;
  }

  public JTextField getEditeurCommentaire() {
    return jEditeurCommentaire;
  }

  public JXTable getTableValeur() {
    return TableValeur;
  }

  class jEditeurCommentaire_mouseAdapter
      extends java.awt.event.MouseAdapter {
    public void mouseClicked(java.awt.event.MouseEvent e) {
      jEditeurCommentaire_mouseClicked(e);
    }

  }

  public void jEditeurCommentaire_mouseClicked(java.awt.event.MouseEvent e) {
    // 4 is the value of InputEvent.BUTTON3_MASK, so the Greek-character menu opens only for a
    // right-button click with no other modifier held.
    if (e.getModifiers() == 4)
      PopupGrec.getPopupMenuVariableGrec().show(jEditeurCommentaire, e.getX(),
                                                e.getY());
  }


  /**
   * Zero-based page index: it selects this page's values in each variable and, plus one, the
   * page's own expression.
   */
  private int nroPage = 0; // indique le nro de la page dans la fenetre fichier
  private String TexteTitre; // Texte du titre de l'onglet
  private JButton BoutonFermeture; //Bouton de fermeture de la page
  private TitledTab Titre; // Titre de l'onglet de la page
  private JPanel PanneauPrincipal; //Panel principal de la page

  private JTextField jEditeurCommentaire; //Commentaire associe a la page
  private JPanel PanelTableau; //Panel ou est incruste le tableau des valeurs
  private JXTable TableValeur; // Tableau de saisie des donnees
  private ClassTableauVariable ModeleTableau;// Modele de donnees du JTable

  private SousMenuCharGrec PopupGrec;
  private ClassFenetreFichier FichierEnCours;
  /**
   * Shared formatter with a point as decimal separator; Calcul sets its fraction digits for each
   * variable.
   */
  private DecimalFormat df;
  private DefaultTableColumnModel ModlColonne;
  /**
   * True during every write the code makes to the table. The model listener drops events while it
   * is set, so it must be cleared after each batch or user edits stop being recorded.
   */
  private boolean ModificationParCalcul = false;

}
