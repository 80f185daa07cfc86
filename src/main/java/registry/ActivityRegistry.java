package registry;

import java.util.HashSet;
import java.util.Set;

/** The firmware update screens; the ones named excluded are left open when the others are closed. */
public final class ActivityRegistry {
    public static final ActivityRegistry instance = new ActivityRegistry();
    public final Set<String> excluded = new HashSet<>();

    public synchronized void addExcluded(String className) {
        excluded.add(className);
    }
}
