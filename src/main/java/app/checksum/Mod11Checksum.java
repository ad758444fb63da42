/*
 * Mod-11 checksum: each digit is multiplied by its position counted from the right, and 'X' counts
 * as 10 only as the last character of a full code.
 */
package app.checksum;

public final class Mod11Checksum extends BaseChecksum {
    public static final Checksum INSTANCE = new Mod11Checksum();

    public Mod11Checksum() {
        super(11);
    }

    @Override
    protected int digitValue(char cChar, int position, int totalLength) throws InvalidChecksumException {
        if (totalLength == 1 && cChar == 'X') {
            return 10;
        }
        return super.digitValue(cChar, position, totalLength);
    }

    @Override
    protected int weight(int digit, int digitPosition, int totalLength) {
        return digit * totalLength;
    }
}
