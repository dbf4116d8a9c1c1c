package ATNT;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * Start-up window showing the image, centred on the screen. It is shown from the constructor and
 * disposed by a timer after delai milliseconds, so the start-up goes on meanwhile.
 */
public class ClassSplashScreen extends JWindow {

    public ClassSplashScreen(ImageIcon image, Frame f, int delai) {
        super(f);
        JLabel jLabelImage = new JLabel(image);
        getContentPane().add(jLabelImage, BorderLayout.CENTER);
        pack();
        // centrage sur l'écran
        setLocationRelativeTo(null);
        setVisible(true);
        Timer fermeture = new Timer(delai, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                setVisible(false);
                dispose();
            }
        });
        fermeture.setRepeats(false);
        fermeture.start();
    }
}
