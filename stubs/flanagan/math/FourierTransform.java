// Stand-in for flanagan.math.FourierTransform (not served by any registry): windowed FFT power spectrum.
package flanagan.math;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;

/**
 * The n samples are multiplied by the chosen window (rectangular unless set), padded with zeros
 * to the next power of two N and transformed. powerSpectrum() gives N/2+1 points: row 0 the
 * frequency k/(N deltaT), row 1 the power, scaled by the window's sum so that the square root of
 * the power at the peak of a sine of amplitude A is about A (one-sided spectrum).
 */
public class FourierTransform {

    private final double[] donnees;
    private double deltaT = 1.0;
    private int fenetre = 0;   // 0 rectangular, 1 Bartlett, 2 Welch, 3 Hann, 4 Hamming, 5 Kaiser, 6 Gaussian

    public FourierTransform(double[] data) {
        donnees = data.clone();
    }

    public void setDeltaT(double d) {
        deltaT = d;
    }

    public void setRectangular() {
        fenetre = 0;
    }

    public void setBartlett() {
        fenetre = 1;
    }

    public void setWelch() {
        fenetre = 2;
    }

    public void setHann() {
        fenetre = 3;
    }

    public void setHamming() {
        fenetre = 4;
    }

    public void setKaiser() {
        fenetre = 5;
    }

    public void setGaussian() {
        fenetre = 6;
    }

    /** Window value at sample i of n; u runs from -1 at the first sample to 1 at the last. */
    private double poidsFenetre(int i, int n) {
        double u = 2.0 * i / (n - 1) - 1.0;
        double c = Math.cos(2 * Math.PI * i / (n - 1));
        switch (fenetre) {
        case 1: return 1 - Math.abs(u);
        case 2: return 1 - u * u;
        case 3: return 0.5 - 0.5 * c;
        case 4: return 0.54 - 0.46 * c;
        case 5: return besselI0(2 * Math.PI * Math.sqrt(1 - u * u)) / besselI0(2 * Math.PI);  // alpha = 2
        case 6: return Math.exp(-0.5 * (u / 0.4) * (u / 0.4));                                  // sigma = 0.4
        default: return 1;
        }
    }

    /** Modified Bessel function I0 by its power series. */
    private static double besselI0(double z) {
        double somme = 1, terme = 1;
        for (int k = 1; k < 50; k++) {
            terme *= (z / (2 * k)) * (z / (2 * k));
            somme += terme;
        }
        return somme;
    }

    public double[][] powerSpectrum() {
        int n = donnees.length;
        int N = 1;
        while (N < n) N *= 2;
        double[] signal = new double[N];
        double sommeFenetre = 0;
        for (int i = 0; i < n; i++) {
            double p = poidsFenetre(i, n);
            signal[i] = donnees[i] * p;
            sommeFenetre += p;
        }
        Complex[] X = new FastFourierTransformer(DftNormalization.STANDARD).transform(signal, TransformType.FORWARD);
        double[][] spectre = new double[2][N / 2 + 1];
        for (int k = 0; k <= N / 2; k++) {
            double amplitude = X[k].abs() / sommeFenetre * (k == 0 || k == N / 2 ? 1 : 2);
            spectre[0][k] = k / (N * deltaT);
            spectre[1][k] = amplitude * amplitude;
        }
        return spectre;
    }
}
