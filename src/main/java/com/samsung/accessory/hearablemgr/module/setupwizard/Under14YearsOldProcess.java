/*
 * Checks whether the signed-in Samsung account belongs to someone under 14 and, if so, asks for
 * age verification or family-organizer confirmation before setup goes on. execute() fetches the
 * profile API asynchronously, and mGetProfileApiCallback reads the birthday and works out the age
 * with calcAmericanAge. Every failure, and every age of 14 or more, falls through to runNextStep.
 * An age under 14 moves to checkParentalCare on the UI thread. That path ends in a started
 * activity, a no-network dialog plus stopProgress, or the dialog's Cancel, which also calls
 * stopProgress.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;
import app.consent.SamsungAccountUtil;
import com.samsung.accessory.obsato.common.util.SamsungKidAccountUtil;
import com.samsung.accessory.obsato.module.setupwizard.AdultVerifyWebViewActivity;
import com.samsung.accessory.hearablemgr.common.util.SeMobileServiceUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.pearlmgr.R;
import com.samsung.android.sdk.mobileservice.profile.Profile;
import com.samsung.android.sdk.mobileservice.profile.ProfileApi;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import braladex.android.util.Log;

public class Under14YearsOldProcess {
    private static final String TAG = "Pearl_Under14YearsOldProcess";
    public final Activity mActivity;
    public final Runnable mNextStep;
    public final Runnable mStopProgress;

    public Under14YearsOldProcess(Activity activity, Runnable nextStep, Runnable stopProgress) {
        mActivity = activity;
        mNextStep = nextStep;
        mStopProgress = stopProgress;
    }

    /**
     * With no signed-in account there is no birthday to check, so setup goes straight to the next
     * step.
     */
    public void execute() {
        if (SamsungAccountUtil.isSignedIn()) {
            SeMobileServiceUtil.getProfileApi(mGetProfileApiCallback);
        } else {
            runNextStep();
        }
    }

    /**
     * Posts to the UI thread so the profile callback can call this from any thread; a null
     * runnable makes it a no-op.
     */
    public final void runNextStep() {
        if (mNextStep != null) {
            mActivity.runOnUiThread(mNextStep);
        }
    }

    /**
     * Same UI-thread posting and null handling as runNextStep, but it ends the progress instead of
     * going on.
     */
    public final void stopProgress() {
        if (mStopProgress != null) {
            mActivity.runOnUiThread(mStopProgress);
        }
    }

    private static final String CLIENT_ID = "YOUR_CLIENT_ID";

    /**
     * Verify starts the web view, whose result returns under
     * AdultVerifyWebViewActivity.requestCodeVerifyAge. Cancel only stops the progress and never calls
     * mNextStep.
     */
    public final void showDialog(Activity activity) {
        Log.d(TAG, "showDialog()");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.you_re_under_14_years_old);
        builder.setMessage(R.string.you_can_use_this_app_after);
        builder.setPositiveButton(R.string.verify, (dialog, which) -> {
            Intent intent = new Intent(activity, AdultVerifyWebViewActivity.class);
            intent.putExtra("extra.client_ids", CLIENT_ID);
            activity.startActivityForResult(intent, AdultVerifyWebViewActivity.requestCodeVerifyAge);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            stopProgress();
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * A negative value from Util.getActiveNetworkInfo() counts as no network, which shows the
     * no-network dialog and stops progress without continuing setup.
     */
    public final void checkParentalCare(Activity activity) {
        Log.d(TAG, "checkParentalCare");
        if (Util.getActiveNetworkInfo() < 0) {
            UiUtil.showNoNetworkDialog(activity);
            stopProgress();
        } else {
            // A Samsung Kid child account needs the family organizer to confirm
            if (SamsungKidAccountUtil.isSignedInFamily() && SamsungKidAccountUtil.isChildAccount(activity.getApplicationContext(), SamsungKidAccountUtil.getAppID(activity.getApplicationContext()))) {
                Log.d(TAG, "is Samsung Kid");
                String appName = activity.getApplicationContext().getPackageName();
                // The result comes back to the calling activity's onActivityResult under
                // SamsungKidAccountUtil.REQUEST_CODE; this class does not continue the flow
                // itself.
                Intent intent = new Intent("com.samsung.android.samsungaccount.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD");
                intent.setPackage("com.sybebex.app.signin");
                intent.putExtra("client_id", SamsungKidAccountUtil.getAppID(activity.getApplicationContext()));
                intent.putExtra("app_name", appName);
                intent.putExtra("first_launch", true);
                activity.startActivityForResult(intent, SamsungKidAccountUtil.REQUEST_CODE);
            } else {
                showDialog(activity);
            }
        }
    }

    /**
     * Static and independent of the instance runnables: OK only dismisses, so callers must stop
     * progress or move on themselves.
     */
    public static void showAuthenticationFailedDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.authentication_failed);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * The profile API arrives through getExtraObject(), and failureReason is non-null on failure.
     * Each exception thrown inside, including the deliberate one for ages 14 and up, lands in the
     * catch and continues setup.
     */
    public final ResponseCallback mGetProfileApiCallback = new ResponseCallback() {
        @Override
        public void onResponse(String failureReason) {
            try {
                Log.d(TAG, "mGetProfileApiCallback.onResponse() : " + failureReason);

                if (failureReason != null) throw new Exception("failureReason=" + failureReason);

                ProfileApi profileApi = (ProfileApi) getExtraObject();
                // 1 == SUCCESS
                if (profileApi.getProfile().getStatus().getCode() != 1)
                    throw new Exception("profileApi.getProfile().getStatus().getCode() != SUCCESS");

                Profile.AccountBirthday accountBirthday = profileApi.getProfile().getResult().getAccountBirthdayInstance();
                // Parsed below with the yyyyMMdd pattern, so this must join into eight digits. A
                // parse failure throws and is caught, and setup then continues.
                String birthdayStr = accountBirthday.getYear() +
                        accountBirthday.getMonth() +
                        accountBirthday.getDay();

                int age = calcAmericanAge(birthdayStr);
                // Any age of 14 or more is routed through the catch so that one runNextStep call
                // handles both "not a minor" and errors.
                if (age >= 14) throw new Exception("N/A");

                // Posted to the UI thread because checkParentalCare builds dialogs and starts
                // activities.
                mActivity.runOnUiThread(() -> checkParentalCare(mActivity));
            } catch (Throwable t) {
                Log.e(TAG, "mGetProfileApiCallback.onResponse() : Exception : " + t);
                runNextStep();
            }
        }
    };

    /**
     * Returns -1 for an empty string; otherwise gives the age in whole years, counting a year only
     * once the birthday in the current year has been reached.
     */
    public static int calcAmericanAge(String birthdayStr) {
        if (TextUtils.isEmpty(birthdayStr)) {
            return -1;
        }

        LocalDate now = LocalDate.now();
        LocalDate birthday = LocalDate.parse(birthdayStr, DateTimeFormatter.ofPattern("yyyyMMdd"));

        // Subtracting the birth year from today's date leaves the raw year difference as the year,
        // for example 14 when today is 14 calendar years after the birth year.
        LocalDate age = now.minusYears(birthday.getYear());
        int levelAge = age.getYear();

        // If this year's birthday is still ahead, one year comes off, so a raw 14 with the
        // birthday not yet reached gives 13; on the birthday itself isAfter is false and 14
        // stands.
        if (birthday.plusYears(levelAge).isAfter(now)) {
            levelAge -= 1;
        }

        if (Application.isDebuggable) Log.d(TAG, "calcAmericanAge() : " + levelAge + " (birthday=" + birthday + ", now=" + now + ")");

        return levelAge;
    }
}
