/*
 * Lists the document's variables, then turns each position the user selects into two derived
 * variables, filled page by page. The caller calls setFichierEnCours, then initialisation, then
 * shows the dialog. Valider reads the derivative settings once. For each selected position it
 * creates or reuses the two variables, fills every page and refreshes their table columns. Graph
 * windows and curve dialogs are refreshed only once, after all positions are done. Derivee cuts
 * the empty values off both ends of a page, passes the rest to ClassDerivee, and pads the result
 * back to the length of the time column so each value stays on its row.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Calcul des vitesses : pour chaque variable de position choisie (x, y, ...), crée sur toutes les
 * pages du document la variable "v"+nom, dérivée de la position par rapport au temps, et "a"+nom,
 * dérivée de la vitesse, que lisent ClassCourbe.initVitesse et initacceleration. La dérivée
 * (ClassDerivee) prend son nombre de points et son lissage dans ATN.ini (DERIVEE_nbrePoints,
 * DERIVEE_lissage).
 */
public class DialogVitesse extends JDialog {

    IconResourceBundle ResIcon = new IconResourceBundle();
    /**
     * Document being edited; it must be set before initialisation or Valider, which both read it
     * without a null check.
     */
    private ClassFenetreFichier FichierEnCours;
    /**
     * Name of the chosen time variable; it is also passed to ClassDerivee by Derivee, so it is set
     * before any Derivee call.
     */
    private String NomTemps;
    /**
     * Minimum number of non-empty values a page needs for Derivee to compute anything; read again
     * at each Valider.
     */
    private int nbrePoints;
    private int ordre;

    /**
     * The lists stay empty until initialisation is called.
     */
    public DialogVitesse(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jPanelTemps = new JPanel();
        jComboTemps = new JComboBox<String>();
        ModelePosition = new DefaultListModel<String>();
        jListPosition = new JList<String>(ModelePosition);
        jScrollPane1 = new JScrollPane();
        jPanelBoutons = new JPanel();
        jBtnOK = new JButton();
        jBtnQuit = new JButton();

        setTitle("Calcul des vitesses");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanelTemps.setLayout(new FlowLayout());
        jPanelTemps.add(new JLabel("Temps :"));
        jPanelTemps.add(jComboTemps);
        getContentPane().add(jPanelTemps, BorderLayout.NORTH);

        jScrollPane1.setBorder(BorderFactory.createTitledBorder("Positions"));
        jScrollPane1.setViewportView(jListPosition);
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        jPanelBoutons.setLayout(new FlowLayout());
        jBtnOK.setText("Valider");
        jBtnOK.setIcon((ImageIcon) ResIcon.handleGetObject("Validerx24"));
        jBtnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnOKActionPerformed(evt);
            }
        });
        jPanelBoutons.add(jBtnOK);
        jBtnQuit.setText("Quitter");
        jBtnQuit.setIcon((ImageIcon) ResIcon.handleGetObject("Quitterx24"));
        jBtnQuit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        jPanelBoutons.add(jBtnQuit);
        getContentPane().add(jPanelBoutons, BorderLayout.SOUTH);
    }

    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        this.FichierEnCours = fichierEnCours;
    }

    /**
     * Doit suivre setFichierEnCours : propose les variables (hors constantes) du document.
     */
    public void initialisation() {
        // Both lists are cleared first, so calling initialisation again does not duplicate the
        // names.
        jComboTemps.removeAllItems();
        ModelePosition.clear();
        // Both lists get the same names, so any variable can serve as time, even one that is also
        // selected as a position.
        for (ClassVariable Var : FichierEnCours.getInterfaceVariable().getTabVariableExp()) {
            jComboTemps.addItem(Var.getNomVariable());
            ModelePosition.addElement(Var.getNomVariable());
        }
        // If no variable is named "t", this non-editable combo keeps its current item, which is
        // the first one added.
        jComboTemps.setSelectedItem("t");
    }

    private void jBtnOKActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // A non-numeric value makes parseInt throw before any variable is created.
        nbrePoints = Integer.parseInt(ApplicationTracer.FichierConfiguration.getProperty("DERIVEE_nbrePoints", "3"));
        // Gives the 1-based rank of the smoothing name in LISTE_LISSAGE: the first entry gives 1,
        // and a name missing from the list gives indexOf -1, so 0.
        ordre = Arrays.asList(JDialogOption.LISTE_LISSAGE).indexOf(ApplicationTracer.FichierConfiguration.getProperty("DERIVEE_lissage", JDialogOption.LISTE_LISSAGE[0])) + 1;
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        // With no position selected the loop does nothing, but the graphs are still refreshed and
        // the dialog closes.
        for (String NomPosition : jListPosition.getSelectedValuesList()) {
            NomTemps = jComboTemps.getSelectedItem().toString();
            ClassVariable VarTemps = InterVariable.getElementNomVariable(NomTemps);
            ClassVariable VarPosition = InterVariable.getElementNomVariable(NomPosition);
            // Both variables exist, with their pages and cleared values, before any page is
            // filled. This way a second run overwrites the earlier results instead of adding to
            // them.
            ClassVariable VarVitesse = CreationVariable("v" + NomPosition);
            ClassVariable VarAcceleration = CreationVariable("a" + NomPosition);
            for (int nroPage = 0; nroPage < FichierEnCours.getTabPage().size(); nroPage++) {
                ArrayList<Double> Vitesse = Derivee(VarTemps.getValeurs(nroPage), VarPosition.getValeurs(nroPage));
                VarVitesse.addValues(Vitesse, nroPage);
                // Acceleration is derived from the speed list just computed, including its empty
                // edges, which Derivee trims again. For this reason the acceleration has empty
                // points at both ends beyond those of the speed.
                VarAcceleration.addValues(Derivee(VarTemps.getValeurs(nroPage), Vitesse), nroPage);
            }
            // The columns are refreshed only after every page is filled.
            FichierEnCours.getFrameTableau().ActualisationColonne(VarVitesse);
            FichierEnCours.getFrameTableau().ActualisationColonne(VarAcceleration);
        }
        FichierEnCours.getGestionnaireFenetreGraphique().refreshAllFrameGraphique();
        FichierEnCours.getGestionnaireFenetreGraphique().ActualisationDlgCourbe();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        dispose();
    }

    /**
     * Ajoute au document une variable dérivée (colonne du tableau, éditeur, liste des variables),
     * comme FrameVariable ajoute une variable. Si elle existe déjà (calcul refait), ses valeurs sont
     * effacées.
     */
    private ClassVariable CreationVariable(String NomVariable) {
        // The lookup is by exact name, so "vx" computed twice reuses the same variable.
        ClassVariable NouvelVar = FichierEnCours.getInterfaceVariable().getElementNomVariable(NomVariable);
        if (NouvelVar != null) {
            // Pages are cleared up to the variable's own page count.
            for (int nroPage = 0; nroPage < NouvelVar.getNbrePage(); nroPage++) {
                NouvelVar.clearValues(nroPage);
            }
            return NouvelVar;
        }
        NouvelVar = new ClassVariable();
        NouvelVar.setNomVariable(NomVariable);
        NouvelVar.setUniteVariable("");
        // genre 2 : dérivée, colonne non modifiable dans le tableau
        NouvelVar.setGenreVariable(2);
        NouvelVar.setPrecisionVariable(5);
        // One empty page is created per document page, so addValues can be called for every page
        // index in Valider.
        NouvelVar.addPages(FichierEnCours.getTabPage().size());
        FichierEnCours.getInterfaceVariable().addElementTabVariable(NouvelVar);
        for (int nroPage = 0; nroPage < FichierEnCours.getTabPage().size(); nroPage++) {
            FichierEnCours.getTabPage().get(nroPage).addNomVariable(NomVariable);
        }
        FichierEnCours.getFrameTableau().AjouterColonne(NouvelVar);
        FichierEnCours.getFrameEditeur().addNomVariable(NouvelVar.getNomUniteVariable());
        // The variable list window may not be open, hence the null check.
        if (FichierEnCours.getFenetreListeVariable() != null) {
            FichierEnCours.getFenetreListeVariable().addVarExp(NouvelVar);
        }
        return NouvelVar;
    }

    /**
     * Dérivée de Y par rapport à X, de la longueur de X. ClassDerivee travaille sur les valeurs de
     * Y comprises entre la première et la dernière non vides ; les points sans dérivée (bords, page
     * avec moins de nbrePoints valeurs) restent vides (NaN).
     */
    private ArrayList<Double> Derivee(ArrayList<Double> X, ArrayList<Double> Y) {
        ArrayList<Double> dy = new ArrayList<Double>();
        int debut = 0;
        // The smaller of the two sizes bounds the scan, so Y.get never goes past either list.
        int fin = Math.min(X.size(), Y.size());
        // If every value is NaN, debut reaches fin, the second loop does not run, nothing is
        // computed, and the padding fills the result with NaN.
        while (debut < fin && Y.get(debut).isNaN()) {
            debut++;
        }
        while (fin > debut && Y.get(fin - 1).isNaN()) {
            fin--;
        }
        // Leading empty points get NaN, so the first computed value lands at index debut.
        for (int i = 0; i < debut; i++) {
            dy.add(Double.NaN);
        }
        // Example: Y = [NaN, 1, 2, 4, NaN, NaN] with X of size 6 gives debut 1 and fin 4. With
        // nbrePoints 3, the three values are derived; with nbrePoints 4, the result is six NaN.
        if (fin - debut >= nbrePoints) {
            // Copies of the trimmed ranges are passed in, so ClassDerivee never works on the
            // variables' own lists.
            ClassDerivee Derivation = new ClassDerivee(new ArrayList<Double>(X.subList(debut, fin)), new ArrayList<Double>(Y.subList(debut, fin)), NomTemps);
            Derivation.setnbrePoints(nbrePoints);
            Derivation.setordre(ordre);
            Derivation.calcul();
            dy.addAll(Derivation.getdy());
        }
        // Pads with NaN up to X's length, which covers the trailing empty points and any point
        // ClassDerivee did not return.
        while (dy.size() < X.size()) {
            dy.add(Double.NaN);
        }
        return dy;
    }

    // Variables declaration
    private JPanel jPanelTemps;
    JComboBox<String> jComboTemps;
    private DefaultListModel<String> ModelePosition;
    JList<String> jListPosition;
    private JScrollPane jScrollPane1;
    private JPanel jPanelBoutons;
    JButton jBtnOK;
    JButton jBtnQuit;
    // End of variables declaration
}
