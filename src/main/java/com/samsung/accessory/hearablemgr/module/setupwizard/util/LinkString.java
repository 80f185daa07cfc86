/*
 * Turns a format string into styled text in which each pair of placeholders marks one link, then
 * lets callers attach spans to those marked ranges by index. The constructor fills the
 * placeholders with <u> and </u> tags, parses the HTML into spans, and records the text that each
 * span covers.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.util;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

public class LinkString {

    public final SpannableString mSpannableString;

    public final String[] mSpanStringArray;

    public LinkString(String format, int count) {
        // Two arguments per link: even positions open with <u> and odd ones close with </u>.
        // Example: "%1$sDetails%2$s" with count 1 becomes "<u>Details</u>", which leaves the text
        // "Details" with one underline span over 0 to 7.
        Object[] args = new Object[count * 2];
        for (int i = 0; i < args.length; i++) {
            args[i] = (i % 2 == 0) ? "<u>" : "</u>";
        }
        mSpannableString = new SpannableString(Html.fromHtml(String.format(format, args)));
        mSpanStringArray = createSpanStringArray();
    }

    public final String[] createSpanStringArray() {
        int length = mSpannableString.length();
        // Every span type counts here, so other HTML tags in the format also take index positions.
        Object[] spans = mSpannableString.getSpans(0, length, Object.class);

        String[] spanStringArray;
        if (spans != null) {
            spanStringArray = new String[spans.length];
            for (int i = 0; i < spans.length; i++) {
                spanStringArray[i] = mSpannableString.subSequence(
                        mSpannableString.getSpanStart(spans[i]),
                        mSpannableString.getSpanEnd(spans[i])).toString();
            }
        } else {
            spanStringArray = new String[0];
        }
        return spanStringArray;
    }

    public void addLinkSpan(int index, Object object) {
        int length = mSpannableString.length();
        Object[] spans = mSpannableString.getSpans(0, length, Object.class);
        // An index past the current span count is ignored.
        if(spans != null && index < spans.length) {
            mSpannableString.setSpan(object,
                    mSpannableString.getSpanStart(spans[index]),
                    mSpannableString.getSpanEnd(spans[index]),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void addLinkSpan(int index, View.OnClickListener onClick) {
        // Adds a bold span, then a clickable one, each over the range looked up by index at the
        // time of that call.
        addLinkSpan(index, new StyleSpan(Typeface.BOLD));
        addLinkSpan(index, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.onClick(widget);
            }
        });
    }

    public CharSequence toCharSequence() {
        return mSpannableString;
    }

    public String getLinkSpanString(int index) {
        // Reads the array recorded at construction, so spans added later are not included; an
        // index past the end returns null.
        if((index > mSpanStringArray.length - 1)) {
            return null;
        }
        return mSpanStringArray[index];
    }
}
