package app.rpc;

/** Stand-in for the Play services parcel-writing constants (shrunk name). */
public final class RpcConstants {
    public static final int FLAG = 0;

    private RpcConstants() {
    }
}
