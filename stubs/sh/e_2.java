package sh;

/**
 * Stand-in for androidx core's font style extractor (kind 7, over font infos: italic and weight), an internal class of a library that the served library keeps private
 * (this minified name exists only inside the app); called members only.
 */
public class e_2 implements l2.m_2 {
    public final int kind;
    public final Object owner;

    public e_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean h(Object candidate) {
        return ((androidx.core.provider.FontsContractCompat.FontInfo) candidate).isItalic();
    }

    @Override
    public int e(Object candidate) {
        return ((androidx.core.provider.FontsContractCompat.FontInfo) candidate).getWeight();
    }
}
