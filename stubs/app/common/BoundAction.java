package app.common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/* Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched): a continuation, by kind:
 * 23 - the last step of a fetch: completes with the fetch response (value). */
public final class BoundAction implements Continuation<Object, Object> {
    public final Object value;
    public final int kind;

    public BoundAction(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) {
        return value;
    }
}
