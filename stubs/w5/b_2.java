package w5;

import java.util.concurrent.Executor;

import app.fetch.ConfigCache;

// Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched): the front object
// whose activation the shrunk code continues, with its activated-values cache (d) and executor (b).
public final class b_2 {
    public final Executor b;
    public final ConfigCache d;

    public b_2(Executor executor, ConfigCache activated) {
        this.b = executor;
        this.d = activated;
    }
}
