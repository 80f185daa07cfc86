/*
 * Connects an RFCOMM Bluetooth socket, retrying on failure and bounding each attempt with a timer.
 * Each attempt starts a TimeoutThread whose action closes the current socket. The thread is
 * cancelled and interrupted when the attempt ends, whether it succeeded or failed. Because retries
 * replace mBluetoothSocket with a new insecure socket to the same remote device, the field holds
 * the connected socket after connect() returns, not the socket passed in.
 */
package com.samsung.accessory.obsato.core.service;

import android.bluetooth.BluetoothSocket;

import com.samsung.accessory.hearablemgr.common.util.Util;

import java.io.IOException;

import pearl.SppConnectionManager;

import braladex.android.util.Log;

public class BluetoothSocketConnector {

    /**
     * Replaced on each retry. The timeout lambda reads this field when it fires, so it closes
     * whichever socket the current attempt is using.
     */
    public BluetoothSocket mBluetoothSocket;

    public BluetoothSocketConnector(final BluetoothSocket bluetoothSocket) {

        mBluetoothSocket = bluetoothSocket;
    }

    /**
     * Makes at most 3 attempts, waiting 3 s before the 2nd and 3rd, each on a fresh socket. A 7 s
     * timer closes the socket, which makes a blocked connect() throw. Only the 3rd failure is
     * rethrown. Worst case is 3*7 + 2*3 = 27 s.
     */
    public void connect() throws IOException {

        // The loop ends on the first success or after the third attempt, whichever comes first.
        boolean connected = false;

        int attempt = 0;

        do {
            ++attempt;

            Log.d(TAG, "connect() : " + toOrdinalNumber(attempt) + " attempt");

            if (attempt != 1) {
                // threadSleep() swallows an interruption, so an interrupted wait only shortens the
                // delay and the retry still runs.
                threadSleep(3000L);
                // A socket closed by the last attempt's timer cannot connect again, so each retry
                // connects a fresh one.
                Util.safeClose(mBluetoothSocket);
                mBluetoothSocket = mBluetoothSocket.getRemoteDevice().createInsecureRfcommSocketToServiceRecord(SppConnectionManager.SPP_UUID);
            }

            // Closes the socket if connect() does not return in time
            final TimeoutThread timeoutThread = new TimeoutThread(7000L, () -> Util.safeClose(mBluetoothSocket));

            try {
                Log.d(TAG, "connect() : " + toOrdinalNumber(attempt) + " connect()");

                timeoutThread.start();
                mBluetoothSocket.connect();

                // The timer is cancelled before the state check. If it fired after connect()
                // returned but before this cancel, the socket is closed, isConnected() is false,
                // and the attempt fails and is retried.
                timeoutThread.cancel();
                if (! mBluetoothSocket.isConnected()) {
                    throw new IOException("connect() : socket closed by timeout");
                }

                connected = true;
            } catch (final IOException e) {
                // Failures of attempts 1 and 2 are only printed. Only attempt 3 propagates its
                // IOException.
                if (attempt == 3) {
                    throw e;
                } else {
                    e.printStackTrace();
                }
            } finally {
                // Cancelling again covers the exception path. The interrupt wakes the sleeping
                // timer so its thread ends now instead of after the full timeout.
                timeoutThread.cancel();
                timeoutThread.interrupt();
            }
        } while ((! connected) && (attempt < 3));

        Log.d(TAG, "connect()_end");
    }

    public final void threadSleep(final long millis) {

        try {
            Thread.sleep(millis);
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses English suffix rules with the teens as exceptions: 1 gives "1st", 11 gives "11th", 22
     * gives "22nd", 113 gives "113th".
     */
    public static String toOrdinalNumber(final int number) {

        if ((number % 10 == 1) && (number % 100 != 11)) {
            return number + "st";
        } else if ((number % 10 == 2) && (number % 100 != 12)) {
            return number + "nd";
        } else if ((number % 10 == 3) && (number % 100 != 13)) {
            return number + "rd";
        } else {
            return number + "th";
        }
    }

    /**
     * One-shot timer thread. run() sleeps, then runs the action unless cancelled. Since the action
     * runs while holding the same lock as cancel(), once cancel() returns the action has either
     * finished or will never run.
     */
    public static class TimeoutThread extends Thread {
        public final long mTimeoutMillis;
        public final Runnable mTimeoutRunnable;
        public boolean mCancelled;
        /**
         * Fixed at construction and prefixed to every log line, so messages from the timers of
         * different attempts can be told apart.
         */
        public final String mHexHashCode;

        public TimeoutThread(final long timeoutMillis, final Runnable timeoutRunnable) {
            mTimeoutMillis = timeoutMillis;
            mTimeoutRunnable = timeoutRunnable;
            mHexHashCode = Integer.toHexString(hashCode());
        }

        @Override
        public void run() {
            logD("run()");

            try {
                // An interrupt during this sleep skips the action entirely and only logs it.
                sleep(mTimeoutMillis);

                synchronized (this) {
                    if (! isCancelled()) {
                        timeout();
                    } else {
                        logW("run() : cancelled");
                    }
                }
            } catch (final InterruptedException e) {
                logW("run() : Interrupted");
            }

            logD("run()_end");
        }

        public final void timeout() {
            logE("timeout()");

            mTimeoutRunnable.run();
        }

        public synchronized void cancel() {
            mCancelled = true;
        }

        public final synchronized boolean isCancelled() {
            return mCancelled;
        }

        public final void logD(final String msg) {
            Log.d(TAG, toHashTagMsg(msg));
        }

        public final void logW(final String msg) {
            Log.w(TAG, toHashTagMsg(msg));
        }

        public final void logE(final String msg) {
            Log.e(TAG, toHashTagMsg(msg));
        }

        public final String toHashTagMsg(final String msg) {
            return getHashTag() + msg;
        }

        public final String getHashTag() {
            return "[" + mHexHashCode + "] ";
        }

        private static final String TAG = "Pearl_TimeoutThread";
    }

    private static final String TAG = "Pearl_BluetoothSocketConnector";
}
