/*
 * Drives the running application's Swing windows from JUnit to check that variables stay
 * consistent when they are added, renamed or deleted. Each change must show up in the variable
 * list, the calculation sheet, the values table, the simulation control-variable dialog and the
 * graph windows. One FrameMDI is started once for the class and shared, and each test opens fresh
 * documents on it with documentTX or documentSimulation. Helpers find widgets by class, tooltip,
 * text or icon through composants and pass their actions to edt as Runnables. Deletions are posted
 * with invokeLater instead, so the test thread can find the confirmation dialog with question and
 * answer it with repondre.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * La liste des variables (bouton Variable de FrameMDI) et les variables de simulation (document
 * « Nouveau simulation »), pilotées par leurs propres boutons et tableaux.
 */
public class FrameVariableTest {

    /**
     * Static and set once, so every test adds its documents to the same application window, and
     * GestionBureaux keeps growing across tests.
     */
    private static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        frame = demarrer();
    }

    @Test
    public void renommerUneLigneRenommeLaVariableDeCetteLigne() throws Exception {
        ClassFenetreFichier fichier = documentTX();
        calculer(fichier, "w=diff(x,t)", 0); // dérivée : genre 2
        calculer(fichier, "v=x*2", 0);
        rouvrirListe(fichier);
        final FrameVariable liste = fichier.getFenetreListeVariable();
        // Rows follow creation order: t and x from documentTX, then w and v from the two sheet
        // lines.
        assertEquals(Arrays.asList("t", "x", "w", "v"), lignes(liste.jTableVarExp));
        edt(new Runnable() {
            public void run() {
                // Row 3, column 0 is the name cell of v, so writing to it renames that variable.
                liste.jTableVarExp.setValueAt("vitesse", 3, 0);
            }
        });
        InterfaceVariable variables = fichier.getInterfaceVariable();
        assertEquals(Arrays.asList("t", "x", "w", "vitesse"), variables.getListeNomVariable());
        // The renamed variable keeps its page-0 expression under its new name.
        assertEquals("x*2", variables.getElementNomVariable("vitesse").getExpression(0));
    }

    @Test
    public void supprimerUneLigneSupprimeSaVariableEtCellesQuiEnDependent() throws Exception {
        ClassFenetreFichier fichier = documentTX();
        calculer(fichier, "v=x*2", 0);
        calculer(fichier, "s=t*3", 0);
        // v and u depend on x, and s depends only on t, so deleting x must take v and u with it
        // and leave s.
        calculer(fichier, "u=x+1", 1); // onglet « page n°1 » : expression de la page
        // bouton dérivée de la feuille : dx, sans expression
        for (final JButton b : composants(fichier.getFrameEditeur().getContentPane(), JButton.class)) {
            // The derivative button is found by the end of its icon's name. Clicking it adds dx
            // with no expression, so dx depends on nothing.
            if (b.getIcon() != null && b.getIcon().toString().endsWith("matrice_dy_16.png")) {
                edt(new Runnable() {
                    public void run() {
                        b.doClick();
                    }
                });
            }
        }
        final FrameVariable liste = fichier.getFenetreListeVariable();
        assertEquals(Arrays.asList("t", "x", "v", "s", "u", "dx"), lignes(liste.jTableVarExp));

        // Row 1 is x. The dialog's message is read before answering, while the dialog is still on
        // screen.
        JOptionPane question = supprimerLigne(liste, 1);
        String message = question.getMessage().toString();
        repondre(question, JOptionPane.YES_OPTION);
        // Each dependent variable is listed in the message as an HTML item of the form
        // <li>name()</li>.
        assertTrue(message, message.contains("<li>v()</li>") && message.contains("<li>u()</li>"));
        assertFalse(message, message.contains("s()") || message.contains("dx()"));

        // Deleting x also removed v and u, and left t, s and dx in their original order.
        assertEquals(Arrays.asList("t", "s", "dx"), fichier.getInterfaceVariable().getListeNomVariable());
        assertEquals(Arrays.asList("t", "s", "dx"), lignes(liste.jTableVarExp));
    }

    @Test
    public void rouvrirLaListeDUnDocumentMontreSesVariables() throws Exception {
        ClassFenetreFichier docA = documentTX();
        calculer(docA, "k=3", 0); // devient une constante après son ajout à la liste
        ClassFenetreFichier docB = documentTX();
        // The second document's list shows only its own variables, with nothing carried over from
        // docA's sheet.
        assertEquals(Arrays.asList("t", "x"), lignes(docB.getFenetreListeVariable().jTableVarExp));
        rouvrirListe(docA);
        FrameVariable listeA = docA.getFenetreListeVariable();
        assertEquals(Arrays.asList("t", "x"), lignes(listeA.jTableVarExp));
        // Once docA's list is reopened, k appears under the constants, not among the variables.
        assertEquals(Arrays.asList("k"), lignes(listeA.jTableConstante));
    }

    @Test
    public void nouvelleVariableDeControleATouteLesPagesDuDocument() throws Exception {
        // The document starts with one page and ajouterPage makes it two, so a new control
        // variable must get data for both.
        final ClassFenetreFichier fichier = documentSimulation();
        ajouterPage(fichier);
        cliquer(fichier, "Ajouter une variable");
        ClassVariable var = fichier.getInterfaceVariable().getElementNomVariable("nouveau");
        // The Ajouter une variable button creates a control variable with the default name
        // "nouveau" that spans every page.
        assertEquals(2, var.getNbrePage());
        final JTable table = tableControle(fichier);
        // The control table has one row per page: row 0 for page 1, row 1 for page 2.
        assertEquals(2, table.getRowCount());
        // page 2 : de 4 à 10, un point
        edt(new Runnable() {
            public void run() {
                // Columns 0, 1 and 2 are the minimum, maximum and number of points. Here page 2
                // gets 4 to 10 with one point.
                table.setValueAt(4.0, 1, 0);
                table.setValueAt(10.0, 1, 1);
                table.setValueAt(1, 1, 2);
            }
        });
        // With a single point only the minimum is generated, so the values are [4.0], while the
        // maximum 10 is still stored.
        assertEquals(Arrays.asList(4.0), var.getValeurs(1));
        assertEquals(10.0, var.getValeurMax(1), 0);
        // Page 1 was not edited, so it has no values.
        assertEquals(0, var.getNbreValeur(0));
    }

    @Test
    public void effacerLesVariablesDeControleVideToutesLesLignes() throws Exception {
        ClassFenetreFichier fichier = documentSimulation();
        // Two added pages give three pages in all, so a control variable gets three rows in the
        // control table.
        ajouterPage(fichier);
        ajouterPage(fichier);
        rouvrirListe(fichier);
        final FrameVariable liste = fichier.getFenetreListeVariable();
        // une variable ordinaire d'abord : les statistiques du tableau suivent la première variable
        edt(new Runnable() {
            public void run() {
                // The list's Add button creates an ordinary variable with the default name
                // NomVar_1.
                liste.jBtnAdd.doClick();
            }
        });
        cliquer(fichier, "Ajouter une variable");
        JTable table = tableControle(fichier);
        assertEquals(3, table.getRowCount());
        // suppression de « nouveau » depuis la liste des variables
        assertEquals(Arrays.asList("NomVar_1", "nouveau"), lignes(liste.jTableVarExp));
        repondre(supprimerLigne(liste, 1), JOptionPane.YES_OPTION);
        assertEquals(Arrays.asList("NomVar_1"), fichier.getInterfaceVariable().getListeNomVariable());
        // With no control variable left, the control table shows no rows at all.
        assertEquals(0, table.getRowCount());
        // une nouvelle variable retrouve une ligne par page
        cliquer(fichier, "Ajouter une variable");
        assertEquals(3, table.getRowCount());
    }

    @Test
    public void supprimerAvecUneDeriveeDansLeDocument() throws Exception {
        ClassFenetreFichier fichier = documentTX();
        calculer(fichier, "w=diff(x,t)", 0);
        calculer(fichier, "s=t*3", 0);
        FrameVariable liste = fichier.getFenetreListeVariable();
        assertEquals(Arrays.asList("t", "x", "w", "s"), lignes(liste.jTableVarExp));
        // s has no link to w, so this first deletion leaves w in place.
        repondre(supprimerLigne(liste, 3), JOptionPane.YES_OPTION); // s : sans lien avec w
        assertEquals(Arrays.asList("t", "x", "w"), fichier.getInterfaceVariable().getListeNomVariable());
        // Deleting x (row 1) now lists w as a dependent, because w is the derivative of x.
        JOptionPane question = supprimerLigne(liste, 1);
        String message = question.getMessage().toString();
        repondre(question, JOptionPane.YES_OPTION);
        assertTrue(message, message.contains("<li>w()</li>"));
        // Deleting x also removed w, so only t is left.
        assertEquals(Arrays.asList("t"), lignes(liste.jTableVarExp));
    }

    @Test
    public void supprimerLaVariableDesStatistiquesMetLaListeAJour() throws Exception {
        ClassFenetreFichier fichier = documentTX(); // t, première ajoutée, est celle des statistiques
        FrameVariable liste = fichier.getFenetreListeVariable();
        // Row 0 is t, the first variable added.
        repondre(supprimerLigne(liste, 0), JOptionPane.YES_OPTION);
        assertEquals(Arrays.asList("x"), fichier.getInterfaceVariable().getListeNomVariable());
        assertEquals(Arrays.asList("x"), lignes(liste.jTableVarExp));
    }

    @Test
    public void supprimerLaDerniereVariableDeControleGardeLesAutres() throws Exception {
        ClassFenetreFichier fichier = documentSimulation();
        cliquer(fichier, "Ajouter une variable");
        nommer(fichier, "a");
        cliquer(fichier, "Ajouter une variable");
        nommer(fichier, "b");
        // Supprimer in the control-variable dialog removes the variable whose tab is selected,
        // here b, the last one named.
        cliquer(fichier, "Supprimer"); // onglet b sélectionné
        assertEquals(Arrays.asList("a"), fichier.getInterfaceVariable().getListeNomVariable());
        JTabbedPane onglets = composants(fichier.getFrameEditeur().getDlgCreateListe().getContentPane(),
                JTabbedPane.class).get(0);
        assertEquals(1, onglets.getTabCount());
        // The remaining tab is titled with its name followed by "()".
        assertEquals("a()", onglets.getTitleAt(0));
        // The document has one page, so a remaining control variable gives one row.
        assertEquals(1, tableControle(fichier).getRowCount());
    }

    @Test
    public void supprimerUneVariableDeControleLEnleveDuGraphique() throws Exception {
        final ClassFenetreFichier fichier = documentSimulation();
        cliquer(fichier, "Ajouter une variable");
        nommer(fichier, "a");
        final ClassCourbe courbe = new ClassCourbe();
        // A one-element array carries the graph window out of the anonymous Runnable, whose
        // captured locals must be final.
        final FrameGraphique[] fenetre = new FrameGraphique[1];
        edt(new Runnable() {
            public void run() {
                selectionner(fichier);
                // Opens a graph window for the selected document; it is then read back as the
                // first chart of its graph manager.
                frame.jBtnFenetre_actionPerformed(null);
                fenetre[0] = fichier.getGestionnaireFenetreGraphique().getElementWinChart(0).getFenetreGraphique();
                courbe.setFichierEnCours(fichier);
                courbe.setTexteAbscisse("a");
                courbe.setTexteOrdonnee("a");
                // The curve plots a against itself and is added to the first plot list before
                // Refresh draws it.
                courbe.initialisationValeursCourbe();
                fenetre[0].getListePlot(0).addListeSerie(courbe);
                fenetre[0].Refresh();
            }
        });
        // The curve's dataset must be found in the first subplot of the combined plot before the
        // deletion.
        assertTrue(((XYPlot) ((CombinedDomainXYPlot) fenetre[0].Graphe.getPlot()).getSubplots().get(0)).indexOf(courbe.getXY()) >= 0);
        cliquer(fichier, "Supprimer");
        // After a is deleted, indexOf returns -1, so the curve's dataset is gone from the plot.
        assertEquals(-1, ((XYPlot) ((CombinedDomainXYPlot) fenetre[0].Graphe.getPlot()).getSubplots().get(0)).indexOf(courbe.getXY()));
    }

    @Test
    public void supprimerUneColonneDuTableauMetLaListeAJour() throws Exception {
        ClassFenetreFichier fichier = documentTX();
        final FrameTableauValeurs tableau = fichier.getFrameTableau();
        for (final JButton b : composants(tableau.getContentPane(), JButton.class)) {
            if ("supprimer une variable".equals(b.getToolTipText())) {
                // Posted with invokeLater, because the click opens a modal confirmation that the
                // test thread must then answer.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Column 1 of page 0's values table is x, so the table's delete button
                        // acts on x.
                        tableau.getPanelTableau(0).getTableValeur().setColumnSelectionInterval(1, 1); // x
                        b.doClick();
                    }
                });
            }
        }
        repondre(question(), JOptionPane.YES_OPTION);
        assertEquals(Arrays.asList("t"), fichier.getInterfaceVariable().getListeNomVariable());
        // Deleting from the values table also updates the variable list.
        assertEquals(Arrays.asList("t"), lignes(fichier.getFenetreListeVariable().jTableVarExp));
    }

    @Test
    public void renommerPuisSupprimerUneConstante() throws Exception {
        final ClassFenetreFichier fichier = documentTX();
        final FrameVariable liste = fichier.getFenetreListeVariable();
        final FrameEditeurHTML feuille = fichier.getFrameEditeur();
        // onglet Constante, « Ajouter », puis saisie des noms par l'éditeur commun aux deux tables
        edt(new Runnable() {
            public void run() {
                // Tab index 1 of the list window is the Constante tab, so Add creates a constant
                // row instead of a variable row.
                composants(liste.getContentPane(), JTabbedPane.class).get(0).setSelectedIndex(1);
                liste.jBtnAdd.doClick();
                String[] saisies = {"k", "y"};
                JTable[] tables = {liste.jTableConstante, liste.jTableVarExp};
                for (int i = 0; i < 2; i++) {
                    // Both cells are edited through the cell editor and not with setValueAt. The
                    // constant's row 0 becomes k and the variable row 1, x, becomes y.
                    tables[i].editCellAt(i, 0);
                    ((javax.swing.JTextField) tables[i].getEditorComponent()).setText(saisies[i]);
                    tables[i].getCellEditor().stopCellEditing();
                }
                // The constant row is selected so that Remove, with the Constante tab still
                // showing, acts on k.
                liste.jTableConstante.setRowSelectionInterval(0, 0);
            }
        });
        assertEquals(Arrays.asList("k"), lignes(liste.jTableConstante));
        assertEquals(Arrays.asList("t", "y"), lignes(liste.jTableVarExp));
        // The sheet's list of constants and its constants table model both show the new constant
        // as "k()".
        assertEquals("k()", feuille.ListeCst.get(0).getText());
        assertEquals("k()", feuille.ModelTabConstant.getValueAt(0, 0));

        JOptionPane question = supprimerLigne(liste, 0); // onglet Constante : sa ligne 0, sélectionnée
        // A constant with no dependents gets a plain confirmation text with no HTML list.
        assertEquals("Confirmez-vous la suppression de k()", question.getMessage());
        repondre(question, JOptionPane.YES_OPTION);
        assertEquals(0, fichier.getInterfaceVariable().getNbreConstante());
        // Deleting the constant leaves the renamed variables t and y untouched.
        assertEquals(Arrays.asList("t", "y"), fichier.getInterfaceVariable().getListeNomVariable());
        assertEquals(0, liste.jTableConstante.getRowCount());
        assertEquals(0, feuille.ListeCst.size());
        // The sheet's constant list and constant table are emptied along with the variable list.
        assertEquals(0, feuille.ModelTabConstant.getRowCount());
    }

    @Test
    public void variablesDeSimulationRemplissentToutesLesLignesDuTableau() throws Exception {
        ClassFenetreFichier fichier = documentSimulation();
        // The table is fetched once, and the test expects it to show whichever control variable
        // was just added and named.
        final JTable table = tableControle(fichier);
        // t(s) de 0 à 10 et u(m) de 1 à 2, 5 points chacune
        Object[][] variables = {{"t", "s", 0.0, 10.0}, {"u", "m", 1.0, 2.0}};
        for (final Object[] v : variables) {
            cliquer(fichier, "Ajouter une variable");
            nommer(fichier, (String) v[0]);
            // The unit chooser is the first combo box in the control-variable dialog.
            final javax.swing.JComboBox unite = composants(fichier.getFrameEditeur().getDlgCreateListe().getContentPane(),
                    javax.swing.JComboBox.class).get(0);
            edt(new Runnable() {
                public void run() {
                    unite.setSelectedItem(v[1]);
                    table.setValueAt(v[2], 0, 0);
                    table.setValueAt(v[3], 0, 1);
                    table.setValueAt(5, 0, 2);
                }
            });
        }
        // The step is (maximum − minimum) / number of points, and the maximum is not reached. For
        // u this gives (2 − 1) / 5 = 0.2, so the values run 1.0, 1.2, 1.4, 1.6, 1.8.
        assertEquals(Arrays.asList(1.0, 1.2, 1.4, 1.6, 1.8), fichier.getInterfaceVariable().getElementNomVariable("u").getValeurs(0));
        ClassPanelTableau page = fichier.getFrameTableau().getPanelTableau(0);
        assertEquals(5, page.getTableValeur().getRowCount());
        // t runs from 0 to 10 with a step of (10 − 0) / 5 = 2, so its fifth row shows 8.
        assertEquals("8", page.getTableValeur().getValueAt(4, 0));
        assertFalse(page.Initialisation);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Nouveau document expérimental (menu) : sa liste des variables s'ouvre ; t et x y sont ajoutées
     * par « Ajouter » puis renommées, et saisies (t = 0 ; 0,1 ; … ; 0,9, x = t²).
     */
    private static ClassFenetreFichier documentTX() throws Exception {
        // nouveauDocument comes from Programme and gives a new experimental document whose
        // variable list is already open.
        final ClassFenetreFichier fichier = nouveauDocument(frame);
        edt(new Runnable() {
            public void run() {
                FrameVariable liste = fichier.getFenetreListeVariable();
                String[] noms = {"t", "x"};
                for (int i = 0; i < 2; i++) {
                    liste.jBtnAdd.doClick();
                    // Each Add appends a row at index i, which is then renamed before the variable
                    // is looked up by that name.
                    liste.jTableVarExp.setValueAt(noms[i], i, 0);
                    ClassVariable var = fichier.getInterfaceVariable().getElementNomVariable(noms[i]);
                    for (int k = 0; k < 10; k++) {
                        // Page 0 gets ten values. For t, 0.1·k gives 0, 0.1, …, 0.9; for x,
                        // 0.01·k² gives t², for example 0.09 at k = 3.
                        var.addValue(0, i == 0 ? 0.1 * k : 0.01 * k * k);
                    }
                }
                fichier.getFrameTableau().getPanelTableau(0).getModeleTableau().addRow(9);
                for (ClassVariable var : fichier.getInterfaceVariable().getTabVariable()) {
                    // Each variable's column in the values table is refreshed from the values just
                    // stored.
                    fichier.getFrameTableau().ActualisationColonne(var);
                }
            }
        });
        return fichier;
    }

    /** Nouveau document de simulation (menu), avec sa fenêtre des variables de simulation */
    private static ClassFenetreFichier documentSimulation() throws Exception {
        // The count before the menu action gives the index at which the new document will appear.
        final int nbre = FrameMDI.GestionBureaux.getSize();
        frame.jMenuSimulation_actionPerformed(null);
        return attendre(new Callable<ClassFenetreFichier>() {
            public ClassFenetreFichier call() {
                // Returns null until a document exists at that index and its getThreadEnreg thread
                // is running; attendre is handed this Callable.
                return FrameMDI.GestionBureaux.getSize() > nbre
                        && FrameMDI.GestionBureaux.elementAt(nbre).getThreadEnreg().isAlive()
                        ? FrameMDI.GestionBureaux.elementAt(nbre) : null;
            }
        });
    }

    private static void ajouterPage(final ClassFenetreFichier fichier) throws Exception {
        edt(new Runnable() {
            public void run() {
                selectionner(fichier);
                // The tab is selected first so the toolbar's add-page action applies to this
                // document.
                frame.jBtnaddPage_actionPerformed(null);
            }
        });
    }

    /** Bouton Variable de la barre d'outils, sur l'onglet du document */
    private static void rouvrirListe(final ClassFenetreFichier fichier) throws Exception {
        edt(new Runnable() {
            public void run() {
                selectionner(fichier);
                frame.jBtnVariable_actionPerformed(null);
            }
        });
    }

    private static void selectionner(ClassFenetreFichier fichier) {
        for (int i = 0; i < FrameMDI.GestionBureaux.getSize(); i++) {
            if (FrameMDI.GestionBureaux.elementAt(i) == fichier) {
                // Matches the document's index in GestionBureaux to the tab at the same index in
                // jTabFichier. Every caller here runs this inside a Runnable passed to edt.
                FrameMDI.jTabFichier.setSelectedTab(FrameMDI.jTabFichier.getTabAt(i));
            }
        }
    }

    /** Calcul d'une ligne de la feuille de calcul, sur l'onglet donné (0 : toutes les pages) */
    private static void calculer(final ClassFenetreFichier fichier, final String ligne, final int onglet) throws Exception {
        // The first text pane of the sheet window is its editor.
        final JTextPane editeur = composants(fichier.getFrameEditeur().getContentPane(), JTextPane.class).get(0);
        JTabbedPane pages = null;
        for (JTabbedPane p : composants(fichier.getFrameEditeur().getContentPane(), JTabbedPane.class)) {
            // The page selector is the tabbed pane whose "page n°1" tab sits at index 1; index 0
            // is the tab that applies to all pages.
            if (p.indexOfTab("page n°1") == 1) {
                pages = p;
            }
        }
        final JTabbedPane onglets = pages;
        for (final JButton b : composants(fichier.getFrameEditeur().getContentPane(), JButton.class)) {
            if ("Calcul de la ligne sélectionnée".equals(b.getToolTipText())) {
                edt(new Runnable() {
                    public void run() {
                        selectionner(fichier);
                        onglets.setSelectedIndex(onglet);
                        editeur.setText(ligne);
                        // The whole editor holds just this one line, and the caret at 0 puts it on
                        // that line for the calculate-selected-line button.
                        editeur.setCaretPosition(0);
                        b.doClick();
                    }
                });
            }
        }
    }

    /** Sélectionne la ligne et clique « Supprimer » : rend la demande de confirmation */
    private static JOptionPane supprimerLigne(final FrameVariable liste, final int ligne) throws Exception {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Only the variable table's selection is set; with the Constante tab showing,
                // Remove acts on the constant table's own selection instead.
                liste.jTableVarExp.setRowSelectionInterval(ligne, ligne);
                liste.jBtnRemove.doClick();
            }
        });
        // The dialog is searched for only after the click has been posted, so question waits for
        // it to appear.
        return question();
    }

    /** La demande de confirmation affichée */
    private static JOptionPane question() throws Exception {
        return attendre(new Callable<JOptionPane>() {
            public JOptionPane call() {
                // Scans every window and returns the first JOptionPane found in a showing one; the
                // Callable returns null until the dialog is up.
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && !composants(w, JOptionPane.class).isEmpty()) {
                        return composants(w, JOptionPane.class).get(0);
                    }
                }
                return null;
            }
        });
    }

    private static void repondre(final JOptionPane question, final int reponse) throws Exception {
        edt(new Runnable() {
            public void run() {
                // Setting the value of a JOptionPane shown in a dialog closes that dialog with
                // this answer, as clicking the matching button would.
                question.setValue(reponse);
            }
        });
        attendre(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the dialog is no longer showing.
                return question.isShowing() ? null : true;
            }
        });
        // An empty Runnable passed to edt after the dialog has closed, so that tasks already
        // queued on the event thread come before the test's assertions.
        edt(new Runnable() {
            public void run() {
            }
        });
    }

    private static void cliquer(ClassFenetreFichier fichier, String texte) throws Exception {
        for (final JButton b : composants(fichier.getFrameEditeur().getDlgCreateListe().getContentPane(), JButton.class)) {
            // Buttons of the control-variable dialog are matched by their visible text, and every
            // match is clicked.
            if (texte.equals(b.getText())) {
                edt(new Runnable() {
                    public void run() {
                        b.doClick();
                    }
                });
            }
        }
    }

    /** Nom saisi pour la variable de contrôle de l'onglet sélectionné (touche Entrée) */
    private static void nommer(ClassFenetreFichier fichier, final String nom) throws Exception {
        // The first text field of the control-variable dialog is the name field of the selected
        // tab.
        final javax.swing.JTextField champ = composants(fichier.getFrameEditeur().getDlgCreateListe().getContentPane(),
                javax.swing.JTextField.class).get(0);
        edt(new Runnable() {
            public void run() {
                champ.setText(nom);
                // postActionEvent fires the field's action listeners as the Enter key would, which
                // commits the name.
                champ.postActionEvent();
            }
        });
    }

    private static JTable tableControle(ClassFenetreFichier fichier) {
        // The first table in the control-variable dialog is the per-page control table.
        return composants(fichier.getFrameEditeur().getDlgCreateListe().getContentPane(), JTable.class).get(0);
    }

    private static List<String> lignes(JTable table) {
        List<String> noms = new ArrayList<String>();
        for (int i = 0; i < table.getRowCount(); i++) {
            // Reads column 0, the name column, in row order, so the assertions also check the
            // order.
            noms.add(table.getValueAt(i, 0).toString());
        }
        return noms;
    }
}
