package app.persistence;

/** Tells a holder's constructor apart from one with the same kind argument; it carries nothing. */
public interface ConstructorTag {
}
