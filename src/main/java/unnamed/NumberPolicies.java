package unnamed;

import com.google.gson.ToNumberPolicy;

import java.io.IOException;

public final class NumberPolicies {

    private NumberPolicies() {
    }

    // the number type is the ordinal plus one of Gson's ToNumberPolicy
    public static Number readNumber(int numberType, JsonTokenReader reader) {
        try {
            return ToNumberPolicy.values()[numberType - 1].readNumber(reader.reader);
        } catch (IOException e) {
            throw new JsonInputException(e.getMessage(), e);
        }
    }
}
