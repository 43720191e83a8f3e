/*
 * Marks a declaration with a Class value that can be read through reflection at runtime.
 */
package config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigAnnotation {

    Class value();

}
