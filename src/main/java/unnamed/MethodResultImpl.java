/*
 * Records the last answer given through the MethodResult calls and flags that an answer exists.
 * toString reports that answer in a readable form.
 */
package unnamed;

// the result that the engine hands to handlers; it keeps the answer for the caller
public final class MethodResultImpl implements MethodResult {

    public boolean answered;

    public Object value;

    public String errorCode;

    public String errorMessage;

    public boolean notImplemented;

    @Override
    public void success(Object value) {
        this.value = value;
        answered = true;
    }

    @Override
    public void error(String code, String message, Object details) {
        errorCode = code;
        errorMessage = message;
        // The details are stored in value, so after an error the public value field holds the
        // details rather than a success value.
        value = details;
        answered = true;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
        answered = true;
    }

    @Override
    public String toString() {
        if (!answered) return "no answer yet";
        if (notImplemented) return "not implemented";
        // An error with a null code falls through to printing value, which is then the details.
        if (errorCode != null) return "error " + errorCode + ": " + errorMessage;
        return String.valueOf(value);
    }
}
