package app.confirm;

/** Decides whether the download-and-install confirmation may go on. */
public class ConfirmPresenter {
    public final Object view;
    public boolean proceedAllowed = true;

    public ConfirmPresenter(Object view) {
        this.view = view;
    }

    public boolean canProceed() {
        return proceedAllowed;
    }
}
