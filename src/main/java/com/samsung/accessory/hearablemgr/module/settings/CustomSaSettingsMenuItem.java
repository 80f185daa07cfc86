/*
 * Renders an account row in settings: a title, a subtitle and a circular profile image, all
 * inflated from one layout. setSubTexts chooses the subtitle from the sign-in state. When signed
 * out on a device that passes the Util device check, it starts refresh, a chain of main-thread
 * callbacks that swaps the subtitle every 2000 ms. setSubTexts, refresh and the attach and detach
 * hooks share the handler, textIndex and subTextRotating; the hooks stop the chain on detach and
 * restart it on reattach. setProfileImage sizes the image and shifts the text container's padding
 * and margins by whether a URL is given, then hands the URL to Glide.
 */
package com.samsung.accessory.hearablemgr.module.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.pearlmgr.R;

import java.util.Arrays;
import java.util.List;

public class CustomSaSettingsMenuItem extends ConstraintLayout {
    public final Context context;

    private final ConstraintLayout textContainer;
    private final TextView titleText;
    public final TextView textView;

    private final CardView imageContainer;
    private final ImageView imageView;

    /**
     * Bound to the main looper, so rotation steps run on the UI thread and may touch views. Each
     * removeCallbacksAndMessages(null) on it drops all of its pending posts, so anything else
     * posted here is cleared along with the rotation.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Neither setSubTexts nor a reattach resets this, so a restarted rotation continues from the
     * entry it reached; only its value modulo the list size is used.
     */
    public int textIndex = 0;
    /**
     * Whether the last setSubTexts call started the rotation, so it can resume on reattach.
     */
    private boolean subTextRotating = false;

    public CustomSaSettingsMenuItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find the child views.
        inflater.inflate(R.layout.custom_sa_settings_menu_item, this, true);

        textContainer = findViewById(R.id.sa_text_container);
        titleText = findViewById(R.id.sa_title_text);
        textView = findViewById(R.id.sa_sub_text);

        imageContainer = findViewById(R.id.sa_image_container);
        imageView = findViewById(R.id.sa_image_view);
    }

    public void setTitleText(String text) {
        SALog.i("CustomSaSettingsMenuItem", "setTitleText");
        // A null or empty title falls back to the account string resource.
        titleText.setText(TextUtils.isEmpty(text) ? context.getString(R.string.samsung_account) : text);
    }

    public void setSubTexts() {
        SALog.i("CustomSaSettingsMenuItem", "setSubTexts");
        // Dropping pending steps before choosing a state stops any earlier rotation, so repeated
        // calls never run two chains at once, which would change the text twice per period.
        handler.removeCallbacksAndMessages(null);
        subTextRotating = false;

        if (SaCommonUtils.isSignedIn(context)) {
            textView.setVisibility(VISIBLE);
            textView.setText(context.getString(R.string.samsung_account));
            textView.setTextColor(context.getColor(R.color.settings_sa_desc_text));
        }
        else {
            // Signed out: the subtitle is hidden on devices failing the Util device check and
            // rotated on the rest.
            if (!Util.isSamsungDevice()) {
                textView.setVisibility(GONE);
            }
            else {
                subTextRotating = true;
                // refresh only schedules its first step 2000 ms ahead, so the text set on the next
                // line shows until then.
                refresh();
                textView.setText(context.getString(R.string.sa_find_lost_earbuds));
                textView.setTextColor(context.getColor(R.color.selector_list_setting_value_color));
            }
        }
    }

    // animation for subtext texts when samsung account signed out
    public void refresh() {
        List<String> TEXT_LIST = Arrays.asList(
                context.getString(R.string.sa_automatically_switch_buds),
                context.getString(R.string.sa_find_lost_earbuds)
        );

        // Each step reposts itself every 2000 ms, so it runs until setSubTexts or a detach from the
        // window removes the handler callbacks.
        handler.postDelayed(() -> {
            // With textIndex 0 the steps show entry 0 at 2 s, entry 1 at 4 s and entry 0 again at
            // 6 s; the post-increment advances the index before the next step is scheduled.
            textView.setText(TEXT_LIST.get(textIndex++ % TEXT_LIST.size()));
            refresh();
        }, 2000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a rotation left running by setSubTexts is restarted; clearing first means a chain
        // still pending is not doubled.
        if (subTextRotating) {
            handler.removeCallbacksAndMessages(null);
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting chain so it does not keep firing for a view that is no longer
        // shown.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * The context parameter, not the field, is the one passed to Glide.
     */
    public void setProfileImage(String imageUrl, Context context) {
        SALog.i("CustomSaSettingsMenuItem", "setProfileImage Url: " + imageUrl);
        // Without a URL the image is 48 dp with a 24 dp radius, half its size, so the card stays a
        // circle, and the text keeps 80 dp of end padding.
        if (TextUtils.isEmpty(imageUrl)) {
            // resize constraint
            setViewSize(imageView, dpToPx(48.0f));
            imageView.setPadding(dpToPx(0.0f), dpToPx(0.0f), dpToPx(0.0f), dpToPx(0.0f));
            imageContainer.setForegroundGravity(Gravity.CENTER_VERTICAL);
            imageContainer.setRadius(dpToPx(24.0f));

            // adjust padding for align
            textContainer.setPaddingRelative(dpToPx(24.0f), dpToPx(17.0f), dpToPx(80.0f), dpToPx(17.0f));
            setMargins(textContainer, dpToPx(0.0f), dpToPx(0.0f), dpToPx(0.0f), dpToPx(0.0f));
        }
        else {
            // With a URL the image grows to 83 dp with a 41.5 dp radius, again half its size, plus
            // 1.5 dp of padding on every side; the text's end padding grows to 115 dp to clear it.
            setViewSize(imageView, dpToPx(83.0f));
            imageView.setPadding(dpToPx(1.5f), dpToPx(1.5f), dpToPx(1.5f), dpToPx(1.5f));
            imageContainer.setRadius(dpToPx(41.5f));

            // adjust padding for align
            textContainer.setPaddingRelative(dpToPx(24.0f), dpToPx(17.0f), dpToPx(115.0f), dpToPx(17.0f));
            // getHeight is 0 before the first layout, so a call made before then always takes the
            // branch below.
            if (textContainer.getHeight() > dpToPx(94.0f)) {
                imageView.setForegroundGravity(Gravity.CENTER_VERTICAL);
                setMargins(textContainer, dpToPx(0.0f), dpToPx(0.0f), dpToPx(0.0f), dpToPx(0.0f));
            }
            else {
                imageView.setForegroundGravity(Gravity.TOP);
                if (!Util.isSamsungDevice()) {
                    setMargins(textContainer, dpToPx(0.0f), dpToPx(13.0f), dpToPx(0.0f), dpToPx(0.0f));
                }
                else {
                    // The top margin tops the text up to 94 dp, with 13 dp as the least: a 60 dp
                    // container gets max(34, 13) = 34 dp, and a 90 dp one gets max(4, 13) = 13 dp.
                    setMargins(textContainer, dpToPx(0.0f), Integer.max(dpToPx(94.0f) - textContainer.getHeight(), dpToPx(13.0f)), dpToPx(0.0f), dpToPx(0.0f));
                }
            }
        }

        // load into imageview
        Glide.with(context).load(imageUrl).
                placeholder(R.drawable.ic_samsung_account_profile_default).
                error(R.drawable.ic_samsung_account_profile_default).
                circleCrop().into(imageView);
    }

    private void setViewSize(View view, int sizeInPx) {
        // Edits the existing params in place; the new size applies on the next layout pass.
        view.getLayoutParams().height = sizeInPx;
        view.getLayoutParams().width = sizeInPx;
    }

    private int dpToPx(double dp) {
        // Converts by the display density and truncates: at density 2.625, 1.5 dp is 3.9375 px and
        // becomes 3.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, getResources().getDisplayMetrics());
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        // The cast needs the view's params to be ConstraintLayout.LayoutParams, or it throws
        // ClassCastException; as in setViewSize, the margins change in place.
        ConstraintLayout.LayoutParams params = (LayoutParams)view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
    }
}
