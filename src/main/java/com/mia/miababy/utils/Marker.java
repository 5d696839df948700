/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.mia.miababy.utils;

public interface Marker {}
