/*
 * Builds a fixed about box with the logo and name above the version, and a close button
 * underneath. It is packed at the end of initComponents, so it already has its size when the
 * constructor returns.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * About box: the program name with its logo, the version FrameMDI.NroVersion and a button that
 * closes it. FrameMDI sets its place and size.
 */
public class Dialog_About extends JDialog {

    /**
     * Supplies icons by key; handleGetObject returns Object, hence the casts to ImageIcon.
     */
    IconResourceBundle Res = new IconResourceBundle();

    public Dialog_About(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jPanelCentre = new JPanel();
        jLabelNom = new JLabel();
        jLabelVersion = new JLabel();
        jPanelBouton = new JPanel();
        jBtnFermer = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("A propos d'ATNT");

        // Two rows of one column, so both labels get the same height, one above the other.
        jPanelCentre.setLayout(new GridLayout(2, 1));
        // Empty border that only adds a margin around the two labels.
        jPanelCentre.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
        jLabelNom.setIcon((ImageIcon) Res.handleGetObject("ATNx32"));
        jLabelNom.setText("ATNT");
        jLabelNom.setFont(new Font("Dialog", Font.BOLD, 24));
        jLabelNom.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelCentre.add(jLabelNom);
        // The version is read once, when the dialog is built.
        jLabelVersion.setText("version " + FrameMDI.NroVersion);
        jLabelVersion.setFont(new Font("Dialog", Font.PLAIN, 14));
        jLabelVersion.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelCentre.add(jLabelVersion);
        getContentPane().add(jPanelCentre, BorderLayout.CENTER);

        jBtnFermer.setIcon((ImageIcon) Res.handleGetObject("Quitterx24"));
        jBtnFermer.setText("Fermer");
        jBtnFermer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtnFermerActionPerformed(evt);
            }
        });
        jPanelBouton.setLayout(new FlowLayout(FlowLayout.CENTER));
        jPanelBouton.add(jBtnFermer);
        getContentPane().add(jPanelBouton, BorderLayout.SOUTH);
        // Enter closes the dialog, since the close button is the default button.
        getRootPane().setDefaultButton(jBtnFermer);

        // Packs after every component has been added, so the size fits the icon and the large bold
        // name.
        pack();
    }

    /**
     * Disposing gives the same result as closing from the title bar, because of DISPOSE_ON_CLOSE.
     */
    private void jBtnFermerActionPerformed(ActionEvent evt) {
        dispose();
    }

    private JButton jBtnFermer;
    private JLabel jLabelNom;
    private JLabel jLabelVersion;
    private JPanel jPanelBouton;
    private JPanel jPanelCentre;
}
