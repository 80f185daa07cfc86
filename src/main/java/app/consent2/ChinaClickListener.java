/*
 * Handles taps on the China consent screen by action code. Code 0 shows the personal-information
 * dialog and 1 asks whether to stop setup. Codes 2, 3 and any other code open the terms, the
 * privacy notice and the permission info on the presenter's activity view. Both dialogs are kept
 * on the presenter so later taps can see whether one is still showing.
 */
package app.consent2;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.adapter.ServiceHolder;
import app.listeners2.DialogClickListener;
import app.listeners2.OnSingleClickListener;
import app.receiver.AlertDialogBuilder;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivity;
import dialogs.NeckReceiver;
import res.StringRes;

public final class ChinaClickListener extends OnSingleClickListener {
	public final int action;

	public final TermsAndConditionsChinaImpl presenter;

	public ChinaClickListener(TermsAndConditionsChinaImpl presenter, int id) {
		super();
		this.action = id;
		this.presenter = presenter;
	}

	@Override
	public final void onSingleClick(View v) {
		switch (action) {
		case 0:
			// A new dialog is built only when none exists or the previous one is no longer
			// showing, so a repeated tap never stacks a second copy.
			if (presenter.chinaInfoDialog == null || !((Dialog) presenter.chinaInfoDialog.target).isShowing()) {
				String title = presenter.activity.getString(StringRes.collection_and_use_of_personal_information);
				String message = presenter.activity.getString(StringRes.china_msg_basic_personal_info_1) + "\n" + presenter.activity.getString(StringRes.china_msg_basic_personal_info_2);
				presenter.chinaInfoDialog = new ServiceHolder(presenter.activity, title, message);
				((Dialog) presenter.chinaInfoDialog.target).show();
			}
			break;
		case 1:
			if (presenter.stopDialog == null || !presenter.stopDialog.isShowing()) {
				Context context = presenter.activity;
				AlertDialogBuilder builder = new AlertDialogBuilder(context);
				String title = context.getString(StringRes.stop_setup, context.getString(StringRes.device_name));
				builder.params.title = title;
				// OK passes the presenter to a NeckReceiver with code 3, and Cancel uses a
				// DialogClickListener with code 16.
				builder.setPositiveButton(StringRes.ok, new NeckReceiver(3, presenter));
				builder.setNegativeButton(StringRes.cancel, new DialogClickListener(16));
				presenter.stopDialog = builder.show();
			} else {
				// A tap while the stop dialog is already showing only logs a warning.
				Log.w("Pearl_TermsAndConditionsActivityImplChina", "showStopDialog() : " + presenter.stopDialog.isShowing());
			}
			break;
		case 2:
			((TermsAndConditionsActivity) presenter.view).showTermsAndConditions();
			break;
		case 3:
			((TermsAndConditionsActivity) presenter.view).showPrivacyNotice();
			break;
		default:
			((TermsAndConditionsActivity) presenter.view).showPermissionInfo();
			break;
		}
	}
}
