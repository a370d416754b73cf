package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import io.flutter.embedding.engine.FlutterEngine;
import jo.mishwar.mishwar_captain.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    private FlutterEngine engine;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        engine = activity.getFlutterEngine();
    }

    /**
     * Calls a device-channel method with no arguments and returns the recorded result.
     */
    private MethodResultImpl device(String method) {
        return engine.invokeMethod(MainActivity.DEVICE_CHANNEL, method, null);
    }

    /**
     * A null nonce sends no argument map at all, not a map holding null.
     */
    private MethodResultImpl token(String nonce) {
        return engine.invokeMethod(MainActivity.INTEGRITY_CHANNEL, "token",
                nonce == null ? null : Collections.singletonMap("nonce", nonce));
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        assertTrue(device("nothing").notImplemented);
        // An unknown method, or a device method sent on the integrity channel, is answered as not
        // implemented.
        assertTrue(engine.invokeMethod(MainActivity.INTEGRITY_CHANNEL, "device", null).notImplemented);
    }

    @Test
    public void deviceAnswersTheDeviceFacts() {
        ContentResolver resolver = activity.getContentResolver();
        // Each setting or shadow below makes one of the device facts true, so every reported flag
        // can be checked at once.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2");
        Settings.Global.putInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        shadowOf(activity.getSystemService(PowerManager.class))
                .setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ShadowBuild.setTags("test-keys");
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("X1");

        Map info = (Map) device("device").value;
        // The keys come in this fixed order, so the answer map keeps insertion order.
        assertEquals(Arrays.asList("deviceId", "vpn", "rooted", "devOptions", "batteryUnrestricted", "model", "maker"),
                Arrays.asList(info.keySet().toArray()));
        // The model joins maker and model as "Acme X1", while the maker is lowercased to "acme".
        assertEquals(Arrays.asList("a1b2", true, true, true, true, "Acme X1", "acme"),
                Arrays.asList(info.values().toArray()));

        // With no Android ID set, deviceId becomes an empty string and not null.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, null);
        assertEquals("", ((Map) device("device").value).get("deviceId"));
    }

    @Test
    public void bubbleAllowedFollowsTheOverlayPermission() {
        // The answer follows the overlay permission each time it is asked, not a cached value.
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(true, device("bubbleAllowed").value);
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(false, device("bubbleAllowed").value);
    }

    @Test
    public void bubbleAskStartsTheOverlayPermissionScreen() {
        assertEquals(true, device("bubbleAsk").value);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        // The overlay settings screen is opened with a package URI that names this app.
        assertEquals("package:com.mishwarjo.captain", started.getDataString());
    }

    @Test
    public void openBatterySettingsStartsTheOptimisationList() {
        assertEquals(true, device("openBatterySettings").value);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started.getAction());
    }

    @Test
    public void tokenAnswersLaterWithATokenOfTheNonceOrTheFailure() {
        MethodResultImpl first = token("nonce-1");
        // The shared token component is created by the first request and reused by the second.
        TokenComponent component = TokenManagerHolder.component;
        MethodResultImpl second = token("nonce-2");
        MethodResultImpl missing = token(null);
        assertSame(component, TokenManagerHolder.component);
        // Neither a token nor the failure is answered before the main looper runs.
        assertTrue(!first.answered && !missing.answered);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((String) first.value).length() > 20);
        assertNotEquals(first.value, second.value);
        // The service's refusal of a missing nonce is passed on as an INTEGRITY_ERROR carrying its
        // message.
        assertEquals("INTEGRITY_ERROR", missing.errorCode);
        assertEquals("Nonce is too short", missing.errorMessage);
    }
}
