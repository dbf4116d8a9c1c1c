package ATNT;

/**
 * Plain holder for a recently opened file. Fields stay null or 0 until set.
 */
public class ClassFichierRecent
{
   /*
   * getDateLecture()
   * @return : Renvoie la date de dernière lecture du fichier.
   */
    public String getDateLecture()
    {
        // Returns the long in decimal, so "0" if the date was never set.
        return Long.toString(DateLecture);
    }

   /*
   * getNom()
   * @return : Nom du fichier.
   */
    public String getNom() 
    { 
        return Nom; 
    }

   /*
   * getEmplacement()
   * @return : L'emplacement du fichier sur le disque, sans espaces en début et fin.
   */
    public String getEmplacement() 
    {
        // Throws NullPointerException if setEmplacement was never called.
        return Emplacement.trim(); 
    }

   /*
   * setDateLecture(long dateLecture)
   * @param : dateLecture : Date de dernière lecture du fichier.
   */   
    public void setDateLecture(long dateLecture)
    {
        this.DateLecture = dateLecture;
    }

   /*
   * setNom(String NomFichier)
   * @param : NomFichier : Nom du fichier.
   */
    public void setNom(String NomFichier)
    {
        this.Nom = NomFichier;
    }

   /*
   * setEmplacement(String Chemin)
   * @param : Chemin : Chemin d'accès au fichier.
   */
    public void setEmplacement(String Chemin)
    {
        this.Emplacement = Chemin;
    }
        
    private String Nom;
    private long DateLecture;
    private String Emplacement;
}
