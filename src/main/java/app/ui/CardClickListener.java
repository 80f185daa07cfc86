/*
 * Handles clicks on the home screen tip cards, with cardType choosing the card: 0 the auto update
 * card, 1 the device finder card, 2 the widget card, and any other value the cleaning card. Each
 * card reacts only to its cancel and action views. Cancel writes a per-device preference that
 * either postpones or hides the card. Both views then ask the host to refresh its tip cards. The
 * host must be a HomeActivity, because every handled click casts to it.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.mainmenu.EarbudsSoftwareUpdateActivity;

import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.IdRes;

import app.listeners.AppHelper;

import util.CommonUtil;

import broadcast.BroadcastSender;

import logging.AppLog;

import util.AppUtils;

import com.samsung.accessory.pearlmgr.R;
public final class CardClickListener implements View.OnClickListener {
    public final int cardType;
    public final Activity hostActivity;

    public CardClickListener(Activity activity, int cardType) {
        this.cardType = cardType;
        this.hostActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        int cardType = this.cardType;
        Activity activity = this.hostActivity;
        switch (cardType) {
            case 0: {
                int viewId = view.getId();
                if (viewId == IdRes.text_cancel) {
                    AppLog.info("Pearl_HomeActivityModel", "CardAutoUpdateFota onClick() : R.id.text_cancel");
                    // show the card again in 30 days
                    long nextShowTime = System.currentTimeMillis() + 2592000000L;
                    // The stored value is an absolute epoch time in milliseconds, not a delay;
                    // 2592000000 is 30 × 24 × 60 × 60 × 1000.
                    AppHelper.putLongForCurrentDevice("preference_tipcards.auto_update_fota_card_show_time", nextShowTime);
                    AppLog.info("Pearl_HomeActivityModel", "CardAutoUpdateFota onClick() : nextShowTime=" + c_2.u0(nextShowTime));
                    ((HomeActivity) activity).refreshTipCard();
                    return;
                }
                if (viewId == IdRes.text_action) {
                    AppLog.info("Pearl_HomeActivityModel", "onClick() : R.id.text_action");
                    ((HomeActivity) activity).refreshTipCard();
                    // The action path writes no preference, so the card stays eligible; the
                    // refresh runs before d_2.s1 gets the activity, the update screen class and
                    // "layout_auto_update".
                    d_2.s1(activity, EarbudsSoftwareUpdateActivity.class, "layout_auto_update");
                    return;
                }
                // Any other view inside the card is ignored.
                return;
            }
            case 1: {
                int viewId = view.getId();
                int cancelId = IdRes.text_cancel;
                // Whether the IN_CRADLE feature is present decides which code string each button
                // passes to d_2.a1.
                Feature cradleKey = Feature.IN_CRADLE;
                if (viewId == cancelId) {
                    AppLog.info("Pearl_HomeActivityModel", "CardSmartThingsFind R.id.image_cancel");
                    d_2.a1(FeatureManager.has(cradleKey) ? "CUE0015" : Event.INLINE_QUE_STF_CLOSE, "102", null, null);
                    // Both buttons clear this flag, so the card is dismissed for the current
                    // device whichever one is pressed.
                    AppHelper.putBooleanForCurrentDevice("preference_tipcards.smart_things_find_card_show_again", Boolean.FALSE);
                    ((HomeActivity) activity).refreshTipCard();
                    return;
                }
                if (viewId == IdRes.text_action) {
                    AppLog.info("Pearl_HomeActivityModel", "CardSmartThingsFind R.id.text_action");
                    d_2.a1(FeatureManager.has(cradleKey) ? "CUE0016" : Event.INLINE_QUE_STF_START, "102", null, null);
                    AppHelper.putBooleanForCurrentDevice("preference_tipcards.smart_things_find_card_show_again", Boolean.FALSE);
                    // Uses the connected device's address, or the saved address when coreService
                    // has no device, so the finder still gets an address while disconnected.
                    String address = Application.coreService.getDevice() == null ? AppUtils.getSavedDeviceAddress() : Application.coreService.getDevice().getAddress();
                    ((HomeActivity) activity).refreshTipCard();
                    // The finder opens only after the refresh, with the activity as context.
                    CommonUtil.openDeviceFinder(activity, address);
                    return;
                }
                return;
            }
            case 2: {
                int viewId = view.getId();
                String screenId = "102";
                if (viewId == IdRes.text_cancel) {
                    AppLog.info("Pearl_HomeActivityModel", "CardRecommendWidget onClick() : R.id.text_cancel");
                    d_2.a1(Event.INLINE_QUE_WIDGET_LATER, screenId, null, null);
                    // Only cancel clears this flag; the add path below does not write it.
                    AppHelper.putBooleanForCurrentDevice("preference_tipcards.recommed_widget_show_again", Boolean.FALSE);
                    ((HomeActivity) activity).refreshTipCard();
                    return;
                }
                if (viewId == IdRes.text_action) {
                    AppLog.info("Pearl_HomeActivityModel", "CardRecommendWidget onClick() : R.id.text_action");
                    d_2.a1(Event.INLINE_QUE_WIDGET_ADD, screenId, null, null);
                    ((HomeActivity) activity).refreshTipCard();
                    // The widget request is sent with an empty Bundle, carrying no extras.
                    BroadcastSender.addWidget(new Bundle());
                    return;
                }
                return;
            }
            default: {
                int viewId = view.getId();
                String screenId = "102";
                if (viewId == IdRes.text_cancel) {
                    AppLog.info("Pearl_HomeActivityModel", "CardCleaning Click Cleaning Tip card cancel image.");
                    d_2.a1(Event.TIPS_CLOSE, screenId, null, null);
                    // Each cancel adds one to the stored count, so a stored 2 becomes 3, and it
                    // also pushes the next show time 30 days ahead; both values are kept per
                    // device.
                    int showCount = AppHelper.getIntForCurrentDevice(0, "preference_tipcards.cleaning_card_show_count") + 1;
                    AppHelper.putIntegerForCurrentDevice("preference_tipcards.cleaning_card_show_count", showCount);
                    // show the card again in 30 days
                    long nextShowTime = System.currentTimeMillis() + 2592000000L;
                    AppHelper.putLongForCurrentDevice("preference_tipcards.cleaning_card_show_time", nextShowTime);
                    AppLog.info("Pearl_HomeActivityModel", "CardCleaning CardCleaning : showCount=" + showCount + ", nextShowTime=" + c_2.u0(nextShowTime));
                    ((HomeActivity) activity).refreshTipCard();
                    return;
                }
                if (viewId == IdRes.text_action) {
                    // The action button writes no preference, so it only refreshes the cards.
                    AppLog.info("Pearl_HomeActivityModel", "CardCleaning onClick() : R.id.text_action");
                    ((HomeActivity) activity).refreshTipCard();
                    return;
                }
                return;
            }
        }
    }
}
