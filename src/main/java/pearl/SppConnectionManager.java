/*
 * Keeps one RFCOMM socket to the earbuds and reports every state change to handler as a
 * ConnectionStateRunnable. connect only queues work on the helper thread, so it returns before the
 * socket is open. sendMessage writes a message's bytes only in state 2 while an output stream is
 * set. A failed write and disconnect both lead to state 3 and then state 0. The check at the top
 * of disconnect lets it be called from several places, such as the end of the read loop and a send
 * error, while still reporting the drop only once.
 */
package pearl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.HandlerThread;
import android.util.Log;

import app.consent.WorkerHandler;
import app.message.BaseMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The serial (RFCOMM) link to the earbuds. States: 0 disconnected, 1 connecting, 2 connected,
 * 3 disconnecting. The socket is opened on the helper thread (FotaMessageTask kind 1), frames are
 * read by SppReadThread and reach the CoreService through handler.
 */
public final class SppConnectionManager {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final SppMessageHandler messageHandler;
    public final CallbackHandler handler;
    public final WorkerHandler helper;
    public BluetoothDevice device;
    public BluetoothSocket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * Ranges over 0 to 3 and is written only through setState, which holds the manager's lock; the
     * getters and sendMessage read it without locking.
     */
    public int state;

    public SppConnectionManager(SppMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
        this.handler = new CallbackHandler(this);
        // The thread is started before helper is built, so connect can post to it as soon as the
        // constructor returns.
        HandlerThread thread = new HandlerThread("Pearl_SppConnectionManager");
        thread.start();
        this.helper = new WorkerHandler(thread);
    }

    public final synchronized void connect(BluetoothDevice device) {
        Log.i("Pearl_SppConnectionManager", "connect()");
        helper.post(new FotaMessageTask(this, device));
    }

    public static void reconnect(SppConnectionManager manager) {
        // The device is captured before disconnect runs, so the same device is connected again;
        // with no device the manager is simply left disconnected.
        BluetoothDevice device = manager.device;
        disconnect(manager);
        if (device != null) {
            manager.connect(device);
        }
    }

    /**
     * Closes the socket and its streams and reports state 0, once.
     */
    public static void disconnect(SppConnectionManager manager) {
        synchronized (manager) {
            // This early return makes a second call a no-op, so listeners never see state 0 twice
            // in a row.
            if (manager.state == 0) {
                return;
            }
            // State 3 is posted before the socket is closed, so listeners see the drop begin
            // before the stream reads fail.
            manager.setState(3);
            try {
                if (manager.socket != null) {
                    manager.socket.close();
                }
            } catch (IOException e) {
                Log.e("Pearl_SppConnectionManager", "disconnect() : " + e);
            }
            // Clearing the streams makes any later sendMessage fail its null check until a new
            // connection sets them again.
            manager.socket = null;
            manager.inputStream = null;
            manager.outputStream = null;
            manager.setState(0);
        }
    }

    public final synchronized void setState(int state) {
        Log.i("Pearl_SppConnectionManager", "setState() : " + this.state + " -> " + state);
        this.state = state;
        // Without a device the state is still stored but nothing is posted, so listeners only hear
        // about changes once a device is known.
        if (device != null) {
            handler.post(new ConnectionStateRunnable(this, device, state));
        }
    }

    public final int getState() {
        return state;
    }

    public final int getConnectionState() {
        return state;
    }

    public final boolean isConnected() {
        return state == 2;
    }

    public final BluetoothDevice getDevice() {
        return device;
    }

    public final boolean send(BaseMessage message) {
        return sendMessage(message);
    }

    public final boolean sendMessage(BaseMessage message) {
        // The stream is read once into a local, so the null check and the write use the same
        // stream even if disconnect clears the field in the meantime.
        OutputStream out = outputStream;
        if (state != 2 || out == null) {
            Log.w("Pearl_SppConnectionManager", "sendMessage() : not connected");
            return false;
        }
        try {
            out.write(message.toBytes());
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e("Pearl_SppConnectionManager", "sendMessage() : " + e);
            // A write error is treated as a lost link: the socket is torn down, and states 3 and 0
            // are reported before false is returned.
            disconnect(this);
            return false;
        }
    }
}
