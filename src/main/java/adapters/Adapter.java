package adapters;

/** Marks FotaUtil's merged helpers as one adapter type; it declares nothing. */
public interface Adapter {
}
