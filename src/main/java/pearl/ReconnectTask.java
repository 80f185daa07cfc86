/*
 * A LoggedTask whose doWork passes the manager given at construction to
 * SppConnectionManager.reconnect.
 */
package pearl;

import app.consent.LoggedTask;

public final class ReconnectTask extends LoggedTask {
    public final SppConnectionManager manager;

    public ReconnectTask(SppConnectionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void doWork() {
        SppConnectionManager manager = this.manager;
        SppConnectionManager.reconnect(manager);
    }
}
