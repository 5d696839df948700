/*
 * Callback that receives one boolean after the user confirms a checkout choice.
 */
package com.mia.miababy.module.shopping.checkout;

public interface BooleanCallback {
   public void onConfirmed(boolean value);
}
