/*
 * Fits a straight line y = CoefA·x + CoefB to paired X and Y lists by least squares and derives 95
 * % uncertainties, a correlation coefficient, a relative deviation and formatted strings. Callers
 * pass the lists with setVectorValeurXY, then call CalculCoefLineaire, whose private steps run in
 * a fixed order because each stores sums or results in fields read by later steps. The getters
 * only read those fields, except getStrEcartRelatif, which also computes EcartRelatif. All text
 * output goes through one shared DecimalFormat whose pattern each getStr method replaces just
 * before formatting.
 */
package ATNT;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 
 * Régression linéaire y = CoefA * x + CoefB avec incertitudes sur les coefficients
 * 
 */

public class ClassRegressionLineaire {
    /**
     * Shared by all getStr methods; applyPattern sets the digit limits from the pattern it is
     * given, replacing the three-digit integer limit set in the constructor.
     */
    DecimalFormat df = new DecimalFormat();
    private ArrayList<Double> ValeurX = new ArrayList<>();
    private ArrayList<Double> ValeurY = new ArrayList<>();
    private ArrayList<Double> ValeurYm = new ArrayList<>();
    /**
     * Count used by the sum loops. It is set from the X list size by setVectorValeurXY, can be
     * overridden with setNombreValeur, and is reset to the X list size by Calcul_MoyX partway
     * through CalculCoefLineaire, so CoefA and CoefB use the caller's count while later steps use
     * the full list. A count above either list's size makes the loops throw
     * IndexOutOfBoundsException.
     */
    private int NombreValeur;
    private double CoefA;
    private double CoefB;
    private double Vyi;
    private double moyenneX;
    private double EcartX2;
    private double SommeX2;//SCxi²
    private double SommeX; //SCxi
    private double SY2;
    private double SommeEcartY2;
    private double Sxx;
    private double DA;
    private double DB;
    private double CoefCorrelation;
    private double EcartRelatif;
    private String pattern_CoefA;
    private String pattern_CoefB;

    /**
     * Constructeur de la classe ClassRegressionLineaire
     */
    public ClassRegressionLineaire() {
        df.setMaximumIntegerDigits(3);
    }

    private double SommeXiYi() {
        double Total = 0.0;
        for (int i = 0; i < NombreValeur; i++) {
            double X = Double.parseDouble(ValeurX.get(i).toString());
            double Y = Double.parseDouble(ValeurY.get(i).toString());
            Total += X * Y;
        }
        return Total;
    }

    private void SommeXi() {
        double Total = 0.0;
        for (int i = 0; i < NombreValeur; i++) {
            double X = Double.parseDouble(ValeurX.get(i).toString());
            Total += X;
        }
        this.SommeX = Total;
    }

    private double SommeYi() {
        double Total = 0.0;
        for (int i = 0; i < NombreValeur; i++) {
            double Y = Double.parseDouble(ValeurY.get(i).toString());
            Total += Y;
        }
        return Total;
    }

    private void SommeCarreXi() {
        double Total = 0.0;
        for (int i = 0; i < NombreValeur; i++) {
            double X = Double.parseDouble(ValeurX.get(i).toString());
            Total += X * X;
        }
        this.SommeX2 = Total;
    }

    private double SommeCarreYi() {
        double Total = 0.0;
        for (int i = 0; i < NombreValeur; i++) {
        	double Y = Double.parseDouble(ValeurY.get(i).toString());
            Total += Y * Y;
        }
        return Total;
    }

    /**
     * Écart-type des résidus autour de la droite de régression
     * 
     * @return l'écart-type des résidus
     */
    public double EcartY() {
        double Total = 0.0;
        for (int i = 0; i < NombreValeur; i++) {
            double X = Double.parseDouble(ValeurX.get(i).toString());
            double Y = Double.parseDouble(ValeurY.get(i).toString());
            Total += Math.pow(Y - this.CoefB - this.CoefA * X, 2);
        }
        Total = Math.sqrt(Total / (NombreValeur - 2));
        return Total;
    }

    private void CoefficientCorrelation() {
        //CF=(N*SCxiYi-SCxi*SCYi)/SQR[(N*SCxi²-(SCxi)²)*(N*SCyi²-(SCyi)²)]
        double numerateur = NombreValeur * SommeXiYi() - SommeX * SommeYi();
        // Pearson coefficient from raw sums; for the example the numerator is 3·25 − 6·11 = 9 and
        // the denominator is sqrt(6 · (3·45 − 121)) = sqrt(84) ≈ 9.17, so r ≈ 0.982. All X equal
        // or all Y equal makes the denominator 0.
        double denominateur = Math.sqrt((NombreValeur * this.SommeX2 - Math.pow(this.SommeX, 2)) * (NombreValeur * this.SommeCarreYi() - Math.pow(SommeYi(), 2)));
        this.CoefCorrelation = numerateur / denominateur;
    }

    private void Calcul_MoyX() {
        double Total = 0.0;
        NombreValeur = ValeurX.size();
        for (int i = 0; i < NombreValeur; i++) {
            double X = Double.parseDouble(ValeurX.get(i).toString());
            Total += X;
        }
        moyenneX = Total / NombreValeur;
    }

    /**
     * Somme des carrés des écarts entre les Y mesurés et la droite
     */
    private void SommeEcartYi() {
        double Total = 0.0;
        for (int i = 0; i < NombreValeur; i++) {
            double Ym = Double.parseDouble(ValeurY.get(i).toString());
            double X = Double.parseDouble(ValeurX.get(i).toString());
            double Yt = (CoefA * X) + CoefB;
            Total += Math.pow(Yt - Ym, 2);
        }
        // Residual variance read by both uncertainty steps; with exactly two points the total and
        // the divisor are both 0, so SY2 is NaN.
        SY2 = Total / (NombreValeur - 2);
        this.SommeEcartY2 = Total;
    }

    public String getStrEcartRelatif() {
        df.setMaximumFractionDigits(2);
        df.applyPattern("#0.##");
        // Root of the residual sum over the sum of Y², in percent: for the example, 0.1667 / 45
        // gives about 6.09. EcartRelatif is only updated here, so getEcartRelatif returns the
        // value from the last call of this method, or 0 before the first.
        this.EcartRelatif = Math.sqrt(this.SommeEcartY2 / this.SommeCarreYi()) * 100.0;
        return df.format(this.EcartRelatif);
    }

    /**
     * @return l'EcartRelatif sous forme de double
     */
    public double getEcartRelatif() {
        return this.EcartRelatif;
    }

    private void CalculVarianceY() {
        double sommeYi = 0.0;
        double sommeYi2 = 0.0;
        int n = ValeurY.size();
        for (int i = 0; i < n; i++) {
            double ValeurYi = Double.parseDouble(ValeurY.get(i).toString());
            sommeYi += ValeurYi;
            sommeYi2 += Math.pow(ValeurYi, 2);
        }
        // Stores the square root of the sample variance of Y, over the full Y list size: Y = 2, 4,
        // 5 gives sqrt((3·45 − 121) / 6) ≈ 1.53.
        Vyi = Math.sqrt((n * sommeYi2 - Math.pow(sommeYi, 2)) / (n * (n - 1)));
    }

    /**
     * La relation pour le calcul de Sxx étant:
     * Sxx=(NombreValeur*sommeXi²-(sommeXi)²)/[n*(n-1)]
     */
    private void CalculSxx() {
        double Total = 0.0;
        Total = (NombreValeur * this.SommeX2 - Math.pow(SommeX, 2)) / (NombreValeur * (NombreValeur - 1));
        this.Sxx = Total;
    }

    private void SommeEcartX2() {
        double Total = 0.0;
        for (int i = 0; i < ValeurX.size(); i++) {
            double X = Double.parseDouble(ValeurX.get(i).toString());
            Total += Math.pow(X - moyenneX, 2);
        }
        EcartX2 = Total;
    }

    /**
     * DeltaA = t95 * SQR[SY² / ((n-1).Sxx)]
     */
    private void Calcul_DeltaA() {
        int ddl = this.NombreValeur - 2;
        double VarA = this.SY2 / ((NombreValeur - 1) * this.Sxx);
        // Approximation du coefficient de Student à 95 % selon les degrés de liberté
        double Student95 = (((4.5082 / ddl + 2.309) / ddl + 2.4033) / ddl + 1.96);
        // For ddl = 1 the series gives 4.5082 + 2.309 + 2.4033 + 1.96 ≈ 11.18, and it tends to
        // 1.96 as ddl grows. In the example VarA = 0.1667 / (2 · 1) ≈ 0.0833, so DA ≈ 11.18 ·
        // 0.289 ≈ 3.23. With ddl = 0 the division by zero gives an infinite factor.
        this.DA = Student95 * Math.sqrt(VarA);
        // The same pattern later formats both DA and CoefA, so the coefficient is shown to the
        // decimal place of its uncertainty's first significant digit.
        this.pattern_CoefA = determinationPrecision(DA);
    }

    public double getDeltaA() {
        return DA;
    }

    /**
     * Construit un motif DecimalFormat s'arrêtant au premier chiffre significatif du coef
     * 
     * @param coef valeur dont on déduit la précision
     * @return le motif de formatage
     */
    private String determinationPrecision(double coef) {
        // Double.toString writes values below 10^-3 in E notation, for example 1.5E-4; the
        // exponent then gives the number of decimals, here #.####.
        String Str = Double.toString(coef);
        StringBuffer pattern = new StringBuffer();
        if (Str.contains("E-")) {
            int index = Str.indexOf("E-");
            int exposant = Integer.parseInt(Str.substring(index + 2));
            pattern.append("#.");
            for (int i = 0; i < exposant; i++) {
                pattern.append("#");
            }
        } else {
            // Otherwise each leading zero becomes # and the point is copied, stopping after the
            // first other character: 0.0123 gives #.##, 3.23 gives #, and 0.0 runs to the end and
            // gives #.#.
            boolean arret = false;
            int i = 0;
            while (!arret && (i < Str.length())) {
                String valeur = Str.substring(i, i + 1);

                if (valeur.equals(".")) {
                    pattern.append(".");
                    i++;
                } else if (valeur.equals("0")) {
                    i++;
                    pattern.append("#");
                } else {
                    pattern.append("#");
                    arret = true;
                }
            }
        }
        return pattern.toString();
    }

    public String getStrDeltaA() {
        df.applyPattern(this.pattern_CoefA);
        return df.format(this.DA);
    }

    private void Calcul_DeltaB() {
        int ddl = this.NombreValeur - 2;
        // VarB is VarA scaled by the mean of X²: 14/3 · 0.0833 ≈ 0.389 in the example, so DB ≈
        // 11.18 · 0.624 ≈ 6.97 with pattern #.
        double VarB = (this.SommeX2 / NombreValeur) * (this.SY2 / ((NombreValeur - 1) * this.Sxx));
        double Student95 = (((4.5082 / ddl + 2.309) / ddl + 2.4033) / ddl + 1.96);
        this.DB = Student95 * Math.sqrt(VarB);
        this.pattern_CoefB = determinationPrecision(DB);
    }

    public String getStrDeltaB() {
        df.applyPattern(this.pattern_CoefB);
        return df.format(this.DB);
    }

    double getDeltaB() {
        return DB;
    }

    public void CalculCoefLineaire() {
        // Order matters: the X sums feed A and B, A and B feed the fitted values and residuals,
        // and SommeEcartYi (SY2) and CalculSxx must precede the two uncertainty steps, which also
        // set the patterns every getStr method other than those for correlation and deviation
        // needs.
        this.SommeXi();
        this.SommeCarreXi();
        Calcul_Coef_A();
        Calcul_Coef_B();
        Calcul_ValeurYm();
        this.Calcul_MoyX();
        this.CalculVarianceY();
        this.SommeEcartX2();
        this.SommeEcartYi();
        this.CalculSxx();
        this.Calcul_DeltaA();
        this.Calcul_DeltaB();
        this.CoefficientCorrelation();
    }

    private void Calcul_Coef_A() {
        // Slope from raw sums; for the example, (3·25 − 11·6) / (3·14 − 36) = 9 / 6 = 1.5. All X
        // equal makes the denominator 0.
        double numerateur = this.NombreValeur * this.SommeXiYi() - (this.SommeYi() * this.SommeX);
        double denominateur = this.NombreValeur * this.SommeX2 - Math.pow(SommeX, 2);
        this.CoefA = numerateur / denominateur;
    }

    private void Calcul_Coef_B() {
        // Intercept over the same denominator: (14·11 − 6·25) / 6 = 4 / 6 ≈ 0.667.
        double numerateur = (this.SommeX2 * this.SommeYi()) - this.SommeX * this.SommeXiYi();
        double denominateur = this.NombreValeur * this.SommeX2 - Math.pow(SommeX, 2);
        this.CoefB = numerateur / denominateur;
    }

    /**
     * Calcule les valeurs Y de la droite de régression pour chaque X
     */
    private void Calcul_ValeurYm() {
        double X = 0.0;
        // Cleared first so repeated fits do not accumulate; one fitted value per X.
        ValeurYm.clear();
        for (int i = 0; i < ValeurX.size(); i++) {
            X = Double.parseDouble(ValeurX.get(i).toString());
            double Vym = (this.CoefA * X) + this.CoefB;
            ValeurYm.add(Vym);
        }
    }

    public double getCoefA() {
        return this.CoefA;
    }

    public String getStrCoefA() {
        df.applyPattern(this.pattern_CoefA);
        return df.format(this.CoefA);
    }

    public double getCoefB() {
        return this.CoefB;
    }

    public String getStrCoefB() {
        df.applyPattern(this.pattern_CoefB);
        return df.format(this.CoefB);
    }

    public void setVectorValeurXY(ArrayList<Double> VecteurX, ArrayList<Double> VecteurY) {
        // Keeps the caller's list references, so later changes to those lists affect the next fit;
        // Y must hold at least as many values as X.
        ValeurX = VecteurX;
        ValeurY = VecteurY;
        NombreValeur = VecteurX.size();
    }

    public void setNombreValeur(int NbreValeur) {
        NombreValeur = NbreValeur;
    }

    public int getNombreValeur() {
        return NombreValeur;
    }

    public String getCoefCorrelation() {
        df.applyPattern("##0.###");

        return df.format(this.CoefCorrelation);
    }

    public double getValeurYm(int Index) {
        return ValeurYm.get(Index).doubleValue();
    }

    public ArrayList<Double> getTableauYm() {
        // Returns the internal list itself, which the next fit clears and refills.
        return this.ValeurYm;
    }

    public double getValeurX(int Index) {
        return ValeurX.get(Index).doubleValue();
    }
}
