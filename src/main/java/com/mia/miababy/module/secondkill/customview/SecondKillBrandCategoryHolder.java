/*
 * Fills a promotion card for a brand or category offer. bindData sets the icon and background by
 * type, sets the headline texts and fills a row of product thumbnails that reuses child views
 * across binds. Tapping the card opens the promotion's detail screen using the last bound info.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.model.SecondkillBrandCategoryInfo;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public final class SecondKillBrandCategoryHolder implements View.OnClickListener {
    private View rootView;

    private LinearLayout productLayout;
    private ImageView leftIcon;
    private TextView titleView;
    private TextView summaryView;
    private LinearLayout mainView;

    private SecondkillBrandCategoryInfo info;

    private Context context;

    public SecondKillBrandCategoryHolder(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.second_kill_brand_category_view, null);
        this.productLayout = rootView.findViewById(R.id.product_layout);

        this.mainView = rootView.findViewById(R.id.main_view);
        this.mainView.setOnClickListener(this);

        this.leftIcon = rootView.findViewById(R.id.left_icon);
        this.titleView = rootView.findViewById(R.id.title);
        this.summaryView = rootView.findViewById(R.id.summary);
    }

    public final View getView() {
        return this.rootView;
    }

    public final void bindData(SecondkillBrandCategoryInfo itemData) {
        this.info = itemData;

        // Type 2 gets the brand icon and colour, and type 3 gets the category ones. Any other type
        // keeps the icon and background left by the previous bind.
        if (itemData.type == 2) {
            this.leftIcon.setImageResource(R.drawable.secondkill_brand_icon);
            this.mainView.setBackgroundColor(DensityUtil.getColor(R.color.second_kill_list_item_brand_bg));
        } else if (itemData.type == 3) {
            this.leftIcon.setImageResource(R.drawable.secondkill_category_icon);
            this.mainView.setBackgroundColor(DensityUtil.getColor(R.color.second_kill_list_item_category_bg));
        }

        this.titleView.setText(itemData.promotional);
        this.summaryView.setText(itemData.discount);

        if (itemData.mProductList != null && itemData.mProductList.size() > 0) {

            // Exactly three products are centred with no inset. Any other count is left-aligned
            // and indented by dimenToPx(20).
            if(itemData.mProductList.size() == 3) {
                this.productLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                this.productLayout.setPadding(0, 0, 0, 0);
            } else {
                this.productLayout.setGravity(Gravity.LEFT);
                this.productLayout.setPadding(DensityUtil.dimenToPx(20.0F), 0, 0, 0);
            }

            ArrayList<SecondListItemInfo> productList = itemData.mProductList;

            int i;
            for (i = 0; i < productList.size(); ++i) {
                // Children are reused by index. An existing child is rebound, and only a missing
                // slot gets a new SecondKillCategoryProductItem. This class only hides views and
                // never removes them, so the row keeps as many views as the longest list bound so
                // far.
                SecondKillCategoryProductItem item = (SecondKillCategoryProductItem) this.productLayout.getChildAt(i);
                if (item == null) {
                    item = new SecondKillCategoryProductItem(this.context);
                    this.productLayout.addView(item);
                    this.productLayout.requestLayout();
                }

                // Each item after the first gets a 10 dp left gap. The first item keeps whatever
                // padding it already has.
                if(i != 0) {
                    item.setPadding(i == 0 ? 0 : DensityUtil.dpToPx(10.0F), 0, 0, 0);
                }

                // The slot is made visible again because an earlier, shorter list may have hidden
                // it.
                item.setVisibility(View.VISIBLE);
                item.setData(productList.get(i));
            }

            // Slots past the current list are hidden rather than removed, so a longer list can
            // reuse them later.
            for (i = productList.size(); i < this.productLayout.getChildCount(); ++i) {
                this.productLayout.getChildAt(i).setVisibility(View.GONE);
            }
        } else {
            // With no products, every existing slot is hidden.
            for (int i = 0; i < this.productLayout.getChildCount(); ++i) {
                this.productLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // A click before the first bind is ignored because info is still null.
        if (this.info != null) {
            ActivityNavigator.startBrandCategoryDetail(this.context, this.info.promotion_id, this.info.type);
        }
    }
}
