package unnamed;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class Sizing {

    private Sizing() {
    }

    // the initial capacity of a hash map meant to hold that many entries
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    // the value, but no more than the limit
    public static int atMost(int value, int limit) {
        return RangesKt.coerceAtMost(value, limit);
    }
}
