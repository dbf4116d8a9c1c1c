package ATNT;
import java.awt.Frame;
import javax.swing.JDialog;
public class JDialogOption extends JDialog {
    public JDialogOption(Frame parent, boolean modal) { super(parent, modal); }
}
