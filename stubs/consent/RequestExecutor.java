package consent;

// Stand-in for the UMP consent SDK's executor type (runs consent work off the main thread).

public interface RequestExecutor {
    void execute(Runnable task);
}
