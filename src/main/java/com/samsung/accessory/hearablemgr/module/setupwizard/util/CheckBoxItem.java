/*
 * Wraps one checkbox row from an inflated layout: a checkbox, a title whose last parenthesised
 * part is drawn in a faded color, and an optional underlined, clickable details link. Clicking
 * anywhere on the row runs the given click listener, or toggles the box when none is given.
 * Toggling reaches the given checked-change listener. The title is rebuilt from its string
 * resource on each updateUI.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.pearlmgr.R;

public class CheckBoxItem {

    public final View mItemView;

    public int mTitleResId;

    public String mTitleText;
    public CheckBox mCheckBox;
    public TextView mTextTitle;

    public CheckBoxItem(View parent, int titleResId, View.OnClickListener onClick, CompoundButton.OnCheckedChangeListener onCheckedChanged, View.OnClickListener detailsOnClick) {
        // Items built through this constructor start unchecked.
        this(parent, titleResId, false, onClick, onCheckedChanged, detailsOnClick);
    }

    public CheckBoxItem(View parent, int titleResId, boolean checked, View.OnClickListener onClick, CompoundButton.OnCheckedChangeListener onCheckedChanged, View.OnClickListener detailsOnClick) {
        mItemView = parent;

        setupCheckBox(parent, checked, onClick, onCheckedChanged);
        setupTitleTextView(parent, titleResId);
        setupDetailsTextView(parent, detailsOnClick);

        updateUI();
    }

    public final void setupCheckBox(View parent, boolean checked, View.OnClickListener onClick, CompoundButton.OnCheckedChangeListener onCheckedChanged) {
        mCheckBox = parent.findViewById(R.id.checkbox);
        // The initial state is set before the change listener is attached, so building an item
        // never fires that listener.
        mCheckBox.setChecked(checked);

        View itemView = parent.findViewById(R.id.layout_checkbox_item);
        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A given onClick replaces the toggle entirely, so that listener decides whether
                // and how the box changes.
                if (onClick != null) {
                    onClick.onClick(v);
                } else {
                    mCheckBox.toggle();
                }
            }
        });
        mCheckBox.setOnCheckedChangeListener(onCheckedChanged);
    }

    public final void setupTitleTextView(View parent, int titleResId) {
        mTitleResId = titleResId;
        mTextTitle = parent.findViewById(R.id.text_title);
    }

    public final void setupDetailsTextView(View parent, View.OnClickListener onClick) {
        TextView textDetails = parent.findViewById(R.id.text_details);
        if (textDetails != null) {
            textDetails.setMovementMethod(LinkMovementMethod.getInstance());
            final Context context = textDetails.getContext();

            // Builds the details text wrapped in <u> and </u> through LinkString, which gives one
            // span at index 0 for the click listener.
            LinkString linkString = new LinkString("%1$s" + context.getString(R.string.details) + "%2$s", 1);
            linkString.addLinkSpan(0, onClick);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(linkString.toCharSequence());
            // The underline and the description color cover the whole built text, not only the
            // link span.
            builder.setSpan(new UnderlineSpan(), 0, builder.length(), 0);
            builder.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_text_description_setup_wizard)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textDetails.setText(builder);
            // With TalkBack on, the whole TextView also runs the listener; otherwise its own click
            // listener is cleared and only the link span reacts.
            textDetails.setOnClickListener(Util.isTalkBackEnabled() ? onClick : null);
        }
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public void updateUI() {
        updateTitleTextView();
    }

    public View getView() {
        return mItemView;
    }

    public final void updateTitleTextView() {
        final String title = mTextTitle.getContext().getString(mTitleResId);
        updateTitleTextView(title);
    }

    public final void updateTitleTextView(String text) {
        SpannableStringBuilder builder = createOptionalSpanString(mTextTitle.getContext(), text);
        mTextTitle.setText(builder);
    }

    public static SpannableStringBuilder createOptionalSpanString(Context context, String text) {
        // Uses the last '(' and the last ')' in the text. Example: "Send data (optional)" gives 10
        // and 19, so the span runs from 10 to the exclusive end 20 and covers "(optional)".
        final int beginIndex = text.lastIndexOf('(');
        final int endIndex = text.lastIndexOf(')');

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Text missing either bracket is returned with no color span.
        if (beginIndex != -1 && endIndex != -1) {
            int color = ContextCompat.getColor(context, R.color.color_text_description_setup_wizard);
            // 0.55f is passed as the alpha factor to fade the description color.
            color = UiUtil.alphaColor(color, 0.55f);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            builder.setSpan(foregroundColorSpan, beginIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public void setVisibility(int visibility) {
        mItemView.setVisibility(visibility);
    }

    public void setTitle(int titleResId) {
        mTitleResId = titleResId;
        updateTitleTextView();
    }

    public void setTitle(String titleText) {
        // mTitleText is only stored here; updateUI and setTitle(int) still rebuild the title from
        // mTitleResId.
        mTitleText = titleText;
        updateTitleTextView(titleText);
    }
}
