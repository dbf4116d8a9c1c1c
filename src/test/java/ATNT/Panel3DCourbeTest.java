/*
 * Drives the 3D chart window through a FrameMDI shared by all tests. Each test opens its own
 * temporary copy of a bundled x, y, z document and opens one or more 3D windows on it. It then
 * reaches private fields by reflection (champ) and nested components by a depth-first search
 * (chercher) to press buttons and inspect the jmathplot panel. Actions run on the event thread
 * through invokeAndWait. The modal color chooser is the exception: it is opened with invokeLater
 * and found by polling Window.getWindows.
 */
package ATNT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.math.plot.Plot3DPanel;

public class Panel3DCourbeTest {

    /**
     * Built once for the class. Documents opened by earlier tests stay in the static
     * GestionBureaux list, so each new document must be found by position.
     */
    private static FrameMDI mdi;

    @BeforeClass
    public static void demarrage() throws Exception {
        // Configuration and tracing are set up before FrameMDI is constructed on the event thread.
        Programme.configuration();
        ApplicationTracer.Configuration();
        SwingUtilities.invokeAndWait(() -> {
            mdi = new FrameMDI();
            mdi.setVisible(true);
        });
    }

    /** Opens a document on the event thread, as the XML menu does. */
    private static ClassFenetreFichier ouvrir(File fichier) throws Exception {
        // The document count is read before opening, and the new document is taken at that index.
        // For example, with two documents already open, the new one is expected at index 2.
        int nbre = FrameMDI.GestionBureaux.getSize();
        SwingUtilities.invokeAndWait(() -> mdi.OuvertureFormatXML(fichier));
        return FrameMDI.GestionBureaux.elementAt(nbre);
    }

    /** A copy of the x, y, z document, since the autosave writes back to the opened file. */
    private static File copieXYZ() throws Exception {
        File f = File.createTempFile("p3d_xyz", ".xml");
        f.deleteOnExit();
        // The document is loaded from the classpath root. REPLACE_EXISTING is needed because
        // createTempFile has already created the empty target file.
        try (InputStream in = Panel3DCourbeTest.class.getResourceAsStream("/p3d/xyz.xml")) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }

    private static Object champ(Object o, String nom) {
        try {
            // getDeclaredField only searches the object's runtime class, not its superclasses; a
            // missing field surfaces as a RuntimeException.
            Field f = o.getClass().getDeclaredField(nom);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T chercher(Container c, Class<T> type, String texte) {
        for (Component k : c.getComponents()) {
            // When texte is non-null, a matching component is cast to JButton, so a text may only
            // be given together with the JButton type. The search is depth-first and returns the
            // first match.
            if (type.isInstance(k) && (texte == null || texte.equals(((JButton) k).getText()))) return type.cast(k);
            if (k instanceof Container) {
                T t = chercher((Container) k, type, texte);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test(timeout = 120000)
    public void courbeAjouteeDansOngletAfficheeEtEnregistree() throws Exception {
        final ClassFenetreFichier doc = ouvrir(copieXYZ());
        // The new 3D window is expected as the first 3D chart of the document just opened.
        SwingUtilities.invokeAndWait(() -> mdi.jBtn3D_actionPerformed(null));
        final Frame3D f3d = doc.getGestionnaireFenetreGraphique().getElementChart3D(0).getFenetreGraphique();
        final Plot3DPanel plot = (Plot3DPanel) champ(f3d, "panneauPlot3D");
        SwingUtilities.invokeAndWait(() -> ((JButton) champ(f3d, "jBtnDlgCourbe3D")).doClick());
        final Panel3DCourbe onglet = (Panel3DCourbe) champ(f3d, "ongletCourbe");

        // Ajouter adds a second curve, and the Y choice and style index 1 then apply to it. The
        // next assertions expect two plots, the second being a ScatterPlot.
        SwingUtilities.invokeAndWait(() -> {
            ((JButton) champ(onglet, "jBtnAjouter")).doClick();
            ((JComboBox) champ(onglet, "jComboBoxY")).setSelectedItem("z");
            ((JComboBox) champ(onglet, "jComboBoxStyle")).setSelectedIndex(1);
        });
        assertEquals(2, plot.getPlots().size());
        assertEquals("ScatterPlot", plot.getPlot(1).getClass().getSimpleName());

        // colour through the button's modal chooser
        SwingUtilities.invokeLater(() -> ((JButton) champ(onglet, "jBtnColor")).doClick());
        // The click was posted with invokeLater, because the modal chooser blocks the click's
        // handler until it closes; invokeAndWait would not return. This loop polls every 50 ms
        // until a showing dialog holding a JColorChooser appears, bounded only by the test
        // timeout.
        JDialog dlg = null;
        while (dlg == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && chercher((JDialog) w, JColorChooser.class, null) != null) dlg = (JDialog) w;
            }
        }
        final JDialog choix = dlg;
        SwingUtilities.invokeAndWait(() -> {
            chercher(choix, JColorChooser.class, null).setColor(Color.RED);
            // The OK button is found by the look and feel's own label from UIManager, so the
            // lookup follows the current locale.
            chercher(choix, JButton.class, UIManager.getString("ColorChooser.okText")).doClick();
        });
        // This empty task runs after the click's handler has finished its work past the closed
        // dialog, so the color is applied before it is checked.
        SwingUtilities.invokeAndWait(() -> { }); // the button's handler resumes after the dialog closes
        assertEquals(Color.RED, plot.getPlot(1).getColor());

        File sauve = File.createTempFile("p3d_sauve", ".xml");
        sauve.deleteOnExit();
        // Saving to a second temporary file lets the reopened document reflect exactly what
        // EcritureFormatXML wrote.
        doc.setNomFichier(sauve.toString());
        SwingUtilities.invokeAndWait(() -> mdi.EcritureFormatXML(doc));
        ClassFenetreFichier relu = ouvrir(sauve);

        // The reopened model must hold both curves: the second with Y z, style 1 and red. The
        // redrawn panel must also show it in red.
        ParaChart3D para = relu.getGestionnaireFenetreGraphique().getElementChart3D(0);
        assertEquals(2, para.getnbreCourbe3D());
        ClassCourbe3D courbe = para.getElementCourbe3D(1);
        assertEquals("z", courbe.getvarY().getNomVariable());
        assertEquals(1, courbe.getnroStyle());
        assertEquals(Color.RED, courbe.getcouleur());
        Plot3DPanel plotRelu = (Plot3DPanel) champ(para.getFenetreGraphique(), "panneauPlot3D");
        assertEquals(Color.RED, plotRelu.getPlot(1).getColor());
    }

    @Test(timeout = 120000)
    public void fermerUneFenetre3DGardeLesAutres() throws Exception {
        final ClassFenetreFichier doc = ouvrir(copieXYZ());
        // Two 3D windows on the same document, so closing one can be checked against the other.
        SwingUtilities.invokeAndWait(() -> {
            mdi.jBtn3D_actionPerformed(null);
            mdi.jBtn3D_actionPerformed(null);
        });
        GestionWinChart gestion = doc.getGestionnaireFenetreGraphique();
        final Frame3D premiere = gestion.getElementChart3D(0).getFenetreGraphique();
        Frame3D seconde = gestion.getElementChart3D(1).getFenetreGraphique();
        // Quitting the first window must remove only its entry. The second then moves to index 0
        // as the same Frame3D instance, not a rebuilt one.
        SwingUtilities.invokeAndWait(() -> ((JButton) champ(premiere, "jBtnQuit")).doClick());
        assertEquals(1, gestion.getNbreChart3D());
        assertSame(seconde, gestion.getElementChart3D(0).getFenetreGraphique());
    }

    /** z one value shorter than x and y: only the three complete rows are drawn, none at the origin. */
    @Test(timeout = 120000)
    public void courbeLimiteeALaVariableLaPlusCourte() throws Exception {
        File f = copieXYZ();
        // Deletes every `<Valeur>5</Valeur>` element in the copy, which, as the method's
        // description states, leaves z one value short.
        Files.write(f.toPath(), new String(Files.readAllBytes(f.toPath()), "UTF-8").replace("<Valeur>5</Valeur>", "").getBytes("UTF-8"));
        final ClassFenetreFichier doc = ouvrir(f);
        SwingUtilities.invokeAndWait(() -> mdi.jBtn3D_actionPerformed(null));
        Plot3DPanel plot = (Plot3DPanel) champ(doc.getGestionnaireFenetreGraphique().getElementChart3D(0).getFenetreGraphique(), "panneauPlot3D");
        double[][] points = plot.getPlot(0).getData();
        // Points are limited to the shortest variable: three rows. The third point's z value is 3
        // instead of a padded point at the origin.
        assertEquals(3, points.length);
        assertEquals(3, points[2][2], 0);
    }
}
