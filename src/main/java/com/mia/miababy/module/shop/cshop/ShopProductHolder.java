/*
 * Shows one product row: up to three product pictures, the shop's avatar, country icon and name, a
 * description, and a price drawn partly at a larger size. getView inflates the layout once and
 * fixes on its first call whether the shop header is shown. bindData fills the row from a
 * MYShopItemInfo and keeps it for clicks, which open the shop page from the avatar or name, or the
 * product detail.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShopItemInfo;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.ActivityNavigator;

public final class ShopProductHolder implements View.OnClickListener, ShopItemView {

    protected Context context;
    public final String rmbFlag;

    public View emptyView;
    public View view;
    public LinearLayout itemLayout;
    public LinearLayout topImageLayout;
    public SimpleDraweeView imageView1;
    public SimpleDraweeView imageView2;
    public SimpleDraweeView imageView3;
    public SimpleDraweeView headView;
    private LinearLayout shopNameLayout;
    private TextView shopName;
    public SimpleDraweeView countryIcon;
    public TextView description;
    public TextView price;

    private final int padding;
    public int priceSize;
    private boolean showShop;
    protected MYData data;

    /**
     * Sizes are converted to pixels once here, and rmbFlag is read from resources and put in front
     * of every price.
     */
    public ShopProductHolder(Context context) {
        this.context = context;
        this.padding = DensityUtil.dpToPx(6.0f);
        this.priceSize = DensityUtil.spToPx(23.0f);
        rmbFlag = context.getResources().getString(R.string.rmb_flag);
    }

    @Override
    public final View getItemView() {
        // As a generic ShopItemView the row shows its shop header, while ShopItemAdapter calls
        // getView(false) instead.
        return getView(true);
    }

    public final View getView(boolean showShop) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_cshop_productitem, null);
            view.setOnClickListener(this);
            emptyView = view.findViewById(R.id.emptyView);
            itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
            topImageLayout = (LinearLayout) view.findViewById(R.id.topImageLayout);
            imageView1 = (SimpleDraweeView) view.findViewById(R.id.imageView1);
            imageView2 = (SimpleDraweeView) view.findViewById(R.id.imageView2);
            imageView3 = (SimpleDraweeView) view.findViewById(R.id.imageView3);
            headView = (SimpleDraweeView) view.findViewById(R.id.headView);
            headView.setOnClickListener(this);
            shopNameLayout = (LinearLayout) view.findViewById(R.id.shopNameLayout);
            shopNameLayout.setOnClickListener(this);
            shopName = (TextView) view.findViewById(R.id.shopName);
            countryIcon = (SimpleDraweeView) view.findViewById(R.id.countryIcon);
            description = (TextView) view.findViewById(R.id.description);
            price = (TextView) view.findViewById(R.id.price);
            // showShop is set only on the first call, inside the inflate branch, so later calls
            // with a different flag return the same view unchanged.
            this.showShop = showShop;
            // Without the shop header, the head and name are hidden and the picture row's margins
            // are set to zero.
            if (!showShop) {
                headView.setVisibility(View.GONE);
                shopNameLayout.setVisibility(View.GONE);
                ((FrameLayout.LayoutParams)topImageLayout.getLayoutParams()).setMargins(0,0,0, 0);
            }
        }

        return view;
    }

    @Override
    public final void bindData(MYData data) {
        this.data = data;
        MYShopItemInfo shopItemInfo = (MYShopItemInfo) this.data;
        // A null item is stored but leaves the row's views as they were.
        if (shopItemInfo == null)
            return;

        if (shopItemInfo.itemInfo.pic != null) {
            topImageLayout.setVisibility(View.VISIBLE);
            // Always walks three slots; with two pictures, slots one and two get their urls and
            // the third is loaded with picUrl's initial value, since get(2) throws and is caught.
            for (int i = 0; i < 3; i++) {
                String picUrl = "";
                try {
                    picUrl = shopItemInfo.itemInfo.pic.get(i);
                } catch (Exception e) {
                    // fewer than three pictures: the slot stays empty
                }
                switch (i) {
                    case 0:
                        ImageLoader.displayBigImage(picUrl, imageView1);
                        break;
                    case 1:
                        ImageLoader.displayBigImage(picUrl, imageView2);
                        break;
                    case 2:
                        ImageLoader.displayBigImage(picUrl, imageView3);
                        break;

                }
            }
        } else {
            topImageLayout.setVisibility(View.GONE);
        }

        if (shopItemInfo.shopInfo != null) {
            ImageLoader.displayImageWithHolder(shopItemInfo.shopInfo.shop_avatar, headView);
            ImageLoader.displayImageWithHolder(shopItemInfo.shopInfo.direct_mail, countryIcon);
            shopName.setText(shopItemInfo.shopInfo.shop_name);
            // The name row is made visible again only when the header is enabled, so a holder
            // built with showShop false keeps it hidden.
            if (showShop)
                shopNameLayout.setVisibility(View.VISIBLE);
        } else {
            // Without shop info, both images are set from an empty uri in place of the previous
            // item's, and the name row is hidden.
            headView.setImageURI(Uri.parse(""));
            countryIcon.setImageURI(Uri.parse(""));
            shopNameLayout.setVisibility(View.GONE);
        }

        description.setText(shopItemInfo.itemInfo.name + " " + shopItemInfo.itemInfo.name_added);

        TextView price = this.price;
        double salePrice = shopItemInfo.itemInfo.sale_price;

        String priceString = rmbFlag + NumberFormatUtils.format(salePrice);
        SpannableString spannableString = new SpannableString(priceString);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(priceSize);
        // The span starts one character after where rmbFlag begins and runs to the end, so with a
        // one-character flag the flag keeps the default size and the formatted number is drawn at
        // priceSize.
        spannableString.setSpan(sizeSpan, priceString.indexOf(rmbFlag)+1, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        price.setText(spannableString);

    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.headView:
            case R.id.shopNameLayout:
                // Avatar and shop name share one branch, which does nothing when the item has no
                // shop info.
                if (((MYShopItemInfo)data).shopInfo!=null) {
                    ActivityNavigator.openShopMain(context, ((MYShopItemInfo) data).shopInfo.shop_id);
                }
                break;
            // Product detail is opened by the item's product id, read from the data stored by
            // bindData.
            case R.id.itemLayout:
                ActivityNavigator.openProductDetailById(context, ((MYShopItemInfo)data).itemInfo.id);
                break;
        }
    }
}
