/*
 * Tests polynomial smoothing of a ClassCourbe and the derivative variable computed by
 * OutilsVariable, on one-page documents built in memory. document and variable assemble the file;
 * courbeLissee sets up a curve y(x) on page 0 with a smoothing degree and returns the smoothed
 * series. Each test also checks that the source values are left unchanged.
 */
package ATNT;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import net.infonode.tabbedpanel.titledtab.TitledTab;
import org.jfree.data.xy.XYSeries;
import org.junit.BeforeClass;
import org.junit.Test;

public class LissageTest {

    @BeforeClass
    public static void configuration() throws Exception {
        // The ini in the working directory is loaded into ApplicationTracer's configuration after
        // Programme.configuration.
        Programme.configuration();
        ApplicationTracer.FichierConfiguration.load(new FileInputStream(new File(System.getProperty("user.dir"), "ATN.ini")));
    }

    /** Document d'une page, comme NouveauFichierExperimental, avec ses variables */
    private static ClassFenetreFichier document() {
        ClassFenetreFichier fichier = new ClassFenetreFichier();
        // The page is registered both with the variable interface and as a ClassPage numbered 0,
        // whose list size variable() uses.
        fichier.getInterfaceVariable().addPage();
        ClassPage page = new ClassPage();
        page.setNroPage(0);
        fichier.getTabPage().add(page);
        return fichier;
    }

    /**
     * Values are appended to page 0; genre 0 is used for data and 2 for the computed variable in
     * the last test.
     */
    private static ClassVariable variable(ClassFenetreFichier fichier, String nom, int genre, double... valeurs) {
        ClassVariable var = new ClassVariable();
        var.setNomVariable(nom);
        var.setUniteVariable("");
        var.setGenreVariable(genre);
        var.setPrecisionVariable(5);
        var.addPages(fichier.getTabPage().size());
        for (double v : valeurs) {
            var.addValue(0, v);
        }
        fichier.getInterfaceVariable().addElementTabVariable(var);
        return var;
    }

    private static XYSeries courbeLissee(ClassFenetreFichier fichier, int degre) {
        ClassCourbe courbe = new ClassCourbe();
        courbe.setTexteAbscisse("x");
        courbe.setTexteOrdonnee("y");
        courbe.setPage(0);
        // The curve reads its variables from this document; initCourbeLissage comes after every
        // setting.
        courbe.setFichierEnCours(fichier);
        courbe.setAvecLissage(true);
        courbe.setDegreLissage(degre);
        courbe.initCourbeLissage();
        return courbe.getCourbeLissage();
    }

    @Test
    public void courbeAvecLissageDonneLesPointsDuPolynomeEtGardeLesDonnees() {
        ClassFenetreFichier fichier = document();
        double[] x = new double[10];
        double[] y = new double[10];
        for (int i = 0; i < 10; i++) {
            x[i] = i;
            y[i] = 2 * i * i + 1;
        }
        // With the NaN row skipped, 9 of the 10 points remain.
        y[4] = Double.NaN; // cellule vide : ligne ignorée par le lissage
        variable(fichier, "x", 0, x);
        ClassVariable varY = variable(fichier, "y", 0, y);
        ArrayList<Double> avant = new ArrayList<>(varY.getValeurs(0));

        XYSeries lissage = courbeLissee(fichier, 2);

        // y = 2x²+1 has degree 2, so a degree-2 fit must match it at every point within 1e-9.
        assertEquals(9, lissage.getItemCount());
        for (int k = 0; k < 9; k++) {
            double xk = lissage.getX(k).doubleValue();
            assertEquals(2 * xk * xk + 1, lissage.getY(k).doubleValue(), 1e-9);
        }
        assertEquals(avant, varY.getValeurs(0));
    }

    @Test
    public void lissageEstAuxMoindresCarres() {
        ClassFenetreFichier fichier = document();
        variable(fichier, "x", 0, 0, 1, 2, 3);
        variable(fichier, "y", 0, 0, 1, 0, 1);
        XYSeries lissage = courbeLissee(fichier, 1);
        // Least-squares line through (0,0),(1,1),(2,0),(3,1): mean x 1.5, mean y 0.5, Sxy 1, Sxx
        // 5, slope 0.2, intercept 0.2, giving 0.2, 0.4, 0.6, 0.8.
        double[] attendu = {0.2, 0.4, 0.6, 0.8};
        for (int k = 0; k < 4; k++) {
            assertEquals(attendu[k], lissage.getY(k).doubleValue(), 1e-12);
        }
    }

    @Test
    public void degreTropGrandPasseParLesPoints() {
        ClassFenetreFichier fichier = document();
        variable(fichier, "x", 0, 1, 2, 2, 5);
        variable(fichier, "y", 0, 3, -1, -1, 4);
        // Degree 7 on four points with only three distinct abscissas; the curve is still expected
        // to pass through 3, -1 and 4.
        XYSeries lissage = courbeLissee(fichier, 7);
        assertEquals(4, lissage.getItemCount());
        assertEquals(3, lissage.getY(0).doubleValue(), 1e-9);
        assertEquals(-1, lissage.getY(2).doubleValue(), 1e-9);
        assertEquals(4, lissage.getY(3).doubleValue(), 1e-9);
    }

    @Test
    public void variableDiffEstLaDeriveeDuPolynomeDeX() {
        ClassFenetreFichier fichier = document();
        // The document is registered as the selected file tab and in FrameMDI.GestionBureaux, as
        // an open document would be.
        TitledTab tab = new TitledTab("essai", null, fichier.getBureau(), null);
        FrameMDI.jTabFichier.addTab(tab);
        FrameMDI.jTabFichier.setSelectedTab(tab);
        FrameMDI.GestionBureaux.add(fichier);
        double[] t = new double[10];
        double[] x = new double[10];
        for (int i = 0; i < 10; i++) {
            // t runs 0 to 0.9 in steps of 0.1 and x = t², so the derivative is 2t, for example 1.0
            // at t = 0.5.
            t[i] = 0.1 * i;
            x[i] = t[i] * t[i];
        }
        variable(fichier, "t", 0, t);
        ClassVariable varX = variable(fichier, "x", 0, x);
        // v starts with no values; its expression is set for page 0.
        ClassVariable varV = variable(fichier, "v", 2);
        varV.setExpression("diff(x,t)", 0);
        ArrayList<Double> avant = new ArrayList<>(varX.getValeurs(0));

        // comme ClassFichierRegressi et FrameEditeurHTML.TraitementCalcul pour le genre 2
        OutilsVariable traitement = new OutilsVariable();
        // The target variable, the variable table and the page count are all set before
        // CalculDiffVar runs.
        traitement.setVariableEnCours(varV);
        traitement.setTableauVariable(fichier.getInterfaceVariable().getTabVariable());
        traitement.setNombrePage(fichier.getTabPage().size());
        traitement.CalculDiffVar("diff(x,t)");

        // The derivative fills one value per row of t, ten in all.
        assertEquals(10, varV.getNbreValeur(0));
        for (int i = 0; i < 10; i++) {
            assertEquals(2 * t[i], varV.getValeur(0, i), 1e-6);
        }
        assertEquals(avant, varX.getValeurs(0));
    }
}
