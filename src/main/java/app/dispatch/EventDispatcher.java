package app.dispatch;

import app.xevents.XEventType;
import logging.AppLog;

/** Hands an event to the firmware download engine; the engine is not part of this build, so it is logged. */
public final class EventDispatcher {
    public static void send(XEventType type, Object data) {
        AppLog.info("Pearl_EventDispatcher", "send " + type + " " + data);
    }
}
