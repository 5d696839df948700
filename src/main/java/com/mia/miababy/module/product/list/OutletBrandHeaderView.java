/*
 * Header view for an outlet brand page: shows the brand's image, logo, name, sales, description
 * and collect state, and handles taps on collect and on the description. bindBrand fills the views
 * and, for logged-in users, starts a collected check that answers through CollectCheckCallback.
 * Tapping collect either opens login, registering this view as the login target, or sends a toggle
 * whose CollectCallback re-enables the button and redraws the state. The brand field is shared
 * state with both callbacks, so bindBrand must run with a non-null brand before collect state is
 * drawn or toggled.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.BrandCollectApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

public final class OutletBrandHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * Set only by bindBrand; refreshCollectState dereferences it, so it must be non-null before
     * that runs.
     */
    MYBrand brand;
    private RelativeLayout brandInfoContainer;
    private SimpleDraweeView brandLogo;
    private TextView brandName;
    /**
     * Left package-visible so CollectCallback can make it clickable again.
     */
    TextView collectButton;
    private TextView collectedNum;
    /**
     * True while the description is shown in full; toggled by taps on it.
     */
    private boolean descriptionExpanded = false;
    private TextView descriptionView;
    private SimpleDraweeView headerImage;
    private TextView salesCount;

    public OutletBrandHeaderView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.outlet_brand_header, this);
        this.headerImage = (SimpleDraweeView) findViewById(R.id.outletBrandHeaderImage);
        this.brandLogo = (SimpleDraweeView) findViewById(R.id.brandLogo);
        this.brandName = (TextView) findViewById(R.id.brandName);
        this.salesCount = (TextView) findViewById(R.id.salesCount);
        this.collectedNum = (TextView) findViewById(R.id.collectedNum);
        this.brandInfoContainer = (RelativeLayout) findViewById(R.id.brandInfoContainer);
        this.collectButton = (TextView) findViewById(R.id.collect);
        this.collectButton.setOnClickListener(this);
        this.descriptionView = (TextView) findViewById(R.id.brand_description);
        this.descriptionView.setOnClickListener(this);
    }

    /**
     * Draws the collect button's selected state and text from brand.fancied_by_me, then the
     * formatted collect count.
     */
    final void refreshCollectState() {
        boolean isSelected = this.brand.fancied_by_me;
        this.collectButton.setSelected(isSelected);
        int stringId = isSelected ? R.string.shop_store_collected : R.string.shop_store_uncollected;
        this.collectButton.setText(stringId);
        String countStr = AppUtils.formatCount(this.brand.fancied_count);
        // The highlight range starts at 3 and ends 3 plus the count's length; for a count string
        // of "12" it is 3 to 5.
        this.collectedNum.setText(new SpanBuilder(ResourceUtils.getString(R.string.brand_detail_favorite_count, countStr), 3, countStr.length() + 3).foregroundColor(R.color.app_color).build());
    }

    public final void bindBrand(MYBrand brand, MYOutlet brandOutlet) {
        // A null brand leaves every view unchanged.
        if (brand != null) {
            this.brand = brand;
            // The collected check is asynchronous, so refreshCollectState below first shows the
            // brand's own flag and CollectCheckCallback redraws it later.
            if (UserSessionApi.isLoggedIn()) {
                BrandCollectApi.checkCollected(this.brand.id, 2, new CollectCheckCallback(this));
            }
            if (!(brandOutlet == null || brandOutlet.image_index == null)) {
                // The aspect ratio is set before the image loads, so the view is sized from the
                // outlet image's ratio.
                this.headerImage.setAspectRatio(brandOutlet.image_index.getAspectRatio());
                ImageLoader.loadImage(brandOutlet.image_index.getUrl(), this.headerImage);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.brandInfoContainer.getLayoutParams();
            // Without a logo the info block moves flush left; with one it sits 12 dp from the
            // logo.
            if (TextUtils.isEmpty(this.brand.pic)) {
                this.brandLogo.setVisibility(View.GONE);
                layoutParams.leftMargin = 0;
            } else {
                this.brandLogo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this.brand.pic, this.brandLogo);
                layoutParams.leftMargin = DensityUtil.dpToPx(12.0f);
            }
            this.brandInfoContainer.setLayoutParams(layoutParams);
            this.brandName.setText(this.brand.name);
            // The sales line is hidden when sale_num is empty or isSaleNumZero reports zero.
            if (TextUtils.isEmpty(this.brand.sale_num) || this.brand.isSaleNumZero()) {
                this.salesCount.setVisibility(View.GONE);
            } else {
                this.salesCount.setText(new SpanBuilder(ResourceUtils.getString(R.string.outlet_brand_sale_num, this.brand.sale_num), 3, this.brand.sale_num.length() + 3).foregroundColor(R.color.app_color).build());
                this.salesCount.setVisibility(View.VISIBLE);
            }
            refreshCollectState();
            // The early return is the last step, so an empty description only hides its view.
            if (TextUtils.isEmpty(brand.notes)) {
                this.descriptionView.setVisibility(View.GONE);
                return;
            }
            this.descriptionView.setVisibility(View.VISIBLE);
            this.descriptionView.setText(brand.notes);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect:
                // Logged-out users go to login, and this view is registered as the login target
                // until it is detached.
                if (!UserSessionApi.isLoggedIn()) {
                    EventBusProxy.setLoginTarget(this);
                    ActivityNavigator.openLoginPage(getContext());
                    return;
                } else {
                    // Disabling the button blocks a second toggle until CollectCallback.onStart
                    // turns it back on.
                    this.collectButton.setClickable(false);
                    BrandCollectApi.toggleBrandCollect(this.brand, new CollectCallback(this));
                    return;
                }
            case R.id.brand_description:
                // Collapsing restores two lines with an ending ellipsis; expanding removes the
                // ellipsis and allows multiple lines.
                if (this.descriptionExpanded) {
                    this.descriptionExpanded = false;
                    this.descriptionView.setMaxLines(2);
                    this.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
                    return;
                }
                this.descriptionExpanded = true;
                this.descriptionView.setEllipsize(null);
                this.descriptionView.setSingleLine(false);
                return;
            default:
                return;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the login target registration made when collect is tapped while logged out.
        EventBusProxy.unregisterTarget(this);
    }
}
