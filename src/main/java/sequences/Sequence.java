package sequences;

import java.util.Iterator;

/**
 * Values that are produced one by one through an iterator.
 */
public interface Sequence {
    /**
     * Whether each call gives a fresh iterator is up to the implementation.
     */
    Iterator iterator();
}
