package handlers;

import app.consent.WorkerHandler;

/** Makes the worker handlers of services: a started thread of the given name and its handler. */
public final class HandlerFactory {
    public final int kind;

    public HandlerFactory(int kind) {
        this.kind = kind;
    }

    public static WorkerHandler create(String name) {
        return WorkerHandler.createWorkerHandler(name);
    }
}
