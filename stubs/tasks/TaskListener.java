package tasks;

/** Stands in for a task library's listener marker interface. */
public interface TaskListener {
}
