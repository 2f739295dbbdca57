/*
 * Class-level annotation that holds a screen's layout id and its toolbar button and title
 * settings. Each int defaults to -1 and each visibility flag defaults to false when it is not
 * given.
 */
package com.mirovio.xboss.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解Activity的属性
 *
 */
@Retention(RetentionPolicy.RUNTIME)//注解会在class字节码文件中存在，在运行时可以通过反射获取到
@Target({ElementType.TYPE})//接口、类、枚举、注解
public @interface ActivityFragmentInject {
    int contentViewId() default -1;

    int leftBtnImage() default -1;

    boolean leftBtnVisible() default false;

    int rightBtnImage() default -1;

    int rightBtnText() default -1;

    boolean rightBtnVisible() default false;

    int toolbarTitle() default -1;

}
