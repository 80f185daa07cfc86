/*
 * Holds one immutable empty list; the private constructor blocks instances.
 */
package collections;

import java.util.Collections;
import java.util.List;

/** The shared empty list. */
public final class EmptyList {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyList() {
    }
}
