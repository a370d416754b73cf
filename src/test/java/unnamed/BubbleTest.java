/*
 * Robolectric tests for the overlay bubble, driven through the device channel as the Dart side
 * would drive it. The first test follows one bubble through show, repeated show, drag, clamping,
 * docking, tap and hide, then checks that a new bubble restores the saved side and height. The
 * second checks that without overlay permission the call still answers true but no window appears.
 * The third renders each state to a bitmap and compares centre pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.WindowManager;

import io.flutter.embedding.engine.FlutterEngine;
import jo.mishwar.mishwar_captain.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Native graphics mode makes view.draw paint real pixels, which statesLookDifferent reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private FlutterEngine engine;

    @Before
    public void launch() {
        // The holder is static and outlives each test, so it is cleared before every launch.
        BubbleHolder.current = null;
        engine = Robolectric.setupActivity(MainActivity.class).getFlutterEngine();
    }

    private Object send(String method, String state) {
        Map<String, Object> args = new HashMap<>();
        args.put("state", state);
        args.put("label", "7");
        // .value is the success value, or the error details if the handler answered with an error.
        return engine.invokeMethod(MainActivity.DEVICE_CHANNEL, method, args).value;
    }

    private long bubbleWindows() {
        // Counts the bubble views currently added to the shadow window manager.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class)))
                .getViews().stream().filter(v -> v instanceof BubbleView).count();
    }

    private static void touch(BubbleView view, int action, float x, float y) {
        // MotionEvent.obtain is given x and y only, and the deltas below rely on the raw
        // coordinates equalling these values.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void bubbleShowsDragsDocksTapsAndHides() {
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(true, send("bubbleShow", null));
        BubbleView bubble = BubbleHolder.current;
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) bubble.getLayoutParams();
        assertEquals(1L, bubbleWindows());
        int dW = app.getResources().getDisplayMetrics().widthPixels;
        int dH = app.getResources().getDisplayMetrics().heightPixels;
        // A first show with nothing saved docks at the right edge, 38% of the way down the
        // display.
        assertEquals(dW - bubble.viewWidth, lp.x);
        assertEquals((int) (dH * 0.38), lp.y);

        // A second show reuses the existing bubble rather than adding another window.
        assertEquals(true, send("bubbleShow", "off"));
        assertSame(bubble, BubbleHolder.current);
        assertEquals(1L, bubbleWindows());

        touch(bubble, MotionEvent.ACTION_DOWN, dW - 10, 200);
        // The move of -200 and +40 is far beyond the touch slop, so the full delta is applied at
        // once.
        touch(bubble, MotionEvent.ACTION_MOVE, dW - 210, 240);
        assertEquals(dW - bubble.viewWidth - 200, lp.x);
        assertEquals((int) (dH * 0.38) + 40, lp.y);
        // The move to -500 is a delta of about -(dW - 290), so the left clamp pins x at 0.
        touch(bubble, MotionEvent.ACTION_MOVE, -500, 240);
        assertEquals(0, lp.x);
        // lastX is now -500, not the clamped position, so this +20 delta moves the window from 0
        // to 20.
        touch(bubble, MotionEvent.ACTION_MOVE, -480, 240);
        assertEquals(20, lp.x);
        // On release, 20 + viewWidth/2 is below dW/2, so the bubble docks left at 0 and mirrors.
        touch(bubble, MotionEvent.ACTION_UP, -480, 240);
        assertEquals(0, lp.x);
        assertTrue(bubble.mirrored);
        SharedPreferences prefs = app.getSharedPreferences("bubble", 0);
        assertTrue(prefs.getBoolean("left", false));
        assertEquals(lp.y, prefs.getInt("y", -1));
        // A release after a drag must not count as a tap.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Down and up at the same point never pass the slop, so tapCallback runs and starts
        // MainActivity.
        touch(bubble, MotionEvent.ACTION_DOWN, 20, 250);
        touch(bubble, MotionEvent.ACTION_UP, 20, 250);
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Hiding removes the window and clears the holder.
        assertEquals(true, send("bubbleHide", null));
        assertEquals(null, BubbleHolder.current);
        assertEquals(0L, bubbleWindows());

        // The new bubble reads back the saved side and height instead of the right-edge default.
        send("bubbleShow", "on");
        assertNotSame(bubble, BubbleHolder.current);
        assertTrue(BubbleHolder.current.mirrored);
        lp = (WindowManager.LayoutParams) BubbleHolder.current.getLayoutParams();
        assertEquals(0, lp.x);
        assertEquals(prefs.getInt("y", -1), lp.y);
    }

    @Test
    public void withoutOverlayPermissionNothingIsShown() {
        // Without permission the call still answers true, but no bubble is created or added.
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(true, send("bubbleShow", "on"));
        assertEquals(null, BubbleHolder.current);
        assertEquals(0L, bubbleWindows());
    }

    @Test
    public void statesLookDifferent() {
        BubbleView view = new BubbleView(app);
        int[] centre = new int[3];
        String[] states = {"on", "off", "busy"};
        for (int i = 0; i < states.length; i++) {
            // A null label means no text is drawn, so the centre pixel shows only the fill colour.
            view.setState(states[i], null);
            Bitmap bitmap = Bitmap.createBitmap(view.viewWidth, view.viewHeight, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // The centre lies inside the circle for both docking sides, so it samples the state
            // colour.
            centre[i] = bitmap.getPixel(view.viewWidth / 2, view.viewHeight / 2);
        }
        assertNotEquals(centre[0], centre[1]);
        assertNotEquals(centre[1], centre[2]);
        assertNotEquals(centre[0], centre[2]);
    }
}
