/*
 * Grid of function entries in a flow layout that reuses its child views across binds. Each bind
 * fills, or inflates and adds, one cell per entry and hides any leftover cells. The entry is
 * stored on its cell, so a tap can route by the entry's type to a link, a customer service chat or
 * the material repository, logging a click event first.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusManagerFunctionData;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.chat.ChatManager;
import com.mia.miababy.utils.chat.ChatParamsBuilder;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public final class FunctionGridView extends LinearLayout implements View.OnClickListener {

	private LayoutInflater inflater;
	private FlowLayout functionLayout;

	public FunctionGridView(Context context) {
		super(context);
		this.inflater = LayoutInflater.from(this.getContext());
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(this.getContext(), R.layout.plus_manager_function, this);

		this.functionLayout = (FlowLayout)this.findViewById(R.id.function);
	}

	/**
	 * Child i of the flow layout is kept for entry i, and cells are created only when the layout
	 * has fewer children than entries; calling this again with a shorter list keeps the extra
	 * cells but hides them.
	 */
	public final void bindFunctions(ArrayList<PlusManagerFunctionData> list) {
		for (int i = 0; i < list.size(); ++i) {
			View itemView = this.functionLayout.getChildAt(i);
			if (itemView == null) {
				itemView = this.inflater.inflate(R.layout.plus_manager_function_item, null, false);
				FunctionViewHolder holder = new FunctionViewHolder(this);
				holder.nameView = (TextView) itemView.findViewById(R.id.name);
				holder.iconView = (ImageView) itemView.findViewById(R.id.icon);

				// Each cell is a third of the screen width after 1.5dp is taken off; at density 2
				// on a 1080px screen that is (1080 - 3) / 3 = 359px after integer division. Height
				// is fixed at 107dp.
				int width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(1.5f)) / 3;
				FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(width, DisplayUtils.dpToPx(107.0f));
				itemView.setLayoutParams(layoutParams);
				// The holder is kept under its own tag key, so the entry tag set on each bind does
				// not replace it.
				itemView.setTag(R.id.function_holder, holder);
				itemView.setOnClickListener(this);
				this.functionLayout.addView(itemView);
				this.functionLayout.requestLayout();
			}
			// Cells hidden by an earlier, longer list must be shown again.
			itemView.setVisibility(View.VISIBLE);

			FunctionViewHolder viewHolder = (FunctionViewHolder)itemView.getTag(R.id.function_holder);
			PlusManagerFunctionData data = list.get(i);
			viewHolder.iconView.setImageResource(data.icon);
			viewHolder.nameView.setText(data.name);
			// The entry stored here is replaced on every bind, so onClick reads the current data
			// for this cell.
			itemView.setTag(R.id.function_data, data);
		}

		// Cells past the list length are hidden rather than removed, so a later, longer list can
		// reuse them; an empty list hides every cell.
		for (int i = list.size(); i < this.functionLayout.getChildCount(); ++i) {
			this.functionLayout.getChildAt(i).setVisibility(GONE);
		}
	}

	@Override
	public final void onClick(View view) {
		// A tap with no stored entry, or with a type outside 0 to 4, does nothing.
		PlusManagerFunctionData data = (PlusManagerFunctionData)view.getTag(R.id.function_data);
		if (data != null) {
			// Each type logs its own click code, 4 to 8, before navigating; types 0, 1 and 4
			// differ only in that code and all open the entry's url.
			switch (data.type) {
				case 0:
					EventTracker.onEventPlusManagerMemberClick(4);
					ActivityNavigator.openUrlOrScheme(this.getContext(), data.url);
					break;
				case 1:
					EventTracker.onEventPlusManagerMemberClick(5);
					ActivityNavigator.openUrlOrScheme(this.getContext(), data.url);
					break;
				case 2: // service
					EventTracker.onEventPlusManagerMemberClick(6);
					// Opens a chat with the entry's customer service id; the head image is the
					// logged-in user's icon, or null when no user is logged in.
					ChatManager.startChat(data.customer_service_id,
							ResourceUtils.getString(R.string.xn_chat_title_string),
							new ChatParamsBuilder()
									.build()
									.setStartPageTitle(ResourceUtils.getString(R.string.xiaoneng_trail_plus_title))
									.setStartPageUrl(AppUtils.getUrlScheme() + "www.store.example")
									.setHeadUrl(UserSessionApi.getLoggedInUser() == null ? null : UserSessionApi.getLoggedInUser().icon)
									.setItemAppGoodsInfoType(0)
									.setClientGoodsInfoType(0)
									.enableClickToShowType()
									.enableClickUrlToShowType());
					break;
				case 3: // repository
					EventTracker.onEventPlusManagerMemberClick(7);
					ActivityNavigator.openPlusMaterialRepository(this.getContext());
					break;
				case 4:
					EventTracker.onEventPlusManagerMemberClick(8);
					ActivityNavigator.openUrlOrScheme(this.getContext(), data.url);
			}
		}
	}
}
