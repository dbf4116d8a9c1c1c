/*
 * Drives the polar graph the way a user does: the FrameMDI toolbar handler opens a polar window,
 * its curve button opens a dialog as the document's last view, and the dialog's combos, spinner
 * and buttons are clicked on the event thread. Documents are built in memory with two pages and
 * the variables theta and r, where r is 1 on page 1 and 2 on page 2, so each series' first Y value
 * shows which page it was drawn from. The asserts read the PolarPlot's dataset and renderer and
 * check colours, shapes and strokes per series.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;

import net.infonode.docking.View;
import net.infonode.tabbedpanel.titledtab.TitledTab;

import org.jfree.chart.plot.DefaultDrawingSupplier;
import org.jfree.chart.plot.PolarPlot;
import org.jfree.chart.renderer.DefaultPolarItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Polar graph as the user reaches it: toolbar button of FrameMDI, curve dialog, chart.
 */
public class PolarTest {

    /**
     * Main window started once for the class by Programme.demarrer, which writes ATN.ini, runs
     * main and waits until a FrameMDI is showing.
     */
    private static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        frame = demarrer();
    }

    @Test
    public void deuxCourbesSurDeuxPagesAvecLeursStyles() throws Exception {
        assertSame(frame.jToolBar1, frame.jBtnFramePolaire.getParent());
        final ClassFenetreFichier fichier = document("a");
        // The polar window must be opened after document() has made the new document the selected
        // tab.
        final FrameGraphePolaire fenetre = ouvrirFenetrePolaire();

        // courbe 1 : page 1, triangle, pointillé ; courbe 2 : page 2, losange, continu
        List<Component> dlg = ouvrirDialogue(fenetre, fichier);
        // The combos are picked by position in tree order: the third is taken as the symbol and
        // the fourth as the line style; a change in the dialog's layout moves these indexes.
        final JComboBox symbole = composants(dlg, JComboBox.class).get(2);
        final JComboBox trait = composants(dlg, JComboBox.class).get(3);
        final JTabbedPane onglets = composants(dlg, JTabbedPane.class).get(0);
        final JSpinner page = composants(dlg, JSpinner.class).get(0);
        final JButton ajouter = bouton(dlg, "Ajouter");
        final JButton valider = bouton(dlg, "Valider");
        edt(new Runnable() {
            public void run() {
                // Symbol index 2 is checked below against DEFAULT_SHAPE_SEQUENCE[2]; after
                // Ajouter, the second tab is selected so page 2 and symbol 3 apply to the new
                // curve.
                symbole.setSelectedIndex(2);
                trait.setSelectedIndex(1);
                ajouter.doClick();
                onglets.setSelectedIndex(1);
                page.setValue(2);
                symbole.setSelectedIndex(3);
                valider.doClick();
            }
        });
        PolarPlot plot = (PolarPlot) fenetre.PanneauGraphePolaire.getChart().getPlot();
        DefaultPolarItemRenderer rendu = (DefaultPolarItemRenderer) plot.getRenderer();
        XYDataset donnees = plot.getDataset();
        assertEquals(2, donnees.getSeriesCount());
        // Y of item 0 is r at the first point, 1.0 for page 1 and 2.0 for page 2, so these lines
        // check that each curve kept its page.
        assertEquals(1.0, donnees.getYValue(0, 0), 0);
        assertEquals(2.0, donnees.getYValue(1, 0), 0);
        // Series colours come from FrameMDI's colour table in series order, not from the dialog.
        assertEquals(FrameMDI.getTableauCouleur(0), rendu.getSeriesPaint(0));
        assertEquals(FrameMDI.getTableauCouleur(1), rendu.getSeriesPaint(1));
        assertSame(DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[2], rendu.getSeriesShape(0));
        assertSame(DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[3], rendu.getSeriesShape(1));
        ClassCourbe courbe1 = fichier.getGestionnaireFenetreGraphique().getElementFenetrePolaire(0).getListeSerie(0);
        // The stroke drawn must be the one stored on the first curve in the document's polar
        // window element.
        assertEquals(courbe1.getStroke(), rendu.getSeriesStroke(0));

        // fermé sans valider : rien ne bouge
        dlg = ouvrirDialogue(fenetre, fichier);
        // The dialog is the document's last view; closing it directly stands for leaving without
        // Valider, and the next opening must still show both curves.
        final View vue = fichier.getListeVue().getViewAtIndex(fichier.getListeVue().getViewCount() - 1);
        edt(new Runnable() {
            public void run() {
                vue.close();
            }
        });
        // une courbe modifiée puis valider : toujours deux courbes, sur leurs pages
        dlg = ouvrirDialogue(fenetre, fichier);
        // In the reopened dialog, the first curve's tab is active, so the third combo sets its
        // symbol to index 0.
        final JComboBox symbole2 = composants(dlg, JComboBox.class).get(2);
        final JButton valider2 = bouton(dlg, "Valider");
        edt(new Runnable() {
            public void run() {
                symbole2.setSelectedIndex(0);
                valider2.doClick();
            }
        });
        plot = (PolarPlot) fenetre.PanneauGraphePolaire.getChart().getPlot();
        rendu = (DefaultPolarItemRenderer) plot.getRenderer();
        donnees = plot.getDataset();
        assertEquals(2, donnees.getSeriesCount());
        assertEquals(1.0, donnees.getYValue(0, 0), 0);
        assertEquals(2.0, donnees.getYValue(1, 0), 0);
        // Only series 0 was changed; the page checks above show the edit did not drop or move the
        // other curve.
        assertSame(DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[0], rendu.getSeriesShape(0));
    }

    @Test
    public void valideDansUnDocumentNeRafraichitQueSaFenetre() throws Exception {
        ClassFenetreFichier fichierA = document("A");
        FrameGraphePolaire fenetreA = ouvrirFenetrePolaire();
        valider(ouvrirDialogue(fenetreA, fichierA));
        // The chart object of window A is kept so that identity, not content, shows it was not
        // rebuilt when B was validated.
        Object grapheA = fenetreA.PanneauGraphePolaire.getChart();

        ClassFenetreFichier fichierB = document("B");
        FrameGraphePolaire fenetreB = ouvrirFenetrePolaire();
        valider(ouvrirDialogue(fenetreB, fichierB));

        assertSame(grapheA, fenetreA.PanneauGraphePolaire.getChart());
        // B's first validation without edits gives a single series.
        assertEquals(1, ((PolarPlot) fenetreB.PanneauGraphePolaire.getChart().getPlot()).getDataset().getSeriesCount());
    }

    /** Deleting one of four curves leaves three tabs. */
    @Test
    public void supprimerUneCourbeParmiQuatre() throws Exception {
        ClassFenetreFichier fichier = document("s");
        FrameGraphePolaire fenetre = ouvrirFenetrePolaire();
        List<Component> dlg = ouvrirDialogue(fenetre, fichier);
        final JTabbedPane onglets = composants(dlg, JTabbedPane.class).get(0);
        final JButton ajouter = bouton(dlg, "Ajouter");
        final JButton supprimer = bouton(dlg, "Supprimer");
        edt(new Runnable() {
            public void run() {
                // The dialog starts with one curve, so three Ajouter clicks make four and one
                // Supprimer leaves three tabs.
                for (int i = 0; i < 3; i++) ajouter.doClick();
                supprimer.doClick();
            }
        });
        assertEquals(3, onglets.getTabCount());
    }

    /** Deleting the only curve keeps its tab and the dialog's controls. */
    @Test
    public void supprimerLaSeuleCourbe() throws Exception {
        ClassFenetreFichier fichier = document("u");
        FrameGraphePolaire fenetre = ouvrirFenetrePolaire();
        List<Component> dlg = ouvrirDialogue(fenetre, fichier);
        final JTabbedPane onglets = composants(dlg, JTabbedPane.class).get(0);
        final JButton supprimer = bouton(dlg, "Supprimer");
        edt(new Runnable() {
            public void run() {
                supprimer.doClick();
            }
        });
        assertEquals(1, onglets.getTabCount());
    }

    // ---------------------------------------------------------------------------------------------

    /** Document de deux pages, variables theta puis r (r vaut 1 en page 1, 2 en page 2), onglet choisi */
    private static ClassFenetreFichier document(final String nom) throws Exception {
        // One-element array, because the anonymous Runnable cannot assign a local variable of the
        // enclosing method.
        final ClassFenetreFichier[] fichier = new ClassFenetreFichier[1];
        edt(new Runnable() {
            public void run() {
                fichier[0] = new ClassFenetreFichier();
                // Each page is registered twice: once on the variable interface and once as a
                // ClassPage numbered 0 or 1 in the page table.
                for (int p = 0; p < 2; p++) {
                    fichier[0].getInterfaceVariable().addPage();
                    ClassPage page = new ClassPage();
                    page.setNroPage(p);
                    fichier[0].getTabPage().add(page);
                }
                // Six values per variable; variable() puts values i/3, so items 0 to 2 go on page
                // 0 and items 3 to 5 on page 1, giving theta 0, 1, 2 and r 1 then 2 on each page.
                variable(fichier[0], "theta", 0, 1, 2, 0, 1, 2);
                variable(fichier[0], "r", 1, 1, 1, 2, 2, 2);
                // The document's desktop goes into a new tab of FrameMDI's static file tab panel,
                // which is selected, and it is added to GestionBureaux, as an opened file would
                // be.
                TitledTab tab = new TitledTab(nom, null, fichier[0].getBureau(), null);
                FrameMDI.jTabFichier.addTab(tab);
                FrameMDI.jTabFichier.setSelectedTab(tab);
                FrameMDI.GestionBureaux.add(fichier[0]);
            }
        });
        return fichier[0];
    }

    private static void variable(ClassFenetreFichier fichier, String nom, double... valeurs) {
        ClassVariable var = new ClassVariable();
        var.setNomVariable(nom);
        var.setUniteVariable("");
        var.setGenreVariable(0);
        var.setPrecisionVariable(5);
        // Two pages must exist before addValue places values by page number.
        var.addPages(2);
        for (int i = 0; i < valeurs.length; i++) {
            var.addValue(i / 3, valeurs[i]);
        }
        fichier.getInterfaceVariable().addElementTabVariable(var);
    }

    private static FrameGraphePolaire ouvrirFenetrePolaire() throws Exception {
        edt(new Runnable() {
            public void run() {
                // Calls the toolbar handler directly with a null event; the new window is taken as
                // the last entry of FrameMDI.FenetrePolaire.
                frame.jBtnFramePolaire_actionPerformed(null);
            }
        });
        return FrameMDI.FenetrePolaire.get(FrameMDI.FenetrePolaire.size() - 1);
    }

    /** Ouvre le dialogue des courbes et rend ses composants (il est la dernière vue du document) */
    private static List<Component> ouvrirDialogue(final FrameGraphePolaire fenetre, ClassFenetreFichier fichier)
            throws Exception {
        edt(new Runnable() {
            public void run() {
                fenetre.jBtnDefinitionCourbe.doClick();
            }
        });
        // The dialog opened by the button is expected as the last view of the document.
        View vue = fichier.getListeVue().getViewAtIndex(fichier.getListeVue().getViewCount() - 1);
        List<Component> liste = new ArrayList<Component>();
        // The list starts with the view's root component, then every descendant.
        tous(vue.getComponent(), liste);
        return liste;
    }

    private static void valider(List<Component> dlg) throws Exception {
        final JButton valider = bouton(dlg, "Valider");
        edt(new Runnable() {
            public void run() {
                valider.doClick();
            }
        });
    }

    /**
     * Depth-first, parent before its children, so list order is tree order.
     */
    private static void tous(Component c, List<Component> liste) {
        liste.add(c);
        if (c instanceof Container) {
            for (Component enfant : ((Container) c).getComponents()) {
                tous(enfant, liste);
            }
        }
    }

    /**
     * isInstance also keeps subclasses, unlike PanelProprietesFFTTest.tous, which takes only the
     * exact class.
     */
    private static <T> List<T> composants(List<Component> liste, Class<T> classe) {
        List<T> choisis = new ArrayList<T>();
        for (Component c : liste) {
            if (classe.isInstance(c)) {
                choisis.add(classe.cast(c));
            }
        }
        return choisis;
    }

    private static JButton bouton(List<Component> liste, String texte) {
        for (JButton b : composants(liste, JButton.class)) {
            if (texte.equals(b.getText())) {
                return b;
            }
        }
        // No button with that text fails the test with the label in the message.
        throw new AssertionError("bouton " + texte);
    }
}
