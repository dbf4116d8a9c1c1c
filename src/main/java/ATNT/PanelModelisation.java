/*
 * Fits a model to one curve of a graph window and shows the fitted coefficients in result tabs.
 * The user picks a curve, an equation family and optional X bounds; Calculer runs either a linear
 * regression or an iterative fit through Var_modelisation, writes an HTML report and registers a
 * ClassModel whose curve is added to the graph. jCBCourbe items are kept index-aligned with
 * ListeCourbe, and result tabs with ListeTextePanneau and with the graph's model list.
 * setFenetreGraphiqueEnCours, setFichierEnCours and setnroGraphique must run before
 * initialisation, which builds every list from them.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.infonode.docking.FloatingWindow;
import net.infonode.docking.View;

import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXTitledPanel;
import org.jfree.chart.axis.ValueAxis;

/**
 * Lays its content in getContentContainer as two tabs: Paramètres for the choices and Résultats
 * for the reports. Most handlers read the current selection of jCBCourbe and jCBListeEquation
 * instead of receiving it as an argument, so those selected indices are the shared input of every
 * calculation.
 */
public class PanelModelisation extends JXTitledPanel {

    /**
     * Supplies the variables looked up by name, the view list and the desktop used to open the
     * floating dialogs; it is dereferenced without checks, so it must be set before any button is
     * used.
     */
    private ClassFenetreFichier FichierEnCours;// fichier en cours de traitement
    /**
     * Index of the graph window inside the file's window manager; InitListeCourbe uses it to fetch
     * the reference curve, and the bounds dialog shows it plus one, so window 0 is titled n°1.
     */
    private int nroGraphique;

    /**
     * Entry i holds the HTML report of result tab i; jTabbedPanelStateChanged treats a tab whose
     * index lies past the end as not yet computed and blanks the editor.
     */
    private ArrayList<String> ListeTextePanneau = new ArrayList<String>();// textes des résultats affichés dans chaque onglet
    /**
     * Coefficient names in the order the fit reports them; the filter branches read them by
     * position, and EnregistrementModele walks them to fill the model's coefficient table.
     */
    private ArrayList<String> TableauVariable = new ArrayList<String>();// liste des variables à optimiser

    /**
     * Non-model curves in the same order as the items of jCBCourbe, so the combo's selected index
     * is used directly as an index into this list.
     */
    private ArrayList<ClassCourbe> ListeCourbe = new ArrayList<ClassCourbe>();

    /**
     * Parameters of FenetreGraphiqueEnCours, cached when the window is set; they hold the
     * subplots, their series and the list of stored models.
     */
    private ParaWinChart ParametreFenetreGraphiqueEnCours;
    private FrameGraphique FenetreGraphiqueEnCours;

    /**
     * Replaced by the table returned from Var_modelisation.run, or refilled with a and b by the
     * regression, and read by name in testArretGauss and EnregistrementModele.
     */
    private Hashtable<String,Double> TableauValeurFinale = new Hashtable<String,Double>(); // table contenant la liste des variables pour le modele et les valeurs finales
    /**
     * Uncertainty per coefficient, keyed by the same names as TableauValeurFinale; both tables
     * must hold the same names, since a value read from either is unboxed straight into a double.
     */
    private Hashtable<String,Double> TableauIncertitude = new Hashtable<String,Double>();
    /**
     * Y values of the model curve from the last calculation; paired by index with ValeursXm when
     * the model is stored.
     */
    private ArrayList<Double> ValeursYm;// valeurs des points de la courbe modele

    /**
     * X values actually used by the last calculation, rebuilt by calculFonctionAffine or
     * definitionValeursVariables so they follow the bounds and the NaN filtering.
     */
    private ArrayList<Double> ValeursXm = new ArrayList<Double>();// valeurs des points de la courbe modele
    /**
     * Relative gap reported by the last fit or regression; stored under the key EcartRelatif in
     * the model's coefficient table.
     */
    private double EcartRelatif;// calcul de l'écart entre les points experiementaux et les points du modele

    /**
     * Starts as red to match the swatch drawn in the constructor; jBtnCouleurActionPerformed
     * replaces it, and each later report, model and model curve takes its current value.
     */
    private Color CouleurModele = new Color(255, 0, 0);// couleur de la future courbe modele

    /**
     * Last bounds dialog opened; a new one is created on every click of jBtnBornes.
     */
    private FrameBornesModelisation DlgBornes;
    /**
     * FormatValeur and FormatIncertitude get a fresh pattern before every printed coefficient, so
     * a value and its uncertainty share the same number of decimals; FormatEcart keeps its default
     * locale pattern.
     */
    private DecimalFormat FormatValeur = new DecimalFormat();
    private DecimalFormat FormatIncertitude = new DecimalFormat();
    private DecimalFormat FormatEcart = new DecimalFormat();

    /**
     * Equal bounds, as with the starting 0 and 0, mean no bounds: the whole page of data is
     * fitted; otherwise only points whose X lies inside [min, max] are used.
     */
    private double ValeurBorneMin = 0.0;
    private double ValeurBorneMax = 0.0;

    /**
     * Popup shown by a right click on the result tabs; it holds the single delete entry.
     */
    private JPopupMenu jPopupMenuPanneau = new JPopupMenu();
    private JMenuItem jMenuClear = new JMenuItem();
    /**
     * One single-element list per equation, holding the parseable expression. It matches the
     * predefined combo entry for entry, but the filter combo has two header rows with nothing
     * here, hence the offsets in expressionEnCours().
     */
    private ArrayList<ArrayList<String>> liste = new ArrayList<ArrayList<String>>();
    /**
     * -1 when the current calculation is not a filter; otherwise one of the six constants below,
     * set by initTableauCoef and passed to the model as its filter kind.
     */
    private int Filtre = -1;
    private final int FILTRE_BAS_1 = 0;
    private final int FILTRE_HAUT_1 = 1;
    private final int FILTRE_PASSEBANDE_1 = 2;
    private final int FILTRE_BAS_G1 = 3;
    private final int FILTRE_HAUT_G1 = 4;
    private final int FILTRE_PASSEBANDE_G1 = 5;
    /**
     * Filter characteristics derived in testArretGauss from the fitted coefficients and copied
     * into the model by EnregistrementModele; what each one means depends on Filtre.
     */
    private double constFiltre = 0.0;
    private double penteFiltre = 0.0;
    private double f0 = 0.0;
    /**
     * Parseable expression of the current equation, set by the method of the same name and used
     * both as the fit expression and as part of the tab title.
     */
    private String expressionEnCours;

    /** Creates new form PanelModelisation */
    public PanelModelisation() {
        // initComponents creates the labels, menus and tabs, so it runs before the title and the
        // swatch are set.
        initComponents();
        setTitle("Modelisation");

        // Paints the colour swatch with the same red as CouleurModele's starting value, as an HTML
        // body colour behind six non-breaking spaces.
        jLabelCouleur.setText("<html><body bgcolor=rgb(" + 255 + "," + 0 + "," + 0 + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "</body></html>");

        Font FontDialog = new Font("Dialog",Font.PLAIN,12);
        jPopupMenuPanneau.setFont(FontDialog);
        jMenuClear.setFont(FontDialog);
        jMenuClear.setText("Supprimer l'onglet en cours");
        // The popup entry reuses the delete button handler, so both follow the same rule about
        // which tab can be deleted.
        jMenuClear.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jBtnDeleteActionPerformed(e);
            }

        });
        jPopupMenuPanneau.add(jMenuClear);

    }

    /**
     * Gives other classes access to the one editor shared by all result tabs.
     */
    public JXEditorPane getEditeurResultat() {
        return jEditeurResultat;
    }

    /**
     * Caches the window's parameters at the same time; nearly every other method reads
     * ParametreFenetreGraphiqueEnCours, so this must be called before initialisation or any
     * button.
     */
    public void setFenetreGraphiqueEnCours(FrameGraphique fenetreGraphiqueEnCours) {
        this.FenetreGraphiqueEnCours = fenetreGraphiqueEnCours;
        ParametreFenetreGraphiqueEnCours = FenetreGraphiqueEnCours.getParametreGraphique();
    }

    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        this.FichierEnCours = fichierEnCours;
    }

    /**
     * Shows the X axis range of the first subplot in the read-only bound fields. It leaves
     * ValeurBorneMin and ValeurBorneMax unchanged, so the fit still uses all points until
     * ValeursBornes is called.
     */
    public void initBornes() {

        SousPlot plotEnCours = FenetreGraphiqueEnCours.getListePlot(0);
        ValueAxis EchelleX = plotEnCours.getXYPlot().getDomainAxis();
        jBornesMin.setText(Double.toString(EchelleX.getLowerBound()));
        jBornesMax.setText(Double.toString(EchelleX.getUpperBound()));
    }

    public void setnroGraphique(int nro) {
        nroGraphique = nro;
    }

    /**
     * Rebuilds the tab titles and ListeTextePanneau from the stored models. The first model
     * renames tab 0 and each further model appends a tab with no component, so tab i, text i and
     * model i line up. initialisation calls it only when at least one model exists, which the
     * final get(0) needs.
     */
    private void AffichageDataModele() {
        StringBuffer Texte = new StringBuffer();

        if (ListeTextePanneau.size() > 0) {
            ListeTextePanneau.clear();
        }

        ArrayList<ClassModel> ListeModele = ParametreFenetreGraphiqueEnCours.getListeModele();

        for (int i = 0; i < ListeModele.size(); i++) {
            ClassModel ModelEnCours = ListeModele.get(i);
            Texte.append(ModelEnCours.getTexteResultat());
            Texte.append("\n");
            if (i > 0) {
                jTabbedPanel.add(ModelEnCours.getNom(),null);
            } else {
                jTabbedPanel.setTitleAt(0,ModelEnCours.getNom());
            }

            ListeTextePanneau.add(ModelEnCours.getTexteResultat());
        }
        jEditeurResultat.setText(ListeTextePanneau.get(0).toString());
    }

    /**
     * Refills jCBCourbe and ListeCourbe together from every subplot, in plot then series order.
     * The item listener is detached first because removeAllItems and addItem fire selection events
     * that would read ListeCourbe while it is half built. A fresh listener is attached at the end,
     * so one remains even when initialisation had already detached the previous one.
     */
    public void creationListeCourbe() {
        if (jCBCourbe.getItemListeners().length > 0) {
            jCBCourbe.removeItemListener(jCBCourbe.getItemListeners()[0]); // supprime le listener
        }
        jCBCourbe.removeAllItems();
        if (ListeCourbe != null) {
            ListeCourbe.clear();
        }
        for (int i = 0; i < ParametreFenetreGraphiqueEnCours.getListePlot().size(); i++) {

            SousPlot PlotEnCours = ParametreFenetreGraphiqueEnCours.getListePlot().get(i);
            int NbreCourbe = PlotEnCours.getListeSerie().size();

            for (int nroCourbe = 0; nroCourbe < NbreCourbe; nroCourbe++) {
                ClassCourbe CourbeEnCours = PlotEnCours.getListeSerie(nroCourbe);

                // les courbes modeles ne sont pas proposées
                if (!CourbeEnCours.isModeleCourbe()) {
                    addListeCourbe(CourbeEnCours);
                    // Added in the same step as the combo item, so both lists keep the same index
                    // for this curve.
                    ListeCourbe.add(CourbeEnCours);
                }
            }
        }

        jCBCourbe.addItemListener(new java.awt.event.ItemListener()//listener pour afficher le nom des variables Y et X
        {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBCourbeItemStateChanged(evt);
            }
        });
    }

    /**
     * Adds only the combo label, built from the curve name and its page counted from 1; page 0
     * gives "C - page n°1" for a curve C. ListeCourbe is not touched, so the caller adds the curve
     * there too to keep the indices aligned.
     */
    public void addListeCourbe(ClassCourbe courbe) {

        int NroPage = courbe.getPage();
        String Nom = new String(courbe.getNomCourbe() + " - page n°" + Integer.toString(NroPage + 1));
        jCBCourbe.addItem(Nom);

    }

    /**
     * Wraps one expression in its own list and appends it, so liste index i matches the i-th
     * equation added to the combo.
     */
    private void addElementListe(String equ) {
        ArrayList<String> listeEq = new ArrayList<String>();
        listeEq.add(equ);
        liste.add(listeEq);
    }

    /**
     * Fills the combo with seven labels for the predefined equations and liste with their
     * parseable forms in the same order, using x as the variable name. With x = "t", entry 3 shows
     * a.t raised to b and stores "a*t^b". Entry 0, the straight line, is solved by regression in
     * jBtnCalculActionPerformed instead of by the iterative fit.
     */
    private void creationListeEquationPredefinie(String x) {
        jCBListeEquation.removeAllItems();
        liste.clear();
        jCBListeEquation.addItem(new String("a." + x + "+b"));
        addElementListe("a*" + x + "+b");

        // Labels from here on are HTML ending with </html>, which testArretGauss cuts off when it
        // builds the report heading.
        jCBListeEquation.addItem(new String("<html>a<sub>1</sub>." + x + "<sup>2</sup>+a<sub>2</sub>." + x + "+b</html>"));
        addElementListe(new String("a1*" + x + "^2+a2*" + x + "+b"));

        jCBListeEquation.addItem(new String("<html>a<sub>1</sub>" + x + "<sup>3</sup>+a<sub>2</sub>." + x + "<sup>2</sup>+a<sub>3</sub>." + x + "+b</html>"));
        addElementListe(new String("a1*" + x + "^3+a2*" + x + "^2+a3*" + x + "+b"));

        jCBListeEquation.addItem(new String("<html>a." + x + "<sup>b</sup></html>"));
        addElementListe(new String("a*" + x + "^b"));

        jCBListeEquation.addItem(new String("<html>a<sub>1</sub>/(a<sub>2</sub>." + x + "+b)</html>"));
        addElementListe(new String("a1/(a2*" + x + "+b)"));

        jCBListeEquation.addItem(new String("<html>a<sub>1</sub>." + x + "/(a<sub>2</sub>." + x + "+b)</html>"));
        addElementListe(new String("a1*" + x + "/(a2*" + x + "+b)"));

        jCBListeEquation.addItem(new String("<html>a*e<sup>(b." + x + ")</sup></html>"));
        addElementListe(new String("a*exp(b*" + x + ")"));

    }

    /**
     * Fills the combo with eight rows, two of them headers at indexes 0 and 4, and liste with the
     * six filter expressions only. Combo rows 1 to 3 therefore map to liste 0 to 2 and rows 5 to 7
     * to liste 3 to 5. The cut-off parameter is named after the variable with 0 appended: x = "f"
     * gives "a/sqrt(1 + (f/f0)^2)".
     */
    private void creationListeEquationFiltre(String x) {
        jCBListeEquation.removeAllItems();
        liste.clear();
        jCBListeEquation.addItem(new String("--- TRANSMITTANCE ---"));

        jCBListeEquation.addItem(new String("Filtre [T] passe bas (1er ordre)"));
        addElementListe("a/sqrt(1 + (" + x + "/" + x + "0)^2)");

        jCBListeEquation.addItem(new String("Filtre [T] passe haut (1er ordre)"));
        addElementListe("a*" + x + "/sqrt(1 + (" + x + "/" + x + "0)^2)");

        jCBListeEquation.addItem(new String("Filtre [T] passe-bande (1er ordre)"));
        addElementListe("a/sqrt(1 + Q^2*(" + x + " - " + x + "0^2/" + x + ")^2)");

        // Second header; like the first it has no expression in liste, and expressionEnCours()
        // rejects it with a message.
        jCBListeEquation.addItem(new String("--- GAIN ---"));
        jCBListeEquation.addItem(new String("Filtre [G] passe bas (1er ordre)"));
        addElementListe("a-b*log(1 + (" + x + "/" + x + "0)^2)");

        jCBListeEquation.addItem(new String("Filtre [G] passe haut (1er ordre)"));
        addElementListe("a-b*log(1 + (" + x + "0/" + x + ")^2)");

        jCBListeEquation.addItem(new String("Filtre [G] passe-bande (1er ordre)"));
        addElementListe("a-b*log(1 + Q^2*(" + x + "-" + x + "0^2/" + x + ")^2)");
    }

    /**
     * Rebuilds the curve list, then sets the equation list and the Y label from the first series
     * of the first subplot of window nroGraphique, not from the combo selection. Neither equation
     * list is rebuilt when Autres is selected.
     */
    public void InitListeCourbe() {
        creationListeCourbe();

        ClassCourbe Courbe = FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(nroGraphique).getListePlot().get(0).getListeSerie(0);

        if (jBtnModelPred.isSelected()) {
            creationListeEquationPredefinie(Courbe.getTexteAbscisse());
        }

        if (jBtnFiltres.isSelected()) {
            creationListeEquationFiltre(Courbe.getTexteAbscisse());
        }

        jLabelY.setText(new String(Courbe.getTexteOrdonnee() + " ="));
    }

    /**
     * Resets the panel for the current graph window: it clears the texts, drops every result tab
     * but the first, replays the stored models, then rebuilds the curve and equation lists and the
     * bound fields. Tab 0 is kept because it holds jPanel4 with the editor and the delete button.
     */
    public void initialisation() {

        ListeTextePanneau.clear();
        // Removing index 1 once per extra tab leaves tab 0 alone; with three tabs the loop runs
        // for i = 2 and i = 1, leaving one.
        for (int i = jTabbedPanel.getTabCount() - 1; i > 0; i--) {
            jTabbedPanel.remove(1);
        }

        if (ParametreFenetreGraphiqueEnCours.getListeModele().size() > 0) {
            AffichageDataModele();
        } else {
            jTabbedPanel.setTitleAt(0, new String("Nouveau"));
            jEditeurResultat.setText("");
        }

        // getItemListeners()[0] needs one listener to be registered; the constructor and
        // creationListeCourbe each leave exactly one.
        jCBCourbe.removeItemListener(jCBCourbe.getItemListeners()[0]);// supprime le listener pour eviter l'appel de la methode jCBCourbeItemStateChanged
        InitListeCourbe();
        initBornes();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Creates and lays out the form. The three toggle buttons share buttonGroupModel, so one
        // equation family is selected at a time, starting with prédéfinies; the placeholder items
        // in both combos are replaced once the lists are built.
        buttonGroupModel = new ButtonGroup();
        jTabPrincipal = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jBtnModelPred = new JToggleButton();
        jBtnFiltres = new JToggleButton();
        jLabelY = new JLabel();
        jCBListeEquation = new JComboBox<>();
        jBtnAutres = new JToggleButton();
        jCBCourbe = new JComboBox<>();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabelCouleur = new JLabel();
        jBtnCouleur = new JButton();
        jBornesMin = new JTextField();
        jBornesMax = new JTextField();
        jBtnBornes = new JButton();
        jLabel1 = new JLabel();
        jPanel5 = new JPanel();
        jBtnCalcul = new JButton();
        jTabbedPanel = new JTabbedPane();
        jPanel4 = new JPanel();
        jBtnDelete = new JButton();
        jScrollPane1 = new JScrollPane();
        jEditeurResultat = new JXEditorPane();

        getContentContainer().setLayout(new BoxLayout(getContentContainer(), BoxLayout.Y_AXIS));

        jPanel2.setBorder(BorderFactory.createTitledBorder("modèle"));

        buttonGroupModel.add(jBtnModelPred);
        jBtnModelPred.setSelected(true);
        jBtnModelPred.setText("prédéfinies");
        jBtnModelPred.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnModelPredActionPerformed(evt);
            }
        });

        buttonGroupModel.add(jBtnFiltres);
        jBtnFiltres.setText("Filtres");
        // jBtnFiltresStateChanged has an empty body, so the action listener below is the one that
        // rebuilds the filter list.
        jBtnFiltres.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jBtnFiltresStateChanged(evt);
            }
        });
        jBtnFiltres.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnFiltresActionPerformed(evt);
            }
        });

        jLabelY.setText("y =");

        jCBListeEquation.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        buttonGroupModel.add(jBtnAutres);
        jBtnAutres.setText("Autres");
        jBtnAutres.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnAutresActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // In these layouts -2 stands for GroupLayout.PREFERRED_SIZE and -1 for
        // GroupLayout.DEFAULT_SIZE, so (c, -2, 63, -2) fixes a component at a preferred width of
        // 63 pixels.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jBtnModelPred)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jBtnFiltres, -2, 63, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jBtnAutres))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabelY)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCBListeEquation, -2, 197, -2)))
                .addContainerGap(19, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jBtnModelPred)
                    .addComponent(jBtnFiltres)
                    .addComponent(jBtnAutres))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelY)
                    .addComponent(jCBListeEquation, -2, 22, -2))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        jCBCourbe.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // creationListeCourbe detaches and re-attaches a listener of this kind around each refill
        // of the combo.
        jCBCourbe.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCBCourbeItemStateChanged(evt);
            }
        });

        jPanel3.setBorder(BorderFactory.createTitledBorder("Bornes et couleur"));

        jLabel2.setText("min:");

        jLabel3.setText("max:");

        jLabelCouleur.setText("           ");

        jBtnCouleur.setIcon(new ImageIcon(getClass().getResource("/ATNT/PaletteCouleurx24.png")));
        jBtnCouleur.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnCouleurActionPerformed(evt);
            }
        });

        // The bound fields are display only; bounds change through the dialog opened by
        // jBtnBornes, which fills them through ValeursBornes-style text.
        jBornesMin.setEditable(false);

        jBornesMax.setEditable(false);

        jBtnBornes.setIcon(new ImageIcon(getClass().getResource("/ATNT/Crosshairx24.png")));
        jBtnBornes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnBornesActionPerformed(evt);
            }
        });

        jLabel1.setText("couleur:");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3))
                        .addGap(20, 20, 20))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(18, 18, 18)))
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jBornesMax)
                            .addComponent(jBornesMin, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addComponent(jBtnBornes))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabelCouleur, -2, 50, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jBtnCouleur, -2, 44, -2)))
                .addContainerGap(33, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jBornesMin, -2, -1, -2)
                            .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jBornesMax, -2, -1, -2)
                            .addComponent(jLabel3)))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jBtnBornes)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jBtnCouleur)
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabelCouleur, -1, 43, Short.MAX_VALUE)
                        .addComponent(jLabel1)))
                .addContainerGap())
        );

        jPanel5.setBorder(BorderFactory.createEtchedBorder());

        jBtnCalcul.setIcon(new ImageIcon(getClass().getResource("/ATNT/calculatricex24.png")));
        jBtnCalcul.setText("Calculer");
        jBtnCalcul.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnCalculActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(69, 69, 69)
                .addComponent(jBtnCalcul)
                .addContainerGap(90, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jBtnCalcul, -2, 33, -2)
                .addContainerGap(12, Short.MAX_VALUE))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jCBCourbe, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jCBCourbe, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel3, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, -2, -1, -2)
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Tab 0 of jTabPrincipal holds the settings; jBtnCalculActionPerformed switches to tab 1
        // after a calculation.
        jTabPrincipal.addTab("Paramètres", jPanel1);

        jTabbedPanel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTabbedPanelMouseClicked(evt);
            }
        });
        // Each change of result tab swaps the text shown in the shared editor.
        jTabbedPanel.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPanelStateChanged(evt);
            }
        });

        jPanel4.setLayout(new BorderLayout());

        jBtnDelete.setIcon(new ImageIcon(getClass().getResource("/ATNT/PoubelleVarx24.png")));
        jBtnDelete.setText("Supprimer");
        jBtnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnDeleteActionPerformed(evt);
            }
        });
        jPanel4.add(jBtnDelete, BorderLayout.PAGE_START);

        // Reports are HTML, so the editor renders the markup built in testArretGauss and
        // CalculRegression_fonctionAffine.
        jEditeurResultat.setContentType("text/html");
        jScrollPane1.setViewportView(jEditeurResultat);

        jPanel4.add(jScrollPane1, BorderLayout.CENTER);

        // Only this first result tab carries a component; tabs added later carry none, and their
        // text is shown through jEditeurResultat.
        jTabbedPanel.addTab("tab1", jPanel4);

        jTabPrincipal.addTab("Résultats", jTabbedPanel);

        getContentContainer().add(jTabPrincipal);
    }

    /**
     * Runs on both the deselect and the select event of one change, reading the current selection
     * each time. It updates the Y label and rebuilds the equation list for the new curve's X name,
     * leaving the list unchanged in Autres mode.
     */
    private void jCBCourbeItemStateChanged(ItemEvent evt) {

        int NroCourbe = jCBCourbe.getSelectedIndex();
        ClassCourbe CourbeActuel = ListeCourbe.get(NroCourbe);

        jLabelY.setText(new String(CourbeActuel.getTexteOrdonnee() + " ="));

        if (jBtnModelPred.isSelected()) {
            creationListeEquationPredefinie(CourbeActuel.getTexteAbscisse());
        }

        if (jBtnFiltres.isSelected()) {
            creationListeEquationFiltre(CourbeActuel.getTexteAbscisse());
        }

    }

    /**
     * Opens the free-form expression dialog as a floating docked view, handing it the file, the
     * graph window and the selected curve. The view is appended at the end of the file's view list
     * before the floating window is created at (200, 200) with the dialog's size; the wait cursor
     * covers the whole setup.
     */
    private void jBtnAutresActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        DialogExpressionModele DialogModele = new DialogExpressionModele();
        Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
        DialogModele.setLocation(0, (tailleEcran.height / 2) - 100);
        DialogModele.setSize(500, 300);
        DialogModele.setVisible(true);
        DialogModele.setFichierEnCours(FichierEnCours);
        DialogModele.setFenetreGraphique(FenetreGraphiqueEnCours);
        int NroCourbe = jCBCourbe.getSelectedIndex();
        ClassCourbe CourbeEnCours = ListeCourbe.get(NroCourbe);
        DialogModele.setCourbeEnCours(CourbeEnCours);
        View VueDialogModele = new View(DialogModele.getTitle(),null,DialogModele.getContentPane());

        DialogModele.setVue(VueDialogModele);
        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(),VueDialogModele);
        FloatingWindow FenetreDialogModele = FichierEnCours.getBureau().createFloatingWindow(new Point(200, 200),
                        DialogModele.getSize(), VueDialogModele);
        FenetreDialogModele.getTopLevelAncestor().setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * The chooser starts from the panel's background; Cancel returns null and leaves the colour
     * unchanged. The new colour applies to later calculations only; stored models keep the colour
     * they were built with.
     */
    private void jBtnCouleurActionPerformed(ActionEvent evt) {
        Color CouleurCourbe = JColorChooser.showDialog(this, "Choix Couleur courbe", this.getBackground());
        if (CouleurCourbe == null) {
            return;
        }
        jLabelCouleur.setText("<html><body bgcolor=rgb(" + CouleurCourbe.getRed() + "," + CouleurCourbe.getGreen() + "," + CouleurCourbe.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
        CouleurModele = CouleurCourbe;
    }

    /**
     * Opens a new bounds dialog on each click as a floating view at (80, 80), titled with the
     * window number counted from 1, and registers its view at the end of the file's view list.
     */
    private void jBtnBornesActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        DlgBornes = new FrameBornesModelisation();
        DlgBornes.setSize(300, 200);
        DlgBornes.setVisible(true);
        DlgBornes.setFichierEnCours(FichierEnCours);
        DlgBornes.setnroFenetre(nroGraphique);
        DlgBornes.setFenetreGraphique(FenetreGraphiqueEnCours);
        DlgBornes.setTitle("Bornes modelisation n°" + Integer.toString(nroGraphique + 1));
        View VueDlgBornes = new View(DlgBornes.getTitle(),null,DlgBornes.getContentPane());

        DlgBornes.setVue(VueDlgBornes);
        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(),VueDlgBornes);
        DlgBornes.setVue(VueDlgBornes);
        FloatingWindow FenetreBornes = FichierEnCours.getBureau().createFloatingWindow(new Point(80, 80),
                        DlgBornes.getSize(), VueDlgBornes);
        FenetreBornes.getTopLevelAncestor().setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Records the chosen X bounds at full precision and shows them with at most three decimals, so
     * 1.23456 is displayed as 1.235 in a locale using a point. Equal values switch the fit back to
     * the whole page.
     */
    public void ValeursBornes(double ValeurMin, double ValeurMax) {
        DecimalFormat fp = new DecimalFormat();
        fp.setMaximumFractionDigits(3);

        ValeurBorneMin = ValeurMin;
        ValeurBorneMax = ValeurMax;

        jBornesMin.setText(fp.format(ValeurMin));
        jBornesMax.setText(fp.format(ValeurMax));
    }

    /**
     * Runs one calculation for the selected curve and equation. A tab is opened before computing,
     * titled with the curve label and the expression, such as "C - page n°1:a*t^b". Header rows of
     * the filter list stop everything here, because expressionEnCours() returns false for them.
     */
    private void jBtnCalculActionPerformed(ActionEvent evt) {

        if (expressionEnCours()) {

            int NumeroCourbe = jCBCourbe.getSelectedIndex();
            StringBuffer NomPanneau = new StringBuffer(jCBCourbe.getItemAt(NumeroCourbe).toString());
            NomPanneau.append(":" + expressionEnCours);

            int NbreListe = ListeTextePanneau.size();

            // The new tab is appended and selected at index NbreListe, the index its report will
            // take in ListeTextePanneau; selecting it fires jTabbedPanelStateChanged, which blanks
            // the editor since no text exists yet there.
            if (NbreListe > 0) {
                jTabbedPanel.add(new String(NomPanneau.toString()),null);
                jTabbedPanel.setSelectedIndex(NbreListe);
            } else {
                jTabbedPanel.setTitleAt(0,NomPanneau.toString());
            }

            // The straight line of the predefined list is solved in closed form by regression;
            // every other predefined entry and the Autres family go to the iterative fit.
            if ((jCBListeEquation.getSelectedIndex() == 0) && (jBtnModelPred.isSelected())) {
                CalculRegression_fonctionAffine(NumeroCourbe);
            } else if (jBtnFiltres.isSelected()) {
                // Indexes 0 and 4 are the header rows; expressionEnCours() has already refused
                // them before this point.
                switch (jCBListeEquation.getSelectedIndex()) {
                    case 0:
                    case 4:{
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 7:{
                        CalculGauss();
                        break;
                    }
                }

            } else {
                CalculGauss();
            }

            // Shows the Résultats tab whether the fit succeeded or was interrupted.
            jTabPrincipal.setSelectedIndex(1);
        }

    }

    /**
     * A tab past the end of ListeTextePanneau is the pending one of a calculation in progress, so
     * the editor is blanked; otherwise the stored report of that tab is shown.
     */
    private void jTabbedPanelStateChanged(ChangeEvent evt) {
        int NroIndex = jTabbedPanel.getSelectedIndex();

        if (NroIndex >= ListeTextePanneau.size()) {
            ClearEditeurResultat();
        } else {
            jEditeurResultat.setText(ListeTextePanneau.get(NroIndex).toString());
        }
    }

    /**
     * Only an exact BUTTON3_MASK matches, so a right click with a modifier key held does not open
     * the menu.
     */
    private void jTabbedPanelMouseClicked(MouseEvent evt) {
        if (evt.getModifiers() == InputEvent.BUTTON3_MASK) {
            jPopupMenuPanneau.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }

    /**
     * A tab is deletable only when a stored model exists at its index; the single "Nouveau" tab
     * with no model, or a pending tab, is ignored.
     */
    private void jBtnDeleteActionPerformed(ActionEvent evt) {
        if (jTabbedPanel.getSelectedIndex() < ParametreFenetreGraphiqueEnCours.getListeModele().size()) {
            SuppressionModele();
        }
    }

    /**
     * Rebuilds the filter list for the selected curve's X name; a curve must be selected, since
     * the combo index goes straight into ListeCourbe.
     */
    private void jBtnFiltresActionPerformed(ActionEvent evt) {
        ClassCourbe courbeEnCours = ListeCourbe.get(jCBCourbe.getSelectedIndex());
        creationListeEquationFiltre(courbeEnCours.getTexteAbscisse());

    }

    /**
     * Rebuilds the predefined list for the selected curve, so a curve must be selected.
     */
    private void jBtnModelPredActionPerformed(ActionEvent evt) {
        jCBListeEquation.removeAllItems();
        ClassCourbe courbeEnCours = ListeCourbe.get(jCBCourbe.getSelectedIndex());
        creationListeEquationPredefinie(courbeEnCours.getTexteAbscisse());
    }

    private void jBtnFiltresStateChanged(ChangeEvent evt) {
    }

    /**
     * Removes the selected model everywhere it appears: its tab, its report, its curve in the
     * subplot and its entry in the model list, then redraws the window. The curve is fetched
     * first, because after the removals the same index refers to another model.
     */
    private void SuppressionModele() {
        int NroIndex = jTabbedPanel.getSelectedIndex();
        ClassCourbe CourbeEnCours = ParametreFenetreGraphiqueEnCours.getElementModele(NroIndex).getCourbe();

        int NbrePanneau = jTabbedPanel.getTabCount();
        // For a later tab, the previous tab is selected before removal so the editor shows a
        // stored text; then the tab and the text at the same index are removed.
        if (NroIndex > 0) {
            jTabbedPanel.setSelectedIndex(NroIndex - 1);
            jTabbedPanel.remove(NroIndex);
            jEditeurResultat.setText(ListeTextePanneau.get(NroIndex - 1).toString());
            ListeTextePanneau.remove(NroIndex);
        } else if (NbrePanneau > 1) {
            ListeTextePanneau.remove(0);
            for (int i = 0; i < NbrePanneau - 1; i++) {
                String Titre = new String(jTabbedPanel.getTitleAt(i + 1));
                jTabbedPanel.setTitleAt(i,Titre);
            }
            jTabbedPanel.remove(NbrePanneau - 1);
            jEditeurResultat.setText(ListeTextePanneau.get(0).toString());
        } else {
            ListeTextePanneau.clear();
            ClearEditeurResultat();
            jTabbedPanel.setTitleAt(0,"Nouveau");
        }

        // The model curve lives in the subplot given by its own nroPlot, and the model list shares
        // the tab index, so both removals use values read before the tabs changed.
        int nroPlot = CourbeEnCours.getnroPlot();
        ParametreFenetreGraphiqueEnCours.getListePlot().get(nroPlot).removeCourbe(CourbeEnCours);
        ParametreFenetreGraphiqueEnCours.getListeModele().remove(NroIndex);

        ParametreFenetreGraphiqueEnCours.getFenetreGraphique().Refresh();

    }

    /**
     * Returns the starting value of each coefficient for the fit. The predefined family starts
     * every coefficient at 1.0. Otherwise a starting point is read from the selected curve's data
     * for the chosen filter shape, placed by position in TableauVariable, and Filtre records the
     * shape.
     */
    private Hashtable<String, Double> initTableauCoef(Var_modelisation modele) {
        Hashtable<String, Double> TableauValeurInitiale = new Hashtable<String, Double>();
        int nbreVar = modele.getNbreVar();
        double valeurCoupure, valeurInitiale, valeurFinale,valeurEnCours;
        TableauVariable = modele.getTableauVariable();

        ClassCourbe courbeEnCours;
        ClassVariable varX, varY;
        int index = 0;

        if (jBtnModelPred.isSelected()) {
            for (int i = 0; i < nbreVar; i++) {
                TableauValeurInitiale.put(TableauVariable.get(i).toString(),1.0);
            }
        } else {
            int nroCourbe = jCBCourbe.getSelectedIndex();
            courbeEnCours = ListeCourbe.get(nroCourbe);
            varX = FichierEnCours.getInterfaceVariable().getElementNomVariable(courbeEnCours.getTexteAbscisse());
            varY = FichierEnCours.getInterfaceVariable().getElementNomVariable(courbeEnCours.getTexteOrdonnee());
            int nroPage = courbeEnCours.getPage();

            // This local f0 hides the field of the same name; the field is set later from the
            // fitted values in testArretGauss.
            double f0 = 0.0;

            switch (jCBListeEquation.getSelectedIndex()) {
                case 1: {
                    /**
                     * calcul du filtre passe-bas du 1er ordre
                     */

                    // calcul de la constante
                    valeurInitiale = varY.getValeur(nroPage,0);
                    TableauValeurInitiale.put(TableauVariable.get(0).toString(),valeurInitiale);

                    // calcul de la fréquence de coupure f0
                    valeurEnCours = valeurInitiale;
                    // Transmittance low-pass: the first sample gives the amplitude, and the
                    // cut-off is the first X where Y falls to amplitude/√2.
                    valeurCoupure = valeurInitiale / Math.sqrt(2);
                    index = 1;
                    // The walk has no end check, so Y must reach the threshold. With Y = 10, 9,
                    // 7.5, 6 and threshold 7.07, reads at 1, 2 and 3 leave index at 4, and X at
                    // index 3 becomes the cut-off.
                    while (valeurEnCours > valeurCoupure) {
                        valeurEnCours = varY.getValeur(nroPage,index);
                        index++;
                    }
                    TableauValeurInitiale.put(TableauVariable.get(1).toString(),varX.getValeur(nroPage,index - 1));
                    Filtre = FILTRE_BAS_1;

                    break;
                }
                case 2: {
                    /**
                     * calcul du filtre passe-haut du 1er ordre
                     */


                    index = varY.getNbreValeur(nroPage);
                    do {
                        index--;
                        valeurFinale = varY.getValeur(nroPage,index);
                    } while (Double.isNaN(valeurFinale));


                    // A high-pass plateau is at the high end, so the last valid Y sample is the
                    // reference and the threshold is that value divided by √2.
                    valeurCoupure = valeurFinale / Math.sqrt(2);
                    valeurEnCours = valeurFinale;

                    // When the walk stops, index + 1 is the first sample from the end at or below
                    // the threshold: with Y = 1, 4, 7, 9, 10 and threshold 7.07 it stops after
                    // reading 7, and X at index 2 is the cut-off.
                    while ((valeurEnCours > valeurCoupure) && (index >= 0)) {
                        valeurEnCours = varY.getValeur(nroPage,index);
                        index--;
                    }

                    f0 = varX.getValeur(nroPage,index+1);

                    // Far above the cut-off, a*x/sqrt(1+(x/x0)^2) levels off at a*x0, so the
                    // amplitude estimate is the plateau divided by the cut-off: a plateau of 10
                    // with f0 = 100 gives 0.1.
                    TableauValeurInitiale.put(TableauVariable.get(0).toString(),valeurFinale / f0);
                    TableauValeurInitiale.put(TableauVariable.get(1).toString(),f0);
                    Filtre = FILTRE_HAUT_1;

                    break;
                }
                case 3: {
                    /**
                     * calcul du filtre passe-bande du 1er ordre
                     */
                    double valeurMax = 0;
                    double Y = 0.0;

                    // recherche du maximum et de f0
                    index = 0;

                    for (int i=0; i < varY.getNbreValeur(nroPage); i++) {

                        Y = varY.getValeur(nroPage,i);
                        if (Y > valeurMax) {
                            valeurMax = Y;
                            f0 = varX.getValeur(nroPage,i);
                            index = i;

                        }
                    }


                    // recherche de la fréquence de coupure haute
                    valeurCoupure = valeurMax / Math.sqrt(2);
                    Y = varY.getValeur(nroPage,index);

                    while (Y > valeurCoupure) {
                        index = index + 1;
                        Y = varY.getValeur(nroPage,index);
                    }

                    double fh = varX.getValeur(nroPage,index);
                    double df = fh - f0;
                    // Q = 1/(2·(fh − f0)), so f0 = 100 and fh = 150 give 0.01; testArretGauss
                    // multiplies the fitted value by f0 to report a quality factor, here 1.
                    double Q = 1 / (2 * df);

                    TableauValeurInitiale.put(TableauVariable.get(0).toString(),valeurMax);
                    TableauValeurInitiale.put(TableauVariable.get(1).toString(),Q);
                    TableauValeurInitiale.put(TableauVariable.get(2).toString(),f0);
                    Filtre = FILTRE_PASSEBANDE_1;
                    break;
                }
                case 5: {
                    /**
                     * calcul du filtre passe-bas du 1er ordre
                     */


                    // calcul de la constante
                    valeurInitiale = varY.getValeur(nroPage,0);
                    // Gain low-pass: the same search as the transmittance case but with a drop of
                    // 3 units from the first sample; the slope coefficient starts at 10.
                    TableauValeurInitiale.put(TableauVariable.get(0).toString(),valeurInitiale);

                    // calcul de la fréquence de coupure f0
                    TableauValeurInitiale.put(TableauVariable.get(1).toString(),10d);
                    valeurEnCours = valeurInitiale;
                    valeurCoupure = valeurInitiale - 3;
                    index = 1;
                    while (valeurEnCours > valeurCoupure) {
                        valeurEnCours = varY.getValeur(nroPage,index);
                        index++;
                    }
                    TableauValeurInitiale.put(TableauVariable.get(2).toString(),varX.getValeur(nroPage,index - 1));
                    Filtre = FILTRE_BAS_G1;

                    break;
                }
                case 6: {
                    /**
                     * calcul du filtre passe-haut du 1er ordre
                     */

                    index = varY.getNbreValeur(nroPage);
                    do {
                        index--;
                        valeurFinale = varY.getValeur(nroPage,index);
                    } while (Double.isNaN(valeurFinale));

                    // Gain high-pass: the last valid sample is the level, the slope starts at 10,
                    // and the cut-off is searched backwards for a drop of 3 units.
                    TableauValeurInitiale.put(TableauVariable.get(0).toString(),valeurFinale);
                    TableauValeurInitiale.put(TableauVariable.get(1).toString(),10d);
                    valeurEnCours = valeurFinale;
                    valeurCoupure = valeurFinale - 3;
                    // The walk starts one past the last valid sample and decrements before
                    // reading, so the first read is that sample. When it stops, index + 1 is the
                    // last sample still above final - 3.
                    index = index + 1;
                    while (valeurEnCours > valeurCoupure) {
                        index--;
                        valeurEnCours = varY.getValeur(nroPage,index);
                    }

                    TableauValeurInitiale.put(TableauVariable.get(2).toString(),varX.getValeur(nroPage,index+1));
                    Filtre = FILTRE_HAUT_G1;

                    break;
                }
                case 7: {
                    /**
                     * calcul du filtre passe-bande du 1er ordre
                     */

                    // recherche du maximum et de f0
                    double valeurMax = varY.getValeur(nroPage,0);
                    double Y = 0.0;

                    for (int i=0; i < varY.getNbreValeur(nroPage); i++) {

                        Y = varY.getValeur(nroPage,i);
                        if (Y > valeurMax) {
                            valeurMax = Y;
                            f0 = varX.getValeur(nroPage,i);
                            index = i;
                        }
                    }

                    TableauValeurInitiale.put(TableauVariable.get(0).toString(),valeurMax);
                    TableauValeurInitiale.put(TableauVariable.get(1).toString(),10d);
                    // Coefficients are placed by position as level, slope, Q and f0, so f0 goes to
                    // position 3 here and the Q estimate to position 2 below.
                    TableauValeurInitiale.put(TableauVariable.get(3).toString(),f0);
                    valeurEnCours = valeurMax;
                    valeurCoupure = valeurMax - 3;

                    Y = varY.getValeur(nroPage,index);
                    // The walk stops at the threshold or at index count − 2, whichever comes
                    // first, so it never reads past the sample before last.
                    while ((Y > valeurCoupure) && (index < varY.getNbreValeur(nroPage) - 2)) {
                        index = index + 1;
                        Y = varY.getValeur(nroPage,index);
                    }
                    double fh = varX.getValeur(nroPage,index);
                    double df = fh - f0;
                    double Q = 1 / (2 * df);

                    TableauValeurInitiale.put(TableauVariable.get(2).toString(),Q);
                    Filtre = FILTRE_PASSEBANDE_G1;

                    break;
                }
            }
        }

        return TableauValeurInitiale;
    }

    /**
     * Sets expressionEnCours from the selection and returns false, after a message, when a filter
     * header row is selected. Predefined entries map one to one onto liste and reset Filtre to -1.
     * Filter rows 1 to 3 map to liste 0 to 2 and rows 5 to 7 to liste 3 to 5, so row 6 gives liste
     * 4, the gain high-pass expression "a-b*log(1 + (x0/x)^2)".
     */
    private boolean expressionEnCours() {
        boolean OK = true;
        if (jBtnModelPred.isSelected()) {
            expressionEnCours = liste.get(jCBListeEquation.getSelectedIndex()).get(0);
            Filtre = -1;
        } else {
            int index = 0;
            switch (jCBListeEquation.getSelectedIndex()) {

                case 0: {
                    JOptionPane.showMessageDialog(this, "Modifier le nom du filtre");
                    OK = false;
                    break;
                }
                case 4: {
                    JOptionPane.showMessageDialog(this, "Modifier le nom du filtre");
                    OK = false;
                    break;
                }
                case 1:
                case 2:
                case 3:
                    index = jCBListeEquation.getSelectedIndex() - 1;
                    expressionEnCours = liste.get(index).get(0);
                    break;
                case 5:
                case 6:
                case 7:
                    index = jCBListeEquation.getSelectedIndex() - 2;
                    expressionEnCours = liste.get(index).get(0);
                    break;

            }
        }
        return OK;
    }

    /**
     * Runs the iterative fit on the selected curve: it resolves X and Y through
     * FrameMDI.DeterminationVariable, loads the data filtered by bounds and NaN, sets the
     * expression, builds starting values, runs the model and hands the stop code to
     * testArretGauss. initTableauCoef reads the coefficient count and names from the model, so it
     * runs after the data and expression are set.
     */
    private void CalculGauss() {
        int NroCourbe = jCBCourbe.getSelectedIndex();
        ClassCourbe CourbeEnCours = ListeCourbe.get(NroCourbe);
        ClassVariable VarX = FichierEnCours.getInterfaceVariable().getElementVariable(FrameMDI.DeterminationVariable(CourbeEnCours.getTexteAbscisse(),FichierEnCours));
        ClassVariable VarY = FichierEnCours.getInterfaceVariable().getElementVariable(FrameMDI.DeterminationVariable(CourbeEnCours.getTexteOrdonnee(),FichierEnCours));
        int NroPageEnCours = CourbeEnCours.getPage();

        Var_modelisation Modele = new Var_modelisation();
        Modele.setNomVarX(VarX.getNomVariable());
        Modele.setNomY(VarY.getNomVariable());

        definitionValeursVariables(VarX, VarY, Modele, NroPageEnCours);
        Modele.setExpressionYm(expressionEnCours);

        Hashtable<String,Double> TableauValeurInitiale = initTableauCoef(Modele);
        // The returned table replaces TableauValeurFinale and is read by name in testArretGauss
        // and EnregistrementModele.
        TableauValeurFinale = Modele.run(TableauValeurInitiale);

        int NroArret = Modele.getNroArret();
        testArretGauss(NroArret, Modele, Modele.getNbreVar(), NroPageEnCours, CourbeEnCours);

    }

    /**
     * For a stop code above 0 (1 for division by zero, 2 for a zero Hessian determinant, 4 for a
     * diverging search; the expressions offered here always have derivatives, so never 3), this
     * reports the error and drops the pending tab. Otherwise it builds the result text, appends it
     * to ListeTextePanneau and stores the model through EnregistrementModele.
     */
    private void testArretGauss(int nroArret, Var_modelisation modele, int nbreVar, int nroPage, ClassCourbe courbeEnCours) {
        if (nroArret > 0) {
            StringBuffer TexteArret = new StringBuffer();
            switch (nroArret) {
                case 1:
                    TexteArret.append("Division par 0");
                    break;
                case 2:
                    TexteArret.append("le determinant de la matrice HESSIENNE est nul");
                    break;
                case 4:
                    TexteArret.append("le calcul diverge");
                    break;

            }
            javax.swing.JOptionPane.showMessageDialog(this, TexteArret.toString(), "calcul interrompu", javax.swing.JOptionPane.ERROR_MESSAGE);
            // No text was added to ListeTextePanneau, so removing the pending tab keeps tabs and
            // texts aligned; when it is the only tab it stays, with its new title and a blank
            // editor.
            if (jTabbedPanel.getTabCount() > 1) {
                jTabbedPanel.remove(jTabbedPanel.getSelectedIndex());
            } else {
                ClearEditeurResultat();
            }

        } else {

            ValeursYm = modele.getValeursYm();
            TableauIncertitude = modele.getValeursIncertitudes();

            StringBuffer Texte = new StringBuffer();

            String Equation = new String(jCBListeEquation.getSelectedItem().toString());
            int LongueurMot = Equation.length();
            String nomEquation;

            // Filter rows are plain text and are used whole as the heading.
            if (jBtnFiltres.isSelected()) {
                nomEquation = jCBListeEquation.getSelectedItem().toString();
            } else {
                // Predefined labels reaching here end with the seven characters of </html>, which
                // are cut off: "<html>a.t<sup>b</sup></html>" becomes "<html>a.t<sup>b</sup>".
                nomEquation = Equation.substring(0, LongueurMot - 7);
            }
            Texte.append("<html><font color ='#0000FF'>" + jLabelY.getText() + nomEquation + "</font>");
            Texte.append("<br><font color =rgb(" + CouleurModele.getRed() + "," + CouleurModele.getGreen() + "," + CouleurModele.getBlue() + ")>couleur: ■■■</font><br>");
            TableauVariable = modele.getTableauVariable();


            // For a filter, each case reads the fitted coefficients by position, derives
            // constFiltre, penteFiltre and f0 for the model, and prints each value with a pattern
            // set from its uncertainty.
            if (Filtre != -1) {
                double ValeurIncertitudeCoefA;
                double ValeurIncertitudef0;
                String Pattern;
                String Unite;
                double coefA;
                double ValeurIncertitudeQ_f0;
                double Q_f0;
                double Q;
                double incertitudeRelativef0;
                double incertitudeRelativeQ_f0;
                double incertitudeValeurFinale;


                switch (Filtre) {
                    case FILTRE_BAS_1:{ // pour le filtre passe-bas
                        coefA = TableauValeurFinale.get(TableauVariable.get(0));
                        f0 = TableauValeurFinale.get(TableauVariable.get(1));
                        constFiltre = coefA;
                        ValeurIncertitudeCoefA = TableauIncertitude.get(TableauVariable.get(0));
                        ValeurIncertitudef0 = TableauIncertitude.get(TableauVariable.get(1));

                        // Low-pass transmittance: the level is a and the slope is a·f0, so a = 5
                        // and f0 = 1000 give 5000.
                        penteFiltre = coefA * f0;

                        Pattern = determinationPrecision(ValeurIncertitudeCoefA);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomY()).getUniteVariable();
                        Texte.append(modele.getNomY() + "initial = " + FormatValeur.format(constFiltre) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudeCoefA) + " " + Unite + "<br>");

                        Pattern = determinationPrecision(ValeurIncertitudef0);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomX()).getUniteVariable();
                        Texte.append(TableauVariable.get(1).toString() + " = " + FormatValeur.format(f0) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudef0) + " " + Unite + "<br>");

                        break;
                    }
                    case FILTRE_HAUT_1: { // pour le filtre passe-haut
                        coefA = TableauValeurFinale.get(TableauVariable.get(0));
                        f0 = TableauValeurFinale.get(TableauVariable.get(1));
                        // The high-pass level is a·f0, and its uncertainty is the sum of the
                        // relative uncertainties times the level: a = 0.005 ± 0.0001 (2 %) and f0
                        // = 1000 ± 10 (1 %) give 5 ± 0.15.
                        constFiltre = coefA * f0;
                        ValeurIncertitudeCoefA = TableauIncertitude.get(TableauVariable.get(0));
                        double incertitudeRelativeCoefA = ValeurIncertitudeCoefA / coefA;

                        ValeurIncertitudef0 = TableauIncertitude.get(TableauVariable.get(1));
                        incertitudeRelativef0 = ValeurIncertitudef0 / f0;

                        incertitudeValeurFinale = constFiltre * (incertitudeRelativeCoefA + incertitudeRelativef0);

                        penteFiltre = coefA;

                        Pattern = determinationPrecision(incertitudeValeurFinale);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomY()).getUniteVariable();
                        Texte.append(modele.getNomY() + "final = " + FormatValeur.format(constFiltre) + " " + Unite + " ± " + FormatIncertitude.format(incertitudeValeurFinale) + " " + Unite + "<br>");

                        Pattern = determinationPrecision(ValeurIncertitudef0);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomX()).getUniteVariable();
                        Texte.append(TableauVariable.get(1).toString() + " = " + FormatValeur.format(f0) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudef0) + " " + Unite + "<br>");

                        break;
                    }
                    case FILTRE_PASSEBANDE_1: { // pour le filtre passe-bande
                        coefA = TableauValeurFinale.get(TableauVariable.get(0));
                        Q_f0 = TableauValeurFinale.get(TableauVariable.get(1));
                        f0 = TableauValeurFinale.get(TableauVariable.get(2));
                        // The fitted Q coefficient times f0 gives the quality factor, with
                        // relative uncertainties added: Q_f0 = 0.01 ± 5 % and f0 = 100 ± 1 % give
                        // Q = 1 ± 0.06.
                        Q = Q_f0 * f0;
                        constFiltre = coefA * f0;

                        ValeurIncertitudeCoefA = TableauIncertitude.get(TableauVariable.get(0));
                        ValeurIncertitudeQ_f0 = TableauIncertitude.get(TableauVariable.get(1));
                        incertitudeRelativeQ_f0 = ValeurIncertitudeQ_f0 / Q_f0;
                        ValeurIncertitudef0 = TableauIncertitude.get(TableauVariable.get(2));
                        incertitudeRelativef0 = ValeurIncertitudef0 / f0;

                        incertitudeValeurFinale = Q * (incertitudeRelativeQ_f0 + incertitudeRelativef0);
                        penteFiltre = coefA;// = valeur max

                        Pattern = determinationPrecision(ValeurIncertitudeCoefA);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomY()).getUniteVariable();
                        Texte.append(modele.getNomY() + "max = " + FormatValeur.format(coefA) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudeCoefA) + " " + Unite + "<br>");

                        Pattern = determinationPrecision(incertitudeValeurFinale);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Texte.append("facteur de qualité: Q = " + FormatValeur.format(Q) + " ± " + FormatIncertitude.format(incertitudeValeurFinale) + "<br>");

                        Pattern = determinationPrecision(ValeurIncertitudef0);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomX()).getUniteVariable();
                        Texte.append(TableauVariable.get(2).toString() + " = " + FormatValeur.format(f0) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudef0) + " " + Unite + "<br>");
                        break;

                    }
                    case FILTRE_BAS_G1: { // pour le filtre passe-bas du 1er ordre
                        // Gain low-pass coefficients are used as fitted, in the order level,
                        // slope, cut-off; the slope's uncertainty is not printed.
                        constFiltre = TableauValeurFinale.get(TableauVariable.get(0));
                        penteFiltre = TableauValeurFinale.get(TableauVariable.get(1));
                        f0 = TableauValeurFinale.get(TableauVariable.get(2));

                        ValeurIncertitudeCoefA = TableauIncertitude.get(TableauVariable.get(0));
                        ValeurIncertitudef0 = TableauIncertitude.get(TableauVariable.get(2));

                        Pattern = determinationPrecision(ValeurIncertitudeCoefA);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomY()).getUniteVariable();
                        Texte.append(modele.getNomY() + "initial = " + FormatValeur.format(constFiltre) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudeCoefA) + " " + Unite + "<br>");

                        Pattern = determinationPrecision(ValeurIncertitudef0);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomX()).getUniteVariable();
                        Texte.append(TableauVariable.get(2).toString() + " = " + FormatValeur.format(f0) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudef0) + " " + Unite + "<br>");
                        break;
                    }
                    case FILTRE_HAUT_G1: { // pour le filtre passe-haut du 1er ordre
                        // Same reading as the gain low-pass; here the cut-off is labelled with the
                        // X name followed by 0.
                        constFiltre = TableauValeurFinale.get(TableauVariable.get(0));
                        penteFiltre = TableauValeurFinale.get(TableauVariable.get(1));
                        f0 = TableauValeurFinale.get(TableauVariable.get(2));

                        ValeurIncertitudeCoefA = TableauIncertitude.get(TableauVariable.get(0));
                        ValeurIncertitudef0 = TableauIncertitude.get(TableauVariable.get(2));

                        Pattern = determinationPrecision(ValeurIncertitudeCoefA);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomY()).getUniteVariable();
                        Texte.append(modele.getNomY() + "initial = " + FormatValeur.format(constFiltre) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudeCoefA) + " " + Unite + "<br>");

                        Pattern = determinationPrecision(ValeurIncertitudef0);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomX()).getUniteVariable();
                        Texte.append(modele.getNomX() + "0 = " + FormatValeur.format(f0) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudef0) + " " + Unite + "<br>");
                        break;
                    }
                    case FILTRE_PASSEBANDE_G1: { // pour le filtre passe-bande

                        coefA = TableauValeurFinale.get(TableauVariable.get(0));
                        // The slope is twice the fitted b and the level is shifted by
                        // −slope·log10(Q): a = 0, b = 10 and Q = 2 give a slope of 20 and a level
                        // of about −6.02.
                        penteFiltre = 2 * TableauValeurFinale.get(TableauVariable.get(1));
                        Q_f0 = TableauValeurFinale.get(TableauVariable.get(2));
                        f0 = TableauValeurFinale.get(TableauVariable.get(3));
                        Q = Q_f0 * f0;
                        constFiltre = coefA - penteFiltre * Math.log10(Q);

                        ValeurIncertitudeCoefA = TableauIncertitude.get(TableauVariable.get(0));
                        ValeurIncertitudeQ_f0 = TableauIncertitude.get(TableauVariable.get(2));
                        incertitudeRelativeQ_f0 = ValeurIncertitudeQ_f0 / Q_f0;
                        ValeurIncertitudef0 = TableauIncertitude.get(TableauVariable.get(3));
                        incertitudeRelativef0 = ValeurIncertitudef0 / f0;

                        incertitudeValeurFinale = Q * (incertitudeRelativeQ_f0 + incertitudeRelativef0);

                        Pattern = determinationPrecision(ValeurIncertitudeCoefA);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomY()).getUniteVariable();
                        Texte.append(modele.getNomY() + "max = " + FormatValeur.format(coefA) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudeCoefA) + " " + Unite + "<br>");

                        Pattern = determinationPrecision(incertitudeValeurFinale);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Texte.append("facteur de qualité: Q = " + FormatValeur.format(Q) + " ± " + FormatIncertitude.format(incertitudeValeurFinale) + "<br>");


                        Pattern = determinationPrecision(ValeurIncertitudef0);
                        FormatValeur.applyPattern(Pattern);
                        FormatIncertitude.applyPattern(Pattern);
                        Unite = FichierEnCours.getInterfaceVariable().getElementNomVariable(modele.getNomX()).getUniteVariable();
                        Texte.append(TableauVariable.get(3).toString() + " = " + FormatValeur.format(f0) + " " + Unite + " ± " + FormatIncertitude.format(ValeurIncertitudef0) + " " + Unite + "<br>");

                        break;
                    }
                }
            } else {

                // Without a filter, every coefficient is printed by name with its value and
                // uncertainty at the uncertainty's precision.
                for (int i = 0; i < nbreVar; i++) {
                    String NomVariable = new String(TableauVariable.get(i).toString());
                    double ValeurVariable = TableauValeurFinale.get(NomVariable);
                    double ValeurIncertitude = TableauIncertitude.get(NomVariable);

                    String Pattern = determinationPrecision(ValeurIncertitude);
                    FormatValeur.applyPattern(Pattern);
                    FormatIncertitude.applyPattern(Pattern);
                    Texte.append(NomVariable + " = " + FormatValeur.format(ValeurVariable) + " ± " + FormatIncertitude.format(ValeurIncertitude) + "<br>");
                }
            }

            // FormatEcart keeps its default pattern, so the gap's decimals do not depend on any
            // uncertainty.
            EcartRelatif = modele.getEcartRelatif();
            Texte.append("<br><b><font color ='#FF554C'>Ecart Relatif = " + FormatEcart.format(EcartRelatif) + " %");
            Texte.append("</font></b></html>");
            jEditeurResultat.setText(Texte.toString());
            // The report is appended at the index of the tab opened by jBtnCalculActionPerformed.
            ListeTextePanneau.add(Texte.toString());

            /**
             * Ecriture de la courbe modele dans le tableau
             */

            ClassCourbe ModeleCourbe = new ClassCourbe();
            ModeleCourbe.setAvecLigne(true);
            ModeleCourbe.setAvecLissage(false);
            ModeleCourbe.setAvecPoints(false);
            ModeleCourbe.setCouleurCourbe(CouleurModele);
            ModeleCourbe.setnroPlot(courbeEnCours.getnroPlot());
            StringBuffer NomModel = new StringBuffer();
            NomModel.append("Modele:" + courbeEnCours.getNomCourbe() + " - page n°" + Integer.toString(nroPage + 1));

            ModeleCourbe.setNom(NomModel.toString());
            ModeleCourbe.setPage(nroPage);
            ModeleCourbe.setTexteAbscisse(courbeEnCours.getTexteAbscisse().toString());
            ModeleCourbe.setTexteOrdonnee(courbeEnCours.getTexteOrdonnee().toString());

            for (int i = 0; i < ValeursYm.size(); i++) {
                ModeleCourbe.AjouterElementSerie(ValeursXm.get(i), ValeursYm.get(i));
            }
            // facteur important à mettre à VRAI, cela permet de détecter une courbe modele
            ModeleCourbe.setModeleCourbe(true);

            // The model's result text is read back from the editor, so this call must come after
            // setText above.
            EnregistrementModele();
        }
    }

    /**
     * Gives the colour that the next model will be drawn with.
     */
    public Color getCouleurModele() {
        return CouleurModele;
    }

    /**
     * Builds a ClassModel from the current shared state and publishes it: the name gets the bounds
     * in brackets when they are set, the report comes from the editor, and the data from ValeursXm
     * and ValeursYm. The model is appended to the graph's list last, at the index of its tab and
     * text, which SuppressionModele relies on.
     */
    private void EnregistrementModele() {

        int NroCourbe = jCBCourbe.getSelectedIndex();
        ClassCourbe CourbeEnCours = ListeCourbe.get(NroCourbe);

        int NPage = CourbeEnCours.getPage();
        StringBuffer NomModel = new StringBuffer();
        NomModel.append("Modele:" + CourbeEnCours.getNomCourbe() + " - page n°" + Integer.toString(NPage + 1));
        // With bounds 0 and 2.5 and FormatValeur last set to "#.##", curve C on page 0 gives
        // "Modele:C - page n°1[0,2.5]".
        if (ValeurBorneMin != ValeurBorneMax) {
            NomModel.append("[" + FormatValeur.format(ValeurBorneMin) + "," + FormatValeur.format(ValeurBorneMax) + "]");
        }

        ClassModel NouveauModele = new ClassModel();
        NouveauModele.setNom(NomModel.toString());
        NouveauModele.setTexteResultat(jEditeurResultat.getText());
        NouveauModele.setColor(CouleurModele);
        NouveauModele.setNroPage(NPage);
        NouveauModele.setNroPlot(CourbeEnCours.getnroPlot());
        NouveauModele.setNomX(CourbeEnCours.getTexteAbscisse().toString());
        NouveauModele.setNomY(CourbeEnCours.getTexteOrdonnee().toString());
        NouveauModele.setValeurXY(ValeursXm, ValeursYm);
        NouveauModele.setExpressionMath(expressionEnCours);

// écriture des variables dans la table
        Hashtable<String, Object> TableauCoefficient = new Hashtable<String, Object>();
        // Walks TableauVariable for as many positions as TableauValeurFinale has entries, storing
        // each value and its uncertainty, the latter under "Incertitude_" plus the name; the two
        // tables must hold the same names.
        for (int i = 0; i < TableauValeurFinale.size(); i++) {
            String NomVariable = TableauVariable.get(i).toString();
            double Valeur = Double.parseDouble(TableauValeurFinale.get(NomVariable).toString());
            TableauCoefficient.put(NomVariable,new Double(Valeur));

            StringBuffer TexteIncertitude = new StringBuffer("Incertitude_" + NomVariable);
            double Valeur_Incertitude = Double.parseDouble(TableauIncertitude.get(NomVariable).toString());
            TableauCoefficient.put(TexteIncertitude.toString(),new Double(Valeur_Incertitude));
        }

        TableauCoefficient.put("EcartRelatif",new Double(EcartRelatif));
        NouveauModele.setCoefficient(TableauCoefficient);
        NouveauModele.setFichierEnCours(FichierEnCours);

        // Filter settings are added only when Filtre differs from -1, that is for the six filter
        // shapes.
        if (Filtre != -1) {
            NouveauModele.setFiltre(true);
            NouveauModele.setConstFiltre(constFiltre);
            NouveauModele.setPenteFiltre(penteFiltre);
            NouveauModele.setGenreFiltre(Filtre);
            NouveauModele.setF0(f0);
        }

        // The curve built by ClassModel is added to its subplot before the model joins the model
        // list.
        NouveauModele.InitCourbeModele();
        AffichageCourbeModele(NouveauModele.getCourbe(),CourbeEnCours.getNomCourbe(),true);
        // ajout du modele dans la liste
        ParametreFenetreGraphiqueEnCours.addModele(NouveauModele);
    }

    /**
     * Adds a model curve to the subplot named by the curve's own nroPlot and redraws the window.
     */
    public void AffichageCourbeModele(ClassCourbe CourbeModele, String NomCourbeEnCours, boolean Validation) {

        int NroCourbe = jCBCourbe.getSelectedIndex();
        ClassCourbe CourbeRef = ListeCourbe.get(NroCourbe);
        int nroPlotEnCours = CourbeModele.getnroPlot();
        ParametreFenetreGraphiqueEnCours.getListePlot().get(nroPlotEnCours).addListeSerie(CourbeModele);
        FenetreGraphiqueEnCours.Refresh();

    }

    /**
     * Builds a DecimalFormat pattern with enough decimals to reach the first significant digit of
     * an uncertainty. For 0.0123 the characters 0 . 0 1 give "#.##"; for 1.5E-4 the exponent 4
     * gives "#.####"; for 25.3 the first digit stops the scan at "#", so no decimals.
     */
    private String determinationPrecision(double coef) {
        String Str = Double.toString(coef);
        String valeur;
        StringBuffer pattern = new StringBuffer();

        if (Str.contains("E-")) {
            int index = Str.indexOf("E-");
            int exposant = Integer.parseInt(Str.substring(index + 2));
            pattern.append("#.");

            for (int i = 0; i < exposant; i++) {
                pattern.append("#");
            }
        } else {
            // Zero gives "#.#", since every character of "0.0" is a zero or the point and the loop
            // runs off the end.
            boolean continu = true;
            int i = 0;

            while (continu && (i < Str.length())) {
                valeur = Str.substring(i,i + 1);
                if (valeur.equals(".")) {
                    pattern.append(".");
                    i++;
                } else if (valeur.equals("0")) {
                    i++;
                    pattern.append("#");
                } else {
                    pattern.append("#");
                    continu = false;
                }
            }
        }

        return pattern.toString();
    }

    /**
     * Blanks the editor with an empty HTML page that keeps a background colour.
     */
    private void ClearEditeurResultat() {
        String htmlText = "<html><head></head><body BGCOLOR=\"#ffffe0\"></body></html>";
        jEditeurResultat.setText(htmlText);
    }

    /**
     * Fits y = a·x + b in closed form with ClassRegressionLineaire and prints a, b, their
     * uncertainties, r and the relative gap. It then fills the shared tables with a and b, so
     * EnregistrementModele stores this result the same way as a fitted one; Filtre is reset first
     * so no filter data is attached.
     */
    private void CalculRegression_fonctionAffine(int NroCourbe) {
        Filtre = -1;
        double dY = 0;

        StringBuffer StrResultat = new StringBuffer();
        ClassRegressionLineaire CalculRegression = new ClassRegressionLineaire();

        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassCourbe CourbeEnCours = ListeCourbe.get(NroCourbe);

        ClassVariable VarX = InterVariable.getElementNomVariable(CourbeEnCours.getTexteAbscisse());
        ClassVariable VarY = InterVariable.getElementNomVariable(CourbeEnCours.getTexteOrdonnee());
        int NPage = CourbeEnCours.getPage();

        calculFonctionAffine(VarX, VarY, NPage, CalculRegression);

        CalculRegression.CalculCoefLineaire();

        String StrCoefA = CalculRegression.getStrCoefA();
        String StrCoefB = CalculRegression.getStrCoefB();

        dY = CalculRegression.EcartY();

        String coefr = new String(CalculRegression.getCoefCorrelation());

        String dA = new String(CalculRegression.getStrDeltaA());
        String dB = new String(CalculRegression.getStrDeltaB());
        String StrEcartRelatif = new String(CalculRegression.getStrEcartRelatif());
        StrResultat.append("<b><u><font color ='#0000FF'>" + VarY.getNomVariable() + "= a*" + VarX.getNomVariable() + "+b</font></u></b>");

        StrResultat.append("<br>n° page: " + Integer.toString(NPage + 1));
        StrResultat.append("<br><font color =rgb(" + CouleurModele.getRed() + "," + CouleurModele.getGreen() + "," + CouleurModele.getBlue() + ")>couleur: ■■■</font>");

        String unite = null;

        // a carries the unit Y/X, so V and s give V/s; when both units match, the ratio has no
        // unit and none is shown.
        if (!VarY.getUniteVariable().equals(VarX.getUniteVariable())) {
            unite = VarY.getUniteVariable() + "/" + VarX.getUniteVariable();
        } else {
            unite = "";
        }

        StrResultat.append("<br>a = " + StrCoefA + " ± " + dA + " " + unite + "<br>b= " + StrCoefB + " ± " + dB + " " + VarY.getUniteVariable());
        StrResultat.append("<br><br>Coefficient de correlation: r = " + coefr);
        StrResultat.append("<br><b><font color ='#FF554C'>Ecart relatif = " + StrEcartRelatif + "%</font></b>");
        jEditeurResultat.setText(StrResultat.toString());
        ListeTextePanneau.add(StrResultat.toString());

        // The source curve is switched to draw without a line.
        CourbeEnCours.setAvecLigne(false);
        StringBuffer NomModel = new StringBuffer();
        NomModel.append("Model:" + CourbeEnCours.getNomCourbe() + " - page n°" + Integer.toString(CourbeEnCours.getPage()+1));

        ValeursYm = CalculRegression.getTableauYm();

        ClassModel NouveauModele = new ClassModel();
        NouveauModele.setNom(NomModel.toString());
        NouveauModele.setTexteResultat(StrResultat.toString());
        NouveauModele.setColor(CouleurModele);
        NouveauModele.setNroPage(NPage);
        NouveauModele.setNomX(CourbeEnCours.getTexteAbscisse().toString());
        NouveauModele.setNomY(CourbeEnCours.getTexteOrdonnee().toString());
        NouveauModele.setValeurX(VarX.getValeurs(NPage));

        NouveauModele.setExpressionMath(new String("a*" + VarX.getNomVariable() + "+b"));

        // The tables are emptied and refilled with exactly a and b, in that order, so
        // EnregistrementModele walks two names.
        if (TableauValeurFinale.size() > 0) {
            TableauValeurFinale.clear();
        }
        if (TableauIncertitude.size() > 0) {
            TableauIncertitude.clear();
        }
        if (TableauVariable.size() > 0) {
            TableauVariable.clear();
        }

// écriture des variables dans la table
        Hashtable<String, Object> TableauCoefficient = new Hashtable<String, Object>();

        TableauCoefficient.put("a",StrCoefA);
        TableauValeurFinale.put("a",CalculRegression.getCoefA());
        TableauVariable.add("a");
        TableauCoefficient.put("b",StrCoefB);
        TableauValeurFinale.put("b",CalculRegression.getCoefB());
        TableauVariable.add("b");
        TableauCoefficient.put("da",dA);
        TableauIncertitude.put("a",CalculRegression.getDeltaA());
        TableauCoefficient.put("db",dB);
        TableauIncertitude.put("b",CalculRegression.getDeltaB());
        TableauCoefficient.put("r",coefr);
        TableauCoefficient.put("dY",new Double(dY));
        TableauCoefficient.put("EcartRelatif",StrEcartRelatif);

        // Set as a number for EnregistrementModele; the table above keeps the text form.
        EcartRelatif = CalculRegression.getEcartRelatif();

        NouveauModele.setCoefficient(TableauCoefficient);

        EnregistrementModele();
    }

    /**
     * Chooses the points passed to the regression and records their X in ValeursXm. Without bounds
     * and with equal counts the whole page is used as is; with unequal counts only the first
     * min(nX, nY) pairs are kept, dropping any pair holding a NaN; with bounds only points whose X
     * lies in [min, max], bounds included, are kept.
     */
    private void calculFonctionAffine(ClassVariable varX, ClassVariable varY, int nroPage, ClassRegressionLineaire calculRegression) {

        if (ValeurBorneMin == ValeurBorneMax) {
            if (varX.getNbreValeur(nroPage) == varY.getNbreValeur(nroPage)) {
                ValeursXm = new ArrayList<Double>(varX.getValeurs(nroPage));
                calculRegression.setVectorValeurXY(ValeursXm, varY.getValeurs(nroPage));
            } else {
                int NbreValeurMax = Math.min(varX.getNbreValeur(nroPage), varY.getNbreValeur(nroPage));
                // correction du nombre de valeurs selon la somme minimun des deux variables
                ArrayList<Double> ValeurY = new ArrayList<Double>();
                ValeursXm = new ArrayList<Double>();
                // With 5 X samples and 3 Y samples this keeps pairs 0 to 2, minus those holding a
                // NaN.
                for (int nroValeur = 0; nroValeur < NbreValeurMax; nroValeur++) {
                    double VX = varX.getValeur(nroPage, nroValeur);
                    double VY = varY.getValeur(nroPage, nroValeur);
                    if (!Double.isNaN(VX) & !Double.isNaN(VY)) {
                        ValeursXm.add(VX);
                        ValeurY.add(VY);
                    }
                }

                calculRegression.setVectorValeurXY(ValeursXm, ValeurY);

            }
        } else {
            ValeursXm = new ArrayList<Double>();

            ArrayList<Double> ValeurY = new ArrayList<Double>();
            for (int i = 0; i < varX.getNbreValeur(nroPage); i++) {
                double X = varX.getValeur(nroPage, i);
                // The non-short-circuit & evaluates both tests, giving the same result as &&; Y
                // values are taken as they are.
                if ((X >= ValeurBorneMin) & (X <= ValeurBorneMax)) {
                    ValeursXm.add(X);
                    ValeurY.add(varY.getValeur(nroPage, i));
                }
            }
            calculRegression.setVectorValeurXY(ValeursXm, ValeurY);

        }
    }

    /**
     * Same point selection as calculFonctionAffine, but the data goes to the Var_modelisation;
     * with bounds 1 and 3 and X = 0, 1, 2, 3, 4, the points at X = 1, 2 and 3 are kept.
     */
    private void definitionValeursVariables(ClassVariable varX, ClassVariable varY, Var_modelisation modele, int nroPage) {
        if (ValeurBorneMin == ValeurBorneMax) {
            if (varX.getNbreValeur(nroPage) == varY.getNbreValeur(nroPage)) {
                ValeursXm = new ArrayList<Double>(varX.getValeurs(nroPage));
                modele.setTableauXr(ValeursXm);
                modele.setTableauYr(varY.getValeurs(nroPage));

            } else {
                int NbreValeurPresent = Math.min(varX.getNbreValeur(nroPage), varY.getNbreValeur(nroPage));
// correction du nombre de valeurs selon la somme minimun des deux variables
                ValeursXm = new ArrayList<Double>();
                ArrayList<Double> ValeurY = new ArrayList<Double>();

                for (int nroValeur = 0; nroValeur < NbreValeurPresent; nroValeur++) {
                    double VX = varX.getValeur(nroPage, nroValeur);
                    double VY = varY.getValeur(nroPage, nroValeur);

                    if (!Double.isNaN(VX) & !Double.isNaN(VY)) {
                        ValeursXm.add(VX);
                        ValeurY.add(VY);
                    }
                }
                modele.setTableauXr(ValeursXm);
                modele.setTableauYr(ValeurY);

            }
        } else {
            ValeursXm = new ArrayList<Double>();
            ArrayList<Double> ValeurY = new ArrayList<Double>();
            for (int i = 0; i < varX.getNbreValeur(nroPage); i++) {
                double X = varX.getValeur(nroPage, i);
                if ((X >= ValeurBorneMin) & (X <= ValeurBorneMax)) {
                    ValeursXm.add(X);
                    ValeurY.add(varY.getValeur(nroPage, i));
                }
            }
            modele.setTableauXr(ValeursXm);
            modele.setTableauYr(ValeurY);
        }
    }
    // composants de l'interface
    private ButtonGroup buttonGroupModel;
    private JTextField jBornesMax;
    private JTextField jBornesMin;
    private JToggleButton jBtnAutres;
    private JButton jBtnBornes;
    private JButton jBtnCalcul;
    private JButton jBtnCouleur;
    private JButton jBtnDelete;
    private JToggleButton jBtnFiltres;
    private JToggleButton jBtnModelPred;
    /**
     * Items stand in the same order as ListeCourbe.
     */
    private JComboBox jCBCourbe;
    /**
     * Holds either the predefined or the filter list; liste supplies the matching expressions.
     */
    private JComboBox jCBListeEquation;
    /**
     * Shared by all result tabs; its text is swapped when the selected tab changes.
     */
    private JXEditorPane jEditeurResultat;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabelCouleur;
    private JLabel jLabelY;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabPrincipal;
    /**
     * Tab i corresponds to ListeTextePanneau entry i and to the model at index i of the graph's
     * model list.
     */
    private JTabbedPane jTabbedPanel;
}
