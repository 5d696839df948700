/*
 * Records a clicked row position in the card adapter's clickedPositions, so that row's title is
 * drawn highlighted on its next bind.
 */
package com.mia.miababy.module.headline;

public final class CardItemClickHandler implements ItemClickListener {

	final HeadlineCardAdapter adapter;

	public CardItemClickHandler(HeadlineCardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(int position) {
		adapter.clickedPositions.append(position, null);
	}
}
