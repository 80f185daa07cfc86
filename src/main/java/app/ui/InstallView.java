package app.ui;

/** The update install-confirm screen as its presenter sees it. */
public interface InstallView {
}
