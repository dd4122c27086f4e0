package app.suggest;

/**
 * Stands in for the Facebook SDK's suggested-events host (not served here): the screen whose
 * button texts are classified; a prediction job reads its page name.
 */
public class PredictionHost {
    public String pageName;

    public PredictionHost(String pageName) {
        this.pageName = pageName;
    }
}
