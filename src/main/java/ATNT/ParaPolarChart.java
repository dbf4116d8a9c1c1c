package ATNT;

import java.util.ArrayList;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class ParaPolarChart {

    //Paramètres de paramétrage
    private XYSeriesCollection XYBase=new XYSeriesCollection();
    /**
     * Curves whose series getXYBase gathers into XYBase.
     */
    private ArrayList<ClassCourbe> ListeSerie=new ArrayList();
    private int NroFenetrePolar;

public void addListeSerie(ClassCourbe serie) { ListeSerie.add(serie); }
public ClassCourbe getListeSerie(int Index){return ListeSerie.get(Index);}
public int getNbreSerie(){return ListeSerie.size();}

public int getNroFenetrePolar() { return NroFenetrePolar; }


public ArrayList<ClassCourbe> getListeSerie(){ return ListeSerie; }
/**
 * Each call empties the collection, re-initialises every curve and adds its series again. A
 * series key is the curve name followed by its page shown from 1, e.g. "r =f(theta) page 2", so
 * two curves of the same variables on different pages can both be added.
 */
public XYSeriesCollection getXYBase() {
       XYBase.removeAllSeries();
       for (int i=0;i<ListeSerie.size();i++)
        {
        ClassCourbe CourbeEnCours=ListeSerie.get(i);
        CourbeEnCours.initialisationValeursCourbe();
        XYSeries SerieEnCours=CourbeEnCours.getXYSeries();
        SerieEnCours.setKey(SerieEnCours.getKey()+" page "+(CourbeEnCours.getPage()+1));
        XYBase.addSeries(SerieEnCours);
        }
               return XYBase; }

public void removeListeSerie(){ ListeSerie.clear(); }

public void removeXYBase(){ XYBase.removeAllSeries(); }

public void setNroFenetrePolar(int nroFenetrePolar) { NroFenetrePolar = nroFenetrePolar; }


/**
 * Replaces the collection that getXYBase fills and returns.
 */
public void XYBase(XYSeriesCollection BaseDataXY){this.XYBase=BaseDataXY;}


    
    
}
