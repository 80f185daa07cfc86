/*
 * Builds an outgoing message with id 100 whose extra payload is one byte for the enabled switch,
 * followed by one byte per list flag, each 1 for true and 0 for false.
 */
package app.message;

import app.listeners.AppHelper;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class BooleanListSetting extends BaseMessage {

    public final boolean enabled;
    public final ArrayList flags;

    public BooleanListSetting(boolean enabled, ArrayList values) {
        super((byte) 100);
        // The flags are copied into a fresh list, so later additions to or removals from the
        // caller's list do not change this message.
        this.flags = new ArrayList();
        this.enabled = enabled;
        flags.addAll(values);
    }

    @Override
    public final byte[] getExtraPayload() {
        ByteOrder order = (1 & 1) != 0 ? ByteOrder.LITTLE_ENDIAN : null;
        AppHelper.checkParamNotNull(order,"mByteOrder");
        LinkedList byteList = new LinkedList();
        byte enabledByte = (byte) (enabled ? 1 : 0);
        byteList.add(Byte.valueOf(enabledByte));
        for (int i = 0; i < flags.size(); i++) {
            // Each element must be a Boolean. For example, enabled true with flags [false, true]
            // yields {1, 0, 1}, and an empty list yields only the enabled byte.
            byte flagByte = (byte) (((Boolean) flags.get(i)).booleanValue() ? 1 : 0);
            byteList.add(Byte.valueOf(flagByte));
        }

        byte[] unboxedBytes = new byte[byteList.size()];
        int index = 0;
        Iterator iter = byteList.iterator();
        while (iter.hasNext()) {
            unboxedBytes[index] = ((Number) iter.next()).byteValue();
            index++;
        }
        return unboxedBytes;
    }
}
