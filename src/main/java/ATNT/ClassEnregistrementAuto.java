/*
 * Runs as a thread that sleeps for a set number of minutes and then saves the document held in
 * fichier. It repeats while both FrameMDI.ActivationEnregAuto and the document's own flag stay
 * true. Each save first has the Swing event thread start FrameMDI.glassPane, with a separate
 * thread stopping it four seconds later. It then builds a root element carrying a SOURCE tag and
 * hands the resulting Document to ClassFichierXML. The private add methods each walk one part of
 * the document's state (variables, page comments, XY chart windows, histogram windows) and append
 * matching XML elements under the parent they are given. setFichier must be called before start(),
 * because run reads fichier in its first loop test.
 */
package ATNT;

import java.util.Enumeration;

import javax.swing.SwingUtilities;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Background thread that periodically rebuilds the whole open file as an XML tree and writes it
 * over fichier.getNomFichier(), through ClassFichierXML.save() as Enregistrer does.
 */
public class ClassEnregistrementAuto extends Thread{
    
    /**
     * The document being saved. run and every add method dereference it without a null check, so
     * it must be set before the thread starts, and each pass of run reads it afresh.
     */
    private ClassFenetreFichier fichier;
    /**
     * Delay between two saves, in minutes. run turns it into milliseconds on every pass, so a
     * change made through setTemps applies from the next sleep onward.
     */
    private int temps=1; //en minute
    

    /**
     * Despite the parameter name, this takes the window object itself, not a file name. It
     * replaces the target used by the next save and by the loop test in run.
     */
    final void setFichier(ClassFenetreFichier nomFichier){
        this.fichier=nomFichier;
    }
    
    /**
     * A call made while run is already sleeping does not shorten that sleep. The new value is only
     * read when the loop reaches sleep again.
     */
    final void setTemps(int tps){
        this.temps=tps;
    }
    
    
    //laisse le glassPane affiche pendant 4 s puis le retire
    private void perform(){
        // Runs on the "Performer" thread started by EnregistrementXML, so this four-second wait
        // blocks neither the Swing event thread nor the save loop.
        try {
            // 4*1000 gives 4000 ms, so the pane stays up for four seconds however long the save
            // itself takes.
            Thread.sleep(4*1000);
        }
        catch(InterruptedException e){e.printStackTrace();}
        
        // Also reached after an interrupted sleep, because the catch only prints the trace. In
        // that case the pane is simply stopped early.
        FrameMDI.glassPane.stop();

    }

    /**
     * Appends one VARIABLE element per entry of the variable table, in table order. Each holds nom
     * (with unite, genre and precision attributes), Expression with its Page children,
     * Description, VarControle, any Parametre_simulation entries and one Page per data page, in
     * that child order.
     */
    private void addVariables(Element racineEnCours){
        
        // The variable count is re-read on every pass, and entries are fetched by the same index
        // i, so the table must not shrink while the tree is being built.
        for (int i=0;i<fichier.getInterfaceVariable().getNbreVariable();i++){
        //ajouter les variables du tableau interfaceVariable
        Element var = new Element("VARIABLE"); //elt s'appelle VARIABLE
        // The same variable object feeds every child below, so all its parts describe one table
        // entry.
        ClassVariable varEnCours=fichier.getInterfaceVariable().getElementVariable(i);
        
        Element nom = new Element("nom");
        // The variable's name becomes the text of nom. The unit, kind and precision hang on nom as
        // attributes rather than on VARIABLE.
        nom.setText(varEnCours.getNomVariable());
        var.addContent(nom);
        
        //ajout des attributs unite, genre et precision
        
        String UniteVar= new String();
        // A missing unit is written as an empty unite attribute instead of being left out, so
        // every nom element carries all three attributes.
        if (varEnCours.getUniteVariable()!=null){UniteVar=varEnCours.getUniteVariable().toString();}
        Attribute unite = new Attribute("unite",UniteVar);
        nom.setAttribute(unite);
        
        // genre and precision are written as decimal integers through Integer.toString. For
        // example, a precision of 3 becomes the text "3".
        Attribute genre = new Attribute("genre",Integer.toString(varEnCours.getgenreVariable()));
        nom.setAttribute(genre);
        
        Attribute precision = new Attribute("precision",Integer.toString(varEnCours.getPrecisionVariable()));
        nom.setAttribute(precision);
        
        //ajout de l'expression de la variable pour la page 0
        Element eltExpression = new Element("Expression");
        // Page 0's expression becomes the element's own text, and later pages become Page
        // children. For three expressions, the result is page 0's text followed by Page NroPage=1
        // and Page NroPage=2.
        eltExpression.setText(varEnCours.getExpression(0));
        
        //Rajouter tous les autres pages 
        addExpressions(varEnCours,eltExpression);
        
        // Expression is attached only after addExpressions has filled it, so its Page children are
        // already present when it joins the variable.
        var.addContent(eltExpression);
        
        // The comment text goes in a child element rather than an attribute.
        Element EltDescription = new Element("Description");
        EltDescription.setText(varEnCours.getCommentaire());
        var.addContent(EltDescription);
        
        //variables du panel controle
        Element EltBooleanVarControle = new Element("VarControle");
        // Boolean.toString gives the literal text true or false.
        EltBooleanVarControle.setText(Boolean.toString(varEnCours.isVariableControle()));
        var.addContent(EltBooleanVarControle);

        // Adds Parametre_simulation elements only for control variables. For other variables
        // nothing is added, so a reader should treat that element as optional.
        addVariableControlePlotXY(varEnCours,var);

        //Ajout valeurs des panel
        addPagesPlotXY(varEnCours,var);


        //incrementer le fichier var
        racineEnCours.addContent(var);
      }  
    }
    
    /**
     * Adds Page children numbered from 1, because page 0's expression is already the parent's own
     * text. A list of zero or one expression adds no Page at all.
     */
    private void addExpressions(ClassVariable varEnCours, Element eltExpression){

                   // The bound is the size of getListeExpression while the text comes from
                   // getExpression(nroPage), so both are expected to index the same list of pages.
                   for (int nroPage=1;nroPage<varEnCours.getListeExpression().size();nroPage++){
                       Element Page = new Element("Page");

                       // NroPage records the page index, so a reader can restore each expression
                       // to its page even if order changes.
                       Attribute AttNroPage = new Attribute("NroPage", Integer.toString(nroPage));
                       Page.setAttribute(AttNroPage);
                       Page.setText(varEnCours.getExpression(nroPage));

                       eltExpression.addContent(Page);
                   }

        
    }
    
    /**
     * Writes one Parametre_simulation element per page, carrying that page's minimum and maximum
     * as Double.toString text and the step as an integer. The whole block runs only when
     * isVariableControle is true.
     */
    private void addVariableControlePlotXY(ClassVariable varEnCours, Element var){
        
        //pour une variable de controle: parametres de simulation de chaque page
        if (varEnCours.isVariableControle()){

                    // This loop is bounded by getNbrePage, not by the expression list used in
                    // addExpressions, so the two counts can differ.
                    for (int nroPage=0;nroPage<varEnCours.getNbrePage();nroPage++){

                        Element EltControle = new Element("Parametre_simulation");
                        // Double.toString can produce exponent forms. For example, 0.0001 is
                        // written as 1.0E-4, so a reader must parse it as a double, not as fixed
                        // notation.
                        Attribute ValeurMin = new Attribute("Valeur_min", Double.toString(varEnCours.getValeurMin(nroPage)));
                        Attribute ValeurMax = new Attribute("Valeur_max", Double.toString(varEnCours.getValeurMax(nroPage)));
                        // The step is an int, so it is written without a decimal point, unlike the
                        // two bounds.
                        Attribute ValeurPas = new Attribute("Valeur_pas", Integer.toString(varEnCours.getValeurPas(nroPage)));
                        EltControle.setAttribute(ValeurMin);
                        EltControle.setAttribute(ValeurMax);
                        EltControle.setAttribute(ValeurPas);

                        var.addContent(EltControle);
                    }
        }
        
    }
    
    /**
     * Adds one Page element per page, numbered from 0 here, unlike addExpressions. Each Page holds
     * one Valeur child per value, with an id equal to the value's index.
     */
    private void addPagesPlotXY(ClassVariable varEnCours, Element var){

        for (int nroPage=0;nroPage<varEnCours.getNbrePage();nroPage++){

            Element Page = new Element("Page");//Page
            Attribute AttNroPage = new Attribute("NroPage", Integer.toString(nroPage));
            Page.setAttribute(AttNroPage);

            // The value count is read per page, so pages may hold different numbers of Valeur
            // children.
            for(int nroValeur=0;nroValeur<varEnCours.getNbreValeur(nroPage);nroValeur++){

                Element EltValeur = new Element("Valeur");
                Attribute AttNroValeur = new Attribute("id", Integer.toString(nroValeur));
                EltValeur.setAttribute(AttNroValeur);
                // length() is called on this result, so getStrValeur is expected to return an
                // empty string, not null, for a blank cell.
                String StrValeur= varEnCours.getStrValeur(nroPage,nroValeur);

                // A blank cell is written as the text NaN, so it still yields a Valeur element and
                // the ids stay contiguous. For example, the values "1.5", "" and "2" become 1.5,
                // NaN and 2 with ids 0, 1 and 2.
                if(StrValeur.length()>0){
                    EltValeur.setText(StrValeur);
                }else{ EltValeur.setText("NaN");}

                Page.addContent(EltValeur);
            }

            // The page is attached after all its values, so each Page arrives complete.
            var.addContent(Page);
            
        }
       
        
    }
    
    /**
     * Adds one COMMENTAIRE element per page in getTabPage. Each holds the page comment as Texte,
     * followed by one VarSelect per visible column of that page's table.
     */
    private void addCommentaires(Element racineEnCours){
            for (int NbrePageCommentaire=0;NbrePageCommentaire<fichier.getTabPage().size();NbrePageCommentaire++){
                 Element Commentaire = new Element("COMMENTAIRE"); //elt s'appelle COMMENTAIRE
                 // Pages are read in list order, and the same index is used below to pick the
                 // matching table panel.
                 ClassPage PageEnCours=fichier.getTabPage().get(NbrePageCommentaire);

                 Element TexteCommentaire = new Element("Texte");
                 TexteCommentaire.setText(PageEnCours.getCommentaire());
                 // nroPage is taken from the page's own number, not from the loop index, so it
                 // stays correct even if the two differ.
                 Attribute NroPageComment = new Attribute("nroPage",Integer.toString(PageEnCours.getNroPage()));
                 TexteCommentaire.setAttribute(NroPageComment);
                 Commentaire.addContent(TexteCommentaire);
                 
                 //ajouter les variables de la selection de la page
                 ClassPanelTableau TableauEnCours=fichier.getFrameTableau().getPanelTableau(NbrePageCommentaire);
                 // The panel is fetched by the loop index, so getTabPage and the frame's table
                 // panels must line up one to one. getColumnCount(false) counts only visible
                 // columns, so hidden columns are not saved.
                 int NbreVarPage= TableauEnCours.getTableValeur().getColumnCount(false);
                 for (int k=0;k<NbreVarPage;k++){
                    Element VarSelected = new Element("VarSelect");
                    // getColumnExt(k) works by view index, so the titles are written in the
                    // table's current on-screen column order.
                    VarSelected.setText(TableauEnCours.getTableValeur().getColumnExt(k).getTitle());
                    Commentaire.addContent(VarSelected);
                 }
                
                 //incrementer le fichier var
                 racineEnCours.addContent(Commentaire);
           }
    }

    private void addPlotXY(Element racineEnCours){
        
        // The window count is re-read on each pass, and each window's Nro attribute is its
        // position in this list.
        for (int nroFenetreGraphique=0;nroFenetreGraphique<fichier.getGestionnaireFenetreGraphique().getNbreWinChart();nroFenetreGraphique++){
            Element graphe = new Element("FENETRE_GRAPHIQUE"); //elt s'appelle FENETRE_GRAPHIQUE
            // Location and size below are read from the live window at save time.
            ParaWinChart ParametreGraphiqueEnCours= fichier.getGestionnaireFenetreGraphique().getElementWinChart(nroFenetreGraphique);
            
            //regler X, Y, Witdth et height)
            Attribute NroFenetre = new Attribute("Nro",Integer.toString(nroFenetreGraphique));
            // Position and size are written as whole pixels. For example, a window at (120, 40)
            // measuring 640x480 gives X=120, Y=40, Width=640 and Height=480.
            Attribute PositionX = new Attribute("X", Integer.toString(ParametreGraphiqueEnCours.getFenetreGraphique().getLocation().x));
            Attribute PositionY = new Attribute("Y", Integer.toString(ParametreGraphiqueEnCours.getFenetreGraphique().getLocation().y));
            Attribute Largeur = new Attribute("Width", Integer.toString(ParametreGraphiqueEnCours.getFenetreGraphique().getSize().width));
            Attribute Hauteur = new Attribute("Height", Integer.toString(ParametreGraphiqueEnCours.getFenetreGraphique().getSize().height));
            graphe.setAttribute(NroFenetre);
            graphe.setAttribute(PositionX);
            graphe.setAttribute(PositionY);
            graphe.setAttribute(Largeur);
            graphe.setAttribute(Hauteur);
            
            // Curves are added first, then models, then sub-plots, so the children of
            // FENETRE_GRAPHIQUE appear grouped in that order.
            addCourbePlotXY(ParametreGraphiqueEnCours, graphe);

            // Models and sub-plots are looked up again by window index rather than through the
            // ParaWinChart already held, so both must refer to the same list position.
            addModelePlotXY(nroFenetreGraphique, graphe);
            
            addSousPlotXY(nroFenetreGraphique, graphe);
               
            //enfin la balise FENETRE_GRAPHIQUE est définie
            racineEnCours.addContent(graphe);
       }
    }

    /**
     * Writes one Courbe element per curve of the window. The curve's name is the text, and twelve
     * attributes carry its data variables, page, colour, smoothing, drawing flags, axis placement
     * and renderer.
     */
    private void addCourbePlotXY(ParaWinChart ParametreGraphiqueEnCours, Element grapheEnCours){

          
            //ajouter les courbes séparamment avec leurs variables x,y, 
            //répérer par leur page associée et leur couleur, dégré de lissage
            //et la détection des points
            //Parcourir la liste PlotXY pour avoir les courbes associés
            for (int nroCourbe=0;nroCourbe<ParametreGraphiqueEnCours.getListeCourbe().size();nroCourbe++){
                // Curves are fetched by list index, so the file keeps the window's curve order.
                ClassCourbe CourbeEnCours=ParametreGraphiqueEnCours.getListeCourbe().get(nroCourbe);
                Element Courbe = new Element("Courbe");
                Courbe.setText(CourbeEnCours.getNomCourbe());
                
                //mise à jour des attrubuts courbes
                Attribute AttVarAbscisse = new Attribute("VarAbscisse", CourbeEnCours.getTexteAbscisse());
                Attribute AttVarOrdonnee = new Attribute("VarOrdonnee", CourbeEnCours.getTexteOrdonnee());
                Attribute AttNroPage = new Attribute("NroPage", Integer.toString(CourbeEnCours.getPage()));
                // getRGB packs alpha and RGB into one int, so an opaque colour is written as a
                // negative number. For example, opaque red 0xFFFF0000 becomes -65536.
                Attribute AttCouleur = new Attribute("Couleur", Integer.toString(CourbeEnCours.getCouleurCourbe().getRGB()));
                Attribute AttDegreLissage = new Attribute("DegreLissage", Integer.toString(CourbeEnCours.getDegreLissage()));
                Attribute AttAvecPoints = new Attribute("AvecPoints", Boolean.toString(CourbeEnCours.getAvecPoints()));
                Attribute AttAvecLigne = new Attribute("AvecLigne", Boolean.toString(CourbeEnCours.getAvecLigne()));
                Attribute AttAvecLissage = new Attribute("AvecLissage",Boolean.toString(CourbeEnCours.getAvecLissage()));
                
                // Only curves at this level and in addCourbeSousPlotXY record the model flag and
                // axis placement. Histogram curves carry just the first four attributes.
                Attribute AttisModel = new Attribute("Modele",Boolean.toString(CourbeEnCours.isModeleCourbe()));
                Attribute AttAxeYSupp = new Attribute("AxeYSupplementaire",Boolean.toString(CourbeEnCours.getAxeYSupplementaire()));
                Attribute AttEmplacementAxeY = new Attribute("EmplacementAxeY",Integer.toString(CourbeEnCours.getEmplacementAxeY()));
                // Renderer is written only here. Sub-plot curves built by addCourbeSousPlotXY do
                // not carry it.
                Attribute AttRenderer = new Attribute("Renderer",Integer.toString(CourbeEnCours.getRenderer()));
                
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
                
                // Each curve is appended as soon as it is built, so the order matches
                // getListeCourbe.
                grapheEnCours.addContent(Courbe);   
            }

    }
    
    /**
     * Writes one Modele element per model of the window at index. Each holds its name as text,
     * seven attributes, then TexteResultat, Coefficient and ValeurModele children in that order.
     */
    private void addModelePlotXY(int index, Element grapheEnCours){
         //ajouter les Modeles et ses resultats associes

            for (int nroModele=0;nroModele<fichier.getGestionnaireFenetreGraphique().getElementWinChart(index).getListeModele().size();nroModele++){
                // The window is looked up again by index on every pass, so the index must stay
                // valid for the whole loop.
                ClassModel ModeleEnCours= fichier.getGestionnaireFenetreGraphique().getElementWinChart(index).getListeModele().get(nroModele);
                Element Modele = new Element("Modele");
                Modele.setText(ModeleEnCours.getNom());
                
                Attribute AttVarX = new Attribute("VarX", ModeleEnCours.getNomX());
                Attribute AttVarY = new Attribute("VarY", ModeleEnCours.getNomY());
                Attribute AttNroPage = new Attribute("NroPage", Integer.toString(ModeleEnCours.getNroPage()));
                // The colour is packed with getRGB, exactly as for curves, so the same decoding
                // applies when reading.
                Attribute AttCouleur = new Attribute("Couleur", Integer.toString(ModeleEnCours.getColor().getRGB()));

                Attribute AttExpression = new Attribute("ExpressionMath", ModeleEnCours.getExpressionMath());

                // The line flag and line style come from the model's own curve, so getCourbe must
                // return a curve for every model.
                Attribute AttAvecLigne = new Attribute("AvecLigne", Boolean.toString(ModeleEnCours.getCourbe().getAvecLigne()));
                Attribute AttStyleTrait =new Attribute("Trait", Integer.toString(ModeleEnCours.getCourbe().getStyleTrait()));

                Modele.setAttribute(AttVarX);
                Modele.setAttribute(AttVarY);
                Modele.setAttribute(AttNroPage);
                Modele.setAttribute(AttCouleur);
                Modele.setAttribute(AttExpression);
                Modele.setAttribute(AttAvecLigne);
                Modele.setAttribute(AttStyleTrait);


                //texte
                Element EltTexteResultat = new Element("TexteResultat");
                EltTexteResultat.setText(ModeleEnCours.getTexteResultat());
                Modele.addContent(EltTexteResultat);

                //parametre donnee
                //DataCoef
                Element Coefficient= new Element("Coefficient");
                // Coefficient is attached before it is filled. The JDOM tree holds the element
                // itself, so the DataCoef children added below still appear under it.
                Modele.addContent(Coefficient);
                // The count is taken once, and the key enumeration is advanced exactly that many
                // times, so each key is written once. The entries follow whatever order keys()
                // yields, not any sorted order.
                int NbreCoefficient= ModeleEnCours.getCoefficient().size();
                Enumeration<String> ListeCle= ModeleEnCours.getCoefficient().keys();

                for (int nroCoef=0;nroCoef<NbreCoefficient;nroCoef++) {
                    
                    Element DataCoef= new Element("DataCoef");
                    // The key is turned into its own String so it can serve both as the attribute
                    // value and as the lookup key for the value.
                    String NomCoef= new String(ListeCle.nextElement().toString());
                    Attribute nomCoef= new Attribute("nom", NomCoef);
                    // The value is written through toString, so each stored coefficient must be
                    // non-null.
                    Attribute ValeurCoef=new Attribute("valeur",ModeleEnCours.getCoefficient().get(NomCoef).toString());
                    DataCoef.setAttribute(nomCoef);
                    DataCoef.setAttribute(ValeurCoef);
                    Coefficient.addContent(DataCoef);
                    
                }
                
                //Valeur du modele
                Element ValeurModele = new Element("ValeurModele");
                    // X and Y values are paired by index, so getValeurX must hold at least as many
                    // entries as getValeurY. For example, X 0.5 and Y 2.0 at index 3 give id=3,
                    // ValeurX=0.5 and the text 2.0.
                    for (int nroValeurModele=0;nroValeurModele<ModeleEnCours.getValeurY().size();nroValeurModele++){
                        Element ValeurY = new Element("ValeurModeleY");
                        ValeurY.setText(ModeleEnCours.getValeurY().get(nroValeurModele).toString());
                        
                        Attribute id = new Attribute("id", Integer.toString(nroValeurModele));
                        Attribute ValeurX = new Attribute("ValeurX", ModeleEnCours.getValeurX().get(nroValeurModele).toString());
                        
                        ValeurY.setAttribute(id);
                        ValeurY.setAttribute(ValeurX);
                        ValeurModele.addContent(ValeurY);
                        
                    }
                    
                // ValeurModele is attached only after all its points are added, and it lands after
                // Coefficient because the children are appended in call order.
                Modele.addContent(ValeurModele);
                
                grapheEnCours.addContent(Modele);   
            }


    }

    /**
     * Writes one Plot element per sub-plot of the window at index, carrying grid, scale and axis
     * settings, followed by its curves and then its annotations.
     */
    private void addSousPlotXY(int index, Element grapheEnCours){
        //Parametre grille du Plot
            
        for (int nroPlot=0;nroPlot<fichier.getGestionnaireFenetreGraphique().getElementWinChart(index).getListePlot().size();nroPlot++){

            SousPlot plotEnCours= fichier.getGestionnaireFenetreGraphique().getElementWinChart(index).getListePlot().get(nroPlot);
            Element eltPlot= new Element("Plot");
            
            // The Plot is attached before its attributes are set. This still works because
            // setAttribute acts on the same element object.
            grapheEnCours.addContent(eltPlot);

            Attribute AttGrilleH= new Attribute("GrilleHoriz",Boolean.toString(plotEnCours.getParametreGrille().getGrilleHorizontale()));
            eltPlot.setAttribute(AttGrilleH);
            Attribute AttGrilleV= new Attribute("GrilleVertical",Boolean.toString(plotEnCours.getParametreGrille().getGrilleVerticale()));
            eltPlot.setAttribute(AttGrilleV);

            // EchelleX and EchelleY store the scale setting as an integer code taken straight from
            // getScaleX and getScaleY.
            Attribute AttEchelleX= new Attribute("EchelleX",Integer.toString(plotEnCours.getParametreGrille().getScaleX()));
            eltPlot.setAttribute(AttEchelleX);
            Attribute AttEchelleY= new Attribute("EchelleY",Integer.toString(plotEnCours.getParametreGrille().getScaleY()));
            eltPlot.setAttribute(AttEchelleY);

            Attribute AttZeroXInclus= new Attribute("ZeroXInclus",Boolean.toString(plotEnCours.getParametreGrille().isZeroXinclus()));
            eltPlot.setAttribute(AttZeroXInclus);
            Attribute AttZeroYInclus= new Attribute("ZeroYInclus",Boolean.toString(plotEnCours.getParametreGrille().isZeroYinclus()));
            eltPlot.setAttribute(AttZeroYInclus);

            Attribute AttEchelleXAuto= new Attribute("EchelleXAuto",Boolean.toString(plotEnCours.getParametreGrille().isScaleX_automatique()));
            eltPlot.setAttribute(AttEchelleXAuto);
            // Manual bounds are written only when the axis is not automatic, so minX and maxX are
            // optional. With an automatic X axis and a manual Y axis, only minY and maxY appear.
            if (plotEnCours.getParametreGrille().isScaleX_automatique()==false){
                Attribute AttMinX= new Attribute("minX",Double.toString(plotEnCours.getParametreGrille().getXmin()));
                Attribute AttMaxX= new Attribute("maxX",Double.toString(plotEnCours.getParametreGrille().getXmax()));
                eltPlot.setAttribute(AttMinX);
                eltPlot.setAttribute(AttMaxX);
            }
            Attribute AttEchelleYAuto= new Attribute("EchelleYAuto",Boolean.toString(plotEnCours.getParametreGrille().isScaleY_automatique()));
            eltPlot.setAttribute(AttEchelleYAuto);
            // Mirrors the X case: minY and maxY exist only when EchelleYAuto is false.
            if (plotEnCours.getParametreGrille().isScaleY_automatique()==false){
                Attribute AttMinY= new Attribute("minY",Double.toString(plotEnCours.getParametreGrille().getYmin()));
                Attribute AttMaxY= new Attribute("maxY",Double.toString(plotEnCours.getParametreGrille().getYmax()));
                eltPlot.setAttribute(AttMinY);
                eltPlot.setAttribute(AttMaxY);
            }

            //courbe
            addCourbeSousPlotXY(plotEnCours, eltPlot);

            //sous-plot texte

            addAnnotationSousPlotXY(plotEnCours, eltPlot);

        }
        
    }

    /**
     * Writes the curves of one sub-plot. Model curves are stored by name only, as CourbeModele,
     * while data curves become Courbe with eleven attributes and no text.
     */
    private void addCourbeSousPlotXY(SousPlot plotEnCours, Element eltPlot){
        
        for (int NroCourbePlot=0;NroCourbePlot<plotEnCours.getListeSerie().size();NroCourbePlot++){
            // The indexed getListeSerie(int) overload fetches the curve, while the loop bound uses
            // the size of the list form.
            ClassCourbe CourbePlotEnCours= plotEnCours.getListeSerie(NroCourbePlot);

            // A model curve is written by name, so a reader must resolve it against the Modele
            // elements saved for the same window.
            if(CourbePlotEnCours.isModeleCourbe()==true){
                Element EltCourbePlotModele = new Element("CourbeModele");
                EltCourbePlotModele.setText(CourbePlotEnCours.getNomCourbe());
                eltPlot.addContent(EltCourbePlotModele);
            }
            else{
                // Unlike addCourbePlotXY, this Courbe has no name text and no Renderer attribute,
                // so a reader identifies it by its variables and page.
                Element EltCourbePlotEnCours = new Element("Courbe");

                Attribute AttVarAbscisse = new Attribute("VarAbscisse", CourbePlotEnCours.getTexteAbscisse());
                Attribute AttVarOrdonnee = new Attribute("VarOrdonnee", CourbePlotEnCours.getTexteOrdonnee());
                Attribute AttNroPage = new Attribute("NroPage", Integer.toString(CourbePlotEnCours.getPage()));
                Attribute AttCouleur = new Attribute("Couleur", Integer.toString(CourbePlotEnCours.getCouleurCourbe().getRGB()));

                Attribute AttDegreLissage = new Attribute("DegreLissage", Integer.toString(CourbePlotEnCours.getDegreLissage()));
                Attribute AttAvecPoints = new Attribute("AvecPoints", Boolean.toString(CourbePlotEnCours.getAvecPoints()));
                Attribute AttAvecLigne = new Attribute("AvecLigne", Boolean.toString(CourbePlotEnCours.getAvecLigne()));
                Attribute AttAvecLissage = new Attribute("AvecLissage",Boolean.toString(CourbePlotEnCours.getAvecLissage()));

                Attribute AttisModel = new Attribute("Modele",Boolean.toString(CourbePlotEnCours.isModeleCourbe()));
                Attribute AttAxeYSupp = new Attribute("AxeYSupplementaire",Boolean.toString(CourbePlotEnCours.getAxeYSupplementaire()));
                Attribute AttEmplacementAxeY = new Attribute("EmplacementAxeY",Integer.toString(CourbePlotEnCours.getEmplacementAxeY()));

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

                eltPlot.addContent(EltCourbePlotEnCours);
            }
        }
    }

    /**
     * Writes one Annotation element per text annotation of a sub-plot. It carries position, font,
     * colour, rotation, offset and arrow geometry as attributes, plus one TexteAnnotation child
     * per text line.
     */
    private void addAnnotationSousPlotXY(SousPlot plotEnCours, Element eltPlot){
        
        // The count is read once before the loop, and each annotation is then fetched by index.
        int NbreAnnotation=plotEnCours.getNbreAnnotation();
        for (int NroAnnotation=0;NroAnnotation<NbreAnnotation;NroAnnotation++){
            Annotation TexteGraphe= plotEnCours.getElementAnnotation(NroAnnotation);

            Element EltAnnot= new Element("Annotation");
            // X and Y are doubles, written in Double.toString form.
            Attribute AttLocatX = new Attribute("X",Double.toString(TexteGraphe.getX()));
            Attribute AttLocatY = new Attribute("Y",Double.toString(TexteGraphe.getY()));

            Attribute AttFontFamille = new Attribute("FontFamille",TexteGraphe.getFont().getFamily());
            // The font style is the java.awt.Font bit mask: 0 for plain, 1 for bold, 2 for italic
            // and 3 for bold italic.
            Attribute AttFontStyle = new Attribute("FontStyle",Integer.toString(TexteGraphe.getFont().getStyle()));
            // Font.getSize gives the point size rounded to an int, so a fractional size is not
            // kept.
            Attribute AttTaille = new Attribute("Taille",Integer.toString(TexteGraphe.getFont().getSize()));

            Attribute AttCouleur = new Attribute("Couleur",Integer.toString(TexteGraphe.getColor().getRGB()));

            Attribute AttRot = new Attribute("Rotation",Double.toString(TexteGraphe.getRotationTexte()));
            Attribute AttOffset = new Attribute("Offset",Double.toString(TexteGraphe.getOffsetTexte()));

            // Arrow length, base, tip, angle and offset are written even when Fleche is false, so
            // every Annotation carries the same attribute set.
            Attribute AttAvecFleche = new Attribute("Fleche",Boolean.toString(TexteGraphe.getAvecFleche()));
            Attribute AttLongueurFleche = new Attribute("LongFleche",Double.toString(TexteGraphe.getLongueurFleche()));
            Attribute AttBaseFleche = new Attribute("BaseFleche",Double.toString(TexteGraphe.getBaseRadius()));
            Attribute AttTipFleche = new Attribute("TipFleche",Double.toString(TexteGraphe.getTipRadius()));
            Attribute AttAngleFleche = new Attribute("AngleFleche",Double.toString(TexteGraphe.getAngleArrow()));
            Attribute AttOffsetFleche = new Attribute("OffsetFleche",Double.toString(TexteGraphe.getOffsetFleche()));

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

            // Each line is saved as its own element, in order, so multi-line text can be rebuilt
            // line by line without any separator inside the text.
            for(int nroLigne=0;nroLigne<TexteGraphe.NbreLigneTexte();nroLigne++){
                Element TexteAnnotation = new Element("TexteAnnotation");
                TexteAnnotation.setText(TexteGraphe.getTexte(nroLigne));
                EltAnnot.addContent(TexteAnnotation);
            }
            eltPlot.addContent(EltAnnot);

        }     
    }
    
    /**
     * Adds one FENETRE_HISTOGRAMME element per histogram window, with the window's position and
     * size. It holds its curves first, then one Plot per sub-plot with grid settings and that
     * sub-plot's curves.
     */
    private void addHistogrammes(Element racineEnCours){
        
        for (int NroFenetreHistogramme=0;NroFenetreHistogramme<fichier.getGestionnaireFenetreGraphique().getNbreHistoChart();NroFenetreHistogramme++){

            Element Histogramme = new Element("FENETRE_HISTOGRAMME"); //elt s'appelle FENETRE_HISTOGRAMME
            // Position and size are read from the live histogram window at save time, as whole
            // pixels.
            ParaHistoChart ParametreHistoEnCours= fichier.getGestionnaireFenetreGraphique().getElementHistoChart(NroFenetreHistogramme);

            //regler X, Y, Witdth et height)
            Attribute NroFenetre = new Attribute("Nro",Integer.toString(NroFenetreHistogramme));
            Attribute PositionX = new Attribute("X", Integer.toString(ParametreHistoEnCours.getFenetreHistogramme().getLocation().x));
            Attribute PositionY = new Attribute("Y", Integer.toString(ParametreHistoEnCours.getFenetreHistogramme().getLocation().y));
            Attribute Largeur = new Attribute("Width",Integer.toString(ParametreHistoEnCours.getFenetreHistogramme().getSize().width));
            Attribute Hauteur = new Attribute("Height",Integer.toString(ParametreHistoEnCours.getFenetreHistogramme().getSize().height));

            Histogramme.setAttribute(NroFenetre);
            Histogramme.setAttribute(PositionX);
            Histogramme.setAttribute(PositionY);
            Histogramme.setAttribute(Largeur);
            Histogramme.setAttribute(Hauteur);

            //ajouter les courbes séparamment avec leurs variables x,y,
            //Parcourir la liste ClassCourbe contenant les courbes associés

            for (int nroCourbeHisto=0;nroCourbeHisto<ParametreHistoEnCours.getListeCourbe().size();nroCourbeHisto++){
                // Histogram curves carry only the name and four attributes: variables, page and
                // colour.
                ClassCourbe CourbeEnCours=ParametreHistoEnCours.getListeCourbe().get(nroCourbeHisto);
                Element CourbeHisto = new Element("Courbe");
                CourbeHisto.setText(CourbeEnCours.getNomCourbe());

                //mise à jour des attrubuts courbes
                Attribute AttVarAbscisse = new Attribute("VarAbscisse", CourbeEnCours.getTexteAbscisse());
                Attribute AttVarOrdonnee = new Attribute("VarOrdonnee", CourbeEnCours.getTexteOrdonnee());
                Attribute AttNroPage = new Attribute("NroPage", Integer.toString(CourbeEnCours.getPage()));
                // The colour is packed with getRGB, so an opaque colour is written as a negative
                // int.
                Attribute AttCouleur = new Attribute("Couleur", Integer.toString(CourbeEnCours.getCouleurCourbe().getRGB()));

                CourbeHisto.setAttribute(AttVarAbscisse);
                CourbeHisto.setAttribute(AttVarOrdonnee);
                CourbeHisto.setAttribute(AttNroPage);
                CourbeHisto.setAttribute(AttCouleur);

                Histogramme.addContent(CourbeHisto);
            }

            //Parametre grille du Plot
            for (int nroPlotHisto=0;nroPlotHisto<fichier.getGestionnaireFenetreGraphique().getElementHistoChart(NroFenetreHistogramme).getListePlotHistogramme().size();nroPlotHisto++){

                // The window is looked up again by index on every pass, so the index must remain
                // valid throughout.
                SousPlotHistogramme PlotEnCours= fichier.getGestionnaireFenetreGraphique().getElementHistoChart(NroFenetreHistogramme).getListePlotHistogramme().get(nroPlotHisto);
                Element EltPlot= new Element("Plot");
                // Histogram plots get no minX/maxX/minY/maxY bounds and no annotations, unlike the
                // XY sub-plots written by addSousPlotXY.
                Histogramme.addContent(EltPlot);

                Attribute AttGrilleH= new Attribute("GrilleHoriz",Boolean.toString(PlotEnCours.getParametreGrille().getGrilleHorizontale()));
                Attribute AttGrilleV= new Attribute("GrilleVertical",Boolean.toString(PlotEnCours.getParametreGrille().getGrilleVerticale()));

                Attribute AttEchelleX= new Attribute("EchelleX",Integer.toString(PlotEnCours.getParametreGrille().getScaleX()));
                Attribute AttEchelleY= new Attribute("EchelleY",Integer.toString(PlotEnCours.getParametreGrille().getScaleY()));

                Attribute AttZeroXInclus= new Attribute("ZeroXInclus",Boolean.toString(PlotEnCours.getParametreGrille().isZeroXinclus()));
                Attribute AttZeroYInclus= new Attribute("ZeroYInclus",Boolean.toString(PlotEnCours.getParametreGrille().isZeroYinclus()));

                Attribute AttEchelleXAuto= new Attribute("EchelleXAuto",Boolean.toString(PlotEnCours.getParametreGrille().isScaleX_automatique()));
                Attribute AttEchelleYAuto= new Attribute("EchelleYAuto",Boolean.toString(PlotEnCours.getParametreGrille().isScaleY_automatique()));

                EltPlot.setAttribute(AttGrilleH);
                EltPlot.setAttribute(AttGrilleV);
                EltPlot.setAttribute(AttEchelleX);
                EltPlot.setAttribute(AttEchelleY);
                EltPlot.setAttribute(AttZeroXInclus);
                EltPlot.setAttribute(AttZeroYInclus);
                EltPlot.setAttribute(AttEchelleXAuto);
                EltPlot.setAttribute(AttEchelleYAuto);

                //mise à jour de la collection du plotHistogramme

                for(int NroCourbePlotHisto=0;NroCourbePlotHisto<PlotEnCours.getListeSerie().size();NroCourbePlotHisto++){
                    // Each sub-plot curve is written as Courbe with the same four attributes and
                    // no name text.
                    ClassCourbe CourbePlotEnCours= PlotEnCours.getListeSerie(NroCourbePlotHisto);
                    Element EltCourbePlotEnCours = new Element("Courbe");

                    Attribute AttVarAbscisse = new Attribute("VarAbscisse", CourbePlotEnCours.getTexteAbscisse());
                    Attribute AttVarOrdonnee = new Attribute("VarOrdonnee", CourbePlotEnCours.getTexteOrdonnee());
                    Attribute AttNroPage = new Attribute("NroPage", Integer.toString(CourbePlotEnCours.getPage()));
                    Attribute AttCouleur = new Attribute("Couleur", Integer.toString(CourbePlotEnCours.getCouleurCourbe().getRGB()));

                    EltCourbePlotEnCours.setAttribute(AttVarAbscisse);
                    EltCourbePlotEnCours.setAttribute(AttVarOrdonnee);
                    EltCourbePlotEnCours.setAttribute(AttNroPage);
                    EltCourbePlotEnCours.setAttribute(AttCouleur);

                    EltPlot.addContent(EltCourbePlotEnCours);
                }
            }

            // The window element is attached only after all its curves and plots are added.
            racineEnCours.addContent(Histogramme);
        }
        
    }
    
    //création de la sauvegarde automatique en format XML et JDOM
    public synchronized void EnregistrementXML() {//appelé par run()
        
            // The method is synchronized on this thread object, so two calls cannot build
            // documents at the same time. invokeLater only queues the pane work and returns at
            // once, so the save below does not wait for it.
            SwingUtilities.invokeLater(new Runnable(){
                  @Override
                  public void run() {
                     // start runs on the Swing event thread, where the queued Runnable executes.
                     FrameMDI.glassPane.start();
                     // The stop is handed to a separate thread, so the pane's four seconds on
                     // screen do not depend on how long the save below takes.
                     Thread performer =
                        new Thread(new Runnable() {
                           @Override
                           public void run() {
                              perform();
                           }
                        }, "Performer");
                     performer.start();
                  }
               });
            
        //=========CREATION DU FICHIER===========//
        Element racine= new Element("racine");
        // The root is wrapped in a Document at once, so ClassFichierXML receives a document that
        // already has its root element.
        Document documentXML = new Document(racine);
        
        //enregistrement du nom du logiciel et de la version
        Element source= new Element("SOURCE");
        // The software name is a fixed literal, and the version is read from FrameMDI.NroVersion
        // each time a save runs.
        Attribute AttSourceLog = new Attribute("logiciel", "ATNT");
        Attribute AttSourceVer = new Attribute("version", FrameMDI.NroVersion);
        
        source.setAttribute(AttSourceLog);
        source.setAttribute(AttSourceVer);
        
        // SOURCE is added to the root before ClassFichierXML is handed the document.
        racine.addContent(source);

        // Written by the same writer as Enregistrer (ClassFichierXML), so an automatic save keeps
        // everything a save keeps (FFT and 3D windows, renderers, symbols, scales).
        new ClassFichierXML(fichier, documentXML).save();
    }
    
    
   @Override
   public void run(){
        // The global flag is only checked after a sleep and a save have both finished. If it is
        // cleared during the wait, one more save still happens before the loop stops. The
        // document's own flag, cleared when its tab closes, is also checked before the save.
        while (FrameMDI.ActivationEnregAuto==true && fichier.isActivationEnregAuto()){
            // Interrupting this thread does not end it. sleep clears the interrupt status when it
            // throws, the catch only prints the trace, and the code then goes on to save and loop
            // again.
            try{
                // The delay is recomputed from temps on every pass; for example, temps=5 gives
                // 5*60*1000 = 300000 ms. The product uses int arithmetic, so temps above 35791
                // wraps to a negative value, and sleep then throws IllegalArgumentException, which
                // is not caught here and ends run. temps=0 returns at once, so saves follow one
                // another without pause.
                sleep(temps*60*1000);
            }catch(InterruptedException ex){
                ex.printStackTrace();}
            //enregistrer le fichier
            if (fichier.isActivationEnregAuto()) EnregistrementXML(); 
       }  
    }
  
}
