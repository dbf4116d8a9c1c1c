/*
 * Builds and maintains two JFreeChart XY plots for a list of curves. NouveauPlot is the displayed
 * plot, and plotNu is a companion plot that gets the same datasets, renderers and X axis object.
 * initXYPlot rebuilds both from ListeSerie: it takes the axes from ParametreGrille, gives each
 * curve its own dataset and a renderer picked by the curve's renderer code, then applies labels
 * and gridlines. For the cursor, setCurseur stores a point, ChangedPositionCurseur draws it, and
 * MarquerPositionCurseur fixes it as a pair of markers in listeCurseursX and listeCurseursY, which
 * survive rebuilds. Both plots are null until initXYPlot runs, so every plot, cursor and
 * temporary-annotation call needs initXYPlot first.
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

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardXYItemLabelGenerator;
import org.jfree.chart.labels.XYItemLabelGenerator;
import org.jfree.chart.plot.DefaultDrawingSupplier;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.AbstractCategoryItemRenderer;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.renderer.xy.XYStepAreaRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * Determine le sous-plot associe a la courbe
 */

public class SousPlotFFT {

    /**
     * Creation des differentes listes contenant les courbes et les axes pour le sous-graphes
     */
    public SousPlotFFT() {
        super();
        // Only the lists are created here; Rendu, AxeY, BaseDD, ParametreGrille and curseur are
        // set where they are declared. NouveauPlot and plotNu stay null until initXYPlot.
        ListeAxeYSupplementaire = new ArrayList<NumberAxis>();
        ListeBaseDD = new ArrayList<DefaultCategoryDataset>();
        ListeRendu = new ArrayList<AbstractCategoryItemRenderer>();
        ListeEmplacementAxeYSupplementaire = new ArrayList<Integer>();
        ListeSerie = new ArrayList<ClassCourbe>();
        ListeAnnotation = new ArrayList<Annotation>();
        listeCurseursX = new ArrayList<ValueMarker>();
        listeCurseursY = new ArrayList<ValueMarker>();
    }

    public void addAnnotation(Annotation NelleAnnotation) {
        // The annotation is only stored in the list and is not drawn on the plot, unlike
        // addAnnotationTemporaire.
        ListeAnnotation.add(NelleAnnotation);
    }

    public void addCurseurs(ArrayList<ValueMarker> listeCurseur) {
        // Expects at least two markers, with index 0 the X (domain) marker and index 1 the Y
        // (range) marker; extra elements are ignored and fewer throw IndexOutOfBoundsException.
        // Both lists grow together, so a pair shares one index.
        listeCurseursX.add(listeCurseur.get(0));
        listeCurseursY.add(listeCurseur.get(1));
    }

    public void addListeEmplacementAxeYSupplementaire(int nroEmplacement) {
        ListeEmplacementAxeYSupplementaire.add(nroEmplacement);
    }

    public void addListeRendu(AbstractCategoryItemRenderer RenduSupplementaire) {
        ListeRendu.add(RenduSupplementaire);
    }

    public void addListeBaseDD(DefaultCategoryDataset serie) {
        ListeBaseDD.add(serie);
    }

    public void addListeSerie(ClassCourbe nomSerie) {
        ListeSerie.add(nomSerie);
    }

    public void addAnnotationTemporaire(XYAnnotation annotation) {
        // Goes straight onto the current plot and not into ListeAnnotation, so it disappears when
        // initXYPlot replaces NouveauPlot.
        NouveauPlot.addAnnotation(annotation);
    }

    /**
     * @return l'axe des abscisses en cours
     */
    public ValueAxis getAxeX() {
        // Builds a new axis on every call that is not attached to any plot; scale code 1 gives a
        // logarithmic axis and any other value a linear one.
        if (ParametreGrille.getScaleX() == 1) {
            LogarithmicAxis axeX = new LogarithmicAxis(NomAxeX);
            // Turning strict values off and allowing negatives lets the log axis take non-positive
            // data instead of raising an error.
            axeX.setStrictValuesFlag(false);
            axeX.setAllowNegativesFlag(true);
            if (!ParametreGrille.isScaleX_automatique()) {
                axeX.setRange(ParametreGrille.getXmin(), ParametreGrille.getXmax());
            }
            return axeX;
        } else {
            NumberAxis axeX = new NumberAxis(NomAxeX);
            if (!ParametreGrille.isScaleX_automatique()) {
                axeX.setRange(ParametreGrille.getXmin(), ParametreGrille.getXmax());
            } else {
                axeX.setAutoRange(true);
            }
            return axeX;
        }
    }

    /**
     * @return l'axe des ordonnees
     */
    public NumberAxis getAxeY() {
        return AxeY;
    }

    /**
     * @return the BaseDD
     */
    public DefaultCategoryDataset getBaseDD() {
        return BaseDD;
    }

    /**
     * @return the Rendu
     */
    public CategoryItemRenderer getRendu() {
        return Rendu;
    }

    public ArrayList<ValueMarker> getMarker(int index) {
        // Returns a fresh two-element list in the same X-then-Y order that addCurseurs reads, but
        // the markers are the stored objects themselves, so changing one changes the stored
        // cursor.
        ArrayList<ValueMarker> markerEnCours = new ArrayList<ValueMarker>();
        markerEnCours.add(listeCurseursX.get(index));
        markerEnCours.add(listeCurseursY.get(index));
        return markerEnCours;
    }

    public void removeMarker(int index) {
        // Removes the pair from the lists only; markers already drawn stay on the plot until the
        // free cursor clears them or initXYPlot builds a new plot.
        listeCurseursX.remove(index);
        listeCurseursY.remove(index);
    }

    public void removeMarkers() {
        listeCurseursX.clear();
        listeCurseursY.clear();
    }

    public int getNbreMarkers() {
        // Counts the X list, which matches the Y list as long as markers are added and removed
        // only through the paired methods here.
        return listeCurseursX.size();
    }

    /**
     * @return XYPlot
     */
    public XYPlot getXYPlot() {
        // Null before the first initXYPlot, and a new object after each one, so a reference kept
        // by a caller goes stale on rebuild.
        return NouveauPlot;
    }

    /**
     * Fixes the current cursor position as a stored pair of markers. The position comes from
     * setCurseur, and the markers go both onto the plot and into the lists, so a later free cursor
     * move or initXYPlot redraws them.
     */
    public void MarquerPositionCurseur() {
        // Up to three fraction digits, so 12.34567 gives the label "12.346" and 2.5 stays "2.5";
        // grouping follows the default locale.
        DecimalFormat fp = new DecimalFormat();
        fp.setMaximumFractionDigits(3);

        // Format de la ligne lors de l'affichage d'un trace en pointille
        float[] dash = {10, 5};
        BasicStroke stroke_dash = new BasicStroke(
                0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f);

        // Reads curseur as set by setCurseur; without a prior call this is the default point (0,
        // 0).
        ValueMarker startX = new ValueMarker(curseur.getX());
        startX.setStroke(stroke_dash);
        startX.setLabel(fp.format(curseur.getX()));
        startX.setPaint(Color.BLUE);
        startX.setOutlineStroke(stroke_dash);
        startX.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
        startX.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
        NouveauPlot.addDomainMarker(startX);
        // Drawn on the plot and also kept in the list, so the stored pair keeps one index across
        // both lists.
        listeCurseursX.add(startX);

        ValueMarker startY = new ValueMarker(curseur.getY());
        startY.setStroke(stroke_dash);
        startY.setLabel(fp.format(curseur.getY()));
        // Light gray only until the next free cursor move, which repaints every stored marker
        // blue.
        startY.setPaint(Color.LIGHT_GRAY);
        startY.setOutlineStroke(stroke_dash);
        startY.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
        startY.setLabelTextAnchor(TextAnchor.TOP_LEFT);
        NouveauPlot.addRangeMarker(startY);
        listeCurseursY.add(startY);
    }

    public void visibleCurseur(boolean etat) {
        // Shows or hides both crosshair lines, which are separate from the value markers.
        NouveauPlot.setDomainCrosshairVisible(etat);
        NouveauPlot.setRangeCrosshairVisible(etat);
    }

    public void setCurseur(Point2D.Double ValeurCurseur) {
        // Only stores the point; nothing is drawn until ChangedPositionCurseur or
        // MarquerPositionCurseur reads it.
        curseur = ValeurCurseur;
    }

    private void ChangedPositionCurseurPoint() {
        // Accroche le curseur sur les points de donnees
        NouveauPlot.setDomainCrosshairLockedOnData(true);
        NouveauPlot.setRangeCrosshairLockedOnData(true);

    }

    private void ChangedPositionCurseurLibre() {
        // Supprime l'ensemble des curseurs precedents
        NouveauPlot.clearDomainMarkers();
        NouveauPlot.clearRangeMarkers();

        // DecimalFormat pour l'affichage de la valeur du curseur
        DecimalFormat fp = new DecimalFormat();
        fp.setMaximumFractionDigits(3);

        // Trait vertical a la position du curseur
        ValueMarker startX = new ValueMarker(
                curseur.getX());
        startX.setLabel(fp.format(curseur.getX()));
        startX.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
        startX.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
        startX.setPaint(Color.GREEN);

        // Format de la ligne lors de l'affichage d'un trace en pointille
        float[] dash = {10, 5};
        BasicStroke stroke_dash = new BasicStroke(
                0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f);
        startX.setOutlineStroke(stroke_dash);

        // Ajout le trait vertical sur le graphe
        NouveauPlot.addDomainMarker(startX);

        // Puts back the same marker objects held in the list, recolouring each one blue and
        // dashing its outline.
        for (int i = 0; i < listeCurseursX.size(); i++) {
            ValueMarker curseurX = listeCurseursX.get(i);
            curseurX.setPaint(Color.BLUE);
            curseurX.setOutlineStroke(stroke_dash);
            NouveauPlot.addDomainMarker(curseurX);
        }

        ValueMarker startY = new ValueMarker(
                curseur.getY());
        startY.setLabel(fp.format(curseur.getY()));
        startY.setPaint(Color.GREEN);
        startY.setOutlineStroke(stroke_dash);
        startY.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
        startY.setLabelTextAnchor(TextAnchor.TOP_LEFT);

        // Ajoute le trait horizontal sur le graphe
        NouveauPlot.addRangeMarker(startY);

        for (int i = 0; i < listeCurseursY.size(); i++) {
            ValueMarker curseurY = listeCurseursY.get(i);
            curseurY.setPaint(Color.BLUE);
            curseurY.setOutlineStroke(stroke_dash);
            NouveauPlot.addRangeMarker(curseurY);
        }
        // Places the crosshair exactly on the green marker; the unlocking below keeps JFreeChart
        // from moving it to a data point.
        NouveauPlot.setDomainCrosshairValue(curseur.getX());
        NouveauPlot.setRangeCrosshairValue(curseur.getY());

        NouveauPlot.setDomainCrosshairLockedOnData(false);
        NouveauPlot.setRangeCrosshairLockedOnData(false);
    }

    public void ChangedPositionCurseur() {
        // True snaps the cursor to data points and false draws a free cursor at curseur; in both
        // cases the crosshair is made visible afterwards.
        if (lockedDataCurseur) {
            ChangedPositionCurseurPoint();
        } else {
            ChangedPositionCurseurLibre();
        }
        visibleCurseur(true);

    }

    private void AjouterElementSerie(ClassCourbe CourbeEnCours) {
        /**
         * Si la courbe n'a pas de modele, initialise les donnees de la courbe
         */
        if (!CourbeEnCours.isModeleCourbe()) {
            CourbeEnCours.initialisationValeursCourbe();
        }

        /**
         * Recupere le numero de la serie et modifie le plot en fonction de sa valeur
         *
         */
        int NroSerieEnCours = getNbreSeries() - 1;
        setSeriesPaint(NroSerieEnCours, CourbeEnCours.getCouleurCourbe());
        setSeriesShape(NroSerieEnCours, DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[CourbeEnCours.getSymbole()]);
        setSeriesStroke(NroSerieEnCours, CourbeEnCours.getStroke(), true);

        /**
         * Recupere le fichier en cours et la liste des variable
         *
         */
        ClassFenetreFichier FichierEnCours = FrameMDI.GestionBureaux.elementAt(
                FrameMDI.jTabFichier.getSelectedTab().getIndex());
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();

        /**
         * Modification du nom de l'ordonnee et de l'abscisse
         *
         */
        if (NroSerieEnCours == 0) {
            ClassVariable VarY = InterVariable.getElementVariable(FrameMDI.DeterminationVariable(
                    CourbeEnCours.getTexteOrdonnee(), FichierEnCours));
            String TitreOrdonnee = new String(VarY.getNomVariable() + "(" + VarY.getUniteVariable() + ")");
            setNomAxeY(TitreOrdonnee);

            ClassVariable VarX = InterVariable.getElementVariable(FrameMDI.DeterminationVariable(
                    CourbeEnCours.getTexteAbscisse(), FichierEnCours));
            String TitreAbscisse = new String(VarX.getNomVariable() + "(" + VarX.getUniteVariable() + ")");
            setNomAxeX(TitreAbscisse);
        }
    }

    private void AjouterUneNouvelleBaseDonnees(ClassCourbe CourbeEnCours) {
        /**
         * Initialisation des valeurs pour la courbe
         *
         */
        CourbeEnCours.initialisationValeursCourbe();

        /**
         * Ajouter le nouveau renduu
         *
         */
        BarRenderer renderer = new BarRenderer();
        renderer.setSeriesPaint(0, CourbeEnCours.getCouleurCourbe());
        renderer.setSeriesShape(0, DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[CourbeEnCours.getSymbole()]);
        renderer.setSeriesStroke(0, CourbeEnCours.getStroke(), true);
        renderer.setSeriesVisible(0, true);

        addListeRendu(renderer);

        ClassFenetreFichier FichierEnCours = FrameMDI.GestionBureaux.elementAt(
                FrameMDI.jTabFichier.getSelectedTab().getIndex());
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();

        if (CourbeEnCours.getAxeYSupplementaire()) {
            ClassVariable VarEnCoursY = InterVariable.getElementVariable(FrameMDI.DeterminationVariable(
                    CourbeEnCours.getTexteOrdonnee(), FichierEnCours));
            String NouveauNomOrdonnee = new String(VarEnCoursY.getNomVariable() + "(" + VarEnCoursY.getUniteVariable() + ")");
            NumberAxis NelleAxeY = new NumberAxis(NouveauNomOrdonnee);
            NelleAxeY.setAxisLinePaint(CourbeEnCours.getCouleurCourbe());
            NelleAxeY.setLabelPaint(CourbeEnCours.getCouleurCourbe());
            NelleAxeY.setAutoRange(true);

            addListeEmplacementAxeYSupplementaire(CourbeEnCours.getEmplacementAxeY());
            addAxeYSupplementaire(NelleAxeY);
        }
    }

    private AbstractXYItemRenderer getRenderer(ClassCourbe Courbe) {
        AbstractXYItemRenderer renderer = null;
        Object o;

        // Renderer code 0 gives bars, 1 lines with shapes, 2 a filled area and 3 a step area; any
        // other code, such as 7, falls back to bars.
        switch (Courbe.getRenderer()) {
            case 0:
                o = RendererBar(Courbe);
                break;

            case 1:
                o = RendererLigne(Courbe);
                break;

            case 2:
                o = RendererArea(Courbe);
                break;

            case 3:
                o = RendererStackedArea(Courbe);
                break;

            default:
                o = RendererBar(Courbe);
                break;
        }

        // The cast holds because every branch returns a subclass of AbstractXYItemRenderer.
        return (AbstractXYItemRenderer) o;
    }

    private void initialisationTitre(ClassCourbe CourbeInitial) {
        // Takes the raw text of the first curve's axis fields as the axis names; these become
        // visible through the label calls at the end of initXYPlot.
        setNomAxeY(CourbeInitial.getTexteOrdonnee());
        setNomAxeX(CourbeInitial.getTexteAbscisse());
    }

    private XYAreaRenderer RendererArea(ClassCourbe Courbe) {
        XYAreaRenderer RendererCourbe = new XYAreaRenderer();

        RendererCourbe.setSeriesPaint(0, Courbe.getCouleurCourbe());
        // getSymbole must be a valid index into JFreeChart's default shape sequence, or the array
        // access throws.
        RendererCourbe.setSeriesShape(0, DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
        RendererCourbe.setSeriesStroke(0, Courbe.getStroke());

        if (Courbe.islabelItem()) {
            // In this pattern {1} is the x value and {2} the y value, each formatted to two
            // decimals, so the point (3.14159, 2) is labelled "[3.14:2.00]".
            XYItemLabelGenerator generator = new StandardXYItemLabelGenerator("[{1}:{2}]",
                    new DecimalFormat("0.00"), new DecimalFormat("0.00"));
            RendererCourbe.setSeriesItemLabelGenerator(0, generator);
            RendererCourbe.setSeriesItemLabelsVisible(0, true);
        }

        if (Courbe.getAvecLissage()) {
            RendererCourbe.setSeriesPaint(1, Courbe.getCouleurCourbe());
            RendererCourbe.setSeriesStroke(1, Courbe.getStroke(), true);
        }

        return RendererCourbe;
    }

    private XYStepAreaRenderer RendererStackedArea(ClassCourbe Courbe) {
        // Only the colour and item labels are set; shape and stroke keep the step area renderer's
        // defaults.
        XYStepAreaRenderer RendererCourbe = new XYStepAreaRenderer();

        RendererCourbe.setSeriesPaint(0, Courbe.getCouleurCourbe());

        if (Courbe.islabelItem()) {
            XYItemLabelGenerator generator = new StandardXYItemLabelGenerator("[{1}:{2}]",
                    new DecimalFormat("0.00"), new DecimalFormat("0.00"));
            RendererCourbe.setSeriesItemLabelGenerator(0, generator);
            RendererCourbe.setSeriesItemLabelsVisible(0, true);
        }

        return RendererCourbe;
    }

    private XYBarRenderer RendererBar(ClassCourbe Courbe) {
        // Only the colour and item labels are set for bars.
        XYBarRenderer RendererCourbe = new XYBarRenderer();

        RendererCourbe.setSeriesPaint(0, Courbe.getCouleurCourbe());

        if (Courbe.islabelItem()) {
            XYItemLabelGenerator generator = new StandardXYItemLabelGenerator("[{1}:{2}]",
                    new DecimalFormat("0.00"), new DecimalFormat("0.00"));
            RendererCourbe.setSeriesItemLabelGenerator(0, generator);
            RendererCourbe.setSeriesItemLabelsVisible(0, true);
        }

        return RendererCourbe;
    }

    private XYLineAndShapeRenderer RendererLigne(ClassCourbe Courbe) {
        XYLineAndShapeRenderer RendererCourbe = new XYLineAndShapeRenderer();

        RendererCourbe.setSeriesPaint(0, Courbe.getCouleurCourbe());
        RendererCourbe.setSeriesShape(0, DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE[Courbe.getSymbole()]);
        RendererCourbe.setSeriesStroke(0, Courbe.getStroke());
        // The line is always drawn, while point shapes appear only when getAvecPoints is true.
        RendererCourbe.setSeriesLinesVisible(0, true);
        RendererCourbe.setSeriesShapesVisible(0, Courbe.getAvecPoints());

        if (Courbe.islabelItem()) {
            XYItemLabelGenerator generator = new StandardXYItemLabelGenerator("[{1}:{2}]",
                    new DecimalFormat("0.00"), new DecimalFormat("0.00"));
            RendererCourbe.setSeriesItemLabelGenerator(0, generator);
            RendererCourbe.setSeriesItemLabelsVisible(0, true);
        }

        return RendererCourbe;
    }

    /**
     *
     * @return XYPlot
     */
    public XYPlot getXYPlotNu() {
        // Hides the ticks, line and tick labels of plotNu's range axis on every call, so the
        // companion plot shows the data against the shared X axis with no visible Y scale.
        plotNu.getRangeAxis().setTickMarksVisible(false);
        plotNu.getRangeAxis().setAxisLineVisible(false);
        plotNu.getRangeAxis().setTickLabelsVisible(false);
        return plotNu;
    }

    /**
     * Initialisation object XYPlot
     *
     * @return XYPlot
     */
    public XYPlot initXYPlot() {
        /**
         * Supprime les parametres anciennement enregistres
         */
        removeBaseDD();
        // Only the per-build lists are cleared; ListeSerie, the annotations and the stored cursor
        // pairs are kept, so curves and markers survive a rebuild.
        removeAllAxeYSupplementaire();
        removeListeEmplacementAxeYSupplementaire();
        removeListeRendu();

        // New plots mean that markers and temporary annotations on the old plots are dropped with
        // them.
        NouveauPlot = new XYPlot();
        plotNu = new XYPlot();

        // Must run after both plots exist, because it sets one X axis object on both, so a range
        // set on that axis applies to both plots.
        initScalePlot();

        // plotNu gets its own Y axis object, separate from the one initScalePlot gave NouveauPlot.
        initScaleY(plotNu);

        // Les curseurs conserves sont replaces sur le nouveau plot
        for (int i = 0; i < listeCurseursX.size(); i++) {
            // Reads the Y list at the same index, which relies on the two lists having equal
            // length.
            NouveauPlot.addDomainMarker(listeCurseursX.get(i));
            NouveauPlot.addRangeMarker(listeCurseursY.get(i));
        }

        int NroSerieEnCours = -1;       //Numero de la serie en cours
        int NbreAxeY = 0;                //Nombre d'axe Y supplementaire
        //Boucle sur le nombre de series
        for (int i = 0; i < ListeSerie.size(); i++) {
            // Each curve gets its own collection holding only its series, at dataset index i with
            // its renderer at index i; this is why every renderer builder styles series 0.
            XYSeriesCollection DatasetEnCours = new XYSeriesCollection();
            ClassCourbe CourbeEnCours = ListeSerie.get(i);

            DatasetEnCours.addSeries(CourbeEnCours.getXYSeries());

            // Always equals i, so only the first curve sets the axis titles; with an empty
            // ListeSerie the loop is skipped and the axes keep the names they already had.
            NroSerieEnCours++;

            //initialisation du titre si la courbe est la premiere
            if (NroSerieEnCours == 0) {
                initialisationTitre(CourbeEnCours);
            }

            AbstractXYItemRenderer RenduCourbeEnCours = getRenderer(CourbeEnCours);

            XYSeriesCollection collection = DatasetEnCours;

            // Les deux datasets avant les rendus : l'axe X partage (rattache a plotNu) est ajuste
            // avant que le rendu n'ajuste l'axe Y sur les points compris dans cet axe X.
            NouveauPlot.setDataset(i, collection);
            plotNu.setDataset(i, collection);

            NouveauPlot.setRenderer(i, RenduCourbeEnCours);
            // One renderer object is shared by both plots, so a style change on it shows in both.
            plotNu.setRenderer(i, RenduCourbeEnCours);

        }
        // The labels are set again after the loop because initialisationTitre may change NomAxeX
        // and NomAxeY after initScalePlot built the axes with the earlier names.
        NouveauPlot.getDomainAxis().setLabel(NomAxeX);
        NouveauPlot.getRangeAxis().setLabel(NomAxeY);
        plotNu.getRangeAxis().setLabel(NomAxeY);
        initGrillePlot();

        return NouveauPlot;
    }

    public void initGrillePlot() {
        // Can be called on its own to restyle the gridlines without a rebuild, as long as
        // NouveauPlot exists.
        NouveauPlot.setDomainGridlinesVisible(
                ParametreGrille.getGrilleVerticale());
        if (ParametreGrille.getStyleTraitVertical() != null) {
            NouveauPlot.setDomainGridlineStroke(ParametreGrille.getStyleTraitVertical());
        } else {
            NouveauPlot.setDomainGridlineStroke(new BasicStroke(.2f));
        }
        NouveauPlot.setRangeGridlinesVisible(
                ParametreGrille.getGrilleHorizontale());
        if (ParametreGrille.getStyleTraitHorizontal() != null) {
            NouveauPlot.setRangeGridlineStroke(ParametreGrille.getStyleTraitHorizontal());
        } else {
            NouveauPlot.setRangeGridlineStroke(new BasicStroke(.2f));
        }
    }

    public void initScaleY(XYPlot plotEnCours) {
        // Scale code 1 gives a logarithmic Y axis; in automatic mode no range is set, so the axis
        // keeps JFreeChart's default auto-range.
        if (ParametreGrille.getScaleY() == 1) {
            LogarithmicAxis yAxis = new LogarithmicAxis(NomAxeY);
            yAxis.setStrictValuesFlag(false);
            yAxis.setAllowNegativesFlag(true);
            if (!ParametreGrille.isScaleY_automatique()) {
                // setRange also turns auto-range off and needs Ymin strictly below Ymax, or
                // JFreeChart throws IllegalArgumentException.
                yAxis.setRange(ParametreGrille.getYmin(), ParametreGrille.getYmax());
            }
            plotEnCours.setRangeAxis(yAxis);
        } else {
            NumberAxis yAxis = new NumberAxis(NomAxeY);
            if (!ParametreGrille.isScaleY_automatique()) {
                yAxis.setRange(ParametreGrille.getYmin(), ParametreGrille.getYmax());
            }
            plotEnCours.setRangeAxis(yAxis);
        }
    }

    public void initScalePlot() {
        if (ParametreGrille.getScaleX() == 1) {
            LogarithmicAxis axeX = new LogarithmicAxis(NomAxeX);
            axeX.setStrictValuesFlag(false);
            axeX.setAllowNegativesFlag(true);
            // Sets whether an automatic range is stretched to include zero.
            axeX.setAutoRangeIncludesZero(ParametreGrille.isZeroXinclus());
            if (!ParametreGrille.isScaleX_automatique()) {
                axeX.setRange(ParametreGrille.getXmin(), ParametreGrille.getXmax());
            }
            NouveauPlot.setDomainAxis(axeX);
            plotNu.setDomainAxis(axeX);
        } else {
            NumberAxis axeX = new NumberAxis(NomAxeX);
            if (!ParametreGrille.isScaleX_automatique()) {
                axeX.setRange(ParametreGrille.getXmin(), ParametreGrille.getXmax());
                axeX.setAutoRangeIncludesZero(ParametreGrille.isZeroXinclus());
            } else {
                axeX.setAutoRange(true);
            }
            // The same axis instance goes to both plots, which keeps their X scales identical.
            NouveauPlot.setDomainAxis(axeX);
            plotNu.setDomainAxis(axeX);
        }
        // Only NouveauPlot's Y axis is set here; initXYPlot gives plotNu its own through a
        // separate initScaleY call.
        initScaleY(NouveauPlot);
    }

    /**
     * _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
     * Get / Set / Remove / Add
     * _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
     */
    /**
     * @return Annotation en cours
     */
    public Annotation getElementAnnotation(int Index) {
        return ListeAnnotation.get(Index);
    }

    /**
     * @return the ListeAnnotation
     */
    public ArrayList<Annotation> getListeAnnotation() {
        // Returns the live list, so a caller's changes act directly on this object's annotations.
        return ListeAnnotation;
    }

    /**
     * @return nombre d'annotation dans un fichier
     */
    public int getNbreAnnotation() {
        return ListeAnnotation.size();
    }

    /**
     * @return the ParametreGrille
     */
    public ClassParametreGraphe getParametreGrille() {
        return ParametreGrille;
    }

    /**
     * @param Renderer the Rendu to set
     */
    public void setRendu(BarRenderer Renderer) {
        Rendu = Renderer;
    }

    /**
     * Suppression des elements de la variable BaseDD
     */
    public void removeBaseDD() {
        BaseDD.clear();
    }

    public int getNbreSeries() {
        // Counts the rows of the category dataset BaseDD; curves in ListeSerie are not counted
        // here.
        return BaseDD.getRowCount();
    }

    public ClassCourbe getListeSerie(int Index) {
        return ListeSerie.get(Index);
    }

    public ArrayList<String> getListeNomSerie() {
        // Names follow the order of ListeSerie, which is also the dataset index order used by
        // initXYPlot.
        ArrayList<String> Liste = new ArrayList<String>();

        for (int i = 0; i < ListeSerie.size(); i++) {
            Liste.add(ListeSerie.get(i).getNomCourbe());
        }

        return Liste;
    }

    public Vector<String> getVectorListeNomSerie() {
        // Starts with capacity 0 and grows by one slot per added name.
        Vector<String> Liste = new Vector<String>(0, 1);

        for (int i = 0; i < ListeSerie.size(); i++) {
            Liste.addElement(ListeSerie.get(i).getNomCourbe());
        }

        return Liste;
    }

    public ArrayList<ClassCourbe> getListeSerie() {
        return ListeSerie;
    }

    public void removeListeSerie() {

        ListeSerie.clear();
    }

    /**
     * @return the NomAxeX
     */
    public String getNomAxeX() {
        return NomAxeX;
    }

    /**
     * @return the NomAxeY
     */
    public String getNomAxeY() {
        return NomAxeY;
    }

    public void removeListeRendu() {
        ListeRendu.clear();
    }

    public void removeAllAnnotation() {
        ListeAnnotation.clear();
    }

    public void removeAnnotation(int Index) {
        ListeAnnotation.remove(Index);
    }

    public void removeListeEmplacementAxeYSupplementaire() {
        ListeEmplacementAxeYSupplementaire.clear();
    }

    public void addAxeYSupplementaire(NumberAxis axeSupplementaire) {
        ListeAxeYSupplementaire.add(axeSupplementaire);
    }

    public void removeAllAxeYSupplementaire() {
        ListeAxeYSupplementaire.clear();
        // Also empties ListeBaseDD along with the extra Y axes.
        ListeBaseDD.clear();
    }

    public void removeElementListeSerie(int Index) {
        ListeSerie.remove(Index);
    }

    public void removeElementListeSerie(String NomSerie) {
        // Removes only the first curve whose name equals NomSerie; later duplicates stay, and with
        // no match the list is unchanged.
        int NroSerie = 0;
        boolean SerieEfface = false;

        while (!SerieEfface && NroSerie < ListeSerie.size()) {
            if (ListeSerie.get(NroSerie).getNomCourbe().equals(NomSerie)) {
                ListeSerie.remove(NroSerie);
                SerieEfface = true;
            }

            NroSerie++;
        }
    }

    public void removeAxeYSupplementaire(int Index) {
        ListeAxeYSupplementaire.remove(Index);
    }

    /**
     * @param nelleAnnotation the nelleAnnotation to set
     */
    public void setAnnotation(Annotation nelleAnnotation, int Index) {
        ListeAnnotation.set(Index, nelleAnnotation);
    }

    public void setElementAtListeSerie(ClassCourbe CourbeModifie, int Index) {
        ListeSerie.set(Index, CourbeModifie);
    }

    /**
     * @param TableauAnnotation the ListeAnnotation to set
     */
    public void setListeAnnotation(ArrayList<Annotation> TableauAnnotation) {
        // Swaps in the caller's list itself, so later adds and removes here change that list.
        ListeAnnotation = TableauAnnotation;
    }

    /**
     * @param series the numero de la courbe
     * @param paint la couleur associe a la courbe
     */
    public void setSeriesPaint(int series, Paint paint) {
        // Applies to the BarRenderer Rendu only, not to the XY renderers on NouveauPlot; the same
        // holds for the shape and stroke setters below.
        Rendu.setSeriesPaint(series, paint);
    }

    /**
     * @param series the numero de la courbe
     * @param shape la forme des points associes a la courbe
     */
    public void setSeriesShape(int series, Shape shape) {
        Rendu.setSeriesShape(series, shape);
    }

    /**
     * @param series the numero de la courbe
     * @param stroke le style du trait associe a la courbe
     */
    public void setSeriesStroke(int series, Stroke stroke, boolean notify) {
        Rendu.setSeriesStroke(series, stroke, notify);
    }

    /**
     * @param nomAxeX the NomAxeX to set
     */
    public void setNomAxeX(String nomAxeX) {
        NomAxeX = nomAxeX;
    }

    /**
     * @param nomAxeY the NomAxeY to set
     */
    public void setNomAxeY(String nomAxeY) {
        NomAxeY = nomAxeY;
    }

    /**
     * @param parametreGrille the ParametreGrille to set
     */
    public void setParametreGrille(ClassParametreGraphe parametreGrille) {
        ParametreGrille = parametreGrille;
    }
    /**
     * _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
     * Variables
     * _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
     */
    private BarRenderer Rendu = new BarRenderer();
    private NumberAxis AxeY = new NumberAxis();
    private DefaultCategoryDataset BaseDD = new DefaultCategoryDataset();
    /**
     * A default instance, so the axes can be built even before setParametreGrille is called.
     */
    private ClassParametreGraphe ParametreGrille = new ClassParametreGraphe();
    private String NomAxeY;
    private String NomAxeX;
    private ArrayList<DefaultCategoryDataset> ListeBaseDD;
    private ArrayList<AbstractCategoryItemRenderer> ListeRendu;
    private ArrayList<NumberAxis> ListeAxeYSupplementaire;
    private ArrayList<Integer> ListeEmplacementAxeYSupplementaire;
    /**
     * The order here gives each curve its dataset and renderer index in initXYPlot.
     */
    private ArrayList<ClassCourbe> ListeSerie;
    /**
     * The displayed plot, which is replaced on every initXYPlot.
     */
    private XYPlot NouveauPlot;
    /**
     * The companion plot, which shares the datasets, renderers and X axis with NouveauPlot and has
     * its own hidden Y axis.
     */
    private XYPlot plotNu;
    private ArrayList<Annotation> ListeAnnotation;
    /**
     * Stored X markers, paired by index with listeCurseursY.
     */
    private ArrayList<ValueMarker> listeCurseursX;
    private ArrayList<ValueMarker> listeCurseursY;
    private Point2D.Double curseur = new Point2D.Double();
    /**
     * Chooses between snap-to-data (true) and the free cursor (false) in ChangedPositionCurseur;
     * it starts false.
     */
    private boolean lockedDataCurseur = false;
}
