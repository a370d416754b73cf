/*
 * Reads and writes JSON numbers, with numberType telling NumberPolicies how a number token is
 * read; NUMBER_FACTORY wraps an instance with type 2.
 */
package unnamed;

import java.io.IOException;

public final class NumberTypeAdapter extends TypeAdapter {

    public static final DelegatingAdapterFactory NUMBER_FACTORY =
            new DelegatingAdapterFactory(new NumberTypeAdapter(2), 0);

    public final int numberType;

    public NumberTypeAdapter(int numberType) {
        this.numberType = numberType;
    }

    @Override
    public Object read(JsonTokenReader jsonReader)
            throws JsonInputException {
        int peek = jsonReader.peek();
        // Only ordinals 5 and 6 are passed to NumberPolicies. A JSON null is consumed and yields
        // null, and any other token raises an error that names the token and the reader path.
        switch (JsonTokens.tokenOrdinal(peek)) {
            case 5:
            case 6:
                return NumberPolicies.readNumber(this.numberType, jsonReader);
            case 8:
                jsonReader.nextNull();
                return null;
            default:
                Errors.raise("Expecting number, got: ", JsonTokens.tokenName(peek),
                        "; at path ", jsonReader.getPath());
                return null;
        }
    }

    @Override
    public void write(JsonTokenWriter jsonWriter, Object _value)
            throws IOException {
        Number value = (Number) _value;
        jsonWriter.value(value);
    }
}
