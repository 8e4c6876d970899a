/*
 * Public entry points that forward to IteratorSequencesKt and SequenceUtils; a sequence built by
 * asSequence from an iterator is wrapped by constrainOnce.
 */
package sequences;

import java.util.Iterator;
import java.util.List;

import functions.UnaryFunction;

public abstract class SequencesKt extends SequenceUtils {
    public static Sequence asSequence(Iterator it) {
        return IteratorSequencesKt.asSequence(it);
    }

    public static Sequence mapSequence(Sequence sequence, UnaryFunction transform) {
        return sequences.SequenceUtils.mapSequence(sequence, transform);
    }

    public static List collectToList(Sequence sequence) {
        return sequences.SequenceUtils.collectToList(sequence);
    }
}
