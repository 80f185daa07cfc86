package dm;

/** The firmware update agent's device-management session manager. */
public final class DmManager {
    public static final DmManager INSTANCE = new DmManager();
}
