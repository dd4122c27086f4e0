package app.runner;

/** Stands in for a library task's internals (not public): a state a delayed runnable resets. */
public class StatefulTask {
    public volatile int state;

    public void setState(int state) {
        this.state = state;
    }
}
