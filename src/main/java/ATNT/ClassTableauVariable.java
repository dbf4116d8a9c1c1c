package ATNT;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

//Modèle de tableau affichant les valeurs des variables, une colonne par variable
public class ClassTableauVariable extends AbstractTableModel
{
    /**
     * Colonne, NomColonne and ColonneEditable are indexed in parallel by column. Columns may have
     * different lengths.
     */
    ArrayList<ArrayList<String>> Colonne;//Les colonnes du tableau
    ArrayList<String> NomColonne;//Les noms des colonnes du tableau
    ArrayList<Boolean> ColonneEditable;//les colonnes que l'on peut editer
  public ClassTableauVariable()
  {//permet de creer les listes vides
    Colonne=new ArrayList<ArrayList<String>>();
    NomColonne=new ArrayList<String>();
    ColonneEditable=new ArrayList<Boolean>();
  }//permet d effacer toutes les donnees
  /**
   * The cell lists, names and editable flags are all cleared.
   */
  public void clear(){Colonne.clear();NomColonne.clear();ColonneEditable.clear();fireTableStructureChanged();}
  public int getRowCount()
  {
    //retourne le nombre de lignes dans le tableau
      int NbreLigne=0;
      // The row count is the length of the first column only. Example: if column 0 has 3 entries
      // and column 1 has 5, the table shows 3 rows.
      if (Colonne.size()>0){NbreLigne=Colonne.get(0).size();}//si il y a au moins une colonne
      return NbreLigne;
  }
  public int getColumnCount()
  {
    //retourne le nombre de colonnes dans le tableau
      return Colonne.size();
  }
  public Object getValueAt(int rowIndex, int columnIndex)//remplir une cellule donne la valeur de la ligne(x)/colonne(y) sous forme d'un objet
  {
      // A cell past the end of a shorter column reads as empty text.
      if (Colonne.get(columnIndex).size()<=rowIndex){return new String("");}
      return Colonne.get(columnIndex).get(rowIndex);
  }
  public void setValueAt(Object val, int LigneIndex, int ColonneIndex)//modifier une cellule du tableau
  {
      int diff=LigneIndex-Colonne.get(ColonneIndex).size();
      // The column is padded with "" so that LigneIndex exists. Example: size 2 and LigneIndex 4
      // give diff 2, so 3 cells are added, reaching size 5.
      if(diff>=0){for(int nro=0;nro<diff+1;nro++){Colonne.get(ColonneIndex).add("");}}//création de cellules si besoin
      Colonne.get(ColonneIndex).set(LigneIndex,val.toString());//remplissage des cellules
      fireTableCellUpdated(LigneIndex, ColonneIndex);//Pour actualiser le tableau
  }
  //permet se répendre une liste de valeur d'un seul cou dans un tableau
  public void setValue(ArrayList<String> Valeurs,int ColonneIndex)
  {
      for(int i=0;i<Valeurs.size();i++)
      {
          // Existing cells are overwritten and the rest are appended. Cells past Valeurs.size()
          // are kept.
          if(Colonne.get(ColonneIndex).size()>i){Colonne.get(ColonneIndex).set(i,Valeurs.get(i));}
          else{Colonne.get(ColonneIndex).add(i,Valeurs.get(i));}
      }
      fireTableDataChanged();//Pour actualiser le tableau, lignes ajoutées comprises
  }
  @Override
  public boolean isCellEditable(int LigneIndex, int ColonneIndex)//On défini la possibilité de modifier une cellule du tableau
  {
      return ColonneEditable.get(ColonneIndex).booleanValue();
  }
  public void addRow()//creer une ligne vide
  {
      for(int i=0;i<Colonne.size();i++){Colonne.get(i).add("");}
      fireTableStructureChanged();//Pour actualiser le tableau
  }
  public void addRow(int nbreLigne)//creer plusieurs ligne vide
  {
      //remplir avec du vide, toutes les colonnes
      for(int i=0;i<Colonne.size();i++)
      {
          for(int nro=0;nro<nbreLigne;nro++){Colonne.get(i).add("");}
      }
      fireTableStructureChanged();//Pour actualiser le tableau
  }
  public void removeRow(int Index) //efface une lignes dans tous les colonnes
  {
      for(int i=0;i<Colonne.size();i++)
      {
        // Every column must have an entry at Index.
        Colonne.get(i).remove(Index);
      }
      fireTableStructureChanged();//Pour actualiser le tableau
  }
  public void addColumn(String NameColumn, boolean isEditable)//créer une colonne vide
  {
      // The argument is only a capacity, so the new column starts empty and its cells read ""
      // until filled.
      ArrayList<String> NelleListe=new ArrayList<String>(getRowCount());
      Colonne.add(NelleListe);//création nouvelle liste
      NomColonne.add(NameColumn);
      ColonneEditable.add( (Boolean)isEditable);
      fireTableStructureChanged();//Pour actualiser le tableau
  }
  
  public void addColumn(String NameColumn,ArrayList<String> Valeurs, boolean isEditable)//créer une colonne avec les valeurs données
  {
      // The given list itself is stored, so later changes to it show in the table.
      Colonne.add(Valeurs);//ajout de la liste de valeurs
      NomColonne.add(NameColumn);
      ColonneEditable.add( (Boolean)isEditable);
      fireTableStructureChanged();//Pour actualiser le tableau
  }
  public String getColumnName(int Index)//recevoir le nom de la colonne sur l'index
  {
      return NomColonne.get(Index);
  }
  public void setColumnName(int Index,String NameColumn)//changer le nom de la colonne sur l'index
  {
      NomColonne.set(Index,NameColumn);
  }
  public void removeColumn(int Index)//effacer une colonne complete sur l'index
  {
      //effacer dans toutes les données
      Colonne.remove(Index);
      NomColonne.remove(Index);
      ColonneEditable.remove(Index);
      fireTableStructureChanged();//Pour actualiser le tableau
  }  
  public boolean isColumnEditable(int Index)//une collonne peut etre editable
  {
      return ColonneEditable.get(Index).booleanValue();
  }
  
  //permet d'effacer les cellules d'une collonnes
  public void clearColumn(int Index)
  {
      Colonne.get(Index).clear();
  }
}
