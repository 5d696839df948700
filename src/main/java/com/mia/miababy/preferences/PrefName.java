/*
 * Runtime-kept class annotation naming the SharedPreferences file that BasePrefs reads by
 * reflection.
 */
package com.mia.miababy.preferences;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Preference name
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PrefName {

	// An empty name makes getPrefs throw.
	String name();
	
}
