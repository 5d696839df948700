/*
 * Builds the kid clothes channel page: a two-column pull-to-refresh grid under a fading header,
 * with a kid age and sex picker and floating go-top, go-recommend and cart buttons. Loading starts
 * in lazyLoad with the kid info config request; the chosen default info then drives the
 * classification request and the paged recommendation request. Their callbacks, the load thread,
 * the handler and the list helpers are package classes given this fragment, and they share its
 * package-private fields: loaded sections, outlets and items, plus flags that keep a request from
 * being sent twice at once. Scroll events drive the header alpha and which floating button shows.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.RecommendApi;
import com.mia.miababy.dto.KidClothesChannelBannerDTO;
import com.mia.miababy.dto.KidClothesChannelClassificationSpuDTO;
import com.mia.miababy.dto.KidClothesOutletsDTO;
import com.mia.miababy.dto.KidClothesSecondKillDTO;
import com.mia.miababy.dto.KidInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesAgeInfo;
import com.mia.miababy.model.KidClothesClassification;
import com.mia.miababy.model.KidClothesDefaultInfo;
import com.mia.miababy.model.KidClothesSexInfo;
import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.SecondKillListInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.preferences.KidClothesPrefs;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class KidClothesChannelFragment extends BaseFragment implements View.OnClickListener, DefaultInfoListener {

    CommonHeader header;
    PullToRefreshRecyclerView recyclerView;
    PageLoadingView loadingView;
    KidInfoChooseView kidInfoView;
    private View goTopView;
    GridLayoutManager layoutManager;
    KidClothesChannelAdapter adapter;
    RecommendProductContent recommendContent;

    /**
     * Package-private so the package's helper classes built with this fragment can read and fill
     * these lists directly.
     */
    ArrayList<ChannelSection> sections = new ArrayList<ChannelSection>();
    ArrayList<MYOutlet> outlets = new ArrayList<MYOutlet>();
    ArrayList<MYBannerInfo> banners;
    KidClothesChannelClassificationSpuDTO classificationSpu;
    SecondKillListInfo secondKillInfo;

    KidInfoDTO kidInfo;
    KidClothesDefaultInfo defaultInfo;

    ArrayList<MYData> items = new ArrayList<MYData>();
    ArrayList<String> imageUrls = new ArrayList<String>();

    ArrayList<KidClothesClassification> classifications = new ArrayList<KidClothesClassification>();
    ArrayList<KidClothesSpu> spus = new ArrayList<KidClothesSpu>();
    ArrayList<KidClothesAgeInfo> ageInfos = new ArrayList<KidClothesAgeInfo>();
    ArrayList<KidClothesSexInfo> sexInfos = new ArrayList<KidClothesSexInfo>();

    Handler handler = new KidClothesChannelHandler(this);

    /**
     * Recommendation paging starts at 1, the page onDefaultInfo requests first.
     */
    int page = 1;
    /**
     * Running total of vertical scroll, used only for the header fade.
     */
    int scrollY;
    /**
     * -1 never matches a real alpha of 0 to 255, so the first updateHeaderAlpha call always
     * applies a color.
     */
    int lastAlpha = -1;

    boolean initialLoaded;
    boolean loadingMore;
    CountDownLatch latch;

    private View goRecommendView;
    boolean recommendLoading;
    boolean configLoading;
    boolean outletsLoading;
    boolean isShowCart;
    View goCartView;

    /**
     * The flag travels in the arguments Bundle so it survives fragment recreation. initViews reads
     * it from getArguments(), so the fragment must be created through this method.
     */
    public static KidClothesChannelFragment newInstance(boolean isShowCart) {
        KidClothesChannelFragment fragment = new KidClothesChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowCart", isShowCart);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.channel_kid_clothes_fragment;
    }

    @Override
    public void initViews(View rootView) {
        isShowCart = getArguments().getBoolean("isShowCart");
        header = (CommonHeader) rootView.findViewById(R.id.common_header);
        // The header, and with it the back button, shows only when isShowCart is true, as the
        // activity requests.
        header.setVisibility(isShowCart ? View.VISIBLE : View.GONE);
        StatusBarUtil.addStatusBarPaddingView(this.getActivity(), header, 0);
        int padding = DensityUtil.dpToPx(10);
        header.setBottomLineVisible(false);
        // The header starts fully transparent; updateHeaderAlpha raises it as the list scrolls.
        header.setBackgroundColorAlpha(R.color.kid_clothes_channel_title_bg, 0);
        header.getLeftContainer().setPadding(padding, 0, 0, 0);
        header.getTitleTextView().setText(R.string.kid_clothes_channel_title);
        header.getTitleTextView().setTextColor(Color.WHITE);
        header.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);

        kidInfoView = (KidInfoChooseView) rootView.findViewById(R.id.choose_view);
        kidInfoView.setOnKidInfoChangeListener(this);
        // The picker stays hidden until later code shows it; this fragment is its change listener.
        kidInfoView.setVisibility(View.GONE);

        loadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setPtrEnabled(true);
        loadingView.setContentView(recyclerView);
        loadingView.subscribeRefreshEvent(this);
        // The loading state stays up until data arrives; subscribeRefreshEvent lets its error
        // state call back into this fragment.
        loadingView.showLoading();

        // Two spans, so one span is half the width; ChannelSpanSizeLookup decides which items take
        // both.
        layoutManager = new GridLayoutManager(this.getActivity(), 2);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));
        recyclerView.getRefreshableView().addItemDecoration(new ChannelItemDecoration(this));

        recyclerView.setOnRefreshListener(new ChannelRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new ChannelLoadMoreListener(this));
        adapter = new KidClothesChannelAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.getRefreshableView().addOnScrollListener(new ChannelScrollListener(this));

        goTopView = rootView.findViewById(R.id.go_top);
        goTopView.setOnClickListener(this);
        goCartView = rootView.findViewById(R.id.go_cart);
        goCartView.setOnClickListener(this);
        goRecommendView = rootView.findViewById(R.id.go_recommend);
        goRecommendView.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        this.loadKidInfoConfig();
    }

    /**
     * Restarts loading from the kid info config, the same first step lazyLoad takes.
     */
    public void onEventErrorRefresh() {
        this.loadKidInfoConfig();
    }

    void loadRecommend(int page) {
        if (!recommendLoading) {
            recommendLoading = true;
            // -1 is sent for sex or age when no default info, or no such part of it, is known yet.
            int sexType = defaultInfo == null || defaultInfo.sex == null ? -1 : defaultInfo.sex.type;
            int ageType = defaultInfo == null || defaultInfo.age == null ? -1 : defaultInfo.age.type;
            // The page number is handed to RecommendCallback too, so the response is tied to the
            // page that asked for it.
            RecommendApi.getRecommendItem(null, sexType, ageType, page,
                    RecommendProductContent.RecommendType.children.name(), new RecommendCallback(this, page));
        }
    }

    final void loadClassification(int ageType, boolean isChange) {
        // The age type is sent as age_piecewise; isChange is passed to the callback so a picker
        // change can be told apart from the first load.
        RecommendApi.requestWithHost("/children/index", KidClothesChannelClassificationSpuDTO.class,
                new ClassificationCallback(this, isChange), new ApiParam("age_piecewise", ageType));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_top: {
                layoutManager.smoothScrollToPosition(recyclerView.getRefreshableView(), null, 0);
            }
            break;
            case R.id.go_recommend: {
                // Scrolls to the first position past the sections and outlets plus one more item,
                // the same bound updateFloatButtons uses to switch buttons.
                layoutManager.smoothScrollToPosition(recyclerView.getRefreshableView(), null, sections.size() + outlets.size() + 1);
            }
            break;
            case R.id.go_cart: {
                ActivityNavigator.openCart(this.getActivity());
            }
            break;
            default:
                break;
        }
    }

    private void setGoTopVisible(boolean visible) {
        goTopView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void setGoRecommendVisible(boolean visible) {
        goRecommendView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void loadKidInfoConfig() {
        // The saved kid info is reread on every call, even when the request below is skipped as
        // already running.
        defaultInfo = KidClothesPrefs.getKidInfo();
        // is_default is 1 when no kid info is saved and 2 when it is, which lets the server know
        // whether the client has its own choice.
        int type = defaultInfo == null ? 1 : 2;
        // configLoading stops a second config request while one is in flight; this method never
        // clears it.
        if (!configLoading) {
            configLoading = true;
            RecommendApi.requestWithHost("/children/config_list", KidInfoDTO.class,
                    new KidInfoCallback(this, type), new ApiParam("is_default", type));
        }
    }

    @Override
    public void onDefaultInfo(KidClothesDefaultInfo info) {
        defaultInfo = info;
        // initialLoaded is shared with loadChannelData, so whichever runs first performs the
        // load and a change while it runs is skipped; the flag clears when loading finishes.
        // Requires info.age to be non-null.
        if (!initialLoaded) {
            initialLoaded = true;
            this.loadClassification(defaultInfo.age.type, false);
            this.loadRecommend(1);
        }
    }

    // Fades the header background in over the first 150dp of scrolling.
    void updateHeaderAlpha(int dy) {
        scrollY += dy;
        int maxScroll = DensityUtil.dpToPx(150);
        int alpha;
        if (scrollY >= maxScroll) {
            alpha = 255;
        } else {
            // Integer ratio of the distance: at a density of 2, maxScroll is 300px, so scrollY 150
            // gives 150 * 255 / 300 = 127.
            alpha = scrollY * 255 / maxScroll;
        }
        // The header color is set only when the value changes, not on every scroll event.
        if (lastAlpha != alpha) {
            header.setBackgroundColorAlpha(R.color.kid_clothes_channel_title_bg, alpha);
            lastAlpha = alpha;
        }
    }

    void loadOutlets() {
        // Guards against overlapping outlet requests; this method never clears the flag.
        if (!outletsLoading) {
            outletsLoading = true;
            RecommendApi.requestWithHost("/children/outlets_list", KidClothesOutletsDTO.class, new OutletsCallback(this));
        }
    }

    void loadChannelData() {
        if (!initialLoaded) {
            initialLoaded = true;
            // The channel data loads on its own thread; initialLoaded keeps a second call from
            // starting another one.
            new ChannelLoadThread(this).start();
        }
    }

    // Shows "go top" once the list has scrolled past the sections and outlets, otherwise "go recommend".
    void updateFloatButtons() {
        // With 3 sections and 2 outlets the bound is 6: a last visible position of 5 hides go-top
        // and shows go-recommend if any items exist, while position 6 or beyond shows go-top.
        if (layoutManager.findLastVisibleItemPosition() < sections.size() + outlets.size() + 1) {
            setGoTopVisible(false);
            setGoRecommendVisible(!items.isEmpty());
        } else {
            setGoTopVisible(true);
            setGoRecommendVisible(false);
        }
    }

    void loadBanner() {
        // There is no loading flag here, so each call sends a new banner request.
        RecommendApi.requestWithHost("/children/banner", KidClothesChannelBannerDTO.class, new BannerCallback(this));
    }

    void loadSecondKill() {
        // Also unguarded; type 1 is sent as-is with every request.
        RecommendApi.requestWithHost("/children/seckillList", KidClothesSecondKillDTO.class,
                new SecondKillCallback(this), new ApiParam("type", 1));
    }
}
