/*
 * Shows a product's attributes as a table inside a scrollable page. newInstance stores the product
 * id in the arguments, and initViews finds the views and shows loading. lazyLoad reads the id back
 * and requests the /item/params/ endpoint with a ProductAttributeCallback. showAttributes rebuilds
 * the table from the attributes field, and the ScrollablePage methods report and reset the
 * position of the same scroll view.
 */
package com.mia.miababy.module.product.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.dto.ProductParams;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.product.detail.view.ProductAttributeRow;
import com.mia.miababy.uiwidget.snapscroll.SnapScrollView;

import java.util.ArrayList;

@PageTrack
public class ProductAttributeFragment extends BaseFragment implements ScrollablePage {

    private String productId;
    PageLoadingView pageView;
    TableLayout attributeTable;
    /**
     * This field must be filled before showAttributes runs, because that method iterates over it.
     */
    ArrayList<MYAttribute> attributes;

    private SnapScrollView scrollView;

    public static ProductAttributeFragment newInstance(String productId) {
        ProductAttributeFragment fragment = new ProductAttributeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    static void showAttributes(ProductAttributeFragment fragment) {
        // Clearing the table first lets it be rebuilt on every load without duplicate rows.
        fragment.attributeTable.removeAllViews();
        fragment.attributeTable.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        for (MYAttribute attribute : fragment.attributes) {
            ProductAttributeRow itemView = new ProductAttributeRow(fragment.getContext());
            TableLayout.LayoutParams itemParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            // the first row sits closer to the top of the table
            int topMargin = ResourceUtils.dpToPx(13.0F);
            // Each attribute adds two children, a row and a divider, so the count is zero only for
            // the first attribute. For example, three attributes give six children: the first row
            // sits 4dp below the top, and every other row and every divider sits 13dp below the
            // view before it.
            if (fragment.attributeTable.getChildCount() <= 0) {
                topMargin = ResourceUtils.dpToPx(4.0F);
            }
            itemParams.topMargin = topMargin;
            itemView.setData(attribute);
            itemView.applyStyle();
            fragment.attributeTable.addView(itemView, itemParams);
            // divider line below each attribute
            TableRow dividerRow = new TableRow(fragment.getContext());
            View divider = new View(fragment.getContext());
            // The divider is 0.5dp high and, with a weight of 1, stretches across the row.
            TableRow.LayoutParams dividerParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(0.5F), 1.0F);
            divider.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.line_color));
            dividerRow.addView(divider, dividerParams);
            TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = ResourceUtils.dpToPx(13.0F);
            fragment.attributeTable.addView(dividerRow, rowParams);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_attribute;
    }

    @Override
    public void initViews(View contentView) {
        pageView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        scrollView = (SnapScrollView) contentView.findViewById(R.id.scroll_view);
        attributeTable = (TableLayout) contentView.findViewById(R.id.product_attribute_table_layout);

        this.pageView.setContentView(scrollView);
        pageView.showLoading();
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        Bundle bundle = this.getArguments();
        // Without arguments no request is sent, and the page stays in its loading state.
        if (bundle != null) {
            this.productId = bundle.getString("productId");
            this.loadAttributes();
        }
    }

    private void loadAttributes() {
        ProductApi.sendRequest("/item/params/", ProductParams.class, new ProductAttributeCallback(this), new ApiParam("id", productId));
    }

    @Override
    public boolean isScrolledToTop() {
        // A null scroll view, as happens before initViews runs, counts as being at the top.
        return scrollView == null || scrollView.getScrollY() == 0;
    }

    @Override
    public void refresh() {
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * This retries only the request and reuses the productId from the earlier lazyLoad, so it
     * assumes lazyLoad has already run.
     */
    public void onEventErrorRefresh() {
        this.loadAttributes();
    }
}
