/*
 * Provides a titled settings panel that edits the axis scales and grid lines of the FFT plots held
 * by a jFrameFFT. setFenetreFFT must be called before initialisation, which fetches the plot list,
 * builds one tab per plot and loads plot 0's ClassParametreGraphe into the controls through
 * affichageParametre. After that, each control's listener writes its value into ParametreEnCours,
 * the parameter object of the plot at nroPlotEnCours, and asks that SousPlotFFT to rebuild either
 * its scales (initScalePlot) or its grid (initGrillePlot). Changing tab points ParametreEnCours at
 * the chosen plot and refreshes the controls, and the tab index is used as the plot index.
 */
package ATNT;

import java.awt.BasicStroke;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.infonode.tabbedpanel.TabbedPanel;
import net.infonode.tabbedpanel.titledtab.TitledTab;

import org.jdesktop.swingx.JXTitledPanel;
import org.jfree.chart.axis.ValueAxis;

/**
 * Extends JXTitledPanel, so the header title and the content are set through setTitle and
 * getContentContainer rather than on the panel itself.
 */
public class PanelEchelleFFT extends JXTitledPanel {

    private ClassFenetreFichier FichierEnCours;
    /**
     * The window the plot list is read from; it must be set through setFenetreFFT before
     * initialisation runs.
     */
    private jFrameFFT fenetreGraphique;
    /**
     * Null until initialisation. Its index n is matched to tab n, and every handler rebuilds the
     * element at nroPlotEnCours.
     */
    private ArrayList<SousPlotFFT> listePlot;

    /**
     * Index of the plot whose parameters the controls show. It is updated on tab change and reset
     * to 0 by initialisation.
     */
    private int nroPlotEnCours = 0;

    /**
     * Parameter object of the current plot, taken from getParametreGrille. Handlers write into
     * this object directly, and the plot reads it when initScalePlot or initGrillePlot rebuilds
     * it.
     */
    private ClassParametreGraphe ParametreEnCours;

    
    /**
     * X scale index last loaded by affichageParametre: 0 for "linéaire", 1 for "logarithmique",
     * following the combo's item order.
     */
    private int StyleEchelle;

    /**
     * Width of the solid grid line. It is read only once, when stroke below is built, so changing
     * it later does not change stroke.
     */
    private float EpaisseurTrait = 0.2f;

    /**
     * Solid 0.2-wide line, used for index 0 ("continu") of both line-style combos.
     * affichageParametre maps a stored style back with BasicStroke.equals, which compares width,
     * cap, join, miter limit, dash pattern and phase, so any stroke equal in value also matches.
     */
    private BasicStroke stroke = new BasicStroke(EpaisseurTrait);
    /**
     * Dash pattern: 10 units drawn, then 5 skipped, repeating.
     */
    float dash[] = {10.0f, 5.0f};
    
    /**
     * Dashed 0.5-wide line with butt caps and miter joins (limit 10), following dash from phase 0.
     * It is used for index 1 ("pointillé") of both line-style combos.
     */
    private BasicStroke stroke_dash = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0f);

    /** Creates new form PanelEchelleFFT */
    public PanelEchelleFFT() {

        // Must run first, because the tabs built below wrap PanelEchelles and PanelGrille, which
        // initComponents creates.
        initComponents();

        // Creation du panel Parametre des échelles avec un TabbedPanels
        final TabbedPanel tabPrincipal = new TabbedPanel();
        // The two settings pages become tabs of an infonode TabbedPanel: "Echelles" holds the X
        // and Y scale boxes and "Grille" holds the grid options.
        final TitledTab titreEchelle = new TitledTab("Echelles", null, PanelEchelles, null);
        final TitledTab titreGrille = new TitledTab("Grille", null, PanelGrille, null);

        tabPrincipal.addTab(titreEchelle);
        tabPrincipal.addTab(titreGrille);
        // Adding the first tab selects it, which fires jTabPanelPrincipalStateChanged while
        // listePlot is still null, so the handler only records index 0.
        jTabPanelPrincipal.add(tabPrincipal);
        // Title of tab 0; the tabs that initialisation adds later are titled "graphe n°2", "graphe
        // n°3" and so on.
        jTabPanelPrincipal.setTitleAt(0, "Graphe n°1");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every control is created before any listener or layout code refers to it.
        PanelEchelles = new javax.swing.JPanel();
        PanelEchelleX = new javax.swing.JPanel();
        jCBScaleX = new javax.swing.JComboBox();
        jRBAutomatiqueX = new javax.swing.JRadioButton();
        jRBManuelX = new javax.swing.JRadioButton();
        jPanel2 = new javax.swing.JPanel();
        jTextMinX = new javax.swing.JTextField();
        jLabelminX = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jTextMaxX = new javax.swing.JTextField();
        jCBX0inclus = new javax.swing.JCheckBox();
        PanelEchelleY = new javax.swing.JPanel();
        jCBScaleY = new javax.swing.JComboBox();
        jRBAutomatiqueY = new javax.swing.JRadioButton();
        jRBManuelY = new javax.swing.JRadioButton();
        jPanel4 = new javax.swing.JPanel();
        jTextMinY = new javax.swing.JTextField();
        jLabelminY = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jTextMaxY = new javax.swing.JTextField();
        jCBY0inclus = new javax.swing.JCheckBox();
        PanelGrille = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jCBGrilleHorizontal = new javax.swing.JCheckBox();
        jCBTraitHorizontal = new javax.swing.JComboBox();
        jPanel3 = new javax.swing.JPanel();
        jCBGrilleVertical = new javax.swing.JCheckBox();
        jCBTraitVertical = new javax.swing.JComboBox();
        buttonGroupX = new javax.swing.ButtonGroup();
        buttonGroupY = new javax.swing.ButtonGroup();
        jTabPanelPrincipal = new javax.swing.JTabbedPane();

        PanelEchelleX.setBorder(javax.swing.BorderFactory.createTitledBorder("Echelle X"));

        // The selected index is passed as-is to setScaleX, so this item order defines the scale
        // codes: 0 linear, 1 logarithmic.
        jCBScaleX.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"linéaire", "logarithmique"}));
        // JComboBox sends a deselect event for the old item and a select event for the new one, so
        // jCBScaleXItemStateChanged runs twice per change, both times writing the same index.
        jCBScaleX.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBScaleXItemStateChanged(evt);
            }
        });

        // The button group makes automatic and manual exclusive. Selecting automatic deselects
        // manual, which fires manual's item listener, so the one handler on jRBManuelX covers both
        // directions.
        buttonGroupX.add(jRBAutomatiqueX);
        // Automatic is the default, which matches the min and max fields being created
        // non-editable below.
        jRBAutomatiqueX.setSelected(true);
        jRBAutomatiqueX.setText("automatique");

        buttonGroupX.add(jRBManuelX);
        jRBManuelX.setText("manuelle");
        // An ItemListener fires only when the selection changes, not on rollover, press or arm.
        jRBManuelX.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                // The handler takes a ChangeEvent, so the item event's source is wrapped into one.
                // The handler ignores the event and reads jRBManuelX.isSelected instead.
                jRBManuelXStateChanged(new javax.swing.event.ChangeEvent(evt.getSource()));
            }
        });

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Stays locked until manual mode is chosen; jRBManuelXStateChanged unlocks it and fills it
        // with the axis's current lower bound.
        jTextMinX.setEditable(false);
        jTextMinX.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTextMinXCaretUpdate(evt);
            }
        });
        // Pressing Enter in the field fires this listener, which is the only path that commits a
        // typed X minimum to the parameters.
        jTextMinX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextMinXActionPerformed(evt);
            }
        });

        jLabelminX.setText("min:");

        jLabel2.setText("max:");

        jTextMaxX.setEditable(false);
        jTextMaxX.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTextMaxXCaretUpdate(evt);
            }
        });
        jTextMaxX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextMaxXActionPerformed(evt);
            }
        });

        // Two rows stacked inside a plain bordered box: "min:" with its field, then "max:" with
        // its field. Each field is fixed at 76 pixels wide, and the gap after "max:" starts at 14
        // and may stretch.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabelminX)
                        .addGap(18, 18, 18)
                        .addComponent(jTextMinX, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                        .addComponent(jTextMaxX, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelminX)
                    .addComponent(jTextMinX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextMaxX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Zero inclusion starts on. The handler passes the check state straight to setZeroXinclus.
        jCBX0inclus.setSelected(true);
        jCBX0inclus.setText("Zéro inclus");
        jCBX0inclus.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBX0inclusItemStateChanged(evt);
            }
        });

        // The vertical group sets the on-screen order of the X box: scale combo, the radio pair
        // side by side, the min/max box, then the zero checkbox. The combo is held at 129 pixels
        // wide.
        GroupLayout PanelEchelleXLayout = new GroupLayout(PanelEchelleX);
        PanelEchelleX.setLayout(PanelEchelleXLayout);
        PanelEchelleXLayout.setHorizontalGroup(
            PanelEchelleXLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelEchelleXLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelEchelleXLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCBScaleX, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                    .addGroup(PanelEchelleXLayout.createSequentialGroup()
                        .addComponent(jRBAutomatiqueX)
                        .addGap(18, 18, 18)
                        .addComponent(jRBManuelX))
                    .addComponent(jCBX0inclus)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        PanelEchelleXLayout.setVerticalGroup(
            PanelEchelleXLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelEchelleXLayout.createSequentialGroup()
                .addComponent(jCBScaleX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(PanelEchelleXLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jRBAutomatiqueX)
                    .addComponent(jRBManuelX))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCBX0inclus)
                .addContainerGap(8, Short.MAX_VALUE))
        );

        // The Y box repeats the X box's structure, but its controls are bound to the Y parameters.
        PanelEchelleY.setBorder(javax.swing.BorderFactory.createTitledBorder("Echelle Y"));

        // Same index-to-code mapping as the X combo, passed to setScaleY.
        jCBScaleY.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"linéaire", "logarithmique"}));
        jCBScaleY.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBScaleYItemStateChanged(evt);
            }
        });

        buttonGroupY.add(jRBAutomatiqueY);
        jRBAutomatiqueY.setSelected(true);
        jRBAutomatiqueY.setText("automatique");

        buttonGroupY.add(jRBManuelY);
        jRBManuelY.setText("manuelle");
        // Unlike X, the Y radio's item event goes to its handler unchanged. Both handlers test
        // isSelected, so deselection through the button group takes the automatic branch here too.
        jRBManuelY.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBManuelYItemStateChanged(evt);
            }
        });

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jTextMinY.setEditable(false);
        jTextMinY.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTextMinYCaretUpdate(evt);
            }
        });
        jTextMinY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextMinYActionPerformed(evt);
            }
        });

        jLabelminY.setText("min:");

        jLabel4.setText("max:");

        jTextMaxY.setEditable(false);
        jTextMaxY.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTextMaxYCaretUpdate(evt);
            }
        });
        jTextMaxY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextMaxYActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabelminY)
                        .addGap(18, 18, 18)
                        .addComponent(jTextMinY, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                        .addComponent(jTextMaxY, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelminY)
                    .addComponent(jTextMinY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jTextMaxY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jCBY0inclus.setSelected(true);
        jCBY0inclus.setText("Zéro inclus");
        jCBY0inclus.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBY0inclusItemStateChanged(evt);
            }
        });

        GroupLayout PanelEchelleYLayout = new GroupLayout(PanelEchelleY);
        PanelEchelleY.setLayout(PanelEchelleYLayout);
        // Components are listed in a different order than in the X box, but the vertical group
        // below gives the same top-to-bottom order.
        PanelEchelleYLayout.setHorizontalGroup(
            PanelEchelleYLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelEchelleYLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelEchelleYLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCBY0inclus)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCBScaleY, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                    .addGroup(PanelEchelleYLayout.createSequentialGroup()
                        .addComponent(jRBAutomatiqueY)
                        .addGap(18, 18, 18)
                        .addComponent(jRBManuelY)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        PanelEchelleYLayout.setVerticalGroup(
            PanelEchelleYLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelEchelleYLayout.createSequentialGroup()
                .addComponent(jCBScaleY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(PanelEchelleYLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jRBAutomatiqueY)
                    .addComponent(jRBManuelY))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jCBY0inclus)
                .addContainerGap(8, Short.MAX_VALUE))
        );

        // The X box sits above the Y box. They share one non-resizable parallel group and each may
        // stretch to the group's size, so they take the same width.
        GroupLayout PanelEchellesLayout = new GroupLayout(PanelEchelles);
        PanelEchelles.setLayout(PanelEchellesLayout);
        PanelEchellesLayout.setHorizontalGroup(
            PanelEchellesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelEchellesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelEchellesLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(PanelEchelleY, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(PanelEchelleX, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        PanelEchellesLayout.setVerticalGroup(
            PanelEchellesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelEchellesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(PanelEchelleX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(PanelEchelleY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Starts unchecked; affichageParametre later sets it from the plot's parameters.
        jCBGrilleHorizontal.setText("Grille horizontale");
        // A ChangeListener fires on every button-model change (rollover, press, arm, selection),
        // so the handler runs several times per click. Each run writes the current isSelected
        // value and rebuilds the grid.
        jCBGrilleHorizontal.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jCBGrilleHorizontalStateChanged(evt);
            }
        });

        // Index 0 "continu" selects stroke and index 1 "pointillé" selects stroke_dash in
        // jCBTraitHorizontalItemStateChanged.
        jCBTraitHorizontal.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"continu", "pointillé"}));
        jCBTraitHorizontal.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBTraitHorizontalItemStateChanged(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCBGrilleHorizontal)
                .addGap(18, 18, 18)
                .addComponent(jCBTraitHorizontal, 0, 89, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCBGrilleHorizontal)
                    .addComponent(jCBTraitHorizontal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jCBGrilleVertical.setText("Grille verticale");
        jCBGrilleVertical.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jCBGrilleVerticalStateChanged(evt);
            }
        });

        jCBTraitVertical.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"continu", "pointillé"}));
        jCBTraitVertical.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBTraitVerticalItemStateChanged(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCBGrilleVertical)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                .addComponent(jCBTraitVertical, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCBGrilleVertical)
                    .addComponent(jCBTraitVertical, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The horizontal-grid row sits above the vertical-grid row. Both stretch to the page
        // width, with at least 120 pixels left below.
        GroupLayout PanelGrilleLayout = new GroupLayout(PanelGrille);
        PanelGrille.setLayout(PanelGrilleLayout);
        PanelGrilleLayout.setHorizontalGroup(
            PanelGrilleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelGrilleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelGrilleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        PanelGrilleLayout.setVerticalGroup(
            PanelGrilleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelGrilleLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(120, Short.MAX_VALUE))
        );

        setTitle("Echelles");
        // BorderLayout with the tab pane in CENTER makes the tabs fill the whole content area
        // under the title bar.
        getContentContainer().setLayout(new java.awt.BorderLayout());

        // Tab changes redirect every control to another plot's parameters through
        // jTabPanelPrincipalStateChanged.
        jTabPanelPrincipal.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabPanelPrincipalStateChanged(evt);
            }
        });
        getContentContainer().add(jTabPanelPrincipal, java.awt.BorderLayout.CENTER);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * The selected tab index is used directly as the plot index. Before initialisation listePlot
     * is null, so only the index is recorded; this happens when the constructor adds tab 0.
     */
    private void jTabPanelPrincipalStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jTabPanelPrincipalStateChanged
        nroPlotEnCours = jTabPanelPrincipal.getSelectedIndex();
        if (listePlot != null) {
            affichageParametre(nroPlotEnCours);
        }
    }//GEN-LAST:event_jTabPanelPrincipalStateChanged

    /**
     * The grid handlers write the control's state into the current plot's parameters and have that
     * plot redraw its grid. They depend on initialisation having set listePlot and
     * ParametreEnCours.
     */
    private void jCBGrilleHorizontalStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jCBGrilleHorizontalStateChanged
        ParametreEnCours.setGrilleHorizontale(jCBGrilleHorizontal.isSelected());
        listePlot.get(nroPlotEnCours).initGrillePlot();
    }//GEN-LAST:event_jCBGrilleHorizontalStateChanged

    private void jCBGrilleVerticalStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jCBGrilleVerticalStateChanged
        ParametreEnCours.setGrilleVerticale(jCBGrilleVertical.isSelected());
        listePlot.get(nroPlotEnCours).initGrillePlot();
    }//GEN-LAST:event_jCBGrilleVerticalStateChanged

    private void jCBTraitHorizontalItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCBTraitHorizontalItemStateChanged
        // The switch has no default: for an index other than 0 or 1, such as -1 when nothing is
        // selected, the stored style is kept but the grid is still rebuilt.
        switch (jCBTraitHorizontal.getSelectedIndex()) {
            case 0:
                ParametreEnCours.setStyleTraitHorizontal(stroke);
                break;
            case 1:
                ParametreEnCours.setStyleTraitHorizontal(stroke_dash);
                break;
        }
        // Runs for both the deselect and the select event of one combo change, so the grid is
        // rebuilt twice with the same style.
        listePlot.get(nroPlotEnCours).initGrillePlot();
    }//GEN-LAST:event_jCBTraitHorizontalItemStateChanged

    private void jCBTraitVerticalItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCBTraitVerticalItemStateChanged
        switch (jCBTraitVertical.getSelectedIndex()) {
            case 0:
                ParametreEnCours.setStyleTraitVertical(stroke);
                break;
            case 1:
                ParametreEnCours.setStyleTraitVertical(stroke_dash);
                break;
        }
        listePlot.get(nroPlotEnCours).initGrillePlot();
    }//GEN-LAST:event_jCBTraitVerticalItemStateChanged

    /**
     * Stores the combo index as the X scale code (0 linear, 1 logarithmic), then rebuilds the
     * plot's axes.
     */
    private void jCBScaleXItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCBScaleXItemStateChanged
        ParametreEnCours.setScaleX(jCBScaleX.getSelectedIndex());
        listePlot.get(nroPlotEnCours).initScalePlot();
    }//GEN-LAST:event_jCBScaleXItemStateChanged

    private void jCBScaleYItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCBScaleYItemStateChanged
        ParametreEnCours.setScaleY(jCBScaleY.getSelectedIndex());
        listePlot.get(nroPlotEnCours).initScalePlot();
    }//GEN-LAST:event_jCBScaleYItemStateChanged

    /**
     * Stores the check state as the X zero-inclusion flag, then rebuilds the axes.
     */
    private void jCBX0inclusItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCBX0inclusItemStateChanged
        ParametreEnCours.setZeroXinclus(jCBX0inclus.isSelected());
        listePlot.get(nroPlotEnCours).initScalePlot();
    }//GEN-LAST:event_jCBX0inclusItemStateChanged

    private void jCBY0inclusItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCBY0inclusItemStateChanged
        ParametreEnCours.setZeroYinclus(jCBY0inclus.isSelected());
        listePlot.get(nroPlotEnCours).initScalePlot();
    }//GEN-LAST:event_jCBY0inclusItemStateChanged

    /**
     * Switching to manual seeds Ymin and Ymax from the Y axis's current bounds, so the plot keeps
     * its present range. For example, an automatic range from 0.0 to 250.0 becomes the manual
     * range and the fields show "0.0" and "250.0". Switching back empties and locks the fields,
     * while the last bounds stay stored in the parameters. The plot is rebuilt in both cases.
     */
    private void jRBManuelYItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRBManuelYItemStateChanged
        if (jRBManuelY.isSelected()) {
            ParametreEnCours.setScaleY_automatique(false);

            // The bounds are read before initScalePlot runs at the end, so they are the range the
            // plot showed in automatic mode.
            ValueAxis axeEnCours = listePlot.get(nroPlotEnCours).getAxeY();
            ParametreEnCours.setYmin(axeEnCours.getLowerBound());
            ParametreEnCours.setYmax(axeEnCours.getUpperBound());
            jTextMinY.setText(Double.toString(axeEnCours.getLowerBound()));
            jTextMinY.setEditable(true);
            jTextMaxY.setText(Double.toString(axeEnCours.getUpperBound()));
            jTextMaxY.setEditable(true);
        } else {
            ParametreEnCours.setScaleY_automatique(true);
            jTextMinY.setText("");
            jTextMinY.setEditable(false);
            jTextMaxY.setText("");
            jTextMaxY.setEditable(false);
        }
        listePlot.get(nroPlotEnCours).initScalePlot();
    }//GEN-LAST:event_jRBManuelYItemStateChanged

    /**
     * X counterpart of jRBManuelYItemStateChanged. It reads the domain axis through getXYPlot,
     * whereas the Y handler uses getAxeY.
     */
    private void jRBManuelXStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jRBManuelXStateChanged
        if (jRBManuelX.isSelected()) {
            ParametreEnCours.setScaleX_automatique(false);

            ValueAxis axeEnCours = listePlot.get(nroPlotEnCours).getXYPlot().getDomainAxis();
            ParametreEnCours.setXmin(axeEnCours.getLowerBound());
            // Both bounds are stored before the fields are filled, so Enter on an untouched field
            // parses the same value back.
            ParametreEnCours.setXmax(axeEnCours.getUpperBound());
            jTextMinX.setText(Double.toString(axeEnCours.getLowerBound()));
            jTextMinX.setEditable(true);
            jTextMaxX.setText(Double.toString(axeEnCours.getUpperBound()));
            jTextMaxX.setEditable(true);
        } else {
            ParametreEnCours.setScaleX_automatique(true);
            jTextMinX.setEditable(false);
            jTextMinX.setText("");
            jTextMaxX.setEditable(false);
            jTextMaxX.setText("");
        }

        listePlot.get(nroPlotEnCours).initScalePlot();
    }//GEN-LAST:event_jRBManuelXStateChanged

    private void jTextMinXCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_jTextMinXCaretUpdate
    }//GEN-LAST:event_jTextMinXCaretUpdate

    private void jTextMaxXCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_jTextMaxXCaretUpdate
    }//GEN-LAST:event_jTextMaxXCaretUpdate

    private void jTextMinYCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_jTextMinYCaretUpdate
    }//GEN-LAST:event_jTextMinYCaretUpdate

    private void jTextMaxYCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_jTextMaxYCaretUpdate
    }//GEN-LAST:event_jTextMaxYCaretUpdate

    /**
     * On empty or non-numeric text, Xmin keeps its old value, the field shows that value again
     * and the plot is not rebuilt. "NaN", "Infinity" and forms like "1e3" are accepted.
     */
    private void jTextMinXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextMinXActionPerformed
        try {
            ParametreEnCours.setXmin(Double.parseDouble(jTextMinX.getText()));
            listePlot.get(nroPlotEnCours).initScalePlot();
        } catch (NumberFormatException e) {
            // Double.toString writes the stored value back in Java's form. For example, 100 shows
            // as "100.0" and 0.0001 as "1.0E-4".
            jTextMinX.setText(Double.toString(ParametreEnCours.getXmin()));
        }
    }//GEN-LAST:event_jTextMinXActionPerformed

    /**
     * Handles Xmax the same way min X handles Xmin. parseDouble ignores leading and trailing
     * spaces, so " 50 " stores 50.0, while "50,5" with a comma throws and restores the previous
     * Xmax.
     */
    private void jTextMaxXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextMaxXActionPerformed
        try {
            ParametreEnCours.setXmax(Double.parseDouble(jTextMaxX.getText()));
            listePlot.get(nroPlotEnCours).initScalePlot();
        } catch (NumberFormatException e) {
            jTextMaxX.setText(Double.toString(ParametreEnCours.getXmax()));
        }
    }//GEN-LAST:event_jTextMaxXActionPerformed

    /**
     * Handles Ymin the same way: a parsed value is stored, then the axes are rebuilt; unparsable
     * text is replaced by the stored Ymin.
     */
    private void jTextMinYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextMinYActionPerformed
        try {
            ParametreEnCours.setYmin(Double.parseDouble(jTextMinY.getText()));
            listePlot.get(nroPlotEnCours).initScalePlot();
        } catch (NumberFormatException e) {
            jTextMinY.setText(Double.toString(ParametreEnCours.getYmin()));
        }
    }//GEN-LAST:event_jTextMinYActionPerformed

    /**
     * Handles Ymax the same way: a parsed value is stored, then the axes are rebuilt; unparsable
     * text is replaced by the stored Ymax.
     */
    private void jTextMaxYActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            ParametreEnCours.setYmax(Double.parseDouble(jTextMaxY.getText()));
            listePlot.get(nroPlotEnCours).initScalePlot();
        } catch (NumberFormatException e) {
            jTextMaxY.setText(Double.toString(ParametreEnCours.getYmax()));
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel PanelEchelleX;
    private javax.swing.JPanel PanelEchelleY;
    private javax.swing.JPanel PanelEchelles;
    private javax.swing.JPanel PanelGrille;
    private javax.swing.ButtonGroup buttonGroupX;
    private javax.swing.ButtonGroup buttonGroupY;
    private javax.swing.JCheckBox jCBGrilleHorizontal;
    private javax.swing.JCheckBox jCBGrilleVertical;
    private javax.swing.JComboBox jCBScaleX;
    private javax.swing.JComboBox jCBScaleY;
    private javax.swing.JComboBox jCBTraitHorizontal;
    private javax.swing.JComboBox jCBTraitVertical;
    private javax.swing.JCheckBox jCBX0inclus;
    private javax.swing.JCheckBox jCBY0inclus;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabelminX;
    private javax.swing.JLabel jLabelminY;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JRadioButton jRBAutomatiqueX;
    private javax.swing.JRadioButton jRBAutomatiqueY;
    private javax.swing.JRadioButton jRBManuelX;
    private javax.swing.JRadioButton jRBManuelY;
    /**
     * Tab n stands for plot n; only tab 0 holds the settings pages.
     */
    private javax.swing.JTabbedPane jTabPanelPrincipal;
    private javax.swing.JTextField jTextMaxX;
    private javax.swing.JTextField jTextMaxY;
    private javax.swing.JTextField jTextMinX;
    private javax.swing.JTextField jTextMinY;
    // End of variables declaration//GEN-END:variables

    public void setFichierEnCours(ClassFenetreFichier Fichier) {
        this.FichierEnCours = Fichier;
    }

    /**
     * Must be called before initialisation, which reads the plot list from this window.
     */
    public void setFenetreFFT(jFrameFFT FenetreFFT) {
        this.fenetreGraphique = FenetreFFT;
    }

    /**
     * May be called again to rebuild the tabs for a new plot list. Tab 0 is kept, the other tabs
     * are removed, and one tab is added per further plot. For example, three plots give "Graphe
     * n°1", "graphe n°2" and "graphe n°3". Plot 0's parameters are loaded before the tab listener
     * is attached again.
     */
    public void initialisation() {
       
        // The list needs at least one plot, because affichageParametre(0) below reads index 0.
        listePlot = fenetreGraphique.getListePlotFFT();
                
        // Indexing [0] requires at least one registered change listener; the one added in
        // initComponents counts. A new listener is attached at the end of this method.
        jTabPanelPrincipal.removeChangeListener(jTabPanelPrincipal.getChangeListeners()[0]);
        // Ne garde que le premier onglet
        while (jTabPanelPrincipal.getTabCount() > 1) {
            jTabPanelPrincipal.remove(1);
        }
        // Starts at 1 because tab 0 is kept. The title uses nro + 1 to number from 1, so plot 1
        // gets "graphe n°2".
        for (int nro = 1; nro < listePlot.size(); nro++) {
            jTabPanelPrincipal.add("graphe n°" + Integer.toString(nro + 1), null);
        }
        // Reset before loading, so that the listeners fired during affichageParametre rebuild plot
        // 0, whose parameters are the ones being shown.
        nroPlotEnCours = 0;
        affichageParametre(0);
        // Attached only after plot 0 is displayed, so that later tab selections switch the shown
        // plot.
        jTabPanelPrincipal.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                jTabPanelPrincipalStateChanged(evt);
            }
        });
    }

    /**
     * ParametreEnCours must be assigned first. The setSelected calls below can fire the control
     * listeners, which write into ParametreEnCours and rebuild listePlot.get(nroPlotEnCours); with
     * the new object in place, they write back this plot's own values. Both callers set
     * nroPlotEnCours to Index beforehand.
     */
    void affichageParametre(int Index) {

        ParametreEnCours = listePlot.get(Index).getParametreGrille();
        StyleEchelle = (ParametreEnCours).getScaleX();
        // setSelectedIndex fires item events only when the index actually changes; the handler
        // then stores the same index and rebuilds the axes.
        jCBScaleX.setSelectedIndex(StyleEchelle);
        jCBScaleY.setSelectedIndex(ParametreEnCours.getScaleY());
        // In automatic mode the automatic button is selected and the fields are locked here.
        if (ParametreEnCours.isScaleX_automatique()) {
            jRBAutomatiqueX.setSelected(true);
            jTextMinX.setEditable(false);
            jTextMaxX.setEditable(false);
        } else {
            // If this changes the radio selection, jRBManuelXStateChanged runs first: it stores
            // the axis's current bounds as Xmin and Xmax and unlocks the fields. The text written
            // next therefore shows those bounds. This branch does not set the fields' editability
            // itself.
            jRBManuelX.setSelected(true);
            jTextMinX.setText(Double.toString(ParametreEnCours.getXmin()));
            jTextMaxX.setText(Double.toString(ParametreEnCours.getXmax()));
        }


        if (ParametreEnCours.isScaleY_automatique()) {
            jRBAutomatiqueY.setSelected(true);
            jTextMinY.setEditable(false);
            jTextMaxY.setEditable(false);
        } else {
            // Same sequence for Y: a changed selection runs jRBManuelYItemStateChanged before the
            // text below is written.
            jRBManuelY.setSelected(true);
            jTextMinY.setText(Double.toString(ParametreEnCours.getYmin()));
            jTextMaxY.setText(Double.toString(ParametreEnCours.getYmax()));
        }

        // A checkbox fires its item listener only when its state changes; the listener writes the
        // same flag back and rebuilds the axes.
        jCBX0inclus.setSelected(ParametreEnCours.isZeroXinclus());
        jCBY0inclus.setSelected(ParametreEnCours.isZeroYinclus());

        // setSelected on a grid checkbox notifies its change listener, which writes the same flag
        // back and redraws the grid.
        jCBGrilleHorizontal.setSelected(ParametreEnCours.getGrilleHorizontale());
        jCBGrilleVertical.setSelected(ParametreEnCours.getGrilleVerticale());

        // A null style leaves the combo as it was. The two strokes differ, so at most one test
        // matches, and a style equal to neither also leaves the combo unchanged.
        if (ParametreEnCours.getStyleTraitHorizontal() != null) {
            if (ParametreEnCours.getStyleTraitHorizontal().equals(stroke)) {
                jCBTraitHorizontal.setSelectedIndex(0);
            }
            if (ParametreEnCours.getStyleTraitHorizontal().equals(stroke_dash)) {
                jCBTraitHorizontal.setSelectedIndex(1);
            }
        }

        // Same mapping for the vertical grid: stroke selects 0, stroke_dash selects 1, and
        // anything else leaves the combo's previous selection.
        if (ParametreEnCours.getStyleTraitVertical() != null) {
            if (ParametreEnCours.getStyleTraitVertical().equals(stroke)) {
                jCBTraitVertical.setSelectedIndex(0);
            }
            if (ParametreEnCours.getStyleTraitVertical().equals(stroke_dash)) {
                jCBTraitVertical.setSelectedIndex(1);
            }
        }
    }
}
