package app.common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/* Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched): a continuation, by kind:
 * 18 - after the values b were stored in the cache a: the stored values. */
public final class BoundPairAction implements Continuation<Object, Object> {
    public final int kind;
    public final Object a;
    public final Object b;

    public BoundPairAction(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object then(Task<Object> task) {
        return b;
    }
}
