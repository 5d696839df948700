/*
 * Header shown above search results. It inflates its layout and shows the searched keyword, or a
 * fallback text when there is none. It also titles the recommendation area according to the kind
 * of search, and shows suggested keywords in a flow view that passes taps to the given listener.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;

public final class SearchResultHeadView extends FrameLayout {
    private int largeGap = DensityUtil.dip2px(15F);
    private int smallGap = DensityUtil.dip2px(10F);

    private TextView recommendTitle;
    private TextView emptyText;
    private ProductSearchKeyFlowItemView keyFlowItemView;

    public SearchResultHeadView(Context context) {
        super(context);
        inflate(context, R.layout.search_result_head_view, this);

        emptyText = (TextView) findViewById(R.id.search_result_empty_text);
        keyFlowItemView = (ProductSearchKeyFlowItemView) findViewById(R.id.flowKeyItemLayout);
        recommendTitle = (TextView) findViewById(R.id.recommend_title);
    }

    public final void setHeadInfo(String keyword, HeadType headType) {

        // A null or empty keyword is replaced by a fallback resource string.
        if (TextUtils.isEmpty(keyword)) {
            keyword = ResourceUtils.getString(R.string.new_search_detail_empty_text);
        }
        emptyText.setText(keyword);

        // Product and Groupon titles come from resources, while Knowledge and Discuss use fixed
        // Chinese text meaning roughly "you may need" and "hot topics".
        switch (headType) {
            case Product:
                recommendTitle.setText(R.string.search_result_not_have_title);
                break;
            case Groupon:
                recommendTitle.setText(R.string.groupon_search_result_not_have_title);
                break;
            case Knowledge:
                recommendTitle.setText("您可能需要");
                break;
            case Discuss:
                recommendTitle.setText("热点话题");
                break;
        }
    }

    public final void setKeyClickListener(SearchItemSelectListener clickListener) {
        keyFlowItemView.setKeyClickListener(clickListener);
    }

    public final void setKeyData(String[] vals) {
        // A null or empty array hides the keyword flow, so callers can pass either one to clear
        // it.
        if (vals == null || vals.length == 0) {
            keyFlowItemView.setVisibility(GONE);
        } else {
            keyFlowItemView.setVisibility(VISIBLE);
            keyFlowItemView.setKeywords(vals);
        }
    }

    public enum HeadType {
        Product, Groupon, Knowledge, Discuss
    }
}
