/*
 * Holds a 3D curve's three variables, its page index, colour and style number, and turns them into
 * a title, a style keyword and a table of points for a 3D chart. getTitre and getvaleursPlot both
 * read varX, varY and varZ, so all three must be set before either is called. getvaleursPlot
 * matches the X, Y and Z values by their index on the chosen page.
 */
package ATNT;

import java.awt.Color;
import java.util.ArrayList;

/**
 *
 * @(#) public class ClassCourbe3D.java
 * 
 * Classe qui stocke les descriptions des courbes associées à
 * trois variables X , Y et Z. C'ets courbes sont associés au graphique 3D
 *
 * Sauvegarde : <ul> 
 *          <li> la variable en X 
 *          <li> la variable en Y 
 *          <li> la variable selon Z
 *              <li> la page associée
 *          </ul>  
 */
public class ClassCourbe3D {

    private ClassVariable varX;
    private ClassVariable varY;
    private ClassVariable varZ;
    private int nroPage;
    private Color couleur;
    private int nroStyle;

    public Color getcouleur() {
        return couleur;
    }

     public int getnroPage() {
        return nroPage;
    }    
   
     public int getnroStyle() {
        return nroStyle;
    }
   
    public ClassVariable getvarX() {
        return varX;
    }
    
    public ClassVariable getvarY() {
        return varY;
    }
    
    public ClassVariable getvarZ() {
        return varZ;
    }

    public void setcouleur(Color couleur) {
        this.couleur = couleur;
    }
    
    public void setnroPage(int nro) {
        nroPage = nro;
    }

    public void setnroStyle(int nro) {
        nroStyle = nro;
    }
    public void setvarX(ClassVariable variable) {
        varX = variable;
    }

    public void setvarY(ClassVariable variable) {
        varY = variable;
    }

    public void setvarZ(ClassVariable variable) {
        varZ = variable;
    }

    public String getTitre() {
        String Titre;
        // The page is stored from zero but shown from one in the title, so nroPage 0 gives "page
        // n°1".
        int nro = nroPage + 1;
        Titre = varZ.getNomVariable() + " = f( " + varX.getNomVariable()
                + " , " + varY.getNomVariable() + " )" + " - page n°" + Integer.toString(nro);
        return Titre;
    }

    public String getStyle() {
        StringBuffer strStyle = new StringBuffer();

        // Style numbers 0 to 3 map to LINE, SCATTER, BAR and GRID. Any other value, such as 7 or
        // -1, falls back to LINE, like 0.
        switch (nroStyle) {
            case 0: {
                strStyle.append("LINE");
                break;
            }
            case 1: {
                strStyle.append("SCATTER");
                break;
            }
            case 2: {
                strStyle.append("BAR");
                break;
            }
            case 3: {
                strStyle.append("GRID");
                break;
            }
                default :
            {strStyle.append("LINE");}
        }
        return strStyle.toString();
    }

    public double[][] getvaleursPlot() {
        double [][]valeurs ;
        ArrayList<Double> listeX , listeY , listeZ;
        int i , min ;
        // The row count is the shortest of the three value counts on the page. For example,
        // lengths 10, 8 and 12 give 8 rows, and the extra values are left out.
        min = Math.min(varX.getNbreValeur(nroPage), varY.getNbreValeur(nroPage));
        min = Math.min(min, varZ.getNbreValeur(nroPage));
        listeX = varX.getValeurs(nroPage);
        listeY = varY.getValeurs(nroPage);
        listeZ = varZ.getValeurs(nroPage);

        valeurs = new double[min][3];
        for (i = 0; i < min; i++) {
            // Each row holds the x, y and z values that share index i, in columns 0, 1 and 2.
            valeurs[i][0] = listeX.get(i);
            valeurs[i][1] = listeY.get(i);
            valeurs[i][2] = listeZ.get(i);
        }
        return valeurs;
    }
}
