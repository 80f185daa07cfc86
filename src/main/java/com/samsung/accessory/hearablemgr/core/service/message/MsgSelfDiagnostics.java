/*
 * Builds outgoing self-diagnostics commands. One constructor takes any message id with one data
 * byte; the other fixes the id at -22 and adds a two-byte sub-command. When the new diagnostic
 * spec is supported, toBytes() builds its own frame instead of the base encoding. That frame is a
 * start byte, a two-byte length-and-flag header, then a payload of id -22, the sub-command, data
 * and a CRC16, then an end byte. Otherwise the base class encodes the message using
 * getExtraPayload().
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.ByteUtil;
import com.samsung.accessory.hearablemgr.common.util.CRC16;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import app.message.BaseMessage;

public class MsgSelfDiagnostics extends BaseMessage {
    public byte byteData;
    /**
     * Set only by the sub-command constructor. When false, toBytes() derives the sub-command from
     * the opcode through getSubCommand.
     */
    public boolean isExistsSubCommand = false;
    public byte[] subCommand;

    public MsgSelfDiagnostics(byte msgId, byte byteData) {
        super(msgId);
        SDLog.d("MsgSelfDiagnostics", "Constructor", "ID: " + msgId + " , data : " + byteData);
        this.byteData = byteData;
    }

    public MsgSelfDiagnostics(int subCommandId, byte byteData) {
        super((byte) -22);
        SDLog.d("MsgSelfDiagnostics", "Constructor", "subCommand: " + subCommandId + " , data : " + byteData);
        this.isExistsSubCommand = true;
        // intToByte must yield at least two bytes, because toBytes copies exactly two bytes from
        // subCommand.
        this.subCommand = SDUtil.intToByte(subCommandId);
        this.byteData = byteData;
    }

    public byte[] toBytes() {
        SDLog.enter("MsgSelfDiagnostics", "toByteArray");
        // Under the old spec the base class does all framing, and the extra payload is just the
        // bare data byte.
        if (SDUtil.isSupportedDiagnosticNewSpec()) {
            byte[] data = getExtraPayload();
            int dataSize = 0;
            if (data != null) {
                dataSize = data.length;
            }
            SDLog.d("MsgSelfDiagnostics", "toByteArray", "data Lenght:" + data.length + "LENGTH_MSG_DATA" + dataSize);
            // The payload is the id byte, two sub-command bytes, the data and two CRC bytes. For
            // example, data {1, 5} gives 2 + 3 + 2 = 7 bytes.
            int payloadLength = dataSize + 3 + 2;
            // A start byte, two header bytes and an end byte wrap the payload, so a 7-byte payload
            // makes an 11-byte frame with the payload starting at index 3.
            byte[] frame = new byte[(payloadLength + 3 + 1)];
            frame[0] = -3;
            frame[frame.length - 1] = -35;
            byte[] header = createHeader_2(payloadLength);
            frame[1] = header[0];
            frame[2] = header[1];
            byte[] payload = new byte[payloadLength];
            payload[0] = -22;
            // Without an explicit sub-command the opcode is mapped; an unmapped opcode yields two
            // zero bytes.
            if (!this.isExistsSubCommand) {
                this.subCommand = getSubCommand(this.opcode);
            }
            SDLog.d("MsgSelfDiagnostics", "createHeader", "data Lenght:" + data.length + "LENGTH_PAYLOAD" + payloadLength);
            // Used only in the log line below.
            byte[] dataLength = {(byte) data.length};
            System.arraycopy(this.subCommand, 0, payload, 1, 2);
            System.arraycopy(data, 0, payload, 3, data.length);
            SDLog.d("MsgSDTestResult ", "subCommand:", "subCommand : " + ByteUtil.toLogString(this.subCommand) + " dataLength : " + ByteUtil.toLogString(dataLength) + " data : " + ByteUtil.toLogString(data) + ", data.length : " + data.length);
            SDLog.d("MsgSelfDiagnostics", "createHeader", "payload : " + ByteUtil.toLogString(payload));
            // The CRC covers every payload byte before the last two, meaning the id, sub-command
            // and data. It is stored low byte first.
            int crcIndex = payloadLength - 2;
            int crc16_ccitt = CRC16.crc16_ccitt(payload, crcIndex);
            payload[crcIndex] = (byte) (crc16_ccitt & 255);
            payload[payloadLength - 1] = (byte) ((crc16_ccitt >> 8) & 255);
            System.arraycopy(payload, 0, frame, 3, payloadLength);
            SDLog.d("MsgSelfDiagnostics", "frame", "frame Data : " + ByteUtil.toLogString(frame));
            return frame;
        }
        return super.toBytes();
    }

    /**
     * Masks the length to 10 bits (0 to 1023) and turns it into two bytes with ByteUtil.fromShort.
     * It then ORs 0x20 into the second byte when an ack is required and 0x10 when a response is
     * required. For example, length 7 with only ackRequired gives the second byte of fromShort(7)
     * OR 0x20.
     */
    private byte[] createHeader_2(int length) {
        byte[] fromShort = ByteUtil.fromShort(length & 1023);
        if (this.ackRequired) {
            fromShort[1] = (byte) (fromShort[1] | 32);
        }
        if (this.responseRequired) {
            fromShort[1] = (byte) (fromShort[1] | 16);
        }
        SDLog.d("MsgSelfDiagnostics", "createHeader", "bufHeader" + ByteUtil.toLogString(fromShort));
        return fromShort;
    }

    /**
     * Maps opcodes to sub-command numbers: -24 to 4, -6 to 1, -5 to 21, -4 to 11, -21 to 24, -20
     * to 3 and -19 to 23. Any other opcode keeps the two zero bytes allocated up front.
     */
    public final byte[] getSubCommand(byte command) {
        byte[] target = new byte[2];
        if (command != -24) {
            if (command != -6) {
                if (command != -5) {
                    if (command != -4) {
                        switch (command) {
                            case -21:
                                target = SDUtil.intToByte(24);
                                break;
                            case -20:
                                target = SDUtil.intToByte(3);
                                break;
                            case -19:
                                target = SDUtil.intToByte(23);
                                break;
                            default:
                                break;
                        }
                    } else {
                        target = SDUtil.intToByte(11);
                    }
                } else {
                    target = SDUtil.intToByte(21);
                }
            } else {
                target = SDUtil.intToByte(1);
            }
        } else {
            target = SDUtil.intToByte(4);
        }
        SDLog.d("MsgSelfDiagnostics", "getSubCommand", "Source Command: " + ByteUtil.toLogString(new byte[]{command}) + " Target Command: " + ByteUtil.toLogString(target));
        return target;
    }

    public byte[] getExtraPayload() {
        byte value = this.byteData;
        // A byteData of -1 yields the single byte 0 under either spec. Otherwise the new spec
        // sends {1, value} and the old spec sends {value}.
        if (value == -1) {
            return new byte[]{0};
        }
        return SDUtil.isSupportedDiagnosticNewSpec() ? getPayload(value) : new byte[]{value};
    }

    /**
     * Prefixes the value with 1; for example, 5 gives {1, 5}.
     */
    public static byte[] getPayload(byte value) {
        return new byte[]{1, value};
    }
}
