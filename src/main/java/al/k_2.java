package al;

import app.config.RegistryBuilder;

/** Configures an encoder registry: registers the adapters of the models it knows. */
public interface k_2 {
    void registerComponents(RegistryBuilder registry);
}
