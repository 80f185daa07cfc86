/*
 * Checks which screen the home menu's find row starts, with and without the find apps installed.
 * tapFindRow connects the fake earbuds and opens home, then lays out the card list by hand so its
 * rows exist. It returns the intent that tapping the row started. The first test installs the find
 * app, the fmm package with its wearable program flag, and the FinderProvider content provider
 * before tapping; the second installs nothing.
 */
package com.samsung.accessory.obsato.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.pearlmgr.R;

import host.FinderProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pearl.BudsLogManager;

/** With the find app set up for these earbuds, the home menu's find row opens the find app's device list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class SamsungFindUtilTest {
    @Before
    public void freshProcess() {
        BudsLogManager.instance = null;
        // A block left by an earlier test's tap would otherwise swallow this test's tap.
        OnSingleClickListener.clickBlocked = false;
    }

    /** The tap blocks further taps until the main looper unblocks them: not into the next test. */
    @After
    public void unblockTaps() {
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void findRowOpensTheFindAppsDevices() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo find = new PackageInfo();
        find.packageName = "com.samsung.android.app.find";
        find.versionName = "1.0.5";
        shadowOf(app.getPackageManager()).installPackage(find);
        PackageInfo fmm = new PackageInfo();
        fmm.packageName = "com.samsung.android.fmm";
        fmm.applicationInfo = new ApplicationInfo();
        fmm.applicationInfo.packageName = fmm.packageName;
        fmm.applicationInfo.metaData = new Bundle();
        // The flag lives in the application's meta-data, so fmm needs an ApplicationInfo and a
        // bundle, unlike the find package above.
        fmm.applicationInfo.metaData.putBoolean("com.samsung.android.fmm.supportWearableProgram", true);
        shadowOf(app.getPackageManager()).installPackage(fmm);
        // Registers FinderProvider under its authority, so queries the app makes to that authority
        // reach it.
        Robolectric.setupContentProvider(FinderProvider.class, FinderProvider.AUTHORITY);

        Intent started = tapFindRow();
        assertEquals("com.samsung.android.app.find.action.DEVICES", started.getAction());
        assertEquals("com.samsung.android.app.find.SplashActivity", started.getComponent().getClassName());
    }

    /** Without the find app the row opens the app's own ring screen. */
    @Test
    public void withoutTheFindAppTheRowOpensRinging() throws Exception {
        assertEquals(FindMyEarbudsActivity.class.getName(), tapFindRow().getComponent().getClassName());
    }

    static Intent tapFindRow() throws Exception {
        // Both tests share this path, so each connects the earbuds itself before home opens.
        EarbudsLink.connect(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Advances the looper clock one second, so tasks posted during setup, delayed ones
        // included, run before the cards are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView cards = home.mRecyclerView;
        // Robolectric does not lay out the list by itself. Measuring it exactly 1080 px wide and
        // at most 20000 px tall, then laying it out at that size, gives the adapter room to bind
        // rows, so the find row can be found by id.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
        // Drops the activities home started while setting up, so the returned intent is the one
        // the row tap started.
        shadowOf(home).clearNextStartedActivities();
        cards.findViewById(R.id.layout_item_find_my_earbuds).performClick();
        return shadowOf(home).getNextStartedActivity();
    }
}
