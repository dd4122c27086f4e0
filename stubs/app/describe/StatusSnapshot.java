package app.describe;

// Stand-in for the ads SDK's initialization status (not served here): the status of each mediation
// adapter by name, each a Describable. The ads stand-in initializes with no adapters.

import java.util.Map;

public interface StatusSnapshot {
    Map getStatusMap();
}
