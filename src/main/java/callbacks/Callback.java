package callbacks;

/** A piece of work handed to an executor: run, then finish. */
public interface Callback {

    void run();

    /** Called after run; nothing to do unless the work says so. */
    default void finish() {
    }
}
