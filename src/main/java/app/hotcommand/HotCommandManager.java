package app.hotcommand;

import java.util.ArrayList;

/** The voice-command download sessions that are open. */
public final class HotCommandManager {
    public static final ArrayList sessions = new ArrayList();
}
