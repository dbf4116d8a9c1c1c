/*
 * Drives the table window's HTML preview button and the HTML save dialog on the two-page t, x, y
 * document built by ClassFichierRegressiTest.documentTXY. Each test strips the tags from the
 * written file and looks for the headers and values in reading order. The preview file is found in
 * the system temporary folder by name and time, and the saved file in a per-test temporary folder.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import net.infonode.docking.View;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Bouton d'aperçu HTML de la fenêtre du tableau (FrameTableauValeurs.jBtnHTML puis ClassFichierHTML)
 * et dialogue d'enregistrement au format HTML (JDialogHTML).
 */
public class ClassFichierHTMLTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    /**
     * Started once for the class; each test adds another document to the same frame.
     */
    static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        frame = demarrer();
    }

    @Test
    public void apercuHTMLOuvreLeFichierEcritAvecLesColonnesEtValeurs() throws Exception {
        final ClassFenetreFichier document = ClassFichierRegressiTest.documentTXY(frame);
        File dossierTemporaire = new File(System.getProperty("java.io.tmpdir"));
        // Set one second back to allow for file timestamps coarser than the clock.
        long debut = System.currentTimeMillis() - 1000;
        SwingUtilities.invokeAndWait(() -> {
            try {
                document.getFrameTableau().jBtnHTML_actionPerformed(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // le fichier d'aperçu que le bouton ouvre (nom*.html, le plus récent)
        File apercu = null;
        // Among nom*.html files modified since debut, the most recent is kept, so previews left by
        // earlier runs are ignored.
        for (File f : dossierTemporaire.listFiles()) {
            if (f.getName().startsWith("nom") && f.getName().endsWith(".html") && f.lastModified() >= debut
                    && (apercu == null || f.lastModified() > apercu.lastModified())) {
                apercu = f;
            }
        }
        // Tags become spaces and runs of whitespace collapse to one, so cells read as one line:
        // <td>t(s)</td><td>x(m)</td> becomes t(s) x(m).
        String html = new String(Files.readAllBytes(apercu.toPath()), "UTF-8").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
        // Page 1 has three t and x values but only two y values, so its third row ends after 1E0
        // 3E0.
        assertTrue(html, html.contains("t(s) x(m) y(m) 0E0 1.5E0 4E0 500E-3 2.25E0 5E0 1E0 3E0"));
        assertTrue(html, html.contains("t(s) x(m) y(m) 0E0 -1E0 7E0 1E0 2.5E0 8E0"));
    }

    @Test
    public void enregistrementHTMLEcritLeFichierChoisi() throws Exception {
        ClassFichierRegressiTest.documentTXY(frame);
        final File choisi = new File(dossier.getRoot(), "export");
        // le dialogue d'enregistrement HTML, choix du fichier "export" (".html" est ajouté)
        SwingUtilities.invokeAndWait(() -> {
            // Built directly rather than through a menu, and given a View that wraps its own
            // content pane before the chooser is used.
            JDialogHTML dialogue = new JDialogHTML();
            dialogue.setVue(new View("HTML", null, dialogue.getContentPane()));
            JFileChooser choix = composants(dialogue.getContentPane(), JFileChooser.class).get(0);
            choix.setSelectedFile(choisi);
            // The file is read as soon as invokeAndWait returns, so the save must finish within
            // this approval.
            choix.approveSelection();
        });
        // The chooser was given export; the file on disk carries the added .html.
        String html = new String(Files.readAllBytes(new File(dossier.getRoot(), "export.html").toPath()), "UTF-8").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
        assertTrue(html, html.contains("t(s) x(m) y(m) 0E0 -1E0 7E0 1E0 2.5E0 8E0"));
    }
}
