package xa;

import tasks.Task;

/** Continues a successful result with a new task. */
public interface h_2 {
    Task e(Object result);
}
