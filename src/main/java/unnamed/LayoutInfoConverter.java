/*
 * Turns a WindowLayoutInfo into a WindowLayout by keeping only the display feature rectangles that
 * lie inside the context's current window bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;

public final class LayoutInfoConverter {

    private LayoutInfoConverter() {
    }

    // keeps the display features that lie within the context's window
    public static WindowLayout convert(Context context, WindowLayoutInfo info) {
        Rect window = context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        ArrayList<Rect> features = new ArrayList<>();
        for (Rect feature : info.getDisplayFeatures()) {
            // Rect.contains needs the feature to be wholly inside the window, so a feature
            // crossing the window's edge is dropped. An empty window rectangle contains nothing.
            if (window.contains(feature)) {
                features.add(feature);
            }
        }
        return new WindowLayout(features);
    }
}
