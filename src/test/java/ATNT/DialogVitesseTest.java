/*
 * Runs the velocity calculation the way its button does, on a two-page document with t, x = 3t and
 * y = t² and time steps of 0.1 and 0.2, and checks the variables vx, vy, ax and ay. The
 * calculation reads the number of points and the smoothing from
 * ApplicationTracer.FichierConfiguration, so each test sets both before it calls calculVitesses.
 * The cases are a 3-point straight line, a rerun with a 5-point parabola that must replace vy
 * instead of adding a second one, and an even count of 4 points. All Swing work runs through
 * invokeAndWait, so the results are ready when the assertions read them.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Calcul des vitesses (bouton jBtnVitesse) sur un document de deux pages : t, x = 3t, y = t².
 */
public class DialogVitesseTest {

    /**
     * The class rule gives the whole class one fresh temporary folder, which is deleted after the
     * last test.
     */
    @ClassRule
    public static TemporaryFolder dossier = new TemporaryFolder();
    private static FrameMDI frame;
    /** pas de temps de chaque page */
    private static final double[] PAS = {0.1, 0.2};

    @BeforeClass
    public static void demarrage() throws Exception {
        // user.home is redirected before the program starts, so files it looks for in the home
        // directory are looked for in the temporary folder.
        System.setProperty("user.home", dossier.getRoot().getPath());
        frame = demarrer();
    }

    @Test
    public void vitessesEtAccelerationsSurChaquePage() throws Exception {
        ApplicationTracer.FichierConfiguration.setProperty("DERIVEE_nbrePoints", "3");
        ApplicationTracer.FichierConfiguration.setProperty("DERIVEE_lissage", JDialogOption.LISTE_LISSAGE[0]);
        ClassFenetreFichier fichier = documentTXY();
        calculVitesses(fichier, "x", "y");
        InterfaceVariable variables = fichier.getInterfaceVariable();
        for (int page = 0; page < 2; page++) {
            // droite sur 3 points : pas de dérivée au premier et au dernier point
            for (String nom : new String[]{"vx", "vy", "ax", "ay"}) {
                // A centred 3-point window has no neighbour before point 0 or after point 9.
                assertTrue(Double.isNaN(variables.getElementNomVariable(nom).getValeur(page, 0)));
                assertTrue(Double.isNaN(variables.getElementNomVariable(nom).getValeur(page, 9)));
            }
            for (int i = 1; i < 9; i++) {
                double t = PAS[page] * i;
                // The slope of x = 3t is the same at every point.
                assertEquals(3, variables.getElementNomVariable("vx").getValeur(page, i), 1e-9);
                // A centred difference of t² is exact, for example on page 1 at i = 4, t = 0.8
                // gives vy = 1.6.
                assertEquals(2 * t, variables.getElementNomVariable("vy").getValeur(page, i), 1e-9);
            }
            // The accelerations are derived from the velocities, which are NaN at points 0 and 9,
            // so only points 2 to 7 have a value.
            for (int i = 2; i < 8; i++) {
                assertEquals(0, variables.getElementNomVariable("ax").getValeur(page, i), 1e-9);
                assertEquals(2, variables.getElementNomVariable("ay").getValeur(page, i), 1e-9);
            }
            assertTrue(Double.isNaN(variables.getElementNomVariable("ay").getValeur(page, 1)));
            // colonne du tableau de la page
            assertEquals(2 * PAS[page] * 4, cellule(fichier, page, "vy", 4), 1e-9);
        }
    }

    @Test
    public void nouveauCalculSuitATNiniEtRemplaceLesValeurs() throws Exception {
        ApplicationTracer.FichierConfiguration.setProperty("DERIVEE_nbrePoints", "3");
        ApplicationTracer.FichierConfiguration.setProperty("DERIVEE_lissage", JDialogOption.LISTE_LISSAGE[0]);
        ClassFenetreFichier fichier = documentTXY();
        calculVitesses(fichier, "y");
        // parabole sur 5 points : deux points sans dérivée à chaque bout
        ApplicationTracer.FichierConfiguration.setProperty("DERIVEE_nbrePoints", "5");
        ApplicationTracer.FichierConfiguration.setProperty("DERIVEE_lissage", JDialogOption.LISTE_LISSAGE[1]);
        calculVitesses(fichier, "y");
        // Counts the entries named vy to show that the second run replaced the variable instead of
        // adding another one.
        int nbreVy = 0;
        for (String nom : fichier.getInterfaceVariable().getListeNomVariable()) {
            nbreVy += nom.equals("vy") ? 1 : 0;
        }
        assertEquals(1, nbreVy);
        ClassVariable vy = fichier.getInterfaceVariable().getElementNomVariable("vy");
        // The replaced vy still has one value for each of the 10 points on page 0.
        assertEquals(10, vy.getNbreValeur(0));
        assertTrue(Double.isNaN(vy.getValeur(0, 1)) && Double.isNaN(vy.getValeur(0, 8)));
        for (int i = 2; i < 8; i++) {
            // On page 0 the step is 0.1, so vy = 2t = 0.2i; the looser tolerance allows for the
            // smoothing.
            assertEquals(0.2 * i, vy.getValeur(0, i), 1e-6);
        }
    }

    @Test
    public void nombrePairDePoints() throws Exception {
        ApplicationTracer.FichierConfiguration.setProperty("DERIVEE_nbrePoints", "4");
        ApplicationTracer.FichierConfiguration.setProperty("DERIVEE_lissage", JDialogOption.LISTE_LISSAGE[0]);
        ClassFenetreFichier fichier = documentTXY();
        calculVitesses(fichier, "x");
        // droite sur les points i-1 à i+2 : pas de dérivée au premier point ni aux deux derniers
        ClassVariable vx = fichier.getInterfaceVariable().getElementNomVariable("vx");
        // With 4 points, one before and two after, points 0, 8 and 9 have no derivative.
        assertTrue(Double.isNaN(vx.getValeur(0, 0)) && Double.isNaN(vx.getValeur(0, 8)) && Double.isNaN(vx.getValeur(0, 9)));
        for (int i = 1; i < 8; i++) {
            assertEquals(3, vx.getValeur(0, i), 1e-9);
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** Comme FrameMDI.jBtnVitesse_actionPerformed, sans afficher la boîte modale */
    private static void calculVitesses(final ClassFenetreFichier fichier, final String... positions) throws Exception {
        // invokeAndWait blocks until the click handler has finished, so the new variables exist
        // when this method returns.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The dialog is modal but never shown; initialisation fills its lists from the
                // document.
                DialogVitesse dlg = new DialogVitesse(frame, true);
                dlg.setFichierEnCours(fichier);
                dlg.initialisation();
                dlg.jComboTemps.setSelectedItem("t");
                dlg.jListPosition.clearSelection();
                for (String nom : positions) {
                    // The position of the name in the document's name list is used as the row to
                    // select in jListPosition.
                    int index = fichier.getInterfaceVariable().getListeNomVariable().indexOf(nom);
                    dlg.jListPosition.addSelectionInterval(index, index);
                }
                // Clicking OK runs the same handler as the user would, which performs the
                // calculation.
                dlg.jBtnOK.doClick();
            }
        });
    }

    /** Nouveau document (menu), une page ajoutée (bouton), puis t, x, y sur chaque page comme FrameVariable */
    private static ClassFenetreFichier documentTXY() throws Exception {
        final ClassFenetreFichier fichier = nouveauDocument(frame);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Adds a second page, so the document has the two pages that PAS describes.
                frame.jBtnaddPage_actionPerformed(null);
                List<ClassVariable> txy = new ArrayList<ClassVariable>();
                for (String nom : new String[]{"t", "x", "y"}) {
                    ClassVariable var = new ClassVariable();
                    var.setNomVariable(nom);
                    var.setUniteVariable("");
                    var.setGenreVariable(0);
                    var.setPrecisionVariable(5);
                    // Pages are created first, so that addValue can fill pages 0 and 1.
                    var.addPages(fichier.getTabPage().size());
                    for (int page = 0; page < 2; page++) {
                        for (int i = 0; i < 10; i++) {
                            double t = PAS[page] * i;
                            // The value depends on the name: t itself, 3t for x, and t² for y.
                            var.addValue(page, nom.equals("t") ? t : nom.equals("x") ? 3 * t : t * t);
                        }
                        fichier.getTabPage().get(page).addNomVariable(nom);
                    }
                    // The variable goes into both of the document's lists, as FrameVariable does.
                    fichier.getInterfaceVariable().addElementTabVariableExp(var);
                    fichier.getInterfaceVariable().addElementTabVariable(var);
                    fichier.getFrameTableau().AjouterColonne(var);
                    fichier.getFrameEditeur().addNomVariable(var.getNomUniteVariable());
                    txy.add(var);
                }
                for (int page = 0; page < 2; page++) {
                    fichier.getFrameTableau().getPanelTableau(page).getModeleTableau().addRow(9);
                }
                for (ClassVariable var : txy) {
                    // Columns are refreshed only after the rows of both page tables exist.
                    fichier.getFrameTableau().ActualisationColonne(var);
                }
            }
        });
        return fichier;
    }

    /** Valeur affichée dans le tableau d'une page (NaN si absente) */
    private static double cellule(ClassFenetreFichier fichier, int page, String nom, int ligne) {
        ClassTableauVariable modele = fichier.getFrameTableau().getPanelTableau(page).getModeleTableau();
        try {
            // The column header is the name followed by its empty unit in parentheses, and a
            // decimal comma is turned into a point; a missing column or value causes a
            // RuntimeException, which returns NaN.
            return Double.parseDouble(String.valueOf(modele.getValueAt(ligne, modele.findColumn(nom + "()"))).replace(',', '.'));
        } catch (RuntimeException ex) {
            return Double.NaN;
        }
    }
}
