/*
 * Renders a product share card and saves it as an image file. bindDetail fills the card from the
 * detail and sale info and picks one price block: groupon, second-kill or a plain promotion text.
 * It then starts loading the product picture and the brand logo, passing this view to the
 * callbacks. The two loaded flags are set through the static helpers. checkShareImage saves the
 * view only once both flags are true and hands the file path to onBitmapCreateDoneListener.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.image.ImageFileUtils;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYSecondKillInfo;
import com.mia.miababy.utils.AppUtils;

/**
 * 商品详情分享视图
 */
public class ProductDetailShareView extends FrameLayout {

    SimpleDraweeView productImage;
    SimpleDraweeView bannerLogo;
    private TextView productNameText;
    private TextView nameAddedText;

    private View secondKillLayout;
    private View secondKillBg;
    private TextView secondKillPriceText;
    private DeleteLineTextView secondKillSalePriceText;
    private TextView secondKillDescText;

    private View grouponLayout;
    private View grouponBg;
    private TextView grouponMinPersonText;
    private TextView grouponPriceText;
    private TextView grouponSalePriceText;

    private View priceLayout;
    private TextView salePriceText;
    private TextView marketPriceText;

    private TextView promotionText;

    private MYProductDetailInfo productDetailInfo;
    private MYProductDetailSaleInfo productSaleInfo;

    private ImageView qrImageView;

    int imageWidth = 320;

    public ProductDetailShareView(Context context) {
        this(context, null);
    }

    public ProductDetailShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The white background is set before inflating, so the image saved from this view has an
        // opaque background rather than a transparent one.
        this.setBackgroundResource(android.R.color.white);
        inflate(this.getContext(), R.layout.product_detail_share_image, this);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.bannerLogo = (SimpleDraweeView)this.findViewById(R.id.banner_logo);
        this.productNameText = (TextView) this.findViewById(R.id.product_product_name);
        this.nameAddedText = (TextView) this.findViewById(R.id.product_name_added);
        this.promotionText = (TextView)this.findViewById(R.id.product_promotion_text);
        this.secondKillLayout = this.findViewById(R.id.product_share_second_kill_layout);
        this.secondKillBg = this.findViewById(R.id.product_share_second_kill_bg);
        this.secondKillPriceText = (TextView) this.findViewById(R.id.product_share_second_kill_price);
        this.secondKillSalePriceText = (DeleteLineTextView) this.findViewById(R.id.product_share_second_kill_sale_price);
        this.secondKillDescText = (TextView) this.findViewById(R.id.product_share_second_kill_desc);
        this.grouponLayout = this.findViewById(R.id.product_share_groupon_layout);
        this.grouponBg = this.findViewById(R.id.product_share_groupon_bg);
        this.grouponMinPersonText = (TextView) this.findViewById(R.id.groupon_min_person);
        this.grouponPriceText = (TextView) this.findViewById(R.id.product_share_groupon_price);
        this.grouponSalePriceText = (TextView) this.findViewById(R.id.product_groupon_sale_price);
        this.priceLayout = this.findViewById(R.id.product_price_layout);
        this.salePriceText = (TextView) this.findViewById(R.id.product_sale_price);
        this.marketPriceText = (TextView) this.findViewById(R.id.product_share_market_price);
        this.qrImageView = (ImageView) this.findViewById(R.id.qrImage);
    }

    /**
     * Marks the product picture as ready. It does not render anything itself; rendering happens
     * only through checkShareImage. Always returns true.
     */
    static boolean setProductImageLoaded(ProductDetailShareView view) {
        view.productImageLoaded = true;
        return true;
    }

    // Creates the share image once both the product and brand images are loaded
    static void checkShareImage(ProductDetailShareView view) {
        Log.e("ShareView", "mProductImageLoaded" + view.productImageLoaded + "----mBrandImageLoaded" + view.brandImageLoaded);
        // Both flags start false. bindDetail sets brandImageLoaded to true up front when there is
        // no logo to fetch, so such a product waits only for the product picture.
        if (view.productImageLoaded && view.brandImageLoaded) {
            String path = AppUtils.saveViewAsImageDefault(view, 360);
            // The saved file is passed to ImageFileUtils.refresh before the listener receives its
            // path.
            ImageFileUtils.refresh(path);
            if (view.onBitmapCreateDoneListener != null) {
                view.onBitmapCreateDoneListener.onValueSelected(path);
            }
        }
    }

    /**
     * Marks the brand logo as ready. Like the product-picture helper, it always returns true and
     * does not trigger rendering.
     */
    static boolean setBrandImageLoaded(ProductDetailShareView view) {
        view.brandImageLoaded = true;
        return true;
    }

    /**
     * Requires productSaleInfo to be set, which bindDetail does. The pattern matches the number
     * with an optional decimal part, e.g. "59.9" in "¥59.9", and that run is the text given the
     * 30sp size.
     */
    private SpannableString getProductPrice() {
        String price = "¥" + this.productSaleInfo.saleInfo.getSalePrice();
        return new SpanBuilder(price , "\\d+\\.?\\d*").textSize(DensityUtil.sp2px(30)).build();
    }

    /**
     * A null detail leaves the view untouched. productsaleInfo is dereferenced without a check, so
     * it must be non-null whenever detail is. Groupon takes precedence over second-kill, and
     * share_desc is shown only when the product is neither.
     */
    public final void bindDetail(MYProductDetail detail, MYProductDetailSaleInfo productsaleInfo, Bitmap qrBitmap) {
        if (detail != null) {
            this.productDetailInfo = detail.productDetailInfo;
            this.productSaleInfo = productsaleInfo;

            if (this.productSaleInfo.isGrouponProduct()) {
                // The cast requires the layout to give grouponBg a GradientDrawable background;
                // any other drawable type throws ClassCastException here.
                GradientDrawable drawable = (GradientDrawable) this.grouponBg.getBackground();
                drawable.setColor(0xFFFF4A4A);

                this.grouponLayout.setVisibility(VISIBLE);
                MYGrouponInfo grouponInfo = this.productSaleInfo.grouponInfo;
                String text = ResourceUtils.getString(R.string.groupon_product_min_person, grouponInfo.min_person);
                this.grouponMinPersonText.setText(text);

                String grouponPrice = "¥" + grouponInfo.getPrice();
                SpannableString spannableString = new SpanBuilder(grouponPrice, "\\d+\\.?\\d*").textSize(DensityUtil.sp2px(24)).build();
                this.grouponPriceText.setText(spannableString);

                // The groupon block also shows the ordinary sale price, formatted into the
                // single-purchase string resource.
                text = ResourceUtils.getString(R.string.product_detail_groupon_single_sale_price, this.productSaleInfo.saleInfo.getSalePrice());
                this.grouponSalePriceText.setText(text);
            } else if (this.productSaleInfo.isSecondKillProduct()) {
                // Same requirement as the groupon branch: secondKillBg's background must be a
                // GradientDrawable for this cast.
                GradientDrawable drawable = (GradientDrawable) this.secondKillBg.getBackground();
                drawable.setColor(0xFFFF4260);

                this.secondKillLayout.setVisibility(VISIBLE);
                MYSecondKillInfo secondKillInfo = this.productSaleInfo.secondKillInfo;
                String text = "¥" + secondKillInfo.getSalePrice();
                SpannableString itemPrice = new SpanBuilder(text, "\\d+\\.?\\d*").textSize(DensityUtil.sp2px(20)).build();
                this.secondKillPriceText.setText(itemPrice);

                // The struck-through market price is visible only once the kill has started.
                // Before the start, the description also switches from the fixed resource text to
                // remaining_title.
                this.secondKillSalePriceText.setVisibility(secondKillInfo.isStart() ? VISIBLE : GONE);
                String marketPrice = "¥" + this.productSaleInfo.getMarketPrice();
                this.secondKillSalePriceText.setText(marketPrice);

                String description = secondKillInfo.isStart() ? ResourceUtils.getString(R.string.product_second_kill_share_desc) : secondKillInfo.remaining_title;
                this.secondKillDescText.setText(description);
            } else if (!TextUtils.isEmpty(this.productDetailInfo.share_desc)) {
                this.promotionText.setVisibility(VISIBLE);
                this.promotionText.setText(this.productDetailInfo.share_desc);
            }

            // The shown name is the brand name, a space, then the product name; brand "A" with
            // name "B" gives "A B". With no brand, only the product name is shown.
            String productName = "";
            if (this.productDetailInfo.brand != null) {
                productName =  this.productDetailInfo.brand.name + " " ;
            }
            productName += this.productDetailInfo.name ;
            this.productNameText.setText(productName);

            this.nameAddedText.setVisibility(TextUtils.isEmpty(this.productDetailInfo.name_added) ? GONE : VISIBLE);
            this.nameAddedText.setText(productDetailInfo.name_added);


            // Groupon and second-kill products hide the regular price row because their own blocks
            // already carry the price.
            if (this.productSaleInfo.isGrouponProduct() || this.productSaleInfo.isSecondKillProduct()) {
                this.priceLayout.setVisibility(GONE);
            } else {
                priceLayout.setVisibility(VISIBLE);
                this.salePriceText.setText(this.getProductPrice());

                String marketPrice = "¥" + this.productSaleInfo.getMarketPrice();
                this.marketPriceText.setText(marketPrice);
            }

            // A null QR bitmap leaves whatever image the layout already shows.
            if (qrBitmap != null) {
                this.qrImageView.setImageBitmap(qrBitmap);
            }

            // This flag is computed before any load starts. A missing brand or an empty logo path
            // counts as already loaded, and the logo view is hidden under that same condition.
            brandImageLoaded = this.productDetailInfo.brand == null || TextUtils.isEmpty(this.productDetailInfo.brand.pic);
            this.bannerLogo.setVisibility(this.productDetailInfo.brand == null || TextUtils.isEmpty(this.productDetailInfo.brand.pic) ? GONE : VISIBLE);
            // The product picture load always starts. The brand load starts whenever a brand
            // exists, even if its pic is empty.
            ImageLoader.loadBitmap(productDetailInfo.getFirstPic(), new ShareBitmapCallback(this));
            if (this.productDetailInfo.brand != null) {
                ImageLoader.loadBitmap(this.productDetailInfo.brand.pic, new ShareImageCallback(this));
            }

        }
    }

    /**
     * Package-private so the static helpers can set them. Both must be true before checkShareImage
     * saves anything.
     */
    boolean productImageLoaded;
    boolean brandImageLoaded;

    /**
     * Receives the saved image's file path through onValueSelected.
     */
    OnValueSelectListener onBitmapCreateDoneListener;

    public void setOnBitmapCreateDoneListener(OnValueSelectListener listener) {
        this.onBitmapCreateDoneListener = listener;
    }
}
