// Stand-in for the device's window extension's layout info, which is part of the device and no
// registry serves: it holds the bounds of each display feature (a fold or hinge) that the device reports.
package androidx.window.extensions.layout;

import android.graphics.Rect;

import java.util.List;

public final class WindowLayoutInfo {

    private final List<Rect> displayFeatures;

    public WindowLayoutInfo(List<Rect> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    public List<Rect> getDisplayFeatures() {
        return displayFeatures;
    }
}
