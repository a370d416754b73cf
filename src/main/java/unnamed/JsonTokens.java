package unnamed;

import com.google.gson.stream.JsonToken;

// the JSON token back from its ordinal plus one
public final class JsonTokens {

    private JsonTokens() {
    }

    public static int tokenOrdinal(int token) {
        return token - 1;
    }

    public static String tokenName(int token) {
        return JsonToken.values()[tokenOrdinal(token)].name();
    }
}
