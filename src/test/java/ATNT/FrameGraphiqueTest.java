/*
 * Tests the graph window that the main window's graph button opens. Each test writes a small XML
 * document with two variables, opens it in the shared FrameMDI, opens a graph window and adds one
 * curve through the curve dialog. It then drives buttons and panels: SVG export, failed printing,
 * the delete-mode help, thumbnails, line stroke, filter models, bands and arrows. It reaches
 * private fields by reflection through champ and reads the plotted result from the first
 * JFreeChart subplot. Modal dialogs are opened with invokeLater and found by polling in attendre,
 * then closed from the test thread.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Font;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import com.l2fprod.common.swing.JFontChooser;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The graph window as FrameMDI's graph button opens it, with the curve Y(X) added through the
 * curve dialog.
 */
public class FrameGraphiqueTest {

    /**
     * One main window serves every test; each test adds its own document and graph to it.
     */
    private static FrameMDI frame;
    /**
     * The most recently opened document, kept so a later test can save it.
     */
    private static ClassFenetreFichier document;
    /**
     * The working directory, where the aideSuppressionSuitSonReglage test deletes ATN.ini.
     */
    private static final File DOSSIER = new File(System.getProperty("user.dir"));

    @BeforeClass
    public static void demarrer() throws Exception {
        // MESSAGE_Delete is stored as false before the settings are read;
        // aideSuppressionSuitSonReglage removes it to test the default behaviour.
        configuration("MESSAGE_Delete", "false");
        ApplicationTracer.Configuration();
        SwingUtilities.invokeAndWait(() -> {
            frame = new FrameMDI();
            // A large window gives the chart room to render for the click-position test.
            frame.setSize(1400, 1000);
            frame.setVisible(true);
        });
    }

    /** Opens a document holding X (unit s) and Y (unit V), then a graph window with the curve Y(X). */
    private static FrameGraphique graphe(String X, String Y, double[] x, double[] y) throws Exception {
        // Each call writes a new temporary file, so documents opened by earlier tests are not
        // overwritten.
        File f = File.createTempFile("graphe", ".xml");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        // Minimal document: a SOURCE element, one VARIABLE per axis on page 0, and a comment
        // section selecting X.
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<racine><SOURCE logiciel=\"ATNT\" version=\"test\" />"
                + variable(X, "s", x) + variable(Y, "V", y)
                + "<COMMENTAIRE><Texte nroPage=\"0\" /><VarSelect>" + X + "</VarSelect></COMMENTAIRE></racine>");
        w.close();
        // Kept in the static field so bandeSansPositionChoisieRelueAuCentre can save this same
        // document.
        document = ouvrir(frame, f);
        SwingUtilities.invokeAndWait(() -> frame.jBtnFenetre.doClick());
        // Window 0 of the document's chart manager is the one just opened by the graph button.
        final FrameGraphique graphe = document.getGestionnaireFenetreGraphique().getElementWinChart(0).getFenetreGraphique();
        SwingUtilities.invokeAndWait(() -> {
            // Adds a curve in the dialog and confirms it, giving the plotted curve Y(X).
            graphe.getDlgCourbe().jBtnAjouter.doClick();
            graphe.getDlgCourbe().jBtnOK.doClick();
        });
        return graphe;
    }

    private static FrameGraphique parabole() throws Exception {
        double[] t = new double[10], x = new double[10];
        for (int i = 0; i < 10; i++) {
            t[i] = i;
            // x = 3t² + 2 for t = 0..9, so the values run from 2 to 245.
            x[i] = 3 * i * i + 2;
        }
        return graphe("t", "x", t, x);
    }

    private static String variable(String nom, String unite, double[] valeurs) {
        StringBuilder page = new StringBuilder("<Page NroPage=\"0\">");
        for (double v : valeurs) {
            // Each value is written with Double's text form, for example 2.0.
            page.append("<Valeur>").append(v).append("</Valeur>");
        }
        return "<VARIABLE><nom unite=\"" + unite + "\" genre=\"0\" precision=\"5\" ecriture=\"0\">" + nom
                + "</nom><Expression /><Description /><VarControle>false</VarControle>" + page + "</Page></VARIABLE>";
    }

    /**
     * Looks up the field only in the object's own runtime class, not in its superclasses;
     * reflection errors are rethrown unchecked.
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

    private static XYPlot sousGraphe(FrameGraphique graphe) {
        // The chart's plot is cast to a combined plot sharing one domain axis; subplot 0 holds the
        // first curve.
        return (XYPlot) ((CombinedDomainXYPlot) graphe.Graphe.getPlot()).getSubplots().get(0);
    }

    /** The first showing dialog whose content is of the given type, waited for up to 20 s; null if none. */
    private static <T> T attendre(final Class<T> type) throws Exception {
        return attendre(type, 200);
    }

    /**
     * Tries up to essais times, 100 ms apart, so 200 tries gives about 20 s. The one-element array
     * lets the event-thread lambda pass the result out. When several dialogs match, the last one
     * found wins.
     */
    private static <T> T attendre(final Class<T> type, int essais) throws Exception {
        final Object[] trouve = new Object[1];
        for (int essai = 0; essai < essais && trouve[0] == null; essai++) {
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    // Only the first component of a showing dialog's content pane is checked,
                    // which is where option panes and file choosers sit.
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0) {
                        Component c = ((JDialog) w).getContentPane().getComponent(0);
                        if (type.isInstance(c)) trouve[0] = c;
                    }
                }
            });
            if (trouve[0] == null) Thread.sleep(100);
        }
        // The cast of null gives null when nothing was found.
        return type.cast(trouve[0]);
    }

    private static void fermer(final JOptionPane message) throws Exception {
        // Setting the value closes the option pane's dialog; the empty task then waits until
        // events queued by that close are handled.
        SwingUtilities.invokeAndWait(() -> message.setValue(JOptionPane.OK_OPTION));
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test(timeout = 120000)
    public void boutonSVGEcritLeGraphe() throws Exception {
        final FrameGraphique graphe = parabole();
        SwingUtilities.invokeAndWait(() -> {
            graphe.setTitre(new TextTitle("Parabole mesurée"));
            graphe.Refresh();
        });
        AbstractButton svg = null;
        for (Component c : graphe.jToolBar2.getComponents()) {
            // The button is compared by identity with the private jBtnSVG field, so the test fails
            // if it is not on jToolBar2.
            if (c == champ(graphe, "jBtnSVG")) svg = (AbstractButton) c;
        }
        assertNotNull("bouton SVG absent de la barre d'outils", svg);
        // invokeLater because the save dialog is modal.
        SwingUtilities.invokeLater(svg::doClick);
        final JFileChooser choix = attendre(JFileChooser.class);
        // A unique base name; the program is expected to append ".svg" to it, the file read below.
        final File cible = new File(File.createTempFile("graphe", "").getPath() + "_svg");
        SwingUtilities.invokeAndWait(() -> {
            choix.setSelectedFile(cible);
            choix.approveSelection();
        });
        // Waits for the event thread to finish writing the file before parsing.
        SwingUtilities.invokeAndWait(() -> { });
        File fichier = new File(cible.getPath() + ".svg");
        fichier.deleteOnExit();
        DocumentBuilderFactory fabrique = DocumentBuilderFactory.newInstance();
        // Turns off loading of an external DTD, so the SVG parses without fetching it.
        fabrique.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document svgDoc = fabrique.newDocumentBuilder().parse(fichier);
        assertEquals("svg", svgDoc.getDocumentElement().getNodeName());
        // The title set above must appear as text in the written SVG.
        assertTrue(svgDoc.getDocumentElement().getTextContent().contains("Parabole mesurée"));
    }

    @Test(timeout = 120000)
    public void impressionEchoueeArreteLAttenteAvecUnMessage() throws Exception {
        final FrameGraphique graphe = parabole();
        // this machine prints nothing: Desktop has no print action here
        SwingUtilities.invokeAndWait(() -> ((JButton) champ(graphe, "jBtnPrintPDF")).doClick());
        // Failed printing must report itself with an option pane.
        JOptionPane message = attendre(JOptionPane.class);
        assertNotNull("aucun message d'échec d'impression", message);
        fermer(message);
        // Waits up to about 5 s for the glass pane, which blocks input during the wait, to be
        // hidden.
        for (int essai = 0; essai < 50 && FrameMDI.glassPane.isVisible(); essai++) Thread.sleep(100);
        assertTrue(!FrameMDI.glassPane.isVisible());
    }

    @Test(timeout = 120000)
    public void aideSuppressionSuitSonReglage() throws Exception {
        final FrameGraphique graphe = parabole();
        // ATN.ini missing: the program writes its default settings (after telling so)
        new File(DOSSIER, "ATN.ini").delete();
        ApplicationTracer.FichierConfiguration.remove("MESSAGE_Delete");
        // Reading runs on its own thread because its message is modal and must be closed from
        // here.
        Thread lecture = new Thread(ApplicationTracer::Configuration);
        lecture.start();
        fermer(attendre(JOptionPane.class));
        lecture.join();
        // delete mode shows its help; unticking "afficher encore" turns the setting off
        SwingUtilities.invokeLater(() -> graphe.jBtnListPlot_actionPerformed(null));
        final JOptionPane aide = attendre(JOptionPane.class);
        assertNotNull("aide du mode suppression absente", aide);
        SwingUtilities.invokeAndWait(() -> {
            ((JCheckBox) ((Object[]) aide.getMessage())[1]).setSelected(false);
            aide.setValue(0);
        });
        // Second call on the same button, made before checking the setting.
        SwingUtilities.invokeAndWait(() -> graphe.jBtnListPlot_actionPerformed(null));
        assertEquals("false", ApplicationTracer.FichierConfiguration.getProperty("MESSAGE_Delete"));
        // With the setting now false, this call must show no help; a single try of attendre is
        // enough once pending events are flushed.
        SwingUtilities.invokeLater(() -> graphe.jBtnListPlot_actionPerformed(null));
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(attendre(JOptionPane.class, 1));
        // Fourth call, pairing with the third as the second did with the first.
        SwingUtilities.invokeAndWait(() -> graphe.jBtnListPlot_actionPerformed(null));
    }

    @Test(timeout = 120000)
    public void chaqueFenetreGraphiqueASaMiniature() throws Exception {
        parabole();
        SwingUtilities.invokeAndWait(() -> {
            // Opens an FFT window and a histogram window next to the XY graph, so each list holds
            // a thumbnail.
            frame.jBtnFFT.doClick();
            frame.jBtnHistogramme.doClick();
        });
        SwingUtilities.invokeAndWait(() -> { });
        String tmp = new File(System.getProperty("java.io.tmpdir")).getPath();
        // XY thumbnails are expected in user.home, and FFT and histogram ones in the temporary
        // directory.
        verifierMiniature(FrameMDI.Panelmini.ListeImageXY, System.getProperty("user.home"));
        verifierMiniature(FrameMDI.Panelmini.ListeImageFFT, tmp);
        verifierMiniature(FrameMDI.Panelmini.ListeImageHisto, tmp);
    }

    private static void verifierMiniature(ArrayList<JButton> boutons, String dossier) {
        ImageIcon icone = (ImageIcon) boutons.get(0).getIcon();
        // The icon description is its file path, used in the message; loading must have completed.
        assertEquals(icone.getDescription(), MediaTracker.COMPLETE, icone.getImageLoadStatus());
        assertEquals(150, icone.getIconWidth());
        assertEquals(new File(dossier), new File(icone.getDescription()).getParentFile());
    }

    @Test(timeout = 120000)
    public void epaisseurDuTraitSurLeRendu() throws Exception {
        final FrameGraphique graphe = parabole();
        final ClassCourbe courbe = graphe.getListePlot(0).getListeSerie(0);
        SwingUtilities.invokeAndWait(() -> {
            // Style 1 must produce a dashed stroke, checked through its dash array.
            courbe.setStyleTrait(1);
            courbe.setEpaisseurTrait(3f);
            graphe.Refresh();
        });
        // Read from renderer 0 of the subplot, so the setting must reach the drawn chart, not only
        // the curve object.
        BasicStroke trait = (BasicStroke) sousGraphe(graphe).getRenderer(0).getSeriesStroke(0);
        assertEquals(3f, trait.getLineWidth(), 0);
        assertNotNull(trait.getDashArray());
    }

    @Test(timeout = 120000)
    public void modeleDeFiltreEstGardeEtTrace() throws Exception {
        // passe-haut T = 0.05 f / sqrt(1 + (f/100)^2)
        double[] f = new double[10], T = new double[10];
        for (int i = 0; i < 10; i++) {
            f[i] = 150 + 150 * i;
            T[i] = 0.05 * f[i] / Math.sqrt(1 + f[i] * f[i] / 1e4);
        }
        final FrameGraphique graphe = graphe("f", "T", f, T);
        SwingUtilities.invokeAndWait(() -> {
            // Opens the model tab, switches to the filter equations, picks entry 2 and fits it.
            graphe.jBtnModelisation_actionPerformed(null);
            PanelModelisation panneau = graphe.getOngletModelisation();
            ((AbstractButton) champ(panneau, "jBtnFiltres")).doClick();
            ((JComboBox) champ(panneau, "jCBListeEquation")).setSelectedIndex(2);
            ((JButton) champ(panneau, "jBtnCalcul")).doClick();
        });
        ArrayList<ClassModel> modeles = graphe.getParametreGraphique().getListeModele();
        assertEquals(1, modeles.size());
        ClassCourbe modele = modeles.get(0).getCourbe();
        // The model's curve must be added to the series of plot 0.
        assertTrue(graphe.getListePlot(0).getListeSerie().contains(modele));
        // the model curve and its two filter lines, drawn as the curve's dataset
        assertEquals(3, sousGraphe(graphe).getDataset(1).getSeriesCount());
    }

    @Test(timeout = 120000)
    public void bandeGardeValeursEtPoliceAuChangementDOnglet() throws Exception {
        final FrameGraphique graphe = parabole();
        final Font police1 = new Font("Serif", Font.PLAIN, 14), police2 = new Font("Monospaced", Font.PLAIN, 18);
        // Opening the band tab creates band 0, whose fields are then filled before band 1 is
        // added.
        edt(() -> graphe.jBtnBande_actionPerformed(null));
        final PanelBande panneau = (PanelBande) champ(graphe, "ongletBande");
        final JFontChooser police = (JFontChooser) champ(panneau, "jDefineFont");
        edt(() -> ((JTextField) champ(panneau, "jTexteValeurDebut")).setText("5"));
        edt(() -> ((JTextField) champ(panneau, "jTexteValeurFin")).setText("10"));
        edt(() -> police.setSelectedFont(police1));
        edt(() -> ((JButton) champ(panneau, "jBtnAddBande")).doClick());
        edt(() -> { });
        // Band 1's font is read just after it is added, before the font chooser changes it.
        final Font policeNouvelle = graphe.getListeBande().get(1).getFontTexte();
        edt(() -> ((JRadioButton) champ(panneau, "jRBVertical")).doClick());
        edt(() -> police.setSelectedFont(police2));
        // Back on tab 0, the chooser must show band 0's font, and each band must keep its own
        // values and font.
        edt(() -> ((JTabbedPane) champ(panneau, "jTabPanelBande")).setSelectedIndex(0));
        edt(() -> { });
        assertEquals(police1, police.getSelectedFont());
        // A new band starts with the default ClassBande font, not the one last chosen.
        assertEquals(new ClassBande().getFontTexte(), policeNouvelle);
        ClassBande bande1 = graphe.getListeBande().get(0);
        assertEquals(5, bande1.getValeurDebut(), 0);
        assertEquals(10, bande1.getValeurFin(), 0);
        assertEquals(police1, bande1.getFontTexte());
        assertEquals(police2, graphe.getListeBande().get(1).getFontTexte());
        // A horizontal band is a range marker in the foreground layer, carrying band 0's values
        // and font.
        IntervalMarker marqueur = (IntervalMarker) sousGraphe(graphe).getRangeMarkers(Layer.FOREGROUND).iterator().next();
        assertEquals(5, marqueur.getStartValue(), 0);
        assertEquals(10, marqueur.getEndValue(), 0);
        assertEquals(police1, marqueur.getLabelFont());
    }

    @Test(timeout = 120000)
    public void bandeSansPositionChoisieRelueAuCentre() throws Exception {
        final FrameGraphique graphe = parabole();
        File sauve = File.createTempFile("bande", ".xml");
        sauve.deleteOnExit();
        // The document's file name is set so that EcritureFormatXML writes to the temporary file.
        document.setNomFichier(sauve.toString());
        edt(() -> {
            graphe.jBtnBande_actionPerformed(null);
            frame.EcritureFormatXML(document);
        });
        // Reopening the saved file rebuilds the graph; a band saved without a chosen position must
        // come back centred.
        FrameGraphique relu = ouvrir(frame, sauve).getGestionnaireFenetreGraphique().getElementWinChart(0).getFenetreGraphique();
        assertEquals(TextAnchor.CENTER, relu.getListeBande().get(0).getTexteAnchor());
        IntervalMarker marqueur = (IntervalMarker) sousGraphe(relu).getRangeMarkers(Layer.FOREGROUND).iterator().next();
        assertEquals(RectangleAnchor.CENTER, marqueur.getLabelAnchor());
        assertEquals(TextAnchor.CENTER, marqueur.getLabelTextAnchor());
    }

    @Test(timeout = 120000)
    public void bandeTraceeUneFoisSurSonPlot() throws Exception {
        final FrameGraphique graphe = parabole();
        edt(() -> graphe.jBtnBande_actionPerformed(null));
        final PanelBande panneau = (PanelBande) champ(graphe, "ongletBande");
        // The slider moves the start of band 0 before a second band is added.
        edt(() -> ((JSlider) champ(panneau, "jSliderDebut")).setValue(200));
        edt(() -> ((JButton) champ(panneau, "jBtnAddBande")).doClick());
        assertEquals(2, graphe.getListePlot(0).getListeBande().size());
        edt(() -> graphe.jBtnAddChart_actionPerformed(null));
        // Moving the selected band to plot 2 must take it off plot 0, not draw it on both.
        edt(() -> ((JSpinner) champ(panneau, "jSpinnerPlot")).setValue(2));
        edt(() -> ((JTabbedPane) champ(panneau, "jTabPanelBande")).setSelectedIndex(0));
        assertEquals(1, graphe.getListePlot(0).getListeBande().size());
        assertEquals(1, graphe.getListePlot(1).getListeBande().size());
    }

    @Test(timeout = 120000)
    public void bandeLitLesMilliersEtUnMoinsEnCoursDeFrappe() throws Exception {
        double[] t = new double[10], x = new double[10];
        for (int i = 0; i < 10; i++) {
            t[i] = i;
            // x = 1000·i reaches 9000, so axis values have thousands in them.
            x[i] = 1000 * i;
        }
        final FrameGraphique graphe = graphe("t", "x", t, x);
        edt(() -> graphe.jBtnBande_actionPerformed(null));
        final PanelBande panneau = (PanelBande) champ(graphe, "ongletBande");
        edt(() -> {
            ((JSlider) champ(panneau, "jSliderDebut")).setValue(200);
            ((JSlider) champ(panneau, "jSliderFin")).setValue(400);
        });
        ClassBande bande = graphe.getListeBande().get(0);
        ValueAxis axe = sousGraphe(graphe).getRangeAxis();
        // The asserts tie slider 200 to the middle of the range axis and 400 to its upper bound.
        assertEquals((axe.getLowerBound() + axe.getUpperBound()) / 2, bande.getValeurDebut(), 1e-3);
        assertEquals(axe.getUpperBound(), bande.getValeurFin(), 1e-3);
        for (String nom : new String[] {"jTexteValeurDebut", "jTexteValeurFin"}) {
            // A lone "-", as typed before the digit, must not break reading the value that
            // follows.
            edt(() -> ((JTextField) champ(panneau, nom)).setText("-"));
            edt(() -> ((JTextField) champ(panneau, nom)).setText("-5"));
        }
        assertEquals(-5, bande.getValeurDebut(), 0);
        assertEquals(-5, bande.getValeurFin(), 0);
    }

    @Test(timeout = 120000)
    public void bandeGardeSesValeursSousLOrientationEtALaReouverture() throws Exception {
        final FrameGraphique graphe = parabole();
        edt(() -> graphe.jBtnBande_actionPerformed(null));
        final PanelBande panneau = (PanelBande) champ(graphe, "ongletBande");
        final JSlider debut = (JSlider) champ(panneau, "jSliderDebut");
        edt(() -> ((JButton) champ(panneau, "jBtnAddBande")).doClick());
        edt(() -> ((JRadioButton) champ(panneau, "jRBVertical")).doClick());
        edt(() -> debut.setValue(200));
        // Back on tab 0, the slider shows band 0's position (about 100), not the 200 set on the
        // other band.
        edt(() -> ((JTabbedPane) champ(panneau, "jTabPanelBande")).setSelectedIndex(0));
        assertEquals(100, debut.getValue(), 1);
        edt(() -> ((JTextField) champ(panneau, "jTexteValeurFin")).setText("100.5"));
        edt(() -> ((JRadioButton) champ(panneau, "jRBHorizontal")).doClick());
        // The end value typed as 100.5 must survive a switch back to horizontal.
        assertEquals(100.5, graphe.getListeBande().get(0).getValeurFin(), 0);
        edt(() -> ((JTabbedPane) champ(panneau, "jTabPanelBande")).setSelectedIndex(1));
        edt(() -> debut.setValue(400));
        // For the band on tab 1, slider 400 maps to the domain axis upper bound.
        assertEquals(sousGraphe(graphe).getDomainAxis().getUpperBound(), graphe.getListeBande().get(1).getValeurDebut(), 1e-3);
        // Closing and reopening the band tab must keep the stored values.
        edt(() -> {
            graphe.jBtnBande_actionPerformed(null);
            graphe.jBtnBande_actionPerformed(null);
        });
        assertEquals(100.5, graphe.getListeBande().get(0).getValeurFin(), 0);
    }

    @Test(timeout = 120000)
    public void bandeSupprimeeLaisseLesChampsALOngletChoisi() throws Exception {
        final FrameGraphique graphe = parabole();
        edt(() -> graphe.jBtnBande_actionPerformed(null));
        final PanelBande panneau = (PanelBande) champ(graphe, "ongletBande");
        final JTabbedPane onglets = (JTabbedPane) champ(panneau, "jTabPanelBande");
        final JTextField debut = (JTextField) champ(panneau, "jTexteValeurDebut");
        edt(() -> debut.setText("5"));
        // Bands get start values 5, 6 and 7 on tabs 0, 1 and 2.
        for (String valeur : new String[] {"6", "7"}) {
            edt(() -> ((JButton) champ(panneau, "jBtnAddBande")).doClick());
            edt(() -> debut.setText(valeur));
        }
        edt(() -> onglets.setSelectedIndex(1));
        edt(() -> ((JButton) champ(panneau, "jBtnDeleteBande")).doClick());
        // After deleting, the field shows the band of the tab now selected.
        assertEquals(graphe.getListeBande().get(onglets.getSelectedIndex()).getDebut(), debut.getText());
        edt(() -> debut.setText("8"));
        assertEquals(8, graphe.getListeBande().get(onglets.getSelectedIndex()).getValeurDebut(), 0);
        edt(() -> ((JButton) champ(panneau, "jBtnDeleteBande")).doClick());
        // Deleting again leaves band 2 (start 7) in the fields, shown as "7.0".
        assertEquals("7.0", debut.getText());
    }

    @Test(timeout = 120000)
    public void pointeDeLaFlecheSurLeSecondClic() throws Exception {
        final FrameGraphique graphe = parabole();
        final ChartPanel panneau = graphe.jLabelGraphe;
        edt(() -> {
            graphe.jBtnArrowActionPerformed(null);
            // a window larger than the chart's maximum draw size: the chart panel scales its drawing
            panneau.setMaximumDrawWidth(600);
            panneau.setMaximumDrawHeight(400);
        });
        // Painting fills the rendering info read below.
        edt(() -> panneau.paintImmediately(panneau.getBounds()));
        final XYPlot plot = sousGraphe(graphe);
        // Data area of subplot 0, used to convert data values to Java2D coordinates.
        final Rectangle2D zone = panneau.getChartRenderingInfo().getPlotInfo().getSubplotInfo(0).getDataArea();
        edt(() -> {
            for (double[] p : new double[][] {{2, 20}, {5, 10}}) {
                // Each data point becomes Java2D coordinates, then screen coordinates, and is sent
                // as a left click.
                Point ecran = panneau.translateJava2DToScreen(new Point2D.Double(
                        plot.getDomainAxis().valueToJava2D(p[0], zone, plot.getDomainAxisEdge()),
                        plot.getRangeAxis().valueToJava2D(p[1], zone, plot.getRangeAxisEdge())));
                panneau.dispatchEvent(new MouseEvent(panneau, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK,
                        ecran.x, ecran.y, 1, false, MouseEvent.BUTTON1));
            }
        });
        XYPointerAnnotation fleche = (XYPointerAnnotation) ((ArrayList<?>) champ(graphe.getListePlot(0), "listeArrow")).get(0);
        // The arrow tip lies tipRadius from the annotation point along its angle, in Java2D space.
        double x = plot.getDomainAxis().valueToJava2D(fleche.getX(), zone, plot.getDomainAxisEdge())
                + Math.cos(fleche.getAngle()) * fleche.getTipRadius();
        double y = plot.getRangeAxis().valueToJava2D(fleche.getY(), zone, plot.getRangeAxisEdge())
                + Math.sin(fleche.getAngle()) * fleche.getTipRadius();
        // Converted back, the tip must be the second click (5, 10): 0.05 tolerance on t, 1 on the
        // range up to 245.
        assertEquals(5, plot.getDomainAxis().java2DToValue(x, zone, plot.getDomainAxisEdge()), 0.05);
        assertEquals(10, plot.getRangeAxis().java2DToValue(y, zone, plot.getRangeAxisEdge()), 1);
    }
}
