// Stand-in for the JSON library's internal type holder (a generic type captured at run time), as
// ServiceHolder and NeckEventHandler name it.
package types;

import java.lang.reflect.Type;

public interface TypeProvider {
    Type getType();
}
