/*
 * Static slot for a shared TokenComponent, null until something assigns it.
 */
package unnamed;

public final class TokenManagerHolder {

    public static TokenComponent component;

    private TokenManagerHolder() {
    }
}
