package registry;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The firmware update screens; the ones named excluded are left open when the others are closed. */
public final class ActivityRegistry {
    public static final ActivityRegistry instance = new ActivityRegistry();
    public final Set<String> excluded = new HashSet<>();
    private final List<Activity> screens = new ArrayList<>();

    public synchronized void addExcluded(String className) {
        excluded.add(className);
    }

    public synchronized void add(Activity screen) {
        screens.add(screen);
    }

    public synchronized void remove(Activity screen) {
        screens.remove(screen);
    }

    /** Closes the open update screens but the excluded ones. */
    public synchronized void finishAll() {
        for (Activity screen : screens) {
            if (!excluded.contains(screen.getClass().getName())) {
                screen.finish();
            }
        }
    }
}
