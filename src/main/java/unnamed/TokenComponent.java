/*
 * Builds a TokenManager for the context and wraps it in a provider.
 */
package unnamed;

import android.content.Context;

public final class TokenComponent {

    public final TokenManagerProvider provider;

    public TokenComponent(Context context) {
        this.provider = new TokenManagerProvider(new TokenManager(context));
    }
}
