/*
 * A list row that shows one ranked product. bindData fills in the image, title, sales or rating
 * text, coupon, price, commission, reviews and rank badge, and listType picks which text and badge
 * style are used. The "more styles" section is built from the bound info's product_list:
 * showMoreSkus adds one child view per product, hideMoreSkus removes them all, and the expanded
 * flag records which state is on screen. Clicks are routed by view id to product detail, the
 * material list, a share dialog or the expand toggle, and the dialog's WeChat callbacks share the
 * bound info's plus_share_info.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.utils.UIUtils;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TopListInfo;
import com.mia.miababy.model.TopListProductInfo;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;

public final class TopListProductView extends LinearLayout implements View.OnClickListener, ShareDialog.OnWechatShareClickListener {
	private RelativeLayout skuLayout;   //全部sku信息布局
	private SimpleDraweeView skuImage;  //sku的图片
	private TextView topNum;            //top1 - top10的徽章
	private TextView skuName;           //sku名称
	private TextView skuNum;            //sku销量或评论数量
	private TextView coupon;            //优惠券
	private TextView price;             //sku价格
	private TextView commissionProportion; //佣金比例
	private View plusShareLayout;       //分享赚布局
	private View materialLayout;        //推广素材布局
	private View shareButton;           //分享按钮
	private TextView moreSkuButton;     //查看更多款式按钮
	private View moreSkuTopLine;        //查看更多款式按钮顶部分割线
	private LinearLayout moreSkuLayout; //查看更多款式布局
	private TopListUserAppraiseView userAppraiseView; //用户评论布局
	private View separateLine;          //分割线

	/**
	 * Fixed at construction. Types 1 and -1 get the TOP badge style, 3 hides the rank and shows
	 * the share layout, and any other value gets the alternate badge style and rating-only text.
	 */
	private int listType;               //top列表类型
	private TopListExpandListener expandListener; //top列表展开更多sku监听
	private TopListInfo info;           //sku详情信息
	private boolean expanded;           //是否展开更多sku列表
	/**
	 * Holds the zero-based position passed to bindData. When the badge is drawn, it is incremented
	 * in place, so afterwards it holds the displayed one-based rank.
	 */
	private int position;               //排名位置
	private int rankPaddingWide;        //排名徽章不带TOP图标时的左右padding
	private int rankPaddingNarrow;      //排名徽章带TOP图标时的左右padding
	private int rankPaddingVertical;    //排名徽章的上下padding

	/**
	 * The badge paddings are converted from dp once here so every bindData call can reuse them.
	 * The layout is inflated into this view, and each clickable child gets this view as its
	 * listener.
	 */
	public TopListProductView(Context context, int listType) {
		super(context);
		this.listType = listType;
		rankPaddingWide = UIUtils.dp2px(9);
		rankPaddingNarrow = UIUtils.dp2px(6);
		rankPaddingVertical = UIUtils.dp2px(4);

		inflate(getContext(), R.layout.toplist_product, this);
		this.skuLayout = (RelativeLayout) this.findViewById(R.id.skuLayout);
		this.skuLayout.setOnClickListener(this);
		this.skuImage = (SimpleDraweeView) this.findViewById(R.id.skuImage);
		this.topNum = (TextView) this.findViewById(R.id.topNum);
		this.skuName = (TextView) this.findViewById(R.id.skuName);
		this.skuNum = (TextView)this.findViewById(R.id.skuNum);
		this.coupon = (TextView) this.findViewById(R.id.coupon);
		this.price = (TextView) this.findViewById(R.id.price);
		this.commissionProportion = (TextView) this.findViewById(R.id.commission_proportion);
		this.plusShareLayout = this.findViewById(R.id.plus_share_layout);
		this.materialLayout  = this.findViewById(R.id.top_list_material);
		this.materialLayout.setOnClickListener(this);
		this.shareButton = this.findViewById(R.id.top_list_share);
		this.shareButton.setOnClickListener(this);
		this.moreSkuButton = (TextView) this.findViewById(R.id.moreSku);
		this.moreSkuButton.setOnClickListener(this);
		this.moreSkuTopLine = this.findViewById(R.id.moreSkuTopLine);
		this.moreSkuLayout = (LinearLayout) this.findViewById(R.id.moreSkuLayout);
		this.userAppraiseView = (TopListUserAppraiseView) this.findViewById(R.id.userAppraiseView);
		this.separateLine = this.findViewById(R.id.separateLine);
	}

    /**
     * Does nothing when there are no extra products, leaving the flag and button unchanged.
     * Otherwise it appends a new TopListMoreSkuView for each product without clearing first, so
     * callers collapse the section beforehand to avoid duplicate rows.
     */
    private void showMoreSkus() {
        if (this.info.product_list == null || this.info.product_list.isEmpty()) {
            return;
        }

        this.expanded = true;
        this.moreSkuButton.setText(R.string.show_part);
		this.moreSkuButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.toplist_less_icon, 0);
        this.moreSkuTopLine.setVisibility(View.VISIBLE);
        this.moreSkuLayout.setVisibility(View.VISIBLE);
		for(TopListProductInfo productInfo : info.product_list){
			TopListMoreSkuView skuView = new TopListMoreSkuView(getContext());
			skuView.setProductInfo(productInfo);
			this.moreSkuLayout.addView(skuView);
		}
    }

	/**
	 * Returns the section to collapsed by removing every child row, so the next expand rebuilds
	 * the rows from whatever info is bound then.
	 */
	private void hideMoreSkus() {
		this.expanded = false;
		this.moreSkuButton.setText(R.string.topMoreSku);
		this.moreSkuButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.toplist_more_icon, 0);
		this.moreSkuLayout.removeAllViews();
		this.moreSkuTopLine.setVisibility(View.GONE);
		this.moreSkuLayout.setVisibility(View.GONE);
	}

	/**
	 * A null data returns at once and leaves the previous binding on screen. The extended argument
	 * restores an expanded state that the list kept for this row.
	 */
	public final void bindData(TopListInfo data, int position, boolean extended) {
		if (data == null){
			return;
		}
		this.position = position;
		this.info = data;
		this.expanded = extended;

		//图片
		ImageLoader.display(data.sku_pic, this.skuImage);
		//sku名称
		this.skuName.setText(data.sku_title);
		//销量或者评论数量
		if(!TextUtils.isEmpty(data.sale_num) || !TextUtils.isEmpty(data.comment_rate)){
			// The label shows when either sales or rating text exists. For list types 1, -1 and 3,
			// the string depends on which parts are present: rating only, sales only, or both.
			// Numbers and percentages matched by the pattern are bolded in the highlight colour.
			// Every other list type formats only the rating.
			SpanBuilder span = null;
			this.skuNum.setVisibility(View.VISIBLE);
			if(1 == listType || -1 == listType || 3 == listType){
				if(TextUtils.isEmpty(data.sale_num) && TextUtils.isEmpty(data.comment_rate)){
					this.skuNum.setVisibility(View.GONE);
				}else{
					span = TextUtils.isEmpty(data.sale_num)  ? new SpanBuilder(ResourceUtils.getString(R.string.top_praise_num, data.comment_rate), "(\\d+\\%)|\\d+", (byte) 0).setColor(0xFFFF1A3E).setStyle(Typeface.BOLD)
							: TextUtils.isEmpty(data.comment_rate) ? new SpanBuilder(ResourceUtils.getString(R.string.topSkuNumNoPraise, data.sale_num), "(\\d+\\%)|\\d+", (byte) 0).setColor(0xFFFF1A3E).setStyle(Typeface.BOLD)
							: new SpanBuilder(ResourceUtils.getString(R.string.topSkuNum, data.sale_num, data.comment_rate), "(\\d+\\%)|\\d+", (byte) 0).setColor(0xFFFF1A3E).setStyle(Typeface.BOLD);
				}
			}else{
				span = new SpanBuilder(ResourceUtils.getString(R.string.topRate, data.comment_rate), 7).setColor(0xFFFF1A3E).setStyle(Typeface.BOLD);
			}
			this.skuNum.setText(span.build());
		}else{
			this.skuNum.setVisibility(View.GONE);
		}
		//优惠券
		if (TextUtils.isEmpty(data.promotion_range)){
			this.coupon.setVisibility(View.GONE);
		} else {
			this.coupon.setText(data.promotion_range);
			this.coupon.setVisibility(View.VISIBLE);
		}

		//价格
		SpanBuilder priceSpan = new SpanBuilder(ResourceUtils.getString(R.string.rmb_flag) + NumberFormatUtils.formatString(data.price), 1).setSize(21);
		this.price.setText(priceSpan.build());
		// The commission label shows the text decoded from extend_f and is hidden when that result
		// is empty.
		String proportion = SecurityUtils.decodeWithPrefix(data.extend_f);
		this.commissionProportion.setVisibility(TextUtils.isEmpty(proportion) ? View.GONE : View.VISIBLE);
		this.commissionProportion.setText(proportion);

		// Plus members get a different price colour from the highlight colour used elsewhere on
		// this row.
		int hightLightColor = UserSessionApi.isPlusMember()? 0xFF333333 : 0xFFFF1A3E;
		this.price.setTextColor(hightLightColor);

		//用户评论
        this.userAppraiseView.bindInfo(data);

		// Positions are zero-based, so positions 0 to 9 become ranks 1 to 10. List type 3 never
		// shows a rank.
		if(this.position > 9 || 3 == listType){
			//位置超过10个，就没有排名
			this.topNum.setVisibility(View.GONE);
		}else{
			this.topNum.setVisibility(View.VISIBLE);
			String prefix = "";
			// The first three positions get an icon, a TOP prefix and the narrower padding that
			// leaves room for the icon. The icon variant depends on the list type.
			if(this.position < 3){
				if(1 == listType || -1 == listType){
					this.topNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toplist_top_icon, 0, 0, 0);
				}else {
					this.topNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toplist_top_darkhorse_icon, 0, 0, 0);
				}
				prefix = "TOP";
				this.topNum.setPadding(this.rankPaddingNarrow, this.rankPaddingVertical, this.rankPaddingNarrow, this.rankPaddingVertical);
			}else{
				this.topNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				this.topNum.setPadding(this.rankPaddingWide, this.rankPaddingVertical, this.rankPaddingWide, this.rankPaddingVertical);
			}
			if(1 == listType || -1 == listType){
				this.topNum.setBackgroundResource(R.drawable.bg_toplist_topnum);
				this.topNum.setTextColor(0xFFFFFFFF);
			}else{
				this.topNum.setBackgroundResource(R.drawable.bg_toplist_topnum_darkhorse);
				this.topNum.setTextColor(0xFFEDC787);
			}
			// The pre-increment turns the zero-based position into the displayed rank and writes
			// it back to the field. For example, position 2 gives "TOP3" and position 5 gives "6".
			String text = prefix + ++this.position;
			// Only the digits in the badge are bolded, so the TOP prefix keeps normal weight.
			SpanBuilder span = new SpanBuilder(text, "(\\d+\\%)|\\d+").setStyle(Typeface.BOLD);
			this.topNum.setText(span.build());
		}

		this.plusShareLayout.setVisibility(3 == listType ? VISIBLE : GONE);

		// The toggle button appears only when there are extra products to expand.
		if(this.info.product_list != null && !this.info.product_list.isEmpty()){
			this.moreSkuButton.setVisibility(VISIBLE);
		}else{
			this.moreSkuButton.setVisibility(GONE);
		}
		// Both branches collapse first, which removes rows left over from an item previously bound
		// to this recycled view. When extended, the section is then rebuilt from the new info.
		if(extended){
			this.hideMoreSkus();
			this.showMoreSkus();
		}else{
			this.hideMoreSkus();
		}
	}

	@Override
	public final void onClick(View v) {
		// The product-detail and material cases read info.sku directly, so they rely on bindData
		// having stored an info first.
		switch(v.getId()) {
			case R.id.skuLayout:
				ActivityNavigator.openProductDetailById(this.getContext(), info.sku);
				break;
			case R.id.top_list_material:
				ActivityNavigator.openReputationList(this.getContext(), info.sku, 1);
				break;
			case R.id.top_list_share:
				// The dialog opens only when share data exists. Its two WeChat callbacks below
				// share that same data.
				if(info != null && info.plus_share_info != null){
					ShareDialog shareDialog = new ShareDialog(this.getContext());
					shareDialog.setOnWechatShareClickListener(this);
					shareDialog.show();
				}
				break;
			case R.id.moreSku:
				// Flips the more-styles section according to the current expanded flag.
				if(!expanded){
					showMoreSkus();
				}else{
					hideMoreSkus();
				}
				break;
		}
	}

	@Override
	public final void onShareToMomentsClick() {
		// Passing true targets moments, while the chat callback below passes false.
		WeixinShareUtils.sharePlus(info.plus_share_info, true);
	}

	@Override
	public final void onShareToWechatClick() {
		WeixinShareUtils.sharePlus(info.plus_share_info, false);
	}

	public final void setExpandListener(TopListExpandListener listener){
		this.expandListener = listener;
	}
}
