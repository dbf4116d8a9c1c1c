/*
 * Builds a 201-sample sine at 100 Hz, passes the time and value series to ClassFourier with a
 * window number, runs CalculFourier, and checks the frequency and amplitude series it produces.
 * The tests cover the height and position of the peak, the last frequency at half the sampling
 * rate, leakage with window 3 against window 0, and that a second calculation replaces the
 * spectrum instead of adding to it.
 */
package ATNT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClassFourierTest {

    /** Sine of frequency f and amplitude a sampled at 100 Hz from t=0 to t=2 s (201 samples). */
    private ClassFourier fourier(double f, double a, int nroFenetre) {
        // Both series get a single page, page 0, before values are added to it.
        ClassVariable t = new ClassVariable(), y = new ClassVariable();
        t.addPages(1);
        y.addPages(1);
        for (int i = 0; i <= 200; i++) {
            t.addValue(0, i * 0.01);
            y.addValue(0, a * Math.sin(2 * Math.PI * f * i * 0.01));
        }
        ClassFourier fourier = new ClassFourier();
        fourier.setVarX(t);
        fourier.setVarY(y);
        fourier.setnroFenetre(nroFenetre);
        fourier.CalculFourier();
        return fourier;
    }

    /**
     * Returns the index of the first largest value, so a tie keeps the lower index.
     */
    private int indiceMax(double[] v) {
        int k = 0;
        for (int i = 1; i < v.length; i++) if (v[i] > v[k]) k = i;
        return k;
    }

    @Test
    public void picALaFrequenceDuSinus() {
        ClassFourier fourier = fourier(5, 2, 0);
        assertEquals(0.01, fourier.getPeriodeEchantillonnage(), 1e-12);
        double[] freq = fourier.getVarX_FFT().getListeValeurs(0);
        double[] ampl = fourier.getVarY_FFT().getListeValeurs(0);
        int k = indiceMax(ampl);
        // The tolerance of 100/256 Hz allows the peak to sit one frequency step away from 5 Hz.
        assertEquals(5.0, freq[k], 100.0 / 256);
        assertEquals(2.0, ampl[k], 0.2);
        // The frequency axis ends at 50 Hz, half of the 100 Hz sampling rate.
        assertEquals(50.0, freq[freq.length - 1], 1e-9);
        assertEquals(freq.length, fourier.getNombreValeurFFT());
    }

    @Test
    public void fenetreHannReduitLaFuite() {
        // 5.3 Hz falls between two frequency steps: far from the peak the rectangular window leaks
        // much more than Hann.
        double[] rect = fourier(5.3, 1, 0).getVarY_FFT().getListeValeurs(0);
        double[] hann = fourier(5.3, 1, 3).getVarY_FFT().getListeValeurs(0);
        // Index 100 times the 100/256 Hz step is about 39 Hz.
        int loin = 100; // about 39 Hz
        assertTrue(hann[loin] < rect[loin] / 10);
    }

    @Test
    public void nouveauCalculRemplaceLeSpectre() {
        ClassFourier fourier = fourier(5, 1, 4);
        int n = fourier.getNombreValeurFFT();
        // Running the calculation again must leave n values in both series, not 2n.
        fourier.CalculFourier();
        assertEquals(n, fourier.getVarY_FFT().getNbreValeur(0));
        assertEquals(n, fourier.getVarX_FFT().getNbreValeur(0));
    }
}
