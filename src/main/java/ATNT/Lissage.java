package ATNT;

import Jama.Matrix;
import Jama.QRDecomposition;
import java.util.ArrayList;

/**
 * 
 * Lissage polynomial y = P(x) par la méthode des moindres carrés
 * 
 * Le polynôme est calculé sur la variable réduite u = (x - CentreX) / EchelleX, comprise entre -1
 * et 1, et résolu par décomposition QR, ce qui garde le calcul stable jusqu'aux degrés élevés.
 * 
 */

public class Lissage {
    private ArrayList<Double> ValeurX = new ArrayList<>();
    private ArrayList<Double> ValeurY = new ArrayList<>();
    private ArrayList<Double> ValeurYm = new ArrayList<>();
    private ArrayList<Double> Residus = new ArrayList<>();
    private int DegrePolynome;
    private double[] Coefficients = new double[0];
    private double CentreX;
    private double EchelleX = 1.0;
    private double VarianceYi;
    private String NomX = "";
    private String NomY = "";

    /**
     * Constructeur de la classe Lissage
     */
    public Lissage() {
    }

    public void setDegrePolynome(int degre) {
        DegrePolynome = degre;
    }

    /**
     * Les valeurs sont copiées : les listes de la variable ne sont jamais modifiées
     */
    public void setXi(ArrayList<Double> VecteurX) {
        ValeurX = new ArrayList<>(VecteurX);
    }

    public void setYi(ArrayList<Double> VecteurY) {
        ValeurY = new ArrayList<>(VecteurY);
    }

    public void setNomX(String nom) {
        NomX = nom;
    }

    public void setNomY(String nom) {
        NomY = nom;
    }

    public String getNomX() {
        return NomX;
    }

    private boolean isValeur(ArrayList<Double> Liste, int Index) {
        return Index < Liste.size() && Liste.get(Index) != null && !Liste.get(Index).isNaN();
    }

    /**
     * Suppression des lignes où X ou Y est vide (null ou NaN) ; les lignes au-delà de la plus
     * courte des deux listes sont aussi retirées
     */
    public void SuppressionLigneVierge() {
        ArrayList<Double> X = new ArrayList<>();
        ArrayList<Double> Y = new ArrayList<>();
        for (int i = 0; i < ValeurX.size(); i++) {
            if (isValeur(ValeurX, i) && isValeur(ValeurY, i)) {
                X.add(ValeurX.get(i));
                Y.add(ValeurY.get(i));
            }
        }
        ValeurX = X;
        ValeurY = Y;
    }

    /**
     * Calcul des coefficients du polynôme. Le degré est ramené au nombre de valeurs X distinctes
     * moins un, de sorte qu'un degré trop grand donne le polynôme passant par les points.
     */
    public void CalculParametre() {
        SuppressionLigneVierge();
        int NombreValeur = ValeurX.size();
        ArrayList<Double> Distinctes = new ArrayList<>();
        double Min = Double.POSITIVE_INFINITY;
        double Max = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < NombreValeur; i++) {
            double X = ValeurX.get(i);
            if (!Distinctes.contains(X)) {
                Distinctes.add(X);
            }
            Min = Math.min(Min, X);
            Max = Math.max(Max, X);
        }
        int Degre = Math.max(0, Math.min(DegrePolynome, Distinctes.size() - 1));
        CentreX = (NombreValeur > 0) ? (Max + Min) / 2.0 : 0.0;
        EchelleX = (Max > Min) ? (Max - Min) / 2.0 : 1.0;
        Coefficients = new double[0];
        ValeurYm.clear();
        if (NombreValeur == 0) {
            return;
        }
        Matrix A = new Matrix(NombreValeur, Degre + 1);
        Matrix B = new Matrix(NombreValeur, 1);
        for (int i = 0; i < NombreValeur; i++) {
            double u = (ValeurX.get(i) - CentreX) / EchelleX;
            for (int k = 0; k <= Degre; k++) {
                A.set(i, k, Math.pow(u, k));
            }
            B.set(i, 0, ValeurY.get(i));
        }
        Coefficients = new QRDecomposition(A).solve(B).getColumnPackedCopy();
        for (int i = 0; i < NombreValeur; i++) {
            ValeurYm.add(Polynome(ValeurX.get(i)));
        }
    }

    private double Polynome(double X) {
        double u = (X - CentreX) / EchelleX;
        double Total = 0.0;
        for (int k = Coefficients.length - 1; k >= 0; k--) {
            Total = Total * u + Coefficients[k];
        }
        return Total;
    }

    /**
     * Variance des Y conservés (diviseur n - 1)
     */
    public void CalculVarianceYi() {
        int n = ValeurY.size();
        double sommeYi = 0.0;
        double sommeYi2 = 0.0;
        for (int i = 0; i < n; i++) {
            sommeYi += ValeurY.get(i);
            sommeYi2 += Math.pow(ValeurY.get(i), 2);
        }
        VarianceYi = (n > 1) ? (sommeYi2 - sommeYi * sommeYi / n) / (n - 1) : 0.0;
    }

    /**
     * Résidus Y mesuré - Y lissé
     */
    public void CalculResidus() {
        Residus.clear();
        for (int i = 0; i < ValeurYm.size(); i++) {
            Residus.add(ValeurY.get(i) - ValeurYm.get(i));
        }
    }

    /**
     * @return les Y du polynôme aux X conservés
     */
    public ArrayList<Double> getY() {
        return ValeurYm;
    }

    public double getValeurX(int Index) {
        return ValeurX.get(Index).doubleValue();
    }

    public double getValeurY(int Index) {
        return ValeurYm.get(Index).doubleValue();
    }

    /**
     * Nombre écrit avec un point décimal (Double.toString, indépendant de la locale), entre
     * parenthèses s'il est négatif
     */
    private String Nombre(double Valeur) {
        String Str = Double.toString(Valeur);
        return (Valeur < 0) ? "(" + Str + ")" : Str;
    }

    /**
     * Equation du polynôme en fonction de NomX, lisible par DJep, par exemple
     * "1.0+2.0*((t-5.0)/4.0)+0.5*((t-5.0)/4.0)^2"
     * 
     * @return l'équation, "0" si aucun coefficient n'a été calculé
     */
    public String getEquation() {
        if (Coefficients.length == 0) {
            return "0";
        }
        String Variable = "((" + NomX + "-" + Nombre(CentreX) + ")/" + Nombre(EchelleX) + ")";
        StringBuffer Equation = new StringBuffer(Nombre(Coefficients[0]));
        for (int k = 1; k < Coefficients.length; k++) {
            Equation.append("+").append(Nombre(Coefficients[k])).append("*").append(Variable);
            if (k > 1) {
                Equation.append("^").append(k);
            }
        }
        return Equation.toString();
    }
}
