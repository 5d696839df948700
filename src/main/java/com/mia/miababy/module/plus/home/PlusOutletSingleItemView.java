/*
 * Renders one featured Plus item with a banner image, name, price, an optional decoded line and
 * two action buttons. setData copies the item and its share info out of a PlusSingleOutlet. One
 * onClick serves the card and both buttons, branching on the clicked view's id: the material
 * button opens the item's reputation list, the share button opens a ShareDialog, and any other
 * click opens the product page. The dialog calls back into this view, which hands the stored share
 * info to WeixinShareUtils, passing true for moments and false for a chat share.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusItemInfo;
import com.mia.miababy.model.PlusShareInfo;
import com.mia.miababy.model.PlusSingleOutlet;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;

public class PlusOutletSingleItemView extends FrameLayout implements View.OnClickListener, ShareDialog.OnWechatShareClickListener {

    private SimpleDraweeView image;
    private TextView nameView;
    private TextView priceView;
    private TextView commissionView;
    private View materialView;
    private View shareView;

    /**
     * Set together by setData; shareInfo is taken from the item, so it can be null even when the
     * item is present.
     */
    private PlusItemInfo itemInfo;
    private PlusShareInfo shareInfo;

    public PlusOutletSingleItemView(Context context) {
        this(context, null);
    }

    public PlusOutletSingleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusOutletSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_outlet_single_view, this);

        this.image = (SimpleDraweeView) this.findViewById(R.id.plus_item_image);
        this.nameView = (TextView) this.findViewById(R.id.plus_item_name);
        this.priceView = (TextView) this.findViewById(R.id.plus_item_price);
        this.commissionView = (TextView) this.findViewById(R.id.plus_item_Commission);
        this.materialView = this.findViewById(R.id.outlet_material);
        this.shareView = this.findViewById(R.id.outlet_share);

        this.materialView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    /**
     * Same price format as the other item views: ¥ followed by the formatted price, with only the
     * first character at 11sp.
     */
    private SpannableString getItemPrice() {
        String price = "¥" + NumberFormatUtils.format(this.itemInfo.price);
        return new SpanBuilder(price, 0, 1).setTextSize(DensityUtil.sp2px(11.0F)).setStyle(0).build();
    }

    @Override
    public void onClick(View view) {
        if(this.itemInfo != null) {
            // Card, material button and share button all report to this method, so the id decides
            // the action; a tap on the card lands in the default branch unless the card carries
            // one of the two button ids.
            switch (view.getId()) {
                case R.id.outlet_material:
                    ActivityNavigator.openReputationList(this.getContext(), this.itemInfo.id, 1);
                    break;
                case R.id.outlet_share:
                    // Without share info the share button does nothing, so no dialog opens with
                    // nothing to share.
                    if(this.shareInfo != null) {
                        ShareDialog shareDialog = new ShareDialog(this.getContext());
                        // This view is the dialog's listener; the share callbacks read shareInfo
                        // when a target is tapped, not when the dialog was built.
                        shareDialog.setOnWechatShareClickListener(this);
                        shareDialog.show();
                    }
                    break;
                default:
                    ActivityNavigator.openProductDetailById(this.getContext(), this.itemInfo.id);
                    break;
            }
        }
    }

    public void setData(PlusSingleOutlet outlet) {
        if(outlet != null) {
            this.itemInfo = outlet.plus_item_info;
            // shareInfo is read from the item, so the outlet's plus_item_info must be non-null
            // here.
            this.shareInfo = this.itemInfo.plus_share_info;

            // The banner is hidden when img_pic is missing or its URL is empty; whenever img_pic
            // exists its URL is still loaded and its aspect ratio applied, so the view sizes
            // itself to the picture.
            this.image.setVisibility(outlet.img_pic != null && !TextUtils.isEmpty(outlet.img_pic.getUrl()) ? View.VISIBLE : View.GONE);
            if(outlet.img_pic != null) {
                ImageLoader.displayImage(outlet.img_pic.getUrl(), this.image);
                this.image.setAspectRatio(outlet.img_pic.getAspectRatio());
            }
            this.nameView.setText(this.itemInfo.name);
            this.priceView.setText(this.getItemPrice());
            String commission = SecurityUtils.decodeWithPrefix(this.itemInfo.extend_f);
            this.commissionView.setVisibility(TextUtils.isEmpty(commission) ? View.GONE : View.VISIBLE);
            this.commissionView.setText(commission);
        }
    }

    @Override
    public void onShareToMomentsClick() {
        // true selects moments; the chat share below passes false with the same share info.
        WeixinShareUtils.sharePlus(this.shareInfo, true);
    }

    @Override
    public void onShareToWechatClick() {
        WeixinShareUtils.sharePlus(this.shareInfo, false);
    }
}
