package support;

/**
 * Held by SupportServices for the core service; it carries no state of its own.
 */
public final class ServiceHelper {
}
