package sequences;

/**
 * Package base of the sequence transforms.
 */
abstract class SequenceTransformBase {
}
