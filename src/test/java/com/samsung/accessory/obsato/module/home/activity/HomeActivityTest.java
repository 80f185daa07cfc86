/*
 * Tests the home screen with paired, audio-connected fake earbuds. Setup waits until the core
 * service holds the earbuds' battery; teardown lets the pending tap unblock, then pauses, stops
 * and destroys the activity. The tests read the battery texts, lay out and tap the cards, and drag
 * the card list to collapse the app bar. They also tap search, and send FOTA broadcasts or set
 * lost-device preferences to raise dialogs. idle pumps the looper with real pauses, and texts
 * gathers every TextView's text under a view.
 */
package com.samsung.accessory.obsato.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;
import com.samsung.accessory.pearlmgr.R;

import pearl.BudsLogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen: its cards, search button, and the FOTA and lost-mode dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class HomeActivityTest {
    /**
     * Kept so teardown can pause, stop and destroy the same activity, and so the lost-device test
     * can pause and resume it.
     */
    ActivityController<HomeActivity> controller;
    HomeActivity activity;

    @Before
    public void open() throws Exception {
        // One process per phone, one per test here: the log manager of an earlier test's
        // Application is not registered with this one.
        BudsLogManager.instance = null;
        EarbudsLink.pair(RuntimeEnvironment.getApplication());
        // Idling between pairing and the audio connection lets tasks posted by pairing run first.
        idle();
        EarbudsLink.connectAudio(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // The screen asks the earbuds to connect; they answer with their status on their own thread.
        for (int i = 0; i < 100 && Application.getCoreService().getEarBudsInfo().batteryLeft == 0; i++) {
            idle();
        }
        // One more round lets the screen handle the status that just arrived before any test reads
        // it.
        idle();
    }

    @After
    public void close() {
        // A row tap blocks further taps until the main looper runs its unblock task.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        controller.pause().stop().destroy();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void showsEachEarbudsBattery() {
        // The primary text carries the left earbud with a trailing bullet separator, and the
        // secondary the right. Here they show 80 and 70 percent, the values the connected earbuds
        // reported.
        assertEquals("L 80% • ", ((TextView) activity.findViewById(R.id.text_battery_earbuds_primary)).getText().toString());
        assertEquals("R 70%", ((TextView) activity.findViewById(R.id.text_battery_earbuds_secondary)).getText().toString());
    }

    @Test
    public void cardsShowStateAndOpenTheirScreens() {
        RecyclerView cards = activity.mRecyclerView;
        // Robolectric does not lay out the list by itself; measuring and laying it out gives the
        // adapter room to bind the cards, so their text and rows can be found.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
        assertTrue(texts(cards).contains(activity.getString(R.string.noise_controls)));

        shadowOf(activity).clearNextStartedActivities();
        cards.findViewById(R.id.layout_item_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void dragOnTheCardsCollapsesTheAppBar() {
        AppBarLayout appBar = activity.mAppBarLayout;
        assertEquals(View.VISIBLE, activity.mToolbarContentLayout.getVisibility());
        assertEquals(0f, activity.mTitleLayout.getAlpha(), 0f);

        // A finger drags the card list 200dp up.
        int[] at = new int[2];
        activity.mRecyclerView.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // The finger starts at the horizontal centre and at 80% of the window height, which the
        // next check requires to be below the top of the card list.
        float x = window.getWidth() / 2f, y = window.getHeight() * 0.8f;
        assertTrue(y > at[1]);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 60 px apart and 50 ms apart, then the up event at 600 px above the start. At 3
        // px per dp, that is 200 dp.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, x, y - 600, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(appBar.getTotalScrollRange() > 0);
        // Fully collapsed means the top sits at minus the scroll range; for example, a range of
        // 300 gives a top of -300.
        assertEquals(-appBar.getTotalScrollRange(), appBar.getTop());
        // When the bar is collapsed, the toolbar content is fully faded out and the title is fully
        // shown.
        assertEquals(0f, activity.mToolbarContentLayout.getAlpha(), 0f);
        assertEquals(1f, activity.mTitleLayout.getAlpha(), 0f);
        assertEquals(View.VISIBLE, activity.mViewTitleFocus.getVisibility());
    }

    @Test
    public void searchButtonOpensSearch() {
        shadowOf(activity).clearNextStartedActivities();
        activity.searchButton.performClick();
        assertEquals(SearchResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emergencyFotaShowsUpdateDialog() throws Exception {
        activity.sendBroadcast(new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY"));
        idle();
        // The latest dialog is the last one shown, and the cast expects it to be an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.fota_miss_match_version_title)));
    }

    @Test
    public void fotaDoneShowsKeepCaseOpenDialog() throws Exception {
        // A fota_result of 1 is the case this test expects to end in the keep-the-case-open
        // dialog.
        activity.sendBroadcast(new Intent("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT").putExtra("fota_result", 1));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.keep_the_case_open)));
        // The auto update tip card's show time is expected to be set past the current time.
        assertTrue(Preferences.getLong("preference_tipcards.auto_update_fota_card_show_time", 0L) > System.currentTimeMillis());
    }

    @Test
    public void lostEarbudsShowNotice() throws Exception {
        String address = Application.getCoreService().getEarBudsInfo().address;
        Preferences.putBoolean("fmm_is_lost_device", true, address);
        Preferences.putBoolean("fmm_check_notice_lost_device", true, address);
        // Pausing and resuming runs the activity's resume path again with both lost-device flags
        // already set.
        controller.pause().resume();
        idle();
        AlertDialog dialog = null;
        // Several dialogs may have been shown; the last one that is still showing and contains the
        // lost notice text is kept.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && texts(shown.getWindow().getDecorView()).contains(activity.getString(R.string.alert_location_earbuds_lost))) {
                dialog = (AlertDialog) shown;
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The default is true, so the check passes only if tapping the positive button wrote false
        // for these earbuds' address.
        assertEquals(false, Preferences.getBoolean("fmm_check_notice_lost_device", true, address));
    }
}
