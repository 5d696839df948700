/*
 * News picture template declaring no members of its own.
 */
package com.mia.miababy.model;

public class MYNewsPicTemplate extends MYData {
}
