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
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.title.TextTitle;

/**
 * Panel that edits the title (text, colour, font, style, size), the legend switch and the
 * direction of the category labels of a jFrameHistogramme chart, and pushes each change to the
 * window given by setFenetreHisto. Same form as PanelProprietes, plus the direction combo.
 */
public class PanelProprietesHisto extends JXTitledPanel {

    //Selection de la couleur du texte pour le titre
    private Color couleurTitre = Color.BLACK;
    //Un objet Titre de la fenêtre
    private TextTitle titre;
    private jFrameHistogramme fenetreHisto;
    /**
     * Direction of the category labels. The combo index is the code of
     * jFrameHistogramme.getIntSens/setIntSens: 0 DOWN_90, 1 DOWN_45, 2 STANDARD, 3 UP_45, 4 UP_90.
     */
    private CategoryLabelPositions sens;
    private static final CategoryLabelPositions[] POSITIONS = {CategoryLabelPositions.DOWN_90, CategoryLabelPositions.DOWN_45, CategoryLabelPositions.STANDARD, CategoryLabelPositions.UP_45, CategoryLabelPositions.UP_90};
    /**
     * True until initialisation has filled the controls. jFrameHistogramme calls setAvecLegende before
     * setFenetreHisto, so the listeners must not reach the window before then.
     */
    private boolean init = true;
    private JButton jBtnCouleur;
    private JComboBox jFont;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabelCouleur;
    private JCheckBox jLegende;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JSpinner jSpinnerTaille;
    private JComboBox jStyleFont;
    private JTextField jTextTitre;
    private JCheckBox jTitre;
    private JLabel jLabelSens;
    private JComboBox jSens;

    public PanelProprietesHisto() {
        initComponents();
        afficheCouleur();
    }

    /**
     * setTitreGraphe, setFenetreHisto and setSens must be called first. Empty title text means no title.
     */
    public void initialisation() {
        init = true;
        //initialisation de la combobox avec les polices de caractère
        String[] nomPolices = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        jFont.removeAllItems();
        for (int i = 0; i < nomPolices.length; i++) {
            jFont.addItem(nomPolices[i]);
        }
        // The font, style, size and colour are those of the current title even when it is empty,
        // so a title typed later keeps them.
        jFont.setSelectedItem(titre.getFont().getFamily());
        // The combo indexes match the Font style constants: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3.
        jStyleFont.setSelectedIndex(titre.getFont().getStyle());
        jSpinnerTaille.setValue(Integer.valueOf(titre.getFont().getSize()));
        couleurTitre = (Color) titre.getPaint();
        afficheCouleur();
        jTitre.setSelected(!titre.getText().isEmpty());
        jTextTitre.setText(titre.getText());
        jTextTitre.setEditable(jTitre.isSelected());
        // Compared by identity like jFrameHistogramme.getIntSens; any other position shows as
        // horizontal.
        int nroSens = 2;
        for (int i = 0; i < POSITIONS.length; i++) {
            if (sens == POSITIONS[i]) nroSens = i;
        }
        jSens.setSelectedIndex(nroSens);
        init = false;
    }

    public void setFenetreHisto(jFrameHistogramme FenetreHisto) {
        fenetreHisto = FenetreHisto;
    }

    public void setSens(CategoryLabelPositions Sens) {
        sens = Sens;
    }

    public void setAvecLegende(boolean etat) {
        jLegende.setSelected(etat);
    }

    public void setTitreGraphe(TextTitle TitreGraphe) {
        titre = TitreGraphe;
    }

    private void afficheCouleur() {
        jLabelCouleur.setText("<html><body bgcolor=rgb(" + couleurTitre.getRed() + "," + couleurTitre.getGreen() + "," + couleurTitre.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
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
        jLabelSens = new JLabel();
        jSens = new JComboBox<>();

        setTitle("Titre et légende");

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        // Stays read-only until the Titre box is checked. Each caret move (keystroke or setText)
        // rebuilds the title.
        jTextTitre.setEditable(false);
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

        jLabelSens.setText("libellés X:");

        // Same order as POSITIONS.
        jSens.setModel(new DefaultComboBoxModel<>(new String[]{"vers le bas 90°", "vers le bas 45°", "horizontal", "vers le haut 45°", "vers le haut 90°"}));
        jSens.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jSensItemStateChanged(evt);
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
                    .addComponent(jLegende)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabelSens)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSens, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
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
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelSens)
                    .addComponent(jSens, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        jLabel1.setText("couleur:");

        jBtnCouleur.setIcon(new ImageIcon(getClass().getResource("/ATNT/PaletteCouleurx24.png"))); // NOI18N
        jBtnCouleur.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnCouleurActionPerformed(evt);
            }
        });

        jLabel2.setText("Font:");

        jFont.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jFontItemStateChanged(evt);
            }
        });

        jLabel3.setText("style:");

        jLabel4.setText("taille:");

        jSpinnerTaille.setModel(new SpinnerNumberModel(12, 8, 70, 1));
        jSpinnerTaille.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerTailleStateChanged(evt);
            }
        });

        // The order must follow the Font style values, because the selected index is used directly
        // as the style.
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
     * Checking the box only opens the text to editing; the title is pushed on the next edit.
     * Unchecking replaces the title with an empty one.
     */
    private void jTitreItemStateChanged(ItemEvent evt) {
        if (!init) {
            jTextTitre.setEditable(jTitre.isSelected());
            if (!jTitre.isSelected()) {
                // Clearing the text rebuilds a title with empty text, which initialisation reads
                // as no title.
                jTextTitre.setText("");
            }
        }
    }

    /**
     * Builds a new TextTitle from the controls each time, then hands it to the window and redraws.
     */
    private void defineTitre() {
        titre = new TextTitle(jTextTitre.getText());
        titre.setPaint(couleurTitre);
        titre.setFont(new Font(jFont.getSelectedItem().toString(), jStyleFont.getSelectedIndex(), Integer.parseInt(jSpinnerTaille.getValue().toString())));
        fenetreHisto.setTitre(titre);
        fenetreHisto.Refresh();
    }

    private void jTextTitreCaretUpdate(CaretEvent evt) {
        if (!init) {
            defineTitre();
        }
    }

    private void jLegendeItemStateChanged(ItemEvent evt) {
        if (!init) {
            fenetreHisto.setAvecLegende(jLegende.isSelected());
            fenetreHisto.Refresh();
        }
    }

    private void jSensItemStateChanged(ItemEvent evt) {
        if (!init && evt.getStateChange() == ItemEvent.SELECTED) {
            sens = POSITIONS[jSens.getSelectedIndex()];
            fenetreHisto.setSens(sens);
            fenetreHisto.Refresh();
        }
    }

    private void jBtnCouleurActionPerformed(ActionEvent evt) {
        // Cancelling the dialog keeps the previous colour.
        Color couleur = JColorChooser.showDialog(this, "Choix Couleur titre", couleurTitre);
        if (couleur != null) {
            couleurTitre = couleur;
            afficheCouleur();
            if (jTitre.isSelected()) {
                defineTitre();
            }
        }
    }

    private void jFontItemStateChanged(ItemEvent evt) {
        if (!init && jTitre.isSelected() && evt.getStateChange() == ItemEvent.SELECTED) {
            defineTitre();
        }
    }

    private void jSpinnerTailleStateChanged(ChangeEvent evt) {
        if (!init && jTitre.isSelected()) {
            defineTitre();
        }
    }

    private void jStyleFontActionPerformed(ActionEvent evt) {
        if (!init && jTitre.isSelected()) {
            defineTitre();
        }
    }
}
