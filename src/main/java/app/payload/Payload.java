package app.payload;

/** A value carried to a transport. */
public class Payload {
}
