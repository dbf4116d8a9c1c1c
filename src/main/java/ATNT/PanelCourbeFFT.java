package ATNT;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.swing.JColorChooser;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.ChangeEvent;

import org.jdesktop.swingx.JXTitledPanel;

/**
 * Property panel for the FFT curves. Tab n stands for ListeFourier entry n, and one shared set of
 * widgets is reloaded from the selected curve whenever the tab changes.
 */
public class PanelCourbeFFT extends JXTitledPanel {

    // déclaration des variables membres
    private ArrayList<ClassFourier> ListeFourier;
    /**
     * Must be set before initialisation, modifPage or any handler that looks up a variable.
     */
    private ClassFenetreFichier FichierEnCours;
    private jFrameFFT FenetreFFT;
    private ArrayList<String> ListVariable;

    /**
     * Creates new form PanelCourbeFFT
     */
    public PanelCourbeFFT() {
        // initComponents registers one listener per component, which the first suppressionListener
        // call removes.
        initComponents();
    }

    /**
     * Methode de Calcul de la Fourier de la variable
     */
    private void CalculFourier(final ClassFourier FourierEnCours) {
        // Runs on the calling thread, so the callers' redraw right after shows the new spectrum.
        FourierEnCours.CalculFourier();
    }

    /**
     *
     * @param listeFFT
     */
    public void setListeFourier(ArrayList<ClassFourier> listeFFT) {
        // The list is held by reference, so curves added or deleted here also show in the caller's
        // list.
        this.ListeFourier = listeFFT;
    }

    /**
     *
     * @param Fichier
     */
    public void setFichierEnCours(ClassFenetreFichier Fichier) {
        this.FichierEnCours = Fichier;
    }

    /**
     *
     * @param FrameFFT
     */
    public void setFenetreFFT(jFrameFFT FrameFFT) {
        this.FenetreFFT = FrameFFT;
    }

    /**
     * ajout d'une courbe dans le jcombobox
     */
    public void addPlot() {
        // Labels count from 1: with 2 items the new one is "graphe n°3" at index 2.
        int nbreItem = jCBPlot.getItemCount();
        jCBPlot.addItem("graphe n°" + Integer.toString(nbreItem + 1));
    }

    /**
     * Modification de la page si la page en cours > page maximum
     */
    public void modifPage() {
        int maxPage = FichierEnCours.getTabPage().size() > 0 ? FichierEnCours.getTabPage().size() : 1;
        // modification du spinner limiter à la taille du nombre de page dans la fichier en cours
        int initPage = ((Number) jSpinnerPage.getValue()).intValue();
        // Example: with the spinner at 5 and a file of 3 pages, the spinner becomes 3 with range 1
        // to 3.
        if (initPage > maxPage) {
            // on borne la page en cours
            initPage = maxPage;
        }
        // With no page, maxPage is kept at 1, since this constructor throws IllegalArgumentException
        // when the value or maximum is below the minimum of 1.
        SpinnerModel NouveauModele = new SpinnerNumberModel(initPage, 1, maxPage, 1);
        jSpinnerPage.setModel(NouveauModele);
    }

    /**
     * Méthode chargée d'initialiser le Panneau Courbe
     */
    public void initialisation() {
        // The first tab is selected while listeners are active, so removing the other tabs below
        // changes no selection.
        jTabFourier.setSelectedIndex(0);
        // Listeners are removed before the combo boxes are emptied and refilled. This keeps
        // removeAllItems, addItem and setSelectedIndex from running the handlers and writing the
        // temporary selections into the curves.
        suppressionListener();
        // suppression de tous les items dans les comboBox NomVariable et NomTemporale
        jCBVarTemp.removeAllItems();
        jCBNomVar.removeAllItems();
        // one item per subplot of the window, so a curve on any subplot can be selected
        for (int i = jCBPlot.getItemCount(); i < FenetreFFT.getListePlotFFT().size(); i++) {
            addPlot();
        }

        // lecture des nom de variables du FichierEnCours
        ListVariable = FichierEnCours.getInterfaceVariable().getListeNomVariable();
        // ajout des éléments dans jCombobox NomsVariable et jComboBox jCBVarTemp
        for (int i = 0; i < ListVariable.size(); i++) {
            String NomItem = ListVariable.get(i).toString();
            jCBNomVar.addItem(NomItem);
            jCBVarTemp.addItem(NomItem);
        }
        //sélection par défaut de la variable temps et d'une autre variable
        for (int i = 0; i < ListVariable.size(); i++) {
            String NomItem = ListVariable.get(i).toString();
            // The variable named "t", in any case, becomes the time variable; if several match,
            // the last one wins. With no match, both combos keep their first item and the two text
            // fields are left unchanged.
            if (NomItem.compareToIgnoreCase("t") == 0) {
                jCBVarTemp.setSelectedIndex(i);
                jTextFourierX.setText("F[" + jCBVarTemp.getSelectedItem().toString() + "]");
                // When "t" is the first variable, Y takes index 1, so the file needs a second
                // variable. Otherwise setSelectedIndex throws IllegalArgumentException.
                if (i == 0) {
                    jCBNomVar.setSelectedIndex(i + 1);  // la première variable après la variable temps
                } else if (i >= 1) {  // si la variable temps est la seconde,troisième,...
                    jCBNomVar.setSelectedIndex(0);   // on sélectionne la première variable
                }
                jTextFourierY.setText("F[" + jCBNomVar.getSelectedItem().toString() + "]");
            }
        }
        // Initialisation du spinner numéro de la page
        int initValueSpinnerPage = 1;
        // The maximum is kept at 1 or more because SpinnerNumberModel requires minimum <= value <=
        // maximum.
        int MaxPage = FichierEnCours.getTabPage().size() > 0 ? FichierEnCours.getTabPage().size() : 1;
        SpinnerModel model = new SpinnerNumberModel(initValueSpinnerPage, 1, MaxPage, 1);
        jSpinnerPage.setModel(model);

        // Initialisation du Panneau Paramètre Courbe
        jLabelCouleur.setForeground(Color.BLUE);
        // Draws a colour swatch: the label body takes the colour as background, and the
        // non-breaking spaces give it width. Color.BLUE gives rgb(0,0,255). The same markup is
        // built in the colour, tab and add handlers.
        jLabelCouleur.setText("<html><body bgcolor=rgb("
                + Color.BLUE.getRed() + "," + Color.BLUE.getGreen() + "," + Color.BLUE.getBlue()
                + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                + "</body></html>");

        // disparition des onglets de la fenêtre et du bouton suppression si la liste est vide
        if (ListeFourier.size() == 0) {
            // With no curve the tab pane is hidden, and the handlers guarded by isVisible do
            // nothing. jBtnAdd at the end shows it again, so initialisation always ends with at
            // least one curve.
            jTabFourier.setVisible(false);
            jBtnDel.setEnabled(false);
        }

        // gestion des onglets de la fenêtre
        // suppression de tous les onglets excepté le premier
        int nbreTab = jTabFourier.getTabCount() - 1;
        // Removes every tab after the first: with 4 tabs, index 1 is removed three times. The
        // first tab is kept because it holds PanneauPrincipal, the property panel.
        for (int nroTab = 0; nroTab < nbreTab; nroTab++) {
            jTabFourier.remove(1);
        }

        // ajout des nom de Fourier des différentes courbes dans la liste de la fenêtre
        for (int i = 0; i < ListeFourier.size(); i++) {
            StringBuffer Titre = new StringBuffer();
            ClassFourier FourierEnCours = ListeFourier.get(i);
            Titre.append("F[" + FourierEnCours.getNomVar() + "(" + FourierEnCours.getNomTemp() + ")]");
            // Tab 0 was created by initComponents and holds the panel, so it is renamed rather
            // than added.
            if (i == 0) {  // le premier onglet existe déjà, on le renomme
                jTabFourier.setTitleAt(0, Titre.toString());
            } else {
                jTabFourier.add(Titre.toString(), null);
            }
        }
        // Listeners are put back before the first curve is added or the selected one reloaded, so
        // the selection done there runs with the usual wiring.
        activationListener();
        //si aucune variable n'a été créée, il faut ajouter une première variable
        if (ListeFourier.size() == 0) {
            jBtnAddActionPerformed(null);
        } else {
            // Copies the selected curve's settings into the widgets.
            jTabFourierStateChanged(null);
        }
    }

    /**
     * Changement de la variable qui va être dessiner
     */
    private void jCBNomVarItemStateChanged(ItemEvent evt) {
        // Does nothing while the tab pane is hidden, which is the case when no curve exists. An
        // ItemListener is called once for the deselected and once for the selected item, and evt
        // is not checked, so this work runs twice per change.
        if (jTabFourier.isVisible()) {
            int nroTab = jTabFourier.getSelectedIndex();
            // modification de la variable Y
            ClassFourier FichierFourierEnCours = ListeFourier.get(nroTab);
            String NomVar = jCBNomVar.getSelectedItem().toString();
            ClassVariable VarYEnCours = FichierEnCours.getInterfaceVariable().getElementNomVariable(NomVar);
            FichierFourierEnCours.setVarY(VarYEnCours);
            // modification du nom de la variable Y et rajout des crochets [F()]
            jTextFourierY.setText("F[" + NomVar + "]");
            FichierFourierEnCours.setNomFourierVar("F[" + NomVar + "]");
            CalculFourier(FichierFourierEnCours);
            // modification de la courbe graphique
            FenetreFFT.AffichageCourbe();
            // modification du titre de l'onglet
            TitreTab(nroTab);
        }
    }

    /**
     * Mise à jour du Titre de l'onglet
     *
     */
    private void TitreTab(int nroTab) {
        // Example: a curve with getNomVar x, getNomTemp t and nroPage 1 gets the title "FFT[x(t)]-
        // page n°2".
        ClassFourier FourierEnCours = ListeFourier.get(nroTab);
        StringBuffer Titre = new StringBuffer();
        Titre.append("FFT[" + FourierEnCours.getNomVar() + "(" + FourierEnCours.getNomTemp() + ")]");
        Titre.append("- page n°" + Integer.toString(FourierEnCours.getnroPage() + 1));
        jTabFourier.setTitleAt(nroTab, Titre.toString());
    }

    /**
     * Changement du nom de la variable y de la Fourier par l'utilisateur
     */
    private void jTextFourierYCaretUpdate(CaretEvent evt) {
        // Caret events come on every caret move and on setText, so the name is stored at each
        // keystroke. It is also stored when the combo handler sets this field's text.
        if (jTabFourier.isVisible()) {
            int nroTab = jTabFourier.getSelectedIndex();
            ListeFourier.get(nroTab).setNomFourierVar(jTextFourierY.getText());
            // affichage de la nouvelle variable
            FenetreFFT.AffichageCourbe();
        }
    }

    /**
     * Changement de la variable temporelle de Fourier
     */
    private void jCBVarTempItemStateChanged(ItemEvent evt) {
        if (jTabFourier.isVisible()) {
            int nroTab = jTabFourier.getSelectedIndex();
            // modification de la variable temporelle X
            ClassFourier FichierFourierEnCours = ListeFourier.get(nroTab);
            String NomVarTemp = jCBVarTemp.getSelectedItem().toString();
            ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementNomVariable(NomVarTemp);
            FichierFourierEnCours.setVarX(VarEnCours);

            // modification du nom de la variable temporelle X et rajout des crochets [F()]
            jTextFourierX.setText("F[" + NomVarTemp + "]");
            FichierFourierEnCours.setNomFourierTemp("F[" + NomVarTemp + "]");
            CalculFourier(FichierFourierEnCours);
            // modification de la courbe graphique
            FenetreFFT.AffichageCourbe();
            // modification du titre de l'onglet
            TitreTab(nroTab);
        }
    }

    /**
     * Changement du nom de la variable temporelle par l'utilisateur
     */
    private void jTextFourierXCaretUpdate(CaretEvent evt) {
        if (jTabFourier.isVisible()) {
            int nroTab = jTabFourier.getSelectedIndex();
            ListeFourier.get(nroTab).setNomFourierTemp(jTextFourierX.getText());
            // affichage de la nouvelle variable
            FenetreFFT.AffichageCourbe();
        }
    }

    /**
     * Changement du numéro de la page de la courbe
     */
    private void jSpinnerPageStateChanged(ChangeEvent evt) {
        if (jTabFourier.isVisible()) {
            int nroTab = jTabFourier.getSelectedIndex();
            // The spinner value is 1-based and nroPage is 0-based: page 3 in the spinner stores 2.
            ListeFourier.get(nroTab).setnroPage(((Number) jSpinnerPage.getValue()).intValue() - 1);
            CalculFourier(ListeFourier.get(nroTab));
            FenetreFFT.AffichageCourbe();
            TitreTab(nroTab);
        }
    }

    /**
     * Changement du type de fenêtre lors du calcul de la FFT
     */
    private void jCBWindowItemStateChanged(ItemEvent evt) {
        // This handler has no visibility test: a curve must exist at the selected tab index, or
        // ListeFourier.get throws IndexOutOfBoundsException. nroFenetre is the combo index, so the
        // order of names in jCBWindow fixes its meaning, from 0 for "rectangulaire" to 6 for
        // "Gauss".
        int nroTab = jTabFourier.getSelectedIndex();
        ListeFourier.get(nroTab).setnroFenetre(jCBWindow.getSelectedIndex());
        CalculFourier(ListeFourier.get(nroTab));
        FenetreFFT.AffichageCourbe();
    }

    /**
     * Rafraichissement de la nouvelle courbe dessiner
     */
    private void ActualisationGraphique() {
        // Used for changes that need no recomputation: colour, renderer and value labels. Changes
        // of variable, page or window, and deletion, go through AffichageCourbe.
        FenetreFFT.Refresh();
    }

    /**
     * couleur de la courbe
     */
    private void jBtnCouleurActionPerformed(ActionEvent evt) {
        // Fenetre de sélection de la Couleur de la Courbe
        Color CouleurCourbe = JColorChooser.showDialog(this, "Choix Couleur courbe", this.getBackground());
        // A null colour means the dialog was cancelled, and nothing changes. The chooser opens on
        // the panel background, not on the curve's current colour.
        if (CouleurCourbe != null) {
            // actualisation du JLabelCouleur
            jLabelCouleur.setText("<html><body bgcolor=rgb("
                    + CouleurCourbe.getRed() + "," + CouleurCourbe.getGreen() + "," + CouleurCourbe.getBlue()
                    + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                    + "</body></html>");
            jLabelCouleur.setForeground(CouleurCourbe);
            // on actualise la couleur dans ClassFourier
            int nroTab = jTabFourier.getSelectedIndex();
            ListeFourier.get(nroTab).setCouleur(CouleurCourbe);
            ActualisationGraphique();
        }
    }

    /**
     * selection du mode de rendu de la Fourier
     */
    private void jCBRenduItemStateChanged(ItemEvent evt) {
        int nroTab = jTabFourier.getSelectedIndex();
        ClassFourier FichierFourierEnCours = ListeFourier.get(nroTab);
        // nroRenderer is the combo index, from 0 for "Histogramme" to 3 for "Aire palier". Like
        // the window handler, it needs a curve at the selected tab.
        int nroRendu = jCBRendu.getSelectedIndex();
        FichierFourierEnCours.setnroRenderer(nroRendu);
        ActualisationGraphique();
    }

    /**
     * mise à jour graphique lors du changement de graphisme
     */
    private void jCBPlotItemStateChanged(ItemEvent evt) {
        if (jTabFourier.isVisible()) {
            int nroTab = jTabFourier.getSelectedIndex();
            // nroPlot is 0-based while the labels count from 1: index 0 is "graphe n°1".
            ListeFourier.get(nroTab).setnroPlot(jCBPlot.getSelectedIndex());
            FenetreFFT.AffichageCourbe();
        }
    }

    /**
     * Suppression de tous les Listener des différents composants du panneau
     */
    private void suppressionListener() {
        // Removes the first registered listener of this panel from each component. This pairs with
        // activationListener, which adds exactly one per component, so each call must be followed
        // by activationListener before the next one. Otherwise a further call removes some other
        // listener, or getting index 0 of an empty array throws ArrayIndexOutOfBoundsException.
        jCBNomVar.removeItemListener(jCBNomVar.getItemListeners()[0]);
        jCBVarTemp.removeItemListener(jCBVarTemp.getItemListeners()[0]);
        jTextFourierY.removeCaretListener(jTextFourierY.getCaretListeners()[0]);
        jTextFourierX.removeCaretListener(jTextFourierX.getCaretListeners()[0]);
        jCBWindow.removeItemListener(jCBWindow.getItemListeners()[0]);
        jCBRendu.removeItemListener(jCBRendu.getItemListeners()[0]);
        jCBPlot.removeItemListener(jCBPlot.getItemListeners()[0]);
        // the spinner's editor also listens to the spinner, so only a listener of this panel is removed
        for (javax.swing.event.ChangeListener ecouteur : jSpinnerPage.getChangeListeners()) {
            if (ecouteur.getClass().getEnclosingClass() == PanelCourbeFFT.class) {
                jSpinnerPage.removeChangeListener(ecouteur);
                break;
            }
        }
    }

    /**
     * Activation des listener des différents composants du panneau
     */
    private void activationListener() {
        // Adds one new listener per component. It must come after suppressionListener; otherwise
        // each component holds two listeners and every event runs its handler twice.
        jCBNomVar.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBNomVarItemStateChanged(evt);
            }
        });
        jCBVarTemp.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBVarTempItemStateChanged(evt);
            }
        });
        jTextFourierY.addCaretListener(new javax.swing.event.CaretListener() {

            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTextFourierYCaretUpdate(evt);
            }
        });
        jTextFourierX.addCaretListener(new javax.swing.event.CaretListener() {

            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTextFourierXCaretUpdate(evt);
            }
        });
        jCBWindow.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBWindowItemStateChanged(evt);
            }
        });
        jCBRendu.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBRenduItemStateChanged(evt);
            }
        });
        jCBPlot.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBPlotItemStateChanged(evt);
            }
        });
        jSpinnerPage.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerPageStateChanged(evt);
            }
        });
    }

    /**
     * rajout d'un éléments dans la jTabbedPane
     *
     * @param NouveauFourier
     */
    public void addTab(ClassFourier NouveauFourier) {
        StringBuffer Titre = new StringBuffer();
        Titre.append("F[" + NouveauFourier.getNomVar() + "(" + NouveauFourier.getNomTemp() + ")]");
        // Example: for the same curve this gives "F[x(t)] - page n°2"; the page is shown 1-based.
        Titre.append(" - page n°" + Integer.toString(NouveauFourier.getnroPage() + 1));
        jTabFourier.addTab(Titre.toString(), null);
        jTabFourier.setSelectedIndex(jTabFourier.getTabCount() - 1);
    }

    /**
     * Mise à jour du panel de prorpiété suite au changement d'onglet
     *
     */
    private void jTabFourierStateChanged(ChangeEvent evt) {
        int nroTab = jTabFourier.getSelectedIndex();
        // suppression de tous les listeners des composants du panel
        suppressionListener();
        // The first addTab in initComponents selects tab 0 and calls this handler before
        // setListeFourier has run, so the list can still be null here. A selected index of -1
        // means no tab is selected.
        if ((nroTab >= 0) && (ListeFourier != null)) {
            ClassFourier FourierEnCours = ListeFourier.get(nroTab);
            jCBNomVar.setSelectedItem(FourierEnCours.getVarY().getNomVariable());
            jCBVarTemp.setSelectedItem(FourierEnCours.getVarX().getNomVariable());
            jTextFourierY.setText(FourierEnCours.getNomFourierVar());
            jTextFourierX.setText(FourierEnCours.getNomFourierTemp());
            jLabelCouleur.setText("<html><body bgcolor=rgb("
                    + FourierEnCours.getCouleur().getRed() + ","
                    + FourierEnCours.getCouleur().getGreen() + ","
                    + FourierEnCours.getCouleur().getBlue()
                    + ">&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;</body></html>");
            // The spinner counts pages from 1 and nroPage from 0: nroPage 2 shows as 3.
            jSpinnerPage.setValue(FourierEnCours.getnroPage() + 1);
            jCBWindow.setSelectedIndex(FourierEnCours.getnroFenetre());
            jCBRendu.setSelectedIndex(FourierEnCours.getnroRenderer());
            jCBPlot.setSelectedIndex(FourierEnCours.getnroPlot());
            jAffichageValeurs.setSelected(FourierEnCours.isLabelItem());
        }
        // activation des listeners
        activationListener();

    }

    /**
     * ajout d'une variable fourier dans la liste des variables "Fourier" rajout
     * d'un onglet
     */
    private void jBtnAddActionPerformed(ActionEvent evt) {
        //si c'est la première variable fourier
        int nroListeFourier = ListeFourier.size();
        // With an empty list the existing first tab is reused and shown. Otherwise a tab is added,
        // and TitreTab replaces its title once the curve is in the list, so tab index and list
        // index stay equal.
        if (nroListeFourier == 0) {
            // affichage de l'onglet et du bouton suppression
            jTabFourier.setVisible(true);
            jBtnDel.setEnabled(true);
        } else {
            // rajout d'un onglet
            jTabFourier.addTab("Nouveau", null);
        }
        // modification du jlabelCouleur
        Color Couleur = FrameMDI.TabCouleur.get(nroListeFourier);
        // Colours are picked by curve count: the third curve gets entry 2 of FrameMDI.TabCouleur.
        // The count must therefore stay below that list's size.
        jLabelCouleur.setText("<html><body bgcolor=rgb("
                + Couleur.getRed() + "," + Couleur.getGreen() + ","
                + Couleur.getBlue() + ">"
                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                + "&nbsp;&nbsp;&nbsp;</body></html>");
        // création de la courbe
        ClassFourier NouveauFourier = new ClassFourier();

        // nom 'Fourier' de la variable
        NouveauFourier.setNomFourierVar(jTextFourierY.getText());

        // nom 'Fourier' de la variable temporelle
        NouveauFourier.setNomFourierTemp(jTextFourierX.getText());

        NouveauFourier.setCouleur(Couleur);
        NouveauFourier.setnroFenetre(0);
        NouveauFourier.setnroPage(0);
        NouveauFourier.setnroPlot(0);

        // variable temporelle
        ClassVariable VarTemp = FichierEnCours.getInterfaceVariable().getElementNomVariable(jCBVarTemp.getSelectedItem().toString());
        NouveauFourier.setVarX(VarTemp);

        // variable y en cours
        ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementNomVariable(jCBNomVar.getSelectedItem().toString());
        // Both variables must be set before CalculFourier below. It runs on this thread, so the
        // curve is computed before it enters the list.
        NouveauFourier.setVarY(VarEnCours);

        // calcul du Fourier
        NouveauFourier.CalculFourier();

        // maj dans la liste des variables
        ListeFourier.add(NouveauFourier);

        // création de la courbe graphique
        FenetreFFT.AffichageCourbe();

        // repositionnement de onglet
        TitreTab(nroListeFourier);
        // TitreTab above reads the curve by index, so it needs the add before it. Selecting the
        // last tab then reloads the widgets from the new curve through jTabFourierStateChanged.
        jTabFourier.setSelectedIndex(jTabFourier.getTabCount() - 1);
    }

    /**
     * suppression de la variable Fourier
     */
    private void jBtnDelActionPerformed(ActionEvent evt) {
        // supression dans la liste
        int nroTab = jTabFourier.getSelectedIndex();
        // selection du mentu précédent (sauf le premier)
        if (nroTab > 0) {
            // A neighbour tab is selected before anything is removed. The tab handler therefore
            // loads a curve that still exists while list and tab indices still match. Deleting the
            // first tab selects tab 1; with a single tab nothing is selected and the tab is kept.
            jTabFourier.setSelectedIndex(nroTab - 1);
        } else if (ListeFourier.size() > 1) {
            jTabFourier.setSelectedIndex(1);
        }
        // suppression dans la liste et dans les onglets de la jTabbedPane
        ListeFourier.remove(nroTab);
        // List entry and tab are removed at the same index, so tab n keeps standing for curve n.
        // The last curve keeps its tab hidden, for jBtnAdd to reuse.
        if (ListeFourier.isEmpty()) {
            jTabFourier.setVisible(false);
            jBtnDel.setEnabled(false);
        } else {
            jTabFourier.removeTabAt(nroTab);
            if (nroTab == 0) {
                // the property panel stays on the first tab
                jTabFourier.setComponentAt(0, PanneauPrincipal);
            }
        }
        // mise à jour graphique : les sous-graphes sont remplis à nouveau sans la courbe supprimée
        FenetreFFT.AffichageCourbe();
    }

    /**
     * mise à jour graphique lors de l'ajout ou la suppression des valeurs de la
     * courbe
     */
    private void jAffichageValeursActionPerformed(ActionEvent evt) {
        // Needs a curve at the selected tab index; with none, ListeFourier.get throws
        // IndexOutOfBoundsException.
        int nroTab = jTabFourier.getSelectedIndex();
        ClassFourier FichierFourierEnCours = ListeFourier.get(nroTab);
        // affichage des valeurs
        FichierFourierEnCours.setLabelItem(jAffichageValeurs.isSelected());
        // mise à jour graphique
        ActualisationGraphique();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jBtnAdd = new javax.swing.JButton();
        jBtnDel = new javax.swing.JButton();
        jTabFourier = new javax.swing.JTabbedPane();
        PanneauPrincipal = new javax.swing.JPanel();
        jPanelParaCalcul = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jCBNomVar = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        jCBVarTemp = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();
        jSpinnerPage = new javax.swing.JSpinner();
        jLabel5 = new javax.swing.JLabel();
        jCBWindow = new javax.swing.JComboBox();
        jPanelParaCourbe = new javax.swing.JPanel();
        jLabelCouleur = new javax.swing.JLabel();
        jBtnCouleur = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jCBRendu = new javax.swing.JComboBox();
        jLabel9 = new javax.swing.JLabel();
        jCBPlot = new javax.swing.JComboBox();
        jLabel8 = new javax.swing.JLabel();
        jAffichageValeurs = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jTextFourierY = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextFourierX = new javax.swing.JTextField();

        setTitle("Courbes");
        getContentContainer().setLayout(new java.awt.BorderLayout());

        jToolBar1.setRollover(true);

        jBtnAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/AjouterCourbex24.png"))); // NOI18N
        jBtnAdd.setBorderPainted(false);
        jBtnAdd.setFocusable(false);
        jBtnAdd.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtnAdd.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnAddActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnAdd);

        jBtnDel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/PoubelleVarx24.png"))); // NOI18N
        jBtnDel.setBorderPainted(false);
        jBtnDel.setFocusable(false);
        jBtnDel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtnDel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtnDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnDelActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnDel);

        getContentContainer().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jTabFourier.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabFourierStateChanged(evt);
            }
        });

        PanneauPrincipal.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanelParaCalcul.setBorder(javax.swing.BorderFactory.createTitledBorder("Paramètre calcul "));
        jPanelParaCalcul.setMaximumSize(new java.awt.Dimension(2000, 100));
        jPanelParaCalcul.setMinimumSize(new java.awt.Dimension(300, 100));
        jPanelParaCalcul.setPreferredSize(new java.awt.Dimension(300, 100));
        jPanelParaCalcul.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel1.setText("nom de la variable :");
        jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jPanelParaCalcul.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 20, 200, 21));

        jCBNomVar.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "NomVar" }));
        jCBNomVar.setAutoscrolls(true);
        jCBNomVar.setMaximumSize(new java.awt.Dimension(32767, 22));
        jCBNomVar.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBNomVarItemStateChanged(evt);
            }
        });
        jPanelParaCalcul.add(jCBNomVar, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 20, 140, 21));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText("nom de la variable temporelle:");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jPanelParaCalcul.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 46, 200, 30));

        jCBVarTemp.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "NomVarTemporelle" }));
        jCBVarTemp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBVarTempItemStateChanged(evt);
            }
        });
        jPanelParaCalcul.add(jCBVarTemp, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 50, 140, 21));

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel4.setText("numéro de la page:");
        jLabel4.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jPanelParaCalcul.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 200, 21));

        jSpinnerPage.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerPageStateChanged(evt);
            }
        });
        jPanelParaCalcul.add(jSpinnerPage, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 80, 50, 21));

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel5.setText("Fenêtre:");
        jLabel5.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jPanelParaCalcul.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 110, 50, 30));

        jCBWindow.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "rectangulaire", "Bartlett", "Welch", "Hann", "Hamming", "Kaiser", "Gauss" }));
        jCBWindow.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBWindowItemStateChanged(evt);
            }
        });
        jPanelParaCalcul.add(jCBWindow, new org.netbeans.lib.awtextra.AbsoluteConstraints(219, 110, 140, -1));

        PanneauPrincipal.add(jPanelParaCalcul, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 380, 150));

        jPanelParaCourbe.setBorder(javax.swing.BorderFactory.createTitledBorder("Paramètre courbe"));
        jPanelParaCourbe.setMaximumSize(new java.awt.Dimension(32767, 75));
        jPanelParaCourbe.setMinimumSize(new java.awt.Dimension(143, 75));
        jPanelParaCourbe.setPreferredSize(new java.awt.Dimension(135, 75));
        jPanelParaCourbe.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabelCouleur.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelCouleur.setText("couleur de la courbe                  ");
        jLabelCouleur.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jPanelParaCourbe.add(jLabelCouleur, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 20, 140, 22));

        jBtnCouleur.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ATNT/PaletteCouleurx24.png"))); // NOI18N
        jBtnCouleur.setToolTipText("Sélectionner la couleur de la courbe");
        jBtnCouleur.setBorder(null);
        jBtnCouleur.setBorderPainted(false);
        jBtnCouleur.setContentAreaFilled(false);
        jBtnCouleur.setMaximumSize(new java.awt.Dimension(59, 40));
        jBtnCouleur.setMinimumSize(new java.awt.Dimension(59, 40));
        jBtnCouleur.setPreferredSize(new java.awt.Dimension(59, 40));
        jBtnCouleur.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnCouleurActionPerformed(evt);
            }
        });
        jPanelParaCourbe.add(jBtnCouleur, new org.netbeans.lib.awtextra.AbsoluteConstraints(221, 12, 70, 30));

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("Rendu graphique:");
        jPanelParaCourbe.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 130, 22));

        jCBRendu.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Histogramme", "Point XY", "Palier", "Aire palier" }));
        jCBRendu.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBRenduItemStateChanged(evt);
            }
        });
        jPanelParaCourbe.add(jCBRendu, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 80, 140, -1));

        jPanelParaCourbe.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 47, 140, 22));

        jCBPlot.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "graphe n°1" }));
        jCBPlot.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCBPlotItemStateChanged(evt);
            }
        });
        jPanelParaCourbe.add(jCBPlot, new org.netbeans.lib.awtextra.AbsoluteConstraints(151, 47, 140, -1));

        jPanelParaCourbe.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(296, 47, 140, 22));

        jAffichageValeurs.setText("affichage des valeurs");
        jAffichageValeurs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jAffichageValeursActionPerformed(evt);
            }
        });
        jPanelParaCourbe.add(jAffichageValeurs, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, -1, -1));

        PanneauPrincipal.add(jPanelParaCourbe, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 240, 380, 140));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Variable FFT"));

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel6.setText("nom 'Fourier' de la variable:");
        jLabel6.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        jTextFourierY.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTextFourierYCaretUpdate(evt);
            }
        });

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel7.setText("nom 'Fourier' de la variable temporelle:");
        jLabel7.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        jTextFourierX.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                jTextFourierXCaretUpdate(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel7)
                    .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTextFourierX, javax.swing.GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                    .addComponent(jTextFourierY, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFourierY, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFourierX, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        PanneauPrincipal.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 150, 380, 90));

        jTabFourier.addTab("tab1", PanneauPrincipal);

        getContentContainer().add(jTabFourier, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel PanneauPrincipal;
    private javax.swing.JCheckBox jAffichageValeurs;
    private javax.swing.JButton jBtnAdd;
    private javax.swing.JButton jBtnCouleur;
    private javax.swing.JButton jBtnDel;
    private javax.swing.JComboBox jCBNomVar;
    private javax.swing.JComboBox jCBPlot;
    private javax.swing.JComboBox jCBRendu;
    private javax.swing.JComboBox jCBVarTemp;
    private javax.swing.JComboBox jCBWindow;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelCouleur;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanelParaCalcul;
    private javax.swing.JPanel jPanelParaCourbe;
    private javax.swing.JSpinner jSpinnerPage;
    private javax.swing.JTabbedPane jTabFourier;
    private javax.swing.JTextField jTextFourierX;
    private javax.swing.JTextField jTextFourierY;
    private javax.swing.JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables
}
