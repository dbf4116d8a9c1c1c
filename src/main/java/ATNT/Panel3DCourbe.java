/*
 * Lets the user edit the 3D curves of one window. A tab strip picks one curve from a shared list,
 * and a single set of editors (X, Y and Z variable combos, page spinner, rendering style and
 * colour) shows and changes that curve. The setters must supply the window number, the
 * Plot3DPanel, the file and the curve list before initialisation runs, because initialisation
 * reads the file's variables and page count and builds one tab per curve. Each edit writes
 * straight into the selected ClassCourbe3D and then calls Refresh, which clears the plot and draws
 * every curve again. Every listener shares the init flag: while it is set, changes made by code to
 * the editors are not written back into a curve.
 */
package ATNT;

import java.awt.BorderLayout;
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
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.JXTitledPanel;
import org.math.plot.Plot3DPanel;

/**
 *
 * classe d'interface avec la fenêtre 3D pour les courbes
 * 
 */
public class Panel3DCourbe extends JXTitledPanel {
    /**
     * Zero-based window number; the title shows it plus one, so 0 appears as "n°1".
     */
    private int nroFenetre;
    /**
     * Plot that Refresh clears and redraws; every edit handler ends in Refresh, so it must be set
     * before the user can edit.
     */
    private Plot3DPanel plot;
    /**
     * Gives the variable names for the combos, the variable objects looked up by those names, and
     * the page count that bounds the spinner.
     */
    private ClassFenetreFichier FichierEnCours;
    /**
     * The window's curve list, held by reference: tab i edits listeCourbe3D.get(i).
     */
    private ArrayList<ClassCourbe3D> listeCourbe3D;
    // empeche les listeners des composants de modifier la courbe lors de l'init
    private boolean init = false;
    private JButton jBtnAjouter;
    private JButton jBtnClear;
    private JButton jBtnColor;
    private JComboBox jComboBoxX;
    private JComboBox jComboBoxY;
    private JComboBox jComboBoxZ;
    private JComboBox jComboBoxStyle;
    /**
     * Colour swatch: an HTML label whose body background is the selected curve's colour.
     */
    private JLabel jCouleurCourbe;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanelDefine;
    /**
     * Shows the page number 1-based, while the curve stores it 0-based.
     */
    private JSpinner jSpinnerPage;
    /**
     * One tab per curve, in list order, so a tab index is also the curve's index in listeCourbe3D.
     */
    private JTabbedPane jTabbedPanneau;
    private JToolBar jToolBar1;

    /**
     * Creates new form Panel3DCourbe
     */
    public Panel3DCourbe() {
        // Only the widgets are built here; nothing is shown until the setters and initialisation
        // have run.
        initComponents();
    }

    /**
     * Builds the toolbar, tab strip and editor panel and wires each widget to its handler. Until
     * initialisation there are no tabs and no combo items, so every handler returns without doing
     * anything.
     */
    private void initComponents() {
        jToolBar1 = new JToolBar();
        jBtnAjouter = new JButton();
        jBtnClear = new JButton();
        jTabbedPanneau = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanelDefine = new JPanel();
        jLabel1 = new JLabel();
        jComboBoxX = new JComboBox();
        jLabel2 = new JLabel();
        jComboBoxY = new JComboBox();
        jLabel3 = new JLabel();
        jComboBoxZ = new JComboBox();
        jLabel4 = new JLabel();
        jSpinnerPage = new JSpinner();
        jLabel5 = new JLabel();
        jComboBoxStyle = new JComboBox();
        jLabel6 = new JLabel();
        jCouleurCourbe = new JLabel();
        jBtnColor = new JButton();

        setTitle("Courbes");
        getContentContainer().setLayout(new BorderLayout());

        jToolBar1.setRollover(true);

        // The icons are loaded as classpath resources under /ATNT.
        jBtnAjouter.setIcon(new ImageIcon(getClass().getResource("/ATNT/AjouterCourbex24.png"))); // NOI18N
        jBtnAjouter.setToolTipText("ajouter une courbe 3D");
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
        jBtnClear.setToolTipText("supprimer la courbe");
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

        getContentContainer().add(jToolBar1, BorderLayout.PAGE_START);

        // The tabs carry no component: they only select the curve, and the editors below are
        // reloaded from it.
        jTabbedPanneau.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPanneauStateChanged(evt);
            }
        });

        jPanelDefine.setBorder(BorderFactory.createTitledBorder(""));

        jLabel1.setText("X:");
        jLabel2.setText("Y:");
        jLabel3.setText("Z:");
        jLabel4.setText("nro page:");
        jLabel5.setText("rendu:");
        jLabel6.setText("couleur:");

        // The three combos share one listener, because a change to any of them rereads all three
        // into the curve.
        ItemListener ecouteurVariable = new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxVariableItemStateChanged(evt);
            }
        };
        jComboBoxX.addItemListener(ecouteurVariable);
        jComboBoxY.addItemListener(ecouteurVariable);
        jComboBoxZ.addItemListener(ecouteurVariable);

        // Unbounded until initialisation replaces the model with one limited to the file's pages.
        jSpinnerPage.setModel(new SpinnerNumberModel(1, null, null, 1));
        jSpinnerPage.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerPageStateChanged(evt);
            }
        });

        // The index is the ClassCourbe3D style: 0 LINE, 1 SCATTER, 2 BAR, 3 GRID.
        jComboBoxStyle.setModel(new DefaultComboBoxModel(new String[] { "ligne", "points", "barres", "grille" }));
        jComboBoxStyle.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxStyleItemStateChanged(evt);
            }
        });

        jBtnColor.setIcon(new ImageIcon(getClass().getResource("/ATNT/PaletteCouleurx24.png"))); // NOI18N
        jBtnColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnColorActionPerformed(evt);
            }
        });

        // Labels sit in a right-aligned column and the editors in a column that starts at 160 and
        // can stretch; the swatch and colour button share the last row.
        GroupLayout jPanelDefineLayout = new GroupLayout(jPanelDefine);
        jPanelDefine.setLayout(jPanelDefineLayout);
        jPanelDefineLayout.setHorizontalGroup(jPanelDefineLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jLabel1)
                .addComponent(jLabel2)
                .addComponent(jLabel3)
                .addComponent(jLabel4)
                .addComponent(jLabel5)
                .addComponent(jLabel6))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jComboBoxX, 0, 160, Short.MAX_VALUE)
                .addComponent(jComboBoxY, 0, 160, Short.MAX_VALUE)
                .addComponent(jComboBoxZ, 0, 160, Short.MAX_VALUE)
                .addComponent(jSpinnerPage, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addComponent(jComboBoxStyle, 0, 160, Short.MAX_VALUE)
                .addGroup(jPanelDefineLayout.createSequentialGroup()
                    .addComponent(jCouleurCourbe, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(jBtnColor)))
            .addContainerGap()
        );
        // Each label sits on the baseline of its editor; the colour row is centred instead,
        // because it mixes an HTML label with an icon button.
        jPanelDefineLayout.setVerticalGroup(jPanelDefineLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(jComboBoxX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(jComboBoxY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(jComboBoxZ, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(jSpinnerPage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel5)
                .addComponent(jComboBoxStyle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelDefineLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel6)
                .addComponent(jCouleurCourbe)
                .addComponent(jBtnColor))
            .addContainerGap()
        );

        // The tab strip sits above the editor panel, and both sit below the toolbar.
        jPanel1.setLayout(new BorderLayout());
        jPanel1.add(jTabbedPanneau, BorderLayout.PAGE_START);
        jPanel1.add(jPanelDefine, BorderLayout.CENTER);
        getContentContainer().add(jPanel1, BorderLayout.CENTER);
    }

    public void setnroFenetre(int nro) {
        nroFenetre = nro;
    }

    /**
     * Must be set before initialisation or any edit, since Refresh draws into it.
     */
    public void setplot(Plot3DPanel plot3D) {
        plot = plot3D;
    }

    /**
     * Must be set before initialisation, which reads its variable list and page list.
     */
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        FichierEnCours = fichierEnCours;
    }

    public void setlisteCourbe3D(ArrayList<ClassCourbe3D> liste) {
        listeCourbe3D = liste;
    }

    /**
     * (Re)builds the variable combos, the page range and one tab per curve of the list.
     */
    public void initialisation() {
        // Emptying and refilling the combos, replacing the spinner model and rebuilding the tabs
        // all fire listeners. With the flag set, they change no curve.
        init = true;
        setTitle("Courbes - fenêtre 3D n°" + Integer.toString(nroFenetre + 1));
        // The same ordered name list fills all three combos, so a given index means the same
        // variable in X, Y and Z.
        ArrayList<String> listeVariable = FichierEnCours.getInterfaceVariable().getListeNomVariable();
        jComboBoxX.removeAllItems();
        jComboBoxY.removeAllItems();
        jComboBoxZ.removeAllItems();
        for (int i = 0; i < listeVariable.size(); i++) {
            jComboBoxX.addItem(listeVariable.get(i));
            jComboBoxY.addItem(listeVariable.get(i));
            jComboBoxZ.addItem(listeVariable.get(i));
        }
        // A SpinnerNumberModel needs min <= value <= max, so a file with no page still gets the
        // range 1..1. For example, 0 pages gives maxPage 1, and 5 pages gives 1..5.
        int maxPage = Math.max(FichierEnCours.getTabPage().size(), 1);
        jSpinnerPage.setModel(new SpinnerNumberModel(1, 1, maxPage, 1));
        // Tabs are rebuilt from the list, so tab i again matches curve i.
        jTabbedPanneau.removeAll();
        for (int i = 0; i < listeCourbe3D.size(); i++) {
            jTabbedPanneau.addTab(listeCourbe3D.get(i).getTitre(), null);
        }
        // The flag is cleared first because the tab handler returns at once while it is set.
        init = false;
        // Loads the selected tab into the editors. Adding the first tab to an empty pane selects
        // index 0; with an empty list nothing is selected and the call does nothing.
        jTabbedPanneauStateChanged(null);
    }

    /**
     * Copies the curve of the selected tab into the editors, with the listeners silenced.
     */
    private void jTabbedPanneauStateChanged(ChangeEvent evt) {
        // -1 when there is no tab.
        int Index = jTabbedPanneau.getSelectedIndex();
        // Skips the tab changes fired while initialisation rebuilds the strip.
        if (init || Index == -1) {
            return;
        }
        // Without the flag, setting X would fire the variable handler before Y and Z were loaded,
        // storing the old Y and Z into this curve and redrawing.
        init = true;
        ClassCourbe3D Data = listeCourbe3D.get(Index);
        // On a non-editable combo, a name that is not in the list leaves the selection as it was.
        jComboBoxX.setSelectedItem(Data.getvarX().getNomVariable());
        jComboBoxY.setSelectedItem(Data.getvarY().getNomVariable());
        jComboBoxZ.setSelectedItem(Data.getvarZ().getNomVariable());
        // Stored pages are 0-based; the spinner shows them 1-based.
        jSpinnerPage.setValue(new Integer(Data.getnroPage() + 1));
        // The stored style is used directly as the combo index.
        jComboBoxStyle.setSelectedIndex(Data.getnroStyle());
        affichageCouleur(Data.getcouleur());
        init = false;
    }

    /**
     * Writes the red, green and blue components into the HTML body background; the non-breaking
     * spaces give the swatch its width.
     */
    private void affichageCouleur(Color CouleurLabel) {
        jCouleurCourbe.setText("<html><body bgcolor=rgb(" + CouleurLabel.getRed() + "," + CouleurLabel.getGreen() + "," + CouleurLabel.getBlue() + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
    }

    /**
     * Shared by the X, Y and Z combos: the three variables of the curve are read back by name.
     */
    private void jComboBoxVariableItemStateChanged(ItemEvent evt) {
        int Index = jTabbedPanneau.getSelectedIndex();
        // Changing a selection fires DESELECTED for the old item and SELECTED for the new one;
        // handling only SELECTED updates the curve once per change.
        if (!init && Index != -1 && evt.getStateChange() == ItemEvent.SELECTED) {
            ClassCourbe3D Data = listeCourbe3D.get(Index);
            // Each variable is looked up in the file by the name shown in its combo.
            Data.setvarX(FichierEnCours.getInterfaceVariable().getElementNomVariable(jComboBoxX.getSelectedItem().toString()));
            Data.setvarY(FichierEnCours.getInterfaceVariable().getElementNomVariable(jComboBoxY.getSelectedItem().toString()));
            Data.setvarZ(FichierEnCours.getInterfaceVariable().getElementNomVariable(jComboBoxZ.getSelectedItem().toString()));
            // The tab title is read again from the curve after its variables change.
            jTabbedPanneau.setTitleAt(Index, Data.getTitre());
            Refresh();
        }
    }

    private void jSpinnerPageStateChanged(ChangeEvent evt) {
        int Index = jTabbedPanneau.getSelectedIndex();
        if (!init && Index != -1) {
            ClassCourbe3D Data = listeCourbe3D.get(Index);
            // Converts back to 0-based, so a spinner showing 3 stores page 2; a change event fires
            // once per value, so no state filter is needed.
            Data.setnroPage(((Number) jSpinnerPage.getValue()).intValue() - 1);
            jTabbedPanneau.setTitleAt(Index, Data.getTitre());
            Refresh();
        }
    }

    private void jComboBoxStyleItemStateChanged(ItemEvent evt) {
        int Index = jTabbedPanneau.getSelectedIndex();
        if (!init && Index != -1 && evt.getStateChange() == ItemEvent.SELECTED) {
            // The combo index becomes nroStyle unchanged.
            listeCourbe3D.get(Index).setnroStyle(jComboBoxStyle.getSelectedIndex());
            Refresh();
        }
    }

    /**
     * A cancelled dialog returns null and changes nothing.
     */
    private void jBtnColorActionPerformed(ActionEvent evt) {
        int Index = jTabbedPanneau.getSelectedIndex();
        if (Index != -1) {
            // The dialog opens on the curve's current colour.
            Color CouleurCourbe = JColorChooser.showDialog(this, "Choix Couleur courbe", listeCourbe3D.get(Index).getcouleur());
            if (CouleurCourbe != null) {
                listeCourbe3D.get(Index).setcouleur(CouleurCourbe);
                affichageCouleur(CouleurCourbe);
                Refresh();
            }
        }
    }

    /**
     * The new curve takes the variables shown in the combos, page 1, lines, and the palette
     * colour of its rank.
     */
    private void jBtnAjouterActionPerformed(ActionEvent evt) {
        // With no variable listed (before initialisation, or a file with no variables) there is
        // nothing to build a curve from.
        if (jComboBoxX.getItemCount() == 0) {
            return;
        }
        // The current size is the new curve's index in both the list and the tab strip.
        int NbreCourbe = listeCourbe3D.size();
        ClassCourbe3D NouvelCourbe = new ClassCourbe3D();
        NouvelCourbe.setvarX(FichierEnCours.getInterfaceVariable().getElementNomVariable(jComboBoxX.getSelectedItem().toString()));
        NouvelCourbe.setvarY(FichierEnCours.getInterfaceVariable().getElementNomVariable(jComboBoxY.getSelectedItem().toString()));
        NouvelCourbe.setvarZ(FichierEnCours.getInterfaceVariable().getElementNomVariable(jComboBoxZ.getSelectedItem().toString()));
        NouvelCourbe.setnroPage(0);
        NouvelCourbe.setnroStyle(0);
        // The palette index wraps around: with a palette of 4 colours, the fifth curve (rank 4)
        // gets colour 0 again.
        NouvelCourbe.setcouleur(FrameMDI.getTableauCouleur(NbreCourbe % FrameMDI.TabCouleur.size()));
        // The curve enters the list before its tab. Adding the first tab to an empty pane fires
        // the tab handler, which reads listeCourbe3D at index 0.
        listeCourbe3D.add(NouvelCourbe);
        jTabbedPanneau.addTab(NouvelCourbe.getTitre(), null);
        // Selecting the new tab loads it into the editors through the tab handler. If it was the
        // first tab, the handler already ran when it was added.
        jTabbedPanneau.setSelectedIndex(NbreCourbe);
        Refresh();
    }

    private void jBtnClearActionPerformed(ActionEvent evt) {
        int Index = jTabbedPanneau.getSelectedIndex();
        if (Index != -1) {
            // The curve leaves the list before its tab, so the selection change that the removal
            // fires reloads a curve whose index matches its tab.
            listeCourbe3D.remove(Index);
            jTabbedPanneau.removeTabAt(Index);
            // Redraws without the removed curve; when the last curve goes, the plot is left empty.
            Refresh();
        }
    }

    /**
     * Redraws every curve of the list, as Frame3D.refresh does; the axes are named after the
     * first curve.
     */
    public void Refresh() {
        // Clearing first makes each call replace the drawing rather than add a second copy of
        // every curve.
        plot.removeAllPlots();
        for (int i = 0; i < listeCourbe3D.size(); i++) {
            ClassCourbe3D courbeEnCours = listeCourbe3D.get(i);
            plot.addPlot(courbeEnCours.getStyle(), courbeEnCours.getTitre(), courbeEnCours.getcouleur(), courbeEnCours.getvaleursPlot());
            // Only the first curve sets the axis names; with an empty list the previous names
            // stay.
            if (i == 0) {
                plot.setAxisLabels(courbeEnCours.getvarX().getNomUniteVariable(),
                        courbeEnCours.getvarY().getNomUniteVariable(),
                        courbeEnCours.getvarZ().getNomUniteVariable());
            }
        }
    }
}
