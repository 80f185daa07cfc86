package registry;

import sender.Sender;

/** The sender last built with a listener. */
public final class SenderRegistry {
    public static Sender cachedSender;
}
