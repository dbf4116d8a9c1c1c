/*
 * Edits the axis scale and grid settings of a graphics window's sub-plots from one titled Swing
 * panel. The outer tabbed pane gets one tab per sub-plot, and the selected tab index picks the
 * sub-plot being edited; its first tab holds an inner tabbed panel with a scale page and a grid
 * page. Callers must pass the window to setFenetreGraphique and then call initialisation, which
 * fetches the sub-plot list, rebuilds the tabs and loads sub-plot 0. Loading copies that
 * sub-plot's parameter object into the controls. Each control handler then writes its value back
 * into the same object and asks the sub-plot to rebuild its scale or grid.
 */
package ATNT;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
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
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.infonode.tabbedpanel.TabbedPanel;
import net.infonode.tabbedpanel.titledtab.TitledTab;

import org.jdesktop.swingx.JXTitledPanel;
import org.jfree.chart.axis.ValueAxis;

/**
 * As a JXTitledPanel subclass, the title is set with setTitle and child components go into
 * getContentContainer, which initComponents does at its end.
 */
@SuppressWarnings("serial")
public class PanelEchelle extends JXTitledPanel {

	private ClassFenetreFichier FichierEnCours; // Panel dans l'onglet en cours
	private FrameGraphique fenetreGraphique; // Fenetre graphique connecté
	/**
	 * Sub-plots of the connected window, fetched by initialisation and null until then, which the
	 * tab listener checks; outer tab index i edits listePlot.get(i).
	 */
	private ArrayList<SousPlot> listePlot;
	private int nroPlotEnCours = 0; // Numéro du sous-plot en cours
	private ClassParametreGraphe ParametreEnCours; // Paramètre en cours pour le
													// sous-plot

	private int StyleEchelle;

	/**
	 * Width of the solid grid stroke; stroke is built once from it, so changing this field
	 * afterwards does not alter stroke.
	 */
	private float EpaisseurTrait = 0.2f;
	/**
	 * Solid stroke for combo index 0 ("continu"). affichageParametre maps stored strokes back to
	 * combo indexes with BasicStroke.equals, which compares width, cap, join, miter limit, dash
	 * array and phase, so a stroke differing in any of these matches neither entry.
	 */
	private BasicStroke stroke = new BasicStroke(EpaisseurTrait);
	// utiliser pour le graphique de fond (grille)
	float[] dash = { 10.0f, 5.0f };
	/**
	 * Dashed stroke for combo index 1 ("pointillé"): 0.5 wide, dashes of 10 units drawn then 5
	 * skipped from phase 0, with butt caps and miter joins at limit 10.
	 */
	private BasicStroke stroke_dash = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash,
			0.0f);

	private JPanel PanelEchelleX;
	private JPanel PanelEchelleY;
	/**
	 * PanelEchelles stacks the X and Y scale boxes and PanelGrille stacks the two grid rows; the
	 * constructor places each as a page of the inner tabbed panel instead of adding them directly.
	 */
	private JPanel PanelEchelles;
	private JPanel PanelGrille;
	/**
	 * Each axis has its own button group, so automatic and manual are exclusive per axis only; the
	 * X choice never affects the Y choice.
	 */
	private ButtonGroup buttonGroupX;
	private ButtonGroup buttonGroupY;
	private JCheckBox jCBGrilleHorizontal;
	private JCheckBox jCBGrilleVertical;
	private JComboBox jCBScaleX;
	private JComboBox jCBScaleY;
	private JComboBox jCBTraitHorizontal;
	private JComboBox jCBTraitVertical;
	private JCheckBox jCBX0inclus;
	private JCheckBox jCBY0inclus;
	private JLabel jLabel2;
	private JLabel jLabel4;
	private JLabel jLabelminX;
	private JLabel jLabelminY;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JRadioButton jRBAutomatiqueX;
	private JRadioButton jRBAutomatiqueY;
	private JRadioButton jRBManuelX;
	private JRadioButton jRBManuelY;
	/**
	 * Outer tabs, one per sub-plot; the selected index is used directly as the index into
	 * listePlot.
	 */
	private JTabbedPane jTabPanelPrincipal;
	/**
	 * Manual bounds are read-only while the axis is automatic, and typed text is parsed only when
	 * Enter fires the action handlers.
	 */
	private JTextField jTextMaxX;
	private JTextField jTextMaxY;
	private JTextField jTextMinX;
	private JTextField jTextMinY;

	/**
	 * Builds the controls, then wraps PanelEchelles and PanelGrille as the "Echelles" and "Grille"
	 * pages of an inner tabbed panel that becomes the component of the first outer tab. The
	 * handlers cannot act until setFenetreGraphique and initialisation have run.
	 */
	public PanelEchelle() {
		// initComponents must run first because it creates PanelEchelles, PanelGrille and
		// jTabPanelPrincipal, which the next lines use.
		initComponents();
		// creation panel interne pour les onglets
		TabbedPanel tabPrincipal = new TabbedPanel();
		// The scale and grid controls exist once; they are reloaded for whichever sub-plot the
		// outer tab selects rather than duplicated per tab.
		TitledTab titreEchelle = new TitledTab("Echelles", null, PanelEchelles, null);
		TitledTab titreGrille = new TitledTab("Grille", null, PanelGrille, null);
		// Page order sets what comes first: "Echelles" then "Grille". The outer tab title built
		// just after uses (char) 176, the degree sign, giving "Graphe n°1".
		tabPrincipal.addTab(titreEchelle);
		tabPrincipal.addTab(titreGrille);
		// ajout du panel interne dans le panel initial
		jTabPanelPrincipal.add(tabPrincipal);
		// ajout du titre de l'onglet
		jTabPanelPrincipal.setTitleAt(0, "Graphe n" + (char) 176 + "1");
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated
	// Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// All widgets are created before any listener is attached or layout built, since the
		// layouts reference them.
		PanelEchelles = new JPanel();
		PanelEchelleX = new JPanel();
		jCBScaleX = new JComboBox<>();
		jRBAutomatiqueX = new JRadioButton();
		jRBManuelX = new JRadioButton();
		jPanel2 = new JPanel();
		jTextMinX = new JTextField();
		jLabelminX = new JLabel();
		jLabel2 = new JLabel();
		jTextMaxX = new JTextField();
		jCBX0inclus = new JCheckBox();
		PanelEchelleY = new JPanel();
		jCBScaleY = new JComboBox<>();
		jRBAutomatiqueY = new JRadioButton();
		jRBManuelY = new JRadioButton();
		jPanel4 = new JPanel();
		jTextMinY = new JTextField();
		jLabelminY = new JLabel();
		jLabel4 = new JLabel();
		jTextMaxY = new JTextField();
		jCBY0inclus = new JCheckBox();
		PanelGrille = new JPanel();
		jPanel1 = new JPanel();
		jCBGrilleHorizontal = new JCheckBox();
		jCBTraitHorizontal = new JComboBox<>();
		jPanel3 = new JPanel();
		jCBGrilleVertical = new JCheckBox();
		jCBTraitVertical = new JComboBox<>();
		buttonGroupX = new ButtonGroup();
		buttonGroupY = new ButtonGroup();
		jTabPanelPrincipal = new JTabbedPane();

		PanelEchelleX.setBorder(BorderFactory.createTitledBorder("Echelle X"));

		// Index 0 is linear and 1 logarithmic. The index, not the label, is stored through
		// setScaleX, so reordering these entries changes what stored values mean.
		jCBScaleX.setModel(new DefaultComboBoxModel<>(new String[] { "linéaire", "logarithmique" }));
		// JComboBox fires a deselect event for the old entry and a select event for the new one,
		// so this handler runs twice per change and writes the same index both times.
		jCBScaleX.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCBScaleXItemStateChanged(evt);
			}
		});

		// The automatic button is selected before any listener on the manual button exists, so no
		// handler runs during construction while ParametreEnCours is still null.
		buttonGroupX.add(jRBAutomatiqueX);
		jRBAutomatiqueX.setSelected(true);
		jRBAutomatiqueX.setText("automatique");

		buttonGroupX.add(jRBManuelX);
		jRBManuelX.setText("manuelle");
		// The item event is wrapped in a ChangeEvent only to fit the handler's signature. It fires
		// when manual is selected and also when choosing automatique deselects it, and the handler
		// branches on isSelected.
		jRBManuelX.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jRBManuelXStateChanged(new ChangeEvent(evt.getSource()));
			}
		});

		jPanel2.setBorder(BorderFactory.createTitledBorder(""));

		// Bounds start read-only because the default mode is automatic.
		jTextMinX.setEditable(false);
		jTextMinX.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				jTextMinXCaretUpdate(evt);
			}
		});
		// Only this action listener, fired by Enter, commits a typed bound; until then the text is
		// not parsed.
		jTextMinX.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextMinXActionPerformed(evt);
			}
		});

		jLabelminX.setText("min:");

		jLabel2.setText("max:");

		jTextMaxX.setEditable(false);
		jTextMaxX.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				jTextMaxXCaretUpdate(evt);
			}
		});
		jTextMaxX.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextMaxXActionPerformed(evt);
			}
		});

		// Label and field pairs with fields fixed at 76 px wide, the min row above the max row.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel2Layout.createSequentialGroup()
								.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(jPanel2Layout.createSequentialGroup().addComponent(jLabelminX)
												.addGap(18, 18, 18).addComponent(jTextMinX, GroupLayout.PREFERRED_SIZE,
														76, GroupLayout.PREFERRED_SIZE))
										.addGroup(jPanel2Layout.createSequentialGroup().addComponent(jLabel2)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14,
														Short.MAX_VALUE)
												.addComponent(jTextMaxX, GroupLayout.PREFERRED_SIZE, 76,
														GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				jPanel2Layout
						.createSequentialGroup()
						.addGroup(
								jPanel2Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabelminX)
										.addComponent(jTextMinX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2)
								.addComponent(jTextMaxX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Checked before its listener is added, so this initial state is not pushed into a
		// parameter object that does not exist yet.
		jCBX0inclus.setSelected(true);
		jCBX0inclus.setText("Zéro inclus");
		jCBX0inclus.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCBX0inclusItemStateChanged(evt);
			}
		});

		GroupLayout PanelEchelleXLayout = new GroupLayout(PanelEchelleX);
		PanelEchelleX.setLayout(PanelEchelleXLayout);
		PanelEchelleXLayout.setHorizontalGroup(PanelEchelleXLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelEchelleXLayout
						.createSequentialGroup().addContainerGap().addGroup(PanelEchelleXLayout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jCBScaleX, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
								.addGroup(PanelEchelleXLayout.createSequentialGroup().addComponent(jRBAutomatiqueX)
										.addGap(18, 18, 18).addComponent(jRBManuelX))
								.addComponent(jCBX0inclus)
								.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		PanelEchelleXLayout.setVerticalGroup(PanelEchelleXLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelEchelleXLayout
						.createSequentialGroup()
						.addComponent(jCBScaleX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(PanelEchelleXLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jRBAutomatiqueX).addComponent(jRBManuelX))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jCBX0inclus)
						.addContainerGap(8, Short.MAX_VALUE)));

		PanelEchelleY.setBorder(BorderFactory.createTitledBorder("Echelle Y"));

		// Same index meaning as the X combo: 0 linear, 1 logarithmic, passed to setScaleY.
		jCBScaleY.setModel(new DefaultComboBoxModel<>(new String[] { "linéaire", "logarithmique" }));
		jCBScaleY.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCBScaleYItemStateChanged(evt);
			}
		});

		buttonGroupY.add(jRBAutomatiqueY);
		jRBAutomatiqueY.setSelected(true);
		jRBAutomatiqueY.setText("automatique");

		buttonGroupY.add(jRBManuelY);
		jRBManuelY.setText("manuelle");
		// Unlike the X side, this handler takes the ItemEvent directly, but it still runs on both
		// selection and deselection.
		jRBManuelY.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jRBManuelYItemStateChanged(evt);
			}
		});

		jPanel4.setBorder(BorderFactory.createTitledBorder(""));

		jTextMinY.setEditable(false);
		jTextMinY.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				jTextMinYCaretUpdate(evt);
			}
		});
		jTextMinY.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextMinYActionPerformed(evt);
			}
		});

		jLabelminY.setText("min:");

		jLabel4.setText("max:");

		jTextMaxY.setEditable(false);
		jTextMaxY.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				jTextMaxYCaretUpdate(evt);
			}
		});
		jTextMaxY.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextMaxYActionPerformed(evt);
			}
		});

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(
				jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel4Layout.createSequentialGroup()
								.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(jPanel4Layout.createSequentialGroup().addComponent(jLabelminY)
												.addGap(18, 18, 18).addComponent(jTextMinY, GroupLayout.PREFERRED_SIZE,
														76, GroupLayout.PREFERRED_SIZE))
										.addGroup(jPanel4Layout.createSequentialGroup().addComponent(jLabel4)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14,
														Short.MAX_VALUE)
												.addComponent(jTextMaxY, GroupLayout.PREFERRED_SIZE, 76,
														GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				jPanel4Layout
						.createSequentialGroup()
						.addGroup(
								jPanel4Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabelminY)
										.addComponent(jTextMinY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel4)
								.addComponent(jTextMaxY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// As on the X side, the check is set before the listener exists, so construction triggers
		// no handler.
		jCBY0inclus.setSelected(true);
		jCBY0inclus.setText("Zéro inclus");
		jCBY0inclus.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCBY0inclusItemStateChanged(evt);
			}
		});

		GroupLayout PanelEchelleYLayout = new GroupLayout(PanelEchelleY);
		PanelEchelleY.setLayout(PanelEchelleYLayout);
		PanelEchelleYLayout.setHorizontalGroup(PanelEchelleYLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelEchelleYLayout
						.createSequentialGroup().addContainerGap().addGroup(PanelEchelleYLayout
								.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jCBY0inclus)
								.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(jCBScaleY, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
								.addGroup(PanelEchelleYLayout.createSequentialGroup().addComponent(jRBAutomatiqueY)
										.addGap(18, 18, 18).addComponent(jRBManuelY)))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		PanelEchelleYLayout.setVerticalGroup(PanelEchelleYLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelEchelleYLayout
						.createSequentialGroup()
						.addComponent(jCBScaleY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(PanelEchelleYLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jRBAutomatiqueY).addComponent(jRBManuelY))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jCBY0inclus)
						.addContainerGap(8, Short.MAX_VALUE)));

		// Scale page with the X box above the Y box, both stretched to the same width.
		GroupLayout PanelEchellesLayout = new GroupLayout(PanelEchelles);
		PanelEchelles.setLayout(PanelEchellesLayout);
		PanelEchellesLayout.setHorizontalGroup(PanelEchellesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelEchellesLayout
						.createSequentialGroup().addContainerGap().addGroup(PanelEchellesLayout
								.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addComponent(PanelEchelleY, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(PanelEchelleX, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		PanelEchellesLayout.setVerticalGroup(PanelEchellesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelEchellesLayout.createSequentialGroup().addContainerGap()
						.addComponent(PanelEchelleX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(PanelEchelleY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jPanel1.setBorder(BorderFactory.createTitledBorder(""));

		jCBGrilleHorizontal.setText("Grille horizontale");
		// A ChangeListener on a check box fires on every button-model change, such as arming and
		// pressing during a click, not only on selection. One click therefore runs the handler
		// several times, each re-reading isSelected and rebuilding the grid.
		jCBGrilleHorizontal.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				jCBGrilleHorizontalStateChanged(evt);
			}
		});

		// The handler maps index 0 "continu" to stroke and index 1 "pointillé" to stroke_dash.
		jCBTraitHorizontal.setModel(new DefaultComboBoxModel<>(new String[] { "continu", "pointillé" }));
		jCBTraitHorizontal.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCBTraitHorizontalItemStateChanged(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout
						.createSequentialGroup().addContainerGap().addComponent(jCBGrilleHorizontal).addGap(18, 18, 18)
						.addComponent(jCBTraitHorizontal, 0, 89, Short.MAX_VALUE)));
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel1Layout
								.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jCBGrilleHorizontal)
										.addComponent(jCBTraitHorizontal, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jPanel3.setBorder(BorderFactory.createTitledBorder(""));

		jCBGrilleVertical.setText("Grille verticale");
		jCBGrilleVertical.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				jCBGrilleVerticalStateChanged(evt);
			}
		});

		jCBTraitVertical.setModel(new DefaultComboBoxModel<>(new String[] { "continu", "pointillé" }));
		jCBTraitVertical.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCBTraitVerticalItemStateChanged(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(jCBGrilleVertical)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
								.addComponent(jCBTraitVertical, GroupLayout.PREFERRED_SIZE, 89,
										GroupLayout.PREFERRED_SIZE)));
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup().addContainerGap()
						.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jCBGrilleVertical)
								.addComponent(jCBTraitVertical, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout PanelGrilleLayout = new GroupLayout(PanelGrille);
		PanelGrille.setLayout(PanelGrilleLayout);
		PanelGrilleLayout
				.setHorizontalGroup(
						PanelGrilleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(PanelGrilleLayout.createSequentialGroup().addContainerGap()
										.addGroup(PanelGrilleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(jPanel1, GroupLayout.Alignment.TRAILING,
														GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(jPanel3, GroupLayout.Alignment.TRAILING,
														GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE))
										.addContainerGap()));
		PanelGrilleLayout
				.setVerticalGroup(
						PanelGrilleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(PanelGrilleLayout.createSequentialGroup().addContainerGap()
										.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(120, Short.MAX_VALUE)));

		// The content container gets a BorderLayout so the tabbed pane added at CENTER fills it.
		setTitle("Echelles");
		getContentContainer().setLayout(new BorderLayout());

		// Switching outer tabs reloads the controls from the matching sub-plot's parameters.
		jTabPanelPrincipal.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				jTabPanelPrincipalStateChanged(evt);
			}
		});
		getContentContainer().add(jTabPanelPrincipal, BorderLayout.CENTER);

	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Tab index and sub-plot index are the same number. The null check covers changes fired before
	 * initialisation, such as the constructor adding the first tab, which selects index 0 while no
	 * sub-plot list exists yet.
	 */
	private void jTabPanelPrincipalStateChanged(ChangeEvent evt) {// GEN-FIRST:event_jTabPanelPrincipalStateChanged
		nroPlotEnCours = jTabPanelPrincipal.getSelectedIndex();
		if (listePlot != null)
			affichageParametre(nroPlotEnCours);
	}// GEN-LAST:event_jTabPanelPrincipalStateChanged

	/**
	 * Stores the check state and then has the current sub-plot rebuild its grid.
	 * listePlot.get(nroPlotEnCours) and ParametreEnCours refer to the same sub-plot because
	 * affichageParametre fetched the parameters from that entry.
	 */
	private void jCBGrilleHorizontalStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_jCBGrilleHorizontalStateChanged
		ParametreEnCours.setGrilleHorizontale(jCBGrilleHorizontal.isSelected());
		listePlot.get(nroPlotEnCours).initGrillePlot();

	}// GEN-LAST:event_jCBGrilleHorizontalStateChanged

	/**
	 * Same steps as the horizontal handler, for vertical grid lines; it also runs on arm and press
	 * changes of the box.
	 */
	private void jCBGrilleVerticalStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_jCBGrilleVerticalStateChanged
		ParametreEnCours.setGrilleVerticale(jCBGrilleVertical.isSelected());
		listePlot.get(nroPlotEnCours).initGrillePlot();

	}// GEN-LAST:event_jCBGrilleVerticalStateChanged

	/**
	 * Index 0 stores the solid stroke and 1 the dashed one. Any other index, such as -1 with
	 * nothing selected, stores nothing, but the grid is still rebuilt. Storing these fields lets
	 * affichageParametre find the combo index again by equals.
	 */
	private void jCBTraitHorizontalItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_jCBTraitHorizontalItemStateChanged

		switch (jCBTraitHorizontal.getSelectedIndex()) {
		case 0:
			ParametreEnCours.setStyleTraitHorizontal(stroke);
			break;
		case 1:
			ParametreEnCours.setStyleTraitHorizontal(stroke_dash);
			break;
		}
		listePlot.get(nroPlotEnCours).initGrillePlot();

	}// GEN-LAST:event_jCBTraitHorizontalItemStateChanged

	/**
	 * Mirror of the horizontal style handler, writing the vertical grid stroke.
	 */
	private void jCBTraitVerticalItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_jCBTraitVerticalItemStateChanged

		switch (jCBTraitVertical.getSelectedIndex()) {
		case 0:
			ParametreEnCours.setStyleTraitVertical(stroke);
			break;
		case 1:
			ParametreEnCours.setStyleTraitVertical(stroke_dash);
			break;
		}
		listePlot.get(nroPlotEnCours).initGrillePlot();

	}// GEN-LAST:event_jCBTraitVerticalItemStateChanged

	/**
	 * Stores the combo index (0 linear, 1 logarithmic) and rebuilds the scale. Because the combo
	 * fires deselect and select events, the rebuild happens twice per change with the same index.
	 */
	private void jCBScaleXItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_jCBScaleXItemStateChanged

		ParametreEnCours.setScaleX(jCBScaleX.getSelectedIndex());
		listePlot.get(nroPlotEnCours).initScalePlot();

	}// GEN-LAST:event_jCBScaleXItemStateChanged

	/**
	 * Y counterpart of the X scale handler, with the same two-events-per-change behaviour.
	 */
	private void jCBScaleYItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_jCBScaleYItemStateChanged
		ParametreEnCours.setScaleY(jCBScaleY.getSelectedIndex());
		listePlot.get(nroPlotEnCours).initScalePlot();
	}// GEN-LAST:event_jCBScaleYItemStateChanged

	/**
	 * Stores whether the X range must include zero, then rebuilds the scale. As an ItemListener it
	 * runs only when the check state actually changes, so affichageParametre re-setting an equal
	 * value triggers nothing.
	 */
	private void jCBX0inclusItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_jCBX0inclusItemStateChanged

		ParametreEnCours.setZeroXinclus(jCBX0inclus.isSelected());
		listePlot.get(nroPlotEnCours).initScalePlot();

	}// GEN-LAST:event_jCBX0inclusItemStateChanged

	/**
	 * Y counterpart of the zero-inclusion handler.
	 */
	private void jCBY0inclusItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_jCBY0inclusItemStateChanged

		ParametreEnCours.setZeroYinclus(jCBY0inclus.isSelected());
		listePlot.get(nroPlotEnCours).initScalePlot();

	}// GEN-LAST:event_jCBY0inclusItemStateChanged

	/**
	 * Switching to manual seeds min and max from the Y axis's current bounds, so the shown range
	 * is kept. An axis from 0.0 to 12345678.0 fills the fields with "0.0" and "1.2345678E7", which
	 * parseDouble reads back unchanged. Switching back to automatic clears and locks both fields.
	 */
	private void jRBManuelYItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_jRBManuelYItemStateChanged
		if (jRBManuelY.isSelected()) {
			// The bounds are read from the axis before initScalePlot runs, so they are the range
			// that was on screen before this change.
			ParametreEnCours.setScaleY_automatique(false);
			ValueAxis axeEnCours = listePlot.get(nroPlotEnCours).getAxeY();
			ParametreEnCours.setYmin(axeEnCours.getLowerBound());
			ParametreEnCours.setYmax(axeEnCours.getUpperBound());
			jTextMinY.setText(Double.toString(axeEnCours.getLowerBound()));
			jTextMinY.setEditable(true);
			jTextMaxY.setText(Double.toString(axeEnCours.getUpperBound()));
			jTextMaxY.setEditable(true);
		}
		else {
			ParametreEnCours.setScaleY_automatique(true);
			jTextMinY.setText("");
			jTextMinY.setEditable(false);
			jTextMaxY.setText("");
			jTextMaxY.setEditable(false);
		}
		// Runs for both branches, so the rebuild reflects the new mode and, in manual mode, the
		// seeded bounds.
		listePlot.get(nroPlotEnCours).initScalePlot();
	}// GEN-LAST:event_jRBManuelYItemStateChanged

	/**
	 * X counterpart of the Y mode handler; here the axis is the plot's domain axis, reached
	 * through getXYPlot.
	 */
	private void jRBManuelXStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_jRBManuelXStateChanged

		if (jRBManuelX.isSelected()) {
			ParametreEnCours.setScaleX_automatique(false);
			ValueAxis axeEnCours = listePlot.get(nroPlotEnCours).getXYPlot().getDomainAxis();
			ParametreEnCours.setXmin(axeEnCours.getLowerBound());
			ParametreEnCours.setXmax(axeEnCours.getUpperBound());
			jTextMinX.setText(Double.toString(axeEnCours.getLowerBound()));
			jTextMinX.setEditable(true);
			jTextMaxX.setText(Double.toString(axeEnCours.getUpperBound()));
			jTextMaxX.setEditable(true);

		}
		else {
			// In the automatic branch the stored Xmin and Xmax keep their values; only the fields
			// are cleared and locked.
			ParametreEnCours.setScaleX_automatique(true);
			jTextMinX.setEditable(false);
			jTextMinX.setText("");
			jTextMaxX.setEditable(false);
			jTextMaxX.setText("");
		}
		listePlot.get(nroPlotEnCours).initScalePlot();

	}// GEN-LAST:event_jRBManuelXStateChanged

	private void jTextMinXCaretUpdate(javax.swing.event.CaretEvent evt) {// GEN-FIRST:event_jTextMinXCaretUpdate

	}// GEN-LAST:event_jTextMinXCaretUpdate

	private void jTextMaxXCaretUpdate(javax.swing.event.CaretEvent evt) {// GEN-FIRST:event_jTextMaxXCaretUpdate

	}// GEN-LAST:event_jTextMaxXCaretUpdate

	private void jTextMinYCaretUpdate(javax.swing.event.CaretEvent evt) {// GEN-FIRST:event_jTextMinYCaretUpdate
	}// GEN-LAST:event_jTextMinYCaretUpdate

	private void jTextMaxYCaretUpdate(javax.swing.event.CaretEvent evt) {// GEN-FIRST:event_jTextMaxYCaretUpdate
	}// GEN-LAST:event_jTextMaxYCaretUpdate

	private void jTextMinXActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextMinXActionPerformed
		// Runs only when Enter is pressed. On empty or non-numeric text such as "0,5" the stored
		// bound and the plot stay as they were and the field shows the stored bound again.
		// "0.5" and "1e3" are accepted.
		try {
			// On success the parsed value is stored and the scale rebuilt, and the text stays as
			// typed; " 2 " with spaces parses as 2.0 because parseDouble trims leading and
			// trailing whitespace.
			ParametreEnCours.setXmin(Double.parseDouble(jTextMinX.getText()));
			listePlot.get(nroPlotEnCours).initScalePlot();
		} catch (NumberFormatException e) {
			jTextMinX.setText(Double.toString(ParametreEnCours.getXmin()));
		}
	}// GEN-LAST:event_jTextMinXActionPerformed

	/**
	 * Same commit-or-restore rule as the min X field: Enter stores the parsed maximum and
	 * rebuilds, while unparsable text is replaced by the stored Xmax.
	 */
	private void jTextMaxXActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextMaxXActionPerformed
		try {
			ParametreEnCours.setXmax(Double.parseDouble(jTextMaxX.getText()));
			listePlot.get(nroPlotEnCours).initScalePlot();
		} catch (NumberFormatException e) {
			// Restoring from the parameters rather than the axis shows the last committed value,
			// which right after a switch to manual is the axis bound the manual handler seeded.
			jTextMaxX.setText(Double.toString(ParametreEnCours.getXmax()));
		}
	}// GEN-LAST:event_jTextMaxXActionPerformed

	/**
	 * Y minimum with the same rule: parse on Enter, store and rebuild, or show the stored Ymin
	 * again.
	 */
	private void jTextMinYActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextMinYActionPerformed

		try {
			ParametreEnCours.setYmin(Double.parseDouble(jTextMinY.getText()));
			listePlot.get(nroPlotEnCours).initScalePlot();
		} catch (NumberFormatException e) {
			jTextMinY.setText(Double.toString(ParametreEnCours.getYmin()));
		}

	}// GEN-LAST:event_jTextMinYActionPerformed

	/**
	 * Y maximum with the same rule: parse on Enter, store and rebuild, or show the stored Ymax
	 * again.
	 */
	private void jTextMaxYActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			ParametreEnCours.setYmax(Double.parseDouble(jTextMaxY.getText()));
			listePlot.get(nroPlotEnCours).initScalePlot();
		} catch (NumberFormatException e) {
			jTextMaxY.setText(Double.toString(ParametreEnCours.getYmax()));
		}
	}

	public void setFichierEnCours(ClassFenetreFichier Fichier) {
		this.FichierEnCours = Fichier;
	}

	/**
	 * Must be called before initialisation, which dereferences this window to get the sub-plot
	 * list.
	 */
	public void setFenetreGraphique(FrameGraphique FenetreGraphique) {
		this.fenetreGraphique = FenetreGraphique;
	}

	/**
	 * Rebinds the panel to the window's current sub-plots, with one outer tab per sub-plot, then
	 * loads sub-plot 0. The list needs at least one entry, because index 0 is loaded with no
	 * check.
	 */
	public void initialisation() {

		listePlot = fenetreGraphique.getListePlot();

		// The change listener at index 0 is removed before the tabs change, and a new one is added
		// at the end. The removal loop calls remove(1) count-1 times, keeping tab 0 and its
		// content: with 3 tabs, i takes 2 then 1. The add loop then appends tabs for sub-plots 1
		// to size-1, titled from nro+1, so a list of 3 adds "graphe n°2" and "graphe n°3".
		jTabPanelPrincipal.removeChangeListener(jTabPanelPrincipal.getChangeListeners()[0]);
		// effacement des précédents onglet
		for (int i = jTabPanelPrincipal.getTabCount() - 1; i > 0; i--)
			jTabPanelPrincipal.remove(1);

		// creation d'un nouvel onglet pour chaque sousplot du graphique
		for (int nro = 1; nro < listePlot.size(); nro++)
			jTabPanelPrincipal.add("graphe n" + (char) 176 + Integer.toString(nro + 1), null);

		// The index is reset before loading so that handlers fired by affichageParametre act on
		// sub-plot 0, matching the parameters it fetches.
		nroPlotEnCours = 0;
		affichageParametre(0);
		// Each call to initialisation adds a new listener object; from here on, tab switches
		// reload the controls again.
		jTabPanelPrincipal.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				jTabPanelPrincipalStateChanged(evt);
			}
		});

	}

	/**
	 * Copies one sub-plot's parameters into every control. Setting a control fires its handler
	 * when the value actually changes, and those handlers write back into ParametreEnCours and
	 * rebuild the plot. ParametreEnCours is therefore assigned first, and callers set
	 * nroPlotEnCours to Index beforehand, so the write-backs land on this same sub-plot.
	 */
	void affichageParametre(int Index) {
		ParametreEnCours = listePlot.get(Index).getParametreGrille();

		// The X scale index is also kept in StyleEchelle. Values below -1 or above 1 make
		// setSelectedIndex throw IllegalArgumentException, since the combo has two entries.
		StyleEchelle = ParametreEnCours.getScaleX();
		jCBScaleX.setSelectedIndex(StyleEchelle);

		jCBScaleY.setSelectedIndex(ParametreEnCours.getScaleY());

		// When the mode changes, selecting a radio button fires the manual handler: manual copies
		// the plot's current X axis bounds into Xmin and Xmax and unlocks the fields, and
		// automatic clears and locks them. When the mode is unchanged no handler runs, so this
		// branch locks the fields itself but does not clear them.
		if (ParametreEnCours.isScaleX_automatique()) {
			jRBAutomatiqueX.setSelected(true);
			jTextMinX.setEditable(false);
			jTextMaxX.setEditable(false);
		}
		else {
			// The fields are refilled from Xmin and Xmax as the manual handler or earlier edits
			// left them. Their editability comes from that handler or from the state the previous
			// sub-plot left.
			jRBManuelX.setSelected(true);
			jTextMinX.setText(Double.toString(ParametreEnCours.getXmin()));
			jTextMaxX.setText(Double.toString(ParametreEnCours.getXmax()));
		}
		
		// Same rules as the X block, for the Y axis and its fields.
		if (ParametreEnCours.isScaleY_automatique()) {
			jRBAutomatiqueY.setSelected(true);
			jTextMinY.setEditable(false);
			jTextMaxY.setEditable(false);
		}
		else {
			jRBManuelY.setSelected(true);
			jTextMinY.setText(Double.toString(ParametreEnCours.getYmin()));
			jTextMaxY.setText(Double.toString(ParametreEnCours.getYmax()));
		}

		// Each check box fires its item handler only if its state differs, and that handler
		// rebuilds the scale.
		jCBX0inclus.setSelected(ParametreEnCours.isZeroXinclus());
		jCBY0inclus.setSelected(ParametreEnCours.isZeroYinclus());

		// The grid check boxes use change listeners, which fire on this selection change as well
		// and rebuild the grid.
		jCBGrilleHorizontal.setSelected(ParametreEnCours.getGrilleHorizontale());
		jCBGrilleVertical.setSelected(ParametreEnCours.getGrilleVerticale());

		// A null stroke leaves the combo as it was. Otherwise equals compares the stored stroke
		// with the two strokes; one with any other width or dash, such as a 1.0 solid line,
		// matches neither, and the combo keeps the index from the previously shown sub-plot.
		if (ParametreEnCours.getStyleTraitHorizontal() != null) {
			if (ParametreEnCours.getStyleTraitHorizontal().equals(stroke))
				jCBTraitHorizontal.setSelectedIndex(0);
			if (ParametreEnCours.getStyleTraitHorizontal().equals(stroke_dash))
				jCBTraitHorizontal.setSelectedIndex(1);
		}

		// Same matching for the vertical grid stroke.
		if (ParametreEnCours.getStyleTraitVertical() != null) {
			if (ParametreEnCours.getStyleTraitVertical().equals(stroke))
				jCBTraitVertical.setSelectedIndex(0);
			if (ParametreEnCours.getStyleTraitVertical().equals(stroke_dash))
				jCBTraitVertical.setSelectedIndex(1);
		}
	}
}
