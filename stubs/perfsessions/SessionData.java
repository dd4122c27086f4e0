package perfsessions;

// Stand-in for Firebase Performance's session record of a trace: its id; toProtos gives the ids of
// the sessions, or null for none.

import java.util.List;

public final class SessionData {
    public final String id;

    public SessionData(String id) {
        this.id = id;
    }

    public static Object[] toProtos(List<SessionData> sessions) {
        if (sessions == null || sessions.isEmpty()) return null;
        Object[] ids = new Object[sessions.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = sessions.get(i).id;
        return ids;
    }
}
