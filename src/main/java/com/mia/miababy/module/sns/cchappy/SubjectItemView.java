/*
 * A card for one of the user's posts, showing the first bought product's image and name, the post
 * time, review status and beans earned. Tapping anywhere opens the post by the id saved in bind. A
 * post without items is shown using a newly constructed empty MYUserBoughtRecord.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.ActivityNavigator;

public final class SubjectItemView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView productIcon;
    private TextView title;
    private TextView time;
    private TextView status;
    private TextView mibean;

    private String subjectId;

    public SubjectItemView(@NonNull Context context) {
        super(context);

        inflate(getContext(), R.layout.sns_clear_happy_subject_item, this);

        // 10dp padding on the left, right and bottom, and none on top.
        int padding = DensityUtil.dpToPx(10f);
        setPadding(padding, 0, padding, padding);

        productIcon = (SimpleDraweeView) findViewById(R.id.productIcon);
        title = (TextView) findViewById(R.id.title);
        time = (TextView) findViewById(R.id.time);
        status = (TextView) findViewById(R.id.status);
        mibean = (TextView) findViewById(R.id.mibean);

        setOnClickListener(this);
    }

    /**
     * A null subject is ignored, so the card and subjectId keep their earlier values.
     */
    public final void bind(MYSubject data) {
        if (data != null) {
            subjectId = data.id;
            MYUserBoughtRecord boughtRecord;
            if (data.items != null && !data.items.isEmpty()) {
                boughtRecord = data.items.get(0);
            } else {
                boughtRecord = new MYUserBoughtRecord();
            }
            ImageLoader.loadImage(boughtRecord.item_img, productIcon);
            title.setText(boughtRecord.brand_name + " " + boughtRecord.item_name);
            time.setText(String.format("发帖时间：%s", data.created));
            String statusStr;
            // Status is chosen in order: a recommend_icon of 1 shows the featured label whatever
            // the status is. Otherwise a status of 1 shows normal, and anything else, including a
            // null status, shows the not-approved label.
            if (data.recommend_icon == 1) {
                statusStr = "加精华";
            } else if (data.status != null && data.status.intValue() == 1) {
                statusStr = "正常";
            } else {
                statusStr = "审核不通过";
            }
            status.setText(String.format("帖子状态：%s", statusStr));
            mibean.setText(String.format("赚取蜜豆：%s", data.mibean_num));
        }
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openSubjectDetailById(getContext(), subjectId);
    }
}
