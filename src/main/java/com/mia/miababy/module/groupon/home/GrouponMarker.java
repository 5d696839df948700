/*
 * Empty marker interface with no methods for implementers to supply.
 */
package com.mia.miababy.module.groupon.home;

public interface GrouponMarker {
}
