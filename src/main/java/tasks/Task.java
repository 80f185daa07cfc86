package tasks;

/** The outcome of an asynchronous operation. */
public abstract class Task {
    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public Object result() {
        return getResult();
    }

    public abstract Exception getException();
}
