/*
 * A vertical card showing one subject's cover image, title and content description. Tapping it
 * opens that subject's detail page by id. bindSubject stores the subject that the click handler
 * reads, so a card must be bound before it can be tapped.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * 达人推荐的专栏条目
 */
public class SNSHomeExpertColumnItem extends LinearLayout implements View.OnClickListener {

    public SNSHomeExpertColumnItem(Context context) {
        this(context, null);
    }

    public SNSHomeExpertColumnItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSHomeExpertColumnItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before the lookups below. Without it, findViewById
        // would find no children.
        inflate(getContext(), R.layout.sns_home_expert_column_item, this);
        this.setOrientation(VERTICAL);
        coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
        goodIcon = (ImageView) findViewById(R.id.goodIcon);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        setOnClickListener(this);
    }

    private MYSubject subject;
    private SimpleDraweeView coverImage;
    private ImageView goodIcon;
    private TextView titleView;
    private TextView contentView;

    public final void bindSubject(MYSubject subject){
        // A null subject is ignored, and the earlier binding and its click target stay.
        if(subject != null) {
            this.subject = subject;
            // With no smallImageInfos, the loader is given a null url instead of the field access
            // failing.
            ImageLoader.displayImage(subject.smallImageInfos != null ? subject.smallImageInfos.getUrl() : null, coverImage);
            titleView.setText(subject.title);
            contentView.setText(subject.getContentDesc());
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the detail page for the subject from the last successful bind.
        ActivityNavigator.openSubjectDetailById(getContext(), subject.getId());
    }
}
