package app.update2;

/** The device a firmware copy job updates; the job's progress listener holds it as its target. */
public interface UpdateTarget {
}
