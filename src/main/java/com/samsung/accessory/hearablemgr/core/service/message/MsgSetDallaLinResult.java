/*
 * Builds an outgoing message with id 103 that carries a level value and an auto-adjust flag, and
 * records both for analytics at construction. The payload's shape depends on whether the
 * AUTO_ADJUST_SOUND feature is present.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.BaseMessage;

public class MsgSetDallaLinResult extends BaseMessage {
    public boolean autoAdjustSound;
    public int dallaLinValue;

    public MsgSetDallaLinResult(int dallaLinValue, boolean autoAdjustSound) {
        super((byte) 103);
        this.dallaLinValue = dallaLinValue;
        this.autoAdjustSound = autoAdjustSound;
        SamsungAnalyticsUtil.setStatusString("SET51", SamsungAnalyticsUtil.toAutoAdjustSoundDetails(autoAdjustSound, dallaLinValue));
    }

    public byte[] getExtraPayload() {
        BufferBuilder bufferBuilder = new BufferBuilder();
        // With the feature, the payload is two bytes: the value cast to a byte, then the flag as 1
        // or 0.
        if (FeatureManager.has(Feature.AUTO_ADJUST_SOUND)) {
            bufferBuilder.put((byte) this.dallaLinValue);
            bufferBuilder.put(this.autoAdjustSound ? (byte) 1 : 0);
        } else {
            // Without the feature, the payload is one byte: the value when the flag is on, or 1
            // when it is off. For example, (3, false) sends 1 and (3, true) sends 3.
            bufferBuilder.put((byte) (this.autoAdjustSound ? this.dallaLinValue : 1));
        }
        return bufferBuilder.array();
    }
}
