package functions;

/** A function of one argument (a scroll or touch event) returning its result. */
public interface Callback {

    Object call(Object arg);
}
