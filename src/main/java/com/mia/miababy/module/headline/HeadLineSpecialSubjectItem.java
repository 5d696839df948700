/*
 * Renders one special-subject card in the headline list. bind copies a HeadlineSpecialSubject's
 * id, title, text, cover image and view and like counts into the inflated layout, and records the
 * position and reference string. A tap anywhere on the card reaches onClick, which reports the
 * position to the optional ItemClickListener, greys the title, logs the click and opens the
 * subject list with the stored id and reference. bind has to run before a click so that subjectId
 * and reference are set.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HeadlineSpecialSubject;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class HeadLineSpecialSubjectItem extends LinearLayout implements View.OnClickListener, HeadlineItem {

    private TextView titleView;
    private SimpleDraweeView coverImage;
    private TextView contentView;
    private HeadLineFollowUpView followUpView;
    private View divider;

    private String reference;
    private String headlineType;

    private int position;
    private String subjectId;
    private ItemClickListener itemClickListener;

    public HeadLineSpecialSubjectItem(Context context) {
        this(context, null);
    }

    public HeadLineSpecialSubjectItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates into this view itself, so the layout's children become children of this
        // LinearLayout; the findViewById calls below rely on that.
        LayoutInflater.from(this.getContext()).inflate(R.layout.headline_special_subject_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.white);

        this.titleView = (TextView)this.findViewById(R.id.headlineTitle);
        this.coverImage = (SimpleDraweeView)this.findViewById(R.id.headlineSpecialSubjectImage);
        this.contentView = (TextView)this.findViewById(R.id.headlineContent);
        this.followUpView = (HeadLineFollowUpView)this.findViewById(R.id.headlineFollowUp);
        this.divider = this.findViewById(R.id.line);

        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tracking and navigation below run whether or not a listener is set; only the callback
        // and the grey title depend on it.
        if(itemClickListener!=null) {
            itemClickListener.onItemClick(this.position);
            this.titleView.setTextColor(0xff999999);
        }

        EventTracker.onEventHeadlineItemClick(this.reference, this.headlineType, this.subjectId);
        ActivityNavigator.openHeadlineSpecialSubjectList(this.getContext(), this.subjectId, this.reference);
    }

    public void setHeadlineType(String headlineType) {
        this.headlineType = headlineType;
    }


    @Override
    public final void setDividerVisibility(int visibility) {
        this.divider.setVisibility(visibility);
    }

    public final void bind(HeadlineSpecialSubject model, String reference, int position) {
        this.position = position;
        this.subjectId = model.id;
        this.reference = reference;

        // An empty or null title hides the view with GONE so it takes no space in the vertical
        // layout; the text block follows the same rule.
        if(!TextUtils.isEmpty(model.title)) {
            this.titleView.setText(model.title);
            this.titleView.setVisibility(VISIBLE);
        }else {
            this.titleView.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(model.text)) {
            this.contentView.setVisibility(VISIBLE);
            this.contentView.setText(model.text);
        }else {
            this.contentView.setVisibility(GONE);
        }

        // With no cover URL no display call is made, so a recycled card keeps the image from its
        // previous binding.
        if(model.cover_image!=null && !TextUtils.isEmpty(model.cover_image.getUrl())) {
            ImageLoader.display(model.cover_image.getUrl(), this.coverImage);
        }

        // Passes null where HeadLineVideoItem passes the author's name.
        this.followUpView.bind(null, model.view_num, model.fancied_count);
    }


    /**
     * true gives the same opaque grey that onClick applies; false gives the darker default title
     * color.
     */
    public final void setTitleHighlight(boolean highlight) {
        if(highlight) {
            this.titleView.setTextColor(0xff999999);
        }else {
            this.titleView.setTextColor(0xff222222);
        }
    }




    public void setItemClickedListener(ItemClickListener itemClickedListener) {
        this.itemClickListener = itemClickedListener;
    }

}
