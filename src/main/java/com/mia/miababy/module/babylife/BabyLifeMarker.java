/*
 * Declares no members; BabyLifeAdapter implements it as a type marker.
 */
package com.mia.miababy.module.babylife;

public interface BabyLifeMarker{}
