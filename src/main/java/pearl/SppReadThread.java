package pearl;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads frames (0xFD, 2 length bytes, opcode, payload, 2 checksum bytes, 0xDD) from the socket and
 * hands each one, as the message class of its opcode, to the manager's handler. Ends when the
 * stream ends or fails, and then disconnects the manager.
 */
public final class SppReadThread extends Thread {
    public final SppConnectionManager manager;

    public SppReadThread(SppConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        InputStream inputStream = manager.inputStream;
        try {
            while (true) {
                int begin = inputStream.read();
                if (begin < 0) {
                    break;
                }
                // Bytes outside a frame are skipped.
                if ((byte) begin != (byte) 0xFD) {
                    continue;
                }
                int low = inputStream.read();
                int high = inputStream.read();
                if (low < 0 || high < 0) {
                    break;
                }
                // The low 10 bits hold the length of opcode, payload and checksum.
                int dataLen = (((high & 0xFF) << 8) | (low & 0xFF)) & 0x3FF;
                byte[] frame = new byte[dataLen + 4];
                frame[0] = (byte) begin;
                frame[1] = (byte) low;
                frame[2] = (byte) high;
                int read = 3;
                while (read < frame.length) {
                    int n = inputStream.read(frame, read, frame.length - read);
                    if (n < 0) {
                        throw new IOException("end of stream inside a frame");
                    }
                    read += n;
                }
                manager.handler.obtainMessage(0, CoreService.createMessage(frame)).sendToTarget();
            }
        } catch (Throwable e) {
            Log.e("Pearl_SppConnectionManager", "read() : Exception : " + e);
        }
        Log.i("Pearl_SppConnectionManager", "read thread end");
        SppConnectionManager.disconnect(manager);
    }
}
