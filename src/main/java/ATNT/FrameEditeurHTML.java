/*
 * Lets the user type equations of the form name=expression, one per line, and turns them into
 * calculated variables of the open file. Buttons in the left task pane insert variable names,
 * constant parameters and physical or mathematical constants at the caret. The selected tab index
 * is used directly as the page number, tab 0 being "toutes les pages". Refresh (the toolbar button
 * or Enter) feeds every line to CalculLigne, which splits the line on "=", normalises brackets and
 * commas and checks the names with VerifVarEquation. TraitementCalcul then creates or updates the
 * variable through testVariable and has OutilsVariable compute its values. setFichierEnCours must
 * be called before Initialisation or any calculation, because nearly every method reads
 * FichierEnCours.
 */
package ATNT;

import com.l2fprod.common.swing.JLinkButton;
import com.l2fprod.common.swing.JTaskPane;
import com.l2fprod.common.swing.JTaskPaneGroup;
import com.l2fprod.common.swing.PercentLayout;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import net.infonode.docking.FloatingWindow;
import net.infonode.docking.View;
import net.infonode.docking.util.ViewMap;

/**
 * Internal frame of the equation editor. Its own state is the button lists mirrored from the
 * file's variables and constants, the table of constant parameters and the text styles used when
 * names are inserted.
 */
public class FrameEditeurHTML extends JInternalFrame {

    /**
     * One link button per variable, holding the same objects as jTaskPaneVariable, so that
     * changerNom and removeVariable can find a button by its text without searching the panel.
     */
    List<JLinkButton> Liste = new ArrayList<JLinkButton>();
    /**
     * Buttons of the constant parameters shown in jTaskPaneCst. Their action command is the name
     * that ActionBoutonCst passes to AjoutParametreConstant.
     */
    List<JLinkButton> ListeCst = new ArrayList<JLinkButton>();
    /**
     * Left-hand names of the lines handled during the current Refresh. Refresh clears the list
     * before reading any line, and only TraitementCalcul adds to it.
     */
    List<String> ListeVarCalculEnCours = new ArrayList<String>();
    /**
     * Symbols that VerifVarEquation accepts in an equation even though they are not variables. It
     * is filled once in the constructor.
     */
    List<String> ListeConstante = new ArrayList<String>();
    int nroFenetre;
    /**
     * Italic is set to true on AttItalic for inserted constants. AttNormal only sets italic to
     * false and is added to the caret's input attributes after each insertion.
     */
    MutableAttributeSet AttItalic = new SimpleAttributeSet();
    MutableAttributeSet AttNormal = new SimpleAttributeSet();
    /**
     * Both styles are created in the constructor through EditeurHTML.addStyle, because they need
     * the text pane. AttBold is applied to variable names and AttConstant, bold and italic, to
     * constant parameters.
     */
    Style AttBold;
    Style AttConstant;
    /**
     * Two columns, "Nom" and "Valeur". Rows are added by addVariableConstante and are renamed or
     * removed by matching column 0 against a name.
     */
    DefaultTableModel ModelTabConstant = new DefaultTableModel(new Object[]{"Nom", "Valeur"}, 0);
    /**
     * A single instance of each listener is shared by all the buttons of its group. The button's
     * action command is the only data it passes on.
     */
    ActionListener ActionBoutonVar;
    ActionListener ActionBoutonCst;
    ClassFenetreFichier FichierEnCours; // classe contenant les outils généraux de gestion du fichier (listes des variables...).
    FrameVariableControle DlgCreateListe; // dlg pour la création des variables de simulation
    /**
     * Document of EditeurHTML, taken once in the constructor. The calculator button reads from it
     * to find the line under the caret.
     */
    Document doc;
    /**
     * True while Initialisation runs. The tab removals and additions made by initTab fire change
     * events, and this flag stops jTabEditeurStateChanged from reloading the editor during that
     * time.
     */
    boolean demarrage = true;
    private EditeurPopupCharGrec ClassEditeurPopupGrec; // classe permettant d'utiliser les caractères grecs dans l'éditeur d'équation
    private JTextPane EditeurHTML;
    private JLinkButton jAvogadro;
    private JLinkButton jBoltzmann;
    private JButton jBtnCalculatrice;
    private JButton jBtnCarre;
    private JButton jBtnCreateData;
    private JButton jBtnDerive;
    private JButton jBtnPDF;
    private JButton jBtnRacineCarre;
    private JButton jBtnRefresh;
    private JLinkButton jCelerite;
    private JLinkButton jChargeElectron;
    private JLinkButton jCstE;
    private JLinkButton jCstEuler;
    private JLinkButton jCstPi;
    private JLinkButton jFaraday;
    private JLinkButton jGazParfait;
    private JLinkButton jMasseElectron;
    private JLinkButton jMasseNeutron;
    private JLinkButton jMasseProton;
    private JPanel jPanel1;
    private JPanel jPanelCentre;
    private JPanel jPanelWeb;
    private JLinkButton jPermeabilite;
    private JLinkButton jPermittivite;
    private JLinkButton jPlanck;
    private JLinkButton jPlanckReduit;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabEditeur;
    private JTaskPane jTaskPane1;
    private JTaskPaneGroup jTaskPaneCst;
    private JTaskPaneGroup jTaskPaneGroup1;
    private JTaskPaneGroup jTaskPaneGroup2;
    private JTaskPaneGroup jTaskPaneVariable;
    private JLinkButton jTempAbs;
    private JToolBar jToolBarEditeur;
    private JToolBar jToolBarMath;

    /** Creates new form FrameEditeurHTML */
    public FrameEditeurHTML() {
        initComponents();
        pack();

        // The Greek-character popup is bound to EditeurHTML and is shown by
        // EditeurHTMLMouseClicked on a right click.
        ClassEditeurPopupGrec = new EditeurPopupCharGrec();
        ClassEditeurPopupGrec.setEditeur(EditeurHTML);
        jPermeabilite.setText("<html><i>μ<sub>0</sub></i></html>");
        jPermeabilite.setToolTipText("<html>perméabilité<br>4π.10<sup>-7</sup>H.m<sup>-1</sup>(N.A<sup>-2</sup>)</html>");
        jPermittivite.setText("<html><i>ε<sub>0</sub></i></html>");
        jPlanckReduit.setToolTipText("<html>Constante de Planck réduit<br><i>Hp</i>/(2π) J.s</html>");
        // initComponents creates only one tab, the one holding the editor. It is renamed here, and
        // both initTab and removePage leave it in place.
        jTabEditeur.setTitleAt(0, "toutes les pages");
        jCstEuler.setText("<html><i>γ</i>: constante d'Euler</html>");
        jCstPi.setText("<html><i>π</i>");
        // The styles are registered in the text pane under the names "Constant" and "Gras". They
        // start empty, with no parent, and receive their bold and italic flags just below.
        AttConstant = EditeurHTML.addStyle("Constant", null);
        AttBold = EditeurHTML.addStyle("Gras", null);
        StyleConstants.setItalic(AttItalic, true);
        StyleConstants.setItalic(AttNormal, false);
        StyleConstants.setBold(AttBold, true);
        StyleConstants.setBold(AttConstant, true);
        StyleConstants.setItalic(AttConstant, true);

        // The editor kit returned by this call is not stored.
        EditeurHTML.getEditorKitForContentType("text/html");
        doc = EditeurHTML.getDocument();
        // Receives the button's action command, which is the variable's name with its unit as set
        // in AffichageListeVariable. AjoutVariable looks the variable up by that string.
        ActionBoutonVar = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                AjoutVariable(evt.getActionCommand());
            }
        };

        ActionBoutonCst = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                AjoutParametreConstant(evt.getActionCommand());

            }
        };

        // Each entry must be exactly the string that the matching button inserts through
        // AjoutConstante; otherwise VerifVarEquation would report a constant entered with a button
        // as an unknown variable. For example, the pi button inserts "π", which is listed here.
        ListeConstante.add("Na");
        ListeConstante.add("γ");
        ListeConstante.add("π");
        ListeConstante.add("e");
        ListeConstante.add("ε0");
        ListeConstante.add("μ0");
        ListeConstante.add("T0");
        ListeConstante.add("qe");
        ListeConstante.add("me");
        ListeConstante.add("mp");
        ListeConstante.add("mn");
        ListeConstante.add("R");
        ListeConstante.add("F");
        ListeConstante.add("c");
        ListeConstante.add("Hpr");
        ListeConstante.add("Hp");
        ListeConstante.add("Kb");
    }

    /**
     * Must be called before Initialisation and before any calculation, since those methods use
     * FichierEnCours without checking it for null.
     */
    public void setFichierEnCours(ClassFenetreFichier Fichier) // méthode permettant d'initaliser la classe contenant les outils généraux de gestion du fichier en cours.
    {
        FichierEnCours = Fichier;
    }

    public void setnroFenetre(int nro) {
        nroFenetre = nro;
    }

    public FrameVariableControle getDlgCreateListe() {
        return DlgCreateListe;
    }

    /**
     * Order of steps: the variable buttons, then the page-0 equations if at least one variable
     * exists, then the page tabs. With no variables the editor keeps its current text.
     */
    public void Initialisation() // Initialisation de la fenêtre.
    {
        demarrage = true;
        AffichageListeVariable(); // création de la liste des variables
        if (FichierEnCours.getInterfaceVariable().getNbreVariable() > 0) {
            AffichageEquation(0); // affichage des équations
        }
        initTab();
        demarrage = false;
    }

    public void initTab() // méthode pour l'initialisation des onglets de l'éditeur d'équation
    {
    // suppression des onglets existants
        // on ne supprime pas le premier onglet "toutes les pages"
        int nbreTab = jTabEditeur.getTabCount();
        // nbreTab is read once, so the loop runs nbreTab-1 times. For example, 4 tabs give 3
        // removals and leave only "toutes les pages".
        for (int j = 0; j < nbreTab - 1; j++) {
            jTabEditeur.removeTabAt(1); // pas de "j" car l'indice change à chaque itération.
        }


        // Adds one tab per page of the file, numbered from 1. Page tabs carry no component, and
        // only their index is used, as the page number.
        int nbrePage = FichierEnCours.getTabPage().size();
        for (int i = 0; i < nbrePage; i++) {
            jTabEditeur.addTab("page n°" + Integer.toString(i + 1), null);
        }
    }

    /**
     * Rebuilds every variable button from scratch, so its result is always in step with the
     * variable interface. Each button's text and action command are getNomUniteVariable, while
     * AjoutVariable inserts getNomVariable. The group is collapsed while its buttons are replaced
     * and expanded once they are all added.
     */
    public void AffichageListeVariable() // méthode pour l'afficahge des variables sous forme de bouton
    {
        jTaskPaneVariable.removeAll();
        jTaskPaneVariable.setExpanded(false);
        Liste.clear();
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        for (int i = 0; i < InterVariable.getNbreVariable(); i++) {
            ClassVariable VarEnCours = InterVariable.getElementVariable(i);
            JLinkButton NouveauBouton = new JLinkButton();
            NouveauBouton.setText(VarEnCours.getNomUniteVariable().toString());
            NouveauBouton.setActionCommand(VarEnCours.getNomUniteVariable().toString());
            NouveauBouton.addActionListener(ActionBoutonVar);
            Liste.add(NouveauBouton);
            jTaskPaneVariable.add(NouveauBouton);
        }
        jTaskPaneVariable.setExpanded(true);
    }

    /**
     * Appends a single button without rebuilding the others. The name is not checked against
     * Liste, so adding a name twice gives two buttons.
     */
    public void addNomVariable(String NomVariable) // méthode pour l'afficahge des variables sous forme de bouton lors d'une addition de variable
    {
        jTaskPaneVariable.setExpanded(false);
        JLinkButton NouveauBouton = new JLinkButton();
        NouveauBouton.setText(NomVariable);
        NouveauBouton.setActionCommand(NomVariable);
        NouveauBouton.addActionListener(ActionBoutonVar);
        Liste.add(NouveauBouton);
        jTaskPaneVariable.add(NouveauBouton);
        jTaskPaneVariable.setExpanded(true);
    }

    /**
     * The new table row always starts with the value "0.0". As with variables, a duplicate name is
     * not rejected and gets a second row and a second button.
     */
    public void addVariableConstante(String NomVariable) // méthode permettant d'ajouter un paramètre constant
    {
    // ajout dans le tableau de constante
        ModelTabConstant.addRow(new Object[]{NomVariable, "0.0"});
// ajour dans le panel de gauche.
        jTaskPaneCst.setExpanded(false);
        JLinkButton NouveauBouton = new JLinkButton();
        NouveauBouton.setText(NomVariable);
        NouveauBouton.setActionCommand(NomVariable);
        NouveauBouton.addActionListener(ActionBoutonCst);
        ListeCst.add(NouveauBouton);
        jTaskPaneCst.add(NouveauBouton);
        jTaskPaneCst.setExpanded(true);
    }

    /**
     * Renames every button whose text equals OldName, not just the first one. Because Liste holds
     * the panel's own buttons, the panel shows the change with no further step.
     */
    public void changerNom(String OldName, String NewName) // méthode permettant de changer le nom des variables
    {
        for (int i = 0; i < Liste.size(); i++) {
            JLinkButton BoutonEnCours = Liste.get(i);
            if (BoutonEnCours.getText().equals(OldName)) {
                BoutonEnCours.setText(NewName);
                BoutonEnCours.setActionCommand(NewName);
            }
        }
    }

    /**
     * Applies the same rename to the constant buttons and then to every table row whose name in
     * column 0 equals OldName.
     */
    public void changerNomCst(String OldName, String NewName) // méthode permettant d'éditer le nom dans les variables constante
    {
    // modification des labels du panel
        for (int i = 0; i < ListeCst.size(); i++) {
            JLinkButton BoutonEnCours = ListeCst.get(i);
            if (BoutonEnCours.getText().equals(OldName)) {
                BoutonEnCours.setText(NewName);
                BoutonEnCours.setActionCommand(NewName);
            }
        }
    // modification du nom dans le tableau des constantes

        for (int j = 0; j < ModelTabConstant.getRowCount(); j++) {
            String NomEnCours = ModelTabConstant.getValueAt(j, 0).toString();
            if (NomEnCours.equals(OldName)) {
                ModelTabConstant.setValueAt(NewName, j, 0);
            }
        }
    }

    /**
     * Writes one "name=expression" line for each variable that has a non-empty expression on
     * nroPage. For example, a variable y with expression "2*x" gives "y=2*x\n", and a variable
     * whose expression is "" is skipped. setText replaces the whole editor content, including
     * lines typed but not yet calculated.
     */
    public void AffichageEquation(int nroPage) // méthode pour l'affichae des équations dans l'éditeur.
    {
        StringBuffer Texte = new StringBuffer();
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        for (int i = 0; i < InterVariable.getNbreVariable(); i++) {
            ClassVariable VarEnCours = InterVariable.getElementVariable(i);
            if (VarEnCours.getExpression(nroPage).length() > 0) {
                Texte.append(VarEnCours.getNomVariable() + "=" + VarEnCours.getExpression(nroPage) + "\n");
            }
        }

        EditeurHTML.setText(Texte.toString());
    }

    /**
     * Exact, case-sensitive comparison with equals against each name in getListeNomVariable. An
     * empty list returns false.
     */
    public boolean verificationVariable(String nomVariable) // méthode de vérification d'existence d'une variable.
    {
        boolean varExiste = false;
        ArrayList listeNomVar = FichierEnCours.getInterfaceVariable().getListeNomVariable();
        for (int i = 0; i < listeNomVar.size(); i++) {
            if (listeNomVar.get(i).equals(nomVariable)) {
                varExiste = true;
            }
        }
        return varExiste;
    }

    /**
     * The wait cursor is set at once, while the calculation is queued with invokeLater and runs
     * after the current event has been fully handled. When Refresh is reached from Enter, the line
     * break that Enter inserts is therefore already part of the text that is read.
     */
    public void Refresh() // méthode pour la vérification des calculs de l'éditeur.
    {

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The lines are calculated on the event thread while the glass pane is running.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                FrameMDI.glassPane.start();
                // The selected tab index is the page number used for every line, so 0 calculates
                // in the "toutes les pages" form.
                int nroPage = jTabEditeur.getSelectedIndex();

                // The whole editor text is read line by line, and empty lines are skipped before
                // CalculLigne is called.
                Reader LectureTexte = new StringReader(EditeurHTML.getText());
                BufferedReader tamponLecture = new BufferedReader(LectureTexte);

                ListeVarCalculEnCours.clear();

                try {

                    String ligne;

                    while ((ligne = tamponLecture.readLine()) != null) {

                        if (ligne.length() > 0) {
                            CalculLigne(ligne, nroPage);
                        }
                    }

                    // Graphics, FFT windows and the curve dialog are refreshed only after every
                    // line has been handled. Any exception raised by a line, such as a
                    // NumberFormatException from a constant, jumps to the catch, which skips the
                    // remaining lines and these refreshes.
                    FichierEnCours.getGestionnaireFenetreGraphique().refreshAllFrameGraphique();
                    FichierEnCours.getGestionnaireFenetreGraphique().refreshAllFrameFFT();
                    FichierEnCours.getGestionnaireFenetreGraphique().ActualisationDlgCourbe();



                    // The glass pane is stopped in both branches, and the cursor is restored after
                    // the try, whether or not the loop finished.
                    FrameMDI.glassPane.interrupt();

                } catch (Exception ex) {
                    FrameMDI.glassPane.interrupt();
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            }
        });
    }

    /**
     * Returns 0 when "toutes les pages" is selected, otherwise the page number as used by
     * AffichageEquation and Refresh.
     */
    public int getTabEnCours() // méthode retournant le numéro de la page en cours d'éditeur
    {
        return jTabEditeur.getSelectedIndex();
    }

    /**
     * Index counts pages from 0, so the tab removed is Index+1. The remaining page tabs are then
     * renumbered in a row: with tabs [toutes, n°1, n°2, n°3], removePage(0) leaves [toutes, n°1,
     * n°2].
     */
    public void removePage(int Index) // méthode de suppression de page de calcul
    {
        jTabEditeur.removeTabAt(Index + 1);
        for (int i = 1; i < jTabEditeur.getTabCount(); i++) // +1 car le premier tab est déjà initialisé (=toutes les pages).
        {
            jTabEditeur.setTitleAt(i, "page n°" + Integer.toString(i));
        }
    }

    private String searchExpDiff(String equation) // méthode pour le détection d'une expression diff dans une ligne de calcul.
    {
        while (equation.contains("diff")) {
        }
        return equation;
    }

    /**
     * Tokens are split on "=" and only the first two are read. A line without "=", or one with an
     * empty side such as "x=", yields a single token and is ignored without a message. For
     * "y=a=b", the expression used is "a".
     */
    private void CalculLigne(String LigneEnCours, int nroPage) // méthode pour interpréter une équation.
    {
        StringTokenizer Lecture = new StringTokenizer(LigneEnCours, "=");
        if (Lecture.countTokens() > 1) {
            // Only the left side is trimmed. A left side that is already a variable name is not
            // calculated, and the else branch shows a warning instead.
            String Parametre = new String(Lecture.nextToken().trim());
            if (!verificationVariable(Parametre)) // vérificatioln de la non existence de la variable du calcul en cours avant de faire l'affectation
            {

                String EquationStr = new String(Lecture.nextToken().toString());
                OutilsVariable Traitement = new OutilsVariable();
                Traitement.setFichierEnCours(FichierEnCours);
                //traitement des crochet dans la vérification de l'équation
                if (EquationStr.contains("{")) // traitement des crochers
                {
                    EquationStr = EquationStr.replace("{", "(");
                }
                if (EquationStr.contains("}")) // traitement des crochers
                {
                    EquationStr = EquationStr.replace("}", ")");
                }
                if (EquationStr.contains("[")) // traitement des crochers
                {
                    EquationStr = EquationStr.replace("[", "(");
                }
                if (EquationStr.contains("]")) // traitement des crochers
                {
                    EquationStr = EquationStr.replace("]", ")");
                }

                // modification des "," en "."
                if (!EquationStr.contains("diff")) {
                    EquationStr = EquationStr.replaceAll(",", ".");
                    Traitement.Recherche_Nom_Variable(EquationStr); // recherche des noms de variables utilisés dans l'équation.

                }

                // A left side that starts with an apostrophe is skipped, so that line is neither
                // checked nor calculated.
                if (Parametre.substring(0, 1).compareTo("'") != 0) {

                    // VerifVarEquation shows its own message for each unknown name. The
                    // calculation runs only if every name was found.
                    if (VerifVarEquation(Traitement.getListeVariableInEquation(), LigneEnCours)) {

                        TraitementCalcul(Parametre, EquationStr, FichierEnCours, Traitement, nroPage); // traitement des variables utilisées pour le calcul
                    }
                }


            } else // message d'avertissement car la variable existe déjà. Le calcul ne continue pas.
            {
                JOptionPane.showMessageDialog(this, "<html><center>La variable <b>" + Parametre + "</b> existe déjà !<br> " + "<u>modifier</u> le nom de la variable dans l'éditeur <br> " + "ou bien supprimer la variable dans la fenêtre VARIABLE." + "<br>Les calculs suivants ont été annulée.</center></html>");

            }
        }
    }

    /**
     * Each name must be either an existing variable or a member of ListeConstante. Every name that
     * is neither shows its own dialog, and the result becomes false once one is found. For
     * example, ["x","k"] with x a variable and k unknown gives one dialog, for k, and returns
     * false. An empty list returns true.
     */
    private boolean VerifVarEquation(ArrayList<String> ListeVar, String Equation) // méthode pour la vérification de l'existence des variables d'une équation
    {
        boolean VarExiste = true;
        boolean TestVar;
        boolean TestConstante;
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        for (int i = 0; i < ListeVar.size(); i++) {
            String VarEnCours = ListeVar.get(i);
            TestVar = InterVariable.getListeNomVariable().contains(VarEnCours);
            TestConstante = ListeConstante.contains(VarEnCours);
            if (!TestVar & !TestConstante) {
                VarExiste = TestVar;
                JOptionPane.showMessageDialog(this, "<html>La variable <b><u>" + VarEnCours + "</u></b> n'existe pas.<br>En " + "conséquence, l'équation: <br><b><center>" + Equation + "</center></b>n'est pas calculée.</html>");
            }

        }
        return VarExiste;
    }

    /**
     * Returns the variable that the line assigns to. A new variable is created with no unit,
     * precision 5 and one expression slot per page, and it is registered in the variable
     * interface, the table window, the variable-list window when one is open, and the editor
     * buttons. For an existing variable, the expression is overwritten on the current page unless
     * the variable's genre is 0.
     */
    private ClassVariable testVariable(String parametre, String equation, ClassFenetreFichier FichierEnCours, int nroPageEnCours) // méthode pour étudier l'équation lue de façon à créer une nouvelle variable ou mettre à jour une variable existante.
    {
        ClassVariable varEnCours;
        ExisteVariable Test = new ExisteVariable(); // classe de test de l'existence des variables.
        // VerificationExistenceVariable must be called before getGenreVariable and getVariable,
        // because those two read what this test found.
        if (!Test.VerificationExistenceVariable(parametre, FichierEnCours.getInterfaceVariable().getTabVariable())) {
            ClassVariable nelleVar = new ClassVariable(); // création d'une nouvelle variable
            nelleVar.setNomVariable(parametre);
            nelleVar.setUniteVariable("");
            int genreVariable;
            // The genre is fixed from the text: 2 if the equation contains "diff", 1 otherwise.
            // TraitementCalcul may still change genre 1 to 5 when the equation holds no variable.
            if (equation.contains("diff")) // le genre de variable est déterminé par la présence d'une dérivée
            {
                genreVariable = 2;
            } else {
                genreVariable = 1;
            }
            nelleVar.setGenreVariable(genreVariable);
            nelleVar.setPrecisionVariable(5);
            nelleVar.addPages(FichierEnCours.getTabPage().size()); // création du tableau des expressions
            nelleVar.setExpression(equation, nroPageEnCours);
            // The variable is added to the interface's table before InitialisationTabs and
            // AjouterColonne run, so that the variable is already in the table when both are
            // called.
            FichierEnCours.getInterfaceVariable().addElementTabVariable(nelleVar);
            FichierEnCours.getInterfaceVariable().InitialisationTabs(); // initialisation du tableau de la calculatrice
            FichierEnCours.getFrameTableau().AjouterColonne(nelleVar); // ajout d'une colonne dans la fenêtre tableau.

            if (FichierEnCours.getFenetreListeVariable() != null) // s'il existe une fenêtre liste de variable alors ajout d'une variable dans celle-ci.
            {
                FichierEnCours.getFenetreListeVariable().addVarExp(nelleVar);

            }

            // A full rebuild, rather than addNomVariable, shows the new name with its unit in the
            // same form as every other button.
            AffichageListeVariable(); // ajout d'un nom de variable dans l'éditeur.
            varEnCours = nelleVar;
        } else {
            // Genre 0 is the case that the message below calls an experimental variable. Its
            // stored expression is left unchanged, but the variable is still returned.
            int genreVariable = Test.getGenreVariable();
            varEnCours = Test.getVariable();
            if (genreVariable != 0) {
                varEnCours.setExpression(equation, nroPageEnCours); // mise à jour du tableau des expressions.
            }
            if (genreVariable == 0) // avertissement si la variable est expérimentale.
            {
                JOptionPane.showMessageDialog(this, "<html>La variable <b>" + parametre + "</b> existe déjà en tant que <u>variable expérimentale</u>." + "<br> Pour éviter de supprimer les valeurs expérimentales de cette variable," + "<br> le calcul suivant:<br><center> " + parametre + "=" + equation + "</center>" + "<br><b> n'est pas effectué.</b></html>");

            }
        }
        return varEnCours;
    }

    /**
     * Records the name, gets the target variable, then gives OutilsVariable the variable, the
     * variable table and the page count before calculating. The genre decides the calculation:
     * genre 1 calculates on the chosen page, genre 2 as a derivative and genre 5 is already filled
     * below.
     */
    private void TraitementCalcul(String parametre, String Equation, ClassFenetreFichier FichierEnCours, OutilsVariable traitement, int nroPageEnCours) {
        ListeVarCalculEnCours.add(parametre);
        ClassVariable VariableEnCours = testVariable(parametre, Equation, FichierEnCours, nroPageEnCours);
        traitement.setVariableEnCours(VariableEnCours);
        traitement.setTableauVariable(FichierEnCours.getInterfaceVariable().getTabVariable());
        traitement.setNombrePage(FichierEnCours.getTabPage().size()); // nombre de page
        int NbreVar = traitement.getNbreVarDansEquation(); // nombre de variable dans l'équation
        // No variable in the equation means a constant, so the right-hand side must parse as a
        // plain number such as "2.5" after the comma conversion. Otherwise NumberFormatException
        // reaches the catch in Refresh and the remaining lines are not calculated. The same value
        // is stored for every page. A "diff" line is not searched for names, so it also has none
        // but is not a constant.
        if (NbreVar == 0 && VariableEnCours.getgenreVariable() != 2) // grandeur constante
        {
            VariableEnCours.setGenreVariable(5); // genre constant pour la variable en cours.
            for (int i = 0; i < FichierEnCours.getTabPage().size(); i++) {
                VariableEnCours.addValue(i, Double.parseDouble(Equation));
            }
            // The table is passed again once the constant values have been stored in the variable.
            traitement.setTableauVariable(FichierEnCours.getInterfaceVariable().getTabVariable());
        }
        // A genre that matches no case, such as 0 for an experimental variable, calculates
        // nothing, but its table column is still refreshed below.
        switch (VariableEnCours.getgenreVariable()) {
            case 1:
            // Page 0, "toutes les pages", uses CalculFonctionVar. Any other tab uses the
            // page-specific form with the same page number.
            if (nroPageEnCours == 0) {
                traitement.CalculFonctionVar(Equation); // Calcul de l'équation
            } else {

                traitement.CalculFonctionVarPage(Equation, nroPageEnCours);
            }
            // The table that OutilsVariable holds after the calculation is written back into the
            // variable interface, after both the genre 1 and the genre 2 calculations.
            FichierEnCours.getInterfaceVariable().setTabVariable(traitement.getTableauVariable());
            break;
            case 2:
            traitement.CalculDiffVar(Equation); // calcul de l'équation
            FichierEnCours.getInterfaceVariable().setTabVariable(traitement.getTableauVariable());
            break;
            case 5:
            break;
        }

        FichierEnCours.getFrameTableau().ActualisationColonne(traitement.getVariableEnCours()); // actualisation de la colonne dans le tableau de variable
    }

    /**
     * nomUnite is compared with the button text, which is the name with its unit. Liste.remove
     * returns the removed button, so the same call takes it out of both the list and the panel.
     */
    public void removeVariable(String nomUnite) // méthode pour supprimer une variable GUI dans le panel de gauche.
    {
        for (int i = 0; i < Liste.size(); i++) {
            JLinkButton BoutonEnCours = Liste.get(i);
            if (BoutonEnCours.getText().equals(nomUnite)) {
                jTaskPaneVariable.remove(Liste.remove(i));
            }
        }
    }

    /**
     * Removes every constant button and every table row whose name equals nomUnite. The group is
     * collapsed during the change and expanded at the end.
     */
    public void removeConstante(String nomUnite) // méthode permetant de supprimer une variable Constante dans le panel de gauche de l'éditeur.

    {
        jTaskPaneCst.setExpanded(false);
        for (int i = 0; i < ListeCst.size(); i++) {
            JLinkButton BoutonEnCours = ListeCst.get(i);
            if (BoutonEnCours.getText().equals(nomUnite)) {
                jTaskPaneCst.remove(ListeCst.remove(i));
            }
        }
    // test de l'existence dans le tableau de constante. Si oui, suppression de celle-ci.
        for (int nroLigne = 0; nroLigne < ModelTabConstant.getRowCount(); nroLigne++) {
            String NomEnCours = ModelTabConstant.getValueAt(nroLigne, 0).toString();
            if (NomEnCours.equals(nomUnite)) {
                ModelTabConstant.removeRow(nroLigne);
            }
        }
        jTaskPaneCst.setExpanded(true);

    }

    /**
     * Builds the layout: at the top a toolbar with the create, refresh, calculator and PDF buttons
     * followed by a nested math toolbar; on the west a scrolling task pane with the groups
     * Variable, Constante, Const. phy. and Const. math.; in the center the tabbed editor. Every
     * constant button is wired to a handler that inserts its symbol through AjoutConstante.
     */
    private void initComponents() {

        jToolBarEditeur = new JToolBar();
        jBtnCreateData = new JButton();
        jBtnRefresh = new JButton();
        jBtnCalculatrice = new JButton();
        jBtnPDF = new JButton();
        jToolBarMath = new JToolBar();
        jBtnCarre = new JButton();
        jBtnRacineCarre = new JButton();
        jBtnDerive = new JButton();
        jScrollPane2 = new JScrollPane();
        jTaskPane1 = new JTaskPane();
        jTaskPaneVariable = new JTaskPaneGroup();
        jTaskPaneCst = new JTaskPaneGroup();
        jTaskPaneGroup1 = new JTaskPaneGroup();
        jAvogadro = new JLinkButton();
        jBoltzmann = new JLinkButton();
        jPermittivite = new JLinkButton();
        jPermeabilite = new JLinkButton();
        jPlanck = new JLinkButton();
        jPlanckReduit = new JLinkButton();
        jCelerite = new JLinkButton();
        jGazParfait = new JLinkButton();
        jFaraday = new JLinkButton();
        jTempAbs = new JLinkButton();
        jChargeElectron = new JLinkButton();
        jMasseElectron = new JLinkButton();
        jMasseProton = new JLinkButton();
        jMasseNeutron = new JLinkButton();
        jTaskPaneGroup2 = new JTaskPaneGroup();
        jCstEuler = new JLinkButton();
        jCstPi = new JLinkButton();
        jCstE = new JLinkButton();
        jPanelCentre = new JPanel();
        jPanel1 = new JPanel();
        jPanelWeb = new JPanel();
        jTabEditeur = new JTabbedPane();
        jScrollPane1 = new JScrollPane();
        EditeurHTML = new JTextPane();

        setTitle("Editeur");

        jToolBarEditeur.setFloatable(false);

        // Icons are loaded from the classpath. If a resource is missing, getResource returns null,
        // the ImageIcon constructor fails and the frame cannot be built.
        jBtnCreateData.setIcon(new ImageIcon(getClass().getResource("/ATNT/simulationx20.png")));
        jBtnCreateData.setToolTipText("Création des variables de simulation");
        jBtnCreateData.setBorderPainted(false);
        jBtnCreateData.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtnCreateDataActionPerformed(evt);
            }
        });
        jToolBarEditeur.add(jBtnCreateData);

        jBtnRefresh.setIcon(new ImageIcon(getClass().getResource("/ATNT/Refreshx20.png")));
        jBtnRefresh.setToolTipText("Calcul de toutes les lignes");
        jBtnRefresh.setBorderPainted(false);
        jBtnRefresh.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                Refresh();
            }
        });
        jToolBarEditeur.add(jBtnRefresh);

        jBtnCalculatrice.setIcon(new ImageIcon(getClass().getResource("/ATNT/calculatorx20.png")));
        jBtnCalculatrice.setToolTipText("Calcul de la ligne sélectionnée");
        jBtnCalculatrice.setBorderPainted(false);
        jBtnCalculatrice.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtnCalculatriceActionPerformed(evt);
            }
        });
        jToolBarEditeur.add(jBtnCalculatrice);

        jBtnPDF.setIcon(new ImageIcon(getClass().getResource("/ATNT/acroreadx20.png")));
        jBtnPDF.setToolTipText("Enregistrement de la feuille de calcul au format PDF");
        jBtnPDF.setBorderPainted(false);
        jBtnPDF.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtnPDFActionPerformed(evt);
            }
        });
        jToolBarEditeur.add(jBtnPDF);

        jToolBarMath.setBorder(null);

        jBtnCarre.setIcon(new ImageIcon(getClass().getResource("/ATNT/matrice_X2_16.png")));
        jBtnCarre.setBorderPainted(false);
        jBtnCarre.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtnCarreActionPerformed(evt);
            }
        });
        jToolBarMath.add(jBtnCarre);

        jBtnRacineCarre.setIcon(new ImageIcon(getClass().getResource("/ATNT/matrice_racine_16.png")));
        jBtnRacineCarre.setBorderPainted(false);
        jBtnRacineCarre.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtnRacineCarreActionPerformed(evt);
            }
        });
        jToolBarMath.add(jBtnRacineCarre);

        jBtnDerive.setIcon(new ImageIcon(getClass().getResource("/ATNT/matrice_dy_16.png")));
        jBtnDerive.setBorderPainted(false);
        jBtnDerive.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtnDeriveActionPerformed(evt);
            }
        });
        jToolBarMath.add(jBtnDerive);

        jToolBarEditeur.add(jToolBarMath);

        getContentPane().add(jToolBarEditeur, BorderLayout.PAGE_START);

        jTaskPane1.setAutoscrolls(true);
        jTaskPane1.setMinimumSize(new Dimension(120, 194));
        jTaskPane1.setPreferredSize(new Dimension(124, 194));

        PercentLayout percentLayout5 = new PercentLayout();

        percentLayout5.setGap(14);

        percentLayout5.setOrientation(1);

        jTaskPane1.setLayout(percentLayout5);

        jTaskPaneVariable.setSpecial(true);
        jTaskPaneVariable.setTitle("Variable");

        PercentLayout percentLayout8 = new PercentLayout();

        percentLayout8.setGap(2);

        percentLayout8.setOrientation(1);

        jTaskPaneVariable.getContentPane().setLayout(percentLayout8);

        jTaskPane1.add(jTaskPaneVariable);

        jTaskPaneCst.setSpecial(true);
        jTaskPaneCst.setTitle("Constante");

        PercentLayout percentLayout1 = new PercentLayout();

        percentLayout1.setGap(2);

        percentLayout1.setOrientation(1);

        jTaskPaneCst.getContentPane().setLayout(percentLayout1);

        jTaskPane1.add(jTaskPaneCst);

        // The physical and mathematical constant groups start collapsed. The Variable and
        // Constante groups are not collapsed here, and AffichageListeVariable expands the Variable
        // group when it fills it.
        jTaskPaneGroup1.setExpanded(false);
        jTaskPaneGroup1.setScrollOnExpand(true);
        jTaskPaneGroup1.setSpecial(true);
        jTaskPaneGroup1.setTitle("Const. phy.");
        jTaskPaneGroup1.setAutoscrolls(true);

        PercentLayout percentLayout6 = new PercentLayout();

        percentLayout6.setGap(2);

        percentLayout6.setOrientation(1);

        jTaskPaneGroup1.getContentPane().setLayout(percentLayout6);

        jAvogadro.setText("<html><i>N<sub>a</sub></i></html>");
        jAvogadro.setToolTipText("<html>constante d'Avogrado<br> 6.0221419947.10<sup>23</sup>mol<sup>-1</sup></html>");
        jAvogadro.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jAvogadroActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jAvogadro);

        jBoltzmann.setText("<html><i>K<sub>B</sub></i></html>");
        jBoltzmann.setToolTipText("<html>constante de Boltzmann<br>1.380650324.10<sup>-23</sup>J.K<sup>-1</sup></html>");
        jBoltzmann.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBoltzmannActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jBoltzmann);

        jPermittivite.setText("Permitivité");
        jPermittivite.setToolTipText("<html>8.854187817.10<sup>-12</sup>F.m<sup>-1</sup></html>");
        jPermittivite.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jPermittiviteActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jPermittivite);

        jPermeabilite.setText("Permeabilité");
        jPermeabilite.setToolTipText("");
        jPermeabilite.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jPermeabiliteActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jPermeabilite);

        jPlanck.setText("<html><i>H</i><sub>p</sub></html>");
        jPlanck.setToolTipText("<html>constante de Planck <br>6.6260687652.10<sup>-34</sup>J.s</html>");
        jPlanck.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jPlanckActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jPlanck);

        jPlanckReduit.setText("<html><i>H</i><sub>pr</sub></html>");
        jPlanckReduit.setToolTipText("constante de Planck réduit (J.s)");
        jPlanckReduit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jPlanckReduitActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jPlanckReduit);

        jCelerite.setText("<html><i>c</i></html>");
        jCelerite.setToolTipText("<html>célérité de la lumière<br>2.99792458.10<sup>8</sup>m.s<sup>-1<sup></html>");
        jCelerite.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jCeleriteActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jCelerite);

        jGazParfait.setText("<html><i>R</i></html>");
        jGazParfait.setToolTipText("<html>constante des gaz parfait<br>8.31447215 J.K<sup>-1</sup>.mol<sup>-1</sup></html>");
        jGazParfait.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jGazParfaitActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jGazParfait);

        jFaraday.setText("<html><i>F</i><html>");
        jFaraday.setToolTipText("<html>constante de Faraday<br>9.6485341539.10<sup>4</sup>C.mol<sup>-1</sup></html>");
        jFaraday.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jFaradayActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jFaraday);

        jTempAbs.setText("<html><i>T0</i></html>");
        jTempAbs.setToolTipText("<html> température absolue<br>-273.15°C</html>");
        jTempAbs.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jTempAbsActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jTempAbs);

        jChargeElectron.setText("<html><i>qe</i></html>");
        jChargeElectron.setToolTipText("<html>charge d'un électron (C)<br>-1.6027646263.10<sup>-19</sup>C</html>");
        jChargeElectron.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jChargeElectronActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jChargeElectron);

        jMasseElectron.setText("<html><i>me</i></html>");
        jMasseElectron.setToolTipText("<html>masse électron (kg)<br>9,1093818872.10<sup>-31</sup>kg</html>");
        jMasseElectron.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMasseElectronActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jMasseElectron);

        jMasseProton.setText("<html><i>mp</i></html>");
        jMasseProton.setToolTipText("<html>masse du proton (kg)<br>1,6726215813.10<sup>-27</sup>kg</html>");
        jMasseProton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMasseProtonActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jMasseProton);

        jMasseNeutron.setText("<html><i>mn</i></html>\n");
        jMasseNeutron.setToolTipText("<html>masse du neutron (kg)<br>1,6749271613.10<sup>-27</sup>kg</html>\n");
        jMasseNeutron.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMasseNeutronActionPerformed(evt);
            }
        });
        jTaskPaneGroup1.getContentPane().add(jMasseNeutron);

        jTaskPane1.add(jTaskPaneGroup1);

        jTaskPaneGroup2.setExpanded(false);
        jTaskPaneGroup2.setScrollOnExpand(true);
        jTaskPaneGroup2.setSpecial(true);
        jTaskPaneGroup2.setTitle("Const. math.");
        jTaskPaneGroup2.setAutoscrolls(true);

        PercentLayout percentLayout7 = new PercentLayout();

        percentLayout7.setGap(2);

        percentLayout7.setOrientation(1);

        jTaskPaneGroup2.getContentPane().setLayout(percentLayout7);

        jCstEuler.setText("Euler");
        jCstEuler.setToolTipText("0.5772156649015627");
        jCstEuler.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jCstEulerActionPerformed(evt);
            }
        });
        jTaskPaneGroup2.getContentPane().add(jCstEuler);

        jCstPi.setText("pi");
        jCstPi.setToolTipText("3.141592653589793");
        jCstPi.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jCstPiActionPerformed(evt);
            }
        });
        jTaskPaneGroup2.getContentPane().add(jCstPi);

        jCstE.setText("<html><i>e</i></html>");
        jCstE.setToolTipText("2,718281828459045");
        jCstE.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jCstEActionPerformed(evt);
            }
        });
        jTaskPaneGroup2.getContentPane().add(jCstE);

        jTaskPane1.add(jTaskPaneGroup2);

        jScrollPane2.setViewportView(jTaskPane1);

        getContentPane().add(jScrollPane2, BorderLayout.WEST);

        jPanelCentre.setMaximumSize(new Dimension(100, Integer.MAX_VALUE));
        jPanelCentre.setLayout(new BorderLayout());

        jPanel1.setLayout(new BorderLayout());

        jPanelWeb.setLayout(new BorderLayout());

        jPanel1.add(jPanelWeb, BorderLayout.WEST);

        jPanelCentre.add(jPanel1, BorderLayout.SOUTH);

        // This listener also fires during initTab and removePage. The demarrage flag in
        // jTabEditeurStateChanged covers only the initTab calls made from Initialisation.
        jTabEditeur.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                jTabEditeurStateChanged(evt);
            }
        });

        // Right clicks open the Greek-character popup, and Enter triggers a full Refresh.
        EditeurHTML.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                EditeurHTMLMouseClicked(evt);
            }
        });
        EditeurHTML.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt) {
                EditeurHTMLKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(EditeurHTML);

        // "tab2" is renamed "toutes les pages" in the constructor. This is the only tab that holds
        // the editor, so it always stays at index 0.
        jTabEditeur.addTab("tab2", jScrollPane1);

        jPanelCentre.add(jTabEditeur, BorderLayout.CENTER);

        getContentPane().add(jPanelCentre, BorderLayout.CENTER);

        pack();
    }

    /**
     * Reloads the editor with the stored expressions of the newly selected page. Text typed but
     * not yet calculated is replaced.
     */
    private void jTabEditeurStateChanged(ChangeEvent evt)
    {

        if (!demarrage) {
            int nroPage = jTabEditeur.getSelectedIndex();
            AffichageEquation(nroPage);
        }
    }

    private void jCstEulerActionPerformed(ActionEvent evt)
    {
        AjoutConstante("γ");
    }

    private void jCstPiActionPerformed(ActionEvent evt)
    {
        AjoutConstante("π");
    }

    private void jCstEActionPerformed(ActionEvent evt)
    {
        AjoutConstante("e");
    }

    private void jTempAbsActionPerformed(ActionEvent evt)
    {
        AjoutConstante("T0");
    }

    private void jChargeElectronActionPerformed(ActionEvent evt)
    {
        AjoutConstante("qe");
    }

    private void jMasseElectronActionPerformed(ActionEvent evt)
    {
        AjoutConstante("me");
    }

    private void jMasseProtonActionPerformed(ActionEvent evt)
    {
        AjoutConstante("mp");
    }

    private void jMasseNeutronActionPerformed(ActionEvent evt)
    {
        AjoutConstante("mn");
    }

    /**
     * Every Enter starts a Refresh, which recalculates every line of the editor, not only the one
     * just ended.
     */
    private void EditeurHTMLKeyPressed(KeyEvent evt)
    {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Refresh();
        }
    }

    private void jGazParfaitActionPerformed(ActionEvent evt)
    {
        AjoutConstante("R");
    }

    private void jFaradayActionPerformed(ActionEvent evt)
    {
        AjoutConstante("F");
    }

    private void jCeleriteActionPerformed(ActionEvent evt)
    {
        AjoutConstante("c");
    }

    private void jPlanckReduitActionPerformed(ActionEvent evt)
    {
        AjoutConstante("Hpr");
    }

    private void jPlanckActionPerformed(ActionEvent evt)
    {
        AjoutConstante("Hp");
    }

    private void jPermeabiliteActionPerformed(ActionEvent evt)
    {
        AjoutConstante("μ0");
    }

    private void jPermittiviteActionPerformed(ActionEvent evt)
    {
        AjoutConstante("ε0");
    }

    private void jBoltzmannActionPerformed(ActionEvent evt)
    {
        AjoutConstante("Kb");
    }

    /**
     * Only the italic flag is reset, so later typing is no longer italic after an inserted
     * constant. The bold flag of AttBold and AttConstant is not cleared here.
     */
    private void setAttributNormal() // méthode rendant normale l'écriture suivante.
    {
        EditeurHTML.getInputAttributes().addAttributes(AttNormal);
    }

    /**
     * Inserts the symbol at the caret in italic. A bad position only prints the stack trace, and
     * the text is left unchanged.
     */
    private void AjoutConstante(String Text) // méthode pour l'ajout des variables constante dans l'éditeur d'équation.
    {
        int position = EditeurHTML.getCaretPosition();
        try {
            EditeurHTML.getDocument().insertString(position, Text, AttItalic);
            setAttributNormal();
        } catch (BadLocationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Text is the button's action command, the name with its unit. The variable is looked up by
     * that string and its bare name is inserted in bold, so the unit never reaches the equation.
     */
    private void AjoutVariable(String Text) // méthode pour l'ajout des variables dans l'éditeur d'équation.
    {
        int position = EditeurHTML.getCaretPosition();
        ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementVariable(Text);
        try {
            EditeurHTML.getDocument().insertString(position, VarEnCours.getNomVariable(), AttBold);
            setAttributNormal();
        } catch (BadLocationException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The title is numbered from 1, so page index 0 gives "page n°1". The tab goes after the
     * existing ones and holds no component.
     */
    public void addPage(int nroPage) // méthode pour l'ajout d'un onglet pour une page de calcul
    {

        jTabEditeur.add("page n°" + Integer.toString(nroPage + 1), null);
    }

    /**
     * Same lookup and insertion as AjoutVariable, but with the bold-italic AttConstant style.
     */
    private void AjoutParametreConstant(String Text) // méthode pour l'ajout des paramètres constants constante dans l'éditeur d'équation.
    {
        int position = EditeurHTML.getCaretPosition();
        ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementVariable(Text);
        try {

            EditeurHTML.getDocument().insertString(position, VarEnCours.getNomVariable(), AttConstant);
            setAttributNormal();
        } catch (BadLocationException ex) {
            ex.printStackTrace();
        }
    }

    private void jAvogadroActionPerformed(ActionEvent evt)
    {
        AjoutConstante("Na");
    }

    /**
     * Opens the same dialog as the toolbar button. The null event is never read by the handler.
     */
    public void CreationVariableSimulation() // méthode appelant la création d'une liste de variable d'essai.
    {
        jBtnCreateDataActionPerformed(null);
    }

    /**
     * Each call builds a new FrameVariableControle and stores it in DlgCreateListe, so
     * getDlgCreateListe returns the most recent one. Its content pane is put in a docking view
     * registered under the current view count and shown in a floating window at (100,100) with the
     * dialog's 350x350 size.
     */
    private void jBtnCreateDataActionPerformed(ActionEvent evt) {


        DlgCreateListe = new FrameVariableControle();
        DlgCreateListe.setSize(350, 350);
        DlgCreateListe.setFichierEnCours(FichierEnCours);
        DlgCreateListe.Initialisation();
        View VueCreateListe = new View(DlgCreateListe.getTitle(), null, DlgCreateListe.getContentPane());
        DlgCreateListe.setVue(VueCreateListe);

        ViewMap ListeFenetre = FichierEnCours.getListeVue();
        ListeFenetre.addView(ListeFenetre.getViewCount(), VueCreateListe);
        FloatingWindow FenetreCreateListe = FichierEnCours.getBureau().createFloatingWindow(new Point(100, 100), DlgCreateListe.getSize(), VueCreateListe);
        FenetreCreateListe.getTopLevelAncestor().setVisible(true);

    }

    private void jBtnCalculatriceActionPerformed(ActionEvent evt) {
        // Only the line holding the caret is calculated, on the page of the selected tab.
        Element Ligne = doc.getDefaultRootElement().getElement(doc.getDefaultRootElement().getElementIndex(EditeurHTML.getCaretPosition()));
        try {
            // The line's text runs from its start offset to its end offset, which includes the
            // line break; trim removes it. An empty line becomes "" and CalculLigne ignores it.
            // Unlike Refresh, no glass pane is shown, no graphic is refreshed and
            // ListeVarCalculEnCours is not cleared first.
            CalculLigne(doc.getText(Ligne.getStartOffset(), Ligne.getEndOffset() - Ligne.getStartOffset()).trim(), jTabEditeur.getSelectedIndex());
        } catch (BadLocationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The dialog is made visible, and then its content pane is moved into a docking view that is
     * shown in a floating window at (150,150) with the dialog's size.
     */
    private void jBtnPDFActionPerformed(ActionEvent evt) {
        DialogEditeurPDF DlgEditeurPDF = new DialogEditeurPDF();
        DlgEditeurPDF.setVisible(true);
        View VueEditeurPDF = new View(DlgEditeurPDF.getTitle(), null, DlgEditeurPDF.getContentPane());
        DlgEditeurPDF.setVue(VueEditeurPDF);
        FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueEditeurPDF);
        FloatingWindow FenetreEditeurPDF = FichierEnCours.getBureau().createFloatingWindow(new Point(150, 150), DlgEditeurPDF.getSize(), VueEditeurPDF);
        FenetreEditeurPDF.getTopLevelAncestor().setVisible(true);
    }

    public String getTexteEditeur() // texte de la feuille de calcul, écrit au format PDF par ClassFichierPDF.
    {
        // Returns the whole editor text, every page line included, exactly as typed.
        return EditeurHTML.getText();
    }

    /**
     * "^2" is appended to the end of the whole text rather than at the caret, and the content is
     * replaced through setText. For example, "y=x" becomes "y=x^2".
     */
    private void jBtnCarreActionPerformed(ActionEvent evt)
    {
        StringBuffer TexteTampon = new StringBuffer(EditeurHTML.getText());
        TexteTampon.append("^2");
        EditeurHTML.setText(TexteTampon.toString());
    }

    /**
     * In the same way, "sqrt()" is appended after the last character of the text, whatever the
     * caret position.
     */
    private void jBtnRacineCarreActionPerformed(ActionEvent evt)
    {
        StringBuffer TexteTampon = new StringBuffer(EditeurHTML.getText());
        TexteTampon.append("sqrt()");
        EditeurHTML.setText(TexteTampon.toString());
    }

    private void EditeurHTMLMouseClicked(MouseEvent evt)
    {
        // Exact equality with BUTTON3_MASK, so a right click made while a modifier key such as
        // Shift is held does not open the popup.
        if (evt.getModifiers() == InputEvent.BUTTON3_MASK) {
            ClassEditeurPopupGrec.getPopupMenuVariableGrec().show(EditeurHTML, evt.getX(), evt.getY());
        }
    }

    /**
     * Uses the first two variables of the file as x and y, so at least two variables must exist.
     * The derivative list is padded with NaN up to the number of x values on page 0. For example,
     * 10 x values and 8 derivatives give 2 trailing NaN, so that the column has the same length as
     * x.
     */
    private void jBtnDeriveActionPerformed(ActionEvent evt)
    {

        // calcul de la dérivée
        ClassVariable varX = FichierEnCours.getInterfaceVariable().getElementVariable(0);
        ClassVariable varY = FichierEnCours.getInterfaceVariable().getElementVariable(1);
        ClassDerivee derivation = new ClassDerivee(varX, varY, 0);
        derivation.calcul();
        while (derivation.getdy().size() < varX.getNbreValeur(0)) {
            derivation.getdy().add(Double.NaN);
        }
        // The derivative becomes the variable "d" + name of varY, on page 0.
        ClassVariable varDerivee = testVariable("d" + varY.getNomVariable(), "", FichierEnCours, 0);
        // Genre 0 means testVariable has already shown its warning about an experimental variable.
        // Its values are left untouched, and the method stops.
        if (varDerivee.getgenreVariable() == 0) {
            return;
        }
        // an earlier press left its values: they are replaced
        varDerivee.clearValues(0);
        varDerivee.addValues(derivation.getdy(), 0);
        // Only the table column is refreshed. The editor text and the graphics are not
        // recalculated.
        FichierEnCours.getFrameTableau().ActualisationColonne(varDerivee);

    }
}
