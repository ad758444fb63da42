package app.checksum;

/**
 * A check-digit scheme that tells whether a code is valid.
 */
public interface Checksum {

    boolean isValid(String code);
}
