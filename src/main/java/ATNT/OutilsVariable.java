package ATNT;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.lsmp.djep.djep.DJep;
import org.nfunk.jep.ASTVarNode;
import org.nfunk.jep.JEP;
import org.nfunk.jep.Node;
import org.nfunk.jep.ParseException;

/**
 * Evaluates equations with JEP and DJep and writes the results into the current variable,
 * VarEnCours, page by page. Every key of TabConstante is added as a constant to each plain JEP
 * parser built for an evaluation. The current variable, the variable list, the page count and the
 * current file must be set before the calculations that use them.
 */
public class OutilsVariable {

	//Table des constantes
	private Hashtable<String, Double> TabConstante;

	//Variable courante
	private ClassVariable VarEnCours;

	private ArrayList<ClassVariable> ListeVariable;
	
        
        //Liste des variables dans l'equation du traitement
	private ArrayList  <String>      ListeVariableInEquation = new ArrayList<String>();


	//Nombre de page
	private int NbrePage;

	//Fichier courant
	private ClassFenetreFichier FichierEnCours;

	//Constructeur

	public OutilsVariable () {
         //Table des constantes
	     TabConstante      = new Hashtable();

	    //Chargement des constantes

	    //Constante de avogadro
	    TabConstante.put("Na",new Double(6.0221419947e23));

	    //Perméabilité du vide
	    TabConstante.put("μ0",new Double(1.2566370614359173e-06));

	    //Permitivite du vide
	    TabConstante.put("ε0",new Double(8.854187817e-12));

	    //Constante de Euler
	    TabConstante.put("γ",new Double(0.5772156649015627));

	    //Constante Pi
	    TabConstante.put("π",new Double(Math.PI));

	   //Valeur du zero absolu
	    TabConstante.put("T0",new Double(-273.15));

	    //Charge elementaire
	    TabConstante.put("qe",new Double(-1.60217646263e-19));

	    //Masse de l'electron
	    TabConstante.put("me",new Double(9.1093818872e-31));

	    //Masse du neutron
	    TabConstante.put("mn",new Double(1.6749271613e-27));

	    //Masse du proton
	    TabConstante.put("mp",new Double(1.6726215813e-27));

	    //Constante des gaz parfaits
	    TabConstante.put("R",new Double(8.31447215));

	    //Constante de faraday
	    TabConstante.put("F",new Double(96485.341539));

	    //Vitesse de la lumiere dans le vide
	    TabConstante.put("c",new Double(299792458));

	    //Constante de planck réduite
	    TabConstante.put("Hpr",new Double(1.0545715972483913e-34));

	    //Constante de planck
	    TabConstante.put("Hp",new Double(6.6260687652e-34));

	    //Constante de boltzmann
	    TabConstante.put("Kb",new Double(1.380650324e-23));

		}//Fin du constructeur



		//Methode de modification et de recuperation de la valeur de la variable courante

		//Recuperation de la variable courante
        public ClassVariable getVariableEnCours() {
			return VarEnCours;

		}//Fin getVariableEncours

		//Affectation de la variable courante
		void setVariableEnCours(ClassVariable Var) {

			VarEnCours = Var;

		}//Fin setVariableEnCours

		//Recuperation du nom de la variable en cours
		String getNomVariableEnCours() {
			// A current variable must be set first; with none set this dereferences null.
			return   VarEnCours.getNomVariable();
					
		}

		//Recuperation des valeurs de la variable en cours
		ArrayList<Double> getDataVariableEnCours(int NroPage) {

			return VarEnCours.getValeurs(NroPage);

		}



		//Recuperation formate des valeurs de la variable en cours
		/**
		 * Recuperation de la liste des valeurs sous forme formatee
		 * @param Precision Precision de l'affichage
		 * @return Renvoi l'ensemble des valeurs formatees
		 */
		ArrayList<String> getDataVariableEnCours(int NroPage, int Precision) {

			//Initialisation
             ArrayList<String> ValeurFormate = new ArrayList<String>();

			//Creation du format
			DecimalFormat fp = new DecimalFormat();
			// Precision caps the decimals and trailing zeros are dropped: with Precision 2,
			// 3.14159 gives "3.14" and 2.5 gives "2.5".
			fp.setMaximumFractionDigits(Precision);

			//Parcours des valeurs
			for (int i = 0; i < VarEnCours.getValeurs(NroPage).size(); i++) {

                ValeurFormate.add(fp.format(new Double(VarEnCours.getValeur(NroPage, i))));
			}

			return ValeurFormate;

		}//Fin de getDataVariableEnCours

		//Affectation de la liste des variables
		void setTableauVariable(ArrayList<ClassVariable> ArrayVar) {

			ListeVariable = ArrayVar;

		}//Fin setTableauVariable

		void setNombrePage(int NPage) {

			NbrePage = NPage;

		}


		ArrayList<ClassVariable> getTableauVariable() {

			return   ListeVariable;

		}




			//Methodes pour le traitement des expressions

     
      //Determination du nom des variables présente dans le traitement
      //natif

      private void findVariable(org.nfunk.jep.Node node) {

		   if (node instanceof ASTVarNode) {
				  org.nfunk.jep.Variable var = ((ASTVarNode) node).getVar();
						  // Every occurrence is appended, so a name used twice is listed twice.
						  // The list is not cleared here, so names from earlier calls stay in it.
						  ListeVariableInEquation.add(new String(var.getName()));


			  }

          // Children are visited last to first, so for "a+b" the list receives b, then a.
          for (int i = node.jjtGetNumChildren()-1; i >= 0; i--) {
			org.nfunk.jep.Node child = node.jjtGetChild(i);

			findVariable(child);

		   }
		  
			return;
		 }


         public ArrayList <String> getListeVariableInEquation() {
	        return ListeVariableInEquation;

             }


         public int getNbreVarDansEquation() {
      	    return  ListeVariableInEquation.size();

           }


          //Recherche si une varible est dans une equation

         public boolean isVarPresente(String expression, String nomVar) {

		    boolean varPresente = false;

              // Fills ListeVariableInEquation afresh with the names of this expression only; an
              // empty expression names none. JEP cannot parse a derivative diff(y,x): its names
              // are read as LissageDiff reads them.
              ListeVariableInEquation.clear();
              if (expression.contains("diff")) {
                  StringTokenizer EqSt = new StringTokenizer(expression.substring(4), "(,)");
                  while (EqSt.hasMoreTokens()) {
                      ListeVariableInEquation.add(EqSt.nextToken());
                  }
              } else if (expression.length() > 0) {
                  Recherche_Nom_Variable(expression);
              }

           for (int i = 0; i < ListeVariableInEquation.size(); i++) {

			   if (ListeVariableInEquation.contains(nomVar)) {
				  varPresente = true;

			    }

           }

          return  varPresente;

          }






		public void Recherche_Nom_Variable(String Equation) {


				  JEP MyParser = new JEP();
	              MyParser.addStandardFunctions();
				  MyParser.addStandardConstants();
				  MyParser.setAllowAssignment(true);
				  // Undeclared names are accepted, so each unknown identifier becomes a variable
				  // node instead of a parse error.
				  MyParser.setAllowUndeclared(true);
	              MyParser.parseExpression(Equation);
	             
	              Node Noeud=MyParser.getTopNode();

	              findVariable(Noeud);

                   }

		//Ajout des valeurs des variables dans le parser

		private void addVariableExpression (JEP parser,int index,int nroPage) {

			//Recherche de la variable dans la pile
			int NroVar=0;

			//Stockage de la variable
			ClassVariable VarT;

			//Parcours des variables afin de determiner si elle correspond à une autre
			while(NroVar<ListeVariable.size()) {

				VarT=ListeVariable.get(NroVar);

				// Only variables that the parsed expression refers to receive a value.
				if (parser.getSymbolTable().getVar(VarT.getNomVariable())!=null)
				{
					int nbreValeur;

					switch (VarT.getgenreVariable()) {

					case 0:
						//On regarde si l'index est depasse
						nbreValeur=VarT.getValeurs(nroPage).size();
						// A variable with no more than Index values on this page is not bound for
						// this row.
						if (index<nbreValeur)
						{
							parser.addVariable(VarT.getNomVariable(),VarT.getValeur(nroPage,index));
						}

						break;

					case 1:
					case 2:
						//On regarde si l'index est depasse
						nbreValeur=VarT.getValeurs(nroPage).size();
						if (index<nbreValeur)
						{
							parser.addVariable(VarT.getNomVariable(),VarT.getValeur(nroPage,index));
						}

						break;

					case 5:
						  // Genre 5 always takes the first value of page 0, whatever page or row
						  // is being computed.
						  parser.addVariable(VarT.getNomVariable(),VarT.getValeur(0,0));
						break;

					}//Fin switch
				}
				NroVar++;
			}//Fin while
			
		}//Fin de addVariableExpression

	    //Calcul de la fonction en fonction d'une variable
		public void CalculFonctionVar (String Equation,int Index,int NroPage) {

            JEP myParser = new JEP();
	        myParser.addStandardFunctions();
	        myParser.addStandardConstants();
	        myParser.setAllowAssignment(true);
	        myParser.setAllowUndeclared(true);
	        myParser.setImplicitMul(true);
	        //Parcours des constantes pour les integrer dans l'equation
	        Enumeration<String> e = TabConstante.keys();
	        while (e.hasMoreElements()) {
			String Cle = e.nextElement();
	        myParser.addConstant(Cle,(TabConstante.get(Cle)).doubleValue());
			}
	        // Constants are registered before parsing so that those names resolve to the constant
	        // values instead of becoming new undeclared variables.
	        myParser.parseExpression(Equation);
	        addVariableExpression(myParser,Index,NroPage);

	        // An existing row is overwritten; otherwise the value is added at Index.
	        if (Index <( VarEnCours.getValeurs(NroPage).size())) {
			VarEnCours.setValue(NroPage,Index,myParser.getValue());
			}


	        else VarEnCours.addValue(NroPage,Index,myParser.getValue());

		}//Fin de calcul de la fonction en fonction de la variable

		
		
		
		//Recherche de la valeur maximale
		private int searchMaxValeur(int nroPage) {
	      // Gives the largest value count on nroPage among the named variables; this sets how many
	      // rows are computed. Duplicate names do not change the maximum.
	      int [] ListeNombreVariable = new int [ListeVariableInEquation.size()];
	      
	    for (int i = 0; i < ListeVariableInEquation.size(); i++) {  
         String nomVar = ListeVariableInEquation.get(i);
       
	     // Names are looked up in FichierEnCours, so setFichierEnCours must have been called
	     // first.
	     ClassVariable  NomVariable=FichierEnCours.getInterfaceVariable().getElementNomVariable(nomVar);
	     
	     if (NomVariable != null)
	     ListeNombreVariable[i]=NomVariable.getNbreValeur(nroPage);
	     
      }
       ClassStat stat = new ClassStat();
	   return stat.getMaximum(ListeNombreVariable);
		}

		//Calcul de le valeur pour une variable
		private void calculValeurPages(JEP parser,int nbreValeur,int nroPage) {
	    
		//Variable temporaire
		ClassVariable VarT;

		//Parcours des valeurs
		for (int k = 0; k < nbreValeur; k++) {

			//Parcours de la table des variables afin de trouver les variables correspondantes à l'expression
		    boolean presenceNaN = false;
		    
		
		 // The variables are rebound for each row k before the expression is evaluated.
		 for(int nroVar = 0; nroVar < ListeVariableInEquation.size(); nroVar++) {
		     
			 VarT=FichierEnCours.getInterfaceVariable().getElementNomVariable(ListeVariableInEquation.get(nroVar));

	        if (VarT != null && parser.getSymbolTable().getVar(VarT.getNomVariable()) != null) {

			switch (VarT.getgenreVariable()) {
			
			case 0:
			case 1:
			case 2:
				double valeur=VarT.getValeur(nroPage,k);
				// A NaN input is not bound; the whole row is stored as NaN and the expression is
				// not evaluated.
				if (!Double.isNaN(valeur))
					      parser.addVariable(VarT.getNomVariable(),valeur);
				else presenceNaN = true;
				  break;

				case 5:
					 // Genre 5 takes row 0 of the current page for every row.
					 parser.addVariable(VarT.getNomVariable(),VarT.getValeur(nroPage,0));
					 break;
						
			}//Fin switch
			}
		}//Fin pour

		// Results are appended, so the page must be empty beforehand; the callers clear it first.
		if (!presenceNaN)           
			       VarEnCours.addValue(nroPage,parser.getValue());
		else VarEnCours.addValue(nroPage,Double.NaN);
	}//Fin pour
		}

		
		
		
		
		
		
		
		//Calcul de la fonction en fonction d'une variable
		/**
		 * Calcul de la fonction en fonction d'une variable
		 * @param Equation : Fonction a calculer
		 */
		public void CalculFonctionVar (String Equation) {

			//Parseur de la fonction
			JEP myParser = new JEP();
			myParser.addStandardFunctions();
			myParser.addStandardConstants();
			myParser.setAllowAssignment(true);
			myParser.setAllowUndeclared(true);
	        myParser.setImplicitMul(true);
			

			//Definition du parser pour la simplification
			DJep Fonction=new DJep ();
			Fonction .addStandardConstants();
			Fonction.addStandardFunctions();
			Fonction.setImplicitMul(true);
			Fonction.setAllowAssignment(true);
			Fonction.setAllowUndeclared(true);
			
			try {

				//Construction de l'equation
				Node node = Fonction.parse(Equation);

				//Calcul de la fonction simplifier
				Node simp = Fonction.simplify(node);

				// The simplified form is turned back into text, which the plain JEP parser then
				// evaluates.
				String s=Fonction.toString(simp);
                

		        //Parcours des constantes pour les integrer dans l'equation

		          Enumeration<String> e = TabConstante.keys();

	        while (e.hasMoreElements()) {
			String Cle =  e.nextElement();

	        myParser.addConstant(Cle,(TabConstante.get(Cle)).doubleValue());
 			}

				//Initialisation de l'equation
				myParser.parseExpression(s);
				
				//Parcours des page
				for (int NroPage = 0; NroPage < NbrePage; NroPage++ ){

					// One page is added only when the variable has exactly NroPage pages, so pages
					// are created in order.
					if (VarEnCours.getNbrePage() == NroPage)
					  VarEnCours.addPage();
					
					//Si il y a déjà des valeurs
					if (VarEnCours.getNbreValeur(NroPage) > 0)
					                VarEnCours.clearValues(NroPage);

					//Recherche de nom des variables dans son equation ou parcours de la pile des variables
					ListeVariableInEquation.clear();
					Recherche_Nom_Variable(Equation);

					//Initialisation du nombre de valeur maximum
					int NbreValeur=0;

					//Recherche de la valeur maximum pour ces valeurs
				    NbreValeur=searchMaxValeur(NroPage);

				    //Calcul des valeurs pour les pages
					calculValeurPages(myParser,NbreValeur,NroPage);

				}//Fin for Page
			 }//Fin try
				catch (ParseException ex) {
		         // Parse and simplify run before the page loop, so on a parse error no page is
		         // changed.
		         ex.printStackTrace();

			}

		}//Fin de la methode




        void CalculFonctionVarPage (String Equation,int IndexPage) {


          //Parseur de la fonction
JEP myParser = new JEP();
myParser.addStandardFunctions();
myParser.addStandardConstants();
myParser.setAllowAssignment(true);
myParser.setAllowUndeclared(true);
myParser.setImplicitMul(true);


//Definition du parser pour la simplification
DJep Fonction=new DJep ();
Fonction .addStandardConstants();
Fonction.addStandardFunctions();
Fonction.setImplicitMul(true);
Fonction.setAllowAssignment(true);
Fonction.setAllowUndeclared(true);

try {

	//Construction de l'equation
	Node node = Fonction.parse(Equation);

	//Calcul de la fonction simplifier
	Node simp = Fonction.simplify(node);

	String s=Fonction.toString(simp);


 //Parcours des constantes pour les integrer dans l'equation

   Enumeration<String> e = TabConstante.keys();

while (e.hasMoreElements()) {
String Cle =  e.nextElement();

myParser.addConstant(Cle,(TabConstante.get(Cle)).doubleValue());
}

	//Initialisation de l'equation
	myParser.parseExpression(s);

	         // IndexPage counts from 1. For example, IndexPage 3 works on page 2, and that page is
	         // added only when the variable has exactly two pages.
	         if (VarEnCours.getNbrePage() == IndexPage-1)
				 VarEnCours.addPage();

				 //Si il y a déjà des valeurs
			if (VarEnCours.getNbreValeur(IndexPage-1) > 0)
			      VarEnCours.clearValues(IndexPage-1);

			//Recherche de nom des variables dans son equation ou parcours de la pile des variables
			ListeVariableInEquation.clear();
			Recherche_Nom_Variable(Equation);

			//Initialisation du nombre de valeur maximum
			int NbreValeur=0;

			//Recherche de la valeur maximum pour ces valeurs
		    NbreValeur=searchMaxValeur(IndexPage-1);

			//Calcul des valeurs pour les pages
			calculValeurPages(myParser,NbreValeur,IndexPage-1);



		
		
 }//Fin try
	catch (ParseException ex) {
         ex.printStackTrace();
	}

       } //Fin du calcul de la fonction pour une page en particulier




		//Calcul de la fonction en fonction d'une variable
		/**
		 * Calcul de la fonction en fonction d'une variable
		 * @param Equation : Fonction a calculer
		 * @param NombreValeur :Nombre de valeur à calculer
		 */
		void CalculFonctionVar (String Equation,int NombreValeur) {

			//Parseur de la fonction
			JEP myParser = new JEP();
			myParser.addStandardFunctions();
			myParser.addStandardConstants();
			myParser.setAllowAssignment(true);
			myParser.setAllowUndeclared(true);
	        myParser.setImplicitMul(true);
			

	        //Parcours des constantes pour les integrer dans l'equation

	        Enumeration<String> e = TabConstante.keys();

	        while (e.hasMoreElements()) {
		         String Cle =  e.nextElement();

	        myParser.addConstant(Cle,(TabConstante.get(Cle)).doubleValue());
	 			}


			//Parcours des page
			for (int NroPage = 0; NroPage < NbrePage; NroPage++ ){

				// Every page gets NombreValeur rows. The names bound are those already gathered in
				// ListeVariableInEquation by an earlier Recherche_Nom_Variable call.
				if (VarEnCours.getNbrePage() == NroPage)
					VarEnCours.addPage();
				
				//Si il y a déjà des valeurs
				if (VarEnCours.getNbreValeur(NroPage) > 0)
				                VarEnCours.clearValues(NroPage);

				//Calcul des valeurs pour les pages
				calculValeurPages(myParser,NombreValeur,NroPage);
			}//Fin for Page

		}//Fin de la methode


		
		
		
		
		//Lissage polynomial entre y et x
		Lissage LissageDiff(String Equation) {

			//Equation parser
			StringTokenizer EqSt;
			
			//Fichier courant
			  int Index=FrameMDI.jTabFichier.getSelectedTab().getIndex();
              // The file comes from the selected tab, not from FichierEnCours.
              ClassFenetreFichier  FichierCourant=FrameMDI.GestionBureaux.elementAt(Index);

			
			// The first four characters are skipped and the rest is split on "(", "," and ")". The
			// first token names Y and the second names X; with fewer than two tokens, nextToken
			// throws.
			EqSt=new StringTokenizer(Equation.substring(4),"(,)");
			Lissage EquationLissee =new Lissage();
			
			ClassVariable VarY= ListeVariable.get(FrameMDI.DeterminationVariable(EqSt.nextToken(), FichierCourant));
			// Only page 0 values are fitted, for both Y and X.
			EquationLissee.setYi(VarY.getValeurs(0));
			EquationLissee.setNomY(VarY.getNomVariable());
			ClassVariable VarX= ListeVariable.get(FrameMDI.DeterminationVariable(EqSt.nextToken(), FichierCourant));
			EquationLissee.setXi(VarX.getValeurs(0));
			EquationLissee.setNomX(VarX.getNomVariable());
			// The fit always uses a degree 7 polynomial.
			EquationLissee.setDegrePolynome(7);
            EquationLissee.CalculParametre();
            return EquationLissee;
            }//Fin

		
		
		//Calcul de la fonction en fonction d'une variable
		/**
		 * Calcul de la fonction en fonction d'une variable
		 * @param Eq : Fonction à diffferencier
		 */
		 void CalculDiffVar(String Eq) {

			//Definition du parser pour la derivation
			DJep FonctionDiff=new DJep ();
			FonctionDiff.addStandardFunctions();
			FonctionDiff.addStandardConstants();
			FonctionDiff.setAllowAssignment(true);
			FonctionDiff.setAllowUndeclared(true);
			FonctionDiff.setImplicitMul(true);
			// The differentiation rules must be loaded before differentiate is called.
			FonctionDiff.addStandardDiffRules();

			//Creation de la courbe theorique
		    Lissage CourbeTheorique=LissageDiff(Eq);
			// Any exception ends the work silently; pages already written keep their new values.
			try {

				//Construction de l'equation
				Node node = FonctionDiff.parse(CourbeTheorique.getEquation());

				//Calcul de la fonction de diffenciaion
				Node diff=FonctionDiff.differentiate(node, CourbeTheorique.getNomX());

				//calcul de la fonction simplifier
				Node simp = FonctionDiff.simplify(diff);

			
					// Determination des variables d'intervalles
					int IndexFichier=FrameMDI.jTabFichier.getSelectedTab().getIndex();
				    // The loop covers the pages of the selected tab's file, not NbrePage.
				    ClassFenetreFichier  FichierEnCours=FrameMDI.GestionBureaux.elementAt(IndexFichier);
					
				    
				//Parcours des page
				for (int NroPage = 0; NroPage < FichierEnCours.getTabPage().size(); NroPage++ ){

					ClassVariable VarEnX= ListeVariable.get(FrameMDI.DeterminationVariable(CourbeTheorique.getNomX(), FichierEnCours));

					// One page is added only when the variable has exactly NroPage pages.
					if (VarEnCours.getNbrePage() == NroPage)
						VarEnCours.addPage();
					
					//Si il y a déjà des valeurs
					if (VarEnCours.getNbreValeur(NroPage) > 0)
					                VarEnCours.clearValues(NroPage);

			
					// The derivative is evaluated at each X value of this page and appended.
					for (int k = 0; k < VarEnX.getNbreValeur(NroPage); k++)
					{
						//Calcul de la valeur extrapolee en x theorique
						FonctionDiff.addVariable(VarEnX.getNomVariable(),VarEnX.getValeur(NroPage,k));

				       //Ajout des valeurs de lextrapolation

						VarEnCours.addValue(NroPage,Double.parseDouble(FonctionDiff.evaluate(simp).toString()));

					}//Fin pour valeurs
                 }

			 }

				catch (Exception ex) {
			}

			}





		 //Calcul de la fonction en fonction d'une variable
			/**
			 * Calcul de la fonction en fonction d'une variable
			 * @param Eq : Fonction à diffferencier
			 */
			 void CalculDiffVar(String Eq,int Index,int NroPage) {

				//Definition du parser pour la derivation
				DJep FonctionDiff=new DJep ();
				FonctionDiff.addStandardFunctions();
				FonctionDiff.addStandardConstants();
				FonctionDiff.setAllowAssignment(true);
				FonctionDiff.setAllowUndeclared(true);
				FonctionDiff.setImplicitMul(true);
				FonctionDiff.addStandardDiffRules();

				//Creation de la courbe theorique
			    Lissage CourbeTheorique=LissageDiff(Eq);
				// The polynomial is refitted on every call, and any exception is ignored. As in
				// CalculFonctionVar, the value at Index is overwritten, or added past the end.
				try {

					//Construction de l'equation
					Node node = FonctionDiff.parse(CourbeTheorique.getEquation());

					//Calcul de la fonction de diffenciaion
					Node diff=FonctionDiff.differentiate(node, CourbeTheorique.getNomX());

					//calcul de la fonction simplifier
					Node simp = FonctionDiff.simplify(diff);

					// Determination des variables d'intervalles
					 int IndexFichier=FrameMDI.jTabFichier.getSelectedTab().getIndex();
					 ClassFenetreFichier  FichierEnCours=FrameMDI.GestionBureaux.elementAt(IndexFichier);

					//Recherche de la variable representatif dans la table des variables
					ClassVariable VarEnX= ListeVariable.get(FrameMDI.DeterminationVariable(CourbeTheorique.getNomX(), FichierEnCours));


					//Calcul de la valeur extrapolee en x theorique
					FonctionDiff.addVariable(VarEnX.getNomVariable(),VarEnX.getValeur(NroPage,Index));

					//Ajout des valeurs de lextrapolation
					if (Index < VarEnCours.getValeurs(NroPage).size())
					VarEnCours.setValue(NroPage,Index,Double.parseDouble(FonctionDiff.evaluate(simp).toString()));
					else VarEnCours.addValue(NroPage,Index,Double.parseDouble(FonctionDiff.evaluate(simp).toString()));

	   		       }

			 		  	catch (Exception ex) {
			}

	             }





    /**
     * Needed by searchMaxValeur and calculValeurPages, which look variables up by name in this
     * file.
     */
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
		FichierEnCours = fichierEnCours;
	 }

}
