package app.rx.schedulers;

/** A node of the view tree that takes pointer input. */
public interface InputNode {
}
