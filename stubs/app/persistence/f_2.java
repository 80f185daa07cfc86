package app.persistence;

/**
 * Stand-in for a library class merged by kind: a style extractor over font file entries (kind 8) and a loader factory (kind 18), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class f_2 implements l2.m_2 {
    public final int kind;
    public final Object owner;

    public f_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean h(Object candidate) {
        return ((k2.f_2) candidate).italic;
    }

    @Override
    public int e(Object candidate) {
        return ((k2.f_2) candidate).weight;
    }
}
