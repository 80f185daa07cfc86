/*
 * Drives the China variant of the terms and conditions screen. restoreState lets the base class
 * find its views and build the optional-items group, then adds an age box and a
 * personal-information box, wires the stop button and calls start. start fills the linked
 * description and, when an account and network are available, calls c_2.L0 with a ChinaAgeCallback
 * that later sets needsAgeCheck. updateAgreeButton combines that flag with the two boxes.
 */
package app.consent2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.module.setupwizard.termsandconditions.UsePersonalInformationForActivity;

import app.adapter.ServiceHolder;
import app.persistence.StateHolder;
import app.receiver.AlertDialogWrapper;
import app.setupwizard.callbacks.SetupCallback;
import util.AppUtils;
import logging.AppLog;
import network.NetworkUtil;
import privacy.CheckBoxItem;
import res.AnimRes;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;

public final class TermsAndConditionsChinaImpl extends TermsAndConditionsImplAbstract {

	private static final String TAG = "Pearl_TermsAndConditionsActivityImplChina";

	public CheckBoxItem checkBoxAtLeast14, checkBoxPersonalInfoChina;
	public ServiceHolder chinaInfoDialog;
	public AlertDialogWrapper stopDialog;
	/**
	 * Starts true, so both boxes gate Agree until an age result of 14 or more clears it. If start
	 * skips the request, it stays true.
	 */
	public boolean needsAgeCheck = true;

	public TermsAndConditionsChinaImpl(Activity activity, SetupCallback callback) {
		super(activity, callback);
	}

	@Override
	public final int getState() {
		return LayoutIds.layout_terms_and_conditions_china;
	}

	@Override
	public final void start() {
		/* Description text */ {
			SpannableStringBuilder description = new SpannableStringBuilder();

			// Fill in text
			{
				// Indices 0 and 1 of this sentence get actions 2 and 3 (terms, privacy notice).
				// Index 0 of the permission sentence below gets action 4 (permission info).
				StateHolder continueToAgree = new StateHolder(activity.getString(StringRes.to_continue_agree_to_china), 2);
				continueToAgree.applyBoldStyle(0, new ChinaClickListener(this, 2));
				continueToAgree.applyBoldStyle(1, new ChinaClickListener(this, 3));

				StateHolder seePermissionInfo = new StateHolder(activity.getString(StringRes.see_permission_for_galaxy_wearable_and_how_they_re_used), 1);
				seePermissionInfo.applyBoldStyle(0, new ChinaClickListener(this, 4));

				description
						.append("\n")
						.append((SpannableString) continueToAgree.primary).append("\n\n")
						.append((SpannableString) seePermissionInfo.primary).append("\n");
			}
			// The base restoreState gave descriptionView a LinkMovementMethod, which lets
			// clickable spans in this text receive taps.
			descriptionView.setText(description);
		}

		checkBoxAtLeast14.refresh();
		/* Check whether network is connected or not */ {
			AppLog.log(TAG, "getAgeToUpdateCheckBoxItemAtLeast14");
			// For example, an account state of -1 or no connection skips the request and leaves
			// needsAgeCheck true.
			if (AppUtils.getAccountState() >= 0 && NetworkUtil.isNetworkConnected(Application.instance)) {
				c_2.L0(Application.instance, "", new ChinaAgeCallback(0, this));
			} else {
				AppLog.log(TAG, "No network connection");
			}
		}

		checkBoxPersonalInfoChina.refresh();
		syncAllCheckBoxes();
		updateAgreeButton();
	}

	@Override
	public final void stop() {
		AppLog.log(TAG, "onClickContinue()");
		// Unlike the base stop, this neither reads a marketing choice nor calls
		// continueToNextStep2; it opens UsePersonalInformationForActivity with request code 0.
		saveAutoUpdateState();
		if (checkBoxAutoGwUpdates != null) {
			// Writes 1002 when the GW box is checked and 1001 when not, the same values the base
			// stop writes.
			d_2.T0(Application.instance.getContentResolver(), checkBoxAutoGwUpdates.isChecked() ? 1002 : 1001);
		}
		activity.startActivityForResult(new Intent(activity, UsePersonalInformationForActivity.class), 0);
		activity.overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
	}

	@Override
	public final void restoreState(Bundle old) {
		// super must run first, because it sets descriptionView and creates checkBoxAllGroup; both
		// are used below and in start.
		super.restoreState(old);

// Layouts
		/* At least xx years old */ {
			View at_least_x_item = activity.findViewById(IdRes.checkbox_item_at_least_14);
			int at_least_x_res = StringRes.i_am_at_least_14_years_old;
			ChinaCheckedListener at_least_x_listener = new ChinaCheckedListener(this, 0);
			// Passes null as the third and fifth arguments, while the personal-info box below
			// supplies a ChinaClickListener as its fifth, which opens the information dialog.
			this.checkBoxAtLeast14 = new CheckBoxItem(at_least_x_item, at_least_x_res, null, at_least_x_listener, null);
		}

		/* Personal Information for China */ {
			View personal_info_china_item = activity.findViewById(IdRes.checkbox_item_personal_info);
			int personal_info_china_res = StringRes.collection_and_use_of_personal_information;
			ChinaCheckedListener personal_info_china_listener = new ChinaCheckedListener(this, 1);
			ChinaClickListener personal_info_china_toggleButton_listener = new ChinaClickListener(this, 0);
			this.checkBoxPersonalInfoChina = new CheckBoxItem(personal_info_china_item, personal_info_china_res, null, personal_info_china_listener, personal_info_china_toggleButton_listener);
		}
		/* Update all button */ if (checkBoxAllGroup != null) {
			CheckBoxItem all = (CheckBoxItem) checkBoxAllGroup.allItem;
			String allText = all.context.getString(StringRes.i_agree_to_all_optional);
			SpannableStringBuilder allBuilder = CheckBoxItem.buildText(all.context, allText);
			all.textView.setText(allBuilder);
			checkBoxAllGroup.add(checkBoxAtLeast14);
			checkBoxAllGroup.add(checkBoxPersonalInfoChina);
		}

		TermsAndConditionsActivity view = (TermsAndConditionsActivity) this.view;
		view.stopButton.setOnClickListener(new ChinaClickListener(TermsAndConditionsChinaImpl.this, 1));
		view.stopButton.setVisibility(View.VISIBLE);
		// Agree starts disabled, and start ends with updateAgreeButton, which sets its real state.
		view.continueButton.setEnabled(false);
		start();
	}

	public final void updateAgreeButton() {
		TermsAndConditionsActivity view = (TermsAndConditionsActivity) this.view;
		view.continueButton.setText(StringRes.agree);
		if (needsAgeCheck) {
			// Example: with needsAgeCheck true, ticking only the personal-info box leaves Agree
			// disabled; with it false, that box alone enables Agree.
			view.continueButton.setEnabled(checkBoxAtLeast14.isChecked() && checkBoxPersonalInfoChina.isChecked());
		} else {
			view.continueButton.setEnabled(checkBoxPersonalInfoChina.isChecked());
		}
	}
}
