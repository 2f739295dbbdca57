/*
 * Runtime retention lets reflection read these four settings from annotated fields. name has no
 * default, so it must always be given.
 */
package com.mirovio.xboss.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Column a model field is stored in; length 0 means no size is given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    String defaultValue() default "";

    int length() default 0;

    boolean primaryKey() default false;
}
