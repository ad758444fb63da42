/*
 * Checks three check-digit schemes against good codes, the same codes with the last digit changed,
 * and malformed input.
 */
package app.checksum;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChecksumTest {

    @Test
    public void luhnAcceptsValidCodesAndRejectsOthers() {
        assertTrue(LuhnChecksum.INSTANCE.isValid("79927398713"));
        // Under Luhn, 5 doubled is 10, whose digits sum to 1; adding 9 makes 10, a multiple of 10.
        assertTrue(LuhnChecksum.INSTANCE.isValid("59"));
        assertFalse(LuhnChecksum.INSTANCE.isValid("79927398710"));
    }

    @Test
    public void mod11WeighsByDistanceAndTakesXOnlyLast() {
        // With weights 10 down to 1 the sum is 0+27+0+42+24+0+24+3+10+2 = 132 = 11 × 12.
        assertTrue(Mod11Checksum.INSTANCE.isValid("0306406152"));
        assertTrue(Mod11Checksum.INSTANCE.isValid("080442957X"));
        assertFalse(Mod11Checksum.INSTANCE.isValid("0306406153"));
        assertFalse(Mod11Checksum.INSTANCE.isValid("X80442957"));
    }

    @Test
    public void weightedMod10AlternatesOneAndThree() {
        assertTrue(WeightedMod10Checksum.INSTANCE.isValid("4006381333931"));
        // Weight 1 on the 7 and 3 on the 1 give 10.
        assertTrue(WeightedMod10Checksum.INSTANCE.isValid("17"));
        assertFalse(WeightedMod10Checksum.INSTANCE.isValid("4006381333932"));
    }

    @Test
    public void nonDigitsZerosAndMissingCodesAreInvalid() {
        assertFalse(LuhnChecksum.INSTANCE.isValid("7992a398713"));
        // All-zero codes must fail even though their weighted sums are 0.
        assertFalse(LuhnChecksum.INSTANCE.isValid("0000"));
        assertFalse(WeightedMod10Checksum.INSTANCE.isValid("000"));
        assertFalse(Mod11Checksum.INSTANCE.isValid(""));
        assertFalse(Mod11Checksum.INSTANCE.isValid(null));
    }
}
