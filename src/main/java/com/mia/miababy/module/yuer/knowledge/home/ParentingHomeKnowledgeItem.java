/*
 * A white list row for one knowledge subject: cover image, title, content excerpt, first group
 * label as a tag, and a like counter. bind fills all of these and keeps the subject for the click
 * handler, so onClick depends on an earlier bind. The tag opens a group search for its label. The
 * like counter praises or un-praises after a login check, and a tap anywhere else opens the
 * knowledge detail page.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class ParentingHomeKnowledgeItem extends RelativeLayout  implements View.OnClickListener{

    private final String tagPrefix = "#";

    private SimpleDraweeView coverView;
    private TextView titleView;
    private TextView contentView;
    private TextView tagView;
    TextView likeView;

    private int maxTitleWidth;

    private MYSubject subject;
    /**
     * Set when a praise or cancel request is sent; while it stays true, further taps on the like
     * counter send nothing.
     */
    boolean likeInProgress;
    private boolean babyRecord = false;
    /**
     * -1 means no list position was given; a tag click reports a search-result event only after
     * setPosition supplies one.
     */
    private int position = -1;

    public ParentingHomeKnowledgeItem(Context context) {
        this(context, null);
    }

    public ParentingHomeKnowledgeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentingHomeKnowledgeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflate(this.getContext(), R.layout.yuer_knowledge_home_item, this);
        int padiding = DensityUtil.dip(20.0F);

        //标题单行可显示的最大宽度
        this.maxTitleWidth = DensityUtil.screenWidth() - DensityUtil.dip(145.0F);
        this.setPadding(padiding, padiding, padiding, 0);
        this.setBackgroundResource(R.color.white);
        this.coverView = (SimpleDraweeView) this.findViewById(R.id.coverImage);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.contentView = (TextView) this.findViewById(R.id.content);
        this.tagView = (TextView) this.findViewById(R.id.tag);
        this.tagView.setOnClickListener(this);
        this.likeView = (TextView) this.findViewById(R.id.likeNum);
        this.likeView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    void updateLikeIcon(boolean liked) {
        if(liked) {
            this.likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yuer_knowledge_like_icon, 0, 0, 0);
        } else {
            this.likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yuer_knowledge_unlike_icon, 0, 0, 0);
        }
    }

    public final void bind(MYSubject subject) {
        if(subject == null) {
            return;
        }

        this.subject = subject;
        this.titleView.setText(subject.title);
        this.contentView.setText(subject.text);

        //因为content只有3行可以用，如果title已经超过一行，那么content就只能显示2行了
        float maxWidth = this.titleView.getPaint().measureText(subject.title);
        // Example: with maxTitleWidth at 645px, a title measuring 700px counts as wrapping onto
        // two lines, so the content keeps 2 lines; a 500px title leaves it 3.
        this.contentView.setMaxLines((maxWidth > this.maxTitleWidth ? 2 : 3));

        // A missing cover passes a null URL to the loader.
        ImageLoader.load(subject.cover_image != null ? subject.cover_image.getUrl() : null, this.coverView);

        StringBuilder builder = new StringBuilder();
        if(subject.group_labels != null && subject.group_labels.size() > 0) {
            builder.append(this.tagPrefix);
            builder.append(subject.group_labels.get(0).title);
            // The label id rides on the view tag so that onClick can pass it, as a string, to the
            // search page.
            this.tagView.setTag(subject.group_labels.get(0).id);
        }
        this.tagView.setText(builder.toString());

        // A null or zero count shows no number, only the icon.
        this.likeView.setText((subject.fancied_count == null || subject.fancied_count.intValue() == 0 ? null : String.valueOf(subject.fancied_count)));
        this.updateLikeIcon(subject.isFanciedByMe());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tag:
                if(this.position != -1) {
                    EventTracker.onEventMYGroupSearchResultClick(this.position, "knowledge");
                }
                // The search-result event above is sent before this check, so it fires even when
                // there is no label to search.
                if(subject == null || subject.group_labels == null || subject.group_labels.isEmpty()) {
                    break;
                }
                String search_key_word = subject.group_labels.get(0).title;
                ActivityNavigator.openGroupSearchResult(this.getContext(), 1, search_key_word, null, String.valueOf(v.getTag()));
                break;
            case R.id.likeNum:
                // A logged-out user is sent to the login page, and no request goes out.
                if(!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(this.getContext());
                    break;
                }

                if(!this.likeInProgress) {
                    this.likeInProgress = true;
                    // A null fancied_by_me counts as not liked, so the tap sends a praise; only an
                    // explicit true sends a cancel. Both callbacks carry the subject id read at
                    // tap time.
                    if(subject.fancied_by_me == null || !subject.fancied_by_me) {
                        PraiseApi.praise(subject.getId(), new KnowledgePraiseCallback(this, subject.getId()));
                    } else {
                        PraiseApi.cancelPraise(subject.getId(), new KnowledgePraiseCallback(this, subject.getId()));
                    }
                }
                break;
            // Reached through the row's own click listener, since only the tag and the like
            // counter have their own cases.
            default:
                //跳转到详情页
                ActivityNavigator.openParentingKnowledgeDetail(this.getContext(), this.subject.getId());
                break;
        }
    }

    public void setBabyRecord(boolean babyRecord) {
        this.babyRecord = babyRecord;
    }

    /**
     * Optional; used only to report the tag click as a search-result event.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
