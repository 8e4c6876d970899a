package closeables;

import java.io.Closeable;

public final class EmptyCloseable implements Closeable {
    private static final EmptyCloseable instance = new EmptyCloseable(false, null);

    // Always hands out the shared instance; the arguments are ignored.
    public static EmptyCloseable getInstance(boolean access, CloseableConfig config) {
        return instance;
    }

    private EmptyCloseable(boolean access, CloseableOwner owner) {
    }

    /**
     * Closing does nothing, so the one shared instance can be closed any number of times.
     */
    @Override
    public final void close() {
    }
}
