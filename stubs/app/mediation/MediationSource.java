package app.mediation;

/** Stands in for the ads SDK's mediation adapter (the ads SDK isn't served; ads don't load here). */
public interface MediationSource {
}
