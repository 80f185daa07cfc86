package xa;

/** Continues a successful result with a new task. */
public interface h_2 {
    o_2 e(Object result);
}
