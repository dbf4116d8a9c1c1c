/*
 * Tests the scale tab of the histogram window: automatic or manual Y range and linear or log
 * scale, for each plot. It reuses the startup, document opening, save-and-reopen and component
 * finders (tous, trouve) of PanelProprietesFFTTest. ouvrirEchelle opens a document, its histogram
 * window and the scale tab, and keeps them in instance fields. axeY and bornes read those fields,
 * and axeY takes the range axis of one subplot of the JFreeChart combined category plot. Tests
 * that reopen a document point histo at the reopened window so that axeY reads it.
 */
package ATNT;

import static ATNT.PanelProprietesFFTTest.ouvrirSignal;
import static ATNT.PanelProprietesFFTTest.sauverEtRouvrir;
import static ATNT.PanelProprietesFFTTest.tous;
import static ATNT.PanelProprietesFFTTest.trouve;
import static ATNT.Programme.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.chart.plot.CategoryPlot;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Histogram window, scale tab: Y range (automatic or manual) and linear/log scale, per plot.
 */
public class PanelEchelleHistoTest {

    /**
     * Set by ouvrirEchelle. JUnit creates a new instance for each test, so each test starts with
     * its own values.
     */
    private ClassFenetreFichier fichier;
    private jFrameHistogramme histo;
    private Container onglet;

    @BeforeClass
    public static void demarrer() throws Exception {
        // The startup is delegated so the shared frame, configured by the FFT test, is the one
        // used here.
        PanelProprietesFFTTest.demarrer();
    }

    /** Opens the document, a histogram window with nbrePlots plots and its scale tab. */
    private void ouvrirEchelle(final int nbrePlots) throws Exception {
        fichier = ouvrirSignal();
        edt(new Runnable() {
            public void run() {
                // The histogram button makes the window the document's first histogram chart, read
                // back at index 0.
                PanelProprietesFFTTest.frame.jBtnHistogramme.doClick();
                histo = fichier.getGestionnaireFenetreGraphique().getElementHistoChart(0).getFenetreHistogramme();
                // Adds nbrePlots minus one extra plots: none for 1, one for 2.
                for (int i = 1; i < nbrePlots; i++) histo.jBtnAddHisto.doClick();
                histo.jBtnEchelle.doClick();
                // The scale panel is taken as the first child of jXOnglet once the scale button
                // has been clicked.
                onglet = (Container) histo.jXOnglet.getComponent(0);
            }
        });
    }

    private ValueAxis axeY(int nroPlot) {
        // One subplot per histogram plot, in order, so nroPlot indexes getSubplots directly.
        CombinedDomainCategoryPlot plot = (CombinedDomainCategoryPlot) histo.Graphe.getCategoryPlot();
        return ((CategoryPlot) plot.getSubplots().get(nroPlot)).getRangeAxis();
    }

    private void bornes(final String min, final String max) throws Exception {
        edt(new Runnable() {
            public void run() {
                // The first text field found is the minimum and the second the maximum. Posting an
                // action event on the maximum commits both fields, as pressing Enter would.
                tous(onglet, JTextField.class).get(0).setText(min);
                tous(onglet, JTextField.class).get(1).setText(max);
                tous(onglet, JTextField.class).get(1).postActionEvent();
            }
        });
    }

    @Test
    public void echelleLogarithmiqueEtManuelleSurLeGraphe() throws Exception {
        ouvrirEchelle(1);
        edt(new Runnable() {
            public void run() {
                // Index 1 is the entry the test expects to turn the Y axis into a LogarithmicAxis.
                tous(onglet, JComboBox.class).get(0).setSelectedIndex(1);
            }
        });
        assertTrue(axeY(0) instanceof LogarithmicAxis);
        // The upper bound shown by the log axis is captured before switching to manual, to check
        // that the switch keeps it.
        final double haut = axeY(0).getUpperBound();
        edt(new Runnable() {
            public void run() {
                trouve(onglet, JRadioButton.class, "manuelle").doClick();
            }
        });
        // The fields start from the bounds shown by the log axis (data up to 2.5 gives 3, where a
        // linear axis would stop near 2.6), so the view does not move.
        assertEquals(3, haut, 1e-9);
        // The manual maximum field must start from the bound the log axis was showing, so
        // switching to manual leaves the view where it was.
        assertEquals(haut, Double.parseDouble(tous(onglet, JTextField.class).get(1).getText()), 1e-9);
        assertEquals(haut, axeY(0).getUpperBound(), 1e-9);
        // Entering bounds manually must keep the log axis, not fall back to a linear one.
        bornes("0.5", "3");
        assertTrue(axeY(0) instanceof LogarithmicAxis);
        assertEquals(0.5, axeY(0).getLowerBound(), 1e-9);
        assertEquals(3, axeY(0).getUpperBound(), 1e-9);
        edt(new Runnable() {
            public void run() {
                trouve(onglet, JRadioButton.class, "automatique").doClick();
            }
        });
        // Going back to automatic turns auto-range on again.
        assertTrue(axeY(0).isAutoRange());
    }

    /** A minimum not below the maximum is refused: the axis keeps its last valid range. */
    @Test
    public void bornesInverseesIgnorees() throws Exception {
        ouvrirEchelle(1);
        edt(new Runnable() {
            public void run() {
                trouve(onglet, JRadioButton.class, "manuelle").doClick();
            }
        });
        // 1 to 2 is accepted. The next call gives a minimum of 2 above a maximum of 1, which must
        // be refused, leaving the axis at 1 to 2.
        bornes("1", "2");
        bornes("2", "1");
        assertEquals(1, axeY(0).getLowerBound(), 1e-9);
        assertEquals(2, axeY(0).getUpperBound(), 1e-9);
    }

    /** Each tab edits its own plot; the log scale is kept in the saved document. */
    @Test
    public void ongletParPlotEtEchelleLogApresReouverture() throws Exception {
        ouvrirEchelle(2);
        edt(new Runnable() {
            public void run() {
                // Selecting the second inner tab makes the next combo box change apply to the
                // second plot only. The first plot stays linear, as the assertions check.
                trouve(onglet, JTabbedPane.class, null).setSelectedIndex(1);
                tous(onglet, JComboBox.class).get(0).setSelectedIndex(1);
            }
        });
        assertFalse(axeY(0) instanceof LogarithmicAxis);
        assertTrue(axeY(1) instanceof LogarithmicAxis);

        // histo is reassigned so axeY reads the reopened window; both plots must keep their scale.
        histo = sauverEtRouvrir(fichier).getGestionnaireFenetreGraphique().getElementHistoChart(0).getFenetreHistogramme();
        assertFalse(axeY(0) instanceof LogarithmicAxis);
        assertTrue(axeY(1) instanceof LogarithmicAxis);
    }

    /** A manual Y range is kept in the saved document, and the windows after it still open. */
    @Test
    public void echelleManuelleApresReouverture() throws Exception {
        ouvrirEchelle(1);
        edt(new Runnable() {
            public void run() {
                // An FFT window is opened as well, so the reopened document must rebuild the
                // histogram with its manual range and still restore the windows saved after it.
                PanelProprietesFFTTest.frame.jBtnFFT.doClick();
                trouve(onglet, JRadioButton.class, "manuelle").doClick();
            }
        });
        bornes("0.5", "4");

        ClassFenetreFichier relu = sauverEtRouvrir(fichier);
        histo = relu.getGestionnaireFenetreGraphique().getElementHistoChart(0).getFenetreHistogramme();
        assertEquals(0.5, axeY(0).getLowerBound(), 1e-9);
        assertEquals(4, axeY(0).getUpperBound(), 1e-9);
        assertEquals(1, relu.getGestionnaireFenetreGraphique().getNbreChartFFT());
        // Besides the FFT chart, the table frame must come back with exactly one panel.
        assertEquals(1, relu.getFrameTableau().getPanelTableau().size());
    }

    /** Deleting a curve of the curves tab removes that curve only, not the one after it on the plot. */
    @Test
    public void suppressionDUneCourbeGardeLaSuivante() throws Exception {
        ouvrirEchelle(1);
        edt(new Runnable() {
            public void run() {
                histo.jBtnCourbe.doClick();
                Container courbes = (Container) histo.jXOnglet.getComponent(0);
                try {
                    // The curves tab's buttons are private, so they are read by reflection on
                    // PanelHistoCourbe.
                    java.lang.reflect.Field ajouter = PanelHistoCourbe.class.getDeclaredField("jBtnAjouter");
                    java.lang.reflect.Field supprimer = PanelHistoCourbe.class.getDeclaredField("jBtnClear");
                    ajouter.setAccessible(true);
                    supprimer.setAccessible(true);
                    ((javax.swing.JButton) ajouter.get(courbes)).doClick();
                    ((javax.swing.JButton) ajouter.get(courbes)).doClick();
                    // After two Ajouter clicks, the second curve tab is selected and deleted. Plot
                    // 0 must be left with two series, meaning the following curve was not deleted
                    // as well.
                    trouve(courbes, JTabbedPane.class, null).setSelectedIndex(1);
                    ((javax.swing.JButton) supprimer.get(courbes)).doClick();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Counts the series of the first plot after the deletion.
        assertEquals(2, histo.getListePlotHistogramme().get(0).getNbreSeries());
    }

    /** Passing from one tab to another takes a single click, whatever tab was open before. */
    @Test
    public void changementOngletEnUnClic() throws Exception {
        ouvrirEchelle(1);
        edt(new Runnable() {
            public void run() {
                // every back-and-forth between two tabs (scale tab open at the start)
                javax.swing.JButton e = histo.jBtnEchelle, c = histo.jBtnCourbe, p = histo.jBtnProprietes;
                // Starting from the scale tab, this sequence passes through all six ordered pairs
                // of the three tabs: e to c, c to e, c to p, p to c, p to e and e to p.
                javax.swing.JButton[] clics = {c, e, c, p, c, p, e, p, e};
                for (int i = 0; i < clics.length; i++) {
                    clics[i].doClick();
                    // After every single click the tab area must be visible and show that button's
                    // panel; the message gives the failing click's index.
                    assertTrue("clic " + i, histo.jXOnglet.isVisible());
                    Class<?> attendu = clics[i] == e ? PanelEchelleHisto.class
                            : clics[i] == c ? PanelHistoCourbe.class : PanelProprietesHisto.class;
                    assertEquals(attendu, histo.jXOnglet.getComponent(0).getClass());
                }
            }
        });
    }
}
