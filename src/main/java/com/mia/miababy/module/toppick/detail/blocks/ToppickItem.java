/*
 * Base type of every toppick detail block, carrying layout flags such as isSeparated and isNewLine
 * that the data builder sets.
 */
package com.mia.miababy.module.toppick.detail.blocks;

public class ToppickItem {

	public boolean isCompact;
	public boolean isFullWidth;
	public boolean isHidden;
	public boolean isHighlighted;
	public boolean isSeparated;
	public boolean isNewLine;
	public boolean paddingTop;
	public boolean paddingBottom;
	public boolean topLineIndent;
	public boolean bottomLineIndent;
}
