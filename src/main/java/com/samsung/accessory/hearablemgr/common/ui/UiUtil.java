/*
 * Groups stateless view helpers. They cover empty listener bases, dp conversion and colour alpha,
 * and depth-first walks of a view tree that enable views, collect text or wake scroll bars. They
 * also launch a browser and a no-network dialog. The tree walks recurse through ViewGroup children
 * and keep nothing between calls.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.obsato.common.ui.CanAwakeNestedScrollView;
import com.samsung.accessory.pearlmgr.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** View helpers shared by the screens. */
public class UiUtil {
    public static final String TAG = "Pearl_UiUtil";

    /** An animation listener that needs only the callbacks it overrides. */
    public abstract static class AnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** An animator listener that needs only the callbacks it overrides. */
    public abstract static class AnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Uses the system display metrics rather than a context's, so per-context density overrides
     * are ignored; at density 3.0, for example, 16 dp gives 48 px.
     */
    public static float DP_TO_PX(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Only the alpha channel is scaled and RGB is kept; an opaque colour (alpha 255) with alpha
     * 0.5 gets Math.round(127.5) = 128.
     */
    public static int alphaColor(int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * A null view counts as not visible, and both INVISIBLE and GONE give false.
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Null and empty input come back unchanged. Only the first char is upper-cased, using the
     * default locale, and the rest is kept, so "buds" becomes "Buds".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * Formats in the device's default time zone, with Locale.US for the digits; 0 ms gives
     * "1970-01-01 00:00:00" only where the zone is UTC.
     */
    public static String millisToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * The view must already have layout params, since they are changed in place. Setting them
     * again makes the view request a new layout.
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public static void setEnabledWithChildren(View view, boolean enabled) {
        // This overload leaves every alpha untouched.
        setEnabledWithChildren(view, enabled, false);
    }

    /** Enables or disables the view and everything in it; dim also fades disabled views. */
    public static void setEnabledWithChildren(View view, boolean enabled, boolean dim) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (dim) {
            view.setAlpha(enabled ? 1.0f : 0.4f);
        }
        // Children are always called with dim false, so only the top view's alpha changes; the
        // children look faded only through their parent's alpha.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setEnabledWithChildren(viewGroup.getChildAt(i), enabled, false);
            }
        }
    }

    /** The texts of the view and its children, for TalkBack. */
    public static String getAllTextWithChildView(View view) {
        // Each TextView adds its text plus a space, depth-first, and trim drops the last space;
        // "Left" and "90%" give "Left 90%".
        StringBuilder sb = new StringBuilder();
        appendTexts(view, sb);
        return sb.toString().trim();
    }

    private static void appendTexts(View view, StringBuilder sb) {
        // A view that is not VISIBLE hides its whole subtree from the result, so none of its
        // children are read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count as text too. A TextView's own children are
        // never visited, because it is not a ViewGroup.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                appendTexts(viewGroup.getChildAt(i), sb);
            }
        }
    }

    /** Shows the scroll bars of the scroll views in the view. */
    public static void awakeScrollbarWidthChildView(View view) {
        // A matching scroll view is woken but not searched further, so scroll views nested inside
        // it stay as they are.
        if (view instanceof CanAwakeNestedScrollView) {
            ((CanAwakeNestedScrollView) view).awakenScrollBar();
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                awakeScrollbarWidthChildView(viewGroup.getChildAt(i));
            }
        }
    }

    /** Hides or shows the toolbar's title text. */
    public static void setToolbarTitleTextViewVisibility(ViewGroup toolbar, int visibility) {
        // Only the first TextView among the direct children is changed and the loop then stops;
        // text views deeper in the toolbar are not searched.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                child.setVisibility(visibility);
                return;
            }
        }
    }

    /**
     * When no app can open the URL, the failure is only logged and the caller is not told.
     */
    public static void startWebBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startWebBrowser() : " + e);
        }
    }

    public static void showNoNetworkDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.no_network_connect));
        builder.setMessage(activity.getString(R.string.couldnt_find_networks));
        // The single OK button just cancels the dialog, and nothing is reported back to the
        // caller.
        builder.setPositiveButton(activity.getString(R.string.ok), (dialogInterface, i) -> dialogInterface.cancel());
        builder.create().show();
    }
}
