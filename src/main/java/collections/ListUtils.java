package collections;

import java.util.Collections;
import java.util.List;

public abstract class ListUtils {
    /**
     * A read-only view of the list; any change throws UnsupportedOperationException.
     */
    public static List toReadOnlyList(List list) {
        // This is a view, not a copy, so later writes to the given list still show through it.
        return Collections.unmodifiableList(list);
    }
}
