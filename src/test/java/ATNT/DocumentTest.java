/*
 * Runs document jobs through the main window and checks the model, the tables and the files that
 * result. The jobs are saving and reopening with graph and FFT windows, adding a page, merging
 * another XML file, opening an unreadable file, reading an ATN file with an extra blank line,
 * importing and exporting CSV, TXT and Excel, autosaving, the recent-files menu, closing a
 * document and saving an unnamed one. Test documents are XML written directly by document().
 * Dialogs opened with invokeLater are found by polling with attendre and are then driven on the
 * event thread through edt. Each test has a two-minute timeout, so a wait that never ends fails
 * instead of hanging.
 */
package ATNT;

import static ATNT.Programme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import jxl.Sheet;
import jxl.Workbook;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Document jobs of the main window: save then open again, add a page, merge a second file.
 * Documents: t(s), x(m), y(m), page 1 with x = t and y = 2t, page 2 with x = t + 10 and y = 2t + 10.
 */
public class DocumentTest {

    private static FrameMDI frame;

    @BeforeClass
    public static void demarrage() throws Exception {
        // A single main window is started once and shared by every test in the class.
        frame = demarrer();
    }

    @Test(timeout = 120000)
    public void enregistrerPuisOuvrirRendPagesValeursCourbesEtFFT() throws Exception {
        final ClassFenetreFichier doc = ouvrir(frame, document("t", "x", "y"));
        assertEquals(2, doc.getInterfaceVariable().getNbrePage());
        // fenêtre graphique : t→x page 1 en spline, t→y page 2 en barres
        edt(new Runnable() {
            public void run() {
                // Opens a graph window for the current document, whose first plot receives the two
                // curves.
                frame.jBtnFenetre_actionPerformed(null);
                SousPlot plot = doc.getGestionnaireFenetreGraphique().getElementWinChart(0).getListePlot().get(0);
                plot.addListeSerie(courbe(doc, "x", 0, 0));
                plot.addListeSerie(courbe(doc, "y", 1, 2));
                doc.getGestionnaireFenetreGraphique().getElementWinChart(0).getFenetreGraphique().Refresh();
                // fenêtre FFT : un second sous-graphe avec sa courbe
                frame.jBtnFFT_actionPerformed(null);
                // The add button of the FFT window creates the second subplot and its Fourier
                // curve.
                doc.getGestionnaireFenetreGraphique().getElementChartFFT(0).getFenetreFFT().jBtnAddFFT.doClick();
            }
        });
        File fichier = File.createTempFile("document", ".xml");
        fichier.deleteOnExit();
        doc.setNomFichier(fichier.getPath());
        // Saves to a temporary file that is named beforehand, so no file chooser opens.
        frame.EcritureFormatXML(doc);

        ClassFenetreFichier relu = ouvrir(frame, fichier);
        assertEquals(2, relu.getTabPage().size());
        assertEquals(2, relu.getInterfaceVariable().getNbrePage());
        // Page 2 of x is t + 10.
        assertEquals(Arrays.asList(10.0, 11.0, 12.0), relu.getInterfaceVariable().getElementNomVariable("x").getValeurs(1));
        assertEquals(Arrays.asList(0.0, 2.0, 4.0), relu.getInterfaceVariable().getElementNomVariable("y").getValeurs(0));
        SousPlot plot = relu.getGestionnaireFenetreGraphique().getElementWinChart(0).getListePlot().get(0);
        assertEquals(2, plot.getListeSerie().size());
        assertEquals(0, plot.getListeSerie(0).getRenderer());
        assertEquals(2, plot.getListeSerie(1).getRenderer());
        // The y curve keeps its page index 1 after reloading.
        assertEquals(1, plot.getListeSerie(1).getPage());
        jFrameFFT fft = relu.getGestionnaireFenetreGraphique().getElementChartFFT(0).getFenetreFFT();
        assertEquals(2, fft.getListePlotFFT().size());
        // The second Fourier calculation stays linked to plot index 1.
        assertEquals(1, fft.getListeFourier().get(1).getnroPlot());
        CombinedDomainXYPlot graphe = (CombinedDomainXYPlot) fft.getGraphe().getPlot();
        // The combined plot must contain both subplots again, not only their saved settings.
        assertEquals(2, graphe.getSubplots().size());
    }

    @Test(timeout = 120000)
    public void ajouterUnePageDonneUnePageDePlusAChaqueVariable() throws Exception {
        final ClassFenetreFichier doc = ouvrir(frame, document("t", "x", "y"));
        edt(new Runnable() {
            public void run() {
                frame.jBtnaddPage_actionPerformed(null);
            }
        });
        assertEquals(3, doc.getTabPage().size());
        assertEquals(3, doc.getInterfaceVariable().getNbrePage());
        // Each variable must get a third page as well, and not only the document's page list.
        for (ClassVariable variable : doc.getInterfaceVariable().getTabVariable()) {
            assertEquals(variable.getNomVariable(), 3, variable.getNbrePage());
        }
        // le tableau montre la page et la liste de ses variables suit ses colonnes
        assertEquals(3, doc.getFrameTableau().getPanelTableau().size());
        // The new page lists every variable by name and unit, in column order.
        assertEquals(Arrays.asList("t(s)", "x(m)", "y(m)"), doc.getTabPage().get(2).getListeNomVariable());
        assertEquals(3, doc.getFrameTableau().getPanelTableau(2).getTableValeur().getColumnCount());
    }

    @Test(timeout = 120000)
    public void fusionnerAjouteLesPagesDuSecondFichier() throws Exception {
        final ClassFenetreFichier doc = ouvrir(frame, document("t", "x", "y"));
        // The second file has z in place of y, so the merge must add a variable.
        final File second = document("t", "x", "z");
        // le second fichier reçoit une fenêtre graphique : z page 2, symbole 3, trait 2
        final ClassFenetreFichier source = ouvrir(frame, second);
        edt(new Runnable() {
            public void run() {
                frame.jBtnFenetre_actionPerformed(null);
                ClassCourbe courbe = courbe(source, "z", 1, 2);
                courbe.setSymbole(3);
                courbe.setStyleTrait(2);
                source.getGestionnaireFenetreGraphique().getElementWinChart(0).getListePlot().get(0).addListeSerie(courbe);
            }
        });
        // The source document is saved so that the merge reads its graph settings from the file.
        source.setNomFichier(second.getPath());
        frame.EcritureFormatXML(source);
        edt(new Runnable() {
            public void run() {
                // The merge runs on the event thread, and edt returns when it has finished.
                new ClassFusionXML(doc).OpenFileXML(second);
            }
        });
        ParaWinChart fenetre = doc.getGestionnaireFenetreGraphique().getElementWinChart(0);
        // The curve settings of the merged file are carried into the existing graph window.
        assertEquals(3, fenetre.getListePlot().get(0).getListeSerie(0).getSymbole());
        assertEquals(2, fenetre.getListePlot().get(0).getListeSerie(0).getStyleTrait());
        assertEquals(1, fenetre.getListeCourbe().size());
        // Two pages from each file.
        assertEquals(4, doc.getTabPage().size());
        assertEquals(4, doc.getInterfaceVariable().getNbrePage());
        InterfaceVariable variables = doc.getInterfaceVariable();
        for (ClassVariable variable : variables.getTabVariable()) {
            assertEquals(variable.getNomVariable(), 4, variable.getNbrePage());
        }
        assertEquals(Arrays.asList(0.0, 2.0, 4.0), variables.getElementNomVariable("y").getValeurs(0));
        // Page index 3 is page 2 of the second file, where x = t + 10.
        assertEquals(Arrays.asList(10.0, 11.0, 12.0), variables.getElementNomVariable("x").getValeurs(3));
        assertEquals(Arrays.asList(10.0, 12.0, 14.0), variables.getElementNomVariable("z").getValeurs(3));
        // z has no values on page 0, which comes from the first file that has no z.
        assertEquals(0, variables.getElementNomVariable("z").getNbreValeur(0));
        // le tableau reconstruit n'a que les pages fusionnées, et l'enregistrement en garde les colonnes
        assertEquals(4, doc.getFrameTableau().getPanelTableau().size());
        File fichier = File.createTempFile("fusion", ".xml");
        fichier.deleteOnExit();
        doc.setNomFichier(fichier.getPath());
        frame.EcritureFormatXML(doc);
        ClassFenetreFichier relu = ouvrir(frame, fichier);
        // After saving and reopening, the fourth page still lists z among its columns.
        assertEquals(Arrays.asList("t(s)", "x(m)", "z(m)"), relu.getTabPage().get(3).getListeNomVariable());
        assertEquals(Arrays.asList(10.0, 12.0, 14.0), relu.getInterfaceVariable().getElementNomVariable("z").getValeurs(3));
    }

    @Test(timeout = 120000)
    public void fusionnerUnFichierSansExpressionAjouteSesPagesAuxVariablesExistantes() throws Exception {
        final ClassFenetreFichier doc = ouvrir(frame, document("t", "x", "y"));
        final File second = document("t", "x", "y");
        String xml = new String(Files.readAllBytes(second.toPath()), "UTF-8");
        // The non-greedy pattern removes each Expression element separately, leaving the rest of
        // the file unchanged.
        Files.write(second.toPath(), xml.replaceAll("<Expression>.*?</Expression>", "").getBytes("UTF-8"));
        edt(() -> new ClassFusionXML(doc).OpenFileXML(second));
        assertEquals(4, doc.getTabPage().size());
        assertEquals(4, doc.getInterfaceVariable().getElementNomVariable("x").getNbrePage());
        // Without expressions, the pages of the second file are added to the existing x instead of
        // to a new variable.
        assertEquals(Arrays.asList(10.0, 11.0, 12.0), doc.getInterfaceVariable().getElementNomVariable("x").getValeurs(3));
    }

    @Test(timeout = 120000)
    public void ouvrirUnFichierIllisibleAfficheUnMessage() throws Exception {
        File fichier = File.createTempFile("illisible", ".xml");
        fichier.deleteOnExit();
        FileWriter w = new FileWriter(fichier);
        // An unclosed root element makes the XML impossible to parse.
        w.write("<racine>");
        w.close();
        ouvrir(frame, fichier);
        JOptionPane message = attendre(() -> affiche(JOptionPane.class));
        // Setting a value closes the message, so it does not block the following tests.
        edt(() -> message.setValue(JOptionPane.OK_OPTION));
    }

    @Test(timeout = 120000)
    public void documentATNAvecUneLigneVideEstChargeEnEntier() throws Exception {
        File atn = File.createTempFile("chute", ".atn");
        atn.deleteOnExit();
        String texte = new String(Files.readAllBytes(new File(DocumentTest.class.getResource("/exports/chute.atn").toURI()).toPath()), "UTF-8");
        // Doubling the line break before the XY line inserts one blank line into the file.
        Files.write(atn.toPath(), texte.replace("\nXY\n", "\n\nXY\n").getBytes("UTF-8"));
        // The new document will be at index avant in GestionBureaux.
        final int avant = FrameMDI.GestionBureaux.getSize();
        SwingUtilities.invokeLater(() -> frame.jBtnOuvrirATN_XML_actionPerformed(null));
        // choisirFichier selects the file in the chooser that the open button displays.
        ClassFichierRegressiTest.choisirFichier(atn);
        attendre(() -> FrameMDI.GestionBureaux.getSize() > avant ? true : null);
        // An empty task on the event thread lets the events already queued run before the checks.
        edt(() -> { });
        ClassFenetreFichier document = FrameMDI.GestionBureaux.elementAt(avant);
        // la fenêtre graphique, après la ligne vide, et le tableau de chaque page
        assertEquals(1, document.getFenetreGraphique().size());
        assertEquals(2, document.getFrameTableau().getPanelTableau().size());
    }

    @Test(timeout = 120000)
    public void importerCSVOuTXTDonneSaPageAuDocument() throws Exception {
        File csv = File.createTempFile("import", ".csv");
        FileWriter w = new FileWriter(csv);
        // The first line holds the names, the second the units, and then come two rows of values.
        w.write("t,x\ns,m\n0,1\n1,2\n");
        w.close();
        ClassFenetreFichier docCSV = new ClassFenetreFichier();
        ClassCSV FichierCSV = new ClassCSV();
        FichierCSV.setCheminEntree(csv);
        FichierCSV.setFichierFenetre(docCSV);
        // Separation index 0 is used with this comma-separated content.
        FichierCSV.setSeparation(0);
        FichierCSV.ImportCSV();
        assertEquals(1, docCSV.getInterfaceVariable().getNbrePage());

        File txt = File.createTempFile("import", ".txt");
        w = new FileWriter(txt);
        // In the TXT file the columns are separated by spaces.
        w.write("t x\ns m\n0 1\n1 2\n");
        w.close();
        ClassFenetreFichier docTXT = new ClassFenetreFichier();
        ClassTXT FichierTXT = new ClassTXT();
        FichierTXT.setCheminEntree(txt);
        FichierTXT.setFichierFenetre(docTXT);
        FichierTXT.ImportTXT();
        assertEquals(Arrays.asList(1.0, 2.0), docTXT.getInterfaceVariable().getElementNomVariable("x").getValeurs(0));
        assertEquals(1, docTXT.getInterfaceVariable().getNbrePage());
    }

    @Test(timeout = 120000)
    public void exporterPuisImporterCSVRendNomsUnitesEtValeurs() throws Exception {
        final ClassFenetreFichier doc = ClassFichierRegressiTest.documentTXY(frame);
        // x sans unité et sa 2e case effacée : chaque champ vide garde sa place
        edt(() -> {
            // Clears the unit of x in the variable dialog's table, at row 1, column 1.
            frame.DlgNouvelVar.jTableVarExp.setValueAt("", 1, 1);
            // Clears the second value of x, at row 1, column 1 of the page table.
            doc.getFrameTableau().getPanelTableau(0).getTableValeur().setValueAt("", 1, 1);
        });
        for (final int separation : new int[] {0, 1}) {
            final File csv = File.createTempFile("export", ".csv");
            csv.deleteOnExit();
            // Fichier › Exporter au format CSV : virgule puis point-virgule
            SwingUtilities.invokeLater(() -> frame.jMenuEnregistrerCSV_actionPerformed(null));
            final JDialogExportCSV export = attendre(() -> fenetre(JDialogExportCSV.class));
            edt(() -> {
                // The radio button at index separation chooses the separator that is written.
                composants(export, JRadioButton.class).get(separation).setSelected(true);
                composants(export, JFileChooser.class).get(0).setSelectedFile(csv);
                composants(export, JFileChooser.class).get(0).approveSelection();
            });
            // Fichier › Importer un fichier au format CSV, filtre du même séparateur (après « tous les fichiers »)
            final int avant = FrameMDI.GestionBureaux.getSize();
            SwingUtilities.invokeLater(() -> frame.jMenuImportCSV_actionPerformed(null));
            final JFileChooser choix = attendre(() -> affiche(JFileChooser.class));
            edt(() -> {
                choix.setFileFilter(choix.getChoosableFileFilters()[1 + separation]);
                choix.setSelectedFile(csv);
                choix.approveSelection();
            });
            // Waits until the imported document exists and its table has its single page panel.
            ClassFenetreFichier relu = attendre(() -> FrameMDI.GestionBureaux.getSize() > avant
                    && FrameMDI.GestionBureaux.elementAt(avant).getFrameTableau().getPanelTableau().size() == 1
                    ? FrameMDI.GestionBureaux.elementAt(avant) : null);
            // Empty cells come back as NaN; Double.equals treats NaN as equal to NaN, so the lists
            // can be compared directly.
            List<List<Double>> attendues = Arrays.asList(Arrays.asList(0.0, 0.5, 1.0),
                    Arrays.asList(1.5, Double.NaN, 3.0), Arrays.asList(4.0, 5.0, Double.NaN));
            for (int i = 0; i < 3; i++) {
                ClassVariable variable = doc.getInterfaceVariable().getElementVariable(i);
                ClassVariable relue = relu.getInterfaceVariable().getElementVariable(i);
                assertEquals(variable.getNomUniteVariable(), relue.getNomUniteVariable());
                assertEquals(attendues.get(i), relue.getValeurs(0));
            }
        }
    }

    @Test(timeout = 120000)
    public void exporterExcelLaisseVideUneCelluleSansValeur() throws Exception {
        final ClassFenetreFichier doc = ClassFichierRegressiTest.documentTXY(frame);
        // y saisi en ligne 4 seulement : sa ligne 3 reste vide
        edt(() -> doc.getFrameTableau().getPanelTableau(0).getTableValeur().setValueAt("6", 3, 2));
        final File xls = File.createTempFile("export", ".xls");
        xls.deleteOnExit();
        SwingUtilities.invokeLater(() -> frame.jMenuEnregistrerExcel_actionPerformed(null));
        ClassFichierRegressiTest.choisirFichier(xls);
        // Polls until the file has content, then opens its first sheet with jxl.
        Sheet feuille = attendre(() -> xls.length() > 0 ? Workbook.getWorkbook(xls).getSheet(0) : null);
        // Row 0 of the sheet is the header, so table row r is sheet row r + 1.
        assertEquals("y(m)", feuille.getCell(2, 0).getContents());
        assertEquals("5", feuille.getCell(2, 2).getContents());
        // The empty table row 2 must come out as an empty cell, not as a text such as NaN.
        assertEquals("", feuille.getCell(2, 3).getContents());
        assertEquals("6", feuille.getCell(2, 4).getContents());
    }

    @Test(timeout = 120000)
    public void enregistrementAutomatiqueGardeCeQueGardeEnregistrer() throws Exception {
        final ClassFenetreFichier doc = ouvrir(frame, document("t", "x", "y"));
        edt(new Runnable() {
            public void run() {
                frame.jBtnFenetre_actionPerformed(null);
                ClassCourbe courbe = courbe(doc, "y", 1, 2);
                courbe.setSymbole(3);
                courbe.setStyleTrait(2);
                doc.getGestionnaireFenetreGraphique().getElementWinChart(0).getListePlot().get(0).addListeSerie(courbe);
                // The histogram gets a fixed vertical scale from -1 to 7, which is not the
                // automatic one.
                frame.jBtnHistogramme_actionPerformed(null);
                ClassParametreGraphe grille = doc.getGestionnaireFenetreGraphique().getElementHistoChart(0).getFenetreHistogramme().getListePlotHistogramme().get(0).getParametreGrille();
                grille.setScaleY_automatique(false);
                grille.setYmin(-1);
                grille.setYmax(7);
                frame.jBtnFFT_actionPerformed(null);
            }
        });
        File fichier = File.createTempFile("auto", ".xml");
        fichier.deleteOnExit();
        doc.setNomFichier(fichier.getPath());
        // The save routine of the autosave thread is called directly, without starting that
        // thread.
        doc.getThreadEnreg().EnregistrementXML();

        ClassFenetreFichier relu = ouvrir(frame, fichier);
        ClassCourbe courbe = relu.getGestionnaireFenetreGraphique().getElementWinChart(0).getListePlot().get(0).getListeSerie(0);
        assertEquals(2, courbe.getRenderer());
        assertEquals(3, courbe.getSymbole());
        assertEquals(2, courbe.getStyleTrait());
        ClassParametreGraphe grille = relu.getGestionnaireFenetreGraphique().getElementHistoChart(0).getFenetreHistogramme().getListePlotHistogramme().get(0).getParametreGrille();
        assertEquals(-1.0, grille.getYmin(), 0.0);
        assertEquals(7.0, grille.getYmax(), 0.0);
        // The FFT window opened above must be found again after reloading.
        assertEquals(1, relu.getGestionnaireFenetreGraphique().getNbreChartFFT());
    }

    @Test(timeout = 120000)
    public void fichiersRecentsCreesPuisSuivisParLeSousMenu() throws Exception {
        // FichierRecents.xml absent : le message annonce sa création, et le fichier est créé
        File recents = new File(System.getProperty("user.dir"), "FichierRecents.xml");
        // Deleting the file makes the next call take the path that creates it.
        recents.delete();
        // invokeLater is used because the modal message would block edt.
        SwingUtilities.invokeLater(() -> frame.setListesFichiersRecents());
        JOptionPane message = attendre(() -> affiche(JOptionPane.class));
        edt(() -> message.setValue(JOptionPane.OK_OPTION));
        assertTrue(recents.exists());
        // A second call now reads the file that was just created.
        edt(() -> frame.setListesFichiersRecents());
        // trois documents ouverts d'un coup, deux fichiers récents au plus : restent b puis c
        ApplicationTracer.FichierConfiguration.setProperty("Nbre_File_Recents", "2");
        File a = document("t", "x", "y"), b = document("t", "x", "y"), c = document("t", "x", "y");
        int avant = FrameMDI.GestionBureaux.getSize();
        SwingUtilities.invokeLater(() -> frame.jBtnOuvrirATN_XML_actionPerformed(null));
        JFileChooser choix = attendre(() -> affiche(JFileChooser.class));
        edt(() -> {
            // Three files are opened at once through multiple selection.
            choix.setSelectedFiles(new File[] {a, b, c});
            choix.approveSelection();
        });
        attendre(() -> FrameMDI.GestionBureaux.getSize() == avant + 3 ? true : null);
        edt(() -> { });
        // The entries are b, then c, then a separator, which getItem returns as null, then the
        // item that clears the list; a was dropped by the limit of two.
        assertEquals(Arrays.asList(b.getName(), c.getName(), null, "vider la liste"), menuRecents());
        assertEquals(Arrays.asList(b.getName(), c.getName()), enregistres(recents));
        // c effacé puis choisi : l'avertissement, et seule son entrée quitte le sous-menu
        c.delete();
        // Item 1 is the entry for c, which no longer exists on disk.
        edt(() -> frame.jMenuDocumentRecent.getItem(1).doClick());
        DlgMessage avertissement = attendre(() -> fenetre(DlgMessage.class));
        // The first button of the warning closes it.
        edt(() -> composants(avertissement, JButton.class).get(0).doClick());
        attendre(() -> menuRecents().size() == 3 ? true : null);
        assertEquals(Arrays.asList(b.getName(), null, "vider la liste"), menuRecents());
        // ... et FichierRecents.xml, pour le prochain démarrage (écrit par le fil du sous-menu)
        attendre(() -> {
            try {
                return enregistres(recents).equals(Arrays.asList(b.getName())) ? true : null;
            } catch (org.jdom.input.JDOMParseException enCoursDEcriture) {
                return null;
            }
        });
    }

    /**
     * Returns the Nom text of each Lien element, in file order.
     */
    private static List<String> enregistres(File recents) throws Exception {
        List<String> noms = new ArrayList<String>();
        for (Object lien : new SAXBuilder().build(recents).getRootElement().getChildren("Lien")) {
            noms.add(((Element) lien).getChildText("Nom"));
        }
        return noms;
    }

    @Test(timeout = 120000)
    public void fermerUnDocumentArreteSonEnregistrementAutomatique() throws Exception {
        ClassFenetreFichier doc = nouveauDocument(frame);
        int ouverts = FrameMDI.GestionBureaux.getSize();
        // Clicks the title component of the selected tab, which closes the document.
        edt(() -> ((JButton) ((net.infonode.tabbedpanel.titledtab.TitledTab) FrameMDI.jTabFichier.getSelectedTab())
                .getHighlightedStateTitleComponent()).doClick());
        assertEquals(ouverts - 1, FrameMDI.GestionBureaux.getSize());
        // la boucle d'enregistrement du document fermé s'arrête sans attendre le délai ni écrire
        Thread boucle = new Thread(doc.getThreadEnreg());
        boucle.start();
        boucle.join(5000);
        assertFalse(boucle.isAlive());
    }

    @Test(timeout = 120000)
    public void enregistrerUnNouveauDocumentDemandeSonNom() throws Exception {
        ClassFenetreFichier doc = nouveauDocument(frame);
        File fichier = File.createTempFile("nouveau", ".xml");
        fichier.deleteOnExit();
        // A new document has no file name yet, so saving opens a file chooser.
        SwingUtilities.invokeLater(() -> frame.jBtnSauveATN_actionPerformed(null));
        JFileChooser choix = attendre(() -> affiche(JFileChooser.class));
        edt(() -> {
            choix.setSelectedFile(fichier);
            choix.approveSelection();
        });
        attendre(() -> fichier.length() > 0 ? true : null);
        // The chosen file's absolute path becomes the document's name.
        assertEquals(fichier.getAbsolutePath(), doc.getNomFichier());
    }

    // ---------------------------------------------------------------------------------------------

    /** Writes a two-page document with variables a, b, c (b = t, c = 2t, plus 10 on page 2). */
    private static File document(String a, String b, String c) throws Exception {
        File f = File.createTempFile("doc", ".xml");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        // b rises by 1 per point and c by 2, and both are shifted by 10 on page 2.
        w.write("<racine><SOURCE logiciel=\"ATNT\" version=\"test\" />" + variable(a, "s", 1, 0) + variable(b, "m", 1, 10)
                + variable(c, "m", 2, 10));
        for (int p = 0; p < 2; p++) {
            // Each page gets a COMMENTAIRE listing its three columns by name and unit.
            w.write("<COMMENTAIRE><Texte nroPage=\"" + p + "\" /><VarSelect>" + a + "(s)</VarSelect><VarSelect>" + b
                    + "(m)</VarSelect><VarSelect>" + c + "(m)</VarSelect></COMMENTAIRE>");
        }
        w.write("</racine>");
        w.close();
        return f;
    }

    private static String variable(String nom, String unite, int pente, int decalage) {
        // The Expression element has pages numbered 1 and 2 and no formula, while the value pages
        // below are numbered 0 and 1.
        StringBuilder s = new StringBuilder("<VARIABLE><nom unite=\"" + unite + "\" genre=\"0\" precision=\"5\">" + nom
                + "</nom><Expression><Page NroPage=\"1\" /><Page NroPage=\"2\" /></Expression><Description />"
                + "<VarControle>false</VarControle>");
        for (int p = 0; p < 2; p++) {
            s.append("<Page NroPage=\"" + p + "\">");
            for (int i = 0; i < 3; i++) {
                // For example, c on page 1 gives 2i + 10, that is 10, 12, 14; t never gets the
                // shift.
                s.append("<Valeur>" + (double) (pente * i + (nom.equals("t") ? 0 : p * decalage)) + "</Valeur>");
            }
            s.append("</Page>");
        }
        return s.append("</VARIABLE>").toString();
    }

    /** Premier composant de cette classe dans une fenêtre affichée, ou null. */
    static <T extends java.awt.Component> T affiche(Class<T> classe) {
        // Returns the first match in the first showing window that contains the class, or null so
        // that attendre keeps polling.
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && !composants(w, classe).isEmpty()) {
                return composants(w, classe).get(0);
            }
        }
        return null;
    }

    private static List<String> menuRecents() {
        List<String> textes = new ArrayList<String>();
        for (int i = 0; i < frame.jMenuDocumentRecent.getItemCount(); i++) {
            JMenuItem item = frame.jMenuDocumentRecent.getItem(i);
            // Separators are recorded as null, so the list keeps the menu's positions.
            textes.add(item == null ? null : item.getText());
        }
        return textes;
    }

    private static ClassCourbe courbe(ClassFenetreFichier doc, String ordonnee, int page, int rendu) {
        ClassCourbe courbe = new ClassCourbe();
        courbe.setFichierEnCours(doc);
        courbe.setTexteAbscisse("t");
        courbe.setTexteOrdonnee(ordonnee);
        courbe.setPage(page);
        courbe.setRenderer(rendu);
        courbe.setCouleurCourbe(Color.RED);
        courbe.setAvecPoints(true);
        courbe.setAvecLigne(true);
        // The curve's values are loaded from the document only after its axes and page are set.
        courbe.initialisationValeursCourbe();
        return courbe;
    }
}
