/*
 * Builds the home screen's tips card: each render gathers tip items from several show conditions,
 * estimates how many text lines the longest tip needs, and loads the tips into a pager adapter
 * with a row of indicator dots. createHolder inflates the layout and bindHolder stores the holder
 * and calls renderCard, which does nothing until a holder is bound. Each render clears and
 * rebuilds the tip list, so repeated renders never pile up tips. When no tip qualifies, the card
 * asks the hosting HomeActivity to refresh its cards instead of showing an empty pager.
 */
package com.samsung.accessory.obsato.module.home.card;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.module.home.activity.HomeActivity;

import res.DimenRes;
import res.DrawableIds;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.LayoutIds;
import res.StringIds;

import util.AppUtils;

import app.listeners.AppHelper;

import cards.CardBase;
import cards.CardTipsHolder;
import cards.CardViewHolder;
import cards.TipItem;

import homeui.TipsPagerAdapter;
import pager.ViewIndicator;

import logutil.LogUtil;

import app.ui2.HomeCardClickListener;

import logging.AppLog;

import app.ui.CardClickListener;
import com.samsung.accessory.hearablemgr.module.home.card.CardCleaning;
import com.samsung.accessory.hearablemgr.module.home.card.CardSmartThingsFind;

public class CardTips extends CardBase {
    /**
     * Handed to the holder through this card in createHolder; the indicator code below reads an
     * activity from its own card reference to build dots.
     */
    public final Activity activity;

    /**
     * Null until bindHolder runs, and renderCard returns early while it is null.
     */
    public CardTipsHolder holder;

    public CardTips(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final CardViewHolder createHolder(RecyclerView parent) {
        return new CardTipsHolder(this, LayoutInflater.from(parent.getContext()).inflate(LayoutIds.card_tips, parent, false));
    }

    @Override
    public final void bindHolder(CardViewHolder holder) {
        // The cast relies on the holder having come from createHolder above.
        this.holder = (CardTipsHolder) holder;
        renderCard();
    }

    @Override
    public final void renderCard() {
        CardTipsHolder cardTipsHolder = this.holder;
        if (cardTipsHolder == null) {
            return;
        }
        int viewType = CardTipsHolder.VIEW_TYPE;
        AppLog.log("Pearl_CardTips", "updateTipCard() " + holder.tips.size());
        // The list lives on the holder and survives between renders, so it is emptied first.
        holder.tips.clear();
        Activity activity = holder.activity;

        // Starts at 1 so the pager's minimum line count is at least one line.
        int maxLines = 1;

        // The order of these checks is the page order: background update, first-use tip, find
        // service, widget, cleaning.
        if (CardAutoUpdateFota.shouldShowFotaCard()) {
            // An iconRes of -1 marks a tip without an icon, which the line estimate below treats
            // as having the full width.
            TipItem tipItem = new TipItem(activity.getString(StringIds.fota_background_update_card),
                -1,
                activity.getString(StringIds.not_now),
                activity.getString(StringIds.menu_settings),
                new CardClickListener(activity, 0));
            holder.tips.add(tipItem);
        }
        // Defaults to true, so this tip shows until the preference is stored as false.
        boolean showOobeCard = AppHelper.getBooleanPreference("preference_tipcards.oobe_card_show_again", AppUtils.getPrefsName(), true);
        if (showOobeCard) {
            TipItem tipItem = new TipItem(activity.getString(StringIds.oobe_tip_card_desc),
                DrawableIds.home_settings_ic_tips_inline_que,
                "",
                activity.getString(StringIds.tutorial_card_start_btn_txt),
                new HomeCardClickListener(activity, 2));
            holder.tips.add(tipItem);
        }
        if (CardSmartThingsFind.shouldShowCard()) {
            // The feature flag only picks which description is used; both fill in the same service
            // name.
            String tip = FeatureManager.isSupported(Feature.IN_CRADLE)
                ? activity.getString(StringIds.find_in_cradle_desc, activity.getString(StringIds.smartthings_find))
                : activity.getString(StringIds.if_you_lose_your_earbuds, activity.getString(StringIds.smartthings_find));
            // Both buttons have labels here, while the first-use tip uses an empty left label and
            // the cleaning tip an empty right one.
            TipItem tipItem = new TipItem(tip,
                -1,
                activity.getString(StringIds.close),
                activity.getString(StringIds.get_started),
                new CardClickListener(activity, 1));
            holder.tips.add(tipItem);
        }
        if (CardRecommendWidget.shouldShowCard(activity)) {
            TipItem tipItem = new TipItem(activity.getString(StringIds.recommend_to_install_widget_desc),
                -1,
                activity.getString(StringIds.not_now),
                activity.getString(StringIds.add_now),
                new CardClickListener(activity, 2));

            holder.tips.add(tipItem);
        }

        if (CardCleaning.shouldShowCard()) {
            TipItem tipItem = new TipItem(activity.getString(StringIds.clean_ear_wax_card_desc),
                -1,
                activity.getString(StringIds.ok),
                "",
                new CardClickListener(activity, 3));
            holder.tips.add(tipItem);
        }

        if (!holder.tips.isEmpty()) {

            for (TipItem tp : holder.tips) {
                // An unattached TextView measured with UNSPECIFIED specs reports the unwrapped
                // single-line width of the tip at this text size.
                TextView tvTips = new TextView(activity);
                tvTips.setText(tp.text);
                tvTips.setTextSize(14);
                tvTips.setLineSpacing(4f, 0f);
                tvTips.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int widthSize = tvTips.getMeasuredWidth();
                LogUtil.logWithValue("getLine() widthSize : ", widthSize, "Pearl_CardTips");
                int line;
                // Line count is the ceiling of text width over available width; for example 700 /
                // 300 gives 2 remainder 100, so 3 lines.
                if (tp.iconRes == -1) {
                    line = widthSize / holder.maxWidth;
                    if (widthSize % holder.maxWidth > 0) {
                        line++;
                    }
                } else {
                    // With an icon the icon width is taken out first; with maxWidth 300 and
                    // iconWidth 60 a 700-pixel text gives 700 / 240 = 2 remainder 220, so 3 lines.
                    int textWidth = holder.maxWidth - holder.iconWidth;
                    line = widthSize / textWidth;
                    if (widthSize % textWidth > 0) {
                        line++;
                    }
                }
                LogUtil.logWithValue("getLine() line : ", line, "Pearl_CardTips");
                // Keeps the largest count so every page can be given the same height.
                if (line > maxLines) maxLines = line;
            }

            holder.container.setVisibility(View.VISIBLE);
            TipsPagerAdapter pagerAdapter = holder.pagerAdapter;
            pagerAdapter.minLines = maxLines;
            pagerAdapter.items.clear();
            pagerAdapter.items.addAll(holder.tips);
            int size = holder.tips.size();
            // Clamps a saved selection that now points past the end; selected 3 with 2 tips
            // becomes 1.
            int selectedPosition = Math.min(pagerAdapter.selectedPosition, size - 1);

            // Rebuild one indicator dot per tip and mark the selected one
            ViewIndicator indicator = holder.indicator;
            LinearLayout dotContainer = indicator.dotContainer;
            // Old dots are removed so the count always matches the current tips.
            dotContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                CardTips cardTips = indicator.cardTips;
                ImageView dot = new ImageView(cardTips.activity);
                Resources resources = cardTips.activity.getResources();
                int dotSize = resources.getDimensionPixelSize(DimenRes.main_viewpager_indicator_dot_size);
                int dotMargin = resources.getDimensionPixelSize(DimenRes.main_viewpager_indicator_dot_lr_margin);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
                params.setMargins(dotMargin, 0, dotMargin, 0);
                dot.setLayoutParams(params);
                dot.setBackgroundResource(indicator.dotDrawable);
                dotContainer.addView(dot, i);
                dot.setSelected(i == selectedPosition);
            }
            // Applies the selection state to every child in the container, using the same clamped
            // position.
            for (int i = 0; i < indicator.dotContainer.getChildCount(); i++) {
                indicator.dotContainer.getChildAt(i).setSelected(i == selectedPosition);
            }
            Log.i("Pearl_ViewIndicator", "content view: " + dotContainer.getChildCount());
            // A single tip needs no page indicator, so the dots are hidden.
            dotContainer.setVisibility(size <= 1 ? View.GONE : View.VISIBLE);
            // Called after the items are replaced so the pager redraws with the new list.
            pagerAdapter.notifyDataSetChanged();

        } else {
            // The cast needs the activity to be a HomeActivity; any other activity throws here.
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.refreshCards();
        }
    }
}
