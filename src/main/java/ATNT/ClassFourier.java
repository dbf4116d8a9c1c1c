/*
 * Computes the amplitude spectrum of one sampled variable and keeps it both as two derived
 * variables and as a plot curve. Callers set VarX, whose span gives the sampling period, and VarY,
 * the signal. They then choose a window with setnroFenetre and a page with setnroPage, and call
 * CalculFourier, which fills VarX_FFT, VarY_FFT and CourbeFourier from that page. The display
 * setters also write to CourbeFourier, so the curve's plot, renderer, page, colour and label
 * follow this object's fields.
 */
package ATNT;

import flanagan.math.FourierTransform;

import java.awt.Color;

import org.jfree.data.xy.XYSeries;

public class ClassFourier implements Cloneable
{
	public ClassFourier()
	{
		VarX_FFT = new ClassVariable();
		VarY_FFT = new ClassVariable();
		
		CourbeFourier = new ClassCourbe();
		// Field initializers have already run here, so the curve starts on plot 0, renderer 0 and
		// page 0, matching these fields.
		CourbeFourier.setnroPlot(nroPlot);
		CourbeFourier.setRenderer(nroRenderer);
		CourbeFourier.setPage(nroPage);
		CourbeFourier.setModeleCourbe(false);
	}
	
	public ClassCourbe getCourbeFourier() {
		return CourbeFourier;
	}

	public Color getCouleur() {
		return Couleur;
	}
	
	public double getDuree() {
		return Duree;
	}
	
	
	public int getnroPlot() {
		return nroPlot;
	}
	public int getnroRenderer() {
		return nroRenderer;
	}
	
	public int getNombreValeurFFT() {
		return NombreValeurFFT;
	}
	
	public double getPeriodeEchantillonnage() {
		return PeriodeEchantillonnage;
	}

	public ClassVariable getVarX() {
		return VarX;
	}
	
	public ClassVariable getVarX_FFT() {
		return VarX_FFT;
	}
	
	public ClassVariable getVarY() {
		return VarY;
	}

	public ClassVariable getVarY_FFT() {
		return VarY_FFT;
	}
	
	public String getNomFourierTemp() {
		return VarX_FFT.getNomVariable();
	}
	public String getNomFourierVar() {
		return VarY_FFT.getNomVariable();
	}
	
	public String getNomTemp() {
		return VarX.getNomVariable();
	}
	public String getNomVar() {
		return VarY.getNomVariable();
	}
	
	public int getnroFenetre() {
		return nroFenetre;
	}
	
	public int getnroPage() {
		return nroPage;
	}
	
	
	public boolean isLabelItem() {
		return labelItem;
	}
	
	public void setLabelItem(boolean LabelItem) {
		labelItem = LabelItem;
		CourbeFourier.setlabelItem(LabelItem);
	}
	
	public void setCouleur(Color couleur) {
		Couleur = couleur;
		CourbeFourier.setCouleurCourbe(Couleur);
	}
	
	public void setDuree(double duree) {
		Duree = duree;
	}
	
	
	public void setNombreValeurFFT(int nbreValeur) {
		NombreValeurFFT = nbreValeur;
	}
	
	public void setnroPlot(int nro) {
		nroPlot = nro;
		CourbeFourier.setnroPlot(nroPlot);
	}
	public void setnroRenderer(int nroRendu) {
		nroRenderer = nroRendu;
		CourbeFourier.setRenderer(nroRenderer);		
	}
	
	
	
	public void setNomFourierTemp(String nomFourierTemp) {
		VarX_FFT.setNomVariable(nomFourierTemp);
		CourbeFourier.setTexteAbscisse(nomFourierTemp);
	}
	public void setNomFourierVar(String nomFourierVar) {
		VarY_FFT.setNomVariable(nomFourierVar);
		CourbeFourier.setTexteOrdonnee(nomFourierVar);
	}
	
	public void setnroFenetre(int nro) {
		nroFenetre = nro;
	}
	
	public void setnroPage(int nro) {
		// This changes the field and the page of CourbeFourier.
		nroPage = nro;
		CourbeFourier.setPage(nroPage);
	}
	
	public void setPeriodeEchantillonnage(double Te) {
		PeriodeEchantillonnage = Te;
	}

	public void setVarX(ClassVariable VariableX) {
		VarX = VariableX;
	}
	
	public void setVarY(ClassVariable VariableY) {
		VarY = VariableY;
	}
	
	// --------------------------------------------------------------------------------------------------//
	// Calcul du spectre de la variable donnée
	// --------------------------------------------------------------------------------------------------//
	public void CalculFourier() {
		// Définition de la période d'échantillonnage
		int N = VarX.getNbreValeur(nroPage);
		// The period is the span between the first and last abscissa values divided by the N-1
		// gaps. For example, 101 samples from 0 to 2 give a Duree of 2 and a period of 0.02. With
		// a single sample the span is 0 and the period is 0/0, which is NaN.
		Duree = VarX.getValeur(nroPage, N-1)-VarX.getValeur(nroPage, 0);
		PeriodeEchantillonnage = Duree/(N-1);
		// Creation de la fft
		FourierTransform ft = new FourierTransform(VarY.getListeValeurs(nroPage));
		ft.setDeltaT(PeriodeEchantillonnage);
		// Values 0 to 6 each pick a specific window; any other value falls back to Hamming, the
		// same as case 4.
		switch (nroFenetre)
		{
		case 0:
			ft.setRectangular();
			break;
		case 1:
			ft.setBartlett();
			break;
		case 2:
			ft.setWelch();
			break;
		case 3:
			ft.setHann();
			break;
		case 4:
			ft.setHamming();
			break;
		case 5:
			ft.setKaiser();
			break;
		case 6:
			ft.setGaussian();
			break;
		default:
			ft.setHamming();
		}
		
		// Row 0 of the result becomes the abscissa and row 1 the power; each power value is
		// square-rooted before it is stored or plotted, so a power of 4 becomes 2.
		double[][] ValeurFFT = ft.powerSpectrum();		
		VarY_FFT.setUniteVariable(VarY.getUniteVariable());
		VarY_FFT.setPrecisionVariable(VarY.getPrecisionVariable());
		// The output variables copy unit, precision and page count from their sources, and the
		// current page is cleared before addValue appends to it.
		VarY_FFT.addPages(VarY.getNbrePage());
		VarY_FFT.setGenreVariable(1);	// Variable "speciale"
		VarY_FFT.clearValues(nroPage);
		NombreValeurFFT = ValeurFFT[1].length;
		for (int i =0;i< ValeurFFT[1].length; i++) {
			VarY_FFT.addValue(nroPage, Math.sqrt(ValeurFFT[1][i]));
		}
		
		VarX_FFT.setPrecisionVariable(VarX.getPrecisionVariable());
		VarX_FFT.addPages(VarX.getNbrePage());
		VarX_FFT.setGenreVariable(1);		// Variable "spéciale"
		VarX_FFT.clearValues(nroPage);
		for (int i=0; i<ValeurFFT[0].length; i++) {
			VarX_FFT.addValue(nroPage,ValeurFFT[0][i]);
		}
		
		// The series is built from the same two rows as VarX_FFT and VarY_FFT, so the curve shows
		// exactly the stored points.
		XYSeries serie = new XYSeries("");
		
		for (int i = 0; i<ValeurFFT[0].length;i++)
		{
			serie.add(ValeurFFT[0][i],Math.sqrt(ValeurFFT[1][i]));
		}
		CourbeFourier.setXYSeries(serie);
		
	}
	
	private int nroFenetre = 0;
	private int nroPage = 0;
	private int nroRenderer = 0;
	private int NombreValeurFFT;
	private int nroPlot = 0;
	/**
	 * Both are overwritten by each CalculFourier call, so values given through setDuree or
	 * setPeriodeEchantillonnage last only until the next calculation.
	 */
	private double Duree;
	private double PeriodeEchantillonnage;	// Periode d'échantillonnage
	private Color Couleur;
	/**
	 * Must be set through setVarX and setVarY before CalculFourier, which dereferences both; the
	 * FFT variables and the curve are created in the constructor instead.
	 */
	private ClassVariable VarX;
	private ClassVariable VarY;
	private ClassVariable VarX_FFT;
	private ClassVariable VarY_FFT;
	private ClassCourbe CourbeFourier;
	private boolean labelItem=false;
}
