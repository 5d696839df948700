/*
 * Shows a user's topics as a paged list mixed with pending topic drafts, following the same
 * pattern as the subject grid. It registers with PublishManager in initViews and starts publishing
 * on the signed-in user's own space. Pages come from POST /topic/my_topic. Publish results for
 * version 1 drafts insert the new subject and drop the draft, while onResult deletes a failed
 * draft. onResume drops subjects marked as deleted.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.PublishTopicListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.publish.task.PublishIssueListener;
import com.mia.miababy.module.sns.publish.task.PublishManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@PageTrack
public class UserSpaceTopicFragment extends BaseFragment implements ProfileDataCallback, PublishIssueListener {

	private PullToRefreshRecyclerView recyclerView;
	UserSpaceTopicAdapter adapter;
	PageLoadingView pageLoadingView;
	ArrayList<Object> items = new ArrayList<Object>();
	/**
	 * Collects subjects published while items was empty; this class adds to it but never reads it.
	 */
	ArrayList<MYSubject> pendingSubjects = new ArrayList<MYSubject>();

	int page = 1;
	boolean loaded, loading;
	String userId;

	public static UserSpaceTopicFragment newInstance(String userId) {
		UserSpaceTopicFragment fragment = new UserSpaceTopicFragment();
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

	// Adds the pending topic publish tasks to the list.
	static void addPendingTasks(UserSpaceTopicFragment fragment) {
		// Drafts are appended after whatever items already holds.
		ArrayList<PublishDraft> tasks = PublishManager.getTasks(1);
		if (tasks != null && !tasks.isEmpty()) {
			fragment.items.addAll(tasks);
		}
	}

	@Override
	public int getLayoutId() {
		// Reuses the comment fragment's layout, which supplies the recyclerView and page_view ids
		// looked up below.
		return R.layout.personal_user_space_comment_fragment;
	}

	@Override
	public void initViews(View rootView) {
		this.userId = this.getArguments().getString("userId");

		PublishManager.addPublishListener(this);
		// isLoggedIn is checked first, so getCurrentUserId is read only for a logged-in session.
		if( UserSessionApi.isLoggedIn() && UserSessionApi.getCurrentUserId().equals(userId)) {
			PublishManager.startPublishing();
		}

		recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
		adapter = new UserSpaceTopicAdapter(this);
		recyclerView.setAdapter(adapter);
		recyclerView.getRefreshableView().setLayoutManager(new UserSpaceTopicLayoutManager(this, this.getActivity()));
		recyclerView.setOnLoadMoreListener(new UserSpaceTopicLoadMoreListener(this));
		pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
		pageLoadingView.setContentView(recyclerView);
		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();
	}

	@Override
	public void initData() {
	}

	@Override
	public void lazyLoad() {
		this.loadTopics(page);
	}

	/**
	 * Unlike the subject request, no count is sent, so the page size is left to the server.
	 */
	public void loadTopics(int page) {
		if( !loading ) {
			loading = true;
			UserSpaceTopicCallback callback = new UserSpaceTopicCallback(this, page);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("user_id", userId);
			params.put("page", page);
			GroupApi.post("/topic/my_topic", PublishTopicListDTO.class, callback, params);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters in onDestroy, not onDestroyView. Between the two, publish results can still
		// reach this fragment and its adapter.
		PublishManager.removePublishListener(this);
	}

	@Override
	public void onResult(PublishDraft item) {
		PublishManager.deleteTask(item);
		this.items.remove(item);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onPublished(boolean result, PublishDraft draft, MYSubject subject, PublishIssueInfo info) {

		// Only version 1 drafts belong here. draft is dereferenced before the later null check, so
		// it must not be null.
		if( draft.version == 1 ) {
			if ( result ) {
				if ( subject != null) {
					if ( !items.isEmpty() ) {
						boolean isAdd = false;
						// This scan starts at index 0, so the new subject goes before the first
						// MYSubject, after any leading drafts. Then the draft is removed: [draft,
						// s1] becomes [draft, new, s1], then [new, s1].
						for (int i = 0; i < items.size(); i++) {
							if(items.get(i) instanceof MYSubject){
								items.add(i, subject);
								isAdd = true;
								break;
							}
						}
						if (!isAdd) {
							items.add(subject);
						}
					} else {
						pendingSubjects.add(subject);
					}
				}
				// The draft is removed after the insertion, so while items held only this draft
				// the new subject is inserted rather than sent to pendingSubjects.
				this.items.remove(draft);
			} else {
				if ( !items.isEmpty() && draft != null ) {
					for (int i = 0; i < items.size(); i++) {
						Object temp = items.get(i);
						// Each entry equal to the failed draft is replaced in place by the
						// instance just passed in, keeping its position.
						if (temp instanceof PublishDraft && draft.equals(temp)) {
							items.remove(i);
							items.add(i, draft);
						}
					}
				}
			}
			this.adapter.notifyDataSetChanged();
		}
	}

	public void onEventErrorRefresh() {
		// Retries with the page field, which is never advanced in this class.
		this.loadTopics(page);
	}

	@Override
	public void onResume() {
		super.onResume();
		if ( !items.isEmpty() ) {
			// Walking backwards means removing an entry does not shift the entries still to be
			// visited.
			for (int i = items.size() - 1; i >= 0; i--) {
				Object o = items.get(i);
				if (o instanceof MYSubject && ((MYSubject) o).isDelete()) {
					items.remove(o);
				}
			}

			this.adapter.notifyDataSetChanged();
		}
	}
}
