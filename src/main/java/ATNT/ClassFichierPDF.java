package ATNT;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.FontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;


import org.jdesktop.swingx.JXTable;
import org.jfree.chart.JFreeChart;

public class ClassFichierPDF
{
   /**
    * Shared by every number written in the modelling section, so its settings apply to all
    * coefficients and uncertainties.
    */
   DecimalFormat fp = new DecimalFormat(); // Editeur des formats numériques
   
   /**
    * Constructeur de la class
    */
   public ClassFichierPDF()
   {
      // The integer part is never cut, so every digit of a coefficient or uncertainty is kept.
      fp.setMaximumIntegerDigits(Integer.MAX_VALUE); // partie entière complète
   }
   
   /**
    * Mémorisation des différents paramètres du fichier PDF
    * @param auteurPDF
    * @param titrePDF
    * @param sujetPDF 
    */
   public void setParametreFichierPDF(String auteurPDF, String titrePDF, String sujetPDF)
   {
      AuteurFichierPDF = auteurPDF;
      TitreFichierPDF = titrePDF;
      SujetFichierPDF = sujetPDF;
   }

   /**
    * mémorisation des messages à insérer en tête et pied de page
    * @param Head1
    * @param Head2
    * @param Foot1
    * @param Foot2 
    */
   public void setHeadFoot(String Head1, String Head2, String Foot1, String Foot2)
   {
      EnTeteGauche = Head1;
      EnTeteDroite = Head2;
      PiedPageGauche = Foot1;
      PiedPageDroite = Foot2;
   }
   
   /**
    * Mémorisation des marges de la feuille de papier
    * @param left
    * @param right
    * @param top
    * @param bottom 
    */
   public void setMargin(float left, float right, float top, float bottom)
   {
      marginLeft = left;
      marginRight = right;
      marginTop = top;
      marginBottom = bottom;
   }
   
   public void setListeModelisation(ArrayList<ClassModel> listeModelisation)
   {
      ListeModelisation = listeModelisation;
   }

   /**
    * Ecriture des résultats de la modélisation dans le fichier PDF
    * @param ModeleEnCours
    * @param Doc
    * @param fontUser
    * @throws DocumentException 
    */
   private void WriteModele(ClassModel ModeleEnCours, Document Doc, Font fontUser) throws DocumentException
   {
      // Names and expressions may hold the marker sequence that DecodeUnicode turns back into
      // characters. Values from the model are passed through unchanged when the marker is absent.
      Doc.add(new Paragraph(DecodeUnicode(ModeleEnCours.getNomY()) + "=" + DecodeUnicode(ModeleEnCours.getExpressionMath()), fontUser));

      // Récupération de la liste des coefficients du modèle
      Var_modelisation Modele = new Var_modelisation();
      // The coefficient names come from parsing the model expression with X as the variable. The
      // list therefore follows the expression, not the keys of getCoefficient().
      Modele.setExpressionYm(ModeleEnCours.getExpressionMath());
      Modele.setNomVarX(ModeleEnCours.getNomX());
      ArrayList<String> ListeCoefficient = Modele.getTableauVariable();
      
      // Page numbers are stored from 0 and shown from 1.
      Doc.add(new Paragraph("Page n°" + Integer.toString(ModeleEnCours.getNroPage()+1), fontUser));

      for (int NroCoef = 0; NroCoef < ListeCoefficient.size(); NroCoef++)
      {
          String NomCoef = ListeCoefficient.get(NroCoef);
          // Each coefficient's uncertainty is stored in the same map under "Incertitude_" followed
          // by the coefficient name. Both keys must exist for the pair to be printed.
          StringBuffer NomIncertitude = new StringBuffer ("Incertitude_");
          NomIncertitude.append(NomCoef);
          StringBuffer Texte = new StringBuffer (NomCoef);
          Texte.append("=");
          // A missing key yields null from the map, which DecimalFormat.format cannot handle.
          Texte.append(fp.format(ModeleEnCours.getCoefficient().get(NomCoef)));
          Texte.append(" ± ");
          Texte.append(fp.format(ModeleEnCours.getCoefficient().get(NomIncertitude.toString())));
          Doc.add(new Paragraph (Texte.toString(), fontUser));
      }
   }

   /**
    * Ecriture des graphes dans le fichier PDF
    * @param file
    * @param GestionnaireFenetreGraphique
    * @param LG_page
    * @param HT_page
    * @param Portrait
    * @param NbreChartPage
    */
   public void  WriteAllChartsAsPDF(File file,  
                                    GestionWinChart GestionnaireFenetreGraphique, 
                                    float LG_page, 
                                    float HT_page, 
                                    boolean Portrait,
                                    int NbreChartPage)
   {
       // FormatPage keeps the size of the last document started here. The header and footer
       // pagination may read it back through getFormatPage().
       FormatPage = new Rectangle(LG_page, HT_page);
       // Margins are taken from the current fields, so setMargin must be called before this method
       // to take effect.
       Document document = new Document(FormatPage, marginLeft, marginRight, marginTop, marginBottom);
       try 
       {
            // The stream is not closed here. document.close() closes the writer and the stream it
            // was given.
            OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            PdfWriter writer = PdfWriter.getInstance(document, out);
            // The page event has to be registered before open(), or the first page's events are
            // missed.
            MisEnPagePDF pagination = new MisEnPagePDF(document, writer);
            pagination.setFichierPDF(this);
            writer.setPageEvent(pagination);
            Font font = FontFactory.getFont(FontFactory.TIMES_ROMAN,BaseFont.CP1252,FontSize);
            // Creation date and other metadata are only written if added before open().
            document.addAuthor(AuteurFichierPDF);
            document.addTitle(TitreFichierPDF);
            document.addCreationDate();
            document.addSubject(SujetFichierPDF);
            document.open();
            document.newPage();
            
            // Ajout des graphiques
            int nroGraphe = 1;
            // Charts are printed in a fixed order: XY windows, then histograms, then FFT windows.
            List<JFreeChart> ListeGraphe = new ArrayList<>();
            
            for (int nroXY = 0; nroXY < GestionnaireFenetreGraphique.getNbreWinChart(); nroXY++)
               ListeGraphe.add(GestionnaireFenetreGraphique.getElementWinChart(nroXY).getFenetreGraphique().Graphe);
            
            for (int nroHisto = 0; nroHisto < GestionnaireFenetreGraphique.getNbreHistoChart(); nroHisto++)
               ListeGraphe.add(GestionnaireFenetreGraphique.getElementHistoChart(nroHisto).getFenetreHistogramme().Graphe);
            
            for (int nroFFT = 0; nroFFT < GestionnaireFenetreGraphique.getNbreChartFFT(); nroFFT++)
               ListeGraphe.add(GestionnaireFenetreGraphique.getElementChartFFT(nroFFT).getFenetreFFT().getGraphe());
         
            // The full left and right margins are removed from the width. Each chart's height only
            // loses half of the total vertical margin.
            float MargeLargeur = marginLeft + marginRight;
            float MargeHauteur = marginTop  + marginBottom;
            float LargeurGraphe = FormatPage.getWidth()  - MargeLargeur;
            // Height per chart is the page height split into NbreChartPage slots. For an 842 pt
            // page, 2 charts per page and margins of 70 + 70, this gives 842 / 2 − 70 = 351 pt.
            float HauteurGraphe = FormatPage.getHeight() / NbreChartPage - MargeHauteur/2;
            PdfContentByte cb = writer.getDirectContent();
            for (int i=0; i < ListeGraphe.size(); i++)
            {
                // Each chart is drawn into its own template so it can be placed at any position on
                // the direct content.
                PdfTemplate tp = cb.createTemplate(LargeurGraphe, HauteurGraphe);
                Graphics2D g2 = tp.createGraphics(LargeurGraphe, HauteurGraphe,new DefaultFontMapper());
                Rectangle2D r2D = new Rectangle2D.Double(0, 0, LargeurGraphe, HauteurGraphe);
                ListeGraphe.get(i).draw(g2, r2D);
                // The template only receives the drawing once the Graphics2D is disposed, so this
                // must come before addTemplate.
                g2.dispose();
                // nroGraphe is the slot index from the bottom. When it reaches NbreChartPage, a
                // new page is started and the chart goes into slot 0, just above the bottom
                // margin.
                if (nroGraphe == NbreChartPage)
                {
                    document.newPage();
                    cb.addTemplate(tp, marginLeft, marginBottom);
                    nroGraphe =1;
                }
                else
                {
                    // Slot k sits k × HauteurGraphe above the bottom margin.
                    cb.addTemplate(tp, marginLeft, nroGraphe*HauteurGraphe+marginBottom);
                    nroGraphe++;
                }
            }

            // Ajout de la modélisation
            if (ListeModelisation.size() > 0)
            {
               // The modelling section always starts on a fresh page, and only when at least one
               // model exists.
               document.newPage();
                // Ajout du titre de la modélisation
               Chunk c = new Chunk("MODELISATION");
               c.setUnderline(Color.BLACK, 0,0,0,-0.5f, 2);
               c.setUnderline(Color.BLACK, 0, 0, 15, 0, 2);
               document.add(c);
            }
            // ListeModelisation starts as an empty list. Passing null to setListeModelisation
            // would make both loops here fail.
            for (int i=0; i < ListeModelisation.size(); i++)
            {
               WriteModele(ListeModelisation.get(i), document,font);
               document.add(Chunk.NEWLINE);
            }
            // Ajout des équations de l'éditeur, sur une nouvelle page
            if (Editeur)
            {
               document.newPage();
               WriteTexteEditeur(FichierEnCours, document, font);
            }
             
 
            // Ajout du tableau de valeurs
            document.newPage();
            // PageCourante stays true once setTableauPageCourante has been called. Every later
            // export by this instance then writes only page NroPage.
            if (PageCourante)
            {
               document.add(Chunk.NEWLINE);
               Chunk TextPage = new Chunk("Page n°" + Integer.toString(NroPage+1),font);
               TextPage.setUnderline(0.2f,-2f);
               document.add(new Paragraph(TextPage));
               document.add(Chunk.NEWLINE);
               document.add(addTableau(NroPage,font));
            }
            else
            {
               // FichierEnCours must have been set through setFichierEnCours before this point,
               // because addTableau reads from it as well.
               for (int NroPageEnCours=0; NroPageEnCours < FichierEnCours.getTabPage().size(); NroPageEnCours++)
               {
                  document.add(Chunk.NEWLINE);
                  Chunk TextPage = new Chunk("Page n°" + Integer.toString(NroPageEnCours+1),font);
                  TextPage.setUnderline(0.2f,-2f);
                  document.add(new Paragraph(TextPage));
                  document.add(Chunk.NEWLINE);
                  document.add(addTableau(NroPageEnCours,font));
               }
            }
        } 
       catch (Exception de) 
       {
          // Any failure while building the content is only printed. The document is still closed,
          // and the file is still opened or printed if requested.
          System.err.println(de.getMessage());
       }
      // Runs even after a failure, so that the writer and its stream are always released.
      document.close();
      // Le fichier n'est complet qu'après la fermeture du document
      if (OuvertureFichierPDF) RunPDF(file);
      if (ImpressionFichierPDF) PrintPDF(file);
   }

   /**
    * Ouverture de la boite de dialogue d'impression
    * @param Fichier 
    */
   private void PrintPDF(File Fichier)
   {
      try 
      {
         Desktop.getDesktop().print(Fichier);
      }
      catch (Exception ex)
      {
         javax.swing.JOptionPane.showMessageDialog(null, "Impression impossible : " + ex.getMessage(), "", javax.swing.JOptionPane.ERROR_MESSAGE);
      }
   }
    
   /**
    * Ouverture du fichier avec l'application associée
    */
   private void RunPDF(File SourceFichier)
   {
      try 
      {
         Desktop.getDesktop().open(SourceFichier);
      }
      catch (IOException ex)
      {
         ex.printStackTrace();
      }      
   }
   
   /**
    * Mémorisation du choix de l'ouverture du fichier PDF avec le lecteur associé
    * @param OuvertureFichier 
    */
   public void setOuvertureFichierPDF(boolean OuvertureFichier)
   {
      OuvertureFichierPDF = OuvertureFichier;
   }
   
   /**
    * Mémorisation de la demande d'impression du fichier
    * @param ImpressionFichier 
    */
   public void setImpressionFichierPDF(boolean ImpressionFichier)
   {
      ImpressionFichierPDF = ImpressionFichier;
   }
   
   /** 
    * Conversion des mots spéciaux en unicode vers le formatage PDF
    * @param Texte 
    * @return
    */
   private String DecodeUnicode(String Texte)
   {
      // Text without the marker is returned as is. This also covers the empty string, since the
      // do-while below needs at least one character.
      boolean AvecUnicode = VerificationTexteUnicode(Texte);
      if (AvecUnicode)
      {
         // Each marker must be followed by four hexadecimal characters, which become a single
         // char. The marker and its four characters are consumed together.
         int i = 0;
         StringBuffer TexteRetour = new StringBuffer();
         do
         {
            if (String.valueOf(Texte.charAt(i)).compareTo("$") == 0)
            {
                // substring throws if fewer than four characters follow the marker.
                StringBuffer Tampon = new StringBuffer( Texte.substring(i + 1, i + 5));

                TexteRetour.append((char)HexToInt(Tampon.toString().trim()));
                // Skips the marker plus its four characters.
                i = i + 5;
            } else
            {
                TexteRetour.append(Texte.charAt(i));
                i++;
            }


         } while (i < Texte.length());
         return new String(TexteRetour.toString());
      } else return Texte;
   }
  
   /**
    * Vérification de la présence d'un mot générique dans le test
    * @param Texte
    * @return si le mot générique existe
    */
   boolean VerificationTexteUnicode(String Texte)
   {
       // Scans the whole string. One occurrence of the marker is enough.
       boolean AvecUnicode = false;
       for (int i = 0; i < Texte.length(); i++)
       {
           if (String.valueOf(Texte.charAt(i)).compareTo("$")  == 0)
               AvecUnicode = true;
       }
       return AvecUnicode;
   }
   
   /**
    * Conversion d'un octet simple en code Hexadécimal
    * @param b
    * @return 
    */
   public String byteToHex(byte b)
   {
      char[] hexDigit = 
      {
         '0', '1', '2', '3', '4', '5', '6', '7',
         '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
      };
      // Masking with 0x0f discards the sign extension of negative bytes. For example, (byte) 0xAB
      // gives "ab".
      char[] array = 
      {
         hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f]
      };
      return new String(array);
   }
   
   /**
    * Conversion d'un code de caractères Unicode 2 bytes en code Hexadecimal
    * @param c
    * @return 
    */
    public String charToHex(char c)
    {
       // MSB maps to idx 0
       byte hi = (byte) (c >>> 8);
       // Each half is converted separately, so the result is always four characters. For example,
       // 0x00e9 gives "00e9".
       byte lo = (byte) (c & 0xff);
       return byteToHex(hi) + byteToHex(lo);
   }
    
   /**
    * Conversion de l'hexadécimal en décimal
    * @param MotHex
    * @return 
    */
   public int HexToInt(String MotHex)
   {
      // An empty string gives 0.
      int Total = 0;
      for (int i = 0; i < MotHex.length(); i++)
      {
          // j is the power of 16 for position i, counted from the rightmost character. For
          // example, "1f" gives 1 × 16 + 15 = 31.
          int j = MotHex.length() - 1 - i;
          // Only digits and lowercase a to f add to the total. Any other character contributes
          // nothing.
          if (!(MotHex.charAt(i) == '0'
                  || MotHex.charAt(i) == '1'
                  || MotHex.charAt(i) == '2'
                  || MotHex.charAt(i) == '3'
                  || MotHex.charAt(i) == '4'
                  || MotHex.charAt(i) == '5'
                  || MotHex.charAt(i) == '6'
                  || MotHex.charAt(i) == '7'
                  || MotHex.charAt(i) == '8'
                  || MotHex.charAt(i) == '9'))
          {
             if (MotHex.charAt(i) == 'a') Total = (int) ( Total + (Math.pow(16, j) * 10));
              if (MotHex.charAt(i) == 'b') Total = (int) (Total + (Math.pow(16, j) * 11));
              if (MotHex.charAt(i) == 'c') Total = (int) (Total + (Math.pow(16, j) * 12));
              if (MotHex.charAt(i) == 'd') Total = (int) (Total + (Math.pow(16, j) * 13));
              if (MotHex.charAt(i) == 'e' ) Total = (int) (Total + (Math.pow(16, j) * 14));
              if (MotHex.charAt(i) == 'f') Total = (int) (Total + (Math.pow(16, j) * 15));
          }
          else
              Total = (int) (Total + (Math.pow(16, j) * Integer.parseInt(String.valueOf(MotHex.charAt(i)))));
      }
      return Total;
   }
   
   /**
    * fonction d'écriture du graphe dans le fichier PDF
    * @param fout fichier de destination
    * @param ChartEnCours
    * @param LG_page Largeur
    * @param HT_page Hauteur
    * @param mapper Définition des polices est des attributs de tracé
    *
    * @throws java.io.IOException
    */
   public void WriteChartAsPDF(File fout, JFreeChart ChartEnCours, float LG_page, float HT_page, FontMapper mapper) throws IOException 
   {
      // The stream is opened before the try block, so an IOException here is thrown to the caller
      // before any document exists.
      OutputStream out = new BufferedOutputStream(new FileOutputStream(fout));
      FormatPage = new Rectangle(LG_page, HT_page);
      Document document = new Document(FormatPage, marginLeft, marginRight, marginTop, marginBottom);
      try 
      {
         PdfWriter writer = PdfWriter.getInstance(document, out);
         MisEnPagePDF pagination = new MisEnPagePDF(document, writer);
         pagination.setFichierPDF(this);
         // Registered before open() so that pagination also applies to the first page.
         writer.setPageEvent(pagination);
         // Mémorisation des paramètres du fichier PDF
         document.addAuthor(AuteurFichierPDF);
         // These entries are only stored because they are added before open().
         document.addTitle(TitreFichierPDF);
         document.addCreationDate();
         document.addSubject(SujetFichierPDF);
         // Ouverture du fichier PDF
         document.open();
         Font font   = FontFactory.getFont(FontFactory.TIMES_ROMAN,FontSize);
         DefaultFontMapper map = new DefaultFontMapper();
         PdfContentByte cb  = writer.getDirectContent();
      // on lit le JFreeChart et on l'inclus dans le fichier PDF
         PdfTemplate tp = cb.createTemplate(LG_page, HT_page);
         Graphics2D g2 = tp.createGraphics(LG_page, HT_page, map);
         // The template covers the whole page, but the chart is drawn only into the area left
         // inside the margins.
         Rectangle2D r2D = new Rectangle2D.Double(0, 0, LG_page-(marginLeft+marginRight), HT_page-(marginTop+marginBottom));
         ChartEnCours.draw(g2, r2D);
         g2.dispose();
         // Wrapping the template as an Image lets the document flow place it like any other
         // element.
         Image image = Image.getInstance(tp);
         document.add(image);
         // The models always start on a page after the chart.
         document.newPage();
       
         // Incorporation des modélisations 
         for (int i=0; i < ListeModelisation.size(); i++)
         {
            // Unlike WriteAllChartsAsPDF, no title is written, and nothing is written when the
            // list is empty.
            WriteModele(ListeModelisation.get(i), document,font);
            document.add(Chunk.NEWLINE);
         }
      } 
      catch (DocumentException de) 
      {
         System.err.println(de.getMessage());
      }
      finally
      {
    // Closing completes the file and releases the stream, including after a DocumentException.
    document.close();
      }
    // Ouverture du fichier PDF, une fois complet
    if (OuvertureFichierPDF) RunPDF(fout);
    if (ImpressionFichierPDF) PrintPDF(fout);
 }

   /**
    * Mémorisation du fichier en cours
    * @param fichierEnCours 
    */
   public void setFichierEnCours(ClassFenetreFichier fichierEnCours)
   {
      FichierEnCours = fichierEnCours;
   }
   
   
   /**
    * Rédaction du contenu des tableaux
    * @param NroPage
    * @param fontUser
    * @return le tableau
    * @throws BadElementException
    * @throws DocumentException
    * @throws IOException 
    */
    private Table addTableau(int NroPage, Font fontUser) throws BadElementException, DocumentException, IOException
    {
        // Récupération du tableau en cours
        JXTable TableauEnCours = FichierEnCours.getFrameTableau().getPanelTableau(NroPage).getTableValeur();

        // The number of PDF columns follows the columns of the JXTable, not the number of
        // variables.
        int NbreVariableTableau = TableauEnCours.getColumns().size();

        int NbreCellule = 0;
        
        // Récupération de la liste des variables du tableau en cours
        ArrayList<ClassVariable> ListeVariable = new ArrayList<>();
        // Keeps the variables whose name-and-unit text equals a column header. A variable matching
        // two headers is added twice.
        for (int i = 0; i < FichierEnCours.getInterfaceVariable().getNbreVariable(); i++)
        {
            ClassVariable VariableEnCours = FichierEnCours.getInterfaceVariable().getElementVariable(i);
            for (int k = 0; k < NbreVariableTableau; k++)
                if (TableauEnCours.getColumns().get(k).getHeaderValue().equals(VariableEnCours.getNomUniteVariable().toString()))
                {
                    // The resulting list replaces the page's variable list as a side effect of
                    // building the table.
                    ListeVariable.add(VariableEnCours);
                }
        }
        
        // mémorisation de la liste des variables pour la page en cours
        FichierEnCours.getTabPage().get(NroPage).setListeVariable(ListeVariable);
        // Initialisation de la mire du tableau
        Table Tableau = new Table (NbreVariableTableau);
        
        // Ecriture des Entêtes
        for (int i = 0; i < NbreVariableTableau; i++)
        {
            // Column i takes its variable from the table's i-th header, looked up by name and unit
            // in the file's variables.
            String NomFichier = TableauEnCours.getColumns().get(i).getHeaderValue().toString();
            ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementVariable(NomFichier);

            Cell cellule = new Cell(new Paragraph(DecodeUnicode(VarEnCours.getNomUniteVariable()), fontUser));
            cellule.setHorizontalAlignment(Cell.ALIGN_CENTER);
            cellule.setVerticalAlignment(Cell.ALIGN_MIDDLE);
            cellule.setGrayFill(0.75f);
            Tableau.addCell(cellule);
            // NbreCellule ends as the largest value count among the columns, so no value of any
            // column is left out.
            if (VarEnCours.getNbreValeur(NroPage) > NbreCellule) NbreCellule = VarEnCours.getNbreValeur(NroPage);
        }
        
        //Ecriture des données
        for (int nro=0; nro < NbreCellule; nro++)
        { 
            for (int k = 0; k < NbreVariableTableau; k++)
            {
                String NomFichier = TableauEnCours.getColumns().get(k).getHeaderValue().toString();
                ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementVariable(NomFichier);
                // Columns with fewer values get an empty cell on the rows beyond their last value,
                // so the values of the next columns stay under their own headers.
                if (nro < VarEnCours.getNbreValeur(NroPage))
                {
                    Cell cellValeur  = new Cell(new Paragraph(VarEnCours.getValeurFormate(NroPage,nro), fontUser));
                    cellValeur.setHorizontalAlignment(Cell.ALIGN_CENTER);
                    cellValeur.setVerticalAlignment(Cell.ALIGN_BASELINE);
                    cellValeur.setBorder(Rectangle.NO_BORDER);
                    Tableau.addCell(cellValeur);
                }
                else
                {
                    Cell cellVide = new Cell(new Paragraph("", fontUser));
                    cellVide.setBorder(Rectangle.NO_BORDER);
                    Tableau.addCell(cellVide);
                }
            }
        }
        return Tableau;
    }
   
   /**
    * Sélection du travail en cours
    * @param NumeroPage
    */
   public void setTableauPageCourante(int NumeroPage)
   {
      // The flag is never cleared in this class, so it affects every later export by this
      // instance.
      PageCourante = true;
      NroPage = NumeroPage;
   }
       
   public void WriteEditeur(File fout, Rectangle TaillePage, boolean Portrait, int TaillePolice) throws IOException 
   {
      // FormatPage keeps the unrotated size even when the page is switched to landscape below.
      FormatPage = TaillePage;
      Document document = new Document(FormatPage, 
                                    marginLeft,  
                                    marginRight,  
                                    marginTop, 
                                    marginBottom);
      // Accès à l'onglet sélectionné
      int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
       
      if (!Portrait)
      {
         // The rotated size must be set before open() to apply to the first page.
         document.setPageSize(TaillePage.rotate());
      }

       
      // document.close() also closes this stream.
      OutputStream out = new FileOutputStream(fout);
      try 
      {
         PdfWriter writer = PdfWriter.getInstance(document, out);
         MisEnPagePDF pagination = new MisEnPagePDF(document, writer);
         pagination.setFichierPDF(this);
         writer.setPageEvent(pagination);
         // Mémorisation des paramètres du fichier PDF
         document.addAuthor(AuteurFichierPDF);
         document.addTitle(TitreFichierPDF);
         document.addSubject(SujetFichierPDF);
         // Ouverture du fichier PDF
         document.open();
         Font font = FontFactory.getFont(FontFactory.TIMES_ROMAN,TaillePolice);
         WriteTexteEditeur(FrameMDI.GestionBureaux.elementAt(Index), document, font);
      }
   catch (DocumentException de) 
      {
         System.err.println(de.getMessage());
      }
      // Only the file is opened afterwards; no print is requested here.
      document.close();
      if (OuvertureFichierPDF) RunPDF(fout);
   }

   /**
    * Ecriture du texte de la feuille de calcul du fichier dans le fichier PDF
    */
   private void WriteTexteEditeur(ClassFenetreFichier Fichier, Document Doc, Font fontUser) throws DocumentException
   {
      Doc.add(Chunk.NEWLINE);
      // Texte de la feuille de calcul du fichier sélectionné
      Doc.add(new Paragraph(Fichier.getFrameEditeur().getTexteEditeur(), fontUser));
   }

    /**
    * Création du fichier PDF
    * @param fout
    * @param LG_Page
    * @param HT_Page
    * @param Portrait
    * @param TaillePolice
    * @throws IOException 
    */
   public void WriteTableauValeurs(File fout, float LG_Page, float HT_Page, boolean Portrait, int TaillePolice) throws IOException 
   {
      // Portrait is not used here, so the page keeps the size given.
      FormatPage = new Rectangle(LG_Page, HT_Page);
      Document document = new Document(FormatPage, 
                                    marginLeft,  
                                    marginRight,  
                                    marginTop, 
                                    marginBottom);
      
      // The stream is opened before the try block, so failing to create the file throws
      // IOException to the caller.
      OutputStream out = new FileOutputStream(fout);
      // Récupération de l'index de l'onglet sélectionné
      int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
       
      try 
      {
         PdfWriter writer = PdfWriter.getInstance(document, out);
         MisEnPagePDF pagination = new MisEnPagePDF(document, writer);
         pagination.setFichierPDF(this);
         writer.setPageEvent(pagination);
         // Mémorisation des paramètres du fichier PDF
         document.addAuthor(AuteurFichierPDF);
         document.addTitle(TitreFichierPDF);
         document.addSubject(SujetFichierPDF);
         // Ouverture du fichier PDF
         document.open();
         Font font   = FontFactory.getFont(FontFactory.TIMES_ROMAN,TaillePolice);
         if (PageCourante)
         {
            document.add(Chunk.NEWLINE);
            document.add(new Paragraph("Page n°" + Integer.toString(NroPage+1),font));
            document.add(Chunk.NEWLINE);
            document.add(addTableau(NroPage,font));
         }
         else
         {
            // The page count comes from the desktop at the selected tab, while addTableau reads
            // FichierEnCours. Each index below this count must be a valid page of FichierEnCours.
            for (int NroPageEnCours=0; NroPageEnCours < FrameMDI.GestionBureaux.elementAt(Index).getTabPage().size(); NroPageEnCours++)
            {
               document.add(Chunk.NEWLINE);
               document.add(new Paragraph("Page n°" + Integer.toString(NroPageEnCours+1),font));
               document.add(Chunk.NEWLINE);
               document.add(addTableau(NroPageEnCours,font));
            }
         }
      } catch (DocumentException de) 
      {
         System.err.println(de.getMessage());
      }
      finally
      {
         document.close();
      }
      if (OuvertureFichierPDF) RunPDF(fout);
      if (ImpressionFichierPDF) PrintPDF(fout);
   }

   /**
    * Mémorisation de la taille de la police de caractères pour l'écriture dans le fichier PDF
    * @param TaillePolice
    */
   public void setFontSize(int TaillePolice)
   {
      // Used by WriteAllChartsAsPDF and WriteChartAsPDF. WriteEditeur and WriteTableauValeurs take
      // their own size.
      FontSize = TaillePolice;
   }

   /**
    * Mémorisation du mode Editeur
    * @param FenetreEditeur
    */
   public void setEditeur(boolean FenetreEditeur)
   {
      Editeur = FenetreEditeur;
   }

    /**
     * Accesseurs de la class ClassFichierPDF
     */
    public String getEnTeteDroite() {return EnTeteDroite;}
    public String getEnTeteGauche() {return EnTeteGauche;}
    public String getPiedPageDroite() { return PiedPageDroite; }
    public String getPiedPageGauche() { return PiedPageGauche; }
    public void setEnTeteDroite(String texteEnTeteDroite) {EnTeteDroite = texteEnTeteDroite;}
    public void setEnTeteGauche(String texteEnTeteGauche) {EnTeteGauche = texteEnTeteGauche;}
    public void setPiedPageDroite(String textePiedPageDroite) { PiedPageDroite = textePiedPageDroite;}
    public void setPiedPageGauche(String textePiedPageGauche) { PiedPageGauche = textePiedPageGauche;}
    public float getmarginLeft() {return marginLeft;}
    public float getmarginRight() {return marginRight;}
    public float getmarginTop() {return marginTop;}
    public float getmarginBottom() {return marginBottom;}
    /**
     * Null until one of the Write methods has run.
     */
    public Rectangle getFormatPage() {return FormatPage; }

    private Rectangle FormatPage;                                           // Format de la page au format PDF
    private String AuteurFichierPDF;                                        // Auteur du fichier
    private String TitreFichierPDF;                                         // Titre du fichier
    private String SujetFichierPDF;                                         // Sujet du fichier
    private ClassFenetreFichier FichierEnCours;                             // Pointeur sur le fichier en cours de traitement
    private ArrayList<ClassModel> ListeModelisation = new ArrayList<>();    // Liste des modèles à Ecrire dans le fichier PDF
    /**
     * Selects between exporting only page NroPage and exporting every page.
     */
    private boolean PageCourante = false;                                   // Définition de la page Courante
    /**
     * Stored from 0, printed from 1.
     */
    private int NroPage;                                                    // Utilisé uniquement si l'export de page courante
    private int FontSize = 12;                                              // Taille de la police de caractère
    private boolean Editeur = false;                                        // indique d'inclure le texte de l'éditeur au rapport complet
    private boolean OuvertureFichierPDF = false;                            // indique qu'il faut ouvrir le fichier créé
    private boolean ImpressionFichierPDF = false;                           // indique qu'il faut imprimer le fichier créé
    private String EnTeteDroite;                                            // valeur de l'entete droite
    private String EnTeteGauche;                                            // valeur de l'entete gauche
    private String PiedPageDroite;                                          // texte du pied de page droit
    private String PiedPageGauche;                                          // texte du pied de page gauche
    private float marginLeft = 50;                                          // Taille des marges en Left
    private float marginRight = 50;                                         // Taille des marges en Right
    private float marginTop = 70;                                           // Taille des marges en Top
    private float marginBottom = 70;                                        // Taille des marges en Bottom

}
