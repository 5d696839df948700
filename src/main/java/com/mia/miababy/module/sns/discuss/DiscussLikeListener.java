/*
 * Keeps the bottom bar's like button in step with a like change made in the list's like row (view
 * type 4) by selecting it when liked is true.
 */
package com.mia.miababy.module.sns.discuss;

final class DiscussLikeListener implements DiscussLikeChangeListener {

	private final DiscussAdapter adapter;

	DiscussLikeListener(DiscussAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onLikeChanged(boolean liked) {
		adapter.activity.likeButton.setSelected(liked);
	}
}
