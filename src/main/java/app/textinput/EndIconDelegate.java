package app.textinput;

/** A text field's end icon; a click runs its action. */
public interface EndIconDelegate {
    void onEndIconClicked();
}
