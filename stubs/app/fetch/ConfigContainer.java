package app.fetch;

/* Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched): a set of fetched values. */
public final class ConfigContainer {
    /** When these values were fetched. */
    public java.util.Date fetchTime;
}
