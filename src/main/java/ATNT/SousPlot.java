/*
 * Builds and keeps up to date a JFreeChart XYPlot for a list of curves. It also keeps a second
 * plot, plotNu, which shares the same datasets, renderers and domain axis but whose range axis is
 * hidden. Curves, bands, text annotations, arrows and saved cursor markers are held in lists.
 * initXYPlot rebuilds both plots from those lists: first the axes from the grid parameters, then
 * one dataset and renderer per curve, extra axes and vector datasets, and last the grid lines,
 * annotations, bands and cursors. FichierEnCours must be set before a plot with curves is built,
 * and the methods that touch NouveauPlot need initXYPlot to have run first. A separate shared line
 * renderer, Rendu, draws the XYBase collection that holds temporary model curves.
 */
package ATNT;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardXYItemLabelGenerator;
import org.jfree.chart.labels.XYItemLabelGenerator;
import org.jfree.chart.plot.DefaultDrawingSupplier;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.VectorRenderer;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYLine3DRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.renderer.xy.XYSplineRenderer;
import org.jfree.chart.renderer.xy.XYStepAreaRenderer;
import org.jfree.chart.renderer.xy.XYStepRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/********************************************/
public class SousPlot 
{


/**
 * Creates every list except listeArrow, which is set at its declaration. NouveauPlot and plotNu
 * stay null until initXYPlot runs, so any method that uses the plot must not be called before
 * then.
 */
public SousPlot()
{	
	ListeAxeYSupplementaire = new ArrayList<>();
	ListeXYBase = new ArrayList<>();
	ListeXY  = new ArrayList<>();
	ListeRendu = new ArrayList<>();
	ListeEmplacementAxeYSupplementaire = new ArrayList<>(); 
	ListeSerie = new ArrayList<>();
	ListeAnnotation = new ArrayList<>();
        ListeBande = new ArrayList<>();
        listeCurseursX = new ArrayList<>();
        listeCurseursY = new ArrayList<>();
}

/***********************************************************************/
public void addAnnotation(Annotation nelleAnnotation)
{
	// Only stores the annotation; it is drawn the next time initAnnotation rebuilds the plot's
	// annotations.
	ListeAnnotation.add(nelleAnnotation);
}
/***********************************************************************/
public void addArrow(XYAnnotation arrow)
{
    // Stored in listeArrow; initAnnotation adds arrows to the plot before the text annotations.
    listeArrow.add(arrow);
}
/**
 * Takes a pair in the form getMarker returns: element 0 is the domain (X) marker and element 1 the
 * range (Y) marker, so the list needs at least two entries. Both go into the parallel lists at the
 * same index and are drawn once initCurseur or ChangedPositionCurseurLibre runs.
 */
public void addCurseurs(ArrayList<ValueMarker> listeCurseur)
{
    listeCurseursX.add(listeCurseur.get(0));
    listeCurseursY.add(listeCurseur.get(1));
}
/***********************************************************************/
public void addBande(ClassBande bande)
{
    ListeBande.add(bande);
    // initBande clears every domain and range marker before re-adding the bands, so saved cursor
    // markers leave the plot until initCurseur runs again.
    initBande();
}
/***********************************************************************/
public void addListeEmplacementAxeYSupplementaire(int nroEmplacement)
{	
	ListeEmplacementAxeYSupplementaire.add(nroEmplacement);
}
/***********************************************************************/
public void addListeRendu(AbstractXYItemRenderer RenduSupplementaire)
{	
	ListeRendu.add(RenduSupplementaire);
}
/***********************************************************************/
public void addListeXYBase(XYSeries serie1,XYSeries serie2)
{
	// Groups both series into a fresh collection so they share one entry in ListeXYBase; nothing
	// here attaches it to a plot.
	XYSeriesCollection XYsupplementaire =  new XYSeriesCollection();
	XYsupplementaire.addSeries(serie1);
	XYsupplementaire.addSeries(serie2);
	ListeXYBase.add(XYsupplementaire);
}
/***********************************************************************/
public void addListeXYBase(XYSeries serie)
{
	XYSeriesCollection XYsupplementaire =  new XYSeriesCollection();
	XYsupplementaire.addSeries(serie);
	ListeXYBase.add(XYsupplementaire);
}
/***********************************************************************/
public void addListeXY(XYSeries serie)
{
	XYSeriesCollection XYsupplementaire =  new XYSeriesCollection();
	XYsupplementaire.addSeries(serie);
	ListeXY.add(XYsupplementaire);
}
/***********************************************************************/
public void addListeSerie(ClassCourbe NomSerie)
{
	ListeSerie.add(NomSerie);
	// Once a plot exists, the curve's dataset is appended at the next free index without a
	// rebuild, and no renderer is set for that index here. With no plot yet, the whole plot is
	// built from ListeSerie, the new curve included.
	if (NouveauPlot!= null)
		NouveauPlot.setDataset(NouveauPlot.getDatasetCount(),NomSerie.getXY());
	else
		initXYPlot();
}
/***********************************************************************/
public void addSeries(XYSeries serie)
{
	// XYBase is drawn by Rendu once AjouterModeleTemporaire has attached it to the plot, so series
	// added here take Rendu's per-index styling.
	XYBase.addSeries(serie);
}
/***********************************************************************/
public void addAnnotationTemporaire(XYAnnotation annotation)
{
	// initAnnotation clears the plot's annotations and re-adds only the stored ones. The
	// annotation added next is not stored, so it is lost at the next rebuild.
	initAnnotation();
	NouveauPlot.addAnnotation(annotation);
}
/***********************************************************************/
public ValueAxis getAxeX()
{
    // Returns a new axis that is not attached to any plot, built from the grid parameters the same
    // way initScalePlot builds the domain axis. Scale code 1 selects a logarithmic axis; any other
    // value selects a linear one.
    if (ParametreGrille.getScaleX() == 1)
    {
       LogarithmicAxis axeX = new LogarithmicAxis(NomAxeX);
       // With strict values off, values at or below zero raise no error, and allowing negatives
       // lets the log axis show them.
       axeX.setStrictValuesFlag(false);
       axeX.setAllowNegativesFlag(true);
       axeX.setAutoRangeIncludesZero(ParametreGrille.isZeroXinclus());
       // A fixed range turns auto-range off; otherwise the axis ranges itself on the data.
       if (!ParametreGrille.isScaleX_automatique())
	axeX.setRange(ParametreGrille.getXmin(), ParametreGrille.getXmax());
       return axeX;
    }
    else
    {
            NumberAxis axeX = new NumberAxis(NomAxeX);
          // For a linear X axis the zero-inclusion flag is applied only with a fixed range, unlike
          // initScaleY, which always applies it.
          if (!ParametreGrille.isScaleX_automatique())
          {
           axeX.setRange(ParametreGrille.getXmin(), ParametreGrille.getXmax());
           axeX.setAutoRangeIncludesZero(ParametreGrille.isZeroXinclus());
          }
          else
            axeX.setAutoRange(true);   
         return axeX;	
    } 
}
/***********************************************************************/
public ValueAxis getAxeY()
{
	// Returns the plot's primary range axis (index 0), not an extra axis added by
	// testAxeYSupplementaire.
	return NouveauPlot.getRangeAxis();
}
/***********************************************************************/
public XYSeriesCollection getXYBase()
{
	return XYBase;
}
/***********************************************************************/
public XYLineAndShapeRenderer getRendu()
{
	return Rendu;
}
/***********************************************************************/
public XYPlot getXYPlot()
{
	return NouveauPlot;
}
/***********************************************************************/
public void AjouterModeleTemporaire(ClassCourbe CourbeEnCours)
{
	// The styling index on Rendu is the position the new series takes in XYBase.
	int NroSerieEnCours = XYBase.getSeriesCount();
	// XYBaseTemporaire is the XYBase field itself, so the series goes into the stored collection,
	// not into a copy.
	XYSeriesCollection XYBaseTemporaire = XYBase;  
	XYBaseTemporaire.addSeries(CourbeEnCours.getXYSeries());
	setSeriesPaint(NroSerieEnCours,CourbeEnCours.getCouleurCourbe());
	// getSymbole must be a valid index into the default shape sequence, or the array access
	// throws.
	setSeriesShape(NroSerieEnCours,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[CourbeEnCours.getSymbole()]);
	setSeriesStroke(NroSerieEnCours,CourbeEnCours.getStroke(),true);
	setSeriesShapesVisible(NroSerieEnCours,CourbeEnCours.getAvecPoints());
	setSeriesLinesVisible(NroSerieEnCours,CourbeEnCours.getAvecLigne());
	// XYBase gets a dataset index of its own, drawn by Rendu.
	int NroDataset = NouveauPlot.indexOf(XYBaseTemporaire);
	// On the first call XYBase is not in the plot yet, so it takes the next free index: 3 when
	// curves fill datasets 0 to 2. Later calls find it at 3 and only reset it there.
	if (NroDataset < 0)
		NroDataset = NouveauPlot.getDatasetCount();
	NouveauPlot.setDataset(NroDataset,XYBaseTemporaire);
	NouveauPlot.setRenderer(NroDataset,Rendu);
}
/***********************************************************************/
private AbstractXYItemRenderer getRenderer(ClassCourbe Courbe)
{
	// Maps the curve's renderer code: 0 spline, 1 line and shape, 2 bar, 3 3D line, 4 step area, 5
	// area. Any other code leaves o null, so null is returned.
	Object o = null;
	switch(Courbe.getRenderer()) 
	{
		case 0 : 
			o = RendererSplineXY(Courbe);
			break;
		case 1 :
	 		o= RendererLigneXY(Courbe);
			break; 
		case 2 :
			o = RendererBarXY(Courbe);
			break;
                case 3:
                        o = RendererLine3DXY(Courbe);
                        break;
                case 4:
                        o = RendererStepAreaXY(Courbe);
                        break;
                case 5:
                        o = RendererAreaXY (Courbe);
                        break;
            default:
                        break;
	}			
        return (AbstractXYItemRenderer) o;
}
/*****************************************************************************/
private void initialisationTitre(ClassCourbe CourbeInitial)
{
	// Needs FichierEnCours to be set. Both axis titles come from the variables that the curve's
	// ordinate and abscissa texts resolve to.
	InterfaceVariable InterVariable  = FichierEnCours.getInterfaceVariable();
                
	ClassVariable VarY = InterVariable.getElementVariable(FrameMDI.DeterminationVariable(CourbeInitial.getTexteOrdonnee(),FichierEnCours));
	
	// The title is the variable name followed by its unit in parentheses: name t with unit s gives
	// t(s).
	String TitreOrdonnee = new String(VarY.getNomVariable()+"("+VarY.getUniteVariable()+")");
	setNomAxeY(TitreOrdonnee);

	ClassVariable VarX = InterVariable.getElementVariable(FrameMDI.DeterminationVariable(CourbeInitial.getTexteAbscisse(),FichierEnCours));

	String TitreAbscisse= new String(VarX.getNomVariable()+"("+VarX.getUniteVariable()+")");	
	setNomAxeX(TitreAbscisse);
}
/*******************************************************************************/
private XYStepAreaRenderer RendererStepAreaXY (ClassCourbe Courbe)
{
        // Series 0 is the curve itself. Series 1, styled only when the curve is smoothed, gets the
        // same colour and stroke.
        XYStepAreaRenderer RendererCourbe = new XYStepAreaRenderer();
        RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());
        RendererCourbe.setSeriesShape(0,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
        RendererCourbe.setSeriesStroke(0,Courbe.getStroke());
       
        if (Courbe.islabelItem())
        {   
            // Item labels show x then y, each with two decimals: the point (1.5, 3) is labelled
            // [1.50:3.00].
            XYItemLabelGenerator generator = new StandardXYItemLabelGenerator("[{1}:{2}]",  new DecimalFormat("0.00"),new DecimalFormat("0.00"));
            RendererCourbe.setSeriesItemLabelGenerator(0, generator);
            RendererCourbe.setSeriesItemLabelsVisible(0,true); 
        }
        if (Courbe.getAvecLissage())
        {
            RendererCourbe.setSeriesPaint(1,Courbe.getCouleurCourbe());
            RendererCourbe.setSeriesStroke(1,Courbe.getStroke(),true);
        }
    return RendererCourbe;
}
/*******************************************************************************/
private XYAreaRenderer RendererAreaXY (ClassCourbe Courbe)
{
        int Type;
        // AREA_AND_SHAPES draws the point symbols over the filled area; AREA only fills.
        if (Courbe.getAvecPoints())
            Type = XYAreaRenderer.AREA_AND_SHAPES ;
        else
            Type   = XYAreaRenderer.AREA ;
        XYAreaRenderer RendererCourbe = new XYAreaRenderer(Type);
        RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());
        RendererCourbe.setSeriesShape(0,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
        RendererCourbe.setSeriesStroke(0,Courbe.getStroke());
        if (Courbe.getAvecLissage())
        {
            RendererCourbe.setSeriesPaint(1,Courbe.getCouleurCourbe());
            RendererCourbe.setSeriesStroke(1,Courbe.getStroke(),true);
        }
        return RendererCourbe;
}
/*******************************************************************************/
private XYLine3DRenderer RendererLine3DXY (ClassCourbe Courbe)
{
        // Uses the same series 0 setup as the spline renderer. Series 1 is styled only when
        // smoothing is on, and then as a line without shapes.
        XYLine3DRenderer RendererCourbe = new XYLine3DRenderer();
        RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());
        RendererCourbe.setSeriesShape(0,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
        RendererCourbe.setSeriesStroke(0,Courbe.getStroke());
        RendererCourbe.setSeriesLinesVisible(0, Courbe.getAvecLigne());
        RendererCourbe.setSeriesShapesVisible(0, Courbe.getAvecPoints());
        if (Courbe.islabelItem())
        {   
            XYItemLabelGenerator generator = new StandardXYItemLabelGenerator("[{1}:{2}]",  new DecimalFormat("0.00"),new DecimalFormat("0.00"));
            RendererCourbe.setSeriesItemLabelGenerator(0, generator);
            RendererCourbe.setSeriesItemLabelsVisible(0,true); 
        }
        if (Courbe.getAvecLissage())
        {
            RendererCourbe.setSeriesPaint(1,Courbe.getCouleurCourbe());
            RendererCourbe.setSeriesStroke(1,Courbe.getStroke(),true);
            RendererCourbe.setSeriesLinesVisible(1, true);
            RendererCourbe.setSeriesShapesVisible(1, false);            
        }
        return RendererCourbe;
}
/*******************************************************************************/
private XYBarRenderer RendererBarXY (ClassCourbe Courbe)
{
        // A margin of 0.4 trims 40% from each bar's width. Bars take only the curve's paint, not
        // its symbol or stroke.
        XYBarRenderer RendererCourbe = new XYBarRenderer(0.4);
        RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());
        if (Courbe.islabelItem())
        {   
            XYItemLabelGenerator generator = new StandardXYItemLabelGenerator("[{1}:{2}]",  new DecimalFormat("0.00"),new DecimalFormat("0.00"));
            RendererCourbe.setSeriesItemLabelGenerator(0, generator);
            RendererCourbe.setSeriesItemLabelsVisible(0,true); 
        }
        if (Courbe.getAvecLissage())
            RendererCourbe.setSeriesPaint(1,Courbe.getCouleurCourbe());
        return RendererCourbe;
}
/*******************************************************************************/
private XYSplineRenderer RendererSplineXY (ClassCourbe Courbe)
{
        // Unlike the step, area and 3D renderers, this one styles series 1 whether or not
        // smoothing is on.
        XYSplineRenderer RendererCourbe = new XYSplineRenderer();
        RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());
        RendererCourbe.setSeriesShape(0,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
        RendererCourbe.setSeriesStroke(0,Courbe.getStroke());
        RendererCourbe.setSeriesLinesVisible(0, Courbe.getAvecLigne());
        RendererCourbe.setSeriesShapesVisible(0, Courbe.getAvecPoints());
        if (Courbe.islabelItem())
        {   
            XYItemLabelGenerator generator = new StandardXYItemLabelGenerator("[{1}:{2}]",  new DecimalFormat("0.00"),new DecimalFormat("0.00"));
            RendererCourbe.setSeriesItemLabelGenerator(0, generator);
            RendererCourbe.setSeriesItemLabelsVisible(0,true); 
        }
        // Series 1 is drawn as a plain line in the curve's colour, with no symbols.
        RendererCourbe.setSeriesPaint(1,Courbe.getCouleurCourbe());
        RendererCourbe.setSeriesStroke(1,Courbe.getStroke(),true);
        RendererCourbe.setSeriesLinesVisible(1, true);
        RendererCourbe.setSeriesShapesVisible(1, false);
        return RendererCourbe;
}
/*******************************************************************************/
private XYLineAndShapeRenderer RendererLigneXY (ClassCourbe Courbe)
{
        // Series 1 is always styled as a plain line, and no item labels are set here, even when
        // islabelItem is true.
        XYLineAndShapeRenderer RendererCourbe = new XYLineAndShapeRenderer();
        RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());
        RendererCourbe.setSeriesShape(0,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
        RendererCourbe.setSeriesStroke(0,Courbe.getStroke());
        RendererCourbe.setSeriesLinesVisible(0, Courbe.getAvecLigne());
        RendererCourbe.setSeriesShapesVisible(0, Courbe.getAvecPoints());
        RendererCourbe.setSeriesPaint(1,Courbe.getCouleurCourbe());
        RendererCourbe.setSeriesStroke(1,Courbe.getStroke(),true);
        RendererCourbe.setSeriesLinesVisible(1, true);
        RendererCourbe.setSeriesShapesVisible(1, false);
        return RendererCourbe;
}
/*******************************************************************************/
private VectorRenderer RendererVecteur(ClassCourbe Courbe)
{
        // Draws the dataset from getSerieVitesse. Series 0 takes the speed colour when isVitesse
        // is true and the acceleration colour otherwise. A second series, present when that
        // dataset holds more than one, always takes the acceleration colour.
        VectorRenderer RendererCourbe = new VectorRenderer();
        if(Courbe.isVitesse())
            RendererCourbe.setSeriesPaint(0, Courbe.getCouleurVitesse());
        else
           RendererCourbe.setSeriesPaint(0, Courbe.getCouleurAcceleration());
        RendererCourbe.setSeriesShape(0, DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
        RendererCourbe.setSeriesStroke(0,Courbe.getStroke());
        RendererCourbe.setSeriesVisible(0, true);
        if (Courbe.getSerieVitesse().getSeriesCount() > 1)
        {
            RendererCourbe.setSeriesPaint(1, Courbe.getCouleurAcceleration());
            RendererCourbe.setSeriesShape(1,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
            RendererCourbe.setSeriesStroke(1,Courbe.getStroke());
            RendererCourbe.setSeriesVisible(1, true);
        }
        return RendererCourbe;
}
/*******************************************************************************/
private XYStepRenderer RendererStepXY (ClassCourbe Courbe)
{
        // Step renderer following the same series 0 and series 1 rules as the 3D line renderer.
        XYStepRenderer RendererCourbe = new XYStepRenderer();
        RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());
        RendererCourbe.setSeriesShape(0,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
        RendererCourbe.setSeriesStroke(0,Courbe.getStroke());
        RendererCourbe.setSeriesLinesVisible(0, Courbe.getAvecLigne());
        RendererCourbe.setSeriesShapesVisible(0, Courbe.getAvecPoints());      
        if (Courbe.islabelItem())
        {   
            XYItemLabelGenerator generator = new StandardXYItemLabelGenerator("[{1}:{2}]",  new DecimalFormat("0.00"),new DecimalFormat("0.00"));
            RendererCourbe.setSeriesItemLabelGenerator(0, generator);
            RendererCourbe.setSeriesItemLabelsVisible(0,true); 
        }
        if (Courbe.getAvecLissage())
        {
            RendererCourbe.setSeriesPaint(1,Courbe.getCouleurCourbe());
            RendererCourbe.setSeriesStroke(1,Courbe.getStroke(),true);
            RendererCourbe.setSeriesLinesVisible(1, true);
            RendererCourbe.setSeriesShapesVisible(1, false);
          
        }
        return RendererCourbe;
}
/*******************************************************************************/
private int  testAxeYSupplementaire(ClassCourbe courbe,int nroDataset,int nbreAxeY)
{
	// Dataset 0 never gets an extra axis, since it uses the primary range axis. A later curve
	// flagged for its own axis gets a new auto-ranged axis, coloured like the curve, at the
	// dataset's own axis index, and the dataset is mapped to it. For example, dataset 2 with
	// placement 0 gets axis 2 on the right, and the count goes from 0 to 1. The count is returned
	// so the caller can carry it from one call to the next.
	if ((nroDataset!= 0) & courbe.getAxeYSupplementaire())
	{
           nbreAxeY ++;	
           InterfaceVariable InterVar = FichierEnCours.getInterfaceVariable();
 	   ClassVariable VarEnCoursY = InterVar.getElementVariable(FrameMDI.DeterminationVariable(courbe.getTexteOrdonnee(),FichierEnCours));
   	   // The axis label is the variable's combined name-and-unit string.
   	   String NouveauNomOrdonnee = new String(VarEnCoursY.getNomUniteVariable());
	   NumberAxis NelleAxeY  = new NumberAxis(NouveauNomOrdonnee);
	   Color CouleurCourbe = courbe.getCouleurCourbe();
	   NelleAxeY.setAxisLinePaint(CouleurCourbe);
	   NelleAxeY.setLabelPaint(CouleurCourbe);
	   NelleAxeY.setAutoRange(true);
	   NouveauPlot.setRangeAxis(nroDataset,NelleAxeY);
	   AxisLocation Emplacement= (courbe.getEmplacementAxeY() == 0) ? AxisLocation.BOTTOM_OR_RIGHT : AxisLocation.BOTTOM_OR_LEFT;
	   NouveauPlot.setRangeAxisLocation(nroDataset,Emplacement);
	   NouveauPlot.mapDatasetToRangeAxis(nroDataset,nroDataset);
         }
	return nbreAxeY;
}
/*******************************************************************************/
private int testAxeXSupplementaire(ClassCourbe courbe,int nroDataset,int nbreAxeX)
{
	// Same scheme for domain axes: with the default vertical orientation, placement 0 puts the
	// extra axis at the bottom and any other value puts it at the top.
	if ((nroDataset!= 0) & courbe.getAxeXSupplementaire())
		{
                       nbreAxeX ++;
                        InterfaceVariable InterVar = FichierEnCours.getInterfaceVariable();
                 	ClassVariable VarEnCoursX = InterVar.getElementVariable(FrameMDI.DeterminationVariable(courbe.getTexteAbscisse(),FichierEnCours));
             		String NouveauNomAbscisse = new String(VarEnCoursX.getNomUniteVariable());
               		NumberAxis NelleAxeX  = new NumberAxis(NouveauNomAbscisse);
                        Color CouleurCourbe = courbe.getCouleurCourbe();
                        NelleAxeX.setAxisLinePaint(CouleurCourbe);
                        NelleAxeX.setLabelPaint(CouleurCourbe);
                        NelleAxeX.setAutoRange(true);
                        NouveauPlot.setDomainAxis(nroDataset,NelleAxeX);
                         AxisLocation Emplacement= (courbe.getEmplacementAxeX() == 0) ? AxisLocation.BOTTOM_OR_LEFT : AxisLocation.TOP_OR_LEFT;
                        NouveauPlot.setDomainAxisLocation(nroDataset,Emplacement);
                        NouveauPlot.mapDatasetToDomainAxis(nroDataset,nroDataset);                    
                    
                }    
	return nbreAxeX;
}
/*******************************************************************************/
public void initGrillePlot()
{
	// Grid line visibility and strokes come from the grid parameters; a missing stroke falls back
	// to a thin solid line of width 0.2.
	NouveauPlot.setDomainGridlinesVisible(ParametreGrille.getGrilleVerticale());
        if (ParametreGrille.getStyleTraitVertical() != null)
            NouveauPlot.setDomainGridlineStroke(ParametreGrille.getStyleTraitVertical());
        else
            NouveauPlot.setDomainGridlineStroke(new BasicStroke(0.2f));
	NouveauPlot.setRangeGridlinesVisible(ParametreGrille.getGrilleHorizontale());
        if (ParametreGrille.getStyleTraitHorizontal() != null)
            NouveauPlot.setRangeGridlineStroke(ParametreGrille.getStyleTraitHorizontal());
        else
           NouveauPlot.setRangeGridlineStroke(new BasicStroke(0.2f)); 
}
/*******************************************************************************/
public void initCurseur () {
    
    // Re-adds every saved cursor pair to the plot. Because initBande clears all markers, this must
    // run after it.
    for (int i = 0; i < listeCurseursX.size(); i++)
    {
        ValueMarker curseurSelect = listeCurseursX.get(i);
        NouveauPlot.addDomainMarker(curseurSelect);
    }
    for (int i = 0; i < listeCurseursY.size(); i++)
    {
        ValueMarker curseurSelect = listeCurseursY.get(i);
        NouveauPlot.addRangeMarker(curseurSelect);
    }
}
/*******************************************************************************/
public void initScaleY(XYPlot plotEnCours)
{
        // Replaces the given plot's primary range axis with a new axis titled NomAxeY, logarithmic
        // for scale code 1. Each call creates its own axis, so NouveauPlot and plotNu get separate
        // Y axes.
        if (ParametreGrille.getScaleY() == 1)
        {
            LogarithmicAxis yAxis = new LogarithmicAxis(NomAxeY);
            yAxis.setStrictValuesFlag(false);
            yAxis.setAllowNegativesFlag(true);    
            yAxis.setAutoRangeIncludesZero(ParametreGrille.isZeroYinclus());
            if (!ParametreGrille.isScaleY_automatique())
            	yAxis.setRange(ParametreGrille.getYmin(), ParametreGrille.getYmax());
            plotEnCours.setRangeAxis(yAxis);
        }
        else
        {
           NumberAxis yAxis = new NumberAxis(NomAxeY);
           yAxis.setAutoRangeIncludesZero(ParametreGrille.isZeroYinclus());
           if (!ParametreGrille.isScaleY_automatique())
            	yAxis.setRange(ParametreGrille.getYmin(), ParametreGrille.getYmax());
           plotEnCours.setRangeAxis(yAxis);       
        } 
}
/*******************************************************************************/
public void initScalePlot()
{
    // Builds a single domain axis and sets that same instance on both plots, so its range settings
    // apply to both. Each plot then gets its own Y axis.
    if (ParametreGrille.getScaleX() == 1)
    {
       LogarithmicAxis axeX = new LogarithmicAxis(NomAxeX);
       axeX.setStrictValuesFlag(false);
       axeX.setAllowNegativesFlag(true);
       axeX.setAutoRangeIncludesZero(ParametreGrille.isZeroXinclus());
       if (!ParametreGrille.isScaleX_automatique())
            axeX.setRange(ParametreGrille.getXmin(), ParametreGrille.getXmax());
       NouveauPlot.setDomainAxis(axeX);
          plotNu.setDomainAxis(axeX);
    }
    else
    {
            NumberAxis axeX = new NumberAxis(NomAxeX);
          if (!ParametreGrille.isScaleX_automatique())
          {
           axeX.setRange(ParametreGrille.getXmin(), ParametreGrille.getXmax());
           axeX.setAutoRangeIncludesZero(ParametreGrille.isZeroXinclus());
          }
          else
            axeX.setAutoRange(true);
            
         NouveauPlot.setDomainAxis(axeX);
          plotNu.setDomainAxis(axeX);
    } 
 
   initScaleY(NouveauPlot);
   initScaleY(plotNu);
    
}
/*******************************************************************************/
public void initAnnotation()
{
    Annotation AnnotationEnCours;
    // Annotations are rebuilt from scratch: arrows first, then each stored text annotation, which
    // adds one text annotation per line of its text.
    NouveauPlot.clearAnnotations();
    for (int j=0;j < listeArrow.size(); j++)
      NouveauPlot.addAnnotation(listeArrow.get(j));
    int NbreAnnotation = ListeAnnotation.size();
    for (int i = 0; i< NbreAnnotation; i++)
    {
        int nroLine;
        AnnotationEnCours = ListeAnnotation.get(i);
        for (nroLine = 0; nroLine < AnnotationEnCours.NbreLigneTexte(); nroLine ++)
        {
            NouveauPlot.addAnnotation(AnnotationEnCours.getXYTextAnnotation(nroLine));          
        }
    }
}
/*******************************************************************************/
public int getNbreBande()
{
    return ListeBande.size();
}
/*******************************************************************************/
public void initBande()
{
    // Clears all domain and range markers, cursor markers included, then adds one interval marker
    // per band.
    NouveauPlot.clearDomainMarkers();
    NouveauPlot.clearRangeMarkers();
    for (int i = 0; i< ListeBande.size(); i++)
    {
        ClassBande BandeEnCours = ListeBande.get(i);
        // Only the start colour is used as the band's paint, with the band's transparency as its
        // alpha.
        IntervalMarker IntervalleBande = new IntervalMarker(BandeEnCours.getValeurDebut(), BandeEnCours.getValeurFin());
        IntervalleBande.setPaint(BandeEnCours.getCouleurDebut());
        IntervalleBande.setAlpha(BandeEnCours.getTransparence());
        IntervalleBande.setLabel(BandeEnCours.getTexte());
        IntervalleBande.setLabelPaint(BandeEnCours.getCouleurTexte());
        IntervalleBande.setLabelAnchor(BandeEnCours.getLabelAnchor());
        IntervalleBande.setLabelTextAnchor(BandeEnCours.getTexteAnchor());
        IntervalleBande.setLabelFont(BandeEnCours.getFontTexte());
        // Direction 0 spans Y values and so draws a horizontal band; any other value spans X
        // values.
        if (BandeEnCours.getDirection() == 0)
            NouveauPlot.addRangeMarker(IntervalleBande);
        else
            NouveauPlot.addDomainMarker(IntervalleBande);
    }
}
/*******************************************************************************/
public XYPlot getXYPlotNu()
{
    // Each call hides every part of plotNu's range axis (ticks, axis line, tick labels and title)
    // before returning the plot. Its datasets and renderers are untouched.
    plotNu.getRangeAxis().setTickMarksVisible(false);
    plotNu.getRangeAxis().setAxisLineVisible(false);
    plotNu.getRangeAxis().setTickLabelsVisible(false);
    plotNu.getRangeAxis().setLabel(null);
    return plotNu;
}
/*******************************************************************************/
public XYPlot initXYPlot()
{
	// Empties the temporary holders before building: XYBase loses its series, and the extra-axis,
	// ListeXYBase, placement and renderer lists are cleared.
	removeXYBase();
	removeAllAxeYSupplementaire();
	removeListeEmplacementAxeYSupplementaire();
	removeListeRendu();
        // Both plots are replaced, so markers, annotations and temporary datasets on the old plots
        // are not carried over. The steps below rebuild them from the stored lists.
        NouveauPlot = new XYPlot();
        plotNu = new XYPlot();
	// Axes are built here for the case with no curves, and built again after the first curve has
	// set the axis titles.
	initScalePlot();
	// Rendu is the renderer at index 0 until the first curve's renderer replaces it there.
	NouveauPlot.setRenderer(Rendu);
        plotNu.setRenderer(Rendu);
	int NbreAxeY = 0;
	int NbreAxeX = 0;
	for (int i = 0; i< ListeSerie.size(); i++)
	{
           ClassCourbe CourbeEnCours= ListeSerie.get(i);
           // Curves that are not models are bound to the current file before their titles or data
           // are read.
           if (!CourbeEnCours.isModeleCourbe())
              CourbeEnCours.setFichierEnCours(FichierEnCours);               
           if (i == 0)
           {
               initialisationTitre(CourbeEnCours);
               initScalePlot();
           }
           // Curve i takes dataset and renderer index i on both plots, and the two plots share the
           // same renderer instance.
           NouveauPlot.setDataset(i,CourbeEnCours.getXY());
           plotNu.setDataset(i,CourbeEnCours.getXY());
           AbstractXYItemRenderer RenduEnCours =getRenderer(CourbeEnCours);
           NouveauPlot.setRenderer(i, RenduEnCours);
           plotNu.setRenderer(i, RenduEnCours);
	   NbreAxeY = testAxeYSupplementaire(CourbeEnCours,i,NbreAxeY);
	   NbreAxeX = testAxeXSupplementaire(CourbeEnCours,i,NbreAxeX);
	}
	// Vector datasets go after all curve datasets, at nbreDataset plus the curve's index. With
	// three curves, curve 1's vectors land at index 4, and index 3 stays empty unless curve 0 has
	// vectors. They are added to NouveauPlot only.
	int nbreDataset = NouveauPlot.getDatasetCount(); 
	for (int i = 0; i< ListeSerie.size(); i++)
	{
	   ClassCourbe CourbeEnCours = ListeSerie.get(i);

	   if ((CourbeEnCours.isVitesse()) || (CourbeEnCours.isacceleration()))
           {
       		NouveauPlot.setDataset(nbreDataset+i,CourbeEnCours.getSerieVitesse());
		NouveauPlot.setRenderer(nbreDataset+i,RendererVecteur(CourbeEnCours));
           }
	}  
	// The order matters: initBande clears every marker, so initCurseur must follow it to restore
	// the cursor markers.
	initGrillePlot();
	initAnnotation();
        initBande();
        initCurseur();
	return (NouveauPlot);
}
/*******************************************************************************/
public Annotation getElementAnnotation(int Index)
{
	return ListeAnnotation.get(Index);
}
/*******************************************************************************/
public ArrayList<Annotation> getListeAnnotation()
{
	// Returns the live list, so a caller's changes alter what initAnnotation draws.
	return ListeAnnotation;
}
/*******************************************************************************/
public int getNbreAnnotation()
{
	return ListeAnnotation.size();
}
/*******************************************************************************/
public ClassParametreGraphe getParametreGrille()
{
	return ParametreGrille;
}
/*******************************************************************************/
public void setRendu(XYLineAndShapeRenderer Renderer)
{
	// Replacing Rendu does not change renderers already set on the plot. The new renderer takes
	// effect at the next AjouterModeleTemporaire or initXYPlot, and the setSeries methods below
	// style it from then on.
	Rendu = Renderer;
}
/*******************************************************************************/
public void removeXYBase()
{
	// Empties the XYBase collection in place, so a plot it is attached to drops the temporary
	// curves.
	XYBase.removeAllSeries();
}
/*******************************************************************************/
public int getNbreSeries()
{
	return ListeSerie.size();
}
/*******************************************************************************/
public ClassCourbe getListeSerie(int Index)
{
	return ListeSerie.get(Index);
}
/*******************************************************************************/
public Vector<String> getVectorListeNomSerie()
{
	// The vector starts with capacity 0 and grows by one element each time it fills.
	Vector<String> Liste = new Vector<String>(0,1);
	for (int i = 0; i<ListeSerie.size();i++)
	{
	  Liste.addElement(ListeSerie.get(i).getNomCourbe());
	}
	return Liste;
}
/*******************************************************************************/
public ArrayList<String>  getListeNomSerie()
{
	ArrayList<String> Liste = new ArrayList<>();
	for (int i = 0; i<ListeSerie.size();i++)
	{
	  Liste.add(ListeSerie.get(i).getNomCourbe());
	}
	return Liste;
}
/*******************************************************************************/
public List<ClassCourbe> getListeSerie()
{
	// Returns the live list; edits to it change what the next initXYPlot builds.
	return ListeSerie;
}
/*******************************************************************************/
public ArrayList<ClassBande> getListeBande()
{
    return ListeBande;
}
/*******************************************************************************/
public void removeListeSerie()
{
	ListeSerie.clear();
}
/*******************************************************************************/
public String getNomAxeX()
{
	return NomAxeX;
}
/*******************************************************************************/
public String getNomAxeY()
{
	return NomAxeY;
}
/*******************************************************************************/
public void removeListeRendu()
{
	ListeRendu.clear();
}
/**
 * Rebuilding the annotations also drops any temporary annotation added by addAnnotationTemporaire.
 */
public void clearArrow()
{
    listeArrow.clear();
    initAnnotation();
}
/*******************************************************************************/
public void removeAllAnnotation()
{
    // Stored text annotations and arrows both go, then the plot's annotations are rebuilt with
    // nothing left to add.
    ListeAnnotation.clear();
    listeArrow.clear();
    initAnnotation();
}
/*******************************************************************************/
public void removeAnnotationTexte()
{
	ListeAnnotation.clear();
	initAnnotation();
}
/*******************************************************************************/
public void removeAnnotationTexte(int Index)
{
	// The index is into ListeAnnotation; the plot's annotations are rebuilt right away.
	ListeAnnotation.remove(Index);
	initAnnotation();
}
/*******************************************************************************/
public void removeListeEmplacementAxeYSupplementaire()
{
	ListeEmplacementAxeYSupplementaire.clear();
}
/*******************************************************************************/
public void addAxeYSupplementaire(NumberAxis axeSupplementaire)
{
	ListeAxeYSupplementaire.add(axeSupplementaire);
}
/*******************************************************************************/
public void removeAllAxeYSupplementaire()
{
	// Also empties ListeXYBase, not only the extra-axis list.
	ListeAxeYSupplementaire.clear();
	ListeXYBase.clear();
}
/*******************************************************************************/
public void removeElementListeSerie(int Index)
{
	ListeSerie.remove(Index);
}

public void removeCourbe(ClassCourbe courbe)
{
	ClassCourbe CourbeEnCours ;
	
	for (int i=0; i < ListeSerie.size(); i++)
	{	 
		CourbeEnCours = ListeSerie.get(i);
		// Matches by identity, not by equals.
		if (CourbeEnCours ==courbe)
			ListeSerie.remove(i);
	}
}
/*******************************************************************************/
public void removeElementListeSerie(String NomSerie)
{	
	ClassCourbe CourbeEnCours ;
	int NroSerie = 0; 
	boolean SerieEfface = false;
	
	// Walks from index 0 and stops after removing the first curve whose name equals NomSerie;
	// later curves with that name stay.
	do
	{	 
		CourbeEnCours = ListeSerie.get(NroSerie);
		if (CourbeEnCours.getNomCourbe().equals(NomSerie))
		{
			ListeSerie.remove(NroSerie);
                        SerieEfface = true;
                }
                NroSerie++;
	}
	while (!SerieEfface);
		
}
/*******************************************************************************/
public void removeAxeYSupplementaire(int Index)
{	
	ListeAxeYSupplementaire.remove(Index);
}
/*******************************************************************************/
public void setAnnotation(Annotation nelleAnnotation,int Index)
{
	ListeAnnotation.set(Index,nelleAnnotation);
}
/*******************************************************************************/
public void setElementAtListeSerie(ClassCourbe CourbeModifie, int Index)
{
	ListeSerie.set(Index, CourbeModifie);
}
/*******************************************************************************/
public void setListeAnnotation(ArrayList<Annotation> TableauAnnotation)
{
	// Keeps the caller's list itself, so later changes made by either side are seen by both.
	ListeAnnotation = TableauAnnotation;
}
/*******************************************************************************/
public void setSeriesPaint(int series,Paint paint)
{
	// These setters style Rendu, the shared renderer of XYBase, by series index.
	Rendu.setSeriesPaint(series, paint);
}
/*******************************************************************************/
public void setSeriesShape(int series,Shape shape)
{
	Rendu.setSeriesShape(series, shape);
}
/*******************************************************************************/
public void setSeriesStroke(int series,Stroke stroke, boolean notify)
{
	Rendu.setSeriesStroke(series, stroke, notify);
}
/*******************************************************************************/
public void setSeriesShapesVisible(int series,boolean flag)
{
	Rendu.setSeriesShapesVisible(series, flag);
}

/*******************************************************************************/
public void setSeriesLinesVisible(int series,boolean visible)
{
	Rendu.setSeriesLinesVisible(series, visible);
}
/*******************************************************************************/
public void setValeurCurseurX(double positionX)
{
	// Only stored; the plot shows the value when ChangedPositionCurseur runs in free mode.
	ValeurCurseurX =positionX;
}
/*******************************************************************************/
public void setValeurCurseurXY(double positionX,double positionY)
{
	ValeurCurseurX =positionX;
	ValeurCurseurY =positionY;
}
/*******************************************************************************/
public void BornesModelisation(double ValeurMin,double ValeurMax)
{
	// Clears all annotations, stored ones included, until initAnnotation runs again. ValeurMin is
	// shown by the domain crosshair and ValeurMax by a vertical line drawn in the default
	// crosshair stroke and paint.
	NouveauPlot.clearAnnotations();
	NouveauPlot.setDomainCrosshairVisible(true);
	NouveauPlot.setDomainCrosshairValue(ValeurMin);
	// The line spans the range axis bounds as read now, so it does not stretch if the Y range
	// changes later.
	double Ymin = NouveauPlot.getRangeAxis().getLowerBound();
	double Ymax = NouveauPlot.getRangeAxis().getUpperBound();
	
	XYLineAnnotation LineVert = new XYLineAnnotation(ValeurMax,Ymin,ValeurMax, Ymax,
			XYPlot.DEFAULT_CROSSHAIR_STROKE, XYPlot.DEFAULT_CROSSHAIR_PAINT);
	NouveauPlot.addAnnotation(LineVert);
}
/*******************************************************************************/
public void MarquerPositionCurseur()
{
    // Labels keep at most three decimals: 2.71828 shows as 2.718.
    DecimalFormat fp = new DecimalFormat();
    fp.setMaximumFractionDigits(3);
     
    float[] dash = { 10.0f, 5.0f};
 
    // A dashed stroke of width 0.5: 10 units drawn, then 5 skipped.
    BasicStroke stroke_dash = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);

    // Marks the point last passed to setCurseur with a blue X marker and a light gray Y marker.
    // Both are added to the plot now and to the saved lists, so initCurseur can restore them; the
    // pair shares one index in the two lists.
    ValueMarker startX = new ValueMarker(Curseur.x);
    startX.setStroke(stroke_dash);
    startX.setLabel(fp.format(Curseur.x));
    startX.setPaint(Color.blue);
    startX.setOutlineStroke(stroke_dash);
    startX.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
    startX.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
    NouveauPlot.addDomainMarker(startX);
    listeCurseursX.add(startX);
    
    ValueMarker startY = new ValueMarker(Curseur.y);
    startY.setStroke(stroke_dash);
    startY.setLabel(fp.format(Curseur.y));
    startY.setPaint(Color.LIGHT_GRAY);
    startY.setOutlineStroke(stroke_dash);
    startY.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
    startY.setLabelTextAnchor(TextAnchor.TOP_LEFT);
    NouveauPlot.addRangeMarker(startY);
    listeCurseursY.add(startY);
    
    
}
/*******************************************************************************/
public double getCrosshairValueX()
{
	// Reads the plot's crosshair, which may snap to data in locked mode and so can differ from
	// ValeurCurseurX.
	return NouveauPlot.getDomainCrosshairValue();
}
/*******************************************************************************/
private void ChangedPositionCurseurLibre()
{
    // Clears every domain and range marker, bands included. It then adds only the green free
    // cursor at ValeurCurseurX and ValeurCurseurY, plus the saved cursors recoloured blue.
    NouveauPlot.clearDomainMarkers();
    NouveauPlot.clearRangeMarkers();
    DecimalFormat fp = new DecimalFormat();
    fp.setMaximumFractionDigits(3);
    ValueMarker startX= new ValueMarker(ValeurCurseurX);
    startX.setLabel(fp.format(ValeurCurseurX));
    startX.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
    startX.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
    startX.setPaint(Color.green);
    float[] dash = { 10.0f, 5.0f};
    BasicStroke stroke_dash = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
    startX.setOutlineStroke(stroke_dash);
    NouveauPlot.addDomainMarker(startX);
    for (int i = 0; i < listeCurseursX.size(); i++)
    {
        ValueMarker curseurX = listeCurseursX.get(i);
        curseurX.setPaint(Color.blue);
        curseurX.setOutlineStroke(stroke_dash);
        NouveauPlot.addDomainMarker(curseurX);
    }
    ValueMarker startY= new ValueMarker(ValeurCurseurY);
    startY.setLabel(fp.format(ValeurCurseurY));
    startY.setPaint(Color.green);
    startY.setOutlineStroke(stroke_dash);
    startY.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
    startY.setLabelTextAnchor(TextAnchor.TOP_LEFT);    
    NouveauPlot.addRangeMarker(startY);
    for (int i = 0; i < listeCurseursY.size(); i++)
    {
        ValueMarker curseurY = listeCurseursY.get(i);
        curseurY.setPaint(Color.blue);
        curseurY.setOutlineStroke(stroke_dash);
        NouveauPlot.addRangeMarker(curseurY);
    }   
    // Unlocking the crosshairs from the data keeps them at the stored values instead of snapping
    // to the nearest item.
    NouveauPlot.setDomainCrosshairValue(ValeurCurseurX);
    NouveauPlot.setRangeCrosshairValue(ValeurCurseurY);
    NouveauPlot.setDomainCrosshairLockedOnData(false);
    NouveauPlot.setRangeCrosshairLockedOnData(false);
 
}
/*******************************************************************************/
public ArrayList<ValueMarker> getMarker(int index)
{
    // Returns a new two-element list, X marker then Y marker, in the form addCurseurs takes back.
    ArrayList<ValueMarker> markerEnCours = new ArrayList<>();
    markerEnCours.add(listeCurseursX.get(index));
    markerEnCours.add(listeCurseursY.get(index));
    return markerEnCours;
}
/*******************************************************************************/
public void removeMarker (int index)
{
    // Removes from both lists so they stay aligned. The plot keeps drawing the markers until the
    // markers are rebuilt.
    listeCurseursX.remove(index);
    listeCurseursY.remove(index);
}
/*******************************************************************************/
public void removeMarkers ()
{
    listeCurseursX.clear();
    listeCurseursY.clear();
}
/*******************************************************************************/
public int getNbreMarkers()
{
    // add and remove keep the X and Y lists the same length, so the X size counts the pairs.
    return listeCurseursX.size();
}
/*******************************************************************************/
private void ChangedPositionCurseurPoint()
{
	// Locked crosshairs snap to the data item nearest a click.
	NouveauPlot.setDomainCrosshairLockedOnData(true);
	NouveauPlot.setRangeCrosshairLockedOnData(true);
}
/*******************************************************************************/
public void ChangedPositionCurseur()
{
 	// lockedDataCurseur picks the mode, and in either case both crosshairs are then made visible.
 	if (lockedDataCurseur)
		ChangedPositionCurseurPoint();
	else
		ChangedPositionCurseurLibre();
	visibleCurseur(true);
}
/*******************************************************************************/
public void visibleCurseur(boolean etat)
{
	NouveauPlot.setDomainCrosshairVisible(etat);
	NouveauPlot.setRangeCrosshairVisible(etat);
}
/*******************************************************************************/
public void setValeurCurseurY(double positionY)
{
	ValeurCurseurY =positionY;
}
/*******************************************************************************/
public void setCurseur(Point2D.Double ValeurCurseur1)
{
	// MarquerPositionCurseur reads this point; the reference is stored, so later changes to the
	// caller's point show up here.
	Curseur =ValeurCurseur1;
}
/*******************************************************************************/
public void setNomAxeX(String nomAxeX) 
{
	NomAxeX = nomAxeX;
}
/*******************************************************************************/
public void setNomAxeY(String nomAxeY) 
{
	NomAxeY = nomAxeY;
}
/*******************************************************************************/
public void setParametreGrille(ClassParametreGraphe parametreGrille) 
{
	ParametreGrille = parametreGrille;
}
/*******************************************************************************/
public void setFichierEnCours(ClassFenetreFichier Fichier)
{
	FichierEnCours = Fichier;
}
/*******************************************************************************/
public void setCurseurLockedData(boolean locked)
{
	// ChangedPositionCurseur reads this flag to choose between snapping to the data and the free
	// cursor.
	lockedDataCurseur =locked;
}

public boolean isCurseurLockedData()
{
	return lockedDataCurseur;
}
/******************************* CLASS ********************************/
private XYLineAndShapeRenderer Rendu = new XYLineAndShapeRenderer();
private NumberAxis AxeX;
private NumberAxis AxeY = new NumberAxis();
/**
 * Holds temporary model curves: AjouterModeleTemporaire adds to it and attaches it to the plot,
 * and initXYPlot empties it.
 */
private XYSeriesCollection XYBase = new XYSeriesCollection();
/**
 * Non-null from the start, so axis and grid setup can read it before setParametreGrille is called.
 */
private ClassParametreGraphe ParametreGrille = new ClassParametreGraphe();
/**
 * Axis titles, set by initialisationTitre from the first curve. An axis built while a title is
 * null has no label.
 */
private String NomAxeY;
private String NomAxeX;
private ArrayList<XYSeriesCollection> ListeXYBase;
private ArrayList<XYSeriesCollection> ListeXY;
private ArrayList<AbstractXYItemRenderer> ListeRendu;
private ArrayList<NumberAxis> ListeAxeYSupplementaire;
private ArrayList<Integer> ListeEmplacementAxeYSupplementaire;
/**
 * Curves in plot order: curve i uses dataset and renderer index i on both plots.
 */
private List<ClassCourbe> ListeSerie;
/**
 * Free cursor position, drawn by ChangedPositionCurseurLibre.
 */
private double ValeurCurseurX;
private double ValeurCurseurY;
/**
 * Main plot, null until initXYPlot runs.
 */
private XYPlot NouveauPlot;
/**
 * Twin plot that shares datasets, renderers and the domain axis with NouveauPlot; getXYPlotNu
 * hides its range axis.
 */
private XYPlot plotNu;
private Point2D.Double Curseur = new Point2D.Double();
private ArrayList<Annotation> ListeAnnotation;
private ClassFenetreFichier FichierEnCours;
private boolean lockedDataCurseur = false;
private ArrayList<ClassBande> ListeBande;
/**
 * Saved cursor markers, with X and Y kept as pairs at the same index in the two lists.
 */
private ArrayList<ValueMarker> listeCurseursX;
private ArrayList<ValueMarker> listeCurseursY;
/**
 * Arrow annotations, which initAnnotation adds before the text annotations.
 */
private ArrayList <XYAnnotation> listeArrow = new  ArrayList<>();

}
/************************* FIN CLASS ********************************/
