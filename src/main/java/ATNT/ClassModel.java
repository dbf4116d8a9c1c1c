package ATNT;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Hashtable;

import org.jfree.data.xy.XYSeries;

/**
 * Result of one fit: the equation, its coefficients, the sampled points and the display settings
 * used to build its curve.
 */
public class ClassModel {

	/**
	 * @return le nom de la equation 
	 */
	
	
	public String getNom() {
		return Nom;
	}
	
	public void setCourbe(ClassCourbe courbe) {
		Courbe=courbe;
	}
	
	public ClassCourbe getCourbe()
	{
		return Courbe;
	}
	
	/**
	 * Builds a new line-only curve from the current fields and replaces Courbe. Later setter calls
	 * do not reach a curve already built, so call this again after changing them.
	 */
	public void InitCourbeModele()
	{
		ClassCourbe CourbeModele = new ClassCourbe();
		CourbeModele.setAvecLigne(true);
		CourbeModele.setAvecLissage(false);
		CourbeModele.setAvecPoints(false);
		CourbeModele.setnroPlot(nroPlot);
		CourbeModele.setCouleurCourbe(getColor());
		CourbeModele.setModeleCourbe(true);
		CourbeModele.setNom(Nom);
		CourbeModele.setTexteAbscisse(NomVarX);
		CourbeModele.setTexteOrdonnee(NomVarY);
		CourbeModele.setPage(NroPage);
		CourbeModele.setFichierEnCours(fichierEnCours);
		CourbeModele.setFiltre(filtre);
		CourbeModele.setPenteFiltre(penteFiltre);
		CourbeModele.setConstFiltre(constFiltre);
		CourbeModele.setGenreFiltre(genreFiltre);
		CourbeModele.setF0(f0);
		XYSeries SerieModel = new XYSeries(Nom);
		// ValeurX and ValeurY must both be set, and ValeurY must be at least as long as ValeurX.
		// Otherwise get(i) fails. Extra Y values are ignored.
		for (int i = 0; i < ValeurX.size();i++)
		{
			SerieModel.add(ValeurX.get(i),ValeurY.get(i));
		}
		CourbeModele.setXYSeries(SerieModel);
		
		Courbe = CourbeModele;
	}
	
	
	/**
	 * Permet de donner un nom à la equation
	 * @param NomModel : Nom de la equation
	 */
	public void setNom(String NomModel) {
		// new String(null) throws NullPointerException, so a null name is refused here.
		// setExpressionMath, setTexteResultat, setNomX and setNomY behave the same way.
		Nom = new String(NomModel);
	}
	
	/**
	 * 
	 * @param Equation donne l'expression mathématique de la equation
	 */
	public void setExpressionMath(String Equation) {
		ExpressionMath = new String(Equation);
	}
	/**
	 * 
	 * @return la chaine de caractère donnant l'expression mathématique
	 */
	public String getExpressionMath() {
		return ExpressionMath;
	}
	
	/**
	 * 
	 * @param ValX : les valeurs en abscisse de la equation
	 * @param ValY : les valeurs en ordonnée de la equation
	 */
	public void setValeurXY(ArrayList<Double> ValX, ArrayList<Double> ValY) {
		// Stores the caller's lists themselves, not copies. Later edits to them show up in the
		// next InitCourbeModele.
		ValeurX = ValX;
		ValeurY = ValY;
	}
	/**
	 * 
	 * @param ValX : les valeurs en abscisse du modele
	 */
	public void setValeurX(ArrayList<Double> ValX) {
		ValeurX = ValX;
	}
	
	/**
	 * 
	 * @return les valeurs en abscisse du modele
	 */
	public ArrayList<Double> getValeurX(){
		return ValeurX;
	}
	
	/**
	 * 
	 * @param ValY : les valeurs en ordonnées du modele
	 */
	public void setValeurY (ArrayList<Double> ValY) {
		ValeurY = ValY;
	}
	
	/**
	 * 
	 * @return les valeurs en ordonnées du modele
	 */
	public ArrayList<Double> getValeurY() {
		return ValeurY;
	}
	/**
	 * 
	 * @param TableauCoefficient 
	 * Table: contient les coefficients determinés lors de la modélisation
	 *   
	 */
	public void setCoefficient(Hashtable<String,Object> TableauCoefficient) {
		// Hashtable refuses null keys and null values. The field starts as an empty table, not
		// null.
		Coefficient = TableauCoefficient;
	}
	
	/**
	 * 
	 * @return Table: contient les coefficients determinés lors de la modélisation
	 */
	public Hashtable<String,Object> getCoefficient() {
		return Coefficient;
	}
	/**
	 * 
	 * @param CouleurModel : La couleur associé au traçage de la equation
	 */
	public void setColor(Color CouleurModel) {
		Couleur=CouleurModel;
	}
	/**
	 * 
	 * @return la couleur associé au traçage de la equation
	 */
	public Color getColor() {
		return Couleur;
	}
	
	/**
	 * 
	 * @return le numero de la page où se trouve la courbe
	 */
	public int getNroPage()
	{
		return NroPage;
	}
	
	public void setNroPage(int NPage)
	{
		NroPage = NPage;
	}
	/**
	 * 
	 * @param TexteResultat : Toutes les informations obtenues lors de la modélisation
	 */
	public void setTexteResultat(String TexteResultat) {
		TexteCompletResultat = new String(TexteResultat);
	}
	
	/**
	 * 
	 * @return Le texte des résultats de la modélisation
	 */
	public String getTexteResultat() {
		return TexteCompletResultat;
	}
	
	/**
	 * 
	 * @param StrNomX : donne le nom de la variable en abscisse
	 */
	public void setNomX(String StrNomX) {
		NomVarX = new String(StrNomX);		
	}
	/**
	 * 
	 * @return le nom de la variable en abscisse
	 */
	public String getNomX() {
		return NomVarX;
	}
	/**
	 * 
	 * @param StrNomY : donne le nom de la variable en ordonnée
	 */
    public void setNomY(String StrNomY) {
    	NomVarY = new String(StrNomY);
    }
    /**
     * 
     * @return le nom de la variable en ordonnée
     */
    public String getNomY() {
		return NomVarY;
    	
    }
    
    public void setFiltre(boolean Filtre) {
    	filtre = Filtre;
    }
    /**
     * 
     * @return : s'il y a le filtre passe haut ou bas, vrai ou faux sinon
     */
    public boolean isFiltre() {
		return filtre;
    }
    
    public double getConstFiltre() {
		return constFiltre;
    }
    
    public void setConstFiltre(double ConstFiltre) {
    	constFiltre = ConstFiltre;
    }
    
    public double getPenteFiltre() {
		return penteFiltre;
    }
    
   
	public void setPenteFiltre(double pente) {
		penteFiltre = pente;
	}
	
	public int getGenreFiltre() {
		return genreFiltre;
	}
	
	public void setGenreFiltre(int genre) {
		genreFiltre = genre;
	}
	
	
	public void setFichierEnCours(ClassFenetreFichier FichierEnCours)
	{
		fichierEnCours = FichierEnCours;
	}
	
	public void setNroPlot(int nro)
	{
		nroPlot = nro;
	}
	
	public double getF0()
	{
		return f0;
	}
	
	public void setF0(double frequenceCoupure)
	{
		f0 = frequenceCoupure;
	}
/**
 Variables
 */
	private String Nom;		// Nom de la equation à tracer
	private String ExpressionMath;	// expression de la equation
	private ArrayList<Double> ValeurX;
	private ArrayList<Double> ValeurY;
	private Hashtable<String,Object> Coefficient = new Hashtable<String,Object>(); // valeur des coefficients de la equation
	private Color Couleur;		// Couleur de tracé du model
	private int NroPage;
	private int nroPlot;
	private String TexteCompletResultat;
	private String NomVarX;
	private String NomVarY;
	/**
	 * Null until setCourbe or InitCourbeModele is called.
	 */
	private ClassCourbe Courbe; 
	private boolean filtre;
	private double penteFiltre;
	private double constFiltre;
	private int genreFiltre;
	private double f0;
	private ClassFenetreFichier fichierEnCours;
}
