/*
 * Edits, one sub-plot at a time, the Y scale (linear or logarithmic, automatic or manual bounds)
 * and the grid lines (shown or not, solid or dashed) of a histogram window. setFenetreHisto and
 * then initialisation fetch the window's plot list and add a tab for every plot after the first. A
 * tab change calls affichageParametre, which points ParametreEnCours at that plot's parameters and
 * copies them into the widgets while init is set. Each widget handler then writes its change into
 * ParametreEnCours and asks the window to redraw. A grid style is stored as one of the two
 * BasicStroke fields and recognised again by equality.
 */
package ATNT;

import java.awt.BasicStroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.infonode.tabbedpanel.TabbedPanel;
import net.infonode.tabbedpanel.titledtab.TitledTab;

import org.jdesktop.swingx.JXTitledPanel;
import org.jfree.chart.axis.ValueAxis;

/**
 * Titled panel that edits the Y scale and the grid of one histogram sub-plot at a time, like
 * PanelEchelleFFT without the X part (the X axis of a histogram is a category axis). Tab i of
 * jTabPanelPrincipal stands for plot i of listePlot. Every handler writes into ParametreEnCours and
 * then redraws the window with Refresh, which rebuilds the plots from their parameters.
 */
public class PanelEchelleHisto extends JXTitledPanel {

    private ClassFenetreFichier FichierEnCours;
    /**
     * Supplies the plot list and is redrawn after every accepted edit.
     */
    private jFrameHistogramme fenetreHisto;
    /**
     * The window's plots; plot i is edited through tab i.
     */
    private ArrayList<SousPlotHistogramme> listePlot;
    /**
     * Index of the selected tab, and so of the plot whose settings the widgets show and edit.
     */
    private int nroPlotEnCours = 0;
    /**
     * Points to the parameters of the selected plot and is set by affichageParametre. Every
     * handler writes into it, so it must be loaded before the user touches any widget.
     */
    private ClassParametreGraphe ParametreEnCours;
    /**
     * True while affichageParametre fills the widgets, so the listeners do not write back.
     */
    private boolean init = false;
    /**
     * The two grid styles offered: index 0 (continu) and 1 (pointillé) of the style combos.
     */
    private BasicStroke stroke = new BasicStroke(0.2f);
    /**
     * Dash pattern: 10 units drawn, then a gap of 5.
     */
    private float dash[] = {10.0f, 5.0f};
    /**
     * Width 0.5, square-cut ends, mitre joins with limit 10, pattern starting at phase 0.
     */
    private BasicStroke stroke_dash = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0f);

    public PanelEchelleHisto() {
        initComponents();
        // The infonode pane holds the two setting pages; the Swing tab strip in the north only
        // picks the plot.
        TabbedPanel tabPrincipal = new TabbedPanel();
        tabPrincipal.addTab(new TitledTab("Echelle Y", null, PanelEchelleY, null));
        tabPrincipal.addTab(new TitledTab("Grille", null, PanelGrille, null));
        // The plot tabs carry no component: only their index is used, and the one set of widgets
        // below them serves every plot and is refilled on each tab change.
        getContentContainer().add(tabPrincipal, java.awt.BorderLayout.CENTER);
        // The first plot's tab is added before the listener exists, so this addTab cannot call
        // affichageParametre while listePlot is still null.
        jTabPanelPrincipal.addTab("Graphe n°1", null);
        jTabPanelPrincipal.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                nroPlotEnCours = jTabPanelPrincipal.getSelectedIndex();
                affichageParametre(nroPlotEnCours);
            }
        });
    }

    public void setFichierEnCours(ClassFenetreFichier Fichier) {
        FichierEnCours = Fichier;
    }

    public void setFenetreHisto(jFrameHistogramme FenetreHisto) {
        fenetreHisto = FenetreHisto;
    }

    /**
     * setFenetreHisto must be called first, and the window must have been refreshed once, since
     * the manual bounds are read from the plots' live range axes.
     */
    public void initialisation() {
        // Tab 0 already exists from the constructor; with 3 plots the tabs become "Graphe n°1",
        // "graphe n°2" and "graphe n°3".
        listePlot = fenetreHisto.getListePlotHistogramme();
        // One tab per plot beyond the first, with no component: only its index is used.
        for (int nro = 1; nro < listePlot.size(); nro++) {
            jTabPanelPrincipal.addTab("graphe n°" + Integer.toString(nro + 1), null);
        }
        // Adding tabs after the first does not change the selection, so no change event fires;
        // plot 0 has to be loaded here explicitly.
        affichageParametre(0);
    }

    private void affichageParametre(int Index) {
        // Setting radios, check boxes and combos below fires their listeners; the flag stops them
        // from writing back and redrawing.
        init = true;
        ParametreEnCours = listePlot.get(Index).getParametreGrille();
        jCBScaleY.setSelectedIndex(ParametreEnCours.getScaleY());
        // In automatic mode the bounds fields stay empty; in manual mode they show the stored
        // bounds, so Ymin 0 appears as "0.0".
        if (ParametreEnCours.isScaleY_automatique()) {
            jRBAutomatiqueY.setSelected(true);
            jTextMinY.setText("");
            jTextMaxY.setText("");
        } else {
            jRBManuelY.setSelected(true);
            jTextMinY.setText(Double.toString(ParametreEnCours.getYmin()));
            jTextMaxY.setText(Double.toString(ParametreEnCours.getYmax()));
        }
        // The fields can be edited only in manual mode, as on the radio path.
        jTextMinY.setEditable(!ParametreEnCours.isScaleY_automatique());
        jTextMaxY.setEditable(!ParametreEnCours.isScaleY_automatique());
        jCBGrilleHorizontal.setSelected(ParametreEnCours.getGrilleHorizontale());
        jCBGrilleVertical.setSelected(ParametreEnCours.getGrilleVerticale());
        // A null style (never set) shows as continu, the look SousPlotHistogramme gives it.
        jCBTraitHorizontal.setSelectedIndex(stroke_dash.equals(ParametreEnCours.getStyleTraitHorizontal()) ? 1 : 0);
        jCBTraitVertical.setSelectedIndex(stroke_dash.equals(ParametreEnCours.getStyleTraitVertical()) ? 1 : 0);
        init = false;
    }

    /**
     * Builds the Y-scale page (scale combo, automatic/manual pair, min and max panel), the grid
     * page (two check-box and style rows) and the plot tab strip.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        PanelEchelleY = new JPanel();
        jCBScaleY = new JComboBox();
        jRBAutomatiqueY = new JRadioButton();
        jRBManuelY = new JRadioButton();
        jPanel4 = new JPanel();
        jTextMinY = new JTextField();
        jLabelminY = new JLabel();
        jLabel4 = new JLabel();
        jTextMaxY = new JTextField();
        PanelGrille = new JPanel();
        jPanel1 = new JPanel();
        jCBGrilleHorizontal = new JCheckBox();
        jCBTraitHorizontal = new JComboBox();
        jPanel3 = new JPanel();
        jCBGrilleVertical = new JCheckBox();
        jCBTraitVertical = new JComboBox();
        buttonGroupY = new ButtonGroup();
        jTabPanelPrincipal = new JTabbedPane();

        PanelEchelleY.setBorder(BorderFactory.createTitledBorder("Echelle Y"));

        // The selected index is stored as is by setScaleY: 0 linéaire, 1 logarithmique.
        jCBScaleY.setModel(new DefaultComboBoxModel(new String[]{"linéaire", "logarithmique"}));
        jCBScaleY.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCBScaleYItemStateChanged(evt);
            }
        });

        // The group keeps exactly one of the two modes selected; automatic is selected at start,
        // matching the read-only bounds fields.
        buttonGroupY.add(jRBAutomatiqueY);
        jRBAutomatiqueY.setSelected(true);
        jRBAutomatiqueY.setText("automatique");

        // Only the manual button has a listener. In the group, choosing automatique deselects
        // manuelle, which fires the same listener, so both directions are handled there.
        buttonGroupY.add(jRBManuelY);
        jRBManuelY.setText("manuelle");
        // An ItemListener runs only when the selection actually changes.
        jRBManuelY.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBManuelYItemStateChanged(evt);
            }
        });

        jPanel4.setBorder(BorderFactory.createTitledBorder(""));

        // Read-only until manual mode is chosen. Enter in either field applies both bounds.
        ActionListener bornesY = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextMinMaxYActionPerformed(evt);
            }
        };
        jTextMinY.setEditable(false);
        jTextMinY.addActionListener(bornesY);
        jTextMaxY.setEditable(false);
        jTextMaxY.addActionListener(bornesY);

        jLabelminY.setText("min:");

        jLabel4.setText("max:");

        // Two rows, min and max, each a label followed by a 76-wide field.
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

        GroupLayout PanelEchelleYLayout = new GroupLayout(PanelEchelleY);
        PanelEchelleY.setLayout(PanelEchelleYLayout);
        // One column: the scale combo (129 wide), the row of mode buttons, then the bounds panel.
        PanelEchelleYLayout.setHorizontalGroup(
            PanelEchelleYLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelEchelleYLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelEchelleYLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
                .addContainerGap(8, Short.MAX_VALUE))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        // The grid boxes and style combos all apply the whole grid setting.
        ItemListener grilleBox = new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                grilleStateChanged();
            }
        };
        // The style combos use action events and the check boxes use item events; both call the
        // same handler.
        ActionListener grilleTrait = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grilleStateChanged();
            }
        };

        jCBGrilleHorizontal.setText("Grille horizontale");
        jCBGrilleHorizontal.addItemListener(grilleBox);

        // Index 0 (continu) maps to stroke and index 1 (pointillé) to stroke_dash.
        jCBTraitHorizontal.setModel(new DefaultComboBoxModel(new String[]{"continu", "pointillé"}));
        jCBTraitHorizontal.addActionListener(grilleTrait);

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

        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jCBGrilleVertical.setText("Grille verticale");
        jCBGrilleVertical.addItemListener(grilleBox);

        // Same choices and same index-to-stroke rule as the horizontal combo.
        jCBTraitVertical.setModel(new DefaultComboBoxModel(new String[]{"continu", "pointillé"}));
        jCBTraitVertical.addActionListener(grilleTrait);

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
        // The layout must be set here, because the constructor then adds the setting pages at
        // CENTER, below the plot tabs added here at NORTH.
        getContentContainer().setLayout(new java.awt.BorderLayout());
        getContentContainer().add(jTabPanelPrincipal, java.awt.BorderLayout.NORTH);
    }

    private void jCBScaleYItemStateChanged(ItemEvent evt) {
        // Only the SELECTED half of a change is applied, so the scale is stored and redrawn once.
        if (!init && evt.getStateChange() == ItemEvent.SELECTED) {
            ParametreEnCours.setScaleY(jCBScaleY.getSelectedIndex());
            fenetreHisto.Refresh();
        }
    }

    /**
     * Entering manual mode seeds min/max from the bounds the plot shows now, so the view does not
     * jump. They are read from the live range axis of the plot: getAxeY returns a stale axis.
     */
    private void jRBManuelYItemStateChanged(ItemEvent evt) {
        if (!init) {
            // Inside the listener isSelected already gives the new state, so the DESELECTED event
            // caused by choosing automatique takes the else branch.
            if (jRBManuelY.isSelected()) {
                ValueAxis axeEnCours = listePlot.get(nroPlotEnCours).getCategoryPlotCombined().getRangeAxis();
                // Manual mode and both bounds are stored before the redraw, so the first manual
                // redraw keeps the current view.
                ParametreEnCours.setScaleY_automatique(false);
                ParametreEnCours.setYmin(axeEnCours.getLowerBound());
                ParametreEnCours.setYmax(axeEnCours.getUpperBound());
                jTextMinY.setText(Double.toString(axeEnCours.getLowerBound()));
                jTextMaxY.setText(Double.toString(axeEnCours.getUpperBound()));
            } else {
                // The stored Ymin and Ymax are kept, and are replaced from the axis the next time
                // manual mode is chosen.
                ParametreEnCours.setScaleY_automatique(true);
                jTextMinY.setText("");
                jTextMaxY.setText("");
            }
            // Editing the fields is allowed only while manual mode is selected.
            jTextMinY.setEditable(jRBManuelY.isSelected());
            jTextMaxY.setEditable(jRBManuelY.isSelected());
            fenetreHisto.Refresh();
        }
    }

    /**
     * Applies both typed bounds. A pair with min not below max is ignored, since the axis would
     * refuse it and every later Refresh would then fail. Text that is not a number changes nothing
     * and the fields show the stored bounds again.
     */
    private void jTextMinMaxYActionPerformed(ActionEvent evt) {
        // Both fields are parsed before anything is stored, so one bad field leaves both stored
        // bounds unchanged.
        double min, max;
        try {
            min = Double.parseDouble(jTextMinY.getText());
            max = Double.parseDouble(jTextMaxY.getText());
        } catch (NumberFormatException e) {
            // For example, typing "abc" in min puts both fields back to the stored bounds, such as
            // "0.0" and "100.0".
            jTextMinY.setText(Double.toString(ParametreEnCours.getYmin()));
            jTextMaxY.setText(Double.toString(ParametreEnCours.getYmax()));
            return;
        }
        // For example, min 2 and max 10 are applied, while 5 and 5 are dropped; in that case the
        // typed text stays in the fields.
        if (min < max) {
            ParametreEnCours.setYmin(min);
            ParametreEnCours.setYmax(max);
            fenetreHisto.Refresh();
        }
    }

    /**
     * All four grid settings are rewritten from the widgets on each call, so one handler serves
     * both check boxes and both combos.
     */
    private void grilleStateChanged() {
        if (!init) {
            ParametreEnCours.setGrilleHorizontale(jCBGrilleHorizontal.isSelected());
            ParametreEnCours.setGrilleVerticale(jCBGrilleVertical.isSelected());
            // Index 1 gives the dashed stroke; any other index, including -1 when nothing is
            // selected, gives the solid one.
            ParametreEnCours.setStyleTraitHorizontal(jCBTraitHorizontal.getSelectedIndex() == 1 ? stroke_dash : stroke);
            ParametreEnCours.setStyleTraitVertical(jCBTraitVertical.getSelectedIndex() == 1 ? stroke_dash : stroke);
            fenetreHisto.Refresh();
        }
    }

    private JPanel PanelEchelleY;
    private JPanel PanelGrille;
    private ButtonGroup buttonGroupY;
    private JCheckBox jCBGrilleHorizontal;
    private JCheckBox jCBGrilleVertical;
    private JComboBox jCBScaleY;
    private JComboBox jCBTraitHorizontal;
    private JComboBox jCBTraitVertical;
    private JLabel jLabel4;
    private JLabel jLabelminY;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JRadioButton jRBAutomatiqueY;
    private JRadioButton jRBManuelY;
    /**
     * Tabs without content; only the selected index is used, as nroPlotEnCours.
     */
    private JTabbedPane jTabPanelPrincipal;
    private JTextField jTextMaxY;
    private JTextField jTextMinY;
}
