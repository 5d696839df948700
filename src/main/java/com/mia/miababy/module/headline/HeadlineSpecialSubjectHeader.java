/*
 * A vertical header view that shows a topic's title, description and cover. setSubject fills the
 * views from a HeadlineSpecialSubject and records that one was set. A null subject changes
 * nothing, and a null cover leaves the cover view as it was. isSet lets the list listener tell
 * whether the header shows content.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HeadlineSpecialSubject;

/**
* <p>描述：话题详情Header</br>
*/
public final class HeadlineSpecialSubjectHeader extends LinearLayout {

    private TextView titleView;
    private SimpleDraweeView coverView;
    private TextView descView;
    /**
     * Once true, it stays true; nothing in this class resets it.
     */
    private boolean hasSubject;

    public HeadlineSpecialSubjectHeader(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        
        inflate(getContext(), R.layout.headline_special_subject_header, this);
        titleView = (TextView)findViewById(R.id.specialSubjectTitle);
        coverView = (SimpleDraweeView)findViewById(R.id.specialSubjectCover);
        descView = (TextView)findViewById(R.id.specialSubjectDesc);
    }
    
    public void setSubject(HeadlineSpecialSubject subject) {
        if (subject != null) {
            hasSubject = true;
            titleView.setText(subject.title);
            descView.setText(subject.text);
            if (subject.cover_image != null) {
                // Sets the aspect ratio before loading, so the cover's height follows its width at
                // the image's proportions.
                coverView.setAspectRatio(subject.cover_image.getAspectRatio());
                ImageLoader.loadImage(subject.cover_image.getUrl(), coverView);
            }
        }
    }

    public boolean isSet() {
        return hasSubject;
    }
}
