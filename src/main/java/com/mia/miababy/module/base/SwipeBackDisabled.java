/*
 * Marks an activity class that opts out of swipe-back; runtime retention lets getAnnotation see
 * it.
 */
package com.mia.miababy.module.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SwipeBackDisabled {
	
}
