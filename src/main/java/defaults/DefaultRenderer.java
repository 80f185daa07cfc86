package defaults;

import rendering.Renderer;

/** The renderer made when nothing else is asked for: it keeps what it was made from. */
public class DefaultRenderer implements Renderer {
    public final Object source;
    public final String name;
    public final Object callback;
    public final Object primaryOption;
    public final Object secondaryOption;

    public DefaultRenderer(Object source, String name, Object callback, Object primaryOption, Object secondaryOption) {
        this.source = source;
        this.name = name;
        this.callback = callback;
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
    }
}
