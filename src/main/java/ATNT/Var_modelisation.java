/*
 * Holds a model expression, its variable names, measured X and Y data and initial values, and
 * passes each of them to a single Math_modelisation instance. Results are read back from that same
 * instance. Create_TableauDeriveePartielle loops over TabVar, so the variable list must first be
 * filled by getTableauVariable, getNbreVar or setTableauVariable.
 */
package ATNT;

import java.util.ArrayList;
import java.util.Hashtable;

public class Var_modelisation {

	//variables membres
	private Math_modelisation CalculModel = new Math_modelisation();
	private String Ymodl;
	private ArrayList<String> TabVar = new ArrayList<String>();
	private Hashtable TabInitVar;
	private Hashtable TabJ = new Hashtable();
	private Hashtable<String, String> Tab_dY = new Hashtable<String, String>();
	private ArrayList<Double> TabXr;
	private ArrayList<Double> TabYr;
	private String NomX;
	private String NomY;

	public Var_modelisation()
	{
	}

	public void setExpressionYm(String Ym)
	{
		Ymodl = new String(Ym);
		CalculModel.setExpressionModel(Ymodl);
	}

	public String getY_modelisation()
	{
		return Ymodl;
	}

	public void addVar(String NomVar)
	{
		TabVar.add(NomVar);
	}

	/**
	 * Rebuilds TabVar from CalculModel on every call. clear() runs on the old list first, so a
	 * list earlier passed to setTableauVariable is emptied as well.
	 */
	public int getNbreVar()
	{
		TabVar.clear();
		TabVar = CalculModel.Recherche_Nom_Variable();
		return TabVar.size();
	}

	public void setTableauVariable(ArrayList<String> TabVariable)
	{
		TabVar = TabVariable;
	}

	public ArrayList<String> getTableauVariable()
	{
		TabVar.clear();
		TabVar = CalculModel.Recherche_Nom_Variable();
		return TabVar;
	}

	/**
	 * Tab_dY is never cleared, so entries for names from an earlier variable list stay and are
	 * passed on together with the new ones.
	 */
	public void Create_TableauDeriveePartielle()
	{
		for (int i=0; i<TabVar.size(); i++)
		{
			String NomVar = new String(TabVar.get(i).toString());
			Tab_dY.put(NomVar, CalculModel.CalculDerivPartiel(NomVar));
		}
		CalculModel.setTableauDeriveePartielle(Tab_dY);
	}

	public Hashtable get_Tab_dY()
	{
		return Tab_dY;
	}

	public Hashtable getTabJ()
	{
		return TabJ;
	}

	public double getValeurIncertitude(String nom)
	{
		// Throws NullPointerException when nom has no entry, because Hashtable.get returns null
		// for a missing key.
		return CalculModel.getIncertitude().get(nom).doubleValue();
	}

	public Hashtable<String, Double> getValeursIncertitudes()
	{
		return CalculModel.getIncertitude();
	}

	public void setTableauXr(ArrayList<Double> TableauValeurX)
	{
		TabXr = TableauValeurX;
		CalculModel.setValeurX(TabXr);
	}
	public void setTableauYr(ArrayList<Double> TableauValeurY)
	{
		TabYr = TableauValeurY;
		CalculModel.setValeurY(TabYr);
	}

	public void  setInitialisationVariable(Hashtable TableauInitialVar)
	{
		TabInitVar = TableauInitialVar;
	}

	public ArrayList<Double> getValeursYm()
	{
		return CalculModel.getTableauYm();
	}

	public void setNomVarX(String StrX)
	{
		NomX = new String(StrX);
		CalculModel.setNomX(NomX);
	}

	public Hashtable getTableauGradient()
	{
		return CalculModel.get_TableauGradient(TabInitVar);
	}

	public Hashtable<String, Double> run(Hashtable<String, Double> TabValeurInit)
	{
		return CalculModel.CalculParametres(TabValeurInit);
	}

	public int getNroArret()
	{
		return CalculModel.getNroArret();
	}

	public boolean getExisteVariableX()
	{
		return CalculModel.getExistenceVariableX();
	}

	public double getEcartRelatif()
	{
		return CalculModel.getValeurEcartRelatif();
	}

	public String getNomX()
	{
		return NomX;
	}
	/**
	 * Unlike setNomVarX, this name is only stored here and is never passed to CalculModel.
	 */
	public void setNomY(String nomY)
	{
		NomY = nomY;
	}

	public String getNomY()
	{
		return NomY;
	}
}
