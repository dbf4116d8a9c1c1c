/*
 * Swing panel titled "Textes" that sets up the look of text annotations for a graph window and
 * lists the texts already placed on each graph. A "Paramètres" tab holds the text, colour,
 * rotation, font family, style and size, which callers read through the getters. A "Listes" tab
 * picks a graph with a 1-based spinner, shows that graph's annotation texts, and can delete one,
 * delete all, or load one back into the controls for editing. Every list action goes through
 * fenetreGraphique.getListePlot(index), so setFenetreGraphique must run before initialisation.
 * initialisation creates the list model, so affichageListe and addTexte must only run after it.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JColorChooser;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

import net.infonode.tabbedpanel.TabbedPanel;
import net.infonode.tabbedpanel.titledtab.TitledTab;

import org.jdesktop.swingx.JXTitledPanel;

public class PanelTexte extends JXTitledPanel {
    /**
     * Colour for the next text. It is shown as the swatch in LabelCouleur and as the text area's
     * foreground, and it changes only through the colour chooser or when an annotation is loaded
     * for modification.
     */
    private Color couleurEnCours=Color.BLACK;
    private FrameGraphique fenetreGraphique;
    /**
     * Stays null until initialisation runs; addGraphe checks for null so it can be called before
     * then without rebuilding the list.
     */
    private DefaultListModel modeleListe;
    /**
     * Upper bound of the graph-number spinner; addGraphe raises it by one and setMaxGraphe
     * overwrites it.
     */
    private int maxPlot=1;
    private TabbedPanel tabPrincipal=new TabbedPanel();
    /**
     * Kept as a field so the modification handler can bring the parameters tab to the front.
     */
    private TitledTab titreParametres;
    /**
     * True while the constructor runs and while the modification handler loads an annotation into
     * the controls. The font, style and size listeners check it so that filling the font list or
     * loading those controls does not start the modification handler.
     */
    private boolean init=false;

    /** Cree un nouvel objet de type PanelTexte */
    public PanelTexte() {
        // Set before initComponents because removeAllItems and addItem on jFont below fire item
        // events, and without the flag each one would call the modification handler.
        init=true;
        initComponents();
        // Wraps panels created by initComponents, so this must come after that call or the tabs
        // would hold null components.
        titreParametres=new TitledTab("Paramètres", null, PanelPrincipal, null);
        TitledTab titreListe=new TitledTab("Listes", null, PanelListe, null);
        tabPrincipal.addTab(titreParametres);
        tabPrincipal.addTab(titreListe);
        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        environment.getAllFonts();
        String[] nomPolices = environment.getAvailableFontFamilyNames();
        // Removes the four placeholder items set in initComponents; the first family added then
        // becomes the selected font.
        jFont.removeAllItems();
        for(int i=0; i<nomPolices.length;i++){
            jFont.addItem(nomPolices[i]);
        }
        add(tabPrincipal , BorderLayout.CENTER);
        this.updateUI();
        // The swatch is an HTML label whose body background is the current colour, with six
        // non-breaking spaces giving it width; black gives rgb(0,0,0).
        LabelCouleur.setText("<html><body bgcolor=rgb("+couleurEnCours.getRed()+","+couleurEnCours.getGreen()+","+couleurEnCours.getBlue()+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
        init=false;
    }

    /**
     * Builds every control, attaches the listeners, and lays out two panels. PanelPrincipal is a
     * two-row grid with the text, colour and rotation panel on top and the font panel below.
     * PanelListe holds the graph spinner, the list and the three buttons. Neither panel is added
     * to this component here; the constructor places them in tabs.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Les composants sont construits ici
        PanelPrincipal = new javax.swing.JPanel();
        PanelParametres = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        LabelCouleur = new javax.swing.JLabel();
        jBtnCouleur = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTexte = new javax.swing.JTextArea();
        jLabel2 = new javax.swing.JLabel();
        jSpinnerRotation = new javax.swing.JSpinner();
        jPanel1 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jFont = new javax.swing.JComboBox();
        jLabel5 = new javax.swing.JLabel();
        jStyleFont = new javax.swing.JComboBox();
        jLabel6 = new javax.swing.JLabel();
        jSpinnerTaille = new javax.swing.JSpinner();
        PanelListe = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jSpinnerPlot = new javax.swing.JSpinner();
        jScrollPane2 = new javax.swing.JScrollPane();
        jListe = new javax.swing.JList();
        jBtnDeleteOne = new javax.swing.JButton();
        jBtnModification = new javax.swing.JButton();
        jBtnDeleteAll = new javax.swing.JButton();
        
        // Propriétés de mise en page
        PanelPrincipal.setLayout(new java.awt.GridLayout(2, 1));
        
        // Propriétés panel parametres
        PanelParametres.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jLabel1.setText("Couleur:");
        LabelCouleur.setText("jLabel2");
        jBtnCouleur.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/PaletteCouleurx24.png")));
        jBtnCouleur.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnCouleurActionPerformed(evt);
            }
        });
        jTexte.setColumns(20);
        jTexte.setRows(5);
        jScrollPane1.setViewportView(jTexte);
        jLabel2.setText("rotation:");
        // Rotation is entered in degrees from 0 to 360 in steps of 1 as doubles; getRotation
        // converts it and the modification handler converts back.
        jSpinnerRotation.setModel(new SpinnerNumberModel(0.0, 0.0, 360.0, 1.0));
        
        GroupLayout PanelParametresLayout = new GroupLayout(PanelParametres);
        PanelParametres.setLayout(PanelParametresLayout);
        PanelParametresLayout.setHorizontalGroup(
                PanelParametresLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelParametresLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(LabelCouleur)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnCouleur, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 31, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addGap(18, 18, 18)
                .addComponent(jSpinnerRotation, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addGap(54,54,54))
                .addGroup(PanelParametresLayout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE)
                .addContainerGap()));
        PanelParametresLayout.setVerticalGroup(
                PanelParametresLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, PanelParametresLayout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(PanelParametresLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(PanelParametresLayout.createSequentialGroup()
                .addGroup(PanelParametresLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jSpinnerRotation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel2))
                .addGap(20,20, 20))
                .addGroup(PanelParametresLayout.createSequentialGroup() 
                .addGroup(PanelParametresLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jBtnCouleur, GroupLayout.Alignment.TRAILING)
                .addGroup(GroupLayout.Alignment.TRAILING, PanelParametresLayout.createSequentialGroup()
                .addGroup(PanelParametresLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(LabelCouleur))
                .addGap(10, 10, 10)))
                .addContainerGap()))));
        PanelPrincipal.add(PanelParametres);
        
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jLabel4.setText("Font:");
        jFont.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // A combo box sends an item event for the deselected entry and another for the selected
        // one. Each event calls the modification handler unless init is set.
        jFont.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jFontItemStateChanged(evt);
            }
        });
        jLabel5.setText("style:");
        // The order of these entries matches the java.awt.Font style constants (PLAIN 0, BOLD 1,
        // ITALIC 2, BOLD|ITALIC 3). The selected index is used directly as a style value, and a
        // font's style is used directly as an index.
        jStyleFont.setModel(new DefaultComboBoxModel(new String[] { "normal", "gras", "italique", "gras et italique" }));
        jStyleFont.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jStyleFontActionPerformed(evt);
            }
        });
        jLabel6.setText("taille:");
        // Point size from 8 to 70, starting at 12.
        jSpinnerTaille.setModel(new SpinnerNumberModel(12, 8, 70, 1));
        jSpinnerTaille.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerTailleStateChanged(evt);
            }
        });
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFont, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE))

                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSpinnerTaille, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel1Layout.createSequentialGroup() 
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jStyleFont, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(102, Short.MAX_VALUE)));
        
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(jFont, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel5)
                .addComponent(jStyleFont, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel6)
                .addComponent(jSpinnerTaille, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(20, Short.MAX_VALUE)));
        PanelPrincipal.add(jPanel1);
        
        jLabel3.setText("nro graphe:");
        // The spinner's model is replaced by setMaxGraphe, but this listener is on the JSpinner
        // itself, so it keeps working after each replacement.
        jSpinnerPlot.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerPlotStateChanged(evt);
            }
        });
        // Single selection, so getSelectedIndex points to exactly one row. Row i is annotation i
        // of the displayed graph because affichageListe fills the rows in order.
        jListe.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jListe);
        jBtnDeleteOne.setText("<html><center><b><u>Suppression</b></u> <br>des textes <u><br>sélectionnés</u></center></html>");
        jBtnDeleteOne.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnDeleteOneActionPerformed(evt);
            }
        });
        jBtnModification.setText("<html><center><b><u>Modification</u></b><br> du texte<br> sélectionné</center></html>");
        jBtnModification.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnModificationActionPerformed(evt);
            }
        });
        jBtnDeleteAll.setText("<html><center><u><b>Suppression</b></u><br>de <u>tous</u><br> les textes</center></html>");
        jBtnDeleteAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnDeleteAllActionPerformed(evt);
            }
        });
        GroupLayout PanelListeLayout = new GroupLayout(PanelListe);
        PanelListe.setLayout(PanelListeLayout);
        PanelListeLayout.setHorizontalGroup(
                PanelListeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelListeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelListeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)
                .addGroup(PanelListeLayout.createSequentialGroup()
                .addComponent(jLabel3)
                .addGap(18, 18, 18)
                .addComponent(jSpinnerPlot, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
                .addGroup(PanelListeLayout.createSequentialGroup()
                .addComponent(jBtnDeleteOne)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jBtnDeleteAll)
                .addGap(18, 18, 18)
                .addComponent(jBtnModification, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap()));
        PanelListeLayout.setVerticalGroup(
                PanelListeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelListeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelListeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(jSpinnerPlot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(PanelListeLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(PanelListeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jBtnDeleteAll, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jBtnModification))
                .addComponent(jBtnDeleteOne, GroupLayout.PREFERRED_SIZE, 46, Short.MAX_VALUE))
                .addContainerGap(105, Short.MAX_VALUE)));
        
        setTitle("Textes");
        getContentContainer().setLayout(new BorderLayout());//GEN-END:initComponents
    }
   
    /**
     * Must be called before initialisation and before any list action, because they all read their
     * data through this window.
     */
    public void setFenetreGraphique(FrameGraphique FenetreGraphique) {
        fenetreGraphique=FenetreGraphique;
    }
    
    /**Affiche la listes des textes associees au graphe index*/
    private void affichageListe(int index){
        // Rebuilds the list from scratch, one row per annotation in stored order, so row positions
        // match annotation indexes. index is zero-based; the spinner value minus one.
        modeleListe.clear();
        ArrayList<Annotation> listeAnnotation =fenetreGraphique.getListePlot(index).getListeAnnotation();
        for(int i=0;i<listeAnnotation.size(); i++){
            modeleListe.addElement(listeAnnotation.get(i).getTexte(0));
        }
    }
    
    /**Ajoute un graphe a la gestion des textes*/
    public void addGraphe(){
        // setMaxGraphe installs a new spinner model that starts at graph 1, so the list is redrawn
        // for graph 0 to match what the spinner shows.
        maxPlot++;
        setMaxGraphe(maxPlot);
        if(modeleListe!=null) affichageListe(0);
    }
    
    /**Ajoute un texte à l'affichage liste des textes */
    public void addTexte(int nroPlot, String texte){
        // The spinner is 1-based and nroPlot is zero-based; a spinner showing 2 matches nroPlot 1.
        // The row is added only if that graph is on screen; other graphs pick up the text when the
        // spinner switches to them, because affichageListe rereads the plot.
        int nroSpinner=(Integer.parseInt(jSpinnerPlot.getValue().toString()))-1;
        if(nroSpinner==nroPlot){
            modeleListe.addElement(texte);
        }
    }
    
    /** Altere le maximum atteignable dans le spinner de numero de graphe*/
    public void setMaxGraphe(int max){
        maxPlot=max;
        // Each call resets the spinner to graph 1. max must be at least 1, since
        // SpinnerNumberModel throws IllegalArgumentException when the start value 1 is above the
        // maximum.
        SpinnerNumberModel modelSpin=new SpinnerNumberModel(1, 1,max, 1);
        jSpinnerPlot.setModel(modelSpin);
    }
    
    /*initialise la fenetre*/
    public void initialisation(){
        // The model must exist before affichageListe uses it, and fenetreGraphique must already be
        // set.
        modeleListe = new DefaultListModel();
        jListe.setModel(modeleListe);
        affichageListe(0);
        setMaxGraphe(fenetreGraphique.getListePlotCount());
    }
    
    private void jBtnCouleurActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBtnCouleurActionPerformed
        // Annuler le choix conserve la couleur courante
        Color nouvelleCouleur=JColorChooser.showDialog(this, "Choix Couleur courbe", getBackground());
        if(nouvelleCouleur!=null){
            couleurEnCours=nouvelleCouleur;
            LabelCouleur.setText("<html><body bgcolor=rgb("+couleurEnCours.getRed()+","+couleurEnCours.getGreen()+","+couleurEnCours.getBlue()+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
            // Colouring the text area previews the chosen colour on the text being typed.
            jTexte.setForeground(couleurEnCours);
        }
    }//GEN-LAST:event_jBtnCouleurActionPerformed

    private void jSpinnerPlotStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSpinnerPlotStateChanged
        // The model holds Integer values, so parsing its string form gives the 1-based graph
        // number.
        int index=Integer.parseInt(jSpinnerPlot.getValue().toString());
        affichageListe(index-1);
    }//GEN-LAST:event_jSpinnerPlotStateChanged

    private void jBtnDeleteAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBtnDeleteAllActionPerformed
        int index=(Integer.parseInt(jSpinnerPlot.getValue().toString()))-1;
        // Clears every text annotation of the displayed graph, then redraws the now emptied list.
        fenetreGraphique.getListePlot(index).removeAnnotationTexte();
        affichageListe(index);
    }//GEN-LAST:event_jBtnDeleteAllActionPerformed

    private void jBtnDeleteOneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBtnDeleteOneActionPerformed
        int index=(Integer.parseInt(jSpinnerPlot.getValue().toString()))-1;
        int indexListe=jListe.getSelectedIndex();
        // With no row selected nothing is removed, but the list is still redrawn.
        if(indexListe!=-1){
            fenetreGraphique.getListePlot(index).removeAnnotationTexte(indexListe);
        }
        affichageListe(index);
    }//GEN-LAST:event_jBtnDeleteOneActionPerformed

    private void jBtnModificationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBtnModificationActionPerformed
        // Also called with a null event by the font, style and size listeners; evt is never read.
        int index=(Integer.parseInt(jSpinnerPlot.getValue().toString()))-1;
        int indexListe=jListe.getSelectedIndex();
        
        if(indexListe!=-1){
            // The selected row's index is used directly as the annotation index, which relies on
            // the list mirroring the plot order.
            Annotation annotationEnCours= fenetreGraphique.getListePlot(index).getElementAnnotation(indexListe);
            jTexte.setText(annotationEnCours.getTexteComplet());
            couleurEnCours=annotationEnCours.getColor();
            jTexte.setForeground(couleurEnCours);
            LabelCouleur.setText("<html><body bgcolor=rgb("+couleurEnCours.getRed()+","+couleurEnCours.getGreen()+","+couleurEnCours.getBlue()+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
            // Annotations store rotation as negative radians; -π/2 becomes 90 degrees here, the
            // inverse of getRotation.
            jSpinnerRotation.setValue(-annotationEnCours.getRotationTexte()*180/Math.PI);
            // Without the flag, each of the three setters below would fire its listener and call
            // this handler again in the middle of a load. The finally block clears the flag even
            // if a setter throws.
            init=true;
            try{
                // On a non-editable combo box, a family not in the list leaves the previous
                // selection in place.
                jFont.setSelectedItem(annotationEnCours.getFont().getFamily());
                jStyleFont.setSelectedIndex(annotationEnCours.getFont().getStyle());
                jSpinnerTaille.setValue(new Integer(annotationEnCours.getFont().getSize()));
            }finally{
                init=false;
            }
            // Shows the parameters tab so the loaded settings are visible.
            tabPrincipal.setSelectedTab(titreParametres);
            fenetreGraphique.setTexteActif(true);
            // The row and the annotation are removed at the same index, which keeps list rows and
            // annotations aligned. After this the loaded settings exist only in the controls.
            modeleListe.remove(indexListe);
            fenetreGraphique.getListePlot(index).removeAnnotationTexte(indexListe);
        }
    }//GEN-LAST:event_jBtnModificationActionPerformed

    private void jFontItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jFontItemStateChanged
        // When the font is changed by hand, the handler runs again with whichever row is now
        // selected; if none is selected it does nothing.
        if(init!=true) jBtnModificationActionPerformed(null);
    }//GEN-LAST:event_jFontItemStateChanged

    /**
     * Same rule as the font listener: outside a load, a style change calls the modification
     * handler.
     */
    private void jStyleFontActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jStyleFontActionPerformed
        if(init!=true) jBtnModificationActionPerformed(null);
    }//GEN-LAST:event_jStyleFontActionPerformed

    private void jSpinnerTailleStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSpinnerTailleStateChanged
        // Same rule as the font listener: outside a load, a size change calls the modification
        // handler.
        if(init!=true) jBtnModificationActionPerformed(null);
    }//GEN-LAST:event_jSpinnerTailleStateChanged

    public String getTexte() {
        return jTexte.getText();
    }

    public Color getCouleur(){
        return couleurEnCours;
    }

    public Font getFontTexte(){
        // The style index maps straight to a Font constant; "Serif", "gras" and size 14 give new
        // Font("Serif", Font.BOLD, 14).
        return new Font(jFont.getSelectedItem().toString(),jStyleFont.getSelectedIndex(),Integer.parseInt(jSpinnerTaille.getValue().toString()));
    }

    public Double getRotation(){
        // Degrees become negative radians; 90 gives -π/2, about -1.5708, and 0 gives -0.0.
        return -Double.parseDouble(jSpinnerRotation.getValue().toString())*Math.PI/180 ;
    }
    
    /**
     * Only the text is cleared; colour, rotation and font settings stay for the next annotation.
     */
    public void clearTexte(){
        jTexte.setText("");
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel LabelCouleur;
    private javax.swing.JPanel PanelListe;
    private javax.swing.JPanel PanelParametres;
    private javax.swing.JPanel PanelPrincipal;
    private javax.swing.JButton jBtnCouleur;
    private javax.swing.JButton jBtnDeleteAll;
    private javax.swing.JButton jBtnDeleteOne;
    private javax.swing.JButton jBtnModification;
    private javax.swing.JComboBox jFont;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    /**
     * Its rows are the first texts of the displayed graph's annotations, in stored order.
     */
    private javax.swing.JList jListe;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSpinner jSpinnerPlot;
    private javax.swing.JSpinner jSpinnerRotation;
    private javax.swing.JSpinner jSpinnerTaille;
    private javax.swing.JComboBox jStyleFont;
    private javax.swing.JTextArea jTexte;
    // End of variables declaration//GEN-END:variables
    
}
