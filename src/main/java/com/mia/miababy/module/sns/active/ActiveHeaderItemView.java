/*
 * Header of the active detail page. It shows the top image at its own aspect ratio, the title, the
 * introduction and a wrapping row of tags built from the active's labels. ActiveDetailCallback
 * calls bindActive once the detail arrives. Each tag is a TextView that carries its label id as
 * its view tag, and the shared onClick opens that topic.
 */
package com.mia.miababy.module.sns.active;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public class ActiveHeaderItemView extends LinearLayout implements View.OnClickListener{
    private SimpleDraweeView image;
    private TextView title;
    private FlowLayout tagLayout;
    private TextView contentView;



    public ActiveHeaderItemView(Context context) {
        this(context, null);
    }

    public ActiveHeaderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.active_header_details, this);
        setBackgroundResource(R.color.white);
        this.image = (SimpleDraweeView) findViewById(R.id.iv_header_figure);
        this.title = (TextView) findViewById(R.id.title);
        this.tagLayout = (FlowLayout) findViewById(R.id.tagLayout);
        this.contentView = (TextView) findViewById(R.id.activeContent);
    }

    /**
     * Wraps a label title in hash marks, so a title "baby" shows as "#baby#".
     */
    private final String tagFormat = "#%s#";

    private void setLabels(ArrayList<MYLabel> labels){
        // Null or empty labels hide the whole tag row. Otherwise the old tags are removed first,
        // so binding again doesn't duplicate them.
        if (labels == null || labels.isEmpty()){
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.removeAllViews();
            tagLayout.setVisibility(View.VISIBLE);
            MYLabel label;
            for (int i=0; i<labels.size(); i++){
                label = labels.get(i);
                TextView tag = new TextView(getContext());
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tag.setLayoutParams(params);
                // setTextSize(float) takes scaled pixels, so tags follow the user's font scale.
                tag.setTextSize(14);
                tag.setTextColor(0xFFFA4B9B);
                tag.setText(String.format(tagFormat, label.title));
                // the label id is read back in onClick to open that label
                tag.setTag(label.getId());
                tag.setOnClickListener(this);
                tagLayout.addView(tag);
            }
        }
    }
    public final void bindActive(MYActive active){
        // A null active hides the whole header, and a later non-null bind doesn't make it visible
        // again.
        if (active == null){
            setVisibility(View.GONE);
        } else {
            // Without top_img, the image keeps its previous aspect ratio and picture.
            if (active.top_img != null){
                this.image.setAspectRatio(active.top_img.getAspectRatio());
                ImageLoader.displayImage(active.top_img.url, image);
            }
            // A null or empty title hides the title view rather than leaving a blank line.
            if(TextUtils.isEmpty(active.title)){
                this.title.setVisibility(View.GONE);
            } else {
                this.title.setVisibility(VISIBLE);
                this.title.setText(active.title);
            }
            setLabels(active.labels);
            this.contentView.setText(active.introduction);

        }
    }

    @Override
    public void onClick(View v) {
        // String.valueOf turns the stored label id into the string that openTopic takes.
        ActivityNavigator.openTopic(getContext(), String.valueOf(v.getTag()));
    }
}
