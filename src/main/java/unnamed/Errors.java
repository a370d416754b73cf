/*
 * raise() joins its parts with no separator and throws JsonInputException without a cause.
 */
package unnamed;

public final class Errors {

    private Errors() {
    }

    public static void raise(String... parts) {
        throw new JsonInputException(String.join("", parts), null);
    }
}
