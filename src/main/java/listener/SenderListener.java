package listener;

/** Hears what a sender sent. */
public interface SenderListener {
}
