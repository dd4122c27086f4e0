package digest;

import java.security.MessageDigest;

/** Stands in for Glide's pooled digest container (package-private in the served library): one reusable digest. */
public final class DigestHolder {
    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
