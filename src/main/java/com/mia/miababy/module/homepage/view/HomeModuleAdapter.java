/*
 * RecyclerView adapter for the home module list. It maps each MYData item to an integer view type,
 * using the item's class and, for recommend cards, the feed-mode flag. onCreateViewHolder then
 * builds the matching view and onBindViewHolder casts it and fills it. An optional header view
 * sits at position 0, backed by a HomeDataPlaceholder item of type 0. The adapter also serves as
 * the listener for second-kill countdowns, recording the module whose countdown started and
 * forwarding the end event. For product cards it removes an item on delete and inserts loaded
 * lists in place.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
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
import com.mia.miababy.model.MYHomeSubModule.SubModuleType;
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
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendBannerItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendBaseView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendBrandItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendContentItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendOutletView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendProductItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendPromotionView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendRankView;
import com.mia.miababy.module.homepage.view.newrecommend.ProductItemListener;
import com.mia.miababy.module.homepage.view.recommend.HomeRecommendSingleProductView;
import com.mia.miababy.module.homepage.view.recommend.HomeRecommendTopListView;
import com.mia.miababy.module.homepage.view.recommend.RecommendBrandView;
import com.mia.miababy.module.homepage.view.recommend.RecommendCardView;
import com.mia.miababy.module.homepage.view.recommend.RecommendContentView;
import com.mia.miababy.module.homepage.view.recommend.RecommendOutletView;
import com.mia.miababy.module.homepage.view.recommend.RecommendPromotionView;

import java.util.ArrayList;

public final class HomeModuleAdapter extends RecyclerView.Adapter implements HomeModuleCountdownStartListener, HomeModuleCountdownEndListener, ProductItemListener {
    /**
     * Returned as the holder view for type 0. While set, setItems keeps a HomeDataPlaceholder at
     * index 0 so the header stays in the first row.
     */
    private View headerView;
    /**
     * The last HomeModuleSecondKill that reported a countdown start. refreshCountDown stops it,
     * and the reference is kept afterwards.
     */
    private HomeModuleSecondKill countDownModule;
    /**
     * May stay null, in which case finished countdowns are dropped.
     */
    private SecondKillCountdownEndListener countdownEndListener;
    /**
     * Chooses the 22–27 card views over the 16–21 ones in getItemViewType.
     */
    private boolean isFeedMode;
    /**
     * The methods below use these numbers as bare literals, not through the constants, so a change
     * in one place must be matched in getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private final int TYPE_PLACEHOLDER = 0;
    private final int TYPE_TITLE = 1;
    private final int TYPE_ONE_BIG_4_SMALL = 2;
    private final int TYPE_IMAGE_SLIDE = 3;
    private final int TYPE_COLUMNS = 4;
    private final int TYPE_GALLERY = 5;
    private final int TYPE_OUTLET_TITLE = 6;
    private final int TYPE_OUTLET_IMAGE = 7;
    private final int TYPE_ONE_BIG_3_SMALL = 8;
    private final int TYPE_HOME_ENTRANCE = 9;
    private final int TYPE_BANNER = 10;
    private final int TYPE_ONE_BIG_2_SMALL = 11;
    private final int TYPE_GROUPON_GALLERY = 12;
    private final int TYPE_SECOND_KILL = 13;
    private final int TYPE_GAP = 14;
    private final int TYPE_TOPPICK_PRODUCT = 15;
    private final int TYPE_OUTLET_CARD = 16;
    private final int TYPE_BRAND_CARD = 17;
    private final int TYPE_PROMOTION_CARD = 18;
    private final int TYPE_SINGLE_PRODUCT_CARD = 19;
    private final int TYPE_RANK_CARD = 20;
    private final int TYPE_CONTENT_CARD = 21;
    private final int TYPE_NEW_OUTLET_CARD = 22;
    private final int TYPE_NEW_BRAND_CARD = 23;
    private final int TYPE_NEW_PROMOTION_CARD = 24;
    private final int TYPE_NEW_PRODUCT_CARD = 25;
    private final int TYPE_NEW_RANK_CARD = 26;
    private final int TYPE_NEW_CONTENT_CARD = 27;
    private final int TYPE_NEW_BANNER_CARD = 28;
    /**
     * Rows are indexed directly by adapter position, including the placeholder, so list positions
     * and adapter positions are the same.
     */
    private ArrayList<MYData> items;
    /**
     * clickEventId goes to recommend card views, and moduleClickEventId goes to module views, in
     * onBindViewHolder.
     */
    private int clickEventId;
    private int moduleClickEventId;

    public HomeModuleAdapter(int clickEventId, int moduleClickEventId) {
        this.items = new ArrayList();
        this.clickEventId = clickEventId;
        this.moduleClickEventId = moduleClickEventId;
    }

    public final void setColumnMode(int columnMode) {
        // Only 2 turns feed mode on, and any other value turns it off. No change is announced, so
        // rows already bound keep their old type until the data changes.
        this.isFeedMode = columnMode == 2;
    }

    @Override
    public final void onCountDownStart(HomeModuleSecondKill view) {
        // The module calls this itself once onBindViewHolder has registered the adapter as its
        // start listener.
        this.countDownModule = view;
    }

    public final void setCountdownEndListener(SecondKillCountdownEndListener countdownEndListener) {
        this.countdownEndListener = countdownEndListener;
    }

    public final void setItems(ArrayList<MYData> list) {
        // Replaces all content with one full notifyDataSetChanged. The list must not be null,
        // because addAll runs after the clear.
        this.items.clear();
        if (this.headerView != null) {
            // Re-adds the placeholder first so the header keeps position 0 after a reload.
            this.items.add(new HomeDataPlaceholder());
        }
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Forwards a finished countdown to the listener given to setCountdownEndListener. Without a
     * listener nothing happens.
     */
    @Override
    public final void onCountdownFinished() {
        if (this.countdownEndListener != null) {
            this.countdownEndListener.onSecondKillCountdownEnded();
        }
    }

    public final MYData getItem(int position) {
        // Out-of-range positions give null instead of throwing. For example, with 3 items both
        // getItem(3) and getItem(-1) return null.
        return position < 0 || this.items == null || this.items.isEmpty() || position >= this.items.size() ? null : this.items.get(position);
    }

    public final void refreshCountDown() {
        // Only the module stored by onCountDownStart is stopped. Nothing happens if no countdown
        // has started yet.
        if (this.countDownModule != null) {
            this.countDownModule.stopCountdown();
        }
    }

    public final void appendItems(ArrayList<MYData> list) {
        // Recreates the list if it is null, so appending works even then.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (list != null) {
            int size = list.size();
            // The count is read before addAll, so the insert notice starts right after the old
            // last row. For example, 5 existing rows plus 3 new ones give
            // notifyItemRangeInserted(5, 3).
            int old = getItemCount();
            this.items.addAll(list);
            notifyItemRangeInserted(old, size);
        }
    }

    public final void setHeaderView(View view) {
        // A null view only clears the field, and any placeholder already added stays in the list.
        this.headerView = view;
        if (this.headerView != null) {
            this.headerView.setMinimumHeight(1);
            // The placeholder is appended to the list while the insertion is announced at position
            // 0.
            this.items.add(new HomeDataPlaceholder());
            notifyItemInserted(0);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        // The position must be within items, because get throws otherwise.
        MYData item = this.items.get(position);
        if (item instanceof HomeDataPlaceholder) {
            viewType = 0;
        } else {
            // The card checks run in a fixed order (outlet, brand, promotion, single product,
            // rank, content) and the first true one decides the type. Each check yields a feed
            // type from 22 to 27 or a classic type from 16 to 21.
            if (item instanceof HomeRecommendCardInfo) {
                HomeRecommendCardInfo cardInfo = (HomeRecommendCardInfo) item;
                if (cardInfo.outletCard()) {
                    // For example, an outlet card gives 22 in feed mode and 16 otherwise.
                    return this.isFeedMode ? 22 : 16;
                }
                if (cardInfo.brandCard()) {
                    return this.isFeedMode ? 23 : 17;
                }
                if (cardInfo.promotionCard()) {
                    return this.isFeedMode ? 24 : 18;
                }
                if (cardInfo.singleProductCard()) {
                    return this.isFeedMode ? 25 : 19;
                }
                if (cardInfo.rankCard()) {
                    return this.isFeedMode ? 26 : 20;
                }
                if (cardInfo.contentCard()) {
                    return this.isFeedMode ? 27 : 21;
                }
                // Banner cards use 28 in both modes. A card that matches none of these checks
                // gets the gap type 14.
                if (cardInfo.bannerCard()) {
                    return 28;
                }
                return 14;
            }
            // Non-card items use the same type in both column modes.
            if (item instanceof HomeListEntrance) {
                viewType = 9;
            } else if (item instanceof MYBannerInfo) {
                viewType = 10;
            } else if (item instanceof MYHomeOutletSection) {
                // An outlet section whose image comes from the network gets 7, and any other
                // outlet section gets 6.
                viewType = ((MYHomeOutletSection) item).isNetworkImage() ? 7 : 6;
            } else {
                // Every remaining item is treated as a MYHomeSubModule, and the cast throws for
                // any other class.
                switch (((MYHomeSubModule) item).type) {
                    case Gap:
                        viewType = 14;
                        break;
                    case Title:
                        viewType = 1;
                        break;
                    case SingleColumn:
                    // All four column layouts share type 4 and the same sub-cell view.
                    case TwoColumn:
                    case ThreeColumn:
                    case FourColumn:
                        viewType = 4;
                        break;
                    case OneBig4Small:
                        viewType = 2;
                        break;
                    case OneBig3Small:
                        viewType = 8;
                        break;
                    case OneBig2Small:
                        viewType = 11;
                        break;
                    case ImageSlide:
                        viewType = 3;
                        break;
                    case ImageGallery:
                    // Both gallery variants share type 5. onBindViewHolder tells them apart by the
                    // module type when it calls setFirstFixed.
                    case FixedFirstGallery:
                        viewType = 5;
                        break;
                    case GrouponGallery:
                        viewType = 12;
                        break;
                    case SecondKill:
                        viewType = 13;
                        break;
                    case TwoColumnToppickProduct:
                        viewType = 15;
                        break;
                    // Unknown sub-module types get the gap type 14, which onBindViewHolder skips.
                    default:
                        viewType = 14;
                        break;
                }
            }
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is taken from the holder rather than recomputed, so it matches the view built
        // in onCreateViewHolder.
        int type = holder.getItemViewType();
        // The header row has type 0 and is never bound; it shows whatever the header view holds.
        if (type != 0) {
            View itemView = holder.itemView;
            MYData data = this.items.get(position);
            HomeModuleTitleView homeModuleTitleView;
            HomeModuleImageGallery homeModuleImageGallery;
            HomeModuleImageTitle homeModuleImageTitle;
            HomeModuleNetImageTitle homeModuleNetImageTitle;
            HomeModuleSecondKill homeModuleSecondKill;
            RecommendCardView recommendCardView;
            NewRecommendBaseView newRecommendBaseView;
            boolean lastItem;
            // Types 9 and 14 have no case here, so their plain views stay as they were created.
            switch (type) {
                case 1:
                    homeModuleTitleView = (HomeModuleTitleView) itemView;
                    homeModuleTitleView.setTitle((MYHomeSubModule) data);
                    break;
                case 2:
                case 3:
                case 4:
                case 8:
                case 11:
                case 12:
                case 15:
                    // These types all build HomeModuleBaseView subclasses, so one cast serves them
                    // all.
                    MYHomeSubModule module = (MYHomeSubModule) data;
                    ((HomeModuleBaseView) itemView).setData(module);
                    ((HomeModuleBaseView) itemView).setModuleClickEventId(this.moduleClickEventId);
                    break;
                case 5:
                    homeModuleImageGallery = (HomeModuleImageGallery) itemView;
                    homeModuleImageGallery.setModuleClickEventId(this.moduleClickEventId);
                    MYHomeSubModule galleryModule = (MYHomeSubModule) data;
                    // Only FixedFirstGallery modules pin their first entry; ImageGallery modules
                    // pass false.
                    homeModuleImageGallery.setFirstFixed(galleryModule.type == SubModuleType.FixedFirstGallery);
                    homeModuleImageGallery.setData(galleryModule);
                    break;
                case 6:
                    homeModuleImageTitle = (HomeModuleImageTitle) itemView;
                    homeModuleImageTitle.setTitle((MYHomeOutletSection) data);
                    break;
                case 7:
                    homeModuleNetImageTitle = (HomeModuleNetImageTitle) itemView;
                    homeModuleNetImageTitle.setTitle((MYHomeOutletSection) data);
                    break;
                case 10:
                    ((NewerBannerView) itemView).setData((MYBannerInfo) data);
                    break;
                case 13:
                    homeModuleSecondKill = (HomeModuleSecondKill) itemView;
                    // Registering the adapter here is what lets onCountDownStart record this
                    // module for refreshCountDown.
                    homeModuleSecondKill.setOnCountDownStartListener(this);
                    homeModuleSecondKill.setData((MYHomeSubModule) data);
                    homeModuleSecondKill.setModuleClickEventId(this.moduleClickEventId);
                    break;
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    recommendCardView = (RecommendCardView) itemView;
                    recommendCardView.setClickEventId(this.clickEventId);
                    // Only the final row counts as last. For example, with 10 items only position
                    // 9 passes true.
                    if (position != getItemCount() - 1) {
                        lastItem = false;
                    } else {
                        lastItem = true;
                    }
                    recommendCardView.bind((HomeRecommendCardInfo) data, lastItem);
                    break;
                case 22:
                case 23:
                case 24:
                case 26:
                case 27:
                    newRecommendBaseView = (NewRecommendBaseView) itemView;
                    // Types 22, 23, 24, 26 and 27 share the NewRecommendBaseView handling. Type 25
                    // is handled on its own because it also needs the listener and position tag.
                    newRecommendBaseView.setClickEventId(this.clickEventId);
                    newRecommendBaseView.setData((HomeRecommendCardInfo) data);
                    break;
                case 25:
                    NewRecommendProductItemView newRecommendProductItemView = (NewRecommendProductItemView) itemView;
                    newRecommendProductItemView.setData((HomeRecommendCardInfo) data);
                    newRecommendProductItemView.setClickEventId(this.clickEventId);
                    // The adapter receives this card's delete and same-list events through
                    // onDeleteClicked and onSameListLoaded.
                    newRecommendProductItemView.setListener(this);
                    // The tag holds the position at bind time, so it goes stale until the row is
                    // bound again.
                    newRecommendProductItemView.setTag(Integer.valueOf(position));
                    break;
                case 28:
                    // Banner cards get no click event id, unlike the other new recommend cards.
                    NewRecommendBannerItemView newRecommendBannerItemView = (NewRecommendBannerItemView) itemView;
                    newRecommendBannerItemView.setData((HomeRecommendCardInfo) data);
                    break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The header view is used only for type 0 when a header exists; every other case builds a
        // new view.
        if (this.headerView == null || viewType != 0) {
            Context context = parent.getContext();
            switch (viewType) {
                case 1:
                    view = new HomeModuleTitleView(context);
                    break;
                case 2:
                    view = new HomeModuleOneBigFourSmall(context);
                    break;
                case 3:
                    view = new HomeModuleImageSlide(context);
                    break;
                case 4:
                    view = new HomeModuleSubCellsView(context);
                    break;
                case 5:
                    view = new HomeModuleImageGallery(context);
                    break;
                case 6:
                    view = new HomeModuleImageTitle(context);
                    break;
                case 7:
                    view = new HomeModuleNetImageTitle(context);
                    break;
                case 8:
                    view = new HomeModuleOneBigThreeSmall(context);
                    break;
                case 9:
                    view = new View(context);
                    break;
                case 10:
                    view = new NewerBannerView(context);
                    break;
                case 11:
                    view = new HomeModuleOneBigTwoSmall(context);
                    break;
                case 12:
                    view = new HomeModuleRecommendListView(context);
                    break;
                case 13:
                    // The adapter is passed in at construction, and it implements both countdown
                    // listener interfaces.
                    view = new HomeModuleSecondKill(context, this);
                    break;
                case 14:
                    // Gap rows are empty views with a fixed height taken from the module spacing
                    // dimension.
                    view = new View(context);
                    view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.getDimensionPixelSize(R.dimen.outlet_home_module_spacing)));
                    break;
                case 15:
                    view = new HomeModuleTwoColumnToppickView(context);
                    break;
                case 16:
                    view = new RecommendOutletView(context);
                    break;
                case 17:
                    view = new RecommendBrandView(context);
                    break;
                case 18:
                    view = new RecommendPromotionView(context);
                    break;
                case 19:
                    view = new HomeRecommendSingleProductView(context);
                    break;
                case 20:
                    view = new HomeRecommendTopListView(context);
                    break;
                case 21:
                    view = new RecommendContentView(context);
                    break;
                case 22:
                    view = new NewRecommendOutletView(context);
                    break;
                case 23:
                    view = new NewRecommendBrandItemView(context);
                    break;
                case 24:
                    view = new NewRecommendPromotionView(context);
                    break;
                case 25:
                    view = new NewRecommendProductItemView(context);
                    break;
                case 26:
                    view = new NewRecommendRankView(context);
                    break;
                case 27:
                    view = new NewRecommendContentItemView(context);
                    break;
                case 28:
                    view = new NewRecommendBannerItemView(context);
                    break;
            }
            // A type that matches no case, such as 0 without a header, leaves view null here.
            return new OwnerBoundViewHolder(this, view);
        }
        return new OwnerViewHolder(this, this.headerView);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter reports 0 rows.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Spans are set only under a StaggeredGridLayoutManager; other layout managers are left
        // alone.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && (lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutManager = (StaggeredGridLayoutManager.LayoutParams) lp;
            // only the new recommend cards share a row; everything else spans the full width
            staggeredGridLayoutManager.setFullSpan(holder.getLayoutPosition() == 0);
            if (!(holder.itemView instanceof NewRecommendBaseView)) {
                staggeredGridLayoutManager.setFullSpan(true);
            }
        }
    }

    @Override
    public final void onDeleteClicked(int position) {
        Log.e("dev", position + "-----");
        // The position must be non-negative; positions at or past the end are ignored.
        if (position < this.items.size()) {
            this.items.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows from the removed position onward so product cards pick up their
            // shifted position tags.
            notifyItemRangeChanged(position, getItemCount());
        }
    }

    @Override
    public final void onSameListLoaded(int position, ArrayList<HomeRecommendCardInfo> newItems) {
        if (this.items != null) {
            // The new items go directly after the card at position. For example, position 4 with 3
            // new items fills positions 5 to 7, and later rows are rebound.
            this.items.addAll(position + 1, newItems);
            notifyItemRangeInserted(position + 1, newItems.size());
            notifyItemRangeChanged(position + 1, getItemCount());
        }
    }
}
