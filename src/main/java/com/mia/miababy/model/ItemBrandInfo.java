/*
 * Item brand type declaring no members of its own.
 */
package com.mia.miababy.model;

public class ItemBrandInfo extends MYData {
}
