/*
 * Plain holder that pairs a code string with an int count.
 */
package com.mia.miababy.api;

public final class CountedCode {
    public String code;
    public int count;
}
