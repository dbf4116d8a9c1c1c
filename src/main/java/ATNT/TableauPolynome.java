/*
 * Collects values one by one and computes their sum and their sum of squares on request.
 */
package ATNT;

import java.util.Vector;

public class TableauPolynome {

	//Variables
	private Vector<Double> Pxi = new Vector<Double>(0,1);
	private double SommePxi;
	private double SommePxi2;

	public TableauPolynome()
	{

	}

	void setAjoutPxi(double ValeurPxi){
		Pxi.addElement(ValeurPxi);
	}

	double getPxi(int Index){
		return Pxi.elementAt(Index).doubleValue();
	}

	/**
	 * The getters return stored totals, so call this after the last addition. Example: values 1,
	 * 2, 3 give 6 and 14.
	 */
	void CalculSommePxi(){
		SommePxi = 0;
		SommePxi2 = 0;
		for (int i=0;i<Pxi.size();i++)
		{
			SommePxi += Double.parseDouble(Pxi.elementAt(i).toString());
			SommePxi2 += Math.pow(Double.parseDouble(Pxi.elementAt(i).toString()),2);
		}
	}

	double getSommePxi(){
		return SommePxi;
	}
	double getSommePxi2(){
		return SommePxi2;
	}
}
