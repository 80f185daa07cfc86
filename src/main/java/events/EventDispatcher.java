package events;

import fotaevent.EngineEvent;
import logging.AppLog;

/**
 * Hands an event to the firmware update engine. The engine's device-management and download
 * sessions are not part of this build, so the event is logged.
 */
public final class EventDispatcher {
    public static void sendEngineEvent(EngineEvent event, Object data) {
        AppLog.info("Pearl_FotaEngine", "event " + event + " : " + data);
    }
}
