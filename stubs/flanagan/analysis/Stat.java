// Stand-in for flanagan.analysis.Stat (not served by any registry): plain and weighted statistics of a list of values.
package flanagan.analysis;

import java.util.ArrayList;

import org.apache.commons.math3.stat.StatUtils;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

/**
 * Weights: setWeights stores the weights W as given; convertBigWtoLittleW then turns each into
 * w = 1/W^2 (W read as the uncertainty of its value), which is the order ATNT.ClassStat calls them
 * in. Every weighted result uses the current w (all 1 until weights are set), so with equal
 * weights each weighted result equals the plain one. Weighted variance is
 * n/(n-1) * sum(w (x - m)^2) / sum(w), with m the weighted mean, like the plain sample variance.
 * Coefficients of variation are in percent (100 * standard deviation / mean).
 */
public class Stat {

    private final double[] x;
    private double[] w;
    private final DescriptiveStatistics ds;

    public Stat(double[] v) {
        x = v.clone();
        w = new double[x.length];
        java.util.Arrays.fill(w, 1.0);
        ds = new DescriptiveStatistics(x);
    }

    public Stat(ArrayList<Object> v) {
        this(enTableau(v));
    }

    private static double[] enTableau(ArrayList<Object> v) {
        double[] t = new double[v.size()];
        for (int i = 0; i < t.length; i++) t[i] = ((Number) v.get(i)).doubleValue();
        return t;
    }

    public void setWeights(ArrayList<Object> poids) {
        w = enTableau(poids);
    }

    public void convertBigWtoLittleW() {
        for (int i = 0; i < w.length; i++) w[i] = 1.0 / (w[i] * w[i]);
    }

    public static double mean(double[] v) {
        return StatUtils.mean(v);
    }

    public static double geometricMean(double[] v) {
        return StatUtils.geometricMean(v);
    }

    public double mean() {
        return ds.getMean();
    }

    public double median() {
        return ds.getPercentile(50);
    }

    public double minimum() {
        return ds.getMin();
    }

    public double maximum() {
        return ds.getMax();
    }

    public double variance() {
        return ds.getVariance();
    }

    public double standardDeviation() {
        return ds.getStandardDeviation();
    }

    public double rms() {
        return Math.sqrt(ds.getSumsq() / x.length);
    }

    public double harmonicMean() {
        double s = 0;
        for (double v : x) s += 1.0 / v;
        return x.length / s;
    }

    public double geometricMean() {
        return ds.getGeometricMean();
    }

    public double coefficientOfVariation() {
        return 100.0 * standardDeviation() / mean();
    }

    private double sommePoids() {
        return StatUtils.sum(w);
    }

    public double weightedMean() {
        double s = 0;
        for (int i = 0; i < x.length; i++) s += w[i] * x[i];
        return s / sommePoids();
    }

    public double weightedVariance() {
        double m = weightedMean(), s = 0;
        for (int i = 0; i < x.length; i++) s += w[i] * (x[i] - m) * (x[i] - m);
        return x.length / (x.length - 1.0) * s / sommePoids();
    }

    public double weightedStandardDeviation() {
        return Math.sqrt(weightedVariance());
    }

    public double weightedRms() {
        double s = 0;
        for (int i = 0; i < x.length; i++) s += w[i] * x[i] * x[i];
        return Math.sqrt(s / sommePoids());
    }

    public double weightedHarmonicMean() {
        double s = 0;
        for (int i = 0; i < x.length; i++) s += w[i] / x[i];
        return sommePoids() / s;
    }

    public double weightedGeometricMean() {
        double s = 0;
        for (int i = 0; i < x.length; i++) s += w[i] * Math.log(x[i]);
        return Math.exp(s / sommePoids());
    }

    public double weightedCoefficientOfVariation() {
        return 100.0 * weightedStandardDeviation() / weightedMean();
    }
}
