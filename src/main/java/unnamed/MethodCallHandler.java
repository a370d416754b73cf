/*
 * Callback that handles one method call and answers through the given result.
 */
package unnamed;

public interface MethodCallHandler {

    void onMethodCall(MethodCall call, MethodResult result);
}
