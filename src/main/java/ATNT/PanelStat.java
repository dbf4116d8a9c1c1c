/*
 * Shows descriptive statistics for one variable of the current file on one page. Two combos pick
 * the variable and an optional weighting variable, a spinner picks the page, and labels show
 * means, minimum and maximum, dispersion and median. Every control change runs calcul(), which
 * finds the variable in the file, reads that page's values and hands them to a ClassStat instance
 * through avecPonderation or sansPonderation, which format each result into its label.
 * setFichierEnCours must be called before initialisation, modifPage or any control event, because
 * they all read the stored file. The init flag keeps the control handlers quiet while
 * initialisation refills the controls.
 */
package ATNT;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

public class PanelStat extends JPanel  {

    /**
     * File whose variable list and page list feed the combos, the spinner range and every
     * computation; it stays null until setFichierEnCours is called, so that call has to come
     * before any method that reads it.
     */
    private ClassFenetreFichier FichierEnCours;

    /** Creates new form PanelStat */
    public PanelStat()
    {
        //---------------
        // initialisation de composants  
        // issus du générateur de fenêtres
        //---------------
        initComponents();
        // Runs after the field initializers, so df and FormatNombre already exist here; only the
        // decimal separator is forced to a point, and the other symbols keep the default locale's.
        // The separator is set before the symbols are passed to df, because DecimalFormat keeps
        // its own copy of the symbols it is given.
        FormatNombre.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(FormatNombre);
        // At most three decimals and no zero padding: 3.14159 shows as 3.142 and 2.5 stays 2.5.
        df.setMaximumFractionDigits( 3 );
    }
    
     /**
      * Appends the name at the end of both combos, so the two lists keep the same order; when a
      * combo was empty, the new name becomes its selection, and the item event this raises can run
      * calcul() unless init is set.
      */
     public void addVar(String nom)
     {
         jNom.addItem(nom);
         jNomPonderation.addItem(nom);
     }
     
    /**
     * Refits the page spinner to the file's current page count without a full initialisation: the
     * range becomes 1 to the count, or 1 to 1 when the file has no pages, and the shown page is
     * kept unless it now lies past the end.
     */
    public void modifPage()
    {
         int maxPage=FichierEnCours.getTabPage().size(); 
         if( maxPage < 1 )
             maxPage = 1;
         int initPage=((Number)jSpinnerPage.getValue()).intValue();
         
         // Clamps rather than resets: with the spinner on 5 and 3 pages left, the value becomes 3,
         // while a spinner on 2 stays on 2.
         if( initPage > maxPage ) 
             initPage = maxPage;

         SpinnerModel NouveauModele;
         // A new model replaces the old one, so the new upper bound and the clamped value take
         // effect together; the step is one page.
         NouveauModele = new SpinnerNumberModel(initPage, 1, maxPage, 1);
         jSpinnerPage.setModel(NouveauModele);

    }

    /**
     * Renames a variable in both combos. For each combo the listener at index 0 is detached, the
     * old name removed, the new name appended and a new listener calling the same handler
     * attached, so the item events raised by the swap do not reach that listener. The renamed
     * entry moves to the last position in both combos alike, so their orders stay matched.
     */
    public void changeName(String oldName, String newName)
    {
        //-----------------
        // remplacement du nom de variable dans la liste
        //-----------------
        jNom.removeItemListener(jNom.getItemListeners()[0]);
        // If oldName was the selection, removing it moves the selection to another entry; newName
        // is appended but not selected.
        jNom.removeItem(oldName);
        jNom.addItem(newName);
         jNom.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(java.awt.event.ItemEvent evt) {
                    jNomItemStateChanged(evt);
                }
            });
        //-----------------
        // remplacement du nom de variable dans la liste
        //-----------------
        jNomPonderation.removeItemListener( jNomPonderation.getItemListeners()[0] );
        jNomPonderation.removeItem(oldName);
        jNomPonderation.addItem(newName);
        jNomPonderation.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(java.awt.event.ItemEvent evt) {
                    jNomPonderationItemStateChanged(evt);
                }
            });
    }

    /**
     * Only stores the reference; the controls are not refreshed until initialisation() or
     * modifPage() is called.
     */
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours)
    {
        FichierEnCours=fichierEnCours;
    }
    
    /**
     * Rebuilds the panel from the stored file: both combos are refilled in the file's variable
     * order, the spinner goes back to page 1 over the range 1 to the page count, weighting is
     * switched off, and the statistics are computed once for the selected variable.
     */
    public void initialisation()
    {
         // Raised first so that the item and change events fired by the clears, adds, spinner
         // model swap and checkbox reset below are ignored by the handlers; it is lowered only
         // after the explicit calcul() call.
         init=true;
         jNom.removeAllItems();
         jNomPonderation.removeAllItems();

         ArrayList<String> listeVar=FichierEnCours.getInterfaceVariable().getListeNomVariable();
         // remplissage des variables dans les combo voisins
         for(int i=0; i < listeVar.size(); i++)
         {
             jNom.addItem(listeVar.get(i));
             jNomPonderation.addItem(listeVar.get(i));
         }

        int initValueSpinnerPage=1;
        int MaxPage;
        // Four pages give a range of 1 to 4; an empty page list still gives 1 to 1, so the spinner
        // always holds a valid value.
        if( FichierEnCours.getTabPage().size() > 0 )
            MaxPage=FichierEnCours.getTabPage().size();
        else
            MaxPage=1;

        SpinnerModel model = new SpinnerNumberModel(initValueSpinnerPage,
                                        1, //  min
                                        MaxPage, //  max
                                        1);
        jSpinnerPage.setModel(model);

        // The checkbox's change handler is muted by init at this point, so the weighting combo is
        // disabled by hand to match the unchecked box.
        jPonderation.setSelected(false);
        jNomPonderation.setEnabled(false);

        // calcul() does not look at init, so this call runs even though the handlers are muted.
        calcul();  // calcul de la variable

        init=false;
    }

    /**
     * Weighted path. Values and weights are read for the same page, the weights coming from the
     * variable chosen in the second combo, and both are given to the ClassStat instance before any
     * result is read. The means, variance, standard deviation, quadratic value and coefficient of
     * variation use the weighted getters; minimum, maximum and median use the same getters as the
     * unweighted path.
     */
    public void avecPonderation(ClassVariable varEnCours)
    {
        String nomVarPonderation= jNomPonderation.getSelectedItem().toString();
        ClassVariable varPonderation=FichierEnCours.getInterfaceVariable().getElementNomVariable(nomVarPonderation);
        
        // The spinner counts pages from 1 and the value lists from 0: a spinner showing 2 reads
        // page index 1.
        int nroPage=Integer.parseInt(jSpinnerPage.getValue().toString())-1;

        //-------------
        // gestion de l'unité des valeurs
        //-------------
         String unite=" " + varEnCours.getUniteVariable();

        calcul.setListeValeurs(varEnCours.getListeValeurs(nroPage));
        calcul.setListePoids(varPonderation.getListeValeurs(nroPage) );

        //-------------
        // Moyennes
        //-------------
        double valeur;
        valeur = calcul.getMeanArithmeticPonderee();
        // The unit carries a leading space, so 12.5 with unit m shows as "12.5 m".
        jLabelMeanArithmetic.setText(df.format( valeur ) + unite);

		valeur = calcul.getMeanGeometricPonderee(); //les moyennes géométriques sont aussi disponibles
		jLabelMeanGeometric.setText(df.format( valeur ) + unite);

		valeur = calcul.getMinimum(); //on rappelle le minimum
		jLabelMin.setText(df.format( valeur ) + unite);

		valeur = calcul.getMaximum(); //...et le maximum
		jLabelMax.setText(df.format( valeur ) + unite);

        //-------------
        // Dispersion
        //-------------
		valeur =  calcul.getVariancePonderee();
		// The variance takes the squared unit in brackets, and the bracket holds the
		// space-prefixed unit: 2.25 with unit m shows as "2.25( m)²".
		jLabelVariance.setText(df.format( valeur ) + "(" + unite+ ")\u00b2" );

		valeur = calcul.getEcartTypePondere();
		jLabelEcartType.setText(df.format( valeur ) + unite);

        valeur = calcul.getEfficacePonderee();
		jLabelEfficace.setText(df.format( valeur ) + unite);

		valeur = calcul.getMeanHarmoniquePonderee(); //et la moyenne harmonique
		jLabelMeanHarmonique.setText(df.format( valeur ) + unite);

		valeur = calcul.getCoefficientVariationPondere(); //et le coefficient de variation
		// The coefficient of variation is shown with a percent sign instead of the unit.
		jLabelCoefVariation.setText(df.format( valeur )+ " %");

        //-------------
        // Mediane
        //-------------
		valeur = calcul.getMediane(); //et la médiane
		jLabelMedian.setText(df.format( valeur ) + unite);
    }
    
    /**
     * Unweighted path with the same label layout as avecPonderation. Only the values are given to
     * ClassStat. The arithmetic and geometric means receive the page's list as an argument, while
     * the other getters read the list set by setListeValeurs, so that call must stay before them.
     */
    public void sansPonderation(ClassVariable varEnCours)
    {
        //-------------
        // gestion de l'unité des valeurs
        //-------------
        String unite=" " +varEnCours.getUniteVariable();

        // The page index is read from the spinner again here rather than passed in by calcul(),
        // with the same 1-based to 0-based shift.
        int nroPage=Integer.parseInt(jSpinnerPage.getValue().toString())-1;
        calcul.setListeValeurs(varEnCours.getListeValeurs(nroPage));

        //-------------
        // Moyennes
        //-------------
        double valeur;

        // getListeValeurs(nroPage) is fetched again for each of the two means instead of reusing
        // the list already handed to setListeValeurs.
        valeur = calcul.getMeanArithmetic( varEnCours.getListeValeurs(nroPage)); 
        jLabelMeanArithmetic.setText(df.format( valeur ) + unite);

		valeur = calcul.getMeanGeometric(varEnCours.getListeValeurs(nroPage) ); //les moyennes géométriques sont aussi disponibles
		jLabelMeanGeometric.setText(df.format( valeur ) + unite);

		valeur = calcul.getMinimum(); //on rappelle le minimum
		jLabelMin.setText(df.format( valeur ) + unite);

		valeur = calcul.getMaximum(); //...et le maximum
		jLabelMax.setText(df.format( valeur ) + unite);

        //-------------
        // Dispersion
        //-------------
		valeur =  calcul.getVariance();
		// Same squared-unit format as the weighted path, for example "4( kg)²".
		jLabelVariance.setText(df.format( valeur )+ "(" + unite + ")\u00b2");

		valeur = calcul.getEcartType();
		jLabelEcartType.setText(df.format( valeur ) + unite);

        valeur = calcul.getEfficace();
		jLabelEfficace.setText(df.format( valeur ) + unite);

		valeur = calcul.getMeanHarmonique(); //et la moyenne harmonique
		jLabelMeanHarmonique.setText(df.format( valeur ) + unite);

		valeur = calcul.getCoefficientVariation(); //et le coefficient de variation
		jLabelCoefVariation.setText(df.format( valeur ) + " %"); 

        //-------------
        // Mediane
        //-------------
		valeur = calcul.getMediane(); //et la médiane
		jLabelMedian.setText(df.format( valeur ) + unite);
    }

    /**
     * Entry point run by every control handler and by initialisation. It turns the selected name
     * into a variable of the file, reads the spinner page and picks the weighted or unweighted
     * path from the checkbox. With no names in the combo it does nothing.
     */
    public void calcul()
    {
        if( jNom.getItemCount() > 0 )
        {
            String nomVar= jNom.getSelectedItem().toString();
            ClassVariable varEnCours=FichierEnCours.getInterfaceVariable().getElementNomVariable(nomVar);
            // A deleted variable is still listed: the lists are then rebuilt from the file.
            if( varEnCours == null )
            {
                // initialisation() refills the combos and ends by calling calcul() itself, so
                // returning here keeps the computation from running twice.
                initialisation();
                return;
            }

            int nroPage=Integer.parseInt(jSpinnerPage.getValue().toString())-1;
            // A page with no values runs neither path, so every label keeps its previous text, or
            // ---- before the first result.
            if( varEnCours.getListeValeurs(nroPage).length > 0 )
            {
                // Only the checkbox decides the path; jPonderationStateChanged keeps the weighting
                // combo's enabled state in step with it.
                if(jPonderation.isSelected())
                    avecPonderation(varEnCours);
                else
                    sansPonderation(varEnCours);
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the form: a selector panel at the top with the name combo, page spinner,
        // weighting checkbox and weighting combo, then titled grids of label/value pairs for
        // minimum and maximum, means, dispersion and median, each value starting as ----.
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jNom = new javax.swing.JComboBox();
        jSpinnerPage = new javax.swing.JSpinner();
        jPonderation = new javax.swing.JCheckBox();
        jNomPonderation = new javax.swing.JComboBox();
        jPanel2 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabelMeanArithmetic = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabelMeanGeometric = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabelEfficace = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabelMeanHarmonique = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabelMin = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabelMax = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabelMedian = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jLabelVariance = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabelEcartType = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabelCoefVariation = new javax.swing.JLabel();

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("nom:");

        jLabel3.setText("page n°:");

        // Placeholder entries; initialisation() replaces them with the file's variable names.
        jNom.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // The listener is added after the model is set, so the placeholder model raises no event
        // into it.
        jNom.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jNomItemStateChanged(evt);
            }
        });

        // Any change of spinner value recomputes for the new page unless init is set.
        jSpinnerPage.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerPageStateChanged(evt);
            }
        });

        jPonderation.setText("ponderation");
        jPonderation.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jPonderationStateChanged(evt);
            }
        });

        jNomPonderation.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Starts disabled to match the unchecked weighting box.
        jNomPonderation.setEnabled(false);
        jNomPonderation.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jNomPonderationItemStateChanged(evt);
            }
        });

        // Two columns: the labels on the left, a 22 px gap, then the name combo (preferred 143 px,
        // stretchable) and the spinner at a fixed preferred 42 px; the weighting row runs as its
        // own sequence under both.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(22, 22, 22)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jNom, 0, 143, Short.MAX_VALUE)
                            .addComponent(jSpinnerPage, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPonderation)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jNomPonderation, 0, 118, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jNom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jSpinnerPage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jPonderation)
                    .addComponent(jNomPonderation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Moyennes"));
        // Four rows of label/value pairs with 2 px gaps; the row labelled Quadratique shows the
        // result of the Efficace getters.
        jPanel2.setLayout(new java.awt.GridLayout(4, 2, 2, 2));

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Arithmétique:");
        jPanel2.add(jLabel5);

        jLabelMeanArithmetic.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelMeanArithmetic.setText("----");
        jPanel2.add(jLabelMeanArithmetic);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Géométrique:");
        jPanel2.add(jLabel6);

        jLabelMeanGeometric.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelMeanGeometric.setText("----");
        jPanel2.add(jLabelMeanGeometric);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Quadratique:");
        jPanel2.add(jLabel9);

        jLabelEfficace.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelEfficace.setText("----");
        jPanel2.add(jLabelEfficace);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Harmonique:");
        jPanel2.add(jLabel10);

        jLabelMeanHarmonique.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelMeanHarmonique.setText("----");
        jPanel2.add(jLabelMeanHarmonique);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setLayout(new java.awt.GridLayout(2, 2));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("minimum:");
        jPanel3.add(jLabel2);

        jLabelMin.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelMin.setText("----");
        jPanel3.add(jLabelMin);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("maximum:");
        jPanel3.add(jLabel4);

        jLabelMax.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelMax.setText("----");
        jPanel3.add(jLabelMax);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Médiane"));
        jPanel4.setLayout(new java.awt.GridLayout(1, 0));

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Médiane:");
        jPanel4.add(jLabel11);

        jLabelMedian.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelMedian.setText("----");
        jPanel4.add(jLabelMedian);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Dispersion"));
        jPanel5.setLayout(new java.awt.GridLayout(3, 2));

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Variance:");
        jPanel5.add(jLabel7);

        jLabelVariance.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelVariance.setText("----");
        jPanel5.add(jLabelVariance);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Ecart-type:");
        jPanel5.add(jLabel8);

        jLabelEcartType.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelEcartType.setText("----");
        jPanel5.add(jLabelEcartType);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Ecart-type relatif:");
        jPanel5.add(jLabel13);

        jLabelCoefVariation.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelCoefVariation.setText("----");
        jPanel5.add(jLabelCoefVariation);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // All five panels share one column and stretch to the panel's width, with 229 px as the
        // preferred width of the result panels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
            .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
        );
        // From top to bottom: selectors, minimum and maximum (48 px high), means, dispersion (73
        // px high), median, with the trailing gap absorbing spare height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(67, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    /**
     * A change of selection sends one event for the entry left and one for the entry chosen, so it
     * can run calcul() twice; during initialisation init mutes both.
     */
    private void jNomItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jNomItemStateChanged
        if(init==false)
            calcul();
    }//GEN-LAST:event_jNomItemStateChanged

    private void jSpinnerPageStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSpinnerPageStateChanged
        if(init==false)
            calcul();
    }//GEN-LAST:event_jSpinnerPageStateChanged

    /**
     * Runs on every change event of the checkbox's button model, which covers pressing and
     * hovering as well as selection; the weighting combo's enabled state is set from isSelected()
     * each time, so repeated calls end in the same state.
     */
    private void jPonderationStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jPonderationStateChanged
        if(init==false)
        {
            if(jPonderation.isSelected())
            {
                jNomPonderation.setEnabled(true);
            }
            else
            {
                jNomPonderation.setEnabled(false);
            }
            calcul();
        }
    }//GEN-LAST:event_jPonderationStateChanged

    /**
     * Choosing a different weighting variable recomputes at once, though calcul() reads it only
     * while the weighting box is checked.
     */
    private void jNomPonderationItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jNomPonderationItemStateChanged
        if(init==false)
            calcul();
    }//GEN-LAST:event_jNomPonderationItemStateChanged

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelCoefVariation;
    private javax.swing.JLabel jLabelEcartType;
    private javax.swing.JLabel jLabelEfficace;
    private javax.swing.JLabel jLabelMax;
    private javax.swing.JLabel jLabelMeanArithmetic;
    private javax.swing.JLabel jLabelMeanGeometric;
    private javax.swing.JLabel jLabelMeanHarmonique;
    private javax.swing.JLabel jLabelMedian;
    private javax.swing.JLabel jLabelMin;
    private javax.swing.JLabel jLabelVariance;
    private javax.swing.JComboBox jNom;
    private javax.swing.JComboBox jNomPonderation;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JCheckBox jPonderation;
    private javax.swing.JSpinner jSpinnerPage;
    // End of variables declaration//GEN-END:variables

    private ClassStat calcul = new ClassStat(); // classe de calcul
    /**
     * True only while initialisation() runs; every handler checks it before calling calcul().
     */
    private boolean init=false;

    /**
     * Formats every result label; the constructor sets its separator and decimal count.
     */
    private DecimalFormat df = new DecimalFormat();
    private DecimalFormatSymbols FormatNombre = new DecimalFormatSymbols();


}
