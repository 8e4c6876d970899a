package closeables;

/**
 * Settings handed to EmptyCloseable.getInstance.
 */
public interface CloseableConfig {
}
