package ATNT;

import Jama.Matrix;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Hashtable;

import org.lsmp.djep.djep.DJep;
import org.nfunk.jep.ASTVarNode;
import org.nfunk.jep.JEP;
import org.nfunk.jep.Node;
import org.nfunk.jep.ParseException;
import org.nfunk.jep.Variable;

/*
 Modelisation Mathématique

 Calcul des paramètres d'un modèle
 Paramètres définis dans un tableau de valeurs
 
 */
public class Math_modelisation {

    public Math_modelisation() {
	TableauVariable = new Hashtable();
	dJ = new Hashtable();
	Hessien = new Hashtable();
	NumeroVariable = new Hashtable();
	TableauDeriveePartielle = new Hashtable();
	Ecart = new ArrayList();
	ListeVariable = new ArrayList();
	ListeCompleteVariable = new ArrayList();
	Incertitude = new Hashtable();

    }

    private void findVariable(Node node) {
	if (node instanceof ASTVarNode) { // le noeud est une variable
	    Variable var = ((ASTVarNode) node).getVar();
	    ListeCompleteVariable.add(var.getName());
	}
	// Children are visited last to first, so names come out in reverse reading order.
	for (int i = node.jjtGetNumChildren() - 1; i >= 0; --i) {
	    Node child = node.jjtGetChild(i);
	    findVariable(child);
	}
    }

    private void findVariable(Node node, String VarX) {
	if (node instanceof ASTVarNode) { // le noeud est une variable
	    Variable var = ((ASTVarNode) node).getVar();
	    if (var.getName().compareTo(VarX) != 0 && !var.isConstant()
		    && !ListeVariable.contains(var.getName())) {
		// Each parameter is appended once, at its first occurrence; constants (pi, e) are no
		// parameters.
		ListeVariable.add(var.getName());
	    }
	}
	for (int i = node.jjtGetNumChildren() - 1; i >= 0; --i) {
	    Node child = node.jjtGetChild(i);
	    findVariable(child, VarX);
	}
    }

    // Vérification de l'existence de la variable X dans le model
    private boolean VerificationExistence_VariableX(Node NoeudExpression) {
	boolean Existence = false;
	ListeCompleteVariable.clear();
	findVariable(NoeudExpression);

	int i = ListeCompleteVariable.size() - 1;
	while (!Existence & i >= 0) {
	    String Nom = new String(ListeCompleteVariable.get(i).toString());
	    Existence = Nom.compareTo(StrNomX) == 0;
	    i--;
	}
	return Existence;
    }

    // Recherche des noms de Variables
    // Elimine de la liste la Variable X
    public ArrayList<String> Recherche_Nom_Variable() {
	ArrayList<String> NomVar = new ArrayList<String>();
	ListeVariable.clear();

	JEP MyParser = new JEP();
	MyParser.addStandardFunctions();
	MyParser.addStandardConstants();
	MyParser.setAllowAssignment(true);
	MyParser.setAllowUndeclared(true);

	try {
	    Node Noeud = MyParser.parse(ExpressionModel);
	    ExistenceVarX = VerificationExistence_VariableX(Noeud);
	    findVariable(Noeud, StrNomX);
	} catch (ParseException ex) {
	    // On a parse error the lists stay as they were and ExistenceVarX keeps its previous value.
	    ex.printStackTrace();
	}

	// The returned list is in reverse order of ListeVariable; matrix indices follow ListeVariable,
	// not this list.
	for (int i = ListeVariable.size() - 1; i >= 0; --i) {
	    String Nom = new String(ListeVariable.get(i).toString());
	    NomVar.add(Nom);
	}
	return NomVar;
    }

    // --------------- CACUL DES DERIVEES PARTIELLES -------------------
    // Chaque derivee partielle est calculee separement
    // --> assure la prise en compte de paramètre ayant une sensibilité nulle
    public String CalculDerivPartiel(String VarX) {

	DJep Exp = new DJep();
	Exp.addStandardConstants();
	Exp.addStandardFunctions();

	Exp.setAllowUndeclared(true);
	Exp.setAllowAssignment(true);

	// Lets "2x" parse as 2*x.
	Exp.setImplicitMul(true);
	Exp.addStandardDiffRules();
	Exp.addComplex();

	try {
	    Node dx = Exp.parse(ExpressionModel);
	    Node diff = Exp.differentiate(dx, VarX);
	    Node simplification = Exp.simplify(diff);
	    return Exp.toString(simplification);
	} catch (Exception ex) {
	    // Any parse or differentiation error yields null instead of an expression.
	    return null;
	}
    }

    public ArrayList<Double> getTableauYm() {
	return TableauYm;
    }

    // Calcul de la valeur du gradient
    private void Calcul_gradient(Hashtable TableauVarInitiale) {
	if (dJ.size() > 0) {
	    dJ.clear();
	}

	for (int i = 0; i < ListeVariable.size(); i++) {
	    // Somme des dérivées partielles pondérées par les écarts
	    double Somme = 0.0;

	    String NomVar = new String(ListeVariable.get(i).toString());

	    JEP Exp = new JEP();
	    Exp.addStandardConstants();
	    Exp.addStandardFunctions();
	    Exp.setAllowAssignment(true);
	    Exp.setAllowUndeclared(true);
	    Exp.parseExpression(TableauDeriveePartielle.get(NomVar)
		    .toString());

	    /* Incorporation des valeurs des Variables et des valeurs de X */
	    for (int j = 0; j < ListeVariable.size(); j++) {
		// The parameter values are looked up through ListeVariable; names left in the tables by
		// an earlier model are not read.
		String Var = new String(ListeVariable.get(j).toString());
		Exp.addVariable(Var, TableauVarInitiale.get(Var));
	    }
	    // Each point j adds Ecart[j] times the derivative evaluated at X[j]; e.g. Ecart (0.5,
	    // -0.25) with derivatives (2, 4) gives 1 - 1 = 0, so that component of the gradient is 0.
	    for (int j = 0; j < Ecart.size(); j++) {
		double epsilon = Double.parseDouble(Ecart.get(j).toString());
		double X = Double.parseDouble(ValeurX.get(j).toString());
		Exp.addVariable(StrNomX, new Double(X));
		Somme = Somme + epsilon * Exp.getValue();
	    }
	    // The factor -2 is the derivative of a sum of squares taken through the residuals.
	    dJ.put(NomVar, -2.0 * Somme);
	}
    }

    public Hashtable get_TableauGradient(Hashtable TabVarInit) {
	Calcul_gradient(TabVarInit);
	return dJ;
    }

    // Création de Rang correspondant aux noms des Variables
    private void Affectation_Numero_Variable() {
	NumeroVariable.clear();
	int i;
	for (i = 0; i < ListeVariable.size(); i++) {
	    // Ranks start at 1 so that they match the keys built in Calcul_PseudoHessien.
	    NumeroVariable.put(i + 1, ListeVariable.get(i).toString());
	}
    }

    // Calcul de S1xS2
    private double CalculHessien(String S1, String S2,
	    Hashtable TableauValeurInitiale) {
	double Somme = 0.0;

	/* Incorporation des paramètres */
	JEP ExpS1 = new JEP();
	ExpS1.addStandardConstants();
	ExpS1.addStandardFunctions();
	ExpS1.setAllowAssignment(true);
	ExpS1.setAllowUndeclared(true);
	ExpS1.parseExpression(S1);

	/* Incorporation des paramètres */
	JEP ExpS2 = new JEP();
	ExpS2.addStandardConstants();
	ExpS2.addStandardFunctions();
	ExpS2.setAllowAssignment(true);
	ExpS2.setAllowUndeclared(true);
	ExpS2.parseExpression(S2);

	for (int i = 0; i < ListeVariable.size(); i++) {
	    String NomVar = new String(ListeVariable.get(i).toString());
	    ExpS1.addVariable(NomVar, TableauValeurInitiale.get(NomVar));
	    ExpS2.addVariable(NomVar, TableauValeurInitiale.get(NomVar));
	}

	/* Incorporation des valeurs de la variable X --> Adresse de X */
	for (int i = 0; i < ValeurX.size(); i++) {
	    ExpS1.addVariable(StrNomX,
		    Double.parseDouble(ValeurX.get(i).toString()));
	    ExpS2.addVariable(StrNomX,
		    Double.parseDouble(ValeurX.get(i).toString()));

	    // Each point adds the product of the two partial derivatives at that X; e.g. values (1, 3)
	    // and (2, 1) give 2 + 3 = 5, stored as 10.
	    Somme = Somme + ExpS1.getValue() * ExpS2.getValue();
	}

	// Doubling keeps this the Gauss-Newton form 2·JᵀJ, which CalculVariance relies on when it
	// scales the inverse.
	return 2 * Somme;
    }

    // Calcul de l'approximation de la matrice HESSIEN
    private void Calcul_PseudoHessien(Hashtable TableauVarInitiale) {
	Hessien.clear();
	Affectation_Numero_Variable();

	for (int i = 0; i < NumeroVariable.size(); i++) {

	    String NomVarS1 = new String(NumeroVariable.get(new Integer(i + 1)));

	    for (int j = 0; j < NumeroVariable.size(); j++) {

		String NomVarS2 = new String(NumeroVariable.get(new Integer(
			j + 1)));

		String DerivePartielle_1 = new String(TableauDeriveePartielle
			.get(NomVarS1).toString());
		String DerivePartielle_2 = new String(TableauDeriveePartielle
			.get(NomVarS2).toString());

		// The element key joins the 1-based row and column ranks as text, so row 1, column 2 is
		// stored under "1,2".
		StringBuffer NroEltMatrice = new StringBuffer(
			Integer.toString(i + 1) + "," + Integer.toString(j + 1));

		Hessien.put(NroEltMatrice.toString(), new Double(CalculHessien(
			DerivePartielle_1, DerivePartielle_2,
			TableauVarInitiale)));

	    }
	}
    }

    // Renvoi Matrice hessien sous une forme texte
    String Texte_Matrice_Hessien(Hashtable TabVarInitiale) {
	// Recomputes the pseudo-Hessian as a side effect before formatting it.
	Calcul_PseudoHessien(TabVarInitiale);
	StringBuffer Ligne = new StringBuffer("[");

	for (int i = 0; i < ListeVariable.size(); i++) {
	    if (i > 0) {
		Ligne.append(",");
	    }
	    for (int j = 0; j < ListeVariable.size(); j++) {
		if (j == 0) {
		    Ligne.append("[");
		} else {
		    Ligne.append(",");
		}
		StringBuffer Nro = new StringBuffer(Integer.toString(i + 1)
			+ "," + Integer.toString(j + 1));
		Ligne.append(Hessien.get(Nro.toString()));
	    }
	    Ligne.append("]");
	}
	Ligne.append("]");

	return Ligne.toString();
    }

    // Renvoi Matrice gradient sous une forme texte
    private String Texte_Matrice_gradient() {
	StringBuffer TexteGradient = new StringBuffer("[");
	for (int i = 0; i < ListeVariable.size(); i++) {
	    if (i > 0) {
		TexteGradient.append(",");
	    }
	    TexteGradient.append(dJ.get(ListeVariable.get(i)));
	}
	TexteGradient.append("]");

	return TexteGradient.toString();
    }

    // Calcul de l'accroissement
    // ==> transformation de la matrice Hessien en matrice Jama
    // ==> résolution de H x X = -1 * Gradient

    private boolean Calcul_Accroissement() {

	boolean MatriceSinguliere = false;

	int NbreVariable = ListeVariable.size();

	Matrix MGradient = new Matrix(NbreVariable, 1);

	Matrix MHessien = new Matrix(NbreVariable, NbreVariable);

	for (int i = 0; i < NbreVariable; i++) {

	    String NomVar = new String(ListeVariable.get(i).toString());

	    double ValeurGradient = -1.0
		    * Double.parseDouble(dJ.get(NomVar).toString());
	    // The right-hand side is minus the gradient, so Variation solves H·Δ = -grad.
	    MGradient.set(i, 0, ValeurGradient);

	    for (int j = 0; j < NbreVariable; j++) {
		StringBuffer Nro = new StringBuffer(Integer.toString(i + 1)
			+ "," + Integer.toString(j + 1));
		MHessien.set(i, j, Double.parseDouble(Hessien.get(Nro
			.toString()).toString()));
	    }
	}

	// Only an exactly zero determinant counts as singular; when it does, Variation keeps the
	// previous solution.
	double detHessien = MHessien.det();
	if (detHessien != 0.00) {
	    Variation = MHessien.solve(MGradient);
	} else {
	    MatriceSinguliere = true;
	}

	// True means singular, and the caller stores this directly as its stop flag.
	return MatriceSinguliere;
    }

    // Renvoi Matrice Accroissement sous une forme texte
    private String Texte_Matrice_Accroissement() {
	StringBuffer ResVariation = new StringBuffer("[");
	int i;

	for (i = 0; i < ListeVariable.size(); i++) {
	    if (i > 0) {
		ResVariation.append(",");
	    }
	    ResVariation.append(Variation.get(i, 0));
	}
	ResVariation.append("]");
	return ResVariation.toString();
    }

    public void setTableauDeriveePartielle(
	    Hashtable<String, String> TabDerivePartial) {
	TableauDeriveePartielle = TabDerivePartial;
    }

    // Calcul des nouvelles valeurs des Variables
    private Hashtable<String, Double> CalculNelleValeur(
	    Hashtable<String, Double> ValeurInit, double ValJ) {
	boolean Divergence = false;
	Hashtable<String, Double> NelleValeur = new Hashtable();
	mu = 1.00;
	ArrayList VEcart = new ArrayList();
	double NelleJ;

	do {
	    // Affectation de la nouvelle valeur Xi+1 = Xi + mu x Var
	    // avec mu facteur de convergence et Var la solution de
	    // Hessien x Var = -gradient

	    EcritureLog(new String(""));
	    EcritureLog(new String("Nouvelle valeur avec mu = "
		    + Double.toString(mu)));

	    if (NelleValeur.size() > 0) {
		NelleValeur.clear();
	    }
	    for (int i = 0; i < ListeVariable.size(); i++) {
		String Nom = new String(ListeVariable.get(i).toString());
		double ValeurVarOld = Double.parseDouble(ValeurInit.get(Nom)
			.toString());
		double ValeurVariation = Variation.get(i, 0);
		double ValeurVarNew = ValeurVarOld + mu * ValeurVariation;
		NelleValeur.put(Nom, ValeurVarNew);
		EcritureLog(new String(Nom + " :"
			+ Double.toString(ValeurVarNew)));
	    }
	    // calcul de la nouvelle valeur de J --> Ji+1
	    Calcul_J CalculNelleValeurJ = new Calcul_J();
	    CalculNelleValeurJ.setTabValeurInitial(NelleValeur);
	    CalculNelleValeurJ.setInitialisation(ExpressionModel, ValeurX,
		    ValeurY, StrNomX);
	    CalculNelleValeurJ.run();
	    NelleJ = CalculNelleValeurJ.getJ();
	    VEcart = CalculNelleValeurJ.getEcart();
	    TableauYm = CalculNelleValeurJ.getValeurYm();
	    EcritureLog(new String("Ji+1 =" + Double.toString(NelleJ)));

	    // divergence si Mu < 0.01
	    if (mu < .01) {
		Divergence = true;
	    }

	    // A step is accepted as soon as J no longer rises, even if it stays equal. After a
	    // divergence the step is refused: a last pass with mu = 0 takes back the previous values.
	    if (NelleJ > ValJ) {
		mu = Divergence ? 0 : mu / 2;
	    }
	} while (NelleJ > ValJ);

	// calcul du test d'arret
	double CritereTest = 0.0;
	double SommeCarreAccroissement = 0.0;
	double SommeCarreValeur = 0.0;
	for (int i = 0; i < ListeVariable.size(); i++) {
	    String Nom = new String(ListeVariable.get(i).toString());
	    SommeCarreAccroissement = SommeCarreAccroissement
		    + Math.pow(Variation.get(i, 0), 2);
	    SommeCarreValeur = SommeCarreValeur
		    + Math.pow(
			    Double.parseDouble(NelleValeur.get(Nom).toString()), 2);
	}
	// The test uses the full step, not mu times the step; e.g. step (0.001, 0) with values (2, 0)
	// gives sqrt(1e-6 / 4) = 0.0005, which stops. If every new value is 0 the ratio is NaN or
	// infinite and only J == 0 can pass it.
	double Rapport = SommeCarreAccroissement / SommeCarreValeur;
	CritereTest = Math.sqrt(Rapport);
	EcritureLog(new String(""));
	EcritureLog(new String("Critère de TEST"));
	EcritureLog(new String("Test = " + Double.toString(CritereTest)));
	EcritureLog(new String("J = " + Double.toString(NelleJ)));

	// Condition sur le test d'arret
	if ((NelleJ == 0.0) | (CritereTest < 0.001)) {
	    TestArret = true;
	    // The variance uses the Hessian built before this final step, at the previous parameter
	    // values.
	    CalculVariance(NelleJ);
	    CalculEcartRelatif(VEcart);
	} else {
	    // Step refused (mu = 0): the same values would give the same step again.
	    TestArret = mu == 0;
	    if (TestArret) {
		NroArret = 4;
	    }
	}

	return NelleValeur;
    }

    public void OuvertureLog() {
	File cheminAbstraitEntree;
	FileWriter FluxEcritureTexte;
	// Chemin du fichier
	cheminAbstraitEntree = new File(System.getProperty("user.home"), "ATN_log.txt");
	// All failures are swallowed so that logging never interrupts the fit; the file is overwritten
	// on each opening.
	try {
	    // Construction du flux de sortie
	    FluxEcritureTexte = new FileWriter(cheminAbstraitEntree);
	    TamponSortie = new BufferedWriter(FluxEcritureTexte);
	} catch (Exception e) {
	}
    }

    public void EcritureLog(String Texte) {
	try {
	    TamponSortie.write(Texte);
	    TamponSortie.newLine();
	} catch (Exception e) {
	}
    }

    private void FermetureLog() {
	try {
	    TamponSortie.flush();
	    TamponSortie.close();
	} catch (Exception e) {
	}
    }

    // Calcul des paramètres du modèle par minimisation itérative de J
    public Hashtable<String, Double> CalculParametres(
	    Hashtable<String, Double> TableauVarInitiale) {
	// Stop codes: 0 after the convergence test, 1 when J is NaN or infinite, 2 when the Hessian is
	// singular, 3 when a partial derivative cannot be built, 4 when a step is refused (J still
	// rises with mu < 0.01) before the convergence test passes.
	NroArret = 0;
	OuvertureLog();
	try {
	ListeVariable.clear();
	EcritureLog(new String("Equation du modèle:"
		+ ExpressionModel.toString()));
	// Recherche des variables du modèle
	Recherche_Nom_Variable();
	EcritureLog(new String(""));
	EcritureLog(new String("Expression des Dérivées Partielles"));
	// Derivation partielle par rapport aux parametres à optimiser
	for (int i = 0; i < ListeVariable.size(); i++) {
	    String NomVar = new String(ListeVariable.get(i).toString());
	    // dérivée impossible (round, floor, if, %...): arrêt
	    if (CalculDerivPartiel(NomVar) == null) {
		NroArret = 3;
		return TableauVarInitiale;
	    }
	    // Derivatives are built once, before the iterations, and reused at every step.
	    TableauDeriveePartielle.put(NomVar, CalculDerivPartiel(NomVar));
	    EcritureLog(new String(NomVar + ":"
		    + CalculDerivPartiel(NomVar).toString()));
	}

	// Calcul de J
	do {
	    Calcul_J CalculPreliminaire = new Calcul_J();
	    CalculPreliminaire.setTabValeurInitial(TableauVarInitiale);
	    CalculPreliminaire.setInitialisation(ExpressionModel, ValeurX,
		    ValeurY, StrNomX);
	    CalculPreliminaire.run();
	    double J = CalculPreliminaire.getJ();
	    if (!Double.isNaN(J) && !Double.isInfinite(J)) {
		if (Ecart.size() > 0) {
		    Ecart.clear();
		}
		// The deviations must come from the current parameters before the gradient is computed.
		Ecart = CalculPreliminaire.getEcart();

		EcritureLog(new String(""));
		EcritureLog("---------------- Nouvelle ITERATION -----------------------");
		EcritureLog(new String("J = " + Double.toString(J)));

		// calcul du gradient
		Calcul_gradient(TableauVarInitiale);
		EcritureLog(new String(""));
		EcritureLog(new String("Matrice GRADIENT"));
		EcritureLog(Texte_Matrice_gradient());

		// calcul du hessien
		Calcul_PseudoHessien(TableauVarInitiale);
		EcritureLog(new String(""));
		EcritureLog(new String("Matrice PSEUDO HESSIEN"));
		EcritureLog(Texte_Matrice_Hessien(TableauVarInitiale));

		// Calcul des accroissements
		TestArret = Calcul_Accroissement();
		if (TestArret == false) {
		    EcritureLog(new String(""));
		    EcritureLog(new String("Matrice ACCROISSEMENT"));
		    EcritureLog(Texte_Matrice_Accroissement());
		    // Calcul de la nouvelle valeur
		    TableauVarInitiale = CalculNelleValeur(TableauVarInitiale, J);
		} else {
		    NroArret = 2;
		    EcritureLog(new String(""));
		    EcritureLog(new String(
			    "ARRET de la recherche - le déterminant HESSIEN est nul"));
		}
	    } else {
		// The values that produced the non-finite J are the ones returned.
		TestArret = true;
		NroArret = 1;
	    }
	} while (TestArret == false);
	} finally {
	    FermetureLog();
	}
	return TableauVarInitiale;
    }

    // Calcul de l'incertitude pour un intervalle de confiance à 95%.
    private void CalculVariance(double Jmin) {
	Incertitude.clear();
	int n = ValeurX.size();
	int m = ListeVariable.size();
	// Needs more points than parameters; with ddl = 0 the divisions below are by zero.
	int ddl = n - m;
	double CarreEcartType = Jmin / ddl;

	Matrix MHessien = new Matrix(m, m);
	for (int i = 0; i < m; i++) {
	    for (int j = 0; j < m; j++) {
		StringBuffer Nro = new StringBuffer(
			Integer.toString(i + 1) + "," + Integer.toString(j + 1));
		MHessien.set(i, j, Double.parseDouble(Hessien.get(Nro
			.toString()).toString()));
	    }
	}
	Matrix InvHessien = MHessien.inverse();
	for (int i = 0; i < m; i++) {
	    String NomVariable = new String(ListeVariable.get(i).toString());
	    double Cov = InvHessien.get(i, i);
	    // H holds 2·JᵀJ, so 2·H⁻¹ equals (JᵀJ)⁻¹ and this is the usual covariance times the
	    // residual variance.
	    double Variance = 2.00 * Cov * CarreEcartType;
	    // Approximates the 97.5% Student quantile as 1.96 + 2.4033/ddl + 2.309/ddl² + 4.5082/ddl³;
	    // for ddl = 10 this gives 2.2279.
	    double Student95 = (4.5082 / ddl + 2.309) / ddl + 2.4033;
	    Student95 = Student95 / ddl + 1.96;
	    double D = Student95 * Math.sqrt(Variance);
	    Incertitude.put(NomVariable, D);
	}
    }

    private void CalculEcartRelatif(ArrayList EcartErreur) {
	double SommeCarreY = 0.00;
	double SommeCarreEcart = 0.00;
	for (int i = 0; i < ValeurY.size(); i++) {
	    double Y = Double.parseDouble(ValeurY.get(i).toString());
	    SommeCarreY = SommeCarreY + Math.pow(Y, 2);
	    double Valeur_e = Double.parseDouble(EcartErreur.get(i).toString());
	    SommeCarreEcart = SommeCarreEcart + Math.pow(Valeur_e, 2);
	}
	double CarreEcartRelatif = SommeCarreEcart / SommeCarreY;
	// Relative error in percent; e.g. Y (3, 4) and deviations (0.3, 0.4) give sqrt(0.25 / 25) =
	// 0.1, so 10.
	ValeurEcartRelatif = 100.00 * Math.sqrt(CarreEcartRelatif);
    }

    public Hashtable<String, Double> getIncertitude() {
	return Incertitude;
    }

    public void setExpressionModel(String ExpModel) {
	ExpressionModel = new String(ExpModel);
    }

    public void setValeurXY(ArrayList<Double> ValX, ArrayList<Double> ValY) {
	ValeurX = ValX;
	ValeurY = ValY;

    }

    public void setValeurX(ArrayList<Double> ValX) {
	ValeurX = ValX;

    }

    public void setValeurY(ArrayList<Double> ValY) {
	ValeurY = ValY;

    }

    public void setNomX(String NomX) {
	StrNomX = new String(NomX);
    }

    public int getNroArret() {
	return NroArret;
    }

    // les variables
    private String ExpressionModel;
    private Hashtable TableauVariable;
    private Hashtable<Integer, String> NumeroVariable;
    private ArrayList<Double> TableauYm;
    private ArrayList<Double> Ecart;
    private Hashtable<String, Double> dJ;
    private Hashtable<String, Double> Hessien;
    private double mu;
    private Matrix Variation;
    private Hashtable<String, String> TableauDeriveePartielle;
    private ArrayList<Double> ValeurX;
    private ArrayList<Double> ValeurY;
    private BufferedWriter TamponSortie;
    private String StrNomX;
    private boolean TestArret = false;
    private int NroArret;
    private ArrayList<String> ListeVariable;
    private Hashtable<String, Double> Incertitude;
    private boolean ExistenceVarX;
    private ArrayList<String> ListeCompleteVariable;
    private double ValeurEcartRelatif;

    public boolean getExistenceVariableX() {
	return ExistenceVarX;
    }

    public double getValeurEcartRelatif() {
	return ValeurEcartRelatif;
    }

}
