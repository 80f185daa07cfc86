/*
 * Shows a tip card inviting the user to the background software update setting. initCardShowTime
 * stores the first show time once, and needToShow gates the card on that time, a show-again flag,
 * a feature flag, a prior agreement screen, the current auto update state and the country.
 * Dismissing pushes the show time 30 days ahead, and the action button opens the software update
 * screen with a click id; both paths ask the owning activity to remove the card.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.obsato.module.mainmenu.EarbudsSoftwareUpdateActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import app.region.CountryCodeSet;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CardAutoUpdateFota extends Card implements View.OnClickListener {
    private static final String TAG = "Pearl_CardAutoUpdateFota";

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public View layoutInlineCue;
        public TextView textDescription;
        public TextView textCancel;
        public TextView textAction;

        public ItemViewHolder(View itemView) {
            super(itemView);

            textCancel = (TextView) itemView.findViewById(R.id.text_cancel);
            textDescription = (TextView) itemView.findViewById(R.id.text_description);
            textAction = (TextView) itemView.findViewById(R.id.text_action);
            layoutInlineCue = itemView.findViewById(R.id.layout_inline_cue);
        }
    }

    /**
     * Must implement CardOwnerActivity, because both click paths cast it to that interface.
     */
    public Activity mActivity;
    public ItemViewHolder mItemViewHolder;

    public CardAutoUpdateFota(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        mItemViewHolder = (ItemViewHolder)holder;
        updateUI();
    }

    @Override
    public void updateUI() {
        // Skips the refresh when updateUI runs before any holder is bound.
        if (mItemViewHolder == null) {
            return;
        }

        mItemViewHolder.textDescription.setText(R.string.fota_background_update_card);
        mItemViewHolder.layoutInlineCue.setContentDescription(mItemViewHolder.textDescription.getText());
        // The cancel text is not set here, so it keeps whatever the inflated layout provides.
        mItemViewHolder.textAction.setText(R.string.menu_settings);

        new TouchExpansionView(mItemViewHolder.textCancel).setOnClickListener(this);
        new TouchExpansionView(mItemViewHolder.textAction).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.text_cancel:
                Log.d(TAG, "onClick() : R.id.text_cancel");

                // 30 days in milliseconds: 30*24*60*60*1000 = 2,592,000,000, which exceeds the int
                // limit of about 2.1 billion, so the 30L keeps the product in long arithmetic.
                final long oneMonth = 30L * 24 * 60 * 60 * 1000;
                long nextShowTime = oneMonth + System.currentTimeMillis();
                Preferences.putLong("preference_tipcards.auto_update_fota_card_show_time", Long.valueOf(nextShowTime));

                Log.d(TAG, "onClick() : nextShowTime=" + UiUtil.millisToString(nextShowTime));
                ((CardOwnerActivity)mActivity).removeTipCard();
                break;

            case R.id.text_action:
                Log.d(TAG, "onClick() : R.id.text_action");

                Class<?> activityClass = EarbudsSoftwareUpdateActivity.class;
                String clickObjectId = "layout_auto_update";
                // Passes layout_auto_update as the click id for the opened software update screen.
                Navigator.startSearchActivityWithClickID(mActivity, activityClass, clickObjectId);
                ((CardOwnerActivity)mActivity).removeTipCard();
                break;

            default:
                break;
        }
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_inline_cue, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Stores a first show time only when none is stored (0), so later calls keep any existing
     * time, including one set by a dismissal. Debuggable builds use no delay; others wait one
     * week, 604,800,000 ms.
     */
    public static void initCardShowTime() {
        long showTime = Preferences.getLong("preference_tipcards.auto_update_fota_card_show_time", 0L);
        if (showTime == 0) {
            final long oneWeek = 7L * 24 * 60 * 60 * 1000;
            long interval = Application.isDebuggable ? 0L : oneWeek;

            long nextShowTime = interval + System.currentTimeMillis();
            Log.d(TAG, "Card Auto Update Fota : nextShowTime=" + UiUtil.millisToString(nextShowTime));

            Preferences.putLong("preference_tipcards.auto_update_fota_card_show_time", Long.valueOf(nextShowTime));
        }
    }

    public static boolean needToShow() {
        // Show-again defaults to true when it has never been written.
        boolean shown = Preferences.getBoolean("preference_tipcards.auto_update_fota_card_show_again", true);

        if (!shown) return false;

        long showTime = Preferences.getLong("preference_tipcards.auto_update_fota_card_show_time", 0L);
        long curTime = System.currentTimeMillis();
        Log.d(TAG, "Auto Update Fota :"
                + " showTime=" + UiUtil.millisToString(showTime)
                + ", curTime=" + UiUtil.millisToString(curTime));

        // Example: a stored time of 0, as before initCardShowTime runs, counts as already reached.
        boolean isTimeOver = curTime >= showTime;

        AutoUpdateState autoUpdateState = AccessoryEventHandler.getInstance().getAutoUpdateState();
        boolean isCountryOptionOut = new CountryCodeSet(1).contains(Util.getCountryIso());
        // The numbered logs match, in order, the five conditions tested below.
        Log.d(TAG, "1 : " + isTimeOver);
        Log.d(TAG, "2 : " + FeatureManager.has(Feature.BACKGROUND_AUTO_FOTA));
        Log.d(TAG, "3 : " + TermsAndConditionsActivity.getWasShownAutomaticUpdateAgree());
        Log.d(TAG, "4 : " + autoUpdateState.getValue());
        Log.d(TAG, "5 : " + isCountryOptionOut);

        // All five must hold: show time reached, the background auto update feature present, the
        // automatic update agreement screen already shown, auto update state NEVER, and the
        // country ISO contained in CountryCodeSet(1).
        if (isTimeOver &&
                FeatureManager.has(Feature.BACKGROUND_AUTO_FOTA) &&
                TermsAndConditionsActivity.getWasShownAutomaticUpdateAgree() &&
                autoUpdateState == AutoUpdateState.NEVER &&
                isCountryOptionOut) {
            return true;
        }

        return false;
    }
}
