package unnamed;

// holds the one shared token component
public final class TokenManagerHolder {

    public static TokenComponent component;

    private TokenManagerHolder() {
    }
}
