package ATNT;

import java.util.ArrayList;

/**
 * ListeX and ListeY are paired by index, and ListeY must be at least as long as ListeX.
 */
public class ClassTri
{
    private double[] ListeX;
    private double[] ListeY;
    
  //<-- (listeX, listeY)
    public ClassTri(double[] listeX, double[] listeY)
    {
        // The arrays are stored as given, so triBulleXY reorders the caller's arrays in place.
        ListeX=listeX;
        ListeY=listeY;
    }
    
  //Récupère la liste d'axes x
    public double[] getListeX()
    {
        return ListeX;
    }
    
  //Récupère la liste d'axes y
    public double[] getListeY()
    {
        return ListeY;
    }
    
  //Défini la liste d'axes x
  //<-- listeX
    public void setListeX(double[] listeX)
    {
        ListeX=listeX;
    }
    
  //Défini la liste d'axes y
  //<-- listeY
    public void setListeY(double[] listeY)
    {
        ListeY=listeY;
    }
    
  //Supprime les doublons dans la liste d'axes X
    public void deleteDoublon()
    {
        ArrayList<Double> tabX=new ArrayList<Double>();
        ArrayList<Double> tabY=new ArrayList<Double>();
        
        // The first occurrence of each x is kept along with its y, and later pairs with the same x
        // are dropped. Example: X {1,2,1} and Y {5,6,7} become X {1,2} and Y {5,6}. Double.equals
        // treats NaN as equal to NaN, and 0.0 as different from -0.0.
        for(int i=0;i<ListeX.length;i++)
        {
            double x1=ListeX[i];
            if(!tabX.contains(x1))
            {
                tabX.add(ListeX[i]);
                tabY.add(ListeY[i]);
            }
        }
        
      //conversion en double
        double[] nelleListeX=new double[tabX.size()];
        for(int j=0;j<tabX.size();j++)
        {
            nelleListeX[j]=tabX.get(j);
        }
        
      //conversion en double
        double[] nelleListeY=new double[tabY.size()];
        for(int k=0;k<tabY.size();k++)
        {
            nelleListeY[k]=tabY.get(k);
        }
        
        // New arrays replace the stored ones, so the caller's arrays are left unchanged.
        ListeX=nelleListeX;
        ListeY=nelleListeY;
    }
    
  //Inverse les valeurs dans les listes d'axes X ET Y à la position indiquée
  //<-- (i,j)
    private void echangerXY(int i, int j)
    {
        double memoireX=ListeX[i];
        ListeX[i]=ListeX[j];
        ListeX[j]=memoireX;
        
        double memoireY=ListeY[i];
        ListeY[i]=ListeY[j];
        ListeY[j]=memoireY;
    }
    
  //Algorithme de tri à bulle appliqué à la liste d'axes X
    public void triBulleXY()
    {
        int longueur=ListeX.length;
        boolean inversion;
        // X ends in ascending order with each y moved alongside its x. The loop stops after a pass
        // without swaps. Only a strict '>' swaps, so pairs with equal x keep their order.
        do
        {
            inversion=false;
            for(int i=0;i<longueur-1;i++)
            { //Compare les éléments voisins
                if(ListeX[i]>ListeX[i+1]) //Comparaison
                {
                    echangerXY(i,i+1); //Inversion si mal placé
                    inversion=true;
                }
            }
      }while(inversion);
    }
}
