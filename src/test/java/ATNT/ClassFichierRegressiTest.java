package ATNT;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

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

    static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        frame = demarrerProgramme();
    }

    @Test
    public void exportPuisImportRendLesMemesVariablesPagesEtValeurs() throws Exception {
        ClassFenetreFichier document = documentTXY(frame);
        File fichier = dossier.newFile("txy.rw3");
        // comme FrameMDI.jMenuEnregistrerRW3_actionPerformed
        ClassFichierRegressi FichierReg = new ClassFichierRegressi();
        FichierReg.setCheminEntree(fichier);
        FichierReg.setFichierFenetre(document);
        FichierReg.EnregistrementRegressi();

        ClassFenetreFichier relu = importer(fichier);
        assertEquals(2, relu.getTabPage().size());
        assertEquals(1, relu.getTabPage().get(1).getNroPage());
        assertEquals(3, relu.getInterfaceVariable().getNbreVariable());
        for (int i = 0; i < 3; i++) {
            ClassVariable avant = document.getInterfaceVariable().getElementVariable(i);
            ClassVariable apres = relu.getInterfaceVariable().getElementVariable(i);
            assertEquals(avant.getNomUniteVariable(), apres.getNomUniteVariable());
            assertEquals(2, apres.getNbrePage());
            for (int page = 0; page < 2; page++) {
                for (int j = 0; j < avant.getNbreValeur(page); j++) {
                    assertEquals(avant.getValeur(page, j), apres.getValeur(page, j), 0);
                }
            }
        }
        // y, plus courte, est complétée par une valeur vide
        assertEquals(Double.NaN, relu.getInterfaceVariable().getElementVariable(2).getValeur(0, 2), 0);
    }

    @Test
    public void fichierRegressiEcritALaMainEstImporte() throws Exception {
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
    }

    private static ClassFenetreFichier importer(File fichier) throws Exception {
        final int avant = FrameMDI.GestionBureaux.getSize();
        frame.OuvertureFichierRegressi(fichier);
        // lu une fois les onglets du tableau créés pour chaque page
        return attendre(() -> FrameMDI.GestionBureaux.getSize() > avant && FrameMDI.GestionBureaux.elementAt(avant).getTabPage().size() > 0
                && FrameMDI.GestionBureaux.elementAt(avant).getFrameTableau().getPanelTableau().size()
                == FrameMDI.GestionBureaux.elementAt(avant).getTabPage().size()
                ? FrameMDI.GestionBureaux.elementAt(avant) : null);
    }

    // ---------------------------------------------------------------------------------------------
    // Aides communes : le programme démarré comme par l'utilisateur, un document t, x, y de deux pages.

    static FrameMDI demarrerProgramme() throws Exception {
        Properties ini = new Properties();
        String[] cles = {"LANGUE", "fr", "PAYS", "FR", "BASE", "Classique", "NRO_BASE", "1",
            "Nbre_File_Recents", "10", "LAF_Vue", "0", "LogicielVisualisationPDF", "", "FichierCSS", "",
            "DelaiEnregistrementAutomatique", "5", "MESSAGE_Curseur", "true", "MESSAGE_Delete", "true"};
        for (int i = 0; i < cles.length; i += 2) {
            ini.setProperty(cles[i], cles[i + 1]);
        }
        FileOutputStream sortie = new FileOutputStream(new File(System.getProperty("user.dir"), "ATN.ini"));
        ini.store(sortie, null);
        sortie.close();
        FileWriter recents = new FileWriter(new File(System.getProperty("user.dir"), "FichierRecents.xml"));
        recents.write("<FichiersRecents/>");
        recents.close();
        ApplicationTracer.main(new String[0]);
        return attendre(() -> fenetre(FrameMDI.class));
    }

    /**
     * Nouveau document expérimental, variables t(s), x(m), y(m) ajoutées par la liste des
     * variables, une seconde page par le bouton de la barre d'outils, puis les valeurs :
     * page 1 t={0;0,5;1} x={1,5;2,25;3} y={4;5}, page 2 t={0;1} x={-1;2,5} y={7;8}.
     */
    static ClassFenetreFichier documentTXY(final FrameMDI frame) throws Exception {
        final int avant = FrameMDI.GestionBureaux.getSize();
        frame.jMenuExperimentale_actionPerformed(null);
        final ClassFenetreFichier document = attendre(() -> FrameMDI.GestionBureaux.getSize() > avant
                && FrameMDI.GestionBureaux.elementAt(avant).getThreadEnreg().isAlive()
                ? FrameMDI.GestionBureaux.elementAt(avant) : null);
        final String[][] noms = {{"t", "s"}, {"x", "m"}, {"y", "m"}};
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < noms.length; i++) {
                frame.DlgNouvelVar.jBtnAdd.doClick();
                frame.DlgNouvelVar.jTableVarExp.setValueAt(noms[i][0], i, 0);
                frame.DlgNouvelVar.jTableVarExp.setValueAt(noms[i][1], i, 1);
            }
            frame.jBtnaddPage_actionPerformed(null);
        });
        // saisie dans le tableau de chaque page, comme au clavier
        final String[][][] valeurs = {{{"0", "0.5", "1"}, {"1.5", "2.25", "3"}, {"4", "5"}}, {{"0", "1"}, {"-1", "2.5"}, {"7", "8"}}};
        SwingUtilities.invokeAndWait(() -> {
            for (int page = 0; page < 2; page++) {
                for (int i = 0; i < 3; i++) {
                    for (int ligne = 0; ligne < valeurs[page][i].length; ligne++) {
                        document.getFrameTableau().getPanelTableau(page).getTableValeur().setValueAt(valeurs[page][i][ligne], ligne, i);
                    }
                }
            }
        });
        return document;
    }

    static <T extends Window> T fenetre(Class<T> classe) {
        for (Window w : Window.getWindows()) {
            if (classe.isInstance(w) && w.isShowing()) {
                return classe.cast(w);
            }
        }
        return null;
    }

    static JButton bouton(Container conteneur, String texte) {
        for (JButton b : composants(conteneur, JButton.class)) {
            if (texte.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    static <T extends Component> List<T> composants(Container conteneur, Class<T> classe) {
        List<T> liste = new ArrayList<T>();
        for (Component c : conteneur.getComponents()) {
            if (classe.isInstance(c)) {
                liste.add(classe.cast(c));
            }
            if (c instanceof Container) {
                liste.addAll(composants((Container) c, classe));
            }
        }
        return liste;
    }

    /** Choisit le fichier dans le sélecteur que le programme vient d'ouvrir. */
    static void choisirFichier(final File fichier) throws Exception {
        final JFileChooser choix = attendre(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && composants(w, JFileChooser.class).size() > 0) {
                    return composants(w, JFileChooser.class).get(0);
                }
            }
            return null;
        });
        SwingUtilities.invokeAndWait(() -> {
            choix.setSelectedFiles(new File[] {fichier});
            choix.approveSelection();
        });
        attendre(() -> choix.isShowing() ? null : true);
    }

    static <T> T attendre(Callable<T> condition) throws Exception {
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
