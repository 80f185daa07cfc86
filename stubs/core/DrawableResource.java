package core;

/**
 * Stand-in for glide's Resource of a Drawable, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface DrawableResource extends com.bumptech.glide.load.engine.Resource {
}
