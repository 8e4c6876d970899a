package closeables;

import static org.junit.Assert.*;

import org.junit.Test;

public class EmptyCloseableTest {
    @Test // one shared instance whatever the arguments, closable again and again
    public void sharedInstanceClosesRepeatedly() {
        EmptyCloseable c = EmptyCloseable.getInstance(true, null);
        // Arguments of either kind, null included, give the same object.
        assertSame(c, EmptyCloseable.getInstance(false, new CloseableConfig() {}));
        c.close();
        // A second close must not throw.
        c.close();
    }
}
