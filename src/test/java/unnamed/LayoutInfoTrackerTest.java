/*
 * Checks that the layout tracker turns each window-layout report into a WindowLayout and delivers
 * it to its listeners. Only display features that lie within the window survive, listeners are
 * called in the order they were added, and a listener added later gets the latest layout right
 * away.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Rect;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutInfoTrackerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final LayoutInfoTracker tracker = new LayoutInfoTracker(app);

    private static final class Listener implements LayoutConsumer {

        final List<WindowLayout> got = new ArrayList<>();

        @Override
        public void accept(Object layout) {
            got.add((WindowLayout) layout);
        }
    }

    /**
     * Wraps the given feature bounds in the layout report that the tracker accepts.
     */
    private static WindowLayoutInfo info(Rect... features) {
        return new WindowLayoutInfo(Arrays.asList(features));
    }

    @Test
    public void layoutsWithinTheWindowReachEveryListenerInOrder() {
        Listener first = new Listener();
        Listener second = new Listener();
        tracker.addListener(first);
        tracker.addListener(second);
        Rect hinge = new Rect(0, 100, 100, 110);
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // The hinge lies within the screen, while the second rect starts 10 pixels below the
        // display height and is dropped, leaving only the hinge.
        tracker.accept(info(hinge, new Rect(0, height + 10, 50, height + 20)));
        // An empty report is still delivered, as a layout with no features.
        tracker.accept(info());
        for (Listener listener : Arrays.asList(first, second)) {
            assertEquals(2, listener.got.size());
            assertEquals(Arrays.asList(hinge), listener.got.get(0).displayFeatures);
            assertEquals(0, listener.got.get(1).displayFeatures.size());
        }
    }

    @Test
    public void aLateListenerGetsTheLatestAndATwiceAddedOneIsCalledOnce() {
        Listener early = new Listener();
        tracker.addListener(early);
        // Adding the same listener twice still yields one delivery per report.
        tracker.addListener(early);
        tracker.accept(info(new Rect(0, 100, 100, 110)));
        assertEquals(1, early.got.size());
        Listener late = new Listener();
        tracker.addListener(late);
        // The late listener receives the tracker's stored latest layout itself, not a copy.
        assertSame(tracker.latestInfo, late.got.get(0));
    }
}
