/*
 * Draws a two-cell header and a two-cell footer on each finished PDF page, with texts and page
 * format read from the ClassFichierPDF given to setFichierPDF. When registered as the writer's
 * page event, onEndPage runs at the end of every page, so setFichierPDF must be called before the
 * first page ends. In each text every "#" becomes the current page number, and a band is drawn
 * only when at least one of its two texts is non-empty.
 */
package ATNT;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

public class MisEnPagePDF extends PdfPageEventHelper
{
    public MisEnPagePDF(Document pdfdocument, PdfWriter pdfwriter) {
	writer = pdfwriter;
	document = pdfdocument;
    }

    public void setFichierPDF(ClassFichierPDF PDFEnCours)  {
	FichierPDFEnCours = PDFEnCours;
    }
    
    public void onEndPage( PdfWriter writer, Document document ) 
    {   
		int i;
		String EnTeteGauche = FichierPDFEnCours.getEnTeteGauche().toString();
		String EnTeteDroite = FichierPDFEnCours.getEnTeteDroite().toString();

		// The non-short-circuit | checks both lengths; one non-empty side is enough to draw the
		// whole band, and the empty side then gives an empty cell.
		if (EnTeteGauche.length() > 0 | EnTeteDroite.length() > 0)
		{
			PdfPTable head = new PdfPTable(2);

			PdfPCell celluleHead1 = new PdfPCell();
			// Header cells keep only their bottom border, which draws a rule under the header;
			// footer cells below keep only their top border.
			celluleHead1.setBorderWidthTop(0);
			celluleHead1.setBorderWidthLeft(0);
			celluleHead1.setBorderWidthRight(0);
			// Recherche de la macro de numérotation
			i = EnTeteGauche.indexOf("#");
			// replace swaps every "#" in the text, so "Page # of #" on page 3 becomes "Page 3 of
			// 3".
			if (i >= 0)
			{
				EnTeteGauche = EnTeteGauche.replace("#",Integer.toString(writer.getPageNumber()));
			}
			celluleHead1.setPhrase( new Paragraph(EnTeteGauche));
			head.addCell( celluleHead1);

			PdfPCell celluleHead2 = new PdfPCell();
			celluleHead2.setBorderWidthTop(0);
			celluleHead2.setBorderWidthLeft(0);
			celluleHead2.setBorderWidthRight(0);
			celluleHead2.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
			// Recherche de la macro de numérotation
			i = EnTeteDroite.indexOf("#");
			if (i >= 0)
			{
				EnTeteDroite = EnTeteDroite.replace("#",Integer.toString(writer.getPageNumber()));
			}
			celluleHead2.setPhrase( new Paragraph(EnTeteDroite));
			head.addCell( celluleHead2);

			// Permet d'afficher l'en-tête sur toute la largeur de la page pdf
			float largeurPage = FichierPDFEnCours.getFormatPage().getWidth();
			// The total width must be set before writeSelectedRows and getTotalHeight can be used;
			// for example a 595-point page with 36-point margins gives 523. The y passed next is
			// the table's top, so adding the table height puts its bottom on the top margin line.
			head.setTotalWidth(largeurPage - document.leftMargin()-document.rightMargin());
			//Ecriture de la page
			head.writeSelectedRows(0, -1, document.leftMargin(),FichierPDFEnCours.getFormatPage().getHeight() - document.topMargin()+head.getTotalHeight(),writer.getDirectContent());
		}

		String PiedPageDroite =  FichierPDFEnCours.getPiedPageDroite();
		String PiedPageGauche =  FichierPDFEnCours.getPiedPageGauche();
		if (PiedPageDroite.length() > 0 | PiedPageGauche.length() > 0)
		{
			PdfPTable foot = new PdfPTable(2);

			PdfPCell celluleFoot1 = new PdfPCell();
			celluleFoot1.setBorderWidthBottom(0);
			celluleFoot1.setBorderWidthLeft(0);
			celluleFoot1.setBorderWidthRight(0);
			// Recherche de la macro de numérotation
			i = PiedPageGauche.indexOf("#");
			if (i >= 0)
			{
				PiedPageGauche = PiedPageGauche.replace("#",Integer.toString(writer.getPageNumber()));
			}
			celluleFoot1.setPhrase(new Paragraph(PiedPageGauche));
			foot.addCell( celluleFoot1);

			PdfPCell celluleFoot2 = new PdfPCell();
			celluleFoot2.setBorderWidthBottom(0);
			celluleFoot2.setBorderWidthLeft(0);
			celluleFoot2.setBorderWidthRight(0);
			celluleFoot2.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
			// Recherche de la macro de numérotation
			i = PiedPageDroite.indexOf("#");
			if (i >= 0)
			{
				PiedPageDroite = PiedPageDroite.replace("#",Integer.toString(writer.getPageNumber()));
			}
			celluleFoot2.setPhrase( new Paragraph(PiedPageDroite));
			foot.addCell(celluleFoot2);

			// Permet d'afficher le pied de page sur toute la largeur de la page pdf
			float largeurPage = FichierPDFEnCours.getFormatPage().getWidth();
			// The footer's top is placed at the bottom margin, so the table hangs down into the
			// bottom margin area.
			foot.setTotalWidth(largeurPage - document.leftMargin()-document.rightMargin());
			//Ecriture de la page
			foot.writeSelectedRows(0, -1, document.leftMargin(), document.bottomMargin(),writer.getDirectContent());
	    }
    }

    ClassFichierPDF FichierPDFEnCours;
    Document document;
    PdfWriter writer;
}
