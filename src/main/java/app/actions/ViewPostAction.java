package app.actions;

import app.dispatch3.TaskDispatcher;

import calls.ExecutionResult;
import calls.ExecutorCallback;
import calls.ExecutorTask;

/**
 * Small jobs posted to a view or an executor, merged into one Runnable; kind selects the job.
 * Kinds 0 and 1 hand the outcome of an HTTP call to its callback on the callback executor: owner is
 * the TaskDispatcher whose secondary is the call, view the callback, value the response (kind 0)
 * or the failure (kind 1). Kinds 11 and 12: a review text button (view) of a point's reviews,
 * once laid out, is cut to four lines when longer (a tap shows the whole text). Kind 13 belongs to
 * the text buttons that post it.
 */
public final class ViewPostAction implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object view;
    public final Object value;

    public ViewPostAction(Object owner, Object view, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((ExecutorCallback) this.view).onResult((ExecutorTask) ((TaskDispatcher) this.owner).secondary, (ExecutionResult) this.value);
                return;
            case 1:
                ((ExecutorCallback) this.view).onFailure((ExecutorTask) ((TaskDispatcher) this.owner).secondary, (Throwable) this.value);
                return;
            case 11:
            case 12: {
                // The review text button, laid out: a text longer than four lines is cut to four;
                // a tap shows the whole text (value).
                final android.widget.TextView button = (android.widget.TextView) this.view;
                if (button.getLineCount() > 4) {
                    button.setMaxLines(4);
                    button.setEllipsize(android.text.TextUtils.TruncateAt.END);
                    button.setOnClickListener(v -> {
                        button.setMaxLines(Integer.MAX_VALUE);
                        button.setEllipsize(null);
                    });
                }
                return;
            }
            default:
                return;
        }
    }
}
