/*
 * Immutable request holding the nonce that is passed to the integrity service.
 */
package unnamed;

public final class TokenRequest {

    public final String nonce;

    public TokenRequest(String nonce) {
        this.nonce = nonce;
    }
}
