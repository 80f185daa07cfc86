package r9;

/**
 * Stand-in for transport-runtime's TransportContext (backend, extras and priority of an upload), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class UploadContext {
    public String backendName;
}
