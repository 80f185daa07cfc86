/*
 * Builds and refreshes the home screen's card list and the tip cards shown for a connected earbud
 * device, and holds small helpers for software update, auto-update state and device color.
 * createCardList sets the initial order of the fixed cards, and updateCardList later inserts the
 * main function card before the touch control card, through the activity's adapter, once it
 * becomes due. needToShow gates the tip area on connection state, and getListTipsCard fills a
 * caller's list with TipsItem entries whose click listeners write preferences and then call
 * HomeActivity.updateTipCard to rebuild the tips. Tip visibility carries across launches through
 * Preferences keys holding next-show times, show-again flags and a count.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.fota.util.FotaUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivityModelCommon;
import com.samsung.accessory.hearablemgr.module.home.card.Card;
import com.samsung.accessory.hearablemgr.module.home.card.CardAutoUpdateFota;
import com.samsung.accessory.hearablemgr.module.home.card.CardCleaning;
import com.samsung.accessory.hearablemgr.module.home.card.CardFitTest;
import com.samsung.accessory.hearablemgr.module.home.card.CardMainFunction;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenu;
import com.samsung.accessory.hearablemgr.module.home.card.CardNoiseControls;
import com.samsung.accessory.hearablemgr.module.home.card.CardOobeTips;
import com.samsung.accessory.hearablemgr.module.home.card.CardRecommendWidget;
import com.samsung.accessory.hearablemgr.module.home.card.CardSmartThingsFind;
import com.samsung.accessory.hearablemgr.module.home.card.CardTouchControl;
import com.samsung.accessory.hearablemgr.module.home.card.TipsItem;
import com.samsung.accessory.obsato.module.mainmenu.EarbudsSoftwareUpdateActivity;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

import braladex.android.util.Log;
import com.samsung.accessory.obsato.module.home.SamsungFindUtil;

public class HomeActivityModel {
    private static final String TAG = "Pearl_HomeActivityModel";

    /**
     * Fallback position that getCardIndex returns when no card of the requested type is in the
     * list; it is public and not final, so other code can change it.
     */
    public static int MAIN_FUNCTION_CARD_INDEX = 3;

    /**
     * Calls the common, fit test and auto-update initializers in that order; nothing here reads
     * their results.
     */
    public static void initCardShowTime() {
        HomeActivityModelCommon.initCardShowTime();
        CardFitTest.initCardShowTime();
        CardAutoUpdateFota.initCardShowTime();
    }

    /**
     * Order is noise controls, the optional main function card, touch control, then menu, giving
     * three or four cards.
     */
    public static ArrayList<Card> createCardList(HomeActivity homeActivity) {
        ArrayList<Card> cardList = new ArrayList<>();
        cardList.add(new CardNoiseControls(homeActivity));
        if (CardMainFunction.needToShow()) {
            cardList.add(new CardMainFunction(homeActivity));
        }
        cardList.add(new CardTouchControl(homeActivity));
        cardList.add(new CardMenu(homeActivity));

        return cardList;
    }

    /**
     * Adds the main function card only if no card of exactly that class is present yet and it is
     * now due. The insert goes through the adapter, and the same list reference is returned to the
     * caller.
     */
    public static ArrayList<Card> updateCardList(HomeActivity homeActivity, ArrayList<Card> cardList) {
        boolean isAdded = false;
        for (Card card : cardList) {
            // getClass().equals matches the exact class, so a subclass of CardMainFunction would
            // not count as already added.
            if (card.getClass().equals(CardMainFunction.class)) {
                isAdded = true;
                break;
            }
        }
        if (!isAdded) {
            if (CardMainFunction.needToShow()) {
                // Example: the list [NoiseControls, TouchControl, Menu] gives index 1 for
                // TouchControl, so the new card lands between noise controls and touch control,
                // the same order createCardList uses.
                homeActivity.getRecyclerViewAdapter().insertItem(
                        getCardIndex(cardList, CardTouchControl.class),
                        new CardMainFunction(homeActivity));
            }
        }

        return cardList;
    }

    /**
     * Returns the position of the first card whose class equals cardType, or
     * MAIN_FUNCTION_CARD_INDEX (3) if none matches.
     */
    public static int getCardIndex(ArrayList<Card> cardList, Class cardType) {
        int cardIndex = MAIN_FUNCTION_CARD_INDEX;
        for (Card card : cardList) {
            if (card.getClass().equals(cardType)) {
                cardIndex = cardList.indexOf(card);
                break;
            }
        }

        return cardIndex;
    }

    /**
     * Asks the FOTA provider to start a software update using the application context rather than
     * the activity, then logs the request.
     */
    public static void softwareUpdate(final HomeActivity homeActivity) {
        FotaProviderEventHandler.softwareUpdate(Application.getContext());
        Log.d(TAG, "FotaProviderEventHandler : SOFTWARE_UPDATE");
    }

    /**
     * Makes the same provider call as softwareUpdate, without the log line.
     */
    public static void emergencyFota(final HomeActivity homeActivity) {
        FotaProviderEventHandler.softwareUpdate(Application.getContext());
    }

    /**
     * Tips are offered only while connected and while at least one of the five tip card types
     * reports that it is due.
     */
    public static boolean needToShow(Activity activity) {
        // 2 = connected
        if (Application.getCoreService().getConnectionState() == 2) {

            // Evaluation short-circuits left to right, so once one check returns true the later
            // ones are not called.
            return CardAutoUpdateFota.needToShow() || CardOobeTips.needToShow(activity) ||
                    CardSmartThingsFind.needToShow() || CardRecommendWidget.needToShow(activity) ||
                    CardCleaning.needToShow();
        }
        return false;
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void backGroundFotaAgree(final HomeActivity homeActivity) {
    }

    /**
     * Syncs the stored auto-update state with the accessory handler and writes it back, so the
     * preference holds a value after the first call.
     */
    public static void checkFotaStatus(final HomeActivity homeActivity) {
        int autoUpdate = Preferences.getInt("preference_fota_process.auto_update_state", -1);
        Log.d(TAG, "checkFotaStatus(Background Fota) : " + autoUpdate);

        // -1 is the default returned when the key has never been stored, and it triggers a
        // fallback to the value FotaUtil reports.
        if (autoUpdate == -1) {
            autoUpdate = FotaUtil.getAutoUpdateValue();
        }
        // The value converted by setAutoUpdateValue goes to the accessory handler, while the value
        // before conversion is what gets saved.
        int _tmpAutoUpdate = FotaUtil.setAutoUpdateValue(autoUpdate);
        AccessoryEventHandler.getInstance().setAutoUpdateState(_tmpAutoUpdate);
        Preferences.putInt("preference_fota_process.auto_update_state", autoUpdate);
    }

    /**
     * Maps 331 to "white" and 330 to "graphite"; any other code returns null.
     */
    public static String toStringDeviceColor(int colorCode) {
        String color = null;
        switch (colorCode) {
            case 331:
                color = "white";
                break;
            case 330:
                color = "graphite";
                break;
        }
        return color;
    }

    /**
     * A null argument falls back to the stored earbud color code.
     */
    public static int getDeviceImageResource(Integer accessColorCode) {
        if (accessColorCode == null) {
            accessColorCode = HomeActivityModelCommon.getEarBudsColorCode();
        }
        // Only 331 selects the white image; every other code, such as 330, gets the graphite
        // image.
        if (accessColorCode != 331) {
            return R.drawable.home_image_graphite;
        }
        return R.drawable.home_image_white;
    }

    /**
     * Appends up to five tips to the caller's list, in the fixed order auto-update, first-use
     * tips, find, widget, cleaning, each only when its own condition holds. Every listener ends by
     * calling updateTipCard on the activity, which therefore must be a HomeActivity.
     */
    public static void getListTipsCard(final Activity activity, List<TipsItem> listTipsItem) {
        if (CardAutoUpdateFota.needToShow()) {
            String title = activity.getString(R.string.fota_background_update_card);
            int desc_string_id = -1;
            String str1 = activity.getString(R.string.not_now);
            String str2 = activity.getString(R.string.menu_settings);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int viewID = v.getId();

                    // cancel
                    if (viewID == R.id.text_cancel) {
                        Log.d(TAG, "CardAutoUpdateFota onClick() : R.id.text_cancel");
                        // 2592000000 ms is 30 days, so choosing "not now" hides this card until
                        // that time, stored as an absolute epoch value.
                        long nextShowTime = System.currentTimeMillis() + 2592000000L;
                        Preferences.putLong("preference_tipcards.auto_update_fota_card_show_time", nextShowTime);
                        Log.d(TAG, "CardAutoUpdateFota onClick() : nextShowTime=" + UiUtil.millisToString(nextShowTime));
                        ((HomeActivity) activity).updateTipCard();
                        // action
                    } else if (viewID == R.id.text_action) {
                        Log.d(TAG, "onClick() : R.id.text_action");
                        ((HomeActivity) activity).updateTipCard();
						// Refreshes the tips first, then opens the software update screen with the
						// click id "layout_auto_update".
						Navigator.startSearchActivityWithClickID(activity, EarbudsSoftwareUpdateActivity.class, "layout_auto_update");
                    }
                }
            };
            TipsItem tipsItem = new TipsItem(title,
                    desc_string_id,
                    str1,
                    str2, listener);
            listTipsItem.add(tipsItem);
        }
        // The show-again flag is kept per device, keyed by the last launched device id, and
        // defaults to true, so a device seen for the first time shows this tip.
        if (Preferences.getBoolean("preference_tipcards.oobe_card_show_again", true, UhmFwUtil.getLastLaunchDeviceId())) {
            String title = activity.getString(R.string.oobe_tip_card_desc);
            int tipsManual = R.drawable.home_settings_ic_tips_inline_que;
            // An empty cancel label and a listener that only handles text_action give this tip a
            // single button.
            String strBtnCancel = "";
            String strBtnAction = activity.getString(R.string.tutorial_card_start_btn_txt);
            View.OnClickListener listener = view -> {
                int viewID = view.getId();

                // action
                if (viewID == R.id.text_action) {
                    Log.d(TAG, "CardOobeTips Click OOBE Tip card Let's go button.");
                    SamsungAnalyticsUtil.sendEvent(SA.Event.TIPS_LETS_GO, "102");
                    ((HomeActivity) activity).updateTipCard();
                    activity.startActivity(new Intent(activity, TipsAndUserManualActivity.class));
                    // The flag is cleared only after the tips screen has been started, so the tip
                    // stays until the user presses its button.
                    Preferences.putBoolean("preference_tipcards.oobe_card_show_again", false, UhmFwUtil.getLastLaunchDeviceId());
                }
            };
            TipsItem tipsItem = new TipsItem(title, tipsManual, strBtnCancel, strBtnAction, listener);
            listTipsItem.add(tipsItem);
        }
        if (CardSmartThingsFind.needToShow()) {
            String title;
            // The title string depends on whether the IN_CRADLE feature is present; both variants
            // take the find feature name as an argument.
            if (FeatureManager.has(Feature.IN_CRADLE)) {
                title = activity.getString(R.string.find_in_cradle_desc, activity.getString(R.string.smartthings_find));
            } else {
                title = activity.getString(R.string.if_you_lose_your_earbuds, activity.getString(R.string.smartthings_find));
            }
            int desc_string_id = -1;
            String str1 = activity.getString(R.string.close);
            String str2 = activity.getString(R.string.get_started);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int viewID = v.getId();
                    // cancel
                    if (viewID == R.id.text_cancel) {
                        Log.d(TAG, "CardSmartThingsFind R.id.image_cancel");
                        SamsungAnalyticsUtil.sendEvent(FeatureManager.has(Feature.IN_CRADLE) ? "CUE0015" : SA.Event.INLINE_QUE_STF_CLOSE, "102");
                        // Both buttons clear the show-again flag, so this tip disappears whichever
                        // one is pressed.
                        CardSmartThingsFind.setShowAgain(false);
                        ((HomeActivity) activity).updateTipCard();

                        // action
                    } else if (viewID == R.id.text_action) {
                        Log.d(TAG, "CardSmartThingsFind R.id.text_action");
                        SamsungAnalyticsUtil.sendEvent(FeatureManager.has(Feature.IN_CRADLE) ? "CUE0016" : SA.Event.INLINE_QUE_STF_START, "102");
                        CardSmartThingsFind.setShowAgain(false);
                        // Uses the connected device's address when there is one, otherwise the
                        // last launched device id.
                        String deviceAddr = Application.getCoreService().getConnectedDevice() == null ? UhmFwUtil.getLastLaunchDeviceId() : Application.getCoreService().getConnectedDevice().getAddress();
                        ((HomeActivity) activity).updateTipCard();
                        SamsungFindUtil.Companion.startSamsungFind(activity, deviceAddr);
                    }
                }
            };
            TipsItem tipsItem = new TipsItem(title,
                    desc_string_id,
                    str1,
                    str2,
                    listener);
            listTipsItem.add(tipsItem);
        }
        if (CardRecommendWidget.needToShow(activity)) {
            String desc = activity.getString(R.string.recommend_to_install_widget_desc);
            String close = activity.getString(R.string.not_now);
            String add = activity.getString(R.string.add_now);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int viewID = v.getId();
                    // cancel
                    if (viewID == R.id.text_cancel) {
                        Log.d(TAG, "CardRecommendWidget onClick() : R.id.text_cancel");
                        SamsungAnalyticsUtil.sendEvent(SA.Event.INLINE_QUE_WIDGET_LATER, "102");
                        // Only "not now" clears this flag; the add action refreshes the tips
                        // without clearing it.
                        Preferences.putBoolean("preference_tipcards.recommed_widget_show_again", false);
                        ((HomeActivity) activity).updateTipCard();

                        // action
                    } else if (viewID == R.id.text_action) {
                        Log.d(TAG, "CardRecommendWidget onClick() : R.id.text_action");
                        SamsungAnalyticsUtil.sendEvent(SA.Event.INLINE_QUE_WIDGET_ADD, "102");
                        ((HomeActivity) activity).updateTipCard();
                        // Asks for the primary widget class to be pinned, passing an empty Bundle
                        // and a null callback.
                        WidgetUtilMain.requestPinAppWidget(WidgetUtil.getWidgetPrimaryClass(), new Bundle(), null);
                    }
                }
            };
            // -1 is passed as the image resource id, the same value the other tips in this method
            // use when they set no image.
            TipsItem tipsItem = new TipsItem(desc, -1, close, add, listener);
            listTipsItem.add(tipsItem);
        }

        if (CardCleaning.needToShow()) {
            String title = activity.getString(R.string.clean_ear_wax_card_desc);
            int desc_string_id = -1;
            String str1 = activity.getString(R.string.ok);
            // With an empty action label, the OK text on the cancel view is the button that does
            // the work here.
            String str2 = "";
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int viewID = v.getId();
                    // cancel
                    if (viewID == R.id.text_cancel) {
                        Log.d(TAG, "CardCleaning Click Cleaning Tip card cancel image.");
                        SamsungAnalyticsUtil.sendEvent(SA.Event.TIPS_CLOSE, "102");
                        // Counts dismissals, starting from 0 when the key is absent; the first OK
                        // press stores 1.
                        int showCount = Preferences.getInt("preference_tipcards.cleaning_card_show_count", 0);
                        Preferences.putInt("preference_tipcards.cleaning_card_show_count", ++showCount);
                        // Dismissal also postpones this tip by 30 days (2592000000 ms) from the
                        // moment of the click.
                        long nextShowTime = System.currentTimeMillis() + 2592000000L;
                        Preferences.putLong("preference_tipcards.cleaning_card_show_time", nextShowTime);
                        Log.d(TAG, "CardCleaning CardCleaning : showCount=" + showCount + ", nextShowTime=" + UiUtil.millisToString(nextShowTime));
                        ((HomeActivity) activity).updateTipCard();
                        // action
                    } else if (viewID == R.id.text_action) {
                        // This action only refreshes the tips and writes no preference.
                        Log.d(TAG, "CardCleaning onClick() : R.id.text_action");
                        ((HomeActivity) activity).updateTipCard();
                    }
                }
            };
            TipsItem tipsItem = new TipsItem(title,
                    desc_string_id,
                    str1,
                    str2, listener);
            listTipsItem.add(tipsItem);
        }
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void onResumeForFota(final HomeActivity homeActivity) {
    }
}
