/*
 * Acts as a raw HashMap from String keys to Integer values whose lookup and removal methods screen
 * out keys of any other type, returning null, false or the given default without touching the map.
 */
package app.bluetooth2;

import java.util.HashMap;

public final class DeviceStateMap extends HashMap {

    @Override
    public final Object remove(Object obj) {
        // A null key still reaches the map; only a non-null key that is not a String returns null
        // without a lookup.
        if (obj == null ? false : !(obj instanceof String)) {
            return null;
        }
        return (Integer) super.remove((String) obj);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        boolean z = true;
        if (obj == null ? false : !(obj instanceof String)) {
            return false;
        }
        // Since z is always true, a null value passes this test and is handed to the map; only a
        // non-null value that is not an Integer returns false.
        if (obj2 != null ? !(obj2 instanceof Integer) : !z) {
            return false;
        }
        return super.remove((String) obj, (Integer) obj2);
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (obj == null ? false : !(obj instanceof String)) {
            return false;
        }
        return super.containsKey((String) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (obj == null ? false : !(obj instanceof Integer)) {
            return false;
        }
        return super.containsValue((Integer) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (obj == null ? false : !(obj instanceof String)) {
            return null;
        }
        return (Integer) super.get((String) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (obj == null ? false : !(obj instanceof String)) {
            // A non-String key returns the caller's default unchanged.
            return obj2;
        }
        return (Integer) super.getOrDefault((String) obj, (Integer) obj2);
    }
}
