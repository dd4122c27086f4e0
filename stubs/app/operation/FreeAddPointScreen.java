package app.operation;

import androidx.work.Operation;

/**
 * Stands in for WorkManager's operation as its internal implementation is built here (library
 * internal): INITIAL_STATE is the state a new operation publishes. Not the add-point screen of
 * app.ui2, which shares the name.
 */
public interface FreeAddPointScreen {
    Operation.State INITIAL_STATE = Operation.IN_PROGRESS;
}
