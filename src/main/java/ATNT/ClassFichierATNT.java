/*
 * Reads an ATNT data file line by line from a shared BufferedReader and rebuilds variables, page
 * values, chart windows with their curves, models, sub-plots and annotations, and page comments
 * inside a ClassFenetreFichier. TraitementFichier looks only at the first token of each line. On a
 * keyword it hands off to a loader, which then reads the lines after it in a fixed order, so the
 * reader's position is the whole parse state and each loader must read exactly the lines its block
 * holds. Both setters must be called before TraitementFichier. Every text field goes through
 * DecodeUnicode, which turns "$" plus four hex characters into one character.
 */
package ATNT;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import net.infonode.docking.View;
import net.infonode.docking.util.DockingUtil;

/**
 * Cette classe va lire un fichier de donné ATNT et va initilaliser la structure de cette page.
 */
public class ClassFichierATNT {
    
    /**
     * Shared by the main loop and every loader; whatever a loader reads is never seen by
     * TraitementFichier.
     */
    BufferedReader FichierLecture;
    /**
     * Receives the rebuilt objects: the variable interface, the page table, the view list, the
     * docking desktop and the chart window list.
     */
    ClassFenetreFichier FenetreFichier;

    /**
     * Loops until readLine returns null. Keywords match exactly and are case-sensitive, and lines
     * whose first token is no keyword are skipped. A NumberFormatException from any loader is not
     * caught here and ends the whole read.
     */
    public void TraitementFichier() {
        try {
            String ligne;
            while ((ligne = FichierLecture.readLine()) != null) {
                StringTokenizer st = new StringTokenizer(ligne);
                // A blank or whitespace-only line yields no token, so without this check nextToken
                // would throw.
                if (!st.hasMoreTokens()) continue;
                String Chaine1_st = new String(st.nextToken().toString());
                
                if (Chaine1_st.compareTo("NOUVELLE_VARIABLE") == 0) {
                    AjouterNouvelleVariable();
                }
                
                if (Chaine1_st.compareTo("PAGE") == 0) {
                    // The tokenizer is passed on because the rest of the PAGE line holds the
                    // variable name, page number and value count.
                    AjouterNouvellePage(st);
                }
                
                if (Chaine1_st.compareTo("XY") == 0) {
                    AjouterFenetreGraphique();                    
                }
                
                if (Chaine1_st.compareTo("COMMENTAIRE") == 0) {
                    AjouterCommentairePage();
                }

            }
        } catch (IOException ioe) {
            // Only the main loop rethrows; each loader catches its own IOException and returns
            // with its block partly read.
            throw new RuntimeException(ioe);
        }
    }

    public void setFichierLecture(BufferedReader lecture) {
        FichierLecture = lecture;
    }

    public void setFenetreFichier(ClassFenetreFichier FichierEnCours) {
        FenetreFichier = FichierEnCours;
    }
    
    /**
     * Block layout: name, unit, genre, precision, expression, control flag, then min and max only
     * when the flag is 1. Example: flag 1 makes eight lines in all, flag 0 makes six.
     */
    private void AjouterNouvelleVariable() {
        ClassVariable NewVar  = new ClassVariable();
        try {
            NewVar.setNomVariable(DecodeUnicode(FichierLecture.readLine().toString()));
            NewVar.setUniteVariable(DecodeUnicode(FichierLecture.readLine().toString()));                    
            NewVar.setGenreVariable(Integer.parseInt(FichierLecture.readLine().toString()));
            NewVar.setPrecisionVariable(Integer.parseInt(FichierLecture.readLine().toString()));
            String Exp = new String(DecodeUnicode(FichierLecture.readLine().toString()));
            // An empty expression line leaves the variable without an expression.
            if (Exp.length()>0) NewVar.setExpression(Exp, 0);
            NewVar.addPage();
            int IntVarControle = Integer.parseInt(FichierLecture.readLine().toString());            
            // Only the value 1 turns control on; 0 or any other number reads no min or max lines.
            if (IntVarControle == 1) {  
                NewVar.setVariableControle(true);
                NewVar.setValeurMin(0, Double.parseDouble(FichierLecture.readLine().toString()));
                NewVar.setValeurMax(0, Double.parseDouble(FichierLecture.readLine().toString()));
            } else {
                NewVar.setVariableControle(false);
            }
            // The variable is registered only after all its lines are read, so an IOException
            // midway drops it.
            FenetreFichier.getInterfaceVariable().addElementTabVariable(NewVar);
        } catch (IOException Ioex) {
        }
    }
    
    /**
     * Line form "PAGE name page count" followed by count lines of one double each. Example: "PAGE
     * v 2 3" appends the next three values to page 2 of v. The name is a single
     * whitespace-delimited token, decoded, then resolved through FrameMDI.DeterminationVariable.
     */
    private void AjouterNouvellePage(StringTokenizer StEnCours) {
        try {
            ClassVariable VarEnCours = FenetreFichier.getInterfaceVariable().getElementVariable(FrameMDI.DeterminationVariable(DecodeUnicode(StEnCours.nextToken().trim()), FenetreFichier));
            int NroPage = Integer.parseInt(StEnCours.nextToken());
            int NbElement = Integer.parseInt(StEnCours.nextToken());
            // Pages are added to the document, and so to every variable, until page NroPage
            // exists: a variable with 1 page and NroPage 3 ends with 4 pages, like the others.
            while (VarEnCours.getNbrePage() <= NroPage) {
                FenetreFichier.getInterfaceVariable().addPage();
            }
            // Values are appended in file order, one per line.
            for (int i =0;i<NbElement;i++){
                VarEnCours.addValue(NroPage,Double.parseDouble(FichierLecture.readLine().toString()));                
            }
        } catch (IOException Ioex) {
        }
    }
    
    /**
     * Each window-level curve takes eleven lines: abscissa text, ordinate text, page, colour,
     * smoothing degree, five flags (points, line, smoothing, model, extra Y axis) and Y-axis
     * position. The colour line goes through Color.decode, so decimal, "0x" or "#" hex forms are
     * accepted.
     */
    private void addCourbeFenetreGraphique(int nbreCourbe,ParaWinChart parametreGraphique) throws IOException {
        for (int NroCourbeWinChart = 0;NroCourbeWinChart<nbreCourbe;NroCourbeWinChart++) {
            ClassCourbe NelleCourbe = new ClassCourbe();
            NelleCourbe.setTexteAbscisse(DecodeUnicode(FichierLecture.readLine().toString()));
            NelleCourbe.setTexteOrdonnee(DecodeUnicode(FichierLecture.readLine().toString()));
            NelleCourbe.setPage(Integer.parseInt(FichierLecture.readLine().toString()));
            NelleCourbe.setCouleurCourbe(Color.decode(FichierLecture.readLine().toString()));
            NelleCourbe.setDegreLissage(Integer.parseInt(FichierLecture.readLine().toString()));
            // new Boolean(String) gives true only for "true" in any case, so a misspelt flag
            // silently becomes false; trim lets surrounding spaces pass.
            boolean Points = new Boolean(FichierLecture.readLine().trim());
            NelleCourbe.setAvecPoints(Points);
            boolean Ligne = new Boolean(FichierLecture.readLine().trim());
            NelleCourbe.setAvecLigne(Ligne);
            boolean Lissage = new Boolean(FichierLecture.readLine().trim());
            NelleCourbe.setAvecLissage(Lissage);
            boolean Model = new Boolean(FichierLecture.readLine().trim());
            NelleCourbe.setModeleCourbe(Model);
            boolean AxeY = new Boolean(FichierLecture.readLine().trim());
            NelleCourbe.setAxeYSupplementaire(AxeY);
            NelleCourbe.setEmplacementAxeY(Integer.parseInt(FichierLecture.readLine().toString()));
            parametreGraphique.addCourbe(NelleCourbe);
        }
    }
    
    /**
     * Per plot: curve count, eight grid lines (two grid flags, two integer scales, two
     * zero-included flags, two auto-scale flags), then the curves, then the annotation block.
     */
    private void addSousPlotFenetreGraphique(int nbrePlot, ParaWinChart parametreGraphique) throws IOException {
        for (int NroPlot = 0;NroPlot<nbrePlot;NroPlot++) {
            int nbreCourbe = Integer.parseInt(FichierLecture.readLine().toString());
            
            SousPlot NouveauPlot = new SousPlot();
            NouveauPlot.setFichierEnCours(FenetreFichier);
            
            ClassParametreGraphe ParametreGrille = new ClassParametreGraphe();

            boolean GrilleHor = new Boolean(FichierLecture.readLine().trim());
            ParametreGrille.setGrilleHorizontale(GrilleHor);
            boolean GrilleVert = new Boolean(FichierLecture.readLine().trim());
            ParametreGrille.setGrilleVerticale(GrilleVert);
            ParametreGrille.setScaleX(Integer.parseInt(FichierLecture.readLine().toString()));
            ParametreGrille.setScaleY(Integer.parseInt(FichierLecture.readLine().toString()));
            boolean ZeroX = new Boolean(FichierLecture.readLine().trim());
            ParametreGrille.setZeroXinclus(ZeroX);
            boolean ZeroY = new Boolean(FichierLecture.readLine().trim());
            ParametreGrille.setZeroYinclus(ZeroY);
            boolean EchelleXAuto = new Boolean(FichierLecture.readLine().trim());
            ParametreGrille.setScaleX_automatique(EchelleXAuto);
            boolean EchelleYAuto = new Boolean(FichierLecture.readLine().trim());
            ParametreGrille.setScaleY_automatique(EchelleYAuto); 
            
            NouveauPlot.setParametreGrille(ParametreGrille);
            
            // Each plot curve starts with its model flag, which decides how many lines follow.
            for (int NroCourbe = 0; NroCourbe <nbreCourbe;NroCourbe++) {
                ClassCourbe NelleCourbe = new ClassCourbe();
                
                boolean Model = new Boolean(FichierLecture.readLine().trim());
                NelleCourbe.setModeleCourbe(Model);
                
                // A plain curve takes ten more lines, the window-curve layout minus the model
                // flag, which was already read.
                if (Model==false) {                
                    NelleCourbe.setTexteAbscisse(DecodeUnicode(FichierLecture.readLine().toString()));
                    NelleCourbe.setTexteOrdonnee(DecodeUnicode(FichierLecture.readLine().toString()));
                    NelleCourbe.setPage(Integer.parseInt(FichierLecture.readLine().toString()));
                    NelleCourbe.setCouleurCourbe(Color.decode(FichierLecture.readLine().toString()));
                    NelleCourbe.setDegreLissage(Integer.parseInt(FichierLecture.readLine().toString()));
                    boolean Points = new Boolean(FichierLecture.readLine().trim());
                    NelleCourbe.setAvecPoints(Points);
                    boolean Ligne = new Boolean(FichierLecture.readLine().trim());
                    NelleCourbe.setAvecLigne(Ligne);
                    boolean Lissage = new Boolean(FichierLecture.readLine().trim());
                    NelleCourbe.setAvecLissage(Lissage);
                    boolean AxeY = new Boolean(FichierLecture.readLine().trim());
                    NelleCourbe.setAxeYSupplementaire(AxeY);
                    NelleCourbe.setEmplacementAxeY(Integer.parseInt(FichierLecture.readLine().toString()));
                } else {
                    // A model curve takes a single line, the model name, resolved against the
                    // models already loaded for this window.
                    String NomCourbeModel = DecodeUnicode(FichierLecture.readLine().toString());
                    
                    // The loop does not stop at a match, so with duplicate names the last model
                    // wins. If no name matches, the new curve with only its model flag set is
                    // added as is.
                    for(int nroCourbeWinChart =0;nroCourbeWinChart<parametreGraphique.getListeModele().size();nroCourbeWinChart++ ) {
                        if (parametreGraphique.getElementModele(nroCourbeWinChart).getNom().equals(NomCourbeModel)) {
                            // The plot uses the curve held by the model in place of the one it
                            // just created.
                            NelleCourbe = parametreGraphique.getElementModele(nroCourbeWinChart).getCourbe();
                        }
                    }
                }
                NouveauPlot.addListeSerie(NelleCourbe);             
            }
            // Annotations come after the plot's curves in the file and are read into this plot.
            AjouterAnnotation(NouveauPlot);
            parametreGraphique.addListePlot(NouveauPlot);
        }
    }
    
    /**
     * XY block: window count, then for each window a plot count, a curve count, those curves, a
     * model count, those models and finally the plots. After reading, each window is wired,
     * titled, wrapped in a docking View and placed on the desktop.
     */
    private void AjouterFenetreGraphique() {
            try {
                int nbreFenetre = Integer.parseInt(FichierLecture.readLine().toString());
                for (int nroFenetre = 0;nroFenetre<nbreFenetre;nroFenetre++){
                    
                    ParaWinChart NouveauParametreGraphique = new ParaWinChart();
                    // Windows are numbered from 0 within the block. The title shows the number
                    // plus one, so the second window is "Fenêtre graphique n°2".
                    NouveauParametreGraphique.setNroFenetre(nroFenetre);
                    NouveauParametreGraphique.initialisation();
                    
                    // The plot count sits here in the file but is used only after the curves and
                    // models are read.
                    int nbrePlot = Integer.parseInt(FichierLecture.readLine().toString());
                    int nbreCourbeWinChart = Integer.parseInt(FichierLecture.readLine().toString());
                    addCourbeFenetreGraphique(nbreCourbeWinChart,NouveauParametreGraphique);

                    // Models are loaded before the plots because model curves inside plots are
                    // found by name in this list.
                    int NbreModeleCourbe = Integer.parseInt(FichierLecture.readLine().toString());
                    for (int nroModele = 0;nroModele<NbreModeleCourbe;nroModele++) {
                        AjouterNouvelleModelisation(FichierLecture,NouveauParametreGraphique);
                    }
                    
                    addSousPlotFenetreGraphique(nbrePlot,NouveauParametreGraphique);
                    
                    FenetreFichier.getGestionnaireFenetreGraphique().addWinChart(NouveauParametreGraphique);
                    // La fenêtre est reliée à son fichier et à ses plots avant d'être tracée
                    NouveauParametreGraphique.getFenetreGraphique().setFichierEnCours(FenetreFichier);
                    NouveauParametreGraphique.getFenetreGraphique().setParametreLocalGraphique(NouveauParametreGraphique);
                    NouveauParametreGraphique.getFenetreGraphique().setListePlot(NouveauParametreGraphique.getListePlot());
                    // Refresh runs after the file, parameters and plot list are set on the window.
                    NouveauParametreGraphique.getFenetreGraphique().Refresh();
                    String NomFenetre = new String("Fenêtre graphique n°"+Integer.toString(NouveauParametreGraphique.getNroFenetre()+1));
                    NouveauParametreGraphique.getFenetreGraphique().setTitre(NomFenetre);
                    // The View takes the title set just above and shows the chart window's content
                    // pane.
                    View VueGraphique = new View(NouveauParametreGraphique.getFenetreGraphique().getTitle(), null, NouveauParametreGraphique.getFenetreGraphique().getContentPane());
                    NouveauParametreGraphique.getFenetreGraphique().setVueGraphique(VueGraphique);
                    // Using the current view count as the index appends the new view after the
                    // existing ones.
                    int NroView = FenetreFichier.getListeVue().getViewCount();
                    
                    FenetreFichier.getListeVue().addView(NroView, VueGraphique);
                    
                    // Ajout de la fenetre sur le bureau
                    DockingUtil.addWindow(VueGraphique, FenetreFichier.getBureau());

                    // The chart window is also kept in the file window's list, beside its View.
                    FenetreFichier.getFenetreGraphique().add(NouveauParametreGraphique.getFenetreGraphique());                  
                    
                }
            } catch (IOException Ioex) {
            }      
    }
    
    /**
     * Per annotation: line count and text lines, X, Y, font family, style, size, colour, rotation,
     * text offset, arrow flag, then arrow length, base radius, tip radius, angle and offset. The
     * arrow values are read even when the flag is false.
     */
    private void AjouterAnnotation(SousPlot PlotEnCours) {
        try {
            int nbreAnnotation = Integer.parseInt(FichierLecture.readLine().toString());
            for (int nroAnnotation = 0;nroAnnotation<nbreAnnotation;nroAnnotation++) {
                Annotation NelleAnnotation = new Annotation();
                // Texte de l'annotation
                int NbreLigne = Integer.parseInt(FichierLecture.readLine().toString());
                for (int i = 0;i<NbreLigne;i++) {
                    String TexteStr = new String(DecodeUnicode(FichierLecture.readLine().toString()));
                    // A newline follows every text line, so lines "a" and "b" give "a\nb\n".
                    NelleAnnotation.AddText(TexteStr+"\n");
                }    
                // Position X
                double X = Double.parseDouble(FichierLecture.readLine().toString());
                NelleAnnotation.setX(X);
                // Position Y
                double Y = Double.parseDouble(FichierLecture.readLine().toString());
                NelleAnnotation.setY(Y);
                
                // Famille de police
                String Famille = FichierLecture.readLine().toString();
                int Attribut = Integer.parseInt(FichierLecture.readLine().toString());
                int taille = Integer.parseInt(FichierLecture.readLine().toString());
                // Attribut is passed as the java.awt.Font style, where 0 is plain, 1 bold and 2
                // italic.
                NelleAnnotation.setFont(new Font(Famille,Attribut,taille));
                
                // Couleur du texte
                Color CouleurTexte = Color.decode(FichierLecture.readLine().toString());
                NelleAnnotation.setColor(CouleurTexte);
                
                // Angle de rotation du texte
                
                NelleAnnotation.setRotationTexte(Double.parseDouble(FichierLecture.readLine().toString()));
                
                // Offset texte
                NelleAnnotation.setOffsetTexte(Double.parseDouble(FichierLecture.readLine().toString()));
            
                // Le texte est associé à une fléche
                boolean AvecFleche = new Boolean(FichierLecture.readLine().trim());
                NelleAnnotation.setAvecFleche(AvecFleche);
                
                NelleAnnotation.setLongueurFleche(Double.parseDouble(FichierLecture.readLine().toString()));
                NelleAnnotation.setBaseRadius(Double.parseDouble(FichierLecture.readLine().toString()));
                NelleAnnotation.setTipRadius(Double.parseDouble(FichierLecture.readLine().toString()));
                NelleAnnotation.setAngleArrow(Double.parseDouble(FichierLecture.readLine().toString()));
                NelleAnnotation.setOffsetFleche(Double.parseDouble(FichierLecture.readLine().toString())); 
                PlotEnCours.addAnnotation(NelleAnnotation);
            }
        } catch (IOException Ioex) {
        }        
    }
    
    /**
     * Reads pairs of lines, key then value. Keys are not decoded, and a repeated key replaces the
     * earlier value because Hashtable.put overwrites.
     */
    private void addCoefficientModele(int nbreCoefficient,Hashtable<String,Object> tableCoefficient,BufferedReader fichierLecture) throws IOException {
        for (int nroCoef = 0;nroCoef<nbreCoefficient;nroCoef++) {
            String NomCle = new String(fichierLecture.readLine().toString());
            double Valeur = Double.parseDouble(fichierLecture.readLine().toString());
            tableCoefficient.put(NomCle,new Double(Valeur));
        }
    }
    
    /**
     * Each line holds "x;y". Only the first two tokens are used, so "1.5;2.0;9" gives X 1.5 and Y
     * 2.0.
     */
    private void addValeursModele(int nbreValeurModele, ArrayList<Double> valeurModeleX, ArrayList<Double> valeurModeleY ,BufferedReader fichierLecture) throws IOException {
        for (int nroValeur = 0;nroValeur<nbreValeurModele;nroValeur++) {
            String ligneModelisation = fichierLecture.readLine();
            StringTokenizer stModelisation = new StringTokenizer(ligneModelisation, ";");
            valeurModeleX.add(Double.parseDouble(stModelisation.nextToken()));
            valeurModeleY.add(Double.parseDouble(stModelisation.nextToken()));
        }
    }
    
    /**
     * Model block: name, X name, Y name, expression, colour, HTML text, page, line flag, line
     * style, coefficient count and pairs, value count and value lines. The reader parameter
     * shadows the field; the caller passes the same reader.
     */
    private void AjouterNouvelleModelisation(BufferedReader FichierLecture,ParaWinChart ParametreFenetreGraphique) {
        try {
            ClassModel ModeleActuel = new ClassModel();
            ModeleActuel.setNom(DecodeUnicode((FichierLecture.readLine().toString())));
            ModeleActuel.setNomX(DecodeUnicode((FichierLecture.readLine().toString())));
            ModeleActuel.setNomY(DecodeUnicode((FichierLecture.readLine().toString())));
            ModeleActuel.setExpressionMath(DecodeUnicode((FichierLecture.readLine().toString())));
            ModeleActuel.setColor(Color.decode((FichierLecture.readLine().toString())));

            /// traitement du texte Html            
            StringBuffer Texte = new StringBuffer();
            boolean FinTexte = false;
            // Lines are joined with no separator until one ends with "</html>", so the file must
            // contain one before its end. A line that is exactly "</html>" also pulls in the next
            // line. Example: "<html>a", "</html>", "x" gives "<html>a</html>x".
            do {
                String Partie = new String(FichierLecture.readLine().toString());
                Texte.append(Partie);
                if (Partie.compareTo("</html>")==0) {
                    FinTexte = true;
                    Texte.append(FichierLecture.readLine().toString());
                }                
                if (Partie.endsWith("</html>"))  FinTexte = true;
            } while (FinTexte == false);
            /// Fin de traitement du texte html
            
            ModeleActuel.setTexteResultat(Texte.toString());                               
            ModeleActuel.setNroPage(Integer.parseInt(FichierLecture.readLine().toString()));
            // The line flag and style are read here in file order but applied only after
            // InitCourbeModele, since they are set on the curve that call builds.
            boolean Ligne = new Boolean(FichierLecture.readLine().trim());
            
            int NroLigne = Integer.parseInt(FichierLecture.readLine().toString());
                   
            /// Chargement des coefficients du modéle            
            int NbreCoefficient = Integer.parseInt(FichierLecture.readLine().toString());
            Hashtable<String,Object> TableCoefficient = new Hashtable<String,Object> ();
            addCoefficientModele( NbreCoefficient, TableCoefficient , FichierLecture);
            
            ModeleActuel.setCoefficient(TableCoefficient); // on rajoute la table des coefficients
            
            /// On charge les valeurs du modéle
            int NbreValeurModele = Integer.parseInt(FichierLecture.readLine().toString());
            ArrayList<Double> ValeurModeleX = new ArrayList();
            ArrayList<Double> ValeurModeleY = new ArrayList();
            addValeursModele(NbreValeurModele,ValeurModeleX,ValeurModeleY,FichierLecture);

            ModeleActuel.setValeurXY(ValeurModeleX,ValeurModeleY);
     
            // Builds the model curve from the X/Y values set just above; getCourbe is used only
            // after this.
            ModeleActuel.InitCourbeModele();
            ModeleActuel.getCourbe().setAvecLigne(Ligne);
            ModeleActuel.getCourbe().setStyleTrait(NroLigne);

            // The model joins the window's model list, where plot curves later look it up by name.
            ParametreFenetreGraphique.addModele(ModeleActuel);
         
        } catch (IOException IOex) {
        }
    }
    
    /**
     * COMMENTAIRE block: page count, then per page a comment, a variable count and that many
     * names. Each page is appended to the page table.
     */
    private void AjouterCommentairePage() {
        try {
            int nbreCommentaire = Integer.parseInt(FichierLecture.readLine().toString());
            for (int nroCommentaire=0;nroCommentaire<nbreCommentaire;nroCommentaire++) {
                ClassPage NellePage = new ClassPage();
                NellePage.setCommentaire(DecodeUnicode(FichierLecture.readLine().toString()));
                // The page number is the position within the block, so the first comment belongs
                // to page 0.
                NellePage.setNroPage(nroCommentaire);
                
                int NbreVariable = Integer.parseInt(FichierLecture.readLine().toString());
                ArrayList<String> ListeNom = new ArrayList();
                for (int i=0;i<NbreVariable;i++) {
                    ListeNom.add(DecodeUnicode(FichierLecture.readLine().toString()));
                }
                NellePage.setListeNomVariable(ListeNom);
                FenetreFichier.getTabPage().add(NellePage);
                
            }

        } catch (IOException Ioex) {
        }             
    }
    
    /**
     * Cette méthode va rechercher dans une chaîne de caractère l'éventuelle code de caractère unicode
     */
    private String DecodeUnicode(String Texte) {
        // Strings without "$" are returned unchanged. Otherwise each "$" takes the next four
        // characters as a hex code and emits that one character, and other characters are copied.
        // Example: "x$0041y" gives "xAy". A "$" with fewer than four characters after it throws
        // StringIndexOutOfBoundsException from substring.
        if (VerificationTexteUnicode(Texte) == true) {
            int i = 0;
            StringBuffer TexteRetour = new StringBuffer();
            do {
                if (String.valueOf(Texte.charAt(i)).compareTo("$")==0) {
                    StringBuffer Tampon = new StringBuffer(Texte.substring(i+1, i+5));
                    // Trimming matters because HexToInt weights digits by their distance from the
                    // string's end. Example: "41  " trimmed is "41", giving 65; untrimmed the '4'
                    // would carry 16 to the power 3.
                    TexteRetour.append((char)HexToInt(Tampon.toString().trim()));
                    // Skips the "$" and its four code characters.
                    i = i+5;
                } else {
                    TexteRetour.append(Texte.charAt(i));
                    i++;
                }
            } while (i<Texte.length());
            return new String(TexteRetour.toString());
        } else {
            // Pas de caractére Unicode 
            return Texte;
        }        
    }
    
    /**
     * True as soon as one "$" occurs anywhere; the loop still scans the whole string.
     */
    private boolean VerificationTexteUnicode(String Texte) {
        boolean AvecUnicode = false;
        for (int i =0;i<Texte.length();i++) {
            if (String.valueOf(Texte.charAt(i)).compareTo("$")==0) {
                AvecUnicode = true;
            }
        }
        return AvecUnicode;
    }
    
    /**
     * Positional hex: the character at index i is weighted by 16 to the power (length-1-i). Only
     * 0-9 and lowercase a-f add value; any other character, uppercase included, adds nothing but
     * keeps its place. Example: "1a" gives 1*16 + 10 = 26.
     */
    private int HexToInt(String MotHex) {
        int Total = 0;
        for (int i =0;i<MotHex.length();i++) {
            int j = MotHex.length()-1-i;
            if (MotHex.charAt(i)=='0' || 
                MotHex.charAt(i)=='1' || 
                MotHex.charAt(i)=='2' || 
                MotHex.charAt(i)=='3' ||
                MotHex.charAt(i)=='4' || 
                MotHex.charAt(i)=='5' || 
                MotHex.charAt(i)=='6' || 
                MotHex.charAt(i)=='7' ||
                MotHex.charAt(i)=='8' || 
                MotHex.charAt(i)=='9') {
                Total =(int) (Total + (Math.pow((double)16, j)*Integer.parseInt(String.valueOf(MotHex.charAt(i)))));
            }
            if (MotHex.charAt(i)=='a') {
                Total =(int) (Total + (Math.pow((double)16, j)*(double)10));
            }
            if (MotHex.charAt(i)=='b') {
                Total =(int) (Total + (Math.pow((double)16, j)*(double)11));
            }            
            if (MotHex.charAt(i)=='c') {
                Total =(int) (Total + (Math.pow((double)16, j)*(double)12));
            }
            if (MotHex.charAt(i)=='d') {
                Total =(int) (Total + (Math.pow((double)16, j)*(double)13));
            }
            if (MotHex.charAt(i)=='e') {
                Total =(int) (Total + (Math.pow((double)16, j)*(double)14));
            }
            if (MotHex.charAt(i)=='f') {
                Total =(int) (Total + (Math.pow((double)16, j)*(double)15));
            }
        }
        return Total;    
    }
    
}
