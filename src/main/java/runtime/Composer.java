package runtime;

/** Runs composable functions. */
public interface Composer {
}
