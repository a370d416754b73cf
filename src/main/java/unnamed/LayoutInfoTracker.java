/*
 * Turns window layout updates into WindowLayout values and sends each one to the registered
 * listeners, caching the latest so that late listeners get it at once. Update delivery and
 * registration both run under one lock, so a listener added during an update receives either the
 * replayed value or the live one, with no gap between them.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

public final class LayoutInfoTracker
        implements ValueConsumer, Consumer {

    public final Context context;

    public final ReentrantLock lock =
            new ReentrantLock();

    /**
     * Insertion-ordered set: listeners are called in the order they were added, and adding the
     * same listener twice keeps a single entry.
     */
    public final LinkedHashSet listeners =
            new LinkedHashSet();

    public WindowLayout latestInfo;

    public LayoutInfoTracker(Context context) {
        this.context = context;
    }

    public final void onLayoutInfo(WindowLayoutInfo info) {
        lock.lock();
        try {
            latestInfo =
                    LayoutInfoConverter.convert(context, info);
            for (Iterator iterator =
                    listeners.iterator();
                iterator.hasNext();) {
                ValueConsumer consumer = (ValueConsumer) iterator.next();
                consumer.accept(latestInfo);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void accept(Object _info) {
        onLayoutInfo((WindowLayoutInfo) _info);
    }

    public final void addListener(LayoutConsumer listener) {
        lock.lock();
        try {
            if (latestInfo != null) {
                listener.accept(latestInfo);
            }
            listeners.add(listener);
        } finally {
            lock.unlock();
        }
    }
}
