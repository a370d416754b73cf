package unnamed;

import android.graphics.Rect;

import java.util.List;

// the layout that listeners get: the display features that lie within the window
public final class WindowLayout {

    public final List<Rect> displayFeatures;

    public WindowLayout(List<Rect> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
