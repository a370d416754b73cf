/*
 * Answers named method calls through a result object. Kind 0 serves only "token"; any other kind
 * serves device checks, overlay bubble control and opening battery settings. Several device probes
 * are wrapped so that a failure falls back to false and the rest of the map is still returned. The
 * bubble view is kept in BubbleHolder.current, which bubbleShow fills only after the window
 * manager accepts the view and bubbleHide clears.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jo.mishwar.mishwar_captain.MainActivity;

// one handler class for two channels; kind selects which set of calls is served
public final class PlatformCallHandler implements MethodCallHandler {

    public final int kind;
    public final MainActivity activity;

    public PlatformCallHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (kind) {
            case 0:
                String m = call.method;
                // Any method other than token is answered with notImplemented; a missing nonce is
                // sent as an empty string.
                if (m != null && m.equals("token")) {
                    String n = (String) call.argument("nonce");
                    if (n == null) {
                        n = "";
                    }
                    try {
                        Context appContext = activity.getApplicationContext();
                        TokenComponent component;
                        // the token component is created once and shared
                        synchronized (TokenManagerHolder.class) {
                            if (TokenManagerHolder.component == null) {
                                // Prefers the application context's own application context and
                                // falls back to the given one when that is null.
                                Context inner = appContext.getApplicationContext();
                                TokenManagerHolder.component =
                                        new TokenComponent(inner != null ? inner : appContext);
                            }
                            component = TokenManagerHolder.component;
                        }
                        // The request runs asynchronously. The success listener forwards the token
                        // to result, and failures reach result through FailureForwarder, both on
                        // CallbackExecutors.DEFAULT.
                        PendingTask task = component.provider.get().requestToken(new TokenRequest(n));
                        TaskExecutor executor = CallbackExecutors.DEFAULT;
                        task.addSuccessListener(executor,
                                new ListenerAdapter(12, new ResultForwarder(2, result)));
                        task.addFailureListener(executor, new FailureForwarder(result, 1));
                    } catch (Exception e) {
                        // Any exception while setting up the request replies with null, so the
                        // caller still gets an answer.
                        result.success(null);
                    }
                } else {
                    result.notImplemented();
                }
                break;
            default:
                String method = call.method;
                switch (method) {
                    // Builds a map of device facts; LinkedHashMap keeps the keys in the order
                    // deviceId, vpn, rooted, devOptions, batteryUnrestricted, model, maker.
                    case "device": {
                        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // A missing ANDROID_ID is reported as an empty string rather than null.
                        if (id == null) {
                            id = "";
                        }
                        NamedValue c0 = new NamedValue("deviceId", id);
                        boolean vpn = false;
                        try {
                            ConnectivityManager cm =
                                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (cm != null) {
                                // vpn is true only when the active network's capabilities include
                                // the VPN transport; a null capability set or any exception leaves
                                // it false.
                                android.net.Network active = cm.getActiveNetwork();
                                NetworkCapabilities caps = cm.getNetworkCapabilities(active);
                                vpn = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                            }
                        } catch (Exception e) {
                        }
                        NamedValue c1 = new NamedValue("vpn", vpn);
                        boolean rooted = false;
                        String[] paths = {
                                "/system/bin/su",
                                "/system/xbin/su",
                                "/sbin/su",
                                "/system/su",
                                "/su/bin/su",
                                "/data/local/su",
                                "/data/local/bin/su",
                                "/data/local/xbin/su",
                                "/system/app/Superuser.apk",
                                "/data/adb/magisk",
                                "/system/bin/.ext/su"
                        };
                        // The scan stops at the first listed path that exists. If none is found, a
                        // build tagged test-keys also counts as rooted.
                        for (String p : paths) {
                            if (new File(p).exists()) {
                                rooted = true;
                                break;
                            }
                        }
                        if (!rooted) {
                            String tags = Build.TAGS;
                            if (tags != null && tags.indexOf("test-keys") >= 0) {
                                rooted = true;
                            }
                        }
                        NamedValue c2 = new NamedValue("rooted", rooted);
                        boolean dev;
                        try {
                            // Developer options count as on only when the global setting equals 1;
                            // a missing setting reads as 0.
                            dev = Settings.Global.getInt(
                                    activity.getContentResolver(),
                                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
                        } catch (Exception e) {
                            dev = false;
                        }
                        NamedValue c3 = new NamedValue("devOptions", dev);
                        boolean battery = false;
                        try {
                            PowerManager pm =
                                    (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                            if (pm != null) {
                                // True when this package is exempt from battery optimizations; a
                                // missing PowerManager or an exception leaves it false.
                                battery = pm.isIgnoringBatteryOptimizations(activity.getPackageName());
                            }
                        } catch (Exception e) {
                        }
                        NamedValue c4 = new NamedValue("batteryUnrestricted", battery);
                        NamedValue c5 = new NamedValue("model", Build.MANUFACTURER + " " + Build.MODEL);
                        NamedValue c6 = new NamedValue("maker", Build.MANUFACTURER.toLowerCase(Locale.ROOT));
                        NamedValue[] values = {c0, c1, c2, c3, c4, c5, c6};
                        Map<Object, Object> info = new LinkedHashMap<>(Sizing.mapCapacity(7));
                        for (NamedValue entry : values) {
                            info.put(entry.name, entry.value);
                        }
                        result.success(info);
                        break;
                    }
                    case "bubbleAllowed":
                        // Replies with whether this app currently holds the draw-over-other-apps
                        // permission.
                        result.success(Settings.canDrawOverlays(activity));
                        break;
                    case "bubbleAsk":
                        boolean opened = false;
                        try {
                            // Opens the overlay permission screen for this package. The reply says
                            // only whether that screen was started, not whether permission was
                            // granted.
                            android.content.Intent manage = new android.content.Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    android.net.Uri.parse("package:" + activity.getPackageName()));
                            manage.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(manage);
                            opened = true;
                        } catch (Exception e) {
                        }
                        result.success(opened);
                        break;
                    case "bubbleShow": {
                        String state = (String) call.argument("state");
                        // state defaults to "on"; label may be null and is passed to setState as
                        // is.
                        if (state == null) state = "on";
                        String label = (String) call.argument("label");
                        Context ctx = activity.getApplicationContext();
                        // Without overlay permission nothing is shown, yet the call still replies
                        // true.
                        if (Settings.canDrawOverlays(ctx)) {
                            BubbleView existing = BubbleHolder.current;
                            // A bubble that is already shown is updated in place rather than added
                            // again.
                            if (existing != null) {
                                existing.setState(state, label);
                            } else {
                                WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                                BubbleView w = new BubbleView(ctx);
                                w.setState(state, label);
                                // Android O and later allow only TYPE_APPLICATION_OVERLAY for app
                                // overlay windows; older versions use TYPE_PHONE.
                                final int overlayType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                        : WindowManager.LayoutParams.TYPE_PHONE;
                                // The window is not focusable, so the app underneath keeps
                                // keyboard input. It may extend past the screen edges and is
                                // translucent.
                                final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                                        WindowManager.LayoutParams.WRAP_CONTENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT,
                                        overlayType,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                        PixelFormat.TRANSLUCENT);
                                android.content.SharedPreferences prefs =
                                        ctx.getSharedPreferences("bubble", Context.MODE_PRIVATE);
                                int dW = ctx.getResources().getDisplayMetrics().widthPixels;
                                int dH = ctx.getResources().getDisplayMetrics().heightPixels;
                                // The saved "left" preference picks the screen side, and
                                // invalidate redraws the view for that side.
                                w.mirrored = prefs.getBoolean("left", false);
                                w.invalidate();
                                lp.gravity = Gravity.TOP | Gravity.LEFT;
                                // The bubble sits flush against the left edge (x = 0) or the right
                                // edge; on a 1080-pixel-wide display with a 150-pixel-wide view, x
                                // is 930.
                                lp.x = w.mirrored ? 0 : dW - w.viewWidth;
                                // y is the saved position or, on first show, 38% of the display
                                // height (760 on a 2000-pixel display). It is bounded by
                                // Sizing.atMost against dH - viewHeight, the lowest top position
                                // that keeps the whole view on screen.
                                lp.y = Sizing.atMost(prefs.getInt("y", (int) (dH * 0.38)), dH - w.viewHeight);
                                // The drag and release handlers share lp and the window manager
                                // with this view; only the release handler also gets the
                                // preferences read above.
                                w.tapCallback = new BubbleTapHandler(ctx);
                                w.dragCallback = new BubbleDragHandler(lp, dW, w, dH, wm);
                                w.cancelCallback = new BubbleReleaseHandler(lp, w, dW, prefs, wm);
                                try {
                                    // current is set only after addView succeeds, so a failed add
                                    // leaves no stale bubble and the next bubbleShow tries again.
                                    wm.addView(w, lp);
                                    BubbleHolder.current = w;
                                } catch (Exception e) {
                                }
                            }
                        }
                        result.success(true);
                        break;
                    }
                    case "bubbleHide": {
                        Context ctx = activity.getApplicationContext();
                        BubbleView existing = BubbleHolder.current;
                        if (existing != null) {
                            // current is cleared before removal so later calls do not reuse the
                            // view, even if removeView throws.
                            BubbleHolder.current = null;
                            existing.stopPulse();
                            try {
                                WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                                wm.removeView(existing);
                            } catch (Exception e) {
                            }
                        }
                        // Replies true whether or not a bubble was shown.
                        result.success(true);
                        break;
                    }
                    case "openBatterySettings":
                        // Candidates are tried in order: the battery optimization list, then this
                        // app's details page. The first one that starts ends the loop.
                        final List<android.content.Intent> candidates = ArrayUtils.asList(new android.content.Intent[]{
                                new android.content.Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                                new android.content.Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        android.net.Uri.parse("package:" + activity.getPackageName()))
                        });
                        boolean opened2 = false;
                        for (android.content.Intent candidate : candidates) {
                            try {
                                candidate.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(candidate);
                                opened2 = true;
                                break;
                            } catch (Exception e) {
                            }
                        }
                        // Replies false only if neither screen could be started.
                        result.success(opened2);
                        break;
                    default:
                        result.notImplemented();
                        break;
                }
                break;
        }
    }
}
