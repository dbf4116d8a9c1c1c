/*
 * Lets the user pick a lower and an upper X bound for modelling on an existing 2D chart, using two
 * sliders of 0 to 200 steps mapped linearly onto the chart's domain axis. Each slider move
 * recomputes both bounds, shows them in read-only fields and sends them to the chart window found
 * through the file's graph-window manager. Valider forwards the same pair to that window's
 * modelling tab, and Quitter closes the docking view. setFichierEnCours must come before
 * setnroFenetre, which reads the axis, and setFenetreGraphique must come before Valider is used.
 */
package ATNT;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import net.infonode.docking.View;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;

/**
 * <p>Title: FrameBornesModelisation</p>
 * <p>Description: Interface d'affichage de la sélection des bornes de modélisation</p>
 */

public class FrameBornesModelisation extends JInternalFrame {
    private static final long serialVersionUID = 10070509L;

    public VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    public JPanel jPanel1 = new JPanel();
    public JLabel jLabelmin = new JLabel();
    public JPanel jPanel2 = new JPanel();
    public JLabel jLabelMax = new JLabel();
    public JPanel jPanel3 = new JPanel();
    public JButton jBtnOK = new JButton();
    public JButton jBQuit = new JButton();
    public JTextField jTextMin = new JTextField();
    public JTextField jTextMax = new JTextField();
    public PaneLayout paneLayout1 = new PaneLayout();
    public PaneLayout paneLayout2 = new PaneLayout();

    /**
     * Number of the chart window in the file's manager; its domain axis supplies the range, and it
     * receives the bounds.
     */
    private int nroFenetre;
    private int nroPlot;
    public JSlider jSliderMin = new JSlider();
    public JSlider jSliderMax = new JSlider();
    private ValueAxis EchelleX;
    /**
     * Axis units per slider step and the axis value at step 0, so a slider at position p maps to
     * PenteX*p + bX.
     */
    private double PenteX;
    private double bX;
    /**
     * Last computed bounds; initEchelleX starts them at the axis limits.
     */
    private double ValeurMin, ValeurMax;
    private JFreeChart GrapheActuel;
    /**
     * Shows bounds with at most two decimals, for example 3.14159 as 3.14, using the default
     * locale's symbols.
     */
    DecimalFormat fp = new DecimalFormat();
    private IconResourceBundle Res = new IconResourceBundle();
    private ImageIcon imgValider = new ImageIcon();
    private ImageIcon imgQuitter = new ImageIcon();
    private View Vue;
    private ClassFenetreFichier FichierEnCours;
    private FrameGraphique fenetreGraphiqueEnCours;

    public FrameBornesModelisation() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stacks the min row, the max row and the buttons vertically. The change listeners are
     * attached only after both sliders get their initial values, so those setValue calls do not
     * run ModificationCurseur before the file and window are known.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(verticalFlowLayout1);
        fp.setMaximumFractionDigits(2);

        imgValider = (ImageIcon) Res.handleGetObject("Validerx24");
        imgQuitter = (ImageIcon) Res.handleGetObject("Quitterx24");
        jTextMin.setEditable(false);
        jTextMax.setEditable(false);
        jBQuit.addActionListener(new FrameBornesModelisation_jBQuit_actionAdapter(this));
        jBQuit.setIcon(imgQuitter);
        jPanel1.setLayout(paneLayout1);
        jPanel2.setLayout(paneLayout2);
        jLabelmin.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelMax.setHorizontalAlignment(SwingConstants.CENTER);
        jBtnOK.addActionListener(new FrameBornesModelisation_jBtnOK_actionAdapter(this));
        jBtnOK.setIcon(imgValider);
        this.getContentPane().add(jPanel1);
        jLabelmin.setText("Min:");
        jLabelMax.setText("Max:");
        jBtnOK.setText("Valider");
        jBQuit.setText("Quitter");
        this.getContentPane().add(jPanel2);

        this.getContentPane().add(jPanel3);
        // Each slider has 201 positions; min starts at 0 and max at 200, which map to the axis's
        // lower and upper bounds.
        jSliderMin.setMinimum(0);
        jSliderMin.setMaximum(200);
        jSliderMin.setValue(0);
        jSliderMax.setMinimum(0);
        jSliderMax.setMaximum(200);
        jSliderMax.setValue(200);

        jPanel3.add(jBtnOK, null);
        jPanel3.add(jBQuit, null);
        jPanel1.add(jLabelmin, new PaneConstraints("jLabelmin", "jLabelmin", "Root", 0.5F));
        jPanel1.add(jTextMin, new PaneConstraints("jTextMin", "jLabelmin",
                "Right", 0.2897436F));
        jPanel1.add(jSliderMin, new PaneConstraints("jSlider1", "jLabelmin",
                "Left", 0.77978337F));
        jPanel2.add(jLabelMax, new PaneConstraints("jLabelMax", "jLabelMax",
                "Root", 0.5F));
        jPanel2.add(jTextMax, new PaneConstraints("jTextMax", "jLabelMax",
                "Right", 0.2897436F));
        jPanel2.add(jSliderMax, new PaneConstraints("jSlider1", "jLabelMax",
                "Left", 0.7818182F));
        jSliderMin.addChangeListener(new FrameBornesModelisation_jSliderMin_changeAdapter(this));
        jSliderMax.addChangeListener(new FrameBornesModelisation_jSliderMax_changeAdapter(this));
    }

    public void setVue(View vue) {
        Vue = vue;
    }

    /**
     * Setting the number also reads the chart axis at once, so FichierEnCours must already be set.
     */
    public void setnroFenetre(int Numero) {
        nroFenetre = Numero;
        initEchelleX();
    }

    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        FichierEnCours = fichierEnCours;
    }

    public void setFenetreGraphique(FrameGraphique fenetreGraphique) {
        fenetreGraphiqueEnCours = fenetreGraphique;
    }

    public void setnroPlot(int NumeroPlot) {
        nroPlot = NumeroPlot;
    }

    /**
     * Captures the domain axis range at the time of the call; later zooms on the chart do not
     * change the mapping until this runs again. An axis from 0 to 10 gives PenteX 0.05 and bX 0,
     * so position 50 maps to 2.5. An axis of zero length gives PenteX 0, and every position then
     * maps to the lower bound.
     */
    public void initEchelleX() {
        GrapheActuel = FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(nroFenetre).getFenetreGraphique().Graphe;
        EchelleX = GrapheActuel.getXYPlot().getDomainAxis();

        double longueurX;
        longueurX = EchelleX.getUpperBound() - EchelleX.getLowerBound();
        PenteX = longueurX / 200.;
        bX = EchelleX.getLowerBound();
        ValeurMin = EchelleX.getLowerBound();
        ValeurMax = EchelleX.getUpperBound();
        jTextMin.setText(fp.format(EchelleX.getLowerBound()));
        jTextMax.setText(fp.format(EchelleX.getUpperBound()));
    }

    public void jBQuit_actionPerformed(ActionEvent actionEvent) {
        Vue.close();
    }

    /**
     * Recomputes both bounds from the two current slider positions, whichever slider moved, so the
     * chart always gets a pair built from both.
     */
    public void ModificationCurseur() {
        int ValeurCurseurMin = jSliderMin.getValue();
        ValeurMin = (PenteX * ValeurCurseurMin + bX);
        jTextMin.setText(fp.format(ValeurMin));
        int ValeurCurseurMax = jSliderMax.getValue();
        ValeurMax = (PenteX * ValeurCurseurMax + bX);
        jTextMax.setText(fp.format(ValeurMax));
        // The target window is found through FichierEnCours, not through the currently selected
        // file tab.
        FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(nroFenetre).getFenetreGraphique().refreshBornesModelisation(ValeurMin, ValeurMax);
    }

    public void jSliderMin_stateChanged(ChangeEvent changeEvent) {
        ModificationCurseur();
    }

    public void jSliderMax_stateChanged(ChangeEvent changeEvent) {
        ModificationCurseur();
    }

    /**
     * This sends the last values computed. If no slider has moved yet, these are the axis bounds.
     */
    public void jBtnOK_actionPerformed(ActionEvent actionEvent) {
        // fenetreGraphiqueEnCours must have been set through setFenetreGraphique.
        fenetreGraphiqueEnCours.getOngletModelisation().ValeursBornes(ValeurMin, ValeurMax);
    }
}
