/*
 * Computes the numerical derivative dy of Y with respect to X point by point. For each point it
 * fits a small sliding window of neighbouring points and differentiates the fit at the window's
 * centre. setnbrePoints and setordre choose the window size and polynomial order before calcul
 * fills dy, so that dy.get(i) belongs to point i. Order 1 takes the slope of a linear regression;
 * orders 2 and 3 fit a nonlinear model whose parameters give the derivative analytically. Points
 * where no value can be computed get NaN.
 */
package ATNT;

import java.util.ArrayList;
import java.util.Hashtable;

public class ClassDerivee {
    private ClassVariable varX;
    private ClassVariable varY;
    private ArrayList<Double> X;
    private ArrayList<Double> Y;
    private int nroPage;
    private int ordrePolynome = 2;
    private int nbrePoints = 3;
    /**
     * Number of points taken before the window centre; with the default of 3 points it is 1.
     */
    private int initPoints = 1;
    /**
     * Index of the first non-NaN Y value, set by calcul before any window is fitted.
     */
    private int nroDebut = 0;
    /**
     * One entry per point; cleared at the start of every calcul and filled in point order.
     */
    private ArrayList<Double> dy = new ArrayList<Double>();
    private ArrayList<String> TableauVariable;
    private Hashtable<String,Double> TableauValeurFinale;
    private String nomX;

    /**
     * Takes the X and Y values of page nropage from the two variables, and the X variable's name
     * for the model expression.
     */
    public ClassDerivee(ClassVariable x, ClassVariable y, int nropage){
        varX = x;
        varY = y;
        X = varX.getValeurs(nropage);
        Y = varY.getValeurs(nropage);
        nroPage = nropage;
        nomX = varX.getNomVariable();
    }

    /**
     * Uses the given lists directly; nomVariable is the name the nonlinear model gives to X.
     */
    public ClassDerivee(ArrayList<Double> x, ArrayList<Double> y, String nomVariable){
        X = x;
        Y = y;
        nomX= nomVariable;
    }

    public void setY(ArrayList<Double> y){
        Y = y;
    }

    public void setordre(int nroOrdre){
        ordrePolynome = nroOrdre;
    }

    public void setnbrePoints(int nbre){
        nbrePoints = nbre;
        // An odd count gives a centred window: nbre = 5 gives initPoints 2, covering i-2 to i+2.
        // An even count leans right: nbre = 4 gives 1, covering i-1 to i+2.
        initPoints = (nbre - 1)/2;
    }

    private void calculRegressionLineaire(){
        // i starts after any leading NaN and stops where the window reaches the end, so every
        // window stays inside X. The last points get no dy entry.
        for(int i = nroDebut+initPoints; i < X.size()-(nbrePoints-initPoints)+1; i++){
            ArrayList<Double> x = new ArrayList<Double>();
            ArrayList<Double> y = new ArrayList<Double>();
            for(int j = -initPoints; j < (nbrePoints-initPoints); j++){
                x.add(X.get(i+j));
                y.add(Y.get(i+j));
            }
            // The slope of the line fitted through the window is taken as the derivative at point
            // i.
            ClassRegressionLineaire Regression = new ClassRegressionLineaire();
            Regression.setVectorValeurXY(x,y);
            Regression.CalculCoefLineaire();
            dy.add(Regression.getCoefA());
        }
    }

    private void calculnonLineaire(){

        Var_modelisation Modele = new Var_modelisation();
        Modele.setNomVarX(nomX);
        String expr = null;
        // The expression is built with the X name, so the model's X values match the variable
        // named by setNomVarX.
        switch(ordrePolynome){
            case 2 :
                expr = new String("a1*"+nomX+"^2+a2*"+nomX+"+b");
                break;
            case 3 :
                expr = new String("a1*"+nomX+"^3+a2*"+nomX+"^2+a3*"+nomX+"+b");
                break;
        }
        Modele.setExpressionYm(expr);

        int NbreVar = Modele.getNbreVar();
        TableauVariable = Modele.getTableauVariable();
        Hashtable<String,Double> TableauValeurInitiale = new Hashtable<String,Double>();

        // Every parameter of the model starts from 1.0 for the window fits.
        for(int nro = 0; nro < NbreVar; nro++){
            TableauValeurInitiale.put(TableauVariable.get(nro).toString(),1.0);
        }

        for(int i = nroDebut+initPoints; i < Y.size()-(nbrePoints-initPoints)+1; i++){
            ArrayList<Double> x = new ArrayList<Double>();
            ArrayList<Double> y = new ArrayList<Double>();
            for(int j = -initPoints; j < (nbrePoints-initPoints); j++){
                x.add(X.get(i+j));
                y.add(Y.get(i+j));
            }
            double valeur_x = X.get(i).doubleValue();

            // A NaN centre value gets NaN directly, without running the fit.
            if(Y.get(i).isNaN()){
                dy.add(Double.NaN);
                continue;
            }
            Modele.setTableauXr(x);
            Modele.setTableauYr(y);
            TableauValeurFinale = Modele.run(TableauValeurInitiale);
            int NroArret = Modele.getNroArret();
            testArretGauss(NroArret,valeur_x);
        }
    }

    /**
     * nroArret 0 means the fit ended normally. Codes 1, 2 and 4 are the Gauss stop reasons named in
     * the messages (3, a derivative that cannot be built, cannot come from these polynomials).
     */
    private void testArretGauss(int nroArret, double x){
        
        if(nroArret > 0){
             StringBuffer TexteArret = new StringBuffer();
             switch(nroArret){
                case 1:
                     TexteArret.append("Division par 0");
                     break;
                case 2:
                     TexteArret.append("le determinant de la matrice HESSIENNE est nul");
                     break;
                case 4:
                     TexteArret.append("le calcul diverge");
                     break;
             }
             // Whatever the stop code, exactly one NaN is added, so dy stays aligned with the
             // points.
             dy.add(Double.NaN);
        }
        else{
            switch(ordrePolynome){
                case 2 :
                    addValeurParabolique(x);
                    break;
                case 3 :
                    addValeurCubique(x);
                    break;
            }

        }
    }

    private void addValeurParabolique(double x){
        double a = TableauValeurFinale.get("a1").doubleValue();
        double b = TableauValeurFinale.get("a2").doubleValue();
        // Derivative of a1*x^2+a2*x+b at x: with a1 = 1, a2 = 3 and x = 2 it is 2*1*2+3 = 7.
        double valeur = 2*a*x + b;
        dy.add(valeur);
    }

    private void addValeurCubique(double x){
        double a = TableauValeurFinale.get("a1").doubleValue();
        double b = TableauValeurFinale.get("a2").doubleValue();
        double c = TableauValeurFinale.get("a3").doubleValue();
        // Derivative of a1*x^3+a2*x^2+a3*x+b, which is 3*a1*x^2+2*a2*x+a3.
        double valeur = 3*a*x*x + 2*b*x + c;
        dy.add(valeur);
    }

    public void calcul(){
        dy.clear();

        // Each leading NaN in Y gets a NaN in dy, and nroDebut becomes the index of the first real
        // value.
        boolean valeurNull = true;
        int nro=0;
        while(valeurNull == true){
            if(Y.get(nro).isNaN()){
                dy.add(Double.NaN);
                nro++;
            }else{
                valeurNull = false;
                nroDebut = nro;
            }
        }

        // The initPoints points from nroDebut on cannot be window centres, so they also get NaN.
        // Example: Y = [NaN, NaN, 1, 2, 3] with 3 points gives nroDebut 2 and three NaN entries,
        // so the first fitted value lands at index 3, its own point.
        for(int i=0;  i<initPoints; i++){
            dy.add(Double.valueOf(Double.NaN));
        }

        // Orders 2 and 3 share one fit routine, which reads ordrePolynome again to build the
        // expression and to differentiate. Any other order leaves only the NaN prefix.
        switch(ordrePolynome){
            case 1:
                calculRegressionLineaire();
                break;
            case 2:
                calculnonLineaire();
                break;
            case 3:
                calculnonLineaire();
                break;
        }
    }
    
    public ArrayList<Double>getdy(){
        return dy;
    }
}
