package app.message;

import com.samsung.accessory.obsato.Application;

public final class BooleanSetting extends BaseMessage {
    public final boolean enabled;

    /**
     * Building the message also sets the shared singleBudMode device setting and records the choice
     * under SET0005.
     */
    public BooleanSetting(boolean bool) {
        super((byte) 111);
        Application.coreService.deviceSettings.singleBudMode = bool;
        enabled = bool;
        com.bumptech.glide.d_2.o1(bool ? 1 : 0, "SET0005");
    }

    @Override
    public final byte[] getExtraPayload() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
