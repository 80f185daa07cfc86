/*
 * Marks the parts of a search result's text that match the query and returns styled text for
 * display, with matches colored by search_highlight_color. On Samsung devices, highlightText uses
 * the span-based path, which relies on the vendor TextUtils.semGetPrefixCharForSpan reached by
 * reflection. It falls back to a case-insensitive HTML replacement when that path throws anything,
 * and uses the replacement directly on other devices.
 */
package com.samsung.accessory.hearablemgr.core.searchable.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.pearlmgr.R;

import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class TextHighlightUtil {

    private static final String TAG = "Pearl_TextHighlightUtil";

    // Highlight the matching text.
    public static CharSequence highlightText(Context context, String search, String originalMessage) {
        SearchLog.i(TAG, "highlightText: search: " + search + " OriginalText: " + originalMessage);
        if (Util.isSamsungDevice()) {
            try {
                return highlightTextSamsung(context, search, originalMessage);
            } catch (NoSuchMethodError e) {
                SearchLog.ew(TAG, "NoSuchMethodError");
                return highlightTextNonSamsung(context, search, originalMessage);
            } catch (Error e) {
                SearchLog.ew(TAG, "highlightTextSamsung ERROR");
                return highlightTextNonSamsung(context, search, originalMessage);
            } catch (Exception e) {
                SearchLog.ew(TAG, "highlightTextSamsung Exception");
                return highlightTextNonSamsung(context, search, originalMessage);
            }
        } else {
            return highlightTextNonSamsung(context, search, originalMessage);
        }
    }

    /**
     * Wraps every case-insensitive match of the whole query in bold, colored HTML and parses the
     * result back into styled text. The alpha byte is masked off so the color fits #RRGGBB:
     * 0xFF1A73E8 becomes "#1A73E8". The query is quoted, so characters such as '.' match
     * literally, and $1 puts the matched text back in its original case.
     */
    public static CharSequence highlightTextNonSamsung(Context context, String search, String originalMessage) {
        SearchLog.i(TAG, "highlightTextNonSamsung: search: " + search + " OriginalText: " + originalMessage);
        int highlightColor = ContextCompat.getColor(context, R.color.search_highlight_color);
        highlightColor = highlightColor & 0xffffff;
        String hexColor = String.format("#%06X", highlightColor);
        String regex = String.format("(?i)(%s)", Pattern.quote(search));
        String replacement = String.format("<b><font face='sec-roboto-light' color='%s'>$1</font></b>", hexColor);
        String html = originalMessage.replaceAll(regex, replacement);
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Highlights each space-separated word of the query on its own, finding successive matches in
     * the remaining text and mapping them back to offsets in the original. For "Sound sound" and
     * the token "sound", the first match spans 0..5, leaving " sound"; the match at 1 in that
     * remainder becomes 6..11. The search stops when no match is left or when 200 characters have
     * been consumed.
     */
    public static SpannableString highlightTextSamsung(Context context, String search, String originalMessage) throws NoSuchMethodError {
        SearchLog.i(TAG, "highlightTextSamsung: search: " + search + " OriginalText: " + originalMessage);
        SpannableString spannableString = new SpannableString(originalMessage);

        StringTokenizer st = new StringTokenizer(search, " ");

        TextPaint tp = new TextPaint();
        tp.setColor(ContextCompat.getColor(context, R.color.search_item_text_color));

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            int prefixTotalLength = 0;
            String temp = originalMessage;
            do {
                // The vendor method can return the characters that actually match in the text;
                // these then replace the token for finding and sizing the span.
                char[] prefixWord = semGetPrefixCharForSpan(tp, temp, token.toCharArray());
                if (prefixWord != null) {
                    token = new String(prefixWord);
                }
                int startOffset;
                String originMessageLowerCase = temp.toLowerCase();
                // A lowercase comparison is used only when lowering keeps the length, so indices
                // in the lowered copy still point at the same characters; otherwise matching is
                // case-exact.
                if (temp.length() == originMessageLowerCase.length()) {
                    startOffset = originMessageLowerCase.indexOf(token.toLowerCase());
                } else {
                    startOffset = temp.indexOf(token);
                }
                int endOffset = startOffset + token.length();
                SearchLog.i(TAG, "contrast word: " + search + " token: " + token + " startOffset: " + startOffset + " endOffset: " + endOffset);
                if (startOffset < 0) {
                    break;
                }
                ForegroundColorSpan fspan = new ForegroundColorSpan(context.getResources().getColor(R.color.search_highlight_color));
                // Converts the match from an offset in the remainder to an offset in the original.
                // prefixTotalLength becomes the end of this match, which is also where the next
                // remainder begins.
                startOffset = startOffset + prefixTotalLength;
                prefixTotalLength += endOffset;
                spannableString.setSpan(fspan, startOffset, prefixTotalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                temp = temp.substring(endOffset);
            } while (temp.toLowerCase().contains(token.toLowerCase()) && prefixTotalLength < 200);
        }
        return spannableString;
    }


    /**
     * The vendor TextUtils.semGetPrefixCharForSpan where the platform has it; elsewhere
     * NoSuchMethodError, and highlightText falls back to the plain highlight.
     */
    private static char[] semGetPrefixCharForSpan(TextPaint paint, String text, char[] prefix) {
        try {
            // getMethods lists only public methods; the first one with this name is invoked as a
            // static method.
            for (java.lang.reflect.Method method : TextUtils.class.getMethods()) {
                if (method.getName().equals("semGetPrefixCharForSpan")) {
                    return (char[]) method.invoke(null, paint, text, prefix);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A failed reflective call, including an exception thrown inside the vendor method, is
            // reported as NoSuchMethodError, so highlightText falls back.
            throw new NoSuchMethodError(e.toString());
        }
        throw new NoSuchMethodError("semGetPrefixCharForSpan");
    }
}
