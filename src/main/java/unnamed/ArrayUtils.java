package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    // a fixed-size list view of the array
    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }
}
