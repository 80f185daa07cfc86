package collections;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    /** A new list of the first count elements. */
    public static List take(List list, int count) {
        return new ArrayList(list.subList(0, Math.min(count, list.size())));
    }
}
