/*
 * Maps each home-list item to a view type, builds the matching view and binds the item's data to
 * it. getItemType reads the item from the bound RequestAdapter and picks a type from the item's
 * class, then from its card kind, outlet flag or sub-module type. getView creates a view through
 * createView only when no recycled view is given, then casts it and binds by the same type.
 * bindAdapter must run before either method. The factory also acts as the countdown listener for
 * second-kill modules and passes countdown ends on to an optional SecondKillCountdownEndListener.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeListEntrance;
import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeOutletSection;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleBaseView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleCountdownEndListener;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleCountdownStartListener;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleImageGallery;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleImageSlide;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleImageTitle;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleNetImageTitle;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleOneBigFourSmall;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleOneBigThreeSmall;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleOneBigTwoSmall;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleRecommendListView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSecondKill;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSubCellsView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleTitleView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleTwoColumnToppickView;
import com.mia.miababy.module.homepage.view.recommend.HomeRecommendSingleProductView;
import com.mia.miababy.module.homepage.view.recommend.HomeRecommendTopListView;
import com.mia.miababy.module.homepage.view.recommend.RecommendBrandView;
import com.mia.miababy.module.homepage.view.recommend.RecommendCardView;
import com.mia.miababy.module.homepage.view.recommend.RecommendContentView;
import com.mia.miababy.module.homepage.view.recommend.RecommendOutletView;
import com.mia.miababy.module.homepage.view.recommend.RecommendPromotionView;

public class HomeModuleViewFactory extends ItemDelegate implements HomeModuleCountdownStartListener, HomeModuleCountdownEndListener {
    /**
     * Source of item data for getItemType; it stays null until bindAdapter runs.
     */
    private RequestAdapter adapter;
    /**
     * Each field is final and set from a constant, so it can serve as a case label. getItemType
     * never returns 3, 12 or 23.
     */
    private final int viewTypeTitle = 0;
    private final int viewTypeOneBig4Small = 1;
    private final int viewTypeImageSlide = 2;
    private final int viewTypeUnused3 = 3;
    private final int viewTypeColumns = 4;
    private final int viewTypeGallery = 5;
    private final int viewTypeOutletCard = 6;
    private final int viewTypeOutletSection = 7;
    private final int viewTypeOutletImage = 8;
    private final int viewTypeOneBig3Small = 9;
    private final int viewTypeListEntrance = 10;
    private final int viewTypeBanner = 11;
    private final int viewTypeUnused12 = 12;
    private final int viewTypeOneBig2Small = 13;
    private final int viewTypeGroupon = 14;
    private final int viewTypeSecondKill = 15;
    private final int viewTypeGap = 16;
    private final int viewTypeBrandCard = 17;
    private final int viewTypePromotionCard = 18;
    private final int viewTypeSingleProductCard = 19;
    private final int viewTypeRankCard = 20;
    private final int viewTypeContentCard = 21;
    private final int viewTypeTwoColumnTopPick = 22;
    private final int viewTypeNoneCard = 23;

    @Override
    public int getViewTypeCount() {
        // getItemType only yields values from 0 to 22, so 23 covers every type it can return.
        return 23;
    }

    @Override
    public View getView(MYData data, int position, boolean isPositionChanged, boolean isChange, View convertView, ViewGroup parent) {
        // The type comes from the position, not from data, so the caller must pass the item at
        // that same position or the casts below fail.
        int viewType = this.getItemType(position);
        // A recycled convertView is expected to be a view that createView built for this same
        // type, which is what makes the unchecked casts hold.
        if (convertView == null) {
            Context context = parent.getContext();
            convertView = this.createView(context, viewType);
        }
        switch(viewType) {
            case viewTypeTitle:
                HomeModuleTitleView titleView = (HomeModuleTitleView) convertView;
                titleView.setTitle((MYHomeSubModule) data);
                break;
            case viewTypeGallery:
                HomeModuleImageGallery imageGallery = (HomeModuleImageGallery) convertView;
                imageGallery.setModuleClickEventId(moduleClickEventId);
                MYHomeSubModule subGalleryModule = (MYHomeSubModule) data;
                // ImageGallery and FixedFirstGallery share one view type, so the flag is set on
                // every bind; a recycled gallery that moves between the two kinds is updated.
                imageGallery.setFirstFixed(subGalleryModule.type == MYHomeSubModule.SubModuleType.FixedFirstGallery);
                imageGallery.setData(subGalleryModule);
                break;
            case viewTypeOneBig4Small:
            case viewTypeOneBig3Small:
            case viewTypeOneBig2Small:
            case viewTypeTwoColumnTopPick:
            case viewTypeColumns:
            case viewTypeImageSlide:
            case viewTypeGroupon:
                // All seven types build subclasses of HomeModuleBaseView, so one bind path serves
                // them and uses the module click id.
                HomeModuleBaseView baseView = (HomeModuleBaseView) convertView;
                baseView.setData((MYHomeSubModule) data);
                baseView.setModuleClickEventId(moduleClickEventId);
                break;
            // The list entrance is a bare View and the gap only has a fixed height, so neither
            // gets any data.
            case viewTypeListEntrance:
                break;
            case viewTypeOutletCard:
            case viewTypeBrandCard:
            case viewTypePromotionCard:
            case viewTypeSingleProductCard:
            case viewTypeRankCard:
            case viewTypeContentCard:
                // All six card views share RecommendCardView; they get the card click id, and
                // isChange is passed through to bind.
                RecommendCardView recommendCard = (RecommendCardView) convertView;
                recommendCard.setClickEventId(clickEventId);
                recommendCard.bind((HomeRecommendCardInfo) data, isChange);
                break;
            case viewTypeOutletSection:
                HomeModuleImageTitle imageTitle = (HomeModuleImageTitle) convertView;
                imageTitle.setTitle((MYHomeOutletSection) data);
                break;
            case viewTypeOutletImage:
                HomeModuleNetImageTitle netImageTitle = (HomeModuleNetImageTitle) convertView;
                netImageTitle.setTitle((MYHomeOutletSection) data);
                break;
            case viewTypeBanner:
                NewerBannerView bannerView = (NewerBannerView) convertView;
                bannerView.setData((MYBannerInfo) data);
                break;
            case viewTypeGap:
                break;
            case viewTypeSecondKill:
                HomeModuleSecondKill secondKill = (HomeModuleSecondKill) convertView;
                // The start listener is set again on every bind, so a recycled module still
                // reports to this factory.
                secondKill.setOnCountDownStartListener(this);
                secondKill.setData((MYHomeSubModule) data);
                secondKill.setModuleClickEventId(moduleClickEventId);
                break;
        }
        return convertView;
    }

    /**
     * Click event id given to recommend cards in getView.
     */
    private int clickEventId = 2060;

    /**
     * Click event id given to gallery, base-module and second-kill views in getView.
     */
    private int moduleClickEventId = 2059;

    public HomeModuleViewFactory() {
        super();
    }

    /**
     * Builds an unbound view for one type; a type with no case here returns null.
     */
    public View createView(Context context, int viewType) {
        View view = null;
        switch(viewType) {
            case viewTypeTitle:
                view = new HomeModuleTitleView(context);
                break;
            case viewTypeOneBig4Small:
                view = new HomeModuleOneBigFourSmall(context);
                break;
            case viewTypeOneBig3Small:
                view = new HomeModuleOneBigThreeSmall(context);
                break;
            case viewTypeOneBig2Small:
                view = new HomeModuleOneBigTwoSmall(context);
                break;
            case viewTypeColumns:
                view = new HomeModuleSubCellsView(context);
                break;
            case viewTypeTwoColumnTopPick:
                view = new HomeModuleTwoColumnToppickView(context);
                break;
            case viewTypeImageSlide:
                view = new HomeModuleImageSlide(context);
                break;
            case viewTypeOutletCard:
                view = new RecommendOutletView(context);
                break;
            case viewTypeBrandCard:
                RecommendBrandView brandView = new RecommendBrandView(context);
                view = brandView;
                break;
            case viewTypePromotionCard:
                RecommendPromotionView promotionView = new RecommendPromotionView(context);
                view = promotionView;
                break;
            case viewTypeSingleProductCard:
                HomeRecommendSingleProductView singleProductView = new HomeRecommendSingleProductView(context);
                view = singleProductView;
                break;
            case viewTypeRankCard:
                HomeRecommendTopListView topListView = new HomeRecommendTopListView(context);
                view = topListView;
                break;
            case viewTypeContentCard:
                RecommendContentView contentView = new RecommendContentView(context);
                view = contentView;
                break;
            case viewTypeGallery:
                HomeModuleImageGallery imageGallery = new HomeModuleImageGallery(context);
                view = imageGallery;
                break;
            case viewTypeListEntrance:
                // A plain empty View stands in for the list entrance.
                view = new View(context);
                break;
            case viewTypeOutletSection:
                HomeModuleImageTitle imageTitle = new HomeModuleImageTitle(context);
                view = imageTitle;
                break;
            case viewTypeOutletImage:
                HomeModuleNetImageTitle netImageTitle = new HomeModuleNetImageTitle(context);
                view = netImageTitle;
                break;
            case viewTypeGroupon:
                HomeModuleRecommendListView groupon = new HomeModuleRecommendListView(context);
                view = groupon;
                break;
            case viewTypeBanner:
                NewerBannerView bannerView = new NewerBannerView(context);
                view = bannerView;
                break;
            case viewTypeGap:
                View gap = new View(context);
                view = gap;
                // Width fills the parent and height comes from the module-spacing dimension;
                // AbsListView.LayoutParams is the params class for children of list-type parents.
                gap.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getDimensionPixelSize(R.dimen.outlet_home_module_spacing)));
                break;
            case viewTypeSecondKill:
                // The factory itself is passed into the constructor along with the context.
                HomeModuleSecondKill secondKill = new HomeModuleSecondKill(context, this);
                view = secondKill;
                break;
        }
        return view;
    }


    @Override
    public final void bindAdapter(RequestAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Holds the second-kill module that most recently reported a countdown start; each new start
     * overwrites it.
     */
    private HomeModuleSecondKill countDownModule;

    @Override
    public final void onCountDownStart(HomeModuleSecondKill homeModuleSecondKill) {
        countDownModule = homeModuleSecondKill;
    }

    @Override
    public int getItemType(int position) {
        // Items that are not cards are sorted by class, in this order: entrance, banner, outlet
        // section, then sub-module.
        MYData data = adapter.getItemData(position);
        // A card that matches none of these kinds gets the gap type, which binds nothing.
        if(data instanceof HomeRecommendCardInfo) {
            HomeRecommendCardInfo cardInfo = (HomeRecommendCardInfo) data;
            // The checks run in order, so a card that reports more than one kind gets the first
            // match; for example, outlet and brand both true gives 6, not 17.
            if(cardInfo.outletCard()) {
                return viewTypeOutletCard;
            }else if(cardInfo.brandCard()){
                return viewTypeBrandCard;
            }else if(cardInfo.promotionCard()){
                return viewTypePromotionCard;
            }else if(cardInfo.singleProductCard()){
                return viewTypeSingleProductCard;
            }else if(cardInfo.rankCard()) {
                return viewTypeRankCard;
            }else if(cardInfo.contentCard()) {
                return viewTypeContentCard;
            }
            return viewTypeGap;
        }

        if (data instanceof HomeListEntrance) {
            return viewTypeListEntrance;
        } else if (data instanceof MYBannerInfo) {
            return viewTypeBanner;
        } else if (data instanceof MYHomeOutletSection) {
            MYHomeOutletSection homeOutletSection = (MYHomeOutletSection) data;
            // A network-image section gets type 8 (HomeModuleNetImageTitle); any other section
            // gets 7 (HomeModuleImageTitle).
            return homeOutletSection.isNetworkImage() ? viewTypeOutletImage : viewTypeOutletSection;
        } else {
            // Any item that reaches this branch must be a MYHomeSubModule, or the cast throws
            // ClassCastException.
            MYHomeSubModule subModule = (MYHomeSubModule) data;
            switch (subModule.type) {
                case Title:
                    return viewTypeTitle;
                case OneBig4Small:
                    return viewTypeOneBig4Small;
                case OneBig3Small:
                    return viewTypeOneBig3Small;
                case OneBig2Small:
                    return viewTypeOneBig2Small;
                // Both gallery kinds map to type 5; getView tells them apart through
                // setFirstFixed.
                case ImageGallery:
                case FixedFirstGallery:
                    return viewTypeGallery;
                // All four column counts share type 4, so the single HomeModuleSubCellsView class
                // has to lay out each of them from the module data.
                case SingleColumn:
                case TwoColumn:
                case ThreeColumn:
                case FourColumn:
                    return viewTypeColumns;
                case TwoColumnToppickProduct:
                    return viewTypeTwoColumnTopPick;
                case GrouponGallery:
                    return viewTypeGroupon;
                case ImageSlide:
                    return viewTypeImageSlide;
                case Gap:
                    return viewTypeGap;
                case SecondKill:
                    return viewTypeSecondKill;
            }
        }
        // Sub-module types with no case above fall back to the title type.
        return viewTypeTitle;
    }

    /**
     * When a countdown ends, the SecondKillCountdownEndListener is notified, if one is set.
     */
    @Override
    public final void onCountdownFinished() {
        if (countdownEndListener != null) {
            countdownEndListener.onSecondKillCountdownEnded();
        }
    }

    private SecondKillCountdownEndListener countdownEndListener;
}
