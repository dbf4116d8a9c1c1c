/*
 * Tests the worksheet editor of a document, whose table starts with t and x = t². Each test builds
 * a fresh document with documentTX, types equations into the editor's text pane with texte, and
 * presses a toolbar button found by its tooltip or icon. It then checks both the stored variable
 * values and the text shown in the table of page 1. Every test shares the single FrameMDI started
 * in demarrage. Swing calls go through invokeAndWait, so an assertion runs only after the
 * event-thread work it depends on has finished.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import net.infonode.docking.View;

import org.jdesktop.swingx.JXTable;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * La feuille de calcul d'un document (t et x = t²) : ses boutons de calcul, PDF et dérivée.
 */
public class FrameEditeurHTMLTest {

    @ClassRule
    public static TemporaryFolder dossier = new TemporaryFolder();
    private static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        // user.home is redirected before the program starts, so files the program writes there
        // land in the temporary folder; the derivative test reads ATN_log.txt from it.
        System.setProperty("user.home", dossier.getRoot().getPath());
        // The window is created once for the whole class, so each test adds its own document
        // rather than starting from an empty program.
        frame = demarrer();
    }

    @Test
    public void calculToutesLesLignesCreeVariableEtDerivee() throws Exception {
        final ClassFenetreFichier fichier = documentTX();
        // Caret at 0 places the cursor on the first line; the "all lines" button must still
        // compute the second line too.
        texte(fichier, "v=x*2\nw=diff(x,t)\n", 0);
        cliquer(bouton(fichier, "Calcul de toutes les lignes"));
        // Refresh calcule dans son propre thread : attendre la colonne de w remplie
        attendre(new Callable<Boolean>() {
            // The callable returns null rather than false while not ready, the same convention as
            // the file-chooser wait further down.
            public Boolean call() {
                // w = diff(x,t) with x = t² gives 2t, so row 9 (t = 0.9) must show 1.8 once the
                // threaded refresh is done.
                return fichier.getInterfaceVariable().getListeNomVariable().contains("w")
                        && Math.abs(cellule(fichier, "w", 9) - 1.8) < 1e-4 ? true : null;
            }
        });
        InterfaceVariable variables = fichier.getInterfaceVariable();
        for (int i = 0; i < 10; i++) {
            double t = 0.1 * i;
            // v = x*2 = 2t², exact to 1e-12, while the numerical derivative w gets the looser
            // 1e-6.
            assertEquals(2 * t * t, variables.getElementNomVariable("v").getValeur(0, i), 1e-12);
            assertEquals(2 * t, variables.getElementNomVariable("w").getValeur(0, i), 1e-6);
        }
        // Row 9: 2 × 0.81 = 1.62 in the displayed cell as well as in the stored values.
        assertEquals(1.62, cellule(fichier, "v", 9), 1e-12);
    }

    @Test
    public void tableauAfficheLesValeursEnEntier() throws Exception {
        ClassFenetreFichier fichier = documentTX();
        // At row 9, 0.81 × 1000000 + 1 = 810001, a value large enough to get thousands separators
        // in the table.
        texte(fichier, "v=x*1000000+1\n", 0);
        cliquer(bouton(fichier, "Calcul de la ligne sélectionnée"));
        ClassTableauVariable modele = fichier.getFrameTableau().getPanelTableau(0).getModeleTableau();
        // t commence à 0 : seule cette valeur s'écrit en notation scientifique
        assertEquals("0.5", modele.getValueAt(5, modele.findColumn("t()")));
        // séparateur de milliers ôté
        assertEquals("810001", String.valueOf(modele.getValueAt(9, modele.findColumn("v()"))).replaceAll("[^0-9.]", ""));
    }

    @Test
    public void calculLigneNeCalculeQueLaLigneDuCurseur() throws Exception {
        ClassFenetreFichier fichier = documentTX();
        // With the caret on the first line only a = t + 1 is computed: row 9 gives 0.9 + 1 = 1.9,
        // and b is never created.
        texte(fichier, "a=t+1\nb=3\n", 0);
        cliquer(bouton(fichier, "Calcul de la ligne sélectionnée"));
        assertEquals(1.9, fichier.getInterfaceVariable().getElementNomVariable("a").getValeur(0, 9), 1e-12);
        assertFalse(fichier.getInterfaceVariable().getListeNomVariable().contains("b"));
        assertEquals(1.9, cellule(fichier, "a", 9), 1e-12);
    }

    @Test
    public void constanteDeLaFeuilleDansUneEquation() throws Exception {
        ClassFenetreFichier fichier = documentTX();
        texte(fichier, "v=R*x\n", 0);
        cliquer(bouton(fichier, "Calcul de la ligne sélectionnée"));
        // R is taken from the worksheet's constants: 8.31447215 × x(row 9) = 8.31447215 × 0.81.
        assertEquals(8.31447215 * 0.81, fichier.getInterfaceVariable().getElementNomVariable("v").getValeur(0, 9), 1e-9);
    }

    @Test
    public void boutonPDFEcritLaFeuilleDeCalcul() throws Exception {
        ClassFenetreFichier fichier = documentTX();
        texte(fichier, "v=x*2\nw=diff(x,t)\n", 0);
        cliquer(bouton(fichier, "Enregistrement de la feuille de calcul au format PDF"));
        // vue stays null when no view has that title, and the isShowing call below then fails the
        // test.
        View vue = null;
        for (int i = 0; i < fichier.getListeVue().getViewCount(); i++) {
            if (fichier.getListeVue().getViewAtIndex(i).getTitle().equals("Editeur au format PDF")) {
                vue = fichier.getListeVue().getViewAtIndex(i);
            }
        }
        assertTrue(vue.isShowing());
        final File pdf = new File(dossier.getRoot(), "feuille.pdf");
        // « parcourir... » ouvre un JFileChooser modal : il est piloté depuis ce thread
        final AbstractButton parcourir = composant(vue, AbstractButton.class, "parcourir...");
        // invokeLater, not invokeAndWait, because the modal chooser would block the event thread
        // call until closed, and with it this test thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                parcourir.doClick();
            }
        });
        // Polls for any showing window holding a JFileChooser, which is the dialog opened by
        // "parcourir...".
        final JFileChooser choix = attendre(new Callable<JFileChooser>() {
            public JFileChooser call() {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && !composants(w, JFileChooser.class).isEmpty()) {
                        return composants(w, JFileChooser.class).get(0);
                    }
                }
                return null;
            }
        });
        // approveSelection closes the modal dialog and lets the invokeLater click above return.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                choix.setSelectedFile(pdf);
                choix.approveSelection();
            }
        });
        composant(vue, JCheckBox.class, "Ouverture du fichier PDF").setSelected(false);
        // The click runs on the event thread and is waited for, so the PDF exists before it is
        // read.
        cliquer(composant(vue, AbstractButton.class, "Enregistrer"));

        // Only page 1 is read; both equation lines must appear in its extracted text.
        String texte = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(texte, texte.contains("v=x*2") && texte.contains("w=diff(x,t)"));
        // After saving, the PDF view must have closed itself.
        assertFalse(vue.isShowing());
    }

    @Test
    public void boutonDeriveeAjouteLaDeriveeDeXAuDocument() throws Exception {
        ClassFenetreFichier fichier = documentTX();
        File log = new File(dossier.getRoot(), "ATN_log.txt");
        // Deleting the log first means a non-empty file below proves it was written during this
        // test.
        log.delete();
        // A null tooltip selects the derivative button by its icon.
        cliquer(bouton(fichier, null));
        // pressé une seconde fois, dx est calculé de nouveau
        cliquer(bouton(fichier, null));
        ClassVariable dx = fichier.getInterfaceVariable().getElementNomVariable("dx");
        // ClassDerivee : parabole sur 3 points autour de chaque point intérieur, NaN aux bords
        assertEquals(10, dx.getNbreValeur(0));
        assertTrue(Double.isNaN(dx.getValeur(0, 0)) && Double.isNaN(dx.getValeur(0, 9)));
        for (int i = 1; i < 9; i++) {
            // For x = t² a three-point parabola is exact, so interior row i gives 2t = 0.2·i.
            assertEquals(0.2 * i, dx.getValeur(0, i), 1e-6);
        }
        // Row 8: 0.2 × 8 = 1.6 as displayed.
        assertEquals(1.6, cellule(fichier, "dx", 8), 1e-4);
        // Math_modelisation écrit son journal dans le dossier de l'utilisateur
        assertTrue(log.length() > 0);
    }

    @Test
    public void saisieDansLaLigneVideAvecUneDerivee() throws Exception {
        final ClassFenetreFichier fichier = documentTX();
        // vx = 2t; its length is checked after the new row is added.
        texte(fichier, "vx=diff(x,t)\n", 0);
        cliquer(bouton(fichier, "Calcul de la ligne sélectionnée"));
        // t = 0.9 saisi de nouveau en dernière ligne (une ligne vide s'ajoute), puis t = 1 et x = 1 dans celle-ci
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JXTable table = fichier.getFrameTableau().getPanelTableau(0).getTableValeur();
                // Pairs are {row, column}: column 0 is t and column 1 is x, in the order
                // documentTX adds them.
                int[][] cellules = {{9, 0}, {10, 0}, {10, 1}};
                String[] saisies = {"0.9", "1", "1"};
                for (int i = 0; i < 3; i++) {
                    table.editCellAt(cellules[i][0], cellules[i][1]);
                    ((JTextField) table.getEditorComponent()).setText(saisies[i]);
                    // stopCellEditing commits each value before the next cell is edited.
                    table.getCellEditor().stopCellEditing();
                }
            }
        });
        InterfaceVariable variables = fichier.getInterfaceVariable();
        // The value typed in the new row 10 is stored in x, and vx is recomputed over all 11 rows:
        // 2t at t = 1 gives 2.0.
        assertEquals(1.0, variables.getElementNomVariable("x").getValeur(0, 10), 0);
        assertEquals(11, variables.getElementNomVariable("vx").getNbreValeur(0));
        assertEquals(2.0, cellule(fichier, "vx", 10), 1e-4);
    }

    @Test
    public void collerDansLaLigneVideGardeLesSaisiesSuivantes() throws Exception {
        final ClassFenetreFichier fichier = documentTX();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ClassPanelTableau panneau = fichier.getFrameTableau().getPanelTableau(0);
                JXTable table = panneau.getTableValeur();
                int colonneX = panneau.getModeleTableau().findColumn("x()");
                // t = 0.9 saisi de nouveau en dernière ligne : une ligne vide s'ajoute
                table.editCellAt(9, 0);
                ((JTextField) table.getEditorComponent()).setText("0.9");
                table.getCellEditor().stopCellEditing();
                // deux valeurs collées dans la ligne vide, qui est la dernière
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("1;2;"), null);
                // Selects the x cell of the empty row 10 as the paste target.
                table.changeSelection(10, colonneX, false, false);
                panneau.menuColler.doClick();
                // Editing row 0 after the paste checks that the paste did not break later entries.
                table.editCellAt(0, colonneX);
                ((JTextField) table.getEditorComponent()).setText("7");
                table.getCellEditor().stopCellEditing();
            }
        });
        ClassVariable x = fichier.getInterfaceVariable().getElementNomVariable("x");
        // Still 11 values, so the second pasted value added no row; row 10 holds the first one.
        assertEquals(11, x.getNbreValeur(0));
        assertEquals(1.0, x.getValeur(0, 10), 0);
        assertEquals(7.0, x.getValeur(0, 0), 0);
    }

    // ---------------------------------------------------------------------------------------------

    /** Nouveau document expérimental (menu), avec t = 0 ; 0,1 ; … ; 0,9 et x = t² comme FrameVariable */
    private static ClassFenetreFichier documentTX() throws Exception {
        // The document comes from the menu, as a user would create it; the variables are then
        // added on the event thread.
        final ClassFenetreFichier fichier = nouveauDocument(frame);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List<ClassVariable> tx = new ArrayList<ClassVariable>();
                for (String nom : new String[]{"t", "x"}) {
                    ClassVariable var = new ClassVariable();
                    var.setNomVariable(nom);
                    var.setUniteVariable("");
                    var.setGenreVariable(0);
                    var.setPrecisionVariable(5);
                    // One page of values for each page the document has; values go into page 0
                    // only.
                    var.addPages(fichier.getTabPage().size());
                    for (int i = 0; i < 10; i++) {
                        // t = 0.1·i and x = 0.01·i² = t², for rows 0 to 9.
                        var.addValue(0, nom.equals("t") ? 0.1 * i : 0.01 * i * i);
                    }
                    // The variable is registered in the experimental list, the full list, page 0,
                    // a table column and the editor's name list, as a typed-in variable would be.
                    fichier.getInterfaceVariable().addElementTabVariableExp(var);
                    fichier.getInterfaceVariable().addElementTabVariable(var);
                    fichier.getTabPage().get(0).addNomVariable(nom);
                    fichier.getFrameTableau().AjouterColonne(var);
                    fichier.getFrameEditeur().addNomVariable(var.getNomUniteVariable());
                    tx.add(var);
                }
                // comme une saisie : 10 lignes dans le tableau
                fichier.getFrameTableau().getPanelTableau(0).getModeleTableau().addRow(9);
                for (ClassVariable var : tx) {
                    // Each column is refreshed after the rows exist, so its ten cells are filled.
                    fichier.getFrameTableau().ActualisationColonne(var);
                }
            }
        });
        return fichier;
    }

    private static void texte(ClassFenetreFichier fichier, final String texte, final int curseur) throws Exception {
        // The first JTextPane found in the editor's content pane is the one edited.
        final JTextPane editeur = composants(fichier.getFrameEditeur().getContentPane(), JTextPane.class).get(0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                editeur.setText(texte);
                // The caret position decides which line the "selected line" button computes.
                editeur.setCaretPosition(curseur);
            }
        });
    }

    /** Bouton de la barre d'outils de la feuille, par son info-bulle (null : le bouton dérivée) */
    private static JButton bouton(ClassFenetreFichier fichier, String infoBulle) {
        for (JButton b : composants(fichier.getFrameEditeur().getContentPane(), JButton.class)) {
            // The icon's toString is matched on its file name, so the derivative button is found
            // without a tooltip.
            if (infoBulle == null ? b.getIcon() != null && b.getIcon().toString().endsWith("matrice_dy_16.png")
                    : infoBulle.equals(b.getToolTipText())) {
                return b;
            }
        }
        // Failing with the tooltip text names the missing button in the test report.
        throw new AssertionError(infoBulle);
    }

    /** Valeur affichée dans le tableau de la page 1 (NaN si absente) */
    private static double cellule(ClassFenetreFichier fichier, String nom, int ligne) {
        ClassTableauVariable modele = fichier.getFrameTableau().getPanelTableau(0).getModeleTableau();
        // Column headers are the name followed by "()", the empty unit of these variables.
        int colonne = modele.findColumn(nom + "()");
        try {
            // A comma decimal is turned into a dot before parsing, so "1,62" reads as 1.62.
            return Double.parseDouble(String.valueOf(modele.getValueAt(ligne, colonne)).replace(',', '.'));
        } catch (RuntimeException ex) {
            // A missing column or row, or text that is not a number, yields NaN, so a comparison
            // with it fails.
            return Double.NaN;
        }
    }

    private static void cliquer(final AbstractButton bouton) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // doClick runs the button's listeners on the event thread, and invokeAndWait
                // returns only after they are done.
                bouton.doClick();
            }
        });
    }

    private static <T extends AbstractButton> T composant(Container c, Class<T> classe, String texte) {
        for (T b : composants(c, classe)) {
            // Matches the button's visible text exactly; the first match wins, and if none matches
            // an AssertionError names the text.
            if (texte.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError(texte);
    }
}
