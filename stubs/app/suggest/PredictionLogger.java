package app.suggest;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Facebook SDK's store of predicted labels (not served here): keeps the last
 * label per key in memory.
 */
public final class PredictionLogger {
    public static final Map<String, String> predictions = new HashMap<>();

    private PredictionLogger() {
    }

    public static void persistPrediction(String key, String prediction) {
        synchronized (predictions) {
            predictions.put(key, prediction);
        }
    }
}
