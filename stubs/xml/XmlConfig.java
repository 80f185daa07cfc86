// Stand-in for the XML binding library's configuration: the type adapters by class.
package xml;

import java.util.HashMap;
import java.util.Map;

public class XmlConfig {
    public final Adapters adapters = new Adapters();

    /** Turns an element into an object of one type. */
    public interface TypeAdapter {
        Object fromXml(XmlElementReader reader, XmlConfig config);
    }

    /** The adapters registered by type. */
    public static class Adapters {
        public final Map<Class, TypeAdapter> byType = new HashMap<>();

        public TypeAdapter adapterFor(Class type) {
            return byType.get(type);
        }
    }
}
