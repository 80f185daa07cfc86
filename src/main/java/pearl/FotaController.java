package pearl;

/**
 * Interface for FOTA (Firmware Over-The-Air) update management.
 */
public interface FotaController {
    /**
     * Implementations report progress and background mode and start an update for a device
     * address.
     */
    boolean isBackgroundFota();
    boolean isInProgress();
    void startFota(String address);
    void destroy();
    void runBackgroundUpdate();
    void setBackgroundFota(boolean value);
}
