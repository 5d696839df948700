/*
 * One detail picture, shown full width at its own aspect ratio.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import com.mia.miababy.model.MYImage;

public final class SingleImageItem extends ToppickItem {

	public MYImage image;
}
