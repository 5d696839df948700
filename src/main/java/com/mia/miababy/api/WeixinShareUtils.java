/*
 * Turns app content models into WeChat share requests along three send paths. Web-page links go
 * through shareWebLink and shareWebPage, which check that WeChat is installed and new enough, then
 * load a thumbnail and pass the details to a WeChatWebpageShareCallback. Local image files go
 * through shareImageFile, which sends a WXImageObject with a 150x150 thumbnail, and mini-program
 * cards go through shareMiniProgram. Most public methods only pick the title, description,
 * thumbnail and URL from a model for one of these paths. The product, subject, red-packet and
 * store mini-program poster flows first render a view or load a bitmap, then reach shareImageFile
 * or shareMiniProgram through a callback object. The pre-send checks report failure with a toast
 * and a failed share event for the friends or weixin platform; createTransaction tags requests
 * with the same platform choice.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.mia.commons.App;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.ServiceProductInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.GrouponShareInfo;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.PlusShareInfo;
import com.mia.miababy.model.ShareTransaction;
import com.mia.miababy.module.groupon.GrouponShareImageView;
import com.mia.miababy.module.shop.store.StoreShareImageView;
import com.mia.miababy.module.sns.detail.SubjectShareView;
import com.mia.miababy.module.sns.detail.UrlCallback;
import com.mia.miababy.module.toppick.detail.blocks.ToppickShareInfo;
import com.mia.miababy.module.webview.ShareImageData;
import com.mia.miababy.module.webview.WebViewShareImage;
import com.mia.miababy.module.webview.WebViewShareImageNew;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;

public final class WeixinShareUtils {

	/**
	 * Requires a non-empty first picture before asking ProductApi for a poster.
	 * ProductShareCallback then shares the resulting file to the timeline with an empty
	 * description. A missing picture shows the share-failed toast instead.
	 */
	public static void shareProductDetail(Context context,MYProductDetail productDetail, MYProductDetailSaleInfo saleInfo) {
		if(productDetail != null && productDetail.productDetailInfo != null && !TextUtils.isEmpty(productDetail.productDetailInfo.getFirstPic())) {
			ProductApi.shareProductDetail(context, productDetail, saleInfo, new ProductShareCallback());
		}else{
			AppUtils.showToastRes(R.string.share_fail);
		}
	}

	/**
	 * A null share_info is ignored silently, unlike shareTopPickViaCallback, which shows a toast.
	 */
	public static void shareTopPick(final Context context, final ToppickShareInfo share_info) {
		if (share_info != null) {
			ProductApi.shareToppickProduct(context, share_info, new ToppickShareImageListener());
		}
	}
	
	/**
	 * Renders a share image synchronously through ShareImageApi and shares it to the timeline with
	 * the title as description. A null productInfo passes null item info to createShareImage;
	 * shareContentWithContext uses that path.
	 */
	public static void shareServiceProduct(ServiceProductInfo productInfo, MYShareContent shareInfo, Context context) {
		if (shareInfo == null) {
			return;
		}

		if (productInfo == null) {
			String imagePath = ShareImageApi.createShareImage(null, shareInfo, context);
			shareImageFile(imagePath, shareInfo.title, true);
		} else {
			String imagePath = ShareImageApi.createShareImage(productInfo.virtual_item_info, shareInfo, context);
			shareImageFile(imagePath, shareInfo.title, true);
		}
	}

	/**
	 * A null info shows a failure toast. For the timeline, a poster is rendered only when
	 * item_pic, share_bg_img and share_url are all non-empty; a chat-session share is a web link
	 * with the signed share_url.
	 */
	public static void shareGroupon(final GrouponShareInfo info, final boolean toTimeline) {
		if (info == null) {
			AppUtils.showToast(ResourceUtils.getString(R.string.Weixin_share_fail));
		} else if (toTimeline) {
			if (!TextUtils.isEmpty(info.item_pic) && !TextUtils.isEmpty(info.share_bg_img) && !TextUtils.isEmpty(info.share_url)) {
				GrouponShareImageView view = new GrouponShareImageView(App.getContext());
				view.setShareInfo(info, new GrouponImageListener(toTimeline));
			} else {
				AppUtils.showToast(ResourceUtils.getString(R.string.Weixin_share_fail));
			}
		} else {
			shareWebLink(info.share_title, info.share_description, info.item_pic, SecurityUtils.appendSign(info.share_url), toTimeline);
		}
	}

	public static void shareLabel(MYLabel label, boolean sharingTimeline, MYShareContent shareInfo) {
		if (label == null || null == shareInfo)
			return;

		String title = shareInfo.title;
		String content = shareInfo.content;
		// For the timeline, title and description both carry the content text.
		if (sharingTimeline) {
			title = shareInfo.content;
		}

		// A null or empty URL is replaced with the default site URL, and this change is written
		// back into the caller's shareInfo object.
		if(shareInfo.share_mia_url == null || shareInfo.share_mia_url.equals("")) {
			shareInfo.share_mia_url = AppUtils.getUrlScheme()+"www.shop.example";
		}
		shareWebLink(title, content, shareInfo.image, shareInfo.share_mia_url, sharingTimeline);
	}

	public static void shareOutlet(MYOutlet outlet, final boolean toTimeline) {
		if (outlet == null) {
			return;
		}

		String title;
		String description;
		// The two format resources take the outlet fields in different orders; for the timeline,
		// the same formatted string serves as both title and description.
		if(toTimeline) {
			title = description = ResourceUtils.getFormattedString(R.string.share_special_to_moments, outlet.title, outlet.discount, outlet.discount_desc);
		} else {
			title = ResourceUtils.getFormattedString(R.string.share_special_to_wechat, outlet.discount, outlet.discount_desc, outlet.title);
			description = outlet.getShareDescription();
		}

		shareWebLink(title, description, outlet.getShareImageUrl(), outlet.webUrl, toTimeline);
	}

	/**
	 * Always sent as a web link to a chat session. The title is the brand name followed by the
	 * product name, for example brand "A" and name "B" give "AB"; the brand is dropped when it is
	 * null or has an empty name.
	 */
	public static void shareProduct(final MYProductDetail productDetail) {  // 单品详情页的分享
		if (productDetail == null || productDetail.productDetailInfo == null) {
			return;
		}
		String picUrl = productDetail.productDetailInfo.getFirstPic();
		String wapUrl = productDetail.WapUrl;
		
		String brandName = "";
		if(!TextUtils.isEmpty(productDetail.productDetailInfo.brand != null ? productDetail.productDetailInfo.brand.name : null)) {
            brandName = productDetail.productDetailInfo.brand.name;
        }
        String title = brandName + productDetail.productDetailInfo.name;

		String productInfo = productDetail.productDetailInfo.getShareDescription();
		// The promotion text, when present, is formatted and placed before the product's share
		// description; otherwise the description is the product text alone.
		String promotionDesc = TextUtils.isEmpty(productDetail.getPromotionDesc()) ? "" : ResourceUtils.getFormattedString(R.string.share_prodcut_to_wechat_desc, productDetail.getPromotionDesc());
		String displayText = promotionDesc + productInfo;

        shareWebLink(title, displayText, picUrl, wapUrl, false);
	}

	/**
	 * Sends the content as-is to a chat session, with no field fallbacks.
	 */
	public static void shareContent(final MYShareContent share_info) {
		shareWebLink(share_info.title, share_info.content, share_info.image, share_info.share_mia_url, false);
	}

	public static void shareContentWithContext(final MYShareContent share_info, final Context context) {
		shareServiceProduct(null, share_info, context);
	}
	
	/**
	 * For the timeline, an empty title falls back to the content, and the description is set equal
	 * to the title. For example, title "" and content "X" give "X" for both. A chat-session share
	 * keeps the title and content unchanged.
	 */
	public static void shareContentToPlatform(final MYShareContent share_info, final boolean shareToTimeline) {
		String title = (shareToTimeline && TextUtils.isEmpty(share_info.title)) ? share_info.content : share_info.title;
		String content = shareToTimeline ? title : share_info.content;
		shareWebLink(title,
				content, share_info.image, share_info.share_mia_url, shareToTimeline);
	}
	
	public static void shareInfo(MYShareInfo share_info, final boolean shareToTimeline) {
		if (share_info == null) {
			return;
		}

		// The moments content serves the timeline and the wechat content serves chat sessions; if
		// the chosen one is missing, nothing is shared.
		final MYShareContent shareContent = shareToTimeline ? share_info.getMomentsContent() : share_info.getWechatContent();
		if (shareContent == null) {
			return;
		}
		
		String title = (shareToTimeline && TextUtils.isEmpty(shareContent.title)) ? shareContent.content : shareContent.title;
        String content = shareToTimeline ? title : shareContent.content;
		// The model's own webUrl wins when non-empty; otherwise the content's share_mia_url is
		// used.
		shareWebLink(title,
                content, shareContent.image, TextUtils.isEmpty(share_info.webUrl) ? shareContent.share_mia_url : share_info.webUrl, shareToTimeline);
	}
	
	/**
	 * The thumbnail is the store logo. For the timeline the content text doubles as the title.
	 */
	public static void shareStore(MYStoreInfo store, final boolean shareToTimeline, MYShareContent shareInfo) {
		if (store == null || null == shareInfo){
			return;
		}

		String desc = shareInfo.content;
		String title = shareToTimeline ? desc : shareInfo.title;
		shareWebLink(title, desc, store.logo.getUrl(), shareInfo.share_mia_url, shareToTimeline);
	}
	
	
	/**
	 * The URL and image defaults are written back into shareInfo before any branch uses them.
	 */
	public static void shareSubject(final MYSubject subject, final boolean toTimeline, final MYShareContent shareInfo, final Context context) {
		if (subject == null || shareInfo == null) {
			return;
		}

		String desc = shareInfo.content;
		if (shareInfo.share_mia_url == null || shareInfo.share_mia_url.equals("")) {
			shareInfo.share_mia_url = AppUtils.getUrlScheme() + "www.shop.example";
		}
		if (shareInfo.image == null || shareInfo.image.equals("")) {
			shareInfo.image = AppUtils.getUrlScheme() + "cdn.shop.example/share/default_image.png";
		}

		// A chat-session share is always a web link. A timeline share renders a poster only when
		// the subject has a non-empty image_url or a video cover; otherwise it also falls back to
		// a web link.
		if (!toTimeline) {
			shareWebLink(shareInfo.title, desc, shareInfo.image, shareInfo.share_mia_url, toTimeline);
		} else if ((subject.image_url != null && !subject.image_url.isEmpty())
				|| (subject.video_info != null && subject.video_info.cover_image != null)) {
			if (null != shareInfo && null != subject) {
				final UrlCallback mListener = new SubjectShareCallback(shareInfo);
				String shareUrl = shareInfo.share_mia_url;
				if (shareUrl == null) {
					shareUrl = AppUtils.getUrlScheme() + "www.shop.example";
				}
				// If QR encoding fails, qrCode stays null and the view is still bound with it.
				Bitmap qrCode = null;
				try {
					qrCode = QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(shareUrl));
				} catch (WriterException e) {
					e.printStackTrace();
				}
				// SubjectShareView calls SubjectShareCallback with the rendered file path, which
				// shares it to the timeline.
				SubjectShareView detailView = new SubjectShareView(context);
				detailView.setOnBitmapCreateDoneListener(mListener);
				detailView.bind(subject, shareInfo, qrCode);
			}
		} else {
			shareWebLink(shareInfo.title, desc, shareInfo.image, shareInfo.share_mia_url, toTimeline);
		}
	}
	
	/**
	 * Picks the first share content matching the target: the friends platform for the timeline,
	 * weixin for chat sessions. If there is no match or no list, nothing happens.
	 */
	public static void shareRedBag(MyRedBagShareInfo info, boolean shareToTimeline) {
		if (info == null || info.share_info == null) {
			return;
		}

		MYShareContent share_content = null;
		for(MYShareContent content : info.share_info) {
			if((content.platform == MYShareContent.SharePlatform.friends && shareToTimeline) || (content.platform == MYShareContent.SharePlatform.weixin && !shareToTimeline)) {
				share_content = content;
				break;
			}
		}

		if(share_content == null) {
			return;
		}

		// Unlike shareWebLink, this passes share_id through to shareWebPage along with the red-bag
		// wap URL.
		shareWebPage(info.share_id,share_content.title, share_content.content, share_content.image,info.share_wap_url, shareToTimeline);
	}
	
	public static void sharePlus(PlusShareInfo info, final boolean shareToTimeline) {
		if (info == null) {
			return;
		}

		String shareUrl = info.share_mia_url;
		shareWebLink(info.share_title, info.share_content, info.share_img_url, shareUrl, shareToTimeline);
	}
	/*
	 * 内置浏览器分享
	 */
	public static void shareWebViewImage(ShareImageData data, final boolean shareToTimeline) {
		// Renders a WebViewShareImage from the data and lets WebViewShareImageListener handle the
		// result for the chosen target.
		WebViewShareImage view = new WebViewShareImage(App.getContext());
		view.setShareContent(data, new WebViewShareImageListener(shareToTimeline));
	}

	/**
	 * Sends a mini-program card to a chat session, using a scaled copy of the bitmap as the
	 * thumbnail. Both the input bitmap and the scaled copy are recycled here, so callers must not
	 * use the bitmap afterwards.
	 */
	public static void shareMiniProgram(String title, Bitmap bitmap, String path, String webpageUrl, String userName) {
		final int THUMB_SIZE = 480;

		Matrix matrix = new Matrix();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Scales uniformly to fit a 480-pixel box, enlarging small images too. For example,
		// 1000x800 gives min(0.48, 0.6) = 0.48, so 480x384; 200x100 gives min(2.4, 4.8) = 2.4, so
		// 480x240.
		float scale = Math.min(THUMB_SIZE * 1.0f / width, THUMB_SIZE * 1.0f / height);
		matrix.setScale(scale, scale);

		Bitmap thumbBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		// The background fill puts the light grey colour behind any transparent areas before the
		// thumbnail is compressed.
		byte[] thumbData = BitmapUtils.compressToBytes(fillBackground(thumbBitmap), 32768);

		thumbBitmap.recycle();
		bitmap.recycle();

		WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
		// Both the web fallback URL and the mini-program path are signed before sending.
		miniProgramObject.webpageUrl = SecurityUtils.appendSign(webpageUrl);
		miniProgramObject.userName = userName;
		miniProgramObject.path = SecurityUtils.appendSign(path);

		WXMediaMessage message = new WXMediaMessage(miniProgramObject);
		message.title = title;
		message.description = "";
		message.thumbData = thumbData;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransaction("", false);
		req.message = message;
		// The transaction is built with the timeline flag false, matching the fixed chat-session
		// scene.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		AppInitializer.getWxApi().sendReq(req);
	}

	/**
	 * The QR code image is loaded first; the other values travel with WeChatImageShareCallback.
	 */
	public static void shareStoreImage(String imageLink, String qrCodeUrl, String userName, String path, String webpageUrl) {
		ImageLoader.loadBitmap(qrCodeUrl, new WeChatImageShareCallback(imageLink, userName, path, webpageUrl));
	}
	/**
	 * 小程序分享
	 */
	public static void shareStoreMiniProgram(final String title, final String path, final String webpageUrl, String userName, String imageUrl, String qrCodeUrl) {
		// StoreShareImageView loads the product image and QR code. MiniProgramShareCallback then
		// passes the resulting bitmap to shareMiniProgram or shows a toast on failure.
		StoreShareImageView view = new StoreShareImageView(AppInitializer.getApplication());
		view.load(imageUrl, qrCodeUrl, new MiniProgramShareCallback(title, path, webpageUrl, userName));
	}

	/**
	 * An empty thumbnail URL is replaced with a bundled asset icon. If WeChat is missing or its
	 * supported API level is below the SDK's MIN_SDK_INT, the user gets a toast and a failed share
	 * event for the target platform. Otherwise the thumbnail is loaded and the rest of the share
	 * goes to WeChatWebpageShareCallback.
	 */
	private static void shareWebPage(String shareId, String title, String description, String thumbUrl, String webUrl, boolean timeline) {
		if (TextUtils.isEmpty(thumbUrl)) {
			thumbUrl = "asset://com.mia.miababy/webview_share_icon.png";
		}
		if (!isWeixinAvailable()) {
			AppUtils.showToast(ResourceUtils.getString(R.string.Weixin_not_install_notify));
			EventBusProxy.dispatchShareEvent(null, timeline ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin, false);
		} else if (AppInitializer.getWxApi().getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
			AppUtils.showToast(ResourceUtils.getString(R.string.Weixin_not_support_API));
			EventBusProxy.dispatchShareEvent(null, timeline ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin, false);
		} else {
			ImageLoader.loadBitmap(thumbUrl, new WeChatWebpageShareCallback(webUrl, title, description, shareId, timeline));
		}
	}
	/**
	 * Web-link share with an empty share id; shareRedBag is the only caller here that passes a
	 * real id.
	 */
	public static void shareWebLink(String title, String description, String thumbUrl, String webUrl, boolean timeline) {
		shareWebPage("", title, description, thumbUrl, webUrl, timeline);
	}
	/**
	 * Checks run in order: empty path, WeChat not installed, API too old. Each one shows a toast
	 * and dispatches a failed share event. If all pass but the file does not exist, the method
	 * returns without a toast or event.
	 */
	public static void shareImageFile(String path, String description, boolean toTimeLine) {
		if (TextUtils.isEmpty(path)) {
			AppUtils.showToast("分享失败，图片暂未加载完成");
			EventBusProxy.dispatchShareEvent(null, toTimeLine ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin, false);
		} else if (!isWeixinAvailable()) {
			AppUtils.showToast(ResourceUtils.getString(R.string.Weixin_not_install_notify));
			EventBusProxy.dispatchShareEvent(null, toTimeLine ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin, false);
		} else if (AppInitializer.getWxApi().getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
			AppUtils.showToast(ResourceUtils.getString(R.string.Weixin_not_support_API));
			EventBusProxy.dispatchShareEvent(null, toTimeLine ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin, false);
		} else if (new File(path).exists()) {
			// 初始化一个WXImageObject对象
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(path);
			// 初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			// Descriptions longer than 1000 characters are cut to their first 1000; null is passed
			// through unchanged.
			msg.description = (description != null && description.length() > 1000) ? description.substring(0, 1000)
					: description;
			// 设置缩略图
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			// The thumbnail is forced to 150x150, so non-square images are stretched. The
			// full-size decode is recycled right after scaling, and the thumbnail after
			// compression.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
			bitmap.recycle();
			byte[] thumb = BitmapUtils.compressToBytes(thumbBmp, 32768);
			msg.thumbData = thumb;
			thumbBmp.recycle();

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = createTransaction("", toTimeLine);
			req.message = msg;
			// Only the timeline sets a scene; otherwise the request keeps its default scene.
			if (toTimeLine) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			AppInitializer.getWxApi().sendReq(req);
		}
	}
	public static void shareImageByUrl(String url, final boolean sharingTimeline) {
		if (!TextUtils.isEmpty(url)) {
			// An empty URL is ignored silently. Otherwise the image is downloaded to a new unique
			// .jpg file, and DownloadedImageShareListener handles the result.
			File cachePath = StorageUtils.createUniqueFile(".jpg");
			DownloadedImageShareListener listener = new DownloadedImageShareListener(sharingTimeline);
			BitmapUtils.downloadToFile(url, cachePath, listener);
		}
	}
	/**
	 * When the WeChat API object is missing, this shows a registration-failed toast and returns
	 * false. Callers then add their own not-installed toast.
	 */
	public static boolean isWeixinAvailable() {
		boolean ret;
		if (AppInitializer.getWxApi() == null) {
			AppUtils.showToast(AppInitializer.getApplication().getString(R.string.Weixin_register_fail));
			ret = false;
		} else {
			ret = AppInitializer.getWxApi().isWXAppInstalled();
		}
		return ret;
	}
	/**
	 * Returns a new bitmap of the same size and config: an opaque light grey rectangle with the
	 * source drawn on top at the origin. Transparent pixels therefore end up grey. The source is
	 * not recycled here.
	 */
	static Bitmap fillBackground(Bitmap bmp) {
		Paint paint = new Paint();
		paint.setColor(0xfff6f6f6);
		Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
		Canvas canvas = new Canvas(output);
		canvas.drawRect(0, 0, bmp.getWidth(), bmp.getHeight(), paint);
		canvas.drawBitmap(bmp, 0, 0, paint);
		return output;
	}

	/**
	 * Same guard as shareProductDetail, but the generated image goes to SaveLocalToastListener
	 * instead of being shared.
	 */
	public static void shareProductDetailViaCallback(Context context, MYProductDetail productDetail, MYProductDetailSaleInfo saleInfo) {
		if (productDetail != null && productDetail.productDetailInfo != null && !TextUtils.isEmpty(productDetail.productDetailInfo.getFirstPic())) {
			ProductApi.shareProductDetail(context, productDetail, saleInfo, new SaveLocalToastListener(context));
		}else{
			AppUtils.showToastRes(R.string.share_fail);
		}
	}

	/**
	 * Unlike shareTopPick, a null share_info shows the share-failed toast.
	 */
	public static void shareTopPickViaCallback(final Context context, final ToppickShareInfo share_info) {
		if(share_info == null){
			AppUtils.showToastRes(R.string.share_fail);
		}else{
			ProductApi.shareToppickProduct(context, share_info, new ToppickSaveLocalListener(context));
		}
	}

	/**
	 * Chat-session web link whose title falls back to the content when empty; the description is
	 * the content either way.
	 */
	public static void shareContentWithTitleFallback(MYShareContent shareInfo) {
		if (shareInfo == null) {
			return;
		}
		shareWebLink((TextUtils.isEmpty(shareInfo.title) ? shareInfo.content : shareInfo.title), shareInfo.content, shareInfo.image, shareInfo.share_mia_url, false);
	}

	/**
	 * Renders a WebViewShareImageNew from the data, with WebViewShareListener handling the result
	 * for the chosen target.
	 */
	public static void shareWebViewImageNew(ShareImageData data, boolean toTimeLine) {
		WebViewShareImageNew view = new WebViewShareImageNew(App.getContext());
		view.bindShareData(data, new WebViewShareListener(toTimeLine));
	}

	/**
	 * Encodes the share type and target platform as JSON for the request's transaction field:
	 * friends for the timeline, weixin otherwise.
	 */
	static String createTransaction(String type, final boolean toTimeLine) {
		return new ShareTransaction(type, toTimeLine ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin).toJson();
	}
}
