/*
 * Checks codes against a weighted checksum: computeChecksum maps each character through digitValue
 * and the subclass weight, sums the results and reduces the sum by the modulus given to the
 * constructor, and isValid accepts a code only when that remainder is zero.
 */
package app.checksum;

import java.io.Serializable;

public abstract class BaseChecksum implements Checksum, Serializable {
    private final int modulus;

    public BaseChecksum(int modulus) {
        this.modulus = modulus;
    }

    @Override
    public boolean isValid(String code) {
        if (code != null) {
            if (code.length() != 0) {
                try {
                    if (computeChecksum(code, true) == 0) {
                        return true;
                    }
                    return false;
                } catch (InvalidChecksumException e) {
                    return false;
                }
            }
        }
        return false;
    }

    protected int computeChecksum(String code, boolean isFullCode) throws InvalidChecksumException {
        int sum = 0;
        int i = 0;
        while (i < code.length()) {
            // The last argument counts from the right end: 1 for the final character of a full
            // code, otherwise one more at every position, as if a check character followed.
            int charValue = digitValue(code.charAt(i), i + 1, (isFullCode ? 0 : 1) + (code.length() - i));
            int position = i + 1;
            sum += weight(charValue, position, (isFullCode ? 0 : 1) + (code.length() - i));
            i = position;
        }
        // A zero sum, as for "000", throws, so isValid rejects such codes.
        if (sum != 0) {
            return sum % this.modulus;
        }
        throw new InvalidChecksumException("Invalid code, sum is zero");
    }

    protected int digitValue(char cChar, int position, int totalLength) throws InvalidChecksumException {
        if (Character.isDigit(cChar)) {
            return Character.getNumericValue(cChar);
        }
        throw new InvalidChecksumException("Invalid Character[" + position + "] = '" + cChar + "'");
    }

    protected abstract int weight(int digit, int digitPosition, int totalLength) throws InvalidChecksumException;
}
