// Stand-in for the encoders library's field descriptor (its constructor is not public): a field
// name and its properties by annotation type.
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
