package receivers;

/** Takes blocks to run. */
public interface NeckReceiver {
    void submit(Runnable block);
}
