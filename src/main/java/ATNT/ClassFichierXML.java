/*
 * Saves and restores a document's whole state as a JDOM XML tree: its variable table with per-page
 * values, page comments with their visible columns, and the XY, histogram, FFT and 3D chart
 * windows. save() appends one root child per variable, page and window, in that order, then writes
 * the tree pretty-printed to the document's file name. OpenFileXML() parses a file and rebuilds
 * the objects in dependency order, variables first, then lays out the editor and table frames and
 * restarts autosave. Both directions work through FichierEnCours: its variable interface, page
 * list, window manager and docking views.
 */
package ATNT;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.infonode.docking.View;
import net.infonode.docking.util.DockingUtil;

import org.jdesktop.swingx.JXTable;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.title.TextTitle;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * An instance is built for one direction: the first constructor supplies a Document to fill for
 * save(), the second supplies a file, screen size and delay for OpenFileXML(). Neither path reads
 * the fields the other path sets.
 */
public class ClassFichierXML {
    /**
     * The document being saved or filled. Each save step reads its variables, pages and windows,
     * and each open step adds variables, pages, windows and docking views to it.
     */
    private ClassFenetreFichier FichierEnCours;
    /**
     * Target tree for save(). Only the first constructor sets it, so after the loading constructor
     * it stays null. save() appends to its root element and never removes children, so a second
     * save on the same Document writes every section again after the first.
     */
    private Document docXML;
    /**
     * File parsed by OpenFileXML(). Only the loading constructor sets it. save() does not use it
     * and writes to FichierEnCours.getNomFichier() instead.
     */
    private File openFichier;
    /**
     * Screen size used once loading succeeds, to place the editor frame in the lower left and the
     * table frame on the right half.
     */
    private Dimension tailleEcran;
    /**
     * Interval handed to the save thread's setTemps just before the thread is started at the end
     * of a successful load. The value is passed through unchanged.
     */
    private int delayBeforeSave;

    // Constructeur servant à initialiser le fichier en cours et le document XML
    public ClassFichierXML(ClassFenetreFichier Fichier, Document doc) {
        FichierEnCours = Fichier;
        docXML = doc;
    }

    /**
     * Loading constructor: keeps everything OpenFileXML needs, the file to parse, the target
     * document, the screen size for frame layout and the autosave delay. docXML stays null, so
     * save() on this instance has no tree to fill.
     */
    public ClassFichierXML(File nomFichier, ClassFenetreFichier nouveauFichier, Dimension TailleEcran, int delai) {
        openFichier = nomFichier;
        FichierEnCours = nouveauFichier;
        tailleEcran = TailleEcran;
        delayBeforeSave = delai;
    }

    // Fonction servant à sauver le fichier
    public void save() {
        // Sauvegarde de la table des variables
        EnregistrementVariable();
        // Sauvegarde des pages et variables affichées
        EnregistrementCommentaire();
        // Sauvegarde des fenêtres graphique
        EnregistrementGraphique();
        // Sauvegarde des fenêtres histogramme
        EnregistrementHistogramme();
        // Sauvegarde des fenêtres FFT
        EnregistrementFFT();
        // Sauvegarde des fenêtres 3D
        Enregistrement3D();
        // On ecrit le document sur le disque
        try {
            // Only the write is inside this try. An exception raised while the sections above
            // build the tree leaves save() without a dialog, and no file is written.
            // Format.getPrettyFormat indents nested elements, which is why the loader trims the
            // own text of elements that also hold children.
            XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
            // The stream opens on the document's current name and replaces the file's previous
            // content. try-with-resources closes it whether output succeeds or throws.
            try (FileOutputStream sortie = new FileOutputStream(FichierEnCours.getNomFichier())) {
                // A failed write is reported to the user by the handler below, and save() then
                // returns normally.
                outputter.output(docXML, sortie);
                sortie.flush();
            }
        } catch (Exception es) {
            JOptionPane.showMessageDialog(null, "Erreur d'enregistrement : " + es.getMessage());
        }
    }

    // Sauvegarde des paramètres de simulation de la variable de contrôle courante
    private void saveVariableControle(ClassVariable varEnCours, Element eltVar) {
        // Simulation bounds exist only for control variables. One Parametre_simulation element is
        // written per page, in page order, because openVariableControle maps the n-th element back
        // to page n. Example: a control variable with two pages gets two elements, each with
        // double Valeur_min and Valeur_max and an integer Valeur_pas.
        if (varEnCours.isVariableControle()) {
            for (int nroPage = 0; nroPage < varEnCours.getNbrePage(); nroPage++) {
                Element EltControle = new Element("Parametre_simulation");
                Attribute ValeurMin = new Attribute("Valeur_min", Double.toString(varEnCours.getValeurMin(nroPage)));
                Attribute ValeurMax = new Attribute("Valeur_max", Double.toString(varEnCours.getValeurMax(nroPage)));
                Attribute ValeurPas = new Attribute("Valeur_pas", Integer.toString(varEnCours.getValeurPas(nroPage)));
                EltControle.setAttribute(ValeurMin);
                EltControle.setAttribute(ValeurMax);
                EltControle.setAttribute(ValeurPas);
                eltVar.addContent(EltControle);
            }
        }
    }

    // Sauvegarde des valeurs de la variable, page par page
    private void saveVariablePages(ClassVariable varEnCours, Element eltVar) {
        // Each page becomes a Page element carrying its index, with one Valeur per value and id
        // equal to its position. A null string value is written as the text NaN, and
        // openPagesVariable turns that back into a null value. Example: values "1.5" and null on
        // page 0 give Page NroPage=0 holding Valeur id=0 "1.5" and Valeur id=1 "NaN".
        for (int nroPage = 0; nroPage < varEnCours.getNbrePage(); nroPage++) {
            Element Page = new Element("Page");
            Attribute AttNroPage = new Attribute("NroPage", Integer.toString(nroPage));
            Page.setAttribute(AttNroPage);
            for (int nroValeur = 0; nroValeur < varEnCours.getNbreValeur(nroPage); nroValeur++) {
                Element EltValeur = new Element("Valeur");
                Attribute AttNroValeur = new Attribute("id", Integer.toString(nroValeur));
                EltValeur.setAttribute(AttNroValeur);
                if (varEnCours.getStrValeur(nroPage, nroValeur) != null)
                    EltValeur.setText(varEnCours.getStrValeur(nroPage, nroValeur));
                else EltValeur.setText("NaN");
                Page.addContent(EltValeur);
            }
            eltVar.addContent(Page);
        }
    }

    // Fonction servant à sauver la table des variables de l'éditeur
    private void EnregistrementVariable() {
        // Variables are written in table order. openVariable appends them back in document order,
        // so the table order survives a save and reload.
        for (int i = 0; i < FichierEnCours.getInterfaceVariable().getNbreVariable(); i++) {
            Element Var = new Element("VARIABLE");
            ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementVariable(i);
            Element nom = new Element("nom");
            nom.setText(VarEnCours.getNomVariable());
            Var.addContent(nom);
            // A null unit is written as an empty attribute. After loading, such a variable's unit
            // is the empty string rather than null.
            String UniteVar = new String("");
            if (VarEnCours.getUniteVariable() != null) UniteVar = VarEnCours.getUniteVariable().toString();
            Attribute unite = new Attribute("unite", UniteVar);
            nom.setAttribute(unite);
            // genre, precision and ecriture are stored as decimal integers on the nom element. On
            // load ecriture is optional, while genre and precision are required and must be
            // integers.
            Attribute genre = new Attribute("genre", Integer.toString(VarEnCours.getgenreVariable()));
            nom.setAttribute(genre);
            Attribute precision = new Attribute("precision", Integer.toString(VarEnCours.getPrecisionVariable()));
            nom.setAttribute(precision);
            Attribute attEcriture = new Attribute("ecriture", Integer.toString(VarEnCours.getnroEcriture()));
            nom.setAttribute(attEcriture);
            Element EltExpression = new Element("Expression");
            // The expression for page 0 is the Expression element's own text. Expressions for
            // pages 1 and up go into nested Page children numbered from 1. Example: three
            // expressions e0, e1, e2 give Expression with text e0 plus Page NroPage=1 holding e1
            // and Page NroPage=2 holding e2.
            EltExpression.setText(VarEnCours.getExpression(0));
            for (int nroPage = 1; nroPage < VarEnCours.getListeExpression().size(); nroPage++) {
                Element Page = new Element("Page");
                Attribute AttNroPage = new Attribute("NroPage", Integer.toString(nroPage));
                Page.setAttribute(AttNroPage);
                Page.setText(VarEnCours.getExpression(nroPage));
                EltExpression.addContent(Page);
            }
            Var.addContent(EltExpression);
            Element EltDescription = new Element("Description");
            EltDescription.setText(VarEnCours.getCommentaire());
            Var.addContent(EltDescription);
            Element EltBooleanVarControle = new Element("VarControle");
            // Written as true or false. openVariableControle compares this text with "true"
            // exactly before it reads any Parametre_simulation element.
            EltBooleanVarControle.setText(Boolean.toString(VarEnCours.isVariableControle()));
            Var.addContent(EltBooleanVarControle);
            // Each VARIABLE therefore holds nom, Expression, Description and VarControle, then any
            // Parametre_simulation elements, then one Page per data page. The loader fetches these
            // children by name, so their order is not used when reading.
            saveVariableControle(VarEnCours, Var);
            saveVariablePages(VarEnCours, Var);
            docXML.getRootElement().addContent(Var);
        }
    }

    // Sauvegarde des différentes pages et variables affichées
    private void EnregistrementCommentaire() {
        // Page i of the tab list is paired with the i-th panel of the table frame. Both lists must
        // hold pages in the same order, and the panel list must be at least as long as the page
        // list.
        for (int NbrePageCommentaire = 0; NbrePageCommentaire < FichierEnCours.getTabPage().size(); NbrePageCommentaire++) {
            Element Commentaire = new Element("COMMENTAIRE");
            ClassPage PageEnCours = FichierEnCours.getTabPage().get(NbrePageCommentaire);
            Element TexteCommentaire = new Element("Texte");
            TexteCommentaire.setText(PageEnCours.getCommentaire());
            Attribute NroPageComment = new Attribute("nroPage", Integer.toString(PageEnCours.getNroPage()));
            TexteCommentaire.setAttribute(NroPageComment);
            Commentaire.addContent(TexteCommentaire);
            //Sauvegarde des variables visibles ainsi que leur ordre d'apparition
            ClassPanelTableau TableauEnCours = FichierEnCours.getFrameTableau().getPanelTableau().get(NbrePageCommentaire);
            // getColumnCount(false) counts only visible columns, and getColumnExt(k) takes a view
            // index. Only the columns on screen are saved, in their current display order. On load
            // a column stays visible only if its title appears in this list.
            int NbreVarPage = TableauEnCours.getTableValeur().getColumnCount(false);
            for (int k = 0; k < NbreVarPage; k++) {
                Element VarSelected = new Element("VarSelect");
                VarSelected.setText(TableauEnCours.getTableValeur().getColumnExt(k).getTitle());
                Commentaire.addContent(VarSelected);
            }
            docXML.getRootElement().addContent(Commentaire);
        }
    }

    // Sauvegarde des courbes graphiques XY
    private void saveCourbePlotXY(Element graphe, ParaWinChart parametreGraphiqueEnCours) {
        // Writes the window-level curve list with name text and display attributes. On load,
        // openPlotXY rebuilds that list from the curves inside each Plot, so these window-level
        // Courbe elements are not read back by this class.
        for (int nroCourbe = 0; nroCourbe < parametreGraphiqueEnCours.getListeCourbe().size(); nroCourbe++) {
            ClassCourbe CourbeEnCours = parametreGraphiqueEnCours.getListeCourbe().get(nroCourbe);
            Element Courbe = new Element("Courbe");
            Courbe.setText(CourbeEnCours.getNomCourbe());
            Attribute AttVarAbscisse = new Attribute("VarAbscisse", CourbeEnCours.getTexteAbscisse());
            Attribute AttVarOrdonnee = new Attribute("VarOrdonnee", CourbeEnCours.getTexteOrdonnee());
            Attribute AttNroPage = new Attribute("NroPage", Integer.toString(CourbeEnCours.getPage()));
            // Colours are stored as the signed decimal of getRGB and read back with Color.decode,
            // which accepts that form. Example: Color.BLUE is written as -16776961 and decodes to
            // blue again.
            Attribute AttCouleur = new Attribute("Couleur", Integer.toString(CourbeEnCours.getCouleurCourbe().getRGB()));
            Attribute AttDegreLissage = new Attribute("DegreLissage", Integer.toString(CourbeEnCours.getDegreLissage()));
            Attribute AttAvecPoints = new Attribute("AvecPoints", Boolean.toString(CourbeEnCours.getAvecPoints()));
            Attribute AttAvecLigne = new Attribute("AvecLigne", Boolean.toString(CourbeEnCours.getAvecLigne()));
            Attribute AttAvecLissage = new Attribute("AvecLissage", Boolean.toString(CourbeEnCours.getAvecLissage()));
            Attribute AttisModel = new Attribute("Modele", Boolean.toString(CourbeEnCours.isModeleCourbe()));
            Attribute AttAxeYSupp = new Attribute("AxeYSupplementaire", Boolean.toString(CourbeEnCours.getAxeYSupplementaire()));
            Attribute AttEmplacementAxeY = new Attribute("EmplacementAxeY", Integer.toString(CourbeEnCours.getEmplacementAxeY()));
            Attribute AttRenderer = new Attribute("Renderer", Integer.toString(CourbeEnCours.getRenderer()));
            Courbe.setAttribute(AttVarAbscisse);
            Courbe.setAttribute(AttVarOrdonnee);
            Courbe.setAttribute(AttNroPage);
            Courbe.setAttribute(AttCouleur);
            Courbe.setAttribute(AttDegreLissage);
            Courbe.setAttribute(AttAvecPoints);
            Courbe.setAttribute(AttAvecLigne);
            Courbe.setAttribute(AttAvecLissage);
            Courbe.setAttribute(AttisModel);
            Courbe.setAttribute(AttAxeYSupp);
            Courbe.setAttribute(AttEmplacementAxeY);
            Courbe.setAttribute(AttRenderer);
            graphe.addContent(Courbe);
        }
    }

    // Sauvegarde des coefficients des modèles associés aux XYPlot
    private void saveCoefficientModelePlotXY(Element coefficient, ClassModel modeleEnCours) {
        // Keys come from the Hashtable's enumeration, which does not follow insertion order. Order
        // is irrelevant because loading puts the pairs back into a Hashtable. The loop runs size()
        // times and pairs each key with its value through get.
        int NbreCoefficient = modeleEnCours.getCoefficient().size();
        Enumeration<String> ListeCle = modeleEnCours.getCoefficient().keys();
        for (int nroCoef = 0; nroCoef < NbreCoefficient; nroCoef++) {
            Element DataCoef = new Element("DataCoef");
            String NomCoef = new String(ListeCle.nextElement().toString());
            Attribute nomCoef = new Attribute("nom", NomCoef);
            // Values are written with toString and read back with getDoubleValue, so each
            // coefficient has to print as a number, for example 2.0.
            Attribute ValeurCoef = new Attribute("valeur", modeleEnCours.getCoefficient().get(NomCoef).toString());
            DataCoef.setAttribute(nomCoef);
            DataCoef.setAttribute(ValeurCoef);
            coefficient.addContent(DataCoef);
        }
    }


    // Sauvegarde des modèles associés aux XYPlot
    private void saveModelePlotXY(Element graphe, int index) {
        // The models are fetched from the window manager by index on every pass. The index must be
        // the number of the window whose element is being filled, as EnregistrementGraphique
        // passes it.
        for (int nroModele = 0; nroModele < FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(index).getListeModele().size(); nroModele++) {
            ClassModel ModeleEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(index).getListeModele().get(nroModele);
            Element Modele = new Element("Modele");
            Modele.setText(ModeleEnCours.getNom());
            Attribute AttVarX = new Attribute("VarX", ModeleEnCours.getNomX());
            Attribute AttVarY = new Attribute("VarY", ModeleEnCours.getNomY());
            Attribute AttNroPage = new Attribute("NroPage", Integer.toString(ModeleEnCours.getNroPage()));
            Attribute AttCouleur = new Attribute("Couleur", Integer.toString(ModeleEnCours.getColor().getRGB()));
            Attribute AttExpression = new Attribute("ExpressionMath", ModeleEnCours.getExpressionMath());
            Attribute AttAvecLigne = new Attribute("AvecLigne", Boolean.toString(ModeleEnCours.getCourbe().getAvecLigne()));
            Attribute AttStyleTrait = new Attribute("Trait", Integer.toString(ModeleEnCours.getCourbe().getStyleTrait()));
            // nroPlot records which sub-plot shows the model's curve. Sub-plots save model curves
            // only by name, and openPlotXY uses this number to hang the rebuilt curve on the right
            // plot.
            Attribute AttnroPlot = new Attribute("nroPlot", Integer.toString(ModeleEnCours.getCourbe().getnroPlot()));
            // The five filter attributes are always written. On load they are read only when
            // Filtre is present, and in that case all five are required.
            Attribute AttboolFiltre = new Attribute("Filtre", Boolean.toString(ModeleEnCours.isFiltre()));
            Attribute AttGenreFiltre = new Attribute("genreFiltre", Integer.toString(ModeleEnCours.getGenreFiltre()));
            Attribute AttConstFiltre = new Attribute("constFiltre", Double.toString(ModeleEnCours.getConstFiltre()));
            Attribute AttPenteFiltre = new Attribute("penteFiltre", Double.toString(ModeleEnCours.getPenteFiltre()));
            Attribute Attf0Filtre = new Attribute("f0", Double.toString(ModeleEnCours.getF0()));
            Modele.setAttribute(AttVarX);
            Modele.setAttribute(AttVarY);
            Modele.setAttribute(AttNroPage);
            Modele.setAttribute(AttCouleur);
            Modele.setAttribute(AttExpression);
            Modele.setAttribute(AttAvecLigne);
            Modele.setAttribute(AttStyleTrait);
            Modele.setAttribute(AttnroPlot);
            Modele.setAttribute(AttboolFiltre);
            Modele.setAttribute(AttGenreFiltre);
            Modele.setAttribute(AttConstFiltre);
            Modele.setAttribute(AttPenteFiltre);
            Modele.setAttribute(Attf0Filtre);
            Element EltTexteResultat = new Element("TexteResultat");
            EltTexteResultat.setText(ModeleEnCours.getTexteResultat());
            Modele.addContent(EltTexteResultat);
            Element Coefficient = new Element("Coefficient");
            // Coefficient is attached to the model before the helper fills it. JDOM keeps the
            // element by reference, so the DataCoef entries added afterwards still appear under
            // this model.
            Modele.addContent(Coefficient);
            saveCoefficientModelePlotXY(Coefficient, ModeleEnCours);
            Element ValeurModele = new Element("ValeurModele");
            // X and Y values are paired by position. Each ValeurModeleY holds Y as text and X as
            // an attribute, so the X list must be at least as long as the Y list. The loader
            // ignores id and relies on document order.
            for (int nroValeurModele = 0; nroValeurModele < ModeleEnCours.getValeurY().size(); nroValeurModele++) {
                Element ValeurY = new Element("ValeurModeleY");
                ValeurY.setText(ModeleEnCours.getValeurY().get(nroValeurModele).toString());
                Attribute id = new Attribute("id", Integer.toString(nroValeurModele));
                Attribute ValeurX = new Attribute("ValeurX", ModeleEnCours.getValeurX().get(nroValeurModele).toString());
                ValeurY.setAttribute(id);
                ValeurY.setAttribute(ValeurX);
                ValeurModele.addContent(ValeurY);
            }
            Modele.addContent(ValeurModele);
            graphe.addContent(Modele);
        }
    }

    // Sauvegarde des courbes graphiques des sous Plots
    private void saveCourbeSousPlotXY(Element eltPlot, SousPlot plotEnCours) {
        for (int NroCourbePlot = 0; NroCourbePlot < plotEnCours.getListeSerie().size(); NroCourbePlot++) {
            ClassCourbe CourbePlotEnCours = plotEnCours.getListeSerie(NroCourbePlot);
            // A model curve is saved by name alone as CourbeModele, because its data and style
            // live in the window's Modele elements. Other curves carry every display attribute,
            // including Label, Symbole and Trait, which the window-level writer leaves out.
            if (CourbePlotEnCours.isModeleCourbe()) {
                Element EltCourbePlotModele = new Element("CourbeModele");
                EltCourbePlotModele.setText(CourbePlotEnCours.getNomCourbe());
                eltPlot.addContent(EltCourbePlotModele);
            } else {
                Element EltCourbePlotEnCours = new Element("Courbe");
                Attribute AttVarAbscisse = new Attribute("VarAbscisse", CourbePlotEnCours.getTexteAbscisse());
                Attribute AttVarOrdonnee = new Attribute("VarOrdonnee", CourbePlotEnCours.getTexteOrdonnee());
                Attribute AttNroPage = new Attribute("NroPage", Integer.toString(CourbePlotEnCours.getPage()));
                Attribute AttCouleur = new Attribute("Couleur", Integer.toString(CourbePlotEnCours.getCouleurCourbe().getRGB()));
                Attribute AttDegreLissage = new Attribute("DegreLissage", Integer.toString(CourbePlotEnCours.getDegreLissage()));
                Attribute AttAvecPoints = new Attribute("AvecPoints", Boolean.toString(CourbePlotEnCours.getAvecPoints()));
                Attribute AttAvecLigne = new Attribute("AvecLigne", Boolean.toString(CourbePlotEnCours.getAvecLigne()));
                Attribute AttAvecLissage = new Attribute("AvecLissage", Boolean.toString(CourbePlotEnCours.getAvecLissage()));
                Attribute AttisModel = new Attribute("Modele", Boolean.toString(CourbePlotEnCours.isModeleCourbe()));
                Attribute AttAxeYSupp = new Attribute("AxeYSupplementaire", Boolean.toString(CourbePlotEnCours.getAxeYSupplementaire()));
                Attribute AttEmplacementAxeY = new Attribute("EmplacementAxeY", Integer.toString(CourbePlotEnCours.getEmplacementAxeY()));
                Attribute AttLabelItem = new Attribute("Label", Boolean.toString(CourbePlotEnCours.islabelItem()));
                Attribute AttRenderer = new Attribute("Renderer", Integer.toString(CourbePlotEnCours.getRenderer()));
                Attribute AttSymbole = new Attribute("Symbole", Integer.toString(CourbePlotEnCours.getSymbole()));
                Attribute AttStyleTrait = new Attribute("Trait", Integer.toString(CourbePlotEnCours.getStyleTrait()));
                EltCourbePlotEnCours.setAttribute(AttVarAbscisse);
                EltCourbePlotEnCours.setAttribute(AttVarOrdonnee);
                EltCourbePlotEnCours.setAttribute(AttNroPage);
                EltCourbePlotEnCours.setAttribute(AttCouleur);
                EltCourbePlotEnCours.setAttribute(AttDegreLissage);
                EltCourbePlotEnCours.setAttribute(AttAvecPoints);
                EltCourbePlotEnCours.setAttribute(AttAvecLigne);
                EltCourbePlotEnCours.setAttribute(AttAvecLissage);
                EltCourbePlotEnCours.setAttribute(AttisModel);
                EltCourbePlotEnCours.setAttribute(AttAxeYSupp);
                EltCourbePlotEnCours.setAttribute(AttEmplacementAxeY);
                EltCourbePlotEnCours.setAttribute(AttLabelItem);
                EltCourbePlotEnCours.setAttribute(AttRenderer);
                EltCourbePlotEnCours.setAttribute(AttSymbole);
                EltCourbePlotEnCours.setAttribute(AttStyleTrait);
                eltPlot.addContent(EltCourbePlotEnCours);
            }
        }
    }

    // Sauvegarde des annotations associées aux sous Plots
    private void saveAnnotationSousPlotXY(Element eltPlot, SousPlot plotEnCours) {
        int NbreAnnotation = plotEnCours.getNbreAnnotation();
        for (int NroAnnotation = 0; NroAnnotation < NbreAnnotation; NroAnnotation++) {
            Annotation TexteGraphe = plotEnCours.getElementAnnotation(NroAnnotation);
            Element EltAnnot = new Element("Annotation");
            Attribute AttLocatX = new Attribute("X", Double.toString(TexteGraphe.getX()));
            Attribute AttLocatY = new Attribute("Y", Double.toString(TexteGraphe.getY()));
            // The font is stored as family, style and size. Style is the Font bit mask: 0 plain, 1
            // bold, 2 italic, 3 bold italic. The loader rebuilds it with new Font from the same
            // three values.
            Attribute AttFontFamille = new Attribute("FontFamille", TexteGraphe.getFont().getFamily());
            Attribute AttFontStyle = new Attribute("FontStyle", Integer.toString(TexteGraphe.getFont().getStyle()));
            Attribute AttTaille = new Attribute("Taille", Integer.toString(TexteGraphe.getFont().getSize()));
            Attribute AttCouleur = new Attribute("Couleur", Integer.toString(TexteGraphe.getColor().getRGB()));
            Attribute AttRot = new Attribute("Rotation", Double.toString(TexteGraphe.getRotationTexte()));
            Attribute AttOffset = new Attribute("Offset", Double.toString(TexteGraphe.getOffsetTexte()));
            Attribute AttAvecFleche = new Attribute("Fleche", Boolean.toString(TexteGraphe.getAvecFleche()));
            Attribute AttLongueurFleche = new Attribute("LongFleche", Double.toString(TexteGraphe.getLongueurFleche()));
            Attribute AttBaseFleche = new Attribute("BaseFleche", Double.toString(TexteGraphe.getBaseRadius()));
            Attribute AttTipFleche = new Attribute("TipFleche", Double.toString(TexteGraphe.getTipRadius()));
            Attribute AttAngleFleche = new Attribute("AngleFleche", Double.toString(TexteGraphe.getAngleArrow()));
            Attribute AttOffsetFleche = new Attribute("OffsetFleche", Double.toString(TexteGraphe.getOffsetFleche()));
            EltAnnot.setAttribute(AttLocatX);
            EltAnnot.setAttribute(AttLocatY);
            EltAnnot.setAttribute(AttFontFamille);
            EltAnnot.setAttribute(AttFontStyle);
            EltAnnot.setAttribute(AttTaille);
            EltAnnot.setAttribute(AttCouleur);
            EltAnnot.setAttribute(AttRot);
            EltAnnot.setAttribute(AttOffset);
            EltAnnot.setAttribute(AttAvecFleche);
            EltAnnot.setAttribute(AttLongueurFleche);
            EltAnnot.setAttribute(AttBaseFleche);
            EltAnnot.setAttribute(AttTipFleche);
            EltAnnot.setAttribute(AttAngleFleche);
            EltAnnot.setAttribute(AttOffsetFleche);
            // Each text line becomes its own TexteAnnotation. Multi-line annotations are restored
            // line by line through AddText, in the same order.
            for (int nroLigne = 0; nroLigne < TexteGraphe.NbreLigneTexte(); nroLigne++) {
                Element TexteAnnotation = new Element("TexteAnnotation");
                TexteAnnotation.setText(TexteGraphe.getTexte(nroLigne));
                EltAnnot.addContent(TexteAnnotation);
            }
            eltPlot.addContent(EltAnnot);
        }
    }


    // Sauvegarde des curseurs des sous Plots
    private void saveCurseurSousPlotXY(Element eltPlot, SousPlot plotEnCours) {
        int NbreCurseur = plotEnCours.getNbreMarkers();
        for (int NroCurseur = 0; NroCurseur < NbreCurseur; NroCurseur++) {
            // A cursor is a pair of markers: index 0 holds the X value and label, index 1 the Y
            // value and label. Only values and labels are stored. openCurseurSousPlotXY rebuilds
            // stroke, colour and anchors with fixed settings.
            ArrayList<ValueMarker> curseurEnCours = plotEnCours.getMarker(NroCurseur);
            Element EltCurseur = new Element("Curseur");
            Attribute AttValX = new Attribute("X", Double.toString(curseurEnCours.get(0).getValue()));
            Attribute AttValY = new Attribute("Y", Double.toString(curseurEnCours.get(1).getValue()));
            Attribute AttLabelX = new Attribute("labelX", curseurEnCours.get(0).getLabel());
            Attribute AttLabelY = new Attribute("labelY", curseurEnCours.get(1).getLabel());
            EltCurseur.setAttribute(AttValX);
            EltCurseur.setAttribute(AttValY);
            EltCurseur.setAttribute(AttLabelX);
            EltCurseur.setAttribute(AttLabelY);
            eltPlot.addContent(EltCurseur);
        }
    }

    // Sauvegarde des bandes des sous Plots
    private void saveBandeSousPlotXY(Element eltPlot, SousPlot plotEnCours) {
        int nbreBande = plotEnCours.getNbreBande();
        for (int nroBande = 0; nroBande < nbreBande; nroBande++) {
            ClassBande bandeEnCours = plotEnCours.getListeBande().get(nroBande);
            Element EltBande = new Element("Bande");
            Attribute AttnroPlot = new Attribute("nroPlot", Integer.toString(bandeEnCours.getnroPlot()));
            Attribute AttDirection = new Attribute("direction", Integer.toString(bandeEnCours.getDirection()));
            // getDebut and getFin are written as given and parsed with getDoubleValue on load, so
            // both must be numeric strings.
            Attribute AttValMin = new Attribute("ValeurMin", bandeEnCours.getDebut());
            Attribute AttValMax = new Attribute("ValeurMax", bandeEnCours.getFin());
            Attribute AttCouleur = new Attribute("Couleur", Integer.toString(bandeEnCours.getCouleurDebut().getRGB()));
            // Opacity is a float, written with Float.toString and read back with getFloatValue.
            Attribute AttOpacite = new Attribute("Opacite", Float.toString(bandeEnCours.getTransparence()));
            Attribute AttTexte = new Attribute("Texte", bandeEnCours.getTexte());
            Attribute AttCouleurTexte = new Attribute("Couleur_Texte", Integer.toString(bandeEnCours.getCouleurTexte().getRGB()));
            // Position holds the band label's anchor as an integer code. It is passed back
            // unchanged to setAnchor on load.
            Attribute AttPositionTexte = new Attribute("Position", Integer.toString(bandeEnCours.getAnchor()));
            Attribute AttFontFamille = new Attribute("FontFamille", bandeEnCours.getFontTexte().getFamily());
            Attribute AttFontStyle = new Attribute("FontStyle", Integer.toString(bandeEnCours.getFontTexte().getStyle()));
            Attribute AttFontTaille = new Attribute("Taille", Integer.toString(bandeEnCours.getFontTexte().getSize()));
            EltBande.setAttribute(AttnroPlot);
            EltBande.setAttribute(AttDirection);
            EltBande.setAttribute(AttValMin);
            EltBande.setAttribute(AttValMax);
            EltBande.setAttribute(AttCouleur);
            EltBande.setAttribute(AttOpacite);
            EltBande.setAttribute(AttTexte);
            EltBande.setAttribute(AttCouleurTexte);
            EltBande.setAttribute(AttPositionTexte);
            EltBande.setAttribute(AttFontFamille);
            EltBande.setAttribute(AttFontStyle);
            EltBande.setAttribute(AttFontTaille);
            eltPlot.addContent(EltBande);
        }
    }


    // Sauvegarde des sous Plots associés aux XYPlot
    private void saveSousPlotXY(Element graphe, int index) {
        for (int nroPlot = 0; nroPlot < FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(index).getListePlot().size(); nroPlot++) {
            SousPlot PlotEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(index).getListePlot().get(nroPlot);
            Element EltPlot = new Element("Plot");
            // The Plot element is attached to the window element first and filled afterwards. The
            // tree holds it by reference, so later attributes and children still reach the file.
            graphe.addContent(EltPlot);
            Attribute AttGrilleH = new Attribute("GrilleHoriz", Boolean.toString(PlotEnCours.getParametreGrille().getGrilleHorizontale()));
            EltPlot.setAttribute(AttGrilleH);
            Attribute AttGrilleV = new Attribute("GrilleVertical", Boolean.toString(PlotEnCours.getParametreGrille().getGrilleVerticale()));
            EltPlot.setAttribute(AttGrilleV);
            Attribute AttEchelleX = new Attribute("EchelleX", Integer.toString(PlotEnCours.getParametreGrille().getScaleX()));
            EltPlot.setAttribute(AttEchelleX);
            Attribute AttEchelleY = new Attribute("EchelleY", Integer.toString(PlotEnCours.getParametreGrille().getScaleY()));
            EltPlot.setAttribute(AttEchelleY);
            Attribute AttZeroXInclus = new Attribute("ZeroXInclus", Boolean.toString(PlotEnCours.getParametreGrille().isZeroXinclus()));
            EltPlot.setAttribute(AttZeroXInclus);
            Attribute AttZeroYInclus = new Attribute("ZeroYInclus", Boolean.toString(PlotEnCours.getParametreGrille().isZeroYinclus()));
            EltPlot.setAttribute(AttZeroYInclus);
            Attribute AttEchelleXAuto = new Attribute("EchelleXAuto", Boolean.toString(PlotEnCours.getParametreGrille().isScaleX_automatique()));
            EltPlot.setAttribute(AttEchelleXAuto);
            // Explicit X bounds are written only when automatic X scaling is off. On load minX and
            // maxX are read under the same condition, so a manual scale needs both. Example:
            // EchelleXAuto false with minX 0.0 and maxX 10.0 restores Xmin 0.0 and Xmax 10.0.
            if (!(PlotEnCours.getParametreGrille().isScaleX_automatique())) {
                Attribute AttMinX = new Attribute("minX", Double.toString(PlotEnCours.getParametreGrille().getXmin()));
                Attribute AttMaxX = new Attribute("maxX", Double.toString(PlotEnCours.getParametreGrille().getXmax()));
                EltPlot.setAttribute(AttMinX);
                EltPlot.setAttribute(AttMaxX);
            }
            Attribute AttEchelleYAuto = new Attribute("EchelleYAuto", Boolean.toString(PlotEnCours.getParametreGrille().isScaleY_automatique()));
            EltPlot.setAttribute(AttEchelleYAuto);
            if (!(PlotEnCours.getParametreGrille().isScaleY_automatique())) {
                Attribute AttMinY = new Attribute("minY", Double.toString(PlotEnCours.getParametreGrille().getYmin()));
                Attribute AttMaxY = new Attribute("maxY", Double.toString(PlotEnCours.getParametreGrille().getYmax()));
                EltPlot.setAttribute(AttMinY);
                EltPlot.setAttribute(AttMaxY);
            }
            //Enregistrement des courbes
            saveCourbeSousPlotXY(EltPlot, PlotEnCours);
            //Enregistrement des annotations des XYPlot
            saveAnnotationSousPlotXY(EltPlot, PlotEnCours);
            //Enregistrement des curseurs des XYPlot
            saveCurseurSousPlotXY(EltPlot, PlotEnCours);
            //Enregistrement des bandes des XYPlot
            saveBandeSousPlotXY(EltPlot, PlotEnCours);
        }
    }

    // Sauvegarde des différents fenêtres XYplot
    public void EnregistrementGraphique() {
        // The Nro attribute is the window's position in the manager, not a stored number, so saved
        // windows are numbered 0, 1, 2 in order. On load it is read back with setNroFenetre and
        // used for the window name.
        for (int NroFenetreGraphique = 0; NroFenetreGraphique < FichierEnCours.getGestionnaireFenetreGraphique().getNbreWinChart(); NroFenetreGraphique++) {
            Element graphe = new Element("FENETRE_GRAPHIQUE");
            ParaWinChart parametreGraphiqueEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(NroFenetreGraphique);
            Attribute NroFenetre = new Attribute("Nro", Integer.toString(NroFenetreGraphique));
            Attribute PositionX = new Attribute("X", Integer.toString(parametreGraphiqueEnCours.getFenetreGraphique().getLocation().x));
            Attribute PositionY = new Attribute("Y", Integer.toString(parametreGraphiqueEnCours.getFenetreGraphique().getLocation().y));
            Attribute Largeur = new Attribute("Width", Integer.toString(parametreGraphiqueEnCours.getFenetreGraphique().getSize().width));
            Attribute Hauteur = new Attribute("Height", Integer.toString(parametreGraphiqueEnCours.getFenetreGraphique().getSize().height));
            graphe.setAttribute(NroFenetre);
            graphe.setAttribute(PositionX);
            graphe.setAttribute(PositionY);
            graphe.setAttribute(Largeur);
            graphe.setAttribute(Hauteur);
            //Récupération et sauvegarde du titre de la fenêtre
            Element EltTitre = new Element("Titre");
            FrameGraphique fenetreGraphique = parametreGraphiqueEnCours.getFenetreGraphique();
            TextTitle titre = fenetreGraphique.getTitre();
            if (titre != null) {
                Attribute AttTextTitre = new Attribute("Texte", titre.getText());
                Attribute AttFontFamille = new Attribute("FontFamille", titre.getFont().getFamily());
                Attribute AttFontStyle = new Attribute("FontStyle", Integer.toString(titre.getFont().getStyle()));
                Attribute AttTaille = new Attribute("Taille", Integer.toString(titre.getFont().getSize()));
                // The title paint is cast to Color so its RGB value can be stored, so the title
                // must be painted with a plain Color.
                Attribute AttCouleur = new Attribute("Couleur", Integer.toString(((Color) titre.getPaint()).getRGB()));
                Attribute AttLegende = new Attribute("legende", Boolean.toString(fenetreGraphique.getAvecLegende()));
                EltTitre.setAttribute(AttTextTitre);
                EltTitre.setAttribute(AttFontFamille);
                EltTitre.setAttribute(AttFontStyle);
                EltTitre.setAttribute(AttTaille);
                EltTitre.setAttribute(AttCouleur);
                EltTitre.setAttribute(AttLegende);
                graphe.addContent(EltTitre);
            }
            //Enregistrement des courbes
            saveCourbePlotXY(graphe, parametreGraphiqueEnCours);
            //Enregistrement des modèles des XYPlot
            saveModelePlotXY(graphe, NroFenetreGraphique);
            //Enregistrement des Plot des XYPlot
            saveSousPlotXY(graphe, NroFenetreGraphique);
            docXML.getRootElement().addContent(graphe);
        }
    }

    // Sauvegarde des courbes graphiques HistoPlot
    private void saveCourbeHistogramme(Element eltHisto, ParaHistoChart parametreHistoEnCours) {
        // Writes the histogram window's own curves with name text, variables, page, colour and
        // label flag. There are no smoothing, axis or renderer attributes here, unlike the XY
        // curve writer.
        for (int nroCourbeHisto = 0; nroCourbeHisto < parametreHistoEnCours.getListeCourbe().size(); nroCourbeHisto++) {
            ClassCourbe CourbeEnCours = parametreHistoEnCours.getListeCourbe().get(nroCourbeHisto);
            Element CourbeHisto = new Element("Courbe");
            CourbeHisto.setText(CourbeEnCours.getNomCourbe());
            Attribute AttVarAbscisse = new Attribute("VarAbscisse", CourbeEnCours.getTexteAbscisse());
            Attribute AttVarOrdonnee = new Attribute("VarOrdonnee", CourbeEnCours.getTexteOrdonnee());
            Attribute AttNroPage = new Attribute("NroPage", Integer.toString(CourbeEnCours.getPage()));
            Attribute AttCouleur = new Attribute("Couleur", Integer.toString(CourbeEnCours.getCouleurCourbe().getRGB()));
            Attribute AttLabelItem = new Attribute("Label", Boolean.toString(CourbeEnCours.islabelItem()));
            CourbeHisto.setAttribute(AttVarAbscisse);
            CourbeHisto.setAttribute(AttVarOrdonnee);
            CourbeHisto.setAttribute(AttNroPage);
            CourbeHisto.setAttribute(AttCouleur);
            CourbeHisto.setAttribute(AttLabelItem);
            eltHisto.addContent(CourbeHisto);
        }
    }

    // Sauvegarde des sous Plots associés aux HistoPlot
    private void saveSousPlotHistogramme(Element eltHisto, ArrayList<SousPlotHistogramme> listePlot) {
        // Histogram sub-plots store grid settings and only Y bounds: minY and maxY appear when
        // automatic Y scaling is off, and no X bounds are written. Each curve keeps its variable
        // names, page, colour, renderer and label flag.
        for (int nroPlotHisto = 0; nroPlotHisto < listePlot.size(); nroPlotHisto++) {
            SousPlotHistogramme PlotEnCours = listePlot.get(nroPlotHisto);
            Element EltPlot = new Element("Plot");
            Attribute AttGrilleH = new Attribute("GrilleHoriz", Boolean.toString(PlotEnCours.getParametreGrille().getGrilleHorizontale()));
            Attribute AttGrilleV = new Attribute("GrilleVertical", Boolean.toString(PlotEnCours.getParametreGrille().getGrilleVerticale()));
            Attribute AttEchelleX = new Attribute("EchelleX", Integer.toString(PlotEnCours.getParametreGrille().getScaleX()));
            Attribute AttEchelleY = new Attribute("EchelleY", Integer.toString(PlotEnCours.getParametreGrille().getScaleY()));
            Attribute AttZeroXInclus = new Attribute("ZeroXInclus", Boolean.toString(PlotEnCours.getParametreGrille().isZeroXinclus()));
            Attribute AttZeroYInclus = new Attribute("ZeroYInclus", Boolean.toString(PlotEnCours.getParametreGrille().isZeroYinclus()));
            Attribute AttEchelleXAuto = new Attribute("EchelleXAuto", Boolean.toString(PlotEnCours.getParametreGrille().isScaleX_automatique()));
            Attribute AttEchelleYAuto = new Attribute("EchelleYAuto", Boolean.toString(PlotEnCours.getParametreGrille().isScaleY_automatique()));
            EltPlot.setAttribute(AttGrilleH);
            EltPlot.setAttribute(AttGrilleV);
            EltPlot.setAttribute(AttEchelleX);
            EltPlot.setAttribute(AttEchelleY);
            EltPlot.setAttribute(AttZeroXInclus);
            EltPlot.setAttribute(AttZeroYInclus);
            EltPlot.setAttribute(AttEchelleXAuto);
            EltPlot.setAttribute(AttEchelleYAuto);
            if (!(PlotEnCours.getParametreGrille().isScaleY_automatique())) {
                EltPlot.setAttribute(new Attribute("minY", Double.toString(PlotEnCours.getParametreGrille().getYmin())));
                EltPlot.setAttribute(new Attribute("maxY", Double.toString(PlotEnCours.getParametreGrille().getYmax())));
            }
            for (int NroCourbePlotHisto = 0; NroCourbePlotHisto < PlotEnCours.getListeSerie().size(); NroCourbePlotHisto++) {
                ClassCourbe CourbePlotEnCours = PlotEnCours.getListeSerie(NroCourbePlotHisto);
                Element EltCourbePlotEnCours = new Element("Courbe");
                Attribute AttVarAbscisse = new Attribute("VarAbscisse", CourbePlotEnCours.getTexteAbscisse());
                Attribute AttVarOrdonnee = new Attribute("VarOrdonnee", CourbePlotEnCours.getTexteOrdonnee());
                Attribute AttNroPage = new Attribute("NroPage", Integer.toString(CourbePlotEnCours.getPage()));
                Attribute AttCouleur = new Attribute("Couleur", Integer.toString(CourbePlotEnCours.getCouleurCourbe().getRGB()));
                Attribute AttRenderer = new Attribute("Renderer", Integer.toString(CourbePlotEnCours.getRenderer()));
                Attribute AttLabel = new Attribute("Label", Boolean.toString(CourbePlotEnCours.islabelItem()));
                EltCourbePlotEnCours.setAttribute(AttVarAbscisse);
                EltCourbePlotEnCours.setAttribute(AttVarOrdonnee);
                EltCourbePlotEnCours.setAttribute(AttNroPage);
                EltCourbePlotEnCours.setAttribute(AttCouleur);
                EltCourbePlotEnCours.setAttribute(AttRenderer);
                EltCourbePlotEnCours.setAttribute(AttLabel);
                EltPlot.addContent(EltCourbePlotEnCours);
            }
            eltHisto.addContent(EltPlot);
        }
    }

    // Sauvegarde des différents fenêtres Histogramme
    public void EnregistrementHistogramme() {
        for (int NroFenetreHistogramme = 0; NroFenetreHistogramme < FichierEnCours.getGestionnaireFenetreGraphique().getNbreHistoChart(); NroFenetreHistogramme++) {
            Element Histogramme = new Element("FENETRE_HISTOGRAMME");
            ParaHistoChart ParametreHistoEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementHistoChart(NroFenetreHistogramme);
            Attribute NroFenetre = new Attribute("Nro", Integer.toString(NroFenetreHistogramme));
            Attribute PositionX = new Attribute("X", Integer.toString(ParametreHistoEnCours.getFenetreHistogramme().getLocation().x));
            Attribute PositionY = new Attribute("Y", Integer.toString(ParametreHistoEnCours.getFenetreHistogramme().getLocation().y));
            Attribute Largeur = new Attribute("Width", Integer.toString(ParametreHistoEnCours.getFenetreHistogramme().getSize().width));
            Attribute Hauteur = new Attribute("Height", Integer.toString(ParametreHistoEnCours.getFenetreHistogramme().getSize().height));
            Histogramme.setAttribute(NroFenetre);
            Histogramme.setAttribute(PositionX);
            Histogramme.setAttribute(PositionY);
            Histogramme.setAttribute(Largeur);
            Histogramme.setAttribute(Hauteur);
            //Récupération et sauvegarde du titre de la fenêtre
            Element EltTitre = new Element("Titre");
            jFrameHistogramme fenetreHisto = ParametreHistoEnCours.getFenetreHistogramme();
            TextTitle titre = fenetreHisto.getTitre();
            if (titre != null) {
                Attribute AttTextTitre = new Attribute("Texte", titre.getText());
                Attribute AttFontFamille = new Attribute("FontFamille", titre.getFont().getFamily());
                Attribute AttFontStyle = new Attribute("FontStyle", Integer.toString(titre.getFont().getStyle()));
                Attribute AttTaille = new Attribute("Taille", Integer.toString(titre.getFont().getSize()));
                Attribute AttCouleur = new Attribute("Couleur", Integer.toString(((Color) titre.getPaint()).getRGB()));
                Attribute AttLegende = new Attribute("legende", Boolean.toString(fenetreHisto.getavecLegende()));
                // sens is written inside Titre and read back only when a Titre element exists, so
                // it is kept only for histogram windows that have a chart title.
                Attribute AttSens = new Attribute("sens", Integer.toString(fenetreHisto.getIntSens()));
                EltTitre.setAttribute(AttTextTitre);
                EltTitre.setAttribute(AttFontFamille);
                EltTitre.setAttribute(AttFontStyle);
                EltTitre.setAttribute(AttTaille);
                EltTitre.setAttribute(AttCouleur);
                EltTitre.setAttribute(AttLegende);
                EltTitre.setAttribute(AttSens);
                Histogramme.addContent(EltTitre);
            }
            //Enregistrement des sousPlot associés aux histogrammes
            saveSousPlotHistogramme(Histogramme, fenetreHisto.getListePlotHistogramme());
            docXML.getRootElement().addContent(Histogramme);
        }
    }

    // Sauvegarde des fichiers FFT associés aux XYPlotFFT
    private void saveFichierFFT(Element eltFFT, ParaChartFFT parametreFFTEnCours) {
        // Each FFT entry stores the names of its source X and Y variables and of its FFT result
        // variables, not the data itself. On load the source variables are looked up by name and
        // CalculFourier is called again.
        for (int nroFichierFFT = 0; nroFichierFFT < parametreFFTEnCours.getFenetreFFT().getListeFourier().size(); nroFichierFFT++) {
            ClassFourier FichierFourier = parametreFFTEnCours.getFenetreFFT().getListeFourier().get(nroFichierFFT);
            Element EltFichierFourier = new Element("FichierFFT");
            Attribute NomVarX = new Attribute("NomVarX", FichierFourier.getVarX().getNomVariable());
            Attribute NomVarY = new Attribute("NomVarY", FichierFourier.getVarY().getNomVariable());
            Attribute NroPage = new Attribute("nroPage", Integer.toString(FichierFourier.getnroPage()));
            Attribute NomVarFFT_X = new Attribute("NomVarX_FFT", FichierFourier.getVarX_FFT().getNomVariable());
            Attribute NomVarFFT_Y = new Attribute("NomVarY_FFT", FichierFourier.getVarY_FFT().getNomVariable());
            Attribute nroFenetre = new Attribute("nroFenetre", Integer.toString(FichierFourier.getnroFenetre()));
            Attribute nroRenderer = new Attribute("nroRendu", Integer.toString(FichierFourier.getnroRenderer()));
            Attribute Couleur = new Attribute("Couleur", Integer.toString(FichierFourier.getCouleur().getRGB()));
            Attribute nroPlot = new Attribute("nroPlot", Integer.toString(FichierFourier.getnroPlot()));
            Attribute AttLabelItem = new Attribute("Label", Boolean.toString(FichierFourier.isLabelItem()));
            EltFichierFourier.setAttribute(NomVarX);
            EltFichierFourier.setAttribute(NomVarY);
            EltFichierFourier.setAttribute(NroPage);
            EltFichierFourier.setAttribute(NomVarFFT_X);
            EltFichierFourier.setAttribute(NomVarFFT_Y);
            EltFichierFourier.setAttribute(nroFenetre);
            EltFichierFourier.setAttribute(nroRenderer);
            EltFichierFourier.setAttribute(Couleur);
            EltFichierFourier.setAttribute(nroPlot);
            EltFichierFourier.setAttribute(AttLabelItem);
            eltFFT.addContent(EltFichierFourier);
        }
    }

    // Sauvegarde des sous Plots associés aux XYPlotFFT
    private void saveSousPlotFFT(Element eltFFT, int index) {
        // FFT sub-plots carry only grid and scale settings; no min or max bounds are written for
        // them. They are the plots shown by the window, where its curves are placed.
        for (int nroPlotFFT = 0; nroPlotFFT < FichierEnCours.getGestionnaireFenetreGraphique().getElementChartFFT(index).getFenetreFFT().getListePlotFFT().size(); nroPlotFFT++) {
            SousPlotFFT PlotEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementChartFFT(index).getFenetreFFT().getListePlotFFT().get(nroPlotFFT);
            Element EltPlot = new Element("Plot");
            eltFFT.addContent(EltPlot);
            Attribute AttGrilleH = new Attribute("GrilleHoriz", Boolean.toString(PlotEnCours.getParametreGrille().getGrilleHorizontale()));
            Attribute AttGrilleV = new Attribute("GrilleVertical", Boolean.toString(PlotEnCours.getParametreGrille().getGrilleVerticale()));
            Attribute AttEchelleX = new Attribute("EchelleX", Integer.toString(PlotEnCours.getParametreGrille().getScaleX()));
            Attribute AttEchelleY = new Attribute("EchelleY", Integer.toString(PlotEnCours.getParametreGrille().getScaleY()));
            Attribute AttZeroXInclus = new Attribute("ZeroXInclus", Boolean.toString(PlotEnCours.getParametreGrille().isZeroXinclus()));
            Attribute AttZeroYInclus = new Attribute("ZeroYInclus", Boolean.toString(PlotEnCours.getParametreGrille().isZeroYinclus()));
            Attribute AttEchelleXAuto = new Attribute("EchelleXAuto", Boolean.toString(PlotEnCours.getParametreGrille().isScaleX_automatique()));
            Attribute AttEchelleYAuto = new Attribute("EchelleYAuto", Boolean.toString(PlotEnCours.getParametreGrille().isScaleY_automatique()));
            EltPlot.setAttribute(AttGrilleH);
            EltPlot.setAttribute(AttGrilleV);
            EltPlot.setAttribute(AttEchelleX);
            EltPlot.setAttribute(AttEchelleY);
            EltPlot.setAttribute(AttZeroXInclus);
            EltPlot.setAttribute(AttZeroYInclus);
            EltPlot.setAttribute(AttEchelleXAuto);
            EltPlot.setAttribute(AttEchelleYAuto);
        }
    }


    // Sauvegarde des différentes fenêtres FFT
    public void EnregistrementFFT() {
        for (int NroFenetreFFT = 0; NroFenetreFFT < FichierEnCours.getGestionnaireFenetreGraphique().getNbreChartFFT(); NroFenetreFFT++) {
            Element EltFFT = new Element("FENETRE_FFT");
            ParaChartFFT ParametreFFTEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementChartFFT(NroFenetreFFT);
            Attribute NroFenetre = new Attribute("Nro", Integer.toString(NroFenetreFFT));
            Attribute PositionX = new Attribute("X", Integer.toString(ParametreFFTEnCours.getFenetreFFT().getLocation().x));
            Attribute PositionY = new Attribute("Y", Integer.toString(ParametreFFTEnCours.getFenetreFFT().getLocation().y));
            Attribute Largeur = new Attribute("Width", Integer.toString(ParametreFFTEnCours.getFenetreFFT().getSize().width));
            Attribute Hauteur = new Attribute("Height", Integer.toString(ParametreFFTEnCours.getFenetreFFT().getSize().height));
            EltFFT.setAttribute(NroFenetre);
            EltFFT.setAttribute(PositionX);
            EltFFT.setAttribute(PositionY);
            EltFFT.setAttribute(Largeur);
            EltFFT.setAttribute(Hauteur);
            //Récupération et sauvegarde du titre de la fenêtre
            Element EltTitre = new Element("Titre");
            jFrameFFT fenetreFFT = ParametreFFTEnCours.getFenetreFFT();
            TextTitle titre = fenetreFFT.getTitre();
            if (titre != null) {
                Attribute AttTextTitre = new Attribute("Texte", titre.getText());
                Attribute AttFontFamille = new Attribute("FontFamille", titre.getFont().getFamily());
                Attribute AttFontStyle = new Attribute("FontStyle", Integer.toString(titre.getFont().getStyle()));
                Attribute AttTaille = new Attribute("Taille", Integer.toString(titre.getFont().getSize()));
                Attribute AttCouleur = new Attribute("Couleur", Integer.toString(((Color) titre.getPaint()).getRGB()));
                Attribute AttLegende = new Attribute("legende", Boolean.toString(fenetreFFT.isLegende()));
                EltTitre.setAttribute(AttTextTitre);
                EltTitre.setAttribute(AttFontFamille);
                EltTitre.setAttribute(AttFontStyle);
                EltTitre.setAttribute(AttTaille);
                EltTitre.setAttribute(AttCouleur);
                EltTitre.setAttribute(AttLegende);
                EltFFT.addContent(EltTitre);
            }
            //Enregistrement des fichiers associés aux XYPlotFFT
            saveFichierFFT(EltFFT, ParametreFFTEnCours);
            //Enregistrement des sousPlot associés aux XYPlotFFT
            saveSousPlotFFT(EltFFT, NroFenetreFFT);
            docXML.getRootElement().addContent(EltFFT);
        }
    }

    // Sauvegarde des différentes fenêtres Chart3D
    public void Enregistrement3D() {
        // 3D windows store only their number, position, size and curves. No Titre or Plot element
        // is written for them.
        for (int nroFenetre3D = 0; nroFenetre3D < FichierEnCours.getGestionnaireFenetreGraphique().getNbreChart3D(); nroFenetre3D++) {
            Element Elt3D = new Element("FENETRE_3D");
            ParaChart3D Parametre3DEnCours = FichierEnCours.getGestionnaireFenetreGraphique().getElementChart3D(nroFenetre3D);
            Attribute NroFenetre = new Attribute("Nro", Integer.toString(nroFenetre3D));
            Attribute PositionX = new Attribute("X", Integer.toString(Parametre3DEnCours.getFenetreGraphique().getLocation().x));
            Attribute PositionY = new Attribute("Y", Integer.toString(Parametre3DEnCours.getFenetreGraphique().getLocation().y));
            Attribute Largeur = new Attribute("Width", Integer.toString(Parametre3DEnCours.getFenetreGraphique().getSize().width));
            Attribute Hauteur = new Attribute("Height", Integer.toString(Parametre3DEnCours.getFenetreGraphique().getSize().height));
            Elt3D.setAttribute(NroFenetre);
            Elt3D.setAttribute(PositionX);
            Elt3D.setAttribute(PositionY);
            Elt3D.setAttribute(Largeur);
            Elt3D.setAttribute(Hauteur);
            saveFichier3D(Elt3D, Parametre3DEnCours);
            docXML.getRootElement().addContent(Elt3D);
        }
    }

    //Sauvegarde des courbes associées à la fenêtre 3D
    private void saveFichier3D(Element elt3D, ParaChart3D parametre3DEnCours) {
        // Each 3D curve is saved through the names of its three variables plus page, style and
        // colour. openChart3D resolves those names against the variable table, which must already
        // be loaded.
        for (int nroFichier3D = 0; nroFichier3D < parametre3DEnCours.getnbreCourbe3D(); nroFichier3D++) {
            ClassCourbe3D courbeEnCours = parametre3DEnCours.getlisteCourbe3D().get(nroFichier3D);
            Element EltFichier3D = new Element("Courbe3D");
            Attribute NomVarX = new Attribute("NomVarX", courbeEnCours.getvarX().getNomVariable());
            Attribute NomVarY = new Attribute("NomVarY", courbeEnCours.getvarY().getNomVariable());
            Attribute NomVarZ = new Attribute("NomVarZ", courbeEnCours.getvarZ().getNomVariable());
            Attribute NroPage = new Attribute("nroPage", Integer.toString(courbeEnCours.getnroPage()));
            Attribute nroStyle = new Attribute("nroStyle", Integer.toString(courbeEnCours.getnroStyle()));
            Attribute Couleur = new Attribute("Couleur", Integer.toString(courbeEnCours.getcouleur().getRGB()));
            EltFichier3D.setAttribute(NomVarX);
            EltFichier3D.setAttribute(NomVarY);
            EltFichier3D.setAttribute(NomVarZ);
            EltFichier3D.setAttribute(NroPage);
            EltFichier3D.setAttribute(nroStyle);
            EltFichier3D.setAttribute(Couleur);
            elt3D.addContent(EltFichier3D);
        }
    }

    /**
     * Returns the tree that save() fills. With the loading constructor no Document was given, so
     * this returns null.
     */
    public Document getDocument() {
        return docXML;
    }

    // Fonction servant à lire les expressions associées aux variables d'un fichier ouvert
    private void openExpressionVariable(ClassVariable variable, Element varCourante) {
        // Without an Expression element the expressions are left untouched. Otherwise one page is
        // added per nested Page child, page 0 receives the trimmed own text of Expression (text of
        // the nested Page elements is excluded), and pages 1, 2 and on receive the children's text
        // in document order. The NroPage attributes are not consulted.
        if (varCourante.getChild("Expression") != null) {
            List ListeExpression = varCourante.getChild("Expression").getChildren("Page");
            variable.addPages(ListeExpression.size());
            variable.setExpression(varCourante.getChildTextTrim("Expression"), 0);
            Iterator iListeExpression = ListeExpression.iterator();
            int nroExp = 0;
            while (iListeExpression.hasNext()) {
                nroExp++;
                Element ExpressionEnCours = (Element) iListeExpression.next();
                variable.setExpression(ExpressionEnCours.getValue(), nroExp);
            }
        }
    }

    // Fonction servant à lire les paramètres associés aux variables de contrôle d'un fichier ouvert
    private void openVariableControle(ClassVariable variable, Element varCourante) throws DataConversionException {
        // Only the exact text "true" marks a control variable. A VARIABLE without VarControle
        // makes getChildText return null, this comparison throws, and OpenFileXML's handler ends
        // the load.
        if (varCourante.getChildText("VarControle").compareTo("true") == 0) {
            variable.setVariableControle(true);
            List ListePageParametre = varCourante.getChildren("Parametre_simulation");
            Iterator iPageParametre = ListePageParametre.iterator();
            // The counter starts at -1 so the first Parametre_simulation maps to page 0. The pages
            // must already exist, which openVariable ensures by adding pages before calling this.
            int nroPageParametre = -1;
            while (iPageParametre.hasNext()) {
                nroPageParametre++;
                Element PageParametreCourant = (Element) iPageParametre.next();
                variable.setValeurMin(nroPageParametre, PageParametreCourant.getAttribute("Valeur_min").getDoubleValue());
                variable.setValeurMax(nroPageParametre, PageParametreCourant.getAttribute("Valeur_max").getDoubleValue());
                variable.setValeurPas(nroPageParametre, PageParametreCourant.getAttribute("Valeur_pas").getIntValue());
            }
        }
    }

    // Fonction servant à lire les pages associées aux variables d'un fichier ouvert
    private void openPagesVariable(ClassVariable variable, List listePageVar) throws DataConversionException {
        Iterator j = listePageVar.iterator();
        while (j.hasNext()) {
            Element PageCourante = (Element) j.next();
            // Values are appended to the page named by NroPage rather than by the element's
            // position, so Page elements may appear in any order. Within a page, values are
            // appended in document order and the id attribute is ignored.
            int nroPageCourante = PageCourante.getAttribute("NroPage").getIntValue();
            List ListeValeurPage = PageCourante.getChildren("Valeur");
            Iterator k = ListeValeurPage.iterator();
            while (k.hasNext()) {
                Element EltValeurCourante = (Element) k.next();
                // Empty text and the text NaN both become null values. Any other text must parse
                // as a double, otherwise a NumberFormatException ends the load. Example: "1.5"
                // adds 1.5, while "NaN" or "" calls addValueNull.
                if ((!(EltValeurCourante.getText().isEmpty())) && (!Double.isNaN(Double.parseDouble(EltValeurCourante.getValue())))) {
                    double ValeurCourante = Double.parseDouble(EltValeurCourante.getText());
                    variable.addValue(nroPageCourante, ValeurCourante);
                } else variable.addValueNull(nroPageCourante);
            }
        }
    }


    // Fonction servant à lire la liste des variables d'un fichier ouvert
    private void openVariable(Element eltRacine) throws DataConversionException {
        List ListeVar = eltRacine.getChildren("VARIABLE");
        Iterator i = ListeVar.iterator();
        int NroListeEnCours = 0;
        while (i.hasNext()) {
            NroListeEnCours++;
            Element VarCourante = (Element) i.next();
            ClassVariable NelleVariable = new ClassVariable();
            NelleVariable.setNomVariable(VarCourante.getChildText("nom"));
            // genre and precision are required integer attributes. getIntValue throws
            // DataConversionException on non-numeric text, and a missing attribute gives a
            // NullPointerException. Both end the load in OpenFileXML's handler.
            NelleVariable.setGenreVariable(VarCourante.getChild("nom").getAttribute("genre").getIntValue());
            NelleVariable.setUniteVariable(VarCourante.getChild("nom").getAttribute("unite").getValue());
            NelleVariable.setPrecisionVariable(VarCourante.getChild("nom").getAttribute("precision").getIntValue());
            if (VarCourante.getChild("nom").getAttribute("ecriture") != null)
                NelleVariable.setEcriture(VarCourante.getChild("nom").getAttribute("ecriture").getIntValue());
            //Lecture des expressions des variables de la page en cours
            openExpressionVariable(NelleVariable, VarCourante);
            NelleVariable.setCommentaire(VarCourante.getChildText("Description"));
            FichierEnCours.getInterfaceVariable().addElementTabVariable(NelleVariable);
            //Lecture et addition des valeurs des différentes variables du fichier dans la variable correspondante
            List ListePageVar = VarCourante.getChildren("Page");
            // Ensures there are as many pages as saved Page elements once the expressions have
            // created theirs. Example: three Page elements with a variable reporting two pages
            // adds one page; if it already reports three or more, nothing is added.
            int diffPage = ListePageVar.size() - NelleVariable.getNbrePage();
            if (diffPage > 0) {
                NelleVariable.addPages(diffPage);
            }
            // Control parameters are read only after pages exist, because they are set by page
            // index. Values come last, appended to those same pages.
            openVariableControle(NelleVariable, VarCourante);
            openPagesVariable(NelleVariable, ListePageVar);
        }
    }

    // Fonction servant à lire la liste des variables affichées et du commentaire du fichier
    private void openCommentaire(Element eltRacine) throws DataConversionException {
        // Pages are appended to the tab list in document order. The stored nroPage is kept on the
        // page but does not choose its position in the list.
        List ListeCommentaire = eltRacine.getChildren("COMMENTAIRE");
        Iterator iC = ListeCommentaire.iterator();
        while (iC.hasNext()) {
            ClassPage NellePage = new ClassPage();
            Element EltCommentaire = (Element) iC.next();
            NellePage.setCommentaire(EltCommentaire.getChildText("Texte"));
            NellePage.setNroPage(EltCommentaire.getChild("Texte").getAttribute("nroPage").getIntValue());
            //Lecture des variables affichées ainsi que de leur ordre d'apparition
            List ListeVarSelected = EltCommentaire.getChildren("VarSelect");
            Iterator IVS = ListeVarSelected.iterator();
            while (IVS.hasNext()) {
                Element EltVarSelected = (Element) IVS.next();
                // Column titles are kept in saved order. After the frames are built, each table
                // column is shown only if isListe finds its title in this list.
                NellePage.addNomVariable(EltVarSelected.getValue());
            }
            FichierEnCours.getTabPage().add(NellePage);
        }
    }

    // Fonction servant à lire les modèles associés à la fenêtre graphique courante
    private void openModelePlotXY(Element eltFenetre, ParaWinChart fenetreGraphique) throws DataConversionException {
        // Models are read before any Plot. That way openPlotXY can attach each model's curve to
        // its sub-plot after all plots exist.
        List ListeModele = eltFenetre.getChildren("Modele");
        Iterator ItListeModele = ListeModele.iterator();
        while (ItListeModele.hasNext()) {
            ClassModel NouveauModele = new ClassModel();
            Element EltModele = (Element) ItListeModele.next();
            // The Modele element also holds TexteResultat, Coefficient and ValeurModele children.
            // getText returns only the element's own text, and trim removes the indentation around
            // those children, leaving the bare name.
            NouveauModele.setNom(EltModele.getText().trim());
            NouveauModele.setNomX(EltModele.getAttribute("VarX").getValue());
            NouveauModele.setNomY(EltModele.getAttribute("VarY").getValue());
            NouveauModele.setExpressionMath(EltModele.getAttribute("ExpressionMath").getValue());
            NouveauModele.setColor(Color.decode(EltModele.getAttribute("Couleur").getValue()));
            NouveauModele.setTexteResultat(EltModele.getChildText("TexteResultat"));
            NouveauModele.setNroPage(EltModele.getAttribute("NroPage").getIntValue());
            NouveauModele.setFichierEnCours(FichierEnCours);
            if (EltModele.getAttribute("Filtre") != null) {
                NouveauModele.setFiltre(EltModele.getAttribute("Filtre").getBooleanValue());
                NouveauModele.setGenreFiltre(EltModele.getAttribute("genreFiltre").getIntValue());
                NouveauModele.setConstFiltre(EltModele.getAttribute("constFiltre").getDoubleValue());
                NouveauModele.setPenteFiltre(EltModele.getAttribute("penteFiltre").getDoubleValue());
                NouveauModele.setF0(EltModele.getAttribute("f0").getDoubleValue());
            }
            // Coefficient and ValeurModele are required children, and each coefficient value must
            // parse as a double. Example: DataCoef nom=a valeur=2.0 becomes the entry a → 2.0 in
            // the new Hashtable.
            List ListeCoefficient = EltModele.getChild("Coefficient").getChildren("DataCoef");
            Iterator ItCoeff = ListeCoefficient.iterator();
            Hashtable<String, Object> TableCoefficient = new Hashtable<>();
            while (ItCoeff.hasNext()) {
                Element EltCoef = (Element) ItCoeff.next();
                TableCoefficient.put(EltCoef.getAttribute("nom").getValue(), EltCoef.getAttribute("valeur").getDoubleValue());
            }
            NouveauModele.setCoefficient(TableCoefficient);
            List ListeValeurModele = EltModele.getChild("ValeurModele").getChildren("ValeurModeleY");
            Iterator ItValeurModele = ListeValeurModele.iterator();
            ArrayList<Double> ValeurModeleX = new ArrayList<>();
            ArrayList<Double> ValeurModeleY = new ArrayList<>();
            while (ItValeurModele.hasNext()) {
                Element EltValeurModele = (Element) ItValeurModele.next();
                ValeurModeleX.add(EltValeurModele.getAttribute("ValeurX").getDoubleValue());
                // Y comes from the element's text and X from its ValeurX attribute, so each pair
                // stays aligned. The id attribute is not read.
                ValeurModeleY.add(Double.parseDouble(EltValeurModele.getText()));
            }
            NouveauModele.setValeurXY(ValeurModeleX, ValeurModeleY);
            // InitCourbeModele runs after the values are set. getCourbe is used only after it, to
            // apply the saved line flag and stroke style.
            NouveauModele.InitCourbeModele();
            NouveauModele.getCourbe().setAvecLigne(EltModele.getAttribute("AvecLigne").getBooleanValue());
            NouveauModele.getCourbe().setStyleTrait(EltModele.getAttribute("Trait").getIntValue());
            // Récupération du numéro de plot associé à la courbe
            if (EltModele.getAttribute("nroPlot") != null) {
                int nroPlot = EltModele.getAttribute("nroPlot").getIntValue();
                NouveauModele.getCourbe().setnroPlot(nroPlot);
            }
            fenetreGraphique.addModele(NouveauModele);
        }
    }

    // Fonction servant à lire les courbes accocées au sousplot courant d'une fenêtre graphique
    private void openCourbeSousPlotXY(SousPlot plot, Element eltPlot, int index) throws DataConversionException {
        List ListCourbePlot = eltPlot.getChildren("Courbe");
        Iterator ItListeCourbePlot = ListCourbePlot.iterator();
        while (ItListeCourbePlot.hasNext()) {
            ClassCourbe NelleCourbePlot = new ClassCourbe();
            NelleCourbePlot.setFichierEnCours(FichierEnCours);
            Element EltCourbePlot = (Element) ItListeCourbePlot.next();
            // Modele is a required boolean attribute. Curves flagged as models skip
            // initialisationValeursCourbe below. Curves from CourbeModele elements are not read
            // here at all.
            boolean Model = EltCourbePlot.getAttribute("Modele").getBooleanValue();
            NelleCourbePlot.setModeleCourbe(Model);
            NelleCourbePlot.setTexteAbscisse(EltCourbePlot.getAttribute("VarAbscisse").getValue());
            NelleCourbePlot.setTexteOrdonnee(EltCourbePlot.getAttribute("VarOrdonnee").getValue());
            NelleCourbePlot.setPage(EltCourbePlot.getAttribute("NroPage").getIntValue());
            NelleCourbePlot.setCouleurCourbe(Color.decode(EltCourbePlot.getAttribute("Couleur").getValue()));
            NelleCourbePlot.setAvecLissage(EltCourbePlot.getAttribute("AvecLissage").getBooleanValue());
            NelleCourbePlot.setDegreLissage(EltCourbePlot.getAttribute("DegreLissage").getIntValue());
            // Smoothing is set up only when AvecLissage is true, and only after the degree has
            // been read.
            if (NelleCourbePlot.getAvecLissage()) NelleCourbePlot.initCourbeLissage();
            NelleCourbePlot.setAvecPoints(EltCourbePlot.getAttribute("AvecPoints").getBooleanValue());
            NelleCourbePlot.setAvecLigne(EltCourbePlot.getAttribute("AvecLigne").getBooleanValue());
            if (EltCourbePlot.getAttribute("Label") != null)
                NelleCourbePlot.setlabelItem(EltCourbePlot.getAttribute("Label").getBooleanValue());
            NelleCourbePlot.setAxeYSupplementaire(EltCourbePlot.getAttribute("AxeYSupplementaire").getBooleanValue());
            NelleCourbePlot.setEmplacementAxeY(EltCourbePlot.getAttribute("EmplacementAxeY").getIntValue());
            // The plot number is the Plot element's position in the window, not a stored value.
            // Sub-plot order in the file therefore decides where each curve lands.
            NelleCourbePlot.setnroPlot(index);
            // Renderer, Label, Symbole and Trait are optional; without them the curve keeps its
            // defaults.
            if (EltCourbePlot.getAttribute("Renderer") != null)
                NelleCourbePlot.setRenderer(EltCourbePlot.getAttribute("Renderer").getIntValue());
            if (EltCourbePlot.getAttribute("Symbole") != null)
                NelleCourbePlot.setSymbole(EltCourbePlot.getAttribute("Symbole").getIntValue());
            if (EltCourbePlot.getAttribute("Trait") != null)
                NelleCourbePlot.setStyleTrait(EltCourbePlot.getAttribute("Trait").getIntValue());
            if (!NelleCourbePlot.isModeleCourbe()) {
                NelleCourbePlot.initialisationValeursCourbe();
            }
            plot.addListeSerie(NelleCourbePlot);
        }
    }

    // Fonction servant à lire les modèles accocés au sousplot courant d'une fenêtre graphique
    private void openModeleSousPlotXY(SousPlot plot, Element eltPlot, int index, ParaWinChart fenetreGraphique) {
        List ListCourbeModelePlot = eltPlot.getChildren("CourbeModele");
        Iterator ItListeCourbeModelePlot = ListCourbeModelePlot.iterator();
        while (ItListeCourbeModelePlot.hasNext()) {
            ClassCourbe NelleCourbeModelePlot = new ClassCourbe();
            NelleCourbeModelePlot.setModeleCourbe(true);
            Element EltModeleCourbePlot = (Element) ItListeCourbeModelePlot.next();
            String NomModel = EltModeleCourbePlot.getText();
            // Looks the model up by exact name. When several models share a name the last one
            // wins; when none matches, the fresh ClassCourbe flagged as a model is added instead.
            for (int nroCourbeWinChart = 0; nroCourbeWinChart < fenetreGraphique.getListeModele().size(); nroCourbeWinChart++) {
                if (fenetreGraphique.getElementModele(nroCourbeWinChart).getNom().equals(NomModel)) {
                    NelleCourbeModelePlot = fenetreGraphique.getElementModele(nroCourbeWinChart).getCourbe();
                }
            }
            NelleCourbeModelePlot.setnroPlot(index);
            plot.addListeSerie(NelleCourbeModelePlot);
        }
    }

    // Fonction servant à lire les annotations associées au sousplot courant d'une fenêtre graphique
    private void openAnnotationSousPlotXY(SousPlot plot, Element eltPlot) throws DataConversionException {
        List ListeAnnotation = eltPlot.getChildren("Annotation");
        Iterator ItListeAnnotation = ListeAnnotation.iterator();
        while (ItListeAnnotation.hasNext()) {
            Annotation NelleAnnotation = new Annotation();
            Element EltAnnotation = (Element) ItListeAnnotation.next();
            NelleAnnotation.setX(EltAnnotation.getAttribute("X").getDoubleValue());
            NelleAnnotation.setY(EltAnnotation.getAttribute("Y").getDoubleValue());
            NelleAnnotation.setFont(new Font(EltAnnotation.getAttribute("FontFamille").getValue(), EltAnnotation.getAttribute("FontStyle").getIntValue(), EltAnnotation.getAttribute("Taille").getIntValue()));
            NelleAnnotation.setColor(Color.decode(EltAnnotation.getAttribute("Couleur").getValue()));
            NelleAnnotation.setRotationTexte(EltAnnotation.getAttribute("Rotation").getDoubleValue());
            NelleAnnotation.setOffsetTexte(EltAnnotation.getAttribute("Offset").getDoubleValue());
            NelleAnnotation.setAvecFleche(EltAnnotation.getAttribute("Fleche").getBooleanValue());
            NelleAnnotation.setLongueurFleche(EltAnnotation.getAttribute("LongFleche").getDoubleValue());
            NelleAnnotation.setBaseRadius(EltAnnotation.getAttribute("BaseFleche").getDoubleValue());
            NelleAnnotation.setTipRadius(EltAnnotation.getAttribute("TipFleche").getDoubleValue());
            NelleAnnotation.setAngleArrow(EltAnnotation.getAttribute("AngleFleche").getDoubleValue());
            NelleAnnotation.setOffsetFleche(EltAnnotation.getAttribute("OffsetFleche").getDoubleValue());
            List ListTexteAnnotation = EltAnnotation.getChildren("TexteAnnotation");
            Iterator ItListTexteAnnotation = ListTexteAnnotation.iterator();
            while (ItListTexteAnnotation.hasNext()) {
                Element EltTexteAnnotation = (Element) ItListTexteAnnotation.next();
                NelleAnnotation.AddText(EltTexteAnnotation.getText());
            }
            plot.addAnnotation(NelleAnnotation);
        }
    }

    // Fonction servant à lire les curseurs associés au sousplot courant d'une fenêtre graphique
    private void openCurseurSousPlotXY(SousPlot plot, Element eltPlot) throws DataConversionException {
        List ListeCurseur = eltPlot.getChildren("Curseur");
        Iterator ItListeCurseur = ListeCurseur.iterator();
        BasicStroke stroke_dash;
        float[] dash = {(float) 10.0, (float) 5.0};
        // One dashed stroke serves every marker: 0.5 wide, butt caps, mitre joins with limit 10,
        // with dashes of 10 units drawn and 5 skipped. Colour and anchors are fixed too, since
        // only values and labels are saved.
        stroke_dash = new BasicStroke((float) 0.5, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, (float) 10.0, dash, (float) 0.0);
        while (ItListeCurseur.hasNext()) {
            ArrayList<ValueMarker> nouveauCurseur = new ArrayList<>();
            Element EltCurseur = (Element) ItListeCurseur.next();
            ValueMarker curseurX = new ValueMarker(EltCurseur.getAttribute("X").getDoubleValue());
            curseurX.setStroke(stroke_dash);
            curseurX.setLabel(EltCurseur.getAttribute("labelX").getValue());
            curseurX.setPaint(Color.BLUE);
            curseurX.setOutlineStroke(stroke_dash);
            curseurX.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
            // The X marker's label sits at the bottom left with its text anchored bottom right.
            // The Y marker's label also sits at the bottom left, with its text anchored top left.
            curseurX.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
            nouveauCurseur.add(curseurX);
            ValueMarker curseurY = new ValueMarker(EltCurseur.getAttribute("Y").getDoubleValue());
            curseurY.setStroke(stroke_dash);
            curseurY.setLabel(EltCurseur.getAttribute("labelY").getValue());
            curseurY.setPaint(Color.BLUE);
            curseurY.setOutlineStroke(stroke_dash);
            curseurY.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
            curseurY.setLabelTextAnchor(TextAnchor.TOP_LEFT);
            nouveauCurseur.add(curseurY);
            plot.addCurseurs(nouveauCurseur);
        }
    }

    // Fonction servant à lire les bandes associées au sousplot courant d'une fenêtre graphique
    private void openBandeSousPlotXY(SousPlot plot, Element eltPlot) throws DataConversionException {
        List ListeBande = eltPlot.getChildren("Bande");
        Iterator ItListeBande = ListeBande.iterator();
        while (ItListeBande.hasNext()) {
            ClassBande bandeEnCours = new ClassBande();
            Element EltBande = (Element) ItListeBande.next();
            bandeEnCours.setnroPlot(EltBande.getAttribute("nroPlot").getIntValue());
            bandeEnCours.setDirection(EltBande.getAttribute("direction").getIntValue());
            bandeEnCours.setValeurDebut(EltBande.getAttribute("ValeurMin").getDoubleValue());
            bandeEnCours.setValeurFin(EltBande.getAttribute("ValeurMax").getDoubleValue());
            bandeEnCours.setCouleurDebut(Color.decode(EltBande.getAttribute("Couleur").getValue()));
            bandeEnCours.setTranparence(EltBande.getAttribute("Opacite").getFloatValue());
            bandeEnCours.setTexte(EltBande.getAttribute("Texte").getValue());
            bandeEnCours.setCouleurTexte(Color.decode(EltBande.getAttribute("Couleur_Texte").getValue()));
            bandeEnCours.setAnchor(EltBande.getAttribute("Position").getIntValue());
            bandeEnCours.setFont(new Font(EltBande.getAttribute("FontFamille").getValue(), EltBande.getAttribute("FontStyle").getIntValue(), EltBande.getAttribute("Taille").getIntValue()));
            plot.addBande(bandeEnCours);
        }
    }

    // Fonction servant à lire les fenêtres graphiques XYPlot et leurs sous Plot
    private void openPlotXY(Element eltRacine) throws DataConversionException {
        // For each window: restore number, frame geometry and title; read its models; read every
        // Plot with grid, curves, annotations, cursors and bands; then attach model curves and
        // bands, name the window and dock it.
        List ListeFenetre = eltRacine.getChildren("FENETRE_GRAPHIQUE");
        Iterator ItFenetre = ListeFenetre.iterator();
        while (ItFenetre.hasNext()) {
            ParaWinChart NouveauFenetreGraphique = new ParaWinChart();
            Element EltFenetre = (Element) ItFenetre.next();
            NouveauFenetreGraphique.setNroFenetre(EltFenetre.getAttribute("Nro").getIntValue());
            // Initialisation de la fenêtre graphique
            NouveauFenetreGraphique.initialisation();
            NouveauFenetreGraphique.getFenetreGraphique().setLocation(EltFenetre.getAttribute("X").getIntValue(), EltFenetre.getAttribute("Y").getIntValue());
            NouveauFenetreGraphique.getFenetreGraphique().setSize(EltFenetre.getAttribute("Width").getIntValue(), EltFenetre.getAttribute("Height").getIntValue());
            NouveauFenetreGraphique.getFenetreGraphique().setFichierEnCours(FichierEnCours);
            //Ajout du titre à la fenêtre
            if (EltFenetre.getChild("Titre") != null) {
                TextTitle titre = new TextTitle();
                titre.setText(EltFenetre.getChild("Titre").getAttribute("Texte").getValue());
                titre.setFont(new Font(EltFenetre.getChild("Titre").getAttribute("FontFamille").getValue(), EltFenetre.getChild("Titre").getAttribute("FontStyle").getIntValue(), EltFenetre.getChild("Titre").getAttribute("Taille").getIntValue()));
                titre.setPaint(Color.decode(EltFenetre.getChild("Titre").getAttribute("Couleur").getValue()));
                NouveauFenetreGraphique.getFenetreGraphique().setAvecLegende(EltFenetre.getChild("Titre").getAttribute("legende").getBooleanValue());
                NouveauFenetreGraphique.getFenetreGraphique().setTitre(titre);
            }
            // Recupération des modèles associées à la fenêtre courante
            openModelePlotXY(EltFenetre, NouveauFenetreGraphique);
            // Récupération des plots de la fenêtre graphique courante
            List ListePlot = EltFenetre.getChildren("Plot");
            Iterator ItListePlot = ListePlot.iterator();
            // Starts at -1 so the first Plot gets index 0. This index becomes the nroPlot of every
            // curve read from that Plot.
            int nroPlotEnCours = -1;
            while (ItListePlot.hasNext()) {
                nroPlotEnCours++;
                SousPlot NouveauPlot = new SousPlot();
                NouveauPlot.setFichierEnCours(FichierEnCours);
                ClassParametreGraphe ParametreGrille = new ClassParametreGraphe();
                Element EltPlot = (Element) ItListePlot.next();
                ParametreGrille.setGrilleHorizontale(EltPlot.getAttribute("GrilleHoriz").getBooleanValue());
                ParametreGrille.setGrilleVerticale(EltPlot.getAttribute("GrilleVertical").getBooleanValue());
                ParametreGrille.setScaleX(EltPlot.getAttribute("EchelleX").getIntValue());
                ParametreGrille.setScaleY(EltPlot.getAttribute("EchelleY").getIntValue());
                ParametreGrille.setZeroXinclus(EltPlot.getAttribute("ZeroXInclus").getBooleanValue());
                ParametreGrille.setZeroYinclus(EltPlot.getAttribute("ZeroYInclus").getBooleanValue());
                ParametreGrille.setScaleX_automatique(EltPlot.getAttribute("EchelleXAuto").getBooleanValue());
                // minX and maxX are required only when automatic X scaling is off, the same
                // condition under which saveSousPlotXY writes them.
                if (!(ParametreGrille.isScaleX_automatique())) {
                    ParametreGrille.setXmin(EltPlot.getAttribute("minX").getDoubleValue());
                    ParametreGrille.setXmax(EltPlot.getAttribute("maxX").getDoubleValue());
                }
                ParametreGrille.setScaleY_automatique(EltPlot.getAttribute("EchelleYAuto").getBooleanValue());
                if (!(ParametreGrille.isScaleY_automatique())) {
                    ParametreGrille.setYmin(EltPlot.getAttribute("minY").getDoubleValue());
                    ParametreGrille.setYmax(EltPlot.getAttribute("maxY").getDoubleValue());
                }
                NouveauPlot.setParametreGrille(ParametreGrille);
                //Ajout des courbes du plot courant
                openCourbeSousPlotXY(NouveauPlot, EltPlot, nroPlotEnCours);
                // The window's curve list is built from the sub-plots' curves. Model curves are
                // added to plots later in this method but never to this list.
                NouveauFenetreGraphique.getListeCourbe().addAll(NouveauPlot.getListeSerie());
                //Ajout des annotations du plot courant
                openAnnotationSousPlotXY(NouveauPlot, EltPlot);
                //Ajout des curseurs du plot courant
                openCurseurSousPlotXY(NouveauPlot, EltPlot);
                //Ajout des bandes du plot courant
                openBandeSousPlotXY(NouveauPlot, EltPlot);
                NouveauFenetreGraphique.addListePlot(NouveauPlot);
            }
            // Ajout des modèles
            for (int nroModeleCourbe = 0; nroModeleCourbe < NouveauFenetreGraphique.getListeModele().size(); nroModeleCourbe++) {
                ClassCourbe CourbeModeleEnCours = NouveauFenetreGraphique.getElementModele(nroModeleCourbe).getCourbe();
                int nro = CourbeModeleEnCours.getnroPlot();
                NouveauFenetreGraphique.getListePlot().get(nro).addListeSerie(CourbeModeleEnCours);
            }
            // Ajout des bandes de la fenêtre graphique associée aux sous Plot
            for (int nro = 0; nro < NouveauFenetreGraphique.getListePlot().size(); nro++) {
                ArrayList<ClassBande> listeBandeEnCours = NouveauFenetreGraphique.getListePlot().get(nro).getListeBande();
                for (int i = 0; i < listeBandeEnCours.size(); i++) {
                    ClassBande BandeEnCours = listeBandeEnCours.get(i);
                    NouveauFenetreGraphique.getFenetreGraphique().getListeBande().add(BandeEnCours);
                }
            }
            //Initialisation du nom de la nouvelle fenêtre graphique
            String NomFenetre = new String("Fen" + "\u00eatre graphique" + " " + "n" + "\u00b0" + Integer.toString(NouveauFenetreGraphique.getNroFenetre() + 1));
            NouveauFenetreGraphique.getFenetreGraphique().setTitre(NomFenetre);
            NouveauFenetreGraphique.getFenetreGraphique().setParametreLocalGraphique(NouveauFenetreGraphique);
            NouveauFenetreGraphique.getFenetreGraphique().setListePlot(NouveauFenetreGraphique.getListePlot());
            // The window is registered with the manager before its dock view is created. The view
            // wraps the frame's content pane, cannot be closed, and is added to the view map at
            // index getViewCount(), after every existing view.
            FichierEnCours.getGestionnaireFenetreGraphique().addWinChart(NouveauFenetreGraphique);
            View VueGraphique;
            VueGraphique = new View(NouveauFenetreGraphique.getFenetreGraphique().getTitle(), null, NouveauFenetreGraphique.getFenetreGraphique().getContentPane());
            VueGraphique.getWindowProperties().setCloseEnabled(false);
            NouveauFenetreGraphique.getFenetreGraphique().setVueGraphique(VueGraphique);
            int NroView = FichierEnCours.getListeVue().getViewCount();
            FichierEnCours.getListeVue().addView(NroView, VueGraphique);
            // addWindow places the view in the docking root returned by getBureau. Then the frame
            // joins the document's list of graphic frames.
            DockingUtil.addWindow(VueGraphique, FichierEnCours.getBureau());
            FichierEnCours.getFenetreGraphique().add(NouveauFenetreGraphique.getFenetreGraphique());

        }
    }

    // Fonction servant à lire les HistoPlot
    private void openHisto(Element eltRacine) throws DataConversionException {
        List ListeFenetreHistogramme = eltRacine.getChildren("FENETRE_HISTOGRAMME");
        Iterator ItFenetreHisto = ListeFenetreHistogramme.iterator();
        while (ItFenetreHisto.hasNext()) {
            ParaHistoChart NouveauFenetreHistogramme = new ParaHistoChart();
            Element EltFenetreHisto = (Element) ItFenetreHisto.next();
            NouveauFenetreHistogramme.setNroFenetre(EltFenetreHisto.getAttribute("Nro").getIntValue());
            // FichierEnCours is set before initialisation here. Title text, font, colour, legend
            // and sens are applied only when a Titre element exists.
            NouveauFenetreHistogramme.setFichierEnCours(FichierEnCours);
            NouveauFenetreHistogramme.initialisation();
            NouveauFenetreHistogramme.getFenetreHistogramme().setLocation(EltFenetreHisto.getAttribute("X").getIntValue(), EltFenetreHisto.getAttribute("Y").getIntValue());
            NouveauFenetreHistogramme.getFenetreHistogramme().setSize(EltFenetreHisto.getAttribute("Width").getIntValue(), EltFenetreHisto.getAttribute("Height").getIntValue());
            //Ajout du titre à la fenêtre
            if (EltFenetreHisto.getChild("Titre") != null) {
                TextTitle titre = new TextTitle();
                titre.setText(EltFenetreHisto.getChild("Titre").getAttribute("Texte").getValue());
                titre.setFont(new Font(EltFenetreHisto.getChild("Titre").getAttribute("FontFamille").getValue(), EltFenetreHisto.getChild("Titre").getAttribute("FontStyle").getIntValue(), EltFenetreHisto.getChild("Titre").getAttribute("Taille").getIntValue()));
                titre.setPaint(Color.decode(EltFenetreHisto.getChild("Titre").getAttribute("Couleur").getValue()));
                NouveauFenetreHistogramme.getFenetreHistogramme().setAvecLegende(EltFenetreHisto.getChild("Titre").getAttribute("legende").getBooleanValue());
                NouveauFenetreHistogramme.getFenetreHistogramme().setTitre(titre);
                NouveauFenetreHistogramme.getFenetreHistogramme().setIntSens(EltFenetreHisto.getChild("Titre").getAttribute("sens").getIntValue());
            }
            List ListePlotHisto = EltFenetreHisto.getChildren("Plot");
            Iterator ItListePlotHisto = ListePlotHisto.iterator();
            // Same plot indexing as openPlotXY: the counter starts at -1, so the first Plot is 0
            // and each curve takes its plot's position as nroPlot.
            int nroPlotEnCours = -1;
            ArrayList<SousPlotHistogramme> listePlot = new ArrayList<>();
            while (ItListePlotHisto.hasNext()) {
                nroPlotEnCours++;
                SousPlotHistogramme NouveauPlotHisto = new SousPlotHistogramme();
                NouveauPlotHisto.setFichierEnCours(FichierEnCours);
                ClassParametreGraphe ParametreGrille = new ClassParametreGraphe();
                Element EltPlotHisto = (Element) ItListePlotHisto.next();
                ParametreGrille.setGrilleHorizontale(EltPlotHisto.getAttribute("GrilleHoriz").getBooleanValue());
                ParametreGrille.setGrilleVerticale(EltPlotHisto.getAttribute("GrilleVertical").getBooleanValue());
                ParametreGrille.setScaleX(EltPlotHisto.getAttribute("EchelleX").getIntValue());
                ParametreGrille.setScaleY(EltPlotHisto.getAttribute("EchelleY").getIntValue());
                ParametreGrille.setZeroXinclus(EltPlotHisto.getAttribute("ZeroXInclus").getBooleanValue());
                ParametreGrille.setZeroYinclus(EltPlotHisto.getAttribute("ZeroYInclus").getBooleanValue());
                ParametreGrille.setScaleX_automatique(EltPlotHisto.getAttribute("EchelleXAuto").getBooleanValue());
                ParametreGrille.setScaleY_automatique(EltPlotHisto.getAttribute("EchelleYAuto").getBooleanValue());
                // Only Y bounds are read, matching saveSousPlotHistogramme, which writes no X
                // bounds.
                if (!(ParametreGrille.isScaleY_automatique())) {
                    ParametreGrille.setYmin(EltPlotHisto.getAttribute("minY").getDoubleValue());
                    ParametreGrille.setYmax(EltPlotHisto.getAttribute("maxY").getDoubleValue());
                }
                NouveauPlotHisto.setParametreGrille(ParametreGrille);
                List ListCourbePlotHisto = EltPlotHisto.getChildren("Courbe");
                Iterator ItListeCourbePlotHisto = ListCourbePlotHisto.iterator();
                while (ItListeCourbePlotHisto.hasNext()) {
                    ClassCourbe NelleCourbePlot = new ClassCourbe();
                    Element EltCourbePlotHisto = (Element) ItListeCourbePlotHisto.next();
                    NelleCourbePlot.setTexteAbscisse(EltCourbePlotHisto.getAttribute("VarAbscisse").getValue());
                    NelleCourbePlot.setTexteOrdonnee(EltCourbePlotHisto.getAttribute("VarOrdonnee").getValue());
                    NelleCourbePlot.setPage(EltCourbePlotHisto.getAttribute("NroPage").getIntValue());
                    NelleCourbePlot.setCouleurCourbe(Color.decode(EltCourbePlotHisto.getAttribute("Couleur").getValue()));
                    NelleCourbePlot.setnroPlot(nroPlotEnCours);
                    // Renderer and Label are optional. When missing, setRenderer and setlabelItem
                    // are not called.
                    if (EltCourbePlotHisto.getAttribute("Renderer") != null)
                        NelleCourbePlot.setRenderer(EltCourbePlotHisto.getAttribute("Renderer").getIntValue());
                    if (EltCourbePlotHisto.getAttribute("Label") != null)
                        NelleCourbePlot.setlabelItem(EltCourbePlotHisto.getAttribute("Label").getBooleanValue());
                    NouveauPlotHisto.addListeSerie(NelleCourbePlot);
                }
                listePlot.add(NouveauPlotHisto);
            }
            // The whole plot list is handed to the frame at once, after every plot has been built.
            NouveauFenetreHistogramme.getFenetreHistogramme().setListePlot(listePlot);
            //Initialisation du nom de la nouvelle fenêtre graphique
            String NomFenetre = new String("Fen" + "\u00eatre histogramme" + " " + "n" + "\u00b0" + Integer.toString(NouveauFenetreHistogramme.getNroFenetre() + 1));
            // The window is registered with the manager, then gets a non-closable view named
            // "Fenêtre histogramme n°" plus Nro + 1. Refresh is called before the view joins the
            // view map and the docking root.
            FichierEnCours.getGestionnaireFenetreGraphique().addHistoChart(NouveauFenetreHistogramme);
            View VueGraphique;
            VueGraphique = new View(NomFenetre, null, NouveauFenetreHistogramme.getFenetreHistogramme().getContentPane());
            VueGraphique.getWindowProperties().setCloseEnabled(false);
            NouveauFenetreHistogramme.getFenetreHistogramme().setVueHistogramme(VueGraphique);
            NouveauFenetreHistogramme.getFenetreHistogramme().Refresh();
            int NroView = FichierEnCours.getListeVue().getViewCount();
            FichierEnCours.getListeVue().addView(NroView, VueGraphique);
            DockingUtil.addWindow(VueGraphique, FichierEnCours.getBureau());
        }
    }

    // Fonction servant à lire les XYPlotFFT
    private void openFFT(Element eltRacine) throws DataConversionException {
        List ListeFenetreFFT = eltRacine.getChildren("FENETRE_FFT");
        Iterator ItFenetreFFT = ListeFenetreFFT.iterator();
        while (ItFenetreFFT.hasNext()) {
            ParaChartFFT NouveauFenetreFFT = new ParaChartFFT();
            Element EltFenetreFFT = (Element) ItFenetreFFT.next();
            NouveauFenetreFFT.setNroFenetre(EltFenetreFFT.getAttribute("Nro").getIntValue());
            NouveauFenetreFFT.setFichierEnCours(FichierEnCours);
            NouveauFenetreFFT.initialisation();
            NouveauFenetreFFT.getFenetreFFT().setLocation(EltFenetreFFT.getAttribute("X").getIntValue(), EltFenetreFFT.getAttribute("Y").getIntValue());
            NouveauFenetreFFT.getFenetreFFT().setSize(EltFenetreFFT.getAttribute("Width").getIntValue(), EltFenetreFFT.getAttribute("Height").getIntValue());
            //Ajout du titre à la fenêtre
            if (EltFenetreFFT.getChild("Titre") != null) {
                TextTitle titre = new TextTitle();
                titre.setText(EltFenetreFFT.getChild("Titre").getAttribute("Texte").getValue());
                titre.setFont(new Font(EltFenetreFFT.getChild("Titre").getAttribute("FontFamille").getValue(), EltFenetreFFT.getChild("Titre").getAttribute("FontStyle").getIntValue(), EltFenetreFFT.getChild("Titre").getAttribute("Taille").getIntValue()));
                titre.setPaint(Color.decode(EltFenetreFFT.getChild("Titre").getAttribute("Couleur").getValue()));
                NouveauFenetreFFT.getFenetreFFT().setAvecLegende(EltFenetreFFT.getChild("Titre").getAttribute("legende").getBooleanValue());
                NouveauFenetreFFT.getFenetreFFT().setTitre(titre);
            }
            List ListeFichierFFT = EltFenetreFFT.getChildren("FichierFFT");
            Iterator ItFichierFFT = ListeFichierFFT.iterator();
            while (ItFichierFFT.hasNext()) {
                ClassFourier NouveauFichierFFT = new ClassFourier();
                Element EltFichierFFT = (Element) ItFichierFFT.next();
                // Source variables are resolved by name in the table built by openVariable. The
                // FFT result names are only stored through setNomFourierTemp and setNomFourierVar.
                // CalculFourier is called once every setting, including page, plot and renderer
                // numbers, is in place.
                NouveauFichierFFT.setVarX(FichierEnCours.getInterfaceVariable().getElementNomVariable(EltFichierFFT.getAttribute("NomVarX").getValue()));
                NouveauFichierFFT.setVarY(FichierEnCours.getInterfaceVariable().getElementNomVariable(EltFichierFFT.getAttribute("NomVarY").getValue()));
                NouveauFichierFFT.setnroPage(EltFichierFFT.getAttribute("nroPage").getIntValue());
                NouveauFichierFFT.setNomFourierTemp(EltFichierFFT.getAttribute("NomVarX_FFT").getValue());
                NouveauFichierFFT.setNomFourierVar(EltFichierFFT.getAttribute("NomVarY_FFT").getValue());
                NouveauFichierFFT.setnroFenetre(EltFichierFFT.getAttribute("nroFenetre").getIntValue());
                NouveauFichierFFT.setnroRenderer(EltFichierFFT.getAttribute("nroRendu").getIntValue());
                NouveauFichierFFT.setnroPlot(EltFichierFFT.getAttribute("nroPlot").getIntValue());
                NouveauFichierFFT.setCouleur(Color.decode(EltFichierFFT.getAttribute("Couleur").getValue()));
                if (EltFichierFFT.getAttribute("Label") != null)
                    NouveauFichierFFT.setLabelItem(EltFichierFFT.getAttribute("Label").getBooleanValue());
                NouveauFichierFFT.CalculFourier();
                NouveauFenetreFFT.getFenetreFFT().getListeFourier().add(NouveauFichierFFT);
            }
            List ListePlotFFT = EltFenetreFFT.getChildren("Plot");
            Iterator ItListePlotFFT = ListePlotFFT.iterator();
            int nroPlotEnCours = -1;
            while (ItListePlotFFT.hasNext()) {
                nroPlotEnCours++;
                SousPlotFFT NouveauPlotFFT = new SousPlotFFT();
                ClassParametreGraphe ParametreGrille = new ClassParametreGraphe();
                Element EltPlotFFT = (Element) ItListePlotFFT.next();
                ParametreGrille.setGrilleHorizontale(EltPlotFFT.getAttribute("GrilleHoriz").getBooleanValue());
                ParametreGrille.setGrilleVerticale(EltPlotFFT.getAttribute("GrilleVertical").getBooleanValue());
                ParametreGrille.setScaleX(EltPlotFFT.getAttribute("EchelleX").getIntValue());
                ParametreGrille.setScaleY(EltPlotFFT.getAttribute("EchelleY").getIntValue());
                ParametreGrille.setZeroXinclus(EltPlotFFT.getAttribute("ZeroXInclus").getBooleanValue());
                ParametreGrille.setZeroYinclus(EltPlotFFT.getAttribute("ZeroYInclus").getBooleanValue());
                ParametreGrille.setScaleX_automatique(EltPlotFFT.getAttribute("EchelleXAuto").getBooleanValue());
                ParametreGrille.setScaleY_automatique(EltPlotFFT.getAttribute("EchelleYAuto").getBooleanValue());
                NouveauPlotFFT.setParametreGrille(ParametreGrille);
                NouveauFenetreFFT.addListePlot(NouveauPlotFFT);
            }
            // La fenêtre place ses courbes dans les sous-graphes lus
            NouveauFenetreFFT.getFenetreFFT().setListePlot(NouveauFenetreFFT.getListePlotFFT());
            //Initialisation du nom de la nouvelle fenêtre graphique
            String NomFenetre = new String("Fen" + "\u00eatre FFT" + " " + "n" + "\u00b0" + Integer.toString(NouveauFenetreFFT.getNroFenetre() + 1));
            // The window is registered before its view is built. AffichageCourbe runs after the
            // view is set on the frame and before the view is docked.
            FichierEnCours.getGestionnaireFenetreGraphique().addChartFFT(NouveauFenetreFFT);
            View VueGraphique = new View(NomFenetre, null, NouveauFenetreFFT.getFenetreFFT().getContentPane());
            VueGraphique.getWindowProperties().setCloseEnabled(false);
            NouveauFenetreFFT.getFenetreFFT().setVueFFT(VueGraphique);
            NouveauFenetreFFT.getFenetreFFT().AffichageCourbe();
            int NroView = FichierEnCours.getListeVue().getViewCount();
            FichierEnCours.getListeVue().addView(NroView, VueGraphique);
            DockingUtil.addWindow(VueGraphique, FichierEnCours.getBureau());
        }
    }

    // Fonction servant à lire les fenêtres graphiques 3D
    private void openChart3D(Element eltRacine) throws DataConversionException {
        List ListeFenetre3D = eltRacine.getChildren("FENETRE_3D");
        Iterator ItFenetre3D = ListeFenetre3D.iterator();
        while (ItFenetre3D.hasNext()) {
            ParaChart3D NouveauFenetre3D = new ParaChart3D();
            Element EltFenetre3D = (Element) ItFenetre3D.next();
            NouveauFenetre3D.setNroFenetre(EltFenetre3D.getAttribute("Nro").getIntValue());
            // initialisation runs before the geometry calls. FichierEnCours is given to the frame
            // only after its curves are added and the window is registered, just before refresh.
            NouveauFenetre3D.initialisation();
            NouveauFenetre3D.getFenetreGraphique().setLocation(EltFenetre3D.getAttribute("X").getIntValue(), EltFenetre3D.getAttribute("Y").getIntValue());
            NouveauFenetre3D.getFenetreGraphique().setSize(EltFenetre3D.getAttribute("Width").getIntValue(), EltFenetre3D.getAttribute("Height").getIntValue());

            List ListeCourbe3D = EltFenetre3D.getChildren("Courbe3D");
            Iterator ItListeCourbe3D = ListeCourbe3D.iterator();
            while (ItListeCourbe3D.hasNext()) {
                ClassCourbe3D courbe3D = new ClassCourbe3D();
                Element EltCourbe3D = (Element) ItListeCourbe3D.next();
                // All three axis variables are looked up by name, so the variable table must be
                // loaded before any 3D window is read.
                courbe3D.setvarX(FichierEnCours.getInterfaceVariable().getElementNomVariable(EltCourbe3D.getAttribute("NomVarX").getValue()));
                courbe3D.setvarY(FichierEnCours.getInterfaceVariable().getElementNomVariable(EltCourbe3D.getAttribute("NomVarY").getValue()));
                courbe3D.setvarZ(FichierEnCours.getInterfaceVariable().getElementNomVariable(EltCourbe3D.getAttribute("NomVarZ").getValue()));
                courbe3D.setnroPage(EltCourbe3D.getAttribute("nroPage").getIntValue());
                courbe3D.setnroStyle(EltCourbe3D.getAttribute("nroStyle").getIntValue());
                courbe3D.setcouleur(Color.decode(EltCourbe3D.getAttribute("Couleur").getValue()));
                NouveauFenetre3D.addCourbe3D(courbe3D);
            }
            // The view is named "Fenêtre 3D n°" followed by Nro + 1, like the other window kinds.
            String NomFenetre = new String("Fen" + "\u00eatre 3D" + " " + "n" + "\u00b0" + Integer.toString(NouveauFenetre3D.getNroFenetre() + 1));
            FichierEnCours.getGestionnaireFenetreGraphique().addChart3D(NouveauFenetre3D);
            NouveauFenetre3D.getFenetreGraphique().setFichierEnCours(FichierEnCours);
            NouveauFenetre3D.getFenetreGraphique().refresh();
            View VueGraphique;
            VueGraphique = new View(NomFenetre, null, NouveauFenetre3D.getFenetreGraphique().getContentPane());
            VueGraphique.getWindowProperties().setCloseEnabled(false);
            NouveauFenetre3D.getFenetreGraphique().setVue(VueGraphique);
            int NroView = FichierEnCours.getListeVue().getViewCount();
            FichierEnCours.getListeVue().addView(NroView, VueGraphique);
            DockingUtil.addWindow(VueGraphique, FichierEnCours.getBureau());
        }
    }

    // Fonction servant à ouvrir un fichierXML
    public void OpenFileXML() {
        SAXBuilder documentXML = new SAXBuilder();
        // Les entités externes ne sont pas résolues
        documentXML.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentXML.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Loading runs in this order because FFT and 3D windows look up variables by name, and the
        // table layout at the end reads the pages. The first exception jumps to the handler, which
        // reports it.
        // Whatever was already added to FichierEnCours stays, and the frame layout and autosave
        // restart are skipped.
        try {
            // build parses the whole file into a tree before any object is created. A malformed
            // file therefore fails here, before FichierEnCours is touched.
            Document docSAX = documentXML.build(openFichier);
            Element racine = docSAX.getRootElement();
            // Récupération des variables de l'éditeur
            this.openVariable(racine);
            // Récupérations des différentes pages de l'éditeur
            this.openCommentaire(racine);
            // Le nombre de pages du document suit les pages lues
            FichierEnCours.getInterfaceVariable().setNbrePage(FichierEnCours.getTabPage().size());
            // Récupération des plot des Chart
            openPlotXY(racine);
            // All XY frames are refreshed right after they are loaded, before the histogram, FFT
            // and 3D windows are created.
            FichierEnCours.getGestionnaireFenetreGraphique().refreshAllFrameGraphique();
            // Récupérations des paramètres des Histograms
            openHisto(racine);
            // Récupérations des paramètres des ChartFFT
            openFFT(racine);
            //Récupérations des paramètres des Chart 3D
            openChart3D(racine);

            //Initialisation de la fenêtre éditeur
            FichierEnCours.getFrameEditeur().setFichierEnCours(FichierEnCours);
            FichierEnCours.InitialisationFenetreEditeur();
            FichierEnCours.getFrameEditeur().setVisible(true);
            // Layout example for a 1920×1080 screen: the editor is 960×324 at (0, 648). The table
            // frame below is 960×960 at (960, 0), its height being the screen height minus 120.
            FichierEnCours.getFrameEditeur().setSize((int) tailleEcran.getWidth() / 2, (int) Math.round(tailleEcran.getHeight() * 0.3));
            FichierEnCours.getFrameEditeur().setLocation(0, (int) Math.round(tailleEcran.getHeight() * 0.6));
            //Initialisation de la fenêtre tableau
            FichierEnCours.getFrameTableau().setFichierEnCours(FichierEnCours);
            // The column loop below calls getPanelTableau().get(nroPage) for every loaded page, so
            // one panel per page must exist once this returns.
            FichierEnCours.InitialisationFenetreTableur();

            FichierEnCours.getFrameTableau().setVisible(true);
            FichierEnCours.getFrameTableau().setSize((int) tailleEcran.getWidth() / 2, tailleEcran.height - 120);
            FichierEnCours.getFrameTableau().setLocation((int) tailleEcran.getWidth() / 2, 0);
            FichierEnCours.getFrameTableau().setInitialisation(false);

            // Affichage dans chaque page des seules colonnes des variables sélectionnées
            for (int nroPage = 0; nroPage < FichierEnCours.getTabPage().size(); nroPage++) {
                JXTable TableauEnCours = FichierEnCours.getFrameTableau().getPanelTableau().get(nroPage).getTableValeur();
                // getColumnCount(false) is evaluated again on each pass and shrinks as columns are
                // hidden. Example: visible A, B and C with only A and C listed: A stays, B is
                // hidden and the index steps back, so the next pass reads C, now at view index 1.
                for (int nroColonne = 0; nroColonne < TableauEnCours.getColumnCount(false); nroColonne++) {
                    String TitreColonne = TableauEnCours.getColumnExt(nroColonne).getTitle();
                    boolean EtatCol = FichierEnCours.getTabPage().get(nroPage).isListe(TitreColonne);
                    TableauEnCours.getColumnExt(nroColonne).setVisible(EtatCol);
                    // Une colonne masquée décale les indices des colonnes visibles suivantes
                    if (!EtatCol) nroColonne--;
                }
            }
            //On remet le thread de sauvegarde
            FichierEnCours.getThreadEnreg().setTemps(delayBeforeSave);
            FichierEnCours.getThreadEnreg().start();

        } catch (final Exception es) {
            // Loading runs on its own thread while the event thread waits for it, so the message
            // is shown once the event thread is free again.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    JOptionPane.showMessageDialog(null, "Erreur d'ouverture : " + es.getMessage());
                }
            });
        }
    }
}
