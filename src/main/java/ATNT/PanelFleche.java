/*
 * Swing side panel that holds the settings for drawing arrows: colour, solid or dashed stroke,
 * head width and head length. It also lets the user clear every arrow. Nothing here draws
 * anything. Other code pulls the current choices through getStroke, getArrowWidth, getArrowLengh
 * and getCouleur whenever it needs them, so the panel puts no listeners on its sliders or its
 * combo box. The colour is the only setting kept in a field; the palette button updates it and a
 * swatch label mirrors it. setListePlot must be called with the shared list of SousPlot before the
 * delete button is used.
 */
package ATNT;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXTitledPanel;

public class PanelFleche extends JXTitledPanel {

    /**
     * Line width for the solid stroke. It is read once, when stroke is built just below, so
     * assigning it later leaves stroke unchanged.
     */
    private float EpaisseurTrait = 1.0f;
//par défaut on a le trait type "continu"
    private BasicStroke stroke = new BasicStroke(EpaisseurTrait);
    /**
     * Dash pattern of 10 units drawn and then 5 left blank, repeating. The dashed stroke starts at
     * phase 0 and is 0.5 wide, thinner than the 1.0 solid one.
     */
    private float dash[] = {10.0f, 5.0f};
//trait type "pointillé"
    private BasicStroke stroke_dash = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
    /**
     * Current arrow colour, black until the user picks another. getCouleur returns it and the
     * swatch label shows it.
     */
    private Color couleurEnCours = Color.BLACK;
    /**
     * Shared list of plots whose arrows the delete button clears. It stays null until setListePlot
     * is called.
     */
    private ArrayList<SousPlot> listePlot;
    private JButton jBnCouleur;
    private JButton jBtnDelete;
    private JComboBox jCBStyle;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabelCouleur;
    private JPanel jPanel1;
    private JSlider jSliderLengh;
    private JSlider jSliderWidth;
    private JToolBar jToolBar1;

    public PanelFleche() {
        initComponents();
        // Replaces the placeholder text that initComponents gave the label with an HTML body
        // painted in the current colour, so the label acts as a colour swatch. With black this
        // renders rgb(0,0,0) behind six non-breaking spaces, which give the swatch its width.
        jLabelCouleur.setText("<html><body bgcolor=rgb(" + couleurEnCours.getRed() + "," + couleurEnCours.getGreen()
                + "," + couleurEnCours.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every component is created first, because the GroupLayout code further down refers to
        // all of them at once.
        jToolBar1 = new JToolBar();
        jBtnDelete = new JButton();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabelCouleur = new JLabel();
        jBnCouleur = new JButton();
        jLabel3 = new JLabel();
        jSliderWidth = new JSlider();
        jLabel4 = new JLabel();
        jCBStyle = new JComboBox<>();
        jLabel2 = new JLabel();
        jSliderLengh = new JSlider();

        setTitle("Flèches");
        getContentContainer().setLayout(new BorderLayout());

        jToolBar1.setRollover(true);

        // The toolbar icons are read from the classpath under /ATNT.
        jBtnDelete.setIcon(new ImageIcon(getClass().getResource("/ATNT/PoubelleVarx24.png"))); // NOI18N
        jBtnDelete.setToolTipText("suppression de toutes les flèches");
        jBtnDelete.setBorderPainted(false);
        jBtnDelete.setFocusable(false);
        jBtnDelete.setHorizontalTextPosition(SwingConstants.CENTER);
        jBtnDelete.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnDeleteActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnDelete);

        // The toolbar sits at the top of the titled panel's content area, and the settings panel,
        // added at the end of this method, fills the centre.
        getContentContainer().add(jToolBar1, BorderLayout.PAGE_START);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Paramètres"));

        jLabel1.setText("couleur:");

        jLabelCouleur.setText("jLabel2");

        jBnCouleur.setIcon(new ImageIcon(getClass().getResource("/ATNT/PaletteCouleurx24.png"))); // NOI18N
        jBnCouleur.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBnCouleurActionPerformed(evt);
            }
        });

        jLabel3.setText("<html>largeur de la<br>pointe de la flèche:</html>");

        // Head width ranges from 2 to 20, with major ticks every 4 and minor ticks every 2, and
        // starts at 6. getArrowWidth hands the raw integer to callers.
        jSliderWidth.setMajorTickSpacing(4);
        jSliderWidth.setMaximum(20);
        jSliderWidth.setMinimum(2);
        jSliderWidth.setMinorTickSpacing(2);
        jSliderWidth.setPaintLabels(true);
        jSliderWidth.setPaintTicks(true);
        jSliderWidth.setValue(6);

        jLabel4.setText("style:");

        // The order of these entries fixes the indices that getStroke switches on: 0 is solid and
        // 1 is dashed.
        jCBStyle.setModel(new DefaultComboBoxModel<>(new String[]{"continu", "pointillé"}));

        jLabel2.setText("<html>Longueur de la<br>pointe de la flèche:</html>");

        // Same 2 to 20 scale as the width slider, but the head length starts at 10.
        jSliderLengh.setMajorTickSpacing(4);
        jSliderLengh.setMaximum(20);
        jSliderLengh.setMinimum(2);
        jSliderLengh.setMinorTickSpacing(2);
        jSliderLengh.setPaintLabels(true);
        jSliderLengh.setPaintTicks(true);
        jSliderLengh.setValue(10);

        // Lines up the colour row and the style row on a shared left edge, and places each slider,
        // fixed at 107 pixels wide, beside its two-line HTML caption.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabelCouleur)
                                .addGap(18, 18, 18)
                                .addComponent(jBnCouleur, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addGap(18, 18, 18)
                                .addComponent(jCBStyle, 0, 104, Short.MAX_VALUE)))
                        .addContainerGap(64, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSliderWidth, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSliderLengh, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jBnCouleur)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabelCouleur, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jCBStyle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jSliderWidth, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jSliderLengh, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(87, 87, 87))
        );

        getContentContainer().add(jPanel1, BorderLayout.CENTER);
    }

    public void setListePlot(ArrayList<SousPlot> liste) {
        listePlot = liste;
    }

    /**
     * Maps the style combo's selected index to one of the two strokes built with the panel, so a
     * given choice always returns the same shared BasicStroke instance rather than a new one. When
     * nothing is selected the index is -1, no case matches and null is returned.
     */
    public BasicStroke getStroke() {
        BasicStroke style = null;
        switch (jCBStyle.getSelectedIndex()) {
            case 0:
                style = stroke;
                break;

            case 1:
                style = stroke_dash;
                break;
        }
        return style;
    }

    /**
     * The slider's int value widened to double; with the default setting, 6 becomes 6.0.
     */
    public double getArrowWidth() {
        return jSliderWidth.getValue();
    }

    public double getArrowLengh() {
        return jSliderLengh.getValue();
    }

    public Color getCouleur() {
        return couleurEnCours;
    }

    /**
     * Opens a modal colour chooser seeded with the panel background rather than the current arrow
     * colour. The swatch is then rewritten whether or not a colour was chosen.
     */
    private void jBnCouleurActionPerformed(ActionEvent evt) {
        // showDialog returns null on cancel; the previous choice is then kept.
        Color choix = JColorChooser.showDialog(this, "Choix Couleur courbe", this.getBackground());
        if (choix != null) {
            couleurEnCours = choix;
        }
        jLabelCouleur.setText("<html><body bgcolor=rgb(" + couleurEnCours.getRed() + "," + couleurEnCours.getGreen()
                + "," + couleurEnCours.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
    }

    /**
     * Asks every SousPlot in the shared list to drop its arrows, and does nothing on an empty
     * list. It requires setListePlot to have run, because listePlot is null before that and size()
     * would throw NullPointerException.
     */
    private void jBtnDeleteActionPerformed(ActionEvent evt) {
        for (int i = 0; i < listePlot.size(); i++) {
            listePlot.get(i).clearArrow();
        }
    }
}
