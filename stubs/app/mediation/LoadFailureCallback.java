package app.mediation;

import app.ipc.PointsPageCallback;

/** Stands in for the ads SDK's mediation load-failure callback (the ads SDK isn't served; ads don't load here). */
public interface LoadFailureCallback {
    void onMediationFailed(PointsPageCallback error);
}
