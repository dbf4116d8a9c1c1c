package ATNT;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class ClassFichierRegressi {
File cheminEntree;
ClassFenetreFichier FichierFenetre;

         public void setCheminEntree(File nomCheminEntree)
         {
           cheminEntree=nomCheminEntree;
         }

         public void setFichierFenetre(ClassFenetreFichier fichierEnCours)
         {
          FichierFenetre = fichierEnCours;
         }

         /**
          * The order matters. Names must run first because only that step creates the variables;
          * units, genre and precision fill them by index. The data step needs genre to pick which
          * variables take values. The memo step needs the variables and their page count. Each
          * step reopens the file and rescans it from the top.
          */
         public void TraitementFichier()
         {
          //----------   CREATION DES VARIABLES ---------------------
           // recherche des valeurs de NOMVAR dans le fichier
            RechercheNomVar();
           // recherche des Unités de variables
            RechercheUnitVar();
          // recherche de la genre de variable
            RechercheGenreVar();
            RecherchePrecisionVar();
            LectureDonnees();
            LectureMemoGrandeurs();
         }

         public void RechercheNomVar()
         {
 		  try (FileReader fluxLectureTexte = new FileReader(cheminEntree)) {
		       BufferedReader tamponLecture = new BufferedReader(fluxLectureTexte);
		       StringTokenizer st;
		       String ligne;
		       String Contenu;
		       int NbreVar = 0;

		       while ((ligne =tamponLecture.readLine()) != null) {
		              st = new StringTokenizer(ligne);

		         if (st.countTokens()==3) { // lecture du nombre de variables
                  // The count comes from the "£" prefix of this same header line, for example "£3
                  // NOM VAR" gives 3. If the first token has no "£", NbreVar keeps the count from
                  // an earlier header line.
                  String FirstElt = new String(st.nextToken());
		               if (FirstElt.substring(0,1).compareTo("£")==0) {
		                      NbreVar=Integer.parseInt(FirstElt.substring(1));
		               }

		               if (st.nextToken().compareTo("NOM")==0 && st.nextToken().compareTo("VAR")==0) {
								FichierFenetre.getInterfaceVariable().addPage();
									for(int i=0;i < NbreVar;i++) {
									    // allocation des variables
  									    ClassVariable NewVar = new ClassVariable();// initialisation des variables à vide
  									    // The section must hold at least NbreVar lines after the
  									    // header; readLine returns null at end of file and trim
  									    // would then throw.
  									    Contenu = new String(tamponLecture.readLine().trim());
  									    NewVar.setNomVariable(AffectationLettreGrecque(Contenu));
									    FichierFenetre.getInterfaceVariable().addElementTabVariable(NewVar);
								}
							}
			       }
		       }
		   } 	catch (IOException exc) {
		   		System.err.println("Erreur nom variable");
		   }
         }

         public void RechercheUnitVar()
         {
		  try (FileReader fluxLectureTexte = new FileReader(cheminEntree)) {
		       BufferedReader tamponLecture = new BufferedReader(fluxLectureTexte);
		       StringTokenizer st;
            String ligne;

		       while ((ligne = tamponLecture.readLine()) != null) {
		 	       st = new StringTokenizer(ligne);

		 	       // coupure des composant d'une phrase
		               if (st.countTokens()==3) {
		               String FirstElt = new String(st.nextToken());
		               if (FirstElt.substring(0,1).compareTo("£")==0) {
		               // Every "£" header line updates the count, whatever its keywords, before
		               // the keyword test below.
		               FichierFenetre.getInterfaceVariable().setNbreVar(Integer.parseInt(FirstElt.substring(1)));
		               }

		               if (st.nextToken().compareTo("UNITE")==0 && st.nextToken().compareTo("VAR")==0) {
            			   for (int i=0;i < FichierFenetre.getInterfaceVariable().getNbreVariable() ;i++) {
                                       ClassVariable UnitVar = FichierFenetre.getInterfaceVariable().getElementVariable(i);
                                       // Units are stored untrimmed, unlike names, genres and
                                       // precisions.
                                       UnitVar.setUniteVariable(tamponLecture.readLine());
            				}
		               }
		       }
		}
		   }
			catch (IOException exc) { System.err.println("Erreur_unite"); }
         }

         public void RechercheGenreVar()
         {
		  try (FileReader fluxLectureTexte = new FileReader(cheminEntree)) {
		       BufferedReader tamponLecture = new BufferedReader(fluxLectureTexte);
		       StringTokenizer st;
		       String ligne;

		       while ((ligne =tamponLecture.readLine()) != null) {
		              st = new StringTokenizer(ligne);

		              // coupure des composant d'une phrase
		               if (st.countTokens()==3) {
		               String FirstElt = new String(st.nextToken());
		               if (FirstElt.substring(0,1).compareTo("£")==0) {
		               FichierFenetre.getInterfaceVariable().setNbreVar(Integer.parseInt(FirstElt.substring(1)));
		               }

		               if (st.nextToken().compareTo("GENRE")==0 && st.nextToken().compareTo("VAR")==0) {
   		       				for (int i=0;i < FichierFenetre.getInterfaceVariable().getNbreVariable()  ;i++) {
                            ClassVariable GenreVar = FichierFenetre.getInterfaceVariable().getElementVariable(i);
   		 	    		    // conversion du String en nombre entier
                              int IntGenreVar = Integer.parseInt(tamponLecture.readLine().trim());
                              GenreVar.setGenreVariable(IntGenreVar);
       					}
		               }
		        }
		   }
		}
		catch (IOException exc) 	{ System.err.println("Erreur genre variable"); }
	}

    void RecherchePrecisionVar()
    {
         try (FileReader fluxLectureTexte = new FileReader(cheminEntree)) {
              BufferedReader tamponLecture = new BufferedReader(fluxLectureTexte);
              StringTokenizer st;
              String ligne;

		   while ((ligne =tamponLecture.readLine()) != null) {
              st = new StringTokenizer(ligne);

                   // coupure des composant d'une phrase
              if (st.countTokens()==3) {
                   String FirstElt = new String(st.nextToken());
                   if (FirstElt.substring(0,1).compareTo("£")==0) {
                   FichierFenetre.getInterfaceVariable().setNbreVar(Integer.parseInt(FirstElt.substring(1)));
                   }

              if (st.nextToken().compareTo("PRECISION")==0 && st.nextToken().compareTo("VAR")==0) {
	       	  for (int i=0;i < FichierFenetre.getInterfaceVariable().getNbreVariable()  ;i++) {
	                  ClassVariable PrecisionVar = FichierFenetre.getInterfaceVariable().getElementVariable(i);
 		    		  // conversion du String en nombre entier
                            int IntPrecisionVar = Integer.parseInt(tamponLecture.readLine().trim());
                            PrecisionVar.setPrecisionVariable(IntPrecisionVar);
	       				}
                    }
              }
       	}
	    }
        catch (IOException exc) 	{ System.err.println("Erreur précision variable"); }
    }

    public void LectureDonnees()
    {
      try (FileReader fluxLectureTexte = new FileReader(cheminEntree)) {
	       BufferedReader tamponLecture = new BufferedReader(fluxLectureTexte);
	       StringTokenizer st;
	       String ligne;
	       int NbreValeur=0;
	       int PageNro=0;
		   // initialisation du nombre de page à zéro
		   FichierFenetre.getInterfaceVariable().setNbrePage(0);

	       while ((ligne =tamponLecture.readLine()) != null) {
	 	   st = new StringTokenizer(ligne);
	 	   // coupure des composant d'une phrase
	               if (st.countTokens()==3) {
	                   String FirstElt = new String(st.nextToken());
	                   if (FirstElt.substring(0,1).compareTo("&")==0) {
		                  // In "&N VALEUR VAR", N is the number of data rows that follow, for
		                  // example "&12 VALEUR VAR" is followed by 12 rows.
		                  NbreValeur=Integer.parseInt(FirstElt.substring(1));
		                  // procédure de transcription et de recherche de valeurs dans le fichier
		                  if (st.nextToken().compareTo("VALEUR")==0 && st.nextToken().compareTo("VAR")==0) {
		                       PageNro=PageNro+1;
		                       // ajout de la nouvelle page dans chaque variable, qu'elle stocke des valeurs ou non
		                       FichierFenetre.getInterfaceVariable().addPage();
		// rangement des données entrée dans ce fichier
        			       for (int i=0;i < NbreValeur;i++) {
		                   st = new StringTokenizer(tamponLecture.readLine());
		     	 	           for (int j=0;j < FichierFenetre.getInterfaceVariable().getNbreVariable();j++) {
	          		 			   ClassVariable ValueVar = FichierFenetre.getInterfaceVariable().getElementVariable(j);
	          				       // ajout de la valeur dans la variable en question
        					       // pas d'enregistrement des constantes
			                       if (ValueVar.getgenreVariable()==0){ ValueVar.addValue(PageNro-1,Double.parseDouble(st.nextToken())); }
		                       }
			               }
			          }
		              } //fin recherche de mots clés
		        }
		   }

    	   for (int nbrePage=0;nbrePage<FichierFenetre.getInterfaceVariable().getNbrePage();nbrePage++) {
     	       // stockage d'une variable contenant la liste des pages dans la fenêtre de travail
			   ClassPage NellePage = new ClassPage();
			   NellePage.setNroPage(nbrePage);
			   for (int nroVar=0;nroVar<FichierFenetre.getInterfaceVariable().getNbreVariable();nroVar++) {
				   // Every page is given the same getTabVariable() result; the inner loop repeats
				   // the identical call.
				   NellePage.setListeVariable(FichierFenetre.getInterfaceVariable().getTabVariable());
			   }
			   FichierFenetre.getTabPage().add(NellePage);
		   }

      } 	catch (IOException exc) 	{
	  		System.err.println("Erreur lecture des données");
	    }
    }

    public void LectureMemoGrandeurs()
    { // création des variables déclarée dans le fichier MEMO Grandeurs
	try (FileReader fluxLectureTexte = new FileReader(cheminEntree)) {
		BufferedReader tamponLecture = new BufferedReader(fluxLectureTexte);
		StringTokenizer st;
		String ligne;
		StringTokenizer LectureMemo;
		String Parametre;
		String Exp;
    	int NbreLigne = 0;

        // réinitialisation du tableau des paramètres
        FrameMDI.TabParametre.clear();

        // procédure de dimensionnement et de recherche du nombre de paramètre
		while ((ligne =tamponLecture.readLine()) != null) {
			st = new StringTokenizer(ligne);
			// Scrutation des lignes sélectionnées
			if (st.countTokens()==3) {
				String FirstElt = new String(st.nextToken());
				if (FirstElt.substring(0,1).compareTo("£")==0) {
					NbreLigne=Integer.parseInt(FirstElt.substring(1));
					if (st.nextToken().compareTo("MEMO")==0 && st.nextToken().compareTo("GRANDEURS")==0) {
						// The header count includes lines starting with an apostrophe, so those
						// lines are read and skipped within the count.
						for (int i=0; i < NbreLigne; i++) {
						    LectureMemo = new StringTokenizer(tamponLecture.readLine(),"=");
		  					if (LectureMemo.countTokens()>0) {
		  						Parametre = new String(LectureMemo.nextToken().trim());
		  						if (Parametre.substring(0,1).compareTo("'") != 0) {  // ignorer les lignes commençant par une apostrophe
                                    // traitement de la nouvelle variable
                                    OutilsVariable Traitement = new OutilsVariable();
                                    Traitement.setTableauVariable(FichierFenetre.getInterfaceVariable().getTabVariable());
		    					    // ajout de la valeur correspondant à l'expression
                                    ExisteVariable Test = new ExisteVariable();

		    						// A non-skipped line must contain '=', because countTokens
		    						// only guarantees the name token and nextToken throws
		    						// otherwise.
		    						Exp = LectureMemo.nextToken().toString();
		    						// Only the part before the first '_' is kept, for example
		    						// "9.81_x" becomes "9.81". Double.parseDouble ignores
		    						// surrounding whitespace, so Exp needs no trim.
		    						if (Exp.contains("_")) {   // suppression de la fin de chaîne à partir de '_'
                                      Exp=Exp.substring(0,Exp.indexOf("_"));
		    						}

 		    	    				// The existence test uses the converted name, and a new
 		    	    				// parameter is created with the converted name too.
 		    	    				if (Test.VerificationExistenceVariable(AffectationLettreGrecque(Parametre),FichierFenetre.getInterfaceVariable().getTabVariable())==false) {
 		    	    				 // si la variable en question n'existe pas il s'agit d'un paramètre
		    					     CreationNouveauParametre(AffectationLettreGrecque(Parametre),Double.parseDouble(Exp));
		    					    }
		    	    				else {
		    	    				 Traitement.setVariableEnCours(FichierFenetre.getInterfaceVariable().getElementVariable(Test.getNroVariable()));
                                     Traitement.setTableauVariable(FichierFenetre.getInterfaceVariable().getTabVariable());
                                     Traitement.setNombrePage(FichierFenetre.getInterfaceVariable().getNbrePage());
		    				 		// Genre 1 is evaluated as a function and genre 2 as a
		    				 		// differential. Any other genre leaves the variable's values
		    				 		// as they were, but the table is still written back.
		    				 		switch (Test.getGenreVariable()) {
		    		      			case 1 : Traitement.CalculFonctionVar(Exp); break;
            						case 2 : Traitement.CalculDiffVar(Exp); break;
											 }
            			            FichierFenetre.getInterfaceVariable().setTabVariable(Traitement.getTableauVariable());
		    				        }
                        }
		    				}
		    			}
					}
		       	}
			}
		}
	}
	catch (IOException exc) 	{ System.err.println("Erreur lecture Mémo grandeurs"); }
}
    private void EnregistrementConstante(BufferedWriter Sortie,int NbreConstant) throws IOException
	{
	  try {
             	   // The sections follow a fixed order: name, unit, meaning, format, precision.
             	   // Each header repeats the constant count.
             	   Sortie.write("£"+NbreConstant+" NOM CONST");Sortie.newLine();
             	   for (int i=0;i < NbreConstant;i++) { // nombre de variables par page
             	       ClassVariable Constante =FichierFenetre.getInterfaceVariable().getElementConstante(i);
              	       Sortie.write(Constante.getNomVariable().trim());Sortie.newLine();
               	   }
             	   Sortie.write("£"+NbreConstant+" UNITE CONST");Sortie.newLine();
             	   for (int i=0;i < NbreConstant;i++) { // nombre de variables par page
             	       ClassVariable Constante = FichierFenetre.getInterfaceVariable().getElementConstante(i);
              	       Sortie.write(Constante.getUniteVariable().trim());Sortie.newLine();
               	   }
                  Sortie.write("£"+NbreConstant+" SIGNIF CONST");Sortie.newLine();
             	   for (int i=0;i < NbreConstant;i++) { // nombre de variables par page
                      ClassVariable Constante = FichierFenetre.getInterfaceVariable().getElementConstante(i);
                       Sortie.write(Constante.getCommentaire());Sortie.newLine();
                   }
                   Sortie.write("£"+NbreConstant+" FORMAT CONST");Sortie.newLine();
                   for (int i=0;i < NbreConstant;i++) { // nombre de variables par page
                      FichierFenetre.getInterfaceVariable().getElementConstante(i);
                      // The format is always written as "0", whatever the constant holds.
                      Sortie.write(new String("0"));Sortie.newLine();
                   }
                   Sortie.write("£"+NbreConstant+" PRECISION CONST");Sortie.newLine();
             	   for (int i=0;i < NbreConstant;i++) { // nombre de variables par page
             	       ClassVariable Constante =FichierFenetre.getInterfaceVariable().getElementConstante(i);
              	       Sortie.write(Integer.toString(Constante.getPrecisionVariable()));Sortie.newLine();
               	   }
	      }
	  catch (IOException ioex) {ioex.printStackTrace(); throw ioex;}
	}

	public void EnregistrementPage(BufferedWriter Sortie,int NroPage) throws IOException {
		try {
			Sortie.write("£1 PAGE COMMENT");Sortie.newLine();Sortie.newLine();
			// Rows are as many as the longest variable on this page. For example, with 10, 12 and
			// 8 values the header is "&12 VALEUR VAR" followed by 12 rows.
			int NbreVar = FichierFenetre.getInterfaceVariable().getNbreVariableExp();
			int NbreMax=0;
			for(int i=0;i<NbreVar;i++) {  // retourne le nombre max pour cette page
                NbreMax = Math.max(NbreMax,FichierFenetre.getInterfaceVariable().getElementVariableExp(i).getNbreValeur(NroPage));
            }
  	        Sortie.write("&" + Integer.toString(NbreMax) +" VALEUR VAR");Sortie.newLine();
			for (int nroValeur=0;nroValeur < NbreMax;nroValeur++) {
					 StringBuffer TamponValeur = new StringBuffer();
					 for( int nroVar=0;nroVar<NbreVar;nroVar++) {
					      // Each value is followed by one space, so every row ends with a trailing
					      // space. A missing or empty value is written "NaN", which the import reads
					      // back as an empty value, so the columns stay aligned.
					      ClassVariable VarExp = FichierFenetre.getInterfaceVariable().getElementVariableExp(nroVar);
					      TamponValeur.append((nroValeur < VarExp.getNbreValeur(NroPage) && VarExp.getValeurNotNull(NroPage,nroValeur) ? VarExp.getStrValeur(NroPage,nroValeur) : "NaN") + " ");
				     }
				     Sortie.write(TamponValeur.toString());Sortie.newLine();
				}
				int NbreConstant = FichierFenetre.getInterfaceVariable().getNbreConstante();
				if (NbreConstant > 0) {
					Sortie.write("&" + Integer.toString(NbreConstant) +" VALEUR CONST");Sortie.newLine();
					for( int nroConstant=0;nroConstant<NbreConstant;nroConstant++) {
					     // Only the value at index 0 of this page is written for each constant.
					     Sortie.write(FichierFenetre.getInterfaceVariable().getElementConstante(nroConstant).getValeurFormate(NroPage,0));
					     Sortie.newLine();
					}
				}
			}
		  catch (IOException ie) {ie.printStackTrace(); throw ie;}
		}

public void EnregistrementEditeur(BufferedWriter Sortie,int NombreVariable) throws IOException {
	 try {
		 int LigneEditeur=0;
		 // The first pass counts the lines so that the header equals the number written by the
		 // second pass. Both passes must use the same test; only variables with an expression are written.
		 for( int nroVar=0;nroVar<NombreVariable;nroVar++) {
             ClassVariable Var = FichierFenetre.getInterfaceVariable().getElementVariableExp(nroVar);
             if (Var.getExpression(0).length()>0) { LigneEditeur=LigneEditeur+1; }
		}
    Sortie.write("£"+Integer.toString(LigneEditeur)+" MEMO GRANDEURS");Sortie.newLine();
    for( int nroVar=0;nroVar<NombreVariable;nroVar++) {
    	    ClassVariable Var =FichierFenetre.getInterfaceVariable().getElementVariableExp(nroVar);
    	    if (Var.getExpression(0).length()>0) {
     	    Sortie.write(AffectationLettreGrecque(Var.getNomVariable()) +"="+Var.getExpression(0));
      	    Sortie.newLine();
      	    }
 		}
}
catch (IOException ie) {ie.printStackTrace(); throw ie;}
}

///////////////// enregistrement des infos dans le fichier de sortie
// nom des variables
private void saveNomVariable(BufferedWriter tampon,int nbreVar) throws IOException {
	for(int i=0;i < nbreVar;i++) { // nombre de variables par page
		// appel de l'objet
		ClassVariable var = FichierFenetre.getInterfaceVariable().getElementVariableExp(i);
		tampon.write(AffectationLettreGrecque(var.getNomVariable().trim()));
		tampon.newLine();
	}
 }
// genre des variables
private void saveGenreVariable(BufferedWriter tampon,int nbreVar) throws IOException {
	for(int i=0;i < nbreVar;i++) { // nombre de variables par page
       ClassVariable Var =FichierFenetre.getInterfaceVariable().getElementVariableExp(i);
       tampon.write(Integer.toString(Var.getgenreVariable()));
       tampon.newLine();
	}
 }

// enregistrement des Unité de variables
private void saveUniteVariable(BufferedWriter tampon,int nbreVar) throws IOException {
	for(int i=0;i < nbreVar;i++) { // nombre de variables par page
		// appel de l'objet
		ClassVariable Var = FichierFenetre.getInterfaceVariable().getElementVariableExp(i);
		tampon.write(Var.getUniteVariable().trim());
		tampon.newLine();
	}
}
// format d'enregistrement des variables
private void saveFormatVariable(BufferedWriter tampon,int nbreVar) throws IOException {
	for(int i=0;i < nbreVar;i++) { // nombre de variables par page
       FichierFenetre.getInterfaceVariable().getElementVariableExp(i);
       // The format is always written as "0" for every variable.
       tampon.write(new String("0"));
       tampon.newLine();
	}
}

// précision des variables
private void savePrecisionVariable(BufferedWriter tampon,int nbreVar) throws IOException {
	for(int i=0;i < nbreVar;i++) { // nombre de variables par page
		// appel de l'objet
		ClassVariable Var = FichierFenetre.getInterfaceVariable().getElementVariableExp(i);
        tampon.write(Integer.toString(Var.getPrecisionVariable()));
        tampon.newLine();
    }
}

// commentaire des variables (zone signification)
private void saveInfoVariable(BufferedWriter tampon,int nbreVar) throws IOException {
	for(int i=0;i < nbreVar;i++) { // nombre de variables par page
		// appel de l'objet
		ClassVariable Var = FichierFenetre.getInterfaceVariable().getElementVariableExp(i);
		tampon.write(Var.getCommentaire().trim());
		tampon.newLine();
	}
 }

	public void EnregistrementRegressi() {
		// écriture du fichier de sauvegarde
		try {
			// The tables are initialised before the variable count is taken below.
			FichierFenetre.getInterfaceVariable().InitialisationTabs();
			// FileWriter truncates the file this object reads from before anything is written.
			FileWriter FluxEcritureTexte = new FileWriter(cheminEntree);
			try (BufferedWriter TamponSortie = new BufferedWriter(FluxEcritureTexte)) {
			// Ecriture des premieres informations relatives au fichier
			TamponSortie.write("EVARISTE REGRESSI WINDOWS 1.0");TamponSortie.newLine();
			// enregistrement des noms de variables
			int NbreVar = FichierFenetre.getInterfaceVariable().getNbreVariableExp();
			// Header counts are followed by exactly that many lines, one per variable, in the same
			// variable order for every section.
			TamponSortie.write("£" + NbreVar + " NOM VAR");TamponSortie.newLine();
			saveNomVariable(TamponSortie, NbreVar);
			TamponSortie.write("£" +NbreVar+ " GENRE VAR");TamponSortie.newLine();
			saveGenreVariable(TamponSortie,NbreVar);
			TamponSortie.write("£" +NbreVar+ " UNITE VAR");TamponSortie.newLine();
			saveUniteVariable(TamponSortie,NbreVar);
			TamponSortie.write("£" +NbreVar+ " FORMAT VAR");TamponSortie.newLine();
			saveFormatVariable(TamponSortie,NbreVar);
			TamponSortie.write("£" +NbreVar+ " PRECISION VAR");TamponSortie.newLine();
			savePrecisionVariable(TamponSortie,NbreVar);
			// après les précisions => Enregistrement des significations des variables
			TamponSortie.write("£" +NbreVar+ " SIGNIF VAR");TamponSortie.newLine();
			saveInfoVariable(TamponSortie,NbreVar);
			// => puis la boite Editeur
			EnregistrementEditeur(TamponSortie,NbreVar);
			// puis les constantes
			int NbreConstant = FichierFenetre.getInterfaceVariable().getNbreConstante();
			// enregistrement des constantes après l'éditeur
			if (NbreConstant>0) {EnregistrementConstante(TamponSortie,NbreConstant);}
			// enregistrement des pages et des valeurs correspondante pour les variables de genre 0
			for (int nroPage=0;nroPage<FichierFenetre.getTabPage().size();nroPage++) {
			    EnregistrementPage(TamponSortie,nroPage);
			}
            TamponSortie.flush();
			}
		} catch (IOException ex){
	      ex.printStackTrace();
	      JOptionPane.showMessageDialog(null, "Erreur d'enregistrement : " + ex.getMessage());
        }
	}


public String AffectationLettreGrecque(String LettreGrecque)
    {
      StringBuffer NewLettre = new StringBuffer();
      for (int NroChar=0;NroChar < LettreGrecque.length();NroChar++) {
	   String Contenu =String.valueOf(LettreGrecque.charAt(NroChar));
	   StringBuffer temp = new StringBuffer();

    if (Contenu.compareTo("\uFFFD")==0) { temp.append('\u03c9'); }
    if (Contenu.compareTo("\u2026")==0) { temp.append('\u03C6'); }
    if (Contenu.compareTo("\u201e")==0) { temp.append('\u03B5'); }
    if (Contenu.compareTo("\u2020")==0) { temp.append('\u03B3'); }
    if (Contenu.compareTo("\u20ac")==0) { temp.append('\u03B1'); }
    if (Contenu.compareTo("\u0192")==0) { temp.append('\u03B4'); }
    if (Contenu.compareTo("\u2021")==0) { temp.append('\u03B7'); }
    if (Contenu.compareTo("\u201c")==0) { temp.append('\u03BE'); }
    if (Contenu.compareTo("\u0152")==0) { temp.append('\u03B8'); }

    // lettres bizarres
    if (Contenu.compareTo("\u03b7")==0) { temp.append('\u2021'); }
    if (Contenu.compareTo("\u0394")==0) { temp.append('\u2013'); }
    if (Contenu.compareTo("\u03a6")==0) { temp.append('\u2014'); }
    if (Contenu.compareTo("\u03c7")==0) { temp.append('\u201a'); }
    if (Contenu.compareTo("\u03be")==0) { temp.append('\u201c'); }
    if (Contenu.compareTo("\u03c8")==0) { temp.append('\u201d'); }
    if (Contenu.compareTo("\u03b5")==0) { temp.append('\u201e'); }
    if (Contenu.compareTo("\u03b3")==0) { temp.append('\u2020'); }
    if (Contenu.compareTo("\u03b6")==0) { temp.append('\u2022'); }
    if (Contenu.compareTo("\u03c6")==0) { temp.append('\u2026'); }
    if (Contenu.compareTo("\u03c0")==0) { temp.append('\u2039'); }
    if (Contenu.compareTo("\u03b1")==0) { temp.append('\u20ac'); }
    if (Contenu.compareTo("\u03b4")==0) { temp.append('\u0192'); }
    if (Contenu.compareTo("\u03b8")==0) { temp.append('\u0152'); }
    if (temp.length()==0) { temp.append(Contenu); }

   NewLettre.append(temp);
  }
 return NewLettre.toString();
}
        // procédure de creation d'un nouveau paramètre
        public void CreationNouveauParametre(String Nom,double Valeur)
	{
 	   // objet variable
 	   ClassVariable NelleVar = new ClassVariable();
       NelleVar.setNomVariable(Nom);
       NelleVar.setUniteVariable("");
       NelleVar.setPrecisionVariable(5);
       // Genre 5 marks a parameter. Like the constants of the variable list, it gets one page per
       // page of the document, each holding the parsed number.
       NelleVar.setGenreVariable(5);
	   for (int nroPage=0;nroPage<FichierFenetre.getInterfaceVariable().getNbrePage();nroPage++) {
	       // ajout d'une page dans cet objet et de la valeur correspondant à l'expression
	       NelleVar.addPage();
	       NelleVar.addValue(nroPage,Valeur);
	   }
       // ajout enfin d'une nouvelle variable dans les variables de cette page
 	   FichierFenetre.getInterfaceVariable().addElementTabVariable(NelleVar);
      }

      }
