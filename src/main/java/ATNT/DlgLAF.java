package ATNT;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Choix de l'apparence (look and feel) parmi celles que connaît ApplicationTracer.Initialisation_LAF.
 * Appliquer change l'apparence de toutes les fenêtres ouvertes et enregistre BASE et NRO_BASE dans
 * ATN.ini.
 */
public class DlgLAF extends JDialog {

    /**
     * Valeurs de BASE comprises par ApplicationTracer.Initialisation_LAF.
     */
    static final String[] LISTE_BASE = {"Classique", "Plastic3D", "Extra", "InfoNode"};
    /**
     * Pour chaque BASE, le nom de chaque valeur de NRO_BASE, dans l'ordre des case de
     * Initialisation_LAF.
     */
    static final String[][] LISTE_THEME = {
        {"GTK", "Metal", "Motif", "Windows", "Multi-plateforme"},
        {"Brown Sugar", "Dark Star", "Desert Bluer", "Experience Blue", "Sky Green", "Sky Krupp"},
        {"Kunststoff", "Liquid", "NimROD", "Synthetica", "Lipstik"},
        {"InfoNode", "Blue Ice", "Dark Blue Green", "Gray", "Soft Gray"}};

    IconResourceBundle ResIcon = new IconResourceBundle();

    public DlgLAF() {
        initComponents();
        // sélection de l'apparence en cours
        String Base = ApplicationTracer.FichierConfiguration.getProperty("BASE", "Classique");
        int NroBase = Integer.parseInt(ApplicationTracer.FichierConfiguration.getProperty("NRO_BASE", "0"));
        int Index = 0;
        for (int i = 0; i < LISTE_BASE.length; i++) {
            if (LISTE_BASE[i].equals(Base) && NroBase < LISTE_THEME[i].length) {
                jListLAF.setSelectedIndex(Index + NroBase);
            }
            Index += LISTE_THEME[i].length;
        }
    }

    private void initComponents() {
        ModeleListe = new DefaultListModel<String>();
        jListLAF = new JList<String>(ModeleListe);
        jScrollPane1 = new JScrollPane();
        jPanelBoutons = new JPanel();
        jBtnAppliquer = new JButton();
        jBtnQuit = new JButton();

        setTitle("Apparence");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // une ligne par couple (BASE, NRO_BASE), dans l'ordre de LISTE_BASE puis de LISTE_THEME
        for (int i = 0; i < LISTE_BASE.length; i++) {
            for (int j = 0; j < LISTE_THEME[i].length; j++) {
                ModeleListe.addElement(LISTE_BASE[i] + " : " + LISTE_THEME[i][j]);
            }
        }
        jListLAF.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jListLAF);
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        jPanelBoutons.setLayout(new FlowLayout());
        jBtnAppliquer.setText("Appliquer");
        jBtnAppliquer.setIcon((ImageIcon) ResIcon.handleGetObject("Validerx24"));
        jBtnAppliquer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnAppliquerActionPerformed(evt);
            }
        });
        jPanelBoutons.add(jBtnAppliquer);

        jBtnQuit.setText("Quitter");
        jBtnQuit.setIcon((ImageIcon) ResIcon.handleGetObject("Quitterx24"));
        jBtnQuit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        jPanelBoutons.add(jBtnQuit);

        getContentPane().add(jPanelBoutons, BorderLayout.SOUTH);
    }

    private void jBtnAppliquerActionPerformed(ActionEvent evt) {
        int NroTheme = jListLAF.getSelectedIndex();
        if (NroTheme != -1) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // retrouve la BASE de la ligne choisie et son rang dans cette BASE
            int NroBase = 0;
            while (NroTheme >= LISTE_THEME[NroBase].length) {
                NroTheme -= LISTE_THEME[NroBase].length;
                NroBase++;
            }
            ApplicationLAF(LISTE_BASE[NroBase], NroTheme);
            ApplicationTracer.saveFichierConfiguration();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Fixe BASE et NRO_BASE (sans enregistrer ATN.ini), installe le look and feel correspondant et
     * l'applique à toutes les fenêtres ouvertes.
     */
    static void ApplicationLAF(String Base, int NroBase) {
        ApplicationTracer.FichierConfiguration.setProperty("BASE", Base);
        ApplicationTracer.FichierConfiguration.setProperty("NRO_BASE", Integer.toString(NroBase));
        ApplicationTracer.Initialisation_LAF();
        for (Window Fenetre : Window.getWindows()) {
            SwingUtilities.updateComponentTreeUI(Fenetre);
        }
    }

    // Variables declaration
    private DefaultListModel<String> ModeleListe;
    JList<String> jListLAF;
    private JScrollPane jScrollPane1;
    private JPanel jPanelBoutons;
    JButton jBtnAppliquer;
    JButton jBtnQuit;
    // End of variables declaration
}
