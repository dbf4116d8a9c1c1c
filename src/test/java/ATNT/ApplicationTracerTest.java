/*
 * Starts the whole program once for the class and checks the main window through its Swing
 * components, touching them from the test thread only through SwingUtilities.invokeLater or
 * invokeAndWait. demarrage writes a recent-files list that names a file it has just deleted, then
 * calls main and waits for the FrameMDI window, which every test then shares. Actions that open a
 * dialog are posted with invokeLater, so the test thread stays free to find the dialog, answer it
 * and wait until it is hidden. Each wait uses a callable that returns null to keep waiting and a
 * value once the awaited state is reached.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program as a user does (ATN.ini in the working directory, then main) and drives the
 * main window.
 */
public class ApplicationTracerTest {

    /**
     * Expected texts are looked up by key in this bundle rather than written out here.
     */
    private static final ResourceBundle ressource = ResourceBundle.getBundle("ATNT/ListIcon");
    /**
     * Shared by every test, so a test that left a dialog open or closed the window would affect
     * the tests that follow.
     */
    private static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        // FichierRecents.xml is written here, and the recent menu is expected to show its entry,
        // so the program reads it from the working directory.
        File dossier = new File(System.getProperty("user.dir"));
        configuration();
        // un fichier récent qui n'existe plus
        File absent = new File(dossier, "absent.xml");
        // Deleted so the recent entry surely points to a missing file; delete just returns false
        // when the file is already absent.
        absent.delete();
        // Written before main, so the recent-documents menu is built from this single entry, which
        // fichierRecentAbsentAfficheUnAvertissement expects as item 0 named absent.xml.
        FileWriter recents = new FileWriter(new File(dossier, "FichierRecents.xml"));
        recents.write("<FichiersRecents><Lien>" + absent.getAbsolutePath()
                + "<Nom>absent.xml</Nom><DateLecture>0</DateLecture></Lien></FichiersRecents>");
        recents.close();

        // The window is awaited rather than taken at once, so the test does not depend on when
        // main makes it appear.
        ApplicationTracer.main(new String[0]);
        frame = attendreFenetre(FrameMDI.class);
    }

    @Test
    public void demarrageAfficheLaFenetrePrincipale() throws Exception {
        assertEquals("ATNT", frame.getTitle());
        assertEquals(3, frame.getJMenuBar().getMenuCount());
        assertEquals(ressource.getString("Fichier"), frame.getJMenuBar().getMenu(0).getText());
        assertTrue(frame.jToolBar1.isShowing());
        // The quit button must sit directly in the toolbar, not in a nested panel.
        assertSame(frame.jToolBar1, frame.jBtnQuit.getParent());
        // The frame's glass pane must be the shared FrameMDI.glassPane that the animation test
        // starts and stops.
        assertSame(FrameMDI.glassPane, frame.getGlassPane());
    }

    @Test
    public void fermetureDemandeConfirmation() throws Exception {
        // Posted rather than run with invokeAndWait: invokeAndWait would not return until the
        // confirmation was answered, and this thread is the one that answers it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        });
        // Searches every showing window for an option pane carrying the bundle's confirmation
        // message, so that no other option pane is taken for it.
        final JOptionPane question = attendre(new Callable<JOptionPane>() {
            public JOptionPane call() {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing()) {
                        for (JOptionPane p : composants(w, JOptionPane.class)) {
                            if (ressource.getString("Fermeture_d'ATNT,_confirmez-vous_?").equals(p.getMessage())) {
                                return p;
                            }
                        }
                    }
                }
                return null;
            }
        });
        // répondre Non : la fenêtre reste ouverte
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Setting the value closes the pane's dialog as if No had been pressed.
                question.setValue(JOptionPane.NO_OPTION);
            }
        });
        // Waits until the question is hidden, so the check on the frame runs after the No answer
        // has been handled.
        attendre(new Callable<Boolean>() {
            public Boolean call() {
                return question.isShowing() ? null : true;
            }
        });
        assertTrue(frame.isShowing());
    }

    @Test
    public void animationDemarreSansAttendreLeThreadEvenements() throws Exception {
        // Array of one, so the anonymous runnable can hand the worker thread back to the test.
        final Thread[] travail = new Thread[1];
        // comme FrameMDI.OuvertureFichier : le thread d'évènements attend le travail qui lance l'animation
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                travail[0] = new Thread(new Runnable() {
                    public void run() {
                        FrameMDI.glassPane.start();
                    }
                });
                travail[0].start();
                try {
                    // The event thread blocks here for up to 5000 ms, as in
                    // FrameMDI.OuvertureFichier; if start needed the event thread synchronously,
                    // the worker would still be alive after the timeout.
                    travail[0].join(5000);
                } catch (InterruptedException e) {
                }
            }
        });
        // Alive here only if start waited for the event thread past the 5000 ms join.
        assertFalse(travail[0].isAlive());
        attendre(new Callable<Boolean>() {
            public Boolean call() {
                return FrameMDI.glassPane.isShowing() ? true : null;
            }
        });
        // stop is also called off the event thread, as start was.
        Thread arret = new Thread(new Runnable() {
            public void run() {
                FrameMDI.glassPane.stop();
            }
        });
        arret.start();
        arret.join();
        attendre(new Callable<Boolean>() {
            public Boolean call() {
                // Done once the glass pane is hidden again; isVisible is checked rather than
                // isShowing, because showing also depends on the frame.
                return FrameMDI.glassPane.isVisible() ? null : true;
            }
        });
    }

    @Test
    public void aProposMontreNomEtVersion() throws Exception {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The handler is called directly with a null event instead of through the menu,
                // and it is posted so this thread is free to find the dialog while the handler
                // runs.
                frame.jMenuAPropos_actionPerformed(null);
            }
        });
        Dialog_About about = attendreFenetre(Dialog_About.class);
        List<String> textes = textes(about);
        assertTrue(textes.contains("ATNT"));
        // The whole list is passed as the message, so a failure shows every label text.
        assertTrue(textes.toString(), textes.toString().contains(FrameMDI.NroVersion));
        // The dialog's first button is clicked and must close it.
        cliquer(composants(about, JButton.class).get(0));
        assertFermee(about);
    }

    @Test
    public void fichierRecentAbsentAfficheUnAvertissement() throws Exception {
        // Item 0 is the entry written in demarrage.
        final AbstractButton recent = frame.jMenuDocumentRecent.getItem(0);
        assertEquals("absent.xml", recent.getText());
        cliquer(recent);
        DlgMessage message = attendreFenetre(DlgMessage.class);
        assertTrue(textes(message).contains(ressource.getString("Fichier_inexistante_ou_deplace")));
        cliquer(composants(message, JButton.class).get(0));
        assertFermee(message);
        // l'entrée disparaît du menu une fois le message fermé
        attendre(new Callable<Boolean>() {
            public Boolean call() {
                // Done once the item has been detached from the menu.
                return recent.getParent() == null ? true : null;
            }
        });
    }

    // ---------------------------------------------------------------------------------------------

    private static <T extends Window> T attendreFenetre(final Class<T> classe) throws Exception {
        // Returns the window of that class once fenetre finds one.
        return attendre(new Callable<T>() {
            public T call() {
                return fenetre(classe);
            }
        });
    }

    private static void assertFermee(final Window w) throws Exception {
        // The callable gives true only once w is hidden; assertNotNull fails if the wait yields no
        // value.
        assertNotNull(attendre(new Callable<Boolean>() {
            public Boolean call() {
                return w.isShowing() ? null : true;
            }
        }));
    }

    private static void cliquer(final AbstractButton bouton) {
        // Posted, not awaited, since the click may open a dialog that the caller must then find
        // and answer.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                bouton.doClick();
            }
        });
    }

    /**
     * Collects label texts only; text in buttons or fields is left out, so assertions built on
     * this list must target labels.
     */
    private static List<String> textes(Container c) {
        List<String> liste = new ArrayList<String>();
        for (JLabel l : composants(c, JLabel.class)) {
            liste.add(l.getText());
        }
        return liste;
    }
}
