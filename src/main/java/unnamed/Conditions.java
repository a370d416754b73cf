/*
 * fail() always throws IllegalStateException, so a call to it never returns.
 */
package unnamed;

public final class Conditions {

    private Conditions() {
    }

    public static void fail() {
        throw new IllegalStateException("Check failed.");
    }
}
