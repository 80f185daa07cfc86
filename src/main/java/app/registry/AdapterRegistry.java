package app.registry;

import java.util.HashMap;

import app.config.RegistryBuilder;

/** Finds the adapter that encodes a model class. */
public class AdapterRegistry implements RegistryBuilder {
    public final HashMap<Class<?>, Object> adapters = new HashMap<>();

    public void register(Class<?> type, Object adapter) {
        this.adapters.put(type, adapter);
    }
}
