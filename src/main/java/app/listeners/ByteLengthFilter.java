/*
 * Input filter that caps the edited text at maxBytes bytes in Charsets.DEFAULT encoding.
 * computeFilteredSource has three possible results: null accepts an edit, an empty string rejects
 * it, and otherwise it returns the longest leading part of the inserted text that still fits.
 * filter passes that result on. Whenever the result is not null, filter also shows the
 * invalid-length message, the error text colour and the error underline tint on the activity.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.Spanned;

import logging.AppLog;

import com.samsung.accessory.obsato.module.aboutmenu.AboutEarbudsActivity;

import compat.NotificationDefaults;

import java.nio.charset.Charset;

import logutil.LogUtil;

import res.ColorIds;
import res.StringRes;

import text.Charsets;

import text.StringUtils;

public final class ByteLengthFilter implements InputFilter {
    public final AboutEarbudsActivity activity;
    /**
     * Byte budget for the whole text after the edit, not for one insertion.
     */
    public final int maxBytes;

    public ByteLengthFilter(AboutEarbudsActivity activity, int maxBytes) {
        this.activity = activity;
        this.maxBytes = maxBytes;
    }

    /**
     * Counts encoded bytes rather than chars. Any exception, including one from a null argument,
     * is printed and counted as 0 bytes.
     */
    public static int getByteLength2(CharSequence charSequence) {
        try {
            String text = charSequence.toString();
            Charset charset = Charsets.DEFAULT;
            byte[] bytes = text.getBytes(charset);
            AppHelper.checkNotNullParam(bytes, "getBytes(...)");
            return bytes.length;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final CharSequence computeFilteredSource(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        AppHelper.checkParamNotNull(source, "source");
        AppHelper.checkParamNotNull(dest, "dest");
        // An empty source starting at 0, as in a plain deletion, is accepted without measuring
        // anything.
        if (start == 0 && end == 0) {
            return null;
        }
        AppLog.log("Pearl_ByteLengthFilterUtil", "filter - source : " + ((Object) source) + ", start : " + start + ", end : " + end + ", dest :" + ((Object) dest) + ", dstart " + dstart + ",dend : " + dend);
        // Example: dest "abcd" with dstart 1 and dend 3 gives 4 - 2 = 2 bytes that stay; with
        // maxBytes 5, keep below is 3.
        int remainingBytes = getByteLength2(dest) - getByteLength2(dest.subSequence(dstart, dend));
        int maxBytes = this.maxBytes;
        // bytes still free once the replaced range of dest is dropped
        int keep = maxBytes - remainingBytes;
        int destBytes = getByteLength2(dest);
        CharSequence replaced = dest.subSequence(dstart, dend);
        int replacedBytes = getByteLength2(dest.subSequence(dstart, dend));
        StringUtils.appendAndLog(LogUtil.concat("filter - keep : ", keep, ", maxBytes : ", maxBytes, ", getByteLength(dest) : ").append(destBytes).append(", dest.subSequence(dstart, dend) :").append((Object) replaced).append(", getByteLength(dest.subSequence(dstart, dend)) "), replacedBytes, "Pearl_ByteLengthFilterUtil");
        // With no room left, the whole insertion is dropped. filter still shows the error because
        // "" is not null.
        if (keep <= 0) {
            return "";
        }
        // The whole source fits, so returning null keeps it unchanged and no error is shown.
        if (keep >= getByteLength2(source)) {
            LogUtil.logValue("filter - getByteLength(source) : ", getByteLength2(source), "Pearl_ByteLengthFilterUtil");
            return null;
        }
        // Cut the source down to the longest leading part that fits in the free bytes.
        int trimmedEnd = end;
        // Each step re-encodes the prefix. A prefix ending on a high surrogate is also cut, so a
        // surrogate pair is never split. Example: keep 3 and source "wxyz" in one-byte chars moves
        // trimmedEnd from 4 to 3 and returns "wxy". If not even the first char fits, the empty
        // string is returned.
        while (trimmedEnd > start && (getByteLength2(source.subSequence(start, trimmedEnd)) > keep || Character.isHighSurrogate(source.charAt(trimmedEnd - 1)))) {
            trimmedEnd--;
        }
        AppLog.log("Pearl_ByteLengthFilterUtil", "filter - source.subSequence(start, end) : " + ((Object) source.subSequence(start, trimmedEnd)));
        return source.subSequence(start, trimmedEnd);
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A null result leaves the error view as it is; this method never hides it.
        CharSequence filteredSource = computeFilteredSource(source, start, end, dest, dstart, dend);
        if (filteredSource != null) {
            AboutEarbudsActivity aboutEarbudsActivity = this.activity;
            aboutEarbudsActivity.unusedText.setText(aboutEarbudsActivity.getResources().getString(StringRes.about_earbuds_edit_invalid_length));
            aboutEarbudsActivity.unusedText.setTextColor(aboutEarbudsActivity.getResources().getColor(ColorIds.edit_text_error_under_line_color));
            aboutEarbudsActivity.unusedText.setVisibility(0);
            Object lock = NotificationDefaults.lock;
            aboutEarbudsActivity.unusedEditText.setBackgroundTintList(ColorStateList.valueOf(NotificationDefaults.getColor(aboutEarbudsActivity.getApplicationContext(), ColorIds.edit_text_error_under_line_color)));
        }
        return filteredSource;
    }
}
