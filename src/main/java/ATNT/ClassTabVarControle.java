package ATNT;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table model with three parallel lists, one per column. Row i is index i in each list, so every
 * change must touch all three lists to keep their lengths equal.
 */
public class ClassTabVarControle extends AbstractTableModel
{
    ArrayList<Double> ColonneMin;//variable de 1ere colonne
    ArrayList<Double> ColonneMax;//variable de 2eme colonne
    ArrayList<Integer> ColonneNbrePoints;//variable de 3eme colonne
  public ClassTabVarControle()
  {
    ColonneMin=new ArrayList<Double>();
    ColonneMax=new ArrayList<Double>();
    ColonneNbrePoints=new ArrayList<Integer>();
  }
  
  public void addRow(double min, double max, int nbrepts)
  {
    ColonneMin.add(min);
    ColonneMax.add(max);
    ColonneNbrePoints.add(nbrepts);

    fireTableRowsInserted(ColonneMin.size()-1, ColonneMin.size()-1);//Pour actualiser le tableau
  }
  
  public void removeRow(int Index)
  {
    ColonneMin.remove(Index);
    ColonneMax.remove(Index);
    ColonneNbrePoints.remove(Index);

    fireTableRowsDeleted(Index, Index);//Pour actualiser le tableau
  }
  
  public void clear()//effacer toutes les donnees
  {
    int NbreLigne = ColonneMin.size();
    ColonneMin.clear();
    ColonneMax.clear();
    ColonneNbrePoints.clear();

    if (NbreLigne > 0) fireTableRowsDeleted(0, NbreLigne-1);//Pour actualiser le tableau
  }
    
  public int getColumnCount()
  {
    return 3;//3 colonnes
  }
  
  public int getRowCount()
  {//retourne le nombre de lignes dans le tableau     
    // Any of the three lists gives the same size, because they are always changed together.
    return ColonneMin.size();//ca donne la meme chose qu'avec les autres variables            
  }
  
  public Object getValueAt(int rowIndex, int columnIndex)//remplir une cellule donne la valeur de la ligne(x)/colonne(y) sous forme d'un objet
  {
    // A column index outside 0–2 returns a plain Object.
    Object nelleVal=new Object();//création d'une variable qui retourne la nouvelle valeur(valeur a renseigner dans la cellule du tableu)
    
    if(columnIndex==0)//Colonne Min
    {
      nelleVal=ColonneMin.get(rowIndex);
    }
    if(columnIndex==1)//Colonne Max
    {
      nelleVal=ColonneMax.get(rowIndex);
    }
    if(columnIndex==2)//Colonne NbrePts
    {
      nelleVal=ColonneNbrePoints.get(rowIndex);
    }
    return nelleVal;
  }
  
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)//On défini la possibilité de modifier une cellule du tableau
  {
    return true;
  }
  
  public boolean isColumnEditable(int Index)
  {
    return true;//colonne toujours editable
  }
  
  @Override
    
  public String getColumnName(int Index)
  {
    // A column index outside 0–2 gives an empty name.
    String Nom=new String();
    switch(Index)
    {
      case 0://première colonne
          Nom="minimum";
      break;
      
      case 1://deuxieme colonne
          Nom="maximum";
      break;
      case 2://troisieme colonne
          Nom="nombre points";
      break;
    }
      return Nom; //Nom des différents colonnes du tableau de description des variables
  }
  
  @Override
  public void setValueAt(Object val, int LigneIndex, int ColonneIndex)//modifier une cellule du tableau
  {
    switch(ColonneIndex)
    {
      case 0:
        // The cell's text is parsed, so text that is not a number throws NumberFormatException.
        ColonneMin.set(LigneIndex, new Double(val.toString()));
      break;
      case 1:
        ColonneMax.set(LigneIndex, new Double(val.toString()));
      break;
      case 2:
        // The point count needs an integer text: "3" is accepted but "3.0" is rejected.
        ColonneNbrePoints.set(LigneIndex, new Integer(val.toString()));
      break;
    }
    fireTableCellUpdated(LigneIndex, ColonneIndex);//Pour actualiser le tableau
  }
}
