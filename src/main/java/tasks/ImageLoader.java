package tasks;

import java.io.IOException;

/** Continues a finished Task with its result, in the form the implementer gives. */
public interface ImageLoader {
    default Object getBundleResult(Task task) throws IOException {
        return task.getResult();
    }

    default Object unwrapValue(Task task) {
        return task.getResult();
    }
}
