/*
 * Shows a polar chart (JFreeChart) in an internal frame, with a toolbar holding a curve-definition
 * button and a quit button. When it is built, the frame binds to the file tab that is selected at
 * that moment. The curve button opens a DialogCourbePolar in a floating docking window, but only
 * if the selected file has variables. refresh() looks up the polar parameters stored under this
 * frame's window number, builds a new chart and gives each series its own style. setNroFenetre
 * must be called before refresh() or the dialog, and setVue must be called before quit.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

import net.infonode.docking.FloatingWindow;
import net.infonode.docking.View;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.PolarChartPanel;
import org.jfree.chart.plot.DefaultDrawingSupplier;
import org.jfree.chart.plot.PolarPlot;
import org.jfree.chart.renderer.DefaultPolarItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;

public class FrameGraphePolaire extends JInternalFrame 
{
	private static final long serialVersionUID = 24060515L;
	public BorderLayout borderLayout1 = new BorderLayout();
	public PolarChartPanel PanneauGraphePolaire;
	// panneau contenant le graphique polaire
	private JFreeChart GraphePolaire; // graphique polaire
	/**
	 * Empty dataset used for the chart built in jbInit, so the frame shows no curves until
	 * refresh() puts in a new chart.
	 */
	private XYDataset XYBase=new XYSeriesCollection();
	public JToolBar jToolBar1 = new JToolBar();
	public JButton jBtnDefinitionCourbe= new JButton();
	public JButton jBtnQuit = new JButton();
	IconResourceBundle ResIcon = new IconResourceBundle();
	ResourceBundle ResMenu;
	ImageIcon imgQuitterx24=new ImageIcon();
	ImageIcon imgCourbex24=new ImageIcon();
	/**
	 * Window number, 0 by default, used as the key for this frame's polar parameters in refresh()
	 * and handed to the dialog.
	 */
	private int NroFenetre=0;
	private ParaPolarChart ParametrePolaire;
	/**
	 * Docking view that holds this frame; it stays null until setVue is called, and
	 * jBtnQuit_actionPerformed uses it.
	 */
	private View Vue;
	private ClassFenetreFichier FichierEnCours;

	public FrameGraphePolaire() 
	  {
	    // Any exception from jbInit is printed and swallowed, so the frame keeps whatever steps
	    // finished before the failure.
	    try 
	      {jbInit();} 
	    catch(Exception e) 
	      {e.printStackTrace();}
	  }
	private void jbInit() throws Exception 
	  {
		this.getContentPane().setLayout(borderLayout1);
		// Loads the "menu" bundle for the application locale; ResourceBundle throws
		// MissingResourceException if none is found, and that exception ends jbInit early.
		ResMenu = ResourceBundle.getBundle("menu",ApplicationTracer.LangLocal);
		GraphePolaire=ChartFactory.createPolarChart("test polaire",XYBase,true,true,true);
		//recuperation des ressources
		imgQuitterx24=(ImageIcon)ResIcon.handleGetObject("Quitterx24");
		imgCourbex24=(ImageIcon)ResIcon.handleGetObject("Courbex24");
		
		// This panel stays in the layout for the life of the frame; refresh() swaps only its chart
		// through setChart.
		PanneauGraphePolaire=new PolarChartPanel(GraphePolaire);
		
	    this.setClosable(true);
	    this.setMaximizable(true);
	    
		jBtnDefinitionCourbe.setToolTipText("défnir les courbe à tracer");
		jBtnDefinitionCourbe.setIcon(imgCourbex24);
		jBtnDefinitionCourbe.addActionListener(new
				FrameGraphePolaire_jBtnDefinitionCourbe_actionAdapter(this));
		jBtnQuit.setToolTipText("Quitter");
		jBtnQuit.setIcon(imgQuitterx24);
		jBtnQuit.addActionListener(new
				FrameGraphePolaire_jBtnQuit_actionAdapter(this));
		
	    this.getContentPane().add(PanneauGraphePolaire, BorderLayout.CENTER);  	  
		this.getContentPane().add(jToolBar1,BorderLayout.NORTH);
		jToolBar1.add(jBtnDefinitionCourbe);
		jToolBar1.add(jBtnQuit);
		// The window belongs to the file tab selected when it is built; refreshWindowsPolarChart
		// finds it by that file and its number.
		FichierEnCours = FrameMDI.GestionBureaux.elementAt(FrameMDI.jTabFichier.getSelectedTab().getIndex());
	  }
	
	public void setVue(View p_vue)//pour fermer la fenetre
	  {
		this.Vue=p_vue;
	  }
	/**
	 * Closing the docking view takes the frame out of the layout; it needs setVue to have been
	 * called, or Vue is null.
	 */
	public void jBtnQuit_actionPerformed(ActionEvent e)
	{
		Vue.close();
	}
	public void setNroFenetre(int p_nro)
	  {
		NroFenetre=p_nro;
	  }
	public int getNroFenetre()
	  {
		return NroFenetre;
	  }
	public ClassFenetreFichier getFichierEnCours()
	  {
		return FichierEnCours;
	  }
	public void jBtnDefinitionCourbe_actionPerformed(ActionEvent e)
	{
		int Index;
		// Reads the tab that is selected at click time, which can differ from the file stored in
		// the field at construction.
		Index=FrameMDI.jTabFichier.getSelectedTab().getIndex();
		ClassFenetreFichier FichierEnCours=FrameMDI.GestionBureaux.elementAt(Index);
		// The dialog opens only when the file has at least one variable; with zero variables the
		// user gets an information message instead.
		if (FichierEnCours.getInterfaceVariable().getNbreVariable()>0)
		  {
			// The wait cursor stays on while the dialog is built and initialised, and it is reset
			// before the dialog is docked.
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		    DialogCourbePolar DlgCourbePolar=new DialogCourbePolar();
		    // The window number is passed before initialisation() runs.
		    DlgCourbePolar.setNroFenetre(NroFenetre);
		    DlgCourbePolar.initialisation();
			Dimension tailleEcran    = Toolkit.getDefaultToolkit().getScreenSize();
			DlgCourbePolar.pack();
			// Centres a 500×320 area on screen; for example, a 1920×1080 screen gives the location
			// (710, 380).
			DlgCourbePolar.setLocation((tailleEcran.width-500)/2,(tailleEcran.height-320)/2);
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// The dialog's content pane is moved into a docking View, and setVue lets the dialog
			// close that view itself.
			View VueDlgCourbePolaire = new View(DlgCourbePolar.getTitle(),null,DlgCourbePolar.getContentPane());
			DlgCourbePolar.setVue(VueDlgCourbePolaire);
			// Adding at index getViewCount() puts the new view at the end of the file's view list.
			FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(),
					VueDlgCourbePolaire);			
		    // The floating window opens at (120,120) with the dialog's packed size, and making its
		    // top-level container visible shows it.
		    FloatingWindow FenetreCourbePolaire=FichierEnCours.getBureau().createFloatingWindow(new Point(120,120),
		    		DlgCourbePolar.getSize(),VueDlgCourbePolaire);
		    FenetreCourbePolaire.getTopLevelAncestor().setVisible(true);	
		  }
		else{
			JOptionPane.showMessageDialog(this,"Aucune variable n'existe","",
					JOptionPane.INFORMATION_MESSAGE);
			}
	}
	public void refresh()
	{
		int Index;
		Index=FrameMDI.jTabFichier.getSelectedTab().getIndex();

		// Fetches the polar parameters stored under NroFenetre in the graphics manager of the
		// currently selected file.
		ParametrePolaire=FrameMDI.GestionBureaux.elementAt(Index).getGestionnaireFenetreGraphique().getElementFenetrePolaire(NroFenetre);
		XYSeriesCollection BasePolaire=new XYSeriesCollection();
		// The collection created on the line above is replaced at once by the stored dataset.
		BasePolaire=ParametrePolaire.getXYBase();
		// A new chart is built on each refresh, with an empty title and with legend, tooltips and
		// URLs turned on.
		GraphePolaire=ChartFactory.createPolarChart("",BasePolaire,true,true,true);
		// Series i takes the colour, line style and symbol chosen in the dialog for curve i.
		DefaultPolarItemRenderer Rendu=(DefaultPolarItemRenderer)((PolarPlot)GraphePolaire.getPlot()).getRenderer();
		for (int i=0;i<ParametrePolaire.getNbreSerie();i++)
		  {
			ClassCourbe CourbeEnCours=ParametrePolaire.getListeSerie(i);
			Rendu.setSeriesPaint(i,CourbeEnCours.getCouleurCourbe());
			Rendu.setSeriesStroke(i,CourbeEnCours.getStroke());
			// getSymbole() indexes DEFAULT_SHAPE_SEQUENCE, so it must lie between 0 and that
			// array's length minus one; otherwise ArrayIndexOutOfBoundsException is thrown.
			Rendu.setSeriesShape(i,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[CourbeEnCours.getSymbole()]);
		  }
		// Placing the new chart in the existing panel keeps the panel's layout position while the
		// shown data changes.
		PanneauGraphePolaire.setChart(GraphePolaire);
		PanneauGraphePolaire.repaint();
	}

}
