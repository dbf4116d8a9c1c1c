/*
 * Swing table model whose column count and names come from the vector given to setTabCol, while
 * its row count is read from the RowCount field rather than from stored rows.
 */
package ATNT;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ModelTableauListe extends DefaultTableModel {
      
                private static final long serialVersionUID = 28050501L;
                //Stockage des lignes
		int RowCount;

		//Stockage des colonnes
		Vector VecteurColonne;

		//Stockage des donnees
		Vector VecteurLigne = new Vector(0, 1);



		public ModelTableauListe() {

			VecteurColonne = new Vector(0, 1);

		}

		public void setTabCol(Vector TabCol) {

			VecteurColonne = TabCol;
			// Shares the same vector with DefaultTableModel, so the inherited column naming reads
			// these entries.
			columnIdentifiers = TabCol;

		}


		public int getRowCount() {

			return (RowCount);

		}

		public int getColumnCount() {

			return (VecteurColonne.size());

		}

    }
