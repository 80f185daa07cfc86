/*
 * Shared base for every tip page: it inflates one common layout, binds its title, text, button and
 * media container, and then lets the subclass fill them through initFragment. After that it builds
 * an accessibility description from all the text on the page. On narrow screens it also shrinks
 * the media container to a square as wide as the computed screen width.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.pearlmgr.R;

public abstract class TipsBasicFragment extends Fragment {
    public final String TAG = "Pearl_TipsBasicFragment";

    public ConstraintLayout container;
    public TextView titleView;
    public TextView mContentsTextView;
    public TextView mTipsButtonTextView;
    public FrameLayout actionView;
    public ImageView imageView;
    public LinearLayout mLinearLayout;

    public int px360dp;
    public int screenWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tips_basic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.layout_tips_basic_view_container);
        titleView = view.findViewById(R.id.text_tips_basic_title);
        mContentsTextView = view.findViewById(R.id.text_tips_basic_contents);
        mTipsButtonTextView = view.findViewById(R.id.text_tips_basic_button);
        actionView = view.findViewById(R.id.layout_tips_basic_button);
        imageView = view.findViewById(R.id.imgView);
        // Hidden by default; setImage in TipsImageFragment makes it visible again.
        imageView.setVisibility(View.GONE);
        mLinearLayout = view.findViewById(R.id.layout_tips_basic_contents_container);
        // Subclasses fill the views here, before the description below reads their text.
        initFragment(getContext(), view);
        view.setContentDescription(UiUtil.getAllTextWithChildView(view)); // For TalkBack

        Configuration configuration = Application.getContext().getResources().getConfiguration();
        screenWidth = getScreenWidth(configuration) + 0;
        // 360dp in pixels; at 480 dpi this is 1080.
        px360dp = toPixel(360, configuration.densityDpi);
        // Example at 480 dpi: a 320dp-wide phone gives 960 pixels, which is below 1080, so the
        // container becomes 960 by 960; at 360dp or wider nothing changes.
        if (screenWidth < px360dp) {
            Log.i(TAG, "Change parent layout with max screen width : " + screenWidth);
            container.getLayoutParams().width = screenWidth;
            container.getLayoutParams().height = screenWidth;
            container.requestLayout();
        }
    }

    /**
     * Empties the container first, so it holds only the latest media view.
     */
    public void addView(View view) {
        container.removeAllViews();
        container.addView(view);
    }

    public abstract void initFragment(Context context, View view);

    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    public void setContents(CharSequence text) {
        if (mContentsTextView != null) {
            mContentsTextView.setText(text);
        }
    }

    /**
     * Always makes the button visible, so a subclass that wants it hidden must call showButton
     * afterwards; the spoken description is the label followed by the button-role string.
     */
    public void setButton(int resId, View.OnClickListener onClickListener) {
        if (mTipsButtonTextView != null) {
            mTipsButtonTextView.setText(resId);
        }
        if (actionView != null) {
            actionView.setOnClickListener(onClickListener);
        }
        actionView.setContentDescription(getString(resId) + ", " + getString(R.string.va_button));
        showButton(true);
    }

    public void showButton(boolean isShow) {
        if (actionView != null) {
            actionView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns pixels, not dp. A width of 960dp or more uses 75 percent of the width; 589dp or more
     * with a height above 411dp uses 86 percent; anything else uses the full width. For example,
     * 600 by 800dp at 320 dpi gives 516dp, which is 1032 pixels.
     */
    public final int getScreenWidth(Configuration configuration) {
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        int densityDpi = configuration.densityDpi;
        int result;

        if (screenWidthDp >= 960) {
            result = toPixel(toPercentValue(screenWidthDp, 75f), densityDpi);

        } else if (screenWidthDp >= 589 && screenHeightDp > 411) {
            result = toPixel(toPercentValue(screenWidthDp, 86f), densityDpi);

        } else {
            result = toPixel(screenWidthDp, densityDpi);
        }

        Log.i(TAG, "getScreenWidth() : screenWidthDp = " + screenWidthDp + " (" + densityDpi + "), result = " + result);
        return result;
    }

    public final float toPercentValue(int expression, float percentage) {
        return expression * percentage / 100;
    }

    /**
     * Standard dp conversion with 160 dpi as the base, truncated toward zero by the int cast.
     */
    public final int toPixel(float dp, int densityDpi) {
        return (int) (dp * densityDpi / 160f);
    }
}
