package ATNT;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Header;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.html.HtmlWriter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClassFichierHTML {
    
    ClassFenetreFichier FichierEnCours;

    public void setFichierEnCours(ClassFenetreFichier FichierATNT) {
        FichierEnCours = FichierATNT;
    }
    
    /**
     * The table for page NroPage has one column per variable shown in that page's grid, and its
     * header row must be complete before endHeaders.
     */
    public void insertionTable(Document doc,int NroPage) {
        ClassPanelTableau TableauEnCours = FichierEnCours.getFrameTableau().getPanelTableau(NroPage);
        int NbreVar = TableauEnCours.getTableValeur().getColumnCount(false);
         
        try {
            // On créé le tableau en fonction du nombre de variables 
            Table table = new Table(NbreVar);
            table.setBorderWidth(1);
            table.setPadding(5);
        
            int NbreMaxValeur = 0;
        
            /// On créé le Titre du tableau et on ajoute la cellule au tableau
            for (int i =0;i<NbreVar;i++){
                String NomVariable = TableauEnCours.getTableValeur().getColumnExt(i).getTitle();
                Cell TitreTableau = new Cell(NomVariable);
                TitreTableau.setHeader(true);
                table.addCell(TitreTableau);
                NbreMaxValeur = Math.max(NbreMaxValeur, FichierEnCours.getInterfaceVariable().getElementVariable(NomVariable).getNbreValeur(NroPage));                
            }
            table.endHeaders();    

            /// On rajoute les cellules en approximant le nombre de lignes à la valeur maximum de chaque colonne.
            /// Le nombre de ligne de chaque colonnes pouvant varier.
            for (int j =0;j<NbreMaxValeur;j++) {
                for (int nroVar = 0;nroVar<NbreVar;nroVar++) {
                    String NomVariable = TableauEnCours.getTableValeur().getColumnExt(nroVar).getTitle();
                    if (FichierEnCours.getInterfaceVariable().getElementVariable(NomVariable).getNbreValeur(NroPage)>j){
                        table.addCell(FichierEnCours.getInterfaceVariable().getElementVariable(NomVariable).getValeurFormate(NroPage, j)); 
                    } else {
                        table.addCell("");
                    }
                }                
            }
        
            try {
                /// ajout d'un tableau au document
                doc.add( new Paragraph( "\n" ) );
                // Pages are numbered from 0 internally and shown from 1.
                Paragraph Titre = new Paragraph("page n°"+Integer.toString(NroPage+1));
                doc.add(Titre);
                doc.add( new Paragraph( "\n" ) );
                doc.add(table);
                
            } catch (DocumentException ex) {
                ex.printStackTrace();
            }
 
        } catch (BadElementException be ) {
            be.printStackTrace();
        }        
    }
    
    /**
     * Writes the tables into a temporary file and prints that file.
     */
    public void creationDocument() throws DocumentException {  
        try {
            ///Création d'un fichier temporaire
            File FichierTemporaire = File.createTempFile("text", ".html");
            creationDocument(FichierTemporaire);
            Desktop.getDesktop().print(FichierTemporaire);
        } catch (IOException ex) {
            Logger.getLogger(ClassFichierHTML.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes the tables of every page into FichierHTML, the file the caller then opens or prints.
     */
    public void creationDocument(File FichierHTML) throws DocumentException, IOException {
            Document document = new Document(PageSize.A4,50,50,50,50);
            FileOutputStream temp = new FileOutputStream(FichierHTML);
            try {
            HtmlWriter.getInstance(document, temp);
            
            /// Reférence du fichier CSS personalisé
            File FichierCSS=new File(ApplicationTracer.FichierConfiguration.getProperty("FichierCSS")); 
        
            // The stylesheet header is added before open, while document metadata can still be
            // set. A file in the temporary folder gets the full file URI, as no copy of the
            // stylesheet lies there. Any other file gets only the file name, so the link resolves
            // to the copy placed beside it.
            boolean Temporaire = new File(System.getProperty("java.io.tmpdir")).getAbsoluteFile().equals(FichierHTML.getAbsoluteFile().getParentFile());
            document.add(new Header("stylesheet",Temporaire ? FichierCSS.toURI().toString() : FichierCSS.getName())); 
        
            // ouverture du document
            document.open();
        
            // entête du document
            Paragraph titre = new Paragraph("Document produit par ATNT v:"+ FrameMDI.NroVersion);
            document.add(titre);
        
            // One table is written per page listed in the file, in page order.
            for (int i= 0;i<FichierEnCours.getTabPage().size();i++) {
                insertionTable(document,i);            
            }
            // le document est fermé avant impression ou ouverture pour que le fichier soit complet
            document.close();
            } finally {
                temp.close();
            }
    }   
    
}
