/*
 * Release callback that snaps the bubble to whichever side edge its centre is nearer to. It flips
 * the view's drawing to match that side, then stores the chosen side and the current height so
 * they can be read back later.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.WindowManager;

// docks the released bubble at the nearer side and saves its side and height
public final class BubbleReleaseHandler implements Runnable {

    public final WindowManager.LayoutParams lp;

    public final BubbleView view;

    public final int displayWidth;

    public final SharedPreferences prefs;

    public final WindowManager wm;

    public BubbleReleaseHandler(WindowManager.LayoutParams lp, BubbleView view, int displayWidth,
            SharedPreferences prefs, WindowManager wm) {
        this.lp = lp;
        this.view = view;
        this.displayWidth = displayWidth;
        this.prefs = prefs;
        this.wm = wm;
    }

    @Override
    public void run() {
        // This compares the view's centre with the display's centre using integer division. For
        // example, width 1080, view 147 and x 400 give 473 < 540, so the bubble docks left at x 0.
        boolean left = lp.x + view.viewWidth / 2 < displayWidth / 2;
        lp.x = left ? 0 : displayWidth - view.viewWidth;
        // mirrored tells onDraw which side is flat, and invalidate makes the view repaint with the
        // new shape.
        view.mirrored = left;
        view.invalidate();
        wm.updateViewLayout(view, lp);
        // apply() writes the preferences asynchronously.
        prefs.edit().putBoolean("left", left).putInt("y", lp.y).apply();
    }
}
