/*
 * Checks the histogram window's properties tab: a title and 45° upward category labels set there
 * show on the chart and are still there after the document is saved and reopened. It reuses the
 * FFT test's helpers: the shared FrameMDI start, opening the signal document, tree search of
 * components and save-then-reopen.
 */
package ATNT;

import static ATNT.PanelProprietesFFTTest.ouvrirSignal;
import static ATNT.PanelProprietesFFTTest.sauverEtRouvrir;
import static ATNT.PanelProprietesFFTTest.tous;
import static ATNT.PanelProprietesFFTTest.trouve;
import static ATNT.Programme.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Histogram window, properties tab: title and direction of the category labels.
 */
public class PanelProprietesHistoTest {

    @BeforeClass
    public static void demarrer() throws Exception {
        // Starts the FrameMDI held in PanelProprietesFFTTest.frame, which is the frame this test
        // then clicks on.
        PanelProprietesFFTTest.demarrer();
    }

    @Test
    public void titreEtSensDesLibellesSurLeGrapheEtApresReouverture() throws Exception {
        ClassFenetreFichier fichier = ouvrirSignal();
        edt(new Runnable() {
            public void run() {
                PanelProprietesFFTTest.frame.jBtnHistogramme.doClick();
            }
        });
        // The histogram window is reached through the document's graphics manager, as the first
        // histogram chart of the document.
        final jFrameHistogramme histo = fichier.getGestionnaireFenetreGraphique().getElementHistoChart(0).getFenetreHistogramme();
        edt(new Runnable() {
            public void run() {
                histo.jBtnProprietes.doClick();
                Container onglet = (Container) histo.jXOnglet.getComponent(0);
                trouve(onglet, JCheckBox.class, "Titre").doClick();
                trouve(onglet, JTextField.class, null).setText("Histogramme de y");
                // Several combo boxes sit on the tab, so the label-direction one is recognised by
                // its fourth item holding the 45° upward text, and that item is selected.
                for (JComboBox combo : tous(onglet, JComboBox.class)) {
                    if ("vers le haut 45°".equals(combo.getItemAt(3))) combo.setSelectedIndex(3);
                }
            }
        });
        assertEquals("Histogramme de y", histo.Graphe.getTitle().getText());
        assertEquals(CategoryLabelPositions.UP_45, histo.Graphe.getCategoryPlot().getDomainAxis().getCategoryLabelPositions());
        // No legend was switched on in this tab, so the chart must have none.
        assertNull(histo.Graphe.getLegend());

        ClassFenetreFichier relu = sauverEtRouvrir(fichier);
        JFreeChart graphe = relu.getGestionnaireFenetreGraphique().getElementHistoChart(0).getFenetreHistogramme().Graphe;
        assertEquals("Histogramme de y", graphe.getTitle().getText());
        assertEquals(CategoryLabelPositions.UP_45, graphe.getCategoryPlot().getDomainAxis().getCategoryLabelPositions());
    }
}
