/*
 * Keeps one list per kind of chart window (XY, polar, histogram, FFT and 3D), each holding
 * parameter objects that give access to their frame through getters. Callers add entries, fetch
 * them by list position or get the live lists themselves, and the refresh methods walk a list and
 * act on each window's frame in order. The remove methods for XY, FFT, 3D and histogram windows
 * match on a stored window number rather than list position. They then renumber the entries that
 * remain from zero and retitle their views, so numbers and titles stay consecutive.
 */
package ATNT;

import java.util.ArrayList;

public class GestionWinChart {
    public void addChart3D(ParaChart3D NelleFenetreGraphique3D){
        ListeChart3D.add(NelleFenetreGraphique3D);
    }

    public void addWinChart(ParaWinChart NelleFenetreGraphique){
        ListeWinChart.add(NelleFenetreGraphique);
    }

    public void addHistoChart(ParaHistoChart NelleFenetreHisto){
        ListeHistoChart.add(NelleFenetreHisto);
    }

    public void addChartFFT(ParaChartFFT NelleFenetreFFT){
        ListeChartFFT.add(NelleFenetreFFT);
    }

    public void addListeFenetrePolaire(ParaPolarChart GraphePolaire){
        ListeFenetrePolaire.add(GraphePolaire);
    }


    public ParaWinChart getElementWinChart(int Index){
        return ListeWinChart.get(Index);
    }

    public ParaHistoChart getElementHistoChart(int Index){
        return ListeHistoChart.get(Index);
    }

    public ParaChart3D getElementChart3D(int Index){
        return ListeChart3D.get(Index);
    }

    public ParaChartFFT getElementChartFFT(int Index){
        return ListeChartFFT.get(Index);
    }

    public ParaPolarChart getElementFenetrePolaire(int Index){
        return ListeFenetrePolaire.get(Index);
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * manager's contents; the other getListe* methods that return a field behave the same way.
     */
    public ArrayList<ParaPolarChart> getListeFenetrePolaire(){
        return ListeFenetrePolaire;
    }

    public ArrayList<ParaWinChart> getListeWinChart(){
        return ListeWinChart;
    }

    public ArrayList<ParaHistoChart> getListeHistoChart(){
        return ListeHistoChart;
    }

    public ArrayList<ParaChartFFT> getListeChartFFT(){
        return ListeChartFFT;
    }

    public ArrayList<ParaChart3D> getListeChart3D(){
        return ListeChart3D;
    }

    /**
     * Builds a fresh list of histogram frames, one per entry and in ListeHistoChart order, so
     * adding to or removing from the result leaves the manager unchanged.
     */
    public ArrayList<jFrameHistogramme> getListeFenetreHistogramme(){
        ArrayList<jFrameHistogramme> Liste=new ArrayList<jFrameHistogramme>();
        for(int i=0;i<ListeHistoChart.size();i++){
            Liste.add(ListeHistoChart.get(i).getFenetreHistogramme());
        }
        return Liste;
    }

    public ArrayList<jFrameFFT> getListeFenetreFFT(){
        ArrayList<jFrameFFT> Liste=new ArrayList<jFrameFFT>();
        for(int i=0;i<ListeChartFFT.size();i++){
            Liste.add(ListeChartFFT.get(i).getFenetreFFT());
        }
        return Liste;
    }

    /**
     * Concatenates the model lists of every XY window in list order: with two windows holding 2
     * and 3 models the result has 5 entries, the first window's models first. The model objects
     * themselves are added as they are, so an object held by two windows appears twice.
     */
    public ArrayList<ClassModel> getListeModeleAllWinChart(){
        ArrayList<ClassModel> listeCompletModele=new ArrayList<ClassModel>();
        ArrayList<ClassModel> ListeIntermediaire=new ArrayList<ClassModel>();
        for(int i=0;i<ListeWinChart.size();i++){
            ListeIntermediaire=ListeWinChart.get(i).getListeModele();
            for(int j=0;j<ListeIntermediaire.size();j++){
                listeCompletModele.add(ListeIntermediaire.get(j));
            }
        }
        return listeCompletModele;
    }

    public int getNbreChart3D(){
        return ListeChart3D.size();
    }

    public int getNbreWinChart(){
        return ListeWinChart.size();
    }

    public int getNbreFenetrePolaire(){
        return ListeFenetrePolaire.size();
    }

    public int getNbreHistoChart(){
        return ListeHistoChart.size();
    }

    public int getNbreChartFFT(){
        return ListeChartFFT.size();
    }

    /**
     * Replaces the list reference, so the manager then shares the caller's list and later changes
     * on either side are seen by both.
     */
    public void setListeFenetrePolaire(ArrayList<ParaPolarChart> ListeGraphePolaire){
        this.ListeFenetrePolaire=ListeGraphePolaire;
    }

    public void setElementFenetrePolaire(ParaPolarChart GraphePolaire,int Index){
        this.ListeFenetrePolaire.set(Index,GraphePolaire);
    }

    /**
     * Like setListeFenetrePolaire, this swaps in the caller's list rather than copying its
     * entries.
     */
    public void setWinChart(ArrayList<ParaWinChart> TableauWinChart){
        ListeWinChart=TableauWinChart;
    }

    public void refreshAllFrameFFT(){
        for(int i=0;i<ListeChartFFT.size();i++){
            jFrameFFT FenetreFFTEnCours=ListeChartFFT.get(i).getFenetreFFT();
            FenetreFFTEnCours.Refresh();
        }
    }

    /**
     * For each XY window in list order, calls initialisationCourbe on its frame before Refresh.
     */
    public void refreshAllFrameGraphique(){
        for(int i=0;i<ListeWinChart.size();i++){
            FrameGraphique graphiqueEnCours=ListeWinChart.get(i).getFenetreGraphique();
            graphiqueEnCours.initialisationCourbe();
            graphiqueEnCours.Refresh();
        }
    }

    public void refreshAllFrameHistogramme(){
        for(int i=0;i<ListeHistoChart.size();i++){
            ListeHistoChart.get(i).getFenetreHistogramme().Refresh();
        }
    }

    /**
     * Only windows whose curve dialog is non-null get initialisation; windows without a dialog are
     * skipped.
     */
    public void ActualisationDlgCourbe(){
        for(int i=0;i<ListeWinChart.size();i++){
            FrameGraphique FenetreGraphiqueEnCours=ListeWinChart.get(i).getFenetreGraphique();
            if(FenetreGraphiqueEnCours.getDlgCourbe()!=null){
                FenetreGraphiqueEnCours.getDlgCourbe().initialisation();
            }
        }
    }

    /**
     * Index is a list position here, unlike the remove methods, which compare against the stored
     * window number.
     */
    public void refreshElement(int Index){
        ListeWinChart.get(Index).getFenetreGraphique().Refresh();
    }

    public void refreshCurseur(int IndexWinChart,int IndexPlot,int nroCurseur){
        ListeWinChart.get(IndexWinChart).getFenetreGraphique().refreshCurseur(IndexPlot,nroCurseur);
    }

    /**
     * Index is the window number, compared with getNroFenetre, not a list position. The XY image
     * with that number is removed from FrameMDI.Panelmini first, and a matching window's curve
     * dialog view is closed before its entry leaves the list.
     */
    public void removeElementWinChart(int Index) {
        FrameMDI.Panelmini.removeImageXY(Index);
        for(int i=0;i<(ListeWinChart.size());i++){
            if(ListeWinChart.get(i).getNroFenetre()==Index){
                FrameGraphique FenetreGraphiqueEnCours=ListeWinChart.get(i).getFenetreGraphique();
                if(FenetreGraphiqueEnCours.getDlgCourbe()!=null){
                    FenetreGraphiqueEnCours.getDlgCourbe().getVue().close();
                }
                ListeWinChart.remove(i);
            }
        }
        // Renumbers the remaining windows 0..n-1 in list order and titles them with number+1:
        // after removing window 1 out of 0, 1 and 2, the others become 0 and 1 and are titled n°1
        // and n°2. The entry, its frame, its view title and any curve dialog are all updated, so
        // they agree on the new number.
        for(int j=0;j<ListeWinChart.size();j++){
            ParaWinChart Element=ListeWinChart.get(j);
            Element.setNroFenetre(j);
            Element.getFenetreGraphique().setNroFenetreGraphique(j);
            Element.getFenetreGraphique().getVueGraphique().getViewProperties().setTitle("Fen"+'\u00EA'+"tre graphique n"+'\u00b0'+Integer.toString(j+1));
            if(Element.getFenetreGraphique().getDlgCourbe()!=null){
                Element.getFenetreGraphique().getDlgCourbe().setNroFenetre(j);
                Element.getFenetreGraphique().getDlgCourbe().getVue().getViewProperties().setTitle("Ajouter courbe - Fen"+'\u00EA'+"tre graphique n"+'\u00b0'+Integer.toString(j+1));
            }
        }
    }

    /**
     * Same scheme as removeElementWinChart for FFT windows: drop the FFT image numbered Index,
     * drop the entry whose window number equals Index, then renumber and retitle the rest from
     * zero.
     */
    public void removeElementChartFFT(int Index){
        FrameMDI.Panelmini.removeImageFFT(Index);
        for(int i=0;i<(ListeChartFFT.size());i++){
            if(ListeChartFFT.get(i).getNroFenetre()==Index){
                ListeChartFFT.remove(i);
            }
        }
        for(int j=0;j<ListeChartFFT.size();j++){
            ParaChartFFT Element=ListeChartFFT.get(j);
            Element.setNroFenetre(j);
            Element.getFenetreFFT().setNroFenetreGraphique(j);
            Element.getFenetreFFT().getVueFFT().getViewProperties().setTitle("Fen"+'\u00EA'+"tre FFT n"+'\u00b0'+Integer.toString(j+1));
        }
    }

    /**
     * 3D windows follow the same match-then-renumber steps, setting the number on both the entry
     * and its frame through setnroFenetre.
     */
    public void removeElementChart3D(int Index){
        for(int i=0;i<(ListeChart3D.size());i++){
            if(ListeChart3D.get(i).getNroFenetre()==Index){
                ListeChart3D.get(i).getFenetreGraphique();
                ListeChart3D.remove(i);
            }
        }
        for(int j=0;j<ListeChart3D.size();j++){
            ParaChart3D Element=ListeChart3D.get(j);
            Element.setNroFenetre(j);
            Element.getFenetreGraphique().setnroFenetre(j);
            Element.getFenetreGraphique().getVue().getViewProperties().setTitle("Fen"+'\u00EA'+"tre 3D n"+'\u00b0'+Integer.toString(j+1));
        }
    }

    /**
     * Histogram windows: the image is removed from FrameMDI.Panelmini, the matching entry dropped,
     * and the rest renumbered and retitled as in the other remove methods.
     */
    public void removeElementHistoChart(int Index){
        FrameMDI.Panelmini.removeImageHisto(Index);
        for(int i=0;i<(ListeHistoChart.size());i++){
            if(ListeHistoChart.get(i).getNroFenetre()==Index){
                ListeHistoChart.get(i).getFenetreHistogramme();
                ListeHistoChart.remove(i);
            }
        }

        for(int j=0;j<ListeHistoChart.size();j++){
            ParaHistoChart Element=ListeHistoChart.get(j);
            Element.setNroFenetre(j);
            Element.getFenetreHistogramme().setNroFenetreGraphique(j);
            Element.getFenetreHistogramme().getVueHistogramme().getViewProperties().setTitle("Fen"+'\u00EA'+"tre histogramme n"+'\u00b0'+Integer.toString(j+1));
        }
    }

    /**
     * Only empties the list; frames, dialogs and images in FrameMDI.Panelmini are left as they
     * are.
     */
    public void removeWinChart(){
        ListeWinChart.clear();
    }

    public void removeHistoChart(){
        ListeHistoChart.clear();
    }

    /**
     * Index is a list position that must already exist, since ArrayList.set throws
     * IndexOutOfBoundsException otherwise and never appends.
     */
    public void setElementWinChart(ParaWinChart ChangementParametre,int Index){
        this.ListeWinChart.set(Index,ChangementParametre);
    }

    public void setElementHistoChart(ParaHistoChart ChangementParametre,int Index){
        this.ListeHistoChart.set(Index,ChangementParametre);
    }

    /**
     * Each list starts empty; after any remove method runs, every remaining entry's window number
     * equals its list position.
     */
    private ArrayList<ParaWinChart> ListeWinChart=new ArrayList<ParaWinChart>();
    private ArrayList<ParaPolarChart> ListeFenetrePolaire=new ArrayList<ParaPolarChart>();
    private ArrayList<ParaHistoChart> ListeHistoChart=new ArrayList<ParaHistoChart>();
    private ArrayList<ParaChartFFT> ListeChartFFT=new ArrayList<ParaChartFFT>();
    private ArrayList<ParaChart3D> ListeChart3D=new ArrayList<ParaChart3D>();
}
