/*
 * Holds the display settings for one marked range on a JFreeChart plot: start and end values,
 * direction, colours, transparency, text, font, plot number and label anchors. Callers read the
 * settings back through getters. setAnchor turns one number from 0 to 8 into a matching pair of
 * anchors, while setLabelAnchor and setTexteAnchor change a single anchor without updating that
 * number.
 */
package ATNT;

import java.awt.Color;
import java.awt.Font;

import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

public class ClassBande {
    /**
     * direction starts as HORIZONTAL. These codes are instance constants rather than static ones,
     * so they are read through an object.
     */
    public final int HORIZONTAL=0;
    public final int VERTICAL=1;
    /**
     * Start and end stay NaN until they are set, and getDebut and getFin then return the text NaN.
     */
    private double valeurDebut=Double.NaN;
    private double valeurFin=Double.NaN;
    private Color couleurDebut=Color.BLUE;
    /**
     * couleurFin has no default and stays null until setCouleurFin is called.
     */
    private Color couleurFin;
    private Color couleurTexte=Color.BLACK;
    private int direction=HORIZONTAL;
    private float transparence=0.5f;
    private String Texte= new String();
    private int nroPlot=0;
    private RectangleAnchor labelAnchor=RectangleAnchor.CENTER;
    private TextAnchor texteAnchor=TextAnchor.CENTER;
    private Font fontText=new Font("Dialog", Font.PLAIN, 11);
    /**
     * Anchor starts at 4, the case of the starting labelAnchor and texteAnchor (centre).
     */
    private int Anchor=4;

   public ClassBande() {
    }
    
   /**
    * The int bounds are widened to double; colours, text, font and anchors keep their defaults.
    */
   public ClassBande(int debut, int fin, int sens){
       this.valeurDebut=debut;
       this.valeurFin=fin;
       this.direction=sens;
    }

   
    public RectangleAnchor getLabelAnchor(){
        return labelAnchor;
    }
    
    public TextAnchor getTexteAnchor(){
        return texteAnchor;
    }
    
    public int getnroPlot(){
        return nroPlot;
    }
    
    public Color getCouleurDebut(){
        return couleurDebut;
    }

    public Color getCouleurFin(){
        return couleurFin;
    }

    public Color getCouleurTexte(){
        return couleurTexte;
    }

    public int getDirection(){
        return direction;
    }

   public String getTexte(){
       return Texte;
   }

    /**
     * The field is autoboxed, so an unset start comes back as a Double holding NaN, not null.
     */
    public Double getValeurDebut(){
        return valeurDebut;
    }
    
    public String getDebut(){
        return Double.toString(valeurDebut);
    }

    public Double getValeurFin(){
        return valeurFin;
    }
    
    public String getFin(){
        return Double.toString(valeurFin);
    }
    
    public Font getFontTexte(){
        return fontText;
    }
    
    public float getTransparence(){
        return transparence;
    }
    
    public int getAnchor(){
        return Anchor;
    }
    
    /**
     * The number reads a 3 by 3 grid row by row, so nro = row*3 + column. For example, 5 is row 1,
     * column 2, which gives RIGHT for the label and CENTER_RIGHT for the text. A number outside 0
     * to 8 is still stored but leaves both anchors unchanged.
     */
    public void setAnchor(int nro){
        this.Anchor=nro;
        switch(this.Anchor){
                    case 0:
                        labelAnchor=RectangleAnchor.TOP_LEFT;
                        texteAnchor=TextAnchor.TOP_LEFT;
                        break;
                    case 1:
                        labelAnchor=RectangleAnchor.TOP;
                        texteAnchor=TextAnchor.TOP_CENTER;
                        break;
                    case 2:
                        labelAnchor=RectangleAnchor.TOP_RIGHT;
                        texteAnchor=TextAnchor.TOP_RIGHT;
                        break;
                    case 3:
                        labelAnchor=RectangleAnchor.LEFT;
                        texteAnchor=TextAnchor.CENTER_LEFT;
                        break;
                    case 4:
                        labelAnchor=RectangleAnchor.CENTER;
                        texteAnchor=TextAnchor.CENTER;
                        break;
                    case 5:
                        labelAnchor=RectangleAnchor.RIGHT;
                        texteAnchor=TextAnchor.CENTER_RIGHT;
                        break;
                    case 6:
                        labelAnchor=RectangleAnchor.BOTTOM_LEFT;
                        texteAnchor=TextAnchor.BOTTOM_LEFT;
                        break;
                    case 7:
                        labelAnchor=RectangleAnchor.BOTTOM;
                        texteAnchor=TextAnchor.BOTTOM_CENTER;
                        break;
                    case 8:
                        labelAnchor=RectangleAnchor.BOTTOM_RIGHT;
                        texteAnchor=TextAnchor.BOTTOM_RIGHT;
                        break;

                }
    }

    public void setnroPlot(int numeroPlot){
        this.nroPlot=numeroPlot;
    }
    
    public void setValeurDebut(double debut){
        this.valeurDebut=debut;
    }

    public void setValeurFin(double fin){
        this.valeurFin=fin;

    }

    public void setCouleurDebut(Color couleurStart){
        this.couleurDebut=couleurStart;
    }

    public void setCouleurFin(Color couleurEnd){
        this.couleurFin=couleurEnd;
    }

    public void setCouleurTexte(Color couleurText){
        this.couleurTexte=couleurText;
    }

    public void setDirection(int Direction){
        this.direction=Direction;
    }

   public void setTexte(String texte){
       this.Texte=texte;
   }

   /**
    * alpha is stored as given, with no range check in this class.
    */
   public void setTranparence(float alpha){
       this.transparence=alpha;
   }
   
   public void setTexteAnchor(TextAnchor textAnchor){
       this.texteAnchor=textAnchor;
   }
   
   public void setLabelAnchor(RectangleAnchor rectAnchor){
       this.labelAnchor=rectAnchor;
   }
   public void setFont(Font fontEnCours){
       this.fontText=fontEnCours;
   }
}
