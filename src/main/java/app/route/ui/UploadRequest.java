package app.route.ui;

/**
 * The arguments of a route-file upload kept for its retry (CallbackDispatcher kind 15): context,
 * the route type (owner), its title (key), the file, the file's own title (value), the
 * ResultListener and the folder path (ids).
 */
public final class UploadRequest {
    public final Object context;
    public final int owner;
    public final Object key;
    public final Object file;
    public final Object value;
    public final Object listener;
    public final Object ids;

    public UploadRequest(Object context, int owner, Object key, Object file, Object value, Object listener, Object ids) {
        this.context = context;
        this.owner = owner;
        this.key = key;
        this.file = file;
        this.value = value;
        this.listener = listener;
        this.ids = ids;
    }
}
