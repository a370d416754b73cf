/*
 * Prints each channel's answer instead of asserting anything. It sends one token call on the
 * integrity channel, then every listed method on the device channel, in order, all with the same
 * argument map. The last name is one the handler is not expected to know, so its printed answer
 * shows how unknown methods are answered.
 */
package jo.mishwar.mishwar_captain;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import unnamed.MethodResultImpl;

// The README's start: launches MainActivity and, as the Dart side, sends each channel method.
// Not run by the plain test command: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        FlutterEngine engine = Robolectric.setupActivity(MainActivity.class).getFlutterEngine();
        // Overlay permission is granted before any call, so the bubble methods run with permission
        // to draw over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        Map<String, Object> args = new HashMap<>();
        args.put("nonce", "hello-nonce");
        args.put("state", "busy");
        args.put("label", "2");
        // invokeMethod returns the MethodResultImpl, whose toString prints the answer, or that
        // none has arrived yet.
        MethodResultImpl token = engine.invokeMethod(MainActivity.INTEGRITY_CHANNEL, "token", args);
        // Runs the work queued on the main looper, so an answer delivered through a posted task is
        // in place before it is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("token -> " + token);
        for (String method : new String[]{"device", "bubbleAllowed", "bubbleAsk", "bubbleShow",
                "bubbleHide", "openBatterySettings", "unknownMethod"}) {
            System.out.println(method + " -> " + engine.invokeMethod(MainActivity.DEVICE_CHANNEL, method, args));
        }
    }
}
