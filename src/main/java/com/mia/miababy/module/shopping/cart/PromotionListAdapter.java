/*
 * Adapter for a list of promotions with a single selection. promotions must be assigned before the
 * list draws, because getCount reads its size. selectedPromotion holds whatever the caller sets
 * and changes through PromotionClickListener. getView recycles rows through
 * PromotionListItemHolder and checks the one row whose promotion id equals the selection's.
 */
package com.mia.miababy.module.shopping.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYPromotion;

import java.util.ArrayList;

public final class PromotionListAdapter extends BaseAdapter {
	public ArrayList<MYPromotion> promotions;
    public MYPromotion selectedPromotion;
	private Context context;

	public PromotionListAdapter(Context context) {
        this.context = context;
	}

	@Override
	public final int getCount() {
        return this.promotions.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PromotionListItemHolder viewHolder;
		if (convertView == null) {
			// Inflated without a parent, so the root's layout_* attributes are not applied.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.change_promotion_list_item, null);
			viewHolder = new PromotionListItemHolder(this);
			viewHolder.typeText = ((TextView)convertView.findViewById(R.id.promotiontype_textView));
			viewHolder.descriptionText = ((TextView)convertView.findViewById(R.id.promotion_description_textView));
            viewHolder.checkBox = ((CheckBox)convertView.findViewById(R.id.promotion_checkBox));
            viewHolder.mainLayout = ((RelativeLayout)convertView.findViewById(R.id.main_layout));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PromotionListItemHolder)convertView.getTag();
		}
        // The checkbox only displays state; taps go to mainLayout's listener.
        viewHolder.checkBox.setClickable(false);
        MYPromotion promotion = this.promotions.get(position);
        if (selectedPromotion == null) {
            viewHolder.checkBox.setChecked(false);
        } else if (!promotion.id.equals(selectedPromotion.id)) {
            viewHolder.checkBox.setChecked(false);
        } else {
            viewHolder.checkBox.setChecked(true);
        }
		viewHolder.typeText.setText(promotion.getPromotionTypeTextFromServer());
		viewHolder.descriptionText.setText(promotion.getPromotionShowTitle());
        // A new listener on each bind keeps the position current when a row is recycled for
        // another position.
        viewHolder.mainLayout.setOnClickListener(new PromotionClickListener(this, position));
		return convertView;
	}
}
