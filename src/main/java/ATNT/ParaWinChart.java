package ATNT;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Holds the curves, colours, models and plots of one graph window. The getters return the stored
 * lists themselves, so changes made by callers show up here.
 */
public class ParaWinChart {

    /**
     * Unlike the FFT and histogram holders, all four lists exist from construction, so every add
     * and remove works at once.
     */
    public ParaWinChart()
    {
        ListeCourbe               =new ArrayList();
        ListeCouleur              =new ArrayList();
        ListeModele               =new ArrayList();
        ListePlot               =new ArrayList();
    }

    public void addCouleur(Color NelleCouleur){ ListeCouleur.add(NelleCouleur); } //Pour ajouter à  la liste une couleur

    public void addCourbe(ClassCourbe NelleCourbe) //Pour ajouter à  la liste une courbe
    {ListeCourbe.add(NelleCourbe);}

    public void addModele(ClassModel NouveauModele) //Pour ajouter à  la liste un modèle
    { ListeModele.add(NouveauModele); }

     public void addListePlot(SousPlot sousplot) //Pour ajouter à  la liste un plot
    {ListePlot.add(sousplot);}

    public Color getElementCouleur(int Index){return ListeCouleur.get(Index);}  //Pour retourner un element de la liste

    public  ClassModel getElementModele(int Index){return ListeModele.get(Index);} //Pour retourner un element de la liste

    public FrameGraphique getFenetreGraphique(){return FenetreGraphique;}//retourne la feuille

    public ArrayList<Color>  getListeCouleur(){return ListeCouleur;}

    public ArrayList<ClassCourbe>  getListeCourbe(){return ListeCourbe;}

    public ArrayList<ClassModel>  getListeModele(){return ListeModele;}

     public ArrayList<SousPlot>  getListePlot(){return ListePlot;}

    public int getNbreCourbe(){return ListeCourbe.size();}

    public int getNroFenetre(){return NroFenetre;}

    /**
     * Each call builds a new window and replaces the previous reference. NroFenetre must already
     * hold the wanted number.
     */
    public void initialisation() //crée et affiche la feuille de dessin
    {
        FenetreGraphique =new FrameGraphique();
        FenetreGraphique.setNroFenetreGraphique(NroFenetre);
        FenetreGraphique.setVisible(true);
    }

  /**
   * Stores the number first, so the new window receives it.
   */
  public void initialisation(int Numero)
  { NroFenetre=Numero ;
      initialisation();
  }

  public void removeAllAnnotation()//enleve toutes les anotations
  {
      for (int i=0;i<ListePlot.size();i++)
      {
           SousPlot PlotEnCours=ListePlot.get(i);
          PlotEnCours.removeAllAnnotation();
      }


  }

   public void removeAllCouleur() {  ListeCouleur.clear();} //efface les listes de couleur

  public void removeAllCourbe() { ListeCourbe.clear();} //vide la liste des courbes

    public void removeAllModele() { ListeModele.clear();} //vide la liste des modèles

   public void removeCouleur(int Index) { ListeCouleur.remove(Index);} //Pour effacer une couleur

    public void removeCourbe(int Index) { ListeCourbe.remove(Index);} //Pour effacer une courbe

    /**
     * Matches by identity, not equals. Only that exact object is removed, both from the main list
     * and from every plot's series.
     */
    public void removeCourbe(ClassCourbe courbe)
   { 
    for (int i=0;i<ListeCourbe.size();i++)
        {
        ClassCourbe CourbeEnCours=ListeCourbe.get(i);
        if (CourbeEnCours==courbe)
            {
            ListeCourbe.remove(i);
            i--; //verant supprimer l'itération
            }
        }
     //supression des courbes dans la fenetre plot
     for (int j=0;j<ListePlot.size();j++)
     {
     SousPlot PlotEnCours=ListePlot.get(j);
     for (int k=0;k<PlotEnCours.getListeSerie().size();k++)
        {
        ClassCourbe CourbeEnCours=PlotEnCours.getListeSerie().get(k);
        if (CourbeEnCours==courbe)
             {
            PlotEnCours.getListeSerie().remove(k);
            // Removal shifts later series left. Stepping back keeps the next one from being
            // skipped.
            k--;
            }
        }
     }
        
       }

    /**
     * A curve goes when either axis text equals getNomVariable. Plot axis labels are compared with
     * getNomUniteVariable and cleared to "" on a match.
     */
    public void removeCourbe(ClassVariable Variable)
   { String NomVariable=Variable.getNomVariable();
     String NomUniteVariable=Variable.getNomUniteVariable();
     //supression des courbes
     for (int i=0;i<ListeCourbe.size();i++)
        {
        ClassCourbe CourbeEnCours=ListeCourbe.get(i);
        // The single | evaluates both comparisons every time.
        if (CourbeEnCours.getTexteAbscisse().equals(NomVariable) |CourbeEnCours.getTexteOrdonnee().equals(NomVariable))
             {
            ListeCourbe.remove(i);
            i--; //verant supprimer l'itération
            }
        }
        //supression des courbes dans la fenetre plot
        for (int j=0;j<ListePlot.size();j++)
     {
     SousPlot PlotEnCours=ListePlot.get(j);
     if (PlotEnCours.getNomAxeX().equals(NomUniteVariable)) PlotEnCours.setNomAxeX("");
     if (PlotEnCours.getNomAxeY().equals(NomUniteVariable)) PlotEnCours.setNomAxeY("");
     for (int k=0;k<PlotEnCours.getListeSerie().size();k++)
        {
        ClassCourbe CourbeEnCours=PlotEnCours.getListeSerie().get(k);
        if (CourbeEnCours.getTexteAbscisse().equals(NomVariable) |CourbeEnCours.getTexteOrdonnee().equals(NomVariable))
             {
            PlotEnCours.getListeSerie().remove(k);
            // Same step back as in the curve loop, for the plot's series list.
            k--;
            }
        }

     }



           }

    public void removeModele(int Index) { ListeModele.remove(Index);} //Pour effacer un modèle

    /**
     * Removes models whose getCourbe() returns the given curve object itself.
     */
    public void removeModele(ClassCourbe modele)
    { 
        for (int i=0;i<ListeModele.size();i++)
        {
        ClassCourbe CourbeEnCours=ListeModele.get(i).getCourbe();
        if (CourbeEnCours==modele)
            {
            ListeModele.remove(i);
            i--; //verant supprimer l'itération
            }
        }
    }

    public void removeAllCourbePlot()//efface les courbes de chaque plot
    {
    for (int i=0;i<ListePlot.size();i++)
    {
     SousPlot PlotEnCours=ListePlot.get(i);
    PlotEnCours.removeListeSerie();
    }
    }

   public void setListeCouleur(ArrayList<Color> TableauCouleur){ ListeCouleur=TableauCouleur;}

     public void setListeCourbe(ArrayList<ClassCourbe> TableauCourbe){ ListeCourbe=TableauCourbe;}

    public void setListeModele(ArrayList<ClassModel> TableauModele){ ListeModele=TableauModele;}

    public void setListePlot(ArrayList<SousPlot> listePlot) { ListePlot = listePlot; }

    public void setNroFenetre(int NumeroFenetre){NroFenetre=NumeroFenetre;}

     public void setAvecLegend(boolean ActivationLegend){AvecLegend=ActivationLegend;}

     public boolean isAvecLegend() { return AvecLegend; }

    private boolean AvecLegend=false;
    private int NroFenetre;
    private ArrayList<ClassCourbe> ListeCourbe;
    private ArrayList<ClassModel> ListeModele;
     private ArrayList<SousPlot> ListePlot; //tableau des plots
    private ArrayList<Color> ListeCouleur;
    private FrameGraphique FenetreGraphique; //definir la fenetre principale de dessin

}
