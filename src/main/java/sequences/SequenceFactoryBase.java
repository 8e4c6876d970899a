package sequences;

/**
 * Package base of the sequence factories.
 */
abstract class SequenceFactoryBase {
}
