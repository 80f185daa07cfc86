// Stand-in for the encoders library's FieldDescriptor as its Builder's build makes it, through the
// private constructor FieldDescriptor(String, Map): a field name and its properties by annotation type.
package encoding;

import java.util.Map;

public final class FieldInfo {
    public final String name;
    public final Map properties;

    public FieldInfo(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
