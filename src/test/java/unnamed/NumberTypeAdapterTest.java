/*
 * Checks the number adapter that the factory makes for Number: reading a JSON number, a numeric
 * string or null, writing numbers and null, and the error raised for any other token.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class NumberTypeAdapterTest {

    /**
     * The adapter comes from the factory, which answers only for Number.
     */
    private final TypeAdapter adapter = NumberTypeAdapter.NUMBER_FACTORY.create(Number.class);

    private Object read(String json) {
        return adapter.read(new JsonTokenReader(new StringReader(json)));
    }

    private String write(Number value) throws IOException {
        StringWriter out = new StringWriter();
        adapter.write(new JsonTokenWriter(out), value);
        return out.toString();
    }

    @Test
    public void readsAndWritesNumbers() throws IOException {
        assertEquals(12, ((Number) read("12")).intValue());
        // A quoted numeric string is also read as a number.
        assertEquals(3.5, ((Number) read("\"3.5\"")).doubleValue(), 0);
        assertNull(read("null"));
        assertEquals("7", write(7));
        assertEquals("2.5", write(2.5));
        assertEquals("null", write(null));
        // For a type other than Number the factory returns null, so no adapter is made.
        assertNull(NumberTypeAdapter.NUMBER_FACTORY.create(String.class));
    }

    @Test
    public void otherTokensRaiseWithTheirNameAndPath() {
        JsonInputException e = assertThrows(JsonInputException.class, () -> read("true"));
        // The error names the token it got and the path where it was found, here the root $.
        assertEquals("Expecting number, got: BOOLEAN; at path $", e.getMessage());
    }
}
