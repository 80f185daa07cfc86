package l2;

/**
 * Stand-in for androidx core's TypefaceCompatBaseImpl.StyleExtractor (h tells italic, e gives the weight), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface m_2 {
    boolean h(Object candidate);

    int e(Object candidate);
}
