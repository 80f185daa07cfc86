package machine;

/** An event a state machine handles. */
public class Event {
}
