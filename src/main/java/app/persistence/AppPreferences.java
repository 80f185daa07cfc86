package app.persistence;

import com.bumptech.glide.util.pool.FactoryPools;

import hashing.DigestHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Kind 17: makes the SHA-256 digests that the cache-key hasher (TypedHolder kind 12) pools;
 * owner is that hasher.
 */
public final class AppPreferences implements FactoryPools.Factory<DigestHolder> {
    public final int kind;
    public final Object owner;

    public AppPreferences(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public DigestHolder create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
