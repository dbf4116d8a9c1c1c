package ATNT;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Glass pane of the main window, shown while a long task runs: a translucent white layer with a
 * turning ring of bars in the centre. While shown it takes the mouse events, so the windows below
 * cannot be used.
 * start, stop and interrupt are called from worker threads, sometimes while the event thread is
 * waiting for that worker (FrameMDI.OuvertureFichier). They never wait for the event thread: the
 * change is only queued with invokeLater, in call order.
 */
public class ClassAnimationWait extends JComponent {

    private static final int NBRE_BARRES = 12;
    private static final Color COULEUR_BARRE = new Color(0, 133, 235);
    // barre en tête de l'anneau, avancée à chaque pas du timer
    private int Etape = 0;
    // opacité de l'ensemble, diminuée pas à pas après stop()
    private float Opacite = 1f;
    private boolean Arret = false;
    private Timer Animation;

    public ClassAnimationWait() {
        setOpaque(false);
        setVisible(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // un écouteur suffit pour que les clics ne passent plus aux composants dessous
        MouseAdapter bloqueSouris = new MouseAdapter() {
        };
        addMouseListener(bloqueSouris);
        addMouseMotionListener(bloqueSouris);
        Animation = new Timer(80, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Etape = (Etape + 1) % NBRE_BARRES;
                if (Arret) {
                    Opacite -= 0.2f;
                    if (Opacite <= 0f) {
                        Animation.stop();
                        setVisible(false);
                        return;
                    }
                }
                repaint();
            }
        });
    }

    /**
     * Shows the layer and starts the animation.
     */
    public void start() {
        executer(new Runnable() {

            public void run() {
                Arret = false;
                Opacite = 1f;
                setVisible(true);
                Animation.start();
            }
        });
    }

    /**
     * Fades the layer out over a few steps, then hides it.
     */
    public void stop() {
        executer(new Runnable() {

            public void run() {
                Arret = true;
            }
        });
    }

    /**
     * Hides the layer at once.
     */
    public void interrupt() {
        executer(new Runnable() {

            public void run() {
                Animation.stop();
                setVisible(false);
            }
        });
    }

    // sur le thread d'évènements directement, sinon mis en file sans attendre
    private void executer(Runnable action) {
        if (SwingUtilities.isEventDispatchThread()) {
            action.run();
        } else {
            SwingUtilities.invokeLater(action);
        }
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // voile blanc translucide
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f * Opacite));
        g2.setColor(Color.WHITE);
        g2.fillRect(0, 0, getWidth(), getHeight());
        // anneau de barres : la barre de tête est pleine, les suivantes de plus en plus pâles
        g2.translate(getWidth() / 2, getHeight() / 2);
        g2.setColor(COULEUR_BARRE);
        for (int i = 0; i < NBRE_BARRES; i++) {
            int retard = (Etape - i + NBRE_BARRES) % NBRE_BARRES;
            float alpha = Opacite * (1f - (float) retard / NBRE_BARRES);
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            g2.fill(new RoundRectangle2D.Float(14, -4, 22, 8, 8, 8));
            g2.rotate(2 * Math.PI / NBRE_BARRES);
        }
        g2.dispose();
    }
}
