package ATNT;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Bouton d'aperçu HTML de la fenêtre du tableau (FrameTableauValeurs.jBtnHTML puis ClassFichierHTML).
 */
public class ClassFichierHTMLTest {

    @Test
    public void apercuHTMLOuvreLeFichierEcritAvecLesColonnesEtValeurs() throws Exception {
        final ClassFenetreFichier document = ClassFichierRegressiTest.documentTXY(ClassFichierRegressiTest.demarrerProgramme());
        File dossierTemporaire = new File(System.getProperty("java.io.tmpdir"));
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
        for (File f : dossierTemporaire.listFiles()) {
            if (f.getName().startsWith("nom") && f.getName().endsWith(".html") && f.lastModified() >= debut
                    && (apercu == null || f.lastModified() > apercu.lastModified())) {
                apercu = f;
            }
        }
        String html = new String(Files.readAllBytes(apercu.toPath()), "UTF-8").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
        assertTrue(html, html.contains("t(s) x(m) y(m) 0E0 1.5E0 4E0 500E-3 2.25E0 5E0 1E0 3E0"));
        assertTrue(html, html.contains("t(s) x(m) y(m) 0E0 -1E0 7E0 1E0 2.5E0 8E0"));
    }
}
