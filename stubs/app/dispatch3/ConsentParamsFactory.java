package app.dispatch3;

// Stand-in for the UMP consent SDK's factory of a consent request's parameters: with no consent server
// here it only keeps what the app passes (the activity and its request parameters).

public class ConsentParamsFactory {
    public static final class Params {
        public final Object activity;
        public final Object requestParams;

        Params(Object activity, Object requestParams) {
            this.activity = activity;
            this.requestParams = requestParams;
        }
    }

    public Object createParams(Object activity, Object requestParams) {
        return new Params(activity, requestParams);
    }
}
