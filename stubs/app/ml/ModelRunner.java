package app.ml;

/**
 * Stands in for the Facebook SDK's on-device model runner (not served here): no model is ever
 * downloaded, so every prediction answers null.
 */
public final class ModelRunner {

    private ModelRunner() {
    }

    public static String[] predict(PredictionEvent task, float[][] denseFeatures, String[] texts) {
        return null;
    }
}
