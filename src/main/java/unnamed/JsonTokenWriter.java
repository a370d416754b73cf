/*
 * Wraps Gson's JsonWriter. Unlike the reader, it lets IOException propagate.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

// writes JSON over Gson's JsonWriter
public final class JsonTokenWriter {

    public final JsonWriter writer;

    public JsonTokenWriter(Writer out) {
        this.writer = new JsonWriter(out);
    }

    /**
     * Returns this so that calls can be chained.
     */
    public JsonTokenWriter value(Number value) throws IOException {
        writer.value(value);
        return this;
    }
}
