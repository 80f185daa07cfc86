package callbacks;

import app.fmm3.FmmHelper;

/** Hands an int to its target later; kind 0: the font request of target failed with that reason. */
public final class IntRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public IntRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((FmmHelper) target).onFontRetrievalFailed(value);
    }
}
