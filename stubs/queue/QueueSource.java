package queue;

// Stands in for a library internal (not public): the source a dispatcher's queue is filled from.
public interface QueueSource {
}
