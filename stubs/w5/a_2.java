package w5;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

// Remote Config stand-in (Firebase Remote Config is not served): the end of an activation, which
// answers whether the activated values were stored.
public final class a_2 implements Continuation {
    public final b_2 owner;

    public a_2(b_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object then(Task task) {
        return Boolean.valueOf(task.isSuccessful());
    }
}
