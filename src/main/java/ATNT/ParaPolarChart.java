package ATNT;

import java.util.ArrayList;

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
 * Each call re-initialises every curve and adds its series to the same collection again.
 * removeXYBase empties that collection between calls.
 */
public XYSeriesCollection getXYBase() {
       for (int i=0;i<ListeSerie.size();i++)
        {
        ClassCourbe CourbeEnCours=ListeSerie.get(i);
        CourbeEnCours.initialisationValeursCourbe();
        XYBase.addSeries(CourbeEnCours.getXYSeries());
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
