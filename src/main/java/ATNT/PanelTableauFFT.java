/*
 * Fills a titled, read-only table with two columns per Fourier result: the X values and the
 * formatted Y values of that result's own page, each headed by a name and a page number counted
 * from 1. setListeFichierFourier must be called before initialisation, and each initialisation
 * builds a new model that replaces the table's previous one.
 */
package ATNT;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class PanelTableauFFT extends org.jdesktop.swingx.JXTitledPanel
{
    /**
     * Results to tabulate; initialisation reads it and needs it set first.
     */
    private ArrayList<ClassFourier> ListeFichierFourier;

    public PanelTableauFFT() 
    {
        //---------------
        // initialisation de composants  
        // issus du générateur de fenêtres
        //---------------
        initComponents();
    }

    public void setListeFichierFourier(ArrayList<ClassFourier> listeFourier)
    {
        ListeFichierFourier=listeFourier;
    }

    /**
     * Builds a fresh model on each call, adding columns in list order, and only then swaps it into
     * the table, dropping all earlier columns.
     */
    public void initialisation()
    {
        int nbreListe;

        DefaultTableModel EnTete = new DefaultTableModel();

        nbreListe=ListeFichierFourier.size(); // nombre de fichiers FFT

        for(int i=0; i < nbreListe; i++)
        {
            ClassFourier FourierEnCours=ListeFichierFourier.get(i);

            new TableColumn();

            // Pages are stored from 0 and shown from 1: page index 0 gives a header ending in "
            // p:1".
            int nroPage = FourierEnCours.getnroPage();

            // DefaultTableModel grows its row count to the longest column added, so shorter
            // columns show empty cells.
            EnTete.addColumn( new String( FourierEnCours.getNomFourierTemp() +
                    " p:" + Integer.toString( FourierEnCours.getnroPage()+1 )),
                    FourierEnCours.getVarX_FFT().getVectorValeurs(nroPage));

            new TableColumn();
            // The Y column uses the formatted value list of the same page, while the X column uses
            // the raw one.
            EnTete.addColumn( new String( FourierEnCours.getNomFourierVar()+
                    " p:"  +  Integer.toString( FourierEnCours.getnroPage()+1 )),
                    FourierEnCours.getVarY_FFT().getVectorValeursFormat(nroPage));
        }

        jXTableValeurFFT.setModel(EnTete);
    }


      /**
       * Starts with no columns and one empty row; the column control lets the user hide columns,
       * and editing is switched off.
       */
      private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new javax.swing.JScrollPane();
        jXTableValeurFFT = new org.jdesktop.swingx.JXTable();

        setTitle("Tableau FFT");
        getContentContainer().setLayout(new java.awt.BorderLayout());

        jXTableValeurFFT.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {}
            },
            new String [] {
                
            }
        ));
        jXTableValeurFFT.setColumnControlVisible(true);
        jXTableValeurFFT.setEditable(false);
        jXTableValeurFFT.setShowHorizontalLines(false);
        jScrollPane1.setViewportView(jXTableValeurFFT);

        getContentContainer().add(jScrollPane1, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    private javax.swing.JScrollPane jScrollPane1;
    private org.jdesktop.swingx.JXTable jXTableValeurFFT;

}
