package touchcontrols;

/**
 * The screen that hosts an option list; told the position of the newly selected row.
 */
public interface OptionCallback {
    void notifyChanged(int position);
}
