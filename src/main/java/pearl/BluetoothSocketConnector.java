/*
 * Connects a Bluetooth socket in up to three attempts, with a 3-second pause before each retry.
 * Each attempt is watched by its own TimeoutThread. An attempt succeeds only if connect() returns
 * and the socket still reports connected. The third failure propagates its IOException to the
 * caller.
 */
package pearl;

import android.bluetooth.BluetoothSocket;

import androidx.activity.b_2;

import logging.AppLog;
import app.listeners.AppHelper;
import app.noise.BudsLogWriter;
import util.AppUtils;

import java.io.IOException;

public final class BluetoothSocketConnector {
    public static final int FLAG_NONE;
    /** The socket of the current attempt; each retry connects a fresh one (see connect2). */
    public BluetoothSocket socket;

    static {
        FLAG_NONE = 0;
        new BudsLogWriter(16, 0);
    }

    public BluetoothSocketConnector(BluetoothSocket socket) {
        AppHelper.checkParamNotNull(socket, "mBluetoothSocket");
        this.socket = socket;
    }


    // Throws IOException
    public final void connect2() throws IOException {
        int count = 0;
        boolean flag = false;
        do {
            BluetoothSocket bluetoothSocket;
            TimeoutThread timeoutThread;
            count++;
            AppLog.debug("Pearl_BluetoothSocketConnector", "connect() : " + BudsLogWriter.ordinal(count) + " attempt");
            // The first attempt uses the socket passed to the constructor with no delay.
            if (count != 1) {
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The last attempt's socket may have been closed by its watchdog, and a closed
                // socket cannot connect again, so each retry connects a fresh one.
                AppUtils.closeQuietly(socket);
                socket = socket.getRemoteDevice().createInsecureRfcommSocketToServiceRecord(SppConnectionManager.SPP_UUID);
            }
            // A fresh watchdog per attempt, because a Thread can be started only once.
            timeoutThread = new TimeoutThread(new b_2(29, this));

            try {
                AppLog.debug("Pearl_BluetoothSocketConnector", "connect() : " + BudsLogWriter.ordinal(count) + " connect()");
                timeoutThread.start();
                bluetoothSocket = socket;
                bluetoothSocket.connect();
                // Setting the flag under the watchdog's lock waits out a timeout action that is
                // already running, so the connected check below sees its effect.
                synchronized (timeoutThread) {
                    timeoutThread.cancelled = true;
                }
                // connect() returning is not enough. If the socket no longer reports connected,
                // the attempt is counted as failed.
                if (!bluetoothSocket.isConnected()) {
                    throw new IOException("connect() : socket closed by timeout");
                }
                flag = true;
            } catch (IOException e) {
                // Attempts 1 and 2 only print and retry. With three failures, the exception from
                // the third attempt is thrown.
                if (count == 3)
                    throw e;
                e.printStackTrace();
            } finally {
                synchronized (timeoutThread) {
                    timeoutThread.cancelled = true;
                }
                // Interrupting wakes the watchdog from its sleep so it ends at once instead of
                // lingering up to 7 seconds.
                timeoutThread.interrupt();
            }
        } while (!flag && count < 3);
        AppLog.debug("Pearl_BluetoothSocketConnector", "connect()_end");
    }
}
