/*
 * Holds one shared QosManager, built when this class is first accessed.
 */
package com.pili.pldroid.qos;

final class Defaults {
    public static final QosManager INSTANCE = new QosManager((byte) 0);
}
