/*
 * Renders one groupon order row: setData stores the order and fills the views. The product name,
 * total price and status text are built as styled spans from that stored order. The same order
 * routes taps on the image, the helper-list button, the order-detail button and the rest of the
 * row to the matching screens. An order whose extension info reports isHelpGroupon is a free
 * groupon and gets its own button set and tap target.
 */
package com.mia.miababy.module.groupon.order;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.ImageSpanBuilder;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponOrderFreeInfo;
import com.mia.miababy.model.GrouponOrderItemInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class GrouponOrderItemView extends FrameLayout implements View.OnClickListener {
    private TextView typeText;
    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView salePrice;

    private TextView statusText;
    private TextView createTime;
    private TextView helpListButton;
    private TextView detailButton;
    private TextView orderDetailButton;

    /**
     * Set only by setData; the span getters read it without a null check, so setData must run
     * before them.
     */
    private GrouponOrderItemInfo item;

    public GrouponOrderItemView(Context context) {
        super(context);
        inflate(context, R.layout.groupon_order_item_view, this);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image_view);
        this.typeText = (TextView) this.findViewById(R.id.groupon_type_text);
        this.productName = (TextView) this.findViewById(R.id.product_name);
        this.salePrice = (TextView) this.findViewById(R.id.groupon_sale_price);
        this.statusText = (TextView) this.findViewById(R.id.groupon_status);
        this.createTime = (TextView) this.findViewById(R.id.groupon_order_crate_time);
        this.helpListButton = (TextView) this.findViewById(R.id.help_list_button);
        this.detailButton = (TextView) this.findViewById(R.id.groupon_detail_button);
        this.orderDetailButton = (TextView) this.findViewById(R.id.order_detail_button);

        this.productImage.setOnClickListener(this);
        this.helpListButton.setOnClickListener(this);
        this.orderDetailButton.setOnClickListener(this);
        this.detailButton.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public final SpannableString getGrouponStatus() {
        String groupon_status_txt = null;
        int color = 0;

        // Plain groupons use the order's own status text and take the accent colour in every state
        // but failure; free groupons use the extension's text and take the accent colour only on
        // free-groupon success.
        if (this.item.groupon_extension_info == null) {
            groupon_status_txt = this.item.groupon_status_txt;
            color = this.item.isGrouponFail() ? 0xff999999 : 0xffff4a4a;
        } else {
            groupon_status_txt = this.item.groupon_extension_info.status_txt;
            color = this.item.groupon_extension_info.isFreeGrouponSuccess() ? 0xffff4a4a : 0xff999999;
        }
        return new SpanBuilder(groupon_status_txt, 0).color(color).build();
    }

    public final SpannableString getProductName() {
        String joinCnt = this.item.join_count_txt;
        // join_count_txt must be non-null, since its length marks the characters the badge image
        // replaces; "3" and "Shoes" give "3 Shoes", and the first character becomes a badge that
        // draws "3" on the person icon.
        String productName = joinCnt + " " + this.item.item_name;
        ImageSpan joinCntImageSpan = new ImageSpanBuilder(R.drawable.groupon_order_item_min_person, joinCnt)
                .textColor(0xffffffff).textSize(11F).paddingHorizontal(3F).paddingVertical(1.5F).build();

        return new SpanBuilder(productName, 0, joinCnt.length())
                .imageSpan(joinCntImageSpan)
                .build();
    }

    public final SpannableString getTotalPrice() {
        // The yuan sign is prepended before the amount is placed into the localized total-price
        // string.
        String totalPrice = "¥" + this.item.getSalePrice();
        totalPrice = this.getContext().getString(R.string.groupon_order_total_price, totalPrice);
        return new SpanBuilder(totalPrice, 3).color(0xffff4a4a).build();
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before any setData are ignored.
        if (this.item != null) {
            switch (v.getId()) {
                case R.id.product_image_view:
                    ActivityNavigator.openProductDetailById(this.getContext(), this.item.item_id);
                    break;
                case R.id.help_list_button:
                    ActivityNavigator.openGrouponSupportedUserList(this.getContext(), this.item.groupon_son_id);
                    break;
                case R.id.order_detail_button:
                    ActivityNavigator.openOrderDetail(this.getContext(), this.item.order_code);
                    break;
                // Handles taps on the whole row and on the detail button: free groupons open the
                // default support page, and all others open the groupon detail.
                default:
                    if (this.item.groupon_extension_info != null && this.item.groupon_extension_info.isHelpGroupon()) {
                        ActivityNavigator.openSupportGrouponDefault(this.getContext());
                    } else {
                        ActivityNavigator.openGrouponDetail(this.getContext(), this.item.groupon_son_id, false);
                    }
                    break;
            }
        }
    }

    public final void setData(GrouponOrderItemInfo item) {
        this.item = item;

        final GrouponOrderFreeInfo grouponExtensionInfo = this.item.groupon_extension_info;
        // Free groupons always show the helper list, show the detail button only while waiting,
        // and show the order detail only after success; plain groupons show detail and order
        // detail and hide the helper list.
        if (grouponExtensionInfo != null && grouponExtensionInfo.isHelpGroupon()) {
            // 免单组团
            this.helpListButton.setVisibility(View.VISIBLE);
            this.detailButton.setVisibility(this.item.isGrouponWait() ? View.VISIBLE : View.GONE);
            this.orderDetailButton.setVisibility(this.item.isGrouponSuccess() ? View.VISIBLE : View.GONE);
        } else {
            // 普通组团
            this.helpListButton.setVisibility(View.GONE);
            this.detailButton.setVisibility(View.VISIBLE);
            this.orderDetailButton.setVisibility(View.VISIBLE);
        }

        ImageLoader.display(this.item.item_pic, this.productImage);
        this.productName.setText(this.getProductName());
        this.salePrice.setText(this.getTotalPrice());
        this.statusText.setText(this.getGrouponStatus());
        this.createTime.setText(this.item.create_time);

        // The type label appears, with the extension's sign_txt, whenever extension info exists,
        // including kinds that are not help groupons.
        this.typeText.setVisibility(this.item.groupon_extension_info != null ? View.VISIBLE : View.GONE);
        this.typeText.setText(this.item.groupon_extension_info != null ? this.item.groupon_extension_info.sign_txt : "");
    }
}
