// Stand-in for the image library's internal model-loader cache (a map of loaders by model class),
// under the minified name TaggedHolder kind 12 uses.
package androidx.lifecycle;

import java.util.HashMap;

public final class z_2 extends HashMap<Object, Object> {
    public z_2(int initialCapacity) {
        super(initialCapacity);
    }
}
