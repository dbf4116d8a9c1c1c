package ATNT;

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

import javax.swing.SwingUtilities;

/**
 * Aides communes des tests : le programme démarré comme par l'utilisateur (ATN.ini et
 * FichierRecents.xml dans le dossier de travail, puis main), l'attente et le fil d'évènements.
 */
final class Programme {

    private Programme() {
    }

    /** Écrit ATN.ini (réglages par défaut, puis les paires clé, valeur données) et une liste de fichiers récents vide. */
    static void configuration(String... autres) throws Exception {
        Properties ini = new Properties();
        String[] cles = {"LANGUE", "fr", "PAYS", "FR", "BASE", "Classique", "NRO_BASE", "1",
            "Nbre_File_Recents", "10", "LAF_Vue", "0", "LogicielVisualisationPDF", "", "FichierCSS", "",
            "DelaiEnregistrementAutomatique", "5", "MESSAGE_Curseur", "true", "MESSAGE_Delete", "true"};
        for (int i = 0; i < cles.length; i += 2) {
            ini.setProperty(cles[i], cles[i + 1]);
        }
        for (int i = 0; i < autres.length; i += 2) {
            ini.setProperty(autres[i], autres[i + 1]);
        }
        FileOutputStream sortie = new FileOutputStream(new File(System.getProperty("user.dir"), "ATN.ini"));
        ini.store(sortie, null);
        sortie.close();
        FileWriter recents = new FileWriter(new File(System.getProperty("user.dir"), "FichierRecents.xml"));
        recents.write("<FichiersRecents/>");
        recents.close();
    }

    /** Configuration puis démarrage par ApplicationTracer.main ; rend la fenêtre principale. */
    static FrameMDI demarrer(String... autres) throws Exception {
        configuration(autres);
        ApplicationTracer.main(new String[0]);
        return attendre(new Callable<FrameMDI>() {
            public FrameMDI call() {
                return fenetre(FrameMDI.class);
            }
        });
    }

    /** Nouveau document expérimental par le menu, rendu une fois construit (son enregistrement automatique lancé en dernier). */
    static ClassFenetreFichier nouveauDocument(FrameMDI frame) throws Exception {
        final int avant = FrameMDI.GestionBureaux.getSize();
        frame.jMenuExperimentale_actionPerformed(null);
        return attendre(new Callable<ClassFenetreFichier>() {
            public ClassFenetreFichier call() {
                return FrameMDI.GestionBureaux.getSize() > avant
                        && FrameMDI.GestionBureaux.elementAt(avant).getThreadEnreg().isAlive()
                        ? FrameMDI.GestionBureaux.elementAt(avant) : null;
            }
        });
    }

    /** Ouvre un document XML comme le menu Ouvrir : sur le fil d'évènements, qui attend la lecture. */
    static ClassFenetreFichier ouvrir(final FrameMDI frame, final File fichier) throws Exception {
        edt(new Runnable() {
            public void run() {
                frame.OuvertureFormatXML(fichier);
            }
        });
        return FrameMDI.GestionBureaux.elementAt(FrameMDI.GestionBureaux.getSize() - 1);
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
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

    /** Première fenêtre affichée de cette classe, ou null. */
    static <T extends Window> T fenetre(Class<T> classe) {
        for (Window w : Window.getWindows()) {
            if (classe.isInstance(w) && w.isShowing()) {
                return classe.cast(w);
            }
        }
        return null;
    }

    /** Composants de cette classe sous le conteneur, dans l'ordre de l'arbre. */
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
}
