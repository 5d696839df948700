/*
 * Shows a user's subjects in a two-column staggered grid, mixed with pending publish drafts.
 * initViews registers with PublishManager and starts publishing when the viewed user is the
 * signed-in user, then builds the grid and the toast fade animations. initData adds the refresh
 * and load-more hooks, and lazyLoad GETs /group/spacesubjects/ ten at a time. Publish results swap
 * a finished version 0 draft for its subject and may show a reward toast. items holds both
 * MYSubject and PublishDraft objects, so each pass over it checks the type.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.publish.task.PublishIssueListener;
import com.mia.miababy.module.sns.publish.task.PublishManager;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@PageTrack
public class UserSpaceSubjectFragment extends BaseFragment implements ProfileDataCallback, PublishIssueListener {

	UserSpaceSubjectAdapter adapter;
	PullToRefreshRecyclerView listView;
	PageLoadingView pageLoadingView;
	ArrayList<Object> items = new ArrayList<Object>();
	/**
	 * Collects subjects published while items was empty; this class adds to it but never reads it.
	 */
	ArrayList<Object> pendingItems = new ArrayList<Object>();
	int page = 1;
	boolean loaded, loading;
	TextView mibeanToast;
	private AlphaAnimation showAnimation;
	AlphaAnimation hideAnimation;

	private StaggeredGridLayoutManager layoutManager;
	private Handler handler = new Handler();

	String userId;

	public static UserSpaceSubjectFragment newInstance(String userId) {
		UserSpaceSubjectFragment fragment = new UserSpaceSubjectFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	// Removes every MYSubject contained in the source list from the target list.
	static void removeSubjects(ArrayList source, ArrayList target) {
		if (source != null && !source.isEmpty()) {
			for (Object o : source) {
				if (o instanceof MYSubject) {
					target.remove(o);
				}
			}
		}
	}

	static void hideMibeanToast(UserSpaceSubjectFragment fragment) {
		// Clearing any running show animation first means the fade-out starts at once instead of
		// waiting for the fade-in to finish.
		fragment.mibeanToast.clearAnimation();
		fragment.mibeanToast.startAnimation(fragment.hideAnimation);
	}

	// Adds the pending subject publish tasks to the list.
	static void addPendingTasks(UserSpaceSubjectFragment fragment) {
		// Drafts are appended after whatever items already holds.
		ArrayList<PublishDraft> tasks = PublishManager.getTasks(0);
		if (tasks != null && !tasks.isEmpty()) {
			fragment.items.addAll(tasks);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.personal_user_space_subject_fragment;
	}

	@Override
	public void initViews(View rootView) {
		this.userId = this.getArguments().getString("userId");
		PublishManager.addPublishListener(this);
		// isLoggedIn is checked first, so getCurrentUserId is read only for a logged-in session.
		// Publishing starts only when the space belongs to the signed-in user.
		if( UserSessionApi.isLoggedIn() && UserSessionApi.getCurrentUserId().equals(userId)) {
			PublishManager.startPublishing();
		}
		pageLoadingView = (PageLoadingView)rootView.findViewById(R.id.page_view);
		listView = (PullToRefreshRecyclerView)rootView.findViewById(R.id.list);
		adapter = new UserSpaceSubjectAdapter(this);
		mibeanToast = (TextView)rootView.findViewById(R.id.mibeanToast);

		((PullToRefreshHeader)listView.getHeaderView()).setHeaderSlogan(R.string.sns_refresh_header_text);

		layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// GAP_HANDLING_NONE stops the grid from moving items between the two spans to close gaps,
		// so cards keep their column while scrolling.
		layoutManager.setGapStrategy(layoutManager.GAP_HANDLING_NONE);
		listView.getRefreshableView().setLayoutManager(layoutManager);
		listView.getRefreshableView().addItemDecoration(new SubjectItemDecoration(this));
		// Together with setClipToPadding(false), the 10dp bottom padding leaves room under the
		// last row, and items can still scroll through the padded area.
		listView.getRefreshableView().setPadding(0, 0, 0, DensityUtil.dp2px(10));
		listView.getRefreshableView().setClipToPadding(false);
		listView.setAdapter(adapter);

		pageLoadingView.setContentView(rootView.findViewById(R.id.content));
		pageLoadingView.showLoading();
		
		// Both fades last 300ms. The hide animation's listener is attached so work can run when
		// the fade-out ends.
		showAnimation = new AlphaAnimation(0.f, 1.f);
		showAnimation.setDuration(300);
		hideAnimation = new AlphaAnimation(1.f, 0.f);
		hideAnimation.setDuration(300);
		hideAnimation.setAnimationListener(new AnimationHideListener(this));
	}

	@Override
	public void initData() {
		pageLoadingView.subscribeRefreshEvent(this);
		listView.setOnLoadMoreListener(new SubjectLoadMoreListener(this));
	}

	@Override
	public void lazyLoad() {
		this.loadSubjects(page);
	}
	
	void loadSubjects(int page) {
		if( !loading ) {
			loading = true;
			UserSpaceSubjectCallback callback = new UserSpaceSubjectCallback(this, page);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("user_id", userId);
			params.put("page", page);
			// The request asks for ten subjects per page.
			params.put("count", 10);
			GroupApi.get("/group/spacesubjects/", SubjectListDTO.class, callback, params);
		}
	}

	@Override
	public void onResult(PublishDraft item) {
		PublishManager.deleteTask(item);
		this.items.remove(item);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters in onDestroyView, matching the registration in initViews, so publish results
		// stop arriving once the views are gone.
		PublishManager.removePublishListener(this);
	}

	@Override
	public void onPublished(boolean result, PublishDraft draft, MYSubject subject, PublishIssueInfo info) {
		// Only version 0 drafts belong here; other versions change nothing. draft is dereferenced
		// before the later null check, so it must not be null.
		if (draft.version == 0) {
			if ( result ) {
				items.remove(draft);

				if ( subject != null) {
					if ( !items.isEmpty() ) {
						// The scan starts at index 1, so a subject at index 0 is never chosen as
						// the insertion point. For example, [draftB, s1, s2] puts the new subject
						// at index 1, before s1. With no MYSubject after index 0 it is appended.
						int i = 1;
						boolean isAdd = false;
						for (; i < items.size(); i++) {
							if(items.get(i) instanceof MYSubject){
								items.add(i,subject);
								isAdd = true;
								break;
							}
						}
						if (!isAdd) {
							items.add(subject);
						}
					} else {
						pendingItems.add(subject);
					}
				}

				if (info != null) {
					// The reward count is formatted into the toast text. The toast fades in over
					// 300ms, and HideMibeanToastRunnable is posted to run 2000ms later.
					String rewardText = String.format("获得了%d蜜豆", info.mibean_reward);
					mibeanToast.clearAnimation();
					mibeanToast.setText(rewardText);
					mibeanToast.setVisibility(View.VISIBLE);
					mibeanToast.startAnimation(showAnimation);
					handler.postDelayed(new HideMibeanToastRunnable(this), 2000L);
				}
			} else {
				if ( !items.isEmpty() && draft != null ) {
					// On failure, each entry equal to the draft is replaced in place by the
					// instance just passed in, so the adapter shows the object carrying the latest
					// state. The index stays the same, so the loop goes on safely.
					for (int i = 0; i < items.size(); i++) {
						Object item = items.get(i);
						if (item instanceof PublishDraft && draft.equals(item)) {
							items.remove(i);
							items.add(i, draft);
						}
					}
				}
			}
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if ( !items.isEmpty() ) {
			// Walking backwards means removing an entry does not shift the entries still to be
			// visited.
			for (int i = items.size() - 1; i >= 0; i--) {
				Object item = items.get(i);
				if (item instanceof MYSubject && ((MYSubject) item).isDelete()) {
					items.remove(item);
				}
			}
			
			this.adapter.notifyDataSetChanged();
		}
	}

}
