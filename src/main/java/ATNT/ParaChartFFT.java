/*
 * Holds the settings of one FFT chart window: a list of curves, a list of sub-plots, a window
 * number, a legend flag and the current file. Curves and plots are filled through the add and set
 * methods. Then initialisation creates the jFrameFFT window and passes it the window number and
 * file held at that moment. Removing a variable drops each curve that uses it from the main list
 * and from every sub-plot's series, and blanks any axis name equal to the variable's unit name.
 */
package ATNT;

import java.awt.Color;
import java.util.ArrayList;

public class ParaChartFFT {

    public ParaChartFFT()
    {

        // Both lists start empty. The color list is left unset, so setListeCouleur must be called
        // before removeCouleur.
        ListeCourbe               =new ArrayList();
         ListePlotFFT               =new ArrayList();
    }

    public void addCourbe(ClassCourbe NelleCourbe) //Pour ajouter à  la liste une courbe
    {ListeCourbe.add(NelleCourbe);}

     public void addListePlot(SousPlotFFT sousplotFFT) //Pour ajouter à  la liste un plot
    {ListePlotFFT.add(sousplotFFT);}     

    public  ClassCourbe getElementCourbe(int Index){return ListeCourbe.get(Index);}

    public jFrameFFT getFenetreFFT(){return FenetreFFT;}//retourne la feuille

    /**
     * Returns the live list, so changes made by the caller show in this object.
     */
    public ArrayList<ClassCourbe>  getListeCourbe(){return ListeCourbe;}

      public ArrayList<SousPlotFFT>  getListePlotFFT(){return ListePlotFFT;}

    public int getNbreCourbe(){return ListeCourbe.size();}

    public int getNroFenetre(){return NroFenetre;}

    public void initialisation() //crée et affiche la feuille de dessin
    {
        // Each call builds a new window and replaces the stored one. The window number and file
        // must be set beforehand, since they are only passed to the window here.
        FenetreFFT =new jFrameFFT();
        FenetreFFT.setNroFenetreGraphique(NroFenetre);
        FenetreFFT.setVisible(true);
        FenetreFFT.setFichierEnCours(FichierEnCours);
    }

  public void initialisation(int Numero)
  { NroFenetre=Numero ;
      initialisation();
  }
  public void removeAllAnnotation()//enleve toutes les anotations
  {
      for (int i=0;i<ListePlotFFT.size();i++)
      {
           SousPlotFFT PlotEnCours=ListePlotFFT.get(i);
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
            // B match, A is removed at i=0, i comes back to 0, and B is then removed too.
            i--; //verant supprimer l'itération
            }
        }
        //supression des courbes dans la fenetre plotxy
        for (int j=0;j<ListePlotFFT.size();j++)
     {
     SousPlotFFT PlotEnCours=ListePlotFFT.get(j);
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
            // Same step back as in the main list, applied to each plot's own series list.
            k--;
            }
        }

     }



           }

        public void removeAllCourbePlot()//efface les courbes de chaque plot
{
for (int i=0;i<ListePlotFFT.size();i++)
   {
    SousPlotFFT PlotEnCours=ListePlotFFT.get(i);
   PlotEnCours.removeListeSerie();
   }
}

   public void setListeCouleur(ArrayList<Color> TableauCouleur){ ListeCouleur=TableauCouleur;}

     /**
      * Keeps the given list itself rather than a copy, so the caller and this object share it.
      */
     public void setListeCourbe(ArrayList<ClassCourbe> TableauCourbe){ ListeCourbe=TableauCourbe;}

    public void setListePlot(ArrayList<SousPlotFFT> listePlotFFT) {this.ListePlotFFT = listePlotFFT;  }

    public void setNroFenetre(int NumeroFenetre){NroFenetre=NumeroFenetre;}

     public void setAvecLegend(boolean ActivationLegend){AvecLegend=ActivationLegend;}



    public boolean isAvecLegend() { return AvecLegend; }

    public ClassFenetreFichier getFichierEnCours() {
        return FichierEnCours;
    }

    public void setFichierEnCours(ClassFenetreFichier Fichier) {
        FichierEnCours = Fichier;
    }

 //<editor-fold defaultstate="collapsed" desc="Paramètres">
    private boolean AvecLegend=false;
    private ClassFenetreFichier FichierEnCours;
    private  int NroFenetre;
  //Liste des courbes à  tracer
    private ArrayList<ClassCourbe> ListeCourbe;
    private ArrayList<Color> ListeCouleur;
     private jFrameFFT FenetreFFT; //definir la fenetre principale de dessin 
      private ArrayList<SousPlotFFT>  ListePlotFFT; //tableau des plots
      //</editor-fold>

}
