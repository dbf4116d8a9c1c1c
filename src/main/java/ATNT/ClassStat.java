package ATNT;

import flanagan.analysis.Stat;
import flanagan.math.ArrayMaths;

import java.util.ArrayList;

//Cette classe permet de calculer les paramètres statistiques d'une série de points
public class ClassStat
{
    private double[] listeValeurs;//Liste des valeurs
    private double[] listePoids;//Liste des poids associés aux valeurs
    private Stat stat;//Classe de la librairie permettant les calculs statistiques



  //Définir une liste de poids //Double[]
    public void setListePoids(double[] ListePoids)
    {
        // setListeValeurs must be called first: each weight at index i is paired with
        // listeValeurs[i], so there must be at least as many values as weights.
        listePoids=ListePoids;
        ArrayList<Object> listeCorrigePoids=new ArrayList<Object>(); //liste sans les valeurs à poids nulles
        ArrayList<Object> listeCorrigeValeurs=new ArrayList<Object>();//liste des valeurs sans celles à poids nulles(sinon on a une erreur dans les calculs sur les ArrayList quand poids=0)
        for (int i=0;i<listePoids.length;i++)
        {
            if (listePoids[i]!=0)
            {
                listeCorrigePoids.add(listePoids[i]);
                listeCorrigeValeurs.add(listeValeurs[i]);
            }
        }
        
        // The Stat object is rebuilt from only the pairs with a nonzero weight. Unweighted results
        // then cover those values only. Example: values {1,2,3} with weights {1,0,1} give a mean
        // of 2, computed from {1,3}.
        stat=new Stat(listeCorrigeValeurs);//on initialise avec la liste corrigee pour forcer l'initialisation des "Arraylist" pour qu'elles aient le même nombre d'éléments
        stat.setWeights(listeCorrigePoids);
        // This conversion is called after setWeights so that it acts on the weights just set.
        stat.convertBigWtoLittleW();
    }

  //Définir la liste complete des valeurs //double[]
    public void setListeValeurs(double[] valeurs)
    {
        listeValeurs=valeurs;
        // This replaces the Stat object, so any weights set earlier are dropped and must be set
        // again after new values.
        stat=new Stat(listeValeurs);
    }

  //Calcul la valeur maximale d'un tableau //double[]
    public double getMaximum(double[] valeurs)
    {
        // This works only on the array passed in and ignores the stored values.
        ArrayMaths am=new ArrayMaths(valeurs);
        return am.getMaximum();
    }

  //Calcul la valeur maximale d'un tableau //int[]
    public int getMaximum(int[] valeurs)
    {
        ArrayMaths am=new ArrayMaths(valeurs);
        return am.getMaximum_as_int();
    }

  //Calcul la valeur minimale d'un tableau //double[]
    public double getMinimum(double[] valeurs)
    {
        ArrayMaths am=new ArrayMaths(valeurs); 
        return am.getMinimum();
    }

  //Calcul la valeur minimale d'un tableau  //int[]
    public int getMinimum(int[] valeurs)
    {
        ArrayMaths am=new ArrayMaths(valeurs);
        return am.getMinimum_as_int();
    }

  //Calcule le maximum de la liste des valeurs
    public double getMaximum()
    {
        // All methods without an array argument need setListeValeurs or setListePoids to have been
        // called first, since stat is null until then.
        return stat.maximum();
    }

  //Calcule le minimum de la liste des valeurs
    public double getMinimum()
    {
        return stat.minimum();
    }

  //Calcule et défini la valeur de la variance
    public double getVariance()
    {
        return stat.variance();
    }

  //Calcule et défini la valeur de la variance pondérée
    public double getVariancePonderee()
    {
        // Weighted results need setListePoids to have been called after the last setListeValeurs.
        return stat.weightedVariance();
    }

  //Calcule et défini la valeur de l'écart-type
    public double getEcartType()
    {
        return stat.standardDeviation();
    }

  //Calcule et défini la valeur de l'écart-type pondéré
    public double getEcartTypePondere()
    {
        return stat.weightedStandardDeviation();
    }

  //Calcule et défini la valeur de la valeur efficace
    public double getEfficace()
    {
        return stat.rms();
    }

  //Calcule et défini la valeur de la valeur efficace pondéré
    public double getEfficacePonderee()
    {
        return stat.weightedRms();
    }

  //Calcule et défini la valeur de la moyenne harmonique
    public double getMeanHarmonique()
    {
        return stat.harmonicMean();
    }

  //Calcule et défini la valeur de la moyenne harmonique pondérée
    public double getMeanHarmoniquePonderee()
    {
        return stat.weightedHarmonicMean();
    }

  //Calcule et défini la valeur de la moyenne arithmétique
    public double getMeanArithmetic()
    {
        return stat.mean();
    }

  //Calcule et défini la valeur de la moyenne arithmétique pondérée
    public double getMeanArithmeticPonderee()
    {
        return stat.weightedMean();
    }

  //Calcule la moyenne arithmétique des valeurs //double[]
    public double getMeanArithmetic(double[] valeurs)
    {
        // This static call works only on the array passed in and ignores the stored values and
        // weights.
        return Stat.mean(valeurs);
    }

  //Calcule et défini la valeur de la moyenne géométrique
    public double getMeanGeometric()
    {
        return stat.geometricMean();
    }

  //Calcule la moyenne géométrique des valeurs //double[]
    public double getMeanGeometric(double[] valeurs)
    {
        return Stat.geometricMean(valeurs);
    }

  //Calcule et défini la valeur de la moyenne géométrique pondérée
    public double getMeanGeometricPonderee()
    {
        return stat.weightedGeometricMean();
    }

  //Calcule et défini la valeur de la médiane
    public double getMediane()
    {
        return stat.median();
    }

  //Calcule et défini la valeur du coefficient de variation
    public double getCoefficientVariation()
    {
        return stat.coefficientOfVariation();
    }

  //Calcule et défini la valeur du coefficient de variation pondéré
    public double getCoefficientVariationPondere()
    {
        return stat.weightedCoefficientOfVariation();
    }

}
