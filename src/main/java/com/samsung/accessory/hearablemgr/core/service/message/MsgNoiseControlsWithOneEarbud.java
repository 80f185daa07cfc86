/*
 * Builds an outgoing message with id 111 that carries a single on/off byte. Constructing it also
 * writes the flag into the core service's shared earbuds state and records it for analytics.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.BaseMessage;

public class MsgNoiseControlsWithOneEarbud extends BaseMessage {
    public boolean noiseControlsWithOneEarbud;

    public MsgNoiseControlsWithOneEarbud(boolean enabled) {
        super((byte) 111);
        // The shared state changes at construction, before the message is ever encoded.
        Application.getCoreService().getEarBudsInfo().singleBudMode = enabled;
        this.noiseControlsWithOneEarbud = enabled;
        SamsungAnalyticsUtil.setStatusInt("SET0005", SamsungAnalyticsUtil.toValueOnOff(enabled));
    }

    public byte[] getExtraPayload() {
        return new byte[]{this.noiseControlsWithOneEarbud ? (byte) 1 : 0};
    }
}
