/*
 * Holds one variable as a list of numbered pages of values (ClassValeurs), with per-page lists of
 * minimum, maximum, step count and expression kept beside them. The page-adding and removing
 * methods grow or shrink all these lists together, so a page index can be used with each of them.
 * Value access is passed on to the page at the given index. The formatting methods share a single
 * DecimalFormat whose separator is set to '.' in the constructor, so a pattern one of them applies
 * stays in place for later calls.
 */
package ATNT;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Une variable contient soit une liste de valeurs, soit une expression mathematique*/
public class ClassVariable 
{    
    public ClassVariable()
    {        
        // Starts with no pages, but expression already gets one entry, so expression always holds
        // one element more than the per-page lists; removePage relies on this offset.
        page = new ArrayList();       
        // Forces '.' as decimal separator so formatted output does not depend on the default
        // locale.
        formatSymbole.setDecimalSeparator('.');        
        fp.setDecimalFormatSymbols(formatSymbole);
        valeurMin = new ArrayList();
        valeurMax = new ArrayList();
        nombreValeur = new ArrayList();
        expression = new ArrayList();
        expression.add("");
    }	    
    
    final public void addExpression(String strExpression)
    {
        // Appends an expression without creating a page, which shifts the one-extra-entry relation
        // between expression and page.
        expression.add(strExpression);
    }
    
    final void addPage()
    /**creation d'une nouvelle page pour une valeur*/
    {
        // Also appends default entries (0., 0., 0, "") to the parallel lists so every list can
        // still be read at the new page's index.
        ClassValeurs newPage;
        int nbrePage = page.size();
        newPage = new ClassValeurs();
        // Numbers the new page from one: with two existing pages the new one gets number 3.
        newPage.setNroPage(nbrePage+1);
        page.add(newPage); 
        valeurMin.add(0.);
        valeurMax.add(0.);
        nombreValeur.add(0);
        expression.add("");
    }
    
    final void addPages(int nbrePages)
    /**ajout de nbre pages*/
    {
        // Both branches give page.size(), so numbering continues from the current count: with 2
        // pages and nbrePages = 3 the new pages are numbered 2, 3 and 4.
        int min = page.size()==0?0:page.size();
        for(int i=min;i<min+nbrePages;i++)
        {
            ClassValeurs newPage = new ClassValeurs();
            newPage.setNroPage(i);
            page.add(newPage);
            valeurMin.add(0.);
            valeurMax.add(0.);
            nombreValeur.add(0);
            expression.add("");
        }
    }
    
    final void addValue(int nroPage,double val)
    /**ajoute une valeur à une page*/
    {        
        page.get(nroPage).AjouterUneValeur(val);
    }
    
    final void addValueNull(int nroPage)
    /**ajoute une valeur null à une page*/
    {        
        page.get(nroPage).AjouterUneValeurNull();
    }
    
    final void addValue(int nroPage,int index,double val)
    /**ajoute une valeur à une page a un index donne*/
    {
        page.get(nroPage).AjouterUneValeur(index,val);
    }
    
    final void addValue(int nroPage,int index,String valeurStr)
    {
        page.get(nroPage).AjouterUneValeur(index, valeurStr);
    }
    
    public void addValues(ArrayList<Double> listeValeurs,int nropage)
    {
        for(int i=0;i<listeValeurs.size();i++)
        {
            page.get(nropage).AjouterUneValeur(listeValeurs.get(i).doubleValue());
        }
    }
    
    final void setValue(int nPage,int index, double val)
    {        
        page.get(nPage).ChangerValeur(index, val);
    }
    
    final void setValue(int nroPage,int index, String valeurStr)
    {
        page.get(nroPage).ChangerValeur(index, valeurStr);
    }
    
    final void clearValues(int nroPage)
    /**efface les valeurs pour une page*/
    {
        page.get(nroPage).EffacerToutesValeurs();
    }
    
    final void removeValue(int nPage,int index)
    /**effacer la valeur d'index de la page nPage*/
    {        
        ClassValeurs pageEnCours = page.get(nPage);
        // An index at or past the page's value count is ignored, so nothing is removed and no
        // error is raised.
        if(index < pageEnCours.getNombreValeurs())
        {
            pageEnCours.EffacerUneValeur(index);
        }          
    }
    
    final void removePage(int index)
    /**effacer une page a l index donne*/
    {        
        // Removing shifts later pages down one place; the loop then renumbers each page to its new
        // list position, zero-based.
        page.remove(index);
        ClassValeurs pageEnCours;
        //mise à jour des index des pages
        for(int i=0;i<page.size();i++)
        {
            pageEnCours=page.get(i);
            if(i!=pageEnCours.getNroPage())
                pageEnCours.setNroPage(i);
        }
        valeurMin.remove(index);
        valeurMax.remove(index);
        nombreValeur.remove(index);
        // Uses index+1 because expression carries the extra leading entry created in the
        // constructor.
        expression.remove(index+1);
    }
    
    final  String getCommentaire()
    {
        // Replaces a null comment with "" on first read, so callers always get a non-null string.
        if(commentaire==null)
            commentaire = "";
        return(commentaire);
    }
    
    final  String getExpression(int nroPage)
    {        
        return(expression.get(nroPage));
    }
    
    final List getListeExpression()
    {        
        return(expression);
    }
    
    final int getgenreVariable()
    {
        return(genreVariable);
    }
    
    final String getGenreVarStr()
    {
        String genre;
        // Maps the numeric kind code to a display label; codes outside 0 to 7 give "Inconnu".
        switch (genreVariable) 
        {
            case 0:
                genre = "var. exp.";
                break;

            case 1:
                genre = "Grand. calc.";
                break;

            case 2:
                genre = "D\u00e9riv\u00e9e";
                break;

            case 3:
                genre = "Integrale";
                break;

            case 4:
                genre = "Lissage";
                break;

            case 5:
                genre = "par. exp.";
                break;    

            case 6:
                genre = "var. texte";
                break;

            case 7:
                genre = "par. texte";
                break;

            default:
                genre = "Inconnu";
        }
        
        return(genre);
    }
    
    final int getNbrePage()
    {
        return(page.size());
    }
    
    final int getNbreValeur(int nPage)
    {
        int nbreValeurs = 0;
        ClassValeurs pageEnCours = page.get(nPage);
        // A page whose value list is null reports 0 values instead of failing.
        if(pageEnCours.getValeurs()!=null)
        {
            nbreValeurs = pageEnCours.getNombreValeurs();
        }
        return(nbreValeurs);
    }
    
    final String getNomVariable()
    {
        return(nomVariable);
    }
    
    final String getNomUniteVariable()
    {
        // Builds "name(unit)", for example "v" and "m/s" give "v(m/s)"; a null field is written as
        // the text "null" by StringBuffer.
        StringBuffer nomUnite = new StringBuffer();
        nomUnite.append(nomVariable);
        nomUnite.append("(");
        nomUnite.append(uniteVariable);
        nomUnite.append(")");
        
        return(nomUnite.toString());
    }
    
    final int getPrecisionVariable()
    {
        return(precisionVariable);
    }
    
    final int getnroEcriture()
    {
        return(nroEcriture);
    }
      
    final String getStrValeur(int nroPage,int index)
    {
        ClassValeurs pageEnCours = page.get(nroPage);
        return(pageEnCours.getStrValeur(index));
    }
    
    final String getUniteVariable()
    {
        return(uniteVariable);
    }
    
    final double getValeur(int nroPage,int ind)
    /**retourne la valeur d'index ind d'une page*/
    {
        ClassValeurs pageEnCours = page.get(nroPage);
        double valeurRetour = pageEnCours.getValeur(ind);
        return(valeurRetour);
    }
    
    final String getValeurFormate(int nroPage,int index)
    {
        ClassValeurs pageEnCours = page.get(nroPage);
        // Builds one optional fraction digit per unit of precision: precision 3 gives "###.###",
        // and with nroEcriture 0 it becomes "###.###E0" for scientific output.
        StringBuffer strPattern = new StringBuffer("###.");

        for(int i=0;i<precisionVariable;i++)
        {
            strPattern.append("#");
        }   
        if(nroEcriture == 0)
        {
            strPattern.append("E0");
        }
        fp.setMaximumFractionDigits(precisionVariable);
        // The applied pattern stays on the shared formatter, so it becomes the "normal" pattern
        // read by getVectorValeursFormat and getValeursFormat on their next call.
        fp.applyPattern(strPattern.toString());
        String StrValeur;
        Double valeurRetour = pageEnCours.getValeur(index);
        // A NaN value is shown as an empty string rather than as the formatter's NaN symbol.
        if(valeurRetour.isNaN())
        {
            StrValeur = "";
        }
        else
        {
            StrValeur = fp.format(new Double(valeurRetour));
        }
        return(StrValeur);
    }
    
    final double getValeurMax(int nroPage)
    {        
        return(valeurMax.get(nroPage));
    }
    
    final double getValeurMin(int nroPage)
    {        
        return(valeurMin.get(nroPage));
    }
    
    final void setValeurPas(int nroPage,int pas)
    {        
        // nombreValeur holds the step count of a page, used as the divisor in getValeurDn.
        nombreValeur.set(nroPage, pas);
    }
    
    final int getValeurPas(int nroPage)
    {        
        return(nombreValeur.get(nroPage));
    }
    
    final double getValeurDn(int nroPage)
    {
        // Step width is (max - min) / count, for example min 0, max 10 and count 5 give 2.0; with
        // the default count of 0 the double division gives Infinity, or NaN when max equals min.
        double dn = (valeurMax.get(nroPage)-valeurMin.get(nroPage))/nombreValeur.get(nroPage);
        return(dn);
    }
    
    final boolean getValeurNotNull(int nroPage,int index)
    /**retourne vrai si la valeur d'index donne n'est pas nulle*/
    {
        ClassValeurs pageEnCours = page.get(nroPage);
        return(pageEnCours.getValeurNotNull(index));
    }
    
    final ArrayList<Double> getValeurs(int nroPage)
    {
        ClassValeurs pageEnCours = page.get(nroPage);
        return(pageEnCours.getValeurs());
    }
    
    final Vector<Double> getVectorValeurs(int nroPage)
    {   
        ClassValeurs pageEnCours = page.get(nroPage);
        // Copies each value into a new Vector, so changing the returned Vector does not touch the
        // page's own list.
        Vector<Double> liste = new Vector(pageEnCours.getValeurs().size());
        for(int i=0;i<pageEnCours.getValeurs().size();i++)
        {
            liste.addElement(pageEnCours.getValeur(i));
        }
        return(liste);
    }
    
    final double[] getListeValeurs(int nroPage)
    {
        ClassValeurs pageEnCours = page.get(nroPage);
        return(pageEnCours.getListeValeurs());
    }
    
    final Vector<String> getVectorValeursFormat(int nroPage)
    {
        Vector<String> valeurFormate = new Vector<String>(0, 1);
        ClassValeurs pageEnCours = page.get(nroPage);
        // fp is shared by all formatting methods, so the limits set here stay in
        // effect for later calls.
        fp.setMaximumFractionDigits(precisionVariable);
        // Reads back the current pattern, which includes the fraction limit just set, so it can be
        // restored after values switch to the scientific pattern.
        String patternNormal = fp.toPattern();

        for(int i=0;i<pageEnCours.getValeurs().size();i++)
        {
            double valeurEnCours = pageEnCours.getValeur(i);
            if(Double.isNaN(valeurEnCours))
            {
                valeurFormate.addElement("");
            }
            else
            {
                // Zero and every negative value also take this branch. The "#.####E0"
                // pattern is used for that value only.
                if(valeurEnCours<0.01)
                {
                    fp.applyPattern("#.####E0");
                }
                else
                {
                    fp.applyPattern(patternNormal);
                }
                valeurFormate.addElement(fp.format(valeurEnCours).toString());
            }
        }
        // Restores the pattern in case the last value left the scientific one on the shared
        // formatter.
        fp.applyPattern(patternNormal);

        return valeurFormate;
    }
    
    final ArrayList<String> getValeursFormat(int nroPage)
    {
        ArrayList<String> valeurFormate = (ArrayList<String>)new ArrayList();
        ClassValeurs pageEnCours = page.get(nroPage);
        fp.setMaximumFractionDigits(precisionVariable);
        String patternNormal = fp.toPattern();

        for(int i=0;i<pageEnCours.getValeurs().size();i++)
        {
            double valeurEnCours = pageEnCours.getValeur(i);
            if(Double.isNaN(valeurEnCours))
            {
                valeurFormate.add("");
            }
            else
            {
                // Same rule as the Vector variant: values below 0.01 use the scientific pattern
                // for that value only.
                if(valeurEnCours<0.01)
                {
                    fp.applyPattern("#.####E0");
                }
                else
                {
                    fp.applyPattern(patternNormal);
                }
                valeurFormate.add(fp.format(valeurEnCours).toString());
            }
        }
        // Puts the normal pattern back on the shared formatter for later callers.
        fp.applyPattern(patternNormal);

        return valeurFormate;
    }
    
    final boolean isVariableControle()
    /**vrai si la variable est une variable de controle*/
    {
        return(variableControle);
    }
    
    final void setCommentaire(String texte)
    {
        commentaire = texte;
    }
    

    final void setExpression(String expr,int nroPage)
    {        
        expression.set(nroPage, expr);
    }
    
    final void setGenreVariable(int genreV)
    {
        genreVariable = genreV;
    }
    
    final void setNomVariable(String nomV)
    {
        nomVariable = nomV;
        // Pushes the name to each existing page; pages added afterwards are not given the name by
        // addPage or addPages.
        for(int i=0;i<page.size();i++)
        {
            ClassValeurs varEnCours = page.get(i);
            varEnCours.setNomVariable(nomV);
        }
    }
    
    final void setUniteVariable(String uniteVar)
    {
        uniteVariable = uniteVar;
    }
    
    final void setPrecisionVariable(int precision)
    {
        precisionVariable = precision;
    }

    final void setVariableControle(boolean boolVarControle)
    /**permet de déclarer cette variable comme etant un variable de controle*/
    {
        variableControle = boolVarControle;
    }

    final void setValeurVariableControle(int nroPage,double min,double max,int nbreValeur)
    /**fixe la valeur min,la valeur max, et le nombre de pas*/
    {
        // Sets the three per-page bounds together; nroPage must already exist in each list or set
        // throws an index error.
        valeurMin.set(nroPage, min);
        valeurMax.set(nroPage, max);
        nombreValeur.set(nroPage, nbreValeur);
    }
    
    final void setValeurMin(int nroPage,double valeurMinimum)
    /**fixe la valeur min*/
    {
        valeurMin.set(nroPage, valeurMinimum);
    }
    
    final void setValeurMax(int nroPage,double valeurMaximale)
    /**fixe la valeur max*/
    {
        valeurMax.set(nroPage, valeurMaximale);
    }
    
    final void setEcriture(int ecriture)
    /**fixe le mode d'écriture (0 : notation scientifique)*/
    {
        // Any value other than 0 makes getValeurFormate use plain decimal output without the
        // exponent.
        nroEcriture = ecriture;
    }
    
    private String nomVariable;
    private int genreVariable;
    private String uniteVariable;
    /**
     * Starts at 0, so getValeurFormate uses scientific notation until setEcriture changes it.
     */
    private int nroEcriture = 0;
    /**
     * One ClassValeurs per page; its size defines the valid page indexes for the parallel lists
     * below.
     */
    private ArrayList<ClassValeurs> page;
    private boolean variableControle = false;
    private String commentaire;
    private int precisionVariable;
    /**
     * Parallel to page: entry i holds the minimum of page i; valeurMax and nombreValeur follow the
     * same indexing.
     */
    private ArrayList<Double> valeurMin;
    private ArrayList<Double> valeurMax;
    private ArrayList<Integer> nombreValeur;
    /**
     * Holds one leading entry before the per-page expressions.
     */
    private List<String> expression;
    private DecimalFormatSymbols formatSymbole = new DecimalFormatSymbols();
    /**
     * Single formatter shared by every formatting method; its pattern and fraction limits carry
     * over between calls, so formatting from several threads at once would mix them.
     */
    private DecimalFormat fp = new DecimalFormat();    
}
