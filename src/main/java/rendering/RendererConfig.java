package rendering;

/** What a renderer is made from. */
public class RendererConfig {
    public Object source;
    public String name;
    public Object callback;
    public Object primaryOption;
    public Object secondaryOption;
}
