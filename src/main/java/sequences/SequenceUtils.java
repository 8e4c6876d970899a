/*
 * Helpers that either wrap a Sequence lazily in a TransformingSequence or drain it into a
 * collection, checking every argument with NullChecks.
 */
package sequences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import collections.ListUtils;
import functions.UnaryFunction;
import runtime.NullChecks;

abstract class SequenceUtils extends SequenceTransformBase {

    public static Sequence mapSequence(Sequence sequence, UnaryFunction transform) {
        NullChecks.checkParameter(sequence, "<this>");
        NullChecks.checkParameter(transform, "transform");
        return new TransformingSequence(sequence, transform);
    }

    /**
     * Iterates the sequence once to its end, adds each element in order, and returns the same
     * collection it was given.
     */
    public static final Collection collectInto(Sequence sequence, Collection collection) {
        NullChecks.checkParameter(sequence, "<this>");
        NullChecks.checkParameter(collection, "destination");
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            collection.add(iterator.next());
        }
        return collection;
    }

    public static List collectToList(Sequence sequence) {
        NullChecks.checkParameter(sequence, "<this>");
        // Collects into a new ArrayList first, then passes it to ListUtils.toReadOnlyList.
        return ListUtils.toReadOnlyList(collectToArrayList(sequence));
    }

    public static final List collectToArrayList(Sequence sequence) {
        NullChecks.checkParameter(sequence, "<this>");
        return (List) collectInto(sequence, new ArrayList());
    }
}
