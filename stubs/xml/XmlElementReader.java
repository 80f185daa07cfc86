// Stand-in for the XML binding library's element reader over a buffered source.
package xml;

import stream.DataSource;

public class XmlElementReader {
    public final DataSource source;

    public XmlElementReader(DataSource source) {
        this.source = source;
    }

    public void openElement() {
    }

    public String readElementName() {
        return null;
    }

    public void closeElement() {
    }
}
