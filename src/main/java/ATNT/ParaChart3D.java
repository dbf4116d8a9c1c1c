package ATNT;

import java.awt.Color;
import java.util.ArrayList;

/**
 *
 * Classe de parametres d'un graphique 3D
 */
public class ParaChart3D
{
    /**Cree un nouvel objet de type Parametre 3D*/
    public ParaChart3D()
    {
        // All lists start empty. The frame stays null until initialisation, the window number
        // defaults to 0 and the legend is off.
        listeCourbe3D=new ArrayList();
        ListeCouleur =new ArrayList();
        ListeModele=new ArrayList();
        ListePlot = new ArrayList();
    }
    
    /**Ajout une couleur aux couleurs gerees*/
    public void addCouleur(Color NelleCouleur)
    {
        ListeCouleur.add(NelleCouleur);
    }
    
    /**Ajout une courbe aux courbes de presentation*/
    public void addCourbe3D(ClassCourbe3D NelleCourbe)
    {
        listeCourbe3D.add(NelleCourbe);
    }
    
    /**Ajout un modele aux modeles reconnus*/
    public void addModele(ClassModel NouveauModele)
    {
        ListeModele.add(NouveauModele);
    }
    
    /**Ajout un plot 2D dans liste des plots*/
    public void addListePlot(SousPlot sousplot){
        ListePlot.add(sousplot);
    }
    /**Retourne la couleur definie par index*/
    public Color getElementCouleur(int Index)
    {
        // Access is by position. An index outside 0..size-1 throws IndexOutOfBoundsException, and
        // the other getElement methods behave the same way.
        return ListeCouleur.get(Index);
    }
    
    /**Retourne la courbe 3D definie par index*/
    public ClassCourbe3D getElementCourbe3D(int Index)
    {
        return listeCourbe3D.get(Index);
    }
    
    /**Retourne le modele defini par index*/
    public ClassModel getElementModele(int Index)
    {
        return ListeModele.get(Index);
    }
    
    /**Reourne la fenetre graphique*/
    public Frame3D getFenetreGraphique()
    {
        return FenetreGraphique3D;
    }
    
    /**Retourne la liste des couleurs*/
    public ArrayList<Color> getListeCouleur()
    {
        // Returns the list itself, not a copy, so changes made through it alter this object. The
        // other list getters do the same.
        return ListeCouleur;
    }
    
    /**Retourne la liste des courbes 3D*/
    public ArrayList<ClassCourbe3D> getlisteCourbe3D()
    {
        return listeCourbe3D;
    }
    
    /**Retourne la liste des modeles*/
    public ArrayList<ClassModel> getListeModele()
    {
        return ListeModele;
    }
    
    /**Retourne la liste des plots*/
    public ArrayList<SousPlot> getListePlot(){
        return ListePlot;
    }
    
    /**Retourne le nombre de courbes 3D*/
    public int getnbreCourbe3D()
    {
        return listeCourbe3D.size();
    }
    
    /**retourne le numero de la fenetre*/
    public int getNroFenetre()
    {
        return NroFenetre;
    }
    
    /**initialisation d'une fenetre avec le numero courant*/
    public void initialisation()
    {
        // Every call creates a new Frame3D. The window number is copied at creation, so a later
        // setNroFenetre does not reach a frame that already exists.
        FenetreGraphique3D=new Frame3D();
        FenetreGraphique3D.setnroFenetre(NroFenetre);
        FenetreGraphique3D.setVisible(true);
    }
    
    /**Initialisation d'une fenetre avec numero defini*/
    public void initialisation(int Numero)
    {
        // The number is set before delegating so that the new frame receives it.
        NroFenetre=Numero;
        initialisation();
    }
    
    /** supprime les annotation des Plot*/
    public void removeAllAnnotation()
    {
        for(int i=0; i<ListePlot.size();i++)
        {
            // Delegates to each SousPlot in turn. With an empty list of plots, nothing happens.
            ListePlot.get(i).removeAllAnnotation();
        }
    }
    
    /**Supprime tous les couleurs geres*/
    public void removeAllCouleur()
    {
        ListeCouleur.clear();
    }
    
    /**Supprime toutes les courbes geres*/
    public void removeAllCourbe3D()
    {
        listeCourbe3D.clear();
    }
    
    /**Supprime tous les modeles geres*/
    public void removeAllModele()
    {
        ListeModele.clear();
    }
    
    /**Supprime la couleure definie par Index*/
    public void removeCouleur(int Index)
    {
        // The argument is an int, so this removes by position and not by color value.
        ListeCouleur.remove(Index);
    }

    
    /**Supprime la courbe 3D definie par index*/
    public void removeCourbe3D(int Index)
    {
        listeCourbe3D.remove(Index);
    }
    
    public void removeCourbe3D(ClassVariable Variable)
    {
        
    }
    
    /** supprime les series des Plot*/
    public void removeAllCourbePlot()
    {
        for(int i=0; i<ListePlot.size();i++)
        {
            ListePlot.get(i).removeListeSerie();
        }
    }

    
    /**Supprime le modele defini par index*/
    public void removeModele(int Index)
    {
        ListeModele.remove(Index);
    }
    
    /**Change la liste des couleurs*/
    public void setListeCouleur(ArrayList<Color> TableauCouleur)
    {
        // Keeps the caller's list as given, so later changes to it are shared with this object.
        // The other list setters do the same.
        ListeCouleur=TableauCouleur;
    }
    
    /**Change la liste des courbes 3D*/
    public void setlisteCourbe3D(ArrayList<ClassCourbe3D> TableauCourbe)
    {
        listeCourbe3D=TableauCourbe;
    }
    
    /**Change la liste des modeles*/
    public void setListeModele(ArrayList<ClassModel> TableauModele)
    {
        ListeModele=TableauModele;
    }
    
    /**Change la liste des Plots*/
    public void setListePlot(ArrayList<SousPlot> listePlot){
        this.ListePlot=listePlot;
    }
    /**Change le numero de la fenetre*/
    public void setNroFenetre(int NumeroFenetre)
    {
        NroFenetre=NumeroFenetre;
    }
    
    /**Definit l'affichage de la legende*/
    public void setAvecLegend(boolean ActivationLegend)
    {
        AvecLegend=ActivationLegend;
    }
    
    /**Indique si la legende est affichee*/
    public boolean isAvecLegend()
    {
        return AvecLegend;
    }
    
    private int NroFenetre;
    private boolean AvecLegend=false;
    private ArrayList<ClassCourbe3D> listeCourbe3D;
    private ArrayList<ClassModel> ListeModele;
    private ArrayList<Color> ListeCouleur;
    private Frame3D FenetreGraphique3D;
    private ArrayList<SousPlot> ListePlot;
}
