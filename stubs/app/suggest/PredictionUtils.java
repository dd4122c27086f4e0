package app.suggest;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Stands in for the Facebook SDK's suggested-events feature extraction (not served here). No
 * on-device model exists, so no dense features are made and a prediction job stops before
 * predicting; the text feature is the plain joined text.
 */
public final class PredictionUtils {

    private PredictionUtils() {
    }

    /** Always null: without a model there is nothing to encode the view hierarchy for. */
    public static float[] getDenseFeatures(String appName, JSONObject viewHierarchy) {
        return null;
    }

    public static String getTextFeature(String buttonText, String pageName, String appName) {
        return (appName + " | " + pageName + ", " + buttonText).toLowerCase(Locale.ROOT);
    }

    /** Accepted and dropped: no event is logged for a predicted label. */
    public static void processPrediction(String prediction, String buttonText, float[] denseFeatures) {
    }
}
