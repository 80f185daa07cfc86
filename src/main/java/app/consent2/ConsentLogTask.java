/*
 * Runnable that passes the captured switch state, 1 for on and 0 for off, to d_2.Z0 with a string
 * pair chosen by kind.
 */
package app.consent2;

public final class ConsentLogTask implements Runnable {
    public final int kind;
    public final boolean enabled;

    public ConsentLogTask(int i, boolean z) {
        this.kind = i;
        this.enabled = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.bumptech.glide.d_2.Z0(this.enabled ? 1 : 0, "5312", "553");
                return;
            // Every kind except 0 lands here.
            default:
                com.bumptech.glide.d_2.Z0(this.enabled ? 1 : 0, "5311", "553");
                return;
        }
    }
}
