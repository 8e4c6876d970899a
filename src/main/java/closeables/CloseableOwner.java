package closeables;

/**
 * The owner of a closeable.
 */
public interface CloseableOwner {
}
