/*
 * Decodes earbud SPP payloads and reports them through Callback. handleRecvMessage calls
 * parsingData, which splits the payload into fixed-size nodes and writes scaled values into the
 * public fields. It then reads those fields, including the header bytes of the last node parsed,
 * to choose a callback. Each parse overwrites the shared fields, so they reflect only the latest
 * message and a dispatch must directly follow its own parse.
 */
package com.samsung.sensor.hptlib.spp;

import android.content.Context;

import com.samsung.sensor.hptlib.log.HptLog;

public class SppRecvHelper {

    public Callback mCallback;
    public Context ct;

    /**
     * Reallocated on every parse with three slots per node; only nodes with sub-header 0xE fill
     * their slots, and the rest stay zero.
     */
    public float[] mAccBatching;
    public float mRoll;
    public float mPitch;
    public float mInitX;
    public float mInitY;
    public float mVariance;
    public float mAngleVariance;
    public byte msgHeader;
    public byte msgSubHeader;
    public byte lrType;
    public short mContext;
    public short frontCaliRet;
    public boolean mRet;
    public String mLogcat;



    public SppRecvHelper(Callback mCallback,Context ct) {
        this.mCallback= mCallback;
        this.ct = ct;
    }


    /**
     * Returns the node count, or -1 for a null or empty message or a first byte below 4. The first
     * byte is the per-node length, so e.g. len 10 with 20 bytes gives 2 nodes whose headers start
     * at offsets 1 and 11, each followed by (10 - 4) / 2 = 3 little-endian shorts.
     */
    public int parsingData(byte[] message) {


        int nodeNum = -1;
        int i, dataLen, hdrOfset;

        if (message != null && message.length > 0) {
            byte len = message[0];

            if (len < 4) {
                return nodeNum;
            }

            dataLen = (int) len - 4;

            nodeNum = message.length / len;//for batching SPP data
            // At least five shorts, because the context and calibration branches read data[0] to
            // data[4] even when dataLen yields fewer.
            short[] data = new short[Math.max(len / 2, 5)];//make buffer

            mAccBatching = new float[nodeNum * 3];

            nodeLoop:
            for (i = 0; i < nodeNum; i++) {
                hdrOfset = 1 + (i * len);//len, header1, header2, lrType


                msgHeader = message[hdrOfset++];
                msgSubHeader = message[hdrOfset++];
                lrType = message[hdrOfset++];


                // Headers 0xA and 0xB carry context data; every other header, including the 0xC
                // that handleRecvMessage checks for, is decided by the sub-header.
                switch (msgHeader) {
                    case 0xA:
                    case 0xB:
                        //Extract the Context Data
                        for (int j = 0; j < dataLen / 2; j++) {
                            data[j] = (short) byteBufferToInt(message, j * 2 + hdrOfset, 2, false);
                        }

                        // Roll and pitch arrive as hundredths and the variances as tenths, so a
                        // raw 1234 gives a roll of 12.34.
                        mRoll = data[0] / 100f;
                        mPitch = data[1] / 100f;
                        mContext = data[2];
                        mVariance = data[3] / 10f;
                        mAngleVariance = data[4] / 10f;
                        // a context message ends the parsing
                        break nodeLoop;

                    default:

                        switch (msgSubHeader) {
                            case 0xD://front facing calibration message
                                for (int j = 0; j < dataLen / 2; j++) {
                                    data[j] = (short) byteBufferToInt(message, j * 2 + hdrOfset, 2, false);
                                }
                                frontCaliRet = data[0];
                                mRoll = data[1] / 100f;
                                mPitch = data[2] / 100f;
                                mInitX = data[3] / 1000f;
                                mInitY = data[4] / 1000f;
                                // 57.295776 is 180/pi, so the log shows roll and pitch in degrees
                                // while the fields keep the unconverted values.
                                HptLog.i(TAG, String.format("RECV ROLL=%.3f, PITCH=%.3f, INIT_X=%.3f, INIT_Y=%.3f",
                                        mRoll * 57.295776f, mPitch * 57.295776f, mInitX, mInitY));
                                break;

                            case 0xE://batched acceleration data
                                // At most three axes per node, stored from i * 3, so node 2 fills
                                // slots 6 to 8; a raw 981 mG becomes 0.981 G.
                                for (int j = 0; j < dataLen / 2 && j < 3; j++) {
                                    data[j] = (short) byteBufferToInt(message, j * 2 + hdrOfset, 2, false);
                                    mAccBatching[i * 3 + j] = data[j] / 1000f;//convert mG to G

                                }
                                break;

                            case 0xF://RECV ECHO FROM EARBUD
                                // A value of 1 means OK and 0 means retry; any other value leaves
                                // mRet false and echoLog null.
                                int randomValue = byteBufferToInt(message,hdrOfset, 2, false);
                                String echoLog = null;
                                mRet = false;
                                if (randomValue == 1) {
                                    mRet = true;
                                    echoLog= String.format("   GET ECHO_OK FROM EARBUD");

                                } else if (randomValue == 0) {
                                    mRet = false;
                                    echoLog= String.format("   GET ECHO_RETRY FROM EARBUD");
                                }
                                HptLog.i(TAG, echoLog);

                                break;
                            default:
                                break;
                        }


                }


            }//end of for( i )


        }

        return nodeNum; // num of nodes
    }


    /**
     * Ignores every id but 0xC6, which as a byte is negative and so needs the cast to match. Under
     * header 0xC, sub-headers 0xD, 0xE and 0xF each fire one callback, header 0xA fires
     * onContextEvent, and header 0xB only logs.
     */
    public void handleRecvMessage(byte mid, byte[] message) {


        switch (mid) {
            case (byte) 0xC6:
                int numNodes = 0;
                numNodes = parsingData(message);
                // A count of 0 comes from a payload shorter than its own first byte, e.g. 5 bytes
                // with len 10.
                if (numNodes <= 0) {
                    HptLog.i(TAG, "recv : parsing error, mid:" + mid);
                } else {

                    if (msgHeader == 0xC) {
                        switch (msgSubHeader) {
                            case 0xD://front facing calibration message
                                mCallback.onFrontCalibrationFinished(frontCaliRet, mRoll, mPitch, mInitX, mInitY);
                                break;
                            case 0xE://acceleration data
                                mCallback.onGettingAccData(mAccBatching, numNodes);
                                break;
                            case 0xF://echo from earbud
                                mCallback.onNeckMotionCalibrationAck(mRet);
                                break;
                            default:
                                break;
                        }
                    } else if (msgHeader == 0xA) {
                        mCallback.onContextEvent(mContext);

                        HptLog.i(TAG, mLogcat=String.format("Recv(%d) Context %.2f, %.2f, %d, %.2f, %.2f", lrType, mRoll, mPitch, mContext, mVariance, mAngleVariance ));

                    }else if(msgHeader==0xB){
                        HptLog.i(TAG, mLogcat = String.format("Recv(%d) Context_DEBUG %.2f, %.2f, %d, %.2f, %.2f",lrType, mRoll, mPitch, mContext, mVariance, mAngleVariance));

                    }

                }
                break;
            default:
                break;
        }


    }

    /**
     * Reads byteLen bytes from offset as an unsigned value, big-endian when MSB is true and
     * little-endian otherwise; bytes 0x34 0x12 give 0x1234 little-endian and 0x3412 big-endian.
     * Returns -1 for a null buffer and -2 when the range runs past its end.
     */
    public int byteBufferToInt(byte[] buffer, int offset, int byteLen, boolean MSB) {
        if (buffer == null) return -1;
        if (buffer.length < offset + byteLen) {
            HptLog.i(TAG, "byteBufferToInt : invalid Length " + buffer.length + " / " + (offset + byteLen));
            return -2;
        }
        int ret = 0;
        if (MSB) {
            for (int i = 0; i<byteLen; i++) {
                ret += (255&buffer[offset+i] )<< (8 * (byteLen-1-i));
            }
        }
        else { // LSB
            for (int i = 0; i<byteLen; i++) {
                ret += (255&buffer[offset+i] )<< (8 * i);
            }
        }
        return ret;

    }

    private static final String TAG = "hpt_SppRecvHelper";


    /**
     * Invoked synchronously from handleRecvMessage, at most once per message.
     */
    public interface Callback {
        void onGettingAccData(float[] accData, int size);
        void onFrontCalibrationFinished(int result, float roll, float pitch, float initalX, float initalY);
        void onNeckMotionCalibrationAck(boolean result);
        void onContextEvent(short event);
    }


}
