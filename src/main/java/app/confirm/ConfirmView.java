package app.confirm;

/** The screen a ConfirmPresenter drives. */
public interface ConfirmView {
    void finish();
}
