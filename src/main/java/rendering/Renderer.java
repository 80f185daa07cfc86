package rendering;

/** Draws its source. */
public interface Renderer {
}
