/*
 * Holds everything shown for one open file: a docking root window with the value table and the
 * HTML editor as two fixed views, plus the variables, the pages, the chart manager and an
 * auto-save thread tied to this object. The constructor only builds these parts.
 * InitialisationFenetreTableur and InitialisationFenetreEditeur then show the frames and hand them
 * this object. Removing a page and renaming or removing a variable start here and are pushed to
 * the variables, pages, table, editor and chart windows, so page numbers and names stay consistent
 * across them.
 */
package ATNT;

import java.util.ArrayList;

import net.infonode.docking.RootWindow;
import net.infonode.docking.View;
import net.infonode.docking.properties.RootWindowProperties;
import net.infonode.docking.theme.BlueHighlightDockingTheme;
import net.infonode.docking.theme.ClassicDockingTheme;
import net.infonode.docking.theme.DefaultDockingTheme;
import net.infonode.docking.theme.DockingWindowsTheme;
import net.infonode.docking.theme.GradientDockingTheme;
import net.infonode.docking.theme.LookAndFeelDockingTheme;
import net.infonode.docking.theme.ShapedGradientDockingTheme;
import net.infonode.docking.theme.SlimFlatDockingTheme;
import net.infonode.docking.theme.SoftBlueIceDockingTheme;
import net.infonode.docking.util.DockingUtil;
import net.infonode.docking.util.PropertiesUtil;
import net.infonode.docking.util.ViewMap;
import net.infonode.util.Direction;

public class ClassFenetreFichier {

    /**
     * Docking root window built from ListeVue; its views hold the content panes of the table and
     * editor frames.
     */
    private RootWindow Bureau;
    private ViewMap ListeVue;
    private FrameTableauValeurs FenetreTableur;
    private FrameEditeurHTML FenetreEditeur;
    private InterfaceVariable InterVariable;
    /**
     * Pages of the file; a page's index in this list is the page number stored in variables,
     * models and chart series.
     */
    private ArrayList<ClassPage> TabPage;
    private GestionWinChart GestionnaireFenetreGraphique;
    private ArrayList<FrameGraphique> FenetreGraphique;
    private String NomFichier;
    private FrameVariable FenetreListeVariable;
    /**
     * View ids in ListeVue: the table view is registered under 0 and the editor under 1.
     */
    private final int VUE_TABLEAU_ID = 0;
    private final int VUE_EDITEUR_ID=1;
    private final int VUE_VARIABLE_ID = 2;
    private final int VUE_MINI_ID = 3;
    private boolean ActivationEnregAuto = true;
    /**
     * Auto-save thread, given a reference to this object in the constructor.
     */
    private ClassEnregistrementAuto ThreadEnreg;

    public ClassFenetreFichier() {

        ListeVue = new ViewMap();

        FenetreTableur = new FrameTableauValeurs();

        View VueTableau = new View(FenetreTableur.getTitle(), null, FenetreTableur.getContentPane());
        // Close and undock are disabled on both views, so the two fixed views stay in the root
        // window.
        VueTableau.getWindowProperties().setCloseEnabled(false);
        VueTableau.getWindowProperties().setUndockEnabled(false);
        ListeVue.addView(VUE_TABLEAU_ID, VueTableau);

        FenetreEditeur = new FrameEditeurHTML();

        View VueEditeur = new View(FenetreEditeur.getTitle(), null, FenetreEditeur.getContentPane());
        VueEditeur.getWindowProperties().setCloseEnabled(false);
        VueEditeur.getWindowProperties().setUndockEnabled(false);
        ListeVue.addView(VUE_EDITEUR_ID, VueEditeur);
        
        InterVariable = new InterfaceVariable();

        Bureau = DockingUtil.createRootWindow(ListeVue, true);

        Bureau.getWindowBar(Direction.LEFT).setEnabled(true);
        // Tab close buttons are hidden as well, for every tab window in the root.
        Bureau.getRootWindowProperties().getTabWindowProperties().getCloseButtonProperties().setVisible(false);
        
        // The theme chosen in the configuration and the title-bar style are both attached as super
        // objects of the root window's properties.
        Bureau.getRootWindowProperties().addSuperObject(Theme().getRootWindowProperties());
        RootWindowProperties TitreBar = PropertiesUtil.createTitleBarStyleRootWindowProperties();
        Bureau.getRootWindowProperties().addSuperObject(TitreBar);

        TabPage = new ArrayList<ClassPage>();

        GestionnaireFenetreGraphique = new GestionWinChart();
        FenetreGraphique = new ArrayList<FrameGraphique>();
        NomFichier = new String();
        ThreadEnreg = new ClassEnregistrementAuto();
        ThreadEnreg.setFichier(this);
    }

    private DockingWindowsTheme Theme() {
        DockingWindowsTheme theme = new DefaultDockingTheme();
        DockingWindowsTheme OldTheme;
        // The configuration key LAF_Vue picks a theme: 0 to 7 map to the cases below, and any
        // other integer falls back to the default theme.
        int NroLAF = Integer.parseInt(ApplicationTracer.FichierConfiguration.getProperty("LAF_Vue"));
        switch (NroLAF) {
            case 0:
                OldTheme = new DefaultDockingTheme();
                break;
            case 1:
                OldTheme = new ClassicDockingTheme();
                break;
            case 2:
                OldTheme = new GradientDockingTheme();
                break;
            case 3:
                OldTheme = new ShapedGradientDockingTheme();
                break;
            case 4:
                OldTheme = new SoftBlueIceDockingTheme();
                break;
            case 5:
                OldTheme = new BlueHighlightDockingTheme();
                break;
            case 6:
                OldTheme = new LookAndFeelDockingTheme();
                break;
            case 7:
                OldTheme = new SlimFlatDockingTheme();
                break;
            default:
                OldTheme = new DefaultDockingTheme();
        }
        return (OldTheme);
    }

    public void restoreVue(String TitreVue) {
        int NbreVue = ListeVue.getViewCount();
        for (int i = 0; i < NbreVue; i++) {
            View VueEnCours = ListeVue.getViewAtIndex(i);
            // Every view whose title equals TitreVue is restored, not only the first.
            if (VueEnCours.getTitle().compareTo(TitreVue) == 0) {
                VueEnCours.restore();
            }
        }
    }

    public void removeView(String TitreVue) {
        int NbreVue = ListeVue.getViewCount();
        for (int i = 0; i < NbreVue; i++) {
            View VueEnCours = ListeVue.getViewAtIndex(i);
            if (VueEnCours.getTitle().compareTo(TitreVue) == 0) {
                // After a removal both the index and the count step back one, so the loop bound
                // follows the shrunken map and the next view is still examined.
                ListeVue.removeView(i);
                NbreVue--;
                i--;
            }
        }
    }

    public FrameEditeurHTML getFrameEditeur(){
        return FenetreEditeur;
    }

    public FrameTableauValeurs getFrameTableau(){
        return FenetreTableur;
    }

    public InterfaceVariable getInterfaceVariable() {
        return InterVariable;
    }

    public void InitialisationFenetreTableur() {
        FenetreTableur.setVisible(true);
        // The frame is linked back to this object before Initialisation runs.
        FenetreTableur.setFichierEnCours(this);
        FenetreTableur.Initialisation();
        FenetreTableur.setnroFenetre(VUE_TABLEAU_ID);
    }

    public void InitialisationFenetreEditeur(){
        FenetreEditeur.setVisible(true);
        FenetreEditeur.setnroFenetre(0);
        FenetreEditeur.setFichierEnCours(this);
        FenetreEditeur.Initialisation();
    }

    public GestionWinChart getGestionnaireFenetreGraphique() {
        return GestionnaireFenetreGraphique;
    }

    public void setActivationEnregAuto(boolean ActivationEnregistrementAuto){
        ActivationEnregAuto = ActivationEnregistrementAuto;
    }

    public boolean isActivationEnregAuto(){
        return ActivationEnregAuto;
    }

    public ClassEnregistrementAuto getThreadEnreg(){
        return ThreadEnreg;
    }

    public RootWindow getBureau() {
        return Bureau;
    }

    public ViewMap getListeVue(){
        return ListeVue;
    }

    public ArrayList <ClassPage> getTabPage(){
        return TabPage;
    }

    public ArrayList<FrameGraphique> getFenetreGraphique(){
        return FenetreGraphique;
    }

    public void setNomFichier(String Nom){
        NomFichier = Nom;
    }

    public String getNomFichier(){
        return NomFichier;
    }

    public void setFenetreListeVariable(FrameVariable fenetreVariable){
        FenetreListeVariable = fenetreVariable;
    }

    public FrameVariable getFenetreListeVariable(){
        return FenetreListeVariable;
    }

    private void removeModelesPage(int index){
        // Goes through the chart manager's global model list. Models of the removed page are
        // dropped, with the index stepped back so the next model is not skipped. Models of later
        // pages move down one page. Example: removing page 1 drops page-1 models, turns page 2
        // into 1 and leaves page 0 alone.
        for(int nroModl = 0; nroModl < GestionnaireFenetreGraphique.getListeModeleAllWinChart().size(); nroModl++){
            ClassModel ModeleEnCours = GestionnaireFenetreGraphique.getListeModeleAllWinChart().get(nroModl);
            int nroPageModele = ModeleEnCours.getNroPage();
            if(nroPageModele == index){
                GestionnaireFenetreGraphique.getListeModeleAllWinChart().remove(nroModl);
                nroModl--;
            }else if(nroPageModele > index){
                ModeleEnCours.setNroPage(nroPageModele-1);
            }
        }
    }

    private void removeModeleGraphePage(int index, ParaWinChart fenetreEnCours){
        // Same drop-and-renumber rule as removeModelesPage, applied to one chart window's own
        // model list.
        for(int nroModele = 0; nroModele < fenetreEnCours.getListeModele().size(); nroModele++){
            ClassModel CourbeModele = fenetreEnCours.getListeModele().get(nroModele);
            int nroModeleEnCours = CourbeModele.getNroPage();
            if(nroModeleEnCours == index){
                fenetreEnCours.getListeModele().remove(nroModele);
                nroModele--;
            }else if(nroModeleEnCours > index){
                CourbeModele.setNroPage(nroModeleEnCours-1);
            }
        }
    }

    private void removePlotGraphePage(int index, ParaWinChart fenetreEnCours){
         for(int nroPlot = 0; nroPlot < fenetreEnCours.getListePlot().size();nroPlot++){
            SousPlot PlotEnCours = fenetreEnCours.getListePlot().get(nroPlot);
            // Each series of each subplot follows the same rule: series on the removed page go,
            // and series on later pages move down one page.
            for(int nroCourbePlot = 0; nroCourbePlot < PlotEnCours.getListeSerie().size();nroCourbePlot++){
                ClassCourbe CourbePlotEnCours = PlotEnCours.getListeSerie().get(nroCourbePlot);
                int nroPageEnCours = CourbePlotEnCours.getPage();
                if(nroPageEnCours == index){
                    PlotEnCours.removeElementListeSerie(nroCourbePlot);
                    nroCourbePlot--;
                }
                else if(nroPageEnCours > index){
                    CourbePlotEnCours.setPage(nroPageEnCours-1);
                }
            }
        }
    }

    private void removeGraphePage(int index){

        for(int j = 0; j < GestionnaireFenetreGraphique.getListeWinChart().size(); j++){
            ParaWinChart FenetreEnCours = GestionnaireFenetreGraphique.getListeWinChart().get(j);

            // Models and plotted series are handled separately for each chart window, so both hold
            // page numbers that match TabPage again.
            removeModeleGraphePage(index, FenetreEnCours);
            removePlotGraphePage(index, FenetreEnCours);
        }
    }

    public void removePage(int nroPage){
        // The page's values are removed from every variable first. TabPage then loses the page,
        // and models and charts are renumbered before all chart frames are refreshed.
        for(int i = 0; i < InterVariable.getTabVariable().size();i++){
            ClassVariable VarEnCours = InterVariable.getTabVariable().get(i);
            VarEnCours.removePage(nroPage);
        }
        TabPage.remove(nroPage);

        removeModelesPage(nroPage);
        removeGraphePage(nroPage);
        GestionnaireFenetreGraphique.refreshAllFrameGraphique();
    }

    private void changeNomModelesPlotXY(ParaWinChart paraFenetreGraphique, String old, String nouveau){
        int NbreModele = paraFenetreGraphique.getListeModele().size();

        for(int NroModele = 0; NroModele < NbreModele; NroModele++){
            ClassModel ModeleEnCours = paraFenetreGraphique.getElementModele(NroModele);

            // X and Y names are renamed only on an exact match of the whole name.
            String NomX = ModeleEnCours.getNomX();
            if(NomX.compareTo(old) == 0 ){
                ModeleEnCours.setNomX(nouveau);
            }
            
            String NomY = ModeleEnCours.getNomY();
            if(NomY.compareTo(old) == 0 ){
                ModeleEnCours.setNomY(nouveau);
            }

            // contains is a plain substring test, while replaceAll reads old as a regular
            // expression and replaces every match: with old = t and nouveau = u, t^2+tt becomes
            // u^2+uu. When the expression matches, the name and result text are rewritten with it;
            // otherwise each is checked on its own.
            if(ModeleEnCours.getExpressionMath().contains(old)){
                ModeleEnCours.setExpressionMath(ModeleEnCours.getExpressionMath().replaceAll(old, nouveau));
                ModeleEnCours.setNom(ModeleEnCours.getNom().replaceAll(old, nouveau));
                ModeleEnCours.setTexteResultat(ModeleEnCours.getTexteResultat().replaceAll(old, nouveau));
            }else{
                if(ModeleEnCours.getNom().contains(old)){
                    ModeleEnCours.setNom(ModeleEnCours.getNom().replaceAll(old, nouveau));
                }
                if(ModeleEnCours.getTexteResultat().contains(old)){
                    ModeleEnCours.setTexteResultat(ModeleEnCours.getTexteResultat().replaceAll(old, nouveau));
                }
            }
        }
    }
    private void changeNomSousPlotXY(ParaWinChart paraFenetreGraphique, String old, String nouveau){
        for(int NroPlot = 0; NroPlot < paraFenetreGraphique.getListePlot().size();NroPlot++){
            SousPlot PlotEnCours = paraFenetreGraphique.getListePlot().get(NroPlot);
            for(int NroSerie = 0; NroSerie < PlotEnCours.getListeSerie().size();NroSerie++){
                ClassCourbe CourbeEnCours = PlotEnCours.getListeSerie().get(NroSerie);
                String NomAbscisse = CourbeEnCours.getTexteAbscisse();
                // Axis labels of a series are renamed only when the whole label equals old.
                if(NomAbscisse.compareTo(old) == 0){
                    CourbeEnCours.setTexteAbscisse(nouveau);
                }
                String NomOrdonnee = CourbeEnCours.getTexteOrdonnee();
                if(NomOrdonnee.compareTo(old) == 0){
                    PlotEnCours.getListeSerie().get(NroSerie).setTexteOrdonnee(nouveau);
                }
            }
        }
    }
    public void changeNomVariable(String AncienNom, String NouveauNom){
        // Only the table frame receives this change.
        FenetreTableur.changeName(AncienNom, NouveauNom);
    }
    /**
     * Propagates a renamed name-with-unit to every page, the table header, the editor and each
     * chart window's models and series. The page call passes the new name before the old one.
     */
    public void ChangeNomUniteVariable(String AncienNom, String NouveauNom){
        for(int nroPage = 0; nroPage < TabPage.size();nroPage++){
            TabPage.get(nroPage).ChangementNomVariable(NouveauNom, AncienNom);
        }

        FenetreTableur.RefreshHead(AncienNom, NouveauNom);
        FenetreEditeur.changerNom(AncienNom, NouveauNom);

        for(int i = 0; i <GestionnaireFenetreGraphique.getNbreWinChart();i++){
            ParaWinChart ParaFenetreGraphique = GestionnaireFenetreGraphique.getElementWinChart(i);
            changeNomModelesPlotXY(ParaFenetreGraphique, AncienNom, NouveauNom);
            changeNomSousPlotXY(ParaFenetreGraphique,AncienNom,NouveauNom);
        }
    }
    private void removeVariablePlotXY(ParaWinChart paraFenetreGraphique, String nomVariable){
        for(int NroPlot = 0; NroPlot < paraFenetreGraphique.getListePlot().size();NroPlot++){
            SousPlot PlotEnCours = paraFenetreGraphique.getListePlot().get(NroPlot);

            for(int NroSerie = 0; NroSerie < PlotEnCours.getListeSerie().size();NroSerie++){
                String NomAbscisse = PlotEnCours.getListeSerie().get(NroSerie).getTexteAbscisse();
                String NomOrdonnee = PlotEnCours.getListeSerie().get(NroSerie).getTexteOrdonnee();
                boolean ValXY;
                // A series is removed when either its abscissa or its ordinate label equals the
                // variable name.
                ValXY = (NomAbscisse.compareTo(nomVariable) == 0) | (NomOrdonnee.compareTo(nomVariable) == 0);
                if(ValXY){
                    // The series returned by the subplot's remove is also taken out of the
                    // window's curve list, and the index steps back so the next series is checked.
                    paraFenetreGraphique.getListeCourbe().remove(PlotEnCours.getListeSerie().remove(NroSerie));
                    NroSerie--;
                }
            }
        }
    }
    public void removeVariable(String nomVariable){
        // Removes the variable by name from the variable list and from chart series only.
        InterVariable.removeElementTabVariable(nomVariable);
        for(int i = 0; i <GestionnaireFenetreGraphique.getNbreWinChart();i++){
            ParaWinChart paraFenetreGraphique = GestionnaireFenetreGraphique.getElementWinChart(i);
            removeVariablePlotXY(paraFenetreGraphique, nomVariable);
        }
    }
    /**
     * Removes the variable from the list and from chart series like the name-based overload, then
     * from the editor, the table column and the variable list frame when one is set.
     */
    public void removeVariable(ClassVariable var){
        InterVariable.removeElementTabVariable(var);
        for(int i = 0; i <GestionnaireFenetreGraphique.getNbreWinChart();i++){
            ParaWinChart paraFenetreGraphique = GestionnaireFenetreGraphique.getElementWinChart(i);
            // Chart series are matched on the bare variable name, while the editor and table use
            // the name with its unit.
            removeVariablePlotXY(paraFenetreGraphique, var.getNomVariable());
        }

        FenetreEditeur.removeVariable(var.getNomUniteVariable());
        FenetreTableur.removeColonne(var.getNomUniteVariable());
        if(FenetreListeVariable != null){
            FenetreListeVariable.removeVariableExp(var.getNomVariable());
        }
        // The editor's list dialog is reinitialised only for a control variable and only when that
        // dialog exists.
        if(var.isVariableControle() && FenetreEditeur.getDlgCreateListe() != null){
            FenetreEditeur.getDlgCreateListe().Initialisation();
        }
    }
}
