package app.editor;

import android.content.Context;

/** The editor of one car transporter point: the screen's context and the id of the point edited. */
public final class PointEditor {
    public final Context context;
    public final int pointId;

    public PointEditor(Context context, int pointId) {
        this.context = context;
        this.pointId = pointId;
    }
}
