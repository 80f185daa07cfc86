package app.textinput;

import android.widget.EditText;

/** The clear-text end icon of a text field: shown only while the field has text. */
public class ClearTextDelegate {
    public EditText textField;
    public android.view.View clearIcon;

    public void updateClearIcon() {
        if (clearIcon != null) {
            boolean hasText = textField != null && textField.getText() != null && textField.getText().length() > 0;
            clearIcon.setVisibility(hasText ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
