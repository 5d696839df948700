package com.mia.miababy.module.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MultipleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal row of category conditions offered above the search results; each item wraps
 * one CategoryConditionExt and shows its name.
 */
final class CategoryFilterExtAdapter extends BaseQuickAdapter<MultipleItem, BaseViewHolder> {

	CategoryFilterExtAdapter(List<MultipleItem> data) {
		super(R.layout.search_filter_ext_chip_item, data);
	}

	/**
	 * Replaces the shown conditions.
	 */
	final void setConditionItems(ArrayList<CategoryDto.CategoryConditionExt> conditions) {
		List<MultipleItem> items = new ArrayList<>();
		for (CategoryDto.CategoryConditionExt condition : conditions) {
			items.add(new MultipleItem(0, condition));
		}
		setNewData(items);
	}

	@Override
	protected void convert(BaseViewHolder helper, MultipleItem item) {
		helper.setText(R.id.filter_ext_name, ((CategoryDto.CategoryConditionExt) item.getDataContent()).category_name);
	}
}
