package app.checksum;

/**
 * Digits alternate weights 1 and 2 from the right. Example: "59" gives 9 + (5*2 = 10 -> 1) = 10,
 * so it is valid.
 */
public final class LuhnChecksum extends BaseChecksum {
    public static final Checksum INSTANCE = new LuhnChecksum();
    private static final int[] WEIGHTS = new int[]{2, 1};

    public LuhnChecksum() {
        super(10);
    }

    @Override
    protected int weight(int digit, int digitPosition, int totalLength) {
        // An odd distance from the right gives weight 1 and an even one gives weight 2.
        digit *= WEIGHTS[totalLength % 2];
        // a doubled digit above 9 counts as the sum of its two digits
        return digit > 9 ? digit - 9 : digit;
    }
}
