// Stand-in for the Firebase components runtime internals (lazy/optional providers, component registry),
// as TaskRunner cases 15 and 16 name them.
package app.components;

import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

/** A provider given once later: until then it holds UNINITIALIZED and the factory to hand out. */
public class ProviderHolder {
    public static final Provider UNINITIALIZED = () -> null;
    public Provider provider = UNINITIALIZED;
    public DeferredHandler factory;
}
