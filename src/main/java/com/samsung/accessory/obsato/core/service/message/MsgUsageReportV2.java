/*
 * Parses an incoming usage report into logging items, each with an id, a type and a list of
 * detail/value pairs. The constructor reads the buffer from getBuffer in one pass. It reads a
 * count byte, then for each item a 7-byte id, a byte split into type and value size, a length byte
 * and the value items. Any parse failure, or any byte left over, is caught; its message is stored
 * in errorReason and, in debuggable builds, shown as a toast.
 */
package com.samsung.accessory.obsato.core.service.message;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.ByteUtil;

import java.nio.ByteBuffer;
import app.message.BaseMessage;

public class MsgUsageReportV2 extends BaseMessage {

    public static class LoggingItem {

        public String id;
        public LoggingType type;
        public ValueItem[] valueItemList;
    }

    public static class ValueItem {

        public char detail;
        public long value;
    }

    public enum LoggingType {

        EVENT, STATUS;

        /**
         * Only 1 maps to STATUS; every other value, including 0, falls back to EVENT.
         */
        public static LoggingType from(int value) {
            switch (value) {
                case 0x1:
                    return STATUS;
                default:
                    return EVENT;
            }
        }
    }

    /**
     * Stays null after a successful parse; holds the exception message otherwise.
     */
    public String errorReason = null;
    /**
     * Starts empty so callers get a non-null array even if the count byte cannot be read; after a
     * mid-parse failure, entries not yet reached stay null.
     */
    public LoggingItem[] loggingItemList = new LoggingItem[0];

    public MsgUsageReportV2(byte[] recvData) {
        super(recvData);

        try {
            final ByteBuffer buffer = getBuffer();

            final int loggingItemsCount = ByteUtil.toU8(buffer.get());

            loggingItemList = new LoggingItem[loggingItemsCount];

            for (int i = 0; i < loggingItemsCount; ++i) {
                LoggingItem loggingItem = loggingItemList[i] = new LoggingItem();

                loggingItem.id = getIdFrom(buffer);

                byte byte2 = buffer.get();
                loggingItem.type = LoggingType.from(ByteUtil.valueOfLeft(byte2));

                byte valueSize = ByteUtil.valueOfRight(byte2);

                int valueLength = ByteUtil.toU8(buffer.get());

                // Each value item is one detail byte plus valueSize value bytes. For example,
                // valueSize 2 gives 3-byte items, so a valueLength of 9 yields 3 items while 10
                // fails the check below. With valueLength 0, no items are read whatever the size.
                int valueItemSize = valueSize + 1;
                int valueItemCount = valueLength / valueItemSize;

                if (valueItemSize * valueItemCount != valueLength) {
                    // sanity check
                    throw new RuntimeException("valueItemSize * valueItemCount != valueItemTotalLength");
                }

                loggingItem.valueItemList = new ValueItem[valueItemCount];
                for (int j = 0; j < loggingItem.valueItemList.length; ++j) {
                    loggingItem.valueItemList[j] = new ValueItem();

                    loggingItem.valueItemList[j].detail = getDetailFrom(buffer);
                    loggingItem.valueItemList[j].value = getValueFrom(buffer, valueSize);
                }
            }

            // Trailing bytes are treated as an error rather than ignored.
            if (buffer.remaining() != 0) {
                // sanity check
                throw new RuntimeException("buffer.remaining() != 0");
            }
        } catch (Throwable e) {
            // Throwable also covers buffer underflow when the data is shorter than its counts and
            // lengths claim.
            errorReason = e.getMessage();
            showWarningToast();
        }
    }

    /**
     * Reads exactly 7 bytes and puts a zero in the 8th slot, then decodes with the platform
     * default charset; trim drops that zero and any leading or trailing spaces or control
     * characters.
     */
    public static String getIdFrom(ByteBuffer byteBuffer) {
        byte[] temp = new byte[8];
        byteBuffer.get(temp, 0, 7);
        temp[7] = 0x00;
        return new String(temp).trim();
    }

    public static char getDetailFrom(ByteBuffer byteBuffer) {
        return (char) ByteUtil.toU8(byteBuffer.get());
    }

    /**
     * Reads a 1-, 2- or 4-byte value and passes it through ByteUtil.toU32; any other size throws,
     * which the constructor records as a parse error.
     */
    public static long getValueFrom(ByteBuffer byteBuffer, int size) {
        switch (size) {
            case 1:
                return ByteUtil.toU32(byteBuffer.get());
            case 2:
                return ByteUtil.toU32(byteBuffer.getShort());
            case 4:
                return ByteUtil.toU32(byteBuffer.getInt());
        }
        throw new RuntimeException("Wrong valueSize");
    }

    /**
     * Does nothing unless Application.isDebuggable; the toast is posted to the main looper so it
     * can be raised from whatever thread ran the constructor.
     */
    public final void showWarningToast() {
        if (!Application.isDebuggable) {
            return;
        }
        String msg = "MsgUsageReportV2 : Exception : " + errorReason;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> Toast.makeText(Application.getContext(), msg, Toast.LENGTH_LONG).show());
    }
}
