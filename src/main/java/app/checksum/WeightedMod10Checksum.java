/*
 * Mod-10 checksum weighting digits 1 and 3 alternately from the right end, with the final
 * character of a full code weighing 1.
 */
package app.checksum;

public final class WeightedMod10Checksum extends BaseChecksum {
    public static final Checksum INSTANCE = new WeightedMod10Checksum();
    private static final int[] WEIGHTS = new int[]{3, 1};

    public WeightedMod10Checksum() {
        super(10);
    }

    @Override
    protected int weight(int digit, int digitPosition, int totalLength) {
        return WEIGHTS[totalLength % 2] * digit;
    }
}
