package ATNT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.theme.SkyKrupp;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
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
        File travail = new File(System.getProperty("user.dir"));
        FileWriter ini = new FileWriter(new File(travail, "ATN.ini"));
        ini.write("LANGUE=fr\nPAYS=FR\nBASE=Classique\nNRO_BASE=1\nNbre_File_Recents=10\nLAF_Vue=0\n"
                + "LogicielVisualisationPDF=\nFichierCSS=\nDelaiEnregistrementAutomatique=5\n"
                + "MESSAGE_Curseur=true\nMESSAGE_Delete=true\n");
        ini.close();
        FileWriter recents = new FileWriter(new File(travail, "FichierRecents.xml"));
        recents.write("<FichiersRecents />");
        recents.close();
        System.setProperty("user.home", dossier.getRoot().getPath());
        ApplicationTracer.main(new String[0]);
        frame = attendre(new Callable<FrameMDI>() {
            public FrameMDI call() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof FrameMDI && w.isShowing()) {
                        return (FrameMDI) w;
                    }
                }
                return null;
            }
        });
    }

    @Test
    public void menuApparenceAppliqueLeChoixEtLEnregistre() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.jMenuItem1.doClick();
            }
        });
        final DlgLAF dlg = attendre(new Callable<DlgLAF>() {
            public DlgLAF call() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof DlgLAF && w.isShowing()) {
                        return (DlgLAF) w;
                    }
                }
                return null;
            }
        });
        // l'apparence en cours (BASE=Classique, NRO_BASE=1) est sélectionnée
        assertEquals("Classique : Metal", dlg.jListLAF.getSelectedValue());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dlg.jListLAF.setSelectedValue("Plastic3D : Sky Krupp", false);
                dlg.jBtnAppliquer.doClick();
            }
        });
        assertTrue(UIManager.getLookAndFeel() instanceof Plastic3DLookAndFeel);
        assertTrue(Plastic3DLookAndFeel.getPlasticTheme() instanceof SkyKrupp);
        // les fenêtres déjà ouvertes ont pris la nouvelle apparence
        assertTrue(frame.getJMenuBar().getUI().getClass().getName().startsWith("com.jgoodies.looks"));
        Properties ini = new Properties();
        FileInputStream lecture = new FileInputStream(new File(System.getProperty("user.dir"), "ATN.ini"));
        ini.load(lecture);
        lecture.close();
        assertEquals("Plastic3D", ini.getProperty("BASE"));
        assertEquals("5", ini.getProperty("NRO_BASE"));
    }

    private static <T> T attendre(Callable<T> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            T resultat = condition.call();
            if (resultat != null) {
                return resultat;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("délai dépassé");
    }
}
