/*
 * Opens the home screen on connected earbuds before each test and closes it afterwards. Each test
 * then works the card list: it finds views in the RecyclerView, clicks them, and checks what the
 * earbuds receive, which activity starts and what preferences hold. The cards are measured and
 * laid out by hand at 1080 px wide, because an unlaid RecyclerView attaches no rows for
 * findViewById to reach. Tests that change state lay the cards out again. clickBlocked is reset
 * before and after each test because it is static and a click can leave it set.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.core.service.FotaManager;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;
import com.samsung.accessory.pearlmgr.R;

import com.samsung.android.fotaagent.ProcessFOTA;

import earbuds.Earbuds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home screen's cards, connected to the earbuds stand-in: each shows its state and acts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class HomeCardsTest {
    /**
     * Set in openHome and used by every test.
     */
    Earbuds earbuds;
    /**
     * Kept so that closeHome can take the same activity through pause, stop and destroy.
     */
    ActivityController<HomeActivity> controller;
    HomeActivity home;
    RecyclerView cards;

    @Before
    public void openHome() throws Exception {
        OnSingleClickListener.clickBlocked = false;
        earbuds = ConnectedEarbuds.connect();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Lets the connection's first messages arrive, so the cards are laid out showing the
        // connected state.
        ConnectedEarbuds.idle();
        cards = home.mRecyclerView;
        layoutCards();
        // Drops whatever home started while opening, so nextStarted() returns only what a test's
        // own click started.
        shadowOf(home).clearNextStartedActivities();
    }

    void layoutCards() {
        // Exactly 1080 wide and at most 20000 tall: tall enough that every card gets laid out, not
        // only the first screenful.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
    }

    @After
    public void closeHome() throws Exception {
        // Lets pending earbud traffic finish before the activity is destroyed.
        ConnectedEarbuds.idle();
        controller.pause().stop().destroy();
        OnSingleClickListener.clickBlocked = false;
    }

    Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void noiseControlsCardSendsTheModeTheBarIsMovedTo() throws Exception {
        SeekBar bar = cards.findViewById(R.id.seekbar_noise_controls);
        // The bar starts at stop 0.
        assertEquals(0, bar.getProgress());
        // The wearer drags the bar to its middle stop, noise reduction.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 1, true);
        // The message with id 120 carries the chosen stop, 1, as its first byte.
        assertEquals(1, earbuds.await((byte) 120, 2000)[0]);
    }

    @Test
    public void touchControlCardShowsTheGesturesAndLocksTheTouchpad() throws Exception {
        // The earbuds report every gesture off: the card turns single tap and touch and hold back on.
        assertEquals(home.getString(R.string.tips_single_tap) + ", " + home.getString(R.string.settings_touchpad_option_menu),
                ((TextView) cards.findViewById(R.id.text_touch_controls_desc)).getText().toString());
        // Empties the received list so that await returns the switch's message, not one sent while
        // opening.
        earbuds.received.clear();
        cards.findViewById(R.id.layout_switch_touch_controls).performClick();
        // The switch sends id -112 with first byte 1.
        assertEquals(1, earbuds.await((byte) -112, 2000)[0]);
        // The row itself, outside the switch, opens the touch controls screen.
        cards.findViewById(R.id.layout_touch_controls).performClick();
        assertEquals(TouchControlsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuCardOpensFindMyEarbudsAndTips() throws Exception {
        View tipsRow = cards.findViewById(R.id.layout_item_tips_and_manual);
        cards.findViewById(R.id.layout_item_find_my_earbuds).performClick();
        assertEquals(FindMyEarbudsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second tap within half a second is dropped.
        ConnectedEarbuds.idle();
        tipsRow.performClick();
        // The tips row opens the manual at idpage 2; 0 is only the fallback if the extra were
        // absent.
        Intent tips = nextStarted();
        assertEquals(TipsAndUserManualActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals(2, tips.getIntExtra("idpage", 0));
    }

    @Test
    public void firstTipOpensTheTipsOnce() {
        View tip = cards.findViewById(R.id.main_tips_pager);
        // The first tip page shows the out-of-box tip text.
        assertEquals(home.getString(R.string.oobe_tip_card_desc), ((TextView) tip.findViewById(R.id.text_description)).getText().toString());
        tip.findViewById(R.id.text_action).performClick();
        assertEquals(TipsAndUserManualActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The show-again flag is stored per last-launched device and turns false after one use;
        // true is the default, so an unset key would fail the check.
        assertFalse(Preferences.getBoolean("preference_tipcards.oobe_card_show_again", true, UhmFwUtil.getLastLaunchDeviceId()));
    }

    @Test
    public void disconnectedEarbudsDimTheCardsAndOfferToConnect() throws Exception {
        // Connection changes arrive asynchronously: up to 50 idle rounds wait until the core
        // service no longer reports a connection.
        earbuds.disconnect();
        for (int i = 0; i < 50 && Application.getCoreService().isConnected(); i++) {
            ConnectedEarbuds.idle();
        }
        // Laid out again so the card views reflect the disconnected state before they are checked.
        layoutCards();
        assertEquals(home.getString(R.string.your_earbuds_are_t_connected_to_your_phone), home.mAppBarDescription.getText().toString());
        assertEquals(home.getString(R.string.connect), home.mAppBarButtonText.getText().toString());
        assertFalse(cards.findViewById(R.id.switch_touch_controls).isEnabled());
        // Connect: the earbuds answer again and their battery comes back.
        home.mAppBarButtonLayout.performClick();
        // After Connect, up to 50 rounds wait for the extended status to be ready.
        for (int i = 0; i < 50 && !Application.getCoreService().isExtendedStatusReady(); i++) {
            ConnectedEarbuds.idle();
        }
        // With the earbuds back, the app bar button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.layout_button_app_bar).getVisibility());
    }

    @Test
    public void findTipOpensTheFindAppAtTheseEarbudsOnce() {
        // Installs the find app at version 1.1.0, so the tip pointing to it is offered as the
        // second page.
        PackageInfo find = new PackageInfo();
        find.packageName = "com.samsung.android.app.find";
        find.versionName = "1.1.0";
        shadowOf(home.getPackageManager()).installPackage(find);
        ViewPager2 tips = cards.findViewById(R.id.main_tips_pager);
        // Jumps to page 1 without animation, then lays out again so that page is bound.
        tips.setCurrentItem(1, false);
        layoutCards();
        // ViewPager2 holds its pages in an inner RecyclerView at child 0, and the page at position
        // 1 is read from its layout manager.
        View page = ((RecyclerView) tips.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        assertEquals(home.getString(R.string.if_you_lose_your_earbuds, home.getString(R.string.smartthings_find)),
                ((TextView) page.findViewById(R.id.text_description)).getText().toString());
        page.findViewById(R.id.text_action).performClick();
        // The deep link names these earbuds by their address.
        assertEquals("samsungfind://open.samsung.find?target_device=wearable&target_address=" + EarbudsLink.ADDRESS, nextStarted().getDataString());
        // needToShow is false afterwards, so the tip is offered only once.
        assertFalse(CardSmartThingsFind.needToShow());
    }

    @Test
    public void anUpdateFromTheAgentShowsUpdateOnTheAppBarAndTheMenu() throws Exception {
        // A badge count of 1 is broadcast the same way the update agent reports one.
        home.sendBroadcast(new Intent(FotaManager.FOTA_BADGECOUNT).putExtra("badge_count", 1));
        ConnectedEarbuds.idle();
        // Home is paused and resumed after the broadcast, and the badge is checked only after
        // that.
        controller.pause().resume();
        ConnectedEarbuds.idle();
        layoutCards();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.badge_fota_notification).getVisibility());
        assertEquals(home.getString(R.string.update), home.mAppBarButtonText.getText().toString());
        // The agent's static foreground request count is read before the click; the Update button
        // must add exactly one.
        int requests = ProcessFOTA.foregroundRequests;
        home.mAppBarButtonLayout.performClick();
        assertEquals(requests + 1, ProcessFOTA.foregroundRequests);
    }
}
