/*
 * Caps the length of the rename field and shows an inline length error whenever input gets
 * truncated.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.samsung.accessory.obsato.module.aboutmenu.AboutEarbudsActivity;

import compat.NotificationDefaults;
import res.ColorIds;
import res.StringRes;

public final class EditLengthFilter extends InputFilter.LengthFilter {
    public final AboutEarbudsActivity activity;
    public EditLengthFilter(AboutEarbudsActivity activity, int maxLength) {
        // maxLength is the cap that the inherited LengthFilter enforces on the combined text.
        super(maxLength);
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // LengthFilter returns null when the edit fits. Otherwise it returns the part that fits.
        // For example, with a cap of 10 and 9 characters already present, typing "ab" yields "a".
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        // A non-null result means the input was truncated to the maximum length
        if (filtered != null) {
            activity.unusedText.setText(activity.getResources().getString(StringRes.about_earbuds_edit_invalid_length));
            activity.unusedText.setTextColor(activity.getResources().getColor(ColorIds.edit_text_error_under_line_color));
            activity.unusedText.setVisibility(View.VISIBLE);
            AboutEarbudsActivity aboutEarbudsActivity = activity;
            // The field's underline is tinted with the same error color as the label. Nothing here
            // resets the label or the tint once input fits again.
            aboutEarbudsActivity.unusedEditText.setBackgroundTintList(ColorStateList.valueOf(
                    NotificationDefaults.getColor(aboutEarbudsActivity.getApplicationContext(), ColorIds.edit_text_error_under_line_color)));
        }
        return filtered;
    }
}
