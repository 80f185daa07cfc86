/*
 * Decodes a received adaptive EQ status frame. It reads two four-byte groups, one per side, from
 * the payload buffer. Left and right are then merged into a single mode and two either-side flags,
 * and the per-side values are logged.
 */
package app.message;

import android.util.Log;

import java.nio.ByteBuffer;

public final class AdaptiveEqStatusMessage extends BaseMessage {

    public final int fittingMode;
    public final boolean anyFitted;
    public final boolean anyPlaced;

    public AdaptiveEqStatusMessage(byte[] payload) {
        super(payload);
        ByteBuffer buffer = this.getBuffer();
        byte mode1 = buffer.get();  // left fitting result mode
        byte fit1 = buffer.get();  // left fitting status
        // The third byte of each group is read only to move the buffer position to the placement
        // byte.
        buffer.get();  // skipped
        byte plc1 = buffer.get();
        byte mode2 = buffer.get();  // right fitting result mode
        byte fit2 = buffer.get();  // right fitting status
        buffer.get();  // skipped
        byte plc2 = buffer.get();

        // modes differing between left and right fall back to 1
        this.fittingMode = (mode1 == mode2) ? mode1 : 1;
        // Either side reporting exactly 0x01 is enough, so fit1 = 0x01 and fit2 = 0x00 gives true.
        this.anyFitted = (fit1 == 0x01) || (fit2 == 0x01);
        this.anyPlaced = (plc1 == 0x01) || (plc2 == 0x01);

        StringBuilder sb = new StringBuilder();
        sb.append("leftFittingResultMode : ");
        sb.append(mode1);
        sb.append(", rightFittingResultMode : ");
        sb.append(mode2);
        sb.append(", leftFittingStatus : ");
        sb.append(fit1 == 0x01);
        sb.append(", rightFittingStatus: ");
        sb.append(fit2 == 0x01);
        Log.i("Pearl_MsgAdaptiveEQStatus", sb.toString());
    }
}
