package ATNT;
import java.util.ArrayList;
import javax.swing.JInternalFrame;
import net.infonode.docking.View;
public class JDialogCourbe extends JInternalFrame {
    private View Vue;
    public void setNroFenetre(int n) {}
    public void setListeGraphe(ArrayList<SousPlot> l) {}
    public void setFichierEnCours(ClassFenetreFichier f) {}
    public void initialisation() {}
    public void setVue(View v) { Vue = v; }
    public View getVue() { return Vue; }
    public void addPlot() {}
    public void removeCourbe(ClassCourbe c) {}
    public void addPage() {}
    public void removeVariable(String NomVariable) {}
}
