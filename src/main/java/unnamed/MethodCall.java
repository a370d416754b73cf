/*
 * Method name plus argument map. argument() gives null both for a missing key and when no map was
 * given.
 */
package unnamed;

import java.util.Map;

public final class MethodCall {

    public final String method;

    public final Map arguments;

    public MethodCall(String method, Map arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
