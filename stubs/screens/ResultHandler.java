package screens;

import model.Outcome;

/** Stands in for a client library's result handler. */
public interface ResultHandler {
    void handle(Outcome response);
}
