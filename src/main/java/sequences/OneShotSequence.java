/*
 * Lets a wrapped sequence be iterated once: the first iterator() call takes it out of the
 * reference, and every later call throws.
 */
package sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands on the wrapped sequence's iterator once; any later iterator() call throws.
 */
final class OneShotSequence implements Sequence {
    private final AtomicReference<Sequence> sequence;

    OneShotSequence(Sequence sequence) {
        this.sequence = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator iterator() {
        // getAndSet swaps in null atomically, so when two callers race, only one of them gets the
        // sequence.
        Sequence wrapped = this.sequence.getAndSet(null);
        if (wrapped == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return wrapped.iterator();
    }
}
