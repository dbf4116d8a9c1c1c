/*
 * Tests for the curve dialog of a graph window, driven through its Swing components on a copy of a
 * bundled document. One FrameMDI is built for the whole class and every document is opened into
 * it. Each test creates a graph window through the MDI button, then adds curves with ajouter. It
 * checks three places: the window's plot lists, the window's ParaWinChart and the JFreeChart
 * subplots read by reflection. Modal dialogs are started with invokeLater so the test thread can
 * poll for them with attendreDialogue and press their buttons with chercher; some tests save and
 * reopen the document to check what persists.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.DefaultDrawingSupplier;
import org.jfree.chart.plot.XYPlot;
import org.junit.BeforeClass;
import org.junit.Test;

public class JDialogCourbeTest {

    /**
     * Shared by all tests; created once in demarrage on the event dispatch thread.
     */
    private static FrameMDI mdi;

    @BeforeClass
    public static void demarrage() throws Exception {
        // Both configuration steps run on the test thread before any frame exists.
        configuration();
        ApplicationTracer.Configuration();
        // invokeAndWait makes the setup wait until the frame is built and shown on the event
        // dispatch thread.
        SwingUtilities.invokeAndWait(() -> {
            mdi = new FrameMDI();
            mdi.setVisible(true);
        });
    }

    /** Opens a copy of the t, x, y document on two pages (the autosave writes back to it). */
    private static ClassFenetreFichier ouvrirTXY() throws Exception {
        // Each call gets its own temporary file, so documents opened by different tests never
        // share a file.
        File f = File.createTempFile("courbe_txy", ".xml");
        try (InputStream in = JDialogCourbeTest.class.getResourceAsStream("/courbe/txy.xml")) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return ouvrir(mdi, f);
    }

    /** A new graph window through FrameMDI; its handler opens the curve dialog. */
    private static FrameGraphique nouvelleFenetre(ClassFenetreFichier doc) throws Exception {
        // The handler is called with a null event; the window it creates is then taken as the last
        // entry of the document's window manager.
        SwingUtilities.invokeAndWait(() -> mdi.jBtnFenetre_actionPerformed(null));
        GestionWinChart gestion = doc.getGestionnaireFenetreGraphique();
        // Count minus one picks the most recently added window, for example index 1 when a second
        // window is opened.
        return gestion.getElementWinChart(gestion.getNbreWinChart() - 1).getFenetreGraphique();
    }

    /** Adds through the dialog the curve ordonnee(abscisse) on the shown page and plot. */
    private static ClassCourbe ajouter(FrameGraphique fg, String abscisse, String ordonnee, int page, int plot) throws Exception {
        // Add is pressed first so that the new curve exists before the axes, page and plot are
        // chosen; all steps run in one event-thread task.
        final JDialogCourbe dlg = fg.getDlgCourbe();
        SwingUtilities.invokeAndWait(() -> {
            dlg.jBtnAjouter.doClick();
            dlg.jComboBoxAbscisse.setSelectedItem(abscisse);
            dlg.jComboBoxOrdonnee.setSelectedItem(ordonnee);
            dlg.jSpinnerPage.setValue(page);
            dlg.jSpinnerPlot.setValue(plot);
        });
        // The plot spinner is 1-based while the plot list is 0-based: plot 2 is read from
        // getListePlot(1), and the new curve is its last series.
        SousPlot sousPlot = fg.getListePlot(plot - 1);
        return sousPlot.getListeSerie(sousPlot.getNbreSeries() - 1);
    }

    /**
     * jLabelGraphe is private and is read by reflection; its chart's plot is a
     * CombinedDomainXYPlot whose subplots are indexed from 0.
     */
    private static XYPlot sousGraphe(FrameGraphique fg, int index) throws Exception {
        Field f = FrameGraphique.class.getDeclaredField("jLabelGraphe");
        f.setAccessible(true);
        CombinedDomainXYPlot plot = (CombinedDomainXYPlot) ((ChartPanel) f.get(fg)).getChart().getPlot();
        return (XYPlot) plot.getSubplots().get(index);
    }

    /**
     * Depth-first search that returns the first component of the given type. When texte is
     * non-null the candidate is cast to JButton to compare its text, so texte may only be given
     * with type JButton.
     */
    private static <T> T chercher(Container c, Class<T> type, String texte) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (texte == null || texte.equals(((JButton) k).getText()))) return type.cast(k);
            if (k instanceof Container) {
                T t = chercher((Container) k, type, texte);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Polls every 50 ms for a showing JDialog that contains a component of the given type. The
     * loop has no exit of its own; the test's timeout ends it if no such dialog appears.
     */
    private static JDialog attendreDialogue(Class<?> contenu) throws Exception {
        while (true) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && chercher((JDialog) w, contenu, null) != null) return (JDialog) w;
            }
        }
    }

    /**
     * Adds, edits and removes curves across two plots, then saves and reopens the document.
     */
    @Test(timeout = 120000)
    public void courbesAjouteesModifieesSupprimeesPuisRelues() throws Exception {
        final ClassFenetreFichier doc = ouvrirTXY();
        final FrameGraphique fg = nouvelleFenetre(doc);
        final JDialogCourbe dlg = fg.getDlgCourbe();
        // Pressing the add-curve button again while the dialog is open must keep the same dialog
        // instance.
        SwingUtilities.invokeAndWait(() -> fg.jBtnAjouterCourbe_actionPerformed(null));
        assertSame(dlg, fg.getDlgCourbe());
        // The window just created is the document's first, hence index 0.
        ParaWinChart para = doc.getGestionnaireFenetreGraphique().getElementWinChart(0);

        // y(x) on page 1, plot 1 (index 0)
        final ClassCourbe c1 = ajouter(fg, "x", "y", 1, 1);
        assertEquals(Arrays.asList(c1), fg.getListePlot(0).getListeSerie());
        assertEquals(Arrays.asList(c1), para.getListeCourbe());
        // Page spinner value 1 is stored as page 0.
        assertEquals(0, c1.getPage());
        assertEquals("y =f(x)", sousGraphe(fg, 0).getDataset(0).getSeriesKey(0));
        // Four points on the first page of the document.
        assertEquals(4, sousGraphe(fg, 0).getDataset(0).getItemCount(0));

        // colour through the button's modal chooser, then the symbol
        SwingUtilities.invokeLater(() -> dlg.jBtnColor.doClick());
        final JDialog choix = attendreDialogue(JColorChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            chercher(choix, JColorChooser.class, null).setColor(Color.RED);
            // The OK button is found by the look-and-feel text from UIManager, so the lookup
            // follows the installed locale.
            chercher(choix, JButton.class, UIManager.getString("ColorChooser.okText")).doClick();
        });
        // Symbol index 3 must appear in the renderer as entry 3 of
        // DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE.
        SwingUtilities.invokeAndWait(() -> dlg.jComboBoxSymbole.setSelectedIndex(3));
        assertEquals(Color.RED, c1.getCouleurCourbe());
        assertEquals(3, c1.getSymbole());
        assertEquals(Color.RED, sousGraphe(fg, 0).getRenderer(0).getSeriesPaint(0));
        assertEquals(DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[3], sousGraphe(fg, 0).getRenderer(0).getSeriesShape(0));

        // second curve y(t) on page 2 of a second plot, then the first one goes
        SwingUtilities.invokeAndWait(() -> fg.jBtnAddChart_actionPerformed(null));
        // Page 2 and plot 2 put this curve into getListePlot(1) with stored page 1.
        ClassCourbe c2 = ajouter(fg, "t", "y", 2, 2);
        // Tab 0 holds the first curve, so Clear removes y(x) and leaves one tab.
        SwingUtilities.invokeAndWait(() -> {
            dlg.jTabbedPanneau.setSelectedIndex(0);
            dlg.jBtnClear.doClick();
        });
        assertEquals(0, fg.getListePlot(0).getNbreSeries());
        assertEquals(Arrays.asList(c2), fg.getListePlot(1).getListeSerie());
        assertEquals(Arrays.asList(c2), para.getListeCourbe());
        assertEquals(1, dlg.jTabbedPanneau.getTabCount());
        // The emptied subplot keeps its place but no longer has a dataset.
        assertNull(sousGraphe(fg, 0).getDataset(0));
        assertEquals("y =f(t)", sousGraphe(fg, 1).getDataset(0).getSeriesKey(0));
        assertEquals(3, sousGraphe(fg, 1).getDataset(0).getItemCount(0));
        // The second curve keeps the default colour from entry 1 of FrameMDI's colour table.
        assertEquals(FrameMDI.getTableauCouleur(1), sousGraphe(fg, 1).getRenderer(0).getSeriesPaint(0));
        // These settings go to the remaining selected curve and are checked only after the reload.
        SwingUtilities.invokeAndWait(() -> {
            dlg.jComboBoxSymbole.setSelectedIndex(5);
            dlg.jComboBoxStyleTrait.setSelectedIndex(1);
        });

        // Renaming the document to a new temporary file makes EcritureFormatXML write there; the
        // file is then reopened as a separate document.
        File sauve = File.createTempFile("courbe_sauve", ".xml");
        doc.setNomFichier(sauve.toString());
        SwingUtilities.invokeAndWait(() -> mdi.EcritureFormatXML(doc));
        FrameGraphique relu = ouvrir(mdi, sauve).getGestionnaireFenetreGraphique().getElementWinChart(0).getFenetreGraphique();
        // The reload keeps both plots, including the first one left empty.
        assertEquals(2, relu.getListePlotCount());
        assertEquals(0, relu.getListePlot(0).getNbreSeries());
        assertEquals(1, relu.getListePlot(1).getNbreSeries());
        ClassCourbe r2 = relu.getListePlot(1).getListeSerie(0);
        assertEquals("t", r2.getTexteAbscisse());
        assertEquals("y", r2.getTexteOrdonnee());
        assertEquals(1, r2.getPage());
        assertEquals(FrameMDI.getTableauCouleur(1), r2.getCouleurCourbe());
        assertEquals(5, r2.getSymbole());
        assertEquals(1, r2.getStyleTrait());
        assertEquals(Arrays.asList(r2), relu.getParametreGraphique().getListeCourbe());
        assertEquals(3, sousGraphe(relu, 1).getDataset(0).getItemCount(0));
    }

    /**
     * The page spinner's maximum follows the document's page count and the plot spinner's maximum
     * follows the window's plot count, both updated while the dialog is open: 2 pages and 1 plot
     * at first, then 3 and 2.
     */
    @Test(timeout = 120000)
    public void choixDePageEtDeGrapheSuiventLeDocument() throws Exception {
        ClassFenetreFichier doc = ouvrirTXY();
        final FrameGraphique fg = nouvelleFenetre(doc);
        JDialogCourbe dlg = fg.getDlgCourbe();
        assertEquals(2, ((SpinnerNumberModel) dlg.jSpinnerPage.getModel()).getMaximum());
        assertEquals(1, ((SpinnerNumberModel) dlg.jSpinnerPlot.getModel()).getMaximum());
        SwingUtilities.invokeAndWait(() -> {
            mdi.jBtnaddPage_actionPerformed(null);
            fg.jBtnAddChart_actionPerformed(null);
        });
        assertEquals(3, ((SpinnerNumberModel) dlg.jSpinnerPage.getModel()).getMaximum());
        assertEquals(2, ((SpinnerNumberModel) dlg.jSpinnerPlot.getModel()).getMaximum());
    }

    /** FrameVariable.deleteVar: the variable leaves the document, then every dialog is rebuilt. */
    @Test(timeout = 120000)
    public void actualisationApresSuppressionDeVariable() throws Exception {
        final ClassFenetreFichier doc = ouvrirTXY();
        FrameGraphique fg = nouvelleFenetre(doc);
        ajouter(fg, "x", "y", 1, 1);
        final ClassCourbe yt = ajouter(fg, "t", "y", 1, 1);
        SwingUtilities.invokeAndWait(() -> {
            doc.removeVariable(doc.getInterfaceVariable().getElementNomVariable("x"));
            doc.getGestionnaireFenetreGraphique().ActualisationDlgCourbe();
            doc.getGestionnaireFenetreGraphique().ActualisationDlgCourbe();
        });
        JDialogCourbe dlg = fg.getDlgCourbe();
        assertEquals(1, dlg.jTabbedPanneau.getTabCount());
        assertEquals(2, dlg.jComboBoxAbscisse.getItemCount());
        assertEquals("t", dlg.jComboBoxAbscisse.getSelectedItem());
        // After the rebuild the symbol combo still edits the surviving curve object.
        SwingUtilities.invokeAndWait(() -> dlg.jComboBoxSymbole.setSelectedIndex(2));
        assertEquals(2, yt.getSymbole());
    }

    /** FrameVariableControle removes the variable from the document, then tells the dialog. */
    @Test(timeout = 120000)
    public void variableSupprimeeRetireSesCourbesDeLaFenetre() throws Exception {
        final ClassFenetreFichier doc = ouvrirTXY();
        final FrameGraphique fg = nouvelleFenetre(doc);
        ClassCourbe yx = ajouter(fg, "x", "y", 1, 1);
        ClassCourbe yt = ajouter(fg, "t", "y", 1, 1);
        SwingUtilities.invokeAndWait(() -> {
            doc.removeVariable(doc.getInterfaceVariable().getElementNomVariable("x"));
            fg.getDlgCourbe().removeVariable("x");
        });
        ParaWinChart para = doc.getGestionnaireFenetreGraphique().getElementWinChart(0);
        assertEquals(Arrays.asList(yt), para.getListeCourbe());
        assertFalse(fg.getListePlot(0).getListeSerie().contains(yx));
        assertEquals(1, fg.getDlgCourbe().jTabbedPanneau.getTabCount());
        assertEquals(2, fg.getDlgCourbe().jComboBoxOrdonnee.getItemCount());
    }

    /** The graph window deletes a plot (after its confirmation): the dialog drops its curves. */
    @Test(timeout = 120000)
    public void suppressionDuGrapheRetireSesCourbesDuDialogue() throws Exception {
        ClassFenetreFichier doc = ouvrirTXY();
        final FrameGraphique fg = nouvelleFenetre(doc);
        ajouter(fg, "x", "y", 1, 1);
        SwingUtilities.invokeAndWait(() -> fg.jBtnAddChart_actionPerformed(null));
        final ClassCourbe c2 = ajouter(fg, "t", "y", 2, 2);
        // suppressionPlot is private and is called by reflection.
        final Method suppression = FrameGraphique.class.getDeclaredMethod("suppressionPlot");
        suppression.setAccessible(true);
        // invokeLater because the deletion asks for confirmation in a modal JOptionPane; plot 0 is
        // selected as the one to delete.
        SwingUtilities.invokeLater(() -> {
            fg.setnroPlotEnCours(0);
            try {
                suppression.invoke(fg);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        final JDialog confirmation = attendreDialogue(JOptionPane.class);
        SwingUtilities.invokeAndWait(() -> chercher(confirmation, JButton.class, UIManager.getString("OptionPane.yesButtonText")).doClick());
        // An empty task waits until the events queued after the confirmation have run.
        SwingUtilities.invokeAndWait(() -> { });
        JDialogCourbe dlg = fg.getDlgCourbe();
        assertEquals(1, dlg.jTabbedPanneau.getTabCount());
        SwingUtilities.invokeAndWait(() -> dlg.jComboBoxSymbole.setSelectedIndex(4));
        assertEquals(4, c2.getSymbole());
        // With the first plot gone, the second curve's plot is now at index 0.
        assertEquals(Arrays.asList(c2), fg.getListePlot(0).getListeSerie());
    }

    /** After the first window closes, the renumbered window finds its open dialog again. */
    @Test(timeout = 120000)
    public void fenetreRenumeroteeRetrouveSonDialogue() throws Exception {
        ClassFenetreFichier doc = ouvrirTXY();
        final FrameGraphique premiere = nouvelleFenetre(doc);
        ajouter(premiere, "x", "y", 1, 1);
        final FrameGraphique seconde = nouvelleFenetre(doc);
        ajouter(seconde, "t", "y", 1, 1);
        JDialogCourbe dlg = seconde.getDlgCourbe();
        // Closing the first window renumbers the second to 0; the add-curve button must then find
        // its open dialog again, which the MDI also locates by title in the selected file tab.
        SwingUtilities.invokeAndWait(() -> premiere.jBtnQuitter_actionPerformed(null));
        assertEquals(0, seconde.getNroFenetreGraphique());
        SwingUtilities.invokeAndWait(() -> seconde.jBtnAjouterCourbe_actionPerformed(null));
        assertSame(dlg, seconde.getDlgCourbe());
        assertTrue(FrameMDI.VerificationExistenceFenetre(dlg.getTitle(), FrameMDI.jTabFichier.getSelectedTab().getIndex()));
    }

    /** A graph window that never drew a curve has no thumbnail: quitting it still works. */
    @Test(timeout = 120000)
    public void fenetreSansCourbeQuittee() throws Exception {
        ClassFenetreFichier doc = ouvrirTXY();
        final FrameGraphique fg = nouvelleFenetre(doc);
        // Quitting must remove the window from the document's manager even without a curve.
        SwingUtilities.invokeAndWait(() -> fg.jBtnQuitter_actionPerformed(null));
        assertEquals(0, doc.getGestionnaireFenetreGraphique().getNbreWinChart());
    }

    /** FrameVariable.deleteVar, then the document is saved and reopened. */
    @Test(timeout = 120000)
    public void variableSupprimeePuisDocumentRelu() throws Exception {
        final ClassFenetreFichier doc = ouvrirTXY();
        FrameGraphique fg = nouvelleFenetre(doc);
        ajouter(fg, "x", "y", 1, 1);
        ClassCourbe yt = ajouter(fg, "t", "y", 1, 1);
        SwingUtilities.invokeAndWait(() -> {
            doc.removeVariable(doc.getInterfaceVariable().getElementNomVariable("x"));
            // A single rebuild after removing x; after saving and reopening, the only curve left
            // is y(t).
            doc.getGestionnaireFenetreGraphique().ActualisationDlgCourbe();
        });
        assertEquals(Arrays.asList(yt), fg.getParametreGraphique().getListeCourbe());
        File sauve = File.createTempFile("courbe_sansx", ".xml");
        doc.setNomFichier(sauve.toString());
        SwingUtilities.invokeAndWait(() -> mdi.EcritureFormatXML(doc));
        FrameGraphique relu = ouvrir(mdi, sauve).getGestionnaireFenetreGraphique().getElementWinChart(0).getFenetreGraphique();
        assertEquals("t", relu.getListePlot(0).getListeSerie(0).getTexteAbscisse());
        assertEquals(Arrays.asList(relu.getListePlot(0).getListeSerie(0)), relu.getParametreGraphique().getListeCourbe());
    }
}
