/*
 * Builds a two-page XML document with t (201 samples, 0 to 2 s by 0.01 s), s5 = sin(2π·5t) and s12
 * = sin(2π·12t), doubled on page 2, opens it through FrameMDI, then opens the FFT window with its
 * toolbar button. The tests reach private fields of the window and its curve tab by reflection,
 * click on the event thread, and check the CombinedDomainXYPlot: sub-plot and dataset counts, the
 * frequency of each spectrum's peak, cursor markers, axis range and the full spectrum against a
 * ClassFourier computed independently. Mouse events are dispatched at the centre of a sub-plot's
 * data area, found after the chart has been painted once.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.Layer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FFT window opened through FrameMDI's toolbar handler on a document holding t (0 to 2 s, 100 Hz),
 * s5 = sin(2π·5t) and s12 = sin(2π·12t) on page 1, the same signals of amplitude 2 on page 2.
 */
public class jFrameFFTTest {

    private static FrameMDI frame;

    @BeforeClass
    public static void demarrer() throws Exception {
        // les aides « afficher encore cette aide » décochées, comme le fait l'utilisateur
        configuration("MESSAGE_Curseur", "false", "MESSAGE_Delete", "false");
        // ApplicationTracer.Configuration runs after ATN.ini is written and before FrameMDI is
        // built on the event thread.
        ApplicationTracer.Configuration();
        SwingUtilities.invokeAndWait(() -> {
            frame = new FrameMDI();
            frame.setSize(1400, 1000);
            frame.setVisible(true);
        });
    }

    /** Writes the document, opens it as FrameMDI opens a file, then opens its FFT window. */
    private static jFrameFFT ouvrirFFT() throws Exception {
        StringBuilder t = new StringBuilder(), s5 = new StringBuilder(), s12 = new StringBuilder();
        // page 1 : amplitude 1, page 2 : même signal d'amplitude 2
        for (int page = 0; page < 2; page++) {
            t.append("<Page NroPage=\"" + page + "\">");
            s5.append("<Page NroPage=\"" + page + "\">");
            s12.append("<Page NroPage=\"" + page + "\">");
            // i runs 0 to 200 inclusive, so each page holds 201 samples and t ends at 2.0 s.
            for (int i = 0; i <= 200; i++) {
                t.append("<Valeur>").append(i * 0.01).append("</Valeur>");
                // (page + 1) gives amplitude 1 on page 0 and 2 on page 1, so a wrong page shows as
                // spectrum values about twice or half as large.
                s5.append("<Valeur>").append((page + 1) * Math.sin(2 * Math.PI * 5 * i * 0.01)).append("</Valeur>");
                s12.append("<Valeur>").append((page + 1) * Math.sin(2 * Math.PI * 12 * i * 0.01)).append("</Valeur>");
            }
            t.append("</Page>");
            s5.append("</Page>");
            s12.append("</Page>");
        }
        // Each call writes a fresh temporary file; several tests each get their own document.
        File f = File.createTempFile("fft", ".xml");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        // Both pages get a COMMENTAIRE block with nroPage 0 and 1 and t as the selected variable.
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<racine><SOURCE logiciel=\"ATNT\" version=\"test\" />"
                + variable("t", "s", t) + variable("s5", "V", s5) + variable("s12", "V", s12)
                + "<COMMENTAIRE><Texte nroPage=\"0\" /><VarSelect>t</VarSelect></COMMENTAIRE>"
                + "<COMMENTAIRE><Texte nroPage=\"1\" /><VarSelect>t</VarSelect></COMMENTAIRE></racine>");
        w.close();
        // ouvrir runs the opening on the event thread and returns the last document in
        // GestionBureaux.
        final ClassFenetreFichier doc = ouvrir(frame, f);
        SwingUtilities.invokeAndWait(() -> frame.jBtnFFT.doClick());
        // The window belongs to the first FFT chart element of this document, so each test works
        // on its own document's window.
        return doc.getGestionnaireFenetreGraphique().getElementChartFFT(0).getFenetreFFT();
    }

    private static String variable(String nom, String unite, StringBuilder valeurs) {
        return "<VARIABLE><nom unite=\"" + unite + "\" genre=\"0\" precision=\"5\" ecriture=\"0\">" + nom
                + "</nom><Expression /><Description /><VarControle>false</VarControle>" + valeurs + "</VARIABLE>";
    }

    /**
     * getDeclaredField only looks at the runtime class itself, not its superclasses; any
     * reflective failure is rethrown unchecked so lambdas can call it.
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

    private static List<XYPlot> sousGraphes(jFrameFFT fft) {
        return ((CombinedDomainXYPlot) fft.getGraphe().getPlot()).getSubplots();
    }

    /**
     * Each curve is its own dataset in the sub-plot, and the spectrum is series 0 of that
     * collection.
     */
    private static XYSeries serie(jFrameFFT fft, int nroPlot, int nroSerie) {
        return ((XYSeriesCollection) sousGraphes(fft).get(nroPlot).getDataset(nroSerie)).getSeries(0);
    }

    /**
     * Returns the X (frequency) of the first largest Y; equal later values do not replace it, and
     * the series needs at least one item.
     */
    private static double pic(XYSeries s) {
        int k = 0;
        for (int i = 1; i < s.getItemCount(); i++) if (s.getY(i).doubleValue() > s.getY(k).doubleValue()) k = i;
        return s.getX(k).doubleValue();
    }

    /** Paints the chart so its rendering info is known, and returns the centre of a sub-plot. */
    private static Point centre(final jFrameFFT fft, final int nroPlot) throws Exception {
        // Array, so the lambda run on the event thread can hand the point back.
        final Point[] p = new Point[1];
        SwingUtilities.invokeAndWait(() -> {
            ChartPanel panneau = fft.getPanneauGraphe();
            // Painting into an offscreen image of the panel's size fills the ChartRenderingInfo;
            // without it there is no sub-plot data area to read.
            panneau.paint(new BufferedImage(panneau.getWidth(), panneau.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
            Rectangle2D zone = panneau.getChartRenderingInfo().getPlotInfo().getSubplotInfo(nroPlot).getDataArea();
            // The data area is in Java2D chart coordinates; translateJava2DToScreen turns it into
            // the panel coordinates MouseEvent uses.
            p[0] = panneau.translateJava2DToScreen(new java.awt.geom.Point2D.Double(zone.getCenterX(), zone.getCenterY()));
        });
        return p[0];
    }

    private static void souris(ChartPanel panneau, int type, Point p) {
        // Dispatched synchronously to the panel's listeners with one click, no modifiers and no
        // popup trigger.
        panneau.dispatchEvent(new MouseEvent(panneau, type, System.currentTimeMillis(), 0, p.x, p.y, 1, false));
    }

    /** The chart shows the spectrum of the curve's current window and page, with its peak at 5 Hz. */
    private static void verifierSpectre(jFrameFFT fft, int nroFenetre, int nroPage) {
        // The expected spectrum is computed by a new ClassFourier on the same X and Y variables
        // with the given window and page, so the test does not rely on the window's own result.
        ClassFourier courbe = fft.getListeFourier().get(0), attendu = new ClassFourier();
        attendu.setVarX(courbe.getVarX());
        attendu.setVarY(courbe.getVarY());
        attendu.setnroFenetre(nroFenetre);
        attendu.setnroPage(nroPage);
        attendu.CalculFourier();
        XYSeries affichee = serie(fft, 0, 0), calculee = attendu.getCourbeFourier().getXYSeries();
        // A peak within 100/256 ≈ 0.39 Hz of 5 Hz shows the first curve is the s5 signal; then the
        // count and every point must match to 1e-12.
        assertEquals(5.0, pic(affichee), 100.0 / 256);
        assertEquals(calculee.getItemCount(), affichee.getItemCount());
        for (int i = 0; i < calculee.getItemCount(); i++) {
            assertEquals("fenêtre " + nroFenetre + ", page " + nroPage, calculee.getY(i).doubleValue(), affichee.getY(i).doubleValue(), 1e-12);
        }
    }

    @Test(timeout = 120000)
    public void leGrapheMontreLeSpectreDeChaqueFenetreEtDeLaPage() throws Exception {
        final jFrameFFT fft = ouvrirFFT();
        final Object onglet = champ(fft, "ongletCourbe");
        final JComboBox fenetre = (JComboBox) champ(onglet, "jCBWindow");
        // Every window index 1 to 6 is tried, then 0, so the page check below starts from window
        // 0.
        for (final int nro : new int[]{1, 2, 3, 4, 5, 6, 0}) {
            SwingUtilities.invokeAndWait(() -> fenetre.setSelectedIndex(nro));
            verifierSpectre(fft, nro, 0);
        }
        final JSpinner page = (JSpinner) champ(onglet, "jSpinnerPage");
        // The spinner shows page 2, which ClassFourier numbers as page 1.
        SwingUtilities.invokeAndWait(() -> page.setValue(2));
        verifierSpectre(fft, 0, 1);
    }

    @Test(timeout = 120000)
    public void courbeSupprimeeQuitteLeGraphe() throws Exception {
        final jFrameFFT fft = ouvrirFFT();
        final Object onglet = champ(fft, "ongletCourbe");
        SwingUtilities.invokeAndWait(() -> ((JButton) champ(onglet, "jBtnAdd")).doClick());
        // A second curve added on the same sub-plot adds a second dataset there.
        assertEquals(2, sousGraphes(fft).get(0).getDatasetCount());
        SwingUtilities.invokeAndWait(() -> ((JButton) champ(onglet, "jBtnDel")).doClick());
        assertEquals(1, fft.getListeFourier().size());
        // Deleting removes the curve both from the window's list and from the sub-plot.
        assertEquals(1, sousGraphes(fft).get(0).getDatasetCount());
    }

    @Test(timeout = 120000)
    public void premiereCourbeSupprimeeGardeLEditeurPuisDerniereSupprimee() throws Exception {
        final jFrameFFT fft = ouvrirFFT();
        final Object onglet = champ(fft, "ongletCourbe");
        final JTabbedPane onglets = (JTabbedPane) champ(onglet, "jTabFourier");
        SwingUtilities.invokeAndWait(() -> {
            ((JButton) champ(onglet, "jBtnAdd")).doClick();
            // Deleting with the first tab selected must keep the shared properties panel inside
            // the remaining tab.
            onglets.setSelectedIndex(0);
            ((JButton) champ(onglet, "jBtnDel")).doClick();
        });
        assertEquals(1, fft.getListeFourier().size());
        assertTrue("panneau des propriétés retiré des onglets", onglets.getComponentAt(0) == champ(onglet, "PanneauPrincipal"));
        SwingUtilities.invokeAndWait(() -> ((JButton) champ(onglet, "jBtnDel")).doClick());
        assertEquals(0, fft.getListeFourier().size());
        // With no curve left, the list is empty and the tabbed pane is hidden.
        assertTrue(!onglets.isVisible());
    }

    @Test(timeout = 120000)
    public void curseurRepriseApresOngletProprietes() throws Exception {
        final jFrameFFT fft = ouvrirFFT();
        SwingUtilities.invokeAndWait(() -> {
            fft.jBtnCurseur.doClick();
            fft.jBtnPreferences.doClick();
            fft.jBtnCurseur.doClick();
        });
        // After the preferences tab has taken the slot, turning the cursor on again must put the
        // cursor panel back at index 0.
        assertTrue(fft.jXOnglet.getComponent(0) instanceof PanelCurseurFFT);
    }

    @Test(timeout = 120000)
    public void nouveauSousGrapheGardeSaCourbeEtSurvitALaSuppressionDuPremier() throws Exception {
        final jFrameFFT fft = ouvrirFFT();
        final Object onglet = champ(fft, "ongletCourbe");
        // nouveau sous-graphe, puis sa courbe (onglet sélectionné) passe sur s12
        SwingUtilities.invokeAndWait(() -> {
            // The added sub-plot comes with a curve whose tab is selected, so choosing s12 changes
            // that new curve only.
            fft.jBtnAddFFT.doClick();
            ((JComboBox) champ(onglet, "jCBNomVar")).setSelectedItem("s12");
        });
        assertEquals(2, sousGraphes(fft).size());
        assertEquals(1, sousGraphes(fft).get(0).getDatasetCount());
        assertEquals(1, sousGraphes(fft).get(1).getDatasetCount());
        // 5 Hz on sub-plot 0 and 12 Hz on sub-plot 1 show each sub-plot kept its own curve.
        assertEquals(5.0, pic(serie(fft, 0, 0)), 100.0 / 256);
        assertEquals(12.0, pic(serie(fft, 1, 0)), 100.0 / 256);
        // l'onglet courbes, fermé puis rouvert, montre la courbe sur le graphe n°2
        final int[] graphe = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            // Two clicks close and reopen the curves tab; the field is read again so the check is
            // on the tab as rebuilt.
            fft.jBtnCourbe.doClick();
            fft.jBtnCourbe.doClick();
            Object rouvert = champ(fft, "ongletCourbe");
            ((JTabbedPane) champ(rouvert, "jTabFourier")).setSelectedIndex(1);
            // Second curve's tab selected: its plot combo must show index 1, the second sub-plot.
            graphe[0] = ((JComboBox) champ(rouvert, "jCBPlot")).getSelectedIndex();
        });
        assertEquals(1, graphe[0]);

        // suppression du premier sous-graphe : survol, clic, confirmation
        SwingUtilities.invokeAndWait(() -> fft.jBtnManager.doClick());
        final Point p = centre(fft, 0);
        final ChartPanel panneau = fft.getPanneauGraphe();
        SwingUtilities.invokeAndWait(() -> souris(panneau, MouseEvent.MOUSE_MOVED, p));
        // invokeLater, because the click opens a modal confirmation that would keep invokeAndWait
        // from returning.
        SwingUtilities.invokeLater(() -> souris(panneau, MouseEvent.MOUSE_CLICKED, p));
        JOptionPane question = null;
        // Polls every 50 ms for a showing dialog whose content starts with a JOptionPane; the test
        // timeout bounds the wait.
        while (question == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    question = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
        }
        final JOptionPane confirmation = question;
        // Setting the option pane's value closes its dialog and returns YES to the code that
        // asked.
        SwingUtilities.invokeAndWait(() -> confirmation.setValue(JOptionPane.YES_OPTION));
        // Empty task, so the code after the confirmation finishes on the event thread before the
        // asserts read the plot.
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(1, sousGraphes(fft).size());
        assertEquals(1, fft.getListeFourier().size());
        // The remaining curve, formerly on sub-plot 1, is renumbered to sub-plot 0.
        assertEquals(0, fft.getListeFourier().get(0).getnroPlot());
        // un nouveau calcul redessine toutes les courbes : le sous-graphe restant garde la sienne
        final JComboBox fenetre = (JComboBox) champ(champ(fft, "ongletCourbe"), "jCBWindow");
        // A new window choice recomputes and redraws all curves, which must still put the 12 Hz
        // curve on the only sub-plot.
        SwingUtilities.invokeAndWait(() -> fenetre.setSelectedIndex(3));
        assertEquals(1, sousGraphes(fft).size());
        assertEquals(1, sousGraphes(fft).get(0).getDatasetCount());
        assertEquals(12.0, pic(serie(fft, 0, 0)), 100.0 / 256);
    }

    @Test(timeout = 120000)
    public void curseurConserveResteApresRafraichissement() throws Exception {
        final jFrameFFT fft = ouvrirFFT();
        SwingUtilities.invokeAndWait(() -> fft.jBtnCurseur.doClick());
        final Point p = centre(fft, 0);
        final ChartPanel panneau = fft.getPanneauGraphe();
        SwingUtilities.invokeAndWait(() -> {
            // Moving first, then clicking at the centre of sub-plot 0, sets one cursor: a pair of
            // X and Y value markers.
            souris(panneau, MouseEvent.MOUSE_MOVED, p);
            souris(panneau, MouseEvent.MOUSE_CLICKED, p);
        });
        SousPlotFFT plot = fft.getListePlotFFT().get(0);
        assertEquals(1, plot.getNbreMarkers());
        ValueMarker x = plot.getMarker(0).get(0), y = plot.getMarker(0).get(1);
        // sortie du mode curseur : le graphe est reconstruit
        SwingUtilities.invokeAndWait(() -> fft.jBtnCurseur.doClick());
        XYPlot affiche = sousGraphes(fft).get(0);
        assertTrue(affiche.getDomainMarkers(Layer.FOREGROUND) != null && affiche.getDomainMarkers(Layer.FOREGROUND).contains(x));
        assertTrue(affiche.getRangeMarkers(Layer.FOREGROUND) != null && affiche.getRangeMarkers(Layer.FOREGROUND).contains(y));
    }

    /** Automatic scale: each sub-plot's Y axis holds its whole spectrum, at opening and after a sub-plot is added. */
    @Test(timeout = 120000)
    public void echelleAutomatiqueMontreToutLeSpectre() throws Exception {
        final jFrameFFT fft = ouvrirFFT();
        // The Y axis upper bound must reach the spectrum's largest value, at opening and again on
        // both sub-plots after one is added.
        assertTrue(sousGraphes(fft).get(0).getRangeAxis().getUpperBound() >= serie(fft, 0, 0).getMaxY());
        SwingUtilities.invokeAndWait(() -> fft.jBtnAddFFT.doClick());
        for (int i = 0; i < 2; i++) {
            assertTrue("graphe " + i, sousGraphes(fft).get(i).getRangeAxis().getUpperBound() >= serie(fft, i, 0).getMaxY());
        }
    }
}
