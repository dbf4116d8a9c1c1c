package ATNT;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import org.jfree.data.xy.VectorSeries;
import org.jfree.data.xy.VectorSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 *
 * @(#) public class ClassCourbe.java
 *
 * Classe qui stocke les descriptions et les réglages des courbes associées à
 * deux variables X et Y. Ceci sont associés à un XYSeries qui est une liste de
 * double x et de double y
 *
 * Sauvegarde : <ul> <li> la variable en X <li> la variable en Y <li> la série
 * Y=f(X) </ul>
 */
public class ClassCourbe {

    /**
     * Constructeur de la classe <b>ClassCourbe
     *
     */
    public ClassCourbe() {
        // Field initialisers run before this body, so stroke and stroke_dash already exist here. A
        // stroke's position in the list is its style code, 0 solid and 1 dashed, as read back by
        // getStroke.
        TabStroke = new ArrayList<Stroke>();
        TabStroke.add(stroke);
        TabStroke.add(stroke_dash);
        NomCourbe = new String();
        // The series starts with an empty key. getXYSeries and initialisationValeursCourbe replace
        // it with the name built by getNomCourbe.
        Serie = new XYSeries("");
        XY = new XYSeriesCollection();
        serieVecteur = new VectorSeriesCollection();
    }

    /**
     * Permet l'affectation du titre du grahique
     *
     * @param texteTitre le texte du titre à affecter
     *
     */
    public void setTitre(String texteTitre) {
        TitreGraphe = texteTitre;
    }

    /**
     * Retourne le texte du titre du graphique
     */
    String getTitre() {
        return (TitreGraphe);
    }

    /**
     * Permet d'éditer le nom de la courbe
     *
     * @param nom le texte du nom associé à la courbe
     *
     */
    void setNom(String nom) {
        NomCourbe = nom;
    }
    
      /**
     * Permet d'affecter le numéro du plot associé à la courbe
     *
     * @param numeroPlot numéro du plot associé à la courbe
     *
     */
    public void setnroPlot(int numeroPlot) {
        this.nroPlot = numeroPlot;
    }

    /**
     * C'est cette méthode qui fabrique le titre associé à la courbe
     *
     */
    String getNomCourbe() {
        // Builds "ordinate =f(abscissa)", with the prefix "Modèle:" for a model curve. With Y
        // named "y" and X named "t", a model curve gives "Modèle:y =f(t)". The result is also
        // stored in NomCourbe.
        StringBuffer StrNom = new StringBuffer();
        if (Modele) {
            StrNom.append("Modèle:");
        }
        StrNom.append(TexteOrdonnee + " =f(");
        StrNom.append(TexteAbscisse + ")");
        NomCourbe = StrNom.toString();
        return StrNom.toString();
    }
    
        /**
     * Accesseur du numéro du plot associé à la courbe
     *
     * @return le numéro du plot
     */
    public int getnroPlot() {
        return (nroPlot);
    }
       /**
     * Mutateur du nom associé à l'axe des Abscisses
     *
     * @param nomAbscisse nom de la variable en abscisses
     *
     */
    void setTexteAbscisse(String nomAbscisse) {
        TexteAbscisse = nomAbscisse;
    }

    /**
     * Accesseur du nom de la variable en Abscisses
     *
     * @return le texte associé au libellé de la variable en abscisses
     */
    public String getTexteAbscisse() {
        return (TexteAbscisse);
    }

    /**
     * Mutateur du nom associé à l'axe des Ordonnées
     *
     * @param nomOrdonnee nom de la variable en ordonnées
     *
     */
    void setTexteOrdonnee(String nomOrdonnee) {
        TexteOrdonnee = nomOrdonnee;
    }

    /**
     * Accesseur du nom de la variable en Ordonnées
     *
     * @return le texte associé au libellé de la variable en ordonnées
     */
    String getTexteOrdonnee() {
        return (TexteOrdonnee);
    }

    /**
     * ajout le couple (valX , valY) en fin de série
     *
     * @param valX
     * @param valY
     */
    void AjouterElementSerie(double valX, double valY) {
        Serie.add(valX, valY);
    }

    /**
     * Permet d'effacer tous les points de la série (Y=f(X))
     *
     */
    void EffacerTousElementsSerie() {
        Serie.clear();
    }

    /**
     * Affecte une série de points XYseries à la courbe définie
     *
     * @param xyseries la série de points XYseries associés à la courbe
     *
     */
    void setXYSeries(XYSeries xyseries) {
        // The given series replaces the current one, so later calls such as
        // EffacerTousElementsSerie act on that series directly.
        Serie = xyseries;
    }

    /**
     * Accesseur de la série (X,Y)
     *
     * @return la série associée à la courbe
     */
    XYSeries getXYSeries() {
        // The key is refreshed on every call, so it follows any change to the axis names or the
        // model flag made since the series was filled.
        Serie.setKey(getNomCourbe());
        return (Serie);
    }

    /**
     * Permet de positionner La page Affectée à la courbe;
     *
     * @param nPage le numéro de la page associée
     */
    void setPage(int nPage) {
        nroPage = nPage;
    }

    /**
     * Accesseur de la page associée à la courbe
     *
     * @return le numéro de la page
     */
    int getPage() {
        return (nroPage);
    }

    /**
     * Permet d'affecter la couleur de la courbe
     *
     * @param couleur la couleur à affecter
     */
    void setCouleurCourbe(Color couleur) {
        CouleurCourbe = couleur;
    }

    /**
     * Accesseur de la couleur associée à la courbe
     *
     * @return la couleur
     */
    Color getCouleurCourbe() {
        return (CouleurCourbe);
    }

    /**
     * Affecte le type de symbole associé à la courbe
     *
     * @param index le numéro du symbole
     */
    void setSymbole(int index) {
        Symbole = index;
    }

    /**
     * Récupère le numéro associé au type de symbole de la courbe
     *
     * @return l'entier associé permettant d'identifier le trace de symbole
     */
    int getSymbole() {
        return (Symbole);
    }

    /**
     * Définit l'affichage des points de mesure => trace les symboles
     *
     */
    void setAvecPoints(boolean avecPoints) {
        Points = avecPoints;
    }

    /**
     * Récupérer l'état d'affichage des symboles
     *
     * @return true si Symbole activé false si pas de symbole de visible
     */
    boolean getAvecPoints() {
        return (Points);
    }

    /**
     * Définit l'affichage des lignes de mesure
     *
     * @param avecLigne permet de définir si l'on trace la ligne ou pas
     */
    void setAvecLigne(boolean avecLigne) {
        Line = avecLigne;
    }

    /**
     * Accesseur de l'indicateur d'affichage de la ligne
     *
     * @return true si la ligne est visible regarde false sinon
     */
    boolean getAvecLigne() {
        return (Line);
    }

    /**
     *
     * Définit la forme du symbole à tracer en fonction de la variable symbole
     * <ul> <li> symbole = 0 ou 1 : carré </li> <li> symbole = 2 : carré
     * arrondi </li> <li> symbole = 3 : cercle </li> <li> symbole = 4 : ligne
     * horizontale </li> <li> symbole = 5 : ligne verticale </li> </ul>
     *
     */
    private Shape getDessinPoints() {
        // Every shape is placed relative to the point at the origin, so (-4, -4, 8, 8) is an 8 by
        // 8 box centred on the point. Codes 0 and 1, and any value outside 2 to 5, give this
        // square.
        Shape GraphiquePoints;
        // par défaut c'est un carré n°0
        if (Symbole == 1) {
            GraphiquePoints = new Rectangle2D.Double(-4.0, -4.0, 8.0, 8.0);
        } else {
            GraphiquePoints = new Rectangle2D.Double(-4.0, -4.0, 8.0, 8.0);
        }
        if (Symbole == 2) {
            // Corner arcs of 5 by 5 on the same 8 by 8 box.
            GraphiquePoints = new RoundRectangle2D.Double(-4.0, -4.0, 8.0, 8.0, 5.0, 5.0);
        }
        if (Symbole == 3) {
            GraphiquePoints = new Ellipse2D.Double(-4.0, -4.0, 8.0, 8.0);
        }
        if (Symbole == 4) {
            // Width 8 and height 1 give a flat bar along the top edge of the 8 by 8 box.
            GraphiquePoints = new Rectangle2D.Double(-4.0, -4.0, 8.0, 1.0);
        }
        if (Symbole == 5) {
            // Width 1 and height 8 give an upright bar along the left edge of the 8 by 8 box.
            GraphiquePoints = new Rectangle2D.Double(-4.0, -4.0, 1.0, 8.0);
        }

        return GraphiquePoints;
    } // getDessinPoints

    /**
     *
     * Permet de définir le style de la ligne à tracer
     * <ul> <li> StyleTrait = 0 : trait continu </li> <li> StyleTrait = 1 : trait
     * en pointillés </li>  </ul>
     *
     * @param valeurStyle définit les 2 styles => 0 continu => 1 pointillés
     *
     */
    void setStyleTrait(int valeurStyle) {
        StyleTrait = valeurStyle;
    }

    /**
     * Récupère l'indicateur du style de la ligne à tracer
     *
     */
    int getStyleTrait() {
        return (StyleTrait);
    }

    Stroke getStroke() {
        // test suivant la valeur de style de trait associée
        // à la courbe
        Stroke Style;
        // StyleTrait indexes the two-entry list filled in the constructor, so it must be 0 or 1.
        // Any other value makes ArrayList.get throw IndexOutOfBoundsException.
        Style = TabStroke.get(StyleTrait);
        return Style;
    }

    /**
     * Stocke l'épaisseur à appliquer au tracé.
     *
     * @param taille = l'épaisseur du trait
     */
    void setEpaisseurTrait(float taille) {
        // Both strokes are rebuilt with the new width, so getStroke returns it for either style.
        EpaisseurTrait = taille;
        TabStroke.set(0, new BasicStroke(EpaisseurTrait));
        TabStroke.set(1, new BasicStroke(EpaisseurTrait, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f));
    }

    /**
     * récupérer l'épaisseur du trait
     *
     * @return l'épaisseur du trait
     */
    float getEpaisseurTrait() {
        return (EpaisseurTrait);
    }// permet de lire l'épaisseur du trait

    /**
     * Permet d'activer ou non le lissage de la courbe
     *
     * @param avecLissage : "true" si lissage activé
     */
    public void setAvecLissage(boolean avecLissage) {
        // A fresh empty series is created only when smoothing is switched on; switching it off
        // keeps the previous series. initCourbeLissage and getXY rely on this series existing
        // whenever Lissage is true.
        Lissage = avecLissage;
        if (Lissage) {
            CourbeLissage = new XYSeries("");
        }
    }// setAvecLissage

    /**
     * Vérifie la présence de v pour vitesse
     *
     * @return vrai si les deux variables existent false sinon
     */
    private boolean verificationVar() {
        // Both "v"+name variables must exist, for example "vx" and "vy" for axes named x and y.
        // The & operator evaluates both lookups every time.
        return (FichierEnCours.getInterfaceVariable().isVariableExiste("v"+TexteAbscisse) &
                                                                                      FichierEnCours.getInterfaceVariable().isVariableExiste("v"+TexteOrdonnee));
    }// verificationVar
    
    /**
     * Construction du série de vecteurs vitesses
     *
     */
    public void initVitesse() {
        VectorSeries serieEnCours;
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassVariable varX = InterVariable.getElementNomVariable(TexteAbscisse);
        ClassVariable varY = InterVariable.getElementNomVariable(TexteOrdonnee);
        ClassVariable varVX = InterVariable.getElementNomVariable("v"+TexteAbscisse);
        ClassVariable varVY = InterVariable.getElementNomVariable("v"+TexteOrdonnee);
        serieEnCours = new VectorSeries("vitesse");
        // recherche les statistiques associées à la série de vecteur
        ClassStat stat = new ClassStat();
        // calcul de l'échelle des vitesses selon x associée au nuage de points
        double xmax = stat.getMaximum(varX.getListeValeurs(nroPage));
        double xmin = stat.getMinimum(varX.getListeValeurs(nroPage));

        double VXmax = stat.getMaximum(varVX.getListeValeurs(nroPage));
        double dx = (xmax - xmin) / 20;
        double sx = dx / VXmax;
        // calcul de l'échelle des vitesses selon y associée au nuage de points
        double ymax = stat.getMaximum(varY.getListeValeurs(nroPage));
        double ymin = stat.getMinimum(varY.getListeValeurs(nroPage));

        double VYmax = stat.getMaximum(varVY.getListeValeurs(nroPage));
        double dy = (ymax - ymin) / 20;
        double sy = dy / VYmax;
        // One common factor, the larger of the two, is applied to both components. This keeps each
        // arrow pointing along (vx, vy).
        sx = Math.max(sx, sy);
        double x, y, delta_x, delta_y;
        // The four variables share indices: point i of X and Y carries velocity i of vX and vY.
        // Only rows where vX holds a value produce an arrow.
        for (int i = 0; i < varVX.getNbreValeur(nroPage); i++) {
            if (varVX.getValeurNotNull(nroPage, i)) {
                x = varX.getValeur(nroPage, i);
                y = varY.getValeur(nroPage, i);
                delta_x = varVX.getValeur(nroPage, i) * sx;
                delta_y = varVY.getValeur(nroPage, i) * sx;
                serieEnCours.add(x, y, delta_x, delta_y);
            }
        }
        // The series is appended, not replaced. initialisationVecteur empties serieVecteur first,
        // so repeated rebuilds do not stack series.
        serieVecteur.addSeries(serieEnCours);
    }// initVitesse
    
    /**
     * Construction du série de vecteurs accellerations
     *
     */
    public void initacceleration() {
        VectorSeries serieEnCours;
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassVariable varX = InterVariable.getElementNomVariable(TexteAbscisse);
        ClassVariable varY = InterVariable.getElementNomVariable(TexteOrdonnee);
        // Acceleration components are read from the "a"+name variables, for example "ax" and "ay".
        ClassVariable varAX = InterVariable.getElementNomVariable("a"+TexteAbscisse);
        ClassVariable varAY = InterVariable.getElementNomVariable("a"+TexteOrdonnee);
        serieEnCours = new VectorSeries("acceleration");
        // recherche les statistiques associées à la série de vecteur
        ClassStat stat = new ClassStat();
        // calcul de l'échelle des accélérations selon x associée au nuage de points
        double xmax = stat.getMaximum(varX.getListeValeurs(nroPage));
        double xmin = stat.getMinimum(varX.getListeValeurs(nroPage));

        double AXmax = stat.getMaximum(varAX.getListeValeurs(nroPage));
        // Same scaling as initVitesse but with 1/40 of the span. The largest acceleration arrow
        // therefore has half the relative length of the largest velocity arrow.
        double dx = (xmax - xmin) / 40;
        double sx = dx / AXmax;
        // calcul de l'échelle des accélérations selon y associée au nuage de points
        double ymax = stat.getMaximum(varY.getListeValeurs(nroPage));
        double ymin = stat.getMinimum(varY.getListeValeurs(nroPage));

        double AYmax = stat.getMaximum(varAY.getListeValeurs(nroPage));
        double dy = (ymax - ymin) / 40;
        double sy = dy / AYmax;
        sx = Math.max(sx, sy);
        double x, y, delta_x, delta_y;
        for (int i = 0; i < varAX.getNbreValeur(nroPage); i++) {
            if (varAX.getValeurNotNull(nroPage, i)) {
                x = varX.getValeur(nroPage, i);
                y = varY.getValeur(nroPage, i);
                delta_x = varAX.getValeur(nroPage, i) * sx;
                delta_y = varAY.getValeur(nroPage, i) * sx;
                serieEnCours.add(x, y, delta_x, delta_y);
            }
        }
        serieVecteur.addSeries(serieEnCours);
    }// initacceleration

    /**
     * Valeur de state affichage de la vitesse
     *
     * @return vitesse true si affichage autorisée
     */
    public boolean isVitesse() {
        return vitesse;
    }

    /**
     * Affectation de state affichage de la vitesse
     *
     * @param Vitesse true si affichage autorisée false sinon
     */
    public void setVitesse(boolean Vitesse) {
        vitesse = Vitesse;
        // Vectors are rebuilt on every call, whether the flag is set or cleared, so switching
        // velocity off removes its arrows at once.
        initialisationVecteur();
    }

    /**
     * Valeur de state affichage de la acceleration
     *
     * @return acceleration true si affichage autorisée
     */
    public boolean isacceleration() {
        return acceleration;
    }
    
    /**
     * Construction du vecteur affiché
     *
     */
    private void initialisationVecteur() {
        // Emptied first, so each call leaves at most one velocity series and one acceleration
        // series.
        serieVecteur.removeAllSeries();
        // Velocity is added before acceleration. When both are shown, velocity is series 0 and
        // acceleration is series 1 in serieVecteur.
        if (vitesse & verificationVar()) {
            initVitesse();
        }
        if (acceleration & FichierEnCours.getInterfaceVariable().isVariableExiste("a"+TexteAbscisse) &
                FichierEnCours.getInterfaceVariable().isVariableExiste("a"+TexteOrdonnee)) {
            initacceleration();
        }
    } // initialisationVecteur
    
    /**
     * Affectation de state affichage de la acceleration
     *
     * @param Acceleration true si affichage autorisée false sinon
     */
    public void setacceleration(boolean Acceleration) {
        acceleration = Acceleration;
        initialisationVecteur();
    }
    
    /**
     * Permet d'initialiser la courbe de lissage si celle-ci a été autorisée au
     * préalable via setAvecLissage
     *
     */
    public void initCourbeLissage() {
        // Requires setAvecLissage(true) first, since that call creates CourbeLissage. Clearing
        // lets a second call replace the points rather than append to them.
        CourbeLissage.clear();
        int k;
        Lissage Li = new Lissage();
        // The degree must be set with setDegreLissage before this call.
        Li.setDegrePolynome(getDegreLissage());
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassVariable VarEnX = InterVariable.getElementVariable(FrameMDI.DeterminationVariable(TexteAbscisse, FichierEnCours));
        Li.setXi(VarEnX.getValeurs(nroPage));
        Li.setNomX(VarEnX.getNomVariable());
        ClassVariable VarEnY = InterVariable.getElementVariable(FrameMDI.DeterminationVariable(TexteOrdonnee, FichierEnCours));
        Li.setYi(VarEnY.getValeurs(nroPage));
        Li.setNomY(VarEnY.getNomVariable());
        // These steps run in this order on the Lissage instance before the fitted points are read
        // back.
        Li.SuppressionLigneVierge();
        Li.CalculParametre();
        Li.CalculVarianceYi();
        Li.CalculResidus();
        // One point is added per entry of the Y list that the Lissage instance holds after these
        // steps.
        for (k = 0; k < Li.getY().size(); k++) {
            CourbeLissage.add(Li.getValeurX(k), Li.getValeurY(k));
        }
    }// initCourbeLissage

    public XYSeries getCourbeLissage() {
        return CourbeLissage;
    }// getCourbeLissage

    public boolean getAvecLissage() {
        return Lissage;
    }

    /**
     * Affectation du degré du polynome lissage associé => A appeler Après le
     * setAvecLissage(true)
     *
     * @param degre le degré du polynome lissage
     */
    void setDegreLissage(int degre) {
        DegreLissage = degre;
    }

    /**
     * Lecture du degré du polynome de Lissage avec setAvecLissage(true)
     *
     * @return valeur entière associée au degré du polynôme durant le régler de
     * lissage
     */
    int getDegreLissage() {
        return DegreLissage;
    }

    /**
     * Définit la courbe Modèle ou régression utilisée déflnit ça valeur de
     * vérité
     *
     * @param modeleCourbe à true si la courbe est Modèle
     */
    void setModeleCourbe(boolean modeleCourbe) {
        Modele = modeleCourbe;
    }

    /**
     * Permet savoir si la courbe est une courbe de régression => Modèle
     *
     * @return true si c'est le cas false sinon
     */
    boolean isModeleCourbe() {
        return Modele;
    }

    /**
     * Donne l'indicateur d'emplacement de l'échelle en X
     */
    public int getEmplacementAxeX() {
        return (EmplacementAxeX);
    }

    /**
     * Donne l'indicateur d'emplacement de l'échelle en Y
     */
    public int getEmplacementAxeY() {
        return (EmplacementAxeY);
    }


    /**
     * Affecte l'indicateur d'emplacement de l'échelle en X
     */
    public void setEmplacementAxeX(int emplacement) {
        EmplacementAxeX = emplacement;
    }

    /**
     * Affecte l'indicateur d'emplacement de l'échelle en Y
     */
    public void setEmplacementAxeY(int emplacement) {
        EmplacementAxeY = emplacement;
    }// setEmplacementAxeY

    /**
     * Permet de savoir si l'on doit placer une échelle en Y supplémentaire
     *
     * @return true si échelle Supplémentaire sinon pas d'échelle supplémentaire
     */
    public boolean getAxeYSupplementaire() {
        return (AxeYSupplementaire);
    }// getAxeYSupplementaire

    /**
     * Permet de savoir si l'on doit placer une échelle en X supplémentaire
     *
     * @return true si échelle Supplémentaire sinon pas d'échelle supplémentaire
     */
    public boolean getAxeXSupplementaire() {
        return (AxeXSupplementaire);
    }// getAxeXSupplementaire

    /**
     * Affecte l'indice associé au Renderer de la courbe
     */
    public void setRenderer(int nroRenderer) {
        Renderer = nroRenderer;
    }// setRenderer

    /**
     * Donne l'indice associé au Renderer de la courbe
     */
    public  int getRenderer() {
        return (Renderer);
    }// getRenderer

    /**
     * Permet de préciser si l'on doit placer une échelle en X supplémentaire
     *
     */
    public void setAxeXSupplementaire(boolean axesupplementaire) {
        AxeXSupplementaire = axesupplementaire;
    }// setAxeXSupplementaire
    
    /**
     * Permet de préciser si l'on doit placer une échelle en Y supplémentaire
     *
     */
    public void setAxeYSupplementaire(boolean axesupplementaire) {
        AxeYSupplementaire = axesupplementaire;
    }// setAxeYSupplementaire

    /**
     * Remplit la série de la courbe à partir des valeurs des variables en
     * abscisse et en ordonnée de la page associée
     */
    public void initialisationValeursCourbe() {
        // Cleared first, so repeated calls refill the series rather than append to it.
        Serie.clear();
        int k;
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassVariable VarX = InterVariable.getElementNomVariable(TexteAbscisse);
        ClassVariable VarY = InterVariable.getElementNomVariable(TexteOrdonnee);
        VarX.getNbreValeur(nroPage);
        // The key is taken from the current names before any point is added.
        Serie.setKey(getNomCourbe());
        // Stops at the shorter of the two value lists for the page.
        for (k = 0; (k < VarX.getNbreValeur(nroPage)) && (k < VarY.getNbreValeur(nroPage)); k++) {
            // When there are no Y values, each X is plotted at Y = 0.0.
            if (VarY.getValeurs(nroPage).isEmpty()) {
                Serie.add(VarX.getValeur(nroPage, k), 0.0);
            } else {
                if (VarY.getgenreVariable() == 5) {
                    Serie.add(VarX.getValeur(nroPage, 0), VarY.getValeur(nroPage, 0));
                } else {
                    // A pair is added only when both the X value and the Y value of row k are
                    // present. Other rows leave a gap in the series.
                    if (VarY.getValeurNotNull(nroPage, k) && VarX.getValeurNotNull(nroPage, k)) {
                        Serie.add(VarX.getValeur(nroPage, k), VarY.getValeur(nroPage, k));
                    }
                }
            }
        }
    } // initialisationValeursCourbe

    /**
     * Permet l'affectation du fichier en cours
     *
     * @param fichier la fenetre où les courbes sont affichées
     */
    public void setFichierEnCours(ClassFenetreFichier fichier) {
        FichierEnCours = fichier;
    }
    
    /**
     * Permet de récupérer les valeurs associées aux variables actives dans la
     * collection XY => permet l'affichage de la courbe On Ajoute la courbe de
     * lissage si autorisée
     *
     * @return xy la série associée
     */
    public XYSeriesCollection getXY() {
        // The collection is rebuilt on each call so series do not stack. Series order is data at
        // 0, then smoothing when enabled, then the filter constant curve and the filter origin
        // curve. Settings applied by series index depend on this order.
        XY.removeAllSeries();
        XY.addSeries(Serie);
        if (Lissage) {
            XY.addSeries(CourbeLissage);
        }
        if (filtre){
            // Filter curves are recomputed from the current page data and filter settings on every
            // call.
            initFiltre();
            XY.addSeries(CourbeFiltreConstante);
            XY.addSeries(CourbeFiltreOrigine);
        } 
        return XY;
    }// getXY
    
       /**
     * On construit la courbe de filtrage
     *
     */
    public void initFiltre(){
        // Requires setFiltre(true), since that call creates both filter series.
        CourbeFiltreConstante.clear();
        CourbeFiltreOrigine.clear();
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassVariable varX = InterVariable.getElementNomVariable(TexteAbscisse);
        // For genres other than 2 and 5, the constant curve is a horizontal line at constFiltre
        // from the first X to the last X of the page. Genre 5 builds its own constant curve below.
        if ((genreFiltre != 2 ) & (genreFiltre != 5)) {
            CourbeFiltreConstante.add(varX.getValeur(nroPage, 0), constFiltre);
            CourbeFiltreConstante.add(varX.getValeur(nroPage, varX.getNbreValeur(nroPage)-1), constFiltre);
        }
        int index=0;
        double X=0;
        double Y=0;
        int nbreValeur=varX.getNbreValeur(nroPage);
        switch (genreFiltre) {
        case 0 :
            // courbe en pente/X parcourue depuis la fin
            index = nbreValeur-1;
            X = varX.getValeur(nroPage,index);
            Y = penteFiltre/X;
            CourbeFiltreOrigine.add(X,Y);
            index--;
            while (index >= 0 && Y<constFiltre){
                X = varX.getValeur(nroPage,index);
                Y = penteFiltre/X;
                CourbeFiltreOrigine.add(X,Y);
                index--;
            }   
            break ;
        case 1 :
            // droite passant par l'origine
            CourbeFiltreOrigine.add(X,Y);
            for (; index < nbreValeur && Y<constFiltre; index++){
                X = varX.getValeur(nroPage,index);
                Y = penteFiltre*X;
            }
            CourbeFiltreOrigine.add(X,Y);
            break ;
        case 3 :
            // passe bas réel d'ordre 1
            index = nbreValeur-1;
            X = varX.getValeur(nroPage,index);
            // Y = constFiltre - 2 penteFiltre log10(X/f0). It equals constFiltre at X = f0, and at
            // X = 10 f0 it equals constFiltre - 2 penteFiltre. The walk goes backwards from the
            // last X until Y reaches constFiltre, and only the two end points are added.
            Y = constFiltre-2.0*penteFiltre*Math.log10(X/f0);
            CourbeFiltreOrigine.add(X,Y);
            for (; Y<constFiltre; Y = constFiltre-2.0*penteFiltre*Math.log10(X/f0)){
                index--;
                X = varX.getValeur(nroPage,index);
            } 
            CourbeFiltreOrigine.add(X,Y);
            break ;
        case 4 :
            // passe haut réel d'ordre 1
            index = 0;
            X = varX.getValeur(nroPage,index);
            // Mirror of genre 3, using log10(f0/X). The walk goes forward from the first X until Y
            // reaches constFiltre, and only the two end points are added.
            Y = constFiltre-2.0*penteFiltre*Math.log10(f0/X);
            CourbeFiltreOrigine.add(X,Y);
            for (; Y<constFiltre; Y = constFiltre-2.0*penteFiltre*Math.log10(f0/X)){
                index++;
                X = varX.getValeur(nroPage,index);
                }
            CourbeFiltreOrigine.add(X,Y);
            break ;
       case 5 :
            // passe bande réel d'ordre 1
            index = 0;
            X = varX.getValeur(nroPage,index);
            // Here the constant curve runs from the first X up to f0, and the origin curve runs
            // from f0 to the last X. Both meet at (f0, constFiltre) because log10(1) = 0. With f0
            // = 1000 and a first X of 10, the first point is at constFiltre - 2 penteFiltre.
            Y = constFiltre-penteFiltre*Math.log10(f0/X);
            CourbeFiltreConstante.add(X,Y);
            X = f0;
            Y = constFiltre-penteFiltre*Math.log10(f0/X);
            CourbeFiltreConstante.add(X,Y);
            CourbeFiltreOrigine.add(X,Y);
            index = varX.getNbreValeur(nroPage)-1;
            X = varX.getValeur(nroPage,index);
            Y = constFiltre-penteFiltre*Math.log10(X/f0);
            CourbeFiltreOrigine.add(X,Y);
            break ;
        default :
            break ;
        }
    } //initFiltre
    
    /**
     * Permet de récupérer les séries de vecteurs courants associées aux vitesses
     *
     * @return serieVecteur les série de vecteurs
     */
    public VectorSeriesCollection getSerieVitesse() {
        // Holds whichever velocity and acceleration series initialisationVecteur built.
        return serieVecteur;
    } //getSerieVitesse

    /**
     * @return the couleurVitesse
     */
    public Color getCouleurVitesse() {
        return couleurVitesse;
    }

    /**
     * @param couleurvitesse the couleurVitesse to set
     */
    public void setCouleurVitesse(Color couleurvitesse) {
        couleurVitesse = couleurvitesse;
    }

        /**
     * permet de récupérer la couleur du vecteur accelleration
     *
     * @return la couleur associée au vecteur accelleration
     */
    public Color getCouleurAcceleration() {
        return couleurAcceleration;
    }

    /**
     * @param couleuracceleration la couleur à affecter au vecteur accelleration
     */
    public void setCouleurAcceleration(Color couleuracceleration) {
        couleurAcceleration = couleuracceleration;
    }

        /**
     * affecter la valeur de vérité associée à l'indicateur colorisation de la courbe
     * @param avecIndicateurColore l'état de vrité affecté à cet indicateur
     * @param nroIndicateur le numéro de l'indicateur de colorisation
     */
    public void setIndicateurColore(boolean avecIndicateurColore, int nroIndicateur) {
        indicateurColore = avecIndicateurColore;
        nroIndicateurColore = nroIndicateur;
    } // setIndicateurColore

    /**
     * permet de préciser si la colorisation associée à la série « indicateur » est à afficher,
     * retourne la valeur de vérité associée
     * @return la valeur de vérité de l'indicateur colore
     */
    public boolean isIndicateurColore() {
        return indicateurColore;
    } // isIndicateurColore

    /**
     * permet de désactiver la colorisation
     */
    public void setSansIndicateurColore() {
        indicateurColore = false;
    } // setSansIndicateurColore

    /**
     * Donne le numéro associé à l'indicateur de colorisation défini
     *
     * @return l'indicateur associé aux variables
     */
    public int getnroIndicateurColore() {
        return nroIndicateurColore;
    }
    
        /**
     * Permet d'autoriser ou non l'affichage du filtre
     * @param Filtre => état d'affichage des courbes associées au filtrage
     */
    public void setFiltre(boolean Filtre) {
        // Fresh empty filter series are created only when filtering is switched on. initFiltre and
        // getXY rely on them existing whenever filtre is true.
        filtre = Filtre;
        if (filtre) {
            CourbeFiltreConstante = new XYSeries("filtre constante");
            CourbeFiltreOrigine = new XYSeries("filtre origine");
        }
    } // setFiltre

    /**
     * Permet de connaître l'état d'affichage du filtre
     * @return Filtre => état d'affichage des courbes associées au filtrage
     */
    public boolean isFiltre() {
        return filtre;
    } // isFiltre
    
    /**
     * Permet d'affecter constante associée constFiltre
     *
     * @param ConstFiltre la constante associée au filtre
     */
    public void setConstFiltre(double ConstFiltre) {
        constFiltre = ConstFiltre;
    }
    
    /**
     * Permet d'affecter Pente courbe du filtrage =est associée penteFiltre
     *
     * @param pente la pente du filtre associée au filtre
     */
    public void setPenteFiltre(double pente) {
        penteFiltre = pente;
    }

    /**
     *
     * Permet d'affecter le genre de filtre associé à la courbe
     *
     * @param genre la constante associée à ce filtre
     */
    public void setGenreFiltre(int genre) {
        genreFiltre = genre;
    }

    /**
     * Permet d'affecter la frequence de coupure associée au filtre
     *
     * @param frequenceCoupure la frequence de coupure du filtre
     */
    public void setF0(double frequenceCoupure) {
        f0 = frequenceCoupure;
    }

    /**
     * Permet de savoir si l'on doit efficher les labels des items
     *
     * @return true si doit afficher false sinon
     */
    public boolean islabelItem() {
        return labelItem;
    }

    /**
     * @param LabelItem the labelItem to set
     */
    public void setlabelItem(boolean LabelItem) {
        labelItem = LabelItem;
    }
    
    private boolean Modele = false ; // l'indicateur de vérité relatif à la courbe a true si la courbe est Modèle
    private int nroPage = 0;//la page associée à la courbe dans l'instance de fichier courant
    private String TitreGraphe; // le titre du graphique associé
    private String NomCourbe; // le nom de la courbe en cours
    private String TexteAbscisse; // le libelle de la variable en X
    private String TexteOrdonnee; // le libelle de la variable en Y
    private XYSeries Serie;
    // stockage de la série associée à la courbe =>(X,Y(X)) ...
    private Color CouleurCourbe;
    /**
     * Code read by getDessinPoints: 0 or 1 square, 2 rounded square, 3 circle, 4 and 5 thin bars.
     */
    private int Symbole = 0; // le numéro du symbole associé au tracé de courbe
    private boolean Points =true; // l'indicateur de vérité pour l'affichage des symboles
    private boolean Line = false ; // l'indicateur de vérité pour l'affichage des lignes
    /**
     * Index into TabStroke: 0 solid, 1 dashed. Only these two values are valid for getStroke.
     */
    private int StyleTrait = 0 ; // le style de la ligne à tracer  continu (defaut) ou pointillé
    private ArrayList<Stroke> TabStroke ;
    // associate int value to Stroke (easy call with getStroke) ;
    private float EpaisseurTrait = 1.0f; // l'épaisseur de la courbe en cours
    /**
     * EpaisseurTrait is declared above, so it already holds 1.0 when these strokes are built.
     * Placing it below would be an illegal forward reference and would not compile.
     */
    private BasicStroke stroke = new BasicStroke(EpaisseurTrait);
    // trait continu
    private float[] dash = {10.0f, 5.0f};
    // définit le modèle de dessin des pointillés
    private final BasicStroke stroke_dash = new BasicStroke(EpaisseurTrait, BasicStroke.CAP_BUTT,
                                                                            BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
    private boolean Lissage = false;
    private int nroPlot = 0; // le numéro du plot associé à la courbe 
    private int DegreLissage;
    private int EmplacementAxeY = 0;
    private boolean AxeYSupplementaire;
    private boolean AxeXSupplementaire;
    private int EmplacementAxeX = 0;
    private int Renderer = 0 ; // l'indice d'affichage associée à cette courbe
    private ClassFenetreFichier FichierEnCours;
    // permet d'associer les actions au fichier courant et de le récupérer si besoin
    private XYSeries CourbeLissage;
    // la série associée au lissage
    private XYSeriesCollection XY;
    // stockage de toutes les séries affichées
    private VectorSeriesCollection serieVecteur;
    // stockage de la série =>serieVecteur
    private boolean vitesse=false;
    // indice de vérité associée à l'autorisation d'affichage des vecteurs vitesses
    private boolean acceleration=false;
    // indice de vérité associée à l'autorisation d'affichage des vecteurs accellerations
    private Color couleurVitesse = Color.BLUE ;
    // la couleur associée au vecteur vitesse
    private Color couleurAcceleration=Color.RED;
    // la couleur associée au vecteur acceleration
    private int nroIndicateurColore = 0;
    private boolean indicateurColore=false;
    private boolean filtre=false;
     private double constFiltre=0.0;
    private double penteFiltre=0.0;
    /**
     * -1 matches no case of the switch in initFiltre, so only the constant line is produced until
     * a genre is set.
     */
    private int genreFiltre=-1; // genre de filtre utilisé
    private double f0;
    private XYSeries CourbeFiltreConstante;
    private XYSeries CourbeFiltreOrigine;
    private boolean labelItem=false;

} //classe ClassCourbe
