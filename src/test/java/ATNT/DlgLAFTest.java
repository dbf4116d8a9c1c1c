/*
 * Opens the appearance dialog from the main window's menu and checks that the current look and
 * feel is already selected. It then picks Plastic3D with the Sky Krupp theme, clicks Apply, and
 * checks the UIManager look and feel and theme. It also checks that the main window's menu bar now
 * uses a JGoodies UI class, and that ATN.ini in the working directory records the new BASE and
 * NRO_BASE.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.theme.SkyKrupp;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Option › Apparence (jMenuSkin_actionPerformed) : le choix d'un look and feel dans DlgLAF.
 */
public class DlgLAFTest {

    @ClassRule
    public static TemporaryFolder dossier = new TemporaryFolder();
    private static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        // The home directory is redirected to the temporary folder before the program starts.
        System.setProperty("user.home", dossier.getRoot().getPath());
        frame = demarrer();
    }

    @Test
    public void menuApparenceAppliqueLeChoixEtLEnregistre() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The menu item is clicked on the event thread, and the dialog it opens is found
                // by polling afterwards.
                frame.jMenuItem1.doClick();
            }
        });
        // attendre repeats the call until fenetre returns the displayed DlgLAF.
        final DlgLAF dlg = attendre(new Callable<DlgLAF>() {
            public DlgLAF call() {
                return fenetre(DlgLAF.class);
            }
        });
        // l'apparence en cours (BASE=Classique, NRO_BASE=1) est sélectionnée
        assertEquals("Classique : Metal", dlg.jListLAF.getSelectedValue());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The entry is selected by its displayed text; false means the list is not
                // scrolled to it.
                dlg.jListLAF.setSelectedValue("Plastic3D : Sky Krupp", false);
                dlg.jBtnAppliquer.doClick();
            }
        });
        assertTrue(UIManager.getLookAndFeel() instanceof Plastic3DLookAndFeel);
        assertTrue(Plastic3DLookAndFeel.getPlasticTheme() instanceof SkyKrupp);
        // les fenêtres déjà ouvertes ont pris la nouvelle apparence
        assertTrue(frame.getJMenuBar().getUI().getClass().getName().startsWith("com.jgoodies.looks"));
        // ATN.ini is read again from disk, so the check covers what was written to the file and
        // not only the settings held in memory.
        Properties ini = new Properties();
        FileInputStream lecture = new FileInputStream(new File(System.getProperty("user.dir"), "ATN.ini"));
        ini.load(lecture);
        lecture.close();
        assertEquals("Plastic3D", ini.getProperty("BASE"));
        // The Sky Krupp entry is saved as number 5.
        assertEquals("5", ini.getProperty("NRO_BASE"));
    }
}
