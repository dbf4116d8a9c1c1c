/*
 * Mutable holder pairing one parameter name with its numeric value.
 */
package ATNT;

public class ClassParametre {
	private String Nom;
	private double Valeur;

	void setNom(String NomPara){
		Nom = NomPara;
	};

	String getNom(){
		return Nom;
	};

	void setValue(double Value){
		Valeur = Value;
	};

	double getValue(){
		return Valeur;
	};
}
