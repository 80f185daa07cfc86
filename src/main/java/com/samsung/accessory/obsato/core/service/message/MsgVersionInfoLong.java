/*
 * Parses a version report for the left and right earbuds: one hardware byte each, a 20-byte
 * software version string each, and one tsp byte each. It then copies the primary earbud's
 * software version into the core service's FOTA info and logs all values. Any failure is logged
 * only, and fields after the failure point keep their defaults.
 */
package com.samsung.accessory.obsato.core.service.message;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.ByteUtil;

import java.nio.ByteBuffer;

import braladex.android.util.Log;
import app.message.BaseMessage;

public class MsgVersionInfoLong extends BaseMessage {

    public int hwVersionL;
    public int hwVersionR;
    public String swVersionL;
    public String swVersionR;
    public int tspVersionL;
    public int tspVersionR;

    public MsgVersionInfoLong(byte[] recvData) {
        super(recvData);

        try {
            final ByteBuffer buffer = getBuffer();

            hwVersionL = ByteUtil.toU8(buffer.get());
            hwVersionR = ByteUtil.toU8(buffer.get());

            // One array serves both strings; each get fills all 20 bytes, so nothing from the left
            // version carries into the right one.
            byte[] temp = new byte[20];

            buffer.get(temp);
            swVersionL = toString(temp);
            buffer.get(temp);
            swVersionR = toString(temp);

            tspVersionL = ByteUtil.toU8(buffer.get());
            tspVersionR = ByteUtil.toU8(buffer.get());

            // 1 = left, 0 = right
            if (Application.getCoreService().getEarBudsInfo().primaryEarbuds
                    == 1) {
                Log.d("Pearl_MsgVersionInfoLong", "primaryEarbuds is LEFT");
                // firmwareVersion becomes the chosen version twice, each copy followed by '/'; if
                // primaryEarbuds is neither 0 nor 1, firmwareVersion is left unchanged.
                Application.getCoreService().getEarBudsFotaInfo().firmwareVersion = swVersionL + "/" + swVersionL + "/";
            }
            if (Application.getCoreService().getEarBudsInfo().primaryEarbuds
                    == 0) {
                Log.d("Pearl_MsgVersionInfoLong", "primaryEarbuds is RIGHT");
                Application.getCoreService().getEarBudsFotaInfo().firmwareVersion = swVersionR + "/" + swVersionR + "/";
            }

            Log.d("Pearl_MsgVersionInfoLong", "hwVersionL = " + hwVersionL
                    + ", hwVersionR = " + hwVersionR
                    + ", swVersionL = " + swVersionL
                    + ", swVersionR = " + swVersionR
                    + ", tspVersionL = " + tspVersionL
                    + ", tspVersionR = " + tspVersionR);
        } catch (Throwable e) {
            // Fields parsed before the failure keep their values, and no error flag is exposed to
            // callers.
            Log.e("Pearl_MsgVersionInfoLong", "Exception : " + e.getMessage());
        }
    }

    public static String toString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (byte b : bytes) {
            if (b == 0x00) {
                break;
            }
            sb.append((char) b);
        }

        return sb.toString();
    }
}
