package flows;

import java.util.concurrent.CancellationException;

/** Thrown by a sink to stop a collection early; ownerHash is that sink's hash code. */
public final class AbortException extends CancellationException {
    public final int ownerHash;

    public AbortException(int ownerHash) {
        super("Flow was aborted, no more elements needed");
        this.ownerHash = ownerHash;
    }
}
