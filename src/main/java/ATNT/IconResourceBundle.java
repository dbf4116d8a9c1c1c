/*
 * Supplies toolbar and window icons as a ResourceBundle: the constructor lists the sixteen keys,
 * getKeys hands them out, and handleGetObject turns a key into an ImageIcon loaded from a PNG next
 * to this class. Key and image are linked only by position, so the order in the constructor and
 * the order of the branches in handleGetObject must stay in step.
 */
package ATNT;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;

public class IconResourceBundle extends ResourceBundle {
    /**
     * Keys need not match file names: "Quitterx24" at position 1 loads Arretx24.png and
     * "Sauverx24" at position 10 loads save_bluex20.png.
     */
    public IconResourceBundle() {
        table.addElement("Quitterx32");
        table.addElement("Quitterx24");
        table.addElement("Quitterx16");
        table.addElement("Imprimantex32");
        table.addElement("Validerx24");
        table.addElement("Poubellex24");
        table.addElement("Annulerx24");
        table.addElement("Calculatricex24");
        table.addElement("ATNx32");
        table.addElement("Sauverx32");
        table.addElement("Sauverx24");
        table.addElement("Sauverx16");
        table.addElement("Ajouterx24");
        table.addElement("Courbex24");
        table.addElement("Acrobatx24");
        table.addElement("Refreshx24");
    }

    /**
     * Compares the key with each stored name in turn and builds a new ImageIcon on every call,
     * using a path relative to this class's package. An unknown key gives null, which
     * ResourceBundle.getObject turns into a MissingResourceException when no parent bundle has the
     * key.
     */
    protected Object handleGetObject(String key) {
        if (key.equals(table.elementAt(0)))
            return new ImageIcon(getClass().getResource("QuitterGnomex32.png"));
        else if (key.equals(table.elementAt(1)))
            return new ImageIcon(getClass().getResource("Arretx24.png"));
        else if (key.equals(table.elementAt(2)))
            return new ImageIcon(getClass().getResource("QuitterGnomex16.png"));
        else if (key.equals(table.elementAt(3)))
            return new ImageIcon(getClass().getResource("ImprimanteGlassx32.png"));
        else if (key.equals(table.elementAt(4)))
            return new ImageIcon(getClass().getResource("yesx24.png"));
        else if (key.equals(table.elementAt(5)))
            return new ImageIcon(getClass().getResource("PoubelleVarx24.png"));
        else if (key.equals(table.elementAt(6)))
            return new ImageIcon(getClass().getResource("Cancelx24.png"));
        else if (key.equals(table.elementAt(7)))
            return new ImageIcon(getClass().getResource("calculatricex24.png"));
        else if (key.equals(table.elementAt(8)))
            return new ImageIcon(getClass().getResource("logo_ATNx32.png"));
        else if (key.equals(table.elementAt(9)))
            return new ImageIcon(getClass().getResource("DisquetteGlassx32.png"));
        else if (key.equals(table.elementAt(10)))
            return new ImageIcon(getClass().getResource("save_bluex20.png"));
        else if (key.equals(table.elementAt(11)))
            return new ImageIcon(getClass().getResource("save_bluex16.png"));
        else if (key.equals(table.elementAt(12)))
            return new ImageIcon(getClass().getResource("AjouterCourbex24.png"));
        else if (key.equals(table.elementAt(13)))
            return new ImageIcon(getClass().getResource("courbeXYx24.png"));
        else if (key.equals(table.elementAt(14)))
            return new ImageIcon(getClass().getResource("acroreadx24.png"));
        else if (key.equals(table.elementAt(15)))
            return new ImageIcon(getClass().getResource("Refreshx20.png"));
        else return null;
    }

    /**
     * Returns an Enumeration over the live Vector of keys, in constructor order.
     */
    public Enumeration<String> getKeys() {
        return table.elements();
    }

    /**
     * Protected, so a subclass can add keys, but each new key still needs a matching branch in
     * handleGetObject at the same position.
     */
    protected Vector<String> table = new Vector<String>();
}
