package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.infonode.docking.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Bouton PDF de la fenêtre du tableau (DialogTableauPDF puis ClassFichierPDF.WriteTableauValeurs).
 */
public class ClassFichierPDFTableTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    @Test
    public void pdfDuTableauMontreSesColonnesEtSesValeurs() throws Exception {
        final ClassFenetreFichier document = ClassFichierRegressiTest.documentTXY(demarrer());
        final File pdf = new File(dossier.getRoot(), "tableau.pdf");
        SwingUtilities.invokeAndWait(() -> document.getFrameTableau().jBtnPDF_actionPerformed(null));
        final View vue = attendre(() -> {
            for (int i = 0; i < document.getListeVue().getViewCount(); i++) {
                if ("Enregistrer le tableau au format PDF".equals(document.getListeVue().getViewAtIndex(i).getTitle())) {
                    return document.getListeVue().getViewAtIndex(i);
                }
            }
            return null;
        });
        // sans ouverture du fichier dans un lecteur PDF
        for (JCheckBox ouverture : composants(vue, JCheckBox.class)) {
            if ("Ouverture du fichier PDF".equals(ouverture.getText())) {
                ouverture.setSelected(false);
            }
        }
        // parcourir... puis choix du fichier dans la boîte de dialogue
        SwingUtilities.invokeLater(() -> ClassFichierRegressiTest.bouton(vue, "parcourir...").doClick());
        ClassFichierRegressiTest.choisirFichier(pdf);
        SwingUtilities.invokeAndWait(() -> ClassFichierRegressiTest.bouton(vue, "Enregistrer").doClick());

        PdfReader lecteur = new PdfReader(pdf.getAbsolutePath());
        String texte = new PdfTextExtractor(lecteur).getTextFromPage(1);
        // une colonne par en-tête du tableau, avec ses valeurs (page 1 puis page 2)
        assertTrue(texte, texte.contains("t(s) x(m) y(m)\n0E0 1.5E0 4E0\n500E-3 2.25E0 5E0\n1E0 3E0"));
        assertTrue(texte, texte.contains("t(s) x(m) y(m)\n0E0 -1E0 7E0\n1E0 2.5E0 8E0"));
    }
}
