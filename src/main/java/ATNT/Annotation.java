package ATNT;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.List;
import java.awt.Point;

import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;

/**
 * Settings for one chart annotation: a point (X, Y), an optional arrow and several text lines,
 * turned into JFreeChart annotations on demand. The text lines are held in a java.awt.List, in
 * insertion order.
 */
public class Annotation {

    /**
     * 
     * @param Index - Index de la ligne de texte
     * @return String - Texte de la ligne sélectionnée Index
     */
    String getTexte(int Index) {
        // Index must lie in 0 .. getNbreLigne()-1.
        return Liste.getItem(Index);
    }

    /**
     * 
     * @return String - Tous les textes en chaine
     */
    String getTexteComplet() {
        // Every line, the last one included, is followed by "\n". Two lines "a" and "b" give
        // "a\nb\n", and an empty list gives "".
        StringBuffer Temp = new StringBuffer();
        for (int i = 0; i < Liste.getItemCount(); i++) {
            Temp.append(Liste.getItem(i) + "\n");
        }
        return Temp.toString();
    }

    /**
     * 
     * @param AjoutTexte - Ajoute une ligne de Texte
     */
    void AddText(String AjoutTexte) {
        Liste.add(AjoutTexte);
    }

    /**
     * 
     * @return int - NBre de ligne de texte
     */
    int getNbreLigne() {
        return Liste.getItemCount();
    }

    /**
     * 
     * @param CouleurTexte -Choisi de la couleur
     */
    void setColor(Color CouleurTexte) {
        Couleur = CouleurTexte;
    }

    /**
     * 
     * @return Color - Couleur  sélectionnée
     */
    Color getColor() {
        return Couleur;
    }

    /**
     * 
     * @return double - Valeur de l'abscisse du pointeur
     */
    double getX() {
        return X;
    }

    /**
     * 
     * @param ValeurX  -Définie la coordnonée X du pointeur
     */
    void setX(double ValeurX) {
        X = ValeurX;
    }

    /**
     *
     * @return double - Ordonnée du pointeur
     */
    double getY() {
        return Y;
    }

    /**
     *
     * @param ValeurY - Définie la coordonnée Y du pointeur
     */
    void setY(double ValeurY) {
        Y = ValeurY;
    }

    /**
     * Définie la police d'écriture
     * @param Police - Police d'écriture utilisé
     */
    void setFont(Font Police) {
        PoliceCaractere = Police;
    }

    /**
     *
     * @return Font - Police d'écriture utilisée
     */
    Font getFont() {
        return PoliceCaractere;
    }

    /**
     *
     * @param Angle - Définie l'angle de la flèche en radians
     */
    void setAngleArrow(double Angle) {
        AngleFleche = Angle;
    }

    /**
     *
     * @return double - Valeur de l'angle de la flèche en radians
     */
    double getAngleArrow() {
        return AngleFleche;
    }

    /**
     *
     * @param Rot - Définie l'angle de rotation du texte en radians
     */
    void setRotationTexte(double Rot) {
        RotationTexte = Rot;
    }

    /**
     *
     * @return double - Angle de rotation du texte en radians
     */
    double getRotationTexte() {
        return RotationTexte;
    }

    /**
     *
     * @param LenghArrow - Définie la longueur de la flèche
     */
    void setLongueurFleche(double LenghArrow) {
        LongueurFleche = LenghArrow;
    }

    /**
     *
     * @return double - Longueur de la flèche
     */
    double getLongueurFleche() {
        return LongueurFleche;
    }

    /**
     *
     * @param ValeurBase - Définie la base de la flèche en utilisant la longueur de la flèche
     */
    void setBaseRadius(double ValeurBase) {
        BaseRadius = ValeurBase;
    }

    /**
     *
     * @return - Valeur de la base de la flèche en utilisant la longueur de la flèche
     */
    double getBaseRadius() {
        return BaseRadius;
    }

    /**
     *
     * @param ValeurTip - Définie le radius de la position de la flèche
     */
    void setTipRadius(double ValeurTip) {
        TipRadius = ValeurTip;
    }

    /**
     *
     * @return double - Radius de la position de la flèche
     */
    double getTipRadius() {
        return TipRadius;
    }

    /**
     *
     * @param WithArrow - True or False pour savoir si il y a une flèche pointant sur le point sélectionné
     */
    void setAvecFleche(boolean WithArrow) {
        AvecFleche = WithArrow;
    }

    /**
     *
     * @return boolean - True or False pour savoir si il y a une flèche pointant sur le point sélectionné
     */
    boolean getAvecFleche() {
        return AvecFleche;
    }

    /**
     *
     * @param Offset - Offset entre la pointe de la flèche et le point sur la courbe
     */
    void setOffsetFleche(double Offset) {
        OffsetFleche = Offset;
    }

    /**
     *
     * @return double - Offset entre la pointe de la flèche et le point sur la courbe
     */
    double getOffsetFleche() {
        return OffsetFleche;
    }

    /**
     *
     * @param OffsetT - Offset entre chaque ligne de texte
     */
    void setOffsetTexte(double OffsetT) {
        OffsetTexte = OffsetT;
    }

    /**
     *
     * @return double - Offset entre chaque ligne de texte
     */
    double getOffsetTexte() {
        return OffsetTexte;
    }

    /**
     * Gives the same count as getNbreLigne.
     */
    int NbreLigneTexte() {
        return Liste.getItemCount();
    }

    /**
     *
     * @return XYPointerAnnotation - Flèche sans texte pointant sur (X,Y)
     */
    XYPointerAnnotation getXYPointerAnnotation() {
        // The label is empty because the text is built separately, one XYTextAnnotation per line.
        // LongueurFleche and OffsetFleche are not used here, and the stroke is always 1.0.
        XYPointerAnnotation AnnotationEnCours = new XYPointerAnnotation("", X, Y, AngleFleche);
        AnnotationEnCours.setArrowPaint(Couleur);
        AnnotationEnCours.setBaseRadius(BaseRadius);
        AnnotationEnCours.setTipRadius(TipRadius);
        AnnotationEnCours.setArrowStroke(new BasicStroke(1.0F));
        return AnnotationEnCours;
    }

    /**
     *
     * @param Index - Index de la ligne de texte
     * @return XYTextAnnotation - Ligne de texte décalée de (Index+1) fois l'offset du texte
     */
    XYTextAnnotation getXYTextAnnotation(int Index) {
        // Lines are stacked from Y in data units, and no line sits at Y itself. With Y = 10 and
        // OffsetTexte = 0.5, line 0 is at 10.5 and line 2 at 11.5. A negative offset stacks them
        // downward.
        XYTextAnnotation TexteAnnotationEnCours = new XYTextAnnotation(Liste.getItem(Index), X,
                Y + (Index + 1) * OffsetTexte);
        // PoliceCaractere is null until setFont is called and is passed on unchanged.
        TexteAnnotationEnCours.setFont(PoliceCaractere);
        TexteAnnotationEnCours.setPaint(Couleur);
        TexteAnnotationEnCours.setRotationAngle(RotationTexte);
        return TexteAnnotationEnCours;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point p) {
        point = p;
    }

    /**
     * Chart data coordinates of the pointed point; both are 0 until set.
     */
    private double X, Y;

    private Color Couleur = Color.BLACK;

    private double AngleFleche;

    private double RotationTexte;

    private double LongueurFleche;

    private double BaseRadius;

    private double TipRadius;

    private double OffsetFleche;

    private double OffsetTexte;

    private Font PoliceCaractere;

    private boolean AvecFleche = false;

    private List Liste = new List();

    /**
     * Stored apart from X and Y; setting one never updates the other.
     */
    private Point point;
}
