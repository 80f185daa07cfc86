package functions;

/** A function value. */
public interface Function {
}
