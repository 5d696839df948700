/*
 * Maps each entry of the fragment's content list to one of six row kinds and builds or refreshes
 * the matching view. getItemType decides by the data object's class. getView reuses the recycled
 * view when it gets one and creates a view of that type only when it is null. It then binds the
 * data by casting it to the same type. Placeholder entries become a refresh row whose clicks go to
 * the fragment.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.category.home.CategoryBannerView;
import com.mia.miababy.module.category.home.CategoryRefreshView;
import com.mia.miababy.module.category.home.CategoryRowView;
import com.mia.miababy.module.category.home.CategorySectionView;
import com.mia.miababy.module.category.home.CategoryToplistView;
import com.mia.miababy.module.category.home.model.CategoryBannerData;
import com.mia.miababy.module.category.home.model.CategoryPlaceholderData;
import com.mia.miababy.module.category.home.model.CategoryRowData;
import com.mia.miababy.module.category.home.model.CategorySectionData;

/**
 * 分类内容列表各类条目的视图提供者
 */
final class CategoryItemViewProvider extends ItemDelegate{
    @Override
    public int getViewTypeCount() {
        // Must equal the number of type constants below, 0 to 5, because the list recycles views
        // per type and expects each type to be smaller than this count.
        return 6;
    }

    static final int BANNER = 0;
    static final int SECTION = 1;
    static final int ROW = 2;
    static final int BRAND = 3;
    static final int TOPLIST = 4;
    static final int REFRESH = 5;



    @Override
    public int getItemType(final int position) {
        // Reads through secondAdapter, so positions past the sub-category items resolve to the
        // fragment's top items (see CategoryListAdapter.getItemData).
        MYData data = fragment.secondAdapter.getItemData(position);
        if (data instanceof CategoryBannerData) {
            return BANNER;
        } else if (data instanceof CategorySectionData) {
            return SECTION;
        } else if (data instanceof CategoryRowData) {
            CategoryRowData rowData = (CategoryRowData) data;
            // Brand rows share the row data class but get their own type, so a brand view is never
            // recycled as a plain row.
            return rowData.isBrand ? BRAND : ROW;
        } else if (data instanceof MYProductTopListInfo) {
            return TOPLIST;
        } else if (data instanceof CategoryPlaceholderData) {
            return REFRESH;
        } else {
            // Any other data class is treated as a banner.
            return BANNER;
        }
    }

    @Override
    public View getView(MYData data, int position, boolean isLastItem, boolean isFirstItem, View view, ViewGroup viewGroup) {
        // The type is recomputed from the position, relying on data being the item at that same
        // position.
        int itemType = getItemType(position);
        // A recycled view already has this position's type, because the list only hands back views
        // of the type that getItemType reported.
        if(view == null) {
            Context context = viewGroup.getContext();
            switch (itemType) {
                case BANNER:
                    view = new CategoryBannerView(context);
                    break;
                case SECTION:
                    view = new CategorySectionView(context);
                    break;
                case ROW:
                    view = new CategoryRowView(context);
                    break;
                case BRAND:
                    // true builds the brand variant of the row view.
                    view = new CategoryRowView(context,true);
                    break;
                case TOPLIST:
                    view = new CategoryToplistView(context);
                    break;
                case REFRESH:
                    view = new CategoryRefreshView(context);
                    break;
            }
        }
        switch (itemType) {
            case BANNER:
                ((CategoryBannerView)view).setData((CategoryBannerData) data);
                break;
            case SECTION:
                ((CategorySectionView)view).setData((CategorySectionData) data);
                break;
            case ROW:
            case BRAND:
                ((CategoryRowView)view).setData((CategoryRowData) data);
                break;
            case TOPLIST:
                ((CategoryToplistView)view).setData((MYProductTopListInfo) data);
                break;
            case REFRESH:
                // Gives the refresh row a fixed id before routing its clicks to the fragment,
                // which acts as its OnClickListener.
                view.setId(android.R.id.button1);
                view.setOnClickListener(fragment);
                break;
        }
        return view;
    }
    final CategoryFragment fragment;

    CategoryItemViewProvider(CategoryFragment fragment) {
        this.fragment = fragment;
    }
}
