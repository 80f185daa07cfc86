// Stand-in for the Firebase components runtime internals (lazy/optional providers, component registry),
// as TaskRunner cases 15 and 16 name them.
package app.components;

import com.google.firebase.inject.Provider;

import java.util.List;
import java.util.Set;

/** Providers queued until the instances set exists, then resolved into it (TaskRunner case 16). */
public class ComponentRegistry {
    public Set<Object> instances;
    public final List<Provider> pending = new java.util.ArrayList<>();
}
