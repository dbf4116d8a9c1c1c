/*
 * Exports a two-page t, x, y document to PDF through three dialogs (the table's PDF button, the
 * toolbar's full report, and the spreadsheet editor's PDF button), then reads the file back with
 * PdfReader and PdfTextExtractor. Each test opens its dialog on the event thread, and dialogue
 * finds the docking View by title, fills in author, title and subject, turns off opening the file
 * and picks the target through the file chooser. informations checks those three fields before any
 * text is searched. A fourth test gives a non-numeric margin and expects an error message and no
 * file.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.infonode.docking.View;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Bouton PDF de la fenêtre du tableau (DialogTableauPDF puis ClassFichierPDF.WriteTableauValeurs) et rapport
 * complet de la barre d'outils (DialogCompletPDF puis ClassFichierPDF.WriteAllChartsAsPDF), feuille de calcul
 * (DialogEditeurPDF puis ClassFichierPDF.WriteEditeur).
 */
public class ClassFichierPDFTableTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        frame = demarrer();
    }

    @Test
    public void pdfDuTableauMontreSesColonnesEtSesValeurs() throws Exception {
        final ClassFenetreFichier document = ClassFichierRegressiTest.documentTXY(frame);
        final File pdf = new File(dossier.getRoot(), "tableau.pdf");
        // The button only brings up the dialog's view; dialogue then waits for that view by its
        // title.
        SwingUtilities.invokeAndWait(() -> document.getFrameTableau().jBtnPDF_actionPerformed(null));
        final View vue = dialogue(document, "Enregistrer le tableau au format PDF", pdf);
        // Clicked inside invokeAndWait, so the PDF is expected to be complete when the call
        // returns.
        SwingUtilities.invokeAndWait(() -> ClassFichierRegressiTest.bouton(vue, "Enregistrer").doClick());

        PdfReader lecteur = informations(pdf);
        // Only page 1 is read, so both table pages have to fit on it for the two checks below to
        // pass.
        String texte = new PdfTextExtractor(lecteur).getTextFromPage(1);
        // une colonne par en-tête du tableau, avec ses valeurs (page 1 puis page 2)
        assertTrue(texte, texte.contains("t(s) x(m) y(m)\n0E0 1.5E0 4E0\n500E-3 2.25E0 5E0\n1E0 3E0"));
        assertTrue(texte, texte.contains("t(s) x(m) y(m)\n0E0 -1E0 7E0\n1E0 2.5E0 8E0"));
    }

    @Test
    public void pdfCompletAvecLesEquationsDeLEditeur() throws Exception {
        final ClassFenetreFichier document = ClassFichierRegressiTest.documentTXY(frame);
        final File pdf = new File(dossier.getRoot(), "complet.pdf");
        SwingUtilities.invokeAndWait(() -> {
            // Text is typed into the editor's first text pane before the toolbar action, so the
            // report has an equation to include.
            composants(document.getFrameEditeur().getContentPane(), JTextPane.class).get(0).setText("v=x*2");
            frame.jBtnPDF_actionPerformed(null);
        });
        final View vue = dialogue(document, "Enregistrer au format PDF", pdf);
        SwingUtilities.invokeAndWait(() -> {
            // Boxes are matched by label; the equations box is checked so that the report must
            // contain v=x*2.
            for (JCheckBox editeur : composants(vue, JCheckBox.class)) {
                if ("inclure les équations de l'éditeur".equals(editeur.getText())) {
                    editeur.setSelected(true);
                }
            }
            ClassFichierRegressiTest.bouton(vue, "Enregistrer").doClick();
        });

        PdfReader lecteur = informations(pdf);
        StringBuilder texte = new StringBuilder();
        // Which page holds the equation is not fixed, so the text of every page is joined before
        // searching.
        for (int page = 1; page <= lecteur.getNumberOfPages(); page++) {
            texte.append(new PdfTextExtractor(lecteur).getTextFromPage(page));
        }
        assertTrue(texte.toString(), texte.toString().contains("v=x*2"));
    }

    @Test
    public void pdfDeLaFeuilleDeCalculAvecSesInformations() throws Exception {
        final ClassFenetreFichier document = ClassFichierRegressiTest.documentTXY(frame);
        final File pdf = new File(dossier.getRoot(), "feuille.pdf");
        SwingUtilities.invokeAndWait(() -> {
            composants(document.getFrameEditeur().getContentPane(), JTextPane.class).get(0).setText("v=x*2");
            for (JButton bouton : composants(document.getFrameEditeur().getContentPane(), JButton.class)) {
                // The editor's PDF button is found by its tooltip.
                if ("Enregistrement de la feuille de calcul au format PDF".equals(bouton.getToolTipText())) {
                    bouton.doClick();
                }
            }
        });
        final View vue = dialogue(document, "Editeur au format PDF", pdf);
        SwingUtilities.invokeAndWait(() -> ClassFichierRegressiTest.bouton(vue, "Enregistrer").doClick());

        PdfReader lecteur = informations(pdf);
        assertTrue(new PdfTextExtractor(lecteur).getTextFromPage(1).contains("v=x*2"));
    }

    @Test
    public void margeNonNumeriqueSignalee() throws Exception {
        final ClassFenetreFichier document = ClassFichierRegressiTest.documentTXY(frame);
        final File pdf = new File(dossier.getRoot(), "marge.pdf");
        SwingUtilities.invokeAndWait(() -> document.getFrameTableau().jBtnPDF_actionPerformed(null));
        final View vue = dialogue(document, "Enregistrer le tableau au format PDF", pdf);
        SwingUtilities.invokeAndWait(() -> {
            for (JTextField champ : composants(vue, JTextField.class)) {
                // Fields are identified by their titled border; the right margin gets text with a
                // unit, which is not a plain number.
                if (champ.getBorder() instanceof TitledBorder && "à droite:".equals(((TitledBorder) champ.getBorder()).getTitle())) {
                    champ.setText("5 mm");
                }
            }
        });
        // Posted so this thread stays free to find and close the error message the click brings
        // up.
        SwingUtilities.invokeLater(() -> ClassFichierRegressiTest.bouton(vue, "Enregistrer").doClick());
        final JOptionPane message = attendre(() -> {
            for (Window w : Window.getWindows()) {
                // The first showing window that holds an option pane is taken as the error.
                if (w.isShowing() && composants(w, JOptionPane.class).size() > 0) {
                    return composants(w, JOptionPane.class).get(0);
                }
            }
            return null;
        });
        // The message stays readable after its window is disposed, so it is checked afterwards.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(message).dispose());
        assertTrue(message.getMessage().toString(), message.getMessage().toString().startsWith("Erreur lors de l'enregistrement du fichier PDF"));
        // The failed save must leave no file behind.
        assertFalse(pdf.exists());
    }

    /** La vue du dialogue PDF de ce titre, sans ouverture du fichier, auteur, titre et sujet saisis, le fichier choisi. */
    private static View dialogue(ClassFenetreFichier document, String titre, File pdf) throws Exception {
        // Waits until the document's view list holds a view with exactly this title.
        final View vue = attendre(() -> {
            for (int i = 0; i < document.getListeVue().getViewCount(); i++) {
                if (titre.equals(document.getListeVue().getViewAtIndex(i).getTitle())) {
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
        for (JTextField champ : composants(vue, JTextField.class)) {
            // Each field is named by its TitledBorder title; a field without one gets an empty
            // name that matches nothing.
            String nom = champ.getBorder() instanceof TitledBorder ? ((TitledBorder) champ.getBorder()).getTitle() : "";
            if (nom.matches("Auteur:|Titre:|Sujet:")) {
                // Each field gets its own title without the colon, for example Auteur: gets
                // Auteur, which informations then expects in the PDF info.
                champ.setText(nom.replace(":", ""));
            }
        }
        // parcourir... puis choix du fichier dans la boîte de dialogue
        SwingUtilities.invokeLater(() -> ClassFichierRegressiTest.bouton(vue, "parcourir...").doClick());
        // choisirFichier waits for the chooser that parcourir... opens, so the click above must be
        // posted and not awaited.
        ClassFichierRegressiTest.choisirFichier(pdf);
        return vue;
    }

    /** Le fichier relu, après vérification de ses informations (auteur, titre, sujet saisis). */
    private static PdfReader informations(File pdf) throws Exception {
        PdfReader lecteur = new PdfReader(pdf.getAbsolutePath());
        // Author, Title and Subject are the standard PDF info keys for the three fields filled in
        // by dialogue.
        assertEquals("Auteur", lecteur.getInfo().get("Author"));
        assertEquals("Titre", lecteur.getInfo().get("Title"));
        assertEquals("Sujet", lecteur.getInfo().get("Subject"));
        return lecteur;
    }
}
