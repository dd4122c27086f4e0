package app.auth;

/**
 * One period of an opening-hours slot ("control", "withoutControl" or "breakTime"): its status
 * (-1 when the period is missing), start and end in seconds of the day, and which of the three it
 * is (kind 0, 1, 2). mode is the same as state,
 * type and column the same as kind. toString gives the JSON object the server takes back.
 */
public class ChecklistItem {
    public int state;
    public int mode;
    public int openTime;
    public int closeTime;
    public int kind;
    public int type;
    public int column;

    public ChecklistItem(int status, int startTime, int endTime, int kind) {
        this.state = status;
        this.mode = status;
        this.openTime = startTime;
        this.closeTime = endTime;
        this.kind = kind;
        this.type = kind;
        this.column = kind;
    }

    @Override
    public String toString() {
        return "{\"status\":" + state + ", \"startTime\":" + openTime + ", \"endTime\":" + closeTime + "}";
    }
}
