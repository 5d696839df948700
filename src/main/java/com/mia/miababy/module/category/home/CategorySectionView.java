/*
 * Section header for the category home list: a title plus a "more" link that opens the section's
 * moreUrl through ActivityNavigator.
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.category.home.model.CategorySectionData;
import com.mia.miababy.utils.ActivityNavigator;

public final class CategorySectionView extends FrameLayout implements View.OnClickListener {

    private TextView titleText;
    private View moreView;

    private CategorySectionData sectionData;

    public CategorySectionView(Context context) {
        super(context);
        inflate(context, R.layout.category_home_item_title, this);

        this.titleText = (TextView) this.findViewById(R.id.category_section_title);
        this.moreView = this.findViewById(R.id.category_section_more);
        // Only the more view is clickable; tapping the title or the rest of the header does
        // nothing.
        this.moreView.setOnClickListener(this);
    }

    /**
     * Each part is hidden with GONE when its text is null or empty, so a section with a title but
     * no moreUrl shows just the title. Null data leaves the previous title and visibility
     * unchanged.
     */
    public void setData(CategorySectionData sectionData) {
        this.sectionData = sectionData;

        if (this.sectionData != null) {
            this.titleText.setText(this.sectionData.title);
            this.titleText.setVisibility(TextUtils.isEmpty(this.sectionData.title) ? View.GONE : View.VISIBLE);
            this.moreView.setVisibility(TextUtils.isEmpty(this.sectionData.moreUrl) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(this.getContext(), this.sectionData.moreUrl);
    }
}
