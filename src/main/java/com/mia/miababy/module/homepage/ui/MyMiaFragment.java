/*
 * Shows the personal-center screen: a pull-to-refresh list whose header view holds user info,
 * order counts, banners and a grid of user-center items, with pages of recommended products below.
 * A title bar fades in as the list scrolls. A HomeDataLoader created in lazyLoad with this
 * fragment does most of the loading and reports back through the HomeView show methods. User
 * details and account data arrive through UserInfoCallback and MyMiaInfoCallback. The listener
 * classes in this package hold the fragment and use its package-private fields, and header colors
 * and icons switch between a plus-member style and a regular style.
 */
package com.mia.miababy.module.homepage.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.MemberToastDTO;
import com.mia.miababy.dto.MyMiaPageInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYOrderCount;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.HomeDataLoader;
import com.mia.miababy.module.homepage.logic.HomeView;
import com.mia.miababy.module.homepage.view.mymia.MyMiaHeaderView;
import com.mia.miababy.module.homepage.view.mymia.MyMiaMessageIconView;
import com.mia.miababy.module.personal.member.MemberApi;
import com.mia.miababy.module.plus.user.PlusWechatInfoDialog;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MyMiaFragment extends BaseFragment implements AbsListView.OnScrollListener, HomeView {

	private View topStatusBar;
	private CommonHeader header;
	PullToRefreshListView listView;
	MyMiaHeaderView headerView;
	/**
	 * Title bar alpha from the last scroll, 0 to 255, reapplied whenever the header style changes.
	 */
	private int scrollAlpha;
	private RecommendProductAdapter adapter;
	ArrayList<UserCenterItem> userCenterItems;
	private MyMiaMessageIconView messageIcon;
	HomeDataLoader dataLoader;
	String userName;
	private ImageView serviceIcon;
	String serviceUrl;
	/**
	 * Login state captured in onPause; null until the first pause.
	 */
	private Boolean wasLoggedIn;
	private PlusWechatInfoDialog plusDialog;

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_userinfo;
	}

	@Override
	public final void initViews(View view) {
		this.topStatusBar = view.findViewById(R.id.top_status_bar);
		this.header = (CommonHeader) view.findViewById(R.id.commonHeader);
		this.listView = (PullToRefreshListView) view.findViewById(R.id.user_info_list_view);
		this.headerView = new MyMiaHeaderView(this.getActivity());
		this.listView.addHeaderView(this.headerView);
		this.adapter = new RecommendProductAdapter(this.getActivity());
		this.listView.setAdapter(this.adapter);
		this.listView.setPtrEnabled(true);
		this.listView.setOnScrollListener(this);

        StatusBarUtil.adjustStatusBarPadding(this.getActivity(), this.header);
        FrameLayout.LayoutParams topparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResourceUtils.getStatusBarHeight());
        this.topStatusBar.setLayoutParams(topparams);

		messageIcon = new MyMiaMessageIconView(this.getContext());
		messageIcon.setMsgIcon(R.drawable.me_msg_icon);

        serviceIcon = new ImageView(this.getContext());
        serviceIcon.setBackgroundResource(R.drawable.me_service_icon);
        serviceIcon.setOnClickListener(new MyMiaServiceClickListener(this));

        // The right container is cleared first, so only the service icon and then the message icon
        // appear.
        this.header.getRightContainer().removeAllViews();
        this.header.getRightContainer().addView(serviceIcon);
		this.header.getRightContainer().addView(messageIcon);

		// Starts fully transparent with an empty title; onScroll raises the alpha.
		this.updateTitleAlpha(0);

        this.header.setBottomLineVisible(false);

		this.header.getLeftButton().setOnClickListener(new MyMiaLeftClickListener(this));

		this.updateHeaderStyle();

        // The member toast is requested only for a logged-in user, with no extra parameters.
        if (UserSessionApi.isLoggedIn()){
            MemberApi.request("/member/toast/", MemberToastDTO.class, new MemberToastCallback(this),
                    new HashMap());
        }
	}

	private void updateTitleAlpha(int alpha) {
        int headColor = UserSessionApi.isPlusMember() ? R.color.color22 : R.color.mia_commons_new_title_bar_bg;

        this.header.setBackgroundColorAlpha(headColor, alpha);
		// The title text appears only at full opacity: the nickname if known, otherwise the "me"
		// string, and always the "me" string when logged out.
		if(alpha == 255) {
			String userName = TextUtils.isEmpty(this.userName) ? this.getString(R.string.me) : this.userName;
			if(!UserSessionApi.isLoggedIn()) {
				userName = this.getString(R.string.me);
			}
			this.header.getTitleTextView().setText(userName);
		} else {
			this.header.getTitleTextView().setText("");
		}

        // textColor
        if (UserSessionApi.isPlusMember()) {
            this.header.getTitleTextView().setTextColor(Color.WHITE);
            this.header.getLeftButton().setBackgroundResource(R.drawable.icon_tab_bar_me_setting);
            messageIcon.setMsgIcon(R.drawable.me_msg_icon);
            serviceIcon.setBackgroundResource(R.drawable.me_service_icon);
        } else if (!UserSessionApi.isPlusMember()) {
            this.header.getTitleTextView().setTextColor(ResourceUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
            this.header.getLeftButton().setBackgroundResource(R.drawable.setting_icon_black);
            serviceIcon.setBackgroundResource(R.drawable.me_service_icon_black);
            messageIcon.setMsgIcon(R.drawable.home_msg_icon);
        }
	}

	void updateUserInfo(MYUser user) {
		if(user != null) {
            this.headerView.setUserInfo(user);
			this.dataLoader.initUserCenterItems();
			this.updateHeaderStyle();
		}
	}

	/**
	 * With refreshUser true, a logged-in user gets a detail reload and a logged-out user the
	 * not-logged-in page, then account data reloads either way. Banners, the service URL and
	 * recommendations always reload.
	 */
	void refreshAll(boolean refreshUser) {
		if(refreshUser) {
			if(UserSessionApi.isLoggedIn()) {
				this.loadUserInfo();
			} else {
                this.dataLoader.loadMyPage(this.listView);
			}
			this.loadAccountIndex();
		}
		this.dataLoader.loadHomeBanners();
		this.dataLoader.loadOnlineServiceUrl();
		this.dataLoader.loadRecommendProducts();
	}

	@Override
	public final void initData() {
		this.listView.setOnRefreshListener(new MyMiaRefreshListener(this));
		this.listView.setLoadMoreRemainCount(4);
		this.listView.setOnLoadMoreListener(new MyMiaLoadMoreListener(this));
	}

	@Override
	public final void lazyLoad() {
		// The loader exists only from here on; refreshAll(false) leaves user and account loading
		// to onResume and pull-to-refresh.
		this.dataLoader = new HomeDataLoader(this);

		this.dataLoader.initUserCenterItems();
		this.userCenterItems = this.dataLoader.userCenterItems;

		if(UserSessionApi.isLoggedIn()) {
			this.updateUserInfo(UserSessionApi.getLoggedInUser());
		}

		this.refreshAll(false);
	}

	@Override
	public final void onEnter() {
		super.onEnter();
		if(this.listView != null) {
			// Entering the tab scrolls the list back to the top.
			this.listView.getRefreshableView().setSelection(0);
		}
	}

	private void updateHeaderStyle() {
        // The spacer above the header shows only for non-plus users on devices that support a
        // translucent status bar.
        this.topStatusBar.setVisibility(UserSessionApi.isPlusMember() ? View.GONE : (StatusBarUtil.isTranslucentSupported() ? View.VISIBLE : View.GONE));
        int headColor = UserSessionApi.isPlusMember() ? R.color.color22 : R.color.mia_commons_new_title_bar_bg;
        this.header.setBackgroundResource(headColor);
        // Reapplies the last scroll alpha so a style change keeps the current fade.
        this.updateTitleAlpha(scrollAlpha);
        int paddingColor = UserSessionApi.isPlusMember() ? 0xff222222 : StatusBarUtil.darkStatusBarColor;
		StatusBarUtil.setPaddingViewColor(this.getActivity(), this.header, paddingColor);
	}

	private void loadUserInfo() {
		UserProfileApi.getUserDetail(new UserInfoCallback(this));
	}

	private void loadAccountIndex() {
		UserProfileApi.request("/account/index/", MyMiaPageInfoDTO.class, new MyMiaInfoCallback(this));
	}

    public void onEventMessageCountChanged() {
        this.messageIcon.setMsgCount(NewsApi.getTotalNewsCount());
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(totalItemCount > 0) {
			if(firstVisibleItem == 0) {
				// With user content 400 px and header 100 px, imgHeight is 300; if the header
				// view's top is -150, scrollY is 150 and alpha is 150 * 255 / 300 = 127. At or
				// past 300, or when imgHeight is 0, alpha is 255, which also avoids dividing by
				// zero.
				int imgHeight = this.headerView.getUserContentView().getHeight() - this.header.getHeight();
				int scrollY = -this.headerView.getTop();

				if (scrollY < imgHeight && imgHeight != 0) {
					this.scrollAlpha = scrollY * 255 / imgHeight;
				} else {
					this.scrollAlpha = 255;
				}
				this.updateTitleAlpha(scrollAlpha);
			}else {
				// Once the header view has scrolled off, the title is fully opaque.
				this.scrollAlpha = 255;
				this.updateTitleAlpha(scrollAlpha);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}


	@Override
	public void onPause() {
		super.onPause();
		// Saved so onResume can detect a login or logout that happened while this screen was
		// paused.
		this.wasLoggedIn = UserSessionApi.isLoggedIn();
		EventBusProxy.clearMessageTarget();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.onEventMessageCountChanged();
		EventBusProxy.setMessageTarget(this);

        boolean loggedIn = UserSessionApi.isLoggedIn();
        this.updateHeaderStyle();

        this.headerView.refresh();

        // User-center items are rebuilt on every resume and pushed to the header grid.
        dataLoader.initUserCenterItems();
        this.userCenterItems = this.dataLoader.userCenterItems;
        this.headerView.setGridViewData(this.userCenterItems);

        // Logged-in users reload their details and order counts, others get the not-logged-in
        // page, and account data reloads in both cases.
        if(loggedIn) {
            this.loadUserInfo();
            this.dataLoader.loadOrderCount();
        } else {
            this.dataLoader.loadMyPage(this.listView);
        }
        this.loadAccountIndex();

        if (this.headerView != null) {
            this.headerView.startPlusEnterAnimation();
        }

		// A login state that changed while paused resets the list to the top through onEnter.
		if(this.wasLoggedIn != null && !this.wasLoggedIn.equals(UserSessionApi.isLoggedIn())) {
			this.onEnter();
		}
		if(UserSessionApi.isLoggedIn()) {
			// The plus info dialog is created once and shown again on each resume while the user's
			// flag stays set.
			if(UserSessionApi.getLoggedInUser().isPlusDialogOpen()) {
				if(plusDialog == null) {
					plusDialog = new PlusWechatInfoDialog(this.getContext());
				}
				plusDialog.show();
			}
		}
	}

	@Override
	public final void showOrderCount(MYOrderCount orderCount) {
		this.headerView.setOrderCount(orderCount);
	}

	@Override
	public final void showBanners(ArrayList<MYBannerInfo> banners) {
		this.headerView.setAdImageData(banners);
	}

	@Override
	public final void showNotLoginMessage(String message) {
        this.headerView.setNoLoginDesc(message);
	}

	@Override
	public final void showRecommendProducts(RecommendProductContent content) {
		// Page 1 means a fresh list, as after pull-to-refresh resets recommendPage, so the old
		// products and title are cleared first; later pages append.
		if(this.dataLoader.recommendPage == 1) {
            this.headerView.setRecommendTitle("");
			this.adapter.clear();
		}
		this.headerView.setRecommendTitle(content.title);
		this.adapter.addProducts(content.productInfos);
		this.adapter.setRecommendContent(content);
	}

	@Override
	public final void showChatUrl(String chatUrl) {
		// An empty URL keeps the previous serviceUrl; the service icon does nothing while that is
		// empty.
		if(TextUtils.isEmpty(chatUrl)) return;

		this.serviceUrl = chatUrl;
	}
}
