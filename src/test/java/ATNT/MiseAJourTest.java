/*
 * Checks the update feature against a version list served over HTTP on this machine. A local
 * server answers every request with whatever the shared string holds at that moment, and the
 * application is started with AdresseMiseAJour pointing at that server. The test then swaps the
 * string between calls to the update menu action and, after each call, waits for a message dialog
 * containing an expected text. The string must be set before demarrer, because the startup check
 * reads the list straight away.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The update check, pointed by ATN.ini's AdresseMiseAJour at a version list served on this machine.
 */
public class MiseAJourTest {

    /**
     * Written by the test thread and read by the server's handler thread, hence volatile. Each new
     * value changes the next response only.
     */
    private static volatile String liste;
    private static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        // Port 0 lets the operating system choose a free port, which is read back through
        // getAddress().getPort() to build the update address.
        HttpServer serveur = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        serveur.createContext("/", new HttpHandler() {
            public void handle(HttpExchange echange) throws java.io.IOException {
                // The context "/" matches every path, so the request for VersionLogiciel.xml gets
                // the current list whatever path it uses.
                byte[] corps = liste.getBytes("UTF-8");
                // The length passed is the UTF-8 byte count, not the character count, so non-ASCII
                // text in a list is still sent whole.
                echange.sendResponseHeaders(200, corps.length);
                OutputStream sortie = echange.getResponseBody();
                sortie.write(corps);
                sortie.close();
            }
        });
        serveur.start();
        // Set before demarrer because starting the program fetches the list at once. This first
        // list announces 0.16.0, which the first assertion waits for.
        liste = "<versions><logiciel version=\"0.16.0\">ATNT</logiciel></versions>";
        frame = demarrer("AdresseMiseAJour", "http://localhost:" + serveur.getAddress().getPort() + "/VersionLogiciel.xml");
    }

    /** Waits for the message box holding the text, closes it and says whether it came. */
    private static boolean message(String texte) throws Exception {
        // Polls up to 100 times with 100 ms pauses, giving each expected message about ten seconds
        // to appear before false is returned.
        for (int essai = 0; essai < 100; essai++) {
            for (final Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // Every showing JDialog is treated as an option-pane dialog, and its first
                    // content component is read as the JOptionPane.
                    final JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    if (String.valueOf(p.getMessage()).contains(texte)) {
                        // The dialog is disposed on the event thread and the call waits for it, so
                        // the dialog is gone before the next expected message is searched for.
                        SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                w.dispose();
                            }
                        });
                        return true;
                    }
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void versionsAnnonceesDepuisLaListeServie() throws Exception {
        // au démarrage : une version plus récente est annoncée
        assertTrue(message("0.16.0"));
        // menu Mise à jour : la version de la liste du stand-in
        File dossier = new File(System.getProperty("user.dir")).getAbsoluteFile();
        // Walks up the parent directories from the working directory until the list file is found,
        // so the test runs from the module directory or from any folder above it.
        while (!new File(dossier, "stubs/update/VersionLogiciel.xml").exists()) {
            dossier = dossier.getParentFile();
        }
        liste = new String(Files.readAllBytes(new File(dossier, "stubs/update/VersionLogiciel.xml").toPath()), "UTF-8");
        // Calls the menu handler directly with a null event; the list served from now on is the
        // file just read, which must announce 0.15.2.
        frame.jMenuUpdate_actionPerformed(null);
        assertTrue(message("0.15.2"));
        // une liste sans ATNT : message d'erreur
        liste = "<versions><logiciel version=\"9.0.0\">Autre</logiciel></versions>";
        frame.jMenuUpdate_actionPerformed(null);
        // Only the start of the error text is matched; the list names a single entry, which is not
        // ATNT.
        assertTrue(message("Erreur lors du t"));
    }
}
