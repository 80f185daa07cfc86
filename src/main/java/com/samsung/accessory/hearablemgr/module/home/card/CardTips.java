/*
 * Shows a swipeable pager of tip items inside a home card, with dot indicators, and sizes the
 * pages so each has room for the longest tip. On bind, updateUI has the holder fetch the tip list
 * from HomeActivityModel; an empty list hides the card and asks the activity to remove it.
 * Otherwise each description is measured against a usable width that the holder's constructor
 * derives from the screen configuration. The largest line count becomes the adapter's minimum line
 * count, and then the adapter and indicator are refreshed.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.viewpager.ViewIndicatorTips;
import com.samsung.accessory.hearablemgr.module.home.viewpager.ViewPagerAdapterTips;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

import braladex.android.util.Log;

public class CardTips extends Card {
    private static final String TAG = "Pearl_CardTips";

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public Activity activity = null;
        public View rootView = null;
        public List<TipsItem> listTips = new ArrayList<>();

        public LinearLayout indicatorFrameTips;
        public LinearLayout mLayoutPagerDotTips;
        public ViewPager2 mViewPager2Tips;
        public ViewIndicatorTips mViewIndicatorTips;
        public ViewPagerAdapterTips mViewPagerAdapterTips;
        public int screenWidth;
        public int iconWidth;

        public ItemViewHolder(CardTips card, View itemView) {
            super(itemView);
            activity = card.mActivity;
            rootView = itemView;

            indicatorFrameTips = itemView.findViewById(R.id.indicatorFrameTips);
            mLayoutPagerDotTips = itemView.findViewById(R.id.swipeIndicatorTips);
            mViewPager2Tips = itemView.findViewById(R.id.main_tips_pager);

            mViewIndicatorTips = new ViewIndicatorTips(card, mLayoutPagerDotTips, R.drawable.main_indicator_circle);
            mViewPagerAdapterTips = new ViewPagerAdapterTips(activity);
            mViewPager2Tips.setAdapter(mViewPagerAdapterTips);
            mViewPager2Tips.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            // The indicator is registered as the pager's page-change callback, so it receives
            // every page change from swipes.
            mViewPager2Tips.registerOnPageChangeCallback(mViewIndicatorTips);

            Configuration config = Application.getContext().getResources().getConfiguration();
            screenWidth = getScreenWidth(config);
            // The usable text width is the screen width less 22 dp on each side, and iconWidth is
            // 40 dp. For example, at screenWidthDp 411, height 891 and densityDpi 420, 1078 px
            // minus a 115 px margin gives 963, and iconWidth is 105.
            int tipCardMargin = toPixel(22 * 2, config.densityDpi);
            screenWidth -= tipCardMargin;
            iconWidth = toPixel(40f, config.densityDpi);
        }

        public final int getScreenWidth(Configuration config) {
            int smallestScreenWidthDp = config.screenWidthDp;
            int screenHeightDp = config.screenHeightDp;
            int dpi = config.densityDpi;
            int screenWidth;

            // Screens 960 dp or wider use 75% of the width. Screens at least 589 dp wide and over
            // 411 dp tall use 86%, and all others use the full width. For example, 1000 dp at 160
            // dpi gives 750 dp, which is 750 px.
            if (config.screenWidthDp >= 960) {
                screenWidth = toPixel(toPercentValue(smallestScreenWidthDp, 75.0f), dpi);
            } else if (config.screenWidthDp >= 589 && screenHeightDp > 411) {
                screenWidth = toPixel(toPercentValue(smallestScreenWidthDp, 86.0f), dpi);
            } else {
                screenWidth = toPixel(smallestScreenWidthDp, dpi);
            }
            Log.i(TAG, "getScreenWidth() : screenWidthDp = "  + smallestScreenWidthDp + " (" + dpi + ")" +  ", result = " + screenWidth);
            return screenWidth;
        }

        public final float toPercentValue(int width, float value) {
            return (value * width) / 100f;
        }

        public final int toPixel(float dp, int dpi) {
            // Converts dp to px at the given density and truncates toward zero, so 44 dp at 420
            // dpi is 18480 / 160 = 115.5, which becomes 115.
            return (int) (dp * dpi / 160f);
        }

        public final void updateTipCard() {
            Log.d(TAG, "updateTipCard()");

            // The holder's own list is cleared and refilled in place, and that same list object is
            // then passed to the adapter.
            listTips.clear();
            HomeActivityModel.getListTipsCard(activity, listTips);

            if (listTips.isEmpty()) {
                // The removal casts activity to HomeActivity, so this path works only when the
                // card was created with a HomeActivity.
                rootView.setVisibility(View.GONE);
                ((HomeActivity) activity).removeTipCard();
                return;
            }

            // Starting at 1 keeps the minimum line count at one or more, even when every
            // description measures zero lines.
            int maxLine = 1;
            int line = 0;
            for (TipsItem tip : listTips) {
                line = getLine(tip);
                if (line > maxLine) {
                    maxLine = line;
                }
            }

            rootView.setVisibility(View.VISIBLE);
            mViewPagerAdapterTips.setMinLine(maxLine);
            mViewPagerAdapterTips.setListTipsItem(listTips);
            mViewIndicatorTips.show(listTips.size(), mViewPager2Tips.getCurrentItem());
            mViewPagerAdapterTips.notifyDataSetChanged();
        }

        public final int getLine(TipsItem tipsItem) {
            TextView textView = new TextView(activity);
            textView.setText(tipsItem.description);
            textView.setTextSize(14f);
            textView.setLineSpacing(4f, 0f);

            // Measuring UNSPECIFIED in both directions gives the width the 14 sp text wants
            // without wrapping, which is then split into lines below.
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int widthSize = textView.getMeasuredWidth();

            Log.i(TAG, "getLine() widthSize : " + widthSize);

            int line = 0;
            // A tip whose icon is -1 gets the full width; any other tip loses iconWidth. Lines are
            // the width divided and rounded up. For example, 2000 px over 963 is 2 remainder 74,
            // so 3 lines, and 2000 px over 963 - 105 = 858 is 2 remainder 284, also 3.
            if (tipsItem.icon == -1) {
                line = widthSize / screenWidth;
                if (widthSize % screenWidth > 0) {
                    line += 1;
                }
            } else {
                line = widthSize / (screenWidth - iconWidth);
                if (widthSize % (screenWidth - iconWidth) > 0) {
                    line += 1;
                }
            }
            Log.i(TAG, "getLine() line : " + line);

            return line;
        }
    }

    public ItemViewHolder mItemViewHolder = null;
    public Activity mActivity = null;

    public CardTips(Activity activity) {
        mActivity = activity;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.card_tips, parent, false));
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        mItemViewHolder = (ItemViewHolder) holder;
        updateUI();
    }

    @Override
    public void updateUI() {
        if (mItemViewHolder != null) {
            mItemViewHolder.updateTipCard();
        }
    }

    /**
     * Redraws the pager pages from the adapter's current data without refetching tips or
     * recomputing line counts.
     */
    public void updateView() {
        if (mItemViewHolder != null) {
            mItemViewHolder.mViewPagerAdapterTips.notifyDataSetChanged();
        }
    }

    public static boolean needToShow(Activity activity) {
        return HomeActivityModel.needToShow(activity);
    }
}
