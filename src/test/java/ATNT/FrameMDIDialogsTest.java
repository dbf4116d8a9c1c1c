/*
 * Checks MonFiltre, the extension filter given to FrameMDI's file choosers. The first test checks
 * which directories and file names it accepts. The second test places two CSV filters in a real
 * JFileChooser and checks that the selected filter's description can tell the comma separator from
 * the semicolon one.
 */
package ATNT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MonFiltre as FrameMDI's file choosers use it.
 */
public class FrameMDIDialogsTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    @Test
    public void filtreGardeDossiersEtExtensionsSansCasse() throws Exception {
        MonFiltre filtreReg = new MonFiltre(new String[]{"rw3", "rrr"}, "fichier REGRESSI");
        // Directories are accepted whatever their name; newFolder creates a real one, because only
        // an existing directory can be recognised as such.
        assertTrue(filtreReg.accept(dossier.newFolder("mesures")));
        // The extension matches whatever its case: "RW3" passes for the listed "rw3".
        assertTrue(filtreReg.accept(new File("chute.RW3")));
        assertTrue(filtreReg.accept(new File("chute.rrr")));
        assertFalse(filtreReg.accept(new File("chute.xml")));
        // The extension must come after a dot, so "rw3" at the end of a name joined with an
        // underscore is refused.
        assertFalse(filtreReg.accept(new File("chute_rw3")));
    }

    @Test
    public void filtreChoisiDonneLeSeparateurCSV() {
        // FrameMDI.jMenuImportCSV : virgule seulement si la description du filtre choisi est celle du filtre virgule
        ResourceBundle ressource = ResourceBundle.getBundle("ATNT/ListIcon");
        String virgule = ressource.getString("fichier_csv_(separateur_virgule)");
        MonFiltre filtreCSV = new MonFiltre(new String[]{"csv"}, virgule);
        MonFiltre filtreCSV_PV = new MonFiltre(new String[]{"csv"}, ressource.getString("fichier_csv_(separateur_point-virgule)"));
        JFileChooser choix = new JFileChooser();
        choix.addChoosableFileFilter(filtreCSV);
        choix.addChoosableFileFilter(filtreCSV_PV);
        // Once both filters are added, the current filter is expected not to be the comma one, so
        // importing would not pick the comma separator.
        assertFalse(choix.getFileFilter().getDescription().compareTo(virgule) == 0);
        choix.setFileFilter(filtreCSV);
        assertEquals(0, choix.getFileFilter().getDescription().compareTo(virgule));
    }
}
