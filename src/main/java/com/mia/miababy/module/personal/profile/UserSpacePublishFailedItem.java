/*
 * A list row for one publish draft. It shows a thumbnail, a status line, and either a progress bar
 * with a percentage or retry and delete buttons. bind chooses the thumbnail and the starting
 * state. While the row is attached to a window, PublishManager sends it task updates, and it shows
 * progress for its own draft. Retry hands the draft's itemId back to PublishManager; delete passes
 * the draft to the callback set through setDeleteFailedPublish.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.module.sns.publish.task.PublishManager;
import com.mia.miababy.module.sns.publish.task.PublishTaskListener;

public class UserSpacePublishFailedItem extends FrameLayout implements View.OnClickListener, PublishTaskListener {

	public UserSpacePublishFailedItem(@NonNull Context context) {
		this(context, null);
	}

	public UserSpacePublishFailedItem(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserSpacePublishFailedItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// The view fields are declared further down but have no initializers, so the assignments
		// made here are not overwritten.
		inflate(this.getContext(), R.layout.personal_profile_user_space_publish_failed_item, this);
		this.setBackgroundResource(R.color.white);

		subjectImage = (SimpleDraweeView) this.findViewById(R.id.subject_image);
		descriptionText = (TextView) this.findViewById(R.id.description);
		progressBar = (ProgressBar) this.findViewById(R.id.progress);
		progressText = (TextView) this.findViewById(R.id.progressNum);
		rePublishButton = (ImageView) this.findViewById(R.id.rePublish);
		rePublishButton.setOnClickListener(this);
		deleteButton = (ImageView) this.findViewById(R.id.delete);
		deleteButton.setOnClickListener(this);
	}

	private SimpleDraweeView subjectImage;
	private TextView descriptionText;
	private ProgressBar progressBar;
	private TextView progressText;
	private ImageView rePublishButton;
	private ImageView deleteButton;
	private PublishDraft task;
	private ProfileDataCallback deleteListener;

	/**
	 * true shows the uploading text and progress views and hides both buttons. false shows the
	 * task's location when it is non-empty, or the failure string otherwise, and shows both
	 * buttons. The false path reads task, so it needs a bound task.
	 */
	private void updateState(boolean uploading) {
		if( uploading ) {
			this.descriptionText.setText(R.string.personal_profile_user_space_uploading);
			this.progressBar.setVisibility(VISIBLE);
			this.progressText.setVisibility(VISIBLE);
			this.rePublishButton.setVisibility(GONE);
			this.deleteButton.setVisibility(GONE);
		}else{

			if( !TextUtils.isEmpty(task.location) ) {
				this.descriptionText.setText(task.location);
			}else{
				this.descriptionText.setText(R.string.personal_profile_user_space_publish_failed);
			}
			this.progressBar.setVisibility(GONE);
			this.progressText.setVisibility(GONE);
			this.rePublishButton.setVisibility(VISIBLE);
			this.deleteButton.setVisibility(VISIBLE);
		}
	}

	public final void bind(PublishDraft item) {
		this.task = item;
		if( task != null) {
			String subjectUri = null;

			if( task.version == 1 ) {

				if( task.groupBlogMeta != null && !task.groupBlogMeta.isEmpty() ) {
					for (MYGroupBlogMeta meta : task.groupBlogMeta ) {
						if( meta.blog_image != null) {

							subjectUri = meta.blog_image.local_url;

							break;
						}
					}
				}
				subjectUri = "file://" + subjectUri;
			}else{
				if( task.referIds != null && !task.referIds.isEmpty() ) {
					subjectUri = task.referIds.get(0);
				}
				subjectUri = "file://" + subjectUri;
			}

			ImageLoader.displayImage(subjectUri, subjectImage);

			// A done task shows retry and delete, with progress set from step; a step of 40 fills
			// the bar to 40 and shows "40%". A task still running shows the uploading state, and
			// onTaskChanged fills in its progress later.
			if( task.isDone() ) {
				this.updateState(false);
				this.progressBar.setProgress(task.step);
				this.progressText.setText(String.format("%d%%", task.step));
			}else{
				this.updateState(true);
			}
		}
	}

	@Override
	public void onTaskChanged(PublishDraft item) {
		// Only unfinished tasks equal to this row's task move the bar. A finished task does not
		// change the row here; the buttons return only when bind is called again.
		if( item != null && !item.isDone() ) {
			if( item.equals(task)) {
				this.progressBar.setProgress(item.step);
				this.progressText.setText(String.format("%d%%", item.step));
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered on attach and removed on detach, so a row is kept as a listener only while it
		// is in a window.
		PublishManager.addTaskListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.delete:
				if( deleteListener != null ) {
					// Passes the last bound task, which is null if bind was given null.
					deleteListener.onResult(task);
				}
				break;
			case R.id.rePublish:
				// The row switches to the uploading look before the retry starts. It reads
				// task.itemId, so a task must have been bound.
				this.updateState(true);
				PublishManager.retryTask(task.itemId);
				break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		PublishManager.removeTaskListener(this);
	}

	public void setDeleteFailedPublish(ProfileDataCallback callback) {
		this.deleteListener = callback;
	}
}
