package unnamed;

// the error for JSON input that doesn't fit
public final class JsonInputException extends RuntimeException {

    public JsonInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
