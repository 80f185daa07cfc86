package app.level;

import android.os.Handler;

/**
 * Receives the level a calibration finds: MultiTypeHolder.sendLevelUpdate posts message 5 with the
 * level and message 4 with whether one was found to its handler.
 */
public final class LevelReporter {
    public final Handler handler;

    public LevelReporter(Handler handler) {
        this.handler = handler;
    }
}
