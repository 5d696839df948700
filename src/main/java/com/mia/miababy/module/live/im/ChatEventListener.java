/*
 * Empty interface with no methods; SendCallback holds one as a field.
 */
package com.mia.miababy.module.live.im;

public interface ChatEventListener {

}
