/*
 * Returns the same TokenManager it was built with on every get() call.
 */
package unnamed;

public final class TokenManagerProvider {

    public final TokenManager manager;

    public TokenManagerProvider(TokenManager manager) {
        this.manager = manager;
    }

    public TokenManager get() {
        return manager;
    }
}
