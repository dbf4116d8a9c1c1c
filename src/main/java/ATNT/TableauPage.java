/*
 * Table model over one flat Vector of cells stored row by row, with the column count taken from
 * the column-name Vector. InitialisationTableau must run before any rows or cells are read.
 */
package ATNT;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class TableauPage extends DefaultTableModel {

	private static final long serialVersionUID = 27050518L;

	private Vector TableauData = new Vector(0,1);

	private Vector NomColonne;

	public TableauPage()
	{

	}

	public void InitialisationTableau(Vector NomCol, Vector Data)
	{
		NomColonne = NomCol;
		TableauData = Data;
	}

	public int getRowCount()
	{
		int NombreCol = getColumnCount();

		int NbreLigne =  0;
		// The guard avoids division by zero when no column names are set, and integer division
		// drops a partial last row. Example: 7 cells and 3 columns give 2 rows.
		if (NombreCol >0) NbreLigne = TableauData.size() / getColumnCount();

		return NbreLigne;
	}

	public int getColumnCount()
	{
		int NbreCol = 0;

		if (NomColonne != null) NbreCol = NomColonne.size();

		return NbreCol;
	}

    public Object getValueAt(int rowIndex, int columnIndex)
	//Retourne la valeur stock par le modele a l'endroit demande
	{
		// Row-major index: with 3 columns, row 2 column 1 is element 7. A cell that is not a
		// String throws ClassCastException.
		return (String)TableauData.elementAt(rowIndex*getColumnCount()+columnIndex) ;
    }

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	//Range la valeur saisie dans TableauData, au meme endroit que getValueAt
	{
		TableauData.setElementAt(aValue, rowIndex*getColumnCount()+columnIndex);
		fireTableCellUpdated(rowIndex, columnIndex);
	}
	public void addColumn(Object ColumnData,Vector columnData)
	{
		  this.fireTableDataChanged();
	}
}
