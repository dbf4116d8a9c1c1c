package ATNT;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

//Cette classe permet d'importer et d'exporter des fichiers .txt
public class ClassTXT
{
    private File cheminEntree;
    private ClassFenetreFichier FichierFenetre;

  //Défini le type de séparateur
    private int Separation;
    /**
     * Any separator code other than SEPARATION_VIRGULE writes ';' (see EnregistrementTXT).
     */
    private int SEPARATION_VIRGULE=0;
    private int SEPARATION_POINTVIRGULE=1;

  //Défini le nombre de lignes total
    private int nbreLigneTotal=0;

  //Défini le nombre de lignes contenant des valeurs
    private int nbreLigneValeurs=0;

  //Défini le nombre de lignes contenant des commentaires
    private int nbreLigneCommentaires=0;

  //Défini le nombre de variables (colonnes de valeurs)
    private int nbreVariables=0;

  //Défini le nombre de lignes vierges
    private int nbreLigneVierges=0;

  //Défini le nom du fichier avec son chemin
  // <-- cheminEntree
    public void setCheminEntree(File NomCheminEntree)
    {
        cheminEntree=NomCheminEntree;
    }

  //Défini la fenêtre en cours
  // <-- FichierFenetre
    public void setFichierFenetre(ClassFenetreFichier FichierEnCours)
    {
        FichierFenetre=FichierEnCours;
    }

  //Défini le type de séparateur du fichier TXT
  // <-- NroSeparation
    public void setSeparation(int NroSeparation)
    {
        Separation=NroSeparation;
    }

  //Fournir des détails du fichier: nombre de lignes vierges, de commentaires, de valeurs et nombre de variables
    public void detailFichiers()
    {
      try
      {
          //on ouvre en lecture le fichier dont le nom (avec son chemin) est contenu dans cheminEntree
          FileReader fluxLectureTexte=new FileReader(cheminEntree);

          //on lit un caractère à la fois, mais plus efficacement en ajoutant un tampon de lecture
          BufferedReader tamponLecture=new BufferedReader(fluxLectureTexte);

          // The counters are reset so that calling this again on another file does not add to the
          // previous counts.
          nbreLigneTotal=0;
          nbreLigneValeurs=0;
          nbreLigneCommentaires=0;
          nbreVariables=0;
          nbreLigneVierges=0;
          int i=0;
          try
          {
              String ligne;
            // Each line falls into one class. An empty or whitespace-only line is blank. A line
            // whose first token parses as a number is a value line. Any other line is a comment.
            // Only the first token is tested, so "12 abc" counts as a value line.
            while ((ligne=tamponLecture.readLine())!=null)//lecture jusqu'à la fin (=> readline() donne null)
            {
                nbreLigneTotal=nbreLigneTotal+1;
                // Tokens are split on whitespace only, not on ',' or ';'.
                StringTokenizer st=new StringTokenizer(ligne);
                try
                {
                    if (ligne.isEmpty()==true)//si la ligne est vierge
                    {
                        nbreLigneVierges=nbreLigneVierges+1;
                    }
                    else if(st.hasMoreTokens())//s'il y a des mots dans la ligne
                    {
                        String mot=st.nextToken();
                        // A decimal comma is accepted. For example "1,5" is read as 1.5.
                        mot=mot.replace(",", ".");//convertissement de la ',' en '.' pour la conversion en double
                        Double.parseDouble(mot);
                        nbreLigneValeurs=nbreLigneValeurs+1;
                        // The variable count comes from the first value line only: the remaining
                        // tokens plus the one already read. Example: "1,5 2 3" gives 3 variables.
                        if (nbreLigneValeurs==1){nbreVariables=st.countTokens()+1;}
                    }
                    else{nbreLigneVierges=nbreLigneVierges+1;}//ligne ne contenant que des espaces
                }
                catch(NumberFormatException e)// si on a une erreur c'est qu'on lit du texte et donc une ligne de commentaire
                {
                    nbreLigneCommentaires=nbreLigneCommentaires+1;
                }
            }
          }
          catch(IOException ex) { ex.printStackTrace(); }
          finally { try { tamponLecture.close(); } catch(IOException ex) { ex.printStackTrace(); } }
      }
      catch(FileNotFoundException ex) { ex.printStackTrace(); }
    }

  //création de variables après lecture dans le fichier
  // <-- (ligne, index)
  public void creationVariable(String ligne, int index)
  {
    // Index 0 means a names line and index 1 means a units line. Any other index does nothing.
    StringTokenizer st=new StringTokenizer(ligne);
    switch(index)
    {
      case 0://nom de variable
        //Création de la première page
          ClassPage NellePage=new ClassPage();
          // Variables are attached to the page at index 0, which is the page just created only if
          // the page list was empty.
          FichierFenetre.getTabPage().add(NellePage);
          FichierFenetre.getInterfaceVariable().setNbrePage(FichierFenetre.getTabPage().size());

            while(st.hasMoreTokens())
            {//création de variable
                String strNomVar=(st.nextToken()).toString();
                ClassVariable NouvelVar=new ClassVariable();
                NouvelVar.setNomVariable(strNomVar);//On nomme la variable
                NouvelVar.addPage();
                NouvelVar.setGenreVariable(0);//On défini la variable comme variable de valeurs
                NouvelVar.setPrecisionVariable(5);//Défini la précision d'affichage des valeurs
                FichierFenetre.getInterfaceVariable().addElementTabVariable(NouvelVar);//Ajout dans la liste des variables
                FichierFenetre.getTabPage().get(0).addVariable(NouvelVar);//Ajout dans la liste des variables de la page 1
            }
      break;
      case 1://unités de variable
        int nroVarUnit=0;
          while(st.hasMoreTokens())
          {//lecture des unités de variables
            // The unit at token position i goes to the variable at position i, so there must be at
            // least as many variables as unit tokens.
            ClassVariable VarEnCours=FichierFenetre.getInterfaceVariable().getElementVariable(nroVarUnit);
            String Unite=(st.nextToken()).toString();
            VarEnCours.setUniteVariable(Unite);
            nroVarUnit++;
          }
      break;
    }
  }

  //Importation TXT à la chaine
    public void ImportTXT()
    {
        // The line counts must be known before reading. The file must hold all blank and comment
        // lines before all value lines. Example: names, units, one blank line, then 10 value lines
        // gives 3 text lines read first, then 10 value lines.
        detailFichiers();
      try
      {
            //on ouvre en lecture le fichier dont le nom (avec son chemin) est contenu dans cheminEntree
            FileReader fluxLectureTexte=new FileReader(cheminEntree);

            //on lit un caractère à la fois, mais plus efficacement en ajoutant un tampon de lecture
            BufferedReader tamponLecture=new BufferedReader(fluxLectureTexte);

            int i=0;
            int nbreLigneViergeLu=0;
            int nbreLigneCommentaireLu=0;
            int nbreTotalTexte=nbreLigneCommentaires+nbreLigneVierges;
            int nroIndex=0;//sert pour savoir quelle variable créer si commentaires entre variables et valeurs
          try
          {
            for(int k=0; k<nbreTotalTexte; k++)
            {
                String ligne;
                ligne=tamponLecture.readLine();

                if (ligne.isEmpty()==true){nbreLigneViergeLu=nbreLigneViergeLu+1;}//lecture de ligne vierge
                else
                {
                    StringTokenizer st=new StringTokenizer(ligne);
                    // Only a text line with exactly as many tokens as there are variables is used.
                    // The first such line names the variables and the second gives their units.
                    // Later ones are ignored because nroIndex is then 2 or more.
                    if(st.countTokens()==nbreVariables)//lecture du nom ou des unités de variables
                    {
                        creationVariable(ligne,nroIndex);//création et/ou nomage de(s) variable(s)
                        nroIndex=nroIndex+1;
                    }
                    nbreLigneCommentaireLu=nbreLigneCommentaireLu+1;//lecture d'un commentaire
                }
            }//fin de boucle lecture vierges et commentaires
            for(int j=0;j<nbreLigneValeurs;j++)
            {//lecture des lignes après commentaires et lignes vierges pour lire les valeurs
                String ligne;
                ligne=tamponLecture.readLine();
                int nroVar=0;
                StringTokenizer st=new StringTokenizer(ligne);
                while(st.hasMoreTokens())
                {
                    // Token i of a value line goes to variable i, on page 0.
                    ClassVariable VarEnCours=FichierFenetre.getInterfaceVariable().getElementVariable(nroVar);
                    String Valeur=(st.nextToken()).toString();
                    if(Valeur.contains(",")==true){Valeur=Valeur.replace(",", ".");}//convertissement de la virgule en point pour une bonne lecture des valeurs sur le type double
                    try { VarEnCours.addValue(0, Double.parseDouble(Valeur)); }//Ajout de valeur à la variable
                    catch(NumberFormatException e) { VarEnCours.addValueNull(0); }//valeur non numérique : case vide
                    nroVar++;
                }
            }
          }
          catch(IOException ex) { ex.printStackTrace(); }
          finally { try { tamponLecture.close(); } catch(IOException ex) { ex.printStackTrace(); } }
      }
      catch(FileNotFoundException ex) { ex.printStackTrace(); }
    }

  //Enregister un fichier .txt
    public void EnregistrementTXT()
    {
        //On créé le fichier texte
        try
        {
            // FileWriter replaces any existing content of the file.
            FileWriter FluxEcritureTexte=new FileWriter(cheminEntree);
            BufferedWriter TamponSortie=new BufferedWriter(FluxEcritureTexte);
            StringBuffer BufNom=new StringBuffer();
            //On défini le séparateur d'après le choix de séparation
            String Separateur;
                // With ',' as separator the values keep a decimal point. With ';' the decimal
                // point becomes a comma (see below).
                if (Separation==SEPARATION_VIRGULE) {Separateur=new String(",");}//Si le choix est ',' on utilise la ',' pour le séparateur des valeurs
                else {Separateur=new String(";");}//Sinon on utilise un ';'

            int NbreVar=FichierFenetre.getInterfaceVariable().getNbreVariable();//Stockage du nombre totale de variables
            int NbreValeurMax=0;//Initialisation du nombre de valeurs max pour la fin d'écriture des colonnes

            //On récupère le nom de toute les variables
            for(int i=0;i<NbreVar;i++)
            {
                ClassVariable Var=FichierFenetre.getInterfaceVariable().getElementVariable(i);//On récupère la variable en cours
                    if(i!=0){BufNom.append(Separateur);}//On insère le séparateur
                BufNom.append(Var.getNomUniteVariable());//On place dans le buffer le nom de la variable concaténé avec son unité
              // The number of written rows is the largest value count among all variables.
              NbreValeurMax=Math.max(NbreValeurMax, Var.getNbreValeur(0));//Récupère le nombre maximum de valeurs
            }
            TamponSortie.write(BufNom.toString());//On écrit le buffer comoportant le nom de toutes les valeurs dans le fichier .txt
            TamponSortie.newLine();//On saute une ligne

            //On récupère les valeurs de chaque variables
            for(int nroValeur=0;nroValeur<NbreValeurMax;nroValeur++)
            {
                StringBuffer BufValeur=new StringBuffer();
                for(int i=0;i<NbreVar;i++)
                {
                    if(i!=0){BufValeur.append(Separateur);}//On insère le séparateur
                    ClassVariable Var=FichierFenetre.getInterfaceVariable().getElementVariable(i);//On récupère la variable en cours
                    // A variable with fewer values leaves an empty field. Example: A with 3 values
                    // and B with 1 value, using ',', gives rows "a1,b1", "a2," and "a3,".
                    if(nroValeur>=Var.getNbreValeur(0)){BufValeur.append("");}//si il n'y a plus de valeurs, on fait une non-valeur pour cette variable
                    else
                    {
                        String ValeurStr=Var.getStrValeur(0, nroValeur);//On récupère la valeur en cours de la variable
                        if(Separation==SEPARATION_POINTVIRGULE)//si l'on utilise le séparateur ';'
                            if(ValeurStr.contains("."))//si la valeur contient un point
                                ValeurStr=ValeurStr.replace(".", ",");
                        BufValeur.append(ValeurStr);//On concatène la valeur à la suite du buffer
                    }
                }
                TamponSortie.write(BufValeur.toString());//on écrit les valeurs sur la ligne en cours
                TamponSortie.newLine();//on saute une ligne
            }
            TamponSortie.flush();//On scelle le buffer
            TamponSortie.close();//Fermeture du fichier
        }
        catch(IOException ex){ex.printStackTrace();}
    }
}
