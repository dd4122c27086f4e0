package accessibility;

import app.legacy.ObjectWrapper;

/** Stands in for androidx.core's node provider of API 26 and up; nothing extra is asked of it here. */
public class NodeProviderApi26 extends NodeProviderLegacy {
    public NodeProviderApi26(ObjectWrapper compat) {
        super(compat);
    }
}
