package tasks;

/** Stands in for a library's pending result source (an internal), kept in a set until its task completes. */
public interface ResultSource {
}
