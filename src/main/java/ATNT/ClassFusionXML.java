/*
 * Merges a saved XML project into the project already open in a ClassFenetreFichier rather than
 * replacing it, appending variables, page comments and XY, histogram, FFT and 3D chart windows
 * after what is already there. OpenFileXML drives the merge in a fixed order. Before each stage it
 * records how many pages or windows of that kind already exist, and the private readers add those
 * counts to every page number and window number read from the file, so merged items follow the
 * existing ones. Each chart reader builds its window objects, registers them with the chart
 * manager and docks a new view on the desktop. Finally the editor and table windows are rebuilt to
 * reflect the enlarged sets of variables and pages.
 */
package ATNT;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import net.infonode.docking.View;
import net.infonode.docking.util.DockingUtil;

import org.jdesktop.swingx.JXTable;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * One instance merges into one target at a time, and setFichierEnCours retargets it. The five
 * counters below are rewritten at each call of OpenFileXML and read by the private readers during
 * that call, so they only hold meaningful values while a merge runs.
 */
public class ClassFusionXML {

    /**
     * Target project that receives every merged page, variable, window and view.
     */
    private ClassFenetreFichier FichierEnCours;
    /**
     * Page count of the target before the merge, added to every page number read from the file.
     * For example, page 0 in the file with 3 pages already present becomes page 3. It must be read
     * before openCommentaireFusion adds pages.
     */
    private int nbrePagesAvantFusion = 0;
    /**
     * XY window count before the merge, added to each window's Nro attribute so that numbering and
     * titles continue after the existing windows.
     */
    private int nbreXYAvantFusion = 0;
    /**
     * Same offset role as the XY count, for histogram windows; it is read just before
     * openHistoFusion.
     */
    private int nbreHistoAvantFusion = 0;
    /**
     * Same offset role for FFT windows, applied to both the window number and each Fourier item's
     * window number.
     */
    private int nbreFFTAvantFusion = 0;
    /**
     * Same offset role for 3D windows, read just before openChart3DFusion.
     */
    private int nbre3DAvantFusion = 0;

    /** Creates a new instance of ClassFusionXML */
    public ClassFusionXML(ClassFenetreFichier fichierEnCours) {
        FichierEnCours = fichierEnCours;
    }

    /**
     * Lets the same merger be reused on another open file. Call it before OpenFileXML, because
     * every reader uses this field throughout the merge.
     */
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        FichierEnCours = fichierEnCours;
    }

    /**
     * Merges one XML file. Any exception from parsing or reading is caught at the end and shown in
     * an error dialog. This includes a missing attribute dereferenced as null and a
     * DataConversionException from a badly formed number. Steps already completed are not undone,
     * so the target can be left with a partly merged content.
     */
    public void OpenFileXML(File fichierXML) {

        SAXBuilder documentXML = new SAXBuilder();
        //Pas de résolution des entités externes
        documentXML.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // Both general and parameter external entities are switched off before build; leaving
        // either on would still allow that kind to be resolved while parsing.
        documentXML.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document docSAX;
        try {
            //0) Construction du JDOM
            docSAX = documentXML.build(fichierXML);

            //1)Récupèration de l'élément racine
            Element racine = docSAX.getRootElement();

            //2.1) Nombre de page : Tab avant la fusion
            nbrePagesAvantFusion = FichierEnCours.getTabPage().size();

            //2.2) Fusion des variables
            openVariableFusion(racine);

            //3.1) Fusion des Commentaires
            openCommentaireFusion(racine);

            //3.2) Les variables absentes du fichier fusionné reçoivent aussi ses pages
            for (int nroVar = 0; nroVar < FichierEnCours.getInterfaceVariable().getNbreVariable(); nroVar++) {
                // Pads every variable, old or newly merged, up to the page count reached after
                // comment pages were added. For example, with 3 pages before and 2 comment pages
                // merged, a variable holding 3 pages receives 2 more.
                ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementVariable(nroVar);
                VarEnCours.addPages(FichierEnCours.getTabPage().size() - VarEnCours.getNbrePage());
            }
            // Keeps the interface's own page count equal to the page table size, the same value
            // each variable was just padded to.
            FichierEnCours.getInterfaceVariable().setNbrePage(FichierEnCours.getTabPage().size());

            //4.1) Fusion des fenêtres graphiques
            nbreXYAvantFusion = FichierEnCours.getGestionnaireFenetreGraphique().getNbreWinChart();

            // Only the XY count is taken before this call; each other chart count is read just
            // before its own reader, from the manager as it stands at that moment.
            openPlotXYFusion(racine);

            // Runs after the merged XY windows are registered, so they are refreshed together with
            // the existing ones.
            FichierEnCours.getGestionnaireFenetreGraphique().refreshAllFrameGraphique();
            //4.2) Mise à jour du nombre de pages
            int nbrePageApresFusion = FichierEnCours.getTabPage().size();
            // Number of pages the merge added, which here means comment pages; for example, 3
            // before and 5 after gives 2.
            int diffPage = nbrePageApresFusion - nbrePagesAvantFusion;

            // Every XY window, including the windows just merged, gets one addPage on its curve
            // dialog per added page; windows whose dialog is null are skipped.
            for (int i = 0; i < FichierEnCours.getGestionnaireFenetreGraphique().getNbreWinChart(); i++) {
                FrameGraphique fenetreGraphique = FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(i).getFenetreGraphique();

                if (fenetreGraphique.getDlgCourbe() != null) {
                    for (int j = 0; j < diffPage; j++) {
                        fenetreGraphique.getDlgCourbe().addPage();
                    }
                }
            }

            //4.3) Fusion des fenetres Histogramme
            nbreHistoAvantFusion = FichierEnCours.getGestionnaireFenetreGraphique().getNbreHistoChart();
            // The histogram count is taken only now, after the XY merge, which does not change the
            // histogram list.
            openHistoFusion(racine);

            //4.4) Fusion des fenetres FFT
            nbreFFTAvantFusion = FichierEnCours.getGestionnaireFenetreGraphique().getNbreChartFFT();
            openFFTFusion(racine);

            //4.5) Fusion des fenetres 3D
            nbre3DAvantFusion = FichierEnCours.getGestionnaireFenetreGraphique().getNbreChart3D();
            openChart3DFusion(racine);

            //5) Fusion de l'éditeur
            FichierEnCours.InitialisationFenetreEditeur();

            //6) Recherche de toutes les colonnes supprimées dans chaque tableau (avant fusion)
            //6.1 ) Reconstruction du tableur
            FichierEnCours.InitialisationFenetreTableur();
            // The table is rebuilt only after all variables, pages and charts are merged, so it is
            // built from the final content; the column pass below runs on this rebuilt table.
            FichierEnCours.getFrameTableau().setInitialisation(false);

            //6.2 ) Suppression des colonnes non utilisées 
            for (int nroPage = 0; nroPage < FichierEnCours.getTabPage().size(); nroPage++) {
                // One table per page, taken at the same index as the page table; this needs the
                // rebuilt panel list to have at least as many entries as there are pages.
                JXTable TableauEnCours = FichierEnCours.getFrameTableau().getPanelTableau().get(nroPage).getTableValeur();
                // getColumnCount(false) counts only visible columns, and getColumnExt takes a
                // visible index. Hiding a column shifts the next one into the same index, so the
                // index is stepped back after each hide to check that column. For example, with
                // visible A, B, C and B hidden at index 1, C moves to index 1 and is checked next.
                for (int nroColonne = 0; nroColonne < TableauEnCours.getColumnCount(false); nroColonne++) {
                    String TitreColonne = TableauEnCours.getColumnExt(nroColonne).getTitle();
                    boolean EtatCol = FichierEnCours.getTabPage().get(nroPage).isListe(TitreColonne);
                    // A column stays visible only if the page's isListe accepts its title;
                    // otherwise it is hidden, not removed from the model.
                    TableauEnCours.getColumnExt(nroColonne).setVisible(EtatCol);
                    if (EtatCol == false) {
                        nroColonne = nroColonne - 1;
                    }
                }
            }
        } catch (Exception es) {
            // The dialog has a null parent and shows the exception's toString, so the message
            // gives the exception class as well as its text.
            JOptionPane.showMessageDialog(null, "Erreur lors de la fusion du fichier : " + es.toString(), "Fusion", JOptionPane.ERROR_MESSAGE);
        }
    }

    //*****************   Fusion Variable   *****************//
    private void openVariableFusion(Element eltRacine) throws DataConversionException {

        //1) On recherche la liste des variables
        List ListeVar = eltRacine.getChildren("VARIABLE");
        // Each VARIABLE element is matched, by the text of its nom child, against the variables
        // already present. An unknown name creates a new variable; a known name has its
        // expressions, page count, control settings and values merged into the existing variable.
        Iterator i = ListeVar.iterator();
        int NroListeEnCours = 0;
        while (i.hasNext()) {
            NroListeEnCours++;
            //2) On recherche le nom de la variable
            Element VarCourante = (Element) i.next();
            String nomVariable = VarCourante.getChildText("nom"); //On retrouve la variable
            // A null result means no variable has this name, which selects the creation branch.
            ClassVariable varEnCours = FichierEnCours.getInterfaceVariable().getElementNomVariable(nomVariable);

            if (varEnCours == null) {
                //4) On crée une nouvelle variable
                ClassVariable NelleVariable = new ClassVariable();
                NelleVariable.setNomVariable(VarCourante.getChildText("nom"));
                // genre, unite and precision are attributes of the nom child, not of VARIABLE. A
                // missing one makes getAttribute return null, and the call then throws into
                // OpenFileXML's handler.
                NelleVariable.setGenreVariable(VarCourante.getChild("nom").getAttribute("genre").getIntValue());
                NelleVariable.setUniteVariable((VarCourante.getChild("nom").getAttribute("unite")).getValue());
                NelleVariable.setPrecisionVariable(VarCourante.getChild("nom").getAttribute("precision").getIntValue());
                // openCommentaireFusion has not run yet, so the page table still holds only the
                // pre-merge pages and the new variable starts with nbrePagesAvantFusion pages.
                NelleVariable.addPages(FichierEnCours.getTabPage().size());

                //2.1) Fusion des expressions
                openExpressionVariableFusion(NelleVariable, VarCourante);

                //5)On met à jour les commentaires
                NelleVariable.setCommentaire(VarCourante.getChildText("Description"));

                //6) On ajoute la nouvelle ClassVariable à la structure
                FichierEnCours.getInterfaceVariable().addElementTabVariable(NelleVariable);

                //7) Fusion des propriétés de la ClassVariable
                //=> Fusion des pages
                List ListePageVar = VarCourante.getChildren("Page");
                // The required count is the pre-merge pages plus the file's Page elements, and
                // pages are only added, never removed. For example, 3 pages before, 2 Page
                // elements and a variable already holding 4 pages after expression pages were
                // added gives 3 + 2 - 4 = 1 extra page.
                int diffPage = ListePageVar.size() + nbrePagesAvantFusion - NelleVariable.getNbrePage();
                if (diffPage > 0) {
                    NelleVariable.addPages(diffPage);
                }
                //=> Fusion des variables de controle
                openVariableControleFusion(NelleVariable, VarCourante);
                //=> Fusion des pages
                openPagesVariableFusion(NelleVariable, ListePageVar);

            } //Fin s'il n'y a pas déjà de ClassVariable avec ce nom
            else {
                //1) Fusion des expressions
                openExpressionVariableFusion(varEnCours, VarCourante);

                //2) Fusion Des pages avant
                List ListePageVar = VarCourante.getChildren("Page");
                // Grow to the pages before the merge plus the number of Page elements if that
                // number is larger, never shrink.
                int diffPage = ListePageVar.size() + nbrePagesAvantFusion - varEnCours.getNbrePage();
                if (diffPage > 0) {
                    varEnCours.addPages(diffPage);
                }
                //3) Fusion des variables de controle
                openVariableControleFusion(varEnCours, VarCourante);

                //4) Puis les vecteurs d'exportation
                openPagesVariableFusion(varEnCours, ListePageVar);
            }
        } //Fin boucle sur les ClassVariable de la liste
    } // Fin fonction openVariable (comprend la fusion des vecteurs d'exportation)

    private void openExpressionVariableFusion(ClassVariable variable, Element varCourante) {
        //3.2)Pour les expressions
        if (varCourante.getChild("Expression") != null) {
            // Each Page child of Expression carries one page's expression; the Expression element
            // itself may also hold text for page 0.
            List ListeExpression = varCourante.getChild("Expression").getChildren("Page");

            // The variable grows by one page per Page expression before any of them is stored.
            variable.addPages(ListeExpression.size()); //On incrémente le nombre de page dans la variable

            // The Expression element's own trimmed text becomes the page 0 expression only when
            // page 0 has none yet, so an existing first-page expression is never overwritten.
            // getChildTextTrim returns only the direct text of Expression, not the text of its
            // Page children.
            if (variable.getExpression(0).length() == 0) {
                variable.setExpression(varCourante.getChildTextTrim("Expression"), 0);   //On lui attribut son expression correspondant à la 0 par défaut
            }
            //On distrubue ensuite les équations stockée dans les pages
            Iterator iListeExpression = ListeExpression.iterator();
            // The counter starts at the pre-merge page count and is incremented before each use,
            // so the first Page expression goes to index nbrePagesAvantFusion + 1. For example,
            // with 3 pages before and two Page elements, indices 4 and 5 receive them.
            int nroExp = 0 + nbrePagesAvantFusion;
            while (iListeExpression.hasNext()) {
                nroExp++;
                Element ExpressionEnCours = (Element) iListeExpression.next();
                // getValue returns the element's whole text content, including any nested text,
                // untrimmed.
                variable.setExpression(ExpressionEnCours.getValue(), nroExp);   //On lui attribut son expression ! 
            }
        }
    }

    /**
     * Control settings are applied only when the VarControle text is exactly "true" (compareTo is
     * case-sensitive). The element must exist, since a null text cannot be compared. Otherwise the
     * control flag is left as it was, so merging never clears it on an existing variable.
     */
    private void openVariableControleFusion(ClassVariable variable, Element varCourante) throws DataConversionException {
        if (varCourante.getChildText("VarControle").compareTo("true") == 0) {
            variable.setVariableControle(true);
            List ListePageParametre = varCourante.getChildren("Parametre_simulation");
            Iterator iPageParametre = ListePageParametre.iterator();
            // Starts one below the offset and is incremented first, so the first
            // Parametre_simulation maps to page nbrePagesAvantFusion. For example, with 3 pages
            // before, two elements go to pages 3 and 4.
            int nroPageParametre = -1 + nbrePagesAvantFusion;
            while (iPageParametre.hasNext()) {
                nroPageParametre++;
                Element PageParametreCourant = (Element) iPageParametre.next();
                variable.setValeurMin(nroPageParametre, (PageParametreCourant.getAttribute("Valeur_min")).getDoubleValue());
                variable.setValeurMax(nroPageParametre, (PageParametreCourant.getAttribute("Valeur_max")).getDoubleValue());
                // Valeur_pas is read as an integer while min and max are doubles, so a fractional
                // step throws DataConversionException.
                variable.setValeurPas(nroPageParametre, PageParametreCourant.getAttribute("Valeur_pas").getIntValue());
            }
        }
    }

    /**
     * Each Valeur of each Page goes through addValue or addValueNull, one call per Valeur in
     * document order, at the page named by NroPage plus the offset. For example, NroPage 1 with 3
     * pages before targets page 4.
     */
    private void openPagesVariableFusion(ClassVariable variable, List listePageVar) throws DataConversionException {
        //Puis les vecteurs d'exportation
        Iterator j = listePageVar.iterator();
        while (j.hasNext()) {
            Element PageCourante = (Element) j.next();
            int nroPageCourante = PageCourante.getAttribute("NroPage").getIntValue() + nbrePagesAvantFusion;
            List ListeValeurPage = PageCourante.getChildren("Valeur");
            Iterator k = ListeValeurPage.iterator();
            while (k.hasNext()) {
                Element EltValeurCourante = (Element) k.next();
                // An empty text or the text "NaN" is stored through addValueNull, and any other
                // text is parsed as a double. Non-numeric text throws NumberFormatException, which
                // ends the merge in OpenFileXML's handler.
                if (!EltValeurCourante.getText().isEmpty() && !Double.isNaN(Double.parseDouble(EltValeurCourante.getValue()))) {
                    double ValeurCourante = Double.parseDouble(EltValeurCourante.getText());
                    variable.addValue(nroPageCourante, ValeurCourante);
                } else
                    variable.addValueNull(nroPageCourante);
            }
        }
    }

    //**********************  Fusion Commentaire *************************//
    private void openCommentaireFusion(Element eltRacine) throws DataConversionException {

        /* Lecture des commentaires */
        List ListeCommentaire = eltRacine.getChildren("COMMENTAIRE");
        // Each COMMENTAIRE becomes a new ClassPage, so the page table grows by exactly the number
        // of COMMENTAIRE elements. A page's number is the nroPage attribute of its Texte child
        // plus the offset; for example, nroPage 0 with 3 pages before gives 3.
        Iterator iC = ListeCommentaire.iterator();
        while (iC.hasNext()) {
            ClassPage NellePage = new ClassPage();
            Element EltCommentaire = (Element) iC.next();

            NellePage.setCommentaire(EltCommentaire.getChildText("Texte"));
            NellePage.setNroPage(EltCommentaire.getChild("Texte").getAttribute("nroPage").getIntValue() + nbrePagesAvantFusion);
            List ListeVarSelected = EltCommentaire.getChildren("VarSelect");
            Iterator IVS = ListeVarSelected.iterator();
            while (IVS.hasNext()) {
                Element EltVarSelected = (Element) IVS.next();
                // Each VarSelect text is added to the page as a variable name, in document order.
                NellePage.addNomVariable(EltVarSelected.getValue());
            }
            // Pages are appended in document order whatever their nroPage, so a page's stored
            // number matches its list position only when the file lists pages in order.
            FichierEnCours.getTabPage().add(NellePage);
        }
    }

    //*********************   Fusion Fenetre Graphique Plot XY   ******************//
    private void openPlotXYFusion(Element eltRacine) throws DataConversionException {

        //1) On parcourt en premier les fenetres graphiques
        List ListeFenetre = eltRacine.getChildren("FENETRE_GRAPHIQUE");
        // For each FENETRE_GRAPHIQUE a ParaWinChart is built and filled with its models and plots,
        // then registered with the chart manager and shown as a new docked view.
        Iterator ItFenetre = ListeFenetre.iterator();
        while (ItFenetre.hasNext()) {
            //******* I) INITIALISATION de la fenêtre Graphique ******//
            ParaWinChart NouveauFenetreGraphique = new ParaWinChart();
            Element EltFenetre = (Element) ItFenetre.next();
            // The window number is offset by the pre-merge XY count. For example, Nro 0 with 2
            // existing windows becomes 2, titled n°3 further down.
            NouveauFenetreGraphique.setNroFenetre(EltFenetre.getAttribute("Nro").getIntValue() + nbreXYAvantFusion);
            NouveauFenetreGraphique.initialisation();
            // Location and size are taken from the file as stored.
            NouveauFenetreGraphique.getFenetreGraphique().setLocation(EltFenetre.getAttribute("X").getIntValue(),
                    EltFenetre.getAttribute("Y").getIntValue());
            NouveauFenetreGraphique.getFenetreGraphique().setSize(EltFenetre.getAttribute("Width").getIntValue(),
                    EltFenetre.getAttribute("Height").getIntValue());
            // Models are read before the plots, but they are attached to plots only after every
            // plot of this window exists, since a model names its plot by index.
            NouveauFenetreGraphique.getFenetreGraphique().setFichierEnCours(FichierEnCours);

            //******** 1) Lecture des modèles de la fenêtre **********//
            openModelePlotXYFusion(EltFenetre, NouveauFenetreGraphique);


            //******** 2) Lecture des Courbes ****************//
            List ListePlot = EltFenetre.getChildren("Plot");
            Iterator ItListePlot = ListePlot.iterator();
            // The plot's position within this window, passed to its curves as their plot number.
            int nroPlotEnCours = 0;
            while (ItListePlot.hasNext()) {
                //Création d'un nouveau Sousplot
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
                // Bounds are read only for a non-automatic scale, so minX and maxX may be absent
                // when EchelleXAuto is true; the same holds for Y just below.
                if (!ParametreGrille.isScaleX_automatique()) {
                    ParametreGrille.setXmin(EltPlot.getAttribute("minX").getDoubleValue());
                    ParametreGrille.setXmax(EltPlot.getAttribute("maxX").getDoubleValue());
                }
                ParametreGrille.setScaleY_automatique(EltPlot.getAttribute("EchelleYAuto").getBooleanValue());
                if (!ParametreGrille.isScaleY_automatique()) {
                    ParametreGrille.setYmin(EltPlot.getAttribute("minY").getDoubleValue());
                    ParametreGrille.setYmax(EltPlot.getAttribute("maxY").getDoubleValue());
                }

                //Mise à jour des paramètres de grille du plot
                NouveauPlot.setParametreGrille(ParametreGrille);

                //La liste des courbes
                openCourbeSousPlotXYFusion(NouveauPlot, EltPlot, nroPlotEnCours);
                // Only this plot's data curves join the window's curve list; model curves are
                // attached later to the plot alone.
                NouveauFenetreGraphique.getListeCourbe().addAll(NouveauPlot.getListeSerie());

                //La liste des annotations 
                openAnnotationSousPlotXYFusion(NouveauPlot, EltPlot);

                //La liste des curseurs
                openCurseurSousPlotXYFusion(NouveauPlot, EltPlot);

                //La liste des bandes
                openBandeSousPlotXYFusion(NouveauPlot, EltPlot);

                //Ajout de ce nouveau plot à la fenetre graphique
                NouveauFenetreGraphique.addListePlot(NouveauPlot);
                // The plot is recorded both in the window's parameter object and in its frame.
                NouveauFenetreGraphique.getFenetreGraphique().addPlot(NouveauPlot);

                nroPlotEnCours++; // On incrémente le nombre de plot
            } // Fin de bouclage sur les plots

            /* Intégration des modèles dans la liste des plots */

            //1) on balaie tout d'abord les modèles
            for (int nroModeleCourbe = 0; nroModeleCourbe < NouveauFenetreGraphique.getListeModele().size(); nroModeleCourbe++) {
                // Each model curve goes to the plot at its nroPlot. That index must be below the
                // number of Plot elements, or get throws IndexOutOfBoundsException into
                // OpenFileXML's handler.
                ClassCourbe CourbeModeleEnCours = NouveauFenetreGraphique.getElementModele(nroModeleCourbe).getCourbe();
                int nro = CourbeModeleEnCours.getnroPlot();
                //On met ensuite cette courbe dans la liste de la série
                NouveauFenetreGraphique.getListePlot().get(nro).addListeSerie(CourbeModeleEnCours);
            }
            //2) puis on regarde les bandes
            for (int nro = 0; nro < NouveauFenetreGraphique.getListePlot().size(); nro++) {
                // Bands are read per plot and gathered into the frame's flat band list in plot
                // order, so the frame holds every band of the window.
                ArrayList<ClassBande> listeBandeEnCours = NouveauFenetreGraphique.getListePlot().get(nro).getListeBande();
                for (int i = 0; i < listeBandeEnCours.size(); i++) {
                    ClassBande BandeEnCours = listeBandeEnCours.get(i);
                    NouveauFenetreGraphique.getFenetreGraphique().getListeBande().add(BandeEnCours);
                }
            }

            //Mise à jour du titre de la fenetre graphique
            String NomFenetre = new String("Fenêtre graphique n°" + Integer.toString(NouveauFenetreGraphique.getNroFenetre() + 1));
            // The title shows the window number plus one, so window 0 is titled n°1.
            NouveauFenetreGraphique.getFenetreGraphique().setTitre(NomFenetre);

            // Hands the fully filled parameter object, with plots, models and bands in place, to
            // the frame.
            NouveauFenetreGraphique.getFenetreGraphique().setParametreLocalGraphique(NouveauFenetreGraphique);


            //******* II) CREATION de la vue ******* //
            FichierEnCours.getGestionnaireFenetreGraphique().addWinChart(NouveauFenetreGraphique);
            // Nom, icone, contenu
            View VueGraphique = new View(NouveauFenetreGraphique.getFenetreGraphique().getTitle(), null, NouveauFenetreGraphique.getFenetreGraphique().getContentPane());
            VueGraphique.getWindowProperties().setCloseEnabled(false);
            NouveauFenetreGraphique.getFenetreGraphique().setVueGraphique(VueGraphique);
            // Using the current view count as the index appends the new view after all existing
            // ones.
            int NroView = FichierEnCours.getListeVue().getViewCount();
            FichierEnCours.getListeVue().addView(NroView, VueGraphique);
            // DockingUtil.addWindow places the view into the desktop's root window.
            DockingUtil.addWindow(VueGraphique, FichierEnCours.getBureau());

            // The frame is also kept in the file's own list of graphic frames.
            FichierEnCours.getFenetreGraphique().add(NouveauFenetreGraphique.getFenetreGraphique());

        } // Fin de boucle sur les fenetres graphiques
    }

    //openCourbeSousPlotXYFusion
    private void openCourbeSousPlotXYFusion(SousPlot plot, Element eltPlot, int index) throws DataConversionException {
        // Pour chaque plot on balaie les courbes
        List ListCourbePlot = eltPlot.getChildren("Courbe");
        // Each Courbe becomes a ClassCourbe added to the given plot; the index argument is the
        // plot's position and is stored as the curve's plot number.
        Iterator ItListeCourbePlot = ListCourbePlot.iterator();
        while (ItListeCourbePlot.hasNext()) {
            ClassCourbe NelleCourbePlot = new ClassCourbe();
            NelleCourbePlot.setFichierEnCours(FichierEnCours);
            Element EltCourbePlot = (Element) ItListeCourbePlot.next();
            //La préparer de par ses caractéristique (noms variables, couleur ...)
            boolean Model = EltCourbePlot.getAttribute("Modele").getBooleanValue();
            NelleCourbePlot.setModeleCourbe(Model);
            NelleCourbePlot.setTexteAbscisse(EltCourbePlot.getAttribute("VarAbscisse").getValue());
            NelleCourbePlot.setTexteOrdonnee(EltCourbePlot.getAttribute("VarOrdonnee").getValue());
            // The page number is offset like every other page reference; for example, NroPage 2
            // with 3 pages before gives page 5.
            NelleCourbePlot.setPage(EltCourbePlot.getAttribute("NroPage").getIntValue() + nbrePagesAvantFusion);
            // Color.decode accepts decimal text, hex text prefixed by 0x or #, and octal text with
            // a leading 0; any other text throws NumberFormatException.
            NelleCourbePlot.setCouleurCourbe(Color.decode((EltCourbePlot.getAttribute("Couleur")).getValue()));

            // On met à jour les paramètres de lissage si besoin
            NelleCourbePlot.setAvecLissage(EltCourbePlot.getAttribute("AvecLissage").getBooleanValue());
            // The degree is stored before initCourbeLissage runs, so it is already set when
            // smoothing is initialised.
            NelleCourbePlot.setDegreLissage(EltCourbePlot.getAttribute("DegreLissage").getIntValue());
            if (NelleCourbePlot.getAvecLissage() == true) {
                NelleCourbePlot.initCourbeLissage();
            }
            NelleCourbePlot.setAvecPoints(EltCourbePlot.getAttribute("AvecPoints").getBooleanValue());
            NelleCourbePlot.setAvecLigne(EltCourbePlot.getAttribute("AvecLigne").getBooleanValue());
            NelleCourbePlot.setAxeYSupplementaire(EltCourbePlot.getAttribute("AxeYSupplementaire").getBooleanValue());
            NelleCourbePlot.setEmplacementAxeY(EltCourbePlot.getAttribute("EmplacementAxeY").getIntValue());
            // The plot number comes from the plot's position in the window, not from the file.
            NelleCourbePlot.setnroPlot(index);
            // Renderer, Symbole and Trait are optional. When one is absent, the curve keeps the
            // value it was created with.
            if (EltCourbePlot.getAttribute("Renderer") != null) {
                NelleCourbePlot.setRenderer(EltCourbePlot.getAttribute("Renderer").getIntValue());
            }
            if (EltCourbePlot.getAttribute("Symbole") != null) {
                NelleCourbePlot.setSymbole(EltCourbePlot.getAttribute("Symbole").getIntValue());
            }
            if (EltCourbePlot.getAttribute("Trait") != null) {
                NelleCourbePlot.setStyleTrait(EltCourbePlot.getAttribute("Trait").getIntValue());
            }

            //L'initialisation de la courbe dans XYcourbe se fait dans l'objet ClassCourbe
            //métho-> XYSeries : "initialisationValeursCourbe"(méthode initialisation)
            if (NelleCourbePlot.isModeleCourbe() == false)   // puis on intialise 
            {
                // Curves flagged as models get no value initialisation here; only plain curves run
                // initialisationValeursCourbe.
                NelleCourbePlot.initialisationValeursCourbe();
            }

            //La courbe est ajoutée au plot (et donc à la dataset !
            plot.addListeSerie(NelleCourbePlot);
        }

    }

    //Sousfonction openAnnotationSousPlotXYFusion
    private void openAnnotationSousPlotXYFusion(SousPlot plot, Element eltPlot) throws DataConversionException {
        // On procède aux annotations

        List ListeAnnotation = eltPlot.getChildren("Annotation");
        // Every attribute read below is required, and a missing one throws. Text lines are added
        // after the geometry and style, in document order.
        Iterator ItListeAnnotation = ListeAnnotation.iterator();
        while (ItListeAnnotation.hasNext()) {
            Annotation NelleAnnotation = new Annotation();
            Element EltAnnotation = (Element) ItListeAnnotation.next();
            NelleAnnotation.setX(EltAnnotation.getAttribute("X").getDoubleValue());
            NelleAnnotation.setY(EltAnnotation.getAttribute("Y").getDoubleValue());
            // The font is built from family, style and point size, with style in java.awt.Font
            // codes: 0 plain, 1 bold, 2 italic, 3 bold italic.
            NelleAnnotation.setFont(new Font((EltAnnotation.getAttribute("FontFamille")).getValue(),
                    (EltAnnotation.getAttribute("FontStyle")).getIntValue(),
                    (EltAnnotation.getAttribute("Taille")).getIntValue()));
            NelleAnnotation.setColor(Color.decode((EltAnnotation.getAttribute("Couleur")).getValue()));
            NelleAnnotation.setRotationTexte((EltAnnotation.getAttribute("Rotation")).getDoubleValue());
            NelleAnnotation.setOffsetTexte((EltAnnotation.getAttribute("Offset")).getDoubleValue());
            NelleAnnotation.setAvecFleche((EltAnnotation.getAttribute("Fleche")).getBooleanValue());
            NelleAnnotation.setLongueurFleche((EltAnnotation.getAttribute("LongFleche")).getDoubleValue());
            NelleAnnotation.setBaseRadius((EltAnnotation.getAttribute("BaseFleche")).getDoubleValue());
            NelleAnnotation.setTipRadius((EltAnnotation.getAttribute("TipFleche")).getDoubleValue());
            NelleAnnotation.setAngleArrow((EltAnnotation.getAttribute("AngleFleche")).getDoubleValue());
            NelleAnnotation.setOffsetFleche((EltAnnotation.getAttribute("OffsetFleche")).getDoubleValue());

            List ListTexteAnnotation = EltAnnotation.getChildren("TexteAnnotation");
            Iterator ItListTexteAnnotation = ListTexteAnnotation.iterator();
            while (ItListTexteAnnotation.hasNext()) {
                Element EltTexteAnnotation = (Element) ItListTexteAnnotation.next();
                // getText returns the direct text of each TexteAnnotation, untrimmed.
                NelleAnnotation.AddText(EltTexteAnnotation.getText());
            }

            //L'annotation est ajoutée au plot
            plot.addAnnotation(NelleAnnotation);
        }
    }

    //sous openCurseurSousPlotXYFusion 
    private void openCurseurSousPlotXYFusion(SousPlot plot, Element eltPlot) throws DataConversionException {

        //3) Listes des curseurs
        List ListeCurseur = eltPlot.getChildren("Curseur");
        Iterator ItListeCurseur = ListeCurseur.iterator();
        //On utilise le même style pour tous les curseurs
        float[] dash = {10.0f, 5.0f};
        BasicStroke stroke_dash = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
        while (ItListeCurseur.hasNext()) {
            //Création d'un nouveau curseur
            ArrayList<ValueMarker> nouveauCurseur = new ArrayList<ValueMarker>();
            Element EltCurseur = (Element) ItListeCurseur.next();

            //Curseur 1
            ValueMarker curseurX = new ValueMarker((EltCurseur.getAttribute("X").getDoubleValue()));// position de la barre verticale
            curseurX.setStroke(stroke_dash);
            curseurX.setLabel((EltCurseur.getAttribute("labelX")).getValue()); // label
            curseurX.setPaint(Color.blue);
            curseurX.setOutlineStroke(stroke_dash);
            // Both labels are anchored at the marker's bottom-left corner; only their text anchors
            // differ, bottom-right for X and top-left for Y.
            curseurX.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
            curseurX.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
            nouveauCurseur.add(curseurX);

            //Curseur 2
            ValueMarker curseurY = new ValueMarker((EltCurseur.getAttribute("Y").getDoubleValue()));// position de la barre horizontale
            curseurY.setStroke(stroke_dash);
            curseurY.setLabel((EltCurseur.getAttribute("labelY")).getValue()); // label
            curseurY.setPaint(Color.blue);
            curseurY.setOutlineStroke(stroke_dash);
            curseurY.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
            curseurY.setLabelTextAnchor(TextAnchor.TOP_LEFT);
            nouveauCurseur.add(curseurY);

            //On stocke les curseurs dans le tableau du plot
            plot.addCurseurs(nouveauCurseur);

        }
    }

    //open Bandes de Sousplot
    private void openBandeSousPlotXYFusion(SousPlot plot, Element eltPlot) throws DataConversionException {
        List ListeBande = eltPlot.getChildren("Bande");
        Iterator ItListeBande = ListeBande.iterator();
        while (ItListeBande.hasNext()) {
            //Création d'une nouvelle bande
            ClassBande bandeEnCours = new ClassBande();

            Element EltBande = (Element) ItListeBande.next();
            // Unlike curves, a band takes its plot number from the file's nroPlot attribute rather
            // than from the plot's position.
            bandeEnCours.setnroPlot(EltBande.getAttribute("nroPlot").getIntValue());
            bandeEnCours.setDirection(EltBande.getAttribute("direction").getIntValue());
            bandeEnCours.setValeurDebut(EltBande.getAttribute("ValeurMin").getDoubleValue());
            bandeEnCours.setValeurFin(EltBande.getAttribute("ValeurMax").getDoubleValue());
            bandeEnCours.setCouleurDebut(Color.decode((EltBande.getAttribute("Couleur")).getValue()));
            // Opacite is read as a float and passed to setTranparence.
            bandeEnCours.setTranparence((EltBande.getAttribute("Opacite")).getFloatValue());
            bandeEnCours.setTexte((EltBande.getAttribute("Texte")).getValue());
            bandeEnCours.setCouleurTexte(Color.decode((EltBande.getAttribute("Couleur_Texte")).getValue()));
            bandeEnCours.setAnchor(EltBande.getAttribute("Position").getIntValue());
            bandeEnCours.setFont(new Font((EltBande.getAttribute("FontFamille")).getValue(), (EltBande.getAttribute("FontStyle")).getIntValue(), (EltBande.getAttribute("Taille")).getIntValue()));

            //On ajoute la bande au plot
            plot.addBande(bandeEnCours);

        }
    }

    //openModelePlotXYFusion : passe au niveau de la fenêtre graphique
    private void openModelePlotXYFusion(Element eltFenetre, ParaWinChart fenetreGraphique) throws DataConversionException {

        // Each Modele is rebuilt from its trimmed text, attributes and two required children. The
        // Coefficient and ValeurModele children must exist, or getChild returns null and the merge
        // stops in OpenFileXML's handler.
        List ListeModele = eltFenetre.getChildren("Modele");
        Iterator ItListeModele = ListeModele.iterator();
        while (ItListeModele.hasNext()) {
            ClassModel NouveauModele = new ClassModel();
            Element EltModele = (Element) ItListeModele.next();
            // getText returns only the element's direct text, without its children's text, and it
            // is trimmed before use.
            NouveauModele.setNom(EltModele.getText().trim());
            NouveauModele.setNomX((EltModele.getAttribute("VarX")).getValue());
            NouveauModele.setNomY((EltModele.getAttribute("VarY")).getValue());
            NouveauModele.setExpressionMath((EltModele.getAttribute("ExpressionMath")).getValue());
            NouveauModele.setColor(Color.decode((EltModele.getAttribute("Couleur")).getValue()));
            NouveauModele.setTexteResultat(EltModele.getChildText("TexteResultat"));
            // The page number is offset like curve pages, so a model stays on the merged copy of
            // its page.
            NouveauModele.setNroPage(EltModele.getAttribute("NroPage").getIntValue() + nbrePagesAvantFusion);
            NouveauModele.setFichierEnCours(FichierEnCours);

            //Paramètres du filtre, s'ils sont présents
            if (EltModele.getAttribute("Filtre") != null) {
                NouveauModele.setFiltre(EltModele.getAttribute("Filtre").getBooleanValue());
                NouveauModele.setGenreFiltre(EltModele.getAttribute("genreFiltre").getIntValue());
                NouveauModele.setConstFiltre(EltModele.getAttribute("constFiltre").getDoubleValue());
                NouveauModele.setPenteFiltre(EltModele.getAttribute("penteFiltre").getDoubleValue());
                NouveauModele.setF0(EltModele.getAttribute("f0").getDoubleValue());
            }


            //3.2.1) Appel du coefficient correspondant au modèle (récupération du HashMap des paramètres)
            List ListeCoefficient = EltModele.getChild("Coefficient").getChildren("DataCoef");
            Iterator ItCoeff = ListeCoefficient.iterator();
            // Maps each coefficient name to a Double; a repeated nom keeps the last value, since
            // put replaces the earlier one.
            Hashtable<String, Object> TableCoefficient = new Hashtable<String, Object>();
            while (ItCoeff.hasNext()) {
                Element EltCoef = (Element) ItCoeff.next();
                TableCoefficient.put(EltCoef.getAttribute("nom").getValue(), EltCoef.getAttribute("valeur").getDoubleValue());
            }

            // Initialisation du coefficient (paramètres du hashMap)
            NouveauModele.setCoefficient(TableCoefficient);

            //3.3.2) Appel de la courbe modèle
            List ListeValeurModele = EltModele.getChild("ValeurModele").getChildren("ValeurModeleY");
            Iterator ItValeurModele = ListeValeurModele.iterator();
            ArrayList<Double> ValeurModeleX = new ArrayList<Double>();
            ArrayList<Double> ValeurModeleY = new ArrayList<Double>();
            while (ItValeurModele.hasNext()) {
                Element EltValeurModele = (Element) ItValeurModele.next();
                // X comes from the ValeurX attribute and Y from the element text, so both lists
                // stay aligned index by index.
                ValeurModeleX.add(EltValeurModele.getAttribute("ValeurX").getDoubleValue());
                ValeurModeleY.add(Double.parseDouble(EltValeurModele.getText()));
            }
            NouveauModele.setValeurXY(ValeurModeleX, ValeurModeleY);
            // Values must be set before InitCourbeModele, and getCourbe is used only afterwards to
            // apply the line settings.
            NouveauModele.InitCourbeModele();
            NouveauModele.getCourbe().setAvecLigne(EltModele.getAttribute("AvecLigne").getBooleanValue());
            NouveauModele.getCourbe().setStyleTrait(EltModele.getAttribute("Trait").getIntValue());

            // Without nroPlot the curve keeps the plot number it got at initialisation;
            // openPlotXYFusion uses that number as a plot index.
            if (EltModele.getAttribute("nroPlot") != null) {
                int nroPlot = EltModele.getAttribute("nroPlot").getIntValue();
                NouveauModele.getCourbe().setnroPlot(nroPlot);
            }

            fenetreGraphique.addModele(NouveauModele);
        }

    }

    //*****************  Fusion Fenetre Histogramme  ******************//
    private void openHistoFusion(Element eltRacine) throws DataConversionException {
        List ListeFenetreHistogramme = eltRacine.getChildren("FENETRE_HISTOGRAMME");
        // Follows the XY pattern with fewer parts: no models, annotations, cursors or bands, and
        // no scale bounds are read.
        Iterator ItFenetreHisto = ListeFenetreHistogramme.iterator();
        while (ItFenetreHisto.hasNext()) {
            //******* I) INITIALISATION de la fenêtre Graphique ******//
            ParaHistoChart NouveauFenetreHistogramme = new ParaHistoChart();
            Element EltFenetreHisto = (Element) ItFenetreHisto.next();
            // Window number offset by the pre-merge histogram count; for example, Nro 1 with 2
            // existing windows gives 3, titled n°4.
            NouveauFenetreHistogramme.setNroFenetre(EltFenetreHisto.getAttribute("Nro").getIntValue() + nbreHistoAvantFusion);
            NouveauFenetreHistogramme.initialisation();
            NouveauFenetreHistogramme.getFenetreHistogramme().setLocation(EltFenetreHisto.getAttribute("X").getIntValue(),
                    EltFenetreHisto.getAttribute("Y").getIntValue());
            NouveauFenetreHistogramme.getFenetreHistogramme().setSize(EltFenetreHisto.getAttribute("Width").getIntValue(),
                    EltFenetreHisto.getAttribute("Height").getIntValue());

            //2) Lecture des Courbes Histogramme
            List ListePlotHisto = EltFenetreHisto.getChildren("Plot");
            Iterator ItListePlotHisto = ListePlotHisto.iterator();
            int nroPlotEnCours = 0;
            while (ItListePlotHisto.hasNext()) {
                //Création d'un nouveau Sousplot
                SousPlotHistogramme NouveauPlotHisto = new SousPlotHistogramme();
                NouveauPlotHisto.setFichierEnCours(FichierEnCours);
                //Lecture des propriétés du plot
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
                //Mise à jour des paramètres de grille du plot
                NouveauPlotHisto.setParametreGrille(ParametreGrille);

                //La liste des courbes
                List ListCourbePlotHisto = EltPlotHisto.getChildren("Courbe");
                Iterator ItListeCourbePlotHisto = ListCourbePlotHisto.iterator();
                while (ItListeCourbePlotHisto.hasNext()) {
                    ClassCourbe NelleCourbePlot = new ClassCourbe();
                    Element EltCourbePlotHisto = (Element) ItListeCourbePlotHisto.next();
                    //La préparer de par ses caractéristique (noms variables, couleur ...)
                    NelleCourbePlot.setTexteAbscisse(EltCourbePlotHisto.getAttribute("VarAbscisse").getValue());
                    NelleCourbePlot.setTexteOrdonnee(EltCourbePlotHisto.getAttribute("VarOrdonnee").getValue());
                    NelleCourbePlot.setPage(EltCourbePlotHisto.getAttribute("NroPage").getIntValue() + nbrePagesAvantFusion);
                    NelleCourbePlot.setCouleurCourbe(Color.decode((EltCourbePlotHisto.getAttribute("Couleur")).getValue()));
                    // The curve's plot number is its plot's position in the window.
                    NelleCourbePlot.setnroPlot(nroPlotEnCours);
                    if (EltCourbePlotHisto.getAttribute("Renderer") != null) {
                        NelleCourbePlot.setRenderer(EltCourbePlotHisto.getAttribute("Renderer").getIntValue());
                    }
                    //Ajout de la courbe au plot histo
                    NouveauPlotHisto.addListeSerie(NelleCourbePlot);
                }
                //Ajout de ce nouveau plot à la fenetre graphique

                NouveauFenetreHistogramme.addListePlot(NouveauPlotHisto);

                nroPlotEnCours++; // On incrémente le nombre de plot
            }// Fin de bouclage sur les plots

            //Mise à jour du titre de la fenetre graphique
            String NomFenetre = new String("Fenêtre histogramme n°" + Integer.toString(NouveauFenetreHistogramme.getNroFenetre() + 1));

            // The window is registered with the manager, then redrawn by Refresh, before its view
            // is created.
            FichierEnCours.getGestionnaireFenetreGraphique().addHistoChart(NouveauFenetreHistogramme);
            NouveauFenetreHistogramme.getFenetreHistogramme().Refresh();
            // Nom, icone, contenu 
            View VueGraphique = new View(NomFenetre, null, NouveauFenetreHistogramme.getFenetreHistogramme().getContentPane());
            VueGraphique.getWindowProperties().setCloseEnabled(false);
            NouveauFenetreHistogramme.getFenetreHistogramme().setVueHistogramme(VueGraphique);
            int NroView = FichierEnCours.getListeVue().getViewCount();
            FichierEnCours.getListeVue().addView(NroView, VueGraphique);
            DockingUtil.addWindow(VueGraphique, FichierEnCours.getBureau());

        }// Fin de boucle sur les fenetres histogramme
    }

    /* Fusion des fenêtres FFT enregistrées */
    private void openFFTFusion(Element eltRacine) throws DataConversionException {

        List ListeFenetreFFT = eltRacine.getChildren("FENETRE_FFT");
        // For each FENETRE_FFT, the Fourier items are read and computed, then the grid-only plots
        // are read, and finally the window is registered and docked.
        Iterator ItFenetreFFT = ListeFenetreFFT.iterator();
        while (ItFenetreFFT.hasNext()) {
            //******* I) INITIALISATION de la fenêtre Graphique ******//
            ParaChartFFT NouveauFenetreFFT = new ParaChartFFT();
            Element EltFenetreFFT = (Element) ItFenetreFFT.next();
            NouveauFenetreFFT.setNroFenetre(EltFenetreFFT.getAttribute("Nro").getIntValue() + nbreFFTAvantFusion);
            //initialise le chart
            NouveauFenetreFFT.setFichierEnCours(FichierEnCours);
            NouveauFenetreFFT.initialisation();
            NouveauFenetreFFT.getFenetreFFT().setLocation(EltFenetreFFT.getAttribute("X").getIntValue(),
                    EltFenetreFFT.getAttribute("Y").getIntValue());
            NouveauFenetreFFT.getFenetreFFT().setSize(EltFenetreFFT.getAttribute("Width").getIntValue(),
                    EltFenetreFFT.getAttribute("Height").getIntValue());

            //2) Lecture des Courbes Fourier
            List ListeFichierFFT = EltFenetreFFT.getChildren("FichierFFT");
            Iterator ItFichierFFT = ListeFichierFFT.iterator();
            while (ItFichierFFT.hasNext()) {
                //Création d'un nouveau Fichier Fourier
                ClassFourier NouveauFichierFFT = new ClassFourier();
                Element EltFichierFFT = (Element) ItFichierFFT.next();
                //La préparer de par ses caractéristique (noms variables, couleur ...)
                //Attribution à la classFourier
                NouveauFichierFFT.setVarX(FichierEnCours.getInterfaceVariable().getElementNomVariable(EltFichierFFT.getAttribute("NomVarX").getValue()));
                NouveauFichierFFT.setVarY(FichierEnCours.getInterfaceVariable().getElementNomVariable(EltFichierFFT.getAttribute("NomVarY").getValue()));
                NouveauFichierFFT.setnroPage(EltFichierFFT.getAttribute("nroPage").getIntValue() + nbrePagesAvantFusion);
                NouveauFichierFFT.setNomFourierTemp(EltFichierFFT.getAttribute("NomVarX_FFT").getValue());
                NouveauFichierFFT.setNomFourierVar(EltFichierFFT.getAttribute("NomVarY_FFT").getValue());
                // Each Fourier item's window number gets the same FFT offset as the window itself,
                // so the two stay equal.
                NouveauFichierFFT.setnroFenetre(EltFichierFFT.getAttribute("nroFenetre").getIntValue() + nbreFFTAvantFusion);
                NouveauFichierFFT.setnroRenderer(EltFichierFFT.getAttribute("nroRendu").getIntValue());
                NouveauFichierFFT.setCouleur(Color.decode((EltFichierFFT.getAttribute("Couleur")).getValue()));
                //On effectue les calculs de FFT
                NouveauFichierFFT.CalculFourier();
                //Ajout de ce nouveau fichier à la fenetre graphique
                NouveauFenetreFFT.getFenetreFFT().getListeFourier().add(NouveauFichierFFT);

            }
            //3) Lecture des paramètres de grille
            List ListePlotFFT = EltFenetreFFT.getChildren("Plot");
            Iterator ItListePlotFFT = ListePlotFFT.iterator();
            int nroPlotEnCours = 0;
            // FFT plots carry only grid settings; no curves are read per plot.
            while (ItListePlotFFT.hasNext()) {
                //Création d'un nouveau Sousplot
                SousPlotFFT NouveauPlotFFT = new SousPlotFFT();
                //Lecture des propriétés du plot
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
                //Mise à jour des paramètres de grille du plot
                NouveauPlotFFT.setParametreGrille(ParametreGrille);
                //Ajout de ce nouveau plot à la fenetre graphique
                NouveauFenetreFFT.addListePlot(NouveauPlotFFT);
                nroPlotEnCours++; // On incrémente le nombre de plot
            }

            //Mise à jour du titre de la fenetre graphique
            String NomFenetre = new String("Fenêtre FFT n°" + Integer.toString(NouveauFenetreFFT.getNroFenetre() + 1));

            FichierEnCours.getGestionnaireFenetreGraphique().addChartFFT(NouveauFenetreFFT);

            // Nom, icone, contenu
            View VueGraphique = new View(NomFenetre, null, NouveauFenetreFFT.getFenetreFFT().getContentPane());
            VueGraphique.getWindowProperties().setCloseEnabled(false);
            NouveauFenetreFFT.getFenetreFFT().setVueFFT(VueGraphique);
            // Curves are displayed after the view is attached to the frame.
            NouveauFenetreFFT.getFenetreFFT().AffichageCourbe();
            int NroView = FichierEnCours.getListeVue().getViewCount();
            FichierEnCours.getListeVue().addView(NroView, VueGraphique);
            DockingUtil.addWindow(VueGraphique, FichierEnCours.getBureau());
        } // Fin de boucle sur les fenetres
    }

    //**************************************************************************//
    //Open Fenetre 3D

    /* Fusion des fenêtres 3D enregistrées */
    private void openChart3DFusion(Element eltRacine) throws DataConversionException {
        List ListeFenetre3D = eltRacine.getChildren("FENETRE_3D");
        Iterator ItFenetre3D = ListeFenetre3D.iterator();
        // For each FENETRE_3D, the 3D curves are bound to merged variables by name, then the
        // window is registered, refreshed and docked.
        while (ItFenetre3D.hasNext()) {
            //******* I) INITIALISATION de la fenêtre Graphique ******//
            ParaChart3D NouveauFenetre3D = new ParaChart3D();
            Element EltFenetre3D = (Element) ItFenetre3D.next();
            NouveauFenetre3D.setNroFenetre(EltFenetre3D.getAttribute("Nro").getIntValue() + nbre3DAvantFusion);
            NouveauFenetre3D.initialisation();
            NouveauFenetre3D.getFenetreGraphique().setLocation(EltFenetre3D.getAttribute("X").getIntValue(),
                    EltFenetre3D.getAttribute("Y").getIntValue());
            NouveauFenetre3D.getFenetreGraphique().setSize(EltFenetre3D.getAttribute("Width").getIntValue(),
                    EltFenetre3D.getAttribute("Height").getIntValue());

            //2) Lecture des Courbes 3D
            List ListeCourbe3D = EltFenetre3D.getChildren("Courbe3D");
            Iterator ItListeCourbe3D = ListeCourbe3D.iterator();
            while (ItListeCourbe3D.hasNext()) {
                //Création d'une nouvelle courbe 3D
                ClassCourbe3D courbe3D = new ClassCourbe3D();
                Element EltCourbe3D = (Element) ItListeCourbe3D.next();
                //La préparer de par ses caractéristique (noms variables, couleur ...)
                courbe3D.setvarX(FichierEnCours.getInterfaceVariable().getElementNomVariable(EltCourbe3D.getAttribute("NomVarX").getValue()));
                courbe3D.setvarY(FichierEnCours.getInterfaceVariable().getElementNomVariable(EltCourbe3D.getAttribute("NomVarY").getValue()));
                courbe3D.setvarZ(FichierEnCours.getInterfaceVariable().getElementNomVariable(EltCourbe3D.getAttribute("NomVarZ").getValue()));
                // The page number is offset like every other page reference.
                courbe3D.setnroPage(EltCourbe3D.getAttribute("nroPage").getIntValue() + nbrePagesAvantFusion);
                courbe3D.setnroStyle(EltCourbe3D.getAttribute("nroStyle").getIntValue());
                courbe3D.setcouleur(Color.decode((EltCourbe3D.getAttribute("Couleur")).getValue()));
                NouveauFenetre3D.addCourbe3D(courbe3D);
            }

            //Mise à jour du titre de la fenetre graphique
            String NomFenetre = new String("Fenêtre 3D n°" + Integer.toString(NouveauFenetre3D.getNroFenetre() + 1));

            FichierEnCours.getGestionnaireFenetreGraphique().addChart3D(NouveauFenetre3D);
            // The file is set after registration and before refresh.
            NouveauFenetre3D.getFenetreGraphique().setFichierEnCours(FichierEnCours);
            NouveauFenetre3D.getFenetreGraphique().refresh();

            // Nom, icone, contenu
            View VueGraphique = new View(NomFenetre, null, NouveauFenetre3D.getFenetreGraphique().getContentPane());
            VueGraphique.getWindowProperties().setCloseEnabled(false);
            NouveauFenetre3D.getFenetreGraphique().setVue(VueGraphique);

            // As for the other window kinds, the new view is appended after all existing views and
            // docked into the desktop.
            int NroView = FichierEnCours.getListeVue().getViewCount();
            FichierEnCours.getListeVue().addView(NroView, VueGraphique);
            DockingUtil.addWindow(VueGraphique, FichierEnCours.getBureau());

        } // Fin de boucle sur les fenetres
    }
}
