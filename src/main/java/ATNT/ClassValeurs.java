package ATNT;

import java.util.ArrayList;

//Cette classe permet de définir une liste de valeurs
public class ClassValeurs
{
    //La liste de valeurs
    private ArrayList<Double> Valeurs=new ArrayList<Double>();

  //Défini le numéro de page contenant cette liste de valeurs
    private int NroPage;
    
  //Défini le nom de la variable contenant cette liste de valeurs
    private String NomVariable;

  //Ajoute une valeur à la suite des autres
  //<-- Val
    public void AjouterUneValeur(double Val)
    {
        Valeurs.add(Val);
    }
    
  //Ajoute une valeur à une position, les positions manquantes sont remplies par null
  //<-- (Index,Val)
    public void AjouterUneValeur(int Index, double Val)
    {
      // Gaps up to Index are filled with null, then the value is appended. If Index is not above
      // the size, the value still goes at the end. Example: size 2 with Index 4 puts null at 2 and
      // 3 and the value at 4, but size 5 with Index 2 puts the value at 5.
      int NombreValeur=Valeurs.size();
      for(int i=NombreValeur;i<Index;i++)
      {
          Valeurs.add(null);
      }
    Valeurs.add(new Double(Val));
    }
    
  //Ajoute une valeur texte à une position, les positions manquantes et le texte vide donnent NaN
  //<-- (Index,ValeurStr)
    public void AjouterUneValeur(int Index, String ValeurStr)
    {
        int NombreValeur=Valeurs.size();
        // Unlike the double version, gaps are filled with NaN, not null. The text needs a decimal
        // point, not a comma.
        for(int i=NombreValeur;i<Index;i++){Valeurs.add(Double.NaN);}//remplissage des positions manquantes par des valeurs vides
        if(ValeurStr.length()>0){Valeurs.add(Double.parseDouble(ValeurStr));}
        else{Valeurs.add(Double.NaN);}//valeur vide laissée à renseigner par l'utilisateur
    }
    
  //Ajoute une valeur vide
    public void AjouterUneValeurNull()
    {
        Valeurs.add(Double.NaN);
    }
    
  //Permet de modifier une valeur déjà existante
  //<-- (Index,Val)
    public void ChangerValeur(int Index, double Val)
    {
        Valeurs.set(Index,Val);
    }
    
  //Permet de modifier une valeur déjà existante
  //<-- (Index,ValeurStr)
    public void ChangerValeur(int Index, String ValeurStr)
    {
        if(ValeurStr.length()==0){Valeurs.set(Index,Double.NaN);}
        else{Valeurs.set(Index,Double.parseDouble(ValeurStr));}
    }
    
  //Efface toutes les valeurs
    public void EffacerToutesValeurs()
    {
        Valeurs.clear();
    }
    
  //Permet d'effacer une valeur
  //<-- Index
    public void EffacerUneValeur(int Index)
    {
        //Permet d'effacer une valeur déjà existante
        Valeurs.remove(Index);
    }

  //Donne le nombre de valeurs dans la liste de valeurs
    public int getNombreValeurs()
    {
        return(Valeurs.size());
    }
    
  //Donne le nom de la variable
    public String getNomVariable()
    {
        return(NomVariable);
    }
    
  //Donne le numéro de la page
    public int getNroPage()
    {
        return(NroPage);
    }
    
  //Donne une valeur de la liste de valeurs
  //-->listeValeurs[Index]
    public String getStrValeur(int Index)
    {
      // A null entry gives null, NaN gives "", and any other value gives its Double text.
      if(Valeurs.get(Index)!=null)
      {
        if(!(Valeurs.get(Index).isNaN()))
        {
            return Valeurs.get(Index).toString();
        }
        else{return(new String(""));}//si la valeur n'existe pas
      }
      else
      {
          return null;
      }
    }
    
  //Donne une valeur de la liste de valeurs
  //-->listeValeurs[Index]
    public double getValeur(int Index)
    {
      // A null entry, such as one left by the padding in AjouterUneValeur(int,double), must not be
      // read here. Check getValeurNotNull first.
      if(!Valeurs.get(Index).isNaN())
      {
        return Double.parseDouble(Valeurs.get(Index).toString());
      }
      else{return Double.NaN;}
    }
    
  //Défini si la valeur n'est pas vide
  //<-- Index
  //-->false si la valeur est null ou NaN
    public boolean getValeurNotNull(int Index)
    {
       boolean retour=true;
       if(Valeurs.get(Index)==null||Valeurs.get(Index).isNaN())
       {
           retour= false;
       }
       return retour;
    }
    
  //Donne une liste de valeurs
  //-->listeValeurs[]
    public ArrayList<Double> getValeurs()
    {
      // This is the internal list itself, so changes to it change this object.
      return Valeurs;
    }
    
  //Transforme la liste de valeurs en tableau
  //-->ListeValeurs[]
    public double[] getListeValeurs()
    {
        double[] ListeValeurs=new double[Valeurs.size()];
        for(int i=0;i<Valeurs.size();i++)
        {
            // NaN and null entries become 0.0, the array default. Example: {1.5, NaN} gives {1.5, 0.0}.
            if(Valeurs.get(i)!=null&&!Valeurs.get(i).isNaN()){ListeValeurs[i]=Valeurs.get(i);}//si la valeur existe
        }
        return ListeValeurs;
    }
    
  //Défini le nom de la variable
  //<-- Nom
    public void setNomVariable(String Nom)
    {
      NomVariable=Nom;
    }
    
  //Défini le numéro de la page possédant cette variable/valeurs
  //<-- NPage
    public void setNroPage(int NPage)
    {
        NroPage=NPage;
    }
}
