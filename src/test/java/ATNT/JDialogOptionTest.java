/*
 * Tests the preferences dialog JDialogOption. Pressing OK writes each option into ATN.ini in the
 * working directory and updates FrameMDI's static settings, while Cancel leaves the file, those
 * settings and the in-memory configuration unchanged. The frame is started once after user.home is
 * redirected to a temporary folder. lecture reloads the ini from disk so each check sees what was
 * written.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Option › Préférences (FrameMDI.jMenuApparence_actionPerformed) : JDialogOption et ATN.ini.
 */
public class JDialogOptionTest {

    /**
     * Created before the BeforeClass method and deleted after the class.
     */
    @ClassRule
    public static TemporaryFolder dossier = new TemporaryFolder();
    private static FrameMDI frame;
    /**
     * Taken from user.dir, so redirecting user.home does not move this file.
     */
    private static final File INI = new File(System.getProperty("user.dir"), "ATN.ini");

    @BeforeClass
    public static void demarrage() throws Exception {
        // Set before demarrer, so code started there that uses user.home sees the temporary
        // folder.
        System.setProperty("user.home", dossier.getRoot().getPath());
        frame = demarrer();
    }

    @Test
    public void validerEnregistreLesOptionsEtLEnregistrementAutomatique() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The dialog is never shown, so the modal flag does not block; its buttons are
                // clicked directly on the event thread.
                JDialogOption dlg = new JDialogOption(frame, true);
                dlg.jCheckEnregAuto.setSelected(false);
                dlg.jSpinnerDelai.setValue(12);
                dlg.jSpinnerPoints.setValue(5);
                dlg.jComboLissage.setSelectedIndex(1);
                dlg.jTextCSS.setText("style.css");
                dlg.jCheckDelete.setSelected(false);
                dlg.jComboVue.setSelectedIndex(3);
                dlg.jBtnOK.doClick();
            }
        });
        Properties ini = lecture();
        assertEquals("false", ini.getProperty("EnregistrementAutomatique"));
        assertEquals("12", ini.getProperty("DelaiEnregistrementAutomatique"));
        assertEquals("5", ini.getProperty("DERIVEE_nbrePoints"));
        // Smoothing is stored as the text of the chosen LISTE_LISSAGE entry, not as its index.
        assertEquals(JDialogOption.LISTE_LISSAGE[1], ini.getProperty("DERIVEE_lissage"));
        assertEquals("style.css", ini.getProperty("FichierCSS"));
        // MESSAGE_Delete est la clé que lisent les fenêtres graphiques
        assertEquals("false", ini.getProperty("MESSAGE_Delete"));
        assertEquals("3", ini.getProperty("LAF_Vue"));
        // LANGUE is not set by the test and is expected to stay fr.
        assertEquals("fr", ini.getProperty("LANGUE"));
        assertFalse(FrameMDI.ActivationEnregAuto);
        assertEquals(12, FrameMDI.DelaiEnreg);
    }

    @Test
    public void annulerNeChangeRien() throws Exception {
        // Properties equality compares every key, so any write on Cancel fails the test.
        final Properties avant = lecture();
        final int delai = FrameMDI.DelaiEnreg;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JDialogOption dlg = new JDialogOption(frame, true);
                dlg.jSpinnerDelai.setValue(delai + 1);
                dlg.jTextPDF.setText("lecteur");
                dlg.jBtnAnnuler.doClick();
            }
        });
        assertEquals(avant, lecture());
        assertEquals(delai, FrameMDI.DelaiEnreg);
        // The in-memory configuration must also keep the PDF viewer setting.
        assertEquals(avant.getProperty("LogicielVisualisationPDF"), ApplicationTracer.FichierConfiguration.getProperty("LogicielVisualisationPDF"));
    }

    private static Properties lecture() throws Exception {
        Properties ini = new Properties();
        FileInputStream flux = new FileInputStream(INI);
        ini.load(flux);
        flux.close();
        return ini;
    }
}
