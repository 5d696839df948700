/*
 * Shows one text-and-picture message as a vertical card with a time, a title, text, an optional
 * cover image and a mark icon chosen by type. bindInfo fills the card from the record's
 * text-picture template and keeps it. Once such a template has been bound, a tap on the card opens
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYNewsInfo;
import com.mia.miababy.model.MYNewsTextPicTemplate;
import com.mia.miababy.utils.ActivityNavigator;

public class NewsMarkItem extends LinearLayout implements View.OnClickListener {

    private TextView timeView;
    private TextView titleView;
    private SimpleDraweeView coverImage;
    private ImageView markIcon;
    private TextView contentView;

    private MYNewsTextPicTemplate markTemplate;

    public NewsMarkItem(Context context) {
        this(context, null);
    }

    public NewsMarkItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsMarkItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.news_mark_item, this);

        this.setOrientation(VERTICAL);
        this.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.timeView = (TextView) findViewById(R.id.time);
        this.titleView = (TextView) findViewById(R.id.title);
        this.coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
        this.markIcon = (ImageView) findViewById(R.id.markIcon);
        this.contentView = (TextView) findViewById(R.id.content);

        this.setOnClickListener(this);
    }

    /**
     * Nothing is bound without both the record and its template, so the earlier content and the
     * click target remain.
     */
    public final void bindInfo(final MYNewsInfo infoModel){
        if (infoModel != null && infoModel.news_text_pic_template != null){
            this.markTemplate = infoModel.news_text_pic_template;

            this.timeView.setText(infoModel.create_time);
            this.titleView.setText(this.markTemplate.news_title);
            this.contentView.setText(this.markTemplate.news_text);

            // A missing image object and an empty URL both hide the cover; otherwise the image is
            // loaded first and then shown.
            if (this.markTemplate.news_image == null || TextUtils.isEmpty(this.markTemplate.news_image.getUrl())){
                this.coverImage.setVisibility(View.GONE);
            } else {
                ImageLoader.display(this.markTemplate.news_image.getUrl(), this.coverImage);
                this.coverImage.setVisibility(View.VISIBLE);
            }

            // Types match exactly and case-sensitively, with the literal first so a null type
            // simply falls through; e.g. "essence" and "money" pick their icons, while "Money" or
            // null clears it.
            if ("essence".equals(this.markTemplate.mark_icon_type)){
                this.markIcon.setImageResource(R.drawable.news_mark_icon_good);
            } else if ("money".equals(this.markTemplate.mark_icon_type)){
                this.markIcon.setImageResource(R.drawable.news_mark_icon_money);
            } else {
                // Clearing the drawable matters when the item is reused, so an icon from a
                // previous record does not linger.
                this.markIcon.setImageDrawable(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (this.markTemplate == null) {
            return;
        }
        ActivityNavigator.openUrlOrScheme(this.getContext(), this.markTemplate.redirect_url);
    }

}
