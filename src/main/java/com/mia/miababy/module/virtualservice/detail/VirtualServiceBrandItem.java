/*
 * Renders one virtual service item as a row in a brand detail list, taking sizes, labels and
 * context from the ServiceBrandDetailViewHolder given at construction. createView must run first:
 * it inflates the row, caches its views and listens for clicks on the row and on the more-shop
 * view. bindData fills the price, discount, branch count and title from a MYVirtualPublic. onClick
 * opens the product page or asks shopPicker to toggle the branch shops.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.App;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYVirtualItemInfo;
import com.mia.miababy.model.MYVirtualPublic;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

/**
 * 虚拟服务品牌条目
 *
 */
public final class VirtualServiceBrandItem extends BrandDetailItemHolder implements View.OnClickListener {

    public TextView priceView;

    private TextView titleView;
    public TextView discountView;

    public TextView branchCountView;

    public View moreShopView;

    public View moreIconView;

    public View moreLineView;

    public LinearLayout shopContainer;

    /**
     * Must be assigned before the more-shop view is clicked; onClick passes it the holder's
     * sectionSpacing and this item.
     */
    public BrandDetailItemListener shopPicker;

    public MYVirtualPublic virtualPublic;

    final ServiceBrandDetailViewHolder holder;

    public VirtualServiceBrandItem(ServiceBrandDetailViewHolder adapter) {
        super(adapter);
        holder = adapter;
    }

    @Override
    public void createView() {
        itemView = LayoutInflater.from(holder.context).inflate(R.layout.activity_service_brand_item2, null);
        titleView = (TextView) itemView.findViewById(R.id.title);
        priceView = (TextView) itemView.findViewById(R.id.price);
        discountView = (TextView) itemView.findViewById(R.id.discount);
        branchCountView = (TextView) itemView.findViewById(R.id.branchCount);
        moreShopView = itemView.findViewById(R.id.moreShop);
        moreIconView = itemView.findViewById(R.id.moreIcon);
        moreLineView = itemView.findViewById(R.id.moreLine);
        shopContainer = (LinearLayout) itemView.findViewById(R.id.branchShopLayout);
        itemView.setOnClickListener(this);
        moreShopView.setOnClickListener(this);
    }

    @Override
    public void bindData(MYData data) {
        virtualPublic = (MYVirtualPublic) data;
        MYVirtualItemInfo itemInfo = virtualPublic.itemInfo;
        //价格
        String price = NumberFormatUtils.format(itemInfo.sale_price) + itemInfo.sale_price_desc;
        SpannableString priceSpan = new SpannableString(price);
        // The size span runs from just after the first priceSplitMark to the end; when the mark is
        // missing, indexOf gives -1, so the whole price text is resized.
        priceSpan.setSpan(new AbsoluteSizeSpan(holder.priceDescTextSize), price.indexOf(holder.priceSplitMark) + 1, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // From the first occurrence of this escaped character to the end, the text is also
        // coloured with color98; if the character is absent, no colour span is added.
        int currencyIndex = price.indexOf("\u5143");
        if (currencyIndex >= 0) {
            priceSpan.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.color98)), currencyIndex, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        priceView.setText(priceSpan);
        // A reduce_price of exactly 0 hides the discount label; any other value shows the reduce
        // text followed by the formatted amount.
        if (itemInfo.reduce_price == 0) {
            discountView.setVisibility(View.GONE);
        } else {
            discountView.setVisibility(View.VISIBLE);
            discountView.setText(holder.context.getResources().getString(R.string.virtualservice_detail_brand_reduce) + NumberFormatUtils.format(itemInfo.reduce_price));
        }

        StringBuilder title = new StringBuilder();
        // Universal items get publicSignLabel in front of the title and the public usable-count
        // text; others get the partial text, both filled with virtualPublic.count.
        if (virtualPublic.itemInfo.is_universal == 1) {
            title.append(ServiceBrandDetailViewHolder.publicSignLabel);
            branchCountView.setText(String.format(ServiceBrandDetailViewHolder.publicUsableLabel, virtualPublic.count));
        } else {
            branchCountView.setText(String.format(ServiceBrandDetailViewHolder.partUsableLabel, virtualPublic.count));
        }
        //品牌名称
        if (!TextUtils.isEmpty(virtualPublic.itemInfo.brand_name)) {
            title.append(virtualPublic.itemInfo.brand_name).append(" ");
        }
        title.append(virtualPublic.itemInfo.name);
        titleView.setText(title.toString());

    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemLayout:
                // Only a view whose id is itemLayout opens the product page with the item's id.
                ActivityNavigator.openServiceProductInfo(holder.context, virtualPublic.itemInfo.id);
                break;
            case R.id.moreShop:
                shopPicker.onSubShopToggle(holder.sectionSpacing, this);
                break;
            default :
                break;
        }
    }
}
