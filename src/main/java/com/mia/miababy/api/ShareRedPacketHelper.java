/*
 * Builds a red-packet share poster and shares it as an image to the WeChat timeline.
 * shareRedPacket picks a background URL by item count and loads it; RedPacketImageCallback then
 * calls createRedPacketShare with the bitmap or null. createRedPacketShare inflates the poster
 * layout, fills up to three item slots and draws a QR code of the signed share URL. It then
 * renders the view to an image file and passes the path to WeixinShareUtils.shareImageFile. The
 * two span helpers build the price and highlighted text shown in the slots.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.App;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ShareItemInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.ArrayList;

public final class ShareRedPacketHelper extends BaseApi {
	/**
	 * Formats the price, inserts it into the template with String.format, then sizes and colours
	 * only the price. Both spans cover the first occurrence of the formatted price in the result.
	 * For example, with a template of "Price %s" and formatted price "9.9", the content is "Price
	 * 9.9" and the spans cover indices 6 to 9.
	 */
	private static SpannableString buildPriceText(int textSize, String template, String priceText) {
		String formattedPrice = NumberFormatUtils.formatString(priceText);
		String content = String.format(template, formattedPrice);
		SpannableString spannable = new SpannableString(content);
		spannable.setSpan(new AbsoluteSizeSpan(textSize), content.indexOf(formattedPrice), content.indexOf(formattedPrice) + formattedPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(
				new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.colorF4))
				, content.indexOf(formattedPrice)
				, content.indexOf(formattedPrice) + formattedPrice.length()
				, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
	/**
	 * Colours everything from the first newline to the end. The content must contain a newline,
	 * because indexOf returns -1 otherwise and the span start would be invalid.
	 */
	private static SpannableString buildColoredSpan(String content) {
		int start = content.indexOf("\n");
		SpannableString spannable = new SpannableString(content);
		spannable.setSpan(
				new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.colorF4))
				, start
				, content.length()
				, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * Slot use depends on the list size. With one item, it goes to the left small slot with its
	 * price. With two items, item 0 takes the big slot and item 1 the left slot with the guess
	 * text, and the right slot shows the fuLi and scan texts. With three or more, items 0–2 fill
	 * all three slots with prices, and extra items are ignored. An empty list fills no slot but
	 * still draws the QR code and shares.
	 */
	static void createRedPacketShare(Context context, String url, Bitmap bitmap, ArrayList<ShareItemInfo> shareInfolist, MYShareContent shareContent) {
		View detailView = LayoutInflater.from(context).inflate(R.layout.shareredpacket, null);

		SimpleDraweeView shareBg = (SimpleDraweeView) detailView.findViewById(R.id.shareBg);
		ImageView qrCode = (ImageView) detailView.findViewById(R.id.qrCode);

		SimpleDraweeView oneGiftPicBig = (SimpleDraweeView) detailView.findViewById(R.id.firstImage);
		TextView oneGiftNameBig = (TextView) detailView.findViewById(R.id.firstGoodName);
		TextView oneGiftPriceBig = (TextView) detailView.findViewById(R.id.firstGoodPrice);

		SimpleDraweeView twoGiftPicLeftSmall = (SimpleDraweeView) detailView.findViewById(R.id.secondImage);
		TextView twoGiftNameLeftSmall = (TextView) detailView.findViewById(R.id.secondGoodName);
		TextView twoGiftPriceLeftSmall = (TextView) detailView.findViewById(R.id.secondGoodPrice);

		SimpleDraweeView twoGiftPicRightSmall = (SimpleDraweeView) detailView.findViewById(R.id.thirdImage);
		TextView twoGiftNameRightSmall = (TextView) detailView.findViewById(R.id.thirdGoodName);
		TextView twoGiftPriceRightSmall = (TextView) detailView.findViewById(R.id.thirdGoodPrice);

		// With a loaded bitmap the background keeps its proportions: a 600x1200 bitmap gives an
		// aspect ratio of 0.5.
		if (bitmap != null) {
			shareBg.setAspectRatio(bitmap.getWidth() * 1.0f / bitmap.getHeight());
			ImageLoader.display(url, shareBg);
		} else {
			shareBg.setAspectRatio(0.56221890f);
			ImageLoader.display("res:///2130841008", shareBg);
		}

		String noPriceText = context.getResources().getString(R.string.shareImageText);
		String guessText = context.getResources().getString(R.string.shareGuessText);
		String fuLiText = context.getResources().getString(R.string.shareFuLiText);
		String scanText = context.getResources().getString(R.string.shareSaoMaText);

		// AbsoluteSizeSpan treats an int size as pixels, so the 15sp price size is converted to
		// pixels first.
		int biguDimen = DensityUtil.spToPx(15);
		int smallDimen = DensityUtil.dpToPx(14);
		int noScan = DensityUtil.dpToPx(20);
		int size = shareInfolist.size();
		// This branch and the next are exclusive, so a single item uses only the left small slot
		// and the big slot stays unset.
		if (size == 1) {
			ShareItemInfo info = shareInfolist.get(0);
			ImageLoader.display(info.itemPic, twoGiftPicLeftSmall);
			twoGiftNameLeftSmall.setText(info.itemName);
			twoGiftPriceLeftSmall.setText(buildPriceText(biguDimen, noPriceText, info.payPrice));
		}
		if (size >= 2) {
			ImageLoader.display(shareInfolist.get(0).itemPic, oneGiftPicBig);
			oneGiftNameBig.setText(shareInfolist.get(0).itemName);
			oneGiftPriceBig.setText(buildPriceText(biguDimen, noPriceText, shareInfolist.get(0).payPrice));
			ImageLoader.display(shareInfolist.get(1).itemPic, twoGiftPicLeftSmall);
			twoGiftNameLeftSmall.setText(shareInfolist.get(1).itemName);
			// The price line of item 1 shows the guess text here; the size >= 3 branch later
			// replaces it with the real price.
			twoGiftPriceLeftSmall.setText(buildColoredSpan(guessText));
			twoGiftNameRightSmall.setText(fuLiText);
			// The layout params object is changed in place: a 20dp top margin when the right slot
			// shows the scan text, reset to 14dp below when a third item fills it.
			LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) twoGiftPriceRightSmall.getLayoutParams();
			layout.setMargins(0, noScan, 0, 0);
			SpannableString spannable = new SpannableString(scanText);
			spannable.setSpan(
					new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.colorF4))
					, 0
					, scanText.length()
					, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			twoGiftPriceRightSmall.setText(spannable);
			// Overwrites texts set just above, so the two-item setup serves as the base and only
			// the differences are reapplied.
			if (size >= 3) {
				ImageLoader.display(shareInfolist.get(2).itemPic, twoGiftPicRightSmall);
				twoGiftPriceLeftSmall.setText(buildPriceText(biguDimen, noPriceText, shareInfolist.get(1).payPrice));
				layout.setMargins(0, smallDimen, 0, 0);
				twoGiftNameRightSmall.setText(shareInfolist.get(2).itemName);
				twoGiftPriceRightSmall.setText(buildColoredSpan(guessText));
			}
		}
	
		// If QR encoding fails, the method returns before saving or sharing, so nothing is sent.
		try {
			Bitmap code= QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(shareContent.share_mia_url));
			qrCode.setImageBitmap(code);
		} catch (WriterException e) {
			e.printStackTrace();
			return;
		}

		// The view is rendered only after every slot and the QR code are set. The saved path is
		// then shared to the timeline with the share title as its description.
		String imagePath = AppUtils.saveViewAsImageDefault(detailView, 375);

		WeixinShareUtils.shareImageFile(imagePath, shareContent.title, true);
	}
	public static void shareRedPacket(final Context context, final ArrayList<ShareItemInfo> lists, final MYShareContent shareContent) {
		// A list of more than one item uses image1 as the background and a single item (or an
		// empty list) uses image. The same URL is passed to the callback so createRedPacketShare
		// can display it.
		String url = (lists.size() > 1 ? shareContent.image1 : shareContent.image);
		ImageLoader.loadBitmap(url, new RedPacketImageCallback(context, url, lists, shareContent));
	}
}
