package rendering;

/** Makes a renderer from its configuration. */
public interface RendererFactory {
    Renderer createRenderer(RendererConfig params);
}
