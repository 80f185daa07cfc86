/*
 * Decodes an earbud status report into battery, case, placement and charging fields. Bytes are
 * read in a fixed order: revision, left and right battery, case open, one skipped byte, packed
 * placement and case battery. An optional charging byte follows when that feature is supported,
 * then two cradle low-battery values from revision 2 on. copyTo then pushes the parsed state into
 * a DeviceSettings instance.
 */
package app.message;

import java.nio.ByteBuffer;

import app.device.DeviceSettings;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import app.listeners.AppHelper;
import app.logging.ErrorLog;
import text.StringUtils;

public final class StatusUpdatedMessage extends BaseMessage {

    public final byte revision; // revision report
    public final int batteryLeft; // left battery level
    public final int batteryRight; // right battery level
    public int batteryCase; // battery level of case
    public final boolean caseOpen; // status of case
    public final boolean isLeftPlaced;
    public final boolean isRightPlaced;
    public final int placementLeft; // information regards user's placement
    public final int placementRight;
    public boolean leftCharging;
    public boolean rightCharging;
    public boolean caseCharging;

    /**
     * -1 means the frame did not carry these values; it stays -1 for revisions below 2.
     */
    public int leftCradleLowBattery = -1;
    public int rightCradleLowBattery = -1;

    public StatusUpdatedMessage(byte[] payload) {
        super(payload);
        ByteBuffer buffer = this.getBuffer();
        // revision
        this.revision = buffer.get();
        // battery
        this.batteryLeft = buffer.get();
        this.batteryRight = buffer.get();

        // case open status
        this.caseOpen = (buffer.get() == 1 ? true : false);

        // placement
        buffer.get();
        byte placement = buffer.get();
        // The high nibble is the left placement and the low nibble the right; 0x12 gives left 1
        // (counted as placed) and right 2 (not placed).
        this.placementLeft = ((placement & 0xF0) >> 4);
        this.placementRight = (placement & 0x0F);
        this.isLeftPlaced = (placementLeft == 0x01) ? true : false;
        this.isRightPlaced = (placementRight == 0x01) ? true : false;

        // battery level of case, 101 means unknown
        int b = buffer.get();
        this.batteryCase = b;
        if (b == 101) {
            this.batteryCase = -1;
        }

        try {
            // The charging byte is read only when this feature is on, and this shifts where the
            // later cradle bytes are read from. Bit 4 is left, bit 2 is right and bit 0 is the
            // case, so 0x15 sets all three.
            if (FeatureManager.isSupported(Feature.CHARGING_STATUS)) {
                byte charging = buffer.get();
                this.leftCharging = (charging & 0x10) == 0x10;
                this.rightCharging = (charging & 0x04) == 0x04;
                this.caseCharging = (charging & 0x01) == 0x01;
            }
        } catch (Throwable th) {
            // A failure here is only logged: the charging flags stay false and parsing goes on.
            ErrorLog.logException("parseChargingStatus() : Exception : ", th, "Pearl_MsgStatusUpdated");
        }
        // Only revision 2 and above read two more bytes, so older, shorter frames never read past
        // the payload.
        if (revision >= 2) {
            leftCradleLowBattery = buffer.get();
            rightCradleLowBattery = buffer.get();
        } else {
            leftCradleLowBattery = -1;
            rightCradleLowBattery = -1;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("revision=");
        sb.append(revision);
        sb.append(", batteryLeft=");
        sb.append(batteryLeft);
        sb.append(", batteryRight=");
        sb.append(batteryRight);
        sb.append(", batteryCase=");
        sb.append(batteryCase);
        sb.append(", chargingL= ");
        sb.append(leftCharging);
        sb.append(", chargingR : ");
        sb.append(rightCharging);
        sb.append(", chargingCase : ");
        sb.append(caseCharging);
        sb.append(", placementL= ");
        sb.append(placementLeft);
        sb.append(", placementR= ");
        sb.append(placementRight);
        sb.append(", cradleLowBatteryLeft : ");
        sb.append(leftCradleLowBattery);
        sb.append(", cradleLowBatteryRight : ");
        StringUtils.appendAndLog(sb, rightCradleLowBattery, "Pearl_MsgStatusUpdated");
    }

    /**
     * Copies every parsed field except revision and the cradle low-battery values, mirrors
     * placement into the worn flags, then calls updateStatus. A null target is rejected first.
     */
    public final void copyTo(DeviceSettings earbudsInfo) {
        AppHelper.checkParamNotNull(earbudsInfo, "earbudsInfo");
        earbudsInfo.batteryLeft = batteryLeft;
        earbudsInfo.batteryRight = batteryRight;
        earbudsInfo.batteryCase = batteryCase;
        earbudsInfo.caseOpen = caseOpen;
        earbudsInfo.isLeftPlaced = earbudsInfo.leftWorn = isLeftPlaced;
        earbudsInfo.isRightPlaced = earbudsInfo.rightWorn = isRightPlaced;
        earbudsInfo.placementLeft = placementLeft;
        earbudsInfo.placementRight = placementRight;
        earbudsInfo.leftCharging = this.leftCharging;
        earbudsInfo.rightCharging = this.rightCharging;
        earbudsInfo.caseCharging = this.caseCharging;
        earbudsInfo.updateStatus();
    }
}
