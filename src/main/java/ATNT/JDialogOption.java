/*
 * Shows the program preferences in a tabbed dialog, filled from the shared
 * ApplicationTracer.FichierConfiguration properties and written back to them when the user
 * validates. The constructor builds the widgets first and only then loads the stored values into
 * them, because loading needs the components to exist. Valider copies every field into the
 * properties, pushes the auto-save settings into FrameMDI's static fields and open documents,
 * applies a new look only when base or theme changed, and then saves the file. Annuler and the
 * window close box both just dispose the dialog, so nothing is written.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Préférences du programme, gardées dans ApplicationTracer.FichierConfiguration (ATN.ini).
 * Valider les enregistre dans ATN.ini, Annuler ferme sans rien changer.
 */
public class JDialogOption extends JDialog {

    /**
     * Valeurs de DERIVEE_lissage : le rang + 1 est l'ordre du polynôme de ClassDerivee.
     */
    static final String[] LISTE_LISSAGE = {"affine (ax+b)", "parabolique (ax²+bx+c)", "cubique (ax³+bx²+cx+d)"};
    /**
     * Thèmes des fenêtres d'un document, dans l'ordre de LAF_Vue (ClassFenetreFichier).
     */
    private static final String[] LISTE_VUE = {"Défaut", "Classique", "Dégradé", "Dégradé arrondi", "Soft Blue Ice", "Blue Highlight", "Look and Feel", "Slim Flat"};

    /**
     * Provides the 24-pixel icons of the Valider and Annuler buttons.
     */
    IconResourceBundle ResIcon = new IconResourceBundle();

    public JDialogOption(Frame parent, boolean modal) {
        super(parent, modal);
        // Must run before Initialisation, which writes into the components created here.
        initComponents();
        Initialisation();
    }

    private void initComponents() {
        jTabOption = new JTabbedPane();
        jPanelApparence = new JPanel();
        jComboBase = new JComboBox<String>(DlgLAF.LISTE_BASE);
        // Starts with the themes of the first base; the listener on jComboBase swaps this list
        // whenever the base changes.
        jComboTheme = new JComboBox<String>(DlgLAF.LISTE_THEME[0]);
        jComboVue = new JComboBox<String>(LISTE_VUE);
        // Default 10 recent documents, limited to 1 through 50.
        jSpinnerRecents = new JSpinner(new SpinnerNumberModel(10, 1, 50, 1));
        jPanelFichiers = new JPanel();
        jTextPDF = new JTextField();
        jTextHTML = new JTextField();
        jTextCSS = new JTextField();
        jCheckEnregAuto = new JCheckBox();
        // Auto-save delay in minutes, 1 through 120, default 5.
        jSpinnerDelai = new JSpinner(new SpinnerNumberModel(5, 1, 120, 1));
        jPanelDerivee = new JPanel();
        jSpinnerPoints = new JSpinner(new SpinnerNumberModel(3, 3, 21, 1));
        jComboLissage = new JComboBox<String>(LISTE_LISSAGE);
        jPanelMessages = new JPanel();
        jCheckCurseur = new JCheckBox();
        jCheckDelete = new JCheckBox();
        jPanelBoutons = new JPanel();
        jBtnOK = new JButton();
        jBtnAnnuler = new JButton();

        setTitle("Préférences");
        // Closing the window disposes it exactly like Annuler, leaving the configuration
        // untouched.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanelApparence.setLayout(new GridLayout(0, 2, 5, 5));
        jPanelApparence.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jPanelApparence.add(new JLabel("Apparence :"));
        // la liste des thèmes suit la BASE choisie
        jComboBase.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Replacing the model drops the previous theme selection, so the theme index must
                // be set after the base, as Initialisation does.
                jComboTheme.setModel(new DefaultComboBoxModel<String>(DlgLAF.LISTE_THEME[jComboBase.getSelectedIndex()]));
            }
        });
        jPanelApparence.add(jComboBase);
        jPanelApparence.add(new JLabel("Thème :"));
        jPanelApparence.add(jComboTheme);
        jPanelApparence.add(new JLabel("Fenêtres des documents :"));
        jPanelApparence.add(jComboVue);
        jPanelApparence.add(new JLabel("Nombre de documents récents :"));
        jPanelApparence.add(jSpinnerRecents);
        jTabOption.addTab("Apparence", jPanelApparence);

        jPanelFichiers.setLayout(new GridLayout(0, 2, 5, 5));
        jPanelFichiers.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jPanelFichiers.add(new JLabel("Logiciel de lecture PDF :"));
        jPanelFichiers.add(jTextPDF);
        jPanelFichiers.add(new JLabel("Logiciel de lecture HTML :"));
        jPanelFichiers.add(jTextHTML);
        jPanelFichiers.add(new JLabel("Feuille de style CSS :"));
        jPanelFichiers.add(jTextCSS);
        jCheckEnregAuto.setText("Enregistrement automatique");
        jPanelFichiers.add(jCheckEnregAuto);
        // Empty filler cell so that, in the two-column grid, the delay label starts a new row
        // after the checkbox.
        jPanelFichiers.add(new JLabel());
        jPanelFichiers.add(new JLabel("Délai d'enregistrement (min) :"));
        jPanelFichiers.add(jSpinnerDelai);
        jTabOption.addTab("Fichiers", jPanelFichiers);

        jPanelDerivee.setLayout(new GridLayout(0, 2, 5, 5));
        jPanelDerivee.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jPanelDerivee.add(new JLabel("Nombre de points :"));
        jPanelDerivee.add(jSpinnerPoints);
        jPanelDerivee.add(new JLabel("Lissage :"));
        jPanelDerivee.add(jComboLissage);
        jTabOption.addTab("Dérivée", jPanelDerivee);

        // Single column: each help checkbox gets its own row.
        jPanelMessages.setLayout(new GridLayout(0, 1, 5, 5));
        jPanelMessages.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jCheckCurseur.setText("Aide à l'utilisation du curseur");
        jPanelMessages.add(jCheckCurseur);
        jCheckDelete.setText("Aide à la suppression d'une courbe");
        jPanelMessages.add(jCheckDelete);
        jTabOption.addTab("Messages", jPanelMessages);

        getContentPane().add(jTabOption, BorderLayout.CENTER);

        jPanelBoutons.setLayout(new FlowLayout());
        jBtnOK.setText("Valider");
        jBtnOK.setIcon((ImageIcon) ResIcon.handleGetObject("Validerx24"));
        jBtnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnOKActionPerformed(evt);
            }
        });
        jPanelBoutons.add(jBtnOK);
        jBtnAnnuler.setText("Annuler");
        jBtnAnnuler.setIcon((ImageIcon) ResIcon.handleGetObject("Annulerx24"));
        jBtnAnnuler.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        jPanelBoutons.add(jBtnAnnuler);
        getContentPane().add(jPanelBoutons, BorderLayout.SOUTH);

        // Sizes the dialog to the preferred sizes of the tabs and the button row.
        pack();
    }

    /**
     * Remplit les champs depuis ATN.ini ; une clé absente prend la valeur du fichier par défaut
     * d'ApplicationTracer.
     */
    private void Initialisation() {
        Properties Config = ApplicationTracer.FichierConfiguration;
        // On a non-editable combo, a stored name that is not in LISTE_BASE leaves the current
        // selection unchanged; a real change fires the listener and loads that base's themes
        // before the next line runs.
        jComboBase.setSelectedItem(Config.getProperty("BASE", "Classique"));
        // Clamps the stored theme index to the last entry of the current list, e.g. NRO_BASE 7
        // with four themes selects index 3.
        jComboTheme.setSelectedIndex(Math.min(Integer.parseInt(Config.getProperty("NRO_BASE", "0")), jComboTheme.getItemCount() - 1));
        // Same clamping against the eight entries of LISTE_VUE.
        jComboVue.setSelectedIndex(Math.min(Integer.parseInt(Config.getProperty("LAF_Vue", "0")), LISTE_VUE.length - 1));
        jSpinnerRecents.setValue(Integer.valueOf(Config.getProperty("Nbre_File_Recents", "10")));
        jTextPDF.setText(Config.getProperty("LogicielVisualisationPDF", ""));
        jTextHTML.setText(Config.getProperty("LogicielVisualisationHTML", ""));
        jTextCSS.setText(Config.getProperty("FichierCSS", ""));
        jCheckEnregAuto.setSelected(Boolean.parseBoolean(Config.getProperty("EnregistrementAutomatique", "true")));
        jSpinnerDelai.setValue(Integer.valueOf(Config.getProperty("DelaiEnregistrementAutomatique", "5")));
        jSpinnerPoints.setValue(Integer.valueOf(Config.getProperty("DERIVEE_nbrePoints", "3")));
        // The label text itself is stored, so a value that matches no entry leaves the selection
        // as it is.
        jComboLissage.setSelectedItem(Config.getProperty("DERIVEE_lissage", LISTE_LISSAGE[0]));
        jCheckCurseur.setSelected(Boolean.parseBoolean(Config.getProperty("MESSAGE_Curseur", "true")));
        // les fenêtres graphiques lisent MESSAGE_Delete ; les anciens ATN.ini par défaut n'ont que MESSAGE_DeletePlot
        jCheckDelete.setSelected(Boolean.parseBoolean(Config.getProperty("MESSAGE_Delete", Config.getProperty("MESSAGE_DeletePlot", "true"))));
    }

    private void jBtnOKActionPerformed(ActionEvent evt) {
        Properties Config = ApplicationTracer.FichierConfiguration;
        String Base = jComboBase.getSelectedItem().toString();
        int NroBase = jComboTheme.getSelectedIndex();
        // Computed before any write: with base "Classique" unchanged and theme going from "0" to
        // 2, "2" differs and the look is reapplied. A missing key gives null, which never equals
        // the selection, so it also counts as a change.
        boolean NouvelleApparence = !Base.equals(Config.getProperty("BASE")) || !Integer.toString(NroBase).equals(Config.getProperty("NRO_BASE"));
        // Stored as an index, matching the order of LISTE_VUE.
        Config.setProperty("LAF_Vue", Integer.toString(jComboVue.getSelectedIndex()));
        Config.setProperty("Nbre_File_Recents", jSpinnerRecents.getValue().toString());
        Config.setProperty("LogicielVisualisationPDF", jTextPDF.getText());
        Config.setProperty("LogicielVisualisationHTML", jTextHTML.getText());
        Config.setProperty("FichierCSS", jTextCSS.getText());
        Config.setProperty("EnregistrementAutomatique", Boolean.toString(jCheckEnregAuto.isSelected()));
        Config.setProperty("DelaiEnregistrementAutomatique", jSpinnerDelai.getValue().toString());
        Config.setProperty("DERIVEE_nbrePoints", jSpinnerPoints.getValue().toString());
        // Stores the combo label, which Initialisation matches back with setSelectedItem.
        Config.setProperty("DERIVEE_lissage", jComboLissage.getSelectedItem().toString());
        Config.setProperty("MESSAGE_Curseur", Boolean.toString(jCheckCurseur.isSelected()));
        // Only the new key is written; MESSAGE_DeletePlot stays as it was in the file.
        Config.setProperty("MESSAGE_Delete", Boolean.toString(jCheckDelete.isSelected()));
        // l'enregistrement automatique des documents lit ces deux valeurs (ClassEnregistrementAuto) ;
        // le délai vaut pour les documents ouverts à partir de leur prochaine attente
        FrameMDI.ActivationEnregAuto = jCheckEnregAuto.isSelected();
        // The spinner model was built from int arguments, so its value is an Integer.
        FrameMDI.DelaiEnreg = ((Integer) jSpinnerDelai.getValue()).intValue();
        for (int i = 0; i < FrameMDI.GestionBureaux.getSize(); i++) {
            // Passes the new delay to the auto-save thread of each open document.
            FrameMDI.GestionBureaux.elementAt(i).getThreadEnreg().setTemps(FrameMDI.DelaiEnreg);
        }
        // Skipped when nothing changed, so an unchanged base and theme leave the current look in
        // place.
        if (NouvelleApparence) {
            DlgLAF.ApplicationLAF(Base, NroBase);
        }
        // Runs after every property above has been set, so the saved file holds all the dialog's
        // values.
        ApplicationTracer.saveFichierConfiguration();
        dispose();
    }

    // Variables declaration
    private JTabbedPane jTabOption;
    private JPanel jPanelApparence;
    /**
     * Package-private components, unlike the private panels, which stay reachable from other
     * classes of ATNT.
     */
    JComboBox<String> jComboBase;
    JComboBox<String> jComboTheme;
    JComboBox<String> jComboVue;
    JSpinner jSpinnerRecents;
    private JPanel jPanelFichiers;
    JTextField jTextPDF;
    JTextField jTextHTML;
    JTextField jTextCSS;
    JCheckBox jCheckEnregAuto;
    JSpinner jSpinnerDelai;
    private JPanel jPanelDerivee;
    JSpinner jSpinnerPoints;
    JComboBox<String> jComboLissage;
    private JPanel jPanelMessages;
    JCheckBox jCheckCurseur;
    JCheckBox jCheckDelete;
    private JPanel jPanelBoutons;
    JButton jBtnOK;
    JButton jBtnAnnuler;
    // End of variables declaration
}
