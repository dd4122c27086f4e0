package app.actions;

/* Stands in for the ads SDK's reward listener (not served here): told when the user has earned the
   reward. The ads stand-in grants none unless a test does. */
public interface Action {
    void setFlagged();
}
