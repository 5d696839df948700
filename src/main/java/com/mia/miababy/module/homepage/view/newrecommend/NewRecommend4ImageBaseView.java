/*
 * Base for recommend cards that inflate a layout with four product images, a title, a description
 * and an entrance label on a content background. bindContent is final: it runs the base step, then
 * bindImages, then bindTexts, so subclasses fill data through those hooks. bindExtras is not
 * called here. setTheme picks background and entrance colors for theme 0 or any other value. Taps
 * go to a NewRecommend4ImageClickListener built with this view.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;
import com.mia.miababy.exp.R;

public class NewRecommend4ImageBaseView extends NewRecommendBaseView {

    protected SimpleDraweeView[] productImages;
    protected LinearLayout contentBg;
    protected TextView titleView;
    protected TextView descView;
    protected TextView entranceView;

    public NewRecommend4ImageBaseView(@NonNull Context context) {
        this(context, null);
    }

    public NewRecommend4ImageBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecommend4ImageBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_recommend_4image_base_view, this);
        productImages = new SimpleDraweeView[4];
        for (int i = 0; i < productImages.length; i++) {
            // Ids are looked up by the names product_image0 to product_image3, so the layout must
            // declare all four. The array length fixes the count.
            productImages[i] = (SimpleDraweeView) findViewById(UIUtils.getIdByName("product_image" + i));
        }
        contentBg = (LinearLayout) findViewById(R.id.content_bg);
        titleView = (TextView) findViewById(R.id.title_view);
        descView = (TextView) findViewById(R.id.desc_view);
        entranceView = (TextView) findViewById(R.id.entrance_view);
        setOnClickListener(new NewRecommend4ImageClickListener(this));
    }

    @Override
    protected final void bindContent() {
        super.bindContent();
        bindImages();
        bindTexts();
    }

    protected void bindImages() {

    }

    protected void bindTexts() {

    }

    protected void bindExtras() {

    }

    /**
     * Any theme other than 0 gets the second pair. The values are color ints passed straight to
     * setBackgroundColor.
     */
    protected void setTheme(int theme) {
        if (theme == 0) {
            contentBg.setBackgroundColor(-7722);
            entranceView.setBackgroundColor(-159119);
        } else {
            contentBg.setBackgroundColor(-1577250);
            entranceView.setBackgroundColor(-5391465);
        }
    }
}
