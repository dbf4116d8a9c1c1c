/*
 * Mutable settings holder for a graph's display options: the scale mode and scale number for each
 * axis, explicit X and Y bounds, whether zero must be included on each axis, whether horizontal
 * and vertical grid lines are shown along with their strokes, and a histogram spacing value. Each
 * getter and setter only reads or writes its field, with no checks, so any combination of values
 * is kept as given.
 */
package ATNT;

import java.awt.Stroke;

public class ClassParametreGraphe {
	/**
	 * Automatic scaling is on by default for both axes, and the ScaleX and ScaleY numbers start at
	 * 0.
	 */
	private boolean ScaleX_automatique = true;
	private int ScaleX;
	private boolean ScaleY_automatique = true;
	private int ScaleY;
	/**
	 * All four bounds start at 0, and no setter checks that a minimum stays below its maximum.
	 */
	private double Xmin = 0;
	private double Xmax = 0;
	private double Ymin = 0;
	private double Ymax = 0;
	private boolean ZeroXinclus=false;
	private boolean ZeroYinclus=false;
	/**
	 * Both grids are shown by default, while their strokes stay null until a setter is called.
	 */
	private boolean GrilleVerticale = true;
	private boolean GrilleHorizontale = true;
	private Stroke StyleTraitHorizontal;
	private Stroke StyleTraitVertical;

	/**
	 * Starts at 20 and can be changed through setEcartHistoX.
	 */
	private int EcartHistoX = 20;


	public boolean getGrilleHorizontale(){
		return GrilleHorizontale;
	};
	public boolean getGrilleVerticale(){
		return GrilleVerticale;
	};
	public int getScaleX(){
		return ScaleX;
	};
	public boolean isScaleX_automatique(){
		return ScaleX_automatique;
	};
	public int getScaleY(){
		return ScaleY;
	};
	public boolean isScaleY_automatique(){
		return ScaleY_automatique;
	};
	public int getEcartHistoX(){
		return EcartHistoX;
	};
	public Stroke getStyleTraitHorizontal(){
		return StyleTraitHorizontal;
	};
	public Stroke getStyleTraitVertical(){
		return StyleTraitVertical;
	};
	public double getXmax(){
		return Xmax;
	};
	public double getXmin(){
		return Xmin;
	};
	public double getYmax(){
		return Ymax;
	};
	public double getYmin(){
		return Ymin;
	};
	public boolean isZeroXinclus(){
		return ZeroXinclus;
	};
	public boolean isZeroYinclus(){
		return ZeroYinclus;
	};
	public void setEcartHistoX(int ValeurEcartX){
		EcartHistoX = ValeurEcartX;
	};
	public void setGrilleHorizontale(boolean GrilleH){
		GrilleHorizontale = GrilleH;
	};
	public void setGrilleVerticale(boolean GrilleV){
		GrilleVerticale = GrilleV;
	};
	public void setScaleX(int NroScale){
		ScaleX = NroScale;
	};
	public void setScaleX_automatique(boolean BoolAuto){
		ScaleX_automatique = BoolAuto;
	};
	public void setScaleY(int NroScale){
		ScaleY = NroScale;
	};
	public void setScaleY_automatique(boolean BoolAuto){
		ScaleY_automatique = BoolAuto;
	};
	public void setStyleTraitHorizontal(Stroke StyleH){
		StyleTraitHorizontal=StyleH;
	};
	public void setStyleTraitVertical(Stroke StyleV){
		StyleTraitVertical=StyleV;
	};
	public void setXmax(double ValeurXmax){
		Xmax = ValeurXmax;
	};
	public void setXmin(double ValeurXmin){
		Xmin = ValeurXmin;
	};
	public void setYmax(double ValeurYmax){
		Ymax = ValeurYmax;
	};
	public void setYmin(double ValeurYmin){
		Ymin = ValeurYmin;
	};
	public void setZeroXinclus(boolean XInclus){
		ZeroXinclus = XInclus;
	};
	public void setZeroYinclus(boolean YInclus){
		ZeroYinclus = YInclus;
	};
}
