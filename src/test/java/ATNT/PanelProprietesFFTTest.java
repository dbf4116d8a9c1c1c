package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.TextTitle;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FFT window, properties tab. The static helpers also serve the histogram panel tests: they start
 * FrameMDI, open a document holding a sampled signal (t, y: 32 samples) and save/reopen it.
 */
public class PanelProprietesFFTTest {

    static FrameMDI frame;

    @BeforeClass
    public static void demarrer() throws Exception {
        configuration();
        ApplicationTracer.Configuration();
        edt(new Runnable() {
            public void run() {
                frame = new FrameMDI();
                frame.setSize(1400, 1000);
                frame.setVisible(true);
            }
        });
    }

    /** Opens a copy of the test document through FrameMDI, the way a file is opened. */
    static ClassFenetreFichier ouvrirSignal() throws Exception {
        File copie = File.createTempFile("signal", ".xml");
        InputStream in = PanelProprietesFFTTest.class.getResourceAsStream("/panels/signal.xml");
        Files.copy(in, copie.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return ouvrir(frame, copie);
    }

    /** Saves the document under a new name as the save menu does, then opens that file again. */
    static ClassFenetreFichier sauverEtRouvrir(final ClassFenetreFichier fichier) throws Exception {
        final File sortie = File.createTempFile("panels", ".xml");
        edt(new Runnable() {
            public void run() {
                fichier.setNomFichier(sortie.getAbsolutePath());
                frame.EcritureFormatXML(fichier);
            }
        });
        return ouvrir(frame, sortie);
    }

    /** First component of exactly the given class under c whose text (if given) is texte. */
    static <T extends Component> T trouve(Container c, Class<T> classe, String texte) {
        for (T t : tous(c, classe)) {
            if (texte == null || texte.equals(((AbstractButton) t).getText())) return t;
        }
        return null;
    }

    /** Components of exactly the given class under c, in tree order. */
    static <T extends Component> List<T> tous(Container c, Class<T> classe) {
        List<T> liste = new ArrayList<T>();
        for (Component fils : c.getComponents()) {
            if (fils.getClass() == classe) liste.add(classe.cast(fils));
            if (fils instanceof Container) liste.addAll(tous((Container) fils, classe));
        }
        return liste;
    }

    private ClassFenetreFichier fichier;

    private jFrameFFT ouvrirFFT() throws Exception {
        fichier = ouvrirSignal();
        edt(new Runnable() {
            public void run() {
                frame.jBtnFFT.doClick();
            }
        });
        final jFrameFFT fft = fichier.getGestionnaireFenetreGraphique().getElementChartFFT(0).getFenetreFFT();
        edt(new Runnable() {
            public void run() {
                fft.jBtnPreferences.doClick();
            }
        });
        return fft;
    }

    @Test
    public void titreEtLegendeSurLeGrapheEtApresReouverture() throws Exception {
        final jFrameFFT fft = ouvrirFFT();
        final Container onglet = (Container) fft.jXOnglet.getComponent(0);
        edt(new Runnable() {
            public void run() {
                trouve(onglet, JCheckBox.class, "avec la légende").doClick();
            }
        });
        assertNotNull(fft.getGraphe().getLegend());
        edt(new Runnable() {
            public void run() {
                trouve(onglet, JCheckBox.class, "Titre").doClick();
                trouve(onglet, JTextField.class, null).setText("Spectre de y");
                trouve(onglet, JCheckBox.class, "avec la légende").doClick();
            }
        });
        assertEquals("Spectre de y", fft.getGraphe().getTitle().getText());
        assertNull(fft.getGraphe().getLegend());

        ClassFenetreFichier relu = sauverEtRouvrir(fichier);
        JFreeChart graphe = relu.getGestionnaireFenetreGraphique().getElementChartFFT(0).getFenetreFFT().getGraphe();
        assertEquals("Spectre de y", graphe.getTitle().getText());
        assertNull(graphe.getLegend());
    }

    /**
     * The window hands its legend flag to the tab before the window itself: reopening the tab
     * with the legend on must not fail, and the tab starts from the current title font.
     */
    @Test
    public void rouvrirLOngletReprendLegendeEtPolice() throws Exception {
        final jFrameFFT fft = ouvrirFFT();
        edt(new Runnable() {
            public void run() {
                Container onglet = (Container) fft.jXOnglet.getComponent(0);
                trouve(onglet, JCheckBox.class, "avec la légende").doClick();
                trouve(onglet, JCheckBox.class, "Titre").doClick();
                trouve(onglet, JTextField.class, null).setText("A");
                trouve(onglet, JSpinner.class, null).setValue(20);
                fft.jBtnPreferences.doClick();
                fft.jBtnPreferences.doClick();
                onglet = (Container) fft.jXOnglet.getComponent(0);
                assertTrue(trouve(onglet, JCheckBox.class, "avec la légende").isSelected());
                trouve(onglet, JTextField.class, null).setText("B");
            }
        });
        assertEquals("B", fft.getGraphe().getTitle().getText());
        // The window's default title font (SansSerif bold) was kept, with the size set here.
        assertEquals(new TextTitle().getFont().deriveFont(20f), fft.getGraphe().getTitle().getFont());
        assertNotNull(fft.getGraphe().getLegend());
    }
}
