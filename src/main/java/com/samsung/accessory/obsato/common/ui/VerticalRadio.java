/*
 * Inflates a vertical radio item layout into this frame and gives typed access to its image, text
 * and radio button. Each setter and getter looks up its child by id on every call. The checked
 * state lives only in the inner RadioButton.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.samsung.accessory.pearlmgr.R;

public class VerticalRadio extends FrameLayout {
    public VerticalRadio(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // The layout is inflated with attachToRoot set to false and then added, so its root keeps
        // the layout params built for this parent as the frame's only child.
        View rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_radio_image_text_button_vertical, this, false);
        addView(rootView);
    }

    public void setImageResource(@DrawableRes int resId) {
        ((ImageView) findViewById(R.id.image_radio_option)).setImageResource(resId);
    }

    public ImageView getImageView() {
        return (ImageView) findViewById(R.id.image_radio_option);
    }

    /**
     * Overrides View.setBackgroundResource, so the background goes to the image and not to this
     * frame.
     */
    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        ((ImageView) findViewById(R.id.image_radio_option)).setBackgroundResource(resId);
    }

    public void setText(@StringRes int resId) {
        ((TextView) findViewById(R.id.text_radio_option)).setText(resId);
    }

    public void setText(String text) {
        ((TextView) findViewById(R.id.text_radio_option)).setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        ((TextView) findViewById(R.id.text_radio_option)).setTextColor(color);
    }

    public TextView getTextView() {
        return (TextView) findViewById(R.id.text_radio_option);
    }

    /**
     * Changes only the inner RadioButton; this frame keeps no checked state of its own.
     */
    public void setChecked(boolean isChecked) {
        ((RadioButton) findViewById(R.id.radio_option)).setChecked(isChecked);
    }

    public RadioButton getRadioButton() {
        return (RadioButton) findViewById(R.id.radio_option);
    }
}
