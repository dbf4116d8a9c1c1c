package ATNT;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ClassCSV {

	private File cheminEntree;

	/*
	 * Référence à la classe sur qui possède les informations de la page
	 * courante
	 */
	private ClassFenetreFichier FichierFenetre;

	/*
	 * si 0 séparation par , si 1 séparation par ;
	 */
	private int Separation;

	private int SEPARATION_VIRGULE = 0;
	private int SEPARATION_POINTVIRGULE = 1;

	public void setCheminEntree(File NomCheminEntree) {
		cheminEntree = NomCheminEntree;
	}

	/**
	 * 
	 * Permet la réception d'un pointeur de la fenêtre en cours
	 * 
	 * @param FichierEnCours
	 */
	public void setFichierFenetre(ClassFenetreFichier FichierEnCours) {

		FichierFenetre = FichierEnCours;
	}

	/**
	 * Choix du séparateur : 0 virgule, 1 point-virgule
	 * 
	 */
	public void setSeparation(int NroSeparation) {

		Separation = NroSeparation;
	}

	public void ImportCSV() throws IOException {

		// Variable qui servira à indiquer quelle type d'info est dans ma ligne
		// le type de la ligne peut être :
		// 0 Entete première ligne
		// 1 Unite deuxième ligne
		// 2 Valeurs ligne courante >= 2

		try {
			// ouverture en lecture
			FileReader fluxLectureTexte = new FileReader(cheminEntree);
			// Création du tampon de lecture, fermé en fin de lecture
			try (BufferedReader tamponLecture = new BufferedReader(fluxLectureTexte)) {
			// *** Déclaration
			String ligne;
			String[] st;
			int i = 0;
			//
			// Lecture du tampon de 'lecture
			while ((ligne = tamponLecture.readLine()) != null) {
				// Analyse des mots de la ligne*
				// le découpage étant fait ici, il prend bien les
				// nouvelles lignes ; un champ vide garde sa place
				st = ligne.split(",", -1);

				// Only the value 1 selects ';' when reading. Any other value keeps ','.
				if (Separation == 1) {
					st = ligne.split(";", -1);
				}

				// Line 0 holds the names and line 1 the units. After that i stays at 2, so every
				// further line is a row of values.
				switch (i) {
				// Cas de la première ligne
				case 0:
					// Création d'un nouvel objet page
					FichierFenetre.getTabPage().add(new ClassPage());
					FichierFenetre.getInterfaceVariable().setNbrePage(FichierFenetre.getTabPage().size());
					for (String Nom : st) {
						// On créait une variable que l'on va remplir tant que
						// t'y a des mots
						ClassVariable NouvelVar = new ClassVariable();
						// L'objet nouvelle variable est prêt à être renseigner
						NouvelVar.setNomVariable(Nom);
						// Ajout d'une page à la variable
						NouvelVar.addPage();
						// L'information qui suit l'entête est l'unité
						// Le genre de la variable est 0
						NouvelVar.setGenreVariable(0);
						// la précision est de 5 par defaut

						NouvelVar.setPrecisionVariable(5);
						// J'ajoute mon objet variable à mon interface des
						// variables
						FichierFenetre.getInterfaceVariable().addElementTabVariable(
								NouvelVar);
						// J'indique à l'objet page que je l'ai crée quelles
						// sont ses variables en ajoutant mon objet "variable"
						// à mon objet page
						FichierFenetre.getTabPage().get(0).addVariable(NouvelVar);

					}
					i++;
					break;
				case 1:
					// Units are matched to variables by position, in the order the header line
					// added them.
					int nroVarUnit = 0;
					for (String Unite : st) {

						// Récupération d'une variable dans mon interface
						// où sont stockées mes variables
						ClassVariable VarEnCours = FichierFenetre.getInterfaceVariable()
								.getElementVariable(nroVarUnit);

						VarEnCours.setUniteVariable(Unite);

						nroVarUnit++;
					}
					i++;
					break;
				default:
					// Field k of each row goes to variable k and is appended to page 0.
					int nroVar = 0;
					for (String Valeur : st) {

						// Récupération d'une variable dans mon interface
						// où sont stockées mes variables
						ClassVariable VarEnCours = FichierFenetre.getInterfaceVariable()
								.getElementVariable(nroVar);
						// Si la valeur utilise une virgule décimale
						if (Valeur.contains(",")) {
							// on la remplace par un point avant de la parser
							Valeur = Valeur.replace(",", ".");
						}

						// Le premier 0 correspond a la ligne 0 ; un champ vide est une case vide (NaN)
						VarEnCours.addValue(0, Valeur.isEmpty() ? Double.NaN : Double.parseDouble(Valeur));

						nroVar++;
					}
					break;
				}

			}

			}
		} catch (FileNotFoundException ex) {
			// A missing file prints a stack trace and is passed on to the caller.
			ex.printStackTrace();
			throw ex;
		}

	}

	public void EnregistrementCSV() {

		try {

			// FileWriter replaces any existing content of cheminEntree.
			FileWriter FluxEcritureTexte = new FileWriter(cheminEntree);

			// Création du tampon en sortie
			BufferedWriter TamponSortie = new BufferedWriter(FluxEcritureTexte);
			// Chaine qui va recevoir la ligne d'entete avec les noms des
			// variables
			StringBuffer BufNom = new StringBuffer();
			// et celle des unités, lue en seconde ligne par ImportCSV
			StringBuffer BufUnite = new StringBuffer();
			// Séparateur des champs
			String Separateur;
			// Détermination du type de séparation
			if (Separation == SEPARATION_VIRGULE) {

				Separateur = new String(",");

			} else {
				Separateur = new String(";");
			}

			int NbreVar = FichierFenetre.getInterfaceVariable().getNbreVariable();

			// Réccupération du nbre de valeurs max dans une ligne, il pourrait y
			// avoir des grosses lignes et d'autre ne sa taillant que
			// d'un point ; afin que le fichier soit bien rempli les petites
			// lignes doivent être complétées avec des champs vide
			int NbreValeurMax = 0;

			// On boucle sur tous les noms de variables
			// et on garde le plus grand nombre de valeurs

			// NbreVar = nombre de variable dans la page en cours
			for (int i = 0; i < NbreVar; i++) {

				// ON récupère une variable
				ClassVariable Var = FichierFenetre.getInterfaceVariable()
						.getElementVariable(i);

				// SI c'est pas la première insertion on met le séparateur
				if (i != 0) {
					BufNom.append(Separateur);
					BufUnite.append(Separateur);
				}
				// On ajoute le nom de la variable plus aucune valeur pour
				// l'instant
				BufNom.append(Var.getNomVariable());
				BufUnite.append(Var.getUniteVariable());

				/*
				 * On compare le nombre de valeurs de la variable à ce que
				 * l'on a de maximum pour l'instant
				 */
				NbreValeurMax = Math.max(NbreValeurMax, Var.getNbreValeur(0));
			}

			// On envoit la ligne des noms puis celle des unités
			TamponSortie.write(BufNom.toString());
			TamponSortie.newLine();
			TamponSortie.write(BufUnite.toString());
			TamponSortie.newLine();

			// Boucle sur le nombre de valeur
			// ON a au préalable trouvé le nbre de valeur max sur nos différentes
			// variables
			for (int nroValeur = 0; nroValeur < NbreValeurMax; nroValeur++) {

				StringBuffer BufValeur = new StringBuffer();

				for (int i = 0; i < NbreVar; i++) {

					// SI ce n'est pas le premier tour de boucle , on ajoute le
					// séparateur
					if (i != 0) {
						BufValeur.append(Separateur);
					}

					// ON récupère la variable d'indice i
					ClassVariable Var = FichierFenetre.getInterfaceVariable()
							.getElementVariable(i);

					// La variable n'a plus de valeur, on ajoute juste un
					// champ vide dans notre BufValeur
					if (nroValeur >= Var.getNbreValeur(0)) {
						// Only the separator is written, so a short middle column gives rows like
						// "1;;3".
						BufValeur.append("");
						// Sinon on ajoute la valeur
					} else {
						
						String ValeurStr = Var.getStrValeur(0, nroValeur);
						
						// The decimal point becomes a comma only with ';', to mirror the import.
						// With ',' it must stay a point, or the value would split into two fields.
						if (Separation == SEPARATION_POINTVIRGULE) {

							if (ValeurStr.contains(".")) {
								ValeurStr = ValeurStr.replace(".", ",");
							}
						}
						BufValeur.append(ValeurStr);
					
					}

				}

				TamponSortie.write(BufValeur.toString());
				// Fin de ligne
				TamponSortie.newLine();

			}

			TamponSortie.flush();
			// Fermeture du tampon de sortie
			TamponSortie.close();

		} catch (IOException ex) {
			// Write errors are printed, not passed to the caller.
			ex.printStackTrace();
		}

	}

}
