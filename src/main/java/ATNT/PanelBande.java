/*
 * Edits the coloured bands drawn on the sub-plots of a chart window. Each band has a start and end
 * value along one axis, colours, an opacity, a text with its font and position, and the index of
 * the plot it belongs to. The bands sit in one list taken from the chart window; tab i of the tab
 * pane stands for band i, and a single set of widgets edits whichever band is current. Two sliders
 * with positions 0 to 400 map linearly onto the chosen axis: a slider move rewrites a value field,
 * and that field's caret listener parses the text and stores it on the band. After each edit the
 * plot's band list is rebuilt from the full list and redrawn through initBande.
 * setFenetreGraphique and then initialisation must run before any handler touches a plot, since
 * the plot list is null until then.
 */
package ATNT;

import com.l2fprod.common.swing.JFontChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.ChangeEvent;

import net.infonode.tabbedpanel.TabbedPanel;
import net.infonode.tabbedpanel.titledtab.TitledTab;

import org.jdesktop.swingx.JXTitledPanel;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * JXTitledPanel supplies the title bar, set to "Bandes", and the content container that holds the
 * toolbar at the top and the band tabs in the centre.
 */
public class PanelBande extends JXTitledPanel {
    /**
     * Every band of every plot, in tab order: tab i edits element i, so removals here and in the
     * tab pane must stay in step. initListeBandePlot rebuilds each plot's own band list from this
     * one.
     */
    private ArrayList<ClassBande> listeBandeEnCours = new ArrayList<ClassBande>();
    /**
     * The band the widgets write to. It starts as a fresh band. When the list is empty,
     * initialisation adds this band to the list and to the first plot; otherwise it replaces it
     * with the first band of the list.
     */
    private ClassBande BandeEnCours = new ClassBande();
    /**
     * Sub-plots indexed from 0; a band's nroPlot is an index into this list. It is null until
     * setListeGraphe or initialisation runs, so any handler that reaches a plot needs it set
     * first.
     */
    private ArrayList<SousPlot> ListeGraphe;
    /**
     * Zero-based index of the plot whose band list is rebuilt after an edit; the spinner shows it
     * plus one.
     */
    private int nroPlotEnCours = 0;
    /**
     * Axis units per slider position: the axis length divided by 400. An axis from -10 to 30 gives
     * 40 / 400 = 0.1.
     */
    private double PenteX;
    /**
     * Axis value at slider position 0, which is the axis lower bound. With PenteX, position p maps
     * to PenteX * p + bX, so on the axis from -10 to 30 position 100 is 0 and position 300 is 20.
     */
    private double bX;
    /**
     * Formats slider-derived values into the value fields; the constructor sets its decimals and
     * grouping.
     */
    private DecimalFormat fp = new DecimalFormat();
    /**
     * The axis the sliders map onto: the plot's range axis for a horizontal band, its domain axis
     * for a vertical one. Its bounds are read only when PenteX and bX are computed: on adding a
     * band, in initialisation and in defineEchelle.
     */
    private ValueAxis Echelle;
    private ClassFenetreFichier FichierEnCours;
    /**
     * Source of the plot list, the band list and the plot count. It must be set before
     * initialisation or modificationGraphe runs.
     */
    private FrameGraphique fenetreGraphique;
    /** Creates new form PanelBande */
    public PanelBande() {
        // Must come first, because the steps below use PanelPrincipal, PanelTexte and
        // jTabPanelBande, which it creates.
        initComponents();
        // Band values are shown with at most three decimals, so 12.34567 appears as 12.346 in a
        // locale with a point separator. The text is parsed back, so values set through the
        // sliders keep at most three decimals. Grouping is off, as the parse reads no grouping
        // separator.
        fp.setMaximumFractionDigits(3);
        fp.setGroupingUsed(false);
        // The infonode panel holds two titled tabs, one wrapping the parameter panel and one the
        // text panel. The panel itself becomes the component of the first tab of jTabPanelBande.
        TabbedPanel tabPrincipal = new TabbedPanel();
        TitledTab titreParametre = new TitledTab("Paramètres", null, PanelPrincipal, null);
        TitledTab titreTexte = new TitledTab("Texte", null, PanelTexte, null);
        tabPrincipal.addTab(titreParametre);
        tabPrincipal.addTab(titreTexte);
        jTabPanelBande.add(tabPrincipal);
        // add(Component) creates tab 0 and titles it from the component's name, so the title is
        // set here. Tabs added later carry a null component; their index only chooses which band
        // the shared widgets edit.
        jTabPanelBande.setTitleAt(0, "Bande n°1");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Every widget is created before any is configured, because the layouts below place
        // several of them in the same groups.
        PanelPrincipal = new JPanel();
        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        jBtnCouleurStart = new JButton();
        jLabel2 = new JLabel();
        jTexteValeurDebut = new JTextField();
        jLabel3 = new JLabel();
        jTexteValeurFin = new JTextField();
        jLabelCouleur = new JLabel();
        jSliderDebut = new JSlider();
        jSliderFin = new JSlider();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        jSpinnerPlot = new JSpinner();
        jRBHorizontal = new JRadioButton();
        jRBVertical = new JRadioButton();
        jPanel4 = new JPanel();
        jSliderTransparence = new JSlider();
        PanelTexte = new JPanel();
        jPanel5 = new JPanel();
        jTextBande = new JTextField();
        jLabel5 = new JLabel();
        jBtnCouleurTexte = new JButton();
        jLabelCouleurTexte = new JLabel();
        jPanel6 = new JPanel();
        jRB1 = new JRadioButton();
        jRB2 = new JRadioButton();
        jRB3 = new JRadioButton();
        jRB4 = new JRadioButton();
        jRB5 = new JRadioButton();
        jRB6 = new JRadioButton();
        jRB7 = new JRadioButton();
        jRB8 = new JRadioButton();
        jRB9 = new JRadioButton();
        jDefineFont = new JFontChooser();
        buttonGroupOrientation = new ButtonGroup();
        buttonGroupPosition = new ButtonGroup();
        jToolBar1 = new JToolBar();
        jBtnAddBande = new JButton();
        jBtnDeleteBande = new JButton();
        jTabPanelBande = new JTabbedPane();

        jPanel2.setBorder(BorderFactory.createEtchedBorder());

        jLabel4.setText("couleur:");

        // Icons are classpath resources. getResource returns null when one is absent, and
        // ImageIcon then throws a NullPointerException while the form is being built.
        jBtnCouleurStart.setIcon(new ImageIcon(getClass().getResource("/ATNT/PaletteCouleurx24.png")));
        jBtnCouleurStart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnCouleurStartActionPerformed(evt);
            }
        });

        jLabel2.setText("début (min):");

        // There are two routes into the band. The caret listener runs on every edit of the text,
        // including text written by the start slider, and the action listener runs on Enter.
        jTexteValeurDebut.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTexteValeurDebutCaretUpdate(evt);
            }
        });
        jTexteValeurDebut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTexteValeurDebutActionPerformed(evt);
            }
        });

        jLabel3.setText("fin (max):");

        jTexteValeurFin.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTexteValeurFinCaretUpdate(evt);
            }
        });
        jTexteValeurFin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTexteValeurFinActionPerformed(evt);
            }
        });

        // Placeholder text; it is replaced by an HTML colour sample whenever a band is loaded or a
        // colour is chosen.
        jLabelCouleur.setBackground(new Color(0, 102, 204));
        jLabelCouleur.setText("jLabel6");
        jLabelCouleur.setForeground(new Color(0, 0, 204));

        // Positions run from 0 to 400 and start at 100, a quarter of the axis. Minor ticks come
        // every 10 positions and snapping is on, so a drag settles on multiples of 10; on an axis
        // from 0 to 200 that is steps of 5 units.
        jSliderDebut.setMajorTickSpacing(50);
        jSliderDebut.setMaximum(400);
        jSliderDebut.setMinorTickSpacing(10);
        jSliderDebut.setPaintTicks(true);
        jSliderDebut.setSnapToTicks(true);
        jSliderDebut.setValue(100);
        jSliderDebut.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderDebutStateChanged(evt);
            }
        });

        // Same range as the start slider, starting at 300, three quarters of the axis, so a new
        // band covers the middle half.
        jSliderFin.setMajorTickSpacing(50);
        jSliderFin.setMaximum(400);
        jSliderFin.setMinorTickSpacing(10);
        jSliderFin.setPaintTicks(true);
        jSliderFin.setSnapToTicks(true);
        jSliderFin.setValue(300);
        jSliderFin.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderFinStateChanged(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabelCouleur, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBtnCouleurStart, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jTexteValeurFin)
                            .addComponent(jTexteValeurDebut, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jSliderFin, 0, 0, Short.MAX_VALUE)
                            .addComponent(jSliderDebut, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel2)
                                    .addComponent(jTexteValeurDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(jSliderDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(22, 22, 22)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel3)
                            .addComponent(jTexteValeurFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(16, 16, 16)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel4)
                                    .addComponent(jLabelCouleur, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jBtnCouleurStart, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(43, 43, 43)
                        .addComponent(jSliderFin, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel3.setBorder(BorderFactory.createEtchedBorder());

        jLabel1.setText("graphe:");

        // Until modificationGraphe, initialisation or addPlot installs a model from 1 to the plot
        // count, the spinner keeps its default model. That model's value of 0 gives the -1 case
        // that the handler skips.
        jSpinnerPlot.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerPlotStateChanged(evt);
            }
        });

        // The group allows one orientation button at a time, and horizontal starts selected. Both
        // buttons report through ChangeListeners, which also fire on rollover and pressing;
        // changementOrientation copes with those extra calls.
        buttonGroupOrientation.add(jRBHorizontal);
        jRBHorizontal.setSelected(true);
        jRBHorizontal.setText("horizontal");
        jRBHorizontal.setIcon(new ImageIcon(getClass().getResource("/ATNT/barre_horizontalx16.png")));
        jRBHorizontal.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jRBHorizontalStateChanged(evt);
            }
        });

        buttonGroupOrientation.add(jRBVertical);
        jRBVertical.setText("vertical");
        jRBVertical.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jRBVerticalStateChanged(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addComponent(jSpinnerPlot, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jRBHorizontal)
                .addGap(18, 18, 18)
                .addComponent(jRBVertical)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jSpinnerPlot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jRBHorizontal)
                    .addComponent(jRBVertical))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder("Opacité"));

        // No range is set, so the slider keeps the JSlider defaults of 0 to 100, starting at 50.
        // The handler divides by 100, so position 35 is an opacity of 0.35.
        jSliderTransparence.setMajorTickSpacing(10);
        jSliderTransparence.setMinorTickSpacing(2);
        jSliderTransparence.setPaintLabels(true);
        jSliderTransparence.setPaintTicks(true);
        jSliderTransparence.setSnapToTicks(true);
        jSliderTransparence.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderTransparenceStateChanged(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSliderTransparence, GroupLayout.PREFERRED_SIZE, 257, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(16, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jSliderTransparence, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The parameter tab stacks, from top to bottom, the plot and orientation row, the start,
        // end and colour panel, and the opacity panel.
        GroupLayout PanelPrincipalLayout = new GroupLayout(PanelPrincipal);
        PanelPrincipal.setLayout(PanelPrincipalLayout);
        PanelPrincipalLayout.setHorizontalGroup(
            PanelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelPrincipalLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        PanelPrincipalLayout.setVerticalGroup(
            PanelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelPrincipalLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(188, Short.MAX_VALUE))
        );

        // The text tab holds the band text field, the text colour sample and button, and the 3 by
        // 3 position grid, with the font chooser below.
        jPanel5.setBorder(BorderFactory.createTitledBorder("Texte de la bande"));

        jTextBande.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTextBandeCaretUpdate(evt);
            }
        });
        jTextBande.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextBandeActionPerformed(evt);
            }
        });

        jLabel5.setText("couleur:");

        jBtnCouleurTexte.setIcon(new ImageIcon(getClass().getResource("/ATNT/PaletteCouleurx24.png")));
        jBtnCouleurTexte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnCouleurTexteActionPerformed(evt);
            }
        });

        jLabelCouleurTexte.setText("jLabel6");

        jPanel6.setBorder(BorderFactory.createTitledBorder("position"));
        // A 3 by 3 GridLayout fills row by row, so jRB1 to jRB9 run from top left to bottom right,
        // the same order as the anchors their handlers set.
        jPanel6.setLayout(new GridLayout(3, 3));

        // Position buttons use ActionListeners, which fire on a user click but not on setSelected.
        // Loading a band's anchor into the grid in jTabPanelBandeStateChanged therefore does not
        // write it back.
        buttonGroupPosition.add(jRB1);
        jRB1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRB1ActionPerformed(evt);
            }
        });
        jPanel6.add(jRB1);

        buttonGroupPosition.add(jRB2);
        jRB2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRB2ActionPerformed(evt);
            }
        });
        jPanel6.add(jRB2);

        buttonGroupPosition.add(jRB3);
        jRB3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRB3ActionPerformed(evt);
            }
        });
        jPanel6.add(jRB3);

        buttonGroupPosition.add(jRB4);
        jRB4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRB4ActionPerformed(evt);
            }
        });
        jPanel6.add(jRB4);

        buttonGroupPosition.add(jRB5);
        // The centre button starts selected.
        jRB5.setSelected(true);
        jRB5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRB5ActionPerformed(evt);
            }
        });
        jPanel6.add(jRB5);

        buttonGroupPosition.add(jRB6);
        jRB6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRB6ActionPerformed(evt);
            }
        });
        jPanel6.add(jRB6);

        buttonGroupPosition.add(jRB7);
        jRB7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRB7ActionPerformed(evt);
            }
        });
        jPanel6.add(jRB7);

        buttonGroupPosition.add(jRB8);
        jRB8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRB8ActionPerformed(evt);
            }
        });
        jPanel6.add(jRB8);

        buttonGroupPosition.add(jRB9);
        jRB9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRB9ActionPerformed(evt);
            }
        });
        jPanel6.add(jRB9);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTextBande, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabelCouleurTexte)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBtnCouleurTexte, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(63, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jTextBande, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGap(39, 39, 39)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabelCouleurTexte)
                                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jBtnCouleurTexte)))
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // The default font is Dialog, plain, size 11. It is set before the listener is attached,
        // so it does not reach the band.
        jDefineFont.setSelectedFont(new Font("Dialog", 0, 11));
        jDefineFont.setBorder(BorderFactory.createTitledBorder(""));
        // The listener names no property, so it receives every bound property change of the
        // chooser, not only font selection. The handler guards against the plot list still being
        // null.
        jDefineFont.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jDefineFontPropertyChange(evt);
            }
        });

        GroupLayout PanelTexteLayout = new GroupLayout(PanelTexte);
        PanelTexte.setLayout(PanelTexteLayout);
        PanelTexteLayout.setHorizontalGroup(
            PanelTexteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelTexteLayout.createSequentialGroup()
                .addGroup(PanelTexteLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(PanelTexteLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(jDefineFont, 0, 0, Short.MAX_VALUE))
                    .addComponent(jPanel5, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        PanelTexteLayout.setVerticalGroup(
            PanelTexteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelTexteLayout.createSequentialGroup()
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(8, 8, 8)
                .addComponent(jDefineFont, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The title belongs to the JXTitledPanel header. The content container below gets a
        // BorderLayout for the toolbar and the tabs.
        setTitle("Bandes");
        getContentContainer().setLayout(new BorderLayout());

        // A fixed toolbar holds the add and delete buttons, shown as icons only, with tooltips
        // naming the action.
        jToolBar1.setFloatable(false);

        jBtnAddBande.setIcon(new ImageIcon(getClass().getResource("/ATNT/AjouterVarx24.png")));
        jBtnAddBande.setToolTipText("ajouter");
        jBtnAddBande.setBorderPainted(false);
        jBtnAddBande.setFocusable(false);
        jBtnAddBande.setHorizontalTextPosition(SwingConstants.CENTER);
        jBtnAddBande.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtnAddBande.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnAddBandeActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnAddBande);

        jBtnDeleteBande.setIcon(new ImageIcon(getClass().getResource("/ATNT/PoubelleVarx24.png")));
        jBtnDeleteBande.setToolTipText("supprimer");
        jBtnDeleteBande.setBorderPainted(false);
        jBtnDeleteBande.setFocusable(false);
        jBtnDeleteBande.setHorizontalTextPosition(SwingConstants.CENTER);
        jBtnDeleteBande.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtnDeleteBande.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnDeleteBandeActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnDeleteBande);

        getContentContainer().add(jToolBar1, BorderLayout.PAGE_START);

        // Attached last, after the form is built, so building it loads no band. initialisation
        // takes a listener off and attaches a new one around its own tab rebuild.
        jTabPanelBande.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabPanelBandeStateChanged(evt);
            }
        });
        getContentContainer().add(jTabPanelBande, BorderLayout.CENTER);

    }
        /**
         * Resets the plot spinner to a model from 1 to the window's plot count, with value 1, for
         * when the set of plots changes. With no plots, SpinnerNumberModel rejects value 1 above a
         * maximum of 0 with an IllegalArgumentException, so at least one plot is required.
         */
        public void modificationGraphe() {
        int max = fenetreGraphique.getListePlotCount();
        SpinnerNumberModel modelSpin = new SpinnerNumberModel(1,1,max,1);
        jSpinnerPlot.setModel(modelSpin);
    
    }
    /**
     * Creates a band on the first plot and makes it current. A hidden tab pane means every band
     * was deleted: its one remaining tab is reused by showing the pane again. Otherwise a tab
     * numbered one past the count is added.
     */
    private void jBtnAddBandeActionPerformed(ActionEvent evt) {
        if (jTabPanelBande.isVisible()) {
            jTabPanelBande.add("Bande n°"+Integer.toString(jTabPanelBande.getTabCount()+1),null);
        } else {
            jTabPanelBande.setVisible(true);
        }
        // The new band is appended, so its list index equals the index of the last tab, which
        // keeps tab i paired with band i.
        ClassBande nouvelleBande = new ClassBande();
        nouvelleBande.setnroPlot(0);
        listeBandeEnCours.add(nouvelleBande);
        BandeEnCours = nouvelleBande;
        nouvelleBande.setTexte("");
        jRBHorizontal.setSelected(true);
        // Selecting the last tab fires jTabPanelBandeStateChanged, which loads the new band into
        // the widgets when the selection actually changes.
        jTabPanelBande.setSelectedIndex(jTabPanelBande.getTabCount()-1);
        // The slider mapping is recomputed from the range axis of plot nroPlotEnCours, matching
        // the horizontal orientation chosen above.
        Echelle = Echelle = ListeGraphe.get(nroPlotEnCours).getXYPlot().getRangeAxis();
        double longueur = Echelle.getUpperBound()-Echelle.getLowerBound();
        PenteX = longueur/400.;
        bX = Echelle.getLowerBound();
        // Setting the sliders to 100 and 300 runs their handlers when the positions change. The
        // handlers rewrite the value fields and, through the caret listeners, the band's start and
        // end. On an axis from 0 to 200, PenteX is 0.5, so the band spans 50 to 150.
        jSliderDebut.setValue(100);
        jSliderFin.setValue(300);
        // The label text is HTML: the body background carries the colour's red, green and blue
        // values, and the content is six non-breaking spaces, giving a small colour sample.
        jLabelCouleur.setText("<html><body bgcolor=rgb(" + nouvelleBande.getCouleurDebut().getRed() + "," + nouvelleBande.getCouleurDebut().getGreen() + "," + nouvelleBande.getCouleurDebut().getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
        jLabelCouleurTexte.setText("<html><body bgcolor=rgb(" + nouvelleBande.getCouleurTexte().getRed() + "," + nouvelleBande.getCouleurTexte().getGreen() + "," + nouvelleBande.getCouleurTexte().getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
        // Through the transparency handler, position 50 becomes an opacity of 0.5 on the band.
        jSliderTransparence.setValue(50);
        jTextBande.setText("");
        // Rebuilt, not appended to: the listeners above may already have put the new band on it.
        initListeBandePlot(0);
    }

    /**
     * Rebuilds one plot's band list from scratch. The list is cleared, every band whose plot
     * number equals index is added in list order, and initBande redraws the plot. Clearing first
     * means a band appears once even after repeated edits, and vanishes from a plot it has left.
     * index must be a valid position in ListeGraphe.
     */
    private void initListeBandePlot(int index) {
        ListeGraphe.get(index).getListeBande().clear();
        for (int i=0; i<listeBandeEnCours.size(); i++) {
            ClassBande bande = listeBandeEnCours.get(i);
            if (bande.getnroPlot() == index) { ListeGraphe.get(index).addBande(bande); }
        }
        ListeGraphe.get(index).initBande();
    }
    
    /**
     * Keeps the given list itself; initialisation later replaces it with the window's list.
     */
    public void setListeGraphe(ArrayList<SousPlot> listePlot) {
        ListeGraphe = listePlot;
    }
    
    public void setFichierEnCours(ClassFenetreFichier Fichier) {
        FichierEnCours = Fichier;
    }
    
    public void setFenetreGraphique(FrameGraphique FenetreGraphique) {
        fenetreGraphique = FenetreGraphique;
    }
    /** Initialisation du panneau bande, chaque panneau correspond à une bande. */
    public void initialisation() {
        int nroBande;
        double ValeurMin,ValeurMax;
        // Plot and band lists come from the window, and every later edit works on these lists.
        ListeGraphe = fenetreGraphique.getListePlot();
        listeBandeEnCours = fenetreGraphique.getListeBande();
        int  nbrePlot = ListeGraphe.size();
        // Spinner bounds become 1 to the plot count, so one plot or more is required, because
        // SpinnerNumberModel rejects a value outside its bounds.
        SpinnerModel NouveauModele = new SpinnerNumberModel(1, 1, nbrePlot, 1);
        jSpinnerPlot.setModel(NouveauModele);
        // The first registered change listener of the tab pane is taken off while the tabs are
        // rebuilt. A new listener for jTabPanelBandeStateChanged is attached as the last step.
        jTabPanelBande.removeChangeListener(jTabPanelBande.getChangeListeners()[0]);
        // Removes every tab but the first by taking index 1 each time; tab 0 keeps the editing
        // panels.
        for (int i=jTabPanelBande.getTabCount()-1; i>0;i--)  jTabPanelBande.remove(1);
        // initialisation des autres bandes
        for (nroBande=1;nroBande<listeBandeEnCours.size(); nroBande++)  {
            // Adds one tab per band after the first: with three bands, tabs titled Bande n°2 and
            // Bande n°3 follow tab 0. With no band or one band, nothing is added.
            jTabPanelBande.add("Bande n°"+Integer.toString(nroBande+1),null) ;
        }
        if (listeBandeEnCours.size() > 0) {
            // The first band becomes current, and its plot becomes the plot being edited.
            BandeEnCours = listeBandeEnCours.get(0);
            nroPlotEnCours= BandeEnCours.getnroPlot();
            // direction 0 : horizontale
            if (BandeEnCours.getDirection() == 0) {
                jRBHorizontal.setSelected(true);
                // A horizontal band spans values on the range axis, so the mapping comes from that
                // axis; the vertical branch below uses the domain axis.
                Echelle = ListeGraphe.get(nroPlotEnCours).getXYPlot().getRangeAxis();
                double longueur = Echelle.getUpperBound() - Echelle.getLowerBound();
                PenteX = longueur / 400.;
                bX = Echelle.getLowerBound();
            } else {
                jRBVertical.setSelected(true);
                Echelle = ListeGraphe.get(nroPlotEnCours).getXYPlot().getDomainAxis();
                double longueur = Echelle.getUpperBound() - Echelle.getLowerBound();
                PenteX = longueur / 400.;
                bX = Echelle.getLowerBound();
            }
            // The spinner counts plots from 1, so plot index 2 shows as 3. Changing the value runs
            // jSpinnerPlotStateChanged, which sets the same plot on the band and rebuilds it.
            jSpinnerPlot.setValue(nroPlotEnCours+1);
            // Opacity from 0 to 1 becomes a slider position by multiplying by 100 and truncating,
            // so 0.5 gives 50, and any fraction beyond two decimals is dropped.
            jSliderTransparence.setValue((int)(BandeEnCours.getTransparence()*100));  
            jTextBande.setText(BandeEnCours.getTexte());
            jDefineFont.setSelectedFont(BandeEnCours.getFontTexte());
            int val;
            // Inverse of the slider mapping, truncated toward zero by the int cast. On an axis
            // from 0 to 200, a stored start of 50.7 gives (50.7 - 0) / 0.5 = 101.4, so the
            // position is 101. JSlider clamps positions outside 0..400 to the nearest end. When
            // the position changes, jSliderDebutStateChanged fires and rewrites the text field,
            // and so the band, from the position. The stored values, kept first, are then put
            // back through the text fields.
            Double debut = BandeEnCours.getValeurDebut(), fin = BandeEnCours.getValeurFin();
            val = (int) ((debut - bX) / PenteX);
            jSliderDebut.setValue(val);
            val = (int) ((fin - bX) / PenteX);
            jSliderFin.setValue(val);
            jTexteValeurDebut.setText(Double.toString(debut));
            jTexteValeurFin.setText(Double.toString(fin));
        } else {
            // initialisation
            nroPlotEnCours = 0;
            // With no band yet, the default band is put in the list and directly on the first
            // plot.
            listeBandeEnCours.add(BandeEnCours);
            ListeGraphe.get(nroPlotEnCours).addBande(BandeEnCours);
            Echelle = Echelle = ListeGraphe.get(nroPlotEnCours).getXYPlot().getRangeAxis();
            double longueur = Echelle.getUpperBound()-Echelle.getLowerBound();
            PenteX = longueur/400.;
            bX = Echelle.getLowerBound();
            // Start and end sit at slider positions 100 and 300. On an axis from -10 to 30 they
            // are 0.1 * 100 - 10 = 0 and 0.1 * 300 - 10 = 20.
            ValeurMin = PenteX*100+bX;
            ValeurMax = PenteX*300+bX;
            BandeEnCours.setValeurDebut(ValeurMin);
            BandeEnCours.setValeurFin(ValeurMax);
            // The fields show the values with at most three decimals, and their caret listeners
            // store those formatted values on the band again.
            jTexteValeurDebut.setText(fp.format(ValeurMin));
            jTexteValeurFin.setText(fp.format(ValeurMax));
        }
        // Both colour samples show the current band's colours, whichever branch ran.
        jLabelCouleur.setText("<html><body bgcolor=rgb(" + BandeEnCours.getCouleurDebut().getRed() + "," + BandeEnCours.getCouleurDebut().getGreen() + "," + BandeEnCours.getCouleurDebut().getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
        jLabelCouleurTexte.setText("<html><body bgcolor=rgb(" + BandeEnCours.getCouleurTexte().getRed() + "," + BandeEnCours.getCouleurTexte().getGreen() + "," + BandeEnCours.getCouleurTexte().getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
        // Redraws the bands of the current band's plot.
        ListeGraphe.get(nroPlotEnCours).initBande();
        jTabPanelBande.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabPanelBandeStateChanged(evt);
            }
        });
    }

    /**
     * Keeps the given list itself; initialisation later replaces it with the window's list.
     */
    public void setListeBande(ArrayList<ClassBande> liste) {
        listeBandeEnCours = liste;
    }

    /**
     * Rebuilds the spinner model with the new plot count as maximum and keeps the number shown, so
     * the edited plot stays selected after a plot is added.
     */
    public void addPlot() {
        int  nbrePlot = ListeGraphe.size();
        int valeurEnCours = Integer.parseInt(jSpinnerPlot.getValue().toString());
        SpinnerModel NouveauModele = new SpinnerNumberModel(valeurEnCours, 1, nbrePlot, 1);
        jSpinnerPlot.setModel(NouveauModele);
    }
    
    
    
    /**
     * Tab index equals list index, so the band of the selected tab is removed. The current band
     * becomes the one before it, whose tab is selected, or the new first band when the first was
     * deleted; either way it is loaded into the widgets. With none left, the tab pane is hidden
     * until the next add. Only the last tab is then removed and the titles are renumbered from 1,
     * since tab i now stands for band i.
     */
    private void jBtnDeleteBandeActionPerformed(ActionEvent evt) {
        int i, index, nbreTabBande, indexPlot;
        // Tab index and list index agree, so the selected tab names the band to remove.
        index = jTabPanelBande.getSelectedIndex();
        // The plot is read from the current band, which is the band of the selected tab, set there
        // by jTabPanelBandeStateChanged or by the add handler.
        indexPlot = BandeEnCours.getnroPlot();
        listeBandeEnCours.remove(index);
        // Rebuilding that plot from the shortened list takes the removed band off the chart.
        initListeBandePlot(indexPlot);
        if (index == 0) {
            if (listeBandeEnCours.size() > 0) {
                BandeEnCours = listeBandeEnCours.get(index);
                // Tab 0 stays selected, so no change event fires. The handler is called directly
                // to load the band that moved into position 0.
                jTabPanelBandeStateChanged(null);
            } else {
                jTabPanelBande.setVisible(false);
            }
        } else {
            BandeEnCours = listeBandeEnCours.get(index-1);
            // Selecting the previous tab fires jTabPanelBandeStateChanged, which loads its band.
            jTabPanelBande.setSelectedIndex(index-1);
        } 
        nbreTabBande = jTabPanelBande.getTabCount();
        if (nbreTabBande>1) {
            // The last tab goes, not the deleted one. With four tabs and the second deleted, the
            // selection is already on tab 0, tab 3 is removed, and tabs 0 to 2 are retitled 1 to
            // 3. The removed tab is never the selected one, so the selection stays put.
            jTabPanelBande.remove(nbreTabBande-1);
            for (i=0;i<nbreTabBande-1; i++)  jTabPanelBande.setTitleAt(i,"bande n°"+Integer.toString(i+1));
        }
    }

    /**
     * Opens a colour dialog that starts from the panel background. A cancelled dialog returns null
     * and nothing changes. A chosen colour goes to the button background, the colour sample and
     * the band, and then the plot is rebuilt.
     */
    private void jBtnCouleurStartActionPerformed(ActionEvent evt) {
        Color CouleurStart = JColorChooser.showDialog(this, "Couleur de la bande", this.getBackground());
        if(CouleurStart != null)  {
            jBtnCouleurStart.setBackground(CouleurStart);
            jLabelCouleur.setText("<html><body bgcolor=rgb(" + CouleurStart.getRed() + "," + CouleurStart.getGreen() + "," + CouleurStart.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
            BandeEnCours.setCouleurDebut(CouleurStart);
            initListeBandePlot(nroPlotEnCours);
        }
    }

    /**
     * This is the route by which slider moves reach the band. The slider handlers only rewrite
     * this field, and the caret update that follows parses it and stores the value. Commas become
     * points because fp formats with the default locale, which may use a comma as decimal
     * separator, and Double.parseDouble accepts only a point. Empty text is skipped, and so is
     * text that is not yet a number, such as a lone minus sign while typing, on which parsing
     * throws NumberFormatException; the band keeps its value.
     */
    private void jTexteValeurDebutCaretUpdate(CaretEvent evt) {
        if (!jTexteValeurDebut.getText().isEmpty()) {
            try {
                BandeEnCours.setValeurDebut(Double.parseDouble(jTexteValeurDebut.getText().replace(",", ".")));
                initListeBandePlot(nroPlotEnCours);
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * On Enter, the field is read again as a plain double with a point separator and stored. Text
     * that Double.parseDouble rejects throws a NumberFormatException out of this handler, and the
     * band keeps its value.
     */
    private void jTexteValeurDebutActionPerformed(ActionEvent evt) {
        BandeEnCours.setValeurDebut(Double.parseDouble(jTexteValeurDebut.getText()));
        initListeBandePlot(nroPlotEnCours);
    }

    /**
     * Mirrors the start field: slider moves arrive here through the rewritten text, commas from
     * the locale-dependent format become points, and empty text or text that is not yet a number
     * is skipped.
     */
    private void jTexteValeurFinCaretUpdate(CaretEvent evt) {
        if (!jTexteValeurFin.getText().isEmpty()) {
            try {
                BandeEnCours.setValeurFin(Double.parseDouble(jTexteValeurFin.getText().replace(",", ".")));
                initListeBandePlot(nroPlotEnCours);
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * Same as the start field on Enter, for the end value.
     */
    private void jTexteValeurFinActionPerformed(ActionEvent evt) {
        BandeEnCours.setValeurFin(Double.parseDouble(jTexteValeurFin.getText()));
        initListeBandePlot(nroPlotEnCours);
    }

    /**
     * Turns the slider position into an axis value and writes it, with at most three decimals,
     * into the start field; that field's caret listener then updates the band. On an axis from -10
     * to 30, position 250 gives 0.1 * 250 - 10 = 15.
     */
    private void jSliderDebutStateChanged(ChangeEvent evt) {
        int Valeurx = jSliderDebut.getValue();
        double ValeurX = PenteX*Valeurx+bX;
        jTexteValeurDebut.setText(fp.format(ValeurX));
    }

    /**
     * Same mapping for the end: on that axis, position 400 gives 30, the upper bound.
     */
    private void jSliderFinStateChanged(ChangeEvent evt) {
        int ValeurFin = jSliderFin.getValue();
        double dValeurFin = PenteX*ValeurFin+bX;
        jTexteValeurFin.setText(fp.format(dValeurFin));
    }

    /**
     * A result of -1 comes from the default JSpinner model, which starts at 0 before a
     * SpinnerNumberModel with minimum 1 is installed, and that case is skipped. The band's plot
     * number changes before the old plot is rebuilt, so the rebuild leaves the band out. The new
     * plot is then rebuilt too, which takes the band in once, also when the plot is unchanged.
     */
    private void jSpinnerPlotStateChanged(ChangeEvent evt) {
        int indexPlotBande;
        nroPlotEnCours = Integer.parseInt(jSpinnerPlot.getValue().toString())- 1;
        if (nroPlotEnCours != -1) {
            indexPlotBande = BandeEnCours.getnroPlot();
            BandeEnCours.setnroPlot(nroPlotEnCours);
            initListeBandePlot(indexPlotBande);
            initListeBandePlot(nroPlotEnCours);
        }
    }
    /**
     * A ChangeListener on a radio button fires on rollover, arming and pressing as well as on
     * selection, and both buttons fire when the choice switches. This method therefore runs many
     * times per click. Only a run that changes the band's direction calls defineEchelle, which
     * re-derives the band's values from the sliders, so rollover, arming and pressing leave them.
     */
    private void changementOrientation() {
        // Read before any change, so the final comparison can tell a real switch from a rollover
        // or press event.
        int direction = BandeEnCours.getDirection();
        // direction 0 : horizontale, 1 : verticale
        if (jRBHorizontal.isSelected()) {
            // Only the selected orientation shows its icon.
            jRBHorizontal.setIcon(new ImageIcon(getClass().getResource("/ATNT/barre_horizontalx16.png")));
            jRBVertical.setIcon(null);
            BandeEnCours.setDirection(0);
        } else {
            jRBHorizontal.setIcon(null);
            jRBVertical.setIcon(new ImageIcon(getClass().getResource("/ATNT/barre_verticalx16.png")));
            jRBVertical.updateUI();
            BandeEnCours.setDirection(1);
        }
        // The plot is rebuilt on every call, also for events that change nothing.
        initListeBandePlot(nroPlotEnCours);
        if (BandeEnCours.getDirection() != direction) defineEchelle();
    }
    
    /**
     * Picks the axis for the band's direction and recomputes PenteX and bX. The direction, not the
     * buttons, is read: when the choice switches, the event that sets the new direction comes
     * while neither button is selected yet. It then replays both slider handlers, so the text
     * fields show values in the new axis units at the same slider positions, and through their
     * caret listeners so does the band.
     */
    private void defineEchelle() {
        // Direction 1 is vertical and maps onto the domain axis of the band's own plot; direction
        // 0 maps onto its range axis.
        if (BandeEnCours.getDirection() == 1) {
            Echelle = ListeGraphe.get(BandeEnCours.getnroPlot()).getXYPlot().getDomainAxis();
        } else {
            Echelle = ListeGraphe.get(BandeEnCours.getnroPlot()).getXYPlot().getRangeAxis();
        }
        double longueur = Echelle.getUpperBound()-Echelle.getLowerBound();
        PenteX = longueur/400.;
        bX = Echelle.getLowerBound();
        jSliderDebutStateChanged(null);
        jSliderFinStateChanged(null);
        // Redraws plot nroPlotEnCours. The replayed slider handlers have already rebuilt it when
        // they changed the text.
        ListeGraphe.get(nroPlotEnCours).initBande();
    }
    /**
     * Position 0 to 100, divided by 100, gives the band's opacity as a float from 0 to 1; position
     * 35 gives 0.35.
     */
    private void jSliderTransparenceStateChanged(ChangeEvent evt) {
        BandeEnCours.setTranparence(jSliderTransparence.getValue()/100.F);
        initListeBandePlot(nroPlotEnCours);
    }

    /**
     * Empty text is skipped, so clearing the field leaves the old text on the band. Pressing Enter
     * on the empty field stores the empty text through the action handler.
     */
    private void jTextBandeCaretUpdate(CaretEvent evt) {
        if (!jTextBande.getText().isEmpty()) {
            BandeEnCours.setTexte(jTextBande.getText());
            initListeBandePlot(nroPlotEnCours);
        }
    }

    private void jTextBandeActionPerformed(ActionEvent evt) {
        BandeEnCours.setTexte(jTextBande.getText());
        initListeBandePlot(nroPlotEnCours);
    }

    /**
     * Same flow as the band colour, for the text colour. A cancelled dialog returns null and
     * leaves everything as it was.
     */
    private void jBtnCouleurTexteActionPerformed(ActionEvent evt) {
        Color CouleurText = JColorChooser.showDialog(this, "Couleur du texte dans la bande", this.getBackground());
        if(CouleurText != null) {
            jLabelCouleurTexte.setText("<html><body bgcolor=rgb(" + CouleurText.getRed() + "," + CouleurText.getGreen() + "," + CouleurText.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
            jBtnCouleurTexte.setBackground(CouleurText);
            BandeEnCours.setCouleurTexte(CouleurText);
            initListeBandePlot(nroPlotEnCours);
        }
    }

    /**
     * Loads the band of the selected tab into every widget. Several setters fire their own
     * handlers, which write the shown values back into the band and rebuild its plot, so loaded
     * values pass through the widgets' rounding. For example, a stored opacity of 0.355 moves the
     * slider to 35, and its handler then stores 0.35.
     */
    private void jTabPanelBandeStateChanged(ChangeEvent evt) {
        int index = jTabPanelBande.getSelectedIndex();
        // An empty list leaves the widgets as they are, since there is no band to read.
        if (listeBandeEnCours.size() > 0) {
            BandeEnCours = listeBandeEnCours.get(index);
            jBtnCouleurStart.setBackground(BandeEnCours.getCouleurDebut());
            jSliderTransparence.setValue((int)(BandeEnCours.getTransparence()*100));  
            jTextBande.setText(BandeEnCours.getTexte());
            jLabelCouleurTexte.setText("<html><body bgcolor=rgb(" + BandeEnCours.getCouleurTexte().getRed() + "," + BandeEnCours.getCouleurTexte().getGreen() + "," + BandeEnCours.getCouleurTexte().getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
            jLabelCouleur.setText("<html><body bgcolor=rgb(" + BandeEnCours.getCouleurDebut().getRed() + "," + BandeEnCours.getCouleurDebut().getGreen() + "," + BandeEnCours.getCouleurDebut().getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
            jDefineFont.setSelectedFont(BandeEnCours.getFontTexte());
            // positionnement du texte sur la bande
            if (BandeEnCours.getTexteAnchor() == TextAnchor.TOP_LEFT) jRB1.setSelected(true);
            if (BandeEnCours.getTexteAnchor() == TextAnchor.TOP_CENTER) jRB2.setSelected(true);
            if (BandeEnCours.getTexteAnchor() == TextAnchor.TOP_RIGHT) jRB3.setSelected(true);
            if (BandeEnCours.getTexteAnchor() == TextAnchor.CENTER_LEFT) jRB4.setSelected(true);
            if (BandeEnCours.getTexteAnchor() == TextAnchor.CENTER) jRB5.setSelected(true);
            if (BandeEnCours.getTexteAnchor() == TextAnchor.CENTER_RIGHT) jRB6.setSelected(true);
            if (BandeEnCours.getTexteAnchor() == TextAnchor.BOTTOM_LEFT) jRB7.setSelected(true);
            if (BandeEnCours.getTexteAnchor() == TextAnchor.BOTTOM_CENTER) jRB8.setSelected(true);
            if (BandeEnCours.getTexteAnchor() == TextAnchor.BOTTOM_RIGHT) jRB9.setSelected(true);
            // orientation, échelle et curseurs de la bande : ils réécrivent la bande depuis les curseurs, ses valeurs sont remises ensuite
            Double debut = BandeEnCours.getValeurDebut(), fin = BandeEnCours.getValeurFin();
            if (BandeEnCours.getDirection()==0) {
                jRBHorizontal.setSelected(true);
            } else {
                jRBVertical.setSelected(true);
            }
            defineEchelle();
            // Inverse mapping, truncated by the int cast. On an axis from 0 to 200, a stored end
            // of 149.9 gives 299.8, so the position is 299.
            jSliderDebut.setValue((int) ((debut - bX) / PenteX));
            jSliderFin.setValue((int) ((fin - bX) / PenteX));
            // The saved values go back on the band, replacing whatever the slider handlers stored.
            BandeEnCours.setValeurDebut(debut);
            BandeEnCours.setValeurFin(fin);
            // The fields show the getDebut and getFin text. A NaN start or end leaves the field
            // empty, and the caret listener skips empty text.
            if (!BandeEnCours.getValeurDebut().isNaN()) jTexteValeurDebut.setText(BandeEnCours.getDebut()); else jTexteValeurDebut.setText("");
            if (!BandeEnCours.getValeurFin().isNaN()) jTexteValeurFin.setText(BandeEnCours.getFin()); else jTexteValeurFin.setText("");
            // Changing the spinner value runs jSpinnerPlotStateChanged, which sets nroPlotEnCours
            // to this band's plot.
            jSpinnerPlot.setValue(BandeEnCours.getnroPlot()+1);
        }
    }

    /**
     * Both orientation buttons lead to the same method; which button fired does not matter,
     * because the method reads the selection.
     */
    private void jRBHorizontalStateChanged(ChangeEvent evt) {
        changementOrientation();
    }

    private void jRBVerticalStateChanged(ChangeEvent evt) {
        changementOrientation();
    }

    /**
     * Each position button sets a rectangle anchor for the label and a matching text anchor,
     * rebuilds the plot, and then stores the button's grid index, from 0 at top left to 8 at
     * bottom right. The top centre button is index 1.
     */
    private void jRB2ActionPerformed(ActionEvent evt) {
        BandeEnCours.setLabelAnchor(RectangleAnchor.TOP);
        BandeEnCours.setTexteAnchor(TextAnchor.TOP_CENTER);
        initListeBandePlot(nroPlotEnCours);
        BandeEnCours.setAnchor(1); 
    }

    /**
     * The centre button stores index 4, the middle of the grid.
     */
    private void jRB5ActionPerformed(ActionEvent evt) {
        BandeEnCours.setLabelAnchor(RectangleAnchor.CENTER);
        BandeEnCours.setTexteAnchor(TextAnchor.CENTER);
        initListeBandePlot(nroPlotEnCours);
        BandeEnCours.setAnchor(4); 
    }

    /**
     * Top left stores index 0, the first cell of the grid.
     */
    private void jRB1ActionPerformed(ActionEvent evt) {
        BandeEnCours.setLabelAnchor(RectangleAnchor.TOP_LEFT);
        BandeEnCours.setTexteAnchor(TextAnchor.TOP_LEFT);
        initListeBandePlot(nroPlotEnCours);
        BandeEnCours.setAnchor(0); 
    }

    private void jRB3ActionPerformed(ActionEvent evt) {
        BandeEnCours.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
        BandeEnCours.setTexteAnchor(TextAnchor.TOP_RIGHT);
        initListeBandePlot(nroPlotEnCours);
        BandeEnCours.setAnchor(2); 
    }

    /**
     * Middle left pairs the LEFT rectangle anchor with CENTER_LEFT text and stores index 3.
     */
    private void jRB4ActionPerformed(ActionEvent evt) {
        BandeEnCours.setLabelAnchor(RectangleAnchor.LEFT);
        BandeEnCours.setTexteAnchor(TextAnchor.CENTER_LEFT);
        initListeBandePlot(nroPlotEnCours);
        BandeEnCours.setAnchor(3); 
    }

    /**
     * Middle right pairs the RIGHT rectangle anchor with CENTER_RIGHT text and stores index 5.
     */
    private void jRB6ActionPerformed(ActionEvent evt) {
        BandeEnCours.setLabelAnchor(RectangleAnchor.RIGHT);
        BandeEnCours.setTexteAnchor(TextAnchor.CENTER_RIGHT);
        initListeBandePlot(nroPlotEnCours);
        BandeEnCours.setAnchor(5); 
    }

    private void jRB7ActionPerformed(ActionEvent evt) {
        BandeEnCours.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
        BandeEnCours.setTexteAnchor(TextAnchor.BOTTOM_LEFT);
        initListeBandePlot(nroPlotEnCours);
        BandeEnCours.setAnchor(6); 
    }

    /**
     * Bottom centre pairs the BOTTOM rectangle anchor with BOTTOM_CENTER text and stores index 7.
     */
    private void jRB8ActionPerformed(ActionEvent evt) {
        BandeEnCours.setLabelAnchor(RectangleAnchor.BOTTOM);
        BandeEnCours.setTexteAnchor(TextAnchor.BOTTOM_CENTER);
        initListeBandePlot(nroPlotEnCours);
        BandeEnCours.setAnchor(7); 
    }

    private void jRB9ActionPerformed(ActionEvent evt) {
        BandeEnCours.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
        BandeEnCours.setTexteAnchor(TextAnchor.BOTTOM_RIGHT);
        initListeBandePlot(nroPlotEnCours);
        BandeEnCours.setAnchor(8); 
    }

    /**
     * Stores the chooser's font on the current band on every property change of the chooser. While
     * the form is being built the plot list is still null, so only the band is updated and the
     * rebuild is skipped.
     */
    private void jDefineFontPropertyChange(PropertyChangeEvent evt) {
        BandeEnCours.setFont(jDefineFont.getSelectedFont());
        if (ListeGraphe != null) initListeBandePlot(nroPlotEnCours);
    }
    
    // Variables declaration
    private ButtonGroup buttonGroupOrientation;
    /**
     * Groups the nine position buttons so that one choice is shown at a time.
     */
    private ButtonGroup buttonGroupPosition;
    private JButton jBtnAddBande;
    private JButton jBtnCouleurStart;
    private JButton jBtnCouleurTexte;
    private JButton jBtnDeleteBande;
    private JFontChooser jDefineFont;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabelCouleur;
    private JLabel jLabelCouleurTexte;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel PanelTexte;
    private JPanel PanelPrincipal;
    private JRadioButton jRB1;
    private JRadioButton jRB2;
    private JRadioButton jRB3;
    private JRadioButton jRB4;
    private JRadioButton jRB5;
    private JRadioButton jRB6;
    private JRadioButton jRB7;
    private JRadioButton jRB8;
    private JRadioButton jRB9;
    private JRadioButton jRBHorizontal;
    private JRadioButton jRBVertical;
    /**
     * Start and end sliders with positions 0 to 400; their values mean something only through
     * PenteX and bX.
     */
    private JSlider jSliderDebut;
    private JSlider jSliderFin;
    private JSlider jSliderTransparence;
    private JSpinner jSpinnerPlot;
    /**
     * Tab i selects band i of listeBandeEnCours; only tab 0 holds the editing panels.
     */
    private JTabbedPane jTabPanelBande;
    private JTextField jTextBande;
    /**
     * Value fields are the path by which slider moves reach the band, through their caret
     * listeners.
     */
    private JTextField jTexteValeurDebut;
    private JTextField jTexteValeurFin;
    private JToolBar jToolBar1;

}
