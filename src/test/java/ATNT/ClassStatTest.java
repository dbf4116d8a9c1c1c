/*
 * Checks ClassStat against values worked out by hand, first without weights, then with a zero
 * weight that removes a value, and then with weights read as uncertainties.
 */
package ATNT;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClassStatTest {

    @Test
    public void statistiquesSansPonderation() {
        ClassStat stat = new ClassStat();
        stat.setListeValeurs(new double[] {2, 4, 4, 4, 5, 5, 7, 9});
        assertEquals(5.0, stat.getMeanArithmetic(), 1e-12);
        // With eight values, the median is the mean of the 4th and 5th sorted values: (4+5)/2 =
        // 4.5.
        assertEquals(4.5, stat.getMediane(), 1e-12);
        // The squared deviations from 5 add up to 9+1+1+1+0+0+4+16 = 32, and this total is divided
        // by n-1 = 7.
        assertEquals(32.0 / 7, stat.getVariance(), 1e-12);
        assertEquals(2.0, stat.getMinimum(), 0);
        assertEquals(9.0, stat.getMaximum(), 0);
        // The coefficient of variation is 100 times the standard deviation divided by the mean.
        assertEquals(100 * Math.sqrt(32.0 / 7) / 5, stat.getCoefficientVariation(), 1e-9);
        // The cube root of 1*4*16 = 64 is 4.
        assertEquals(4.0, stat.getMeanGeometric(new double[] {1, 4, 16}), 1e-12);
        assertEquals(7, stat.getMaximum(new int[] {3, -1, 7}));
    }

    @Test
    public void poidsNulsEcartes() {
        // The value 10 has weight 0: it is left out of every result, weighted or not.
        ClassStat stat = new ClassStat();
        stat.setListeValeurs(new double[] {1, 2, 3, 10});
        stat.setListePoids(new double[] {1, 1, 1, 0});
        assertEquals(2.0, stat.getMeanArithmeticPonderee(), 1e-12);
        // The kept values 1, 2 and 3 give squared deviations of 1+0+1 = 2, and 2 divided by n-1 =
        // 2 gives 1.
        assertEquals(1.0, stat.getVariancePonderee(), 1e-12);
        // Even the unweighted maximum leaves out the 10, because its weight is zero.
        assertEquals(3.0, stat.getMaximum(), 0);
    }

    @Test
    public void poidsIncertitudes() {
        // Weights are read as uncertainties W, each value counting 1/W^2: (1*1 + 4*0.25)/1.25.
        ClassStat stat = new ClassStat();
        stat.setListeValeurs(new double[] {1, 4});
        stat.setListePoids(new double[] {1, 2});
        assertEquals(1.6, stat.getMeanArithmeticPonderee(), 1e-12);
    }
}
