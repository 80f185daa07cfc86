package xa;

/** The task a continuation returns. */
public interface o_2 {
}
