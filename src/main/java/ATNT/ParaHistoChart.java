/*
 * Holds the settings of one histogram window: a list of curves, a list of histogram sub-plots, a
 * window number, a legend flag and the current file. Curves and plots are filled through the add
 * and set methods. Then initialisation creates the jFrameHistogramme, gives it the window number
 * and file, shows it and runs its own initialisation. Removing a variable drops each curve that
 * uses it from the main list and from every sub-plot's series, and blanks any axis name equal to
 * the variable's unit name.
 */
package ATNT;

import java.awt.Color;
import java.util.ArrayList;

public class ParaHistoChart {

     public ParaHistoChart()
    {
        // Both lists start empty. The color list is left unset, so setListeCouleur must be called
        // before removeCouleur.
        ListeCourbe               =new ArrayList();
         ListePlotHistogramme               =new ArrayList();
    }

    public void addCourbe(ClassCourbe NelleCourbe) //Pour ajouter à  la liste une courbe
    {ListeCourbe.add(NelleCourbe);}

     public void addListePlot(SousPlotHistogramme sousplotHisto) //Pour ajouter à  la liste un plot
    {ListePlotHistogramme.add(sousplotHisto);}

    public  ClassCourbe getElementCourbe(int Index){return ListeCourbe.get(Index);} //Pour retourner un element de la liste

    public jFrameHistogramme getFenetreHistogramme(){return FenetreHistogramme;}//retourne la feuille

    /**
     * Returns the live list, so changes made by the caller show in this object.
     */
    public ArrayList<ClassCourbe>  getListeCourbe(){return ListeCourbe;}

     public ArrayList<SousPlotHistogramme>  getListePlotHistogramme(){return ListePlotHistogramme;}

    public int getNbreCourbe(){return ListeCourbe.size();}

    public int getNroFenetre(){return NroFenetre;}

    public void initialisation() //crée et affiche la feuille de dessin
    {
        // Each call builds a new window and replaces the stored one. The number and file are
        // passed only here, so they must be set first.
        FenetreHistogramme =new jFrameHistogramme();
        FenetreHistogramme.setNroFenetreGraphique(NroFenetre);
        FenetreHistogramme.setVisible(true);
        FenetreHistogramme.setFichierEnCours(FichierEnCours);
        // The window's own initialisation runs last, after the window number and file have been
        // given to it.
        FenetreHistogramme.initialisation();
    }

  public void initialisation(int Numero)
  { NroFenetre=Numero ;
      initialisation();
  }

  public void removeAllAnnotation()//enleve toutes les anotations
  {
      for (int i=0;i<ListePlotHistogramme.size();i++)
      {
           SousPlotHistogramme PlotEnCours=ListePlotHistogramme.get(i);
          PlotEnCours.removeAllAnnotation();
      }


  }

  public void removeAllCourbe() { ListeCourbe.clear();} //vide la liste des courbes

   public void removeCouleur(int Index) { ListeCouleur.remove(Index);} //Pour effacer une couleur

    public void removeCourbe(int Index) { ListeCourbe.remove(Index);} //Pour effacer une courbe


    public void removeCourbe(ClassVariable Variable)
   { String NomVariable=Variable.getNomVariable();
     String NomUniteVariable=Variable.getNomUniteVariable();

     //supression des courbes
     for (int i=0;i<ListeCourbe.size();i++)
        {
        ClassCourbe CourbeEnCours=ListeCourbe.get(i);
        // A curve matches when either its abscissa or its ordinate text equals the variable name.
        // The single | evaluates both getters.
        if (CourbeEnCours.getTexteAbscisse().equals(NomVariable) |CourbeEnCours.getTexteOrdonnee().equals(NomVariable))
             {
            ListeCourbe.remove(i);
            // Stepping back re-checks the element shifted into slot i. With [A, B, C] where A and
            // B match, A is removed at i=0, i returns to 0, and B is removed as well.
            i--; //verant supprimer l'itération
            }
        }

       //supression des courbes dans la fenetre plot
        for (int j=0;j<ListePlotHistogramme.size();j++)
     {
    SousPlotHistogramme PlotEnCours=ListePlotHistogramme.get(j);
     // Axis labels are compared with the unit name, not the variable name, and are cleared to an
     // empty string.
     if (PlotEnCours.getNomAxeX().equals(NomUniteVariable)) PlotEnCours.setNomAxeX("");
     if (PlotEnCours.getNomAxeY().equals(NomUniteVariable)) PlotEnCours.setNomAxeY("");
     for (int k=0;k<PlotEnCours.getListeSerie().size();k++)
        {
        ClassCourbe CourbeEnCours=PlotEnCours.getListeSerie().get(k);
        if (CourbeEnCours.getTexteAbscisse().equals(NomVariable) |CourbeEnCours.getTexteOrdonnee().equals(NomVariable))
             {
            PlotEnCours.getListeSerie().remove(k);
            // Same step back as in the main list, applied to each plot's series list.
            k--;
            }
        }

     }






    }

  public void removeAllCourbePlot() //efface les courbes de chaque plot
  {
      for (int i=0;i<ListePlotHistogramme.size();i++)
      {
           SousPlotHistogramme PlotEnCours=ListePlotHistogramme.get(i);
          PlotEnCours.removeListeSerie();
      }
  }

   public void setListeCouleur(ArrayList<Color> TableauCouleur){ ListeCouleur=TableauCouleur;}

     /**
      * Keeps the given list itself rather than a copy, so the caller and this object share it.
      */
     public void setListeCourbe(ArrayList<ClassCourbe> TableauCourbe){ ListeCourbe=TableauCourbe;}

    public void setListePlot(ArrayList<SousPlotHistogramme> listePlotHistogramme) {ListePlotHistogramme = listePlotHistogramme;  }

    public void setNroFenetre(int NumeroFenetre){NroFenetre=NumeroFenetre;}

     public void setAvecLegend(boolean ActivationLegend){AvecLegend=ActivationLegend;}



    public boolean isAvecLegend() { return AvecLegend; }

    /**
     * Only takes effect on a window created after this call, since initialisation reads the file
     * once.
     */
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {FichierEnCours = fichierEnCours; }


 //<editor-fold defaultstate="collapsed" desc="Paramètres">
    private boolean AvecLegend=false;
    private  int NroFenetre;
  //Liste des courbes à  tracer
    private ArrayList<ClassCourbe> ListeCourbe;
    private ArrayList<Color> ListeCouleur;
     private jFrameHistogramme FenetreHistogramme; //definir la fenetre principale de dessin
      private ArrayList<SousPlotHistogramme>  ListePlotHistogramme; //tableau des plots

      private ClassFenetreFichier FichierEnCours;
      //</editor-fold>



}
