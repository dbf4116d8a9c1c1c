/*
 * Writes a document in the Regressi format with ClassFichierRegressi and reads files back through
 * FrameMDI.OuvertureFichierRegressi, comparing variables, pages and values. It also holds helpers
 * that the PDF, HTML and ATNT tests share: documentTXY builds the two-page t, x, y document
 * through the program's own controls, bouton finds a button by its text, and choisirFichier
 * answers whichever file chooser is showing. importer waits until the new document is listed and
 * has one table tab per page, since those tabs may appear after the opening call returns.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Export au format Regressi (FrameMDI.jMenuEnregistrerRW3) puis import (FrameMDI.OuvertureFichierRegressi).
 * Les aides statiques servent aussi aux tests PDF, HTML et ATNT.
 */
public class ClassFichierRegressiTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    /**
     * Shared by every test, so documents pile up in FrameMDI.GestionBureaux; this is why importer
     * looks up the new one by the count taken before opening.
     */
    static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        frame = demarrer();
    }

    @Test
    public void exportPuisImportRendLesMemesVariablesPagesEtValeurs() throws Exception {
        ClassFenetreFichier document = documentTXY(frame);
        // A fresh empty file in the temporary folder, removed after the test.
        File fichier = dossier.newFile("txy.rw3");
        // comme FrameMDI.jMenuEnregistrerRW3_actionPerformed
        ClassFichierRegressi FichierReg = new ClassFichierRegressi();
        // Both the path and the document must be set before EnregistrementRegressi writes.
        FichierReg.setCheminEntree(fichier);
        FichierReg.setFichierFenetre(document);
        FichierReg.EnregistrementRegressi();

        ClassFenetreFichier relu = importer(fichier);
        assertEquals(2, relu.getTabPage().size());
        // Page numbers count from 0, so the second page has number 1.
        assertEquals(1, relu.getTabPage().get(1).getNroPage());
        assertEquals(3, relu.getInterfaceVariable().getNbreVariable());
        for (int i = 0; i < 3; i++) {
            ClassVariable avant = document.getInterfaceVariable().getElementVariable(i);
            ClassVariable apres = relu.getInterfaceVariable().getElementVariable(i);
            assertEquals(avant.getNomUniteVariable(), apres.getNomUniteVariable());
            assertEquals(2, apres.getNbrePage());
            for (int page = 0; page < 2; page++) {
                // Bounds come from the original variable, so the padding added on reading is not
                // compared here; it is checked separately below.
                for (int j = 0; j < avant.getNbreValeur(page); j++) {
                    // A delta of 0 means values must come back exactly, for example 2.25 for x on
                    // page 1, row index 1.
                    assertEquals(avant.getValeur(page, j), apres.getValeur(page, j), 0);
                }
            }
        }
        // y, plus courte, est complétée par une valeur vide
        assertEquals(Double.NaN, relu.getInterfaceVariable().getElementVariable(2).getValeur(0, 2), 0);
    }

    @Test
    public void fichierRegressiEcritALaMainEstImporte() throws Exception {
        // A hand-written file in the test resources with t, z and g over two pages.
        ClassFenetreFichier relu = importer(new File(ClassFichierRegressiTest.class.getResource("/exports/chute.rw3").toURI()));
        InterfaceVariable variables = relu.getInterfaceVariable();
        assertEquals(2, relu.getTabPage().size());
        assertEquals("[t, z, g]", variables.getListeNomVariable().toString());
        assertEquals("z(m)", variables.getElementVariable(1).getNomUniteVariable());
        assertEquals(2, variables.getElementVariable(1).getNbrePage());
        assertEquals(3, variables.getElementVariable(1).getNbreValeur(0));
        assertEquals(1.25, variables.getElementVariable(1).getValeur(1, 1), 0);
        // le paramètre du mémo
        assertEquals(5, variables.getElementVariable(2).getgenreVariable());
        assertEquals(9.81, variables.getElementVariable(2).getValeur(1, 0), 0);
        // dans le tableau (colonnes ajoutées par un autre fil), avec une unité vide et la précision par défaut
        JXTable tableau = relu.getFrameTableau().getPanelTableau(1).getTableValeur();
        attendre(() -> tableau.getColumnCount() == 3 ? true : null);
        assertEquals("g()", tableau.getColumnName(2));
        assertEquals("9.81", tableau.getValueAt(0, 2).toString());
    }

    @Test
    public void lettreGrecqueReecriteDansLeCodageDuFichier() throws Exception {
        // « € » code α dans un fichier Regressi : z est renommée ainsi
        File rw3 = dossier.newFile("alpha.rw3"), sortie = dossier.newFile("sortie.rw3");
        String texte = new String(Files.readAllBytes(new File(ClassFichierRegressiTest.class.getResource("/exports/chute.rw3").toURI()).toPath()), "UTF-8");
        // The resource is read as UTF-8 but written in the platform charset, the same one used to
        // read the export below; only the z line becomes €.
        Files.write(rw3.toPath(), texte.replace("\nz\n", "\n\u20ac\n").getBytes(Charset.defaultCharset()));
        ClassFenetreFichier relu = importer(rw3);
        assertEquals("\u03b1", relu.getInterfaceVariable().getElementVariable(1).getNomVariable());
        ClassFichierRegressi FichierReg = new ClassFichierRegressi();
        FichierReg.setCheminEntree(sortie);
        FichierReg.setFichierFenetre(relu);
        FichierReg.EnregistrementRegressi();
        // The renamed variable must be written back as €, on line index 3 of the export.
        assertEquals("\u20ac", Files.readAllLines(sortie.toPath(), Charset.defaultCharset()).get(3));
    }

    @Test
    public void enregistrementSurUnDisquePleinSignale() throws Exception {
        // /dev/full refuse toute écriture, comme un disque plein
        ClassFichierRegressi FichierReg = new ClassFichierRegressi();
        FichierReg.setCheminEntree(new File("/dev/full"));
        FichierReg.setFichierFenetre(documentTXY(frame));
        // Posted so the error message can be found and answered from this thread.
        SwingUtilities.invokeLater(FichierReg::EnregistrementRegressi);
        JOptionPane message = attendre(() -> DocumentTest.affiche(JOptionPane.class));
        assertTrue(message.getMessage().toString().startsWith("Erreur d'enregistrement"));
        // Setting the value closes the message as if OK had been pressed.
        edt(() -> message.setValue(JOptionPane.OK_OPTION));
    }

    private static ClassFenetreFichier importer(File fichier) throws Exception {
        // Count taken before opening: once the list grows, the new document is the element at this
        // index.
        final int avant = FrameMDI.GestionBureaux.getSize();
        // The document may still be loading after this call returns, hence the wait below.
        frame.OuvertureFichierRegressi(fichier);
        // lu une fois les onglets du tableau créés pour chaque page
        return attendre(() -> FrameMDI.GestionBureaux.getSize() > avant && FrameMDI.GestionBureaux.elementAt(avant).getTabPage().size() > 0
                && FrameMDI.GestionBureaux.elementAt(avant).getFrameTableau().getPanelTableau().size()
                == FrameMDI.GestionBureaux.elementAt(avant).getTabPage().size()
                ? FrameMDI.GestionBureaux.elementAt(avant) : null);
    }

    // ---------------------------------------------------------------------------------------------
    // Aides communes : un document t, x, y de deux pages, un bouton par son texte, le choix d'un fichier.

    /**
     * Nouveau document expérimental, variables t(s), x(m), y(m) ajoutées par la liste des
     * variables, une seconde page par le bouton de la barre d'outils, puis les valeurs :
     * page 1 t={0;0,5;1} x={1,5;2,25;3} y={4;5}, page 2 t={0;1} x={-1;2,5} y={7;8}.
     */
    static ClassFenetreFichier documentTXY(final FrameMDI frame) throws Exception {
        final ClassFenetreFichier document = nouveauDocument(frame);
        final String[][] noms = {{"t", "s"}, {"x", "m"}, {"y", "m"}};
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < noms.length; i++) {
                // Each Add click adds a row at index i, which the next two calls fill with the
                // name and the unit.
                frame.DlgNouvelVar.jBtnAdd.doClick();
                frame.DlgNouvelVar.jTableVarExp.setValueAt(noms[i][0], i, 0);
                frame.DlgNouvelVar.jTableVarExp.setValueAt(noms[i][1], i, 1);
            }
            // The second page is added after the three variables, inside the same event-thread
            // task.
            frame.jBtnaddPage_actionPerformed(null);
        });
        // saisie dans le tableau de chaque page, comme au clavier
        final String[][][] valeurs = {{{"0", "0.5", "1"}, {"1.5", "2.25", "3"}, {"4", "5"}}, {{"0", "1"}, {"-1", "2.5"}, {"7", "8"}}};
        SwingUtilities.invokeAndWait(() -> {
            for (int page = 0; page < 2; page++) {
                for (int i = 0; i < 3; i++) {
                    for (int ligne = 0; ligne < valeurs[page][i].length; ligne++) {
                        // Values go in as text at row ligne and column i, like typing; y gets only
                        // two rows on page 1, one fewer than t and x.
                        document.getFrameTableau().getPanelTableau(page).getTableValeur().setValueAt(valeurs[page][i][ligne], ligne, i);
                    }
                }
            }
        });
        return document;
    }

    /**
     * Returns the first button whose text matches exactly, or null when none does.
     */
    static JButton bouton(Container conteneur, String texte) {
        for (JButton b : composants(conteneur, JButton.class)) {
            if (texte.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    /** Choisit le fichier dans le sélecteur que le programme vient d'ouvrir. */
    static void choisirFichier(final File fichier) throws Exception {
        // Takes the first showing window that holds a file chooser.
        final JFileChooser choix = attendre(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && composants(w, JFileChooser.class).size() > 0) {
                    return composants(w, JFileChooser.class).get(0);
                }
            }
            return null;
        });
        SwingUtilities.invokeAndWait(() -> {
            // setSelectedFiles sets the selection a multi-selection chooser reports, and
            // approveSelection then acts as if the approve button were pressed.
            choix.setSelectedFiles(new File[] {fichier});
            choix.approveSelection();
        });
        // Returns only once the chooser is hidden, so callers carry on after the program has taken
        // the file.
        attendre(() -> choix.isShowing() ? null : true);
    }
}
