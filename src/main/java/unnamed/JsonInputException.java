/*
 * Unchecked exception for JSON input failures, carrying a message and an optional cause.
 */
package unnamed;

public final class JsonInputException extends RuntimeException {

    public JsonInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
