package app.textinput;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/** The show/hide end icon of a password field; its state follows whether the text is masked. */
public class PasswordToggleDelegate {
    public EditText passwordField;
    public android.widget.ImageButton toggleIcon;

    public void updatePasswordIcon() {
        if (toggleIcon != null && passwordField != null) {
            toggleIcon.setActivated(!(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
