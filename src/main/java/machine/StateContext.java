package machine;

/** The state a state machine is in; state.code names it (10 = INIT). */
public class StateContext {
    public final State state = new State();

    public static class State {
        public int code;
    }
}
