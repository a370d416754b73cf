/*
 * The three ways a handler answers a call: a value, an error, or not implemented.
 */
package unnamed;

public interface MethodResult {

    void success(Object value);

    void error(String code, String message, Object details);

    void notImplemented();
}
