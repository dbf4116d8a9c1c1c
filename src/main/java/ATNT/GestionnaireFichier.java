/*
 * Holds the open file windows in an ArrayList addressed by position, with add, lookup, removal and
 * a count.
 */
package ATNT;

import java.util.ArrayList;

public class GestionnaireFichier {
    public void add(ClassFenetreFichier ClassFichier){
        TabFenetreFichier.add(ClassFichier);
    }

    public ClassFenetreFichier elementAt(int Index){
        return TabFenetreFichier.get(Index);
    }

    /**
     * Called when the document's tab closes: its automatic save ends with it.
     */
    public void remove(int Index){
        // ArrayList.remove returns the dropped entry, so automatic save is turned off on exactly
        // that entry; positions after Index shift down by one.
        TabFenetreFichier.remove(Index).setActivationEnregAuto(false);
    }

    public void removeAllElements(){
        TabFenetreFichier.clear();
    }

    public int getSize(){
        return TabFenetreFichier.size();
    }

    private ArrayList<ClassFenetreFichier> TabFenetreFichier=new ArrayList<ClassFenetreFichier>();
}
