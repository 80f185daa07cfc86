/*
 * Builds the shared part of the setup wizard's terms screen. It binds the description views, may
 * add two auto-update checkboxes, and groups them under an agree-to-all row; on continue it stores
 * the chosen update settings and moves to the next setup screen. Subclasses call onCreate first
 * and then add their own rows to mCheckBoxAllLayout, and they may create
 * mCheckBoxItemDiagnosticData, which this class only reads. Checkbox toggles do not send analytics
 * at once: they queue events in a static list that continueToNextStep flushes and empties, and
 * each new instance empties it on construction.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.common.uhm.SettingsDBProvider;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;
import com.samsung.accessory.obsato.module.setupwizard.automaticupdate.ExcludeCountries;
import com.samsung.accessory.obsato.module.setupwizard.automaticupdate.ExcludeCountries;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxAllLayout;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import com.samsung.accessory.pearlmgr.R;

import java.util.LinkedList;

import braladex.android.util.Log;

public abstract class TermsAndConditionsActivityImplAbstract implements TermsAndConditionsActivityImpl {


    /**
     * The activity whose views are looked up and which starts the next screen, while mApis
     * supplies the screen's buttons and link handlers.
     */
    public final Activity mOwner;
    public final TermsAndConditionsActivityApis mApis;

    /**
     * Shared by every instance, so it is emptied in the constructor and after each flush; it gets
     * one entry per checkbox toggle, in toggle order.
     */
    public static final LinkedList<Runnable> sDelayedSamsungAnalyticsEventQueue = new LinkedList<>();

    public TextView mTextDescription;
    public ViewGroup mLayoutTextDescriptionVa;
    public TextView mTextDescriptionVaLink1;
    public TextView mTextDescriptionVaLink2;
    public TextView mTextDescription2;

    /**
     * Never assigned in this class, so it stays null unless a subclass creates it; when present it
     * is restored from preferences and decides the diagnostic flag passed on continue.
     */
    public CheckBoxItem mCheckBoxItemDiagnosticData;
    /**
     * Null when its row is not shown, and the continue path then stores nothing for that setting.
     */
    public CheckBoxItem mCheckBoxAutomaticUpdates;
    /**
     * Null unless the auto_update_option check in onCreate passes, so onClickContinueAutoSWUpdates
     * writes nothing without it.
     */
    public CheckBoxItem mCheckBoxAutoGWUpdates;
    /**
     * Null if its construction failed, which is why every use checks it first.
     */
    public CheckBoxAllLayout mCheckBoxAllLayout;

    public TermsAndConditionsActivityImplAbstract(final Activity owner, TermsAndConditionsActivityApis apis) {
        mOwner = owner;
        mApis = apis;

        // Drops events left by an earlier screen instance that never reached continueToNextStep.
        clearDelayedSamsungAnalyticsEventQueue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mTextDescription = mOwner.findViewById(R.id.text_description);
        // Makes link spans set on this text clickable; subclasses fill in the text later.
        mTextDescription.setMovementMethod(LinkMovementMethod.getInstance());

        mLayoutTextDescriptionVa = mOwner.findViewById(R.id.layout_text_description_1_va);

        mTextDescriptionVaLink1 = mOwner.findViewById(R.id.text_description_1_va_link_1);
        mTextDescriptionVaLink2 = mOwner.findViewById(R.id.text_description_1_va_link_2);

        mTextDescription2 = mOwner.findViewById(R.id.text_description_2);
        mTextDescription2.setMovementMethod(LinkMovementMethod.getInstance());

        // Posting runs this after the current onCreate chain returns, so a subclass that creates
        // the diagnostic item after super.onCreate still gets its saved state, and one that never
        // creates it is skipped by the null check.
        new Handler().post(() -> {
            boolean isChecked = Preferences.getBoolean("preference_setup_wizard.report_diagnostic_info", false);
            if(mCheckBoxItemDiagnosticData != null) {
                mCheckBoxItemDiagnosticData.setChecked(isChecked);
            }
        });
        if(Util.isSamsungDevice()) {
            // -1 is passed as the fallback value for the setting.
            int gwAutoUpdate = SettingsDBProvider.Helper.getInt(Application.getContext().getContentResolver(), "auto_update_option", -1);
            Log.d("Pearl_TermsAndConditionsActivityImplAbstract", "GW auto update setting value : " + gwAutoUpdate);

            // The row appears only while the stored value is 1001 or the -1 fallback; continuing
            // with it checked writes 1002, so it is not offered again on a later run.
            if(gwAutoUpdate == 1001 || gwAutoUpdate == -1) {
                if (!Util.isSupportedNewUIAutoUpdate()) {
                    // Older UI: a sub text is shown under the title and the details link is
                    // hidden; each toggle queues an analytics event and refreshes the all row.
                    mCheckBoxAutoGWUpdates = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_auto_update_gw), R.string.setupwizard_tnc_optional_auto_gw_update_title, true, null, (buttonView, isChecked) -> {
                        sDelayedSamsungAnalyticsEventQueue.add(() -> SamsungAnalyticsUtil.sendEvent("5312", "553", (isChecked) ? 1 : 0));
                        updateAllCheckBoxItem();
                    }, null);

                    TextView textDescription = (TextView) mCheckBoxAutoGWUpdates.getView().findViewById(R.id.text_checkbox_item_description);
                    textDescription.setText(mOwner.getString(R.string.setupwizard_tnc_optional_auto_gw_update_sub_text));
                    textDescription.setVisibility(View.VISIBLE);

                    mCheckBoxAutoGWUpdates.getView().findViewById(R.id.text_details).setVisibility(View.GONE);

                } else {

                    // Newer UI: no sub text, and the details link opens the info page through
                    // mApis.
                    mCheckBoxAutoGWUpdates = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_auto_update_gw), R.string.automatic_updates, true, null, (buttonView, isChecked) -> {
                        sDelayedSamsungAnalyticsEventQueue.add(() -> SamsungAnalyticsUtil.sendEvent("5312", "553", (isChecked) ? 1 : 0));
                        updateAllCheckBoxItem();
                    }, new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            mApis.onClickAUFGalaxyWearableInfor();
                        }
                    });

                }

                // Replaces the title given in either constructor with one formatted from a second
                // string resource.
                mCheckBoxAutoGWUpdates.setTitle(mOwner.getString(R.string.setupwizard_tnc_optional_auto_gw_update_title, mOwner.getString(R.string.galaxy_wearable)));
                mCheckBoxAutoGWUpdates.setVisibility(View.VISIBLE);
            }
        }

        // Reset first so the flag reports only whether this creation showed the automatic-update
        // row.
        TermsAndConditionsActivity.setWasShownAutomaticUpdateAgree(false);
        if (Util.isSupportedNewUIAutoUpdate()) {
            String countryIso = Util.getCountryIso();
            // Countries on the exclusion list never get this row, leaving
            // mCheckBoxAutomaticUpdates null.
            if (!new ExcludeCountries().contains(countryIso)) {
                try {
                    mCheckBoxAutomaticUpdates = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_auto_update), R.string.automatic_updates,
                            !new ExcludeCountries().contains(countryIso), null, (buttonView, isChecked) -> {
                        sDelayedSamsungAnalyticsEventQueue.add(() -> SamsungAnalyticsUtil.sendEvent("5311", "553", (isChecked) ? 1 : 0));
                        updateAllCheckBoxItem();
                    }, new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            mApis.onClickAUFGalaxyBudsInfor();
                        }
                    });

                    mCheckBoxAutomaticUpdates.setTitle(mOwner.getString(R.string.software_updates_automatically, mOwner.getString(R.string.device_name)));

                    mCheckBoxAutomaticUpdates.setVisibility(View.VISIBLE);

                    // Reached only after the row was built and made visible; an exception earlier
                    // leaves the flag false.
                    TermsAndConditionsActivity.setWasShownAutomaticUpdateAgree(true);
                    Preferences.putBoolean("preference_first_background_fota_support", false);

                } catch (Throwable e) {
                    // The failure is logged and onCreate carries on; if the CheckBoxItem
                    // constructor threw, the field stays null and continue stores no
                    // automatic-update choice.
                    Log.e("Pearl_TermsAndConditionsActivityImplAbstract", "onCreate() : Exception : " + e);
                }
            }
        }

        try {

            // Created even when neither update row exists, since subclasses add their own rows
            // after super.onCreate.
            mCheckBoxAllLayout = new CheckBoxAllLayout(mOwner.findViewById(R.id.layout_checkbox_item_all), R.string.diagnostic_for_china_All);
            if (mCheckBoxAutomaticUpdates != null)
                mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxAutomaticUpdates);
            if (mCheckBoxAutoGWUpdates != null)
                mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxAutoGWUpdates);

            // On the newer UI outside China the all row gets a different title; the China subclass
            // sets its own title again later anyway.
            if (Util.isSupportedNewUIAutoUpdate() && !Util.isChina(Util.getCountryIso())) {
                mCheckBoxAllLayout.getCheckBoxItem().setTitle(R.string.i_agree_to_all_optional);
            }

        } catch (Throwable e) {
            // After a failure here mCheckBoxAllLayout may stay null, which updateAllCheckBoxItem
            // and the China subclass check for.
            Log.e("Pearl_TermsAndConditionsActivityImplAbstract", "onCreate() : Exception : " + e);
        }
    }

    /**
     * Called from each checkbox listener so the all row follows the state of the rows it groups.
     */
    public void updateAllCheckBoxItem() {
        if(mCheckBoxAllLayout != null) {
            mCheckBoxAllLayout.updateUI();
        }
    }

    @Override
    public void onClickContinue() {
        Log.d("Pearl_TermsAndConditionsActivityImplAbstract", "onClickContinue()");
        // Update choices are stored before continueToNextStep starts the next screen and flushes
        // the queue; the diagnostic flag is false when no diagnostic item exists.
        onClickContinueAutomaticUpdates();
        onClickContinueAutoSWUpdates();
        continueToNextStep(mOwner, mCheckBoxItemDiagnosticData != null && mCheckBoxItemDiagnosticData.isChecked());
    }

    /**
     * Checked maps to WIFI_ONLY with preference value 1, unchecked to NEVER with 0; with no row
     * nothing is written, so any earlier state stays.
     */
    public void onClickContinueAutomaticUpdates() {
        if(mCheckBoxAutomaticUpdates != null) {
            if (mCheckBoxAutomaticUpdates.isChecked()) {
                Log.d("Pearl_TermsAndConditionsActivityImplAbstract", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.WIFI_ONLY)");
                AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_ONLY);
                Preferences.putInt("preference_fota_process.auto_update_state", 1);

            } else {
                Log.d("Pearl_TermsAndConditionsActivityImplAbstract", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.NEVER)");
                AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.NEVER);
                Preferences.putInt("preference_fota_process.auto_update_state", 0);
            }
        } else {
            Log.d("Pearl_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutomaticUpdates is null");
        }
    }

    /**
     * Writes the shared auto_update_option setting: 1002 when checked, 1001 when not, and nothing
     * when the row was not shown.
     */
    public void onClickContinueAutoSWUpdates()
    {
        if(mCheckBoxAutoGWUpdates != null) {
            if (mCheckBoxAutoGWUpdates.isChecked()) {
                Log.d("Pearl_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutoGWUpdates() : isChecked" );
                SettingsDBProvider.Helper.putInt(Application.getContext().getContentResolver(), "auto_update_option", 1002);

            } else {
                Log.d("Pearl_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutoGWUpdates() : notChecked" );
                SettingsDBProvider.Helper.putInt(Application.getContext().getContentResolver(), "auto_update_option", 1001);
            }
        } else {
            Log.d("Pearl_TermsAndConditionsActivityImplAbstract", "mCheckBoxAutomaticUpdates is null");
        }
    }

    /**
     * Static, so it depends only on its arguments and the static queue. Order: start the next
     * screen, apply the diagnostic choice, send the page and diagnostic events, then run and drop
     * the queued toggle events.
     */
    public static void continueToNextStep(Activity activity, boolean isChecked) {
        Log.d("Pearl_TermsAndConditionsActivityImplAbstract", "continueToNextStep() : " + isChecked);
        activity.startActivityForResult(new Intent(activity, YouAreAllSetActivity.class), 0);
        // Applied before any event on this path is sent.
        SamsungAnalyticsUtil.setReportDiagnosticInfo(isChecked);

        SamsungAnalyticsUtil.sendPage("553");
        SamsungAnalyticsUtil.sendEvent("5310", "553", isChecked ? "1" : "0");

        sendDelayedSamsungAnalyticsEvent();
        clearDelayedSamsungAnalyticsEventQueue();

        // Placed right after startActivityForResult so the fade applies to that transition.
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Runs queued events in insertion order without removing them, so a clear must follow;
     * toggling one box twice sends two events.
     */
    public static void sendDelayedSamsungAnalyticsEvent() {
        for (Runnable event : sDelayedSamsungAnalyticsEventQueue) {
            event.run();
        }
    }

    public static void clearDelayedSamsungAnalyticsEventQueue() {
        sDelayedSamsungAnalyticsEventQueue.clear();
    }
}
