package ATNT;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Rendu des colonnes calculées (non éditables) du tableau des valeurs : texte bleu en italique.
 * Le fond reste celui des bandes alternées du tableau, et une ligne sélectionnée garde les
 * couleurs de sélection.
 */
public class ClassRendererColonneTableau extends DefaultTableCellRenderer {

    public ClassRendererColonneTableau() {
        // Couleur utilisée par DefaultTableCellRenderer pour les cellules non sélectionnées
        setForeground(new Color(0, 0, 150));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // super reprend la police du tableau, l'italique est donc appliqué à chaque cellule
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(getFont().deriveFont(Font.ITALIC));
        return this;
    }
}
