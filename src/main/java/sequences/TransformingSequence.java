/*
 * A lazy map over a sequence: each iterator call opens a new iterator on the source and applies
 * the transformer to each element only when next is called.
 */
package sequences;

import java.util.Iterator;

import functions.UnaryFunction;
import runtime.NullChecks;

public final class TransformingSequence implements Sequence {
    private final Sequence sequence;
    private final UnaryFunction transformer;

    public TransformingSequence(Sequence sequence, UnaryFunction transformer) {
        NullChecks.checkParameter(sequence, "sequence");
        NullChecks.checkParameter(transformer, "transformer");
        this.sequence = sequence;
        this.transformer = transformer;
    }

    /**
     * Static accessors used by the inner iterator to reach the source and the transformer.
     */
    public static final Sequence getSequence(TransformingSequence transformingSequence) {
        return transformingSequence.sequence;
    }

    public static final UnaryFunction getTransformer(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // The source iterator is created along with this iterator, so each traversal asks the
            // source for a new iterator.
            private final Iterator delegate = TransformingSequence.getSequence(TransformingSequence.this).iterator();

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public Object next() {
                return TransformingSequence.getTransformer(TransformingSequence.this).apply(this.delegate.next());
            }

            @Override
            public void remove() {
                // Removal is rejected because the mapped view cannot change its source.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
