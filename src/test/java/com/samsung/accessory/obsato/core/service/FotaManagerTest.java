package com.samsung.accessory.obsato.core.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.device.DeviceInfoData;
import app.fota.FotaRequestController;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.CRC32;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The provider hands the downloaded firmware to the app's FotaManager: the earbuds get every entry
 * in frames (checked by CRC-32) and report the copy's result, which ends the request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class FotaManagerTest {
    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
        FotaRequestController.requestResultCallback = null;
        FotaRequestController.setInProgress(false);
    }

    @Test
    public void firmwareReachesTheEarbudsInFrames() throws Exception {
        Earbuds earbuds = EarbudsLink.connect(RuntimeEnvironment.getApplication());
        byte[] one = new byte[1300];
        byte[] two = new byte[700];
        new Random(7).nextBytes(one);
        new Random(8).nextBytes(two);
        File binary = firmware(one, two);
        DeviceInfoData[] result = new DeviceInfoData[1];
        // the provider's install request: the copy runs until the earbuds report its result
        FotaRequestController.setInProgress(true);
        FotaRequestController.requestResultCallback = new FotaRequestController.Client() {
            public void cancel(app.errors.FotaErrorCode error) {
            }

            public void initialize(DeviceInfoData deviceInfo) {
                result[0] = deviceInfo;
            }
        };

        Application.getCoreService().fotaManager.startFota(binary.getPath());
        for (int i = 0; i < 200 && result[0] == null; i++) {
            EarbudsLink.idle();
        }

        assertArrayEquals(one, earbuds.firmwareEntry(1));
        assertArrayEquals(two, earbuds.firmwareEntry(2));
        assertEquals(0, earbuds.fotaResult);
        assertNotNull(result[0]);
        assertFalse(FotaRequestController.isInProgress());
    }

    /** Earbuds that find an entry damaged report a failed copy: the request is not ended as copied. */
    @Test
    public void damagedFirmwareIsNotReportedAsCopied() throws Exception {
        Earbuds earbuds = EarbudsLink.connect(RuntimeEnvironment.getApplication());
        File binary = firmware(new byte[600]);
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(binary, "rw")) {
            file.seek(12 + 4);
            file.writeInt(0x12345678);
        }
        DeviceInfoData[] result = new DeviceInfoData[1];
        FotaRequestController.setInProgress(true);
        FotaRequestController.requestResultCallback = new FotaRequestController.Client() {
            public void cancel(app.errors.FotaErrorCode error) {
            }

            public void initialize(DeviceInfoData deviceInfo) {
                result[0] = deviceInfo;
            }
        };

        Application.getCoreService().fotaManager.startFota(binary.getPath());
        for (int i = 0; i < 200 && earbuds.fotaResult == 0; i++) {
            EarbudsLink.idle();
        }
        for (int i = 0; i < 10; i++) {
            EarbudsLink.idle();
        }

        assertEquals(1, earbuds.fotaResult);
        assertEquals(null, result[0]);
        assertEquals(true, FotaRequestController.isInProgress());
    }

    /** The firmware binary: magic, total size, entry count, each entry's id, CRC-32, offset and size, the entries, a checksum. */
    public static File firmware(byte[]... entries) throws Exception {
        int header = 12 + 16 * entries.length;
        ByteBuffer head = ByteBuffer.allocate(header).order(ByteOrder.LITTLE_ENDIAN);
        head.putInt(0xCAFECAFE).putInt(0).putInt(entries.length);
        int offset = header;
        for (int id = 1; id <= entries.length; id++) {
            CRC32 crc = new CRC32();
            crc.update(entries[id - 1]);
            head.putInt(id).putInt((int) crc.getValue()).putInt(offset).putInt(entries[id - 1].length);
            offset += entries[id - 1].length;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head.array());
        for (byte[] entry : entries) {
            out.write(entry);
        }
        out.write(new byte[] {1, 2, 3, 4});
        File file = File.createTempFile("firmware", ".bin");
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }
}
