package sh;

/**
 * Stand-in for a library class merged by kind: WindowInsetsCompat.Builder over insets, and a style extractor (kind 7) over font infos, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e_2 implements l2.m_2 {
    public final int kind;
    public final Object owner;
    public final u2.u1_2 w = new u2.u1_2();

    public e_2(u2.d2_2 insets) {
        this.kind = 0;
        this.owner = insets;
    }

    public e_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public u2.d2_2 c() {
        u2.d2_2 insets = (u2.d2_2) owner;
        l2.c_2 set = w.systemWindowInsets;
        if (set == null) {
            return insets;
        }
        return new u2.d2_2(insets.a, set.left, set.top, set.right, set.bottom);
    }

    @Override
    public boolean h(Object candidate) {
        return ((q2.g_2) candidate).italic;
    }

    @Override
    public int e(Object candidate) {
        return ((q2.g_2) candidate).weight;
    }
}
