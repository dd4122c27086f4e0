package pools;

import app.request.Supplier;

import digest.DigestHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stands in for a Glide pool factory (an internal), by kind: 2 makes a SHA-256 digest holder. */
public final class InstanceFactory implements Supplier {
    public final int kind;

    public InstanceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
