/*
 * Header view for the outlet home page. It inflates a layout holding the banner carousel, a top
 * promote banner image, a promote grid with its background image, and the age-index entrance.
 * loadData refreshes the carousel and sends two requests. Their callbacks, TopPromotesCallback and
 * AgeIndexBannerCallback, write back into this view, and the two responses can arrive in either
 * order. The package-private fields bannerUrl, wordColor and ageIndexEntrance are the state shared
 * with those callbacks and with the helpers built around this header. onPause and onResume must be
 * forwarded by the host so the carousel and the entrance's rotation stop and resume with it.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.GridCellView;
import com.mia.miababy.api.BabyApi;
import com.mia.miababy.api.CategorySearchApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.ParentingIndexBannerDto;
import com.mia.miababy.dto.TopPromotesDTO;
import com.mia.miababy.dto.TopPromotesDTO.TopPromotes;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerData.BannerType;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OutletHeaderView extends FrameLayout {
    /**
     * Set from the top promote banner's url in setHeaderPromotesConfig. It is package-private so
     * classes constructed with this header can read it.
     */
    String bannerUrl;
    HomeAgeIndexEntranceView ageIndexEntrance;
    private OutletBannerView bannerView;
    private SimpleDraweeView bannerImage;
    private View promoteContainer;
    /**
     * PromoteAdapter reads this each time it builds a cell, so it must be set before the promote
     * list is handed over.
     */
    String wordColor;
    private GridCellView promoteGrid;
    private SimpleDraweeView bgImage;
    private PromoteAdapter promoteAdapter;

    public OutletHeaderView(Context context) {
        super(context);
        OutletHeaderView ootHeader = this;
        inflate(context, R.layout.outlet_header, this);
        this.bannerView = (OutletBannerView) findViewById(R.id.homepage_banner);
        // Marks the carousel as the outlets banner type before refresh is called in loadData.
        bannerView.setBannerType(BannerType.outlets);
        this.bannerImage = (SimpleDraweeView) findViewById(R.id.homepage_promote_top_banner);
        this.promoteContainer = findViewById(R.id.homepage_top_promote_container);
        this.promoteGrid = (GridCellView) findViewById(R.id.homepage_top_promote);
        // The adapter holds this header, which gives it both the context and the word colour.
        this.promoteAdapter = new PromoteAdapter(ootHeader);
        promoteGrid.setAdapter(promoteAdapter);
        this.bgImage = (SimpleDraweeView) findViewById(R.id.homepage_top_promote_bg);
        this.ageIndexEntrance = (HomeAgeIndexEntranceView) findViewById(R.id.homepage_age_index_entrance);
        bannerImage.setOnClickListener(new TopBannerClickListener(ootHeader));
    }

    final void setHeaderPromotes(List<MYPromote> list) {
        // 8 is View.GONE and 0 is View.VISIBLE. A null or empty list hides the container and
        // leaves the adapter's previous data in place.
        int i = (list == null || list.isEmpty()) ? 8 : 0;
        promoteContainer.setVisibility(i);
        if (list != null && !list.isEmpty()) {
            promoteAdapter.setPromotes(list);
        }
    }

    public final void onPause() {
        this.bannerView.onPause();
        this.ageIndexEntrance.stopRotation();
    }

    public final void onResume() {
        this.bannerView.onResume();
        this.ageIndexEntrance.startRotation();
    }

    public final void loadData() {
        // Returns without waiting: both API requests run in the background and report through
        // their callbacks.
        bannerView.refresh();
        CategorySearchApi.request("/index/functionArea/", TopPromotesDTO.class, new TopPromotesCallback(this));
        String currentUserId = UserSessionApi.getCurrentUserId();
        AgeIndexBannerCallback ageIndexBannerCallback = new AgeIndexBannerCallback(this);
        Map hashMap = new HashMap();
        // The user id is sent as whatever the session API returns, with no check of its own.
        hashMap.put("user_id", currentUserId);
        BabyApi.requestGroupWithParams("/age/index_banner", ParentingIndexBannerDto.class, ageIndexBannerCallback, hashMap);
    }

    public final void setHeaderPromotesConfig(TopPromotes topPromotes) {
        int i;
        int bgHeight = 0;
        // A null config changes nothing; the previous banner, colours and spacing stay.
        if (topPromotes != null) {
            if (topPromotes.banner_info == null || topPromotes.banner_info.pic == null) {
                i = View.GONE;
            } else {
                i = View.VISIBLE;
            }
            this.bannerImage.setVisibility(i);
            if (!(topPromotes.banner_info == null || topPromotes.banner_info.pic == null)) {
                MYImage bannerPic = topPromotes.banner_info.pic;
                ImageLoader.loadImage(bannerPic.getUrl(), this.bannerImage);
                // The url is stored only when a picture exists, so a banner without a pic keeps
                // any earlier bannerUrl.
                this.bannerImage.setAspectRatio(bannerPic.getAspectRatio());
                this.bannerUrl = topPromotes.banner_info.url;
            }
            // White is the fallback colour for bg_color.
            this.promoteContainer.setBackgroundColor(AppUtils.parseColor(topPromotes.bg_color, Color.WHITE));
            if (topPromotes.row_num > 0) {
                // row_num sets the column count. For example, 4 gives four columns, while 0 or a
                // negative value falls back to 5.
                i = topPromotes.row_num;
            } else {
                i = 5;
            }
            this.promoteGrid.setNumColumns(i);
            this.wordColor = topPromotes.word_color;
            if (topPromotes.bg_img != null) {
                i = View.VISIBLE;
            } else {
                i = View.GONE;
            }
            this.bgImage.setVisibility(i);
            if (topPromotes.bg_img != null) {
                this.bgImage.setAspectRatio(topPromotes.bg_img.getAspectRatio());
                ImageLoader.loadImage(topPromotes.bg_img.getUrl(), this.bgImage);
            }
            MYImage bgPic = topPromotes.bg_img;
            // Without a background image bgHeight stays 0, so the spacing below takes the 10dp fallback
            // as long as getRowNum() is not negative.
            int width = bgPic != null ? bgPic.getWidth() : 1;
            int height = bgPic != null ? bgPic.getHeight() : 1;
            // height of the background image scaled to the screen width
            if (bgPic != null) {
                // The float product keeps the fraction until the cast. For example, a 750×300
                // image on a 1080px-wide screen gives 300 × 1080 / 750 = 432.
                bgHeight = (int) (height * (1.0f * DensityUtil.getScreenWidth()) / width);
            }
            // spread the room left by the icon rows evenly between and around them
            int rowHeight = DensityUtil.dpToPx(55.0f) + DensityUtil.spToPx(12.0f);
            int rowsHeight = topPromotes.getRowNum() * rowHeight;
            // The gap is shared out over rows + 1 slots. For example, with bgHeight 432, a row
            // height of 201 and 2 rows, rowsHeight is 402 and spacing is (432 − 402) / 3 = 10.
            int spacing = (bgHeight - rowsHeight) / (topPromotes.getRowNum() + 1);
            // When the rows fill or overflow the background, as with 3 rows of 201 against 432,
            // the gap is replaced by 10dp instead of going to zero or below.
            if (rowsHeight >= bgHeight) {
                spacing = DensityUtil.dpToPx(10.0f);
            }
            this.promoteGrid.setVerticalSpacing(spacing);
        }
    }
}
