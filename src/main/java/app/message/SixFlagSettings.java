/*
 * Builds message id 121 carrying six flags, each sent as a byte of 1 or 0 in declaration order.
 * The constructor also passes the first three flags under key "2324" and the last three under
 * "2327" to a static helper.
 */
package app.message;

import app.consent.ByteArrayWriter;

public final class SixFlagSettings extends BaseMessage {
    public final boolean group1A, group1B, group1C, group2A, group2B, group2C;

    public SixFlagSettings(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6) {
        super((byte) 121);
        group1A = flag1;
        group1B = flag2;
        group1C = flag3;
        group2A = flag4;
        group2B = flag5;
        group2C = flag6;
        com.bumptech.glide.d_2.q1("2324", com.bumptech.glide.d_2.w1(flag1, flag2, flag3));
        com.bumptech.glide.d_2.q1("2327", com.bumptech.glide.d_2.w1(flag4, flag5, flag6));
    }

    @Override
    public final byte[] getExtraPayload() {
        // For example, true, false, true, false, false, true gives {1, 0, 1, 0, 0, 1}.
        ByteArrayWriter bytes = new ByteArrayWriter(0);
        bytes.putByte((byte) (group1A ? 1 : 0));
        bytes.putByte((byte) (group1B ? 1 : 0));
        bytes.putByte((byte) (group1C ? 1 : 0));
        bytes.putByte((byte) (group2A ? 1 : 0));
        bytes.putByte((byte) (group2B ? 1 : 0));
        bytes.putByte((byte) (group2C ? 1 : 0));
        return bytes.toByteArray();
    }
}
