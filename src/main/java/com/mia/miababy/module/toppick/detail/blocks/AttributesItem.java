/*
 * Attribute list for the attributes block, built only when non-empty.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import com.mia.miababy.model.MYAttribute;

import java.util.ArrayList;

public final class AttributesItem extends ToppickItem {

	public ArrayList<MYAttribute> attributes;

}
