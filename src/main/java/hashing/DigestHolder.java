package hashing;

import java.security.MessageDigest;

/** A pooled message digest that turns a cache key into its hash. */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
