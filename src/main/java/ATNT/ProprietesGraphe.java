package ATNT;

import java.awt.Point;

import org.jfree.chart.JFreeChart;

public class ProprietesGraphe {

/**
permet de definir les propriétés liées à un graphique (curseurs)
*/
 //getteur et setteur
    public Point getXYCurseur() { return XYCurseur; }

     /**
      * valeur is unboxed to double, so a null value throws NullPointerException. Graphisme must be
      * set (setGraphisme) and hold an XYPlot.
      */
     public void setAxeXCurseur(Double valeur,Boolean Visible)
     {
         Graphisme.getXYPlot().setDomainCrosshairValue(valeur); //affecte la valeur X du traceur
         Graphisme.getXYPlot().setDomainCrosshairVisible(Visible);//rend visible le curseur
     }

     public void setAxeYCurseur(Double valeur,Boolean Visible)
     {
         Graphisme.getXYPlot().setRangeCrosshairValue(valeur); //affecte la valeur Y du traceur
         Graphisme.getXYPlot().setRangeCrosshairVisible(Visible);//rend visible le curseur
     }

    public void setXYCurseur(Point XYCrosshair) { //mémorise la position x y du curseur
        this.XYCurseur = XYCrosshair;
}

    public void setGraphisme(JFreeChart Graphe) { //graphique dont on règle les curseurs
        this.Graphisme = Graphe;
    }


    /**
     * Starts at (0,0) and changes only through setXYCurseur.
     */
    private Point XYCurseur=new Point(); //position du curseur sur la fenetre ouverte
    private JFreeChart Graphisme; //graphique dont on règle les curseurs


 
}
