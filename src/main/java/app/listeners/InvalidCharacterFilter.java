/*
 * Rejects newlines and characters drawn as emoji in the rename field. Whenever rejected characters
 * are found, it shows an inline error on the activity's label and field. The result is also stored
 * in the activity's editMode flag.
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

public final class InvalidCharacterFilter implements InputFilter {
    public final AboutEarbudsActivity activity;
    public InvalidCharacterFilter(AboutEarbudsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // String.equals matches only a String source, so a newline arriving as a span-backed
        // CharSequence is not caught here.
        if ("\n".equals(source)) {
            return "";
        } else {
            boolean isInvalid;
            // The scan covers the whole source from index 0 to its length, not only the start..end
            // range.
            if (source != null) {
                int n = source.length();
                int i = 0;
                while (true) {
                    // The scan reached the end of the source without finding a listed character.
                    if (i >= n) {
                        isInvalid = false;
                        break;
                    }
                    char ch = source.charAt(i);
                    // High surrogates (supplementary emoji) and symbols that are rendered as emoji
                    if ((ch >= '\ud800' && ch <= '\udbff') ||
                            ch == '\u2600' || ch == '\u2601' || ch == '\u2614' || ch == '\u2615' ||
                            ch == '\u2665' || ch == '\u2666' || ch == '\u26a0' || ch == '\u26a1' ||
                            ch == '\u26aa' || ch == '\u26ab' || ch == '\u26bd' || ch == '\u26be' ||
                            ch == '\u26c4' || ch == '\u26c5' || ch == '\u2733' || ch == '\u2734' ||
                            ch == '\u2934' || ch == '\u2935' || ch == '\u2b1b' || ch == '\u2b1c' ||
                            ch == '\u2049' || ch == '\u2139' || ch == '\u21aa' || ch == '\u231b' ||
                            ch == '\u23f0' || ch == '\u23f3' || ch == '\u24c2' || ch == '\u25ab' ||
                            ch == '\u25b6' || ch == '\u25c0' || ch == '\u2611' || ch == '\u261d' ||
                            ch == '\u263a' || ch == '\u2660' || ch == '\u2663' || ch == '\u2668' ||
                            ch == '\u267b' || ch == '\u267f' || ch == '\u26ce' || ch == '\u26d4' ||
                            ch == '\u26f3' || ch == '\u26f5' || ch == '\u26fa' || ch == '\u26fd' ||
                            ch == '\u2702' || ch == '\u2705' || ch == '\u2708' || ch == '\u2712' ||
                            ch == '\u2714' || ch == '\u2716' || ch == '\u2728' || ch == '\u2744' ||
                            ch == '\u2747' || ch == '\u274c' || ch == '\u274e' || ch == '\u2757' ||
                            ch == '\u2764' || ch == '\u27b0' || ch == '\u27bf' || ch == '\u2b50' ||
                            ch == '\u2b55' || ch == '\u3030' || ch == '\u303d' || ch == '\u3297' ||
                            ch == '\u3299' || ch == '\u2648' || ch == '\u2649' || ch == '\u264a' ||
                            ch == '\u264b' || ch == '\u264c' || ch == '\u264d' || ch == '\u264e' ||
                            ch == '\u264f' || ch == '\u2650' || ch == '\u2651' || ch == '\u2652' ||
                            ch == '\u2653' || ch == '\u270a' || ch == '\u270b' || ch == '\u270c' ||
                            ch == '\u2753' || ch == '\u2754' || ch == '\u2755' || ch == '\u2795' ||
                            ch == '\u2796' || ch == '\u2797' || ch == '\u2b05' || ch == '\u2b06' ||
                            ch == '\u2b07' || ch == '\u2194' || ch == '\u2195' || ch == '\u2196' ||
                            ch == '\u2197' || ch == '\u2198' || ch == '\u2199' || ch == '\u219a' ||
                            ch == '\u23e9' || ch == '\u23ea' || ch == '\u23eb' || ch == '\u23ec' ||
                            ch == '\u25fb' || ch == '\u25fc' || ch == '\u25fd' || ch == '\u25fe') {
                        // A single match rejects the whole inserted chunk. Pasting "Buds" followed
                        // by a sun symbol inserts nothing.
                        isInvalid = true;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                isInvalid = false;
            }
            // editMode keeps the result of the latest call, so a later valid insertion sets it
            // back to false.
            activity.editMode = isInvalid;
            if (activity.editMode) {
                activity.unusedText.setText(activity.getResources().getString(StringRes.about_earbuds_edit_invalid_character));
                activity.unusedText.setTextColor(activity.getResources().getColor(ColorIds.edit_text_error_under_line_color));
                activity.unusedText.setVisibility(View.VISIBLE);
                activity.unusedEditText.setBackgroundTintList(ColorStateList.valueOf(
                        NotificationDefaults.getColor(activity.getApplicationContext(), ColorIds.edit_text_error_under_line_color)));
                // An empty result discards the insertion and leaves the existing text unchanged.
                return "";
            } else {
                // Returning the source unchanged accepts the insertion as typed.
                return source;
            }
        }
    }
}
