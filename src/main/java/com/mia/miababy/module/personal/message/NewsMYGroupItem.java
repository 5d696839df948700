/*
 * Shows one group-activity message in a vertical card: the author's avatar and name, the message
 * text, and an optional quoted reference shown either as plain text or as text beside an image.
 * bindInfo fills all of this from the record's group template and keeps the template. Clicks on
 * the avatar or the name open the author's user space, and a click anywhere else on the card opens
 * the template's redirect target.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYNewsInfo;
import com.mia.miababy.model.MYNewsMiaGroupTemplate;
import com.mia.miababy.utils.ActivityNavigator;

public class NewsMYGroupItem extends LinearLayout implements View.OnClickListener {

    private TextView timeView;
    private SimpleDraweeView headImage;
    private TextView nameView;
    private TextView contentView;
    private FrameLayout referenceLayout;
    private TextView onlyContentView;
    private SimpleDraweeView referenceHeaderIcon;
    private TextView referenceContentView;

    private MYNewsMiaGroupTemplate groupTemplate;

    public NewsMYGroupItem(Context context) {
        this(context, null);
    }

    public NewsMYGroupItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsMYGroupItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.news_mygroup_item, this);

        this.setOrientation(VERTICAL);
        this.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.timeView = (TextView) findViewById(R.id.time);
        this.headImage = (SimpleDraweeView) findViewById(R.id.headImage);
        this.nameView = (TextView) findViewById(R.id.name);
        this.contentView = (TextView) findViewById(R.id.content);
        this.referenceLayout = (FrameLayout) findViewById(R.id.referenceLayout);
        this.onlyContentView = (TextView) findViewById(R.id.onlyContent);
        this.referenceHeaderIcon = (SimpleDraweeView) findViewById(R.id.referenceHeaderIcon);
        this.referenceContentView = (TextView) findViewById(R.id.referenceContent);

        // The avatar and the name are registered separately so their taps arrive with their own
        // ids; the switch in onClick tells them apart from a tap on the card.
        this.headImage.setOnClickListener(this);
        this.nameView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public final void bindInfo(final MYNewsInfo infoModel){
        // Skips binding entirely when the record or its group template is missing, which leaves
        // the previous content and click target in place.
        if (infoModel != null && infoModel.news_miagroup_template != null){
            this.groupTemplate = infoModel.news_miagroup_template;

            this.timeView.setText(infoModel.create_time);
            ImageLoader.display(this.groupTemplate.user_info.icon, this.headImage);
            this.nameView.setText(this.groupTemplate.user_info.getName());

            this.contentView.setText(this.groupTemplate.news_text);

            // There are three outcomes: no reference text hides the whole reference block; text
            // without a usable image uses the text-only view; text with an image URL shows the
            // icon and the text together. An image alone never makes the block visible.
            if (TextUtils.isEmpty(this.groupTemplate.news_refer_text)){
                this.referenceLayout.setVisibility(GONE);
            } else {
                this.referenceLayout.setVisibility(VISIBLE);
                if (this.groupTemplate.news_refer_image == null || TextUtils.isEmpty(this.groupTemplate.news_refer_image.getUrl())){
                    this.onlyContentView.setVisibility(VISIBLE);
                    this.onlyContentView.setText(this.groupTemplate.news_refer_text);

                    // Hiding the image-variant views here, and the text-only view in the other
                    // branch, keeps a reused card from showing both layouts at once.
                    this.referenceHeaderIcon.setVisibility(GONE);
                    this.referenceContentView.setVisibility(GONE);
                } else {
                    this.onlyContentView.setVisibility(GONE);

                    this.referenceHeaderIcon.setVisibility(VISIBLE);
                    this.referenceContentView.setVisibility(VISIBLE);
                    this.referenceContentView.setText(this.groupTemplate.news_refer_text);

                    ImageLoader.display(this.groupTemplate.news_refer_image.getUrl(), referenceHeaderIcon);
                }

            }


        }
    }

    @Override
    public void onClick(View v) {
        if (this.groupTemplate == null) {
            return;
        }
        // Only taps reported with the headImage or name id open the user space; every other id
        // goes to the redirect target.
        switch (v.getId()){
            case R.id.headImage:
            case R.id.name:
                ActivityNavigator.openUserSpace(this.getContext(), this.groupTemplate.user_info);
                break;
            default:
                ActivityNavigator.openUrlOrScheme(this.getContext(), this.groupTemplate.redirect_url);
                break;
        }

    }
}
