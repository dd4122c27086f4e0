package app.dispatch2;

// Stand-in for the Facebook SDK's request codes of its activity results (offsets from 0xface).

public enum LoginRequestCode {
    Login(0), Share(1), Message(2), Like(3), GameRequest(4), AppGroupCreate(5), AppGroupJoin(6), AppInvite(7);

    public final int offset;

    LoginRequestCode(int offset) {
        this.offset = offset;
    }

    public int toRequestCode() {
        return 0xface + offset;
    }

    public int requestCode() {
        return toRequestCode();
    }
}
