/*
 * Callback that receives the text of the precision word that was clicked.
 */
package com.mia.miababy.module.search;

/**
 * 精准词的点击事件
 *
 */
public interface OnPrecisionClickListener {

	public void onPrecisionClick(String word);

}
