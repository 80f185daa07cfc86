/*
 * Builds message id -122 carrying the equalizer byte. The constructor also stores that value as an
 * integer for the current device under the equalizer-type key, before anything is sent.
 */
package app.message;

import app.listeners.AppHelper;

public final class EqualizerType extends BaseMessage {
    public final byte equalizerType;

    public EqualizerType(byte equalizer) {
        super((byte) -122);
        equalizerType = equalizer;
        AppHelper.putIntegerForCurrentDevice("preference_equalizer.equalizer_type", equalizer);
    }

    @Override
    public final byte[] getExtraPayload() {
        return new byte[]{equalizerType};
    }
}
