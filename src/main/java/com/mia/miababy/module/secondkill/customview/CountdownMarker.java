/*
 * Empty marker interface that declares no methods of its own.
 */
package com.mia.miababy.module.secondkill.customview;

public interface CountdownMarker {
}
