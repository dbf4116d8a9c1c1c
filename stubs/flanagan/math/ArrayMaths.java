// Stand-in for flanagan.math.ArrayMaths (not served by any registry): largest and smallest element of an array.
package flanagan.math;

import org.apache.commons.math3.stat.StatUtils;

public class ArrayMaths {

    private final double[] valeurs;

    public ArrayMaths(double[] v) {
        valeurs = v;
    }

    public ArrayMaths(int[] v) {
        valeurs = new double[v.length];
        for (int i = 0; i < v.length; i++) valeurs[i] = v[i];
    }

    public double getMaximum() {
        return StatUtils.max(valeurs);
    }

    public int getMaximum_as_int() {
        return (int) getMaximum();
    }

    public double getMinimum() {
        return StatUtils.min(valeurs);
    }

    public int getMinimum_as_int() {
        return (int) getMinimum();
    }
}
