package w8;

/**
 * Stand-in for a library request over a source and an option, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class m_2 {
    public final b.a_2 source;
    public final t2.e_2 option;

    public m_2(b.a_2 source, t2.e_2 option) {
        this.source = source;
        this.option = option;
    }
}
