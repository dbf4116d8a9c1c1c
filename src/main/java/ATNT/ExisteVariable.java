package ATNT;

import java.util.ArrayList;

/**
 * <p>Title: ExisteVariable</p>
 * <p>Description: Output: NroVariable= No de la variable si existe déja
 *                 GenreVariable = genre de la variable trouvée</p>
 */

public class ExisteVariable {
 private ArrayList<ClassVariable> ListeVariable;
 private int NroVariable;
 private int GenreVariable;
 private ClassVariable Variable;


 /**
  * The loop does not stop at the first match, so with duplicate names the last match sets the
  * index, genre and variable.
  */
 boolean VerificationExistenceVariable( String nomRecherche, ArrayList<ClassVariable> arrayListe){
 boolean ExisteDeja = false;
 ListeVariable= arrayListe;
 int i;

  // The result fields are not reset, so after a failed search the getters still return the
  // previous match.
  for (i=0; i < ListeVariable.size();i++)
  {
   ClassVariable VarEnCours = ListeVariable.get(i);

   if (VarEnCours.getNomVariable().compareTo(nomRecherche)==0) // la variable est déja présente ds la liste
   {ExisteDeja = true;
    NroVariable = i;
    GenreVariable = VarEnCours.getgenreVariable();
    Variable = VarEnCours;
    }
  }
  return ExisteDeja;
 }

 public int getNroVariable() {
  return NroVariable;
 }

 public int getGenreVariable() {
  return GenreVariable;
 }

 public ClassVariable getVariable() {
  return Variable;
 }
}
