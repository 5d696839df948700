/*
 * List adapter for the reputation page that keeps an optional header and the subject items in one
 * list. Items map to three row types: 0 for the header, 2 for subjects of type "blog", and 1 for
 * all others, which getView treats as subject cards. Callers clear items, add a header at index 0
 * and append items. Only addItems triggers a redraw, so the order of clearItems, addHeader and
 * addItems decides when the list refreshes.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.SubjectClickParam;
import com.mia.miababy.module.plus.material.PlusMaterialBlogItemView;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;
import com.mia.miababy.module.sns.publish.main.OnTagClickListener;

import java.util.ArrayList;

/**
 * 口碑页面列表数据适配器
 */
public final class ReputationListAdapter extends BaseAdapter {

	private ArrayList<MYData> items = new ArrayList<MYData>();
    private OnTagClickListener tagClickListener;
    /**
     * Starts true; a card shows its rating only when this is set and the subject has a positive
     * score.
     */
    private boolean showRating = true;
    private String clickSource;
    private String clickSourceId;
    private Context context;

	public ReputationListAdapter(Context context) {
        this.context = context;
    }

	public void clearItems(){
		this.items.clear();
	}

	public void addHeader(ReputationHeaderData header) {
		// Inserts at index 0 without notifying the list; calling it twice leaves two headers.
		this.items.add(0, header);
	}

    public void setTagClickListener(final OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

	public void setClickSource(String source, String sourceId) {
		clickSource = source;
		clickSourceId = sourceId;
	}

	public void addItems(ArrayList items) {
		// Null or empty input is ignored and causes no redraw; the raw list's elements must be
		// MYData for the other methods to work.
		if(items != null && !items.isEmpty()) {
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}

	public void setShowRating(boolean showRating) {
		this.showRating = showRating;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value that getItemViewType returns: 0, 1 and 2.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		final MYData data = items.get(position);
		if (data instanceof ReputationHeaderData) {
			return 0;
		}

		// Only MYSubject items whose type is exactly "blog" use the blog row.
		if (data instanceof MYSubject && "blog".equals(((MYSubject)data).type)) {
			return 2;
		}
		return 1;
	}

	@Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view;
        int viewType = getItemViewType(position);
		final MYData item = items.get(position);
        if (0 == viewType) {
            final ReputationHeaderView headerView;
            if (convertView == null) {
            	view = new ReputationHeaderView(this.context);
            } else {
                view = convertView;
            }

			headerView = (ReputationHeaderView) view;
			headerView.setOnTagClickListener(this.tagClickListener);
			headerView.setData((ReputationHeaderData) item);

        } else if(viewType == 2) {
			// ListView hands back only a convertView of the same view type, so this cast matches
			// the blog row.
			PlusMaterialBlogItemView itemView = (PlusMaterialBlogItemView) convertView;
			if (convertView == null) {
				itemView = new PlusMaterialBlogItemView(this.context);
			}
			itemView.bindSubject((MYSubject) item);
			view = itemView;
		}else {
			MYGroupCardItemView itemView = (MYGroupCardItemView)convertView;
			if (itemView == null) {
				itemView = new MYGroupCardItemView(context);
			}
			MYSubject subject = (MYSubject)item;
			// The rating shows only when enabled, when koubei info exists and when its score is
			// above 0.
			itemView.setShowReputationRating(this.showRating && subject.item_koubei != null && subject.item_koubei.getScore() > 0);
			itemView.setShowReputationGoods(false);
			itemView.bindSubject(subject);
			// Click params use a fixed 2139, the position minus one so counting starts after a
			// header at 0, and pages of ten; position 11 gives index 10 and page 2.
			itemView.setClickParam(new SubjectClickParam(2139, position - 1, (position - 1) / 10 + 1, this.clickSource, this.clickSourceId));
			view = itemView;
		}
        return view;
    }

	@Override
	public boolean isEmpty() {
		// A list that holds only the header counts as empty, so ListView's empty view can still
		// appear.
		return this.items.isEmpty() || (this.items.size() == 1 && this.items.get(0) instanceof ReputationHeaderData);
	}
}
