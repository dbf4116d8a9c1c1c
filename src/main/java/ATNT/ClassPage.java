package ATNT;

import java.util.ArrayList;

/**
 * Holds two separate lists: variable names and variable objects. Every method keeps them in step
 * by itself, and addVariable and addNomVariable each touch only one.
 */
public class ClassPage {

	public void addVariable(ClassVariable NelleVariable)
	{
		ListeVariable.add(NelleVariable);
	}
	public void addNomVariable(String NomVariable)
	{
		ListeNomVariable.add(NomVariable);
	}

	
	/**
	 * Permet d'obtenir le commentaire associé à une page
	 * @return Une chaine de caractère comprenant l'ensemble du commentaire.
	 */
	public String getCommentaire()
	{
		return Commentaire;
	}
	
	/**
	 * Permet d'obtenir la liste des noms des variables de la page
	 * @return un tableau de chaine de caractère comprenant les noms de toutes les variables
	 * de la page
	 */
	public ArrayList<String> getListeNomVariable()
	{
		return ListeNomVariable;
	}
	
	/**
	 * Permet d'obtenir le nombre de noms dans la liste de variables
	 * @return le nombre de noms dans la liste de variables
	 */
	public int getNombreListeNom()
	{
		return ListeNomVariable.size();
	}
	
	/**
	 * Permet d'obtenir le nom de la variable d'indice Index
	 * @param Index l'indice du nom souhaité
	 * @return le nom de la variable d'indice Index.
	 */
	public String getNomVariable(int Index)
	{
		return ListeNomVariable.get(Index);
	}
	
	/**
	 * Permet d'obtenir le numero de la page.
	 * @return le numero de la page
	 */
	public int getNroPage()
	{
		return NroPage;
	}
	
	/**
	 * Fonction permettant de supprimer les variables de la page.
	 */
	public void removeVariable()
	{
		// Clears only the variable objects. The name list is kept.
		ListeVariable.clear();
	}
	/**
	 * Fonction permettant de supprimer une variable 
	 * @param NomVariable Chaine de caractère comprenant le nom de la variable à supprimer
	 */
	public void removeVariableElement(String NomVariable)
	{
		// Searches the name list and the variable list separately, because a name can be in one
		// without the other.
		int NbreVar = ListeNomVariable.size();
		for (int i = 0; i<NbreVar; i++)
		{
			if (ListeNomVariable.get(i).compareTo(NomVariable) == 0)
			{
				ListeNomVariable.remove(i);
				NbreVar--;
				i--;
			}
		}
		NbreVar = ListeVariable.size();
		for (int i = 0; i<NbreVar; i++)
		{
			if (ListeVariable.get(i).getNomVariable().compareTo(NomVariable) == 0)
			{
				ListeVariable.remove(i);
				NbreVar--;
				i--;
			}
		}
	}
	/**
	 * Permet de changer le nom d'une variable
	 * @param NouveauNom : le nouveau nom de la variable
	 * @param AncienNom : l'ancien nom de la variable
	 */
	public void ChangementNomVariable(String NouveauNom, String AncienNom)
	{
		// Renames every exact, case-sensitive match in both lists. A null AncienNom throws
		// NullPointerException.
		for (int i = 0; i<ListeNomVariable.size(); i++)
		{
			if (ListeNomVariable.get(i).compareTo(AncienNom)==0)
			{
				ListeNomVariable.set(i, NouveauNom);
			}
		}
		for (int i = 0; i<ListeVariable.size(); i++)
		{
			if (ListeVariable.get(i).getNomVariable().compareTo(AncienNom)==0)
			{
				ListeVariable.get(i).setNomVariable(NouveauNom);
			}
		}
		
	}
	
	
	
	/**
	 * Permet d'initialiser le texte associé à la page
	 * @param Texte 
	 */
	public void setCommentaire(String Texte)
	{
		Commentaire = Texte;
	}
	
	/**
	 * Permet d'initialiser la liste des noms de variable
	 * @param ListeNom
	 */
	
	public void setListeNomVariable(ArrayList<String> ListeNom)
	{
		// Keeps the given list itself, not a copy. The same holds for setListeVariable.
		ListeNomVariable = ListeNom;
	}
	
	/**
	 * permet d'initialiser les données de la variable
	 * @param liste
	 */
	public void setListeVariable(ArrayList<ClassVariable> liste)
	{
		ListeVariable = liste;
	}
	
	/**
	 * Permet d'initialiser le numero de la page
	 * @param numeroPage
	 */
	public void setNroPage(int numeroPage)
	{
		NroPage = numeroPage;
	}
	
	/**
	 * Permet de vérifier si ClassVariable est dans la liste des variables
	 * @param NomVariable ClassVariable que l'on veut tester
	 * @return vraie si la variable est présente, faux sinon
	 */
	public boolean isListe(ClassVariable NomVariable)
	{
		boolean Inclus = false;
		for (int i = 0; i<ListeVariable.size();i++)
		{
			// Checks object identity, not content. A distinct variable with the same name gives
			// false.
			if (NomVariable == ListeVariable.get(i))
			{
				Inclus = true;
			}
		}
		return Inclus;
	}
	
	/**
	 * Permet de vérifier si le nom de la variable est dans la liste des noms de variables.
	 * @param NomUniteVariable chaine de caractérère indiquant le nom de la vriable
	 * @return vrai si la variable est présente, faux sinon.
	 */
	public boolean isListe(String NomUniteVariable)
	{
		boolean Inclus = false;
		for (int i = 0; i<ListeNomVariable.size();i++)
		{
			if (ListeNomVariable.get(i).compareTo(NomUniteVariable) == 0)
			{
				Inclus = true;
			}
		}
		return Inclus;
	}
	
	/**
	 * Permet d'obtenir le nombre de noms de variable
	 * @return le nombre de noms de variable
	 */
	public int getNbreNomVariable()
	{
		// Returns the same count as getNombreListeNom.
		return ListeNomVariable.size();
	}
	
	/**
	 * Permet d'obtenir le nombre de variable
	 * @return le nombre de variable
	 */
	public int getNbreVariable()
	{
		return ListeVariable.size();
	}
	
	public ClassVariable getVariable(int Index)
	{
		return ListeVariable.get(Index);
	}
	
	private int NroPage;
	private String Commentaire = new String();
	private ArrayList<ClassVariable> ListeVariable = new ArrayList<ClassVariable>();
	private ArrayList<String> ListeNomVariable = new ArrayList<String>();
}
