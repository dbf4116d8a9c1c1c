package ATNT;
import java.awt.Frame;
import javax.swing.JDialog;
public class DialogVitesse extends JDialog {
    public DialogVitesse(Frame parent, boolean modal) { super(parent, modal); }
    public void setFichierEnCours(ClassFenetreFichier f) {}
    public void initialisation() {}
}
