package pool;

/**
 * Stand-in for glide's AttributeStrategy.KeyPool (reuses the size keys), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class SizeKeyCache {
    public final java.util.ArrayDeque keys = new java.util.ArrayDeque();
    public final int kind;

    public SizeKeyCache(int kind) {
        this.kind = kind;
    }

    public Object obtain() {
        SizeKey key = (SizeKey) keys.poll();
        if (key == null) {
            key = new SizeKey(this);
        }
        return key;
    }

    public void offer(SizeKey key) {
        if (keys.size() < 20) {
            keys.offer(key);
        }
    }
}
