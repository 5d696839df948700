/*
 * Header of the brand page: it shows the brand's banner, logo, name, description, product and
 * collector counts, a collect toggle and a horizontal strip of recommended products. bind fills it
 * from an MYBrand and, for a logged-in user, asks whether the brand is already collected;
 * CheckCollectedCallback and CollectCallback then redraw through updateCollectState. Tapping
 * collect while logged out registers this view as the login target, and onEventLogin repeats the
 * tap after login; onDetachedFromWindow drops that registration. The strip reads recommendProducts
 * through BrandRecommendAdapter, and both its trailing tile and the title row open the
 * recommendation list for the id stored by bind.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.mia.miababy.model.BrandRecommendInfo;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;

public final class BrandHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * Shared with BrandRecommendAdapter, which inflates its trailing tile with it.
     */
    LayoutInflater inflater;
    /**
     * Set by bind and read by the collect callbacks, which write fancied_by_me into it. It is null
     * if bind received null.
     */
    MYBrand brand;
    BrandRecommendInfo recommendInfo;
    private Context context;
    private SimpleDraweeView headerImage;
    private SimpleDraweeView logo;
    TextView collectButton;
    private TextView nameText;
    private TextView descriptionText;
    private View headerMask;
    private View infoContainer;
    private View titleContainer;
    private View recommendContainer;
    private View divider;
    private TextView goodsNumText;
    private TextView collectedNumText;
    /**
     * Tap-to-toggle state of the description, starting collapsed.
     */
    private boolean descriptionExpanded = false;
    private TextView activitiesTitleText;
    private RecyclerView recommendList;
    /**
     * Backing list for BrandRecommendAdapter; bind clears it on every call.
     */
    ArrayList<MYProductInfo> recommendProducts = new ArrayList<MYProductInfo>();
    private BrandRecommendAdapter recommendAdapter;

    public BrandHeaderView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.brand_detail_header, this);

        this.inflater = LayoutInflater.from(this.getContext());
        this.headerImage = (SimpleDraweeView) this.findViewById(R.id.brandHeaderImage);
        this.logo = (SimpleDraweeView) this.findViewById(R.id.brandLogo);
        this.collectButton = (TextView) this.findViewById(R.id.collect);
        this.collectButton.setOnClickListener(this);
        this.nameText = (TextView) this.findViewById(R.id.brandName);
        this.descriptionText = (TextView)this.findViewById(R.id.brand_description);
        activitiesTitleText = (TextView) findViewById(R.id.activitesTitle);
        this.descriptionText.setOnClickListener(this);
        this.goodsNumText = (TextView) this.findViewById(R.id.goodsNum);
        this.collectedNumText = (TextView) this.findViewById(R.id.collectedNum);
        this.headerMask = this.findViewById(R.id.brandHeaderImageLayerMask);

        // Sizes the banner mask to the full screen width at a 2.14:1 ratio; for example, 1080 px
        // wide gives (int)(1080 / 2.14) = 504 px high.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.headerMask.getLayoutParams();
        params.width = DensityUtil.getScreenWidth();
        //头部1：2.14
        params.height = (int) (DensityUtil.getScreenWidth() / 2.14f);
        this.headerMask.setLayoutParams(params);
        this.infoContainer = this.findViewById(R.id.brandInfoContainer);

        this.titleContainer = findViewById(R.id.title_container);
        titleContainer.setOnClickListener(this);
        this.recommendContainer = findViewById(R.id.recommend_container);
        divider = findViewById(R.id.divider);
        recommendList = (RecyclerView) findViewById(R.id.recommend_list);
        // The strip scrolls sideways, the decoration spaces its tiles, and the adapter reads
        // recommendProducts from this view.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recommendList.setLayoutManager(layoutManager);
        recommendList.addItemDecoration(new RecommendItemDecoration(this));
        recommendAdapter = new BrandRecommendAdapter(this);
        recommendList.setAdapter(recommendAdapter);
    }

    /**
     * Colours the span from character 3 over the length of the formatted count, so only the number
     * is highlighted when the string resource puts the count at offset 3. A count formatted as 128
     * colours characters 3 to 5. It needs a non-null brand.
     */
    final void updateCollectedCount() {
        String num = AppUtils.formatCount(this.brand.fancied_count);
        SpannableString spanCollected = new SpanBuilder(ResourceUtils.getString(R.string.brand_detail_favorite_count, num), 3, num.length() + 3).color(R.color.app_color).build();
        this.collectedNumText.setText(spanCollected);
    }

    /**
     * When logged out, this view is remembered as the login target and the login page opens;
     * onEventLogin retries afterwards. When logged in, the button is made unclickable before the
     * toggle request so repeated taps can't send overlapping toggles, and CollectCallback.onStart
     * makes it clickable again.
     */
    private void onCollectClick() {
        final Context context = this.getContext();
        if(!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTarget(this);
            ActivityNavigator.openLoginPage(context);
        } else {
            this.collectButton.setClickable(false);
            BrandCollectApi.toggleBrandCollect(this.brand, new CollectCallback(this));
        }
    }

    /**
     * Redraws the button's selected state and text from brand.fancied_by_me, then the collector
     * count; brand must be non-null.
     */
    final void updateCollectState() {
        this.collectButton.setSelected(this.brand.fancied_by_me);
        this.collectButton.setText(this.brand.fancied_by_me ? R.string.shop_store_collected : R.string.shop_store_uncollected);
        this.updateCollectedCount();
    }

    /**
     * Brand-dependent views are only touched when brand is non-null, so a null brand leaves them
     * showing earlier data. The recommend list is cleared, its container and divider are hidden on
     * every call, and id is stored on the title row for onClick.
     */
    public final void bind(MYBrand brand, BrandRecommendInfo recommend, String id) {
        this.brand = brand;
        this.recommendInfo = recommend;
        if(this.brand != null) {
            if(UserSessionApi.isLoggedIn()) {
                // The collect state is only queried for a logged-in user; otherwise the button
                // keeps its current state.
                BrandCollectApi.checkCollected(this.brand.id, 2, new CheckCollectedCallback(this));
            }

            this.updateCollectedCount();

            if (this.brand.back_pic != null) {
                // Uploaded banner images are shown without the mask layer.
                if (this.brand.isImageFromUpload()) {
                    this.headerMask.setVisibility(View.GONE);
                } else {
                    this.headerMask.setVisibility(View.VISIBLE);
                }
                ImageLoader.loadImage(this.brand.back_pic.getUrl(), this.headerImage);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoContainer.getLayoutParams();
            // Without a logo the info block moves to the left edge; with one, it keeps a 12 dp
            // gap.
            if(TextUtils.isEmpty(this.brand.pic)) {
                this.logo.setVisibility(View.GONE);
                layoutParams.leftMargin = 0;
            } else {
                this.logo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this.brand.pic, this.logo);
                layoutParams.leftMargin = DensityUtil.dpToPx(12);
            }
            this.infoContainer.setLayoutParams(layoutParams);
            this.nameText.setText(this.brand.name);
            if(!TextUtils.isEmpty(this.brand.notes)) {
                this.descriptionText.setVisibility(View.VISIBLE);
                this.descriptionText.setText(this.brand.notes);
            } else {
                this.descriptionText.setVisibility(View.GONE);
            }
            // The product count row is hidden when the brand has zero items. Otherwise the count
            // is coloured from offset 3, as in updateCollectedCount.
            if(this.brand.item_nums != 0) {
                SpannableString span = new SpanBuilder(ResourceUtils.getString(R.string.brand_detail_products_num, this.brand.item_nums), 3, String.valueOf(this.brand.item_nums).length() + 3).color(R.color.app_color).build();
                this.goodsNumText.setText(span);
                this.goodsNumText.setVisibility(View.VISIBLE);
            } else {
                this.goodsNumText.setVisibility(View.GONE);
            }
        }
        recommendProducts.clear();
        recommendContainer.setVisibility(View.GONE);
        divider.setVisibility(GONE);
        titleContainer.setTag(id);
    }

    public final MYBrand getData() {
        return this.brand;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.collect:
                this.onCollectClick();
                break;
            case R.id.brand_description:
                // Collapsed shows at most two lines ending in an ellipsis; expanded removes both
                // the ellipsis and the single-line limit.
                if(this.descriptionExpanded) {
                    this.descriptionExpanded = false;
                    this.descriptionText.setMaxLines(2);
                    this.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    this.descriptionExpanded = true;
                    this.descriptionText.setEllipsize(null);
                    this.descriptionText.setSingleLine(false);
                }
                break;
            // Both the title row and the strip's trailing tile open the recommendation list with
            // the id that bind stored as the title row's tag. Nothing happens when that id is null
            // or empty.
            case R.id.title_container:
            case R.id.brand_recommend_more:
                String id = (String) titleContainer.getTag();
                if (!TextUtils.isEmpty(id)) {
                    ActivityNavigator.openBrandRecommendList(getContext(), id);
                }
                break;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Drops the login-target registration made in onCollectClick, so a later login event no
        // longer reaches a detached header.
        super.onDetachedFromWindow();
        EventBusProxy.unregisterTarget(this);
    }

    /**
     * Runs after a login this view asked for and repeats the collect tap, now as a logged-in user.
     */
    public final void onEventLogin() {
        this.onCollectClick();
    }

    public final void setActivitiesTitle(String text) {
        activitiesTitleText.setText(text);
    }
}
