/*
 * Shows a 3D plot window for one file. The curves live in a list that the file's graph-window
 * manager keeps under this window's number, and they are drawn into a Plot3DPanel; after each
 * refresh a thumbnail of the drawn panel at one tenth of its size is saved and registered.
 * setFichierEnCours and setnroFenetre must be called before initialisation, refresh or either
 * toolbar button, since each of these looks the window up through the file by that number. The
 * toolbar opens or closes a curve side panel that shares the same plot and list, and the quit
 * button unregisters the window, removes its view and disposes the frame.
 */
package ATNT;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import net.infonode.docking.View;

import org.math.plot.Plot3DPanel;

/**
 * <p>Title: Frame3D</p>
 * <p>Description: Interface d'affichage du graphique 3D</p>
 */
public class Frame3D extends JInternalFrame {
    /**
     * Key under which the file's graph-window manager stores this window's curve list; it is also
     * passed to the side panel and to the thumbnail strip.
     */
    private int nroFenetre;
    private ClassFenetreFichier FichierEnCours;
    private View Vue;
    /**
     * The list from the manager replaces this in initialisation and refresh; the empty list made
     * by the constructor only serves until then.
     */
    private ArrayList<ClassCourbe3D> listeCourbe3D;
    /**
     * Side curve panel, null while closed; the toolbar button tests this to decide whether to open
     * or close it.
     */
    private Panel3DCourbe ongletCourbe;
    private JButton jBtnDlgCourbe3D;
    private JButton jBtnQuit;
    private JPanel jPanel1;
    private JToolBar jToolBar1;
    private JPanel jXOnglet;
    private Plot3DPanel panneauPlot3D;

    /**
     * Default axis names X, Y and Z stay until a curve supplies its variables' names.
     */
    public Frame3D() {
        initComponents();
        listeCourbe3D = new ArrayList<ClassCourbe3D>();
        (this.panneauPlot3D).setAxisLabel(0, "X");
        (this.panneauPlot3D).setAxisLabel(1, "Y");
        (this.panneauPlot3D).setAxisLabel(2, "Z");
    }

    /**
     * Captures the on-screen area of the plot panel with Robot and scales it by 0.1 in both
     * directions with bilinear filtering. It writes the result as img_<n>.png in the working
     * directory and passes it to the thumbnail strip with this view, the window number and the
     * value 3. An 800x600 panel gives an 80x60 thumbnail. The counter only advances after a
     * successful write, so a failed write reuses the same name next time. Capture errors are
     * logged and write errors are printed; neither is rethrown.
     */
    public void createImageMini() {
        try {
            String nomImage = new String("img_" + Integer.toString(FrameMDI.Panelmini.nroImage) + ".png");
            int Largeur = 150;

            // Only a panel shown on screen can be captured. While a document is being opened the
            // panel is not shown yet, and no thumbnail is made.
            if (!panneauPlot3D.isShowing()) {
                return;
            }
            Robot robot = new Robot();
            BufferedImage image = robot.createScreenCapture(new Rectangle(panneauPlot3D.getLocationOnScreen().x,
                    panneauPlot3D.getLocationOnScreen().y,
                    panneauPlot3D.getWidth(),
                    panneauPlot3D.getHeight()));

            AffineTransform tx = new AffineTransform();
            double scaleWidth = 0.1;
            double scaleHeight = 0.1;
            tx.scale(scaleWidth, scaleHeight);
            AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);

            // The target image takes the scaled sizes and the capture's own image type; the int
            // cast truncates, so a width of 805 gives 80.
            BufferedImage biNew = new BufferedImage((int) (image.getWidth() * scaleWidth),
                    (int) (image.getHeight() * scaleHeight),
                    image.getType());

            ImageIO.write(op.filter(image, biNew), "png", new File(nomImage));

            FrameMDI.Panelmini.addImage(nomImage, Vue, nroFenetre, 3);
            FrameMDI.Panelmini.nroImage++;
        } catch (AWTException ex) {
            Logger.getLogger(Frame3D.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.io.IOException exc) {
            System.err.println("Error writing image to file");
        }
    }

    /**
     * Adds a first blue curve on page 0 with style 0. X is variable 0; Y is variable 1 when there
     * are at least two variables, else variable 0; Z is variable 2 when there are at least three,
     * else variable 0. With two variables this gives X=v0, Y=v1, Z=v0. The file must hold at least
     * one variable. The curve is appended to the list fetched from the manager for this window and
     * then drawn, and the getNomUniteVariable text of each variable labels the axes.
     */
    public void initialisation() {
        ClassCourbe3D nelleCourbe = new ClassCourbe3D();
        int nroPage = 0;

        nelleCourbe.setnroPage(nroPage);
        nelleCourbe.setvarX(FichierEnCours.getInterfaceVariable().getElementVariable(0));
        if (FichierEnCours.getInterfaceVariable().getNbreVariable() > 1) {
            nelleCourbe.setvarY(FichierEnCours.getInterfaceVariable().getElementVariable(1));
        } else {
            nelleCourbe.setvarY(FichierEnCours.getInterfaceVariable().getElementVariable(0));
            nelleCourbe.setvarZ(FichierEnCours.getInterfaceVariable().getElementVariable(0));
        }
        // This test decides Z in every case, so it replaces the Z set in the branch just above.
        if (FichierEnCours.getInterfaceVariable().getNbreVariable() > 2) {
            nelleCourbe.setvarZ(FichierEnCours.getInterfaceVariable().getElementVariable(2));
        } else {
            nelleCourbe.setvarZ(FichierEnCours.getInterfaceVariable().getElementVariable(0));
        }

        Color CouleurCourbe = Color.BLUE;
        nelleCourbe.setcouleur(CouleurCourbe);
        nelleCourbe.setnroStyle(0);

        listeCourbe3D = FichierEnCours.getGestionnaireFenetreGraphique().getElementChart3D(nroFenetre).getlisteCourbe3D();
        listeCourbe3D.add(nelleCourbe);
        (this.panneauPlot3D).addPlot(nelleCourbe.getStyle(), "", CouleurCourbe, nelleCourbe.getvaleursPlot());
        (this.panneauPlot3D).setAxisLabels(nelleCourbe.getvarX().getNomUniteVariable(),
                nelleCourbe.getvarY().getNomUniteVariable(),
                nelleCourbe.getvarZ().getNomUniteVariable());
    }

    public View getVue() {
        return Vue;
    }

    public int getnroFenetre() {
        return nroFenetre;
    }

    public void setnroFenetre(int nro)
    {
        nroFenetre = nro;
    }

    public void setFichierEnCours(ClassFenetreFichier fichier) {
        FichierEnCours = fichier;
    }

    public void setVue(View vue) {
        Vue = vue;
    }

    public void addCourbe3D(ClassCourbe3D courbe) {
        listeCourbe3D.add(courbe);
    }

    public void removeCourbe3D(int nro) {
        listeCourbe3D.remove(nro);
    }

    public void setlisteCourbe3D(ArrayList<ClassCourbe3D> liste) {
        listeCourbe3D = liste;
    }

    /**
     * Rebuilds the plot from scratch from the manager's current list, so curves edited elsewhere
     * show up here. Only the first curve labels the axes; with an empty list nothing is drawn and
     * the labels stay as they were. Ends by remaking the thumbnail, which is skipped when the
     * panel is not on screen.
     */
    public void refresh() {
        ClassCourbe3D courbeEnCours;

        (this.panneauPlot3D).removeAllPlots();
        listeCourbe3D = FichierEnCours.getGestionnaireFenetreGraphique().getElementChart3D(nroFenetre).getlisteCourbe3D();
        for (int i = 0; i < listeCourbe3D.size(); i++) {
            courbeEnCours = listeCourbe3D.get(i);
            (this.panneauPlot3D).addPlot(courbeEnCours.getStyle(), "", courbeEnCours.getcouleur(), courbeEnCours.getvaleursPlot());
            if (i == 0) // référentiel en X,Y,Z
            {
                (this.panneauPlot3D).setAxisLabel(0, courbeEnCours.getvarX().getNomUniteVariable());
                (this.panneauPlot3D).setAxisLabel(1, courbeEnCours.getvarY().getNomUniteVariable());
                (this.panneauPlot3D).setAxisLabel(2, courbeEnCours.getvarZ().getNomUniteVariable());
            }
        }
        createImageMini();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        panneauPlot3D = new Plot3DPanel();
        jToolBar1 = new JToolBar();
        jBtnDlgCourbe3D = new JButton();
        jBtnQuit = new JButton();
        jXOnglet = new JPanel();
        jPanel1 = new JPanel();

        this.setTitle("Fenêtre graphique en 3D");
        getContentPane().add(panneauPlot3D, java.awt.BorderLayout.CENTER);

        jToolBar1.setRollover(true);
        jBtnDlgCourbe3D.setIcon(new ImageIcon(getClass().getResource("/ATNT/chart3Dx24.png")));
        jBtnDlgCourbe3D.setToolTipText("ajouter une courbe 3D");
        jBtnDlgCourbe3D.setFocusable(false);
        jBtnDlgCourbe3D.setHorizontalTextPosition(SwingConstants.CENTER);
        jBtnDlgCourbe3D.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtnDlgCourbe3D.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnDlgCourbe3DActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnDlgCourbe3D);

        jBtnQuit.setIcon(new ImageIcon(getClass().getResource("/ATNT/deletex20.png")));
        jBtnQuit.setToolTipText("Quitter");
        jBtnQuit.setFocusable(false);
        jBtnQuit.setHorizontalTextPosition(SwingConstants.CENTER);
        jBtnQuit.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtnQuit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnQuitActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnQuit);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);
        getContentPane().add(jXOnglet, java.awt.BorderLayout.LINE_END);
        getContentPane().add(jPanel1, java.awt.BorderLayout.LINE_START);

        pack();
    }//GEN-END:initComponents

/**
 * Removes the manager entries whose window number matches this one. It then removes the file's
 * view by this frame's title, closes the docking view and disposes the frame; Vue must have been
 * set through setVue.
 */
private void jBtnQuitActionPerformed(ActionEvent evt)//GEN-FIRST:event_jBtnQuitActionPerformed
{//GEN-HEADEREND:event_jBtnQuitActionPerformed
 GestionWinChart GestionnaireFenetreGraphique= FichierEnCours.getGestionnaireFenetreGraphique();
 for(int i=0; i< GestionnaireFenetreGraphique.getListeChart3D().size();i++)
 {
  if (GestionnaireFenetreGraphique.getElementChart3D(i).getFenetreGraphique().getnroFenetre() == nroFenetre)
   GestionnaireFenetreGraphique.removeElementChart3D(i);
 }
 (this.FichierEnCours).removeView(this.getTitle());
 Vue.close();
 this.dispose();
}//GEN-LAST:event_jBtnQuitActionPerformed

/**
 * Opens or closes the side curve panel. On opening, the panel receives the window number, the
 * plot, the file and the current curve list before its initialisation is called, and updateUI then
 * relays out the frame. On closing, the reference is dropped, so the next click builds a fresh
 * panel.
 */
private void jBtnDlgCourbe3DActionPerformed(ActionEvent evt)//GEN-FIRST:event_jBtnDlgCourbe3DActionPerformed
{//GEN-HEADEREND:event_jBtnDlgCourbe3DActionPerformed
if (ongletCourbe ==null) //appel de l'onglet si pas dejà présent
{
 ongletCourbe = new Panel3DCourbe();
 (this.jXOnglet).removeAll();
 (this.jXOnglet).add(ongletCourbe, BorderLayout.CENTER);
 ongletCourbe.setnroFenetre(nroFenetre);
 ongletCourbe.setplot(this.panneauPlot3D);
 ongletCourbe.setFichierEnCours(FichierEnCours);
 // Passes the list the field holds right now: the manager's list once initialisation or refresh
 // has run, otherwise the empty list from the constructor.
 ongletCourbe.setlisteCourbe3D(listeCourbe3D);
 ongletCourbe.initialisation();

 ongletCourbe.setVisible(true);
 this.jXOnglet.setVisible(true);
 updateUI();
 }
else // destruction de onglet si déja présent
{
 (this.jXOnglet).removeAll();
 ongletCourbe = null;
 this.jXOnglet.setVisible(false);
 updateUI();
}

}//GEN-LAST:event_jBtnDlgCourbe3DActionPerformed

 }
