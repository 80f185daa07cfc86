/*
 * Decides whether the user must agree again to an updated privacy notice, an updated EULA or both,
 * and shows an alert dialog for that case. The static create compares the stored agreed versions
 * with the current ones and returns the matching subclass. That subclass supplies the title, the
 * message and what agreeing stores, while createDialog wires up the shared listeners. Agreeing
 * records the new versions and reports them to the SOAgent service; cancelling finishes the host
 * activity.
 */
package com.samsung.accessory.obsato.module.setupwizard.reagreeing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticeEULAActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticePrivacyPolicyActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.LegalNoticeVersion;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset.PrivacyNotice;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.obsato.module.setupwizard.util.SetupWizardUtils;
import com.samsung.accessory.pearlmgr.R;

public abstract class ReAgreeingDialog {
    private static final String TAG = "Pearl_ReAgreeingDialog";
    public final Activity mActivity;
    public Dialog mDialog;

    /**
     * Returns null when neither document needs re-agreement, so callers must check the result
     * before calling show. Both checks run on every call.
     */
    public static ReAgreeingDialog create(Activity activity) {
        boolean updatePn = checkPrivacyNoticeUpdate();
        boolean updateEula = checkEulaUpdate();

        Log.i(TAG, "ReAgreeingDialog " + updatePn + " " + updateEula);

        if (updatePn && updateEula) {
            return ReAgreeingDialogPnEula.create(activity);
        } else if (updatePn) {
            return ReAgreeingDialogPn.create(activity);
        } else if (updateEula) {
            return ReAgreeingDialogEula.create(activity);
        } else {
            return null;
        }
    }

    public ReAgreeingDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call builds a new dialog and replaces mDialog, so a second call leaves the earlier
     * dialog on screen but no longer tracked by isShowing.
     */
    public void show() {
        Log.d(TAG, "show()");

        mDialog = createDialog();
        mDialog.show();
    }

    public boolean isShowing() {
        // Returns false until show has run, because mDialog starts out null.
        return mDialog != null && mDialog.isShowing();
    }

    public final Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(getTitle());
        builder.setMessage(getMessage());
        builder.setPositiveButton(getAgreeButtonStringId(), mOnClickOK);
        builder.setOnCancelListener(mOnCancel);

        Dialog dialog = builder.create();
        // Touches outside the dialog do not cancel it, so cancelling comes only from the back key.
        // Cancelling runs mOnCancel, which closes the whole activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(mOnShow);

        return dialog;
    }

    public abstract CharSequence getTitle();
    public abstract CharSequence getMessage();

    public int getAgreeButtonStringId() {
        return R.string.agree;
    }

    /**
     * Clickable spans that subclasses attach to words in their messages; each one opens the full
     * notice screen on top of mActivity.
     */
    public final ClickableSpan mOnClickPrivacyPolicy = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Log.d(TAG, "mOnClickPrivacyPolicy.onClick()");
            mActivity.startActivity(new Intent(mActivity, NoticePrivacyPolicyActivity.class));
        }
    };

    public final ClickableSpan mOnClickEndUserLicenseAgreement = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Log.d(TAG, "mOnClickEndUserLicenseAgreement.onClick()");
            mActivity.startActivity(new Intent(mActivity, NoticeEULAActivity.class));
        }
    };

    public final DialogInterface.OnClickListener mOnClickOK = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            Log.d(TAG, "mOnClickOK.onClick()");
            onClickAgree();
            // Calls dismiss rather than cancel, so mOnCancel does not run and the activity stays
            // open after the user agrees.
            dialog.dismiss();
        }
    };

    public final DialogInterface.OnCancelListener mOnCancel = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            Log.d(TAG, "mOnCancel.onCancel()");
            mActivity.finish();
        }
    };

    public final DialogInterface.OnShowListener mOnShow = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            Log.d(TAG, "mOnShow.onShow()");
            // The message view exists only once the dialog is shown, which is why the movement
            // method is set here. Without it the ClickableSpans in the message would not respond
            // to taps.
            TextView textView = ((Dialog) dialog).findViewById(android.R.id.message);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    };

    public abstract void onClickAgree();

    public static boolean checkMinorVersion(String oldMsg, String newMsg) {
        LegalNoticeVersion oldVer = LegalNoticeVersion.parse(oldMsg);
        LegalNoticeVersion newVer = LegalNoticeVersion.parse(newMsg);
        // Returns true only when the new minor part is strictly larger; an equal or smaller minor
        // part gives false.
        return newVer.getMinor() > oldVer.getMinor();
    }

    public static void updatePrivacyNotice() {
        Log.d(TAG, "updatePrivacyNoticeAgree()");
        // Stores the version from PrivacyNotice, then sends the stored value, read back from
        // storage, to the SOAgent service before re-sending the device.
        TermsAndConditionsActivity.setPrivacyNoticeVersion(PrivacyNotice.create().getVersion());
        SOAgentServiceUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        sendAddDeviceToSOAgentService();
    }

    public static boolean checkPnOrEulaUpdate() {
        return checkPrivacyNoticeUpdate() || checkEulaUpdate();
    }

    public static boolean checkPrivacyNoticeUpdate() {
        Log.i(TAG, "checkPrivacyNoticeUpdate");
        String curVer = TermsAndConditionsActivity.getPrivacyNoticeVersion();
        // Compares the agreed version with the one SetupWizardUtils gives for this context. The Pn
        // dialogs store this same value when the user agrees, so this check turns false
        // afterwards.
        String newVer = SetupWizardUtils.INSTANCE.getPrivacyNoticeVersion(Application.getContext());
        boolean result = checkVersion(curVer, newVer);
        Log.i(TAG, "checkPrivacyNoticeUpdate() : " + result);
        return result;
    }

    public static boolean checkEulaUpdate() {
        Log.i(TAG, "checkEulaUpdate");
        String curVer = TermsAndConditionsActivity.getEulaVersion();
        String newVer = new EulaNotice().getVersion();
        boolean result = checkVersion(curVer, newVer);
        Log.i(TAG, "checkPrivacyNoticeUpdate() : " + result);
        return result;
    }

    // Re-agreement is needed when nothing was agreed yet or the major version has grown.
    public static boolean checkVersion(String curVer, String newVer) {
        // Trace: an empty stored version with a new version such as E01.01.00 returns true without
        // any parsing. When both are set, the majors are compared, so two equal versions give
        // false. An empty new version still goes to parsing. Any exception yields false, so an
        // unreadable stored version never raises the dialog.
        try {
            if (!TextUtils.isEmpty(curVer) || TextUtils.isEmpty(newVer)) {
                return LegalNoticeVersion.parse(newVer).getMajor() > LegalNoticeVersion.parse(curVer).getMajor();
            }
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "checkVersion() : Exception : " + e);
            return false;
        }
    }

    public static boolean isGdprCategory() {
        // GDPR, LGPD and Turkey countries share one category; the create methods of the Pn dialogs
        // use it to pick their Gdpr variants.
        String countryIso = Util.getCountryIso();
        return Util.isGDPRCountry(countryIso) ||
                Util.isLGPDCountry(countryIso) ||
                Util.isTurkey(countryIso);
    }

    public static void sendAddDeviceToSOAgentService() {
        // Sends nothing when the core service is not connected; otherwise it reports the device by
        // its earbuds address.
        if (Application.getCoreService().isConnected()) {
            SOAgentServiceUtil.sendAddDevice(Application.getCoreService().getEarBudsInfo().address);
        }
    }
}
