package ATNT;
import javax.swing.JDialog;
public class DlgLAF extends JDialog {
}
