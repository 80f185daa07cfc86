/*
 * Parses an incoming listening-status byte and, when present, a following socket-write byte; each
 * is true only when it equals 1.
 */
package com.samsung.accessory.obsato.core.service.message;

import app.message.BaseMessage;

public class MsgVoiceWakeUpListeningStatus extends BaseMessage {

    public boolean voiceWakeUpListeningStatus;
    public boolean socketSupportWrite = false;
    public boolean hasSocketSupportParam = false;

    public MsgVoiceWakeUpListeningStatus(byte[] voiceWakeUpListening) {
        super(voiceWakeUpListening);
        voiceWakeUpListeningStatus = voiceWakeUpListening[getDataStartIndex()] == 1;

        // When the message lacks the second byte, the index throws, leaving socketSupportWrite
        // false and hasSocketSupportParam false.
        try {
            socketSupportWrite = voiceWakeUpListening[getDataStartIndex() + 1] == 1;
            hasSocketSupportParam = true;
        } catch (Exception ex) {
            hasSocketSupportParam = false;
        }
    }
}
