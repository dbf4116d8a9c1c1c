/*
 * Keeps ClassVariable objects in three lists: TabVariable with all of them, TabConstante with
 * those whose genreVariable is 5, and TabVariableExp with the rest. InitialisationTabs derives the
 * two sub-lists from TabVariable, and most add and remove methods call it after changing a list.
 * ActualisationTabVariable goes the other way and rebuilds TabVariable from the sub-lists,
 * TabVariableExp entries first. Lookups go by position, by name or by unit name, and addPage
 * passes a page increase on to every variable.
 */
package ATNT;

import java.util.ArrayList;

public class InterfaceVariable {
    /**
     * The lists are created here rather than at declaration, so a new instance starts with all
     * three empty and none null.
     */
    public InterfaceVariable(){
        TabVariable=new ArrayList<ClassVariable>();
        TabConstante=new ArrayList<ClassVariable>();
        TabVariableExp=new ArrayList<ClassVariable>();
    }

    /**
     * Increments NbrePage and calls addPage on each variable currently in TabVariable; variables
     * held only in a sub-list are not reached.
     */
    public void addPage(){
        NbrePage++;
        for(int i=0;i<TabVariable.size();i++){
            ClassVariable VarEnCours=TabVariable.get(i);
            VarEnCours.addPage();
        }
    }

    /**
     * Rebuilds TabVariable as all TabVariableExp entries followed by all TabConstante entries: Exp
     * [a, b] and Constante [c] give [a, b, c]. Any variable that was only in TabVariable is
     * dropped.
     */
    public void ActualisationTabVariable(){
        TabVariable.clear();
        for(int nroExp=0;nroExp<TabVariableExp.size();nroExp++){
            TabVariable.add(TabVariableExp.get(nroExp));
        }
        for(int nroConstante=0;nroConstante<TabConstante.size();nroConstante++){
            TabVariable.add(TabConstante.get(nroConstante));
        }
    }

    /**
     * Rebuilds both sub-lists from TabVariable, keeping its order: a variable with genreVariable 5
     * goes to TabConstante and any other value to TabVariableExp. Whatever the sub-lists held
     * before is discarded, so TabVariable is the source here.
     */
    public void InitialisationTabs(){
        TabConstante.clear();
        TabVariableExp.clear();
        ClassVariable VarEnCours;
        for(int i=0;i<TabVariable.size();i++){
            VarEnCours=TabVariable.get(i);
            if(VarEnCours.getgenreVariable()==5){
                TabConstante.add(VarEnCours);
            }
            else{
                TabVariableExp.add(VarEnCours);
            }
        }
    }

    public void addElementTabVariable(ClassVariable Element){
        TabVariable.add(Element);
        InitialisationTabs();
    }

    public void addElementTabConstante(ClassVariable Element){
        TabConstante.add(Element);
        InitialisationTabs();
    }

    public void addElementTabVariableExp(ClassVariable Element){
        TabVariableExp.add(Element);
        InitialisationTabs();
    }

    public ClassVariable getElementVariable(int Index){
        return TabVariable.get(Index);
    }

    /**
     * Matches on getNomUniteVariable, and because the loop never stops early it returns the last
     * match; it returns null when nothing matches.
     */
    public ClassVariable getElementVariable(String nomUniteVar){
        int NroVariable=-1;
        for(int i=0;i<TabVariable.size();i++){
            if(TabVariable.get(i).getNomUniteVariable().equals(nomUniteVar)){
                NroVariable=i;
            }
        }
        if(NroVariable<0){
            return null;
        }
        return TabVariable.get(NroVariable);
    }

    /**
     * Uses contentEquals, which for a String argument gives the same result as equals.
     */
    public boolean isVariableExiste(String nom){
        boolean varExiste=false;
        for(int i=0;i<TabVariable.size();i++){
            if(TabVariable.get(i).getNomVariable().contentEquals(nom)){
                varExiste=true;
            }
        }
        return varExiste;
    }

    /**
     * Matches on getNomVariable and stops at the first match, so with duplicate names the earliest
     * one in TabVariable is returned; it returns null when nothing matches.
     */
    public ClassVariable getElementNomVariable(String nomVar){
        ClassVariable variableEnCours=null;
        int NroVariable=0;
        for(int i=0;i<TabVariable.size();i++){
            if(TabVariable.get(i).getNomVariable().equals(nomVar)){
                variableEnCours=TabVariable.get(i);
                break;
            }
        }
        return variableEnCours;
    }

    public ClassVariable getElementConstante(int index){
        return TabConstante.get(index);
    }

    public ClassVariable getElementVariableExp(int index){
        return TabVariableExp.get(index);
    }

    /**
     * Names come out in TabVariable order, one per variable, with duplicates kept.
     */
    public ArrayList<String> getListeNomVariable(){
        ArrayList<String> ListeNom=new ArrayList<String>(TabVariable.size());
        for(int i=0;i<TabVariable.size();i++){
            ListeNom.add(TabVariable.get(i).getNomVariable());
        }
        return ListeNom;
    }

    public int getNbreVariable(){
        return TabVariable.size();
    }

    public int getNbreConstante(){
        return TabConstante.size();
    }

    public int getNbreVariableExp(){
        return TabVariableExp.size();
    }

    /**
     * Returns the live list, and changing it does not update the sub-lists until
     * InitialisationTabs runs.
     */
    public ArrayList<ClassVariable> getTabVariable(){
        return TabVariable;
    }

    public ArrayList<ClassVariable> getTabConstante(){
        return TabConstante;
    }

    public ArrayList<ClassVariable> getTabVariableExp(){
        return TabVariableExp;
    }

    public void removeAllElementsTabVariable(){
        TabVariable.clear();
    }

    public void removeAllElementsTabConstante(){
        TabConstante.clear();
    }

    public void removeAllElementsTabVariableExp(){
        TabVariableExp.clear();
    }

    public void removeElementTabVariable(int index){
        TabVariable.remove(index);
        InitialisationTabs();
    }

    /**
     * Matches by reference (==), not equals, and keeps the last matching position. The variable
     * must be in TabVariable: a miss leaves NroIndex at -1, and remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void removeElementTabVariable(ClassVariable variable){
        int NroIndex=-1;
        for(int i=0;i<TabVariable.size();i++){
           ClassVariable VarEnCours=TabVariable.get(i);
           NroIndex=(variable==VarEnCours)?i:NroIndex;
        }
        TabVariable.remove(NroIndex);
        InitialisationTabs();
    }

    /**
     * Removes every variable with that name. The i-- after each removal makes the loop check again
     * the element that shifted into position i, so two adjacent matches are both removed.
     */
    public void removeElementTabVariable(String nomVariable){
        for(int i=0;i<TabVariable.size();i++){
            ClassVariable VarEnCours=TabVariable.get(i);
            if(VarEnCours.getNomVariable().compareTo(nomVariable)==0){
                TabVariable.remove(i);
                i--;
            }
        }
        InitialisationTabs();
    }

    public void removeElementTabConstante(int index){
        TabConstante.remove(index);
        InitialisationTabs();
    }

    public void removeElementTabConstante(ClassVariable variable){
        int NroIndex=-1;
        for(int i=0;i<TabConstante.size();i++){
            ClassVariable VarEnCours=TabConstante.get(i);
            NroIndex=(variable==VarEnCours)?i:NroIndex;
        }
        TabConstante.remove(NroIndex);
        InitialisationTabs();
    }

    public void removeElementTabVariableExp(int index){
        TabVariableExp.remove(index);
        InitialisationTabs();
    }

    /**
     * Clearing TabVariable and then calling InitialisationTabs empties all three lists.
     */
    public void removeTabVariable(){
        TabVariable.clear();
        InitialisationTabs();
    }

    /**
     * After the constants are cleared, TabVariable is rebuilt from TabVariableExp alone.
     */
    public void removeTabConstante(){
        TabConstante.clear();
        ActualisationTabVariable();
    }

    public void removeTabVariableExp(){
        TabVariableExp.clear();
        ActualisationTabVariable();
    }

    public void setNbreVarConstant(int nombreVarConstant){
        NbreVarConstant=nombreVarConstant;
    }

    /**
     * Swaps in the caller's list without re-splitting it; call InitialisationTabs afterwards if
     * the sub-lists must match.
     */
    public void setTabVariable(ArrayList<ClassVariable> tableauVar){
        TabVariable=tableauVar;
    }

    public void setNbreVar(int nombreVariable){
        NbreVar=nombreVariable;
    }

    public void setNbrePage(int nombrePage){
        NbrePage=nombrePage;
    }

    public int getNbrePage(){
        return NbrePage;
    }


    private int NbrePage=0;
    private ArrayList<ClassVariable> TabVariable;
    private int NbreVarExp=0;
    private int NbreVar=0;
    private int NbreVarConstant=0;
    private ArrayList<ClassVariable> TabConstante;
    private ArrayList<ClassVariable> TabVariableExp;
}
