/*
 * Drag callback for the overlay bubble. Each call shifts the window's layout position by the given
 * pixel deltas and clamps it so the whole view stays on the display. It then pushes the changed
 * params to the window manager so the window moves at once.
 */
package unnamed;

import android.view.WindowManager;

import java.util.function.BiFunction;

// moves the bubble's window with the finger, kept on the screen
public final class BubbleDragHandler implements BiFunction {

    public final WindowManager.LayoutParams lp;

    public final int displayWidth;

    public final BubbleView view;

    public final int displayHeight;

    public final WindowManager wm;

    public BubbleDragHandler(WindowManager.LayoutParams lp, int displayWidth, BubbleView view,
            int displayHeight, WindowManager wm) {
        this.lp = lp;
        this.displayWidth = displayWidth;
        this.view = view;
        this.displayHeight = displayHeight;
        this.wm = wm;
    }

    @Override
    public Object apply(Object dx, Object dy) {
        // The deltas must arrive as Integer objects. The upper limit comes from Sizing.atMost and
        // the lower one from Math.max. For example, width 1080, view 147, x 1000 and dx 100 give
        // min(1100, 933) = 933.
        lp.x = Math.max(0, Sizing.atMost(lp.x + (Integer) dx, displayWidth - view.viewWidth));
        lp.y = Math.max(0, Sizing.atMost(lp.y + (Integer) dy, displayHeight - view.viewHeight));
        wm.updateViewLayout(view, lp);
        return null;
    }
}
