/*
 * Shows the top of the suit detail list: the suit image, the sale price, the struck-through market
 * price, an optional promotion line and a FlowLayout of category tags limited to three lines. The
 * constructor inflates the layout once and caches its child views. bindSuitInfo can then run again
 * on each rebind, reusing tag views already added to the FlowLayout rather than rebuilding them.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesCategoryInfo;
import com.mia.miababy.model.KidClothesSuitInfo;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;

public final class KidClothesSuitDetailHeaderView extends LinearLayout {
    private SimpleDraweeView suitImage;
    private TextView suitPrice;
    private TextView totalPrice;
    private View activitiesDescPrefix;
    private TextView activities;
    private FlowLayout suitCategory;

    public KidClothesSuitDetailHeaderView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as the root attaches the layout's views to this LinearLayout, which
        // is why the findViewById calls below search this view.
        inflate(this.getContext(), R.layout.kid_clothes_suit_detail, this);
        this.suitImage = (SimpleDraweeView)this.findViewById(R.id.suit_image);
        this.suitPrice = (TextView)this.findViewById(R.id.suit_price);
        this.totalPrice = (TextView)this.findViewById(R.id.total_price);
        this.activitiesDescPrefix = this.findViewById(R.id.activities_desc_prefix);
        this.activities = (TextView)this.findViewById(R.id.activities);
        this.suitCategory = (FlowLayout)this.findViewById(R.id.suit_category);
        this.suitCategory.setMaxLines(3);
    }

    public final void bindSuitInfo(KidClothesSuitInfo info) {
        String activitiesText;
        // info.image is dereferenced without a check, so the suit info must carry an image.
        ImageLoader.load(info.image.getUrl(), this.suitImage);
        // The regex (\\d|\\.)+ matches runs of digits and dots, such as 129.90 in the formatted
        // sale price, and setSize gives those matches 21 sp.
        this.suitPrice.setText(new SpanBuilder(ResourceUtils.getString(R.string.kid_clothes_suit_detail_sale_price, new Object[]{NumberFormatUtils.format(info.sale_price)}), "(\\d|\\.)+", (byte) 0).setSize(DensityUtil.spToPx(21.0F)).build());
        // The market price text is built with a strikethrough.
        this.totalPrice.setText(new SpanBuilder(ResourceUtils.getString(R.string.kid_clothes_suit_detail_total_price, new Object[]{NumberFormatUtils.format(info.market_price)}), 0).strikethrough().build());
        // A null or empty promotion string hides both the prefix view and the promotion text.
        if (TextUtils.isEmpty(info.children_promotion_str)) {
            this.activitiesDescPrefix.setVisibility(View.GONE);
            this.activities.setVisibility(View.GONE);
        } else {
            this.activitiesDescPrefix.setVisibility(View.VISIBLE);
            this.activities.setVisibility(View.VISIBLE);
            // A count above 1 uses the template that includes the number; 0 or 1 use the single
            // form, e.g. num 3 gives the counted text and num 1 the short one.
            if (info.children_promotion_num > 1) {
                activitiesText = ResourceUtils.getString(R.string.kid_clothes_suit_detail_activities, new Object[]{info.children_promotion_str, info.children_promotion_num});
            } else {
                activitiesText = ResourceUtils.getString(R.string.kid_clothes_suit_detail_activities_one, new Object[]{info.children_promotion_str});
            }

            // The colour span covers characters 0 up to the promotion string's length, so it marks
            // that string when the template begins with it.
            this.activities.setText(new SpanBuilder(activitiesText, 0, info.children_promotion_str.length()).setColor(-42446).build());
        }

        ArrayList<KidClothesCategoryInfo> categories = info.children_categorys;
        if (categories != null && !categories.isEmpty()) {
            this.suitCategory.setVisibility(View.VISIBLE);

            int i;
            TextView existingView;
            // Reuse existing category tags and create only the missing ones
            for(i = 0; i < categories.size(); ++i) {
                existingView = (TextView)this.suitCategory.getChildAt(i);
                TextView categoryView;
                // getChildAt returns null past the last child, so a new tag is created only when
                // there are more categories than existing views.
                if (existingView == null) {
                    categoryView = new TextView(this.getContext());
                    // -2 is WRAP_CONTENT for the width; the height is fixed at 22 dp.
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(-2, DensityUtil.dpToPx(22.0F));
                    categoryView.setLayoutParams(layoutParams);
                    categoryView.setGravity(Gravity.CENTER);
                    categoryView.setTextSize(13.0F);
                    categoryView.setSingleLine();
                    categoryView.setTextColor(-13421773);
                    categoryView.setBackgroundResource(R.drawable.kid_clothes_suit_category_bg);
                    categoryView.setPadding(DensityUtil.dpToPx(12.0F), 0, DensityUtil.dpToPx(12.0F), 0);
                    this.suitCategory.addView(categoryView);
                    this.suitCategory.requestLayout();
                } else {
                    categoryView = existingView;
                }

                // A reused tag may have been hidden by an earlier bind, so its visibility is reset
                // each time.
                categoryView.setVisibility(View.VISIBLE);
                categoryView.setText(categories.get(i).category_name);
            }

            // Extra tags from an earlier, longer bind are hidden, not removed; e.g. 5 tags
            // followed by 2 categories leaves 3 hidden tags for reuse.
            for(i = categories.size(); i < this.suitCategory.getChildCount(); ++i) {
                this.suitCategory.getChildAt(i).setVisibility(View.GONE);
            }
        } else {
            // With no categories the whole FlowLayout is hidden, but its children stay for later
            // binds.
            this.suitCategory.setVisibility(View.GONE);
        }

    }
}
