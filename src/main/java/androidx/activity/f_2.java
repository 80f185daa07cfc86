package androidx.activity;

import android.view.View;

import app.dashboard.DeviceViewHolder;

/**
 * One of the app's merged runnables (not part of the activity library, despite the package); the
 * kind picks the job. 29: a dashboard row's connecting progress ends after its timeout and the
 * connection button shows again.
 */
public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        DeviceViewHolder holder = (DeviceViewHolder) target;
        holder.connectionButton.setVisibility(View.VISIBLE);
        holder.connectionProgress.setVisibility(View.INVISIBLE);
    }
}
