package consent;

// Stand-in for the UMP consent SDK's consent-information object: its lock, whether an update was
// asked for, and the manager that runs the update. With no consent server here consent is never
// required, so ads may be requested (a()), though no ad ever loads.

import app.network.response.ConsentManager;

public final class ConsentSettings implements C3.V_2 {
    public final Object lock = new Object();
    public boolean updateRequested;
    public ConsentManager manager;

    /** Can ads be requested: yes, consent is not required here. */
    @Override
    public boolean a() {
        return true;
    }
}
