/*
 * Lists, in a titled side panel, the X/Y cursors of one sub-plot in the graphics window, and
 * deletes a selected cursor or all of them from both the chart and the table. A spinner selects
 * the sub-plot by a 1-based number. Its handler converts the number to the 0-based nroPlot,
 * reports it to the window, and reloads the table from that sub-plot's marker pairs, so table row
 * i always names marker pair i. setFenetreGraphique must be called before the spinner or either
 * button is used, since each handler reads the window.
 */
package ATNT;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTitledPanel;
import org.jfree.chart.plot.ValueMarker;

public class PanelCursor extends JXTitledPanel {
    private ClassFenetreFichier fichierEnCours;
    private FrameGraphique fenetreGraphique;
    /**
     * Holds the table's rows. Row order follows the marker order of the selected sub-plot, which
     * is what lets a row index address a marker pair.
     */
    private DefaultTableModel modeleEnCours;
    /**
     * maxPlot is the graph count and the spinner's upper bound. nroPlot is the 0-based graph index
     * used by both delete buttons.
     */
    private int maxPlot=1,nroPlot=0;
    /**
     * A flag only set and read through setActif and getActif.
     */
    private boolean panelActif=false;
    private JButton jBtnDelete1;
    private JButton jBtnDeleteAll;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JSpinner jSpinnerPlot;
    private JXTable jXTableCurseurs;

    /** Creates new form PanelCursor */
    public PanelCursor() {
        // Replaces the four-row placeholder model from initComponents with an empty one, so no
        // blank rows appear.
        initComponents();
        //Création du tableau
        //conf model du tableau
        modeleEnCours =new DefaultTableModel();
        //ajout des colonnes
        modeleEnCours.addColumn("X");
        modeleEnCours.addColumn("Y");
        modeleEnCours.setRowCount(0);


        //relie la table avec le modele
        this.jXTableCurseurs.setModel(modeleEnCours);

    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jSpinnerPlot = new JSpinner();
        jScrollPane1 = new JScrollPane();
        jXTableCurseurs = new JXTable();
        jBtnDeleteAll = new JButton();
        jBtnDelete1 = new JButton();

        setTitle("Curseurs");

        jLabel1.setText("nro graphe:");

        // A single-graph range to begin with; setMaxGraphe raises it.
        jSpinnerPlot.setModel(new SpinnerNumberModel(1, 1, 1, 1));
        jSpinnerPlot.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerPlotStateChanged(evt);
            }
        });

        jXTableCurseurs.setForeground(new Color(51, 0, 204));
        jXTableCurseurs.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "X", "Y"
            }
        ));
        // Not editable, so the table can only change in step with the markers.
        jXTableCurseurs.setEditable(false);
        jScrollPane1.setViewportView(jXTableCurseurs);

        jBtnDeleteAll.setText("<html><center><b><u>Supprimer</u></b> <br><b>tous</b> les<br> curseurs</center></html>");
        jBtnDeleteAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnDeleteAllActionPerformed(evt);
            }
        });

        jBtnDelete1.setText("<html><center><b><u>Supprimer</u></b><br>le curseur<b> sélectionné</b></center></html>");
        jBtnDelete1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnDelete1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentContainer());
        getContentContainer().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jBtnDelete1, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBtnDeleteAll))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1)
                        .addGap(18, 18, 18)
                        .addComponent(jSpinnerPlot, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(41, 41, 41)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(14, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jSpinnerPlot, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jBtnDelete1)
                    .addComponent(jBtnDeleteAll))
                .addContainerGap(69, Short.MAX_VALUE))
        );
    }                       


    public void setFichierEnCours(ClassFenetreFichier FichierEnCours){
        this.fichierEnCours=FichierEnCours;
    }
    public boolean getActif() {
        return panelActif;
    }

    public void setActif(boolean etat) {
        this.panelActif=etat;
    }

    /**
     * Grows the count by one. For example, maxPlot 1 becomes 2 and the spinner then allows 1 to 2.
     */
    public void addGraphe() {
        maxPlot++;
        this.setMaxGraphe(maxPlot);
    }

    public void setMaxGraphe(int max) {
        this.maxPlot=max;
        // The new model always starts at graph 1, whatever was shown before. With max 4 and graph
        // 3 shown, the spinner comes back to 1.
        SpinnerNumberModel modelSpin = new SpinnerNumberModel(1,1,max,1);
        jSpinnerPlot.setModel(modelSpin);
        // If graph 1 was already shown (nroPlot 0), the table already matches and nothing reloads.
        // Otherwise the handler runs with a null event, sets nroPlot back to 0 and lists graph 1's
        // cursors, which needs the graphics window to be set.
        if (nroPlot != 0) {
            jSpinnerPlotStateChanged(null);
        }

    }

    public void setFenetreGraphique(FrameGraphique FenetreGraphique){
        this.fenetreGraphique=FenetreGraphique;
    }

    public void addCurseur(String X, String Y, int nroGraphe) {

        // Only cursors of the graph under the spinner get a row now. With the spinner at 1, a
        // cursor for nroGraphe 0 is listed and one for nroGraphe 2 is not, until graph 3 is
        // selected and reloaded.
        if (Integer.parseInt(jSpinnerPlot.getValue().toString()) - 1 == nroGraphe) {


            this.modeleEnCours.addRow(new Object[]{X, Y});
        }
    }

    /**
     * Clears the rows only; the sub-plot's markers remain.
     */
    public void clearTableau() {
        this.modeleEnCours.setRowCount(0);
    }

    private void jBtnDelete1ActionPerformed(ActionEvent evt) {
        //récupérer la ligne actuellement sélectionnée dans le tableau
        int index = this.jXTableCurseurs.getSelectedRow();

        //si ligne sélectionnée est différente de -1
        if (index != -1) {
            // The view index from a sorted or filtered table is turned into the model index, the
            // same index as the marker pair.
            index = this.jXTableCurseurs.convertRowIndexToModel(index);

            //on récupère le nombre du graphique selectionné
            SousPlot plotEnCours = this.fenetreGraphique.getListePlot(nroPlot);

            //on supprime les 2 markeurs
            ValueMarker curseurSelect = plotEnCours.getMarker(index).get(0);
            // Both markers are removed from the chart before removeMarker drops the pair, because
            // the pair must still be at this index when it is read.
            plotEnCours.getXYPlot().removeDomainMarker(curseurSelect);
            curseurSelect = plotEnCours.getMarker(index).get(1);
            plotEnCours.getXYPlot().removeRangeMarker(curseurSelect);

            //suppression du curseur dans le tableau des markeurs
            plotEnCours.removeMarker(index);
            
            //suppression ligne dans le tableau curseur

            this.modeleEnCours.removeRow(index);

            // Redraw after the markers are gone.
            this.fenetreGraphique.Refresh();

        } else {
            // getSelectedRow returns -1 with no selection, so only this notice is shown.
            JOptionPane.showMessageDialog(this, "Vous devez sélectionner une ligne", "erreur de maniplulation", JOptionPane.INFORMATION_MESSAGE);

        }




    }

    private void jBtnDeleteAllActionPerformed(ActionEvent evt) {
        // Uses nroPlot, the graph last chosen in the spinner, which is 0 until the spinner first
        // changes.
        SousPlot plotEnCours = this.fenetreGraphique.getListePlot(nroPlot);

        //suppression des markers
        plotEnCours.removeMarkers();

        // Clears the rows together with the markers so the two stay in step.
        this.modeleEnCours.setRowCount(0);

        this.fenetreGraphique.Refresh();
    }

     private void jSpinnerPlotStateChanged(ChangeEvent evt) {
        
        // Spinner value 2 gives nroPlot 1, the second sub-plot.
        nroPlot=Integer.parseInt(jSpinnerPlot.getValue().toString())-1;
         // The window learns the new current plot before the table is refilled.
         fenetreGraphique.setnroPlotEnCours(nroPlot);

        
        SousPlot plotEnCours=this.fenetreGraphique.getListePlot(nroPlot);


        //recharge les tableaux
        modeleEnCours.setRowCount(0);

        // Rebuilds one row per marker pair in list order, using the domain marker's label for X
        // and the range marker's label for Y.
        for (int i=0;i<plotEnCours.getNbreMarkers();i++){
            ArrayList<ValueMarker> curseurSelect = plotEnCours.getMarker(i);
            modeleEnCours.addRow(new Object[]{curseurSelect.get(0).getLabel(),curseurSelect.get(1).getLabel()});
        }



    }
}
