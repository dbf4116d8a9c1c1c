/*
 * Swing side panel that edits a chart title's text, colour, font family, style and size, and
 * toggles the chart legend. initialisation copies the current TextTitle, supplied through
 * setTitreGraphe, into the controls while the init flag mutes their listeners. After that, each
 * edit builds a fresh TextTitle from the controls in defineTitre and passes it on through
 * appliquerTitre and rafraichir. Those two methods and appliquerLegende are the only places that
 * touch the chart window, so subclasses can redirect them; the base versions need
 * setFenetreGraphique to have been called first. A title with empty text stands for no title.
 */
package ATNT;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.JXTitledPanel;
import org.jfree.chart.title.TextTitle;

public class PanelProprietes extends JXTitledPanel {

    //Selection de la couleur du texte pour le titre
    private Color couleurTitre = Color.BLACK;
    //Un objet Titre de la fenêtre
    protected TextTitle titre;
    /**
     * Window that receives title and legend changes in the base versions of appliquerTitre,
     * rafraichir and appliquerLegende. It is null until setFenetreGraphique is called.
     */
    private FrameGraphique fenetreGraphique;
    /**
     * True only while initialisation copies the title into the controls. Filling the font list and
     * setting the controls fires their listeners, and the handlers that check this flag then skip
     * defineTitre. Without it they would rebuild the title from half-filled controls.
     */
    protected boolean init = false;
    private JButton jBtnCouleur;
    protected JComboBox jFont;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabelCouleur;
    protected JCheckBox jLegende;
    protected JPanel jPanel1;
    private JPanel jPanel2;
    protected JSpinner jSpinnerTaille;
    protected JComboBox jStyleFont;
    protected JTextField jTextTitre;
    protected JCheckBox jTitre;

    public PanelProprietes() {
        initComponents();
        // Shows the default black title colour as an HTML swatch, replacing the label's
        // placeholder text.
        jLabelCouleur.setText("<html><body bgcolor=rgb(" + couleurTitre.getRed() + "," + couleurTitre.getGreen() + "," + couleurTitre.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
    }

    /**
     * Must run after setTitreGraphe, because it reads titre's text; with a null titre, the getText
     * call throws NullPointerException.
     */
    public void initialisation() {
        init = true;
//initialisation de la combobox avec les polices de caractère
        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        environment.getAllFonts();
        String[] nomPolices = environment.getAvailableFontFamilyNames();
        // Replaces the four placeholder items from initComponents with every font family name
        // installed on the machine. The item events this fires are ignored because init is true.
        jFont.removeAllItems();
        for (int i = 0; i < nomPolices.length; i++) {
            jFont.addItem(nomPolices[i]);
        }
//la variable titre qui est un objet sublcasse de la classe TextTitre doit presence 
//un string vide (pas null) quand il n'y a pas de titre pour le graphique.
        if (titre.getText().isEmpty()) {
            // The checkbox's item listener returns early while init is true, so this change does
            // not lock or unlock the other controls.
            jTitre.setSelected(false);
        } else {
//sinon on inialise les paramètres en fonction de l'objet existant
            jTitre.setSelected(true);
            // Set here because jTitreItemStateChanged, which would otherwise make the field
            // editable, is muted by init.
            jTextTitre.setEditable(true);
            jTextTitre.setText(titre.getText());
            jFont.setSelectedItem(titre.getFont().getFamily());
            // Font style constants match the combo entries: PLAIN 0 is normal, BOLD 1 is gras,
            // ITALIC 2 is italique and BOLD|ITALIC 3 is gras et italique. A bold italic title
            // therefore selects index 3.
            jStyleFont.setSelectedIndex(titre.getFont().getStyle());
            // The title's point size goes straight into the spinner, whose model starts at 12 and
            // steps by 1.
            jSpinnerTaille.setValue(new Integer(titre.getFont().getSize()));
            //la couleur est extraite de la propriété Paint de l'objet titre.
            //ce qu'il faut c'est un objet color donc il faut faire un cast.           
            couleurTitre = (Color) titre.getPaint();
            jLabelCouleur.setText("<html><body bgcolor=rgb(" + couleurTitre.getRed() + "," + couleurTitre.getGreen() + "," + couleurTitre.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");

        }
        // From here on the listeners act on changes again.
        init = false;
    }

    public void setFenetreGraphique(FrameGraphique FenetreGraphique) {
        fenetreGraphique = FenetreGraphique;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jTextTitre = new JTextField();
        jTitre = new JCheckBox();
        jLegende = new JCheckBox();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jLabelCouleur = new JLabel();
        jBtnCouleur = new JButton();
        jLabel2 = new JLabel();
        jFont = new JComboBox<>();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jSpinnerTaille = new JSpinner();
        jStyleFont = new JComboBox<>();

        setTitle("Titre et légende");

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        // The title field starts read-only. It becomes editable only when the Titre box is ticked
        // by the user or when initialisation finds an existing title.
        jTextTitre.setEditable(false);
        // A caret listener fires on every caret move, including each typed character, so the title
        // is rebuilt and the chart refreshed as the user types.
        jTextTitre.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                jTextTitreCaretUpdate(evt);
            }
        });

        jTitre.setText("Titre");
        jTitre.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jTitreItemStateChanged(evt);
            }
        });

        jLegende.setText("avec la légende");
        jLegende.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jLegendeItemStateChanged(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jTitre)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jTextTitre, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLegende))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTitre)
                    .addComponent(jTextTitre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLegende)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        jLabel1.setText("couleur:");

        jLabelCouleur.setText("jLabel2");

        jBtnCouleur.setIcon(new ImageIcon(getClass().getResource("/ATNT/PaletteCouleurx24.png"))); // NOI18N
        jBtnCouleur.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnCouleurActionPerformed(evt);
            }
        });

        jLabel2.setText("Font:");

        // Placeholder items only; initialisation replaces them with the installed font families.
        jFont.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // An item listener fires twice per change, once for the deselected item and once for the
        // selected one, so defineTitre runs twice for each font the user picks.
        jFont.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jFontItemStateChanged(evt);
            }
        });

        jLabel3.setText("style:");

        jLabel4.setText("taille:");

        // The size spinner starts at 12 and steps by 1 between 8 and 70 when driven by its arrows.
        jSpinnerTaille.setModel(new SpinnerNumberModel(12, 8, 70, 1));
        jSpinnerTaille.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerTailleStateChanged(evt);
            }
        });

        // Entry order matters because defineTitre passes the selected index straight in as the
        // Font style constant.
        jStyleFont.setModel(new DefaultComboBoxModel<>(new String[]{"normal", "gras", "italique", "gras et italique"}));
        jStyleFont.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jStyleFontActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabelCouleur)
                        .addGap(18, 18, 18)
                        .addComponent(jBtnCouleur, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jFont, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSpinnerTaille, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jStyleFont, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(39, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jBtnCouleur)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(jLabelCouleur))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jFont, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jStyleFont, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jSpinnerTaille, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout stacks the title box above the font box, with both stretched to the
        // panel's width.
        GroupLayout layout = new GroupLayout(getContentContainer());
        getContentContainer().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(116, Short.MAX_VALUE))
        );
    }

    /**
     * Selecting the box fires its item listener only when the state actually changes. The listener
     * then pushes the legend setting to the window and refreshes it.
     */
    public void setAvecLegende(boolean etat) {
        jLegende.setSelected(etat);
    }

    /**
     * Stores the title that initialisation will read. defineTitre replaces it on every call, and
     * so does unticking the title box.
     */
    public void setTitreGraphe(TextTitle TitreGraphe) {
        titre = TitreGraphe;
    }

    /**
     * Ignored during initialisation. Ticking the box only unlocks the controls; a title is built
     * once the user types or changes a font setting. Unticking clears the text and hands the
     * window an empty TextTitle, which is how no title is represented, then locks the controls. No
     * rafraichir call follows in that branch.
     */
    private void jTitreItemStateChanged(ItemEvent evt) {
        if (!init) {
            if (jTitre.isSelected()) {
                jTextTitre.setEditable(true);
                jFont.setEnabled(true);
                jStyleFont.setEnabled(true);
                jSpinnerTaille.setEnabled(true);
            } else {
                jTextTitre.setText("");
                titre = new TextTitle();
                appliquerTitre(titre);
                jTextTitre.setEditable(false);
                jFont.setEnabled(false);
                jStyleFont.setEnabled(false);
                jSpinnerTaille.setEnabled(false);
            }
        }
    }

    /**
     * Builds a new TextTitle from the controls on every call rather than editing the old one. For
     * example, text Pression, family Serif, style index 1 and spinner value 14 give new
     * Font(Serif, BOLD, 14). The spinner value reaches int through its string form. jFont needs a
     * selection, because toString on a null selected item throws.
     */
    private void defineTitre() {
        titre = new TextTitle(jTextTitre.getText());
        titre.setPaint(couleurTitre);
        titre.setFont(new Font(jFont.getSelectedItem().toString(), jStyleFont.getSelectedIndex(), Integer.parseInt(jSpinnerTaille.getValue().toString())));
        appliquerTitre(titre);
        rafraichir();

    }

    /**
     * Hands the title to the window, without redrawing. The panels of the other chart windows
     * override this, rafraichir and appliquerLegende.
     */
    protected void appliquerTitre(TextTitle titre) {
        fenetreGraphique.setTitre(titre);
    }

    protected void rafraichir() {
        fenetreGraphique.Refresh();
    }

    /**
     * Unlike appliquerTitre, this base version refreshes the window itself, so callers need no
     * separate rafraichir.
     */
    protected void appliquerLegende(boolean avecLegende) {
        fenetreGraphique.setAvecLegende(avecLegende);
        fenetreGraphique.Refresh();
    }

    private void jTextTitreCaretUpdate(CaretEvent evt) {
        if (!init) {
            defineTitre();
        }
    }

    /**
     * Not checked against init, so any change of selection reaches the window, including one made
     * through setAvecLegende.
     */
    private void jLegendeItemStateChanged(ItemEvent evt) {
        appliquerLegende(jLegende.isSelected());
    }

    /**
     * Seeds the chooser with the panel background, not the current title colour. The swatch is
     * rewritten even when the dialog is cancelled, and the title is rebuilt only while the Titre
     * box is ticked.
     */
    private void jBtnCouleurActionPerformed(ActionEvent evt) {
        // Cancelling the dialog keeps the previous colour.
        Color choix = JColorChooser.showDialog(this, "Choix Couleur courbe", this.getBackground());
        if (choix != null) {
            couleurTitre = choix;
        }
        jLabelCouleur.setText("<html><body bgcolor=rgb(" + couleurTitre.getRed() + "," + couleurTitre.getGreen() + "," + couleurTitre.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
        if (jTitre.isSelected()) {
            defineTitre();
        }
    }

    /**
     * Also requires the Titre box to be ticked, so choosing a font while no title is shown changes
     * only the control.
     */
    private void jFontItemStateChanged(ItemEvent evt) {
        if (!init) {
            if (jTitre.isSelected()) {
                defineTitre();
            }
        }
    }

    /**
     * Unlike the font handler, this one and the style handler below rebuild the title whether or
     * not the Titre box is ticked.
     */
    private void jSpinnerTailleStateChanged(ChangeEvent evt) {
        if (!init) {
            defineTitre();
        }

    }

    /**
     * A JComboBox fires action events when its selection is set in code as well, as initialisation
     * does with setSelectedIndex, so init is checked here too.
     */
    private void jStyleFontActionPerformed(ActionEvent evt) {
        if (!init) {
            defineTitre();
        }
    }
}
