package touchcontrols;

/**
 * Empty interface that declares no methods.
 */
public interface OptionCallback {
}
