/*
 * An editor panel for the curves drawn in the histogram window, shown as one tab per curve. Tab i
 * always stands for TabCourbe.get(i), and the single editor panel jPanel1 sits in tab 0, where it
 * shows whichever curve is selected. The window, plot list and open file are injected through
 * setters, and initialisation() must run after them to fill the combos and spinners and rebuild
 * the tabs from the series already attached to each plot. Each control listener then writes its
 * change into the selected ClassCourbe, moves it between plots where needed, and calls Refresh so
 * the histogram window redraws. The init flag keeps listeners from acting while the panel writes
 * controls itself.
 */
package ATNT;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.JXTitledPanel;

/**
 *
 * classe d'interface avec la frame des histogrammes pour les courbes
 * 
 */
public class PanelHistoCourbe extends JXTitledPanel {
    /**
     * Curves edited by this panel, in tab order: the curve for tab i is at index i, so every add
     * or remove must change both together.
     */
    private ArrayList<ClassCourbe> TabCourbe = new ArrayList<>();
    /**
     * Open file that supplies variable names and pages. While null, switching tabs does not load
     * any curve into the editor.
     */
    private ClassFenetreFichier FichierEnCours;
    /**
     * Used only by the constructor to paint the first swatch; each curve keeps its own colour
     * after that.
     */
    private Color couleurCourbe = Color.BLUE;
    /**
     * Plots of the histogram window. The plot spinner is 1-based while this list is 0-based, so
     * spinner value 2 means listePlotHisto.get(1).
     */
    private ArrayList<SousPlotHistogramme> listePlotHisto;
    /**
     * Receives every Refresh call, so it must be set before any handler that redraws.
     */
    private jFrameHistogramme fenetreHisto;
    // empeche l'event ItemListener des ComboBox d'etre declencher lors de l'init
    private boolean init = false;
    private JCheckBox jAffichageValeurs;
    private JButton jBtnAjouter;
    private JButton jBtnClear;
    private JButton jBtnColor;
    private JComboBox jComboBoxAbscisse;
    private JComboBox jComboBoxOrdonnee;
    private JComboBox jComboBoxRendererPlot;
    private JLabel jCouleurCourbe;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanelDefine;
    private JSpinner jSpinnerPage;
    private JSpinner jSpinnerPlot;
    private JTabbedPane jTabbedPanneau;
    private JTextField jTextNomCourbe;
    private JToolBar jToolBar1;

    /**
     * Creates new form PanelHistoCourbe
     */
    public PanelHistoCourbe() {
        // The colour label shows no text, only an HTML body whose background is the colour, padded
        // with non-breaking spaces so it has a width. For Color.BLUE the markup carries rgb(0,255)
        // with red 0, green 0, blue 255.
        initComponents();
        jCouleurCourbe.setText("<html><body bgcolor=rgb("+couleurCourbe.getRed()+","+couleurCourbe.getGreen()+","+couleurCourbe.getBlue()+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
    }

    /**
     * Builds the controls and the GroupLayout trees. The combos hold placeholder items and the
     * spinners have no bounds until initialisation() and addPlot/removePlot replace their models.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jToolBar1 = new JToolBar();
        jBtnAjouter = new JButton();
        jBtnClear = new JButton();
        jTabbedPanneau = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanelDefine = new JPanel();
        jLabel1 = new JLabel();
        jTextNomCourbe = new JTextField();
        jLabel2 = new JLabel();
        jComboBoxAbscisse = new JComboBox<>();
        jLabel3 = new JLabel();
        jComboBoxOrdonnee = new JComboBox<>();
        jLabel4 = new JLabel();
        jSpinnerPage = new JSpinner();
        jPanel2 = new JPanel();
        jCouleurCourbe = new JLabel();
        jLabel5 = new JLabel();
        jBtnColor = new JButton();
        jLabel7 = new JLabel();
        jSpinnerPlot = new JSpinner();
        jLabel8 = new JLabel();
        jComboBoxRendererPlot = new JComboBox<>();
        jAffichageValeurs = new JCheckBox();

        setTitle("Courbes");

        jToolBar1.setRollover(true);

        // getResource returns null when the image is missing from the classpath, and the icon
        // cannot be built then, so these images must be packaged under /ATNT.
        jBtnAjouter.setIcon(new ImageIcon(getClass().getResource("/ATNT/AjouterCourbex24.png"))); // NOI18N
        jBtnAjouter.setBorderPainted(false);
        jBtnAjouter.setFocusable(false);
        jBtnAjouter.setHorizontalTextPosition(SwingConstants.CENTER);
        jBtnAjouter.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtnAjouter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnAjouterActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnAjouter);

        jBtnClear.setIcon(new ImageIcon(getClass().getResource("/ATNT/PoubelleVarx24.png"))); // NOI18N
        jBtnClear.setBorderPainted(false);
        jBtnClear.setFocusable(false);
        jBtnClear.setHorizontalTextPosition(SwingConstants.CENTER);
        jBtnClear.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtnClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnClearActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnClear);

        // This is the listener that removeTab detaches and adds again while it removes tabs.
        jTabbedPanneau.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPanneauStateChanged(evt);
            }
        });

        jPanelDefine.setBorder(BorderFactory.createTitledBorder(""));

        jLabel1.setText("nom:");

        // The name is read-only because ClassCourbe derives it from the chosen variables; the
        // handlers copy getNomCourbe() back into this field.
        jTextNomCourbe.setEditable(false);
        jTextNomCourbe.setText("jTextField1");

        jLabel2.setText("abscisse:");

        jComboBoxAbscisse.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBoxAbscisse.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxAbscisseItemStateChanged(evt);
            }
        });

        jLabel3.setText("ordonnée:");

        jComboBoxOrdonnee.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBoxOrdonnee.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxOrdonneeItemStateChanged(evt);
            }
        });

        jLabel4.setText("nro page:");

        jSpinnerPage.setModel(new SpinnerNumberModel(1, null, null, 1));
        jSpinnerPage.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerPageStateChanged(evt);
            }
        });

        GroupLayout jPanelDefineLayout = new GroupLayout(jPanelDefine);
        jPanelDefine.setLayout(jPanelDefineLayout);
        jPanelDefineLayout.setHorizontalGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDefineLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelDefineLayout.createSequentialGroup()
                        .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel3)
                            .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel1)
                                .addComponent(jLabel2)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jComboBoxOrdonnee, 0, 199, Short.MAX_VALUE)
                            .addComponent(jComboBoxAbscisse, 0, 199, Short.MAX_VALUE)
                            .addComponent(jTextNomCourbe, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)))
                    .addGroup(jPanelDefineLayout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jSpinnerPage, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanelDefineLayout.setVerticalGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDefineLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jTextNomCourbe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jComboBoxAbscisse, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jComboBoxOrdonnee, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jSpinnerPage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        jCouleurCourbe.setText("jLabelCouleur");

        jLabel5.setText("couleur:");

        jBtnColor.setIcon(new ImageIcon(getClass().getResource("/ATNT/PaletteCouleurx24.png"))); // NOI18N
        jBtnColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnColorActionPerformed(evt);
            }
        });

        jLabel7.setText("nro graphe:");

        jSpinnerPlot.setModel(new SpinnerNumberModel(1, null, null, 1));
        jSpinnerPlot.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerPlotStateChanged(evt);
            }
        });

        jLabel8.setText("rendu:");

        // The position of each entry is the renderer code stored on the curve: 0 for "Histogramme"
        // up to 5 for "niveau". Reordering the list changes which renderer existing curves get.
        jComboBoxRendererPlot.setModel(new DefaultComboBoxModel<>(new String[] { "Histogramme", "Points XY", "effet 3D", "palier", "aire palier", "niveau" }));
        jComboBoxRendererPlot.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxRendererPlotItemStateChanged(evt);
            }
        });

        jAffichageValeurs.setText("affichage des valeurs");
        jAffichageValeurs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jAffichageValeursActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addGap(18, 18, 18)
                        .addComponent(jCouleurCourbe, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jBtnColor))
                    .addGroup(GroupLayout.Alignment.TRAILING,jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel8)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
                        .addComponent(jComboBoxRendererPlot, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSpinnerPlot, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jAffichageValeurs))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jBtnColor))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jCouleurCourbe)
                            .addComponent(jLabel5))))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jSpinnerPlot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxRendererPlot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                .addComponent(jAffichageValeurs))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelDefine, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelDefine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(118, Short.MAX_VALUE))
        );

        // Only this first tab holds a component. Every other tab is inserted with a null component
        // and just selects which curve the shared panel displays.
        jTabbedPanneau.addTab("courbe n°1", jPanel1);

        GroupLayout layout = new GroupLayout(getContentContainer());
        getContentContainer().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jTabbedPanneau, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(444, Short.MAX_VALUE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(23, 23, 23)
                    .addComponent(jTabbedPanneau, GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE)))
        );
    }


    /**
     * The event argument is never read, which lets jBtnClearActionPerformed call this directly
     * with null to reload the editor after a deletion.
     */
    private void jTabbedPanneauStateChanged(ChangeEvent evt) {
        if (FichierEnCours != null) {
            int Index = jTabbedPanneau.getSelectedIndex();
            if (Index != -1) {
                affichageCourbe(Index);
            }
        }
    }


    public void setFenetreHisto(jFrameHistogramme FenetreHisto) {
        fenetreHisto = FenetreHisto;
    }

    /**
     * Ignored while init is raised, as during initialisation and the setValue in affichageCourbe.
     * Otherwise it runs on any value change.
     */
    private void jSpinnerPlotStateChanged(ChangeEvent evt) {
        // Raised while initialisation runs and around the setValue in affichageCourbe. Without
        // this check, showing a curve would detach it from its plot and add it again.
        if (init) {
            return;
        }
        // The curve is first removed from the plot it is recorded on, found by identity. It is
        // then added to the plot the spinner now names, so it never sits in two plots at once.
        int Index = jTabbedPanneau.getSelectedIndex();
        ClassCourbe Data = TabCourbe.get(Index);
        int nroPlotEnCours = Data.getnroPlot();
        SousPlotHistogramme PlotEnCours = listePlotHisto.get(nroPlotEnCours);
        int NbreCourbe = PlotEnCours.getListeSerie().size();
        for (int nroCourbe = 0; nroCourbe < NbreCourbe; nroCourbe++) {
            ClassCourbe CourbeEnCours = PlotEnCours.getListeSerie().get(nroCourbe);
            if (CourbeEnCours == Data) {
                // Decrementing both counters makes the loop test the element that shifted into
                // this slot and stop at the new end of the list.
                PlotEnCours.removeElementListeSerie(nroCourbe);
                NbreCourbe--;
                nroCourbe--;
            }
        }
        // The spinner is 1-based, so a value of 3 moves the curve to listePlotHisto.get(2). Its
        // bounds come from addPlot/removePlot/initialisation, which keep the index inside the
        // list.
        int nroPlotActuel = Integer.parseInt(jSpinnerPlot.getValue().toString()) - 1;
        SousPlotHistogramme NouveauPlot = listePlotHisto.get(nroPlotActuel);
        Data.setnroPlot(nroPlotActuel);
        NouveauPlot.addListeSerie(Data);
        Refresh();
    }

    /**
     * Skipped while init is raised, so filling the combo in initialisation does not rewrite the
     * curve.
     */
    private void jComboBoxAbscisseItemStateChanged(ItemEvent evt) {
        if (!init) {
            int Index = jTabbedPanneau.getSelectedIndex();
            ClassCourbe Data = TabCourbe.get(Index);
            Data.setTexteAbscisse(jComboBoxAbscisse.getSelectedItem().toString());
            // The name depends on the abscissa, so the name field and the tab title are rebuilt.
            // The page is stored 0-based and shown 1-based: page 0 gives "... - page n°:1".
            jTextNomCourbe.setText(Data.getNomCourbe());
            jTabbedPanneau.setTitleAt(Index,Data.getNomCourbe()+" - page n°:"+Integer.toString(Data.getPage()+1));
            // Values are reloaded after the variable changes and before Refresh, so the window
            // redraws with the new data.
            Data.initialisationValeursCourbe();
            Refresh();
        }
    }

    private void jComboBoxOrdonneeItemStateChanged(ItemEvent evt) {
        if (!init) {
            int Index = jTabbedPanneau.getSelectedIndex();
            ClassCourbe Data = TabCourbe.get(jTabbedPanneau.getSelectedIndex());
            Data.setTexteOrdonnee(jComboBoxOrdonnee.getSelectedItem().toString());
            jTextNomCourbe.setText(Data.getNomCourbe());
            jTabbedPanneau.setTitleAt(Index,Data.getNomCourbe()+" - page n°:"+Integer.toString(Data.getPage()+1));
            // Unlike the abscissa handler, this one gives the curve the current file before
            // reloading its values.
            Data.setFichierEnCours(FichierEnCours);
            Data.initialisationValeursCourbe();
            Refresh();
        }
    }

    private void jBtnColorActionPerformed(ActionEvent evt) {
        // The dialog starts from the panel background and returns null when cancelled. Nothing
        // changes in that case, neither the swatch nor the curve.
        Color CouleurCourbe = JColorChooser.showDialog(this,"Choix Couleur courbe",this.getBackground());
        if (CouleurCourbe != null){
            jCouleurCourbe.setText("<html><body bgcolor=rgb("+CouleurCourbe.getRed()+","+CouleurCourbe.getGreen()+","+CouleurCourbe.getBlue()+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
            int nro=jTabbedPanneau.getSelectedIndex();
            TabCourbe.get(nro).setCouleurCourbe(CouleurCourbe);
            Refresh();
        }
    }

    /**
     * There is no init check here, so the setSelectedIndex in affichageCourbe also reaches this
     * handler. It then stores the same code the curve already has and triggers a redraw.
     */
    private void jComboBoxRendererPlotItemStateChanged(ItemEvent evt) {
        int Index = jTabbedPanneau.getSelectedIndex();
        ClassCourbe Data = TabCourbe.get(Index);
        Data.setRenderer(jComboBoxRendererPlot.getSelectedIndex());
        Refresh();
    }

    /**
     * Model curves keep their page: the spinner is disabled for them in affichageCourbe, and this
     * check ignores any change that still arrives.
     */
    private void jSpinnerPageStateChanged(ChangeEvent evt) {
        int Index = jTabbedPanneau.getSelectedIndex();
        ClassCourbe Data = TabCourbe.get(Index);
        if (!Data.isModeleCourbe()){
            // Converts the 1-based spinner value to the 0-based page stored on the curve, so
            // spinner 2 becomes page 1.
            Data.setPage(((Number) jSpinnerPage.getValue()).intValue() - 1);
            jTabbedPanneau.setTitleAt(Index,Data.getNomCourbe()+" - page n°:"+Integer.toString(Data.getPage()+1));
            Data.initialisationValeursCourbe();
            Refresh();
        }
    }

    /**
     * Creates a curve with default settings on the first plot and gives it its own tab, except for
     * the very first curve, which uses the tab built in initComponents.
     */
    private void jBtnAjouterActionPerformed(ActionEvent evt) {
        int NbreCourbe = TabCourbe.size();
        ClassCourbe NouvelCourbe = new ClassCourbe();
        // Later curves copy the abscissa of the first curve, which matches affichageCourbe locking
        // the abscissa combo for every tab after the first.
        if (NbreCourbe > 0 ){
            ClassCourbe Courbe0= TabCourbe.get(0);
            NouvelCourbe.setTexteAbscisse(Courbe0.getTexteAbscisse());
        }
        else{
            NouvelCourbe.setTexteAbscisse(jComboBoxAbscisse.getItemAt(0).toString());
        }
        // The default ordinate is the second entry, or the first when the combo holds a single
        // variable.
        NouvelCourbe.setTexteOrdonnee(jComboBoxOrdonnee.getItemAt(jComboBoxOrdonnee.getItemCount() > 1 ? 1 : 0).toString());
        NouvelCourbe.setPage(0);
        jTextNomCourbe.setText(NouvelCourbe.getNomCourbe());
        NouvelCourbe.setAvecLigne(false);
        NouvelCourbe.setAvecPoints(true);
        NouvelCourbe.setSymbole(0);
        NouvelCourbe.setAxeYSupplementaire(false);
        // The default colour is taken from a shared table indexed by how many curves exist
        // already. With two curves the new one gets entry 2.
        Color CouleurLabel=FrameMDI.getTableauCouleur(NbreCourbe);
        NouvelCourbe.setCouleurCourbe(CouleurLabel);
        jCouleurCourbe.setText("<html><body bgcolor=rgb("+CouleurLabel.getRed()+","+CouleurLabel.getGreen()+","+CouleurLabel.getBlue()+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
        NouvelCourbe.setRenderer(0);
        NouvelCourbe.setnroPlot(0);
        // The curve is added to TabCourbe before the tab is inserted and selected. The tab
        // listener that fires on selection can then find it at index NbreCourbe.
        TabCourbe.add(NouvelCourbe);
        // New curves always start on plot 0, which matches the setnroPlot(0) above.
        fenetreHisto.getListePlotHistogramme().get(0).addListeSerie(NouvelCourbe);
        if (NbreCourbe>0)
        {
            // With two existing curves, a tab titled "Courbe n°3" is inserted at index 2 and
            // selected.
            jTabbedPanneau.insertTab("Courbe n°"+Integer.toString(NbreCourbe+1),null ,null,null,NbreCourbe);
            jTabbedPanneau.setSelectedIndex(NbreCourbe);
        }
        Refresh();
    }

    /**
     * Matches by identity rather than equals and hands each match to removeTab, which also refuses
     * to drop the last curve.
     */
    public void removeCourbe(ClassCourbe courbeDelete){
        for (int i = 0;i<TabCourbe.size();i++){
            ClassCourbe courbeEnCours=TabCourbe.get(i);
            if (courbeEnCours==courbeDelete){
                removeTab(i);
            }
        }
    }

    /**
     * Only TabCourbe and the tabs change here; plot series lists are not touched.
     */
    public void removeTab(int index){
        if (TabCourbe.size()==1){
            JOptionPane.showMessageDialog(this, "Vous ne pouvez pas enlever la seule courbe !","Erreur de manipulation",JOptionPane.INFORMATION_MESSAGE);
        }
        else{
            // The tab listener is detached while tabs are removed so that selection changes during
            // removal do not load a curve. The editor is loaded explicitly once, and a fresh
            // listener is attached at the end.
            jTabbedPanneau.removeChangeListener(jTabbedPanneau.getChangeListeners()[0]);
            TabCourbe.remove(index);
            // Tab 0 must keep jPanel1, so removing the first curve copies the second tab's title
            // onto tab 0 and drops tab 1. Tabs [A,B,C] with index 0 removed become [B,C], still
            // holding the panel in the first tab.
            if (index==0){
                jTabbedPanneau.setTitleAt(0, jTabbedPanneau.getTitleAt(1));
                jTabbedPanneau.remove(index+1);
            }
            else{
                jTabbedPanneau.remove(index);
            }
            int Index = jTabbedPanneau.getSelectedIndex();
            affichageCourbe(Index);
            jTabbedPanneau.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent evt) {
                    jTabbedPanneauStateChanged(evt);
                }
            });
        }
    }

    /**
     * A curve is deleted only from a plot that keeps at least one other series. When it is the
     * only series of a plot, a message names that plot (1-based) and the curve stays.
     */
    private void jBtnClearActionPerformed(ActionEvent evt) {
        if (jTabbedPanneau.getTabCount()>1){
            int NroCourbeEnCours=jTabbedPanneau.getSelectedIndex();
            ClassCourbe CourbeSupprimee = TabCourbe.get(NroCourbeEnCours);
            int NbreListePlot = fenetreHisto.getListePlotHistogramme().size();
            for (int i=0;i<NbreListePlot;i++){
                SousPlotHistogramme PlotEnCours = fenetreHisto.getListePlotHistogramme().get(i);
                int NbreCourbe = PlotEnCours.getListeSerie().size();
                for (int nroCourbe = 0; nroCourbe < NbreCourbe; nroCourbe++) {
                    // Comparison is by identity, so only this exact ClassCourbe object is removed,
                    // not an equal-looking one.
                    if (PlotEnCours.getListeSerie(nroCourbe)==CourbeSupprimee){
                        if (PlotEnCours.getListeSerie().size()>1){
                            PlotEnCours.removeElementListeSerie(nroCourbe);
                            NbreCourbe--;
                            nroCourbe--;
                            // Tab 0 owns jPanel1, so removing the first curve drops tab 1 after
                            // moving its title to tab 0. The tab count still falls by one along
                            // with TabCourbe.
                            TabCourbe.remove(NroCourbeEnCours);
                            if (NroCourbeEnCours==0){
                                jTabbedPanneau.setTitleAt(0, jTabbedPanneau.getTitleAt(1));
                                jTabbedPanneau.remove(1);
                            }
                            else{
                                jTabbedPanneau.remove(NroCourbeEnCours);
                            }
                        }
                        else{
                            JOptionPane.showMessageDialog(this,"Sur le graphe n°"+Integer.toString(i+1)+", c'est la seule." +" \nVous devez maintenir une courbe !");
                        }
                    }
                }
            }
            // Loads whichever curve is now selected into the editor and redraws the window.
            jTabbedPanneauStateChanged(null);
            Refresh();
        }
        else{
            JOptionPane.showMessageDialog(this,"Vous devez maintenir une courbe");
        }
    }

    /**
     * Switches the value labels on or off for the selected curve only.
     */
    private void jAffichageValeursActionPerformed(ActionEvent evt) {
        int Index = jTabbedPanneau.getSelectedIndex();
        ClassCourbe Data = TabCourbe.get(Index);
        Data.setlabelItem(jAffichageValeurs.isSelected());
        Refresh();
    }

    /**
     * Delegates to the histogram window, so setFenetreHisto must have been called first.
     */
    public void Refresh() {
       fenetreHisto.Refresh();
    }

    /**
     * The maximum is one less than the current plot count: with 3 plots the spinner allows 1..2
     * and resets to 1. SpinnerNumberModel rejects a start value of 1 above a maximum of 0, so this
     * needs at least two plots in the list.
     */
    public void removePlot(){
        int maxPlot=listePlotHisto.size()-1;
        SpinnerNumberModel modelSpinPlot = new SpinnerNumberModel(1, 1,maxPlot, 1);
        jSpinnerPlot.setModel(modelSpinPlot);
    }

    /**
     * Copies a curve's settings into the shared editor. For model curves, the axis combos, the
     * page spinner and the colour label are disabled.
     */
    private void affichageCourbe(int Index) {
        ClassCourbe Data = TabCourbe.get(Index);
        boolean isModel = Data.isModeleCourbe();
        jComboBoxAbscisse.setEditable(!isModel);
        jComboBoxAbscisse.setEnabled(!isModel);
        jComboBoxOrdonnee.setEditable(!isModel);
        jComboBoxOrdonnee.setEnabled(!isModel);
        jSpinnerPage.setEnabled(!isModel);
        jLabel5.setEnabled(!isModel);
        jTextNomCourbe.setText(Data.getNomCourbe());
        // DefaultComboBoxModel matches the selection with equals, so a fresh String with the same
        // text selects the existing entry.
        jComboBoxAbscisse.setSelectedItem(new String(Data.getTexteAbscisse()));
        jComboBoxOrdonnee.setSelectedItem(new String(Data.getTexteOrdonnee()));
        // The previous flag is restored instead of cleared, so a call from initialisation() keeps
        // init raised until that method ends.
        boolean initPrecedent = init;
        init = true;
        jSpinnerPlot.setValue(new Integer(Data.getnroPlot()+1));
        init = initPrecedent;
        jSpinnerPage.setValue(new Integer(Data.getPage()+1));
        jComboBoxRendererPlot.setSelectedIndex(Data.getRenderer());
        // The abscissa combo is locked for every curve except the first, so the first curve
        // decides the shared abscissa. Both sides are evaluated because & does not short-circuit;
        // Index 2 with one plot gives false for the combo.
        if (listePlotHisto.size()>0 & Index>0){
            jComboBoxAbscisse.setEnabled(false);
        }
        Color CouleurLabel = Data.getCouleurCourbe();
        jCouleurCourbe.setText("<html><body bgcolor=rgb("+CouleurLabel.getRed()+","+CouleurLabel.getGreen()+","+CouleurLabel.getBlue()+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
        jAffichageValeurs.setSelected(Data.islabelItem());
    }

    /**
     * Until this is set, tab changes are ignored by jTabbedPanneauStateChanged.
     */
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        FichierEnCours = fichierEnCours;
    }

    /**
     * The list is kept by reference, so plots added to or removed from it are seen by the spinner
     * handler; addPlot or removePlot must still be called to resize the spinner.
     */
    public void setListePlotHisto(ArrayList<SousPlotHistogramme> ListePlotHisto) {
        listePlotHisto = ListePlotHisto;
    }

    /**
     * The maximum equals the plot count: 3 plots allow 1..3. The model starts at 1, so an empty
     * list is rejected by SpinnerNumberModel.
     */
    public void addPlot() {
        int maxPlot=listePlotHisto.size();
        SpinnerNumberModel modelSpinPlot = new SpinnerNumberModel(1, 1,maxPlot, 1);
        jSpinnerPlot.setModel(modelSpinPlot);
    }

    /**
     * Requires setFichierEnCours and setListePlotHisto first, a file with at least one page, and
     * at least one series across the plots, since affichageCourbe(0) reads the first curve.
     */
    public void initialisation(){
        // Raised first so that emptying and refilling the combos below does not run the axis
        // listeners against old curves.
        init=true;
        ArrayList<String> listeVariable = FichierEnCours.getInterfaceVariable().getListeNomVariable();
        jComboBoxAbscisse.removeAllItems();
        jComboBoxOrdonnee.removeAllItems();
        for (int i=0;i<listeVariable.size();i++){
            jComboBoxAbscisse.addItem(listeVariable.get(i).toString());
            jComboBoxOrdonnee.addItem(listeVariable.get(i).toString());
        }
        int maxPage = FichierEnCours.getTabPage().size();
        // Pages are bounded 1..page count; with 5 pages the spinner accepts 1 to 5.
        SpinnerNumberModel modelSpinPage = new SpinnerNumberModel(1, 1,maxPage, 1);
        jSpinnerPage.setModel(modelSpinPage);
        int nbreTab= jTabbedPanneau.getTabCount();
        // Always removes index 1 so that tab 0 and its panel survive: 4 tabs take 3 removals and
        // leave one.
        for (int k=0;k<nbreTab-1;k++){
            jTabbedPanneau.removeTabAt(1);
        }
        // TabCourbe is rebuilt from the plots' series, so curves not attached to any plot are
        // dropped here.
        TabCourbe.clear();

        int maxPlot=listePlotHisto.size();
        for (int j=0;j<maxPlot;j++){
            SousPlotHistogramme plotEnCours=listePlotHisto.get(j);
            for (int k=0;k<plotEnCours.getNbreSeries();k++){
                String nomCourbe = plotEnCours.getListeSerie(k).getNomCourbe();
                TabCourbe.add(plotEnCours.getListeSerie(k));
                // The first series found reuses tab 0 by renaming it. Later series get
                // new tabs, so tab i matches TabCourbe.get(i) in plot-then-series order.
                if (TabCourbe.size()==1){
                    jTabbedPanneau.setTitleAt(0, nomCourbe);
                }
                else{
                    jTabbedPanneau.add(nomCourbe, null);
                }
            }
        }
        // The plot spinner is bounded by the plot count before the first curve is shown, so its
        // setValue in affichageCourbe lands inside the range.
        SpinnerNumberModel modelSpinPlot = new SpinnerNumberModel(1, 1,maxPlot, 1);
        jSpinnerPlot.setModel(modelSpinPlot);
        affichageCourbe(0);
        // Lowered only after the first curve is shown, so the controls set during display did not
        // feed back into the curve.
        init=false;
    }
}
