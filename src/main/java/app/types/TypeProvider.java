package app.types;

import java.lang.reflect.Type;

/** Gives the type a handler stands for. */
public interface TypeProvider {
    Type getType();
}
