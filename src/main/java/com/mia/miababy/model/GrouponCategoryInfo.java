/*
 * Group-buy category type declaring no members of its own.
 */
package com.mia.miababy.model;

public class GrouponCategoryInfo extends MYData {
}
