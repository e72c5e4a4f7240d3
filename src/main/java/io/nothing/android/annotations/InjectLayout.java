/*
 * Annotation kept at runtime on a class, holding a layout resource id that reflection on the
 * annotated type can read.
 */
package io.nothing.android.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Layout id that NothingAdapter inflates for each row.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectLayout {
    int value();
}
