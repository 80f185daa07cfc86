package app.persistence;

/**
 * Stand-in for a library class merged by kind: a style extractor over font file entries (kind 8) and the data-URL decoder (kind 18), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class f_2 implements l2.m_2, com.bumptech.glide.load.model.DataUrlLoader.DataDecoder {
    public final int kind;
    public final Object owner;

    public f_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean h(Object candidate) {
        return ((androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry) candidate).isItalic();
    }

    @Override
    public int e(Object candidate) {
        return ((androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry) candidate).getWeight();
    }

    // Kind 18: an RFC 2397 data URL, "data:[<mediatype>];base64,<data>".
    @Override
    public Object decode(String url) {
        int comma = url.indexOf(',');
        if (!url.startsWith("data:") || comma < 0 || !url.substring(0, comma).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 data URL: " + url);
        }
        return new java.io.ByteArrayInputStream(android.util.Base64.decode(url.substring(comma + 1), android.util.Base64.DEFAULT));
    }

    @Override
    public void close(Object data) throws java.io.IOException {
        ((java.io.InputStream) data).close();
    }

    @Override
    public Class getDataClass() {
        return java.io.InputStream.class;
    }
}
