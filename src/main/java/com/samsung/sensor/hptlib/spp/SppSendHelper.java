/*
 * Builds short command payloads for the earbud and sends each through the supplied SupportApi
 * under message id 0xC7. Every payload starts with a one-byte command code. It is optionally
 * followed by a flag byte, or by angles encoded as little-endian IEEE float bytes that addPacket
 * appends one at a time.
 */
package com.samsung.sensor.hptlib.spp;

import com.samsung.accessory.hearablemgr.necklibrary.NeckPostureTrackingInterface;
import com.samsung.sensor.hptlib.log.HptLog;

public class SppSendHelper {
    /**
     * Every sender funnels through here, so the 0xC7 id is fixed for all outgoing messages.
     */
    public final void sendMessage(String node, NeckPostureTrackingInterface.SupportApi gearApiProvider, byte[] msg) {
        gearApiProvider.sendSppMessage(node, (byte) 0xC7, msg);
    }

    public void sendAckMsg(String node, NeckPostureTrackingInterface.SupportApi gearApiProvider, byte event) {
        byte[] Ack = {event};
        HptLog.i(TAG, "Send Ack for Context Event, " + event);
        sendMessage(node, gearApiProvider, Ack);
    }


    /**
     * Converts each of the three angles to degrees times 100 in place, so the caller's array is
     * changed; e.g. 0.5 rad becomes about 2864.79. The payload is etype plus 12 float bytes, 13 in
     * all, so the hex log always runs.
     */
    public void sendEulerDataMsg(String node, NeckPostureTrackingInterface.SupportApi gearApiProvider, byte etype, float[] Angle) {
        byte[] EulerData = {etype};
        HptLog.i(TAG, String.format("Send Euler data %.3f, %.3f, %.3f",
                Angle[0] * 57.295776f, Angle[1] * 57.295776f, Angle[2] * 57.295776f));
        for (int i = 0; i < 3; i++) {
            Angle[i] *= 57.295776f;
            Angle[i] *= 100;
            EulerData = addPacket(EulerData, floatToByteArray(Angle[i]));
        }
        sendMessage(node, gearApiProvider, EulerData);
        HptLog.i(TAG, "SendEuler, " + etype);

        if (EulerData.length >= 13) {
            HptLog.i(TAG, String.format("[TX PSI] %x %x %x %x %x %x %x %x %x %x %x %x %x",
                    EulerData[0], EulerData[1], EulerData[2], EulerData[3], EulerData[4], EulerData[5], EulerData[6]
                    , EulerData[7], EulerData[8], EulerData[9], EulerData[10], EulerData[11], EulerData[12]));
        }
    }

    /**
     * Command 0 with no flag byte.
     */
    public void sendDisableMsg(String node, NeckPostureTrackingInterface.SupportApi gearApiProvider) {
        byte Disable = 0x0;
        byte[] msg = {Disable};
        sendMessage(node, gearApiProvider,msg);
        HptLog.i(TAG, "SendDisable");
    }


    public void sendFrontCalibrationOnMsg( String node, NeckPostureTrackingInterface.SupportApi gearApiProvider){
        byte HPT_FRONT_FACING_CALIBRATION_CMD_ON =2;
        byte[] msg = {HPT_FRONT_FACING_CALIBRATION_CMD_ON};
        sendMessage(node, gearApiProvider,msg);
        HptLog.i(TAG, "SendFrontGuide");
    }

    /**
     * Both branches send command 3; only the second byte differs, 1 for success and 0 for failure.
     */
    public void sendFrontCalibrationOffMsg(String node, NeckPostureTrackingInterface.SupportApi gearApiProvider, boolean result){
        byte HPT_FRONT_FACING_CALIBRATION_CMD_OFF=3;

        byte[] msg=new byte[2];

        if(result){
            msg[0]=HPT_FRONT_FACING_CALIBRATION_CMD_OFF;
            msg[1]=0x1;
            HptLog.i(TAG, "Front Calibration Guide Off");
        }else{
            msg[0]=HPT_FRONT_FACING_CALIBRATION_CMD_OFF;
            msg[1]=0x0;
            HptLog.i(TAG, "Front Calibration Guide Off");
        }
        sendMessage(node, gearApiProvider,msg);
    }

    public void sendNeckMotionCalibrationOnOffMsg(String node, NeckPostureTrackingInterface.SupportApi gearApiProvider,byte isOn) {

        byte HPT_NECK_MOTION_CALIBRATION_CMD_ON = 0x4;

        byte[] msg = new byte[2];
        // Only an isOn of exactly 1 turns the guide on; any other value sends 0.
        if (isOn==1) {
            msg[0] = HPT_NECK_MOTION_CALIBRATION_CMD_ON;
            msg[1] = 0x1;

            HptLog.i(TAG, "Neck Motion Guide On");
        }
        else{
            msg[0] = HPT_NECK_MOTION_CALIBRATION_CMD_ON;
            msg[1] = 0x0;
            HptLog.i(TAG, "Neck Motion Guide Off");
        }

        sendMessage(node, gearApiProvider,msg);
    }


    public void sendNeckMotionCalibrationEulerDataMsg(String node, NeckPostureTrackingInterface.SupportApi gearApiProvider, boolean result, float euler){

        byte HPT_NECK_MOTION_CALIBRATION_CMD_EULER=0x5;

        byte[] msg;
        // A failed calibration sends command 6 alone, with no angle.
        if(!result){
            byte NeckEulerData_fail_cmd = 0x6; // -> for fail
            msg=new byte[1];
            msg[0]=NeckEulerData_fail_cmd;
            sendMessage(node, gearApiProvider,msg);

            HptLog.i(TAG,"Euler send fail cause calibration fail");
            return;
        }

        // Unlike sendEulerDataMsg, this angle goes out in plain degrees without the factor of 100,
        // giving a 5-byte payload.
        euler*=57.295776f;
        byte[] NeckEulerData= {HPT_NECK_MOTION_CALIBRATION_CMD_EULER};

        NeckEulerData = addPacket(NeckEulerData, floatToByteArray(euler));
        sendMessage(node, gearApiProvider,NeckEulerData);

        HptLog.i(TAG, "Euler send,"+NeckEulerData.length+", value:"+euler);
        if(NeckEulerData.length>=5) {
            HptLog.i(TAG, String.format("[TX PSI] %x %x %x %x %x",
                     NeckEulerData[0], NeckEulerData[1], NeckEulerData[2], NeckEulerData[3], NeckEulerData[4]));
        }
    }

    /**
     * Sends the raw IEEE 754 bit pattern, so the receiver must reinterpret the four bytes as a
     * float, not as an integer.
     */
    public final byte[] floatToByteArray(float a) {
        int n = Float.floatToIntBits(a);
        return intToByteArray(n);
    }


    /**
     * Allocates a fresh array on each call, so appending three floats this way copies the growing
     * packet three times.
     */
    public final byte[] addPacket(byte[] originalPacket, byte[] addingPacket) {

        byte[] newPacket = new byte[originalPacket.length + addingPacket.length];
        System.arraycopy(originalPacket, 0, newPacket, 0, originalPacket.length);
        System.arraycopy(addingPacket, 0, newPacket, originalPacket.length, addingPacket.length);

        return newPacket;
    }

    /**
     * Little-endian: 1.0f has bits 0x3F800000 and yields 00 00 80 3F.
     */
    public final byte[] intToByteArray(int a) {
        byte[] ret = new byte[4];
        ret[0] = (byte) a;
        ret[1] = (byte) (a >> 8);
        ret[2] = (byte) (a >> 16);
        ret[3] = (byte) (a >> 24);
        return ret;
    }

    private static final String TAG = "hpt_SppSendHelper";
}
