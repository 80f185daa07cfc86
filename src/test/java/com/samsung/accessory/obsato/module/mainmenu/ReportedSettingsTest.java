/*
 * Each test connects the simulated earbuds, may inject an extended-status report of offset and
 * value pairs, opens a screen and either reads its controls or taps one. tap and level clear the
 * earbuds' received log, run the action, let queued work finish with idle, then wait for the frame
 * under one opcode, so each check sees only the frame that action caused. Feature flags some
 * screens need go into the shared FeatureManager and come out in finally, so later tests see the
 * default set.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calibration.EqualizerBandHolder;
import app.controller.PearlController;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import fota.FotaUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Each settings screen shows what the earbuds report in their extended status, and a change the
 * user makes there goes to the earbuds as the right frame and value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class ReportedSettingsTest {
    /**
     * Set afresh by connect before each test; report, tap and level all act on it.
     */
    private Earbuds earbuds;

    /**
     * Runs before each test, so every test starts from a newly connected link.
     */
    @Before
    public void connect() throws Exception {
        earbuds = ConnectedEarbuds.connect();
    }

    @Test
    public void equalizerPresetIsSentAndShownWhenReopened() throws Exception {
        // Opcodes are passed as ints and narrowed to a byte in tap, so -122 is the byte 0x86; the
        // dynamic button's frame carries 3.
        assertArrayEquals(new byte[] {3}, tap(open(EqualizerActivity.class).findViewById(R.id.btn_dynamic), -122));
        // A second, new screen is opened, so the description and band come from what was kept
        // after the tap, not from the first screen's own state.
        EqualizerActivity screen = open(EqualizerActivity.class);
        assertEquals(screen.getString(R.string.equalizer_sound_dynamic_decs), screen.descriptionText.getText().toString());
        // the dynamic preset's first band: gain 2, shown as 12
        assertEquals(12, ((EqualizerBandHolder) screen.bands.get(0)).seekBar.getProgress());
    }

    @Test
    public void customizedAmbientSoundShowsTheReportAndSendsItWithTheSwitch() throws Exception {
        // on, left 2 and right 1, tone 3, conversation boost on, noise reduction 4
        report(28, 1, 30, 0x21, 31, 3, 36, 1, 37, 4);
        CustomizeSoundActivity screen = open(CustomizeSoundActivity.class);
        assertTrue(screen.switchBar.isChecked());
        assertEquals(2, screen.leftSeekBar.getProgress());
        assertEquals(1, screen.rightSeekBar.getProgress());
        assertEquals(3, screen.toneSeekBar.getProgress());
        assertEquals(4, screen.noiseReductionSeekBar.getProgress());
        // The switch frame carries the whole set: switch state, left, right, tone, conversation
        // boost and noise reduction. The first byte is 0 because the tap turns the reported
        // on-state off, and offset 30's 0x21 comes back split as left 2 and right 1.
        assertArrayEquals(new byte[] {0, 2, 1, 3, 1, 4}, tap(screen.switchBar, -126));
    }

    @Test
    public void noiseControlWithOneEarbudSwitchesOffAndFollowsTheReport() throws Exception {
        // on (the earbuds send 0 for on)
        report(19, 0);
        NoiseControlsWithOneEarBudActivity screen = open(NoiseControlsWithOneEarBudActivity.class);
        assertTrue(screen.mSwitchBar.isChecked());
        // Tapping the checked switch sends 0, so the outgoing byte uses 1 for on, the reverse of
        // the reported one.
        assertArrayEquals(new byte[] {0}, tap(screen.mSwitchBar, 111));
        // Offset 19 is reported as on again and offset 28 turns customized sound on, the two
        // states the hearing enhancements screen reads below.
        report(19, 0, 28, 1);
        // Robolectric's shadow player fails on a data source it has no media info for, so a
        // provider for any source is set before opening the screen.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        HearingEnhancementsActivity enhancements = open(HearingEnhancementsActivity.class);
        assertTrue(enhancements.oneEarbudSwitch.isChecked());
        assertTrue(enhancements.customizeSoundSwitch.isChecked());
        assertArrayEquals(new byte[] {0}, tap(enhancements.oneEarbudSwitch, 111));
    }

    @Test
    public void ambientSoundDuringCallsShowsTheReportAndSwitchesOff() throws Exception {
        report(22, 1);
        AmbientDuringCallsActivity screen = open(AmbientDuringCallsActivity.class);
        assertTrue(screen.switchBar.isChecked());
        // The reported 1 shows the switch checked, and turning it off sends 0 under opcode -117.
        assertArrayEquals(new byte[] {0}, tap(screen.switchBar, -117));
    }

    @Test
    public void touchControlsSwitchKeepsTheReportedGestures() throws Exception {
        // touch controls on, only touch and hold during calls
        report(10, 0x80 | 0x20);
        // home's touch card shows the call gesture and sends nothing
        RecyclerView cards = open(HomeActivity.class).mRecyclerView;
        // The list is measured at 1080 wide and up to 20000 tall, then laid out, so the adapter
        // binds its cards, including the touch card read below.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
        ConnectedEarbuds.idle();
        // Binding the touch card must only show the report; no touch-controls frame under -112 may
        // go out.
        assertFalse(earbuds.received.contains((byte) -112));
        // With tap off and only touch and hold during calls on, the card's description is the call
        // controls string.
        assertEquals(cards.getContext().getString(R.string.call_controls), ((TextView) cards.findViewById(R.id.text_touch_controls_desc)).getText().toString());
        TouchControlsActivity screen = open(TouchControlsActivity.class);
        assertTrue(screen.switchBar.isChecked());
        assertTrue(screen.switchForCallsTouchAndHold.isChecked());
        assertFalse(screen.switchTap.isChecked());
        // Turning the switch off is checked byte for byte against the seven-byte frame the
        // reported 0xA0 (0x80 | 0x20) status leads to.
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 1}, tap(screen.switchBar, -112));
    }

    @Test
    public void findMutesEachEarbudAndTheIconsFollow() throws Exception {
        FindMyEarbudsActivity screen = open(FindMyEarbudsActivity.class);
        // Each frame is left mute, then right mute: muting left gives 1, 0, and muting right then
        // keeps left muted, giving 1, 1.
        assertArrayEquals(new byte[] {1, 0}, tap(screen.buttonMuteLeft, -94));
        assertArrayEquals(new byte[] {1, 1}, tap(screen.buttonMuteRight, -94));
        assertTrue(screen.imageMuteRight.isSelected());
        // The left icon also toggles: tapping it unmutes left only, giving 0, 1, and the icons'
        // selected state follows the last frame.
        assertArrayEquals(new byte[] {0, 1}, tap(screen.imageMuteLeft, -94));
        assertFalse(screen.imageMuteLeft.isSelected());
        assertTrue(screen.imageMuteRight.isSelected());
    }

    @Test
    public void headTrackingShowsTheReportAndItsRowSendsTheChange() throws Exception {
        // FeatureManager is one instance shared by every test in the run, so the flag is removed
        // in finally even when an assertion fails.
        FeatureManager.getInstance().features.add(Feature.HEAD_TRACKING_ON_OFF);
        try {
            // spatial audio on, head tracking on
            report(9, 1, 35, 1, 42, 1);
            SpatialAudioActivity screen = open(SpatialAudioActivity.class);
            assertTrue(screen.switchBar.isChecked());
            assertTrue(screen.headTrackingSwitch.isChecked());
            // The tap goes to the row, not the switch, and the frame under 124 keeps 1 in its
            // first byte while the second drops to 0.
            assertArrayEquals(new byte[] {1, 0}, tap(screen.headTrackingLayout, 124));
            // A newly opened screen shows head tracking off, so the change outlives the screen
            // that sent it.
            assertFalse(open(SpatialAudioActivity.class).headTrackingSwitch.isChecked());
        } finally {
            FeatureManager.getInstance().features.remove(Feature.HEAD_TRACKING_ON_OFF);
        }
    }

    @Test
    public void searchExtraHighAmbientSwitchRaisesTheReportedLevelsAndRestoresThem() throws Exception {
        // left 2 and right 1
        report(30, 0x21);
        // The search row is built from its layout name, outside any activity, and given a listener
        // built from nulls and 0 before doAction2 is called.
        PearlController row = FotaUtil.createLayoutController("extra_ambient_switch_layout");
        row.setUiUpdateListener(new update.UiUpdateListener(null, null, null, 0));
        // On sends 4 for both sides, whatever was reported; off sends back the reported 2 and 1,
        // so the earlier levels come back through the switch.
        assertArrayEquals(new byte[] {4, 4}, level(row, true));
        assertArrayEquals(new byte[] {2, 1}, level(row, false));
    }

    /** The search row's switch is turned; returns the left and right levels the earbuds then receive. */
    private byte[] level(PearlController row, boolean on) throws Exception {
        earbuds.received.clear();
        row.doAction2(0, on);
        ConnectedEarbuds.idle();
        // The -126 frame starts with the switch byte, so the range from 1 up to 3 (end excluded)
        // is left and right, the same layout the customized ambient sound test checks.
        return java.util.Arrays.copyOfRange(earbuds.await((byte) -126, 2000), 1, 3);
    }

    /**
     * setup drives create, start, postCreate, resume and visible, so fields such as switchBar are
     * bound when it returns.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps the view; returns the frame the earbuds then receive under opcode. */
    private byte[] tap(View view, int opcode) throws Exception {
        // Clearing first means await sees only a frame this tap causes, not one the screen sent
        // while it opened.
        earbuds.received.clear();
        view.performClick();
        ConnectedEarbuds.idle();
        // await takes the opcode as a byte, so values above 127 are passed here as negative ints.
        return earbuds.await((byte) opcode, 2000);
    }

    /** The earbuds report their extended status with these bytes (offset, value, ...) over their defaults. */
    private void report(int... bytes) throws Exception {
        // The pairs go over the earbuds' defaults, so a test lists only the offsets it checks.
        ConnectedEarbuds.report(earbuds, bytes);
    }
}
