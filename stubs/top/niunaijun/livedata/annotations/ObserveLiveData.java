package top.niunaijun.livedata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Part of the replacement for the LiveData observe library, which no package registry serves:
 * marks a host method as the observer of the LiveData field of target named field. The register
 * classes named after host and target do the observing.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ObserveLiveData {

    String field();

    Class<?> target();
}
