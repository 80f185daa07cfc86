package app.config;

/** Receives the adapters a configuration registers. */
public interface RegistryBuilder {
}
