package sequences;

import java.util.Iterator;

import runtime.NullChecks;

abstract class IteratorSequencesKt extends SequenceFactoryBase {

    /**
     * The returned sequence hands back the same iterator every time, so it is limited to a single
     * iteration.
     */
    public static Sequence asSequence(final Iterator it) {
        NullChecks.checkParameter(it, "<this>");
        return constrainOnce(new Sequence() {
            @Override
            public Iterator iterator() {
                return it;
            }
        });
    }

    // Wraps the sequence so it can be iterated only once, unless it already is.
    public static final Sequence constrainOnce(Sequence sequence) {
        NullChecks.checkParameter(sequence, "<this>");
        return !(sequence instanceof OneShotSequence) ? new OneShotSequence(sequence) : sequence;
    }
}
