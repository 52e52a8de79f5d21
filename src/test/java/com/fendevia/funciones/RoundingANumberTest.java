/*
 * Checks RoundingANumber.round(value, factor, half), which gives the nearest multiple of factor.
 * In every case here half is factor / 2, and a remainder equal to it rounds up.
 */
package com.fendevia.funciones;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RoundingANumberTest {

    /**
     * Absorbs floating-point error from the decimal factors.
     */
    private static final double DELTA = 1e-6;

    @Test
    public void roundsToAFactorOfOneOrTen() {
        assertEquals(4750.0, RoundingANumber.round(4750.4, 1, 0.5), DELTA);
        assertEquals(4751.0, RoundingANumber.round(4750.54, 1, 0.5), DELTA);
        assertEquals(4750.0, RoundingANumber.round(4754.5, 10, 5), DELTA);
        assertEquals(4760.0, RoundingANumber.round(4755.4, 10, 5), DELTA);
    }

    @Test
    public void roundsToAFactorOfFiveOrFifty() {
        assertEquals(4240.0, RoundingANumber.round(4242.49, 5, 2.5), DELTA);
        // 4242.5 leaves a remainder of exactly 2.5 over 4240, so it rounds up to 4245; 4242.49
        // leaves 2.49 and stays at 4240.
        assertEquals(4245.0, RoundingANumber.round(4242.5, 5, 2.5), DELTA);
        assertEquals(4200.0, RoundingANumber.round(4224.45, 50, 25), DELTA);
        assertEquals(4250.0, RoundingANumber.round(4225.45, 50, 25), DELTA);
    }

    @Test
    public void roundsToADecimalFactorOfOne() {
        assertEquals(4750.4, RoundingANumber.round(4750.44, .1, 0.05), DELTA);
        assertEquals(4750.5, RoundingANumber.round(4750.47, .1, 0.05), DELTA);
        assertEquals(4750.88, RoundingANumber.round(4750.884, .01, 0.005), DELTA);
        // At factor .01, 4750.885 sits on the tie and rounds up to 4750.89.
        assertEquals(4750.89, RoundingANumber.round(4750.885, .01, 0.005), DELTA);
    }

    @Test
    public void roundsToADecimalFactorOfFive() {
        assertEquals(4750.0, RoundingANumber.round(4750.24, .5, 0.25), DELTA);
        assertEquals(4751.0, RoundingANumber.round(4750.8, .5, 0.25), DELTA);
        assertEquals(4750.6, RoundingANumber.round(4750.624, .05, 0.025), DELTA);
        assertEquals(4750.65, RoundingANumber.round(4750.625, .05, 0.025), DELTA);
    }
}
