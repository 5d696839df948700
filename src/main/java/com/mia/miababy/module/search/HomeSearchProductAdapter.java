/*
 * Builds and binds the mixed rows of a search or category result list shown in a two-column grid.
 * addDataItems turns incoming product, banner and ranking data into MultipleItem rows, each tagged
 * with a view type registered in the constructor and a span of 1 (half row) or 2 (full row).
 * Header rows such as the empty notice, recommendations and associated keywords are appended by
 * their own methods. insertQueryItem splices a keyword-suggestion row in after a given number of
 * full product rows and keeps the last placement in rsLocate until clearItems resets it. convert
 * then binds each row by its view type and attaches click parameters that carry the row's position
 * and a 20-row page number.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CategorySearchBannerInfo;
import com.mia.miababy.model.CategoryShowDataInfo;
import com.mia.miababy.model.MYCategoryQueryItem;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.category.CategoryBannerForListView;
import com.mia.miababy.module.product.list.OutletProductView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeSearchProductAdapter extends BaseMultiItemQuickAdapter {

    KeywordSelectListener listener;
    /**
     * rs_locate of the last suggestion row placed by insertQueryItem, with -1 meaning none yet.
     * Only a larger rs_locate is placed, so later pages do not insert the same suggestion again;
     * clearItems sets it back to -1.
     */
    private int rsLocate = -1;

    /**
     * Maps each view type number to its layout. Rows are created with these numbers in
     * addDataItems and the add methods, and convert switches on the same numbers. Types 6 and 7
     * share one banner layout and differ only in the display model that convert sets.
     */
    public HomeSearchProductAdapter(List data) {
        super(data);
        addItemType(1, R.layout.search_error_correction_view);
        addItemType(2, R.layout.search_product_associate);
        addItemType(3, R.layout.search_empty_view);
        addItemType(5, R.layout.search_outletproductview);
        addItemType(4, R.layout.search_recommend_view);
        addItemType(6, R.layout.search_categorybannerforlistview);
        addItemType(7, R.layout.search_categorybannerforlistview);
        addItemType(8, R.layout.search_toplistenteritemview);
        addItemType(9, R.layout.search_errorcorrectionassociational);
        addItemType(10, R.layout.search_filter_ext_item);
    }

    /**
     * Appends one row per element without notifying. Plain MYData becomes a half-width product row
     * (type 5). A CategoryShowDataInfo is routed by its type: 1 gives a product row, 3 a ranking
     * entry row (type 8), and 2 a banner. Any other type adds nothing.
     */
    private void addDataItems(ArrayList<? extends MYData> productList) {
        if (productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                MYData productDto = productList.get(i);
                if (productDto instanceof CategoryShowDataInfo) {
                    CategoryShowDataInfo showData = (CategoryShowDataInfo)productDto;
                    switch (showData.type) {
                        case 1:
                            // The last argument is the span: 1 takes half of the two-column grid
                            // and 2 a whole row. insertQueryItem counts only the 1s.
                            getData().add(new MultipleItem(5, showData, 1));
                            break;
                        case 2:
                            // convert cases 6 and 7 read the banner fields directly, so a banner
                            // row is created only when its banner info exists. A banner info of
                            // type 1 becomes a full-width row (type 7); any other type becomes a
                            // half-width row (type 6).
                            if (showData.search_banner_info != null) {
                                if (showData.search_banner_info.type == 1) {
                                    getData().add(new MultipleItem(7, showData, 2));
                                } else {
                                    getData().add(new MultipleItem(6, showData, 1));
                                }
                            }
                            break;
                        case 3:
                            getData().add(new MultipleItem(8, showData, 1));
                            break;
                    }
                } else {
                    getData().add(new MultipleItem(5, productDto, 1));
                }
            }
        }
    }

    /**
     * Appends a full-width recommendation header. convert binds nothing for type 4, so the layout
     * shows as it is. No notify call is made here.
     */
    public final void addRecommendItem() {
        getData().add(new MultipleItem(4, new SearchHeaderData(this), 2));
    }

    /**
     * Forwards the filter condition chosen at position to the hosting activity. It then removes
     * the first filter-extension row (type 10), so the strip disappears after a choice. Nothing
     * happens when the adapter's context is not that activity.
     */
    final void onFilterExtSelected(CategoryFilterExtAdapter adapter, int position) {
        if (mContext instanceof HomeSearchProductActivity) {
            ((HomeSearchProductActivity) mContext).onCategoryFilterSelected((CategoryDto.CategoryConditionExt) adapter.getItem(position).getDataContent());
            for (int i = 0; i < getData().size(); i++) {
                if (((MultipleItem) getData().get(i)).getItemType() == 10) {
                    remove(i);
                    break;
                }
            }
        }
    }

    public final void setListener(KeywordSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Appends a full-width empty-result row that carries key; convert shows key only when it is
     * not empty.
     */
    public final void addEmptyItem(String key) {
        getData().add(new MultipleItem(3, new SearchKeywordData(this, key), 2));
    }

    /**
     * A null or empty list adds no row, so convert case 9 never meets an empty keyword list from
     * here.
     */
    public final void addAssociateItem(final ArrayList<String> strings) {
        if (strings == null || strings.isEmpty()) {
            return;
        }

        getData().add(new MultipleItem(9, new SearchStringListData(this, strings), 2));
    }

    /**
     * Appends the new products, then places the keyword suggestion after rs_locate full grid rows,
     * counted across the whole list and not just the new page. When productList is null or empty,
     * nothing is added and no notify is made, even if a suggestion is passed.
     */
    public final void insertQueryItem(final ArrayList<? extends MYData> productList,
                                final MYCategoryQueryItem mycategoryQueryItem) {
        if (productList == null || productList.isEmpty()) {
            return;
        }
        addDataItems(productList);
        // Each half-width row adds 5 to the tally, so a completed two-cell row is worth 10 and the
        // target is rs_locate * 10; full-width rows add nothing. Example: with rs_locate 2 and
        // four products at indexes 0 to 3, the tally runs 5, 10, 15, 20, so the suggestion goes in
        // at index 4, right after the second full row.
        if (mycategoryQueryItem != null && mycategoryQueryItem.rs_locate > rsLocate) {
            int totalSpanSize = 0;

            for (int i = 0; i < getData().size(); i++) {
                MultipleItem item = (MultipleItem) getData().get(i);
                if (item != null && item.getSpanSize() == 1) {
                    totalSpanSize += 5;
                }

                // A full-width banner (type 7) that follows an odd half cell starts a new row and
                // leaves the other cell empty, so that cell is counted too: a tally of 15 before a
                // banner becomes 20. The first test keeps i + 1 inside the list.
                if ((i + 1 <= getData().size() - 1) && ((MultipleItem) getData().get(i + 1)).getItemType() == 7) {
                    if (totalSpanSize % 10 == 5) {
                        totalSpanSize += 5;
                    }
                }

                // This check runs before the end-of-list case, so a target reached exactly at the
                // last row is inserted after it through this branch.
                if (totalSpanSize == mycategoryQueryItem.rs_locate * 10) {
                    getData().add(i+1, new MultipleItem(2, mycategoryQueryItem, 2));
                    rsLocate = mycategoryQueryItem.rs_locate;
                    break;
                }
                else if (i == (getData().size() - 1) && totalSpanSize < mycategoryQueryItem.rs_locate * 10) {
                    //如果i等于list的大小减1，并且totalSpanSize还小于推荐点，就直接把推荐词放在最后面
                    getData().add(new MultipleItem(2, mycategoryQueryItem, 2));
                    rsLocate = mycategoryQueryItem.rs_locate;
                    break;
                }
            }
        }
        // Runs for every non-empty product list, whether or not a suggestion was placed.
        notifyDataSetChanged();
    }

    /**
     * Also resets rsLocate, so the next search can place its suggestion at any position again.
     */
    public final void clearItems() {
        getData().clear();
        rsLocate = -1;
        notifyDataSetChanged();
    }

    /**
     * Unlike insertQueryItem, this neither places a suggestion nor notifies the adapter.
     */
    public final void appendDataItems(ArrayList<? extends MYData> productList) {
        if (productList == null || productList.isEmpty()) {
            return;
        }
        addDataItems(productList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        MultipleItem multipleItem = (MultipleItem) o;
        MYData data = multipleItem.getDataContent();
        // The 20-row page that this position falls in. Positions 0 to 19 give ceil(1/20) to
        // ceil(20/20) = 1, and position 20 gives ceil(21/20) = 2. The value goes into every click
        // parameter built below.
        int pageNumber = (int) Math.ceil((helper.getAdapterPosition() + 1) / 20F);

        switch (helper.getItemViewType()) {
            case 1:
                if (data instanceof CategoryDto.SearchCorrectTips) {
                    CategoryDto.SearchCorrectTips correctTips = (CategoryDto.SearchCorrectTips) data;
                    TextView correctionView = (TextView) helper.itemView;
                    // At least two tips_data entries are needed, because the first and second fill
                    // the template's two placeholders.
                    if (correctTips != null && correctTips.tips_template != null && correctTips.tips_data != null && correctTips.tips_data.size() >= 2) {
                        // The braces are stripped so that {%s} becomes a plain String.format slot.
                        // The formatted text is stored back on the data object, and the span
                        // search below runs on it. Example: "A {%s} B {%s}" with x and y becomes
                        // "A x B y".
                        correctTips.tips_template = correctTips.tips_template.replace("{%s}", "%s");
                        correctTips.tips_template = String.format(correctTips.tips_template, new Object[] { correctTips.tips_data.get(0), correctTips.tips_data.get(1) });
                        // The corrected word is kept as the view's tag.
                        correctionView.setTag(correctTips.tips_data.get(1));
                        SpannableString spannableString = new SpannableString(correctTips.tips_template);
                        if (!TextUtils.isEmpty(correctTips.tips_data.get(1))) {
                            // The corrected word is matched as literal text, and only its
                            // first match in the text becomes clickable. If nothing matches, the
                            // view's text is not set.
                            Pattern pattern = Pattern.compile(Pattern.quote(correctTips.tips_data.get(1)));
                            Matcher matcher = pattern.matcher(correctTips.tips_template);
                            if (matcher.find()) {
                                // The shared keywordSpan makes only the matched range clickable.
                                // LinkMovementMethod is needed for a ClickableSpan in a TextView
                                // to receive taps.
                                spannableString.setSpan(keywordSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                correctionView.setMovementMethod(LinkMovementMethod.getInstance());
                                correctionView.setText(spannableString);
                            }
                        }
                    }
                }
                break;
            case 2:
                // Suggestion rows are bound only when their data is a MYCategoryQueryItem; see
                // auto.
                auto((ProductSearchKeyFlowItemView) helper.itemView, data, helper.getAdapterPosition());
                break;
            case 9:
                if (data instanceof SearchStringListData) {
                    SearchStringListData dataInfo = (SearchStringListData)data;
                    ArrayList<String> strings = dataInfo.strings;
                    // The hosting context must be HomeSearchProductActivity, which receives the
                    // keyword taps. The list is copied into an array for the view.
                    if (strings != null && !strings.isEmpty()) {
                        ((HomeSearchAssociateView) helper.itemView).setKeyClickListener((HomeSearchProductActivity) mContext);
                        ((HomeSearchAssociateView) helper.itemView).setKeywords(strings.toArray(new String[strings.size()]));
                    }
                }
                break;
            case 3:
                if (data instanceof SearchKeywordData) {
                    if (!TextUtils.isEmpty(((SearchKeywordData)data).keyword)) {
                        ((TextView)helper.itemView.findViewById(R.id.search_result_empty_text)).setText(((SearchKeywordData)data).keyword);
                    }
                }
                break;
            // The recommendation header has no data to bind.
            case 4:
                break;
            case 5:
                MYProductInfo productInfoDto;
                // Product rows come either from a bare MYProductInfo or from a
                // CategoryShowDataInfo that wraps one in item_info. When item_info is null, the
                // click parameter gets a null id.
                if (data instanceof MYProductInfo) {
                    productInfoDto = (MYProductInfo) data;
                } else {
                    productInfoDto = ((CategoryShowDataInfo) data).item_info;
                }
                ((OutletProductView) helper.itemView).bind(productInfoDto, null);
                ProductClickParam param = null;
                // Only wrapped rows report the ad flag and the show-data type; bare products use
                // the shorter constructor.
                if (data instanceof CategoryShowDataInfo) {
                    CategoryShowDataInfo dataInfo = (CategoryShowDataInfo)data;
                    param = new ProductClickParam(2047, helper.getAdapterPosition(), productInfoDto == null ? null : productInfoDto.getId(), pageNumber, dataInfo.is_ad, dataInfo.type, null);
                } else {
                    param = new ProductClickParam(2047, helper.getAdapterPosition(), productInfoDto == null ? null : productInfoDto.getId(), pageNumber);
                }
                ((OutletProductView) helper.itemView).setClickParam(param);
                break;
            case 6:
                // Banner rows are only created with a non-null search_banner_info, so carousel is
                // not checked here. banner_info itself may be null, and then no click parameter is
                // set. Type 6, the half-width banner, uses display model true; type 7, the
                // full-width one, uses false.
                if (data instanceof CategoryShowDataInfo) {
                    CategorySearchBannerInfo carousel = ((CategoryShowDataInfo) data).search_banner_info;
                    ProductClickParam bannerClickParam;
                    ((CategoryBannerForListView) helper.itemView).setDisplayModel(true);
                    ((CategoryBannerForListView) helper.itemView).bindBanner(carousel.banner_info);
                    CategoryShowDataInfo showData = (CategoryShowDataInfo)data;
                    if (carousel.banner_info != null) {
                        bannerClickParam = new ProductClickParam(2047, helper.getAdapterPosition(), null, pageNumber, showData.is_ad, showData.type, carousel.banner_info.url);
                        ((CategoryBannerForListView) helper.itemView).setClickParam(bannerClickParam);
                    }
                }
                break;
            case 7:
                if (data instanceof CategoryShowDataInfo) {
                    CategorySearchBannerInfo carousel = ((CategoryShowDataInfo) data).search_banner_info;
                    ((CategoryBannerForListView) helper.itemView).setDisplayModel(false);
                    ((CategoryBannerForListView) helper.itemView).bindBanner(carousel.banner_info);
                    CategoryShowDataInfo showData = (CategoryShowDataInfo)data;
                    if (carousel.banner_info != null) {
                        ProductClickParam bannerClickParam = new ProductClickParam(2047, helper.getAdapterPosition(), null, pageNumber, showData.is_ad, showData.type, carousel.banner_info.url);
                        ((CategoryBannerForListView) helper.itemView).setClickParam(bannerClickParam);
                    }
                }
                break;
            case 8:
                if (data instanceof CategoryShowDataInfo) {
                    MYProductTopListInfo info = ((CategoryShowDataInfo) data).rank_info;
                    ((TopListEnterItemView) helper.itemView).bindData(info);
                    CategoryShowDataInfo showData = (CategoryShowDataInfo)data;
                    if (info != null) {
                        // The click target is the ranking id when goToTopListActivity() is true
                        // and the ranking url otherwise.
                        ProductClickParam productClickParam = new ProductClickParam(2047, helper.getAdapterPosition(), null, pageNumber, showData.is_ad, showData.type, info.goToTopListActivity() ? info.rank_id : info.url);
                        ((TopListEnterItemView) helper.itemView).setClickParam(productClickParam);
                    }
                }
                break;
            case 10:
                // The filter-extension row holds a horizontal nested list. Its adapter, 5 dp
                // spacing decoration and click listener are created only the first time this view
                // is bound, so a recycled view does not stack decorations. The layout manager is
                // replaced on every bind.
                RecyclerView recyclerView = (RecyclerView) helper.itemView;
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                int horizontal;
                CategoryFilterExtAdapter adapter;
                if (recyclerView.getAdapter() != null) {
                    adapter = (CategoryFilterExtAdapter) recyclerView.getAdapter();
                } else {
                    adapter = new CategoryFilterExtAdapter(new ArrayList<>());
                    recyclerView.setAdapter(adapter);
                    horizontal = DensityUtil.dpToPx(5F);
                    recyclerView.addItemDecoration(new SearchSpacingDecoration(this, horizontal));
                    adapter.setOnItemClickListener(new SearchItemClickListener(this, adapter));
                }
                // The row's data must be SearchCategoryConditionData; the condition list is
                // refreshed on every bind.
                adapter.setConditionItems(((SearchCategoryConditionData)data).conditions);
                break;
        }
    }

    /**
     * 关键词点击监听
     * */
    ClickableSpan keywordSpan = new SearchClickableSpan(this);

    /**
     * Binds a suggestion row: the adapter position and the rs_query keywords go to the view, and
     * taps go to the hosting HomeSearchProductActivity. Any other data leaves the view untouched.
     */
    void auto(final ProductSearchKeyFlowItemView view, Object data, final int position) {
        if(data instanceof MYCategoryQueryItem) {
            view.setPosition(position);
            view.setKeywords(((MYCategoryQueryItem) data).rs_query);
            view.setKeyClickListener((HomeSearchProductActivity) mContext);
        }
    }
}
