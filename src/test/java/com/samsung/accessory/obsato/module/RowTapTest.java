/*
 * Taps settings rows the way a finger would, through the window's touch dispatch on a screen fixed
 * at phone size, so a row that is hidden, has no size or lies below the screen fails its assertion
 * instead of being clicked directly. tap(View) lays the root view out at the display's pixel size,
 * checks the target with assertShown, sends a down and an up at the target's centre, then lets the
 * earbuds link catch up. tapAndOpened adds reading which activity the tap started. The static
 * OnSingleClickListener.clickBlocked flag is shared by every tap and every test, so it is cleared
 * before each tap and again after each test.
 */
package com.samsung.accessory.obsato.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity;
import com.samsung.accessory.obsato.module.mainmenu.CustomizeSoundActivity;
import com.samsung.accessory.obsato.module.mainmenu.GamingModeActivity;
import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.obsato.module.mainmenu.NoiseControlsWithOneEarBudActivity;
import com.samsung.accessory.obsato.module.mainmenu.SoundDetectActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchAndHoldActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;
import com.samsung.accessory.pearlmgr.R;

import app.listeners2.OnSingleClickListener;

import earbuds.Earbuds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Settings rows as laid out at phone size: a tap on the row opens its screen or turns its setting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class, qualifiers = "w411dp-h891dp-xxhdpi")
public class RowTapTest {
    /**
     * Runs after each test so a click accepted near the end cannot leave the shared static flag
     * set for whichever test class runs next.
     */
    @After
    public void unblockClicks() {
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        // Gives every data source an empty MediaInfo, so a screen that prepares a sound in
        // Robolectric's ShadowMediaPlayer finds info for it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Connects before any screen is built, so each screen is set up with the earbuds already
        // present.
        ConnectedEarbuds.connect();
        HearingEnhancementsActivity hearing = Robolectric.buildActivity(HearingEnhancementsActivity.class).setup().get();
        assertEquals(NoiseControlsWithOneEarBudActivity.class.getName(), tapAndOpened(hearing, R.id.layout_noise_controls_with_one_earbud));
        assertEquals(CustomizeSoundActivity.class.getName(), tapAndOpened(hearing, R.id.layout_customize_sound));
        // Gaming mode is offered on the maker's own phones.
        String manufacturer = Build.MANUFACTURER;
        // Set before LabsActivity is built, because the gaming mode row has to be on the screen
        // when it is tapped.
        ShadowBuild.setManufacturer("samsung");
        LabsActivity labs = Robolectric.buildActivity(LabsActivity.class).setup().get();
        assertEquals(GamingModeActivity.class.getName(), tapAndOpened(labs, R.id.layout_game_mode_switch));
        // Puts the runner's manufacturer back for the rest of this test.
        ShadowBuild.setManufacturer(manufacturer);
        // Touch and hold opens once touch controls are on.
        TouchControlsActivity touch = Robolectric.buildActivity(TouchControlsActivity.class).setup().get();
        // Taps only when touch controls are off; a tap on a bar that is already on would turn them
        // off, and the touch and hold row would then not open.
        if (!touch.settings.touchControls) {
            tap(touch, R.id.switch_bar);
        }
        assertEquals(TouchAndHoldActivity.class.getName(), tapAndOpened(touch, R.id.layout_touch_and_hold_switch));
    }

    @Test
    public void switchRowsSendTheirSettings() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Earbuds earbuds = ConnectedEarbuds.connect();
        HearingEnhancementsActivity hearing = Robolectric.buildActivity(HearingEnhancementsActivity.class).setup().get();
        // The expected byte is the opposite of the switch before the tap: a switch that starts
        // unchecked expects {1}.
        boolean one = !hearing.oneEarbudSwitch.isChecked();
        tap(hearing, R.id.layout_noise_controls_with_one_earbud_switch);
        assertArrayEquals(new byte[] {(byte) (one ? 1 : 0)}, earbuds.await((byte) 111, 2000));
    }

    @Test
    public void soundDetectShowsItsThreeOptions() throws Exception {
        ConnectedEarbuds.connect();
        SoundDetectActivity activity = Robolectric.buildActivity(SoundDetectActivity.class).setup().get();
        // Turns sound detect on first; the option rows are checked only in that state.
        tap(activity, R.id.switch_bar);
        ViewGroup options = activity.findViewById(R.id.layout_sound_detect_option);
        // Exactly three option rows, each titled from optionTitles in the same order and each
        // fully on screen.
        assertEquals(3, options.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView title = options.getChildAt(i).findViewById(R.id.text_switch_option);
            assertEquals(activity.getString(SoundDetectActivity.optionTitles[i]), title.getText().toString());
            assertShown(title);
        }
        // Taps the middle row itself, not its switch, so the row has to forward the tap to the
        // switch and to the service's setting.
        tap(options.getChildAt(1));
        assertTrue(((SwitchCompat) options.getChildAt(1).findViewById(R.id.switch_cb)).isChecked());
        assertTrue(Application.coreService.deviceSettings.soundDetectMode2);
    }

    /**
     * Returns the started activity's class name; if the tap starts nothing, the null intent ends
     * the test with an exception.
     */
    static String tapAndOpened(Activity activity, int id) throws InterruptedException {
        tap(activity, id);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    /** Lays the window out and taps the middle of the view through the window's touch dispatch. */
    static void tap(View view) throws InterruptedException {
        // Works on the root view, so the window coordinates from getLocationInWindow are the ones
        // dispatchTouchEvent expects.
        View root = view.getRootView();
        layOut(root);
        // Fails here, before any event is sent, if the view is not fully laid out on screen.
        int[] at = assertShown(view);
        // Aims at the centre: a row at window position (0, 600) that is 1233 by 150 pixels gets x
        // 616.5 and y 675.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // A user's taps come further apart than the 500 ms that one accepted click blocks the next
        // (its unblocking task is posted to the first test's looper).
        OnSingleClickListener.clickBlocked = false;
        // Both events share this down time, and the up comes 50 ms later, well short of a long
        // press, so the pair counts as a click.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the work the click started, such as messages to the earbuds, run before the caller
        // checks the results.
        ConnectedEarbuds.idle();
    }

    /** Lays the window out at the phone's size. */
    static void layOut(View root) {
        DisplayMetrics display = root.getResources().getDisplayMetrics();
        // With the w411dp-h891dp-xxhdpi qualifiers at three pixels per dp, the display is 1233 by
        // 2673 pixels, and the root is forced to exactly that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
    }

    /** The view as laid out: shown, with a size, and on the screen; returns where it is. */
    static int[] assertShown(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Checks only the vertical bounds against the screen height; a view with its top at y 2600
        // and a height of 150 fails because 2750 exceeds 2673.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0
                && at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels);
        return at;
    }
}
