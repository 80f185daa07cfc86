/*
 * Holds the screen logic shared by the terms and conditions variants. restoreState finds the
 * description views and reads the stored GW auto-update setting to decide whether to show that
 * box. It adds the device auto-update box outside excluded countries and groups these optional
 * boxes under a select-all box, which syncAllCheckBoxes keeps in step. stop saves the update
 * choices and hands off to continueToNextStep2, which starts YouAreAllSetActivity and runs any
 * Runnables queued in the static pendingActions list.
 */
package app.consent2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.setupwizard.YouAreAllSetActivity;

import app.persistence.CheckBoxAllGroup;
import app.setupwizard.callbacks.SetupCallback;
import app.listeners.AppHelper;
import app.region.CountryCodeSet;
import app.logging.ErrorLog;
import app.bluetooth.SharedCallbacks;
import logging.AppLog;
import app.crash.CrashLogger;
import app.core.CommonHelpers;
import appcontext.AppContextHolder;
import util.AppUtils;
import com.samsung.accessory.obsato.common.uhm.SettingsDBProvider;
import res.AnimRes;
import res.IdRes;
import res.StringRes;
import logutil.LogUtil;
import privacy.CheckBoxItem;

import java.util.LinkedList;
import java.util.Set;

public abstract class TermsAndConditionsImplAbstract implements StatefulPage {

	private static final String TAG = "Pearl_TermsAndConditionsActivityImplAbstract";

	/**
	 * Static and shared by all instances. Each constructor clears it, and continueToNextStep2 runs
	 * it and then clears it, so actions queued before a new screen is created are dropped.
	 */
	public static final LinkedList<Runnable> pendingActions = new LinkedList<>();

	public final Activity activity;
	public final SetupCallback view;
	public TextView descriptionView;
	public TextView descriptionViewSecond;
	public CheckBoxItem checkBoxPersonalInfo;
	public CheckBoxItem checkBoxAutoUpdates, checkBoxAutoGwUpdates;
	public CheckBoxAllGroup checkBoxAllGroup;

	public TermsAndConditionsImplAbstract(Activity activity, SetupCallback callback) {
		this.activity = activity;
		this.view = callback;
		pendingActions.clear();
	}

	public static void continueToNextStep2(Activity activity, boolean is_consent_for_marketing) {
		AppLog.log(TAG, "continueToNextStep() : " + is_consent_for_marketing);
		activity.startActivityForResult(new Intent(activity, YouAreAllSetActivity.class), 0);
		// The marketing flag goes to d_2.m1 as a boolean and to d_2.a1 as the string "1" or "0".
		d_2.m1(is_consent_for_marketing);
		d_2.b1("553");
		d_2.a1("5310", "553", null, is_consent_for_marketing ? "1" : "0");
		// Queued actions run in insertion order after the next activity has been started, and
		// clearing afterwards stops them from running twice.
		for (Runnable r : pendingActions) {
			r.run();
		}
		pendingActions.clear();
		activity.overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
	}

	/**
	 * Mirrors the auto-update box into two stores. Checked writes 1 to both the
	 * FOTAPROVIDER_AUTO_UPDATE preference and preference_fota_process.auto_update_state, and
	 * unchecked writes 0; with no box, nothing is written.
	 */
	public final void saveAutoUpdateState() {
		if (checkBoxAutoUpdates != null) {
			if (checkBoxAutoUpdates.isChecked()) {
				AppLog.log(TAG, "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.WIFI_ONLY)");
				CrashLogger.debug("set autoUpdateState to ".concat(CommonHelpers.getAutoUpdateStateName(2)));
				SharedPreferences sharedPref = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", Context.MODE_PRIVATE);
				if (sharedPref != null) {
					SharedPreferences.Editor editor = sharedPref.edit();
					// The remove and the put share one editor, so after apply the key holds only
					// the new int.
					editor.remove("FOTAPROVIDER_AUTO_UPDATE");
					editor.putInt("FOTAPROVIDER_AUTO_UPDATE", 1);
					editor.apply();
				}
				AppHelper.putInt("preference_fota_process.auto_update_state", 1);
			} else {
				AppLog.log(TAG, "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.NEVER)");
				CrashLogger.debug("set autoUpdateState to ".concat(CommonHelpers.getAutoUpdateStateName(1)));
				SharedPreferences sharedPref = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", Context.MODE_PRIVATE);
				if (sharedPref != null) {
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.remove("FOTAPROVIDER_AUTO_UPDATE");
					editor.putInt("FOTAPROVIDER_AUTO_UPDATE", 0);
					editor.apply();
				}
				AppHelper.putInt("preference_fota_process.auto_update_state", 0);
			}
		} else {
			AppLog.log(TAG, "mCheckBoxAutomaticUpdates is null");
		}
	}

	public final void syncAllCheckBoxes() {
		if (checkBoxAllGroup != null) {
			// With an empty group the select-all box keeps its checked state and is only
			// refreshed.
			if (!((Set<CheckBoxItem>) checkBoxAllGroup.items).isEmpty()) {
				boolean areAllChecked = true;
				for (CheckBoxItem item : ((Set<CheckBoxItem>) checkBoxAllGroup.items)) {
					// AND over every item: for example, checked, checked, unchecked gives false
					// and clears the select-all box, while all checked gives true.
					areAllChecked &= item.isChecked();
					item.refresh();
				}
				((CheckBoxItem) checkBoxAllGroup.allItem).checkBox.setChecked(areAllChecked);
			}
			((CheckBoxItem) checkBoxAllGroup.allItem).refresh();
		}
	}

	@Override
	public void stop() {
		AppLog.log(TAG, "onClickContinue()");
		saveAutoUpdateState();
		if (checkBoxAutoGwUpdates != null) {
			if (checkBoxAutoGwUpdates.isChecked()) {
				AppLog.log(TAG, "mCheckBoxAutoGWUpdates() : isChecked");
				d_2.T0(Application.instance.getContentResolver(), 1002);
			} else {
				AppLog.log(TAG, "mCheckBoxAutoGWUpdates() : notChecked");
				d_2.T0(Application.instance.getContentResolver(), 1001);
			}
		} else {
			AppLog.log(TAG, "mCheckBoxAutomaticUpdates is null");
		}
		// A missing personal-info box counts as no marketing consent.
		boolean is_consent_for_marketing = checkBoxPersonalInfo != null && checkBoxPersonalInfo.isChecked();
		continueToNextStep2(activity, is_consent_for_marketing);
	}

	@Override
	public void restoreState(Bundle restoredBundle) {
		Log.i(TAG, "onCreate()");

// Layouts
		descriptionView = activity.findViewById(IdRes.text_description);
		// LinkMovementMethod lets clickable spans in the description text respond to taps.
		descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

		ViewGroup descriptionViewForVA = activity.findViewById(IdRes.layout_text_description_1_va);
		TextView descriptionView1ForVA0 = activity.findViewById(IdRes.text_description_1_va_link_1);
		TextView descriptionView1ForVA1 = activity.findViewById(IdRes.text_description_1_va_link_2);

		descriptionViewSecond = activity.findViewById(IdRes.text_description_2);
		descriptionViewSecond.setMovementMethod(LinkMovementMethod.getInstance());

		if (AppUtils.isGwAutoUpdateSupported()) {
			ContentResolver contentResolver = Application.instance.getContentResolver();
			AppHelper.checkParameterNotNull(contentResolver, "contentResolver");

			int result = -1;
			Cursor c = null;
			try {
				// Looks up the row whose keyFields[0] column equals "auto_update_option" and reads
				// its keyFields[1] column from the first row.
				c = contentResolver.query(SettingsDBProvider.CONTENT_URI, null, SharedCallbacks.keyFields[0] + "=?", new String[]{"auto_update_option"}, null);
				String entryValue = null;
				if (c != null && c.getCount() > 0) {
					c.moveToFirst();
					entryValue = c.getString(c.getColumnIndex(SharedCallbacks.keyFields[1]));
				} else {
					Log.w("c", "Field Entry not present in the DB !!");
				}
				// A missing entry fails here and falls back to -1
				AppHelper.checkNotNull(entryValue);
				// A non-numeric value throws NumberFormatException, which the catch also turns
				// into a result of -1.
				result = Integer.parseInt(entryValue);
			} catch (Exception e) {
				e.printStackTrace();
				Log.w("c", "Exception occurs, can't execute requested query");
			}
			// The close sits after the catch, so the cursor is released whether or not parsing
			// failed.
			if (c != null) {
				c.close();
			}
			LogUtil.logValue("GW auto update setting value : ", result, TAG);
			// The GW box appears only when no setting is stored (-1) or the setting holds 1001,
			// the value stop writes for an unchecked box. For example, a stored 1002 leaves
			// checkBoxAutoGwUpdates null, and stop then skips the write.
			if (result == -1 || result == 1001) {
				//auto update for gw feature check
				View mCheckBoxContainerAutoUpdateGW = activity.findViewById(IdRes.checkbox_item_auto_update_gw);
				checkBoxAutoGwUpdates = new CheckBoxItem(mCheckBoxContainerAutoUpdateGW, StringRes.automatic_update_for_gw_and_related_manager, true, null, new ConsentSwitchListener(this, 0), new TermsClickListener(this, 0));
				mCheckBoxContainerAutoUpdateGW.setVisibility(View.VISIBLE);
			}
		}

		// Reset to false first, so the flag ends up true only when the auto-update box below is
		// built without an exception.
		AppHelper.putBoolean("terms_and_conditions.was_shown_automatic_update_agree", Boolean.FALSE);

		String countryCode = AppUtils.getCountryCode();
		// Countries in CountryCodeSet(0) get no device auto-update box. For the others, the third
		// constructor argument is false when the country is in CountryCodeSet(1).
		if (!new CountryCodeSet(0).contains(countryCode)) {
			try {
				checkBoxAutoUpdates = new CheckBoxItem(activity.findViewById(IdRes.checkbox_item_auto_update), StringRes.automatic_updates_for, !new CountryCodeSet(1).contains(countryCode), null, new ConsentSwitchListener(this, 1), new TermsClickListener(this, 1));
				String text = checkBoxAutoUpdates.text = activity.getString(
						StringRes.automatic_updates_for,
						activity.getString(StringRes.device_name));
				SpannableStringBuilder builder = CheckBoxItem.buildText(checkBoxAutoUpdates.context, text);
				checkBoxAutoUpdates.textView.setText(builder);
				checkBoxAutoUpdates.container.setVisibility(View.VISIBLE);
				AppHelper.putBoolean("terms_and_conditions.was_shown_automatic_update_agree", Boolean.TRUE);
				AppHelper.putBoolean("preference_first_background_fota_support", Boolean.FALSE);
			} catch (Throwable t) {
				// A failure is logged. If it happened before the item was assigned,
				// checkBoxAutoUpdates stays null, which saveAutoUpdateState and the group setup
				// below handle.
				ErrorLog.logException("onCreate() : Exception : ", t, TAG);
			}
		}
		try {
			// Only boxes that were built join the group, and subclasses add their own boxes after
			// this returns.
			checkBoxAllGroup = new CheckBoxAllGroup(activity.findViewById(IdRes.layout_checkbox_item_all), StringRes.i_agree_to_all_optional);
			if (checkBoxAutoUpdates != null) {
				checkBoxAllGroup.add(checkBoxAutoUpdates);
			}
			if (checkBoxAutoGwUpdates != null) {
				checkBoxAllGroup.add(checkBoxAutoGwUpdates);
			}
			CheckBoxItem all = (CheckBoxItem) checkBoxAllGroup.allItem;
			String allText = all.context.getString(StringRes.i_agree_to_all_optional);
			SpannableStringBuilder allBuilder = CheckBoxItem.buildText(all.context, allText);
			all.textView.setText(allBuilder);
		} catch (Throwable e) {
			// If the group constructor throws, checkBoxAllGroup stays null, and syncAllCheckBoxes
			// and the China subclass then skip grouping.
			ErrorLog.logException("onCreate() : Exception : ", e, TAG);
		}
	}
}
