/*
 * Static entry points that build an explicit Intent for one screen of the app, attach the extras
 * that screen reads, and start it from the caller's Context, Activity or Fragment. Many public
 * methods are thin overloads, such as openHome, openLoginPage or openProductDetailById, that fill
 * in defaults and forward to a fuller method. Screens that report back are started for a result,
 * mostly with one of the request codes declared at the top, and the caller matches that code in
 * its onActivityResult. The login flow shares state through LoginActivity's static targetClass:
 * openLogin, openRegisterPage and openUrl record which screen to return to, and
 * openLoginSuccessPage later reads it, reopens that screen and posts a LoginEvent. openUrl routes
 * arbitrary links, sending http ones to the in-app web view and handing other schemes to the
 * system.
 */
package com.mia.miababy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.xiaoneng.uiapi.Ntalker;

import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.MYServiceCategory;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.model.OrderCheckoutInfoContent;
import com.mia.miababy.model.RegisterInfo;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.model.TipsInfo;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.account.baby.AddBabyInfoActivity;
import com.mia.miababy.module.account.bind.BindAccountActivity;
import com.mia.miababy.module.account.bind.BindAliAccountActivity;
import com.mia.miababy.module.account.bind.BindAliAccountSuccessActivity;
import com.mia.miababy.module.account.bind.BindMobileActivity;
import com.mia.miababy.module.account.bind.BindNewAccountActivity;
import com.mia.miababy.module.account.bind.BindOldAccountActivity;
import com.mia.miababy.module.account.bind.ModifyBindMobileActivity;
import com.mia.miababy.module.account.edit.ModifyPasswordActivity;
import com.mia.miababy.module.account.edit.ModifyPersonInfoActivity;
import com.mia.miababy.module.account.edit.SettingDueDateActivity;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.account.quicklogin.QuickLoginActivity;
import com.mia.miababy.module.account.register.InputVerifyActivity;
import com.mia.miababy.module.account.register.LoginSuccessActivity;
import com.mia.miababy.module.account.reset.InputPasswordActivity;
import com.mia.miababy.module.account.reset.ResetPasswordActivity;
import com.mia.miababy.module.account.reset.ResetPasswordMethodsActivity;
import com.mia.miababy.module.account.reset.ResetPasswordMobileEmail;
import com.mia.miababy.module.channel.kidclothes.KidClothesSecondKillListActivity;
import com.mia.miababy.module.channel.kidclothes.KidClothesSpuListActivity;
import com.mia.miababy.module.channel.kidclothes.KidClothesSuitDetailActivity;
import com.mia.miababy.module.customerservice.ChatSendActivity;
import com.mia.miababy.module.errorpage.GlobalMaskActivity;
import com.mia.miababy.module.errorpage.ServerRepairActivity;
import com.mia.miababy.module.funplay.freebuy.FreeBuyRuleActivity;
import com.mia.miababy.module.groupon.category.GrouponCategoryActivity;
import com.mia.miababy.module.groupon.detail.GrouponDetailActivity;
import com.mia.miababy.module.groupon.free.FreeCouponListActivity;
import com.mia.miababy.module.groupon.free.FreeProductListActivity;
import com.mia.miababy.module.groupon.home.GrouponOperationColumnActivity;
import com.mia.miababy.module.groupon.home.GrouponSupportedUserListActivity;
import com.mia.miababy.module.groupon.home.SupportGrouponActivity;
import com.mia.miababy.module.groupon.order.GrouponOrderListActivity;
import com.mia.miababy.module.headline.HeadLineSubscribeActivity;
import com.mia.miababy.module.headline.HeadlineSpecialSubjectListActivity;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.live.LiveActivity;
import com.mia.miababy.module.live.LivePlaybackActivity;
import com.mia.miababy.module.live.RoomActivity;
import com.mia.miababy.module.order.detail.OrderDetailActivity;
import com.mia.miababy.module.order.list.OrderListActivity;
import com.mia.miababy.module.order.list.OrderSearchActivity;
import com.mia.miababy.module.order.list.OrderSearchResultActivity;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment;
import com.mia.miababy.module.order.list.ShareRedPacketActivity;
import com.mia.miababy.module.order.logistics.LogisticsActivity;
import com.mia.miababy.module.order.refund.RefundProgressActivity;
import com.mia.miababy.module.order.refund.ReturnApplyActivity;
import com.mia.miababy.module.order.refund.ReturnExpressInfoActivity;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.module.order.refund.ReturnProgressActivity;
import com.mia.miababy.module.order.refund.SalesReturnAutoListActivity;
import com.mia.miababy.module.order.refund.ScanCodeActivity;
import com.mia.miababy.module.personal.address.AddressActivity;
import com.mia.miababy.module.personal.address.AddressListActivity;
import com.mia.miababy.module.personal.address.AddressUpdateOfOrderListActivity;
import com.mia.miababy.module.personal.balance.UserBalanceActivity;
import com.mia.miababy.module.personal.certify.CertificatePhotoActivity;
import com.mia.miababy.module.personal.certify.CertifyActivity;
import com.mia.miababy.module.personal.coupon.BindCouponActivity;
import com.mia.miababy.module.personal.coupon.CouponActivity;
import com.mia.miababy.module.personal.coupon.CouponShareRecordsActivity;
import com.mia.miababy.module.personal.favorite.CollectActivity;
import com.mia.miababy.module.personal.footprint.ProductBrowserHistoryActivity;
import com.mia.miababy.module.personal.member.MemberActivity;
import com.mia.miababy.module.personal.member.MemberInstructionActivity;
import com.mia.miababy.module.personal.member.MemberMiBeanCouponActivity;
import com.mia.miababy.module.personal.member.MemberMiBeanCouponExchangeActivity;
import com.mia.miababy.module.personal.member.MemberMibeanGoodsActivity;
import com.mia.miababy.module.personal.message.NewsEnterActivity;
import com.mia.miababy.module.personal.message.NewsSettingActivity;
import com.mia.miababy.module.personal.profile.FansFollowActivity;
import com.mia.miababy.module.personal.profile.UserSpaceActivity;
import com.mia.miababy.module.personal.redbag.RedBagActivity;
import com.mia.miababy.module.personal.redbag.RedBagInfoActivty;
import com.mia.miababy.module.plus.home.PlusTopListActivity;
import com.mia.miababy.module.plus.incomemanager.IncomeActivity;
import com.mia.miababy.module.plus.incomemanager.OrderIncomeDetailActivity;
import com.mia.miababy.module.plus.incomemanager.SelfSaveMoneyActivity;
import com.mia.miababy.module.plus.manager.FansListActivity;
import com.mia.miababy.module.plus.manager.MemberManagerListActivity;
import com.mia.miababy.module.plus.manager.PlusManagerActivity;
import com.mia.miababy.module.plus.material.PlusMaterialDiscoveryActivity;
import com.mia.miababy.module.plus.material.PlusMaterialPublishActivity;
import com.mia.miababy.module.plus.material.PlusMaterialRepositoryActivity;
import com.mia.miababy.module.plus.user.WeChatQRCodeUpLoadActivity;
import com.mia.miababy.module.plus.withdrawcash.ApplyCashSuccessActivity;
import com.mia.miababy.module.plus.withdrawcash.WithdrawCashActivity;
import com.mia.miababy.module.plus.withdrawcash.WithdrawCashListActivity;
import com.mia.miababy.module.product.brand.BrandDetailActivity;
import com.mia.miababy.module.product.brand.BrandRecommendListActivity;
import com.mia.miababy.module.product.detail.AllProductDetailActivity;
import com.mia.miababy.module.product.detail.ProductDetailActivity;
import com.mia.miababy.module.product.list.ActivityProductListActivity;
import com.mia.miababy.module.product.list.OutletProductsActivity;
import com.mia.miababy.module.product.list.similar.SimilarGoodsActivity;
import com.mia.miababy.module.product.list.similar.SimilarProductInfo;
import com.mia.miababy.module.search.HomeSearchProductActivity;
import com.mia.miababy.module.search.ProductSearchFilterActivity;
import com.mia.miababy.module.secondkill.brandcategory.SecondKillBrandCategoryDetailActivity;
import com.mia.miababy.module.secondkill.list.MyReminderSecondKillListActivity;
import com.mia.miababy.module.secondkill.list.SecondKillListActivity;
import com.mia.miababy.module.setting.RecommendAppListActivity;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.module.setting.VersionUpdateActivity;
import com.mia.miababy.module.shop.cshop.ShopMainActivity;
import com.mia.miababy.module.shop.store.StoreMainActivity;
import com.mia.miababy.module.shop.store.category.StoreCategoryProductActivity;
import com.mia.miababy.module.shopping.cart.CartActivity;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.module.shopping.checkout.InvoiceDescriptionActivity;
import com.mia.miababy.module.shopping.checkout.InvoiceInputActivity;
import com.mia.miababy.module.shopping.checkout.UseCouponActivity;
import com.mia.miababy.module.shopping.checkout.UseRedBagActivity;
import com.mia.miababy.module.shopping.pay.AliCBWapPayActivity;
import com.mia.miababy.module.shopping.pay.MYPayActivity;
import com.mia.miababy.module.shopping.pay.PaySuccessActivity;
import com.mia.miababy.module.shopping.pay.PlusPaySuccessActivity;
import com.mia.miababy.module.shopping.pay.authentication.WeChatPayIndentifyActivity;
import com.mia.miababy.module.sns.actcute.my.ActcuteMyPlayCuteActivity;
import com.mia.miababy.module.sns.actcute.publish.ActcutePublishActivity;
import com.mia.miababy.module.sns.active.ActiveInfoActivity;
import com.mia.miababy.module.sns.cchappy.ClearHappySubjectListActivity;
import com.mia.miababy.module.sns.detail.CardDetailsActivity;
import com.mia.miababy.module.sns.detail.SubjectDetailActivity;
import com.mia.miababy.module.sns.discuss.SNSDiscussDetailActivity;
import com.mia.miababy.module.sns.discuss.SNSDiscussListActivity;
import com.mia.miababy.module.sns.discuss.SNSDiscussReplyDetailActivity;
import com.mia.miababy.module.sns.discuss.SNSDiscussReplyListActivity;
import com.mia.miababy.module.sns.discuss.SNSDiscussReportActivity;
import com.mia.miababy.module.sns.label.TopicActivity;
import com.mia.miababy.module.sns.publish.main.BuyHistoryActivity;
import com.mia.miababy.module.sns.publish.main.CustomLabelActivity;
import com.mia.miababy.module.sns.publish.main.PublishActivity;
import com.mia.miababy.module.sns.publish.main.PublishTopicActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.module.sns.publish.media.MYCropActivity;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.module.sns.reputation.PublishReputationActivity;
import com.mia.miababy.module.sns.reputation.ReputationListActivity;
import com.mia.miababy.module.sns.reputation.WaitToReputationListActivity;
import com.mia.miababy.module.sns.search.MYGroupSearchActivity;
import com.mia.miababy.module.sns.search.MYGroupSearchResultActivity;
import com.mia.miababy.module.toplist.TopListActivity;
import com.mia.miababy.module.toppick.checkout.FactoryCheckoutDetailActivity;
import com.mia.miababy.module.toppick.detail.ToppickProductDetailActivity;
import com.mia.miababy.module.toppick.report.ToppickReportCreateActivity;
import com.mia.miababy.module.trial.apply.TrialApplyForProbationActivity;
import com.mia.miababy.module.trial.apply.TrialCompleteApplicationActivity;
import com.mia.miababy.module.trial.center.TrialCenterActivity;
import com.mia.miababy.module.trial.detail.TrialDetailActivity;
import com.mia.miababy.module.trial.mytrial.MyTrialActivity;
import com.mia.miababy.module.virtualservice.buy.ServiceProductCheckOutActivity;
import com.mia.miababy.module.virtualservice.detail.ServiceBrandDetailActivity;
import com.mia.miababy.module.virtualservice.detail.ServiceCategoryDetailActivity;
import com.mia.miababy.module.virtualservice.detail.ServiceProductInfoActivity;
import com.mia.miababy.module.virtualservice.detail.ShopMapActivity;
import com.mia.miababy.module.virtualservice.home.CityListActivity;
import com.mia.miababy.module.virtualservice.home.ServiceBranchShopListActivity;
import com.mia.miababy.module.virtualservice.order.ServiceOrderDetailActivity;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment;
import com.mia.miababy.module.virtualservice.refund.ServiceOrderApplyReturnActivity;
import com.mia.miababy.module.webview.MYWebViewActivity;
import com.mia.miababy.module.welcome.AdActivity;
import com.mia.miababy.module.welcome.FeatureTipActivity;
import com.mia.miababy.module.welcome.UserStateGuideActivity;
import com.mia.miababy.module.yuer.growthrecord.YuerGrowthRecordActivity;
import com.mia.miababy.module.yuer.growthrecord.editrecord.YuerGrowthAddRecordInfoActivity;
import com.mia.miababy.module.yuer.home.GrowthCycleStandardActivity;
import com.mia.miababy.module.yuer.knowledge.detail.ParentingKnowledgeDetailActivity;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeActivity;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.utils.log.ErrorLogger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and request-code fields. Every method is void and starts its target
 * right away without waiting on it. Methods taking a plain Context may run from any context, but
 * those that cast it to Activity need a real Activity.
 */
public final class ActivityNavigator {

	/**
	 * Request codes for the startActivityForResult calls below; the started screen's result comes
	 * back to the caller's onActivityResult under the same code. They run from 0x2710 (10000) to
	 * 0x272B (10027) with gaps. The literal codes used further down (10020 for image preview,
	 * 10028 for baby info, 10029 for the due date, and 0 for the city list) fall in gaps or
	 * outside this range, so no two flows share a code except where a method reuses a field on
	 * purpose.
	 */
	public static int REQUEST_ADDRESS = 0x2710;
	public static int REQUEST_USE_COUPON = 0x2711;
	public static int REQUEST_CHECKOUT = 0x2712;
	public static int REQUEST_LOGIN = 0x2714;
	public static int REQUEST_ADDRESS_LIST = 0x2716;
	public static int REQUEST_INVOICE_INPUT = 0x2718;
	public static int REQUEST_ALI_PAY = 0x2719;
	public static int REQUEST_CODE_RESERVED_1 = 0x271A;
	public static int REQUEST_PASSWORD = 0x271B;
	public static int REQUEST_BIND_COUPON = 0x271C;
	public static int REQUEST_BIND_MOBILE = 0x271E;
	public static int REQUEST_USE_RED_BAG = 0x271F;
	public static int REQUEST_RETURN_EXPRESS = 0x2720;
	public static int REQUEST_ADDRESS_UPDATE_ORDER = 0x2721;
	public static int REQUEST_CODE_RESERVED_2 = 0x2722;
	public static int REQUEST_CUSTOM_LABEL = 0x2725;
	public static int REQUEST_SCAN_CODE = 0x2728;
	public static int REQUEST_CODE_RESERVED_3 = 0x2729;
	public static int REQUEST_BUY_HISTORY = 0x272A;
	public static int REQUEST_PLUS_MATERIAL_PUBLISH = 0x272B;

	/**
	 * Plain start with no extras; the coupon list screen takes nothing from the caller.
	 */
	public static void openFreeCouponList(Context context) {
		context.startActivity(new Intent(context, FreeCouponListActivity.class));
	}

	/**
	 * Opens the group search screen with no keyword and the given tab, which is null when reached
	 * through openGroupSearchDefault. After starting, the context is cast to Activity to turn off
	 * the transition animation, so it must be an Activity; any other Context throws
	 * ClassCastException after the screen has already been launched.
	 */
	public static void startSearchActivity(Context context, String tab) {
		Intent intent = new Intent(context, MYGroupSearchActivity.class);
		// The keyword is put explicitly as null so the extra exists without text; the cast selects
		// the String overload of putExtra.
		intent.putExtra("keyword", (String) null);
		intent.putExtra("tab", tab);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.none, R.anim.none);
	}

	/**
	 * Opens the material repository with no arguments.
	 */
	public static void openPlusMaterialRepository(Context context) {
		context.startActivity(new Intent(context, PlusMaterialRepositoryActivity.class));
	}

	/**
	 * Subject detail without the share dialog popping up; openSubjectDetail does the actual start.
	 */
	public static void openSubjectDetailById(Context context, String subjectId) {
		openSubjectDetail(context, subjectId, false);
	}

	/**
	 * Fans list of the current user; no id is passed, so the screen decides whose list to show.
	 */
	public static void openFansList(Context context) {
		context.startActivity(new Intent(context, FansListActivity.class));
	}

	/**
	 * The factory id goes under the factoryId key unchanged, null included.
	 */
	public static void openFactoryCheckoutDetail(Context context, String factoryId) {
		Intent intent = new Intent(context, FactoryCheckoutDetailActivity.class);
		intent.putExtra("factoryId", factoryId);
		context.startActivity(intent);
	}

	/**
	 * Plain start of the member manager list.
	 */
	public static void openMemberManagerList(Context context) {
		context.startActivity(new Intent(context, MemberManagerListActivity.class));
	}

	/**
	 * The order number is passed as order_number; openWaitToReputationList uses the same key for
	 * its own screen.
	 */
	public static void openPlusPaySuccess(Context context, String orderNumber) {
		Intent intent = new Intent(context, PlusPaySuccessActivity.class);
		intent.putExtra("order_number", orderNumber);
		context.startActivity(intent);
	}

	public static void openNewsSetting(Context context) {
		context.startActivity(new Intent(context, NewsSettingActivity.class));
	}

	/**
	 * The material id travels under the key refer_id rather than a material key, so the discovery
	 * screen reads it from there.
	 */
	public static void openPlusMaterialDiscovery(Context context, String materialId) {
		Intent intent = new Intent(context, PlusMaterialDiscoveryActivity.class);
		intent.putExtra("refer_id", materialId);
		context.startActivity(intent);
	}

	public static void openIncome(Context context) {
		context.startActivity(new Intent(context, IncomeActivity.class));
	}

	/**
	 * The amount is passed as text under cash_count with no parsing or range check here.
	 */
	public static void openWithdrawCash(Context context, String cashCount) {
		Intent intent = new Intent(context, WithdrawCashActivity.class);
		intent.putExtra("cash_count", cashCount);
		context.startActivity(intent);
	}

	/**
	 * Plain start of the self-save screen.
	 */
	public static void openSelfSaveMoney(Context context) {
		context.startActivity(new Intent(context, SelfSaveMoneyActivity.class));
	}

	/**
	 * The sub-groupon id goes under grouponSonId as given.
	 */
	public static void openGrouponSupportedUserList(Context context, String grouponSonId) {
		Intent intent = new Intent(context, GrouponSupportedUserListActivity.class);
		intent.putExtra("grouponSonId", grouponSonId);
		context.startActivity(intent);
	}

	/**
	 * Plain start of the manager screen.
	 */
	public static void openPlusManager(Context context) {
		context.startActivity(new Intent(context, PlusManagerActivity.class));
	}

	/**
	 * Opens the brand's recommend list; the brand id is the only extra.
	 */
	public static void openBrandRecommendList(Context context, String brandId){
		Intent intent = new Intent(context, BrandRecommendListActivity.class);
		intent.putExtra("brand_id", brandId);
		context.startActivity(intent);
	}

	/**
	 * Plain start of the withdrawal history list.
	 */
	public static void openWithdrawCashList(Context context) {
		context.startActivity(new Intent(context, WithdrawCashListActivity.class));
	}

	/**
	 * Reuses the kid-clothes flash-sale list screen with an item_id; openKidClothesSecondKillList
	 * opens the same screen without one.
	 */
	public static void openKidClothesSecondKillItem(Context context, String itemId) {
		Intent intent = new Intent(context, KidClothesSecondKillListActivity.class);
		intent.putExtra("item_id", itemId);
		context.startActivity(intent);
	}

	/**
	 * Plain start of the QR code upload screen.
	 */
	public static void openWeChatQRCodeUpload(Context context) {
		context.startActivity(new Intent(context, WeChatQRCodeUpLoadActivity.class));
	}

	/**
	 * Record type 0 together with a day string; openYuerGrowthRecordWithType starts the same
	 * screen with type 1 and no day, so the type is what tells the two entries apart.
	 */
	public static void openYuerGrowthRecordByDay(Context context, String accurateDay) {
		Intent intent = new Intent(context, YuerGrowthRecordActivity.class);
		intent.putExtra("accurate_day", accurateDay);
		intent.putExtra("baby_record_type", 0);
		context.startActivity(intent);
	}

	/**
	 * Forwards to openSupportGroupon with a fixed id and tab 1, so every caller of this default
	 * lands on the same page.
	 */
	public static void openSupportGrouponDefault(Context context) {
		openSupportGroupon(context, "12", 1);
	}

	/**
	 * The trial item id goes under trialItem_id; openTrialApply instead sends the whole TrialItem.
	 */
	public static void openTrialDetail(Context context, String trialItemId) {
		Intent intent = new Intent(context, TrialDetailActivity.class);
		intent.putExtra("trialItem_id", trialItemId);
		context.startActivity(intent);
	}

	/**
	 * 分享记录
	 */
	public static void openCouponShareRecords(Context context){
		// No extras; the records screen loads its own data.
		context.startActivity(new Intent(context, CouponShareRecordsActivity.class));
	}

	/**
	 * The suit id is passed under suitId.
	 */
	public static void openKidClothesSuitDetail(Context context, String suitId) {
		Intent intent = new Intent(context, KidClothesSuitDetailActivity.class);
		intent.putExtra("suitId", suitId);
		context.startActivity(intent);
	}

	/**
	 * 微信支付身份认证
	 */
	public static void openWeChatPayIdentify(Context context) {
		// Plain start, no extras or result.
		context.startActivity(new Intent(context, WeChatPayIndentifyActivity.class));
	}

	/**
	 * The knowledge subject id uses the subjectId key, as the discuss screens do.
	 */
	public static void openParentingKnowledgeDetail(Context context, String subjectId) {
		Intent intent = new Intent(context, ParentingKnowledgeDetailActivity.class);
		intent.putExtra("subjectId", subjectId);
		context.startActivity(intent);
	}

	/**
	 * Same screen as openKidClothesSecondKillItem, but with no item_id extra.
	 */
	public static void openKidClothesSecondKillList(Context context) {
		context.startActivity(new Intent(context, KidClothesSecondKillListActivity.class));
	}

	/**
	 * Opens the Alipay binding success screen with the phone number under phone_number.
	 */
	public static void toAlipayAccount(Context context, String phoneNumber) {
		Intent intent = new Intent(context, BindAliAccountSuccessActivity.class);
		intent.putExtra("phone_number", phoneNumber);
		context.startActivity(intent);
	}

	/**
	 * Plain start of the SPU list.
	 */
	public static void openKidClothesSpuList(Context context) {
		context.startActivity(new Intent(context, KidClothesSpuListActivity.class));
	}

	/**
	 * Discuss detail is keyed by subjectId.
	 */
	public static void openSnsDiscussDetail(Context context, String subjectId) {
		Intent intent = new Intent(context, SNSDiscussDetailActivity.class);
		intent.putExtra("subjectId", subjectId);
		context.startActivity(intent);
	}

	/**
	 * Type 1 with no accurate_day; see openYuerGrowthRecordByDay for type 0.
	 */
	public static void openYuerGrowthRecordWithType(Context context) {
		Intent intent = new Intent(context, YuerGrowthRecordActivity.class);
		intent.putExtra("baby_record_type", 1);
		context.startActivity(intent);
	}

	/**
	 * The reply list is opened for a subject id, while the reply detail below takes a comment id.
	 */
	public static void openSnsDiscussReplyList(Context context, String subjectId) {
		Intent intent = new Intent(context, SNSDiscussReplyListActivity.class);
		intent.putExtra("subjectId", subjectId);
		context.startActivity(intent);
	}

	/**
	 * Plain start of the trial center.
	 */
	public static void openTrialCenter(Context context){
		context.startActivity(new Intent(context, TrialCenterActivity.class));
	}

	/**
	 * Keyed by commentId rather than subjectId.
	 */
	public static void openSnsDiscussReplyDetail(Context context, String commentId) {
		Intent intent = new Intent(context, SNSDiscussReplyDetailActivity.class);
		intent.putExtra("commentId", commentId);
		context.startActivity(intent);
	}

	/**
	 * 我的试用
	 */
	public static void openMyTrialCenter(Context context){
		// Plain start of the user's own trial screen.
		context.startActivity(new Intent(context, MyTrialActivity.class));
	}

	/**
	 * The report screen receives the subject id under subjectId.
	 */
	public static void startReportActivity(Context context, String subjectId) {
		Intent intent = new Intent(context, SNSDiscussReportActivity.class);
		intent.putExtra("subjectId", subjectId);
		context.startActivity(intent);
	}

	/**
	 * Plain start, no extras.
	 */
	public static void openTrialCompleteApplication(Context context) {
		context.startActivity(new Intent(context, TrialCompleteApplicationActivity.class));
	}

	/**
	 * Plain start of the user state guide.
	 */
	public static void startUserStateGuide(Context context) {
		context.startActivity(new Intent(context, UserStateGuideActivity.class));
	}

	/**
	 * Plain start of the parenting home.
	 */
	public static void openParentingHome(Context context) {
		context.startActivity(new Intent(context, ParentingHomeActivity.class));
	}

	/**
	 * Starts the Alipay binding form; toAlipayAccount opens its success screen.
	 */
	public static void openBindAliAccount(Context context) {
		context.startActivity(new Intent(context, BindAliAccountActivity.class));
	}

	/**
	 * Plain start of the discuss list.
	 */
	public static void openSnsDiscussList(Context context) {
		context.startActivity(new Intent(context, SNSDiscussListActivity.class));
	}

	/**
	 * back is always false from this entry.
	 */
	public static void openPublishTopic(Context context){
		Intent intent = new Intent(context, PublishTopicActivity.class);
		intent.putExtra("back", false);
		context.startActivity(intent);
	}

	/**
	 * Opens the publish screen for this feature with no extras.
	 */
	public static void startActcuteJoinActivity(Context context){
		context.startActivity(new Intent(context, ActcutePublishActivity.class));
	}

	/**
	 * Opens the address list for a result in browse mode: pick mode off and no preselected id,
	 * answered under REQUEST_ADDRESS_LIST.
	 */
	public static void toAddressList(Activity activity) {
		openAddressListForPick(activity, false, null);
	}

	/**
	 * The height is passed as top_height, and both enter and exit animations are replaced by
	 * R.anim.none so the tip appears in place.
	 */
	public static void openFeatureTip(Activity activity, int top){
		Intent intent = new Intent(activity, FeatureTipActivity.class);
		intent.putExtra("top_height", top);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.none,R.anim.none);
	}

	/**
	 * 跳转拍照页
	 * @param activity
	 * @param requestCode
	 * @param mediaPickerConfig 拍照页的参数，见{@link MediaPickerConfig}
	 */
	public static void openCameraForResult(Activity activity, int requestCode, MediaPickerConfig mediaPickerConfig){
		// A null config starts nothing, so the caller gets no onActivityResult for this request
		// code.
		if(mediaPickerConfig != null){
			// Each of the six config fields is copied into its own extra with the key pairing
			// written here; changing that pairing changes what the camera screen receives.
			Intent intent = new Intent(activity, CameraActivity.class);
			intent.putExtra("mia.use.system.camera", mediaPickerConfig.showCamera);
			intent.putExtra("mia.take.photo.tip", mediaPickerConfig.title);
			intent.putExtra("mia.pick.video.only", mediaPickerConfig.multiSelect);
			intent.putExtra("mia.pick.max.count", mediaPickerConfig.maxCount);
			intent.putExtra("mia.multiple.choice", mediaPickerConfig.showVideo);
			intent.putExtra("mia.pick.allow.qr.code", mediaPickerConfig.showFolder);
			activity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 裁剪
	 * @param activity
	 * @param requestCode
	 * @param srcPath
	 * @param descPath
	 */
	public static void openCropForResult(Activity activity, int requestCode, String srcPath, String descPath){
		// The source image goes in as a file Uri in the intent data, while the destination stays a
		// plain path string under output. srcPath must be non-null, since new File(null) throws
		// NullPointerException.
		Intent intent = new Intent(activity, MYCropActivity.class);
		intent.setData(Uri.fromFile(new File(srcPath)));
		intent.putExtra("output", descPath);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 上传证件照
	 * @param activity
	 * @param requestCode
	 */
	public static void openCertificatePhotoForResult(Activity activity, int requestCode, String mPhotoPath, boolean isUseCaptureImage){
		// The photo path and the capture flag travel under photo.path and action.use.photo; the
		// caller chooses the request code.
		Intent intent = new Intent(activity, CertificatePhotoActivity.class);
		intent.putExtra("photo.path",mPhotoPath);
		intent.putExtra("action.use.photo",isUseCaptureImage);
		activity.startActivityForResult(intent,requestCode);
	}

	public static void finishWithResult(Activity activity, Intent data){
		// setResult has to come before finish so the caller's onActivityResult receives RESULT_OK
		// together with data; data may be null.
		activity.setResult(Activity.RESULT_OK,data);
		activity.finish();
	}

	public static void openAd(Activity activity, AdPagesModel adPagesModel) {
		// The whole ad model goes under data, and animations are turned off so the ad replaces the
		// current screen without a transition.
		Intent intent = new Intent(activity, AdActivity.class);
		intent.putExtra("data", adPagesModel);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.none,R.anim.none);
	}

	public static void openAddress(Activity activity, MYAddress address, boolean fromCheckout, boolean isFirst){
		// Plain address edit: not from an order update and no parent order id, yet still started
		// for REQUEST_ADDRESS so the caller gets the result.
		openAddressForResult(activity, address, fromCheckout, isFirst, false, null);
	}

	public static void openAddressForResult(Activity activity, MYAddress address, boolean fromCheckout, boolean isFirst, boolean fromUpdateOrder, String parentOrderId){
		// All five values go into one Bundle, and a null address or parentOrderId is stored as
		// well; the result always comes back under REQUEST_ADDRESS whichever flags are set.
		Intent intent = new Intent(activity, AddressActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ADDRESS", address);
		bundle.putBoolean("fromCheckout", fromCheckout);
		bundle.putBoolean("isFirst", isFirst);
		bundle.putBoolean("fromUpdateOrder", fromUpdateOrder);
		bundle.putString("parentOrderId", parentOrderId);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, REQUEST_ADDRESS);
	}

	/**
	 * 订单结算页
	 * @param activity
	 * @param checkout 结算信息
	 * @param checkoutType 区分多种结算页情况
	 */
	public static void openCheckOutForResult(Activity activity, OrderCheckoutInfoContent checkout, CheckOutActivity.CheckoutType checkoutType) {
		// The checkout type is sent as its toString text, not as the enum, so a null type throws
		// NullPointerException before anything starts. The result returns under REQUEST_CHECKOUT.
		Intent intent = new Intent(activity, CheckOutActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("CheckOut", checkout);
		bundle.putString("CheckOutType", checkoutType.toString());
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, REQUEST_CHECKOUT);
	}

	/**
	 * 找回密码 - 方式选择
	 * @param activity
	 * @param resetMethods
	 */
	public static void openResetPasswordMethods(Activity activity, ResetMethods resetMethods){
		// ResetMethods is stored under the same key that openResetPasswordMobileEmail uses, so
		// both steps read it the same way.
		Intent intent = new Intent(activity, ResetPasswordMethodsActivity.class);
		intent.putExtra("ResetMethods", resetMethods);
		activity.startActivity(intent);
	}

	/**
	 * 找回密码 - 邮箱找回、手机找回
	 * @param activity
	 * @param resetMethods
	 * @param account
	 */
	public static void openResetPasswordMobileEmail(Activity activity, ResetMethods resetMethods, String account){
		// The account, mobile or email, goes under EmailNum. This step is started for
		// REQUEST_PASSWORD, the same code toModifyPassword uses, so a caller that starts both must
		// tell their results apart some other way.
		Intent intent = new Intent(activity, ResetPasswordMobileEmail.class);
		intent.putExtra("EmailNum", account);
		intent.putExtra("ResetMethods", resetMethods);
		activity.startActivityForResult(intent, REQUEST_PASSWORD);
	}

	public static void openServiceProductCheckOut(Activity activity, ServiceOrderCheckOutInfoContent checkout) {
		// A null checkout starts nothing.
		if (checkout != null) {
			Intent intent = new Intent(activity, ServiceProductCheckOutActivity.class);
			intent.putExtra("serviceCheckOut", checkout);
			activity.startActivity(intent);
		}
	}

	/**
	 * 结算页 -- 优惠券使用列表
	 * @param activity
	 * @param checkoutType
	 * @param isDirectCheckout
	 * @param warehouseID
	 * @param productID
	 * @param productSize
	 * @param grouponID 团购id
	 */
	public static void openUseCouponForResult(Activity activity, CheckOutActivity.CheckoutType checkoutType, boolean isDirectCheckout, String warehouseID, String productID, String productSize, String grouponID, int quantity) {
		// Every argument is sent, including null ids; the checkout type again goes as text, so a
		// null type throws before the start. quantity is passed as an int under its own key.
		Intent intent = new Intent(activity, UseCouponActivity.class);
		intent.putExtra("isDirectCheckout", isDirectCheckout);
		intent.putExtra("CheckOutType", checkoutType.toString());
		intent.putExtra("ProductID", productID);
		intent.putExtra("ProductSize", productSize);
		intent.putExtra("WarehouseID", warehouseID);
		intent.putExtra("GrouponID", grouponID);
		intent.putExtra("quantity", quantity);
		activity.startActivityForResult(intent, REQUEST_USE_COUPON);
	}

	public static void openReturnExpressInfoForResult(Activity activity, String code){
		// The return order code goes under CODE; the express info comes back under
		// REQUEST_RETURN_EXPRESS.
		Intent intent = new Intent(activity, ReturnExpressInfoActivity.class);
		intent.putExtra("CODE", code);
		activity.startActivityForResult(intent, REQUEST_RETURN_EXPRESS);
	}

	public static void openPaySuccess(Activity activity, String code, Double payValue, boolean fromCheckout, String payMethod){
		// Building and starting the pay success screen is wrapped so that any failure is logged
		// with the current user and the payment fields before being thrown again; the caller still
		// sees the original exception.
		try {
			Intent intent = new Intent(activity, PaySuccessActivity.class);
			intent.putExtra("PayValue", payValue);
			intent.putExtra("orderID", code);
			intent.putExtra("fromCheckout", fromCheckout);
			intent.putExtra("payMethod", payMethod);
			activity.startActivity(intent);
		} catch (Exception e) {
			// The log entry lists login name, phone, user id, username and nickname, each written
			// as null when there is no current user, followed by the four arguments and then the
			// exception's class name and message.
			StringBuilder builder = new StringBuilder();
			builder.append("跳转支付成功异常:\n");
			MYUser user = UserSessionApi.getCurrentUser();
			builder.append("[user][login_name]").append(UserPrefs.getLoginName()).append(" ")
					.append("[phone]").append((user != null)?user.cell_phone:null).append(" ")
					.append("[user_id]").append((user != null)?user.getId():null).append(" ")
					.append("[username]").append((user != null)?user.username:null).append(" ")
					.append("[nickname]").append((user != null)?user.nickname:null).append("\n ")
					.append("[PayValue]").append(payValue).append(" ")
					.append("[orderID]").append(code).append(" ")
					.append("[fromCheckout]").append(fromCheckout).append(" ")
					.append("[payMethod]").append(payMethod);
			builder.append("[exception:").append(e.getClass().getSimpleName()).append("]").append(e.getMessage()).append("\n");
			ErrorLogger.logError(builder.toString());
			// Rethrown unchanged. This compiles without a throws clause because the try block can
			// only throw unchecked exceptions.
			throw e;
		}
	}

	public static void openCrossBorderPayWeb(Activity activity, String payUrl, String tradeNo) {
		// Started for REQUEST_ALI_PAY with the pay URL and trade number exactly as given.
		Intent intent = new Intent(activity, AliCBWapPayActivity.class);
		intent.putExtra("PayURL", payUrl);
		intent.putExtra("TradeNo", tradeNo);
		activity.startActivityForResult(intent, REQUEST_ALI_PAY);
	}

	/**
	 * 找回密码 - 设置新密码
	 * @param activity
	 * @param account
	 * @param verificationCode
	 * @param type
	 */
	public static void openInputPassword(Activity activity, String account, String verificationCode, int type){
		// The account is stored as mobileNub and the verification code as verifyCode; the int type
		// is passed through unchanged.
		Intent intent = new Intent(activity, InputPasswordActivity.class);
		intent.putExtra("mobileNub", account);
		intent.putExtra("verifyCode", verificationCode);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	/**
	 * 退货/换货申请
	 * @param activity
	 * @param orderCode
	 * @param itemId
	 * @param isSpu
	 * @param itemSize
	 */
	public static void openReturnApply(Activity activity, String orderCode, String itemId, int isSpu, String itemSize) {
		// The order code goes under CODE and the SPU flag as an int.
		Intent intent = new Intent(activity, ReturnApplyActivity.class);
		intent.putExtra("CODE", orderCode);
		intent.putExtra("item_id", itemId);
		intent.putExtra("is_spu",isSpu);
		// item_size is added only for a non-SPU item (isSpu == 0) with a non-empty size; for
		// example isSpu 1 with size set sends no size, and isSpu 0 with an empty size sends none
		// either.
		if (!TextUtils.isEmpty(itemSize) && isSpu == 0) {
			intent.putExtra("item_size", itemSize);
		}
		activity.startActivity(intent);
	}

	public static void openBuyHistoryForResult(Activity activity, ArrayList<MYBoughtRecord> records) {
		// Opened from publishing: the bought records list and isFromPublishActivity true are sent,
		// the result comes back under REQUEST_BUY_HISTORY, and animations are turned off.
		Intent intent = new Intent(activity, BuyHistoryActivity.class);
		intent.putExtra("mBoughtRecords", records);
		intent.putExtra("isFromPublishActivity", true);
		activity.startActivityForResult(intent, REQUEST_BUY_HISTORY);
		activity.overridePendingTransition(R.anim.none, R.anim.none);
	}

	public static void toModifyPassword(Activity activity, boolean userSetPwd){
		// Started for REQUEST_PASSWORD with user_set_pwd telling the screen whether a password
		// already exists.
		Intent intent = new Intent(activity, ModifyPasswordActivity.class);
		intent.putExtra("user_set_pwd", userSetPwd);
		activity.startActivityForResult(intent, REQUEST_PASSWORD);
	}

	public static void openAddressListForPick(Activity activity, boolean isPickMode, String selectedAddressId) {
		// selectedAddressId is stored even when null; the list answers under REQUEST_ADDRESS_LIST.
		Intent intent = new Intent(activity, AddressListActivity.class);
		intent.putExtra("is_pick_mode", isPickMode);
		intent.putExtra("selected_address_id", selectedAddressId);
		activity.startActivityForResult(intent, REQUEST_ADDRESS_LIST);
	}

	public static void openBindCoupon(Activity activity, boolean fromCheckOut, boolean isDirectCheckout, String warehouseId, String productId, String productSize) {
		// Outside checkout only fromCheckOut false is sent. From checkout, a direct checkout
		// carries the product id and size, while a cart checkout carries the warehouse id instead;
		// for example fromCheckOut true with isDirectCheckout false sends WarehouseID and never
		// ProductID.
		Intent intent = new Intent(activity, BindCouponActivity.class);
		if (fromCheckOut) {
			intent.putExtra("isDirectCheckout", isDirectCheckout);
			if (isDirectCheckout) {
				intent.putExtra("ProductID", productId);
				intent.putExtra("ProductSize", productSize);
			}else {
				intent.putExtra("WarehouseID", warehouseId);
			}
		}
		intent.putExtra("fromCheckOut", fromCheckOut);
		activity.startActivityForResult(intent, REQUEST_BIND_COUPON);
	}

	/**
	 * Plain start of the cart.
	 */
	public static void openCart(Context context) {
		context.startActivity(new Intent(context, CartActivity.class));
	}

	public static void openHomeTab(Context context, int index){
		// Sub tab -1; openHome passes -1 for both indexes.
		openHomeTabWithSub(context, index, -1);
	}

	/**
	 * 首页
	 */
	public static void openHomeTabWithSub(Context context, int index, int subIndex){
		// CLEAR_TOP clears every activity above an existing HomeActivity in the task, so going
		// home drops those screens instead of stacking a new home above them.
		Intent intent = new Intent();
		intent.setClass(context, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("tab_index", index);
		intent.putExtra("sub_tab_index", subIndex);
		context.startActivity(intent);
	}

	public static void openGroupSearchResult(Context context, int tab, String keyword, String categoryId, String labelId) {
		// Keyword, category id and label id are all sent as given, nulls included, together with
		// the int tab.
		Intent intent = new Intent(context, MYGroupSearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("labelId", labelId);
		intent.putExtra("tab", tab);
		context.startActivity(intent);
	}

	public static void openGrowthCycleStandard(Context context, int position, List<TipsInfo> list){
		// The list is cast to Serializable only to pick that putExtra overload; a List
		// implementation that is not Serializable throws ClassCastException here, while an
		// ArrayList passes.
		Intent intent = new Intent(context, GrowthCycleStandardActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("list", (Serializable) list);
		context.startActivity(intent);
	}

	public static void toLogin(Context context, UserApi.RequestLoginFrom loginFrom) {
		// Alias of the private openLogin.
		openLogin(context, loginFrom);
	}

	public static void openProductSearchFilter(Context context, HotWordsDto.HotWordWrapper hotWords, String eventID){
		// The event id is passed as comeFrom. The animation is turned off only when the context is
		// an Activity, so any Context is accepted here.
		Intent intent=new Intent();
		intent.putExtra("comeFrom", eventID);
		intent.putExtra("hotWordsInfo", hotWords);
		intent.setClass(context, ProductSearchFilterActivity.class);
		context.startActivity(intent);
		if(context instanceof Activity){
			((Activity)context).overridePendingTransition(R.anim.none,R.anim.none);
		}
	}

	/**
	 * 添加宝贝信息页
	 * @param context
	 * @param babyInfo
	 */
	public static void openAddBabyInfo(Context context, BabyInfo babyInfo) {
		// Source type 0 is the default for this entry.
		openAddBabyInfoWithSource(context, babyInfo, 0);
	}

	public static void openAddBabyInfoWithSource(Context context, BabyInfo babyInfo, int sourceType) {
		Intent intent = new Intent(context, AddBabyInfoActivity.class);
		// baby_info is added only for an existing baby, so a null babyInfo sends no such extra.
		if(babyInfo != null){
			intent.putExtra("baby_info", babyInfo);
		}
		intent.putExtra("source_type", sourceType);
		// From an Activity the screen is started for result 10028; from any other Context it is
		// started plainly and no result can come back.
		if (context instanceof Activity) {
			((Activity)context).startActivityForResult(intent, 10028);
		}else{
			context.startActivity(intent);
		}
	}

	public static void openPay(Context context, CheckOutResult checkOut, boolean fromCheckout, MYPayActivity.PayType payType, boolean isRequest) {
		// checkOut is read before the checks, so it must be non-null. An empty superior_code or a
		// null payType returns without starting anything; for example a checkout whose
		// superior_code is "" is dropped silently.
		if(TextUtils.isEmpty(checkOut.superior_code) || payType == null) return;
		Intent intent = new Intent(context, MYPayActivity.class);
		intent.putExtra("CheckOut", checkOut);
		// The pay type is sent as its text form, alongside the checkout object and the two flags.
		intent.putExtra("PayType", payType.toString());
		intent.putExtra("fromCheckout", fromCheckout);
		intent.putExtra("isRequest", isRequest);
		context.startActivity(intent);
	}

	public static void openLivePlayback(Context context, LiveRoomInfo room) {
		// NEW_TASK lets this run from a non-Activity context such as an application context.
		Intent intent = new Intent(context, LivePlaybackActivity.class);
		intent.putExtra("room", room);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * room must be non-null; both branches start their screen with NEW_TASK.
	 */
	public static void startLiveRoom(Context context, LiveRoomInfo room) {
		// A room that has ended opens its playback; any other opens by its id.
		if (room.isPlayback()) {
			openLivePlayback(context, room);
		} else {
			openRoom(context, room.id);
		}
	}

	public static void openActiveInfo(Context context, MYActive active) {
		// Shows by default (show true).
		openActiveInfoWithShow(context, active, true);
	}

	public static void openActiveInfoWithShow(Context context, MYActive active, boolean show) {
		Intent intent = new Intent(context, ActiveInfoActivity.class);
		// The id is read from active, so active must be non-null.
		intent.putExtra("id", active.getId());
		intent.putExtra("show", show);
		context.startActivity(intent);
	}

	/**
	 * The whole category object is passed under category.
	 */
	public static void openServiceCategoryDetail(Context context, MYServiceCategory category) {
		Intent intent = new Intent(context, ServiceCategoryDetailActivity.class);
		intent.putExtra("category", category);
		context.startActivity(intent);
	}

	/**
	 * The branch info goes under branchInfo for the map screen.
	 */
	public static void openShopMap(Context context, MYServiceProductBranchInfo productMapInfo) {
		Intent intent = new Intent(context, ShopMapActivity.class);
		intent.putExtra("branchInfo", productMapInfo);
		context.startActivity(intent);
	}

	/**
	 * Forwards with no subject type, refer id or channel id.
	 */
	@Deprecated
	public static void openCardDetails(Context context, MYSubject subject, String pageType) {
		openCardDetailsWithChannel(context, subject, pageType, null, null, null);
	}

	@Deprecated
	public static void openCardDetailsWithChannel(Context context, MYSubject subject, String pageType, String subjectType, String referSubjectId, String channelId) {
		// Reads the subject's id and title, so subject must be non-null. Type 0 marks this path,
		// while openCardDetailsByRefer sends type 1 and no title.
		Intent intent = new Intent(context, CardDetailsActivity.class);
		intent.putExtra("subjectId", subject.id);
		intent.putExtra("subjectName", subject.title);
		intent.putExtra("type", 0);
		intent.putExtra("pageType", pageType);
		// subjectType is added only when non-null, whereas the refer and channel ids are always
		// put, even as null.
		if (subjectType != null) {
			intent.putExtra("subjectType", subjectType);
		}
		intent.putExtra("referSubjectId", referSubjectId);
		intent.putExtra("channelId", channelId);
		context.startActivity(intent);
	}

	public static void openUserSpace(Context context, MYUser user) {
		// Tab 0 of the user's space.
		openUserSpaceTab(context, user, 0);
	}

	public static void openUserSpaceTab(Context context, MYUser user, int tab) {
		// A null user or a user with an empty id does nothing, so callers need no guard of their
		// own.
		if (user != null && !TextUtils.isEmpty(user.getId())) {
			Intent intent = new Intent(context, UserSpaceActivity.class);
			intent.putExtra("userId", user.getId());
			intent.putExtra("nickname", user.getName());
			intent.putExtra("tab", tab);
			context.startActivity(intent);
		}
	}

	/**
	 * 登录成功后返回发起登录的页面
	 * @param context
	 * @param registerInfo
	 */
	public static void openLoginSuccessPage(Context context, RegisterInfo registerInfo){
		// targetClass is the screen to return to after login; when nothing set it, it falls back
		// to LoginActivity itself.
		if(LoginActivity.targetClass == null){
			LoginActivity.targetClass = LoginActivity.class;
		}
		// Any exception thrown while reading the logged-in user or during the Ntalker login is
		// printed and swallowed, so navigation still goes on.
		try {
			Ntalker.getBaseInstance().login(UserSessionApi.getLoggedInUser().getId(), UserSessionApi.getLoggedInUser().getName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// CLEAR_TOP plus SINGLE_TOP brings an existing instance of the target to the top, dropping
		// the screens above it such as the login pages, and hands it this intent instead of
		// creating another copy; from_login_success marks the intent.
		Intent targetActivity = new Intent(context, LoginActivity.targetClass);
		targetActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		targetActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		targetActivity.putExtra("from_login_success", true);
		context.startActivity(targetActivity);
		if(LoginActivity.loginFrom != UserApi.RequestLoginFrom.checkout){//非购物车发起的登陆需要展示注册成功界面
			// Started after the target so it appears on top of the returned-to screen; the dialog
			// message is attached only when registerInfo is given.
			Intent intent = new Intent(context, LoginSuccessActivity.class);
			if(registerInfo != null){
				intent.putExtra("dialogMessage", registerInfo.newUserDialogMessage);
			}
			context.startActivity(intent);
		}
		// The LoginEvent is posted on the default EventBus after both starts, so every subscriber
		// learns of the login whichever screen ends up shown.
		LoginEvent loginEvent = new LoginEvent();
		EventBus.getDefault().post(loginEvent);
	}

	public static void openBindAccount(Context context, ThreeLoginParameters params){
		// The third-party login parameters are passed as one Serializable in a Bundle.
		Intent intent = new Intent(context, BindAccountActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ThreeLoginParameters", params);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 绑定并登陆，老用户
	 * @param context
	 * @param params 登录的参数
	 * @param mobile 绑定的手机号
	 */
	public static void openBindOldAccount(Context context, ThreeLoginParameters params, String mobile){
		// The mobile number is stored as mobileNub, next to the same parameters that
		// openBindNewAccount sends.
		Intent intent = new Intent(context, BindOldAccountActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mobileNub", mobile);
		bundle.putSerializable("ThreeLoginParameters", params);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void openPublishReputation(Context context, TrialItem item) {
		Intent intent = new Intent(context, PublishReputationActivity.class); // 提交评测
		intent.putExtra("trial_item", item);
		// Trial path: product type 1 and empty item id, size and code, whereas
		// openPublishReputationByItem sends real item fields and neither a trial item nor a
		// product type.
		intent.putExtra("product_type", 1);
		intent.putExtra("item_id", "");
		intent.putExtra("item_size", "");
		intent.putExtra("code_number", "");
		context.startActivity(intent);
	}

	public static void openOrderList(Context context, ProductOrderListInfoFragment.OrderListTypeStatus orderStatus, String orderType) {
		// The status enum is stored as a Serializable next to the order type string.
		Intent intent = new Intent(context, OrderListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderStatus", orderStatus);
		bundle.putString("orderType", orderType);
		intent.putExtras(bundle);
		// NEW_TASK with CLEAR_TOP lets callers without an Activity start it and removes any
		// screens above an existing order list.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void openReturnList(Context context, ReturnListActivity.AllReturnTab allOrder) {
		Intent intent = new Intent(context, ReturnListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("return_tab", allOrder);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void openCollect(Context context, CollectActivity.CollectType type) {
		Intent intent = new Intent(context, CollectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("group", type);
		bundle.putInt("type", 1);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void openSimilarGoods(Context context, SimilarProductInfo productInfo) {
		Intent intent = new Intent(context, SimilarGoodsActivity.class);
		intent.putExtra("product", productInfo);
		context.startActivity(intent);
	}

	public static void openServiceOrderList(Context context, ServiceOrderListInfoFragment.ServiceOrderListTypeStatus orderStatus) {
		// Shares OrderListActivity with openOrderList, but sends its status under
		// serviceOrderStatus and fixes orderType to "1"; the flags are the same.
		Intent intent = new Intent(context, OrderListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("serviceOrderStatus", orderStatus);
		bundle.putString("orderType", "1");
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void openProductDetailById(Context context, String productId) {
		// No product type, so the detail screen gets only the id.
		openAllProductDetail(context, productId, (ProductApi.ProductType) null);
	}

	public static void openReputationList(Context context, String id, int position) {
		// No tag filter.
		openReputationListWithTag(context, id, null, position);
	}

	public static void openAllProductDetail(Context context, String productId, ProductApi.ProductType productType) {
		Intent intent = new Intent(context, AllProductDetailActivity.class);
		intent.putExtra("id", productId);
		// productType is added only when non-null, so callers without one send just the id.
		if (productType != null) {
			intent.putExtra("productType", productType);
		}
		context.startActivity(intent);
	}

	public static void openProductDetail(Context context, String productId, ProductApi.ProductType productType, MYProductTypeUrlInfo typeInfo) {
		// Like openAllProductDetail but on the product detail screen, and with optional sale info.
		Intent intent = new Intent(context, ProductDetailActivity.class);
		intent.putExtra("id", productId);
		if (productType != null) {
			intent.putExtra("productType", productType);
		}
		// The type and sale URL are copied from typeInfo only when it is given.
		if (typeInfo != null) {
			intent.putExtra("itemType", typeInfo.type);
			intent.putExtra("itemSaleUrl", typeInfo.url);
		}
		context.startActivity(intent);
		// No transition animation when started from an Activity; other contexts keep the default.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.none, R.anim.none);
		}
	}

	public static void startServiceBrandDetail(Context context, String brandId, MYCity city){
		// The brand id and the city object are both passed through.
		Intent intent = new Intent(context, ServiceBrandDetailActivity.class);
		intent.putExtra("brandId", brandId);
		intent.putExtra("city", city);
		context.startActivity(intent);
	}

	public static void openToppickProductDetail(Context context, String id, MYProductTypeUrlInfo typeInfo) {
		// Same optional typeInfo handling and animation as openProductDetail, but on the top-pick
		// screen.
		Intent intent = new Intent(context, ToppickProductDetailActivity.class);
		intent.putExtra("id", id);
		if (typeInfo != null) {
			intent.putExtra("itemType", typeInfo.type);
			intent.putExtra("itemSaleUrl", typeInfo.url);
		}
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.none, R.anim.none);
		}
	}

	public static void openBrandDetail(Context context, String title, String id){
		// A null or empty id does nothing. is_bonded is always the text "0" on this path, whereas
		// openHomeSearchProduct passes its bonded flag as an int.
		if (!TextUtils.isEmpty(id)) {
			Intent intent = new Intent(context, BrandDetailActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("name", title);
			intent.putExtra("is_bonded", "0");
			context.startActivity(intent);
		}
	}

	public static void openReputationListWithTag(Context context, String id, String tagId, int position) {
		// tagId may be null, which is what openReputationList and openReputationListForProduct
		// pass.
		Intent intent = new Intent(context, ReputationListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("tagId", tagId);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	public static void openLogistics(Context context, String code, String sheetCode, MYExpress_info expressInfo) {
		Intent intent = new Intent(context, LogisticsActivity.class);
		// CODE is added only for a non-empty code.
		if (code != null && !code.isEmpty()) {
			intent.putExtra("CODE", code);
		}
		// The express info goes in through its own Bundle only when present.
		if (expressInfo != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("express_info", expressInfo);
			intent.putExtras(bundle);
		}
		// sheet_code is always put, even as null.
		intent.putExtra("sheet_code", sheetCode);
		context.startActivity(intent);
	}

	public static void openActivityProductList(Context context, String activityId, String activeName, String categoryName){
		// isFromCoupon is false on this path, and the category is added only when non-empty.
		Intent intent = new Intent(context, ActivityProductListActivity.class);
		intent.putExtra("activityId", activityId);
		intent.putExtra("activityName", activeName);
		intent.putExtra("isFromCoupon", false);
		if (!TextUtils.isEmpty(categoryName)) {
			intent.putExtra("categoryString", categoryName);
		}
		context.startActivity(intent);
	}

	public static void openStoreCategoryProduct(Context context, String storeId, String storeCategoryId, String categoryName, String selectType){
		Intent intent = new Intent(context, StoreCategoryProductActivity.class);
		intent.putExtra("storeId", storeId);
		// categoryId is put explicitly as null; the cast selects the String overload.
		intent.putExtra("categoryId", (String)null);
		intent.putExtra("storeCategoryId", storeCategoryId);
		intent.putExtra("categoryName", categoryName);
		intent.putExtra("selectType", selectType);
		context.startActivity(intent);
	}

	public static void openActivityProductListFromCoupon(Context context, String activityId, String activityName, String couponPatchCode, boolean isFromCoupon){
		// couponPatchCode is added only when non-empty, so openActivityProductListByName, which
		// passes null, sends none.
		Intent intent = new Intent(context, ActivityProductListActivity.class);
		intent.putExtra("activityId", activityId);
		intent.putExtra("activityName", activityName);
		intent.putExtra("isFromCoupon", isFromCoupon);
		if(!TextUtils.isEmpty(couponPatchCode)) intent.putExtra("couponPatchCode", couponPatchCode);
		context.startActivity(intent);
	}

	public static void openSubjectDetail(Context context, String subjectId, boolean showShareDialog) {
		// The share dialog flag goes along with the subject id.
		Intent intent = new Intent(context, SubjectDetailActivity.class);
		intent.putExtra("subjectId", subjectId);
		intent.putExtra("showShareDialog", showShareDialog);
		context.startActivity(intent);
	}

	public static void openLabelPublish(Context context, ArrayList<MYLabel> labels){
		// Publishes a post, not a live, with the given labels; the empty active id means no
		// activeId extra is added.
		startPublish(context, labels, "", false);
	}

	public static void openImagePreview(Context context, ArrayList<? extends MYData> pathList, int currentIndex, ImagePreviewActivity.PreviewType previewType){
		// Background 0 here means none, and openImagePreviewWithBackground adds the indicator.
		openImagePreviewWithBackground(context, pathList, currentIndex, previewType, 0);
	}

	public static void openImagePreviewWithBackground(Context context, ArrayList<? extends MYData> pathList, int currentIndex, ImagePreviewActivity.PreviewType previewType, int previewBgColor){
		// Indicator shown by default.
		openImagePreviewFull(context, pathList, currentIndex, previewType, previewBgColor, true);
	}

	public static void openImagePreviewFull(Context context, ArrayList<? extends MYData> pathList, int currentIndex, ImagePreviewActivity.PreviewType previewType, int previewBgColor, boolean showIndicator){
		Intent intent = new Intent(context, ImagePreviewActivity.class);
		// pathList is added only when non-null.
		if(pathList != null){
			intent.putExtra("mediaPathList", pathList);
		}
		intent.putExtra("current", currentIndex);
		intent.putExtra("PreviewType", previewType);
		// 0 means no background extra; since 0 is also the ARGB value of fully transparent black,
		// that color can't be passed through this method.
		if(previewBgColor != 0){
			intent.putExtra("PreviewBgColor", previewBgColor);
		}
		intent.putExtra("showIndicator", showIndicator);
		// From an Activity the preview is started for result 10020; from another Context it is a
		// plain start with no result.
		if(context instanceof Activity){
			Activity activity = (Activity)context;
			activity.startActivityForResult(intent, 10020);
		}else{
			context.startActivity(intent);
		}
	}

	/**
	 * 发帖、发直播
	 * @param context
	 * @param labels
	 * @param activeId
	 */
	public static void openLabelPublishWithActive(Context context, ArrayList<MYLabel> labels, String activeId){
		// Post publish with an active id; labels are added only when non-empty.
		startPublish(context, labels, activeId, false);
	}

	private static void startPublish(Context context, ArrayList<MYLabel> labels, String activeId, boolean isLive){
		Intent intent = new Intent();
		// Labels are sent only for a non-empty list, and activeId only for non-empty text, so null
		// and empty inputs look the same to the target.
		if(labels != null && !labels.isEmpty()){
			intent.putExtra("Labels", labels);
		}
		if (!TextUtils.isEmpty(activeId)) {
			intent.putExtra("activeId", activeId);
		}
		// isLive alone picks the target class; the extras are the same for both targets.
		if(isLive){
			intent.setClass(context, LiveActivity.class);
		}else {
			intent.setClass(context, PublishActivity.class);
		}
		context.startActivity(intent);
	}

	public static void openPublishOrLive(Context context, boolean isLive){
		// No labels and no active; only the live flag varies.
		startPublish(context, null, "", isLive);
	}

	private static void startCertify(Context context, boolean needPhoto, boolean showPhoto){
		// Callers pick the pair: openCertifyPhotoOption sends (needPhoto, false) and toIdVerify
		// sends (false, true).
		Intent intent = new Intent(context, CertifyActivity.class);
		intent.putExtra("need_photo", needPhoto);
		intent.putExtra("show_photo", showPhoto);
		context.startActivity(intent);
	}

	public static void openCityListForResult(Fragment fragment, MYCity city) {
		// Started from the fragment, so the result goes to the fragment's onActivityResult under
		// request code 0; city must be non-null since its name is read.
		Intent intent = new Intent(fragment.getActivity(), CityListActivity.class);
		intent.putExtra("city_name", city.name);
		fragment.startActivityForResult(intent, 0);
	}

	public static void openAddressUpdateOfOrder(Fragment fragment, String parentOrderId, OrderAddressModel address) {
		// Also started from the fragment, answering under REQUEST_ADDRESS_UPDATE_ORDER.
		Intent intent = new Intent(fragment.getActivity(), AddressUpdateOfOrderListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ADDRESS", address);
		bundle.putString("parentOrderId", parentOrderId);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, REQUEST_ADDRESS_UPDATE_ORDER);
	}

	public static void openGrowthAddRecordWithSize(BabyInfo info, int babyCount, Context context) {
		// No step display, plus the baby count under size.
		Intent intent = new Intent(context, YuerGrowthAddRecordInfoActivity.class);
		intent.putExtra("baby_info", info);
		intent.putExtra("show_step", false);
		intent.putExtra("size",babyCount);
		context.startActivity(intent);
	}

	public static void openGrowthAddRecord(BabyInfo babyInfo, Context context) {
		// The only growth-record entry with show_step true.
		Intent intent = new Intent(context, YuerGrowthAddRecordInfoActivity.class);
		intent.putExtra("baby_info", babyInfo);
		intent.putExtra("show_step", true);
		context.startActivity(intent);
	}

	public static void openGrowthAddRecordEdit(BabyInfo babyInfo, BabyRecord babyRecord, Context context) {
		// Edit mode: the existing record goes under baby_record and steps are hidden.
		Intent intent = new Intent(context, YuerGrowthAddRecordInfoActivity.class);
		intent.putExtra("baby_info", babyInfo);
		intent.putExtra("show_step", false);
		intent.putExtra("baby_record",babyRecord);
		context.startActivity(intent);
	}

	public static void openHomeSearchProduct(String title, String id, String type, int isBonded, Context context) {
		// isBonded is an int on this screen.
		Intent intent = new Intent(context, HomeSearchProductActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		intent.putExtra("isBonded", isBonded);
		context.startActivity(intent);
	}

	public static void openCustomLabelForResult(Activity activity) {
		// Result under REQUEST_CUSTOM_LABEL, opened with no transition animation.
		activity.startActivityForResult(new Intent(activity, CustomLabelActivity.class), REQUEST_CUSTOM_LABEL);
		activity.overridePendingTransition(R.anim.none, R.anim.none);
	}

	public static void openNewsEnter(Activity activity, int selectedTab){
		// Only values above 2 throw IllegalArgumentException, so the -1 from openNewsEnterDefault
		// passes.
		if(selectedTab > 2){
			throw new IllegalArgumentException("Argument 'selectedTab' should be less 2");
		}
		activity.startActivity(new Intent(activity, NewsEnterActivity.class));
	}

	/**
	 * 输入验证码页，从登录页
	 * @param activity
	 * @param mobile
	 */
	public static void openInputVerify(Activity activity, String mobile){
		// Plain start; the verify screen returns no result.
		Intent intent = new Intent(activity, InputVerifyActivity.class);
		intent.putExtra("moblieNub", mobile);
		activity.startActivity(intent);
	}

	public static void openHome(Context context){
		// -1 for both the tab and sub tab.
		openHomeTabWithSub(context, -1, -1);
	}

	public static void openCoupon(Context context, int type) {
		// The coupon type is passed as an int.
		Intent intent = new Intent(context, CouponActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	/**
	 * 登录页
	 * @param context
	 * @param loginFrom
	 */
	private static void openLogin(Context context, UserApi.RequestLoginFrom loginFrom) {
		Intent intent = new Intent(context, LoginActivity.class);
		// NEW_TASK, SINGLE_TOP and CLEAR_TOP together let any Context start login and reuse an
		// existing login screen instead of stacking another.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Records the caller so openLoginSuccessPage can return there; a non-Activity context has
		// no screen to return to, so LoginActivity itself is recorded. It is set before
		// startActivity so it is already in place when the login screen runs.
		LoginActivity.targetClass = context instanceof Activity ? context.getClass() : LoginActivity.class;
		// loginFrom is added only when non-null; the aliases that pass null send none.
		if (loginFrom != null) {
			intent.putExtra("loginFrom", loginFrom);
		}
		context.startActivity(intent);
	}

	/**
	 * 绑定并登陆，新用户
	 * @param context
	 * @param params
	 */
	public static void openBindNewAccount(Context context, ThreeLoginParameters params){
		// Same parameter Bundle as openBindAccount, on the new-account screen.
		Intent intent = new Intent(context, BindNewAccountActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ThreeLoginParameters", params);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void openTrialApply(Context context, TrialItem trialItem){
		// The whole TrialItem goes under trial_item.
		Intent intent = new Intent(context, TrialApplyForProbationActivity.class);//申请试用
		intent.putExtra("trial_item", trialItem);
		context.startActivity(intent);
	}

	public static void openBrandDetailByName(Context context, String id) {
		// Passes a null title, so only the id reaches the brand screen.
		openBrandDetail(context, (String)null, id);
	}

	public static void startBrandCategoryDetail(Context context, String promotionId, int type) {
		// The promotion id and the int type are passed as given.
		Intent intent = new Intent(context, SecondKillBrandCategoryDetailActivity.class);
		intent.putExtra("promotion_id", promotionId);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	/**
	 * 普通链接跳转
	 * @param context
	 * @param url
	 * @param title
	 */
	public static void openWebView(Context context, String url, String title) {
		Intent intent = new Intent(context, MYWebViewActivity.class);
		// title may be null, as with openWebViewUrl and openUrl.
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		// NEW_TASK allows starting from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openCardDetailsByRefer(Context context, String subjectId, String referSubjectId, String channelId){
		// Type 1 and no title, unlike the subject-based openCardDetailsWithChannel, which sends
		// type 0.
		Intent intent = new Intent(context, CardDetailsActivity.class);
		intent.putExtra("subjectId", subjectId);
		intent.putExtra("referSubjectId", referSubjectId);
		intent.putExtra("channelId", channelId);
		intent.putExtra("type", 1);
		context.startActivity(intent);
	}

	public static void openGrouponDetail(Context context, String grouponId, boolean isShowShare) {
		// The share flag goes along with the groupon id.
		Intent intent = new Intent(context, GrouponDetailActivity.class);
		intent.putExtra("grouponId", grouponId);
		intent.putExtra("isShowShare", isShowShare);
		context.startActivity(intent);
	}

	public static void openCertifyPhotoOption(Context context, boolean needPhoto) {
		// Photo page not shown on this path.
		startCertify(context, needPhoto, false);
	}

	public static void openGrowthAddRecordBorn(BabyInfo info, int babyCount, Context context) {
		// The birth variant: no steps, isBorn true and the baby count.
		Intent intent = new Intent(context, YuerGrowthAddRecordInfoActivity.class);
		intent.putExtra("baby_info", info);
		intent.putExtra("show_step", false);
		intent.putExtra("isBorn",true);
		intent.putExtra("size",babyCount);
		context.startActivity(intent);
	}

	public static void openRegisterPage(Activity activity){
		// Reuses LoginActivity with RESIGTER set to 2 and starts it for REQUEST_LOGIN without the
		// flags openLogin adds; the activity class is recorded as the return target before the
		// start.
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("RESIGTER", 2);
		LoginActivity.targetClass = activity.getClass();
		activity.startActivityForResult(intent, REQUEST_LOGIN);
	}

	/**
	 * 发票填写
	 * @param activity
	 * @param invoiceHead 抬头
	 */
	public static void openInvoiceInput(Activity activity, String invoiceHead){
		// The invoice title goes under invoiceTitle; the input comes back under
		// REQUEST_INVOICE_INPUT.
		Intent intent = new Intent(activity,InvoiceInputActivity.class);
		intent.putExtra("invoiceTitle", invoiceHead);
		activity.startActivityForResult(intent, REQUEST_INVOICE_INPUT);
	}

	public static void startLoginActivity(Context context) {
		// Login with no source.
		openLogin(context, (UserApi.RequestLoginFrom) null);
	}

	public static void openMemberInstruction(Context context, int type) {
		// The type int is passed as given.
		Intent intent = new Intent(context, MemberInstructionActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	public static void openWebViewUrl(Context context, String url) {
		// No title.
		openWebView(context, url, null);
	}

	public static void openOrderIncomeDetail(Context context, String orderId, int type) {
		// Both the order id and the type are sent.
		Intent intent = new Intent(context, OrderIncomeDetailActivity.class);
		intent.putExtra("order_id", orderId);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	public static void openOutletProducts(Context context, String id, String title){
		// The id and title are passed as given.
		Intent intent = new Intent(context, OutletProductsActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	public static void openPublishReputationByItem(Context context, String itemId, String itemSize, String codeNumber) {
		// Item path, without the trial item or product type sent by openPublishReputation.
		Intent intent = new Intent(context, PublishReputationActivity.class); // 提交评测
		intent.putExtra("item_id", itemId);
		intent.putExtra("item_size", itemSize);
		intent.putExtra("code_number", codeNumber);
		context.startActivity(intent);
	}

	public static void openResetPassword(Activity activity) {
		// Plain start.
		activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
	}

	public static void openReturnProgress(Activity activity, String id){
		// returnOrOrder is fixed to 0 on this path; the class is set after the extras, which
		// doesn't change what is sent.
		Intent intent = new Intent();
		intent.putExtra("id", id);
		intent.putExtra("returnOrOrder", 0);
		intent.setClass(activity, ReturnProgressActivity.class);
		activity.startActivity(intent);
	}

	public static void openLoginSuccessDefault(Context context) {
		// No register info, so no dialog message.
		openLoginSuccessPage(context, (RegisterInfo) null);
	}

	public static void openChatSend(Context context, int tabIndex) {
		// The tab goes under tab.index, and NEW_TASK allows any Context.
		Intent intent = new Intent(context, ChatSendActivity.class);
		intent.putExtra("tab.index", tabIndex);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * http链接在内置网页打开，其余链接交给系统处理
	 * @param context
	 * @param url
	 */
	public static void openUrl(Context context, String url) {
		try {
			// Surrounding spaces are dropped first; a null URL stays null and, like an empty one,
			// returns at the next check.
			url = url == null ? null : url.trim();
			if (TextUtils.isEmpty(url)) {
				return;
			}
			// Any URL beginning with http, which covers https, opens in the in-app web view with
			// no title.
			if (url.startsWith("http")) {
				openWebView(context, url, null);
				return;
			}
			// A login-scheme URL from an Activity records that activity as the screen to return
			// to, as openLogin does, before the system resolves the link.
			if (url.startsWith("miyabaobei://login") && context instanceof Activity) {
				LoginActivity.targetClass = context.getClass();
			}
			// Every other scheme goes to whatever handles the URI; NEW_TASK allows a non-Activity
			// context.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			// Any failure, such as ActivityNotFoundException when nothing matches the scheme, is
			// swallowed. A toast asking for a newer version appears only when the URL has a scheme
			// separator, so a value without :// fails silently.
			if (url != null && url.contains("://")) {
				AppUtils.showToast("十分抱歉，需要您下载新版本");
			}
		}
	}

	public static void openSupportGroupon(Context context, String id, int tab) {
		// The id and tab are passed unchanged; openSupportGrouponDefault fixes both.
		Intent intent = new Intent(context, SupportGrouponActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("tab", tab);
		context.startActivity(intent);
	}

	public static void openActivityProductListByName(Context context, String activityId, String activeName){
		// No coupon code, and isFromCoupon false.
		openActivityProductListFromCoupon(context, activityId, activeName, null, false);
	}

	public static void openToppickReportCreate(Context context, String orderId, String productId, String productSize) {
		// The order id, product id and size go under their own keys.
		Intent intent = new Intent(context, ToppickReportCreateActivity.class);
		intent.putExtra("order_id", orderId);
		intent.putExtra("product_id", productId);
		intent.putExtra("product_size", productSize);
		context.startActivity(intent);
	}

	public static void openNewsEnterDefault(Activity activity){
		// -1 passes the tab check.
		openNewsEnter(activity, -1);
	}

	public static void openPlusMaterialPublish(Activity activity, String productId) {
		Intent intent = new Intent(activity, PlusMaterialPublishActivity.class);
		// productID is added only when non-empty; the result comes back under
		// REQUEST_PLUS_MATERIAL_PUBLISH.
		if (!TextUtils.isEmpty(productId)) {
			intent.putExtra("productID", productId);
		}
		activity.startActivityForResult(intent, REQUEST_PLUS_MATERIAL_PUBLISH);
	}

	public static void openQuickLogin(Context context) {
		// Plain start of quick login, which sets no return target.
		context.startActivity(new Intent(context, QuickLoginActivity.class));
	}

	/**
	 * 订单详情
	 * @param context
	 * @param orderCode
	 */
	public static void openOrderDetail(Context context, String orderCode) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		// fromPaySuccessActivity is false on this path.
		intent.putExtra("fromPaySuccessActivity", false);
		intent.putExtra("CODE", orderCode);
		context.startActivity(intent);
	}

	public static void openServiceBranchShopList(Context context, String skuId, String title) {
		// The SKU id and title are passed as given.
		Intent intent = new Intent(context, ServiceBranchShopListActivity.class);
		intent.putExtra("skuId", skuId);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	public static void openBrowserHistory(Activity activity) {
		// Plain start.
		activity.startActivity(new Intent(activity, ProductBrowserHistoryActivity.class));
	}

	public static void openSettingDueDate(Activity activity, String dueDate) {
		Intent intent = new Intent(activity,SettingDueDateActivity.class);
		// due_date is added only when non-empty, so openSettingDueDateDefault, which passes "",
		// sends none; the result comes back under 10029.
		if(!TextUtils.isEmpty(dueDate)){
			intent.putExtra("due_date", dueDate);
		}
		activity.startActivityForResult(intent, 10029);
	}

	public static void openLoginPage(Context context) {
		// No login source.
		openLogin(context, (UserApi.RequestLoginFrom) null);
	}

	public static void openServiceOrderDetail(Context context, String orderCode) {
		// The order code goes under orderCode, the same key the service refund screen uses.
		Intent intent = new Intent(context, ServiceOrderDetailActivity.class);
		intent.putExtra("orderCode", orderCode);
		context.startActivity(intent);
	}

	public static void openHeadlineSpecialSubjectList(Context context, String specialSubjectId, String channelID) {
		// The special subject id and channel id are passed as given.
		Intent intent = new Intent(context, HeadlineSpecialSubjectListActivity.class);
		intent.putExtra("special_subject_id", specialSubjectId);
		intent.putExtra("channelId", channelID);
		context.startActivity(intent);
	}

	public static void openSetting(Activity activity) {
		// Plain start.
		activity.startActivity(new Intent(activity, SettingActivity.class));
	}

	/**
	 * 设置 - 绑定手机号
	 * @param context
	 */
	public static void openBindMobileForResult(Context context){
		// The context is cast to Activity for the result, so it must be an Activity or a
		// ClassCastException is thrown; the result comes back under REQUEST_BIND_MOBILE.
		Intent intent = new Intent(context,BindMobileActivity.class);
		((Activity) context).startActivityForResult(intent, REQUEST_BIND_MOBILE);
	}

	public static void openServiceOrderApplyReturn(Context context, String orderCode) {
		// Keyed by orderCode, as in openServiceOrderDetail.
		Intent intent = new Intent(context, ServiceOrderApplyReturnActivity.class);
		intent.putExtra("orderCode", orderCode);
		context.startActivity(intent);
	}

	public static void openTopList(Context context, String id, String type) {
		// The id and type strings are passed unchanged.
		Intent intent = new Intent(context, TopListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	/**
	 * 打开应用市场中本应用的详情页
	 * @param activity
	 */
	public static void openMarketDetails(Activity activity) {
		try {
			// A market: URI built from this app's package name; with no store app the exception is
			// only printed.
			String url = "market://details?id=" + activity.getPackageName();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void toIdVerify(Context context) {
		// Shows the photo step without requiring it.
		startCertify(context, false, true);
	}

	/**
	 * 设置 -- 更改手机
	 * @param context
	 */
	public static void toBoundMobile(Context context, String mobile){
		// The current mobile goes under mobile.
		Intent intent = new Intent(context,ModifyBindMobileActivity.class);
		intent.putExtra("mobile", mobile);
		context.startActivity(intent);
	}

	public static void openSecondKillList(Context context, String promotionId, String itemId) {
		// Item and promotion ids are passed unchanged, nulls included.
		Intent intent = new Intent(context, SecondKillListActivity.class);
		intent.putExtra("item_id", itemId);
		intent.putExtra("promotion_id", promotionId);
		context.startActivity(intent);
	}

	/**
	 * 开票说明
	 * @param activity
	 */
	public static void openInvoiceDescription(Activity activity){
		// Plain start.
		activity.startActivity(new Intent(activity,InvoiceDescriptionActivity.class));
	}

	public static void openModifyPersonInfo(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, ModifyPersonInfoActivity.class));
	}

	public static void openFansFollowAsFans(Context context, String userId) {
		// isFans 1 lists fans, while openFansFollowAsFollowers sends 0 for the same screen.
		Intent intent = new Intent(context, FansFollowActivity.class);
		intent.putExtra("isFans", 1);
		intent.putExtra("user_id", userId);
		context.startActivity(intent);
	}

	public static void openGrouponCategory(Context context, String cid, String categoryName) {
		// The category id and name go under groupon_category_id and groupon_category_name.
		Intent intent = new Intent(context, GrouponCategoryActivity.class);
		intent.putExtra("groupon_category_id", cid);
		intent.putExtra("groupon_category_name", categoryName);
		context.startActivity(intent);
	}

	public static void openCollectList(Activity activity) {
		// No group or type extras, unlike openCollect.
		activity.startActivity(new Intent(activity, CollectActivity.class));
	}

	/**
	 * 推荐应用
	 * @param context
	 */
	public static void toRecommendAppList(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, RecommendAppListActivity.class));
	}

	public static void openFansFollowAsFollowers(Context context, String userId) {
		// isFans 0 lists the follows of the given user.
		Intent intent = new Intent(context, FansFollowActivity.class);
		intent.putExtra("isFans", 0);
		intent.putExtra("user_id", userId);
		context.startActivity(intent);
	}

	public static void openGrouponOperationColumn(Context context, String id, String title) {
		// The id and title are passed as given.
		Intent intent = new Intent(context, GrouponOperationColumnActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	public static void toVersionUpdate(Activity activity) {
		// Plain start.
		activity.startActivity(new Intent(activity, VersionUpdateActivity.class));
	}

	public static void openSalesReturnAutoList(Context context) {
		// No extras.
		Intent intent = new Intent();
		intent.setClass(context, SalesReturnAutoListActivity.class);
		context.startActivity(intent);
	}

	public static void openFreeBuyRule(Context context, String id) {
		// The rule id goes under id.
		Intent intent = new Intent(context, FreeBuyRuleActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	public static void openPlusTopList(Context context, String id, String title) {
		// The id and title are passed as given.
		Intent intent = new Intent(context, PlusTopListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	/**
	 * 结算页-使用红包列表
	 * @param activity
	 */
	public static void startUseRedBag(Activity activity) {
		// The result comes back under REQUEST_USE_RED_BAG; no extras are sent.
		Intent intent = new Intent();
		intent.setClass(activity, UseRedBagActivity.class);
		activity.startActivityForResult(intent, REQUEST_USE_RED_BAG);
	}

	/**
	 * 我的红包
	 * @param context
	 */
	public static void openRedBag(Context context){
		// Plain start.
		context.startActivity(new Intent(context, RedBagActivity.class));
	}

	/**
	 * 红包详情
	 * @param context
	 */
	public static void openRedBagInfo(Context context, String id){
		// The red bag id goes under redBagId.
		Intent intent = new Intent();
		intent.setClass(context, RedBagInfoActivty.class);
		intent.putExtra("redBagId", id);
		context.startActivity(intent);
	}

	public static void openApplyCashSuccess(Context context, String arrivalCash, String tax) {
		// The amount and tax are passed as text.
		Intent intent = new Intent(context, ApplyCashSuccessActivity.class);
		intent.putExtra("arrival_cash", arrivalCash);
		intent.putExtra("tax", tax);
		context.startActivity(intent);
	}

	// 扫描条形码
	public static void openScanCodeForResult(Activity activity) {
		// Result under REQUEST_SCAN_CODE.
		activity.startActivityForResult(new Intent(activity, ScanCodeActivity.class), REQUEST_SCAN_CODE);
	}

	/**
	 * 余额详情
	 */
	public static void openBalance(Context context){
		// Plain start.
		context.startActivity(new Intent(context, UserBalanceActivity.class));
	}

	public static void openRefundProgress(Context context, String orderId) {
		// Keyed by lowercase orderid.
		Intent intent = new Intent(context, RefundProgressActivity.class);
		intent.putExtra("orderid", orderId);
		context.startActivity(intent);
	}

	public static void openClearHappySubjectList(Context context, String issueDate, String background) {
		// The issue date and background go as text.
		Intent intent = new Intent(context, ClearHappySubjectListActivity.class);
		intent.putExtra("issue_date", issueDate);
		intent.putExtra("background", background);
		context.startActivity(intent);
	}

	public static void openSettingDueDateDefault(Activity activity) {
		// The empty due date means no due_date extra.
		openSettingDueDate(activity, "");
	}

	public static void startMyActcuteActivity(Context context){
		// Plain start.
		context.startActivity(new Intent(context, ActcuteMyPlayCuteActivity.class));
	}

	public static void openTopic(Context context, String id) {
		// The topic id goes under id.
		Intent intent = new Intent(context, TopicActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	public static void openMember(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, MemberActivity.class));
	}

	public static void openServiceProductInfo(Context context, String serviceProductId) {
		// Keyed by serviceProductId.
		Intent intent = new Intent(context, ServiceProductInfoActivity.class);
		intent.putExtra("serviceProductId", serviceProductId);
		context.startActivity(intent);
	}

	public static void openMemberMiBeanCouponExchange(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, MemberMiBeanCouponExchangeActivity.class));
	}

	public static void openShopMain(Context context, String shopId) {
		// The shop id goes under shopId.
		Intent intent = new Intent(context, ShopMainActivity.class);
		intent.putExtra("shopId", shopId);
		context.startActivity(intent);
	}

	public static void openMemberMibeanGoods(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, MemberMibeanGoodsActivity.class));
	}

	public static void openServerRepair(Context context, String image) {
		// NEW_TASK allows any Context, while BROUGHT_TO_FRONT and CLEAR_TOP reuse an existing
		// repair screen and drop the screens above it.
		Intent intent = new Intent(context, ServerRepairActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("image", image);
		context.startActivity(intent);
	}

	public static void openMemberMiBeanCoupon(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, MemberMiBeanCouponActivity.class));
	}

	public static void openGlobalMask(Context context, String alert) {
		// NEW_TASK with CLEAR_TOP lets any Context show the mask and clears the screens above an
		// existing one.
		Intent intent = new Intent(context, GlobalMaskActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("alert", alert);
		context.startActivity(intent);
	}

	public static void openHeadLineSubscribe(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, HeadLineSubscribeActivity.class));
	}

	public static void openOrderShare(Context context, String superiorCode) {
		// The code goes under superior_code, the same field openPay checks.
		Intent intent = new Intent(context, ShareRedPacketActivity.class);
		intent.putExtra("superior_code", superiorCode);
		context.startActivity(intent);
	}

	/**
	 * 订单搜索页
	 * @param context
	 */
	public static void openOrderSearch(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, OrderSearchActivity.class));
	}

	public static void openStoreMain(Context context, String storeId) {
		// The store id goes under storeId.
		Intent intent = new Intent(context, StoreMainActivity.class);
		intent.putExtra("storeId", storeId);
		context.startActivity(intent);
	}

	/**
	 * 系统设置中本应用的详情页
	 * @param context
	 */
	public static void openAppSettings(Context context) {
		// The action string and a package: URI with this app's name open the system settings page
		// for this app.
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		context.startActivity(intent);
	}

	public static void openRoom(Context context, String id) {
		// NEW_TASK allows the start from startLiveRoom with any Context.
		Intent intent = new Intent(context, RoomActivity.class);
		intent.putExtra("id", id);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openGroupSearchDefault(Context context) {
		// A null tab, so this still needs an Activity context.
		startSearchActivity(context, null);
	}

	public static void openCardDetailsById(Context context, String subjectId) {
		// Same as startSubjectCardDetails: no refer id or channel.
		openCardDetailsByRefer(context, subjectId, null, null);
	}

	public static void startMyReminder(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, MyReminderSecondKillListActivity.class));
	}

	public static void startSubjectCardDetails(Context context, String subjectId) {
		// Same call as openCardDetailsById.
		openCardDetailsByRefer(context, subjectId, null, null);
	}

	public static void openGrouponOrderList(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, GrouponOrderListActivity.class));
	}

	public static void openReputationListForProduct(Context context, String id) {
		// Position 0 and no tag.
		openReputationListWithTag(context, id, null, 0);
	}

	public static void openGrouponHome(Context context) {
		// Goes through openUrl's scheme branch, so a failure there shows the new-version toast.
		openUrl(context, "miyabaobei://groupon_home");
	}

	public static void openWaitToReputationList(Context context, String orderNumber) {
		// The order number goes under order_number.
		Intent intent = new Intent(context, WaitToReputationListActivity.class);
		intent.putExtra("order_number", orderNumber);
		context.startActivity(intent);
	}

	public static void openFreeProductList(Context context) {
		// Plain start.
		context.startActivity(new Intent(context, FreeProductListActivity.class));
	}

	/**
	 * 订单搜索页 - 带关键字
	 * @param context
	 * @param key
	 */
	public static void openOrderSearchResult(Context context, String key) {
		Intent intent = new Intent(context, OrderSearchResultActivity.class);
		// The keyword goes under search_key_word.
		intent.putExtra("search_key_word", key);
		context.startActivity(intent);
	}

	public static void openProductDetail(Context context, String productId) {
		// Without the type info the detail screen can't ask for the sale info, so the product's
		// type is resolved first, as startAllProductDetail(context, productId) did.
		openAllProductDetail(context, productId, (ProductApi.ProductType) null);
	}

	public static void openUrlOrScheme(Context context, String url) {
		// Alias of openUrl.
		openUrl(context, url);
	}

	public static void openProductOrderList(Context context, ProductOrderListInfoFragment.OrderListTypeStatus orderStatus, String orderType) {
		// Alias of openOrderList.
		openOrderList(context, orderStatus, orderType);
	}

	public static void openLoginWithoutSource(Context context) {
		// Same as openLoginPage.
		openLoginPage(context);
	}

	/**
	 * 跳过绑定登录成功后回到发起登录的页面
	 */
	public static void redirectAfterLogin(Activity activity, Intent intent) {
		// Shows the login success screens first, then finishes the calling activity so it isn't
		// left in the stack.
		openLoginSuccessDefault(activity);
		activity.finish();
	}
}
