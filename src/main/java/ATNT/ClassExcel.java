/*
 * Writes every page of a file window to an Excel workbook through the JXL library: one sheet per
 * page, one column per variable, with the variable's name and unit in row 0 and its values below.
 * setFichierSortie and setFichierFenetre must both be called before EnregistrementExcel. A cell
 * that cannot be added is reported and skipped, and the workbook is closed even when writing
 * fails.
 */
package ATNT;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ClassExcel {

    File FichierSortie;
    ClassFenetreFichier FichierFenetre;

    public void setFichierSortie(String Fichier){
        FichierSortie = new File(Fichier);
    }

    public void setFichierFenetre(ClassFenetreFichier FichierEnCours){
        FichierFenetre = FichierEnCours;
    }

    public void EnregistrementExcel(){

        WritableWorkbook workbook;
        try{
            workbook = Workbook.createWorkbook(FichierSortie);
            try{
            for(int nroPage = 0; nroPage < FichierFenetre.getTabPage().size(); nroPage++){
                // Sheet titles count pages from 1, while the sheet index is the 0-based page
                // number.
                WritableSheet sheet = workbook.createSheet("ATNT page n°"+Integer.toString(nroPage+1), nroPage);
                for(int nroVar = 0; nroVar < FichierFenetre.getInterfaceVariable().getTabVariable().size();nroVar++){
                    ClassVariable VarEnCours = FichierFenetre.getInterfaceVariable().getElementVariable(nroVar);
                    // Label and Number both take the column first, then the row.
                    Label Nom = new Label(nroVar,0,VarEnCours.getNomUniteVariable());
                    try{
                        sheet.addCell(Nom);
                    }catch(WriteException ex){
                        ex.printStackTrace();
                    }
                    for(int nroValeur = 0; nroValeur < VarEnCours.getNbreValeur(nroPage); nroValeur++){
                        // Values start at row 1, below the header. An empty value leaves its cell blank.
                        if(!VarEnCours.getValeurNotNull(nroPage, nroValeur)){ continue; }
                        jxl.write.Number ValeurVar = new jxl.write.Number(nroVar,nroValeur+1,VarEnCours.getValeur(nroPage, nroValeur));

                        try{
                            sheet.addCell(ValeurVar);
                        }catch(WriteException ex){
                            ex.printStackTrace();
                        }
                    }
                    
                }
                
            }
            // Cells reach the file only through write. The close in the finally block runs on
            // every path once the workbook exists.
            workbook.write();
            }finally{
            try{
                workbook.close();
            }catch(WriteException ex){
                ex.printStackTrace();
            }catch(IOException ex){
                ex.printStackTrace();
            }
            }
            
        }catch(IOException ex){
            ex.printStackTrace();
        }

    }
}
