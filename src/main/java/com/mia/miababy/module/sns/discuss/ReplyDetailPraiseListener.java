/*
 * Keeps the detail activity's like button selected whenever the first comment row reports its
 * praise state, reaching the button through the adapter.
 */
package com.mia.miababy.module.sns.discuss;

final class ReplyDetailPraiseListener implements PraiseStateListener {

	private final ReplyDetailAdapter adapter;

	ReplyDetailPraiseListener(ReplyDetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onPraiseChanged(boolean isPraise) {
		this.adapter.activity.likeButton.setSelected(isPraise);
	}
}
