/*
 * Empty marker annotation whose presence stays readable by reflection at run time.
 */
package app.pager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface KeepAtRuntime {
}
