/*
 * Abstract helper whose three fields mean different things depending on the constructor used and
 * the method called. With the WindowDelegate constructor, registerReceiver and unregisterReceiver
 * keep a StateChangeReceiver in target and register it on the delegate's context, using the filter
 * the subclass builds. Other methods treat target as an f1_2 owner for removing listeners and
 * checking state, or as a Context with a Class in source for building a MediaUriLoader. Callers
 * should use only the methods that match how the instance was built, since those methods cast the
 * fields without checking.
 */
package app.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewStub;

import androidx.fragment.app.f1_2;

import app.loader.DataLoader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.mediastore.MediaUriLoader;
import app.signal.ListenerKey;
import app.state.StateCodes;

import java.io.File;
import java.util.HashSet;

public abstract class ReceiverRegistration implements LoaderFactory {
    public final int variant;
    /**
     * Not final, because the receiver methods create and clear it.
     */
    public Object target;
    public final Object source;

    public ReceiverRegistration(Object obj, int variant, Object obj2) {
        this.variant = variant;
        this.target = obj;
        this.source = obj2;
    }

    /**
     * The stub's layout is inflated right away, so the view exists once the constructor returns;
     * variant is fixed to 2.
     */
    public ReceiverRegistration(Activity activity, ViewStub viewStub, int layoutResource) {
        this.variant = 2;
        this.target = activity;
        this.source = viewStub;
        viewStub.setLayoutResource(layoutResource);
        viewStub.inflate();
    }

    public ReceiverRegistration(WindowDelegate windowDelegate) {
        this.variant = 0;
        this.source = windowDelegate;
    }

    public final void unregisterReceiver() {
        BroadcastReceiver broadcastReceiver = (BroadcastReceiver) this.target;
        if (broadcastReceiver != null) {
            try {
                ((WindowDelegate) this.source).context.unregisterReceiver(broadcastReceiver);
                // target is cleared on both paths, so registerReceiver, which unregisters first,
                // always creates a new StateChangeReceiver.
                this.target = null;
            } catch (IllegalArgumentException e) {
                // the receiver was not registered
                this.target = null;
            }
        }
    }

    public final void unregisterListener() {
        f1_2 owner = (f1_2) this.target;
        ListenerKey listenerKey = (ListenerKey) this.source;
        HashSet hashSet = owner.e;
        // owner.b() runs only when this removal actually emptied the set. Removing a key that is
        // absent, or leaving other keys behind, does nothing more.
        if (hashSet.remove(listenerKey) && hashSet.isEmpty()) {
            owner.b();
        }
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getType();

    public final boolean isInExpectedState() {
        int state = StateCodes.codeOf(((f1_2) this.target).c.Z);
        int expected = ((f1_2) this.target).a;
        // The state counts as expected when the codes are equal or when neither is 2. For example,
        // state 1 with expected 3 passes, but state 2 with expected 1 fails.
        return state == expected || state != 2 && expected != 2;
    }

    @Override
    public final boolean equals(Object o) {
        switch (variant) {
            case 4:
                return this == o;
            default:
                return super.equals(o);
        }
    }

    public abstract void onStateChanged();

    @Override
    public final DataLoader createLoader(LoaderRegistry registry) {
        Class dataClass = (Class) this.source;
        return new MediaUriLoader((Context) this.target, registry.getLoader(File.class, dataClass), registry.getLoader(Uri.class, dataClass), dataClass);
    }

    public final void registerReceiver() {
        unregisterReceiver();
        IntentFilter filter = createIntentFilter();
        // A null filter, or one with no actions, leaves nothing registered, because the previous
        // receiver was already removed above.
        if (filter != null && filter.countActions() != 0) {
            if ((BroadcastReceiver) this.target == null) {
                this.target = new StateChangeReceiver(0, this);
            }
            ((WindowDelegate) this.source).context.registerReceiver((BroadcastReceiver) this.target, filter);
        }
    }

    @Override
    public final int hashCode() {
        switch (variant) {
            case 4:
                return super.hashCode();
            default:
                return super.hashCode();
        }
    }
}
