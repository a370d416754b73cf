// Stand-in for the Flutter engine: the engine and its Dart side can't be had here.
// It keeps the handler registered for each channel name, and lets a caller play the Dart side.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

import unnamed.MethodCall;
import unnamed.MethodCallHandler;
import unnamed.MethodResultImpl;

public class FlutterEngine {

    private final Map<String, MethodCallHandler> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    // sends a method call on a channel as the Dart side does; the answer may come later
    public MethodResultImpl invokeMethod(String channel, String method, Map arguments) {
        MethodResultImpl result = new MethodResultImpl();
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
        return result;
    }
}
