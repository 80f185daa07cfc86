// Stand-in for the firmware-update (device management) engine's session starter: the engine and its
// server are not in the tree, so executeStarter only records that a session of this type was asked for.
package starter;

import android.util.Log;

public final class StarterConfig {
    public final int type;
    public final int flags;

    public StarterConfig(int type, int flags) {
        this.type = type;
        this.flags = flags;
    }

    public void executeStarter() {
        Log.i("Pearl_DmStarter", "executeStarter() : type = " + type + ", flags = " + flags);
    }
}
