/*
 * Shows one category row on the entry screen. bindInfo copies the sub-category template's icon,
 * title, text, the record time and the unread count into the row and keeps the template. Tapping
 * the row opens that template's redirect target, and clicks are ignored until a record with a
 * template has been bound.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYNewsInfo;
import com.mia.miababy.model.MYNewsSubCategoryTemplate;
import com.mia.miababy.utils.ActivityNavigator;

public class NewsEnterItem extends RelativeLayout implements View.OnClickListener {

    private FrameLayout headerLayout;
    private SimpleDraweeView headImage;
    private TextView numView;
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;

    private MYNewsSubCategoryTemplate subCategory;

    public NewsEnterItem(Context context) {
        this(context, null);
    }

    public NewsEnterItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsEnterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.news_enter_item, this);

        // The white background and padding are set in code: 10dp on the sides and 17.5dp at top
        // and bottom, converted to pixels.
        this.setBackgroundResource(R.color.white);
        this.setPadding(DensityUtil.dpToPx(10f), DensityUtil.dpToPx(17.5f), DensityUtil.dpToPx(10f), DensityUtil.dpToPx(17.5f));

        this.headerLayout = (FrameLayout) findViewById(R.id.headerLayout);
        this.headImage = (SimpleDraweeView) findViewById(R.id.headImage);
        this.numView = (TextView) findViewById(R.id.num);
        this.titleView = (TextView) findViewById(R.id.title);
        this.contentView = (TextView) findViewById(R.id.content);
        this.timeView = (TextView) findViewById(R.id.time);

        this.setOnClickListener(this);
    }

    public final void bindInfo(final MYNewsInfo newsInfo){
        // A null record or template leaves every view and the stored click target as they were.
        if (newsInfo != null && newsInfo.news_sub_category_template != null){
            this.subCategory = newsInfo.news_sub_category_template;

            ImageLoader.display(this.subCategory.news_image_url, this.headImage);
            this.titleView.setText(this.subCategory.news_title);
            this.contentView.setText(this.subCategory.news_text);
            this.timeView.setText(newsInfo.create_time);
            // A count of zero hides the badge; counts below 10 show the number, and anything from
            // 10 upward is capped as "9+", e.g. 7 shows "7" and 12 shows "9+".
            if (this.subCategory.news_count == 0){
                this.numView.setVisibility(GONE);
            } else {
                this.numView.setVisibility(VISIBLE);
                this.numView.setText(this.subCategory.news_count < 10 ? String.valueOf(this.subCategory.news_count) : "9+");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Guards clicks that arrive before a successful bind, when there is no redirect target
        // yet.
        if (this.subCategory == null) {
            return;
        }
        ActivityNavigator.openUrlOrScheme(this.getContext(), this.subCategory.redirect_url);
    }
}
