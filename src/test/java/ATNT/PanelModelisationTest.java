/*
 * Tests curve fitting end to end, as a user reaches it. modelisation writes a temporary XML
 * document with two variables, opens it in the shared FrameMDI, opens a graph window, adds the
 * curve Y(X) and opens the modelisation tab. Each test then fits a predefined, filter or typed
 * model and checks the coefficients, the document data, the plotted series or the message shown.
 * Private members are reached by reflection through champ. Clicks that may open a modal message go
 * through cliquer, which posts the click and reads the message from the event thread. document and
 * graphe are static and overwritten by each modelisation call, so modeles and seriesDuGraphe read
 * the latest graph window.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Curve fitting as the user reaches it: FrameMDI's graph button, a curve added in the curve
 * dialog, then the modelisation tab of the graph window.
 */
public class PanelModelisationTest {

    private static FrameMDI frame;

    @BeforeClass
    public static void demarrer() throws Exception {
        // Sets both options to false before the frame is built, so they hold for every test of the
        // class.
        configuration("MESSAGE_Curseur", "false", "MESSAGE_Delete", "false");
        ApplicationTracer.Configuration();
        SwingUtilities.invokeAndWait(() -> {
            frame = new FrameMDI();
            // The frame is sized and shown once; every test opens its documents in it.
            frame.setSize(1400, 1000);
            frame.setVisible(true);
        });
    }

    private static ClassFenetreFichier document;
    private static FrameGraphique graphe;

    /**
     * Opens a document holding the variables X (unit s) and Y (unit V), an empty text being a
     * missing value, then a graph window with the curve Y(X), then its modelisation tab.
     */
    private static PanelModelisation modelisation(String X, String Y, String[] valeursX, String[] valeursY) throws Exception {
        // Each call writes a new temporary document, deleted when the JVM exits.
        File f = File.createTempFile("modele", ".xml");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        // The document holds one SOURCE element, the two VARIABLE elements and a COMMENTAIRE whose
        // VarSelect names X. Names and values go in unescaped, so they must not contain XML
        // markup.
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<racine><SOURCE logiciel=\"ATNT\" version=\"test\" />"
                + variable(X, "s", valeursX) + variable(Y, "V", valeursY)
                + "<COMMENTAIRE><Texte nroPage=\"0\" /><VarSelect>" + X + "</VarSelect></COMMENTAIRE></racine>");
        w.close();
        // The new document replaces the static document field, so later helpers work on it.
        document = ouvrir(frame, f);
        // The graph button creates the document's first graph window, read back at index 0.
        SwingUtilities.invokeAndWait(() -> frame.jBtnFenetre.doClick());
        graphe = document.getGestionnaireFenetreGraphique().getElementWinChart(0).getFenetreGraphique();
        SwingUtilities.invokeAndWait(() -> {
            // Ajouter then OK adds the curve before the modelisation tab is opened; the tab is
            // opened on the window that now holds Y(X).
            graphe.getDlgCourbe().jBtnAjouter.doClick();
            graphe.getDlgCourbe().jBtnOK.doClick();
            graphe.jBtnModelisation_actionPerformed(null);
        });
        return graphe.getOngletModelisation();
    }

    /**
     * Every value becomes its own Valeur element on page 0. An empty string gives an empty
     * element, which the document reads as a missing value.
     */
    private static String variable(String nom, String unite, String[] valeurs) {
        StringBuilder page = new StringBuilder("<Page NroPage=\"0\">");
        for (String v : valeurs) {
            page.append("<Valeur>").append(v).append("</Valeur>");
        }
        return "<VARIABLE><nom unite=\"" + unite + "\" genre=\"0\" precision=\"5\" ecriture=\"0\">" + nom
                + "</nom><Expression /><Description /><VarControle>false</VarControle>" + page + "</Page></VARIABLE>";
    }

    /** y = f(x), written as the document values */
    private interface Fonction {
        double f(double x);
    }

    private static String[] valeurs(double[] x, Fonction f) {
        String[] v = new String[x.length];
        for (int i = 0; i < x.length; i++) {
            // Double.toString gives the document text: for t = 2 and 3t² + 2 the value is written
            // as 14.0.
            v[i] = Double.toString(f.f(x[i]));
        }
        return v;
    }

    /**
     * Ten abscissas 0, 1, …, 9, shared by most tests.
     */
    private static double[] t10() {
        double[] t = new double[10];
        for (int i = 0; i < 10; i++) t[i] = i;
        return t;
    }

    /**
     * Only fields declared on the object's runtime class are found; reflection errors become a
     * RuntimeException.
     */
    private static Object champ(Object o, String nom) {
        try {
            Field f = o.getClass().getDeclaredField(nom);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the first showing dialog whose content pane starts with a JOptionPane, or null when
     * none is open.
     */
    private static JOptionPane messageOuvert() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    /** Clicks the button on the EDT; returns the text of the message box it opened (then closed), or null. */
    private static String cliquer(final AbstractButton bouton) throws Exception {
        // The click is posted rather than awaited, because a modal message would block it. While a
        // modal dialog is shown Swing keeps dispatching events, so the next invokeAndWait runs and
        // can find the message.
        SwingUtilities.invokeLater(bouton::doClick);
        final JOptionPane[] message = new JOptionPane[1];
        SwingUtilities.invokeAndWait(() -> message[0] = messageOuvert());
        String texte = null;
        if (message[0] != null) {
            texte = String.valueOf(message[0].getMessage());
            // Setting the value on the option pane closes the dialog opened by JOptionPane, as
            // pressing OK would, and lets the click's handler resume.
            SwingUtilities.invokeAndWait(() -> message[0].setValue(JOptionPane.OK_OPTION));
        }
        // This empty task runs after the rest of the click's handler, so the caller sees its
        // results.
        SwingUtilities.invokeAndWait(() -> { });
        return texte;
    }

    /** Selects a kind of model ("jBtnModelPred", "jBtnFiltres") and an equation, then Calculer. */
    private static String calculer(final PanelModelisation panneau, final String genre, final int equation) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AbstractButton bouton = (AbstractButton) champ(panneau, genre);
            // Clicks only when the button is not yet selected, so a kind already chosen is not
            // clicked again.
            if (!bouton.isSelected()) bouton.doClick();
            ((JComboBox) champ(panneau, "jCBListeEquation")).setSelectedIndex(equation);
        });
        // Calculer may show a message; null means the fit ran without one.
        return cliquer((JButton) champ(panneau, "jBtnCalcul"));
    }

    /** HTML of the last result tab */
    @SuppressWarnings("unchecked")
    private static String dernierResultat(PanelModelisation panneau) {
        // One HTML text per result tab, in creation order, so the last entry is the newest result.
        ArrayList<String> textes = (ArrayList<String>) champ(panneau, "ListeTextePanneau");
        return textes.get(textes.size() - 1);
    }

    private static ArrayList<ClassModel> modeles() {
        return graphe.getParametreGraphique().getListeModele();
    }

    private static int seriesDuGraphe() {
        // Sums the series of every non-null dataset of the first subplot; a plotted model adds one
        // series here.
        XYPlot plot = (XYPlot) ((CombinedDomainXYPlot) graphe.Graphe.getPlot()).getSubplots().get(0);
        int n = 0;
        for (int i = 0; i < plot.getDatasetCount(); i++) {
            if (plot.getDataset(i) != null) n += plot.getDataset(i).getSeriesCount();
        }
        return n;
    }

    private static void verifierParabole(ClassModel modele) {
        // For data built as 3t² + 2, the predefined equation 1 is expected to give a1 = 3, a2 = 0
        // and b = 2.
        assertEquals(3.0, (Double) modele.getCoefficient().get("a1"), 1e-6);
        assertEquals(0.0, (Double) modele.getCoefficient().get("a2"), 1e-6);
        assertEquals(2.0, (Double) modele.getCoefficient().get("b"), 1e-6);
    }

    @Test(timeout = 120000)
    public void paraboleDeuxFoisLaissesLesDonnees() throws Exception {
        // Exact parabola data t, 3t² + 2 for t = 0 to 9, fitted with predefined equation 1; a null
        // return means no message box appeared.
        final PanelModelisation panneau = modelisation("t", "x", valeurs(t10(), t -> t), valeurs(t10(), t -> 3 * t * t + 2));
        assertNull(calculer(panneau, "jBtnModelPred", 1));
        // second fit on a range chosen with the bounds window (sliders just inside the axis)
        SwingUtilities.invokeAndWait(() -> {
            ((JButton) champ(panneau, "jBtnBornes")).doClick();
            // The bounds window restricts the second fit; the test then expects a second model to
            // be stored.
            FrameBornesModelisation bornes = (FrameBornesModelisation) champ(panneau, "DlgBornes");
            bornes.jSliderMin.setValue(1);
            bornes.jSliderMax.setValue(199);
            bornes.jBtnOK.doClick();
        });
        assertNull(calculer(panneau, "jBtnModelPred", 1));

        // Both fits must find the same exact parabola, one model per fit.
        assertEquals(2, modeles().size());
        verifierParabole(modeles().get(0));
        verifierParabole(modeles().get(1));
        ClassVariable t = document.getInterfaceVariable().getElementNomVariable("t");
        ClassVariable x = document.getInterfaceVariable().getElementNomVariable("x");
        // Fitting must leave the document unchanged: ten values each, still t = i and x = 3i² + 2.
        assertEquals(10, t.getNbreValeur(0));
        assertEquals(10, x.getNbreValeur(0));
        for (int i = 0; i < 10; i++) {
            assertEquals(i, t.getValeur(0, i), 0);
            assertEquals(3 * i * i + 2, x.getValeur(0, i), 0);
        }
        // the first model keeps its own points
        assertEquals(10, modeles().get(0).getValeurX().size());
    }

    @Test(timeout = 120000)
    public void retourAuxEquationsPredefiniesApresLesFiltres() throws Exception {
        PanelModelisation panneau = modelisation("t", "x", valeurs(t10(), t -> t), valeurs(t10(), t -> 3 * t * t + 2));
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) champ(panneau, "jBtnFiltres")).doClick());
        assertNull(calculer(panneau, "jBtnModelPred", 1));
        verifierParabole(modeles().get(0));
    }

    @Test(timeout = 120000)
    public void lesValeursManquantesSontEcartees() throws Exception {
        // t has one more value than x, and x misses its value at t = 4
        double[] t = new double[11];
        // t has 11 values and x only 10. Pairing stops at 10 rows, and the blank x[4] removes one
        // more, leaving 9 fitted points.
        for (int i = 0; i < 11; i++) t[i] = i;
        String[] x = valeurs(t10(), v -> 3 * v * v + 2);
        x[4] = "";
        PanelModelisation panneau = modelisation("t", "x", valeurs(t, v -> v), x);
        assertNull(calculer(panneau, "jBtnModelPred", 1));
        verifierParabole(modeles().get(0));
        assertEquals(9, modeles().get(0).getValeurX().size());
        // The unpaired eleventh t value stays in the document; it is only left out of the fit.
        assertEquals(11, document.getInterfaceVariable().getElementNomVariable("t").getNbreValeur(0));
    }

    @Test(timeout = 120000)
    public void passeHautMesureAuDessusDeLaCoupure() throws Exception {
        // T = 0.05 f / sqrt(1 + (f/100)^2), every point above the cutoff level
        double[] f = new double[10];
        // Frequencies 150, 300, …, 1500, all above the cutoff of 100 built into the formula.
        // Filter equation 2 must report f0 = 100 in its HTML.
        for (int i = 0; i < 10; i++) f[i] = 150 + 150 * i;
        PanelModelisation panneau = modelisation("f", "T", valeurs(f, v -> v), valeurs(f, v -> 0.05 * v / Math.sqrt(1 + v * v / 1e4)));
        assertNull(calculer(panneau, "jBtnFiltres", 2));
        String texte = dernierResultat(panneau);
        // The result is matched as a substring of the last result's HTML; the message shows the
        // full text on failure.
        assertTrue(texte, texte.contains("<br>f0 = 100"));
    }

    @Test(timeout = 120000)
    public void gainsNommentLaFrequenceCaracteristique() throws Exception {
        // passe-bas G = 20 - 10 log(1 + (f/100)^2)
        double[] f = new double[12];
        // Frequencies 10 × 1.6^i run from 10 up to about 1759, spanning both sides of the 100
        // built into the gain formula.
        for (int i = 0; i < 12; i++) f[i] = 10 * Math.pow(1.6, i);
        PanelModelisation panneau = modelisation("f", "G", valeurs(f, v -> v), valeurs(f, v -> 20 - 10 * Math.log10(1 + v * v / 1e4)));
        assertNull(calculer(panneau, "jBtnFiltres", 5));
        String texte = dernierResultat(panneau);
        // Filter equation 5 must print a characteristic frequency starting with 99.99.
        assertTrue(texte, texte.contains("<br>f0 = 99.99"));
        // passe-bande G = -10 log(1 + 0.01^2 (f - 1000^2/f)^2), soit Q = 10
        double[] g = new double[15];
        // Frequencies 500, 570, …, 1480 around the centre of 1000 built into this band-pass gain.
        for (int i = 0; i < 15; i++) g[i] = 500 + 70 * i;
        // This call opens a new document and graph window and replaces document and graphe; the
        // later checks read that new window.
        panneau = modelisation("f", "G", valeurs(g, v -> v), valeurs(g, v -> -10 * Math.log10(1 + 1e-4 * Math.pow(v - 1e6 / v, 2))));
        assertNull(calculer(panneau, "jBtnFiltres", 7));
        texte = dernierResultat(panneau);
        assertTrue(texte, texte.contains("<br>f0 = 1000"));
    }

    /** Components of the typed-model window opened by the "Autres" button. */
    private static List<Component> dialogueAutres(PanelModelisation panneau) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) champ(panneau, "jBtnAutres")).doClick());
        // The window opened by Autres is taken as the last view of the document's view list.
        Container contenu = (Container) document.getListeVue().getViewAtIndex(document.getListeVue().getViewCount() - 1).getComponent();
        return composants(contenu, Component.class);
    }

    private static <T> List<T> deType(List<Component> liste, Class<T> type) {
        List<T> r = new ArrayList<T>();
        for (Component c : liste) {
            // Buttons with empty text are skipped, so the indices count labelled buttons only:
            // Valider, Calculer, Valider for the result, Quitter.
            if (type.isInstance(c) && !(c instanceof JButton && ((JButton) c).getText().isEmpty())) r.add(type.cast(c));
        }
        return r;
    }

    /** Types the model in the "Autres" window and validates it; returns Valider, Calculer, Valider (résultat), Quitter. */
    private static List<JButton> saisir(List<Component> dlg, final String modele) throws Exception {
        // The first text field found is the expression; Valider (index 0) is clicked after setting
        // it.
        final JTextField expression = deType(dlg, JTextField.class).get(0);
        final List<JButton> boutons = deType(dlg, JButton.class);
        SwingUtilities.invokeAndWait(() -> {
            expression.setText(modele);
            boutons.get(0).doClick();
        });
        return boutons;
    }

    @Test(timeout = 120000)
    public void modeleSaisiEstTrace() throws Exception {
        PanelModelisation panneau = modelisation("t", "x", valeurs(t10(), t -> t), valeurs(t10(), t -> 3 * t * t + 2));
        // The series count is taken before the typed model, to check that validating it adds
        // exactly one series.
        int avant = seriesDuGraphe();
        List<Component> dlg = dialogueAutres(panneau);
        final JTextField expression = deType(dlg, JTextField.class).get(0);
        // Valider (expression), Calculer, Valider (résultat), Quitter
        final List<JButton> boutons = deType(dlg, JButton.class);
        SwingUtilities.invokeAndWait(() -> {
            expression.setText("a*t^2+b*t+c");
            boutons.get(0).doClick();
        });
        // Calculer must run without a message, which enables Valider for the result; validating
        // then stores the model.
        assertNull(cliquer(boutons.get(1)));
        assertTrue(boutons.get(2).isEnabled());
        assertNull(cliquer(boutons.get(2)));

        assertEquals(1, modeles().size());
        assertEquals(3.0, (Double) modeles().get(0).getCoefficient().get("a"), 1e-6);
        ClassCourbe courbe = modeles().get(0).getCourbe();
        assertTrue(graphe.getListePlot(0).getListeSerie().contains(courbe));
        assertEquals(avant + 1, seriesDuGraphe());
        // The model curve at index 9 must equal the data there: 3 × 81 + 2 = 245.
        assertEquals(3 * 81 + 2, courbe.getXYSeries().getY(9).doubleValue(), 1e-6);
    }

    @Test(timeout = 120000)
    public void modeleSaisiAvecUnParametreRepete() throws Exception {
        PanelModelisation panneau = modelisation("t", "x", valeurs(t10(), t -> t), valeurs(t10(), t -> 3 * Math.exp(-t / 2)));
        List<Component> dlg = dialogueAutres(panneau);
        final JTextField expression = deType(dlg, JTextField.class).get(0);
        final List<JButton> boutons = deType(dlg, JButton.class);
        SwingUtilities.invokeAndWait(() -> {
            // The parameter tau appears twice. Data 3e^(−t/2) give tau = 2, and A / tau = 3 gives
            // A = 6.
            expression.setText("A*exp(-t/tau)/tau");
            boutons.get(0).doClick();
        });
        assertNull(cliquer(boutons.get(1)));
        assertTrue(boutons.get(2).isEnabled());
        assertNull(cliquer(boutons.get(2)));
        assertEquals(6.0, (Double) modeles().get(0).getCoefficient().get("A"), 1e-4);
        assertEquals(2.0, (Double) modeles().get(0).getCoefficient().get("tau"), 1e-4);
    }

    @Test(timeout = 120000)
    public void erreurDuModeleSaisiEstAffichee() throws Exception {
        PanelModelisation panneau = modelisation("t", "x", valeurs(t10(), t -> t), valeurs(t10(), t -> 3 * t * t + 2));
        List<Component> dlg = dialogueAutres(panneau);
        final JTextField expression = deType(dlg, JTextField.class).get(0);
        final List<JButton> boutons = deType(dlg, JButton.class);
        SwingUtilities.invokeAndWait(() -> {
            // t − t is zero for every point, so Calculer must report a division by zero, keep the
            // result's Valider disabled and store no model.
            expression.setText("a/(t-t)");
            boutons.get(0).doClick();
        });
        assertEquals("Division par 0", cliquer(boutons.get(1)));
        assertFalse(boutons.get(2).isEnabled());
        assertTrue(modeles().isEmpty());
    }

    @Test(timeout = 120000)
    public void modeleSaisiNonDerivable() throws Exception {
        PanelModelisation panneau = modelisation("t", "x", valeurs(t10(), t -> t), valeurs(t10(), t -> 3 * t * t + 2));
        // round has no usable derivative with respect to a, so Calculer must report that the
        // partial derivative is impossible.
        List<JButton> boutons = saisir(dialogueAutres(panneau), "round(a*t)");
        assertEquals("dérivée partielle impossible", cliquer(boutons.get(1)));
        assertFalse(boutons.get(2).isEnabled());
    }

    @Test(timeout = 120000)
    public void modeleSaisiQuiDiverge() throws Exception {
        // t de 1000 à 1000.09 : le pseudo-hessien est presque singulier et J cesse de diminuer
        double[] t = new double[10];
        // t runs from 1000 to 1000.09 while x is built from 0 to 9, so the data do not match the
        // typed parabola.
        for (int i = 0; i < 10; i++) t[i] = 1000 + 0.01 * i;
        PanelModelisation panneau = modelisation("t", "x", valeurs(t, v -> v), valeurs(t10(), v -> 3 * v * v + 2));
        List<JButton> boutons = saisir(dialogueAutres(panneau), "a*t^2+b*t+c");
        // Divergence is reported as a message, and the result's Valider stays disabled.
        assertEquals("le calcul diverge", cliquer(boutons.get(1)));
        assertFalse(boutons.get(2).isEnabled());
    }

    @Test(timeout = 120000)
    public void secondModeleSaisiAvecDautresParametres() throws Exception {
        PanelModelisation panneau = modelisation("t", "x", valeurs(t10(), t -> t), valeurs(t10(), t -> 3 * t * t + 2));
        List<Component> dlg = dialogueAutres(panneau);
        // A first typed model is computed, then a second with fewer parameters is typed in the
        // same window. Its Calculer must run and enable the result's Valider.
        assertNull(cliquer(saisir(dlg, "a*t^2+b*t+c").get(1)));
        List<JButton> boutons = saisir(dlg, "a*t+b");
        assertNull(cliquer(boutons.get(1)));
        assertTrue(boutons.get(2).isEnabled());
    }

    @Test(timeout = 120000)
    public void modeleSaisiAvecLaConstanteE() throws Exception {
        PanelModelisation panneau = modelisation("t", "x", valeurs(t10(), t -> t), valeurs(t10(), t -> 5 * Math.exp(-t / 4)));
        // e is read as the constant: data 5e^(−t/4) must give tau = 4.
        List<JButton> boutons = saisir(dialogueAutres(panneau), "a*e^(-t/tau)");
        assertNull(cliquer(boutons.get(1)));
        assertTrue(boutons.get(2).isEnabled());
        assertNull(cliquer(boutons.get(2)));
        assertEquals(4.0, (Double) modeles().get(0).getCoefficient().get("tau"), 1e-4);
    }
}
