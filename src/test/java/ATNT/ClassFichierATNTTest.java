package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.SwingUtilities;

import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

/**
 * Ouverture d'un ancien document .atn par le bouton Ouvrir de FrameMDI (ClassFichierATNT).
 */
public class ClassFichierATNTTest {

    @Test
    public void documentATNOuvreSesVariablesEtLesCourbesDeSaFenetreGraphique() throws Exception {
        FrameMDI frame = demarrer();
        final int avant = FrameMDI.GestionBureaux.getSize();
        SwingUtilities.invokeLater(() -> frame.jBtnOuvrirATN_XML_actionPerformed(null));
        ClassFichierRegressiTest.choisirFichier(new File(ClassFichierATNTTest.class.getResource("/exports/chute.atn").toURI()));
        // le chargement a commencé ; le bouton rend la main une fois le document chargé
        attendre(() -> FrameMDI.GestionBureaux.getSize() > avant ? true : null);
        SwingUtilities.invokeAndWait(() -> { });
        ClassFenetreFichier document = FrameMDI.GestionBureaux.elementAt(avant);
        assertEquals(2, document.getFrameTableau().getPanelTableau().size());
        // chaque variable a les deux pages du document
        for (ClassVariable variable : document.getInterfaceVariable().getTabVariable()) {
            assertEquals(variable.getNomVariable(), 2, variable.getNbrePage());
        }
        // une colonne par variable, sans doublon
        assertEquals(3, document.getFrameTableau().getPanelTableau(0).getTableValeur().getColumnCount());
        assertEquals("[t, x, y]", document.getInterfaceVariable().getListeNomVariable().toString());
        assertEquals(2.5, document.getInterfaceVariable().getElementVariable(1).getValeur(1, 1), 0);
        // le texte codé $00e8 est décodé
        assertEquals("premi\u00e8re page", document.getTabPage().get(0).getCommentaire());
        // la fenêtre graphique tracée avec la courbe x = f(t) de la page 1
        assertEquals(1, document.getFenetreGraphique().size());
        XYPlot plot = (XYPlot) ((CombinedDomainXYPlot) document.getFenetreGraphique().get(0).Graphe.getPlot()).getSubplots().get(0);
        XYSeries serie = ((XYSeriesCollection) plot.getDataset(0)).getSeries(0);
        assertEquals(1.5, serie.getY(serie.indexOf(0.0)).doubleValue(), 0);
        assertEquals(3.0, serie.getY(serie.indexOf(1.0)).doubleValue(), 0);
    }
}
