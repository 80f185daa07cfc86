// Stand-in for the cloud-messaging library's internal continuation of a resent request: the
// answer of the resent request is the result.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import android.os.Bundle;

public final class TaskContinuations {
    public static final Continuation<Bundle, Task<Bundle>> DEFAULT = task -> task;
}
