/*
 * Shows a home-screen cue inviting the user to run the earbuds fit test. updateUI fills the bound
 * holder. The start action opens FitTestActivity, and the not-now action records a dismissal in
 * Preferences; both then ask the owning activity to remove the card. The static helpers write the
 * fit-test keys in Preferences: initCardShowTime seeds the show time once, and setDoNotShow stores
 * false for showing again. isZenithModel returns true, so the icon branch in updateUI always runs.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CardFitTest extends Card implements View.OnClickListener {

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public View layoutInlineCue;
        public ImageView imageIcon;
        public View layoutImageIcon;
        public TextView textDescription;
        public TextView textAction;
        public TextView textCancel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textCancel = itemView.findViewById(R.id.text_cancel);
            layoutImageIcon = itemView.findViewById(R.id.layout_image_icon);
            imageIcon = itemView.findViewById(R.id.image_icon);
            textDescription = itemView.findViewById(R.id.text_description);
            textAction = itemView.findViewById(R.id.text_action);
            layoutInlineCue = itemView.findViewById(R.id.layout_inline_cue);
        }
    }

    public Activity mActivity;
    public ItemViewHolder mItemViewHolder;

    public CardFitTest(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder itemViewHolder) {
        mItemViewHolder = (ItemViewHolder) itemViewHolder;
        updateUI();
    }

    @Override
    public void updateUI() {
        // Skips work until onBindItemViewHolder has stored a holder.
        if (mItemViewHolder == null)
            return;
        mItemViewHolder.textDescription.setText(R.string.inline_que_earbuds_fit_test_desc);
        mItemViewHolder.layoutInlineCue.setContentDescription(mItemViewHolder.textDescription.getText());
        mItemViewHolder.textCancel.setText(R.string.not_now);
        mItemViewHolder.textAction.setText(R.string.tutorial_card_start_btn_txt);
        // Both buttons route to onClick, which tells them apart by view id.
        new TouchExpansionView(mItemViewHolder.textCancel).setOnClickListener(this);
        new TouchExpansionView(mItemViewHolder.textAction).setOnClickListener(this);
        // Hides the not-now button and shows the fit-test icon next to the text.
        if (isZenithModel()) {
            mItemViewHolder.textCancel.setVisibility(View.GONE);
            mItemViewHolder.imageIcon.setImageResource(R.drawable.home_settings_ic_fit_test_inline_que);
            mItemViewHolder.layoutImageIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_action: {
                Log.d("Pearl_CardFitTest", "onClick() : " + "R.id.text_action");
                SamsungAnalyticsUtil.sendEvent("CUE0007", "102");
                // Launched from mActivity, which must also be a CardOwnerActivity for the removal
                // cast below.
                Intent intent = new Intent(mActivity, FitTestActivity.class);
                mActivity.startActivity(intent);
                ((CardOwnerActivity) mActivity).removeTipCard();
                break;
            }
            case R.id.text_cancel: {
                Log.d("Pearl_CardFitTest", "onClick() : " + "R.id.text_cancel");
                SamsungAnalyticsUtil.sendEvent("CUE0006", "102");
                // Dismissal count starting from 0 when the key is unset: the first not-now stores
                // 1, the second stores 2.
                int showCount = Preferences.getInt("preference_tipcards.fit_test_show_count", 0) + 1;
                Preferences.putInt("preference_tipcards.fit_test_show_count", showCount);
                // show again after 30 days
                long nextShowTime = System.currentTimeMillis() + 2592000000L;
                Preferences.putLong("preference_tipcards.fit_test_show_time", nextShowTime);
                Log.d("Pearl_CardFitTest", "onClick() : showCount=" + showCount + ", nextShowTime="
                        + UiUtil.millisToString(nextShowTime));
                ((CardOwnerActivity) mActivity).removeTipCard();
                break;
            }
        }
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ItemViewHolder(inflater.inflate(R.layout.layout_inline_cue, parent, false));
    }

    /**
     * Stores false under the fit-test show-again key.
     */
    public static void setDoNotShow() {
        Preferences.putBoolean("preference_tipcards.fit_test_show_again", false);
    }

    public static void initCardShowTime() {
        // A stored 0 means no time was ever set; seeding it with the current time leaves any
        // existing value untouched, such as one pushed 30 days ahead by not-now.
        if (Preferences.getLong("preference_tipcards.fit_test_show_time", 0) == 0) {
            long nextShowTime = System.currentTimeMillis();
            if (isZenithModel()) {
                nextShowTime = System.currentTimeMillis();
            }
            Log.d("Pearl_CardFitTest", "initCardShowTime() : nextShowTime=" + UiUtil.millisToString(nextShowTime));
            Preferences.putLong("preference_tipcards.fit_test_show_time", nextShowTime);
        }
    }

    public static boolean isZenithModel() {
        return true;
    }
}
