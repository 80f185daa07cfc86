/*
 * Runtime-retained annotation naming a class, with a nullSafe flag that defaults to true.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NullSafeClass {
    boolean nullSafe() default true;
    Class value();
}
