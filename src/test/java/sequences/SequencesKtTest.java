package sequences;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class SequencesKtTest {
    @Test // mapping is lazy, collecting gives the transformed items in a read-only list
    public void mapsLazilyIntoReadOnlyList() {
        AtomicInteger calls = new AtomicInteger();
        // Sequence is raw here, so the mapper receives Object and has to cast.
        Sequence mapped = SequencesKt.mapSequence(SequencesKt.asSequence(List.of("a", "b", "c").iterator()),
                v -> { calls.incrementAndGet(); return ((String) v).toUpperCase(); });
        // Building the mapping calls nothing. The mapper runs only when the items are collected.
        assertEquals(0, calls.get());
        List out = SequencesKt.collectToList(mapped);
        assertEquals(List.of("A", "B", "C"), out);
        assertEquals(3, calls.get());
        assertThrows(UnsupportedOperationException.class, () -> out.add("D"));
    }

    @Test // a sequence over an iterator can be walked only once
    public void iteratorSequenceIsOneShot() {
        Sequence s = SequencesKt.asSequence(List.of(1).iterator());
        assertEquals(List.of(1), SequencesKt.collectToList(s));
        // A second walk throws rather than giving an empty list.
        assertThrows(IllegalStateException.class, () -> SequencesKt.collectToList(s));
    }
}
