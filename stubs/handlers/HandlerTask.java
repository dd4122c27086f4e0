package handlers;

import model.Outcome;

/** Stands in for a client library's posted task: delivers a response, or cancels. */
public interface HandlerTask {
    void deliver(Outcome response);

    void cancelTask();
}
