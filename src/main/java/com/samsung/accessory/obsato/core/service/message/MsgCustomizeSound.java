package com.samsung.accessory.obsato.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.BaseMessage;

public class MsgCustomizeSound extends BaseMessage
{
	public boolean customizeSoundOn;
	public int leftVolumeLevel;
	public int rightVolumeLevel;
	public int ambientSoundTone;
	public boolean conversationBoost;
	public int noiseReductionLevel;
	
	public MsgCustomizeSound(boolean customizeSoundOn, int leftVolumeLevel, int rightVolumeLevel, int ambientSoundTone, boolean conversationBoost, int noiseReductionLevel) {
		super((byte) -126);
		this.customizeSoundOn = customizeSoundOn;
		this.leftVolumeLevel = leftVolumeLevel;
		this.rightVolumeLevel = rightVolumeLevel;
		this.ambientSoundTone = ambientSoundTone;
		this.conversationBoost = conversationBoost;
		this.noiseReductionLevel = noiseReductionLevel;

		// Both booleans pass through toValueOnOff before they are stored, and the four levels are
		// stored as given.
		SamsungAnalyticsUtil.setStatusInt("2712", SamsungAnalyticsUtil.toValueOnOff(customizeSoundOn));
		SamsungAnalyticsUtil.setStatusInt("SET2721", leftVolumeLevel);
		SamsungAnalyticsUtil.setStatusInt("SET2722", rightVolumeLevel);
		SamsungAnalyticsUtil.setStatusInt("SET2723", ambientSoundTone);
		SamsungAnalyticsUtil.setStatusInt("SET49", SamsungAnalyticsUtil.toValueOnOff(conversationBoost));
		SamsungAnalyticsUtil.setStatusInt(SA.Status.NOISE_REDUCTION, noiseReductionLevel);
	}

	@Override
	public byte[] getExtraPayload() {
		BufferBuilder bufferBuilder = new BufferBuilder();
		// The order of the put calls fixes the byte positions: on flag at 0, left level at 1,
		// right level at 2, tone at 3, boost at 4 and noise reduction at 5.
		bufferBuilder.put(customizeSoundOn ? (byte) 0x01 : (byte) 0x00);
		bufferBuilder.put((byte) leftVolumeLevel);
		bufferBuilder.put((byte) rightVolumeLevel);
		bufferBuilder.put((byte) ambientSoundTone);
		bufferBuilder.put(conversationBoost ? (byte) 0x01 : (byte) 0x00);
		bufferBuilder.put((byte) noiseReductionLevel);
		return bufferBuilder.array();
	}
}
