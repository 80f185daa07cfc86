/*
 * Builds message id 103 for a level and an on/off flag, and also hands both to a static helper
 * under key "SET51". The payload format depends on whether the AUTO_ADJUST_SOUND feature is
 * supported.
 */
package app.message;

import app.listeners.AppHelper;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.LinkedList;

public final class SoundSetting extends BaseMessage {
    public final int level;
    public final boolean flag;

    public SoundSetting(int level, boolean enabled) {
        super((byte) 103);
        this.level = level;
        this.flag = enabled;
        com.bumptech.glide.d_2.q1("SET51", com.bumptech.glide.d_2.u1(level, enabled));
    }

    @Override
    public final byte[] getExtraPayload() {
        ByteOrder byteOrder = (1 & 1) != 0 ? ByteOrder.LITTLE_ENDIAN : null;
        AppHelper.checkParamNotNull(byteOrder,"mByteOrder");
        LinkedList list = new LinkedList();
        // With the feature, two bytes are sent, so level 3 with flag false gives {3, 0}.
        if (FeatureManager.isSupported(Feature.AUTO_ADJUST_SOUND)) {
            list.add(Byte.valueOf((byte) this.level));
            list.add(Byte.valueOf((byte) (this.flag ? 1 : 0)));
        } else {
            // Without it, one byte folds both values together: the level when the flag is on and 1
            // when it is off, so level 3 with the flag off gives {1}.
            list.add(Byte.valueOf((byte) (this.flag ? this.level : 1)));
        }
        byte[] bytes = new byte[list.size()];
        Iterator iterator = list.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            bytes[n] = ((Number) iterator.next()).byteValue();
            ++n;
        }
        return bytes;
    }
}
