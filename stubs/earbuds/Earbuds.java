package earbuds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.BooleanSupplier;

/**
 * Stands in for the earbuds themselves (the device at the other end of the serial link). It reads
 * the frames the app writes (0xFD, 2 length/flag bytes, opcode, payload, 2 checksum bytes, 0xDD),
 * keeps the last payload of every opcode so a setting can be read back, answers requests, and
 * reports its status (battery, placement) and extended status as the earbuds do after connecting.
 * Its motion sensors answer the head-tracking library's requests from a settable pose and nod.
 * The tests hand it the two streams of the app's RFCOMM socket and whether that socket is connected.
 */
public final class Earbuds {
    public static final byte STATUS_UPDATED = 96;
    public static final byte EXTENDED_STATUS_UPDATED = 97;
    public static final byte DEBUG_SKU = 34;
    public static final byte VERSION_INFO = 41;
    public static final byte TOUCHPAD_OTHER_OPTION = 98;
    public static final byte LOG_SESSION_OPEN = 58;
    public static final byte LOG_SESSION_CLOSE = 59;
    public static final byte GET_FMM_CONFIG = -83;
    public static final byte SET_FMM_CONFIG = -84;
    /** The serial numbers: the SKU answer carries both, the offline-finding configuration the left. */
    public String serialLeft = "R00LEFT0001";
    public String serialRight = "R00RIGHT001";
    /** Their SKU (both earbuds have the same); its last three letters are their sales code. */
    public String sku = "SM-R000";
    /** Their firmware version (both earbuds run the same). */
    public String version = "R400NXXU0AYA1";
    public static final byte FOTA_OPEN = -69;
    public static final byte FOTA_CONTROL = -68;
    public static final byte FOTA_DOWNLOAD_DATA = -67;
    public static final byte FOTA_UPDATE = -66;
    public static final byte HOT_COMMAND = 15;
    static final int FOTA_MTU = 512;
    static final byte FOTA_FRAGMENTS = 4;

    public final String name;
    public final String address;
    public int batteryLeft = 80;
    public int batteryRight = 70;
    public int batteryCase = 60;
    /** Where each earbud is: left in the high nibble, right in the low; 1 in the ear, 3 in the case. */
    public int placement = 0x11;
    /** The last payload the app sent under each opcode. */
    public final Map<Byte, byte[]> settings = new HashMap<>();
    /** Every opcode the app sent, in order. */
    public final List<Byte> received = new ArrayList<>();
    private OutputStream toApp;
    /** The thread that writes their frames to the app, one for each connection and as long as it lasts. */
    private ExecutorService writer;
    /** The firmware transfer: each entry's CRC-32 and size, the bytes received per entry, the result. */
    private final Map<Integer, long[]> fotaEntries = new java.util.LinkedHashMap<>();
    private final Map<Integer, java.io.ByteArrayOutputStream> fotaImage = new HashMap<>();
    private int fotaFragmentsLeft;
    public int fotaResult;
    /** Their voice-command model is not the phone's language: after connecting they ask for it. */
    public boolean voiceCommandOutdated;
    private final java.io.ByteArrayOutputStream hcmImage = new java.io.ByteArrayOutputStream();
    private long hcmCrc;
    private int hcmSize;
    private int hcmStage;
    /** The voice-command download's result the earbuds reported (0 intact, 1 not), -1 before. */
    public int hcmResult = -1;

    public Earbuds(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /**
     * Starts serving one connection: reports the extended status and status, then answers frames
     * until the app's stream ends or the app closes the socket (connected turns false).
     */
    public void serve(final InputStream fromApp, OutputStream toApp, BooleanSupplier connected) {
        this.toApp = toApp;
        ExecutorService writer = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "Earbuds writer");
            thread.setDaemon(true);
            return thread;
        });
        this.writer = writer;
        Thread thread = new Thread(() -> {
            try {
                send(EXTENDED_STATUS_UPDATED, extendedStatus());
                send(STATUS_UPDATED, status());
                if (voiceCommandOutdated) {
                    // language mismatch (result 1), then "open the download in the case" (result 0)
                    send(HOT_COMMAND, new byte[] {0, 2, 0, 1, 0, 1});
                    send(HOT_COMMAND, new byte[] {-78, 2, 0, 1, 0, 0});
                }
                while (true) {
                    int begin = read(fromApp, connected);
                    if (begin < 0) {
                        break;
                    }
                    if (begin != 0xFD) {
                        continue;
                    }
                    int low = read(fromApp, connected);
                    int high = read(fromApp, connected);
                    int dataLen = ((high << 8) | low) & 0x3FF;
                    byte[] data = new byte[dataLen + 1];
                    for (int i = 0; i < data.length; i++) {
                        int b = read(fromApp, connected);
                        if (b < 0) {
                            return;
                        }
                        data[i] = (byte) b;
                    }
                    byte[] payload = new byte[dataLen - 3];
                    System.arraycopy(data, 1, payload, 0, payload.length);
                    onFrame(data[0], payload, (high & 0x10) != 0);
                }
            } catch (IOException e) {
                // The app closed the link.
            } finally {
                writer.shutdown();
            }
        }, "Earbuds");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The next byte the app wrote, -1 once it closed its stream. The socket's streams are pipes, whose reads fail
     * once the thread that wrote last has ended and nothing is left: while the socket stays connected the earbuds
     * then wait for the app's next write (its flush wakes them).
     */
    private static int read(InputStream fromApp, BooleanSupplier connected) throws IOException {
        while (true) {
            try {
                return fromApp.read();
            } catch (IOException e) {
                if (!connected.getAsBoolean()) {
                    throw e;
                }
                synchronized (fromApp) {
                    try {
                        if (fromApp.available() == 0) {
                            fromApp.wait(1000);
                        }
                    } catch (InterruptedException interrupted) {
                        throw new InterruptedIOException();
                    }
                }
            }
        }
    }

    private void onFrame(byte opcode, byte[] payload, boolean responseRequired) throws IOException {
        synchronized (this) {
            received.add(opcode);
            settings.put(opcode, payload);
            notifyAll();
        }
        if (opcode == HOT_COMMAND) {
            onHotCommandFrame(java.nio.ByteBuffer.wrap(payload).order(java.nio.ByteOrder.LITTLE_ENDIAN));
        } else if (opcode == FOTA_OPEN || opcode == FOTA_CONTROL || opcode == FOTA_DOWNLOAD_DATA || opcode == FOTA_UPDATE) {
            onFotaFrame(opcode, java.nio.ByteBuffer.wrap(payload).order(java.nio.ByteOrder.LITTLE_ENDIAN));
        } else if (opcode == STATUS_UPDATED) {
            send(STATUS_UPDATED, status());
        } else if (opcode == EXTENDED_STATUS_UPDATED) {
            send(EXTENDED_STATUS_UPDATED, extendedStatus());
        } else if (opcode == DEBUG_SKU) {
            send(DEBUG_SKU, sku());
        } else if (opcode == VERSION_INFO) {
            send(VERSION_INFO, versionInfo());
        } else if (opcode == LOG_SESSION_OPEN || opcode == LOG_SESSION_CLOSE) {
            // The log session opened or closed: result 0.
            send(opcode, new byte[] {0});
        } else if (opcode == GET_FMM_CONFIG) {
            send(GET_FMM_CONFIG, fmmConfig());
        } else if (opcode == SET_FMM_CONFIG) {
            // Kept (settings); result 0: stored.
            send(SET_FMM_CONFIG, new byte[] {0});
        } else if (opcode == SENSOR_REQUEST) {
            onSensorRequest(payload);
        } else if (responseRequired) {
            // Acknowledged: the same opcode with result 0.
            send(opcode, new byte[] {0});
        }
    }

    /**
     * A firmware transfer: the app opens it with the binary's entries (id, CRC-32, size); the
     * earbuds agree on the MTU, ask for each entry in turn and its bytes in batches of fragments
     * from an offset, check each entry's CRC-32, report the copy's progress after each entry and
     * then its result (0 all entries arrived intact, 1 not).
     */
    private void onFotaFrame(byte opcode, java.nio.ByteBuffer in) throws IOException {
        if (opcode == FOTA_OPEN) {
            fotaEntries.clear();
            in.getInt();
            for (int count = in.get(); count > 0; count--) {
                int id = in.get();
                fotaEntries.put(id, new long[] {in.getInt() & 0xFFFFFFFFL, in.getInt()});
            }
            fotaImage.clear();
            fotaResult = 0;
            send(FOTA_OPEN, new byte[] {0});
            send(FOTA_CONTROL, new byte[] {0, (byte) FOTA_MTU, (byte) (FOTA_MTU >> 8)});
        } else if (opcode == FOTA_CONTROL && in.get() == 0) {
            requestNextEntry();
        } else if (opcode == FOTA_CONTROL) {
            requestFragments(0);
        } else if (opcode == FOTA_DOWNLOAD_DATA) {
            int id = in.get();
            int offset = in.getInt();
            java.io.ByteArrayOutputStream image = fotaImage.computeIfAbsent(id, key -> new java.io.ByteArrayOutputStream());
            if (offset != image.size()) {
                fotaResult = 1;
            }
            image.write(in.array(), in.position(), in.remaining());
            long size = fotaEntries.get(id)[1];
            if (image.size() >= size) {
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(image.toByteArray());
                if (crc.getValue() != fotaEntries.get(id)[0] || image.size() != size) {
                    fotaResult = 1;
                }
                reportCopyProgress();
                requestNextEntry();
            } else if (--fotaFragmentsLeft == 0) {
                requestFragments(image.size());
            }
        }
    }

    private void requestNextEntry() throws IOException {
        for (int id : fotaEntries.keySet()) {
            if (!fotaImage.containsKey(id)) {
                fotaImage.put(id, new java.io.ByteArrayOutputStream());
                send(FOTA_CONTROL, new byte[] {1, (byte) id, 0});
                return;
            }
        }
        send(FOTA_UPDATE, new byte[] {1, (byte) fotaResult, 0});
    }

    /** The copy's progress: the bytes taken of the whole package's entries, in percent. */
    private void reportCopyProgress() throws IOException {
        long taken = 0;
        long whole = 0;
        for (int id : fotaEntries.keySet()) {
            whole += fotaEntries.get(id)[1];
            taken += fotaImage.containsKey(id) ? fotaImage.get(id).size() : 0;
        }
        send(FOTA_UPDATE, new byte[] {0, (byte) (taken * 100 / whole), 0});
    }

    private void requestFragments(int offset) throws IOException {
        fotaFragmentsLeft = FOTA_FRAGMENTS;
        send(FOTA_DOWNLOAD_DATA, new byte[] {(byte) offset, (byte) (offset >> 8), (byte) (offset >> 16), (byte) (offset >> 24), FOTA_FRAGMENTS});
    }

    /**
     * The voice-command model download: the app opens it with the model's CRC-32 and size; the
     * earbuds agree on the MTU and the file, ask for the bytes in batches from an offset, check the
     * CRC-32 and report progress, result and the final notify.
     */
    private void onHotCommandFrame(java.nio.ByteBuffer in) throws IOException {
        byte sub = in.get();
        if (sub == -96) {
            hcmCrc = in.getInt() & 0xFFFFFFFFL;
            in.get();
            in.get();
            hcmSize = in.getInt();
            hcmImage.reset();
            hcmStage = 0;
            send(HOT_COMMAND, new byte[] {-96, 2, 0, 1, 0, 0, 0});
            send(HOT_COMMAND, new byte[] {-95, 2, 0, 1, 0, 0, (byte) FOTA_MTU, (byte) (FOTA_MTU >> 8)});
        } else if (sub == -95 && hcmStage++ == 0) {
            send(HOT_COMMAND, new byte[] {-95, 2, 0, 1, 0, 1, 1, 0});
        } else if (sub == -95) {
            requestHotCommandData(0);
        } else if (sub == -94) {
            in.get();
            if (in.getInt() != hcmImage.size()) {
                hcmResult = 1;
            }
            hcmImage.write(in.array(), in.position(), in.remaining());
            if (hcmImage.size() >= hcmSize) {
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(hcmImage.toByteArray());
                hcmResult = hcmResult != 1 && crc.getValue() == hcmCrc && hcmImage.size() == hcmSize ? 0 : 1;
                send(HOT_COMMAND, new byte[] {-93, 2, 0, 1, 0, 0, 100, 0});
                send(HOT_COMMAND, new byte[] {-93, 2, 0, 1, 0, 1, (byte) hcmResult, 0});
                send(HOT_COMMAND, new byte[] {-91, 2, 0, 1, 0, (byte) hcmResult, (byte) hcmResult, 0});
            } else if (--fotaFragmentsLeft == 0) {
                requestHotCommandData(hcmImage.size());
            }
        }
    }

    private void requestHotCommandData(int offset) throws IOException {
        fotaFragmentsLeft = FOTA_FRAGMENTS;
        send(HOT_COMMAND, new byte[] {-94, 2, 0, 1, 0, (byte) offset, (byte) (offset >> 8), (byte) (offset >> 16), (byte) (offset >> 24), FOTA_FRAGMENTS});
    }

    /** The voice-command model bytes the earbuds received. */
    public synchronized byte[] voiceCommandModel() {
        return hcmImage.toByteArray();
    }

    /** The bytes of one firmware entry the earbuds received. */
    public synchronized byte[] firmwareEntry(int id) {
        return fotaImage.containsKey(id) ? fotaImage.get(id).toByteArray() : null;
    }

    /** Waits up to timeoutMillis for the app to send opcode; returns its payload or null. */
    public synchronized byte[] await(byte opcode, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!received.contains(opcode) && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return settings.get(opcode);
    }

    /** The battery changed: the earbuds report a new status. */
    public void setBattery(int left, int right, int inCase) throws IOException {
        batteryLeft = left;
        batteryRight = right;
        batteryCase = inCase;
        send(STATUS_UPDATED, status());
    }

    /** The wearer puts the earbuds somewhere else (see placement): they report a new status. */
    public void place(int placement) throws IOException {
        this.placement = placement;
        send(STATUS_UPDATED, status());
    }

    /** The earbuds drop the link (taken out of range, put in the case). */
    public void disconnect() throws IOException {
        if (toApp != null) {
            toApp.close();
        }
    }

    /** The wearer touched and held one earbud where that gesture opens another app. */
    public void touchAndHold(boolean left) throws IOException {
        send(TOUCHPAD_OTHER_OPTION, new byte[] {(byte) (left ? 1 : 2)});
    }

    // revision, battery left, right, case open, (reserved), placement, battery case, charging
    private byte[] status() {
        return new byte[] {1, (byte) batteryLeft, (byte) batteryRight, 1, 0, (byte) placement, (byte) batteryCase, 0};
    }

    // revision, (reserved), battery left, right, keyword, mode, wearing, battery case, then the
    // settings bytes, all off
    private byte[] extendedStatus() {
        byte[] payload = new byte[96];
        payload[0] = 1;
        payload[2] = (byte) batteryLeft;
        payload[3] = (byte) batteryRight;
        payload[6] = (byte) placement;
        payload[7] = (byte) batteryCase;
        // noise controls with one earbud off (the app reads a 0 as on)
        payload[19] = 1;
        return payload;
    }

    // left and right SKU, then left and right serial number, each ending with 0
    private byte[] sku() {
        return (sku + "\0" + sku + "\0" + serialLeft + "\0" + serialRight + "\0").getBytes();
    }

    // hardware revision left and right, the 20-byte software version of each, touch firmware
    // left and right
    private byte[] versionInfo() {
        byte[] payload = new byte[44];
        payload[0] = payload[1] = 0x10;
        System.arraycopy(version.getBytes(), 0, payload, 2, version.length());
        System.arraycopy(version.getBytes(), 0, payload, 22, version.length());
        payload[42] = payload[43] = 1;
        return payload;
    }

    // revision 1, left earbud only: finding supported, no end-to-end, key, maxN, region, token
    // length and 26 token bytes (all 0), then its 11-byte serial number
    private byte[] fmmConfig() {
        byte[] payload = new byte[2 + 61];
        payload[0] = 1;
        payload[1] = 0x10;
        payload[2] = 1;
        System.arraycopy(serialLeft.getBytes(), 0, payload, payload.length - 11, 11);
        return payload;
    }

    // The earbuds' motion sensors, as the app's head-tracking library asks for them (opcode 0xC7
    // from the app, 0xC6 to it; payload byte 0 is the request).
    public static final byte SENSOR_REQUEST = (byte) 0xC7;
    public static final byte SENSOR_REPORT = (byte) 0xC6;
    /** How the earbuds sit on the head, in radians: their roll and pitch, and their yaw against the face. */
    public float roll = 0.1f;
    public float pitch = 0.2f;
    public float yaw = -0.5f;
    /** The wearer's head pitch in radians (bent down is positive). */
    public float headPitch;
    /** The nod the wearer makes when asked to, one head pitch per sample (50 a second): down 40 degrees, then up. */
    public float[] nod = new float[500];
    {
        for (int i = 0; i < nod.length; i++) {
            nod[i] = (float) (0.7 * Math.sin(2 * Math.PI * i / nod.length));
        }
    }
    /** The calibrated angles the app sent to turn the posture reminder on; null while it is off. */
    public byte[] postureAngles;
    private volatile boolean streaming;
    /** The thread streaming the nod (null before the first). */
    public volatile Thread nodStream;
    private boolean warned;

    private void onSensorRequest(byte[] payload) throws IOException {
        switch (payload[0]) {
            case 0: // reminder off
                postureAngles = null;
                break;
            case 1: // reminder on with the calibrated angles
                postureAngles = payload;
                bendNeck(headPitch);
                break;
            case 2: // front calibration: how the earbuds sit while the head faces front
                float[] level = acceleration(0);
                send(SENSOR_REPORT, node(0xC, 0xD, 1, Math.round(roll * 100), Math.round(pitch * 100),
                        Math.round(level[0] * 1000), Math.round(level[1] * 1000)));
                break;
            case 4: // neck motion: stream the accelerometer while the wearer nods, until told to stop
                streaming = payload[1] == 1;
                if (streaming) {
                    Thread thread = new Thread(this::streamNod, "Earbuds sensor");
                    thread.setDaemon(true);
                    thread.start();
                    nodStream = thread;
                }
                break;
            default: // results and acknowledgements: kept in settings
                break;
        }
    }

    private void streamNod() {
        try {
            // 25 samples a frame; after the nod the head stays level.
            for (int i = 0; streaming && i < 4 * nod.length; i += 25) {
                byte[] frame = new byte[250];
                for (int n = 0; n < 25; n++) {
                    float[] acc = acceleration(i + n < nod.length ? nod[i + n] : 0);
                    System.arraycopy(node(0xC, 0xE, Math.round(acc[0] * 1000), Math.round(acc[1] * 1000), Math.round(acc[2] * 1000)), 0, frame, 10 * n, 10);
                }
                send(SENSOR_REPORT, frame);
                Thread.sleep(10);
            }
        } catch (IOException | InterruptedException e) {
            // The link closed.
        }
    }

    /**
     * The wearer bends the neck to headPitch. While the reminder is on, the earbuds report a
     * posture warning (1) once the head is bent down more than 30 degrees, and its release (2)
     * when it comes back up.
     */
    public void bendNeck(float headPitch) throws IOException {
        this.headPitch = headPitch;
        boolean bent = headPitch > Math.toRadians(30);
        if (postureAngles != null && bent != warned) {
            warned = bent;
            send(SENSOR_REPORT, node(0xA, 0, 0, Math.round((float) Math.toDegrees(headPitch) * 100), bent ? 1 : 2, 0, 0));
        }
    }

    /**
     * Gravity in G along the earbud's axes for a head pitch: the head's gravity (-sin, 0, cos)
     * turned by the earbud's yaw, then by its pitch and roll.
     */
    private float[] acceleration(float headPitch) {
        double[] g = {-Math.sin(headPitch), 0, Math.cos(headPitch)};
        double[] h = {Math.cos(yaw) * g[0] + Math.sin(yaw) * g[1], -Math.sin(yaw) * g[0] + Math.cos(yaw) * g[1], g[2]};
        double r = roll;
        double t = -pitch;
        return new float[] {
                (float) (Math.cos(t) * h[0] - Math.sin(t) * h[2]),
                (float) (Math.sin(r) * Math.sin(t) * h[0] + Math.cos(r) * h[1] + Math.sin(r) * Math.cos(t) * h[2]),
                (float) (Math.cos(r) * Math.sin(t) * h[0] - Math.sin(r) * h[1] + Math.cos(r) * Math.cos(t) * h[2])};
    }

    /** One report node: its length, header, sub-header, side (0) and little-endian shorts. */
    private static byte[] node(int header, int subHeader, int... values) {
        byte[] node = new byte[4 + 2 * values.length];
        node[0] = (byte) node.length;
        node[1] = (byte) header;
        node[2] = (byte) subHeader;
        for (int i = 0; i < values.length; i++) {
            node[4 + 2 * i] = (byte) values[i];
            node[5 + 2 * i] = (byte) (values[i] >> 8);
        }
        return node;
    }

    /**
     * Writes one frame to the app from the connection's writer thread and waits until it is written (the app's
     * reads would fail once a writing thread such as the nod stream's has ended); the checksum is CRC-16 (CCITT)
     * over opcode and payload.
     */
    public synchronized void send(byte opcode, byte[] payload) throws IOException {
        if (toApp == null) {
            return;
        }
        int dataLen = payload.length + 3;
        byte[] frame = new byte[dataLen + 4];
        frame[0] = (byte) 0xFD;
        frame[1] = (byte) (dataLen & 0xFF);
        frame[2] = (byte) ((dataLen >> 8) & 0x03);
        frame[3] = opcode;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        int crc = 0;
        for (int i = 3; i < 4 + payload.length; i++) {
            crc ^= (frame[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        frame[frame.length - 3] = (byte) (crc & 0xFF);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) 0xDD;
        OutputStream out = toApp;
        try {
            writer.submit(() -> {
                out.write(frame);
                out.flush();
                return null;
            }).get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
        } catch (RejectedExecutionException e) {
            throw new IOException("the link is closed", e);
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
    }
}
