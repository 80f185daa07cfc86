/*
 * Drives the neck posture library against a fake earbuds interface that records each payload sent
 * on the serial channel and returns stored calibration angles. Incoming frames go in through
 * onSppMessageReceived and are handled on the library's own looper thread, so each step is
 * followed by idling that looper, and the calibrator's or the main looper where those carry work,
 * before checking what was sent or reported. The tests cover repeated context warnings, sending
 * stored angles when the setting is turned on, and the event sequence of a front calibration.
 */
package com.samsung.sensor.hptlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.samsung.accessory.hearablemgr.necklibrary.NeckPostureTrackingInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NeckPostureTrackingTest {
    static final String ADDRESS = "AA:BB:CC:DD:EE:01";

    /** The earbuds' side of the library: what it sent, and the angles it finds stored. */
    static class Earbuds implements NeckPostureTrackingInterface.SupportApi {
        final List<byte[]> sent = new ArrayList<>();
        /**
         * A zero angle counts as unset, as the second test shows, so this initial value means no
         * calibration is stored.
         */
        Float[] stored = {0f, 0f, 0f};

        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public boolean sendSppMessage(String address, byte id, byte[] data) {
            // Every message the library sends through this fake must carry id 0xC7; only the
            // payload is kept.
            assertEquals((byte) 0xC7, id);
            sent.add(data);
            return true;
        }
        public boolean isSppConnected(String address) { return true; }
        /**
         * The array is kept as given, so a later read returns exactly what the library stored.
         */
        public boolean putPreferenceCalibration(String address, Float[] floats) { stored = floats; return true; }
        public Float[] getPreferenceCalibration(String address) { return stored; }
    }

    final Earbuds earbuds = new Earbuds();
    final NeckPostureTracking tracking = new NeckPostureTracking();

    void idle() {
        // The library posts its work to mThread's looper; idling it runs the queued tasks before
        // the next assertion, so their sends are visible.
        shadowOf(tracking.nptImpl.mThread.getLooper()).idle();
    }

    void start(boolean enabled) {
        // The last argument is whether tracking starts enabled; every test here passes false and
        // turns it on only through onSettingUpdated.
        tracking.onCreate(earbuds, ADDRESS, enabled);
        idle();
    }

    @After
    public void tearDown() {
        // Pairs with the onCreate in start, so each test ends the tracking it began.
        tracking.onDestroy();
    }

    /** A context frame (0xC6, header 0xA) as the earbuds send it: roll, pitch, context, ... */
    static byte[] contextFrame(int context) {
        // Byte 0 is the frame length, 14, the array's own length; byte 1 is the header; the
        // context value sits at index 8 and the other fields stay zero.
        return new byte[] {14, 0xA, 0, 0, 0, 0, 0, 0, (byte) context, 0, 0, 0, 0, 0};
    }

    @Test
    public void repeatedWarningIsAcknowledgedButNotPassedOn() {
        start(false);
        // Once the detector exists the app is told it can set its listener.
        shadowOf(Looper.getMainLooper()).idle();
        // The first recorded broadcast is that notice, sent once the main looper runs.
        assertEquals("com.samsung.accessory.obsato.core.service.NeckPostureManager.ACTION_NECK_CONTEXT_LISTENER",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        List<Short> detected = new ArrayList<>();
        tracking.getEarbudsContextDetector().setContextListener(detected::add);
        // Drops what start sent, so the counts below cover only the three frames.
        earbuds.sent.clear();

        tracking.onSppMessageReceived(ADDRESS, (byte) 0xC6, contextFrame(1));
        idle();
        tracking.onSppMessageReceived(ADDRESS, (byte) 0xC6, contextFrame(1));
        idle();
        tracking.onSppMessageReceived(ADDRESS, (byte) 0xC6, contextFrame(2));
        idle();

        // The second context 1 repeats the first and is not passed to the listener; context 2 is a
        // change and is.
        assertEquals(List.of((short) 1, (short) 2), detected);
        // Each of the three frames is acknowledged, the repeat included: payload 9 twice for
        // context 1, then 10 for context 2.
        assertEquals(3, earbuds.sent.size());
        assertArrayEquals(new byte[] {9}, earbuds.sent.get(0));
        assertArrayEquals(new byte[] {9}, earbuds.sent.get(1));
        assertArrayEquals(new byte[] {10}, earbuds.sent.get(2));
    }

    @Test
    public void enablingSendsStoredAnglesOnlyWhenAllAreSet() {
        start(false);
        earbuds.sent.clear();

        // The middle angle is zero, so the stored set is incomplete.
        earbuds.stored = new Float[] {0.1f, 0f, 0.3f};
        tracking.onSettingUpdated(ADDRESS, true);
        idle();
        // With one angle zero nothing goes out and the library reports no calibration data.
        assertEquals(0, earbuds.sent.size());
        assertEquals(false, tracking.isExistCalibrationData());

        earbuds.stored = new Float[] {0.1f, 0.2f, 0.3f};
        tracking.onSettingUpdated(ADDRESS, true);
        idle();
        // Now all three angles are set, so exactly one message goes out; 13 bytes is the type byte
        // plus four bytes for each of the three angles.
        assertEquals(1, earbuds.sent.size());
        // Type 1 and three angles in hundredths of a degree.
        assertEquals(13, earbuds.sent.get(0).length);
        assertEquals(1, earbuds.sent.get(0)[0]);

        tracking.onSettingUpdated(ADDRESS, false);
        idle();
        // Turning the setting off sends a single 0 byte as the second message.
        assertArrayEquals(new byte[] {0}, earbuds.sent.get(1));
    }

    /** A front calibration the earbuds answer with this result code (1 = done): the guide's events. */
    List<Integer> frontCalibration(int result) {
        start(false);
        Calibrator calibrator = tracking.getCalibrator();
        List<Integer> events = new ArrayList<>();
        // Only front calibration events are kept; the start guide and neck motion callbacks are
        // ignored here.
        calibrator.setCalibrationListener(new CalibrationListener() {
            public void onCalibrationStartGuide() { }
            public void onFrontCalibrationEvent(int event) { events.add(event); }
            public void onNeckMotionModeEvent(int event) { }
        });
        earbuds.sent.clear();

        // The calibrator's looper is idled before the library's, and only then are the start
        // request (payload 2) and event 2 seen.
        calibrator.startFrontCalibration();
        shadowOf(tracking.nptImpl.calibratorThread.getLooper()).idle();
        idle();
        assertArrayEquals(new byte[] {2}, earbuds.sent.get(0));
        assertEquals(List.of(2), events);

        // The earbuds answer with the result code and the front angles (0xC6, header 0xC, sub 0xD).
        tracking.onSppMessageReceived(ADDRESS, (byte) 0xC6, new byte[] {14, 0xC, 0xD, 0, (byte) result, 0, 10, 0, 20, 0, 0, 0, 0, 0});
        idle();
        // Moving the main clock on by five seconds twice, idling the library after each, lets the
        // delayed guide steps post event 3 and then the result code.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            idle();
        }
        return events;
    }

    @Test
    public void frontCalibrationReportsTheEarbudsFailure() {
        // Result code 0 ends the sequence with event 0 after the guide's 2 and 3.
        assertEquals(List.of(2, 3, 0), frontCalibration(0));
    }

    @Test
    public void frontCalibrationGuidesThenReportsTheEarbudsResult() {
        assertEquals(List.of(2, 3, 1), frontCalibration(1));
        // Only after a successful result is the calibration finished, which sends one more
        // request.
        tracking.getCalibrator().doneFrontCalibration();
        shadowOf(tracking.nptImpl.calibratorThread.getLooper()).idle();
        idle();
        idle();
        // The last payload sent is 3 followed by 1.
        assertArrayEquals(new byte[] {3, 1}, earbuds.sent.get(earbuds.sent.size() - 1));
    }
}
