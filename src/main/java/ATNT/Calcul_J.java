/*
 * Computes a least-squares cost J for a model expression. setTabValeurInitial supplies the
 * parameter values, and setInitialisation supplies the model text, the x and y data and the name
 * of the x variable. run then evaluates the model with JEP at each x and sums the squared
 * residuals, and the getters return J, the residuals and the model values in data order.
 */
package ATNT;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.nfunk.jep.JEP;
import org.nfunk.jep.Node;
import org.nfunk.jep.ParseException;

public class Calcul_J {
   private ArrayList<Double> ValeurYm= new ArrayList<Double>();
   private ArrayList<Double> EcartY= new ArrayList<Double>();
   private ArrayList<Double> ValeurVarX= new ArrayList<Double>();
   private ArrayList<Double> ValeurVarY= new ArrayList<Double>();
   private double J;
   private String NomVarX;
   private Hashtable<String, Double> TableauValeurInitiale=new Hashtable<String, Double>();
   private String Model;
   void setTabValeurInitial(Hashtable<String, Double> ValInit){
      TableauValeurInitiale=ValInit;
   }

   /**
    * The data lists are stored as references, and ValeurY must hold at least as many entries as
    * ValeurX.
    */
   void setInitialisation(String StrModel,ArrayList<Double> ValeurX,ArrayList<Double> ValeurY,String NomX){
             Model=new String(StrModel);
             ValeurVarX=ValeurX;
             ValeurVarY=ValeurY;
             NomVarX=new String(NomX);
   }

   void run(){
         JEP Exp= new JEP();
         Exp.addStandardConstants();
         Exp.addStandardFunctions();
         Exp.setImplicitMul(true);
         Exp.setAllowAssignment(true);
         Exp.setAllowUndeclared(true);
         try {
            Node NoeudExpression=Exp.parse(Model);
            Enumeration ListeClef=TableauValeurInitiale.keys();
            for(int i=0;i<TableauValeurInitiale.size();i++){
               String NomVar=new String(ListeClef.nextElement().toString());
               Exp.addVariable(NomVar, (Object)TableauValeurInitiale.get(NomVar));
            }
            // Example: with model a*x, a=1.5, x=[1,2] and y=[2,4], the model gives 1.5 and 3, the
            // residuals are 0.5 and 1, and J is 0.25+1=1.25. J and the lists are never cleared, so
            // a second run on the same instance adds to the results of the first.
            for(int i=0;i<ValeurVarX.size();i++){

               // Redefining the x variable on each pass lets the node parsed once above be
               // evaluated again.
               Exp.addVariable(NomVarX, (Object)ValeurVarX.get(i));
               double Ym=Double.parseDouble(Exp.evaluate(NoeudExpression).toString());
               ValeurYm.add(Ym);
               double Y=Double.parseDouble(ValeurVarY.get(i).toString());
               EcartY.add(new Double(Y-Ym));
               J=J+Math.pow((Y-Ym),2);
            }
            } catch (ParseException ex) {                  
                // On a parse or evaluation error, J is set to the worst possible fit.
                ex.printStackTrace();
                J=Double.POSITIVE_INFINITY;
            }

      }
   double getJ(){
      return J;
   }
   ArrayList<Double> getEcart(){
      return EcartY;
   }
   ArrayList<Double> getValeurYm(){
      return ValeurYm;
   }
}
