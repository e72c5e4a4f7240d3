/*
 * Annotation kept at runtime on a class, naming a holder class that reflection on the annotated
 * type can find and construct.
 */
package io.nothing.android.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Holder class that NothingAdapter builds through its (Adapter, View) constructor, where Adapter is the
 * adapter or the parent adapter that declares the holder.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectViewHolder {
    Class value();
}
