/*
 * Binds a mixed recommendation list: type 1 rows show a section title from CategorySectionData,
 * and type 2 rows show a category name and its banner image through ImageLoader.
 */
package com.mia.miababy.module.search;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.module.category.home.model.CategorySectionData;

import java.util.List;

public class SearchRecommendAdapter extends BaseMultiItemQuickAdapter {

	public SearchRecommendAdapter(List<MultipleItem> data) {
		super(data);
		addItemType(1, R.layout.search_recommend_selection_item);
		addItemType(2, R.layout.search_recommend_category_item);
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		// Each item's data must match its type, CategorySectionData for 1 and MYCategory for 2, or
		// the cast fails; any other type leaves the row unbound.
		MultipleItem multipleItem = (MultipleItem) item;
		switch (helper.getItemViewType()) {
			case 1:
				CategorySectionData data = (CategorySectionData)multipleItem.getDataContent();
				helper.setText(R.id.category_section_title,data.title);
				break;
			case 2:
				MYCategory category = (MYCategory)multipleItem.getDataContent();
				helper.setText(R.id.category_name,category.name);
				SimpleDraweeView imageCategory =  (SimpleDraweeView)helper.getView(R.id.category_image);
				ImageLoader.loadImage(category.banner_image,imageCategory);
				break;
			default:
				break;
		}
	}

}
