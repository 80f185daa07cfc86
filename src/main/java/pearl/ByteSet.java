/*
 * HashSet that holds the byte -62 when built with 1, otherwise empty.
 */
package pearl;

import java.util.HashSet;

public final class ByteSet extends HashSet {
    public ByteSet(int i) {
        super();
        if (i == 1) {
            add((byte) -62);
        }
    }
}
