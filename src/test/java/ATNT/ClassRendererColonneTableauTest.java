/*
 * Builds a one-page document by hand and checks how ClassRendererColonneTableau draws its table
 * cells. Column x is typed in, y has the expression 2*x and v has diff(x,t). The document is
 * registered in FrameMDI.jTabFichier and GestionBureaux, and its table is then set up as it is
 * after a file is read. The test expects calculated cells in italics with a foreground that
 * differs from the table's, typed cells in an upright font, and a selected calculated cell drawn
 * in the table's selection colours.
 */
package ATNT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import net.infonode.tabbedpanel.titledtab.TitledTab;
import org.jdesktop.swingx.JXTable;
import org.junit.Test;

public class ClassRendererColonneTableauTest {

    /**
     * Creates a variable with one page per document page, fills page 0 with the given values, and
     * adds it to the document's variable list.
     */
    private static ClassVariable variable(ClassFenetreFichier fichier, String nom, int genre, double... valeurs) {
        ClassVariable var = new ClassVariable();
        var.setNomVariable(nom);
        var.setUniteVariable("");
        var.setGenreVariable(genre);
        var.setPrecisionVariable(5);
        // The page count must match the document's pages so that page 0 exists before addValue
        // writes to it.
        var.addPages(fichier.getTabPage().size());
        for (double v : valeurs) {
            var.addValue(0, v);
        }
        fichier.getInterfaceVariable().addElementTabVariable(var);
        return var;
    }

    @Test
    public void colonneCalculeeDuTableauPasseParLeRendu() throws Exception {
        Programme.configuration();
        // The configuration is read from ATN.ini in the working directory before any window of the
        // document is built.
        ApplicationTracer.FichierConfiguration.load(new FileInputStream(new File(System.getProperty("user.dir"), "ATN.ini")));
        ClassFenetreFichier fichier = new ClassFenetreFichier();
        fichier.getInterfaceVariable().addPage();
        ClassPage page = new ClassPage();
        page.setNroPage(0);
        fichier.getTabPage().add(page);
        TitledTab tab = new TitledTab("essai", null, fichier.getBureau(), null);
        FrameMDI.jTabFichier.addTab(tab);
        FrameMDI.jTabFichier.setSelectedTab(tab);
        FrameMDI.GestionBureaux.add(fichier);
        ClassVariable varX = variable(fichier, "x", 0, 1, 2, 3);
        ClassVariable varY = variable(fichier, "y", 1, 2, 4, 6);
        varY.setExpression("2*x", 0);
        ClassVariable varV = variable(fichier, "v", 2, 1, 1, 1);
        varV.setExpression("diff(x,t)", 0);

        // comme FrameMDI.InitWindows après la lecture d'un fichier
        fichier.getFrameTableau().setFichierEnCours(fichier);
        // The table columns and their renderers are created here, so every variable must be
        // registered before this call.
        fichier.InitialisationFenetreTableur();

        JXTable table = fichier.getFrameTableau().getPanelTableau(0).getTableValeur();
        ClassTableauVariable modele = fichier.getFrameTableau().getPanelTableau(0).getModeleTableau();
        int colX = modele.findColumn(varX.getNomUniteVariable());
        int colY = modele.findColumn(varY.getNomUniteVariable());
        assertTrue(table.getColumnModel().getColumn(colY).getCellRenderer() instanceof ClassRendererColonneTableau);
        int colV = modele.findColumn(varV.getNomUniteVariable());
        // The diff(x,t) column must be read-only and still use the same renderer as the other
        // calculated column.
        assertFalse(modele.isColumnEditable(colV));
        assertTrue(table.getColumnModel().getColumn(colV).getCellRenderer() instanceof ClassRendererColonneTableau);

        Component calcule = table.prepareRenderer(table.getCellRenderer(0, colY), 0, colY);
        assertTrue(calcule.getFont().isItalic());
        Font police = table.prepareRenderer(table.getCellRenderer(0, colX), 0, colX).getFont();
        assertFalse(police.isItalic());
        // A calculated cell must not be drawn in the table's default foreground colour.
        assertFalse(table.getForeground().equals(calcule.getForeground()));

        // Selects row 0 of column y so that the next render of that cell takes the selected state.
        table.changeSelection(0, colY, false, false);
        Component selection = table.prepareRenderer(table.getCellRenderer(0, colY), 0, colY);
        assertEquals(table.getSelectionForeground(), selection.getForeground());
        assertEquals(table.getSelectionBackground(), selection.getBackground());
    }
}
