/*
 * Builds a JFreeChart category plot from a list of curves, one dataset and one renderer per curve,
 * and manages dashed cursor markers and a crosshair on that plot. Callers register curves with
 * addListeSerie, set the file window and grid parameters, then call initPlot. initPlot rebuilds
 * the plot from scratch: it clears the auxiliary lists, creates one DefaultCategoryDataset per
 * curve with the curve name as row key and each x value as a Double column key, picks a renderer
 * from the curve's renderer code, then applies the gridlines and replaces the range axis. Cursor
 * methods, grid and scale setup and getAxeX all act on the plot field, so they need a prior
 * initPlot call.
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
import java.util.Vector;

import org.jfree.chart.annotations.CategoryAnnotation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryMarker;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DefaultDrawingSupplier;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.renderer.category.AbstractCategoryItemRenderer;
import org.jfree.chart.renderer.category.AreaRenderer;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LevelRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StackedAreaRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

public class SousPlotHistogramme {

	/**
	 * Creates every list field empty; the plot stays null until initPlot, so cursor and axis
	 * methods cannot be used before then.
	 */
	public SousPlotHistogramme(){

		ListeAxeYSupplementaire = new ArrayList<NumberAxis>();
		ListeBaseDD = new ArrayList<DefaultCategoryDataset>();
		ListeRendu = new ArrayList<AbstractCategoryItemRenderer>();
		ListeEmplacementAxeYSupplementaire = new ArrayList<Integer>();
		ListeSerie = new ArrayList<ClassCourbe>();
		ListeAnnotation = new ArrayList<Annotation>();
		listeCurseursX = new ArrayList<CategoryMarker>();
		listeCurseursY = new ArrayList<ValueMarker>();

	}

	//    ARRAYLISTE DES ANNOTATIONS    --------------------------------------------------

	//ANNOTATION

	public void addAnnotation(Annotation NelleAnnotation){

		// Annotations are only kept in this list; nothing here draws them on the plot, unlike
		// addAnnotationTemporaire.
		ListeAnnotation.add(NelleAnnotation);


	}

	public void addListeEmplacementAxeYSupplementaire(int nroEmplacement){		// EMPLACEMENT AXE Y

		ListeEmplacementAxeYSupplementaire.add(nroEmplacement);

	}

	public void addListeRendu(AbstractCategoryItemRenderer RenduSupplementaire){	
		// RENDU

		ListeRendu.add(RenduSupplementaire);

	}

	/**
	 * Re-adds every stored cursor to the current plot without clearing first, so calling it twice
	 * on the same plot adds each marker twice. It is meant for a freshly built plot from initPlot,
	 * which starts with no markers.
	 */
	public void initCurseur(){

		for (int i = 0; i < listeCurseursX.size(); i++){
			CategoryMarker curseurSelect = listeCurseursX.get(i);
			NouveauPlot.addDomainMarker(curseurSelect);
		}

		for (int i = 0; i < listeCurseursY.size(); i++){
			ValueMarker curseurSelect = listeCurseursY.get(i);
			NouveauPlot.addRangeMarker(curseurSelect);
		}
	}

	/**
	 * Draws a permanent cursor at the current cursor point: a blue category marker on the x axis
	 * and a light gray value marker on the y axis. Each marker is also appended to its list, so
	 * both lists always grow by one together and index i in one matches index i in the other.
	 */
	public void MarquerPositionCurseur(){

		// With at most three fraction digits and the default rounding, 1.23456 is shown as 1.235
		// and 2.0 as 2. The decimal separator follows the default locale.
		DecimalFormat fp = new DecimalFormat();		// FORMAT L'AFFICHAGE EN DECIMAL AVEC 3 CHIFFRE APRES LA VIRGULE
		fp.setMaximumFractionDigits(3);

		// CREATION D'UN CURSEUR EN POINTILLE
				
		float [] dash ={10.0f,5.0f};	// 10 PIXELS peint 5 PIXELS rien, etc...

		// A 0.5-pixel line with a miter limit of 10 and the dash pattern above, starting at dash
		// phase 0.
		BasicStroke stroke_dash = new BasicStroke( 0.5f,            // EPAISSEUR DE LA LIGNE
				BasicStroke.CAP_BUTT,    	// STYLE DU TRAIT
				BasicStroke.JOIN_MITER,    	// CREATION ANGLE AIGU
				10.0f, dash,         		// TAILLE DES TRAITS ET ESPACES ENTRE CEUX-CI
				0.0f);						// DISTANCE D'ACCROCHE
		
		// TRACE DU CURSEUR EN X
		
		CategoryMarker startX = new CategoryMarker(curseur.x);
		// curseur.x is boxed to a Double key, so the marker lines up only with a category whose
		// key is the same Double. For example, x = 2.0 matches the column added by initPlot for an
		// x value of 2.0.
		startX.setStroke(stroke_dash);
		startX.setLabel(fp.format(curseur.x));
		startX.setPaint(Color.BLUE);						// COULEUR DU MARQUEUR
		startX.setOutlineStroke(stroke_dash);
		startX.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);	// LOCALISATION DU LABEL DANS LE MARQUEUR
		startX.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);	// LOCALISATION DU TEXTE DANS LE LABEL
		NouveauPlot.addDomainMarker(startX);

		listeCurseursX.add(startX);
		
		// TRACAGE DU CURSEUR EN Y
		
		ValueMarker startY = new ValueMarker(curseur.y);
		startY.setStroke(stroke_dash);
		startY.setLabel(fp.format(curseur.y));
		startY.setPaint(Color.LIGHT_GRAY);
		startY.setOutlineStroke(stroke_dash);
		startY.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
		startY.setLabelTextAnchor(TextAnchor.TOP_LEFT);
		NouveauPlot.addRangeMarker(startY);	//ON AFFICHE LE CURSEUR

		listeCurseursY.add(startY);

	}

	/**
	 * Only stores the point; no marker moves until MarquerPositionCurseur or
	 * ChangedPositionCurseur is called.
	 */
	public void setCurseur(Point2D.Double ValeurCurseur){

		curseur = ValeurCurseur;

	}

	/**
	 * In this mode the plot only locks the range crosshair onto data values; the markers are left
	 * unchanged.
	 */
	private void ChangedPositionCurseurPoint(){

		NouveauPlot.setRangeCrosshairLockedOnData(true);

	}

	/**
	 * Rebuilds all markers. It clears the plot's domain and range markers, draws the current
	 * position in green, then re-adds every stored cursor recolored blue. The green markers are
	 * not added to the stored lists, so the next call replaces them rather than piling them up.
	 */
	private void ChangedPositionCurseurLibre(){
		  
		NouveauPlot.clearDomainMarkers();
		NouveauPlot.clearRangeMarkers();
		
		// REMPLACE LE CURSEUR EXISTANT PAR UN CURSEUR LIBRE

		DecimalFormat fp = new DecimalFormat();		// FORMAT L'AFFICHAGE EN DECIMAL AVEC 3 CHIFFRE APRES LA VIRGULE
		fp.setMaximumFractionDigits(3);

		float [] dash ={10.0f,5.0f};	// 10 PIXELS peint 5 PIXELS rien, etc...

		BasicStroke stroke_dash = new BasicStroke( 0.5f,            // EPAISSEUR DE LA LIGNE
				BasicStroke.CAP_BUTT,    	// STYLE DU TRAIT
				BasicStroke.JOIN_MITER,    	// CREATION ANGLE AIGU
				10.0f, dash,         		// TAILLE DES TRAITS ET ESPACES ENTRE CEUX-CI
				0.0f);						// DISTANCE D'ACCROCHE
		
		// TRACE DU CURSEUR EN X
		CategoryMarker startX = new CategoryMarker(curseur.getX()); // INSTANCIE LE MARQUEUR A LA POSITION DU CURSEUR
		startX.setLabel(fp.format(curseur.getX()));					// NOM D'AFFICHAGE DU MARQUEUR (ICI LA COORDONNEE X)
		startX.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);			// LOCALISATION DU LABEL DANS LE MARQUEUR
		startX.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);			// LOCALISATION DU TEXTE DANS LE LABEL
		startX.setPaint(Color.GREEN);								// COULEUR DU MARQUEUR
		startX.setOutlineStroke(stroke_dash);
		NouveauPlot.addDomainMarker(startX); 						// IMPLANTE LE MARQUEUR X

		for (int i = 0; i < listeCurseursX.size(); i++){
			CategoryMarker curseurX = listeCurseursX.get(i);
			curseurX.setPaint(Color.BLUE);
			curseurX.setOutlineStroke(stroke_dash);
			NouveauPlot.addDomainMarker(curseurX);
		}

		// TRACE DU CURSEUR EN Y

		ValueMarker startY = new ValueMarker(curseur.getY());  	// INSTANCIE LE MARQUEUR
		startY.setLabel(fp.format(curseur.getY()));
		startY.setPaint(Color.GREEN);
		startY.setOutlineStroke(stroke_dash);
		startY.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT); 	// LOCALISATION DU LABEL DANS LE MARQUEUR
		startY.setLabelTextAnchor(TextAnchor.TOP_LEFT);     	// LOCALISATION DU TEXTE DANS LE LABEL
		NouveauPlot.addRangeMarker(startY);


		for (int i = 0; i < listeCurseursY.size(); i++){
			ValueMarker curseurY = listeCurseursY.get(i);
			curseurY.setPaint(Color.BLUE);
			curseurY.setOutlineStroke(stroke_dash);
			NouveauPlot.addRangeMarker(curseurY);
		}

		// Puts the crosshair on the cursor's y value and unlocks it from the data, so it stays at
		// the exact free position.
		NouveauPlot.setRangeCrosshairValue(curseur.getY());
		NouveauPlot.setRangeCrosshairLockedOnData(false);

	}

	/**
	 * Chooses locked or free repositioning from lockedDataCurseur, then always makes the range
	 * crosshair visible.
	 */
	public void ChangedPositionCurseur(){

		if (lockedDataCurseur) ChangedPositionCurseurPoint();
		else ChangedPositionCurseurLibre();
		visibleCurseur(true);

	}

	public CategoryMarker getCategoryMarker(int index){

		return listeCurseursX.get(index);

	}

	public ValueMarker getValueMarker(int index){

		return listeCurseursY.get(index);

	}

	/**
	 * Removes the pair at the same index from both lists, which keeps the x and y lists the same
	 * length. The markers stay on the plot until it is rebuilt or ChangedPositionCurseurLibre
	 * clears and redraws them.
	 */
	public void removeMarker(int index){

		listeCurseursX.remove(index);
		listeCurseursY.remove(index);
	}

	public void removeMarkers(){

		listeCurseursX.clear();
		listeCurseursY.clear();
	}

	/**
	 * The x list size also gives the number of pairs, because the two lists are only changed
	 * together.
	 */
	public int getNbreMarkers(){

		return listeCurseursX.size();

	}

	public void visibleCurseur(boolean etat){
		NouveauPlot.setRangeCrosshairVisible(etat);
	}

	public void addListeBaseDD(DefaultCategoryDataset serie){
		ListeBaseDD.add(serie);
	}

	public void addListeSerie(ClassCourbe NomSerie){

		ListeSerie.add(NomSerie);

	}

	/**
	 * Draws straight onto the current plot without storing the annotation, so it disappears when
	 * initPlot builds a new plot.
	 */
	public void addAnnotationTemporaire(CategoryAnnotation annotation){

		NouveauPlot.addAnnotation(annotation);

	}

	public CategoryAxis getAxeX(){

		return NouveauPlot.getDomainAxis();

	}

	/**
	 * Returns the axis field. initScalePlot installs a new axis on the plot, so after initPlot the
	 * plot's range axis is a different object from this one.
	 */
	public NumberAxis getAxeY(){

		return AxeY;

	}

	public DefaultCategoryDataset getBaseDD(){

		return BaseDD;

	}

	public CategoryItemRenderer getRendu(){

		return Rendu;

	}

	public CategoryPlot getCategoryPlotCombined(){

		return NouveauPlot;

	}

	/**
	 * Styles the last registered curve through the shared renderer Rendu, at series index
	 * getNbreSeries() - 1. The curve must already be in ListeSerie. Axis titles are set only when
	 * it is the first curve (index 0). getSymbole() must be a valid index into
	 * DEFAULT_SHAPE_SEQUENCE, or the array lookup throws.
	 */
	private void AjouterElementSerie(ClassCourbe CourbeEnCours, int Index){

		if (!CourbeEnCours.isModeleCourbe())
			CourbeEnCours.initialisationValeursCourbe();
		int NroSerieEnCours = this.getNbreSeries() - 1;

		// AFFECTE LES PROPRIETES DE LA COURBE EN COURS

		this.setSeriesPaint(NroSerieEnCours,CourbeEnCours.getCouleurCourbe());
		this.setSeriesShape(NroSerieEnCours,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[CourbeEnCours.getSymbole()]);
		this.setSeriesStroke(NroSerieEnCours, CourbeEnCours.getStroke(),true);

		// DEFINI LE NOM DES AXES SI APPARTIENT A UNE NOUVELLE COURBE

		InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();

		if (NroSerieEnCours==0){ // LA COURBE A ETE PLACEE EN POSITION 0
			//    ORDONNEES

			ClassVariable VarY = InterVariable.getElementNomVariable(CourbeEnCours.getTexteOrdonnee());
			String TitreOrdonnee = new String (VarY.getNomVariable()+"("+VarY.getUniteVariable()+")");
			this.setNomAxeY(TitreOrdonnee);

			//    ABSCISSE

			ClassVariable VarX = InterVariable.getElementNomVariable(CourbeEnCours.getTexteAbscisse());
			String TitreAbscisse = new String (VarX.getNomVariable()+"("+VarX.getUniteVariable()+")");
			this.setNomAxeX(TitreAbscisse);

		}

	}

	/**
	 * Builds a bar renderer for the curve at series 0 and queues it in ListeRendu. When the curve
	 * asks for an extra y axis, it also records a colored, auto-ranged axis and its position code
	 * in two parallel lists.
	 */
	private void AjouterUneNouvelleBaseDonnees(ClassCourbe CourbeEnCours){


		CourbeEnCours.initialisationValeursCourbe();
		BarRenderer renderer = new BarRenderer();
		renderer.setSeriesPaint(0,CourbeEnCours.getCouleurCourbe());
		renderer.setSeriesShape(0,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[CourbeEnCours.getSymbole()]);
		renderer.setSeriesStroke(0, CourbeEnCours.getStroke(),true);
		renderer.setSeriesVisible(0,true);

		this.addListeRendu(renderer);

		InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();

		// ON VERIFIE SI LA NOUVELLE COURBE NE NECESSITE PAS UN AXE SUPPLEMENTAIRE

		if (CourbeEnCours.getAxeYSupplementaire()){

			//AXE Y

			ClassVariable VarEnCoursY = InterVariable.getElementNomVariable(CourbeEnCours.getTexteOrdonnee());
			String NouveauNomOrdonnee = new String (VarEnCoursY.getNomVariable()+"("+VarEnCoursY.getUniteVariable()+")");
			NumberAxis NelleAxeY = new NumberAxis(NouveauNomOrdonnee);
			NelleAxeY.setAxisLinePaint(CourbeEnCours.getCouleurCourbe());
			NelleAxeY.setLabelPaint(CourbeEnCours.getCouleurCourbe());
			NelleAxeY.setAutoRange(true);

			// EMPLACEMENT AXE Y

			this.addListeEmplacementAxeYSupplementaire(CourbeEnCours.getEmplacementAxeY());

			// AXE Y SUPPLEMENTAIRE

			this.addAxeYSupplementaire(NelleAxeY);

		}

	}	

	/**
	 * Maps the renderer code to a renderer: 0 bar, 1 line, 2 3D bar, 3 area, 4 stacked area, 5
	 * level. Any other code leaves the variable null, so null is returned and initPlot installs no
	 * renderer for that dataset.
	 */
	private AbstractCategoryItemRenderer getRenderer(ClassCourbe Courbe){

		Object renderer = null;

		switch (Courbe.getRenderer()){

		case 0: renderer = RendererBar(Courbe);break;
		case 1: renderer = RendererLigne(Courbe);break;
		case 2: renderer = RendererBar3D(Courbe);break;
		case 3: renderer = RendererArea(Courbe);break;
		case 4: renderer = RendererStackedArea(Courbe);break;
		case 5: renderer = RendererLevel(Courbe);break;

		}

		return (AbstractCategoryItemRenderer)renderer;
		
	}

	/**
	 * Builds titles as name(unit), for example a variable named Speed with unit m/s gives
	 * "Speed(m/s)". The getElementNomVariable lookup must find both variable names, because its
	 * result is dereferenced without a check.
	 */
	private void initialisationTitre(ClassCourbe CourbeInitial){

		InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
		ClassVariable VarY = InterVariable.getElementNomVariable(CourbeInitial.getTexteOrdonnee());
		String TitreOrdonnee = new String (VarY.getNomVariable()+"("+VarY.getUniteVariable()+")");
		this.setNomAxeY(TitreOrdonnee);
		ClassVariable VarX = InterVariable.getElementNomVariable(CourbeInitial.getTexteAbscisse());
		String TitreAbscisse = new String (VarX.getNomVariable()+"("+VarX.getUniteVariable()+")");
		this.setNomAxeX(TitreAbscisse);

	}

	/**
	 * Only series 0 is in each single-curve dataset built by initPlot. The series 1 styling
	 * applies only to a dataset that has a second row.
	 */
	private AreaRenderer RendererArea(ClassCourbe Courbe){

		AreaRenderer RendererCourbe = new AreaRenderer();
		RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());
		RendererCourbe.setSeriesShape(0,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
		RendererCourbe.setSeriesStroke(0, Courbe.getStroke()); 
		if (Courbe.getAvecLissage()){
			RendererCourbe.setSeriesPaint(1,Courbe.getCouleurCourbe());
			RendererCourbe.setSeriesStroke(1, Courbe.getStroke(),true); 
		}

		// SI ON DECIDE D'AVOIR DES ITEMS AVEC DES LABELS

		if (Courbe.islabelItem()){

			RendererCourbe.setSeriesItemLabelGenerator(0,new StandardCategoryItemLabelGenerator());
			RendererCourbe.setSeriesItemLabelsVisible(0, true);

		}

		return RendererCourbe;

	}


	private StackedAreaRenderer RendererStackedArea(ClassCourbe Courbe){

		StackedAreaRenderer RendererCourbe = new StackedAreaRenderer();
		RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());

		// SI ON DECIDE D'AVOIR DES ITEMS AVEC DES LABELS

		if (Courbe.islabelItem()){

			RendererCourbe.setSeriesItemLabelGenerator(0,new StandardCategoryItemLabelGenerator());
			RendererCourbe.setSeriesItemLabelsVisible(0, true);

		}

		return RendererCourbe;

	}

	private LevelRenderer RendererLevel(ClassCourbe Courbe){

		LevelRenderer RendererCourbe = new LevelRenderer();
		RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());

		// SI ON DECIDE D'AVOIR DES ITEMS AVEC DES LABELS

		if (Courbe.islabelItem()){

			RendererCourbe.setSeriesItemLabelGenerator(0,new StandardCategoryItemLabelGenerator());
			RendererCourbe.setSeriesItemLabelsVisible(0, true);

		}

		return RendererCourbe;

	}

	private BarRenderer3D RendererBar3D(ClassCourbe Courbe){

		BarRenderer3D RendererCourbe = new BarRenderer3D();
		RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());
		RendererCourbe.setSeriesShape(0,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
		RendererCourbe.setSeriesStroke(0, Courbe.getStroke()); 
		// For 3D bars the curve's line flag decides whether series 0 is shown at all.
		RendererCourbe.setSeriesVisible(0,Courbe.getAvecLigne());

		// SI ON DECIDE D'AVOIR DES ITEMS AVEC DES LABELS

		if (Courbe.islabelItem()){

			RendererCourbe.setSeriesItemLabelGenerator(0,new StandardCategoryItemLabelGenerator());
			RendererCourbe.setSeriesItemLabelsVisible(0, true);

		}

		return RendererCourbe;

	}

	private BarRenderer RendererBar(ClassCourbe Courbe){

		BarRenderer RendererCourbe = new BarRenderer();

		// SI ON DECIDE D'AVOIR DES ITEMS AVEC DES LABELS

		if (Courbe.islabelItem()){

			RendererCourbe.setSeriesItemLabelGenerator(0,new StandardCategoryItemLabelGenerator());
			RendererCourbe.setSeriesItemLabelsVisible(0, true);

		}

		RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());

		return RendererCourbe;

	}

	private LineAndShapeRenderer RendererLigne(ClassCourbe Courbe){

		LineAndShapeRenderer RendererCourbe = new LineAndShapeRenderer();
		RendererCourbe.setSeriesPaint(0,Courbe.getCouleurCourbe());
		RendererCourbe.setSeriesShape(0,DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
		RendererCourbe.setSeriesStroke(0, Courbe.getStroke()); 
		RendererCourbe.setSeriesLinesVisible(0,true);
		// The line is always drawn; point symbols depend on the curve's points flag.
		RendererCourbe.setSeriesShapesVisible(0,Courbe.getAvecPoints());

		// SI ON DECIDE D'AVOIR DES ITEMS AVEC DES LABELS

		if (Courbe.islabelItem()){

			RendererCourbe.setSeriesItemLabelGenerator(0,new StandardCategoryItemLabelGenerator());
			RendererCourbe.setSeriesItemLabelsVisible(0, true);

		}

		return RendererCourbe;

	}

	/**
	 * Applies the grid settings from ParametreGrille. When a line style is null, a thin 0.2 solid
	 * stroke is used instead.
	 */
	public void initGrillePlot(){

		// DEFINITION DU QUADRILLAGE

		NouveauPlot.setDomainGridlinesVisible(ParametreGrille.getGrilleVerticale());

		if (ParametreGrille.getStyleTraitVertical()!=null){

			NouveauPlot.setDomainGridlineStroke(ParametreGrille.getStyleTraitVertical());

		}

		else 
			NouveauPlot.setDomainGridlineStroke(new BasicStroke(0.2f));

		NouveauPlot.setRangeGridlinesVisible(ParametreGrille.getGrilleHorizontale());

		if (ParametreGrille.getStyleTraitHorizontal()!=null){

			NouveauPlot.setRangeGridlineStroke(ParametreGrille.getStyleTraitHorizontal());

		}

		else 
			NouveauPlot.setRangeGridlineStroke(new BasicStroke(0.2f));

	}

	/**
	 * Replaces the plot's range axis with a new axis titled NomAxeY, so this must run after
	 * initialisationTitre has set that name. The scale code 1 selects a logarithmic axis; any
	 * other value selects a linear one.
	 */
	public void initScalePlot(){

		if (ParametreGrille.getScaleY() == 1){ // AXE Y LOGARITHMIQUE

			LogarithmicAxis yAxis = new LogarithmicAxis(NomAxeY);
			// Non-strict mode with negatives allowed lets the log axis work with zero or negative
			// data instead of rejecting it. A manual range is applied only when automatic scaling
			// is off.
			yAxis.setStrictValuesFlag(false);
			yAxis.setAllowNegativesFlag(true);
			if (!ParametreGrille.isScaleY_automatique()){

				yAxis.setRange(ParametreGrille.getYmin(), ParametreGrille.getYmax());
			}
			NouveauPlot.setRangeAxis(yAxis);

		}

		else{			// AXE Y LINEAIRE

			NumberAxis yAxis = new NumberAxis(NomAxeY);
			if (!ParametreGrille.isScaleY_automatique()) yAxis.setRange(ParametreGrille.getYmin(), ParametreGrille.getYmax());
			NouveauPlot.setRangeAxis(yAxis);

		}
		
	}

	/**
	 * Full rebuild. Every call creates a new CategoryPlot, so markers and temporary annotations on
	 * the previous plot are not carried over; call initCurseur afterwards to restore stored
	 * cursors.
	 */
	public CategoryPlot initPlot(){

		this.removeBaseDD();	
		this.removeAllAxeYSupplementaire();				// Efface tous les axe Y supplementaire dans la liste
		this.removeListeEmplacementAxeYSupplementaire();
		this.removeListeRendu();						// Efface le rendu
		NouveauPlot = new CategoryPlot();	
		NouveauPlot.setRangeAxis(AxeY);

		int NroSerieEnCours	= -1; // NUMERO DE LA SERIE EN COURS
		int NroDataset = -1;
		int NbreAxeY = 0;
		int NbreAxeX = 0;

		// On cree les dataset

		for (int i=0; i < ListeSerie.size(); i++){

			DefaultCategoryDataset DatasetEnCours = new DefaultCategoryDataset();
			ClassCourbe CourbeEnCours = ListeSerie.get(i);
			// Each curve needs the file window before it computes its values; curves marked as
			// models keep their values without recomputing them.
			CourbeEnCours.setFichierEnCours(FichierEnCours);
            if (!CourbeEnCours.isModeleCourbe()) CourbeEnCours.initialisationValeursCourbe();
			String NomSerie = new String(CourbeEnCours.getNomCourbe());
			for (int nroValeur = 0; nroValeur < CourbeEnCours.getXYSeries().getItemCount(); nroValeur ++){
				// Category keys are the x values as Doubles, so equal x values within one curve
				// overwrite each other. For example, points (1.0, 5) and (1.0, 7) leave only 7 in
				// column 1.0.
				DatasetEnCours.addValue(CourbeEnCours.getXYSeries().getY(nroValeur),NomSerie,CourbeEnCours.getXYSeries().getX(nroValeur).doubleValue());
			}
			NroSerieEnCours ++;
			// Only the first curve sets the axis titles used by initScalePlot.
			if (NroSerieEnCours == 0)	this.initialisationTitre(CourbeEnCours);
			AbstractCategoryItemRenderer RenduCourbeEnCours = this.getRenderer(CourbeEnCours); // POUR CHAQUE COURBE ON PREND LE RENDU SPECIFIQUE
			// Dataset i and renderer i share curve i's index, which keeps each curve paired with
			// its own style.
			NouveauPlot.setDataset(i,DatasetEnCours);
			NouveauPlot.setRenderer(i,RenduCourbeEnCours);

		}

		// The grid and scale must be applied after the loop, because initScalePlot swaps out the
		// range axis set above.
		this.initGrillePlot(); 
        this.initScalePlot();

		return NouveauPlot;

	}

	public Annotation getElementAnnotation(int Index){	//ANNOTATION



		return ListeAnnotation.get(Index);

	}

	/**
	 * Returns the live list, so changes made by the caller change this object's annotations.
	 */
	public ArrayList<Annotation> getListeAnnotation(){


		return ListeAnnotation;

	}

	public int getNbreAnnotation(){



		return ListeAnnotation.size();

	}

	public ClassParametreGraphe getParametreGrille(){

		return ParametreGrille;

	}

	/**
	 * Replaces the renderer that the setSeries* helpers delegate to.
	 */
	public void setRendu(BarRenderer Renderer){

		Rendu = Renderer;

	}

	public void removeBaseDD(){

		BaseDD.clear();

	}

	public int getNbreSeries(){

		return ListeSerie.size();

	}

	public ClassCourbe getListeSerie(int Index){

		return ListeSerie.get(Index);

	}

	/**
	 * Builds a new list of names in series order; changing it does not affect ListeSerie.
	 */
	public ArrayList<String> getListeNomSerie(){

		ArrayList<String> Liste = new ArrayList<String>();		
		for (int i=0; i < ListeSerie.size(); i++){

			Liste.add(ListeSerie.get(i).getNomCourbe());

		}

		return Liste;
	}

	public ArrayList<ClassCourbe> getListeSerie(){

		return ListeSerie;

	}

	public Vector<String> getVectorListeNomSerie(){

		// Initial capacity 0 with a growth step of 1, so the vector grows one slot per name.
		Vector<String> Liste = new Vector<String> (0,1);	
		for (int i=0; i < ListeSerie.size(); i++){

			Liste.addElement(ListeSerie.get(i).getNomCourbe());

		}

		return Liste;
	}

	public void removeListeSerie(){

		ListeSerie.clear();

	}

	public String getNomAxeX(){

		return NomAxeX;

	}

	public String getNomAxeY(){

		return NomAxeY;

	}

	public void removeListeRendu(){	
		// RENDU

		ListeRendu.clear();

	}

	public void removeAllAnnotation
	(){	//Annotation

		ListeAnnotation.clear();

	}

	public void removeAnnotation(int Index){

		ListeAnnotation.remove(Index);


	}

	public void removeListeEmplacementAxeYSupplementaire(){		// EMPLACEMENT AXE Y

		ListeEmplacementAxeYSupplementaire.clear();

	}

	public void addAxeYSupplementaire(NumberAxis axeSupplementaire){	
		// AXE Y SUPPLEMENTAIRE

		ListeAxeYSupplementaire.add(axeSupplementaire);

	}

	/**
	 * Clears the per-axis dataset list along with the extra axes.
	 */
	public void removeAllAxeYSupplementaire(){

		ListeAxeYSupplementaire.clear();
		ListeBaseDD.clear();

	}

	public void removeElementListeSerie(int Index){

		ListeSerie.remove(Index);

	}

	/**
	 * Removes only the first curve whose name matches. If no name matches, the index passes the
	 * end of the list and get throws IndexOutOfBoundsException; an empty list throws on the first
	 * get.
	 */
	public void removeElementListeSerie(String NomSerie){

		int NroSerie = 0;
		boolean SerieEfface = false;

		//      COURBES

		do {if ((ListeSerie.get(NroSerie)).getNomCourbe().equals(NomSerie)){ListeSerie.remove(NroSerie);SerieEfface = true;}NroSerie = NroSerie + 1;}
		while (!SerieEfface);

	}

	public void removeAxeYSupplementaire(int Index){	// AXE Y SUPPLEMENTAIRE

		ListeAxeYSupplementaire.remove(Index);

	}

	public void setAnnotation(Annotation nelleAnnotation, int Index){

		ListeAnnotation.set(Index, nelleAnnotation);

	}

	public void setElementAtListeSerie(ClassCourbe CourbeModifie, int Index){

		ListeSerie.set(Index, CourbeModifie);

	}

	public void setFichierEnCours(ClassFenetreFichier fichier){

		FichierEnCours = fichier;

	}

	/**
	 * Stores the caller's list itself, so both sides share later changes.
	 */
	public void setListeAnnotation(ArrayList<Annotation> TableauAnnotation){
		// ANNOTATION

		ListeAnnotation = TableauAnnotation;


	}

	/**
	 * Acts on Rendu, the shared bar renderer, and not on the per-curve renderers that initPlot
	 * installs.
	 */
	public void setSeriesPaint(int series, Paint paint){

		Rendu.setSeriesPaint(series, paint);

	}

	public void setSeriesShape(int series, Shape shape){

		Rendu.setSeriesShape(series, shape);

	}

	public void setSeriesStroke(int series, Stroke stroke,boolean notify){

		Rendu.setSeriesStroke(series, stroke,notify);

	}

	public void setNomAxeX(String nomAxeX){

		NomAxeX = nomAxeX;

	}

	public void setNomAxeY(String nomAxeY){

		NomAxeY = nomAxeY;

	}

	public void setParametreGrille(ClassParametreGraphe parametreGrille){

		ParametreGrille = parametreGrille;

	}

	/**
	 * Shared renderer used by the setSeries* helpers and by AjouterElementSerie.
	 */
	private BarRenderer Rendu = new BarRenderer();	// DEFINITION DU RENDU
	private CategoryAxis AxeX;						// DEFINITION DE L'AXE DES X
	private NumberAxis AxeY = new NumberAxis();			// DEFINITION DE L'AXE DES Y
	/**
	 * Emptied by removeBaseDD at the start of each initPlot; the plot's datasets are created
	 * separately, one per curve.
	 */
	private DefaultCategoryDataset BaseDD = new DefaultCategoryDataset();	// CREATION DE LA BASE DE DONNEES
	private ClassParametreGraphe ParametreGrille = new ClassParametreGraphe();
	private String NomAxeY;
	private String NomAxeX;
	private ArrayList<DefaultCategoryDataset> ListeBaseDD;
	private ArrayList<AbstractCategoryItemRenderer> ListeRendu;		// RENDU
	private ArrayList<NumberAxis> ListeAxeYSupplementaire;
	private ArrayList<Integer> ListeEmplacementAxeYSupplementaire;	
	private ArrayList<ClassCourbe> ListeSerie;
	/**
	 * Null until initPlot runs; each initPlot call replaces it.
	 */
	private CategoryPlot NouveauPlot;
	private ArrayList<Annotation> ListeAnnotation; 			//	ANNOTATION
	private ClassFenetreFichier FichierEnCours;
	/**
	 * Starts at (0, 0), so a marker drawn before setCurseur is placed at x = 0.0 and y = 0.
	 */
	private Point2D.Double curseur = new Point2D.Double();
	/**
	 * Kept parallel to listeCurseursY: the entries at the same index form one cursor.
	 */
	private ArrayList<CategoryMarker> listeCurseursX;
	private ArrayList<ValueMarker> listeCurseursY;
	/**
	 * Chooses the locked branch in ChangedPositionCurseur; it starts false, so the free branch
	 * runs.
	 */
	private boolean lockedDataCurseur = false;

}
