/*
 * Shows and edits the per-app settings for reading notifications aloud, for the package named by
 * the "appPackageName" intent extra. onCreate reads that extra, and onStart looks the package up
 * in NotificationCache, binds the header, the allow switch, the read-out radio rows and the repeat
 * row, and attaches their listeners. onResume then adjusts the layout for the "incoming call"
 * entry depending on whether it is synced with call settings, and sets the switch's focusability
 * from the TalkBack state. The paused flag links the two: after a pause, onStart skips rebinding
 * and onResume clears the flag.
 */
package com.samsung.accessory.obsato.module.notification;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import util.AppUtils;

import app.notification.NotificationItem;
import app.notification.NotificationConstants;
import app.notification.NotificationCache;
import app.notification.NotificationUtil;

import app.listeners.AppHelper;
import app.listeners.CheckChangeListener;
import app.listeners.ActionClickListener;
import app.listeners.ClickableLinkSpan;

import java.util.ArrayList;

import app.listeners2.DropdownListPopup;

import app.base.ConnectionActivity;

import app.notification.list.NotificationDetailClickListener;

import util.ArrayFactory;

import logging.AppLog;

public class NotificationDetailActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_NotificationDetailActivity";

    /**
     * Holds this same instance; methods use it wherever a Context is needed.
     */
    public NotificationDetailActivity activity = null;

    public String appPackageName = null;
    public String appName = null;
    public Drawable appIcon = null;

    public SwitchCompat allowNotificationsSwitch;
    public TextView repeatSettingsSubtext;

    /**
     * Full list from NotificationCache; matchedIndex records the position of the first entry whose
     * packageName equals appPackageName, and stays 0 when nothing matches.
     */
    public ArrayList<NotificationItem> notificationList;
    public boolean notificationAllowed = false;

    /**
     * Set in onPause and cleared in onResume, so a stop/start cycle after a pause makes onStart
     * return before rebinding views, which keep their earlier state.
     */
    public boolean paused = false;
    public boolean entryFlag = false;
    public int matchedIndex = 0;

    public static final int DEFAULT_VALUE;

    public TextView incomingCallGuideView;
    public DropdownListPopup tooltip;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The reference is cleared after dismissing, so a later configuration change skips this
        // block.
        if (tooltip != null) {
            PopupWindow popupWindow = tooltip.popupWindow;
            AppHelper.checkNotNullNpe(popupWindow);
            popupWindow.dismiss();
            tooltip = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_notifications_detail);

        activity = this;
        Intent i = getIntent();
        // Must be non-null: onStart, onResume and the helper methods call equals on it without a
        // null check.
        appPackageName = i.getStringExtra("appPackageName");

        AppLog.d(TAG, "pn = " + appPackageName);
        Toolbar mToolbar = findViewById(IdRes.toolbar);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(
                activity.getString(StringRes.app_notification_to_read_aloud));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, "onDestroy()");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.d(TAG, "onPause()");
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.d(TAG, "onResume()");
        paused = false;

        d_2.b1("670");

        int type;
        String t1 = NotificationUtil.TAG;
        String constant = NotificationConstants.TAG;

        // Gives 1 for an ordinary app, 3 for "incoming call" synced with call settings, and 2 for
        // "incoming call" not synced; the switch works on ArrayFactory.ordinal of that value.
        if(!appPackageName.equals("incoming call")) {
            type = 1;
        } else if(NotificationUtil.isSyncedWithCallSettings()) {
            type = 3;
        } else {
            type = 2;
        }

        switch(ArrayFactory.ordinal(type)) {
            case 0: {
                // do nothing
                break;
            }
            case 1: {
                // Relies on notificationAllowed and allowNotificationsSwitch already being set by
                // onStart, which the Android lifecycle runs before onResume.
                findViewById(IdRes.repeat_settings_layout).setVisibility(notificationAllowed ? View.VISIBLE : View.GONE);
                break;
            }
            // Has no break, so after disabling the controls and showing the guide view it
            // continues into the default block, which fills that view with its link text.
            case 2: {
                allowNotificationsSwitch.setEnabled(false);
                findViewById(IdRes.repeat_settings_layout).setVisibility(View.GONE);
                findViewById(IdRes.read_notification_aloud_text).setEnabled(false);
                findViewById(IdRes.allow_notification_layout).setEnabled(false);
                findViewById(IdRes.detail_settings_layout).setVisibility(View.GONE);
                findViewById(IdRes.incoming_call_guide_view).setVisibility(View.VISIBLE);
            }
            default: {
                String value = getString(StringRes.synced_with_call_settings_string);
                String text2 = getString(StringRes.read_caller_names_aloud);
                // Inserts the caller-names label into the synced-with-call-settings sentence; the
                // resulting text must contain text2, otherwise indexOf returns -1 and setSpan
                // rejects the range.
                String text = String.format(value, new Object[]{text2});
                SpannableString ss = new SpannableString(text);

                int startPos = text.indexOf(text2);

                ClickableLinkSpan cls = new ClickableLinkSpan(this, 1);
                // Flag 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the span covers exactly the
                // inserted label, from startPos to startPos plus its length, and
                // LinkMovementMethod below makes it respond to taps.
                ss.setSpan(cls, text.indexOf(text2), startPos + text2.length(), 0x21);
                this.incomingCallGuideView = findViewById(IdRes.incoming_call_guide_view);
                this.incomingCallGuideView.setText(ss);
                this.incomingCallGuideView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
        }

        // Reloads the stored allow state for the call entry on each resume, since onStart is
        // skipped after a pause.
        if (appPackageName.equals("incoming call")) {
            allowNotificationsSwitch.setChecked(NotificationUtil.isNotificationAllowed(appPackageName));
        }
        boolean isTalkbackEnable = AppUtils.isTalkBackEnabled();

        // With TalkBack on, the switch itself takes neither focus nor taps, leaving the enclosing
        // allow_notification_layout row, which has its own click listener, as the target.
        if (!isTalkbackEnable) {
            allowNotificationsSwitch.setFocusable(true);
            allowNotificationsSwitch.setClickable(true);
        } else {
            allowNotificationsSwitch.setFocusable(false);
            allowNotificationsSwitch.setClickable(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.d(TAG, "onStart()");

        if (paused) {
            return;
        }

        Context context = activity;
        NotificationCache notificationCache = NotificationCache.getInstance(context);
        notificationList = notificationCache.getItems();

        // Stops at the first match; when no entry matches, appName and appIcon stay null and the
        // header image and text are not set.
        for (int i = 0; i < notificationList.size(); i++) {
            NotificationItem item = notificationList.get(i);
            if (item.packageName.equals(appPackageName)) {
                appName = item.appName;
                context = activity;
                boolean allow = item.entryFlag;
                int iconId = item.iconId;
                appIcon = NotificationCache.getAppIcon(context, item.packageName, allow, iconId);
                matchedIndex = i;
                entryFlag = item.entryFlag;
                break;
            }
        }

        // The icon layout keeps its background only when the matched entry's entryFlag is false
        // and the package is neither "incoming call" nor "missed call"; in every other case it is
        // cleared.
        if (!entryFlag) {
            String constant = NotificationConstants.TAG;

            if (appPackageName.equals("incoming call") || appPackageName.equals("missed call")) {
                (findViewById(IdRes.app_icon_layout)).setBackground((Drawable) null);
            }
        } else {
            (findViewById(IdRes.app_icon_layout)).setBackground((Drawable) null);
        }

        notificationAllowed = NotificationUtil.isNotificationAllowed(appPackageName);

        if (appIcon != null && appName != null) {
            ((ImageView) findViewById(IdRes.app_icon_image)).setImageDrawable(appIcon);
            ((TextView) findViewById(IdRes.app_icon_text)).setText(appName);
        }

        findViewById(IdRes.app_icon_layout).setOnClickListener(new ActionClickListener(17, this));
        allowNotificationsSwitch = findViewById(IdRes.allow_notifications_switch);
        allowNotificationsSwitch.setChecked(notificationAllowed);
        allowNotificationsSwitch.setOnCheckedChangeListener(new CheckChangeListener(3, this));
        // Each clickable area gets its own NotificationDetailClickListener index, 0 through 4, so
        // one listener class can tell the switch, both radio rows, the allow row and the repeat
        // row apart.
        allowNotificationsSwitch.setOnClickListener(new NotificationDetailClickListener(this, 0));

        int visibility = notificationAllowed ? View.VISIBLE : View.GONE;
        setDetailSettingsVisibility(visibility);

        findViewById(IdRes.detail_settings_sub_layout1).setOnClickListener(new NotificationDetailClickListener(this, 1));
        findViewById(IdRes.detail_settings_sub_layout2).setOnClickListener(new NotificationDetailClickListener(this, 2));

        String constant = NotificationConstants.TAG;
        // A stored type of "summary" selects the first radio row and any other value selects the
        // second; updateReadOutMode also writes that same type back through setReadOutType.
        boolean allowNotification = NotificationUtil.getReadOutType(appPackageName).equals("summary");
        updateReadOutMode(allowNotification);

        findViewById(IdRes.allow_notification_layout).setOnClickListener(new NotificationDetailClickListener(this, 3));
        repeatSettingsSubtext = findViewById(IdRes.repeat_settings_subtext);

        int stringId;
        // Defaults to true, so with no stored preference the subtext reads repeat_once rather than
        // do_not_repeat.
        boolean allow = AppHelper.getBooleanForCurrentDevice("preference_notification." + "call_repeat", true);
        Resources res;
        if (allow) {
            res = getResources();
            stringId = StringRes.repeat_once;
        } else {
            res = getResources();
            stringId = StringRes.do_not_repeat;
        }

        String repeatString = res.getString(stringId);
        repeatSettingsSubtext.setText(repeatString);

        findViewById(IdRes.repeat_settings_layout).setOnClickListener(new NotificationDetailClickListener(this, 4));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calls d_2.a1 with the same "670" argument that onResume passes to d_2.b1, then closes
        // the activity.
        d_2.a1("1000", "670", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Keeps both radio rows mutually exclusive, sets their accessibility text, and saves the
     * choice. For example, isSummary true checks radio1 with the description selected text + " " +
     * details01 text + " " + radio_button text, while radio2 gets the not_selected version of its
     * own description.
     */
    public void updateReadOutMode(boolean isSummary) {
        String selectedDescription;
        String postfix;
        ((RadioButton) findViewById(IdRes.read_out_notification_radio1)).setChecked(isSummary);
        selectedDescription = isSummary ? getString(StringRes.selected) : getString(StringRes.not_selected);
        selectedDescription = selectedDescription + " ";
        postfix = getString(StringRes.voice_notification_details01);
        selectedDescription = selectedDescription + postfix;
        selectedDescription = selectedDescription + " ";
        postfix = getString(StringRes.radio_button);
        selectedDescription = selectedDescription + postfix;
        findViewById(IdRes.detail_settings_sub_layout1).setContentDescription(selectedDescription);
        boolean selected = !isSummary;
        ((RadioButton) findViewById(IdRes.read_out_notification_radio2)).setChecked(selected);
        selectedDescription = selected ? getString(StringRes.selected) : getString(StringRes.not_selected);
        selectedDescription = selectedDescription + " ";
        postfix = getString(StringRes.voice_notification_details02);
        selectedDescription = selectedDescription + postfix;
        selectedDescription = selectedDescription + " ";
        postfix = getString(StringRes.radio_button);
        selectedDescription = selectedDescription + postfix;
        findViewById(IdRes.detail_settings_sub_layout2).setContentDescription(selectedDescription);
        // Persists "summary" or "detail" for this package, so the next onStart restores the same
        // radio selection.
        String readType = isSummary ? "summary" : "detail";
        String constant = NotificationConstants.TAG;
        NotificationUtil.setReadOutType(appPackageName, readType);

        // Only for supported apps, builds "<package>;b" for summary or "<package>;a" for detail
        // and passes it to d_2.a1; d_2.q1 receives the opposite letter, "a" for summary and "b"
        // for detail.
        if (NotificationUtil.isSupportedApp(appPackageName)) {
            selectedDescription = appPackageName;
            selectedDescription = selectedDescription + ";";
            postfix = isSummary ? "b" : "a";
            selectedDescription = selectedDescription + postfix;
            d_2.a1("6656", "670", null, selectedDescription);
            String value = isSummary ? "a" : "b";
            d_2.q1("6661", value);
        }
    }

    public void setDetailSettingsVisibility(int visibility) {
        String str = NotificationConstants.TAG;
        boolean flag = appPackageName.equals("incoming call");
        // Leaves the layout untouched for the synced call entry, so the hidden state set in
        // onResume is not undone when onStart or the listeners call this method.
        if (flag && NotificationUtil.isSyncedWithCallSettings()) {
            return;
        }
        (findViewById(IdRes.detail_settings_layout)).setVisibility(visibility);
        (findViewById(IdRes.detali_framelayout)).setVisibility(visibility);

        // The repeat row is shown only for "incoming call" with details visible; for every other
        // package, or when hiding, it is set to GONE.
        if (visibility == View.VISIBLE && appPackageName.equals("incoming call")) {
            findViewById(IdRes.repeat_settings_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(IdRes.repeat_settings_layout).setVisibility(View.GONE);
        }
    }
}
