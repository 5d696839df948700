/*
 * Header row of the reputation list. It shows the overall rating, the good-rate text, a horizontal
 * tag strip and a list of text banners. setData binds a ReputationHeaderData only once; the
 * dataBound flag turns every later call into a no-op, so repeated getView calls keep the tags and
 * selection. onTagClick, which this view implements for the tag adapter, updates selectedTagId,
 * refreshes the strip and passes the tag id to the outer OnTagClickListener.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductGroupSubjectInfo;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.module.product.detail.view.ItemGroupSubjectInfoView;
import com.mia.miababy.module.sns.publish.main.OnTagClickListener;

import java.util.ArrayList;

public final class ReputationHeaderView extends FrameLayout implements TagClickListener {
    /**
     * Package-visible list that setData fills once; nothing here ever clears it.
     */
    ArrayList<MYTagInfo> tags = new ArrayList<MYTagInfo>();
	/**
	 * Id of the highlighted tag. It starts from the header data, changes in onTagClick, and may be
	 * null.
	 */
	String selectedTagId;
    private RatingBar ratingBar;
    private TextView goodRateView;
    private View separateLine;
    private OnTagClickListener tagClickListener;
    private RecyclerView tagList;
    private ReputationTagAdapter tagAdapter;
    private View totalScoreTitle;
    private View totalScoreArea;
	private View subjectContainer;
	private ItemGroupSubjectInfoView subjectInfoView;
    /**
     * Set at the end of setData; once it is true, later setData calls return at once, even with
     * different data.
     */
    private boolean dataBound;

    public ReputationHeaderView(Context context) {
        super(context);
		inflate(context, R.layout.reputation_header_view, this);

		setBackgroundResource(R.color.white);
		this.totalScoreTitle = this.findViewById(R.id.reputation_total_score_title);
		this.ratingBar = (RatingBar) findViewById(R.id.reputation_total_score_rating);
        this.goodRateView = (TextView) findViewById(R.id.reputation_good_rate_percent);
		this.separateLine = this.findViewById(R.id.separateLine);
		this.totalScoreArea = this.findViewById(R.id.reputation_total_score_area);

        this.tagList = (RecyclerView) this.findViewById(R.id.tagList);
        // Turning off clip-to-padding lets tags draw inside the list's padding while it scrolls.
        this.tagList.setClipToPadding(false);
        this.tagList.addItemDecoration(new TagSpacingDecoration(this));
        this.tagList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.tagAdapter = new ReputationTagAdapter(this);
        this.tagList.setAdapter(this.tagAdapter);
		this.subjectContainer = findViewById(R.id.group_subject_info_container);
		this.subjectInfoView = (ItemGroupSubjectInfoView) findViewById(R.id.group_subject_info);
    }

	private void bindBanners(ArrayList<TextBannerInfo> banners) {
		// A null or empty list hides the banner container. Otherwise each non-null banner becomes
		// a subject info item marked as coming from a list. If every entry is null, the container
		// still shows, with an empty list.
		if (banners == null || banners.isEmpty()) {
			this.subjectContainer.setVisibility(View.GONE);
		} else {
			ArrayList<MYProductGroupSubjectInfo> dataList = new ArrayList<MYProductGroupSubjectInfo>();
			for (TextBannerInfo textBannerInfo : banners) {
				if (textBannerInfo != null) {
					MYProductGroupSubjectInfo item = new MYProductGroupSubjectInfo();
					item.mark = textBannerInfo.getMarkText();
					item.title = textBannerInfo.text;
					item.comment_text = textBannerInfo.text_desc;
					item.url = textBannerInfo.url;
					item.isFromList = true;
					dataList.add(item);
				}
			}
			this.subjectContainer.setVisibility(VISIBLE);
			this.subjectInfoView.setSubjectInfoList(dataList);
		}
	}

    @Override
    public final void onTagClick(MYTagInfo tag) {
        // TextUtils.equals treats two nulls as equal, so tapping the tag that is already selected
        // does nothing: there is no refresh and no callback.
        if (!TextUtils.equals(selectedTagId, tag.tag_id)) {
			this.selectedTagId = tag.tag_id;
			// Redraws every tag so that both the old and the new selection update.
			this.tagAdapter.notifyDataSetChanged();

            if (this.tagClickListener != null) {
                this.tagClickListener.onTagClick(tag.tag_id);
            }
        }
    }

    public final void setData(ReputationHeaderData data) {
        // getView reuses this view, so this guard makes it keep the first data it was bound with.
        if (data == null || this.dataBound) {
            return;
        }

		this.selectedTagId = data.tagId;
        // A rating of exactly 0 counts as none and hides both the title and the bar.
        if (data.rating != 0) {
            this.totalScoreTitle.setVisibility(View.VISIBLE);
            this.ratingBar.setVisibility(View.VISIBLE);
            this.ratingBar.setRating(data.rating);
        } else {
            this.totalScoreTitle.setVisibility(View.GONE);
            this.ratingBar.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.goodRateText)) {
            // A fixed good-rate suffix is appended, so "98%" shows as "98%好评率 ".
            this.goodRateView.setText(data.goodRateText + "好评率 ");
            this.goodRateView.setVisibility(View.VISIBLE);
        } else {
            this.goodRateView.setVisibility(View.GONE);
        }

        // The score area shows if either part shows; a rating of 0 together with empty text hides
        // it.
        boolean totalScoreAreaVisible = data.rating != 0 || !TextUtils.isEmpty(data.goodRateText);
        this.totalScoreArea.setVisibility(totalScoreAreaVisible ? View.VISIBLE : View.GONE);

        if (data.tags != null && !data.tags.isEmpty()) {
        	this.separateLine.setVisibility(View.VISIBLE);
            this.tagList.setVisibility(View.VISIBLE);
            // Tags are appended, not replaced; the dataBound guard stops this from running twice.
            this.tags.addAll(data.tags);
            this.tagAdapter.notifyDataSetChanged();
        } else {
        	this.separateLine.setVisibility(View.GONE);
			this.tagList.setVisibility(View.GONE);
        }
		this.bindBanners(data.banners);
        this.dataBound = true;
    }

    public final void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }
}
