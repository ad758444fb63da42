package app.checksum;

/**
 * Thrown while computing a checksum over a code that cannot have one.
 */
public class InvalidChecksumException extends Exception {

    public InvalidChecksumException(String message) {
        super(message);
    }
}
