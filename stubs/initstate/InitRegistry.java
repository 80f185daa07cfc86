// Stand-in for the firmware-update (device management) engine's record of how the last session was started.
package initstate;

import fotaevent.InitType;

public final class InitRegistry {
    public static final InitRegistry shared = new InitRegistry();

    public InitType initType;
}
