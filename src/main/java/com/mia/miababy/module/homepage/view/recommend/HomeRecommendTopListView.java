/*
 * Binds a home-feed ranking-list card: a title, product and review counts, and up to six cover
 * thumbnails laid out in two rows. updateContent copies this.cardInfo.rank_card into fields and
 * views. onClick uses the stored rankCard, so a tap on the card or on any thumbnail logs the same
 * event and opens the same list by rank_id and type.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
 * 首页推荐数据 - 榜单视图（即榜单推荐卡片）
 */
public final class HomeRecommendTopListView extends RecommendCardView implements View.OnClickListener {
	/**
	 * Number of thumbnail slots. The constructor looks up views by the names "image0" through
	 * "image5", so the layout must provide that many.
	 */
	private static int ITEM_COUNT = 6;

	private MYProductTopListInfo rankCard;
	private ArrayList<String> picUrls;

	private TextView titleView;
	private TextView productCountView; // 产品数量
	private View gapLine; // 分隔线
	private TextView rateCountView; // 口碑数量
	private View firstRow;
	private View secondRow;
	private SimpleDraweeView[] itemImages;

	public HomeRecommendTopListView(Context context) {
		super(context);

		inflate(context, R.layout.home_recommend_top_list_view, this);
		titleView = (TextView) findViewById(R.id.homepage_top_list_title);
		productCountView = (TextView) findViewById(R.id.homepage_top_list_product_count);
		gapLine = findViewById(R.id.homepage_top_list_gap_line);
		rateCountView = (TextView) findViewById(R.id.homepage_top_list_rate_count);
		firstRow = findViewById(R.id.first_row);
		secondRow = findViewById(R.id.second_row);

		itemImages = new SimpleDraweeView[ITEM_COUNT];
		for (int i = 0; i < itemImages.length; i++) {
            itemImages[i] = (SimpleDraweeView) findViewById(DensityUtil.getId("image"+i));
            // Each thumbnail gets this listener as well, so a tap on an image opens the list just
            // as a tap on the card does.
            itemImages[i].setOnClickListener(this);
		}

		this.setOnClickListener(this);
	}

	@Override
	protected final void updateContent() {
		rankCard = this.cardInfo.rank_card;
		if (rankCard != null) {
			picUrls = rankCard.conver_pic;
			titleView.setText(rankCard.title);
			// Each count is hidden when its raw value is empty. The formatted string is still
			// built and set but stays invisible. The divider is shown only when both counts are
			// present.
			rateCountView.setVisibility(TextUtils.isEmpty(rankCard.comment_num) ? View.GONE : View.VISIBLE);
			String koubei = ResourceUtils.getString(R.string.toplist_koubei_count_msg, rankCard.comment_num);
            rateCountView.setText(koubei);
			productCountView.setVisibility(TextUtils.isEmpty(rankCard.sku_total) ? View.GONE : View.VISIBLE);
			String sku = ResourceUtils.getString(R.string.top_list_item_product_count, rankCard.sku_total);
			productCountView.setText(sku);
			boolean isHideGapLine = TextUtils.isEmpty(rankCard.comment_num) || TextUtils.isEmpty(rankCard.sku_total);
			gapLine.setVisibility(isHideGapLine ? View.GONE : View.VISIBLE);
			// The rows follow the image count. One to three URLs show only the first row, four or
			// more show both rows, and null or empty hides both.
			firstRow.setVisibility(picUrls != null && !picUrls.isEmpty() ? View.VISIBLE : View.GONE);
			secondRow.setVisibility(picUrls != null && picUrls.size() > 3 ? View.VISIBLE : View.GONE);

			// With 5 URLs, slots 0 to 4 load images and slot 5 becomes INVISIBLE rather than GONE,
			// so its space in the second row is kept. URLs past the sixth are ignored, and with no
			// URLs the slots are left as they were.
			if (picUrls != null && !picUrls.isEmpty()) {
				for (int i = 0; i < itemImages.length; i++) {
					if (i < picUrls.size()) {
						itemImages[i].setVisibility(View.VISIBLE);
						ImageLoader.loadImage(picUrls.get(i), itemImages[i]);
					} else {
						itemImages[i].setVisibility(View.INVISIBLE); // 空占位
					}
				}
			}
		}
	}

	@Override
	public final void onClick(View view) {
		// Nothing happens until a rank card has been bound.
		if (rankCard != null) {
			EventTracker.onEventHomeOutletClick(this.clickEventId, rankCard.rank_id, null, this.cardInfo.rec_info, null, null, this.cardInfo.type);
			ActivityNavigator.openTopList(getContext(), rankCard.rank_id, rankCard.type);
		}
	}
}
