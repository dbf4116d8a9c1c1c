/*
 * Shows one chart window inside the application: a JFreeChart whose CombinedDomainXYPlot stacks
 * the XYPlots of a list of SousPlot objects, all sharing the x axis of the first one. Each redraw
 * (TracerGraphe, refreshCurseur, refreshBornesModelisation) builds a new combined plot and a new
 * chart, then installs it in the same ChartPanel, so the registered mouse listeners survive.
 * Toolbar toggles put one tool panel at a time in the east slot and attach the matching
 * ChartMouseListener. Those listeners convert screen points to data values and act on the subplot
 * whose index is kept in nroPlotEnCours. The owner must supply the plot parameters, the file
 * context and the docking view before the first redraw; exports write the current chart as PNG,
 * SVG or PDF.
 */
package ATNT;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.DefaultFontMapper;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import net.infonode.docking.FloatingWindow;
import net.infonode.docking.View;

import org.jdesktop.swingx.JXEditorPane;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.graphics2d.svg.SVGGraphics2D;
import org.jfree.graphics2d.svg.SVGUtils;
import org.jfree.ui.RectangleEdge;

/**
 * Every visible change goes through rebuilding Graphe rather than editing it in place, so any
 * state meant to survive a redraw must live in ListePlot, titreGraphe or avecLegende.
 */
public class FrameGraphique extends JInternalFrame
{
	private static final long			serialVersionUID			= 4L;
	/**
	 * Holds the chart panel under a PaneLayout and fills the CENTER of the content pane.
	 */
	JPanel								jPanel3						= new JPanel();
	/**
	 * Single east slot for the active tool panel; each toggle handler calls removeAll before
	 * adding its own panel, so only one tool panel shows at a time.
	 */
	JPanel								jPanelEst					= new JPanel();
	/**
	 * The tool panels stay null while closed. Several handlers also treat a panel as closed when
	 * its getParent() is no longer jPanelEst, which happens once another handler has emptied the
	 * slot.
	 */
	private PanelModelisation			ongletModelisation;
	private PanelCursor					ongletCurseur;
	private PanelBande					ongletBande;
	private PanelEchelle				ongletEchelle;
	private PanelFleche					ongletFleche;
	private PanelTexte					ongletTexte;
	private PanelProprietes				ongletProprietes;
	/**
	 * Shared title object handed to every new chart, so edits made through PanelProprietes survive
	 * redraws; setTitre(TextTitle) swaps it.
	 */
	private TextTitle					titreGraphe					= new TextTitle();
	/**
	 * Created once in initialisation; redraws only call setChart on it, which keeps the registered
	 * ChartMouseListeners in place.
	 */
	ChartPanel							jLabelGraphe;
	/**
	 * Current chart, replaced on every redraw; the PNG, SVG and PDF exports draw whatever it holds
	 * at that moment.
	 */
	JFreeChart									 Graphe;

	static BufferedImage				imageGraphe;
	Color								 CouleurCourbe;
	/**
	 * Supplies the PDF and refresh icons by key through handleGetObject.
	 */
	IconResourceBundle					 Res						= new IconResourceBundle();

	// Icone des boutons et menus
	private ImageIcon					imgQuitterx20				= new ImageIcon();
	private ImageIcon					imgCourbeXYx20				= new ImageIcon();
	private ImageIcon					imgCourbeXYx16				= new ImageIcon();
	private ImageIcon					imgCourbeModelisex20		= new ImageIcon();
	private ImageIcon					imgScalex20					= new ImageIcon();
	private ImageIcon					imgNouveauPlotx20			= new ImageIcon();
	private ImageIcon					imgListePlotx20				= new ImageIcon();
	private ImageIcon					imgCurseurx20				= new ImageIcon();
	private ImageIcon					imgAcrobatReaderx24 		= new ImageIcon();
	private ImageIcon					imgRefreshx24 				= new ImageIcon();
	private ImageIcon					imgSavePNG					= new ImageIcon();
	private ImageIcon					imgSaveSVG					= new ImageIcon();
	private ImageIcon					imgPrintPDF					= new ImageIcon();
	private ImageIcon					imgBande					= new ImageIcon();
	private ImageIcon					imgArrow					= new ImageIcon();
	private ImageIcon					imgAnnotation				= new ImageIcon();
	private ImageIcon					imgProprietes				= new ImageIcon();

	// Menu
	JMenu								jMenuCourbe					= new JMenu();
	JMenuItem							jMenuAjouter				= new JMenuItem();

	// Barre d'outils
	JToolBar							jToolBar2					= new JToolBar();
	PaneLayout							paneLayout2					= new PaneLayout();
	PaneLayout							paneLayout3					= new PaneLayout();
	BorderLayout						borderLayout1				= new BorderLayout();
	private JButton						jBtnQuitter					= new JButton();
	private JButton						jBtnAjouterCourbe			= new JButton();
	private JToggleButton				jBtnModelisation			= new JToggleButton();
	private JToggleButton				jBtnAddTexte				= new JToggleButton();
	private JButton						jBtnAddChart				= new JButton();
	private JToggleButton				jBtnListPlot				= new JToggleButton();
	private JToggleButton				jBtnCurseur					= new JToggleButton();
	private JToggleButton				jBtnBande					= new JToggleButton();
	private JToggleButton				jBtnScale					= new JToggleButton();
	private JToggleButton				jBtnArrow					= new JToggleButton();
	private JToggleButton				jBtnProprietes				= new JToggleButton();
	private JButton     				jBtnPDF						= new JButton();
	private JButton     				jBtnRefresh					= new JButton();
	private JButton     				jBtnPNG						= new JButton();
	private JButton     				jBtnSVG						= new JButton();
	private JButton     				jBtnPrintPDF				= new JButton();

	// ButtonGroup
	private ButtonGroup					btnGroupe					= new ButtonGroup();

	// Ressource
	ResourceBundle						ResMenuGraphique;

	private JMenuItem					jMenuSavePng				= new JMenuItem();
	/**
	 * Zero-based window number; titles and dialog keys show it plus one, and
	 * this_internalFrameClosed of a sibling window can renumber it.
	 */
	private int							NroFenetreGraphique;
	/**
	 * Source of the plot list for TracerGraphe, initialisationCourbe and createImageMini, so it
	 * must be set before any of them runs.
	 */
	private ParaWinChart				ParametreLocalGraphique;
	/**
	 * Rebuilt from scratch by each redraw; no older instance is kept.
	 */
	private CombinedDomainXYPlot 		CombinaisonPlot;
	/**
	 * Subplots in on-screen order, indexed the same way as JFreeChart's subplot index. Redraws
	 * read entry 0 for the shared x axis, so the list must not be empty when a redraw runs.
	 */
	private ArrayList<SousPlot>				ListePlot;

	// Parametre fichier PDF
	public String 						AuteurFichierPDF = new String("LABORATOIRE");			// Auteur du fichier PDF
	public String 						TitreFichierPDF = new String(FrameMDI.NroVersion);				// Titre du fichier PDF
	public String 						SujetFichierPDF = new String("Graphe logiciel ATNT");			// Sujet du fichier PDF

	/**
	 * Passed to each JFreeChart constructor; a change shows only after the next redraw.
	 */
	private boolean						avecLegende					= false;

	private JMenu						jMenuOption					= new JMenu();
	private JCheckBoxMenuItem			jCheckBoxMenuLegend			= new JCheckBoxMenuItem();
	/**
	 * Docking view that wraps this frame; it is closed when the frame closes and passed along with
	 * the thumbnail.
	 */
	private View						VueGraphique;
	/**
	 * Curve dialog, null until jMenuAjouter_actionPerformed first opens it; afterwards it is told
	 * about new plots and removed curves, and closed together with this frame.
	 */
	private JDialogCourbe				DlgCourbe;
	private ClassFenetreFichier						 FichierEnCours;
	/**
	 * Bands drawn on the plots; each one knows its plot number, which suppressionPlot uses to drop
	 * the bands of a deleted plot.
	 */
	private ArrayList<ClassBande>				listeBande 					= new ArrayList<ClassBande>();

	// positionnement initial de la fleche pointer
	private Point2D						positionMouseInitiale	= null;
	/**
	 * positionMouseInitiale holds the arrow origin in screen pixels, and null means no arrow is in
	 * progress; positionMouseFinale records the last point given to defineArrow or defineTexte.
	 */
	private Point2D						positionMouseFinale		= null;
	/**
	 * Created once in jbInit, except listenerDeletePlot, which jBtnListPlot_actionPerformed builds
	 * anew each time delete mode starts.
	 */
	private ChartMouseListener			listenerCurseur;
	private ChartMouseListener			listenerDeletePlot;
	private ChartMouseListener			listenerFleche;
	private ChartMouseListener			listenerTexte;
    /**
     * Index of the subplot the current tool acts on. calculPosition, convertPositionMouse and
     * definePlotEnCours overwrite it from the mouse position, and panels can set it through
     * setnroPlotEnCours.
     */
    private int									 nroPlotEnCours	= 0;
	/**
	 * curseurActif and deleteActif record whether listenerCurseur and listenerDeletePlot are
	 * registered, so other tools know to detach them.
	 */
	private boolean						curseurActif			= false;
	private boolean 						deleteActif				= false;
    /**
     * False while waiting for the first click of a text placement, true while the text preview
     * follows the mouse.
     */
    private boolean							 texteActif				= false;

	/**
	 * Enables window events on the component, then builds the UI; any exception from jbInit is
	 * only printed, and construction still returns.
	 */
	public FrameGraphique()
	{
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Order matters here: initialisation must create jLabelGraphe before it is added to jPanel3,
	 * and the mouse listeners must exist before any toolbar action can register them.
	 */
	void jbInit() throws Exception
	{
		// Chargement des icones
		imgQuitterx20		= new ImageIcon(FrameGraphique.class.getResource("deletex20.png"));
		imgCourbeXYx20		= new ImageIcon(FrameGraphique.class.getResource("AjoutCourbex20.png"));
		imgCourbeModelisex20= new ImageIcon(FrameGraphique.class.getResource("CourbeModelisex20.png"));
		imgScalex20			= new ImageIcon(FrameGraphique.class.getResource("Ladderx20.png"));
		imgNouveauPlotx20	= new ImageIcon(FrameGraphique.class.getResource("window_split_verx20.png"));
		imgListePlotx20		= new ImageIcon(FrameGraphique.class.getResource("window_split_deletex20.png"));
		imgCurseurx20		= new ImageIcon(FrameGraphique.class.getResource("Crosshairx20.png"));
		// These two icons come from IconResourceBundle by key and are cast to ImageIcon; the
		// others load from resources beside this class.
		imgAcrobatReaderx24	= (ImageIcon) Res.handleGetObject("Acrobatx24");
		imgRefreshx24		= (ImageIcon) Res.handleGetObject("Refreshx24");
		imgSavePNG			= new ImageIcon(FrameGraphique.class.getResource("imgPNG.png"));
		imgSaveSVG			= new ImageIcon(FrameGraphique.class.getResource("imgSVG.png"));
		imgPrintPDF			= new ImageIcon(FrameGraphique.class.getResource("imprimantex24.png"));
		imgBande			= new ImageIcon(FrameGraphique.class.getResource("Bandex20.png"));
		imgArrow			= new ImageIcon(FrameGraphique.class.getResource("arrowx20.png"));
		imgAnnotation		= new ImageIcon(FrameGraphique.class.getResource("annotationx20.png"));
		imgProprietes		= new ImageIcon(FrameGraphique.class.getResource("window_preferencesx20.png"));

		getContentPane().setLayout(borderLayout1);
		setClosable(true);
		// setClosed and setIcon can throw a PropertyVetoException, which is why jbInit declares
		// Exception.
		setClosed(false);
		setIcon(false);
		setIconifiable(true);
		setLocale(Locale.getDefault());
		setMaximizable(true);
		setResizable(true);
		setSize(new Dimension(406, 315));
		addInternalFrameListener(new FrameGraphique_this_internalFrameAdapter(this));
		// Placeholder title; the owner sets the numbered one through setTitre(String).
		setTitle("Fenêtre graphique n°");
		// Creates the default plot, the chart and the ChartPanel jLabelGraphe, so it must run
		// before jPanel3.add below.
		initialisation();
		jPanel3.setLayout(paneLayout3);
		jMenuAjouter.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		jMenuAjouter.setIcon(imgCourbeXYx16);
		jMenuAjouter.setText("Ajouter une courbe");
		jMenuAjouter.addActionListener(new FrameGraphique_jMenuAjouter_actionAdapter(this));
		jPanel3.setMinimumSize(new Dimension(200, 403));
		jPanel3.setPreferredSize(new Dimension(100, 100));
		jBtnAjouterCourbe.setToolTipText("Ajouter/supprimer une courbe");
		jBtnAjouterCourbe.setIcon(imgCourbeXYx20);
		jBtnAjouterCourbe.setText("");
		jBtnAjouterCourbe.setBorderPainted(false);
		jBtnAjouterCourbe.addActionListener(new FrameGraphique_jBtnAjouterCourbe_actionAdapter(this));
		jBtnQuitter.setToolTipText("Quitter");
		jBtnQuitter.setIcon(imgQuitterx20);
		jBtnQuitter.setText("");
		jBtnQuitter.setBorderPainted(false);
		jBtnQuitter.addActionListener(new FrameGraphique_jBtnQuitter_actionAdapter(this));
		jMenuSavePng.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		jMenuSavePng.setText("Enregistrer en image");
		jMenuSavePng.addActionListener(new FrameGraphique_jMenuSavePng_actionAdapter(this));
		jBtnModelisation.setToolTipText("Modélisation");
		jBtnModelisation.setIcon(imgCourbeModelisex20);
		jBtnModelisation.setText("");
		jBtnModelisation.setBorderPainted(false);
		jBtnModelisation.addActionListener(new FrameGraphique_jBtnModelisation_actionAdapter(this));
		// Toggle buttons join btnGroupe so Swing shows at most one of them selected; the handlers
		// still track their panels themselves. jBtnAddChart is a plain button and stays out of the
		// group.
		btnGroupe.add(jBtnModelisation);
		jBtnProprietes.addActionListener(new FrameGraphique_jBtnProprietes_actionAdapter(this));
		jBtnProprietes.setToolTipText("Propriétés du graphe");
		jBtnProprietes.setIcon(imgProprietes);
		jBtnProprietes.setSelectedIcon(null);
		jBtnProprietes.setText("");
		jBtnProprietes.setBorderPainted(false);
		btnGroupe.add(jBtnProprietes);
		jBtnAddTexte.addActionListener(new FrameGraphique_jBtnAddTexte_actionAdapter(this));
		jBtnAddTexte.setToolTipText("Ajouter un texte sur le graphe");
		jBtnAddTexte.setIcon(imgAnnotation);
		jBtnAddTexte.setSelectedIcon(null);
		jBtnAddTexte.setText("");
		jBtnAddTexte.setBorderPainted(false);
		btnGroupe.add(jBtnAddTexte);
		jBtnScale.setIcon(imgScalex20);
		jBtnScale.setToolTipText("Echelle");
		jBtnScale.setBorderPainted(false);
		jBtnScale.addActionListener(new FrameGraphique_jBtnScale_actionAdapter(this));
		btnGroupe.add(jBtnScale);
		jBtnAddChart.setToolTipText("Ajouter un graphe");
		jBtnAddChart.setBorderPainted(false);
		jBtnAddChart.setIcon(imgNouveauPlotx20);
		jBtnAddChart.addActionListener(new FrameGraphique_jBtnAddChart_actionAdapter(this));
		jBtnListPlot.setToolTipText("Liste des plots");
		jBtnListPlot.setIcon(imgListePlotx20);
		jBtnListPlot.setBorderPainted(false);
		jBtnListPlot.addActionListener(new FrameGraphique_jBtnListPlot_actionAdapter(this));
		btnGroupe.add(jBtnListPlot);
		jBtnCurseur.setIcon(imgCurseurx20);
		jBtnCurseur.setToolTipText("Curseur");
		jBtnCurseur.setBorderPainted(false);
		jBtnCurseur.addActionListener(new FrameGraphique_jBtnCurseur_actionAdapter(this));
		jBtnCurseur.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt)
			{
				jBtnCurseurStateChanged(evt);
			}
		});
		btnGroupe.add(jBtnCurseur);
		jBtnArrow.setIcon(imgArrow);
		jBtnArrow.setToolTipText("tracer des flèches");
		jBtnArrow.setBorderPainted(false);
		jBtnArrow.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jBtnArrowActionPerformed(e);
			}
		});
		btnGroupe.add(jBtnArrow);
		jBtnBande.setToolTipText("ajouter ou supprimer des bandes horizontales ou verticales");
		jBtnBande.setIcon(imgBande);
		jBtnBande.setBorderPainted(false);
		jBtnBande.addActionListener(new FrameGraphique_jBtnBande_actionAdapter(this));
		btnGroupe.add(jBtnBande);
		jBtnPDF.setToolTipText("Enregistrement au format PDF");
		jBtnPDF.setIcon(imgAcrobatReaderx24);
		jBtnPDF.setBorderPainted(false);
		jBtnPDF.addActionListener(new FrameGraphique_jBtnPDF_actionAdapter(this));
		jBtnPrintPDF.setToolTipText("Impression au format PDF");
		jBtnPrintPDF.setIcon(imgPrintPDF);
		jBtnPrintPDF.setBorderPainted(false);
		jBtnPrintPDF.addActionListener(new FrameGraphique_jBtnPrintPDF_actionAdapter(this));
		jBtnRefresh.setToolTipText("Actualisation des courbes");
		jBtnRefresh.setIcon(imgRefreshx24);
		jBtnRefresh.addActionListener(new FrameGraphique_jBtnRefresh_actionAdapter(this));
		jBtnRefresh.setBorderPainted(false);
		jBtnPNG.setToolTipText("Enregistrement au format PNG");
		jBtnPNG.setIcon(imgSavePNG);
		jBtnPNG.setBorderPainted(false);
		jBtnPNG.addActionListener(new FrameGraphique_jBtnPNG_actionAdapter(this));
		jBtnSVG.setToolTipText("Enregistrement au format SVG");
		jBtnSVG.setIcon(imgSaveSVG);
		jBtnSVG.setBorderPainted(false);
		jBtnSVG.addActionListener(new FrameGraphique_jBtnSVG_actionAdapter(this));
		jMenuOption.setText("Option");
		jMenuOption.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		jCheckBoxMenuLegend.setText("Légende");
		jCheckBoxMenuLegend.addActionListener(new FrameGraphique_jCheckBoxMenuLegend_actionAdapter(this));
		jCheckBoxMenuLegend.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));

		// Insertion order sets the left-to-right order of the toolbar.
		jToolBar2.add(jBtnProprietes, null);
		jToolBar2.add(jBtnAjouterCourbe, null);
		jToolBar2.add(jBtnModelisation, null);
		jToolBar2.add(jBtnAddTexte, null);
		jToolBar2.add(jBtnArrow, null);
		jToolBar2.add(jBtnCurseur, null);
		jToolBar2.add(jBtnAddChart, null);
		jToolBar2.add(jBtnListPlot, null);
		jToolBar2.add(jBtnBande, null);
		jToolBar2.add(jBtnScale, null);
		jToolBar2.add(jBtnPrintPDF, null);
		jToolBar2.add(jBtnPDF, null);
		jToolBar2.add(jBtnPNG, null);
		jToolBar2.add(jBtnSVG, null);
		jToolBar2.add(jBtnRefresh, null);
		jToolBar2.add(jBtnQuitter, null);
		getContentPane().add(jToolBar2, BorderLayout.NORTH);
		// Cursor tool: each move converts the pointer to data values and redraws the moving
		// cursor, and a click keeps the current position as a marker pair.
		listenerCurseur = new ChartMouseListener()
		{
			public void chartMouseClicked(ChartMouseEvent event)
			{
				marquerCurseur();
			}

			public void chartMouseMoved(ChartMouseEvent event)
			{
				int mouseX = event.getTrigger().getX();
				int mouseY = event.getTrigger().getY();
				convertPositionMouse(mouseX,mouseY);
			}
		};
		// Arrow tool, two clicks: the first left click records the origin, moves then show a
		// preview arrow, and the second left click stores it. A middle click drops the arrow in
		// progress.
		listenerFleche = new ChartMouseListener()
		{
			public void chartMouseClicked(ChartMouseEvent event)
			{
				if (SwingUtilities.isLeftMouseButton(event.getTrigger()))
				{
					if (positionMouseInitiale != null)
						// l'origine de la flèche est connue
						saveArrow(event.getTrigger().getPoint());
					else
						// l'origine de la flèche est inconnue
						origineFleche(event.getTrigger().getPoint());
				}
				else if (SwingUtilities.isMiddleMouseButton(event.getTrigger()))
					cancelArrow();
			}

			public void chartMouseMoved(ChartMouseEvent event)
			{
				if (positionMouseInitiale != null)
					creationFleche(event.getTrigger().getPoint());
			}
		};
		
		// Text tool, two clicks: the first left click starts a preview that follows the mouse, and
		// the second fixes the text where it was clicked. A middle click resets the annotations
		// and the two-click state.
		listenerTexte = new ChartMouseListener()
		{
			public void chartMouseClicked(ChartMouseEvent event)
			{
				if (SwingUtilities.isLeftMouseButton(event.getTrigger()))
				{
					if (!texteActif){
						texteActif	= true;
						creationTexte(event.getTrigger().getPoint());
					}else{
						saveTexte(event.getTrigger().getPoint());
						texteActif	= false;
					}
				}
				else if (SwingUtilities.isMiddleMouseButton(event.getTrigger()))
				{
					cancelArrow();
					texteActif	= false;
				}
			}

			public void chartMouseMoved(ChartMouseEvent event)
			{
				if (texteActif)
					creationTexte(event.getTrigger().getPoint());
			}
		};
		jPanel3.add(jLabelGraphe, new PaneConstraints("jLabelGraphe", "jLabelGraphe", "Root", 0.5f));
		getContentPane().add(jPanel3, BorderLayout.CENTER);
		// Replaces the list that initialisation filled, so after construction ListePlot is empty
		// until addPlot or setListePlot fills it, even though the chart still shows the default
		// plot.
		ListePlot = new ArrayList<SousPlot>();
		jCheckBoxMenuLegend.setState(false);
		getContentPane().add(jPanelEst, BorderLayout.EAST);
	}

	public boolean getAvecLegende()
    {
		return avecLegende;
	}

	public void setAvecLegende(boolean AvecLegende)
	{
		avecLegende = AvecLegende;
	}

	/**
	 * Lets another component reset the text tool's two-click state.
	 */
	public void setTexteActif(boolean TexteActif)
	{
		texteActif = TexteActif;
	}

	
	/**
	 * Forgets any arrow origin and calls initAnnotation on the current plot; both the arrow tool
	 * and the text tool's middle click end up here.
	 */
	private void cancelArrow()
	{
		positionMouseInitiale	= null;
		ListePlot.get(nroPlotEnCours).initAnnotation();
	}

	/**
	 * Converts a screen point into data values and sets nroPlotEnCours as a side effect.
	 * translateScreenToJava2D undoes the panel's scaling, getSubplotIndex names the subplot under
	 * the point, and -1 (outside every subplot) falls back to plot 0. Y is NaN when the plot has
	 * no range axis.
	 */
	private Point2D calculPosition(int X, int Y)
	{
		Point2D p = jLabelGraphe.translateScreenToJava2D(new Point(X, Y));
		ChartRenderingInfo info = jLabelGraphe.getChartRenderingInfo();

		Rectangle2D dataArea = info.getPlotInfo().getDataArea();
		nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);
		if (nroPlotEnCours == -1)
			nroPlotEnCours = 0;

		XYPlot plotEnCours = ListePlot.get(nroPlotEnCours).getXYPlot();

		ValueAxis domainAxis = plotEnCours.getDomainAxis();

		RectangleEdge domainAxisEdge = plotEnCours.getDomainAxisEdge();

		// x is read against the whole data area because all subplots share one domain axis. For a
		// plain linear axis from 0 to 100 on an area starting at 50 px and 400 px wide, p.x = 250
		// gives 50.
		double chartX = domainAxis.java2DToValue(p.getX(), dataArea, domainAxisEdge);

		// y must use the hovered subplot's own data area, since each subplot is stacked at its own
		// height with its own range axis.
		Rectangle2D plotArea = info.getPlotInfo().getDataArea();
		plotArea = info.getPlotInfo().getSubplotInfo(nroPlotEnCours).getDataArea();

		RectangleEdge rangeAxisEdge = plotEnCours.getRangeAxisEdge();

		ValueAxis rangeAxis = plotEnCours.getRangeAxis();
		double chartY = Double.NaN;
		if (rangeAxis != null)
			chartY = rangeAxis.java2DToValue(p.getY(), plotArea, rangeAxisEdge);

		return new Point2D.Double(chartX, chartY);
	}
	
	/**
	 * Keeps the raw screen point; conversion to data values waits for defineArrow, once the end
	 * point is known.
	 */
	private void origineFleche (Point XY)
	{
		positionMouseInitiale = XY;
	}
	
	/**
	 * Builds the arrow from the origin recorded at the first click to pointFinal, both screen
	 * pixels turned into the chart's drawing units, in which XYPointerAnnotation measures. It
	 * draws along its angle from baseRadius to tipRadius around the anchor. A base of 0 starts
	 * the shaft at the origin, and a tip of -d puts the head d units the opposite way, on the
	 * second point.
	 */
	private XYPointerAnnotation defineArrow(Point pointFinal)
	{
		// d is the distance in Java2D units between the two clicks and becomes the shaft length.
		positionMouseFinale	= pointFinal;
		Point2D debut = jLabelGraphe.translateScreenToJava2D((Point) positionMouseInitiale);
		Point2D fin = jLabelGraphe.translateScreenToJava2D(pointFinal);
		double X1 = debut.getX();
		double Y1 = debut.getY();
		double X2 = fin.getX();
		double Y2 = fin.getY();
		double dx = X2 - X1;
		double dy = Y2 - Y1;
		double d = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
		double opp = dy;
		double adj = dx;
		// atan only covers -π/2 to π/2, so the right-half case adds π to keep the direction. For
		// dx = 10, dy = 0: the angle becomes π, the annotation gets -π, cos(-π) = -1, and the tip
		// at radius -10 lands 10 units to the right, on the release point. If both points
		// coincide, opp/adj is 0/0, so the angle is NaN and d is 0.
		double angle = -Math.atan(opp / adj);
		if (adj >= 0)
		{
			angle = angle + Math.PI;
		}
		// Converting the origin also sets nroPlotEnCours to the subplot under the first click, so
		// the arrow is stored on that subplot even when it ends over another.
		Point2D pointOrigine = calculPosition((int) positionMouseInitiale.getX(), (int) positionMouseInitiale.getY());
		XYPointerAnnotation FlecheAnnotation = new XYPointerAnnotation("", pointOrigine.getX(), pointOrigine.getY(), -angle);
		FlecheAnnotation.setBaseRadius(0);
		FlecheAnnotation.setTipRadius(-d);
		// Style comes from the arrow panel; listenerFleche is only registered while ongletFleche
		// is set, because jBtnArrowActionPerformed and jBtnAddTexte_actionPerformed set and clear
		// both together.
		FlecheAnnotation.setArrowPaint(ongletFleche.getCouleur());
		FlecheAnnotation.setArrowStroke(ongletFleche.getStroke());
		FlecheAnnotation.setArrowWidth(ongletFleche.getArrowWidth());
		FlecheAnnotation.setArrowLength(ongletFleche.getArrowLengh());
		return FlecheAnnotation;
	}
	
	/**
	 * @param pointFinal positionnement de la flèche
	 */
	private void creationFleche(Point pointFinal)
	{
		// Called on each mouse move while an origin exists: it rebuilds the arrow and hands it to
		// the plot as a temporary annotation, giving a preview that tracks the pointer.
		XYPointerAnnotation arrow	= defineArrow(pointFinal);
		ListePlot.get(nroPlotEnCours).addAnnotationTemporaire(arrow);
	}
	
	/**
	 * @param pointFinal position de la fleche
	 */
	private void saveArrow(Point pointFinal)
	{
		// Stores the arrow on the plot for good, then clears the origin so the next left click
		// starts a new arrow.
		XYPointerAnnotation arrow	= defineArrow(pointFinal);
		ListePlot.get(nroPlotEnCours).addArrow(arrow);
		positionMouseInitiale = null;
	}

	/**
	 * @param pointFinal position du texte
	 * @return XYTextAnnotation retourne le texte à insérer
	 */
	private XYTextAnnotation defineTexte(Point pointFinal)
	{
		// The text sits at the clicked point converted to data values, which also selects the
		// target subplot; content, colour, font and rotation come from the text panel.
		positionMouseFinale	= pointFinal;
		Point2D pointOrigine = calculPosition((int) positionMouseFinale.getX(), (int) positionMouseFinale.getY());
		XYTextAnnotation texteAnnotation 	= new XYTextAnnotation(ongletTexte.getTexte(), pointOrigine.getX(), pointOrigine.getY());
		texteAnnotation.setPaint(ongletTexte.getCouleur());
		texteAnnotation.setFont(ongletTexte.getFontTexte());
		texteAnnotation.setRotationAngle(ongletTexte.getRotation());
		return texteAnnotation;
	}
	
	/**
	 * Preview step of the text tool, repeated on each mouse move while texteActif is true.
	 */
	private void creationTexte(Point pointFinal)
	{
		XYTextAnnotation texteAnnotation = defineTexte(pointFinal);
		ListePlot.get(nroPlotEnCours).addAnnotationTemporaire(texteAnnotation);
	}

	/**
	 * Copies the text annotation into an Annotation record without arrow, stores it on the current
	 * plot, lists it in the text panel under that plot number and clears the panel's input.
	 */
	private void saveTexte(Point pointFinal){
		
		XYTextAnnotation texteAnnotation = defineTexte(pointFinal);

		Annotation nelleAnnotation = new Annotation();
		
		nelleAnnotation.AddText(texteAnnotation.getText());
		nelleAnnotation.setFont(texteAnnotation.getFont());
		nelleAnnotation.setX(texteAnnotation.getX());
		nelleAnnotation.setY(texteAnnotation.getY());
		nelleAnnotation.setColor((Color)texteAnnotation.getPaint());
		nelleAnnotation.setAvecFleche(false);
		nelleAnnotation.setRotationTexte(texteAnnotation.getRotationAngle());

		ListePlot.get(nroPlotEnCours).addAnnotation(nelleAnnotation);
		
		ongletTexte.addTexte(nroPlotEnCours,texteAnnotation.getText());
		ongletTexte.clearTexte();

	}
	
	
	public JToggleButton getBtnBande()
	{
		return jBtnBande;
    }

	public void setnroPlotEnCours(int nro)
	{
		nroPlotEnCours = nro;
	}	
	    
	/**
	 * Asks the current plot to keep its cursor position, then reads the newest marker pair, taken
	 * as the last one at index count - 1, and lists both of its labels in the cursor panel.
	 */
	private void marquerCurseur()
	{
		SousPlot PlotEnCours = ListePlot.get(nroPlotEnCours);
		PlotEnCours.MarquerPositionCurseur();
		int index = PlotEnCours.getNbreMarkers()-1;
		ArrayList<ValueMarker> curseurEnCours = PlotEnCours.getMarker(index);
		ongletCurseur.addCurseur(curseurEnCours.get(0).getLabel(),curseurEnCours.get(1).getLabel(),nroPlotEnCours);
	}
	
		
	/**
	 * Hands the data position to the current plot both as values and as a point, then rebuilds the
	 * whole chart through refreshCurseur; this runs on every mouse move of the cursor tool.
	 */
	private void moveCurseur(double mouseX, double mouseY)
	{
		Point2D.Double XYCurseur = new Point2D.Double(mouseX, mouseY);

		SousPlot plotEnCours = ListePlot.get(nroPlotEnCours);

		plotEnCours.setValeurCurseurXY(mouseX, mouseY);
		plotEnCours.setCurseur(XYCurseur);
		refreshCurseur(nroPlotEnCours,0);
	}
	
	/**
	 * Same conversion as calculPosition, plus plot switching: when the pointer moves to another
	 * subplot, or out of all of them, the previously hovered plot hides its cursor and rebuilds
	 * its XYPlot before the new one takes over. This method maps -1 to 0 before storing the index,
	 * so it never leaves -1 behind for the next call.
	 */
	private Point2D convertPositionMouse(int X, int Y)
	{
		NumberFormat format = new DecimalFormat();
		format.setMaximumIntegerDigits(5);

		Point2D p = jLabelGraphe.translateScreenToJava2D(new Point(X, Y));
		ChartRenderingInfo info = jLabelGraphe.getChartRenderingInfo();

		Rectangle2D dataArea = info.getPlotInfo().getDataArea();

		// memorisation du plot precedent
		int nroPlotPrecedent = nroPlotEnCours;

		// calcul du nouveau plot
		nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);

		// le plot a ete permute
		if (nroPlotPrecedent != nroPlotEnCours)
		{
			// on retire le curseur du plot precedent
			ListePlot.get(nroPlotPrecedent).visibleCurseur(false);
			 // on initialise le XYPlot du plot precedent
			ListePlot.get(nroPlotPrecedent).initXYPlot();
		}

		if (nroPlotEnCours == -1)
			nroPlotEnCours = 0;

		XYPlot plotEnCours = ListePlot.get(nroPlotEnCours).getXYPlot();

		ValueAxis domainAxis = plotEnCours.getDomainAxis();
		RectangleEdge domainAxisEdge = plotEnCours.getDomainAxisEdge();
		double chartX = domainAxis.java2DToValue(p.getX(), dataArea, domainAxisEdge);
		StringBuffer zoneCoord = new StringBuffer();
		Rectangle2D plotArea = info.getPlotInfo().getDataArea();
		plotArea = info.getPlotInfo().getSubplotInfo(nroPlotEnCours).getDataArea();
		RectangleEdge rangeAxisEdge = plotEnCours.getRangeAxisEdge();
		ValueAxis rangeAxis = plotEnCours.getRangeAxis();
		double chartY = Double.NaN;
		if (rangeAxis != null)
			chartY = rangeAxis.java2DToValue(p.getY(), plotArea, rangeAxisEdge);
		Point2D position = new Point2D.Double(chartX, chartY);
		
		 // deplacement du curseur
		 moveCurseur(chartX,chartY);
		
		return position;
	}
	    
    private void drawArrow(int x,int y,Point pointOrigine)
    {
        Graphics	 graphique = jLabelGraphe.getGraphics();
	    graphique.setColor(Color.BLACK);
	    graphique.drawLine(pointOrigine.x,pointOrigine.y,x,y);
	    
    }
    
	public ArrayList<ClassBande> getListeBande()
	{
		return listeBande;
    }
	    
    
    public PanelModelisation getOngletModelisation()
    {
    	return ongletModelisation;
    }
    
	public void addPlot(SousPlot nouveauPlot)
	{
		  ListePlot.add(nouveauPlot);
	}

	public ArrayList<SousPlot> getListePlot()
    {
		  return ListePlot;
	}

	public SousPlot getListePlot(int Index)
	{
		return ListePlot.get(Index);
	}

	public int getListePlotCount()
	{
		return ListePlot.size();
    }

	public View getVueGraphique()
	{
		return VueGraphique;
    }
	
	public JDialogCourbe getDlgCourbe()
	{
        return DlgCourbe;
    }

	public void setElementListePlot(int Index,SousPlot SousPlot)
	{
		ListePlot.set(Index,SousPlot);
	}

	public void setFichierEnCours(ClassFenetreFichier Fichier)
	{
		FichierEnCours = Fichier;
	}

	/**
	 * Adopts the given list itself rather than a copy, updates the cursor panel's plot count and
	 * allows deleting plots only when at least two exist.
	 */
	public void setListePlot(ArrayList<SousPlot> listeplot)
	{
		ListePlot = listeplot;

		if (ongletCurseur != null)
			ongletCurseur.setMaxGraphe(ListePlot.size());

		if (ListePlot.size() <= 1)
			jBtnListPlot.setEnabled(false);
		else
			jBtnListPlot.setEnabled(true);

    }

	public ParaWinChart getParametreGraphique()
	{
		return ParametreLocalGraphique;
	}

	public int getNroFenetreGraphique()
    {
		 return NroFenetreGraphique;
	}

	public void setNroFenetreGraphique(int Numero)
	{
		NroFenetreGraphique = Numero;
	}

	public void setTitre(String NomTitre)
	{
		setTitle(NomTitre);
	}
	public void setParametreLocalGraphique(ParaWinChart ParametreGraphique)
    {
		ParametreLocalGraphique = ParametreGraphique;
	}

	public void setVueGraphique(View vue)
    {
		VueGraphique = vue;
	}

	public void initialisationCourbe()
	{
		// Pour chaque Plot
		for (int i = 0; i < ParametreLocalGraphique.getListePlot().size(); i++)
		{
			// For each plot of the parameter list, resets the values of every series that is not a
			// model curve.
			SousPlot PlotEnCours = ParametreLocalGraphique.getListePlot().get(i);
			// Pour chaque courbe
			for (int j = 0; j < PlotEnCours.getListeSerie().size(); j++)
				if (!PlotEnCours.getListeSerie(j).isModeleCourbe())
					PlotEnCours.getListeSerie(j).initialisationValeursCourbe();
		}
	}

	/**
	 * Full redraw: every plot of the parameter list is rebuilt with initXYPlot and added with
	 * weight 1, so all subplots get the same height. The shared x axis comes from entry 0 of
	 * ListePlot, not of the parameter list. The thumbnail is regenerated at the end.
	 */
	public void TracerGraphe()
	{
		CombinaisonPlot 	= new CombinedDomainXYPlot();

		// Pour chaque Plot
		for (int i = 0; i < ParametreLocalGraphique.getListePlot().size(); i++)
		{
			SousPlot PlotEnCours = ParametreLocalGraphique.getListePlot().get(i);
			// Initialisation du Plot
			PlotEnCours.initXYPlot();
			CombinaisonPlot.add(PlotEnCours.getXYPlot(), 1);
		}

		// Recuperation de l'axe abscisse du premier plot
		ValueAxis AxePrincipal = ListePlot.get(0).getAxeX();

		CombinaisonPlot.setDomainAxis(AxePrincipal);
		Graphe = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, CombinaisonPlot,avecLegende);
		Graphe.setTitle(titreGraphe);
		Graphe.setBackgroundPaint(Color.WHITE);
		Graphe.setAntiAlias(true);

		// setChart on the existing panel keeps its listeners and its size.
		jLabelGraphe.setChart(Graphe);
		jLabelGraphe.repaint();

		createImageMini();
    }

	/**
	 * Lighter redraw for the cursor tool: only plot Index recomputes its cursor, the other plots
	 * are added as they are without initXYPlot, and no thumbnail is made.
	 */
	public void refreshCurseur(int Index,int nroCurseur)
	{
		CombinaisonPlot 	= new CombinedDomainXYPlot();

		ListePlot.get(Index).ChangedPositionCurseur();
		
		for (int i = 0; i < ListePlot.size(); i++)
			CombinaisonPlot.add(ListePlot.get(i).getXYPlot(), 1);

		// Recuperation de l'axe abscisse du premier plot
		ValueAxis AxePrincipal = ListePlot.get(0).getAxeX();

		CombinaisonPlot.setDomainAxis(AxePrincipal);
		Graphe = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, CombinaisonPlot,avecLegende);
		Graphe.setTitle(titreGraphe);
		Graphe.setBackgroundPaint(Color.WHITE);
		Graphe.setAntiAlias(true);

		jLabelGraphe.setChart(Graphe);
		jLabelGraphe.repaint();
    }

	// Rafraichissement du graphique avec les nouvelles bornes de modelisation
	public void refreshBornesModelisation(double ValeurMin,double ValeurMax)
	{
		// Redraw that first applies the modelling bounds to every plot, then rebuilds the combined
		// chart the way refreshCurseur does.
		CombinaisonPlot 	= new CombinedDomainXYPlot();

		//Redefinition des bornes valeurs
		for (int i = 0; i < ListePlot.size(); i++)
		{
			ListePlot.get(i).BornesModelisation(ValeurMin,ValeurMax);
			CombinaisonPlot.add(ListePlot.get(i).getXYPlot(), 1);
		}

		// Recuperation de l'axe abscisse du premier plot
		ValueAxis AxePrincipal = ListePlot.get(0).getAxeX();
		CombinaisonPlot.setDomainAxis(AxePrincipal);

		Graphe = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, CombinaisonPlot,avecLegende);
		Graphe.setTitle(titreGraphe);
		Graphe.setBackgroundPaint(Color.WHITE);
		Graphe.setAntiAlias(true);

		jLabelGraphe.setChart(Graphe);
		jLabelGraphe.repaint();
	}

	/**
	 * Default state: one plot with scale 0 on both axes inside a fresh combined plot, plus the
	 * ChartPanel that all later redraws reuse. It runs from jbInit, before the frame has any
	 * parameters, so it needs none.
	 */
	public void initialisation()
	{
		// CombinedDomainXYPlot sert a la fusion de deux ou plusieurs plot
		CombinaisonPlot 	= new CombinedDomainXYPlot(new NumberAxis(""));
		// A new list, which jbInit replaces again once the toolbar is built.
		ListePlot 			= new ArrayList<SousPlot>();
		SousPlot	Plot1 	= new SousPlot();

		// Echelle par defaut (0) pour les deux axes
		Plot1.getParametreGrille().setScaleX(0);
		Plot1.getParametreGrille().setScaleY(0);

		ListePlot.add(Plot1);
		Plot1.initXYPlot();
		CombinaisonPlot.add(Plot1.getXYPlot());

		Graphe = new JFreeChart("",JFreeChart.DEFAULT_TITLE_FONT, CombinaisonPlot,avecLegende);

		Graphe.setTitle(titreGraphe);

		// The panel is built around this first chart; later redraws only swap the chart inside it.
		jLabelGraphe = new ChartPanel(Graphe);

		jLabelGraphe.repaint();
	}

	void jMenuQuit_actionPerformed(ActionEvent e) {
		jBtnQuitter_actionPerformed(e);
	}

	/**
	 * Adds a page to the variable interface of the current file.
	 */
	public void jMenuPageNouvelle_actionPerformed(ActionEvent e)
	{
		InterfaceVariable	 InterVariable = FichierEnCours.getInterfaceVariable();
	    InterVariable.addPage();
	}

	/**
	 * The dialog title doubles as the key for the open-window check, so a second request restores
	 * the existing view instead of opening another one.
	 */
	public void jMenuAjouter_actionPerformed(ActionEvent e)
	{
		int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
		String Titre = "Ajouter courbe - Fenêtre graphique n°" + Integer.toString(NroFenetreGraphique + 1);

		if (!FrameMDI.VerificationExistenceFenetre(Titre,Index))
		{
			InterfaceVariable	 InterVariable = FichierEnCours.getInterfaceVariable();

			// A curve can only be picked from existing variables; with none, an information
			// message replaces the dialog.
			if (InterVariable.getNbreVariable() > 0)
			{
				// Curseur type sablier
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				DlgCourbe = new JDialogCourbe();
				DlgCourbe.setNroFenetre(NroFenetreGraphique);
				DlgCourbe.setListeGraphe(ListePlot);
				DlgCourbe.setFichierEnCours(FichierEnCours);
				DlgCourbe.initialisation();
				DlgCourbe.setTitle(Titre);
	        	DlgCourbe.pack();
	        	DlgCourbe.setVisible(true);
			    Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
			    // Float position centred for a 500 px wide window and a third of the way down for
			    // a 320 px high one; on a 1920 × 1080 screen integer division gives (710, 253).
			    Point localisation = new Point((tailleEcran.width - 500) / 2, (tailleEcran.height - 320) / 3);
			    // The dialog's content pane is shown inside a docking View, registered at the end
			    // of the file's view list and then floated.
			    View VueDlgCourbe = new View(DlgCourbe.getTitle(), null,DlgCourbe.getContentPane());
	        	DlgCourbe.setVue(VueDlgCourbe);
	        	FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueDlgCourbe);
	        	FloatingWindow FenetreDlgCourbe = FichierEnCours.getBureau().createFloatingWindow(localisation,new Dimension(DlgCourbe.getWidth(), DlgCourbe.getHeight()), VueDlgCourbe);
	        	FenetreDlgCourbe.getTopLevelAncestor().setVisible(true);

				// Curseur reinitialise
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			else
				JOptionPane.showMessageDialog(this,"Aucune variable n'existe", "", JOptionPane.INFORMATION_MESSAGE);
		}
		else
			FichierEnCours.restoreVue(Titre);
    }

	public void jBtnAjouterCourbe_actionPerformed(ActionEvent e) {
		jMenuAjouter_actionPerformed(e);
	}

	/**
	 * Renders a 150 × 100 PNG of the plots without axes into the user's home folder, passes its
	 * path to the mini panel with this window's view and number, then deletes the file. Write
	 * errors are only printed.
	 */
	public void createImageMini()
	{
        try
		{
            String home 		= System.getProperty("user.home");
            String separateur 	= System.getProperty("file.separator");
            // The shared counter nroImage keeps file names distinct; it is raised only after a
            // successful write.
            String nomImage 	= new String(home + separateur + "img_" + Integer.toString(FrameMDI.Panelmini.nroImage) + ".png");
            System.out.println(nomImage);

            // Dimension de l'image miniature
            int Largeur 		= 150;

            CombinedDomainXYPlot CombiPlot 		= new CombinedDomainXYPlot();

            // Pour chaque Plot
            for (int i = 0; i< ParametreLocalGraphique.getListePlot().size(); i++)
            {
            	SousPlot PlotEnCours = ParametreLocalGraphique.getListePlot().get(i);
                CombiPlot.add(PlotEnCours.getXYPlotNu(), 1);
            }

            // Suppression des axes du graphique (pour le mettre en miniature)
            CombiPlot.getDomainAxis().setTickMarksVisible(false);
            // The domain axis is shared by all subplots, so hiding its ticks, line and labels
            // strips the x axis from the whole thumbnail.
            CombiPlot.getDomainAxis().setAxisLineVisible(false);
            CombiPlot.getDomainAxis().setTickLabelsVisible(false);

            JFreeChart GrapheSimple 	= new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, CombiPlot, false);
            File FichierImage 			= new File(nomImage);

            // No rendering info, no alpha channel, compression level 9.
            ChartUtilities.saveChartAsPNG(FichierImage, GrapheSimple, Largeur,100,null,false,9);

            // Icone
            ImageIcon Icone = new ImageIcon(nomImage);

            // The file is deleted right after this call, so addImage has to read what it needs
            // before returning.
            FrameMDI.Panelmini.addImage(nomImage,VueGraphique,NroFenetreGraphique,0);

            // Efface l'image inutile
            FichierImage.delete();

            // Incrementation du nombre de fichier
            FrameMDI.Panelmini.nroImage ++;
		}
		catch (java.io.IOException exc)
		{
			System.err.println("Error writing image to file");
		}
	}

	
	/**
	 * Full redraw, after which delete mode is offered only when at least two plots exist.
	 */
	public void Refresh()
	{
		TracerGraphe();

		if (ListePlot.size() <= 1)
			jBtnListPlot.setEnabled(false);
		else
			jBtnListPlot.setEnabled(true);
    }

	/**
	 * Closes the curve dialog's view first, then removes this window's view and disposes; dispose
	 * fires the closed event, which runs this_internalFrameClosed.
	 */
	void jBtnQuitter_actionPerformed(ActionEvent e)
	{
		 if (DlgCourbe != null)
		 {
			// Referme le dialogbox
			 DlgCourbe.getVue().close();
			 DlgCourbe.dispose();
			 FichierEnCours.removeView(DlgCourbe.getTitle());
		 }

		 // Referme le chart
		 FichierEnCours.removeView(this.getTitle());

		 dispose();
	}

	/**
	 * ".png" is appended to the chosen name whatever it already ends with, and the image takes the
	 * panel's current width and height.
	 */
	void jMenuSavePng_actionPerformed(ActionEvent e)
	{
	    JFileChooser choix = new JFileChooser();// Creation du JFileChooser
	    int retour = choix.showSaveDialog(this);// Boite d'enregistrement

	    if (retour == JFileChooser.APPROVE_OPTION)// Si validation
	    	try
	    	{
	    		// A failed write prints an error and also shows a message to the user.
	    		ChartUtilities.saveChartAsPNG(new File(choix.getSelectedFile().getAbsolutePath() + ".png"), Graphe,jLabelGraphe.getWidth(), jLabelGraphe.getHeight());
	    	}
	    	catch (java.io.IOException exc)
			{
				System.err.println("Error writing image to file");
				JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement de l'image", "", JOptionPane.ERROR_MESSAGE);
			}
	}

	/**
	 * The panel needs the window number, the file and this frame before its own initialisation
	 * runs.
	 */
	public void initPanelModelisation()
	{
		ongletModelisation.setnroGraphique(NroFenetreGraphique);
		ongletModelisation.setFichierEnCours(FichierEnCours);
		ongletModelisation.setFenetreGraphiqueEnCours(this);
		ongletModelisation.initialisation();
    }

	/**
	 * Opens a fresh modelling panel unless one is already shown in the east slot, in which case it
	 * closes it. Opening detaches the cursor and delete listeners, so clicks on the chart stop
	 * acting on cursors or plots.
	 */
	public void jBtnModelisation_actionPerformed(ActionEvent e)
	{
		if (ongletModelisation == null || ongletModelisation.getParent() != jPanelEst)
		{
			if (curseurActif){
				jLabelGraphe.removeChartMouseListener(listenerCurseur);
				curseurActif = false;
			}
			if (deleteActif){
				jLabelGraphe.removeChartMouseListener(listenerDeletePlot);
				deleteActif = false;
			}

			ongletModelisation	= new PanelModelisation();
			jPanelEst.removeAll();
			jPanelEst.add(ongletModelisation,BorderLayout.CENTER);
			ongletModelisation.setVisible(true);
			initPanelModelisation();
	    }
		else
		{
			ongletModelisation = null;
			jPanelEst.removeAll();
			this.updateUI();
		}
	}

	/**
	 * Same toggle for the band panel, which receives the file and this frame before its
	 * initialisation.
	 */
	public void jBtnBande_actionPerformed(ActionEvent e)
	{
		if (ongletBande == null || ongletBande.getParent() != jPanelEst)
		{
			ongletBande	= new PanelBande();
			jPanelEst.removeAll();
			jPanelEst.add(ongletBande,BorderLayout.CENTER);
			ongletBande.setFichierEnCours(FichierEnCours);
	    	ongletBande.setFenetreGraphique(this);
	    	ongletBande.initialisation();
	    	ongletBande.setVisible(true);
		}
		else
		{
			ongletBande = null;
			jPanelEst.removeAll();
			this.updateUI();
		}
	}

	/**
	 * Opens the PDF settings dialog as a floating docking view at (200, 200), keyed by its title
	 * like the curve dialog; a repeated request restores the open one.
	 */
	public void jBtnPDF_actionPerformed(ActionEvent e)
	{
		// Reference de l'onglet mis en premier plan
		int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
		String TitreGraphiquePDF = "Graphique en PDF (" + Integer.toString(NroFenetreGraphique + 1) + ")";

		if (!FrameMDI.VerificationExistenceFenetre(TitreGraphiquePDF,Index))
		{
			// Curseur type sablier
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		    DialogChartPDF DlgPDF = new DialogChartPDF();

		    DlgPDF.setFenetreGraphique(this);
		    DlgPDF.setVisible(true);
		    DlgPDF.setNroFenetreGraphique(NroFenetreGraphique);
		    DlgPDF.setTitle(TitreGraphiquePDF);
		    View VuePDF = new View(DlgPDF.getTitle(), null,DlgPDF.getContentPane());
		    DlgPDF.setVue(VuePDF);

		    FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(),VuePDF);
		    // The floating window takes the dialog's current size.
		    FloatingWindow FenetrePDF = FichierEnCours.getBureau().createFloatingWindow(new Point(200,200), DlgPDF.getSize(),VuePDF);
		    FenetrePDF.getTopLevelAncestor().setVisible(true);

			// Curseur reinitialise
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else
			// La fenetre de parametre est deja ouverte
			FichierEnCours.restoreVue(TitreGraphiquePDF);
	}
	
	public void jBtnPrintPDF_actionPerformed(ActionEvent e)
	{
	    // The PDF is written on a separate thread so the event thread stays free while the glass
	    // pane is shown. glassPane.stop is reached after success, after an IOException, or once
	    // the message of a failed print is closed.
	    new Thread(new Runnable()
	    {
	      public void run()
	      {
	  			FrameMDI.glassPane.start();
	  			ClassFichierPDF createFichierGraphePDF = new ClassFichierPDF();

	  			Rectangle FormatPage = PageSize.A4;

	  			GestionWinChart GestionnaireFenetreGraphique = FichierEnCours.getGestionnaireFenetreGraphique();

	  			// Liste des courbes existantes
	  			createFichierGraphePDF.setListeModelisation(GestionnaireFenetreGraphique.getElementWinChart(NroFenetreGraphique).getListeModele());

		  		createFichierGraphePDF.setImpressionFichierPDF(true);

		  		/* Parametre du fichier PDF (titre, sujet, auteur) */
		  		createFichierGraphePDF.setParametreFichierPDF("","","");

	  			try
	  			{
	  				File temp = File.createTempFile("nom",".pdf");

	  				// The footer text is passed as given. Below, a window with fewer than 3 plots
	  				// gets a landscape page by passing the A4 height as width, and portrait
	  				// otherwise, since PageSize.A4 is portrait.
	  				createFichierGraphePDF.setHeadFoot("", "", "page n°#", "");

	  				// Largeur et hauteur A4 inversees si le nombre de plot < 3
	  				if (GestionnaireFenetreGraphique.getElementWinChart(NroFenetreGraphique).getListePlot().size() < 3)
	  					createFichierGraphePDF.WriteChartAsPDF(temp,Graphe,PageSize.A4.getHeight(),PageSize.A4.getWidth(),new DefaultFontMapper());
	  				else
	  					createFichierGraphePDF.WriteChartAsPDF(temp,Graphe,PageSize.A4.getWidth(),PageSize.A4.getHeight(),new DefaultFontMapper());

	  				// The temporary file is removed only when the JVM exits.
	  				temp.deleteOnExit();
	  			}
	  			catch (IOException ex)
	  			{
	  				ex.printStackTrace();
	  			}

	    		FrameMDI.glassPane.stop();
	      }
	    }).start();
	}

	/**
	 * The ".svg" extension is always appended to the chosen name. The image takes the panel's
	 * current width and height.
	 */
	public void jBtnSVG_actionPerformed(ActionEvent e)
	{
	    // The filter only adds a choice in the dialog; write errors are printed without a message
	    // to the user.
	    JFileChooser choix = new JFileChooser();// Creation du JFileChooser
	    choix.addChoosableFileFilter(new MonFiltre(new String[] {"svg"}, "fichier SVG"));
	    int retour = choix.showSaveDialog(this);// Boite d'enregistrement

	    if (retour == JFileChooser.APPROVE_OPTION)// Si validation
	    	try
	    	{
	    		// Draws the current chart into an in-memory SVG canvas the size of the panel, then
	    		// writes its element to the file.
	    		SVGGraphics2D g2 = new SVGGraphics2D(jLabelGraphe.getWidth(), jLabelGraphe.getHeight());
	    		Graphe.draw(g2, new java.awt.Rectangle(0, 0, jLabelGraphe.getWidth(), jLabelGraphe.getHeight()));
	    		SVGUtils.writeToSVG(new File(choix.getSelectedFile().getAbsolutePath() + ".svg"), g2.getSVGElement());
	    	}
	    	catch (java.io.IOException exc)
			{
				System.err.println("Error writing image to file");
			}
	}

	/**
	 * Shares the menu item's PNG save logic.
	 */
	public void jBtnPNG_actionPerformed(ActionEvent e)
	{
		 jMenuSavePng_actionPerformed(e);
	}
	
	/**
	 * Entering or leaving text mode drops the arrow panel and any pending origin, and always
	 * detaches the arrow and cursor listeners. The text panel and its listener are then toggled
	 * together.
	 */
	public void jBtnAddTexte_actionPerformed(ActionEvent e)
	{
		if (ongletFleche != null){
			ongletFleche = null;
			positionMouseInitiale = null;
		}
		
		jLabelGraphe.removeChartMouseListener(listenerFleche);
		jLabelGraphe.removeChartMouseListener(listenerCurseur);
		
		if (ongletTexte == null)
		{
			openOngletTexte(e);
			jLabelGraphe.addChartMouseListener(listenerTexte);
		}
		else{
			ongletTexte = null;
			jPanelEst.removeAll();
			this.updateUI();
			jLabelGraphe.removeChartMouseListener(listenerTexte);
		}
	}
	
	/**
	 * Replaces whatever occupies the east slot with a new text panel bound to this frame.
	 */
	public void openOngletTexte(ActionEvent e)
	{
		ongletTexte = new PanelTexte();
		jPanelEst.removeAll();
		jPanelEst.add(ongletTexte,BorderLayout.CENTER);
		ongletTexte.setFenetreGraphique(this);
		ongletTexte.initialisation();
		ongletTexte.setVisible(true);
		this.updateUI();
	}

	/**
	 * Runs on close through the adapter. It works on the desktop of the selected tab, removes this
	 * window from the chart manager and from the window list, and renumbers the remaining entries
	 * from 0 with titles counted from 1. Closing window 1 of windows 0, 1 and 2 leaves 0 and 1,
	 * titled n°1 and n°2. The docking view is closed last.
	 */
	public void this_internalFrameClosed(InternalFrameEvent internalFrameEvent)
	{
		// Reference de l'onglet mis en premier plan
		int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();

		GestionWinChart GestionnaireFenetreGraphique = FrameMDI.GestionBureaux.elementAt(Index).getGestionnaireFenetreGraphique();

	    // Suppression du FrameGraphique a supprimer
	    for (int nro = 0; nro<GestionnaireFenetreGraphique.getListeWinChart().size(); nro++)
	    {
		    // Entries are matched by number, so this removal must come before the renumbering
		    // below.
		    if (GestionnaireFenetreGraphique.getElementWinChart(nro).getFenetreGraphique().getNroFenetreGraphique() == NroFenetreGraphique)
		    	GestionnaireFenetreGraphique.removeElementWinChart(nro);
	    }

	    // Mise a jour des numéros
	    for (int nro=0; nro<GestionnaireFenetreGraphique.getListeWinChart().size(); nro++)
	    {
	    	// Nouveau numero
	    	GestionnaireFenetreGraphique.getElementWinChart(nro).getFenetreGraphique().setNroFenetreGraphique(nro);
	    	// Nouveau titre
	    	GestionnaireFenetreGraphique.getElementWinChart(nro).getFenetreGraphique().setTitre("Fenêtre graphique n°"+Integer.toString(nro+1));
	    }

		ArrayList<FrameGraphique> ListeFenetreGraphique = FrameMDI.GestionBureaux.elementAt(Index).getFenetreGraphique();

	    // Suppression du FrameGraphique a supprimer
	    for (int i = 0;i<ListeFenetreGraphique.size();i++)
	    {
		    if ((ListeFenetreGraphique.get(i)).getNroFenetreGraphique() == NroFenetreGraphique)
		    	ListeFenetreGraphique.remove(i);
	    }
		// Fermeture de sa vue associé
		VueGraphique.close();
	}

	/**
	 * Toggle for the scale panel; closing also clears the button's selection.
	 */
	public void jBtnScale_actionPerformed(ActionEvent actionEvent)
	{
		if (ongletEchelle == null || ongletEchelle.getParent() != jPanelEst)
		{
			ongletEchelle	= new PanelEchelle();
			jPanelEst.removeAll();
			jPanelEst.add(ongletEchelle,BorderLayout.CENTER);
	    	ongletEchelle.setFichierEnCours(FichierEnCours);
	    	ongletEchelle.setFenetreGraphique(this);
	    	ongletEchelle.initialisation();
	    	ongletEchelle.setVisible(true);
	    	this.updateUI();
		}
		else
		{
			jPanelEst.removeAll();
			ongletEchelle 		= null;
			jBtnScale.setSelected(false);
			this.updateUI();
		}
	}

	/**
	 * Replaces the chart title object, unlike setTitre(String), which sets the frame title.
	 */
	public void setTitre(TextTitle titre)
	{
		titreGraphe = titre;
	}

	public TextTitle getTitre()
	{
		return titreGraphe;
	}

	/**
	 * Toggle for the properties panel, which gets the title object and the legend flag to edit;
	 * jPanelEst is added at EAST again before the panel shows.
	 */
	public void jBtnProprietes_actionPerformed(ActionEvent actionEvent)
	{
		if (ongletProprietes == null || ongletProprietes.getParent() != jPanelEst)
		{
			ongletProprietes = new PanelProprietes();
			jPanelEst.removeAll();
			jPanelEst.add(ongletProprietes,BorderLayout.CENTER);
			// Changement de panel
			this.getContentPane().add(jPanelEst,BorderLayout.EAST);
			ongletProprietes.setFenetreGraphique(this);
			ongletProprietes.setTitreGraphe(titreGraphe);
			ongletProprietes.setAvecLegende(avecLegende);
			ongletProprietes.initialisation();
			ongletProprietes.setVisible(true);
			this.updateUI();
		}
		else
		{
			jPanelEst.removeAll();
			ongletProprietes = null;
			this.updateUI();
	    }
		
	}

	/**
	 * Appends a new SousPlot bound to the current file, tells the curve dialog, cursor panel and
	 * band panel that the plot count changed, then redraws.
	 */
	public void jBtnAddChart_actionPerformed(ActionEvent actionEvent)
	{
		SousPlot NouveauGraphe = new SousPlot();
		NouveauGraphe.setFichierEnCours(FichierEnCours);

		ListePlot.add(NouveauGraphe);
				
		if (DlgCourbe != null){
			DlgCourbe.addPlot();
		}

		if (ongletCurseur != null){
			ongletCurseur.addGraphe();
		}
		if (ongletBande != null){
			ongletBande.modificationGraphe();
		}
		this.Refresh();
		if (ListePlot.size() <= 1)
			jBtnListPlot.setEnabled(false);
		else
			jBtnListPlot.setEnabled(true);
	}

	/**
	 * Highlights the subplot under the pointer with a grey background at alpha 0.2 and restores
	 * the previous one to white and opaque. Outside every subplot the previous index is kept,
	 * clamped to the last entry in case the list shrank.
	 */
	private void definePlotEnCours(int X, int Y)
	{
		Point2D p = jLabelGraphe.translateScreenToJava2D(new Point(X, Y));
		ChartRenderingInfo info = jLabelGraphe.getChartRenderingInfo();
		
		int nroPlotPrecedent = nroPlotEnCours;
		
		nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);
		if (nroPlotEnCours == -1){
			nroPlotEnCours = Math.min(nroPlotPrecedent, ListePlot.size() - 1);
		}
		
		XYPlot plotEnCours = ListePlot.get(nroPlotEnCours).getXYPlot();
		
		plotEnCours.setBackgroundPaint(Color.GRAY);
		plotEnCours.setBackgroundAlpha(0.2F);
		
		// The previous plot is reset only when it differs from the new one, is not -1 and is still
		// inside the list.
		if ((nroPlotEnCours!=nroPlotPrecedent)&&(nroPlotPrecedent != -1)&(ListePlot.size() > nroPlotPrecedent)){
			XYPlot plotPrecedent = ListePlot.get(nroPlotPrecedent).getXYPlot();

			plotPrecedent.setBackgroundPaint(Color.WHITE);
			plotPrecedent.setBackgroundAlpha(1);		
		}
	}
	
	/**
	 * Removes every curve of the current plot from the curve dialog, if one is open, before the
	 * plot itself goes away.
	 */
	private void suppressionCourbe(){
		SousPlot plotEnCours = ListePlot.get(nroPlotEnCours);
		for(int i = 0; i<plotEnCours.getNbreSeries(); i++){
			ClassCourbe courbeEnCours = plotEnCours.getListeSerie(i);
			if (DlgCourbe != null){
				DlgCourbe.removeCourbe(courbeEnCours);
			}
		}
	}
	
	/**
	 * Deletes the highlighted plot after confirmation.
	 */
	private void suppressionPlot(){
		// The plot removed is the one at nroPlotEnCours, the last one highlighted by
		// definePlotEnCours.
		int retour = JOptionPane.showConfirmDialog(this, "Confirmez-vous la suppression du graphe sélectionné (zone grisée) ?");
		if (retour == JOptionPane.YES_OPTION){
			this. suppressionCourbe();
			ListePlot.remove(nroPlotEnCours);
			Refresh();
			// With one plot left, delete mode ends and its listener is detached.
			if (ListePlot.size() <= 1){
				jBtnListPlot.setEnabled(false);
				deleteActif = false;
				jLabelGraphe.removeChartMouseListener(listenerDeletePlot);
			}
			else
				jBtnListPlot.setEnabled(true);
			
			if (ongletBande != null){
				ongletBande.modificationGraphe();
				// Bands of the removed plot are dropped; i-- keeps the loop from skipping the
				// entry that slides into the freed slot.
				for(int i=0;i<listeBande.size();i++){
					ClassBande BandeEnCours = listeBande.get(i);
					if (BandeEnCours.getnroPlot() == nroPlotEnCours){
						listeBande.remove(i);
						i--;
					}
				}
				ongletBande.initialisation();		
			}
		}
	}
	
    /* suppression d'un graphe */
	public void jBtnListPlot_actionPerformed(ActionEvent actionEvent)
	{
		// Toggles delete mode. On entry an optional hint is shown, governed by the MESSAGE_Delete
		// property, and a new listener highlights the hovered plot and asks to delete it on click.
		if (!deleteActif)
		{
			if (Boolean.parseBoolean(ApplicationTracer.FichierConfiguration.getProperty("MESSAGE_Delete")))
				affichageInformation("<html><b><u>Sélectionnner</b></u> le graphe (zone grisée) <br>et <u><b>cliquer</u></b> dessus pour le <u><b>supprimer</u></b>.</html>",1);

			// Initialise le delete d'un plot
			listenerDeletePlot = new ChartMouseListener()
	    	{
	    		// A click deletes whichever plot definePlotEnCours last highlighted, after
	    		// confirmation.
	    		public void chartMouseClicked(ChartMouseEvent event)
	    		{
					// Remove plot
	    			suppressionPlot();
	    		}

	    		// Grise le plot en cours
	    		public void chartMouseMoved(ChartMouseEvent event)
	    		{
		    		int mouseX = event.getTrigger().getX();
					int mouseY = event.getTrigger().getY();
					definePlotEnCours(mouseX,mouseY);

	    		}
	    	};

			jLabelGraphe.addChartMouseListener(listenerDeletePlot);
			deleteActif = true;
		}else{
			deleteActif = false;
			jLabelGraphe.removeChartMouseListener(listenerDeletePlot);
		}
    }

	/* Outil curseur */

	public void jBtnCurseurStateChanged(ChangeEvent evt)
	{

	}
	/**
	 * Arrow toggle: drops the text panel reference, detaches the text and cursor listeners, then
	 * either opens the arrow panel with its listener or closes both and forgets any pending
	 * origin.
	 */
	public void jBtnArrowActionPerformed(ActionEvent evt)
	{
		if (ongletTexte != null){
			ongletTexte = null;
		}
		jLabelGraphe.removeChartMouseListener(listenerTexte);
		jLabelGraphe.removeChartMouseListener(listenerCurseur);
		if (ongletFleche == null)
		{
			ongletFleche = new PanelFleche();
			jPanelEst.removeAll();
			jPanelEst.add(ongletFleche, BorderLayout.CENTER);
			jLabelGraphe.addChartMouseListener(listenerFleche);
			ongletFleche.setListePlot(ListePlot);
			ongletFleche.setVisible(true);
			this.updateUI();
		}
		else
		{	
			jPanelEst.removeAll();
			ongletFleche = null;
			jLabelGraphe.removeChartMouseListener(listenerFleche);
			positionMouseInitiale = null;
			this.updateUI();
		}
	}

	/**
	 * Shows an HTML hint with a checkbox. Only OK (value 0) with the box cleared stores false,
	 * under MESSAGE_Curseur when nroMessage is 0 or MESSAGE_Delete when it is 1; other numbers
	 * change nothing.
	 */
	private void affichageInformation(String texte, int nroMessage){

		// affichage du message d'aide
		JXEditorPane jXEditeur 		= new JXEditorPane();
		jXEditeur.setBackground(new Color(255, 255, 204));
		jXEditeur.setContentType("text/html");
		jXEditeur.setEditable(false);
		jXEditeur.setForeground(new Color(51, 0, 204));
		jXEditeur.setText(texte);

		// creation de la case a cocher pour savoir si l'on reaffiche ce message
		JCheckBox jCheckBoxConfirmation 	= new JCheckBox();
		// Checked by default, so OK without touching it leaves the preference as it is.
		jCheckBoxConfirmation.setSelected(true);
		jCheckBoxConfirmation.setText("afficher encore cette aide.");

		Object[] complexMsg = {jXEditeur, jCheckBoxConfirmation};
		JOptionPane optionPane = new JOptionPane();
		optionPane.setMessage(complexMsg);
		optionPane.setMessageType(JOptionPane.INFORMATION_MESSAGE);

        // The dialog is modal, so the code below runs once the user has closed it.
        JDialog dialog 		= optionPane.createDialog(this, "information curseur");
		dialog.setVisible(true);

  	  	// validation par OK avec la case decochee : le message n'est plus affiche
		if (optionPane.getValue() != null && Integer.parseInt(optionPane.getValue().toString()) == 0) {
			if (!jCheckBoxConfirmation.isSelected())
			{
				switch (nroMessage)
				{
				case 0:
					ApplicationTracer.FichierConfiguration.setProperty("MESSAGE_Curseur", "false");
					break;
				case 1:
					ApplicationTracer.FichierConfiguration.setProperty("MESSAGE_Delete", "false");
					break;
				}
			}
		}
	}

	/**
	 * Opening shows an optional hint governed by MESSAGE_Curseur, leaves delete mode, and fills a
	 * new cursor panel with existing markers before registering the cursor listener.
	 */
	public void jBtnCurseur_actionPerformed(ActionEvent actionEvent)
	{
		if (ongletCurseur == null)
		{
			if (Boolean.parseBoolean(ApplicationTracer.FichierConfiguration.getProperty("MESSAGE_Curseur")))
				affichageInformation("<html>Pour conserver la position d'un curseur, <br>cliquer sur la position souhaitée.</html>",0);
			
			if (deleteActif){
				jLabelGraphe.removeChartMouseListener(listenerDeletePlot);
				// Undoes the grey highlight of delete mode on every plot.
				for(int i=0 ; i<ListePlot.size(); i++){
					SousPlot plotEnCours = ListePlot.get(i);
					plotEnCours.getXYPlot().setBackgroundPaint(Color.WHITE);
					plotEnCours.getXYPlot().setForegroundAlpha(1);
					plotEnCours.getXYPlot().setBackgroundAlpha(1);
				}
				deleteActif = false;
			}
			
			jPanelEst.removeAll();
			ongletCurseur 			= new PanelCursor();
			ongletCurseur.setFichierEnCours(FichierEnCours);
			ongletCurseur.setFenetreGraphique(this);
			ongletCurseur.setMaxGraphe(ListePlot.size());
			ongletCurseur.clearTableau();
			// Only the markers of plot 0 are listed, whatever plot is current.
			SousPlot plotEnCours = ListePlot.get(0);
			for(int i=0;i<plotEnCours.getNbreMarkers();i++){
				ongletCurseur.addCurseur(plotEnCours.getMarker(i).get(0).getLabel(),plotEnCours.getMarker(i).get(1).getLabel(),0);
			}
			
			ongletCurseur.setActif(true);
			ongletCurseur.setVisible(true);
			// Registered once the panel is ready to receive new cursor rows from marquerCurseur.
			jLabelGraphe.addChartMouseListener(listenerCurseur);
			curseurActif		= true;
			jPanelEst.add(ongletCurseur, BorderLayout.CENTER);
			this.updateUI();
		}
		else
		{	// On ne s'occupe plus du curseur
			// Closing hides the panel, detaches the listener and flag, then redraws the full
			// chart.
			ongletCurseur.setActif(false);
			ongletCurseur.setVisible(false);
			jLabelGraphe.removeChartMouseListener(listenerCurseur);
			curseurActif		= false;

			// Retrace le graphe
			this.Refresh();

			jBtnCurseur.setSelected(false);
			this.updateUI();
		}	
	}

	public void jCheckBoxMenuLegend_actionPerformed(ActionEvent e)
	{
		// The checkbox state becomes the legend flag, the chart is redrawn with it, and the flag
		// is then stored in the window parameters.
		avecLegende = jCheckBoxMenuLegend.getState();
		this.Refresh();

		// Mise a jour des parametres graphiques
		ParametreLocalGraphique.setAvecLegend(avecLegende);
    }

	public void jBtnRefresh_actionPerformed(ActionEvent e)
	{
		// Curseur de type sablier
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The wait cursor covers the redraw, which runs synchronously on the calling thread.
		this.Refresh();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}

/**
 * Forwards the closed event so the cleanup in this_internalFrameClosed runs however the frame gets
 * closed.
 */
class FrameGraphique_this_internalFrameAdapter extends InternalFrameAdapter{
  FrameGraphique adaptee;

  FrameGraphique_this_internalFrameAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void internalFrameClosed(InternalFrameEvent e) {
    adaptee.this_internalFrameClosed(e);
  }
}


/**
 * Each actionAdapter below holds the frame and forwards actionPerformed to the handler named after
 * it; jbInit wires them to their buttons and menu items.
 */
class FrameGraphique_jMenuAjouter_actionAdapter implements ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jMenuAjouter_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuAjouter_actionPerformed(e);
  }
}

class FrameGraphique_jBtnAjouterCourbe_actionAdapter implements ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnAjouterCourbe_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnAjouterCourbe_actionPerformed(e);
  }
}


class FrameGraphique_jBtnQuitter_actionAdapter implements ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnQuitter_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnQuitter_actionPerformed(e);
  }
}

class FrameGraphique_jMenuSavePng_actionAdapter implements ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jMenuSavePng_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuSavePng_actionPerformed(e);
  }
}

class FrameGraphique_jBtnModelisation_actionAdapter implements ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnModelisation_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnModelisation_actionPerformed(e);
  }
}

class FrameGraphique_jBtnBande_actionAdapter implements java.awt.event.ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnBande_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnBande_actionPerformed(e);
  }
}

class FrameGraphique_jBtnPDF_actionAdapter implements java.awt.event.ActionListener
{
	FrameGraphique adaptee;

	FrameGraphique_jBtnPDF_actionAdapter(FrameGraphique adaptee) 
	{
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jBtnPDF_actionPerformed(e);
	}
}

class FrameGraphique_jBtnPrintPDF_actionAdapter implements java.awt.event.ActionListener 
{
	FrameGraphique adaptee;

	FrameGraphique_jBtnPrintPDF_actionAdapter(FrameGraphique adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jBtnPrintPDF_actionPerformed(e);
	}
}

class FrameGraphique_jBtnSVG_actionAdapter implements java.awt.event.ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnSVG_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnSVG_actionPerformed(e);
  }
}

/**
 * Routes the PNG button to jBtnPNG_actionPerformed, which reuses the menu item's PNG save.
 */
class FrameGraphique_jBtnPNG_actionAdapter implements java.awt.event.ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnPNG_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnPNG_actionPerformed(e);
  }
}

class FrameGraphique_jBtnRefresh_actionAdapter implements ActionListener
{
	FrameGraphique adaptee;

	FrameGraphique_jBtnRefresh_actionAdapter(FrameGraphique adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jBtnRefresh_actionPerformed(e);
	}
}

class FrameGraphique_jBtnAddTexte_actionAdapter implements java.awt.event.ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnAddTexte_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnAddTexte_actionPerformed(e);
  }
}

class FrameGraphique_jBtnScale_actionAdapter implements java.awt.event.ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnScale_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnScale_actionPerformed(e);
  }
}

class FrameGraphique_jBtnProprietes_actionAdapter implements java.awt.event.ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnProprietes_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnProprietes_actionPerformed(e);
  }
}

class FrameGraphique_jBtnAddChart_actionAdapter implements java.awt.event.ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnAddChart_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnAddChart_actionPerformed(e);
  }
}

/**
 * Routes the delete-plot button, whose handler toggles delete mode.
 */
class FrameGraphique_jBtnListPlot_actionAdapter implements java.awt.event.ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnListPlot_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnListPlot_actionPerformed(e);
  }
}

/**
 * Receives action events only; the button's change events reach jBtnCurseurStateChanged through
 * the listener set in jbInit.
 */
class FrameGraphique_jBtnCurseur_actionAdapter implements java.awt.event.ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jBtnCurseur_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnCurseur_actionPerformed(e);
  }
}

/**
 * Routes the legend checkbox item to jCheckBoxMenuLegend_actionPerformed.
 */
class FrameGraphique_jCheckBoxMenuLegend_actionAdapter implements java.awt.event.ActionListener {
  FrameGraphique adaptee;

  FrameGraphique_jCheckBoxMenuLegend_actionAdapter(FrameGraphique adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxMenuLegend_actionPerformed(e);
  }
}
