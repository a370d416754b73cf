/*
 * Flutter activity that the app starts in. When the engine is configured, it attaches one call
 * handler per channel name. The tests also use its public channel constants to address those
 * channels.
 */
package jo.mishwar.mishwar_captain;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import unnamed.PlatformCallHandler;

// the start: registers the two method channels that the Dart side calls
public class MainActivity extends FlutterActivity {

    public static final String INTEGRITY_CHANNEL = "jo.mishwar/integrity";

    public static final String DEVICE_CHANNEL = "jo.mishwar/device";

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Both channels get the same handler class, built with this activity and 0 for the
        // integrity channel or 1 for the device channel.
        flutterEngine.setMethodCallHandler(INTEGRITY_CHANNEL, new PlatformCallHandler(this, 0));
        flutterEngine.setMethodCallHandler(DEVICE_CHANNEL, new PlatformCallHandler(this, 1));
    }
}
