/*
 * Holds a fixed table of eight colour-change pH indicators, built once in the constructor, and
 * turns a chosen indicator into colour bands. Each entry stores a name, a pH range, a pKa, and
 * acid and base colours. getListeNomIndicateur and getIndicateurColore both index the table in
 * insertion order, so a position taken from the name list selects the matching pair of bands.
 */
package ATNT;

import java.awt.Color;
import java.util.ArrayList;

public class ClassIndicateurColore
{
	/**
	 * Non-static inner class, so each instance is tied to an enclosing ClassIndicateurColore;
	 * entries are created only in initListe.
	 */
	public class indicateur
	{
		/**
		 * The base colour comes before the acid colour in this parameter list, the reverse of the
		 * order in which the bands are built.
		 */
		public indicateur(String Nom, Double pHmin, Double pHmax, Double PKA, Color CouleurBase, Color CouleurAcide)
		{
			nom = Nom;
			valeurMin = pHmin;
			valeurMax = pHmax;
			pKa = PKA;
			couleurBase = CouleurBase;
			couleurAcide = CouleurAcide;
		}
		
		public String getnom()
		{
			return nom;
		}
		
		public Color getCouleurBase()
		{
			return couleurBase;
		}
		
		public Color getCouleurAcide()
		{
			return couleurAcide;
		}
		
		public Double getpHmin()
		{
			return valeurMin;
		}
		
		public Double getpHmax()
		{
			return valeurMax;
		}
		
		public Double getpKa()
		{
			return pKa;
		}
		
		private Color couleurBase;
		private Color couleurAcide;
		private Double valeurMin;
		private Double valeurMax;
		private Double pKa;
		private String nom;
	}
	public ClassIndicateurColore()
	{
		// The list field is initialized before this body runs, so initListe can append to it
		// directly.
		initListe();
	}
	
	/**
	 * Entries are added in order of rising pKa, from 1.7 to 9.6, giving indices 0 to 7; inserting
	 * or reordering an entry shifts the index every caller relies on.
	 */
	private void initListe()
	{
		// Indicateur 1
		String nom = new String("Bleu de thymol A");
		Double valeurmin = 1.2;
		Double valeurmax = 2.8;
		Double pka = 1.7;
		Color couleurBase = Color.YELLOW;
		Color couleurAcide = Color.RED;
		indicateur Indicateur1 = new indicateur(nom, valeurmin,valeurmax, pka, couleurBase, couleurAcide);
		listeIndicateur.add(Indicateur1);
		// Indicateur 2
		nom = new String("Hélianthine");
		valeurmin = 2.4;
		valeurmax = 4.4;
		pka = 3.7;
		couleurBase = Color.YELLOW;
		couleurAcide = Color.RED;
		indicateur Indicateur2 = new indicateur(nom, valeurmin,valeurmax, pka, couleurBase, couleurAcide);
		listeIndicateur.add(Indicateur2);
		// Indicateur 3
		nom = new String("Vert de bromocresol");
		// Yellow on the acid side, blue on the base side.
		valeurmin = 3.8;
		valeurmax = 5.4;
		pka = 4.7;
		couleurBase = Color.BLUE;
		couleurAcide = Color.YELLOW;
		indicateur Indicateur3 = new indicateur(nom, valeurmin,valeurmax, pka, couleurBase, couleurAcide);
		listeIndicateur.add(Indicateur3);
		// Indicateur 4
		nom = new String("Rouge de méthyle");
		valeurmin = 4.2;
		valeurmax = 6.2;
		pka = 5.1;
		couleurBase = Color.YELLOW;
		couleurAcide = Color.RED;
		indicateur Indicateur4 = new indicateur(nom, valeurmin,valeurmax, pka, couleurBase, couleurAcide);
		listeIndicateur.add(Indicateur4);
		// Indicateur BBT2
		nom = new String("Bleu de bromothymol");
		valeurmin = 6.0;
		valeurmax = 7.6;
		pka = 7.1;
		couleurBase = Color.BLUE;
		couleurAcide = Color.YELLOW;
		indicateur IndicateurBBT2 = new indicateur(nom, valeurmin,valeurmax, pka, couleurBase, couleurAcide);
		listeIndicateur.add(IndicateurBBT2);
		// Indicateur RougePhenol
		nom = new String("Rouge de phénol");
		valeurmin = 6.8;
		valeurmax = 8.4;
		pka = 7.8;
		couleurBase = Color.RED;
		couleurAcide = Color.YELLOW;;
		indicateur IndicateurRougePhenol = new indicateur(nom, valeurmin,valeurmax, pka, couleurBase, couleurAcide);
		listeIndicateur.add(IndicateurRougePhenol);
		// Indicateur BleuB
		nom = new String("Bleu de thymol B");
		valeurmin = 8.0;
		valeurmax = 9.6;
		pka = 8.9;
		couleurBase = Color.BLUE;
		couleurAcide = Color.GREEN;
		indicateur IndicateurBleuB = new indicateur(nom, valeurmin,valeurmax, pka, couleurBase, couleurAcide);
		listeIndicateur.add(IndicateurBleuB);
		// Indicateur Phenolphtaleine
		nom = new String("Phénolphtaléine");
		// The pKa sits near the top of this range, so getIndicateurColore gives an acid band from
		// 8.2 to 9.6 but a basic band only from 9.6 to 9.9.
		valeurmin = 8.2;
		valeurmax = 9.9;
		pka = 9.6;
		couleurBase = Color.MAGENTA;
		couleurAcide = Color.WHITE;
		indicateur IndicateurPhenol = new indicateur(nom, valeurmin,valeurmax, pka, couleurBase, couleurAcide);
		listeIndicateur.add(IndicateurPhenol);
	}
	
	/**
	 * Returns the internal list itself, so any change a caller makes alters the table used by
	 * every other method.
	 */
	public ArrayList<indicateur> getListeIndicateur()
	{
		return listeIndicateur;
	}
	
	public int getNbreIndicateur()
	{
		return listeIndicateur.size();
	}
	
	/**
	 * Builds a new list each call, in table order, so index i here names the indicator that
	 * getIndicateurColore(i) draws.
	 */
	public ArrayList<String> getListeNomIndicateur()
	{
		ArrayList <String> listeNom = new ArrayList<String>();
		for (int i = 0;i<listeIndicateur.size();i++)
		{
			indicateur indicateurEnCours = listeIndicateur.get(i);
			listeNom.add(indicateurEnCours.getnom());
		}
		return listeNom;
	}
	
	/**
	 * Builds two adjacent bands split at the pKa: the acid colour from pHmin to pKa, then the base
	 * colour from pKa to pHmax. For index 1 (Hélianthine) that is red from 2.4 to 3.7 and yellow
	 * from 3.7 to 4.4. An index outside 0 to 7 makes ArrayList.get throw
	 * IndexOutOfBoundsException.
	 */
	public ArrayList<ClassBande> getIndicateurColore(int index)
	{
		ArrayList<ClassBande> listeBandeIndicateur = new ArrayList<ClassBande>();
		indicateur IndicateurEnCours = listeIndicateur.get(index);
		// Création de la bande de couleur acide
		ClassBande bandeIndicateurAcide = new ClassBande();
		bandeIndicateurAcide.setDirection(0);
		bandeIndicateurAcide.setCouleurDebut(IndicateurEnCours.getCouleurAcide());
		bandeIndicateurAcide.setValeurDebut(IndicateurEnCours.getpHmin());
		bandeIndicateurAcide.setValeurFin(IndicateurEnCours.getpKa());
		listeBandeIndicateur.add(bandeIndicateurAcide);
		// Creation de la bande de couleur basique
		ClassBande bandeIndicateurBase = new ClassBande();
		bandeIndicateurBase.setDirection(0);
		bandeIndicateurBase.setCouleurDebut(IndicateurEnCours.getCouleurBase());
		bandeIndicateurBase.setValeurDebut(IndicateurEnCours.getpKa());
		bandeIndicateurBase.setValeurFin(IndicateurEnCours.getpHmax());
		listeBandeIndicateur.add(bandeIndicateurBase);
		return listeBandeIndicateur;
	}
	
	
	private ArrayList<indicateur> listeIndicateur = new ArrayList<indicateur>();
}
