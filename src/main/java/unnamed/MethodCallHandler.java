package unnamed;

// serves the method calls that the Dart side sends on one channel
public interface MethodCallHandler {

    void onMethodCall(MethodCall call, MethodResult result);
}
