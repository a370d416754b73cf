/*
 * Thin wrapper over Gson's JsonReader that turns each IOException into an unchecked
 * JsonInputException carrying the message and cause.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

// reads JSON over Gson's JsonReader; a token is answered as its ordinal plus one
public final class JsonTokenReader {

    public final JsonReader reader;

    public JsonTokenReader(Reader in) {
        this.reader = new JsonReader(in);
    }

    public int peek() {
        try {
            // The ordinal of the enum is shifted by one, so BEGIN_ARRAY (ordinal 0) comes back as
            // 1. JsonTokens undoes the shift.
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonInputException(e.getMessage(), e);
        }
    }

    public void nextNull() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw new JsonInputException(e.getMessage(), e);
        }
    }

    /**
     * Gives Gson's path to the current location, useful for building error messages.
     */
    public String getPath() {
        return reader.getPath();
    }
}
