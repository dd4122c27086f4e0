package base;

/**
 * Stands in for the base class of a library's internal buffer that RingBuffer extends (library
 * internal, no public counterpart). RingBuffer keeps all its state itself.
 */
public abstract class BufferBase {
}
