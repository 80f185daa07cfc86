package app.ui;

/**
 * The presenter of the update install-confirm screen; MultiTaskRunnable (type 2) posts the
 * postpone count to its view.
 */
public class InstallPresenter {
}
